/*
 * Highlights part of a string shown in a TextView by wrapping the text in a
 * SpannableStringBuilder, attaching spans to a character range and setting the result as the
 * view's text. The keyword methods find the range themselves from the first occurrence of a search
 * string, while the range methods take explicit indexes. All of them read colors through the
 * application context's resources and return the same TextView so calls can be chained.
 */
package com.pelvetec.lz.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.pelvetec.lz.R;

/**
 * * 描述：搜索栏关键字高亮显示
 **/

public class SpannableStringUtils {
    /**
     * Here keyword is the full text to display and searchContent is the part to emphasise; only
     * its first occurrence is styled. With keyword "abcabc" and searchContent "bc", indexOf gives
     * 1 and the spans cover indexes 1 to 3. An empty searchContent passes contains and yields a
     * zero-length range at 0, so nothing visibly changes.
     */
    public static TextView highlightKeyword(String keyword, String searchContent, TextView textView) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(keyword);
        if (keyword.contains(searchContent)) {
            int startIndex = keyword.indexOf(searchContent);
            int endIndex = startIndex + searchContent.length();
            // EXCLUSIVE_INCLUSIVE lets text later inserted at the end of the range take the same
            // styling, while text inserted at its start does not.
            spannableString.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan style = new StyleSpan(Typeface.BOLD);            //Typeface.BOLD为加粗
            spannableString.setSpan(style, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // getTextSize is in pixels and AbsoluteSizeSpan(int) is in pixels too, so the match is
            // drawn two pixels larger than the view's own text.
            spannableString.setSpan(new AbsoluteSizeSpan((int) (textView.getTextSize() + 2)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableString);
        return textView;
    }

    /**
     * Same steps as highlightKeyword, but color is a color resource id resolved through
     * getResources, not a packed ARGB value.
     */
    public static TextView highlightKeywordWithColor(String keyword, String searchContent, TextView textView, int color) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(keyword);
        if (keyword.contains(searchContent)) {
            int startIndex = keyword.indexOf(searchContent);
            int endIndex = startIndex + searchContent.length();
            spannableString.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan style = new StyleSpan(Typeface.BOLD);            //Typeface.BOLD为加粗
            spannableString.setSpan(style, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) (textView.getTextSize() + 2)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableString);
        return textView;
    }

    /**
     * The indexes are used unchecked; setSpan throws if they fall outside content or if end
     * precedes start.
     */
    public static TextView highlightRange(String content, int startIndex, int endIndex, TextView textView) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        spannableString.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan style = new StyleSpan(Typeface.BOLD);            //Typeface.BOLD为加粗
        spannableString.setSpan(style, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) (textView.getTextSize() + 2)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        return textView;
    }

    /**
     * Only recolors the range, with no bold or size span, and color is again a resource id.
     */
    public static TextView highlightRangeWithColor(String content, int startIndex, int endIndex, int color, TextView textView) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        spannableString.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        return textView;
    }
}
