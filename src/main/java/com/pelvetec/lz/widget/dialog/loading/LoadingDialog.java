/*
 * Shows a small modal dialog with a spinner and optional text, built entirely in code in the
 * constructor rather than from a layout resource. The constructor creates the dialog and its views
 * once, keeping only the text view for later updates by set_progress. show and dismiss wrap the
 * underlying Dialog so that calls arriving after the owning activity has started finishing, or
 * after it has gone, do nothing instead of failing.
 */
package com.pelvetec.lz.widget.dialog.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal "loading" box: a spinner and an optional line of text. Back closes it unless
 * disableTheBack was called; touches outside never do.
 */
public class LoadingDialog {

    private final Context context;
    private final Dialog dialog;
    private final TextView tvProgress;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every size below is written in dp and multiplied by density to get pixels; at density
        // 2.0 the padding becomes 40 px and the minimum width 220 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (110 * density));
        GradientDrawable background = new GradientDrawable();
        // ARGB colour with alpha 0xCC (204 of 255, about 80%), so the box is mostly opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                (int) (40 * density), (int) (40 * density)));
        tvProgress = new TextView(context);
        tvProgress.setTextColor(Color.WHITE);
        tvProgress.setTextSize(14);
        // Starts hidden so a fresh dialog shows only the spinner until set_progress receives
        // non-empty text.
        tvProgress.setVisibility(TextView.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        layout.addView(tvProgress, textParams);

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        // Clearing the window background leaves only the rounded drawable visible; the null check
        // covers a dialog with no window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Sets the text under the spinner; null or empty hides it.
     */
    public void set_progress(String text) {
        tvProgress.setText(text);
        tvProgress.setVisibility(text == null || text.isEmpty() ? TextView.GONE : TextView.VISIBLE);
    }

    /**
     * Keeps the back key from closing the dialog.
     */
    public void disableTheBack() {
        dialog.setCancelable(false);
    }

    public void show() {
        // Only an Activity context can be checked for finishing; other contexts always go on to
        // show.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // The activity may already be gone when a late response closes the dialog.
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
