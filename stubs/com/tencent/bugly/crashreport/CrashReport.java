// Stands in for Bugly's CrashReport (com.tencent.bugly.crashreport), a remote crash-reporting service with a native
// part: it takes the app id it is given and reports nothing anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String id, boolean isDebug) {
    }
}
