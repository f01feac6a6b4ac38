/*
 * Small helpers: look up resource ids by name, forward the device id to MultiSDKUtils, check a
 * phone number's format, hide the soft keyboard, and store or read the time of the last
 * verification code.
 */
package com.pelmevan.sdk.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelmevan.msdk.api.MultiSDKUtils;
import com.pelmevan.msdk.api.SharedPreferencedUtils;

public class Util {

    private static final String VERIFY_CODE_LAST_TIME = "yx_sdk_verify_code_last_time";

    /**
     * 按名称取资源id
     */
    public static int getIdByName(String name, String type, String packageName, Context context) {
        // getIdentifier returns 0 when no resource of that name and type exists, and callers here
        // use the result without checking.
        return context.getResources().getIdentifier(name, type, packageName);
    }

    public static void setDuid(Context context, String duid) {
        MultiSDKUtils.setDuid(context, duid);
    }

    /**
     * 大陆手机号
     */
    public static boolean isMobileNO(String mobile) {
        // Requires exactly eleven digits: a 1, then 3 to 9, then nine more, so "13912345678"
        // passes, "12912345678" fails and null gives false.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static void hideSystemKeyBoard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void setVerifyCodeLastTime(Context context, long time) {
        SharedPreferencedUtils.setLong(context, VERIFY_CODE_LAST_TIME, time);
    }

    public static long getVerifyCodeLastTime(Context context) {
        // Returns 0 when no time has been stored; the unit is whatever the caller passed to
        // setVerifyCodeLastTime.
        return SharedPreferencedUtils.getLong(context, VERIFY_CODE_LAST_TIME, 0L);
    }
}
