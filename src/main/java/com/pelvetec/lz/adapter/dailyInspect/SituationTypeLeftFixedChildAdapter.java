/*
 * Renders each SituationTypeChild as its damage type name plus a nested list of degree names, one
 * level below SituationTypeLeftFixedAdapter. Each bind builds a fresh
 * SituationTypeLeftFixedChildDegreeAdapter over this child's own list, so a recycled row does not
 * keep the previous row's degrees.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.SituationTypeChild;

import java.util.List;

public class SituationTypeLeftFixedChildAdapter extends BaseRecycleViewAdapter_T<SituationTypeChild> {

    private boolean isInfo = false;

    public SituationTypeLeftFixedChildAdapter(Context context, int layoutId, List<SituationTypeChild> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SituationTypeChild bean) {
        holder.setText(R.id.tv_type, bean.getDamageTypeName());
        RecyclerView rvType = (RecyclerView) holder.setViewBind(R.id.rv_degree);
        // Degree entries come from the child's getChildTypeList and use the degree item layout.
        SituationTypeLeftFixedChildDegreeAdapter SituationTypeLeftFixedChildAdapter = new SituationTypeLeftFixedChildDegreeAdapter(context, R.layout.road_recycle_item_highway_t_a_add_type_left_fixed_child_degree, bean.getChildTypeList());
        rvType.setAdapter(SituationTypeLeftFixedChildAdapter);
    }


}
