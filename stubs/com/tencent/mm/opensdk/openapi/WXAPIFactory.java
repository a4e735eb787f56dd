// Stands in for WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk:wechat-sdk-android), a payment service whose
// served jars (6.8.34, 6.8.18) fail bytecode verification under Robolectric. It hands out an IWXAPI that pays nothing.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }
}
