/*
 * Shows a full-screen bottom popup that displays one given rule text and dims the host Activity
 * while it is open. Builder keeps a single RulePopupwindow and passes show(rule) and dismiss
 * through to it. show works as a toggle: if the popup is showing it closes it; otherwise it
 * inflates a new layout, dims the window to 0.4 alpha, sets the text and registers the click and
 * dismiss handlers, and the dismiss handler restores alpha 1.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class RulePopupwindow implements View.OnClickListener {
    private PopupWindow pop_more;
    private Context context;
    private TextView tvRule;
    private String rule;

    public static class Builder {
        private PopupWindow pop_headimg;
        private Context context;
        private RulePopupwindow morePopupwindow;

        public Builder(Context context) {
            this.context = context;
            this.morePopupwindow = new RulePopupwindow();
        }

        public Builder show(String rule) {
            morePopupwindow.show(context, rule);
            return this;
        }

        public Builder dismiss() {
            morePopupwindow.dismiss();
            return this;
        }

    }

    /**
     * context must be an Activity because of the casts below. When the popup is already showing,
     * this call only closes it and the given rule is not displayed.
     */
    public void show(Context context, String rule) {
        CommonUtils.hiddenKeyboard(context);
        this.context = context;
        this.rule = rule;
        if (pop_more != null && pop_more.isShowing()) {
            pop_more.dismiss();
        } else {
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_rule, null);
            pop_more = new PopupWindow(view,
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            pop_more.setBackgroundDrawable(new BitmapDrawable());
            pop_more.setOutsideTouchable(true);
            pop_more.setFocusable(true);
            pop_more.setAnimationStyle(R.style.popupwindow);
            ColorDrawable cd = new ColorDrawable(0);
            pop_more.setBackgroundDrawable(cd);
            // Dims the Activity window behind the popup; only the dismiss listener below sets
            // alpha back to 1.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);
            pop_more.update();
            pop_more.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            tvRule = view.findViewById(R.id.tv_rule);
            tvRule.setText(rule);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);
            tvRule.setOnClickListener(this);
            pop_more.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
        }
    }

    /**
     * Expects show to have created pop_more first.
     */
    public void dismiss() {
        if (pop_more.isShowing()) {
            pop_more.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on either the area around the content or the rule text itself closes the popup.
        switch (v.getId()) {
            case R.id.ll_outside:
            case R.id.tv_rule:
                pop_more.dismiss();
                break;
            default:
                break;
        }
    }
}
