/*
 * Splash screen with a white background that does nothing when the splash stops.
 */
package com.pelmevan.m;

import android.graphics.Color;

import com.pelmevan.msdk.api.sdk.HTSplashActivity;

public class DemoSplashActivity extends HTSplashActivity {
	@Override
	public void onSplashStop() {
	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

}
