/*
 * Builds a two-layer progress drawable from two plain colours and installs it on a ProgressBar,
 * replacing the bar's current drawable.
 */
package com.pelvetec.lz.utils;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * 水平进度条的底色与进度色
 */
public class ProgressBarUtil {

    public static void setColors(ProgressBar progressBar, int backgroundColor, int progressColor) {
        Drawable background = new ColorDrawable(backgroundColor);
        Drawable progress = new ClipDrawable(new ColorDrawable(progressColor), Gravity.START, ClipDrawable.HORIZONTAL);
        // ProgressBar finds its track and its fill by the layer ids set below. The fill is a
        // ClipDrawable, so the bar's level shows it from the start edge in proportion to the
        // progress.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, progress});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layers);
    }
}
