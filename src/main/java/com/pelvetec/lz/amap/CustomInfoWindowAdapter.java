/*
 * Builds the marker info window for AMap in code as a centred, padded TextView. A new view is
 * created on every call, and nothing is cached between markers. getInfoContents returns null
 * because getInfoWindow supplies the whole window.
 */
package com.pelvetec.lz.amap;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * 自定义信息窗：以指定背景和文字颜色显示Marker的snippet(没有时显示title)
 */
public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    private int bgResId;
    private int textColorResId;

    /**
     * @param bgResId        信息窗背景drawable
     * @param textColorResId 文字颜色
     */
    public CustomInfoWindowAdapter(Context context, int bgResId, int textColorResId) {
        this.context = context;
        this.bgResId = bgResId;
        this.textColorResId = textColorResId;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        String text = TextUtils.isEmpty(marker.getSnippet()) ? marker.getTitle() : marker.getSnippet();
        // With both the snippet and the title empty there is nothing to show, so no view is built
        // and null is returned.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView textView = new TextView(context);
        // The same value is used for the top and bottom padding, and twice that value for the
        // sides; if dip2px gives 18 px, the sides get 36 px.
        int padding = CommonUtils.dip2px(context, 6);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(bgResId);
        // textColorResId is a colour resource, resolved here through ContextCompat, not a colour
        // value.
        textView.setTextColor(ContextCompat.getColor(context, textColorResId));
        textView.setText(text);
        return textView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
