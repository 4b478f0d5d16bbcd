/*
 * Retrofit service: downLoadFile streams the body from any absolute URL without buffering all of
 * it in memory, and getAgency fetches the agency list wrapped in ResultRO.
 */
package com.tortarex.tortarex.tool.download;

import com.tortarex.tortarex.common.ResultRO;
import com.tortarex.tortarex.preorder.Agency;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadApi {

    /**
     * 流式下载文件
     */

    @Streaming
    @GET
    Flowable<ResponseBody> downLoadFile(@Url String url);


    @GET("user/getAgencyList")
    Flowable<ResultRO<List<Agency>>> getAgency();


}
