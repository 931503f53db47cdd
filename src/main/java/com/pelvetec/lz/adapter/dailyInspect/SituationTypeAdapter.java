/*
 * Binds the top level of a road condition type tree. Each row shows a major type name and holds
 * two nested lists, child damage types and form values, both rebuilt with new adapters on every
 * bind. isInfo is passed down to both child adapters, and onIndexListener to the form adapter. The
 * listener is copied at bind time, so it must be set before rows are bound to reach every row.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.SituationType;

import java.util.List;

/**
 * @ClassName: SituationTypeAdapter
 * @Description: 公路路况 下父节点
 */
public class SituationTypeAdapter extends BaseRecycleViewAdapter_T<SituationType> {
    /**
     * Fixed in the constructor and passed on to each nested adapter.
     */
    private boolean isInfo = false;

    public SituationTypeAdapter(Context context, int layoutId, List<SituationType> data, boolean isInfo) {
        super(context, layoutId, data);
        this.isInfo = isInfo;
    }

    /**
     * Not used by this adapter itself; convert hands it to each form adapter it creates.
     */
    private SituationTypeFormIndexAdapter.OnIndexListener onIndexListener;

    public void setOnIndexListener(SituationTypeFormIndexAdapter.OnIndexListener onIndexListener) {
        this.onIndexListener = onIndexListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SituationType bean) {
        holder.setText(R.id.tv_type, bean.getMajorTypeName());
        // The tv_fen view is shown only for types whose isUnitDeduction is true.
        holder.setViewVisibility(R.id.tv_fen, (bean.isUnitDeduction() ? View.VISIBLE : View.GONE));
        // The column label becomes "技术状况" when the name contains 桥 or 隧, and "程度" otherwise.
        if (bean.getMajorTypeName().contains("桥") || bean.getMajorTypeName().contains("隧")) {
            holder.setText(R.id.tv_degree, "技术状况");
        } else {
            holder.setText(R.id.tv_degree, "程度");
        }
        RecyclerView rvType = (RecyclerView) holder.setViewBind(R.id.rv_type);
        SituationTypeChildAdapter adapter = new SituationTypeChildAdapter(context, R.layout.road_recycle_item_highway_t_a_add_type_child, bean.getChildTypeList(), isInfo);
        rvType.setAdapter(adapter);

        RecyclerView rvForm = (RecyclerView) holder.setViewBind(R.id.rv_form);
        SituationTypeFormIndexAdapter formAdapter = new SituationTypeFormIndexAdapter(context, R.layout.road_recycle_item_highway_t_a_add_value, bean.getTypeFormList(), isInfo);
        // Passed at bind time, so rows bound before setOnIndexListener keep the old listener.
        formAdapter.setOnIndexListener(onIndexListener);
        rvForm.setAdapter(formAdapter);

    }

}
