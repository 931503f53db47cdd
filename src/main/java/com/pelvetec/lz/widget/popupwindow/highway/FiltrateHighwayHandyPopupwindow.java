/*
 * Wraps a full-screen PopupWindow whose content is a FiltrateHighwayHandyView inflated from a
 * layout, and hands the filter listener and the two time-clearing calls to that inner view. init()
 * must run first, because it creates the view and the window that every other method touches.
 * After that, show() toggles the window open at the top of the screen or closed again, and
 * dismiss() only ever closes it.
 */
package com.pelvetec.lz.widget.popupwindow.highway;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.filtrate.FiltrateHighwayHandyView;
import com.pelvetec.lz.widget.filtrate.FiltrateView;

/**
 * 筛选框
 */

public class FiltrateHighwayHandyPopupwindow {

    /**
     * Keeps the inflated content view, the window and the inner filter view between calls; the
     * Context must be an Activity, because init() casts it to reach the layout inflater.
     */
    public static class Builder{
        private View view;
        private Context context;
        private PopupWindow pop_headimg;

        private FiltrateHighwayHandyView filtrateView;

        private static FiltrateHighwayHandyPopupwindow filtratePopupwindow;

        private FiltrateView.OnDateLintener onClickListener;

        public Builder (Context context){
            this.context = context;
        }

        public Builder init() {
            view = ((Activity)context).getLayoutInflater().inflate(R.layout.popupwindow_filtrate_highway_handy, null);
            filtrateView= view.findViewById(R.id.filtrateView);
            filtrateView.setSearchShow(true);

            pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable together with outside touch and focus enabled lets a touch
            // outside the window or the back key close the popup.
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            pop_headimg.setTouchable(true);


            return this;
        }

        /**
         * Passes the listener straight to the inner filter view, so calling this before init()
         * fails because filtrateView is still null at that point.
         */
        public Builder setOnFilterListener(FiltrateHighwayHandyView.OnDateLintener onDateLintener) {
            filtrateView.setOnDateLintener(onDateLintener);
            return this;
        }

        /**
         * Hides the keyboard first, then opens the window if it is closed or closes it if it is
         * open, so two calls in a row end in the starting state.
         */
        public  Builder show(){
            CommonUtils.hiddenKeyboard(view);
            if (!pop_headimg.isShowing()) {
                // Anchored to its own content view at the top with zero offsets; update() then
                // applies the flags set in init() to the shown window.
                pop_headimg.showAtLocation(view, Gravity.TOP, 0, 0);
                pop_headimg.update();
            } else {
                pop_headimg.dismiss();
            }
            return this;
        }

        public  void cleanStartTime(){
            filtrateView.cleanStartTime();
        }

        public  void cleanEndTime(){
            filtrateView.cleanEndTime();
        }

        /**
         * Does nothing when the window is already closed, whereas show() would open it in that
         * case.
         */
        public Builder dismiss(){
            if (pop_headimg.isShowing()){
                pop_headimg.dismiss();
            }
            return this;
        }




    }
}
