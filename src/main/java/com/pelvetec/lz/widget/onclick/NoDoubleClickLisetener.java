/*
 * Throttles clicks: a click is passed to the wrapped callback only if more than the set interval
 * has passed since the last accepted click. The default interval is 500 ms; a constructor can set
 * another.
 */
package com.pelvetec.lz.widget.onclick;

import android.view.View;

import java.util.Calendar;

/**
 * 防重复点击
 */
public class NoDoubleClickLisetener implements View.OnClickListener {
    /**
     * 间隔判断时间（毫秒）
     */
    public static final int MIN_CLICK_DELAY_TIME_START = 2000;
    private int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;
    private OnNoDoubleClickLisetener onNoDoubleClickLisetener;

    public NoDoubleClickLisetener(int time, OnNoDoubleClickLisetener onNoDoubleClickLisetener) {
        this.onNoDoubleClickLisetener = onNoDoubleClickLisetener;
        // Overrides the 500 ms default; the value is used as is, with no check for zero or
        // negative values.
        MIN_CLICK_DELAY_TIME = time;
    }

    public NoDoubleClickLisetener(OnNoDoubleClickLisetener onNoDoubleClickLisetener) {
        this.onNoDoubleClickLisetener = onNoDoubleClickLisetener;
    }

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long time = currentTime - lastClickTime;
        // Strictly greater, so a click exactly at the interval is dropped. A negative gap (the
        // clock moved back) is accepted. Example with 500 ms: clicks at 1000 and 1300 give 300, so
        // the second is dropped; the stored time stays 1000, so a click at 1600 gives 600 and is
        // accepted.
        if (time > MIN_CLICK_DELAY_TIME || time < 0) {
            // Only accepted clicks reset the timer. The first click always passes, because the
            // stored time starts at 0.
            lastClickTime = currentTime;
            if (null != onNoDoubleClickLisetener) {
                onNoDoubleClickLisetener.onClick(view);
            }
        }
    }
}
