/*
 * Variant of PhotoUploadNewView with its own layout, a right-aligned red hint and an adjustable
 * start margin for the photo list. The margin is read from the styled attributes in attrSetting,
 * or set later through setImgMargerStart.
 */
package com.pelvetec.lz.widget.form.photoSelect;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;

/**
 * 照片展示
 * 照片上传
 */

public class PhotoUploadNewR2View extends PhotoUploadNewView {


    public PhotoUploadNewR2View(Context context) {
        super(context);
    }

    public PhotoUploadNewR2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoUploadNewR2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.road_view_photo_new_r2_update;
    }

    @Override
    protected void initView() {
        super.initView();
        tvRedHint.setGravity(Gravity.END);
    }

    @Override
    protected void attrSetting(TypedArray a) {
        super.attrSetting(a);
        // Reads the styled attribute at index 12 in pixels, 0 when absent.
        int imgMargerStart = a.getDimensionPixelOffset(12, 0);
        setImgMargerStart(imgMargerStart);
    }


    /**
     * 设置文本左边距
     */
    public void setImgMargerStart(int titleMargerStart) {
        // The cast requires rvSizePhones to sit directly inside a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rvSizePhones.getLayoutParams();
        layoutParams.setMarginStart(titleMargerStart);
        rvSizePhones.setLayoutParams(layoutParams);
        // Clears the empty line's left and right padding but keeps its top and bottom.
        tvEmptyLine.setPadding(0, tvEmptyLine.getPaddingTop(), 0, tvEmptyLine.getPaddingBottom());
    }


}
