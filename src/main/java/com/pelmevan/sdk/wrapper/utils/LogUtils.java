/*
 * Writes debug-level messages to Logcat under the tag "H5Wrapper".
 */
package com.pelmevan.sdk.wrapper.utils;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "H5Wrapper";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
