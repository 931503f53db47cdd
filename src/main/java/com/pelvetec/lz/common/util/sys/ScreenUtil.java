/*
 * Converts dp to pixels using the display density of the application context.
 */
package com.pelvetec.lz.common.util.sys;

import com.pelvetec.lz.utils.ApplicationManage;

/**
 * 按应用的屏幕密度换算尺寸
 */
public class ScreenUtil {

    public static int dip2px(float dipValue) {
        float density = ApplicationManage.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dipValue * density + 0.5f);
    }
}
