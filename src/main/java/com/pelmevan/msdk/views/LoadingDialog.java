/*
 * A dialog with no title that shows only a spinner; it can't be cancelled, so its owner must
 * dismiss it, as MRequestManager does in its callback.
 */
package com.pelmevan.msdk.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
		setCancelable(false);
	}
}
