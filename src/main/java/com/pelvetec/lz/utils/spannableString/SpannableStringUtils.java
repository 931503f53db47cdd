/*
 * Builds styled text for TextViews by applying color, bold, size or image spans to one range of a
 * plain string. Most methods find that range as the first case-insensitive match of a search term
 * and take the end as the start plus the term's length; the int overloads take explicit start and
 * end indexes instead. Each TextView method sets the result on the given view and returns that
 * view, while the SpannableStringBuilder overload adds spans to a builder the caller supplies.
 * Colors are passed as resource ids and resolved through the application context.
 */
package com.pelvetec.lz.utils.spannableString;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.ApplicationManage;

public class SpannableStringUtils {

    /**
     * 字符串部分高亮
     */

    public static TextView setTextSearchSpanDefault(String text, String updateText, TextView TextViews) {

        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);

        // Only the first match is styled. For example, text "Road road" with the term "road"
        // highlights indexes 0 to 4. A null or empty term leaves the text unstyled but still sets
        // it on the view.
        if (updateText != null && !updateText.isEmpty() && text.toLowerCase().contains(updateText.toLowerCase())) {
            int start = text.toLowerCase().indexOf(updateText.toLowerCase());
            int end = start + updateText.length();
            if (start >= 0 && end >= 0) {
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the match later also
                // takes these styles, but text inserted before it does not.
                textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The match is drawn 2 pixels larger than the view's current text size, which
                // getTextSize gives in pixels, so a 42px view shows the match at 44px.
                textStyle.setSpan(new AbsoluteSizeSpan((int) (TextViews.getTextSize() + 2)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        TextViews.setText(textStyle);
        return TextViews;
    }

    /**
     * Works like the default search highlight, but the color resource id is passed in as color.
     */
    public static TextView setTextSearchSpan(String text, String updateText, TextView TextViews, int color) {

        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);

        if (updateText != null && !updateText.isEmpty() && text.toLowerCase().contains(updateText.toLowerCase())) {
            int start = text.toLowerCase().indexOf(updateText.toLowerCase());
            int end = start + updateText.length();
            if (start >= 0 && end >= 0) {
                textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new AbsoluteSizeSpan((int) (TextViews.getTextSize() + 2)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        TextViews.setText(textStyle);
        return TextViews;
    }

    /**
     * Bold is optional here, and newSize replaces the plus-2 rule as an absolute pixel size.
     */
    public static TextView setTextSearchSpan(String text, String updateText, TextView TextViews, int color, int newSize, boolean isBold) {

        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);

        if (updateText != null && !updateText.isEmpty() && text.toLowerCase().contains(updateText.toLowerCase())) {
            int start = text.toLowerCase().indexOf(updateText.toLowerCase());
            int end = start + updateText.length();
            if (start >= 0 && end >= 0) {
                textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                if (isBold) {
                    textStyle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                textStyle.setSpan(new AbsoluteSizeSpan(newSize), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        TextViews.setText(textStyle);
        return TextViews;
    }

    /**
     * Styles the caller's builder in place and returns it. The indexes are computed on text but
     * applied to textStyle, so both must hold the same characters. A null newSize skips the size
     * span.
     */
    public static SpannableStringBuilder setTextSearchSpan(SpannableStringBuilder textStyle, String text, String updateText, Integer newSize, int color) {

        if (updateText != null && !updateText.isEmpty() && text.toLowerCase().contains(updateText.toLowerCase())) {
            int start = text.toLowerCase().indexOf(updateText.toLowerCase());
            int end = start + updateText.length();
            if (start >= 0 && end >= 0) {
                textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                if (newSize != null) {
                    textStyle.setSpan(new AbsoluteSizeSpan(newSize), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }

        return textStyle;
    }

    /**
     * Precondition: start <= end <= text length, since only negative indexes are filtered here.
     */
    public static TextView setTextSearchSpanDefault(String text, int start, int end, TextView TextViews) {

        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);

        if (start >= 0 && end >= 0) {
            textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textStyle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textStyle.setSpan(new AbsoluteSizeSpan((int) (TextViews.getTextSize() + 2)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        TextViews.setText(textStyle);
        return TextViews;
    }

    /**
     * Same as the four-argument color variant, except that the match always gets the absolute
     * pixel size newSize instead of the view's size plus 2.
     */
    public static TextView setTextSearchSpan(String text, String updateText, TextView TextViews, int color, int newSize) {

        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);

        if (updateText != null && !updateText.isEmpty() && text.toLowerCase().contains(updateText.toLowerCase())) {
            int start = text.toLowerCase().indexOf(updateText.toLowerCase());
            int end = start + updateText.length();
            if (start >= 0 && end >= 0) {
                textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textStyle.setSpan(new AbsoluteSizeSpan(newSize), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        TextViews.setText(textStyle);
        return TextViews;
    }

    /**
     * 字符串部分高亮,自定义颜色
     */
    public static TextView setTextSpanColor(String text, String updateText, int color, TextView TextViews) {

        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);

        // TextUtils.isEmpty covers both a null and an empty term. Only the color span is applied,
        // with no bold or size change.
        if (!TextUtils.isEmpty(updateText) && text.toLowerCase().contains(updateText.toLowerCase())) {
            int start = text.toLowerCase().indexOf(updateText.toLowerCase());
            int end = start + updateText.length();
            if (start >= 0 && end >= 0) {
                textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        TextViews.setText(textStyle);
        return TextViews;
    }

    /**
     * 字符串部分高亮,自定义颜色，获取索引
     */
    public static TextView setTextSpanColor(String text, int start, int end, int color, TextView TextViews) {

        // Same index rules as the default index highlight, but only the given color is applied.
        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);

        if (start >= 0 && end >= 0) {
            textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        TextViews.setText(textStyle);
        return TextViews;
    }

    /**
     * 增加图片
     */
    public static TextView setImageSpan(String text, Drawable imgId, int start, int end, TextView TextViews) {

        // The characters from start to end are drawn as the drawable, aligned to the text baseline
        // and sized by the drawable's own bounds.
        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);

        if (start >= 0 && end >= 0) {
            textStyle.setSpan(new ImageSpan(imgId, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        TextViews.setText(textStyle);
        return TextViews;
    }

    /**
     * The image covers the first case-insensitive match of updateText. For example, text "icon:
     * ok" with the term "OK" puts the image over indexes 6 to 8.
     */
    public static TextView setImageSpan(String text, String updateText, Drawable imgId, TextView TextViews) {

        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);
        if (updateText != null && !updateText.isEmpty() && text.toLowerCase().contains(updateText.toLowerCase())) {
            int start = text.toLowerCase().indexOf(updateText.toLowerCase());
            int end = start + updateText.length();
            if (start >= 0 && end >= 0) {
                textStyle.setSpan(new ImageSpan(imgId, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        TextViews.setText(textStyle);
        return TextViews;
    }
}
