/*
 * Makes a ViewPager inside a scroll container as tall as the content of the page it shows. Pages
 * register their root views by position. onMeasure measures the registered view at current with no
 * height limit and fixes the pager to that height. resetHeight and resetLinearLayoutHeight also
 * record current and write the height into the layout params, and isShownPage keeps every page
 * except the shown one from doing so. Swiping can be switched off separately.
 */
package com.pelvetec.lz.widget.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager placed inside a ScrollView, whose height follows the page shown. Each page registers
 * its root view with setObjectForPosition; resetHeight (or resetLinearLayoutHeight when the pager
 * sits in a LinearLayout) then sizes the pager to that page's content.
 */
public class ViewPagerForScrollView extends ViewPager {

    /**
     * Registered page roots by position; registering the same position again replaces the earlier
     * view.
     */
    private final Map<Integer, View> childrenViews = new HashMap<>();
    /**
     * The position onMeasure sizes to; it stays 0 until resetHeight or resetLinearLayoutHeight
     * sets it.
     */
    private int current;
    private boolean scrollble = true;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false stops page changes by swiping; setCurrentItem still works.
     */
    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both touch paths return false while scrolling is off, so the pager neither takes a
        // gesture from its children nor turns the page on one.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measurePage(current, widthMeasureSpec);
        // With no registered page the parent's height spec is kept unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Height the page at position wants at the given width, or 0 when the page is not
     * registered.
     */
    private int measurePage(int position, int widthMeasureSpec) {
        View child = childrenViews.get(position);
        if (child == null) {
            return 0;
        }
        // An unspecified height lets the page report its full content height rather than the space
        // it is offered.
        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return child.getMeasuredHeight();
    }

    /**
     * Sizes the pager to the page at position. The layout params are only replaced when the
     * height changes, so calling this from a layout listener does not loop.
     */
    public void resetHeight(int current) {
        if (!isShownPage(current)) {
            return;
        }
        this.current = current;
        int height = pageHeight(current);
        // With no width yet, or a page that measures 0, the layout params are left alone.
        if (height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else if (params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * resetHeight for a pager whose parent is a LinearLayout.
     */
    public void resetLinearLayoutHeight(int current) {
        if (!isShownPage(current)) {
            return;
        }
        this.current = current;
        int height = pageHeight(current);
        if (height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            // Uses LinearLayout.LayoutParams so that a LinearLayout parent gets its own params
            // type.
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        } else if (params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Whether the page registered under position is the one the pager shows. Every live page asks
     * from its layout listener; only the shown one may size the pager, or the pages would take
     * turns resizing it without end.
     */
    private boolean isShownPage(int position) {
        View page = childrenViews.get(position);
        // Any case this cannot decide counts as shown: an unregistered page, an adapter that is
        // not a FragmentPagerAdapter, or a current item out of range.
        if (page == null || !(getAdapter() instanceof FragmentPagerAdapter) || getCurrentItem() >= getAdapter().getCount()) {
            return true;
        }
        Fragment shown = ((FragmentPagerAdapter) getAdapter()).getItem(getCurrentItem());
        // A shown fragment with no view yet also lets the caller through.
        return shown.getView() == null || shown.getView() == page;
    }

    private int pageHeight(int position) {
        // Before the first layout getWidth is 0, so the measured width stands in.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        if (width <= 0) {
            return 0;
        }
        return measurePage(position, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

    /**
     * Registers the root view of the page at position.
     */
    public void setObjectForPosition(View view, int position) {
        childrenViews.put(position, view);
    }
}
