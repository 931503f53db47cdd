/*
 * Relaunches the app when an activity is restored from saved state but the shared static flag was
 * not set by a normal start.
 */
package com.pelvetec.lz.utils.crash;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;

public class CrashActivityHelp {

    private static boolean isNormalStarted = false;

    public static void setIsNormalStarted(boolean isNormalStarted) {
        CrashActivityHelp.isNormalStarted = isNormalStarted;
    }

    public static void isRelaunchApp(Bundle savedInstanceState) {
        if (savedInstanceState != null && !isNormalStarted) {
            AppUtils.relaunchApp(true);
        }
    }
}
