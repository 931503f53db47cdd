/*
 * Shows a full-screen popup that holds a FiltrateCarRegistView filter panel, used only through the
 * nested Builder. init inflates the layout, finds the panel and creates the PopupWindow. Every
 * other method uses one of these, so init has to come first. Both show variants toggle the same
 * window, and show(x, y) first moves the panel by its top and left margins. The time-clearing
 * methods and the filter listener are forwarded to the panel.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.filtrate.FiltrateCarRegistView;
import com.pelvetec.lz.widget.filtrate.FiltrateView;

public class FiltrateCarRegisterPopupwindow {
    public static class Builder {
        private static FiltrateCarRegisterPopupwindow filtratePopupwindow;
        private PopupWindow pop_headimg;
        private FiltrateCarRegistView filtrateView;
        private Context context;
        private View view;
        private FiltrateView.OnDateLintener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds the content view, the panel reference and the PopupWindow together. Calling it
         * again replaces all three.
         */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwindow_filtrate_car_regist, null);
            filtrateView = view.findViewById(R.id.filtrateView);
            pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            pop_headimg.setTouchable(true);
            return this;
        }

        /**
         * The listener goes straight to the panel, which reports the chosen filter values through
         * it.
         */
        public Builder setOnFilterListener(FiltrateCarRegistView.OnDateLintener onClickListener) {
            filtrateView.setOnDateLintener(onClickListener);
            return this;
        }

        /**
         * Toggle: the first call shows the popup at the top of the screen, and the next call
         * closes it.
         */
        public Builder show() {

            CommonUtils.hiddenKeyboard(context);

            if (!pop_headimg.isShowing()) {
                pop_headimg.showAtLocation(view, Gravity.TOP, 0, 0);
                pop_headimg.update();
            } else {
                pop_headimg.dismiss();
            }

            return this;
        }
        /**
         * The cast requires the panel's layout params to be LinearLayout params, so its parent in
         * the layout must be a LinearLayout. For example, show(0, 120) puts the panel 120 px below
         * the top of that parent with no left offset.
         */
        public Builder show(int x,int y) {

            //设置view的位置
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) filtrateView.getLayoutParams();
            // The right and bottom margins are reset to 0 each time, so only x and y decide the
            // position.
            params.setMargins(x, y, 0, 0);
            filtrateView.setLayoutParams(params);

            CommonUtils.hiddenKeyboard(context);

            // The new margins are applied even when this call ends up closing the popup, so they
            // take effect on the next opening.
            if (!pop_headimg.isShowing()) {
                pop_headimg.showAtLocation(view, Gravity.TOP, 0, 0);
                pop_headimg.update();
            } else {
                pop_headimg.dismiss();
            }
            return this;
        }

        public void cleanStartTime() {
            filtrateView.cleanStartTime();
        }

        public void cleanEndTime() {
            filtrateView.cleanEndTime();
        }

        /**
         * Does nothing when the popup is not showing.
         */
        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }
    }
}
