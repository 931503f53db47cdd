/*
 * Binds scoring-standard rows: each AssessmentInfo shows a 1-based serial, its index name, and the
 * earned score beside the maximum, so a real score of 8 and an index score of 10 display as "8"
 * and "/10" in two separate text views.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assessment.AssessmentInfo;

import java.util.List;

/**
 * 扣分标准
 */

public class AssessSeeScoreAdapter extends BaseRecycleViewAdapter_T<AssessmentInfo> {

    public AssessSeeScoreAdapter(Context context, int layoutId, List<AssessmentInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AssessmentInfo bean) {
        holder.setText(R.id.tv_serial, (position + 1) + "");
        holder.setText(R.id.tv_name, bean.getIndexName());
        holder.setText(R.id.tv_score, bean.getRealScore() + "");
        holder.setText(R.id.tv_score_max, "/" + bean.getIndexScore());

    }
}
