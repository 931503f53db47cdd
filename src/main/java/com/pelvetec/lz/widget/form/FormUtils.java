/*
 * Holds the colour and drawable used to mark unfilled form fields and finds the nearest
 * NestedScrollView that contains a view.
 */
package com.pelvetec.lz.widget.form;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.R;

public class FormUtils {

    public static final int hintNoFillColor = R.color.color_E54857;
    public static final int hintNoFillColorDraw = R.drawable.bg_round4_border_e54857;


    /**
     * Climbs the parent chain by recursion and returns null when it reaches the top. A parent that
     * is not a View throws ClassCastException, which is caught and turned into null.
     */
    public static NestedScrollView getPrantNScrollView(View view) {
        try {
            View view_parent = (View) view.getParent();
            if (view_parent == null) {
                return null;
            }
            if (view_parent instanceof NestedScrollView) {
                return (NestedScrollView) view_parent;
            } else {
                return getPrantNScrollView(view_parent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
