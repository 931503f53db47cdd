/*
 * Adjusts the look of wheel-style DatePicker and TimePicker views through the NumberPicker columns
 * inside them. A depth-first search collects every NumberPicker under a view. The divider color is
 * changed through reflection, date columns are hidden by looking up the platform's view ids, and
 * each column can be given a fixed narrow width. Each step quietly does nothing when the expected
 * field or id is absent.
 */
package com.pelvetec.lz.utils;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统 DatePicker / TimePicker（滚轮样式）的外观调整：分割线颜色、隐藏年月日列、压缩宽度
 */
public class DatePickUtil {

    private static List<NumberPicker> findNumberPickers(View view) {
        List<NumberPicker> pickers = new ArrayList<>();
        // A NumberPicker is added without searching inside it; other groups are searched in child
        // order.
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                pickers.addAll(findNumberPickers(group.getChildAt(i)));
            }
        }
        return pickers;
    }

    /**
     * 把滚轮的分割线改为 colorRes 的颜色（系统未公开此属性，反射修改，失败时保持原样）
     */
    public static void setDatePickerDividerColor(FrameLayout picker, int colorRes) {
        int color = ContextCompat.getColor(picker.getContext(), colorRes);
        for (NumberPicker numberPicker : findNumberPickers(picker)) {
            // The try sits inside the loop, so one failing picker does not stop the rest.
            try {
                // The field is private to NumberPicker. If it is absent on a platform version, the
                // exception is logged and that picker keeps its default divider.
                Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                field.setAccessible(true);
                field.set(numberPicker, new ColorDrawable(color));
                // Redraws so the new divider shows at once.
                numberPicker.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setDatePickerColor(DatePicker datePicker, int colorRes) {
        setDatePickerDividerColor(datePicker, colorRes);
    }

    private static View findSpinner(DatePicker datePicker, String name) {
        // Resolves the platform's own id for the column name; 0 means no such id, and null is
        // returned so callers skip the column.
        int id = Resources.getSystem().getIdentifier(name, "id", "android");
        return id == 0 ? null : datePicker.findViewById(id);
    }

    public static void hideMonth(DatePicker datePicker) {
        View month = findSpinner(datePicker, "month");
        if (month != null) {
            month.setVisibility(View.GONE);
        }
    }

    public static void hideDay(DatePicker datePicker, boolean isHide) {
        View day = findSpinner(datePicker, "day");
        if (day != null) {
            // Passing false shows the day column again.
            day.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 日期和时间并排显示时压缩每个滚轮的宽度和间距
     */
    public static void resizePikcer(FrameLayout picker) {
        // 45 dp wide with 3 dp on each side; at density 3.0 that is 135 px and 9 px.
        int width = CommonUtils.dip2px(picker.getContext(), 45);
        int margin = CommonUtils.dip2px(picker.getContext(), 3);
        for (NumberPicker numberPicker : findNumberPickers(picker)) {
            // These new params replace each column's existing params, so any other settings on
            // them, such as weight, are dropped.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            numberPicker.setLayoutParams(params);
        }
    }
}
