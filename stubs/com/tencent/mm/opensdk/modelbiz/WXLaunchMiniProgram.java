// Stands in for WeChat OpenSDK's WXLaunchMiniProgram (a payment service): the request to open a mini program, as
// PayUtils fills it.
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {

    public static class Req {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;
    }
}
