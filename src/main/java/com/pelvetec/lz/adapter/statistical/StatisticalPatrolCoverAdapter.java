/*
 * Fills one row per StatisticalPatrolAreaData with the area name and, for each of the x, y and c
 * road groups, a distance, a duration and a coverage percentage. Distances go through
 * StringUtil.mToKMUnitHundred and durations through DateTimeUtil.getTimeStringToLong. Each
 * coverage value is shown to two decimals and coloured by a threshold of 50.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.StatisticalPatrolAreaData;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

/*
* 统计-巡查管理-巡查情况列表适配器
* */
public class StatisticalPatrolCoverAdapter extends BaseRecycleViewAdapter_T<StatisticalPatrolAreaData> {

    public StatisticalPatrolCoverAdapter(Context context, int layoutId, List<StatisticalPatrolAreaData> mList) {
        super(context, layoutId, mList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, int position, StatisticalPatrolAreaData bean) {
        // Even positions get white and odd positions get color_F0FCFF.
        if (position % 2 == 0) {
            viewHolder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            viewHolder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);
        }

        viewHolder.setText(R.id.tv_area, bean.getAreaName());
        viewHolder.setText(R.id.tv_x_distance, StringUtil.mToKMUnitHundred(bean.getxDistance()));
        viewHolder.setText(R.id.tv_y_distance, StringUtil.mToKMUnitHundred(bean.getyDistance()));
        viewHolder.setText(R.id.tv_c_distance, StringUtil.mToKMUnitHundred(bean.getcDistance()));

        viewHolder.setText(R.id.tv_x_time, DateTimeUtil.getTimeStringToLong(bean.getxDuration()));
        viewHolder.setText(R.id.tv_y_time, DateTimeUtil.getTimeStringToLong(bean.getyDuration()));
        viewHolder.setText(R.id.tv_c_time, DateTimeUtil.getTimeStringToLong(bean.getcDuration()));

        //县道覆盖率
        int x = ContextCompat.getColor(context, bean.getxCoverRate() < 50 ? R.color.color_F2836E : R.color.colorPrimary);
        //乡道覆盖率
        int y = ContextCompat.getColor(context, bean.getyCoverRate() < 50 ? R.color.color_F2836E : R.color.colorPrimary);
        //村道覆盖
        int c = ContextCompat.getColor(context, bean.getcCoverRate() < 50 ? R.color.color_F2836E : R.color.colorPrimary);

        // A rate below 50 uses color_F2836E and 50 or above uses colorPrimary, so 49.9 and 50 fall
        // on different sides. The rate is cast to float before retainDecimalTwo and then "%" is
        // appended.
        viewHolder.setText(R.id.tv_x_cover, StringUtil.retainDecimalTwo((float) bean.getxCoverRate()) + "%", x);
        viewHolder.setText(R.id.tv_y_cover, StringUtil.retainDecimalTwo((float) bean.getyCoverRate()) + "%", y);
        viewHolder.setText(R.id.tv_c_cover, StringUtil.retainDecimalTwo((float) bean.getcCoverRate()) + "%", c);
    }
}
