/*
 * Key names for locally saved settings: the app version, whether the guide was shown, the
 * remember-me flag, the login account and its user information.
 */
package com.tortarex.tortarex.constant;

public class SPConstant {

    /** 当前应用的版本号 */
    public static final String APP_CURRENT_VERSION = "app_current_version";

    /** 是否显示过引导页（新功能介绍） */
    public static final String APP_HAS_SHOW_GUIDE = "app_has_show_guide";

    /** 记住我 */
    public static final String LOGIN_REMEMBER_ME = "login_remember_me";
    /** 登录帐号 */
    public static final String LOGIN_AO = "login_ao_for_me";
    /** 登录帐号的用户信息 */
    public static final String LOGIN_USER_INFO = "login_user_info";
}
