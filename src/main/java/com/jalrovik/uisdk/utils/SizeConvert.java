/*
 * Multiplies dp by the screen density and rounds to the nearest whole pixel.
 */
package com.jalrovik.uisdk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px conversion. The forms without a Context use the system display metrics.
 */
public class SizeConvert {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values half up, e.g. 3 dp at density 2.75
        // is 8.25 + 0.5, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
