/*
 * Bottom popup with two DatePickers cut down to their year column, for choosing a start year and
 * an end year. All state and behaviour live in the nested Builder. init inflates and wires the
 * views and must run before show or dismiss. show toggles the popup and dims the host window, and
 * the dismiss listener restores the window. Confirm reads both years, rejects an end year before
 * the start with a toast, otherwise reports them to OnClickListener, and closes the popup in both
 * cases.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.ToastUtil;

public class YearScopeSelectPopupwindow {


    /**
     * Builder is the popup itself; the outer class only serves as its namespace.
     */
    public static class Builder implements View.OnClickListener {
        private static YearScopeSelectPopupwindow mediaPopupwindow;
        private Context context;
        private View view;
        private PopupWindow pop_headimg;
        private OnClickListener onClickListener;
        private DatePicker datePickerStart, datePickerEnd;
        private TextView tvOk;

        private String format = "yyyy";

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Needs an Activity context, since init casts it for the inflater and the window, as do
         * show and the dismiss listener. Returns this for chaining.
         */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_year_scopr_select, null);
            pop_headimg = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            pop_headimg.setAnimationStyle(R.style.popupwindow);
            initView();
            // Restores the host window alpha to 1 after any close, undoing the dimming done by
            // show.
            pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) (context)).getWindow().setAttributes(lp);
                }
            });

            return this;
        }


        /**
         * Hides the keyboard first, then toggles. A showing popup is closed. Otherwise the
         * background becomes a transparent ColorDrawable, the host window is dimmed to alpha 0.4
         * and the popup is shown at the bottom.
         */
        public Builder show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();

            } else {
                ColorDrawable cd = new ColorDrawable(0x000000);
                pop_headimg.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.4f;
                ((Activity) (context)).getWindow().setAttributes(lp);
                pop_headimg.update();
                pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            return this;
        }

        /**
         * Colours the dividers of both pickers and hides their day and month columns, so each
         * picker shows and returns only a year.
         */
        private void initView() {
            datePickerStart = view.findViewById(R.id.datePicker_start);
            datePickerEnd = view.findViewById(R.id.datePicker_end);
            tvOk = view.findViewById(R.id.tv_ok);
            tvOk.setOnClickListener(this);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);
            DatePickUtil.setDatePickerDividerColor(datePickerStart, R.color.color_00B4FF);
            DatePickUtil.setDatePickerDividerColor(datePickerEnd, R.color.color_00B4FF);
            hideDay();
            hideMonth();
        }

        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        private void hideMonth() {
            DatePickUtil.hideMonth(datePickerStart);
            DatePickUtil.hideMonth(datePickerEnd);
        }

        private void hideDay() {
            DatePickUtil.hideDay(datePickerStart, true);
            DatePickUtil.hideDay(datePickerEnd, true);
        }

        /**
         * Closes only while the popup is showing; the dismiss listener set in init then brings the
         * alpha back to 1.
         */
        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_outside:
                    pop_headimg.dismiss();
                    break;
                // The popup closes after timeOk even when timeOk rejected the range, so a rejected
                // choice is dropped with only the toast left on screen.
                case R.id.tv_ok:
                    timeOk();
                    pop_headimg.dismiss();
                    break;

            }
        }

        /**
         * Compares years only. Start 2020 and end 2018 shows the error toast and reports nothing.
         * Start 2018 and end 2020 calls onDateSet(2018, 2020). Equal years pass.
         */
        private void timeOk() {

            int dateStart=datePickerStart.getYear();

            int dateEnd=datePickerEnd.getYear();

            if(dateEnd<dateStart){
                ToastUtil.showError(context,"结束时间不能小于开始时间");
                return;
            }

            if(onClickListener!=null){
                onClickListener.onDateSet(dateStart,dateEnd);
            }
        }

        /**
         * Receives the start and end years as plain ints, with the start never greater than the
         * end.
         */
        public interface OnClickListener {
            void onDateSet(int timeStart, int timeEnd);
        }
    }
}
