/*
 * Opens a URL in whichever app handles ACTION_VIEW; a context that isn't an Activity needs
 * FLAG_ACTIVITY_NEW_TASK, or startActivity throws. With no handler, ActivityNotFoundException
 * reaches the caller.
 */
package com.pelmevan.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtils {

    /**
     * 用浏览器打开地址
     */
    public static void toSdkUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
