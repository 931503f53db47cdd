/*
 * One Dialog per instance, created on the first show and then reused. Each show call restyles it:
 * a spinner for loading, or a text icon for success and error. Success and error also schedule
 * autoDismiss after stayDuration. Every show first cancels any pending autoDismiss, so a loading
 * prompt that follows a success isn't closed by the older timer. Builder values are read on every
 * show, so changes made through getDefaultBuilder apply to the next call. The handler runs on the
 * main looper.
 */
package com.pelvetec.lz.common.ui.tipdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 居中的轻提示：加载中（转圈，直到 dismiss 或被其它提示替换）、成功、失败（停留 stayDuration 后自动关闭）
 */
public class PromptDialog {

    private final Activity activity;
    private final Builder builder = new Builder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable so that removeCallbacks can cancel an earlier postDelayed.
     */
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView tvIcon;
    private TextView tvMessage;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String message) {
        show(message, null, false);
    }

    public void showSuccess(String message) {
        show(message, "✓", true);
    }

    public void showError(String message) {
        show(message, "✕", true);
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        // Dismiss is skipped while the activity is finishing, and when nothing is showing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    private int dp(float value) {
        // Truncates the result, e.g. 8 dp at density 2.0 gives 16 px, and 8.5 dp at 1.5 gives 12
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private void show(String message, String icon, boolean autoClose) {
        // A finishing activity gets no dialog at all, not even a created one.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            createDialog();
        }
        handler.removeCallbacks(autoDismiss);
        // The background is rebuilt each time, so the current round value takes effect, e.g. 8 dp
        // corners on a semi-transparent black box.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(builder.round));
        ((View) tvMessage.getParent()).setBackground(background);
        // Exactly one of the spinner and the text icon is visible; a null icon selects loading.
        progressBar.setVisibility(icon == null ? View.VISIBLE : View.GONE);
        tvIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        tvIcon.setText(icon);
        tvMessage.setText(message);
        // touchable controls both the back key and taps outside the dialog.
        dialog.setCancelable(builder.touchable);
        dialog.setCanceledOnTouchOutside(builder.touchable);
        // A dialog already on screen is only updated in place and not shown again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (autoClose) {
            // With the default stayDuration, e.g. 1500 ms, the prompt closes 1.5 s later unless
            // another show or dismiss cancels the timer.
            handler.postDelayed(autoDismiss, builder.stayDuration);
        }
    }

    private void createDialog() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // The minimum size of 110 × 100 dp keeps short messages inside a box of steady size.
        content.setMinimumWidth(dp(110));
        content.setMinimumHeight(dp(100));
        content.setPadding(dp(16), dp(16), dp(16), dp(16));

        progressBar = new ProgressBar(activity);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));

        tvIcon = new TextView(activity);
        tvIcon.setTextColor(Color.WHITE);
        tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        tvIcon.setGravity(Gravity.CENTER);
        content.addView(tvIcon);

        tvMessage = new TextView(activity);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(10);
        content.addView(tvMessage, messageParams);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background and zero dim mean only the rounded box is drawn, and
            // the screen behind it isn't darkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /**
     * 外观与行为设置。同一设置有几种写法（touchAble/touchable/setTouchable 等），效果相同
     */
    public static class Builder {

        /**
         * Defaults: cancelable by touch or back key, 8 dp corners, and 1500 ms display for success
         * and error.
         */
        private boolean touchable = true;
        private float round = 8;
        private long stayDuration = 1500;

        /**
         * 是否允许点外部或返回键关闭
         */
        public Builder touchAble(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder touchable(boolean touchable) {
            return touchAble(touchable);
        }

        public Builder setTouchable(boolean touchable) {
            return touchAble(touchable);
        }

        /**
         * 圆角（dp）
         */
        public Builder round(float round) {
            this.round = round;
            return this;
        }

        public Builder cornerRadius(float round) {
            return round(round);
        }

        public Builder setRound(float round) {
            return round(round);
        }

        /**
         * 成功、失败提示停留的毫秒数
         */
        public Builder stayDuration(long duration) {
            this.stayDuration = duration;
            return this;
        }

        public Builder loadingDuration(long duration) {
            return stayDuration(duration);
        }

        public Builder setLoadingDuration(long duration) {
            return stayDuration(duration);
        }
    }
}
