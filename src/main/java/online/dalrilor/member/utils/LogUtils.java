/*
 * Writes error-level messages to Logcat under the fixed tag LogUtils.
 */
package online.dalrilor.member.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String message) {
        Log.e("LogUtils", message);
    }
}
