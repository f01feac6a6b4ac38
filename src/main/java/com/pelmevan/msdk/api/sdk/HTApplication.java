/*
 * Application subclass whose onCreate only runs the default setup.
 */
package com.pelmevan.msdk.api.sdk;

import android.app.Application;

public class HTApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
