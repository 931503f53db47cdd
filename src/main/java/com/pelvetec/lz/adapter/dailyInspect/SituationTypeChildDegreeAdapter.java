/*
 * Binds the lowest level of the road condition type tree: a degree name, an optional unit
 * deduction, a weight and a unit. Each row is filled only from its bean.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.SituationTypeDegree;

import java.util.List;

/**
 * @ClassName: SituationTypeChildDegreeAdapter
 * @Description:公路路况下类型
 */
public class SituationTypeChildDegreeAdapter extends BaseRecycleViewAdapter_T<SituationTypeDegree> {
    public SituationTypeChildDegreeAdapter(Context context, int layoutId, List<SituationTypeDegree> data) {
        super(context, layoutId, data);
     }

    @Override
    protected void convert(BaseViewHolder holder, int position, SituationTypeDegree bean) {
        holder.setText(R.id.tv_degree, bean.getDegreeTypeName());
        // Hides the deduction view when there is no value, so a reused row does not keep an
        // earlier number.
        if (bean.getUnitDeduction() == null) {
            holder.setViewVisibility(R.id.tv_fen, View.GONE);
        } else {
            // Concatenating with "" turns the value into text, so a deduction of 5 shows as "5".
            holder.setText(R.id.tv_fen, bean.getUnitDeduction() + "").setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_weight, bean.getWeight() + "");
        holder.setText(R.id.tv_unit, bean.getUnit());

    }

}
