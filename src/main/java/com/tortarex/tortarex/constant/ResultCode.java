/*
 * Error message strings, two of which ResponseParser passes to onError, plus the integer code for
 * an expired token.
 */
package com.tortarex.tortarex.constant;

public class ResultCode {
    /** 没有数据 */
    public static final String ERROR_RESPONSE_EMPTY = "没有数据！";

    /** 请求失败 */
    public static final String ERROR_RESPONSE = "请求失败！";

    /** 网络错误 */
    public static final String ERROR_INTERNET_CONNECT = "您的网络出错了！";

    /** token过期 */
    public static final String ERROR_TOKEN_OUT = "需要重新登录";

    /** token 过期 */
    public static final int ERROR_CODE_TOKEN_TIME_OUT = 3000;
}
