/*
 * Right-to-left variant of PhotoUploadNewView: it swaps in its own layout and arranges the photos
 * with RTLGridLayoutManager, keeping the inherited spanCount as the column count.
 */
package com.pelvetec.lz.widget.form.photoSelect;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.recycle.RTLGridLayoutManager;

/**
 * 照片展示
 * 照片上传
 */

public class PhotoUploadNewRView extends PhotoUploadNewView {


    public PhotoUploadNewRView(Context context) {
        super(context);
    }

    public PhotoUploadNewRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoUploadNewRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.road_view_photo_new_r_update;
    }

    @Override
    protected RecyclerView.LayoutManager getRvLayoutManager() {
        // Replaces the base view's grid manager with the right-to-left one.
        return new RTLGridLayoutManager(getContext(), spanCount);
    }
}
