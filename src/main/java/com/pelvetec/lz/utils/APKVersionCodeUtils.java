/*
 * Reads this app's own package record from PackageManager and returns its version code, version
 * name and package name. The lookup helper turns a missing package into null, so the getters fall
 * back to 0 or an empty string instead of throwing.
 */
package com.pelvetec.lz.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前安装包的版本号、版本名、包名
 */
public class APKVersionCodeUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for the basic record only, with no extra sections.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Ignores any caller context and always uses the application context.
     */
    public static String getAppPackage() {
        return ApplicationManage.getApplicationContext().getPackageName();
    }
}
