/*
 * Fills one row per StatisticalOtherPatrol with name, path count, managed distance, and two
 * progress columns: inspections as a count pair and distance as a percentage. Both columns use
 * fixed strings for zero cases before doing any arithmetic.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.patrol.StatisticalOtherPatrol;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class StatisticalOtherPatrolListAdapter extends BaseRecycleViewAdapter_T<StatisticalOtherPatrol> {

    public StatisticalOtherPatrolListAdapter(Context context, int resourceId, List<StatisticalOtherPatrol> mList) {
        super(context, resourceId, mList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, int position, StatisticalOtherPatrol bean) {
        if (position % 2 == 0) {
            viewHolder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            viewHolder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);
        }
        viewHolder.setText(R.id.tv_name, bean.getDisplayName());
        viewHolder.setText(R.id.tv_line_count, bean.getManagePath() + "");
        viewHolder.setText(R.id.tv_distance_count, StringUtil.mToKMUnitHundred(bean.getManageDistance()));

        // An inspect count of zero shows "100%" even if the inspected count is non-zero, because
        // this check runs first.
        if (bean.getInspectCount() == 0) {
            viewHolder.setText(R.id.tv_times_ratio,"100%" );
        } else if (bean.getInspectedCount() == 0){
            viewHolder.setText(R.id.tv_times_ratio,"0%" );
        }else {
            // Shown as a fraction rather than a percentage, for example "3/5" for 3 inspected out
            // of 5.
            viewHolder.setText(R.id.tv_times_ratio, bean.getInspectedCount() + "/" + bean.getInspectCount());
        }


        // Checking the managed distance first keeps it from being a divisor when zero.
        if (bean.getManageDistance() == 0){
            viewHolder.setText(R.id.tv_distance_ratio,"100%" );
        } else if (bean.getInspectedDistance() == 0 ){
            viewHolder.setText(R.id.tv_distance_ratio,"0%" );
        }else {
            // Multiplies before dividing, so 200 inspected out of 400 managed gives 200 * 100 /
            // 400 = 50 and displays "50%".
            viewHolder.setText(R.id.tv_distance_ratio, ( bean.getInspectedDistance() * 100 / bean.getManageDistance() )+ "%");
        }
    }
}
