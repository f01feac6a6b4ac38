/*
 * Writes error-level messages to Logcat under the tag "yx_sdk".
 */
package com.pelmevan.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "yx_sdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
