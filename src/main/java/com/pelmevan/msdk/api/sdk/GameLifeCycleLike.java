/*
 * Empty onCreate and onResume hooks; both do nothing unless overridden.
 */
package com.pelmevan.msdk.api.sdk;

import android.app.Activity;

public class GameLifeCycleLike {
    public void onCreate(Activity activity) {}
    public void onResume(Activity activity) {}
}
