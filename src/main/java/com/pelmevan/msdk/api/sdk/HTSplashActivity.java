/*
 * Shows a plain view in the subclass's color, then after SPLASH_TIME ms calls onSplashStop, starts
 * the activity named by GAME_ACTIVITY in this package and finishes itself. Subclasses supply only
 * the color and the stop hook.
 */
package com.pelmevan.msdk.api.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 闪屏基类: 显示背景色, 到时进入游戏界面
 */
public abstract class HTSplashActivity extends Activity {

	public static final long SPLASH_TIME = 2000;
	public static final String GAME_ACTIVITY = "com.pelmevan.sdk.wrapper.runtime.RuntimeActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundColor(getBackgroundColor());
		setContentView(view);
		// Posting to the main looper keeps onSplashStop, startActivity and finish on the UI
		// thread, 2000 ms after onCreate.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
				startActivity(new Intent().setClassName(HTSplashActivity.this, GAME_ACTIVITY));
				finish();
			}
		}, SPLASH_TIME);
	}

	public abstract void onSplashStop();

	public abstract int getBackgroundColor();
}
