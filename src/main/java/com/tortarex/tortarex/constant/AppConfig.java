package com.tortarex.tortarex.constant;

/**
 * 应用配置
 */

public class AppConfig {

    /**
     * 是否在控制台显示日志
     */
    public static boolean showLog = false;

    /** 是否是真实环境 */
    public static boolean isRelease = true;

    /** 是否进行统计 */
    public static boolean statistical = true;
}
