// Stands in for Umeng share's PlatformConfig (com.umeng.socialize), a remote sharing service that no
// registry here serves: it only keeps the WeChat keys and the FileProvider authority it is given.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;
    private static String sWXFileProvider;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        sWXFileProvider = authority;
    }
}
