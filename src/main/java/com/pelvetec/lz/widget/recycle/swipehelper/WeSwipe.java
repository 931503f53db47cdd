package com.pelvetec.lz.widget.recycle.swipehelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Entry point for swipe-to-reveal rows: WeSwipe.attach(recyclerView) once the RecyclerView exists.
 * Rows whose holder implements WeSwipeHelper.SwipeLayoutTypeCallBack (BaseSwipeViewHolder) can
 * then be dragged left to uncover their slide part.
 */
public class WeSwipe {

    public static WeSwipeHelper attach(RecyclerView recyclerView) {
        WeSwipeHelper helper = new WeSwipeHelper();
        helper.attachToRecyclerView(recyclerView);
        return helper;
    }
}
