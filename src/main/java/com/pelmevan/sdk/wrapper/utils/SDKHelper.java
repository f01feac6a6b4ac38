/*
 * Tells whether this app's process is below foreground importance, by scanning the running
 * processes for one named like the package.
 */
package com.pelmevan.sdk.wrapper.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SDKHelper {

    /**
     * 本应用进程是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list or no matching process returns false, so the app counts as foreground; only
        // the first match is checked, and one at IMPORTANCE_VISIBLE counts as background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
