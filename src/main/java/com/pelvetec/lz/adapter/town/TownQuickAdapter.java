/*
 * Draws each town in the quick-lookup grid as its name on a grey-bordered background in dark text,
 * and the nested grids of the grouped town list use it.
 */
package com.pelvetec.lz.adapter.town;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.TownInfo;

import java.util.List;

/**
 * 快速查找区县适配器
 */
public class TownQuickAdapter extends BaseRecycleViewAdapter_T<TownInfo> {
    private TownInfo selectTownInfo;

    public void setSelect(TownInfo selectTownInfo) {
        this.selectTownInfo = selectTownInfo;
    }

    public TownQuickAdapter(Context context, int layoutId, List<TownInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final TownInfo bean) {
        // Every cell gets the same background and text color, and only the name differs from town
        // to town.
        String name = bean.getName();
        holder.updateText(R.id.tv_name, R.drawable.bg_rect_border_hui, R.color.textcolor_404040, name);
    }


}
