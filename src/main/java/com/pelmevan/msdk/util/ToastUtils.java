/*
 * Shows a short toast with the given text on the given context.
 */
package com.pelmevan.msdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void show2(Context context, String info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}
	
}
