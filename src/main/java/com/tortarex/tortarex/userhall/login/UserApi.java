/*
 * Declares the Retrofit HTTP endpoints for login, registration, password reset, appointments, user
 * profile, version, packages and reports. Paths are relative and resolve against the base URL of
 * the Retrofit instance that builds this interface. Each call returns a Flowable, so the request
 * only goes out once it is subscribed, as LoginPresenter does through RxHelper for login and
 * loginPC. Methods marked FormUrlEncoded send their Field parameters as form pairs, while Body
 * parameters go through the converter set on that Retrofit instance.
 */
package com.tortarex.tortarex.userhall.login;

import com.tortarex.tortarex.common.ResultRO;
import com.tortarex.tortarex.preorder.Agency;
import com.tortarex.tortarex.preorder.DisDate;
import com.tortarex.tortarex.preorder.PreOrderAO;
import com.tortarex.tortarex.preorder.PreOrderRO;
import com.tortarex.tortarex.preorder.Product;
import com.tortarex.tortarex.report.ReportData;
import com.tortarex.tortarex.report.ReportImgData;
import com.tortarex.tortarex.userhall.info.UpPwdAO;
import com.tortarex.tortarex.userhall.info.UpdatePwdContract;
import com.tortarex.tortarex.userhall.info.UpdateUserRO;
import com.tortarex.tortarex.userhall.register.RegisterAO;
import com.tortarex.tortarex.version.Version;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * Form field names differ between endpoints, for example username and passwd for login but uname
 * for getRegVcode, so each name must match what the server expects. The two getReportList
 * overloads hit different paths: the one without arguments calls user/getReportList, and the other
 * puts customerId into report/{customerId}. downLoadFile is marked Streaming, so its ResponseBody
 * is read from the connection instead of being buffered whole, and the caller must read and close
 * it.
 */
public interface UserApi {

    /**
     * 账号密码登录
     */
    @FormUrlEncoded
    @POST("auth")
    Flowable<ResultRO<LoginData>> login(@Field("username") String account, @Field("passwd") String password);

    /**
     * 注册
     */
    @POST("auth/register")
    Flowable<ResultRO> register(@Body RegisterAO ao);

    /**
     * 获取注册验证码
     */
    @FormUrlEncoded
    @POST("auth/getRegVcode")
    Flowable<ResultRO> getRegVcode(@Field("uname") String account);

    /**
     * 获取登陆验证码
     */
    @FormUrlEncoded
    @POST("auth/getLoginVcode")
    Flowable<ResultRO> getLoginVcode(@Field("username") String account);

    /**
     * 手机验证码登录
     */
    @FormUrlEncoded
    @POST("auth/loginPC")
    Flowable<ResultRO<LoginData>> loginPC(@Field("username") String account, @Field("smscode") String smscode);


    /**
     * 获取重置验证码
     */
    @FormUrlEncoded
    @POST("auth/getRepwdVcode")
    Flowable<ResultRO> getRepwdVcode(@Field("uname") String account);

    /**
     * 重置密码
     */
    @POST("auth/repwd")
    Flowable<ResultRO> repwd(@Body UpdatePwdContract.AO ao);

    /**
     * 预约
     */
    @POST("user/reServer")
    Flowable<ResultRO> preOrder(@Body PreOrderAO ao);

    /**
     * 查看预约列表
     */
    @GET("user/getReServerList")
    Flowable<ResultRO<List<PreOrderRO>>> getPreOrderList();

    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST("user/canneclReServer")
    Flowable<ResultRO> cancelPreOrder(@Field("rid") String rid);


    /**
     * 获取体检预约安排日期
     */
    @GET("user/getAgencyRdateList")
    Flowable<ResultRO<List<DisDate>>> getAgencyRdateList();

    /**
     * 获取体检预约体检中心
     */
    @GET("user/getAgencyList")
    Flowable<ResultRO<List<Agency>>> getAgency();


    /**
     * 修改用户信息
     */
    @POST("userInfo/updateInfo")
    Flowable<ResultRO<UpdateUserRO>> updateInfo(@Body User user);

    /**
     * 修改密码
     */
    @POST("userInfo/updatePwd")
    Flowable<ResultRO> updatePwd(@Body UpPwdAO ao);

    /**
     * 获取当前最新的版本号
     */
    @GET("app/findNewestVersion")
    Flowable<ResultRO<Version>> getVersion();

    /**
     * 获取套餐分类说明
     */
    @GET("user/getPackageList")
    Flowable<ResultRO<List<Product>>> getProduct();

    /**
     * 获取体检报告信息
     */
    @GET("user/getReportList")
    Flowable<ResultRO<List<ReportData>>> getReportList();

    /**
     * 获取体检报告信息
     */
    @GET("report/{customerId}")
    Flowable<ResultRO<List<ReportData>>> getReportList(@Path("customerId") String customerId);

    /**
     * 获取体检报告中的图片信息
     */
    @GET("report/{reportId}/imgs")
    Flowable<ResultRO<List<ReportImgData>>> getReportImgList(@Path("reportId") String reportId);

    /**
     * 下载文件
     */
    @GET("user/files/{id}")
    @Streaming
    Flowable<ResponseBody> downLoadFile(@Path("id") String rid);
}
