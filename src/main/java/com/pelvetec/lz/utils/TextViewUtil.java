/*
 * Two TextView helpers. One sets gravity before each draw: centered when the text fits on one
 * line, left-aligned otherwise. The other puts a resource drawable, sized to the given width and
 * height, to the left of the text.
 */
package com.pelvetec.lz.utils;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 使用该工具类（ 1、TextView的数据在字数超出的时候靠 左 显示，在数据一行显示的时候数据将居中显示。
 * 2、TextView加载图标）
 */

public class TextViewUtil {
    /**
     * 使用该方法使TextView的数据在字数超出的时候靠左显示，在数据一行显示的时候数据将居中显示
     *
     * @param tv
     */
    public static void setTextViewGravity(TextView tv) {
        final ViewTreeObserver vto = tv.getViewTreeObserver();
        // The listener stays registered, so gravity is checked again before every draw; for
        // example, text that grows from one line to two switches to left-aligned.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The line count is only known after layout, which is why the check runs in the
                // pre-draw callback and not at once.
                if (tv.getLineCount() == 1) {
                    tv.setGravity(Gravity.CENTER);
                } else {
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

    /**
     * 给textView添加一个左边的图标
     *
     * @param tv
     * @param res
     * @param width
     * @param height
     */
    public static void tvAddLeftImg(TextView tv, int res, int width, int height, Integer drawablePadding) {
        Drawable drawable = CommonUtils.getResDrawable(res);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, width, height);
        if (drawablePadding != null) {
            tv.setCompoundDrawablePadding(drawablePadding);
        }
        tv.setCompoundDrawables(drawable, null, null, null);
    }
}
