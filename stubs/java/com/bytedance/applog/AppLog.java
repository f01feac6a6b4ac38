package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bytedance's AppLog (Toutiao reporting), which no registry serves: it only logs what it is given.
 */
public class AppLog {
    public static final String TAG = "AppLog";
    static boolean enableLog;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init aid=" + config.aid + " channel=" + config.channel + " appName=" + config.appName
                + " enablePlay=" + config.enablePlay + " log=" + enableLog);
    }
}
