/*
 * Wraps a time-selection popup whose builder is created on the first selectTimeShow and reused
 * after that. The constructor keeps the default display and request formats unless a non-empty
 * value is given; it calls isEmpty, so null arguments are not accepted. onDestory dismisses the
 * popup and drops both references.
 */
package com.pelvetec.lz.widget.popupwindow.utils;

import android.content.Context;

import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

public class ShowTimePopUtil {

    private Context context;
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;

    protected String formatDate = "yyyy年MM月";  //显示选择
    protected String requestFormDate = "yyyy-MM";  //请求


    public ShowTimePopUtil(Context context, String formatDate, String requestFormDate) {
        this.context = context;
        if (!formatDate.isEmpty()) {
            this.formatDate = formatDate;
        }
        if (!requestFormDate.isEmpty()) {
            this.requestFormDate = requestFormDate;
        }


    }

    private boolean isDataMin = false;

    public void setIsDataMin(boolean isDataMin) {
        this.isDataMin = isDataMin;
    }

    /**
     * Only the first call applies isHideDay, selectTime and the minimum date; later calls just
     * swap the listener and show again. Because of this, setIsDataMin must come before the first
     * call, and a selectTime of 0 means no preset.
     */
    public void selectTimeShow(boolean isHideDay, long selectTime, TimeSelectPopupwindow.Builder.OnClickListener onTimeSelectListener) {
        if (timePickerPopupwindow == null) {
            timePickerPopupwindow = new TimeSelectPopupwindow.Builder(context)
                    .init()
                    .isHideDay(isHideDay)
                    .setOnClickListener(onTimeSelectListener);
            if (selectTime != 0) {

                timePickerPopupwindow.setSelectTime(selectTime);
            }
            if (isDataMin) {

                timePickerPopupwindow.setMinDate(DateTimeUtil.stringParserLong("2019-03-01", "yyyy-MM-dd"));

            }
            timePickerPopupwindow.show();
        } else {
            timePickerPopupwindow.setOnClickListener(onTimeSelectListener);
            timePickerPopupwindow.show();

        }


    }


    public void onDestory() {
        context = null;
        if (timePickerPopupwindow != null) {
            timePickerPopupwindow.dismiss();
        }
        timePickerPopupwindow = null;
    }
}
