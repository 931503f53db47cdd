/*
 * Shows a URL in a popup anchored to the bottom, as wide as the screen and as tall as its content,
 * with a cancel button to close it. The Builder constructor already calls init, so the view and
 * window exist right after construction. show(url) then only fills in the text and opens or closes
 * the popup. The window is never dimmed, so the dismiss listener has nothing to restore.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * 分享Url弹出
 *
 */
public class ShareUrlPopupwindow {

    public static class Builder implements View.OnClickListener {

        private Context context;
        private PopupWindow pop_headimg;
        private TextView tvCancle, tvUrl;

        private static ShareUrlPopupwindow pop;

        private View view;

        public Builder(Context context) {
            this.context = context;
            init();
        }

        /* 初始化页面 */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_share_url, null);
            // 设置PopupWindow的View
            pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Elevation gives the sheet a shadow. Unlike the other popups, no background drawable
            // is set here.
            pop_headimg.setElevation(5.0f);
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            pop_headimg.setAnimationStyle(R.style.popupwindow);
            initView();

            pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            return this;
        }

        /**
         * The text is set before the toggle check, so calling this while the popup is showing
         * updates the URL and then closes it.
         */
        public Builder show(String url) {
            tvUrl.setText(url);
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            } else {
                pop_headimg.update();
                pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            return this;
        }

        private void initView() {
            tvUrl = (TextView) view.findViewById(R.id.tv_url);
            tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
            tvCancle.setOnClickListener(this);
            view.findViewById(R.id.content).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the cancel id is handled. A click on the content view reaches this method but
            // leaves the popup open.
            if (id == R.id.tv_cancle) {
                pop_headimg.dismiss();

            }
        }

        /**
         * Relies on pop_headimg from init, which the constructor has already run.
         */
        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }

    }
}
