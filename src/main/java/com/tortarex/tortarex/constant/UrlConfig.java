/*
 * Builds server base addresses from static fields, picking release or test values by
 * AppConfig.isRelease. The release host and port come from the tortarex.url and tortarex.port
 * system properties when these are set, and from the defaults otherwise. Each builder joins the
 * host, an optional port and the shared path.
 */
package com.tortarex.tortarex.constant;

public class UrlConfig {
    /** 测试环境 */
    public static String TestUrl = "http://192.168.8.83";
    /** 仿真环境 */
    public static String ReleaseUrl = System.getProperty("tortarex.url", "http://www.health-portal.example");
    /** 测试环境端口 */
    private static String TestPort = ":8011";
    /** 仿真环境端口 */
    private static String ReleasePort = System.getProperty("tortarex.port", ":81");


    /** 公共路径 */
    private static String path = "/api/v1/";

    /** 调用体检信息测试路径 */
    private static String TestReportBaseUrl = "http://192.168.8.83/api/v1/";
    /** 调用体检信息仿真路径 */
    private static String ReleaseReportBaseUrl = "http://192.168.8.83/api/v1/";

    /** 获取基本的url(无端口号) */
    public static String getBaseUrl() {
        String baseUrl = TestUrl;
        if(AppConfig.isRelease) baseUrl = ReleaseUrl;
        return baseUrl;
    }

    /** 不包含体检数据相关接口的路径地址 */
    public static String getBaseUrlWithPort() {
        // For example, in release mode with neither property set, the result is the default
        // release host followed by :81/api/v1/.
        StringBuilder sb = new StringBuilder();
        if(AppConfig.isRelease) {
            sb.append(ReleaseUrl).append(ReleasePort);
        } else {
            sb.append(TestUrl).append(TestPort);
        }
        sb.append(path);
        return sb.toString();
    }

    /** 获取体检资料相关接口的路径地址 */
    public static String getReportBaseUrl() {
        StringBuilder sb = new StringBuilder();
        if(AppConfig.isRelease) {
            sb.append(ReleaseUrl).append(ReleasePort);
        } else {
            // Unlike getBaseUrlWithPort, the test branch here adds no port, so the result is the
            // test host followed directly by /api/v1/.
            sb.append(TestUrl);
        }
        sb.append(path);
        return sb.toString();
    }

}
