/*
 * Subclasses implement onSingleClick; onClick is final, so the interval check cannot be bypassed.
 */
package com.jalrovik.uisdk.utils;

import android.view.View;

/**
 * Click listener that drops a click arriving within 500 ms of the previous one.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        // lastClickTime starts at 0, so the first click always passes, and only an accepted click
        // restarts the interval, e.g. clicks at 0, 400 and 600 ms fire the first and the third.
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
