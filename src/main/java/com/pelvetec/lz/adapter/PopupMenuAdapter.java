/*
 * Binds popup menu rows, each showing a string label and, when an icon list is given, the icon at
 * the same index; an int array passed to setUiType switches the label to a color taken from that
 * array.
 */
package com.pelvetec.lz.adapter;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuAdapter extends BaseRecycleViewAdapter_T<String> {
    /**
     * Matched to labels by position, so a non-empty list needs at least as many entries as the
     * data list or binding throws.
     */
    private List<Integer> menuIcon = new ArrayList<>();
    private int[] uiType; // 下标1：item字体颜色

    public PopupMenuAdapter(Context context, int layoutId, List<String> datas, List<Integer> menuIcon) {
        super(context, layoutId, datas);
        this.menuIcon = menuIcon;

    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        // A null or empty icon list hides the icon on every row.
        if (menuIcon == null || menuIcon.isEmpty()) {
            holder.setViewVisibility(R.id.iv_icon, View.GONE);
        } else {
            holder.setImageResource(R.id.iv_icon, menuIcon.get(position));
        }
        if (uiType != null) {
            // Index 1 is read as a color resource id, so the array needs at least two entries.
            holder.setText(R.id.tv_name, bean, CommonUtils.getResColor(uiType[1]));
        } else {
            holder.setText(R.id.tv_name, bean);
        }
    }

    public void setUiType(int[] uiType) {
        this.uiType = uiType;
    }
}
