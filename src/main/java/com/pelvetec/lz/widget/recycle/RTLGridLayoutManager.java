package com.pelvetec.lz.widget.recycle;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that fills each row from right to left, whatever the layout direction of the screen.
 */
public class RTLGridLayoutManager extends GridLayoutManager {

    public RTLGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
