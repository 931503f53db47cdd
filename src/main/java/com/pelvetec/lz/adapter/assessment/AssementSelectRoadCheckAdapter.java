/*
 * Lists patrol roads as checkable rows showing the road name, its code, and a range from the start
 * pile to the end pile. Tapping anywhere on the row toggles the checkbox and writes the new state
 * back into the PatrolRoad. The selection therefore lives in the data list, not in the adapter.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class AssementSelectRoadCheckAdapter extends BaseRecycleViewAdapter_T<PatrolRoad> {

    public AssementSelectRoadCheckAdapter(Context context, int layoutId, List<PatrolRoad> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRoad bean) {
        holder.setText(R.id.tv_name, bean.getRoadName());
        holder.setText(R.id.tv_code, bean.getCode());
        // The range is the formatted start pile, a space, the localized "to" string, a space, and
        // the formatted end pile.
        holder.setText(R.id.tv_pile, StringUtil.getFaultFileUnit(bean.getStartPile()) + " " + CommonUtils.getResString(R.string.to) + " " + StringUtil.getFaultFileUnit(bean.getEndPile()));
        final CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.checkBox);
        // The checkbox is restored from the bean on every bind, so recycled views show this road's
        // state.
        checkBox.setChecked(bean.isCheckbox());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the view first, then copy its new state into the bean so the choice
                // survives rebinding.
                checkBox.setChecked(!checkBox.isChecked());
                bean.setCheckbox(checkBox.isChecked());
            }
        });
    }
}
