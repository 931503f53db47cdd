/*
 * Renders one row per selected region level, like a breadcrumb trail. The first row hides the
 * iv_next arrow and later rows show it. The last row is tinted with the primary color and earlier
 * rows use grey text. The base adapter calls convert once per position with that position's
 * TownInfo.
 */
package com.pelvetec.lz.adapter.area;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.TownInfo;

import java.util.List;

/**
 * 描述: 省市区  选择
 */
public class AreaSelectAdapter extends BaseRecycleViewAdapter_T<TownInfo> {

    public AreaSelectAdapter(Context context, int layoutId, List<TownInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final TownInfo bean) {
        // Both branches set the visibility because row views are reused and must not keep another
        // position's state.
        if (position == 0) {
            holder.setViewVisibility(R.id.iv_next, View.GONE);
        } else {
            holder.setViewVisibility(R.id.iv_next, View.VISIBLE);
        }
        // The last row is highlighted. With a single item, row 0 is both first and last, so it
        // hides the arrow and also gets the primary color.
        if (position == getData().size() - 1) {
            holder.setText(R.id.tv_name, bean.getName()).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.setText(R.id.tv_name, bean.getName()).setTextColor(ContextCompat.getColor(context, R.color.textcolor_757575));
        }

    }
}
