/*
 * Writes debug and warning messages to the Android log, all under the single tag DeviceWifiP2p.
 */
package com.zalveria.devicewifip2p.utils;

import android.util.Log;

/**
 * Log output of this module under one tag.
 */
public class DebugLog {

    private static final String TAG = "DeviceWifiP2p";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
