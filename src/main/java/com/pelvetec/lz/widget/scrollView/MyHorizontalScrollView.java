/*
 * A HorizontalScrollView that hands every change of its scroll position, with the new and old
 * offsets, to the one listener set through setScrollViewListener. Without a listener it behaves
 * like the plain view.
 */
package com.pelvetec.lz.widget.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its scroll changes, so two of them can be kept in step.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // The view itself goes along as the first argument, so one listener can serve several
            // scroll views and tell which one moved, for example to scroll the other to the same
            // x.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
