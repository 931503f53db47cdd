/*
 * Binds scoring-item rows with a 1-based serial, the item name, and a score cell. The score cell's
 * text and color depend on whether the score is rated, saved but not submitted, or neither.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * 描述: 评分项列表
 */
public class AssessScoreAdapter extends BaseRecycleViewAdapter_T<AssessmentInfo> {

    public AssessScoreAdapter(Context context, int layoutId, List<AssessmentInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final AssessmentInfo bean) {
        // The serial is position plus one, so the first row shows "1".
        holder.setText(R.id.tv_serial, "" + (position + 1));
        holder.setText(R.id.tv_name, bean.getIndexName());

        // Rated takes precedence over not-submitted. For example, a rated value of 8 shows 8 plus
        // the fen string in color_40B3FD, while an unsubmitted 8 shows "8分 " plus the
        // not-submitted label in color_E09F1B.
        if (bean.scoreInfoIsRated()) {
            holder.setText(R.id.tv_score, bean.getScoringValue() + CommonUtils.getResString(R.string.fen), ContextCompat.getColor(context, R.color.color_40B3FD));
        } else if (bean.isScoreNotSubmit()) {
            holder.setText(R.id.tv_score, bean.getScoringValue() + "分 " + CommonUtils.getResString(R.string.function_weitijiao), ContextCompat.getColor(context, R.color.color_E09F1B));
        } else {
            // Clears the cell so a reused view doesn't show another item's score.
            holder.setText(R.id.tv_score, "");
        }
    }
}
