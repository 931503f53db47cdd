/*
 * Adjusts how an activity's window treats the display cutout, for Android 9 and later. The single
 * static method reads the window's layout attributes, sets the cutout mode and writes them back.
 */
package com.pelvetec.lz.widget;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Display-cutout ("bangs", notch) handling for Android 9 and later.
 */
public class BangsUtils {

    /**
     * With useBangs the window may lay out into the cutout at the short edges; without it the
     * window is kept clear of the cutout. Does nothing before Android 9.
     */
    public static void androidPBangs(Activity activity, boolean useBangs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null) {
            return;
        }
        // The window's current attributes are changed and then passed back, because the mode only
        // applies once setAttributes is called; the other window settings are kept.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = useBangs
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        activity.getWindow().setAttributes(lp);
    }
}
