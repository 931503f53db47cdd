/*
 * Grid layout manager that measures its own size from its items instead of taking only the size
 * its parent offers. onMeasure gets each item's view from the recycler, measures it with its
 * margins into the shared childSize array, and adds up one item per span group to get the total.
 * An EXACTLY spec still overrides the computed size in that dimension.
 */
package com.pelvetec.lz.main.activity.uploadlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch array that measureItem fills with width and then height, margins included. It is
     * reused for every item, so if a measurement fails, the previous values stay.
     */
    private int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount, int orentation, boolean reverseLayout) {
        super(context, spanCount, orentation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int measuredWidth = 0;
        int measuredHeight = 0;
        final int childCount = getItemCount();
        final int columns = getSpanCount();
        for (int i = 0; i < childCount; i++) {
            measureItem(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    childSize);

            // Only the first item of each span group adds to the scrolling dimension, and item 0
            // alone sets the other one. For example, vertical with 3 columns and 7 items 100 tall
            // adds items 0, 3 and 6, for a height of 300.
            if (this.getOrientation() == HORIZONTAL) {
                if (i % columns == 0) {
                    measuredWidth += childSize[0];
                }
                if (i == 0) {
                    measuredHeight = childSize[1];
                }
            } else {
                if (i % columns == 0) {
                    measuredHeight += childSize[1];
                }
                if (i == 0) {
                    measuredWidth = childSize[0];
                }
            }
        }
        // EXACTLY replaces the computed width. Falling through into the other cases does nothing,
        // so AT_MOST and UNSPECIFIED keep the summed value.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        if (position < getItemCount()) {
            try {
                // Takes a bound view only to measure it; recycleView then returns it to the pool
                // for real layout.
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
