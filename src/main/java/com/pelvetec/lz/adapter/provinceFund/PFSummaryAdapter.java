/*
 * Shows one funding-demand summary row per SummaryInfo, holding the total and the managing unit
 * name.
 */
package com.pelvetec.lz.adapter.provinceFund;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.provinceFund.SummaryInfo;

import java.util.List;

/**
 * 堪评加固 - 省界资金需求汇总
 */
public class PFSummaryAdapter extends BaseRecycleViewAdapter_T<SummaryInfo> {
    public PFSummaryAdapter(Context context, int layoutId, List<SummaryInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SummaryInfo bean) {
        // Concatenating with an empty string turns the total into its string form; if getTotal
        // returns a null reference, the row shows the text null.
        holder.setText(R.id.tv_total, "" + bean.getTotal()); //总数
        holder.setText(R.id.tv_area_name, bean.getAreaName()); //管理单位
    }
}
