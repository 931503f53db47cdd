/*
 * Compares the root view's full height with the bottom of the visible window frame; the difference
 * is what the keyboard covers.
 */
package com.jalrovik.uisdk.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Measures the soft keyboard of an activity.
 */
public class JalrovikEmojiKeyboard {

    private final Activity activity;

    public JalrovikEmojiKeyboard(Activity activity) {
        this.activity = activity;
    }

    /**
     * Height covered at the bottom of the window (the keyboard while it shows), in px; 0 when
     * nothing covers it.
     */
    public int getSoftKeyboardHeight() {
        View decorView = activity.getWindow().getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int height = decorView.getRootView().getHeight() - r.bottom;
        // Clamped so a frame reaching past the root never gives a negative height, e.g. root 2400
        // px and frame bottom 1500 px give 900.
        return Math.max(height, 0);
    }
}
