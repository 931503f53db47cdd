// Stand-in for small-video-record2 (not served): device checks.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

public class DeviceUtils {
    /** Whether the device is made by ZTE (those keep external storage under another path). */
    public static boolean isZte() {
        return "ZTE".equalsIgnoreCase(Build.MANUFACTURER) || (Build.MODEL != null && Build.MODEL.toUpperCase().contains("ZTE"));
    }
}
