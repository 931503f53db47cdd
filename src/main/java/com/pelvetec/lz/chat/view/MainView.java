/*
 * A LinearLayout that, in initModule, adds a full-size ViewPager and then forwards adapter and
 * listener calls to it. initModule must run first, because both setters use mViewContainer.
 */
package com.pelvetec.lz.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 会话界面主视图：holds the pager whose pages MainController supplies.
 */
public class MainView extends LinearLayout {

    /**
     * Null until initModule runs.
     */
    private ViewPager mViewContainer;

    public MainView(Context context) {
        super(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the pager; must run before the listener and adapter are set.
     */
    public void initModule() {
        mViewContainer = new ViewPager(getContext());
        // A view without an id doesn't have its state saved and restored with the hierarchy, so
        // the pager gets a unique generated id.
        mViewContainer.setId(generateViewId());
        addView(mViewContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Listeners are added, not replaced, so calling this twice keeps both registered.
        mViewContainer.addOnPageChangeListener(listener);
    }

    public void setViewPagerAdapter(PagerAdapter adapter) {
        mViewContainer.setAdapter(adapter);
    }
}
