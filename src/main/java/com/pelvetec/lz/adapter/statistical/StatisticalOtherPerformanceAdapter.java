/*
 * Fills one row per OtherPerformanceInfo with the path name and code, the managed distance, the
 * inspected/inspect count pair, and a distance percentage. The row background alternates by
 * position.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.other.OtherPerformanceInfo;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class StatisticalOtherPerformanceAdapter extends BaseRecycleViewAdapter_T<OtherPerformanceInfo> {
    public StatisticalOtherPerformanceAdapter(Context context, int resourceId, List<OtherPerformanceInfo> mList) {
        super(context, resourceId, mList);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, OtherPerformanceInfo bean) {
        // Sets the background as a resolved colour value on the ConstraintLayout found by
        // R.id.content, not through setbackgrounpResource on cl_content as the sibling adapters
        // do.
        ConstraintLayout cl_content = (ConstraintLayout) holder.setViewBind(R.id.content);
        if (position % 2 == 0)
            cl_content.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        else
            cl_content.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F0FCFF));

        holder.setText(R.id.tv_name, bean.getRdPathName());
        holder.setText(R.id.tv_code, bean.getRdPathCode());
        holder.setText(R.id.tv_distance_count, StringUtil.mToKMUnitHundred(bean.getManageDistance()));
        // Always shows the raw pair, for example "0/0" or "3/5"; there are no zero special cases
        // here.
        holder.setText(R.id.tv_times_ratio,bean.getInspectedCount()+"/"+bean.getInspectCount());
        // A managed distance of zero shows "100%" and skips the division. Otherwise 200 of 400
        // gives 200 * 100 / 400 = 50, shown as "50%".
        holder.setText(R.id.tv_distance_ratio,bean.getManageDistance() == 0 ? "100%" : (bean.getInspectedDistance()*100/bean.getManageDistance())+"%");
    }
}
