/*
 * Callback that NoDoubleClickLisetener calls for each click it lets through.
 */
package com.pelvetec.lz.widget.onclick;

import android.view.View;

/**
 * 防重复点击
 */
public interface OnNoDoubleClickLisetener {
    public void onClick(View v);
}
