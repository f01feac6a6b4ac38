/*
 * A full-screen white dialog that can't be cancelled. When shown, it starts a timer; when the
 * timer fires, it dismisses itself and then calls the optional finish listener.
 */
package com.pelmevan.msdk.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 闪屏对话框: 全屏显示, 到时关闭后回调
 */
public class SplashDialog extends Dialog {

	public interface OnFinishListener {
		void onFinish();
	}

	private OnFinishListener listener;
	/**
	 * Length in seconds, turned into milliseconds when the dialog is shown.
	 */
	private int seconds;

	public SplashDialog(Context context, int seconds) {
		// The full-screen no-title theme makes the blank white view cover the whole screen.
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		this.seconds = seconds;
		View view = new View(context);
		view.setBackgroundColor(Color.WHITE);
		setContentView(view);
		setCancelable(false);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		// Each show starts a new timer on the main looper; seconds = 2 posts a 2000 ms delay. The
		// long literal keeps the product in long arithmetic. dismiss runs before the listener is
		// called.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
				if (listener != null) {
					listener.onFinish();
				}
			}
		}, seconds * 1000L);
	}
}
