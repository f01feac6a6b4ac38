package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Reyun's TrackingIO SDK, which no registry serves: it only logs what it is given.
 */
public class TrackingIO {
    public static final String TAG = "TrackingIO";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.d(TAG, "initWithKeyAndChannelId key=" + appKey + " channel=" + channelId);
    }
}
