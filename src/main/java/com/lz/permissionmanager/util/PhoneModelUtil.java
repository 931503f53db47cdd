/*
 * Each check compares its vendor names with both the manufacturer and the brand, ignoring case, so
 * a device matches under either.
 */
package com.lz.permissionmanager.util;

import android.os.Build;

/**
 * Phone vendor checks by Build.MANUFACTURER and Build.BRAND.
 */
public class PhoneModelUtil {

    public static boolean isHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isOPPO() {
        return is("oppo");
    }

    public static boolean isVIVO() {
        return is("vivo");
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    public static boolean isSmartisan() {
        return is("smartisan");
    }

    private static boolean is(String vendor) {
        // Calling equalsIgnoreCase on the constant keeps a null Build field from throwing; the
        // match is exact, so "HUAWEI" matches but "huawei-x" does not.
        return vendor.equalsIgnoreCase(Build.MANUFACTURER) || vendor.equalsIgnoreCase(Build.BRAND);
    }
}
