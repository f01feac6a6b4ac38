/*
 * Shows an upgrade prompt whose positive button opens the given URL with an ACTION_VIEW intent.
 * With force true, the dialog can't be cancelled, has no "later" button, and stays open after the
 * link is opened.
 */
package com.pelmevan.msdk.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 升级提示框
 */
public class UpdateDialog {

	/**
	 * @param force 强制升级: 不能关闭
	 * @param text 升级说明
	 * @param url 升级地址
	 * @param version 升级版本
	 */
	public static void show(final Context context, final boolean force, String text, final String url, String version) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + version)
				.setMessage(text)
				.setCancelable(!force)
				.setPositiveButton("立即更新", null);
		if (!force) {
			builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
		// getButton returns the button only once the dialog has been shown, so the listener can't
		// be attached any earlier.
		final AlertDialog dialog = builder.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				// In forced mode the dialog stays up after the link opens, so the prompt can't be
				// passed.
				if (!force) {
					dialog.dismiss();
				}
			}
		});
	}
}
