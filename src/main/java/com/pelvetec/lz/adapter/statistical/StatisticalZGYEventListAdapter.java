/*
 * Fills each row of an event totals list from an EventTotalsBean. Rows are striped, and the row
 * shows a name, the found and closed counts, and a completion ratio derived from those two counts.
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

public class StatisticalZGYEventListAdapter extends BaseRecycleViewAdapter_T<EventTotalsBean> {

    public StatisticalZGYEventListAdapter(Context context, int layoutId, List<EventTotalsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, EventTotalsBean item) {
        // Even positions get white and odd positions get the tinted colour. Row 0 is white, row 1
        // is tinted, row 2 is white again.
        if (position%2==0){
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        }else {
            holder.setbackgrounpResource(R.id.cl_content,R.color.color_F0FCFF);
        }
        holder.setText(R.id.tv_name, item.getDisplayName());
        holder.setText(R.id.tv_count, item.getFiCount()+"");//发现数量
        holder.setText(R.id.tv_complete, item.getCCount()+"");//结案数量
        // There are three cases for the ratio. Zero found and zero closed shows "0.00%". A closed
        // count at or above the found count is capped at "100%", so 5 closed of 4 found shows
        // 100%. Otherwise both counts go through BigDecimalUtil.bigToDiv and StringUtil.getPercent
        // before "%" is appended. That last branch runs only when the closed count is below the
        // found count.
        if (item.getFiCount() == 0 && item.getCCount() == 0){
            holder.setText(R.id.tv_ratio, "0.00%");//完成率
        } else if (item.getCCount() >= item.getFiCount()){
            holder.setText(R.id.tv_ratio, "100%");//完成率
        } else {
            holder.setText(R.id.tv_ratio, StringUtil.getPercent(BigDecimalUtil.bigToDiv(item.getCCount(), item.getFiCount())) + "%");//完成率
        }
    }
}
