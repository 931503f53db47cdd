/*
 * Shows a small wrap-content hint bubble containing a date-scope text next to an anchor view. show
 * acts as a toggle: when the bubble is not showing, it inflates a new view and window with the
 * given text. Because the bubble is focusable and outside-touchable, a tap outside it also closes
 * it.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class DateScopeHintPopupwindow {

    public static class Builder implements View.OnClickListener {

        private Context context;
        private PopupWindow pop_text;


        private static DateScopeHintPopupwindow mediaPopupwindow;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A call while the bubble is showing only dismisses it and ignores the new dataScope, so a
         * changed text only appears on the next opening call.
         */
        public void show(final View locateView, String dataScope) {
            CommonUtils.hiddenKeyboard(context);
            if (pop_text != null && pop_text.isShowing()) {
                pop_text.dismiss();
            } else {
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_date_scope, null);
                pop_text = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pop_text.setOutsideTouchable(true);
                pop_text.setFocusable(true);
                TextView tvDataScope = view.findViewById(R.id.tv_data_scope);
                tvDataScope.setText(dataScope);
                pop_text.update();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int[] lacation = new int[2];
                    locateView.getLocationOnScreen(lacation);
                    // For example, with an anchor at left 400, width 200, top 300 and height 90: x
                    // is 400/2 + 200/2 = 300, and y is 300 + 90/1.5 = 360. The division by 1.5 is
                    // done in double and then cast to int.
                    pop_text.showAtLocation(locateView, Gravity.TOP | Gravity.LEFT, lacation[0] / 2 + locateView.getWidth()/2 , (int)(lacation[1] + locateView.getHeight() / 1.5));
                    pop_text.update();
                } else {
                    if (pop_text != null) {
                        pop_text.showAsDropDown(locateView, 0, 0);
                        pop_text.update();
                    }
                }
            }
        }

        /**
         * pop_text stays null until show has run once, so this must not be called first.
         */
        public Builder dismiss() {
            if (pop_text.isShowing()) {
                pop_text.dismiss();
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }

}
