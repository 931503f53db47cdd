/*
 * Offers a date picker and an optional 24-hour time picker in a full-screen popup anchored to the
 * bottom, and returns the chosen moment on confirm. Builder.init inflates the layout, finds both
 * pickers and applies any min/max dates stored earlier. The visibility setters and setSelectTime
 * work on the pickers directly and need init to have run, while setMinDate and setMaxDate store
 * their value so they also work before it. On confirm, timeOk builds a time string from the
 * pickers. If the date is shown, it converts the string through DateTimeUtil.getLongTime and gives
 * the long to OnClickListener; otherwise it passes the text to OnTimeListener. Background dimming
 * is optional through isBgShadow, and the dismiss listener undoes it and then notifies an optional
 * OnDismissListener.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.Calendar;

/**
 * 选择时间
 *
 */
public class TimeSelectPopupwindow {

    public static class Builder implements View.OnClickListener {

        private Context context;
        private PopupWindow pop_headimg;
        private TextView tvOk;
        private static TimeSelectPopupwindow mediaPopupwindow;

        private View view;
        private DatePicker datePicker;
        private TimePicker timePicker;
        private int hours = 0, minute = 0;
        /**
         * 0 means no bound: initView applies a limit to the date picker only when it is non-zero.
         */
        private long maxDate, minDate;
        private boolean isHideMonth, isHideDay, isHideSecond;

        private OnClickListener onClickListener;
        private OnTimeListener onTimeListener;
        private OnDismissListener onDismissListener;
        /**
         * isShowDate and isShowTime together decide which string timeOk builds and which listener
         * receives it. The default is date shown and time hidden.
         */
        private boolean isShowDate = true;
        private boolean isShowTime;
        /**
         * When false, show leaves the window undimmed and the dismiss listener leaves the alpha
         * alone.
         */
        private boolean isBgShadow = true;

        private String format = "yyyy-MM-dd HH:mm";

        public Builder(Context context) {
            this.context = context;
        }

        /* 初始化页面 */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_timeselect, null);
            pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            pop_headimg.setAnimationStyle(R.style.popupwindow);
            initView();
            // Restores the alpha only when isBgShadow is set, matching the dimming step in show.
            pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (isBgShadow) {
                        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                        params.alpha = 1.0f;
                        ((Activity) context).getWindow().setAttributes(params);
                    }

                    // Runs after the alpha restore on every dismissal, including the one that
                    // follows confirm.
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
            });
            return this;
        }

        /**
         * Works as a toggle: a call while the popup is showing closes it instead of opening it
         * again.
         */
        public Builder show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            } else {

                if (isBgShadow) {
                    ColorDrawable dw = new ColorDrawable(0x00000000);
                    pop_headimg.setBackgroundDrawable(dw);

                    WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                    params.alpha = 0.4f;
                    ((Activity) context).getWindow().setAttributes(params);
                }

                pop_headimg.update();
                pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            return this;
        }

        private void initView() {
            datePicker = (DatePicker) view.findViewById(R.id.datePicker_start);
            timePicker = (TimePicker) view.findViewById(R.id.datePicker_end);
            tvOk = (TextView) view.findViewById(R.id.tv_time_ok);
            tvOk.setOnClickListener(this);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);

            DatePickUtil.setDatePickerDividerColor(datePicker, R.color.color_00B4FF);
            DatePickUtil.setDatePickerDividerColor(timePicker, R.color.color_00B4FF);
            // The time picker starts hidden, and isShowTime(true) reveals it.
            timePicker.setVisibility(View.GONE);

            // Bounds given through setMinDate or setMaxDate before init are applied here, since
            // datePicker did not exist when they were set.
            if (minDate != 0) {
                datePicker.setMinDate(minDate);
            }
            if (maxDate != 0) {
                datePicker.setMaxDate(maxDate);
            }
            if (isHideDay) {
                hideDay(true);
            }
            if (isHideDay) {
                hideMonth();
            }
            timePicker.setIs24HourView(true);
        }

        /**
         * 设置日期格式
         */
        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        /**
         * 是否显示背景灰色效果
         */
        public Builder setBgShadow(boolean bgShadow) {
            isBgShadow = bgShadow;
            return this;
        }

        /**
         * 是否显示日期
         */
        public Builder isHideDate(boolean ishide) {
            datePicker.setVisibility(ishide ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * 隐藏日期的日选择
         */
        public Builder isHideDay(boolean ishide) {
            // Keeps the flag for initView and applies it to the picker right away.
            this.isHideDay = ishide;
            hideDay(ishide);
            return this;
        }

        /**
         * 隐藏日期的月份选择
         */
        public Builder isHideMonth(boolean ishide) {
            this.isHideMonth = ishide;
            if (ishide) {
                hideMonth();
            }
            return this;
        }

        /**
         * 隐藏月
         */
        private void hideMonth() {
            DatePickUtil.hideMonth(datePicker);
        }

        /**
         * 隐藏日
         */
        private void hideDay(boolean ishide) {
            DatePickUtil.hideDay(datePicker, ishide);
        }

        /**
         * 是否显示选择时间
         *
         * @param isShow 是否显示时间
         */
        public Builder isShowTime(boolean isShow) {
            // The flag also decides in timeOk whether the hour and minute come from the picker or
            // are fixed at 0:0.
            isShowTime = isShow;
            if (isShow) {
                timePicker.setVisibility(View.VISIBLE);
                DatePickUtil.resizePikcer(datePicker);
                DatePickUtil.resizePikcer(timePicker);
            } else {
                timePicker.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }

        /**
         * @param isShowDate true显示完整时间 false显示小时分钟
         */
        public Builder isShowDate(boolean isShowDate) {
            // Resizes both pickers only when the time picker is also visible, the same pair that
            // isShowTime resizes.
            this.isShowDate = isShowDate;
            if (isShowDate) {
                datePicker.setVisibility(View.VISIBLE);
                if (isShowTime) {
                    DatePickUtil.resizePikcer(datePicker);
                    DatePickUtil.resizePikcer(timePicker);
                }
            } else {
                datePicker.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * 最小的日期
         */
        public Builder setMinDate(long minDate) {
            // Stored for initView and applied right away if the picker already exists, so the
            // order relative to init does not matter.
            this.minDate = minDate;
            if (datePicker != null) {
                datePicker.setMinDate(minDate);
            }
            return this;
        }

        /**
         * 最大的日期
         */
        public Builder setMaxDate(long maxDate) {
            // Same pattern as setMinDate: stored, and applied at once when the picker exists.
            this.maxDate = maxDate;
            if (datePicker != null) {
                datePicker.setMaxDate(maxDate);
            }
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setOnTimeListener(OnTimeListener onTimeListener) {
            this.onTimeListener = onTimeListener;
            return this;
        }


        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        @Override
        public void onClick(View v) {

            // Confirm builds and delivers the value before dismissing. An outside tap dismisses
            // without delivering anything.
            switch (v.getId()) {
                case R.id.tv_time_ok:
                    timeOk();
                    pop_headimg.dismiss();
                    break;
                case R.id.ll_outside:
                    pop_headimg.dismiss();
                    break;
            }
        }

        /**
         * Builds the time string from the picker state and then chooses the listener, based only
         * on isShowDate.
         */
        private void timeOk() {
            String time;
            if (isShowTime) {
                if (!isShowDate) {
                    // Minutes below 10 get a leading zero but hours do not. For example, hour 9
                    // and minute 5 give "9:05".
                    time = timePicker.getCurrentHour() + ":" + ((timePicker.getCurrentMinute() < 10) ? ("0" + timePicker.getCurrentMinute()) : timePicker.getCurrentMinute());
                } else {
                    // The month gets +1 because DatePicker months start at 0. No field is padded,
                    // so minute 5 ends the string as ":5".
                    time = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() + " " + timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute();
                }
            } else {
                // Without the time picker, the hour and minute are fixed as "0:0", that is,
                // midnight of the chosen day.
                time = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() + " " + "0" + ":" + "0";
            }
            // With the date shown, the string is parsed with the pattern "yyyy-MM-dd HH:mm" into a
            // long for onDateSet. Otherwise the string goes unparsed to onTimeSet.
            if (isShowDate) {
                if (onClickListener != null) {
                    onClickListener.onDateSet(DateTimeUtil.getLongTime(time, "yyyy-MM-dd HH:mm"));
                }
            } else {
                if (onTimeListener != null) {
                    onTimeListener.onTimeSet(time);
                }
            }
        }

        /**
         * 设置默认时间
         */
        public void setSelectTime(long timeStramp) {
            // Splits the timestamp through a Calendar and writes year, month, day, hour and minute
            // into both pickers. Calendar.MONTH and DatePicker both count months from 0, so no
            // adjustment is needed. Requires init.
            Calendar smallDate = DateTimeUtil.getCalendar(timeStramp);
            datePicker.updateDate(smallDate.get(Calendar.YEAR), smallDate.get(Calendar.MONTH), smallDate.get(Calendar.DAY_OF_MONTH));
            timePicker.setCurrentHour(smallDate.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(smallDate.get(Calendar.MINUTE));
        }

        /**
         * Receives the parsed date-time when the date picker is shown.
         */
        public interface OnClickListener {
            void onDateSet(long time);
        }

        /**
         * Receives the raw time string when the date picker is hidden.
         */
        public interface OnTimeListener {
            void onTimeSet(String time);
        }

        public interface OnDismissListener {
            void onDismiss();
        }
    }
}
