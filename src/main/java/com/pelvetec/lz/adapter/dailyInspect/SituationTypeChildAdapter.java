/*
 * Binds the middle level of the road condition type tree: each row shows a damage type name and a
 * new nested list of its degree entries. The isInfo flag is kept from the constructor.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.SituationTypeChild;

import java.util.List;

/**
 * @ClassName: SituationTypeChildAdapter
 * @Description:公路路况 上子节点
 */
public class SituationTypeChildAdapter extends BaseRecycleViewAdapter_T<SituationTypeChild> {
    /**
     * Set from the constructor argument.
     */
    private boolean isInfo = false;

    public SituationTypeChildAdapter(Context context, int layoutId, List<SituationTypeChild> data, boolean isInfo) {
        super(context, layoutId, data);
        this.isInfo = isInfo;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SituationTypeChild bean) {
        holder.setText(R.id.tv_type, bean.getDamageTypeName());//damageTypeName
        RecyclerView rvType = (RecyclerView) holder.setViewBind(R.id.rv_degree);
        // A new degree adapter is built on every bind, over the child's own list.
        SituationTypeChildDegreeAdapter adapter = new SituationTypeChildDegreeAdapter(context, R.layout.road_recycle_item_highway_t_a_add_type_child_degree, bean.getChildTypeList());
        rvType.setAdapter(adapter);
    }

}
