/*
 * Shows the chain of administrative levels as tabs, one TownInfo per level, and tracks which tab
 * is active. Tabs before index minLevel - 1 are greyed and ignore taps. Tapping another allowed
 * tab moves clickPosition, redraws every tab and calls the base adapter's item click listener. A
 * tab with an empty name shows a please-select-a-region prompt.
 */
package com.pelvetec.lz.adapter.town;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 区域选择标签适配器
 */
public class AreaSelectTabAdapter extends BaseRecycleViewAdapter_T<TownInfo> {
    /**
     * Starts on the last tab, the deepest level given. With an empty list it starts at -1, so no
     * tab is marked.
     */
    private int clickPosition;

    public AreaSelectTabAdapter(Context context, int layoutId, List<TownInfo> data, int minLevel) {
        super(context, layoutId, data);
        this.minLevel = minLevel;
        clickPosition = data.size() - 1;
    }

    /**
     * This initializer runs before the constructor body, so the value set in the constructor is
     * the one kept.
     */
    private int minLevel = 0;

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final TownInfo bean) {
        TextView name = (TextView) holder.setViewBind(R.id.tv_name);
        name.setText(TextUtils.isEmpty(bean.getName()) ? CommonUtils.getResString(R.string.please_select_a_region) : bean.getName());
        // For example, minLevel 3 greys positions 0 and 1, while minLevel 0 or 1 greys none.
        if (position < minLevel - 1) {
            name.setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
        }
        if (clickPosition == position) {
            name.setSelected(true);
            holder.setViewVisibility(R.id.iv_select, View.VISIBLE);
        } else {
            name.setSelected(false);
            holder.setViewVisibility(R.id.iv_select, View.GONE);
        }
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {

                // A tap on a greyed tab or on the tab that is already active changes nothing and
                // fires no callback.
                if (position >= minLevel - 1 && position != clickPosition) {
                    clickPosition = position;
                    notifyDataSetChanged();
                    if (onItemClickListner != null) {
                        onItemClickListner.onItemClickListner(v, position, bean);
                    }
                }
            }
        }));

    }

}
