/*
 * Binds assessment result rows with the plan name, the plan type, and the plan's date range.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

/**
 * 描述: 考核结果列表
 */
public class AssessResultAdapter extends BaseRecycleViewAdapter_T<AssessmentInfo> {
    public AssessResultAdapter(Context context, int layoutId, List<AssessmentInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final AssessmentInfo bean) {
        holder.setText(R.id.tv_title, bean.getPlanName());
        // Both dates use DF_YYYYMMDD and are joined as "start ~ end" in a single TextView.
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getStartDate(), DateTimeUtil.DF_YYYYMMDD) + " ~ " +
                DateTimeUtil.longToString(bean.getEndDate(), DateTimeUtil.DF_YYYYMMDD));

        holder.setText(R.id.tv_object, bean.getPlanTypeName());

    }
}
