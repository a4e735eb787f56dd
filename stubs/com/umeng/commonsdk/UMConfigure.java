// Stands in for Umeng common's UMConfigure (com.umeng.commonsdk), a remote analytics service: the served jar
// (com.umeng.umsdk:common) fails bytecode verification under Robolectric. It only keeps what it is given;
// nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean logEnabled;
    public static String appKey;
    public static String channel;
    public static boolean policyGranted;
    public static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
        initialized = policyGranted;
    }
}
