/*
 * Integer codes, one for each place a login can start from. The values run from 1 to 6 with none
 * repeated, so a single int identifies its entry point.
 */
package com.tortarex.tortarex.event.login;

public class LoginConstant {

    /**
     * 首页预约挂号
     */
    public static final int FROM_HOME_ORDER = 1;
    /**
     * 个人中心我的预约
     */
    public static final int FROM_PERSONAL_ORDER = 2;
    /**
     * 个人中心我的信息
     */
    public static final int FROM_PERSONAL_INFO = 3;
    /**
     * 个人中心看报告
     */
    public static final int FROM_PERSONAL_REPORT = 4;
    /**
     * 个人申请
     */
    public static final int FROM_PERSONAL_APPLY = 5;
    /**
     * 个人中心设置
     */
    public static final int FROM_PERSONAL_SET = 6;
}
