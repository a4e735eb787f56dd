// Stands in for Umeng share's PlatformConfig (com.umeng.socialize), a remote sharing service that no
// registry here serves: it takes the WeChat keys and the FileProvider authority it is given; nothing shares here.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
