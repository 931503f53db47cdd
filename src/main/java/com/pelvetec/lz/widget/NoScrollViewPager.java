/*
 * Both constructors call setScanScroll(false) after the superclass is set up, so every instance
 * starts with it off, whether created in code or inflated from XML.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvetec.lz.main.fragment.ViewPagerScrollEnable;

/**
 * ViewPager that ignores swipes; pages change only through setCurrentItem (tabs).
 */
public class NoScrollViewPager extends ViewPagerScrollEnable {

    public NoScrollViewPager(Context context) {
        super(context);
        setScanScroll(false);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScanScroll(false);
    }
}
