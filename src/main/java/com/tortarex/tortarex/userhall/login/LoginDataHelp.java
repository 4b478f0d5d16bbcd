/*
 * Persists login state in SPUtil key-value storage: the auth token, the logged-in User and the
 * remembered credential record as Gson JSON, plus the remember flag, the guide-shown flag and the
 * current Version. Every method is static and keeps no fields, so each read goes back to storage.
 * LoginPresenter writes the token and user after a successful login. needLogin then decides from
 * the token alone whether login is required, and logout removes the token and user but keeps the
 * remember record, guide flag and version.
 */
package com.tortarex.tortarex.userhall.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortarex.libs.utils.SPUtil;
import com.tortarex.tortarex.constant.SPConstant;
import com.tortarex.tortarex.version.Version;

/**
 * <pre>
 *     desc   :  在本地操作用户的登录信息，记录用户的基本信息和签证，版本信息
 *              需要自带判断当前本地对应数据是否为空的逻辑，用来作为启动画面页的判断逻辑
 *              是否启动登录页，是否启动主页等逻辑
 * </pre>
 */

public class LoginDataHelp {

    ///////////////////////////////////////////////////////////////////////
    /////// 登录用户基本信息操作
    ///////////////////////////////////////////////////////////////////////

    /**
     * 保存登录后的签证
     */
    public static void saveLoginToken(String token) {
        // The token key is a literal here while the other keys come from SPConstant, so
        // getLoginToken and logout must spell it exactly the same.
        SPUtil.putString("spu_key_http_token", token);
    }

    /**
     * 获取保存的登陆签证。
     * 借助此可以判断登录流程是否已完成
     */
    public static String getLoginToken() {
        return SPUtil.getString("spu_key_http_token");
    }

    /**
     * 保存登录后的用户信息
     */
    public static void saveLoginUser(User user) {
        SPUtil.putString(SPConstant.LOGIN_USER_INFO, user.toGson());
    }

    /**
     * 获取登录后的用户信息
     */
    public static User getLoginUser() {
        String json = SPUtil.getString(SPConstant.LOGIN_USER_INFO);
        Gson gson = new Gson();
        // Gson returns null when the stored text is null or empty, so callers get null if no user
        // was saved.
        return gson.fromJson(json, User.class);
    }

    /**
     * 退出登录: 签证清空,用户信息清空
     */
    public static void logout() {
        SPUtil.remove("spu_key_http_token");
        // The remembered LoginAO is not removed here, so the login form can still be prefilled
        // after logout.
        SPUtil.remove(SPConstant.LOGIN_USER_INFO);
    }

    ///////////////////////////////////////////////////////////////////////
    /////// 登陆记录信息操作
    ///////////////////////////////////////////////////////////////////////

    /**
     * 保存用户登录选择记住用户信息
     */
    public static void saveNeedRemember(boolean remember) {
        SPUtil.putBoolean(SPConstant.LOGIN_REMEMBER_ME, remember);
    }

    /**
     * 获取是否需要勾选登陆框
     */
    public static boolean isNeedRemember() {
        return SPUtil.getBoolean(SPConstant.LOGIN_REMEMBER_ME);
    }

    /**
     * 保存用户说需要记住的类
     */
    public static void saveLoginAO(LoginAO ao) {
        SPUtil.putString(SPConstant.LOGIN_AO, new Gson().toJson(ao));
    }

    /**
     * 保存用户说需要记住的类
     *
     * @param uname
     * @param pwd
     */
    public static void saveLoginAO(String uname, String pwd) {
        // Stores the same JSON form as the overload above; both overwrite any earlier record under
        // LOGIN_AO.
        LoginAO ao = new LoginAO(uname, pwd);
        SPUtil.putString(SPConstant.LOGIN_AO, new Gson().toJson(ao));
    }

    /**
     * 获取用户需要记住的类
     */
    public static LoginAO getLoginAO() {
        String json = SPUtil.getString(SPConstant.LOGIN_AO);
        Gson gson = new Gson();
        return gson.fromJson(json, LoginAO.class);
    }

    /**
     * 清空需要记住的类
     */
    public static void cleanLoginAO() {
        SPUtil.remove(SPConstant.LOGIN_AO);
    }

    /**
     * 是否需要登录
     */
    public static boolean needLogin() {
        // TextUtils.isEmpty is true for both null and an empty string, so a missing or blank token
        // means login is needed.
        return TextUtils.isEmpty(getLoginToken());
    }

    ///////////////////////////////////////////////////////////////////////
    /////// 引导页浏览记录信息采集
    ///////////////////////////////////////////////////////////////////////

    /**
     * 是否已经导航过
     */
    public static boolean hasShowGuide() {
        return SPUtil.getBoolean(SPConstant.APP_HAS_SHOW_GUIDE);
    }

    /**
     * 记录引到页是否导航过了
     */
    public static void saveHasShowGuide(boolean show) {
        SPUtil.putBoolean(SPConstant.APP_HAS_SHOW_GUIDE, show);
    }

    ///////////////////////////////////////////////////////////////////////
    /////// 版本信息记录操作
    ///////////////////////////////////////////////////////////////////////

    /**
     * 记录当前版本信息
     */
    public static void saveVersion(Version version) {
        SPUtil.putString(SPConstant.APP_CURRENT_VERSION, new Gson().toJson(version));
    }

    /**
     * 获取当前版本信息信息
     */
    public static Version getVersion() {
        String json = SPUtil.getString(SPConstant.APP_CURRENT_VERSION);
        // Version is stored and read back as a whole JSON object; as with getLoginUser, Gson gives
        // null for null or empty text.
        return new Gson().fromJson(json, Version.class);
    }
}
