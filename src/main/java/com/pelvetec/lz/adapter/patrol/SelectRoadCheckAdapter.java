/*
 * Shows each road section's name and code with a checkbox that mirrors its isCheckbox flag; it
 * holds no state and adds no click handling, so a selection change appears only after the flag is
 * changed and the list is refreshed.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.widget.CheckBox;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;

import java.util.List;

public class SelectRoadCheckAdapter extends BaseRecycleViewAdapter_T<PatrolRoad> {


    public SelectRoadCheckAdapter(Context context, int layoutRes, List<PatrolRoad> dates) {
        super(context, layoutRes, dates);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolRoad bean) {
        holder.setText(R.id.tv_name, bean.getRoadName());
        holder.setText(R.id.tv_code, bean.getCode());
        CheckBox cb_select = (CheckBox) holder.setViewBind(R.id.checkBox);
        cb_select.setChecked(bean.isCheckbox());
    }
}
