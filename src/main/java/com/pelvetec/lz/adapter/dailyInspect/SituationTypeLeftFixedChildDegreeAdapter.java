/*
 * Innermost level of the fixed left column: it shows one degree name per SituationTypeDegree and
 * has no click handling or state of its own.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.SituationTypeDegree;

import java.util.List;

public class SituationTypeLeftFixedChildDegreeAdapter extends BaseRecycleViewAdapter_T<SituationTypeDegree> {

    public SituationTypeLeftFixedChildDegreeAdapter(Context context, int layoutId, List<SituationTypeDegree> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SituationTypeDegree bean) {
        // Each row displays getDegreeTypeName exactly as returned.
        holder.setText(R.id.tv_degree, bean.getDegreeTypeName());
    }
}
