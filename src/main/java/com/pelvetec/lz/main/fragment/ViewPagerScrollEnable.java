/*
 * Gates ViewPager's touch handling on one flag. When it is false, both touch methods return false
 * without calling the superclass, so swipes neither get intercepted nor move pages.
 */
package com.pelvetec.lz.main.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off with setScanScroll(false). Pages can still be changed
 * with setCurrentItem, for example from tabs.
 */
public class ViewPagerScrollEnable extends ViewPager {

    private boolean scanScroll = true;

    public ViewPagerScrollEnable(Context context) {
        super(context);
    }

    public ViewPagerScrollEnable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public boolean isScanScroll() {
        return scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: with scanScroll false the pager never starts a drag, so child views keep
        // their touches.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
