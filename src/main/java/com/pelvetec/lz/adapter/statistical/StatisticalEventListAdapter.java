/*
 * Fills one row per EventTotalsBean with the town name, the FiCount and CCount values, and a
 * completion ratio, alternating the background by position.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.EventTotalsBean;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class StatisticalEventListAdapter extends BaseRecycleViewAdapter_T<EventTotalsBean> {
    public StatisticalEventListAdapter(Context context, int resourceId, List<EventTotalsBean> mList) {
        super(context, resourceId, mList);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, EventTotalsBean bean) {
        if (position % 2 == 0) {
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            holder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);

        }
        holder.setText(R.id.tv_area, bean.getTownName());
        holder.setText(R.id.tv_count, bean.getFiCount() + "");
        holder.setText(R.id.tv_complete, bean.getCCount() + "");
        // Order of checks keeps FiCount from being a divisor when zero: both zero gives "0.00%",
        // and FiCount zero with CCount positive falls into the next branch.
        if (bean.getFiCount() == 0 && bean.getCCount() == 0){
            holder.setText(R.id.tv_ratio, "0.00%");
        }else if(bean.getCCount() >= bean.getFiCount()){
            holder.setText(R.id.tv_ratio, "100%");
        }
        else {


            // Only reached when CCount is below FiCount: the quotient from bigToDiv goes through
            // getPercent and a "%" is appended.
            holder.setText(R.id.tv_ratio, StringUtil.getPercent(BigDecimalUtil.bigToDiv(bean.getCCount(), bean.getFiCount())) + "%");
        }
    }
}
