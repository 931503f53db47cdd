/*
 * checkPermission tells whether all the given permissions are held, and requestPermission prompts
 * for them under a fixed request code. Both are used from the call screens before media starts.
 */
package com.pelvetec.lz.chat.jmrtc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission helpers for the audio/video call screens.
 */
public class AndroidUtils {

    /**
     * onRequestPermissionsResult must compare its requestCode with this value to tell this request
     * apart from others in the same activity.
     */
    public static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * Asks for the given permissions; the answer comes back to the activity's
     * onRequestPermissionsResult with REQUEST_CODE_PERMISSION.
     */
    public static void requestPermission(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
    }

    /**
     * @return true only if every permission is granted
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        // Stops at the first missing permission; an empty array returns true because the loop
        // never runs.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
