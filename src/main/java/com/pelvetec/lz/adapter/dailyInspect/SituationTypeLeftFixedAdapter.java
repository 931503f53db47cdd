/*
 * Renders each SituationType as a block with its major type name, a header label for the degree
 * column, and a nested list built by SituationTypeLeftFixedChildAdapter from the type's child
 * list. A new child adapter is created on every bind, so the nested list always shows the children
 * of the bean currently bound.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.SituationType;

import java.util.List;

public class SituationTypeLeftFixedAdapter extends BaseRecycleViewAdapter_T<SituationType> {

    private SituationTypeFormIndexAdapter.OnIndexListener onIndexListener;

    public void setOnIndexListener(SituationTypeFormIndexAdapter.OnIndexListener onIndexListener) {
        this.onIndexListener = onIndexListener;
    }

    public SituationTypeLeftFixedAdapter(Context context, int layoutId, List<SituationType> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SituationType bean) {
        holder.setText(R.id.tv_type, bean.getMajorTypeName());
        // Names that contain either of the two characters get the first header label; every other
        // name gets the second.
        if (bean.getMajorTypeName().contains("桥") || bean.getMajorTypeName().contains("隧")) {
            holder.setText(R.id.tv_degree, "技术状况");
        } else {
            holder.setText(R.id.tv_degree, "程度");
        }
        RecyclerView rvType = (RecyclerView) holder.setViewBind(R.id.rv_type);
        // getChildTypeList is handed over as is, and the child adapter lists one entry per
        // element.
        SituationTypeLeftFixedChildAdapter SituationTypeLeftFixedChildAdapter = new SituationTypeLeftFixedChildAdapter(context, R.layout.road_recycle_item_highway_t_a_add_type_left_fixed_child, bean.getChildTypeList());
        rvType.setAdapter(SituationTypeLeftFixedChildAdapter);
    }


}
