package com.pelvetec.lz.widget.recycle;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose scrolling can be switched off, for grids inside a scrolling page.
 */
public class NoScrolllGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public NoScrolllGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
