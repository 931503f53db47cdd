/*
 * Binds one statistics entry per row: the area name plus three counts, with rows striped in
 * alternating background colours. Each bind sets the colour for both even and odd positions, so a
 * reused row never keeps the other stripe.
 */
package com.pelvetec.lz.adapter.statistical.manholeCover;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.manholeCover.StatisticalManholeCover;

import java.util.List;

public class StatisticalAreaManholeCoverListAdapter extends BaseRecycleViewAdapter_T<StatisticalManholeCover> {

    public StatisticalAreaManholeCoverListAdapter(Context mContext, int mLayoutId, List<StatisticalManholeCover> mDataList) {
        super(mContext, mLayoutId, mDataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final StatisticalManholeCover bean) {
        // Even positions get white and odd ones the tint, e.g. position 0 white, 1 tinted, 2
        // white.
        if (position % 2 == 0){
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        }else {
            holder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);
        }
        holder.setText(R.id.tv_area,bean.getAreaName());
        // Each count is joined with "" so that setText receives a string rather than a raw number.
        holder.setText(R.id.tv_count,bean.getPointWellLidCount()+"");
        holder.setText(R.id.tv_reviewed,bean.getAuditedCount()+"");
        holder.setText(R.id.tv_unreviewed,bean.getUnreviewedCount()+"");
    }
}
