// Stands in for Umeng common's UMConfigure (com.umeng.commonsdk), a remote analytics service: the served jar
// (com.umeng.umsdk:common) fails bytecode verification under Robolectric. It takes what it is given; nothing
// is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }
}
