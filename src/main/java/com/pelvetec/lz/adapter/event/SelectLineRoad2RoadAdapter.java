/*
 * Binds each PatrolRoad of one line's child list to a nested row that shows the road name and
 * code. SelectLineRoad2Adapter creates one of these per bound line and sets its item click
 * listener, which turns a tapped position into a road selection.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;

import java.util.List;

/**
 * Description:路线适配器
 */
public class SelectLineRoad2RoadAdapter extends BaseRecycleViewAdapter_T<PatrolRoad> {
    public SelectLineRoad2RoadAdapter(Context context, int layout, List<PatrolRoad> List) {
        super(context, layout, List);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRoad bean) {
        holder.setText(R.id.tv_name, bean.getRoadName());
        holder.setText(R.id.tv_code, bean.getCode());
    }
}
