/*
 * onScrollChanged runs ScrollView's own handling first. It then forwards the new and old offsets,
 * with the view itself, to the single listener, if one is set.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll changes to a listener.
 */
public class ScrollChanggedScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollChanggedScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops the reporting.
     */
    private ScrollViewListener scrollViewListener;

    public ScrollChanggedScrollView(Context context) {
        super(context);
    }

    public ScrollChanggedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChanggedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The offsets are absolute; the step is their difference. For example, y 120 with oldy 100
        // means 20 px scrolled down.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
