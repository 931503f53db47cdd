/*
 * Fills one row per StatisticalPatrolAreaData with the area name, the x, y and c distances, and a
 * total patrol duration, alternating the background by position. An extra sz distance column is
 * filled only when the bound layout has a tv_szdl view.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.StatisticalPatrolAreaData;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class StatisticalPatrolListAdapter extends BaseRecycleViewAdapter_T<StatisticalPatrolAreaData> {

    public StatisticalPatrolListAdapter(Context context, int resourceId, List<StatisticalPatrolAreaData> mList) {
        super(context, resourceId, mList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, int position, StatisticalPatrolAreaData bean) {
        if (position % 2 == 0) {
            viewHolder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            viewHolder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);
        }

        viewHolder.setText(R.id.tv_area, bean.getAreaName());
        viewHolder.setText(R.id.tv_xiandao, StringUtil.mToKMUnitHundred(bean.getxDistance()));
        viewHolder.setText(R.id.tv_xiangdao, StringUtil.mToKMUnitHundred(bean.getyDistance()));
        viewHolder.setText(R.id.tv_cundao, StringUtil.mToKMUnitHundred(bean.getcDistance()));

        // Only the total duration from gettDuration is shown here; the per-group durations are
        // not.
        viewHolder.setText(R.id.tv_patrol_time, DateTimeUtil.getTimeStringToLong(bean.gettDuration()));

        // The null check lets this adapter bind layouts that lack tv_szdl; in those layouts the sz
        // distance is simply not set.
        if (viewHolder.setViewBind(R.id.tv_szdl) != null) {
            viewHolder.setText(R.id.tv_szdl, StringUtil.mToKMUnitHundred(bean.getSzDistance()));
        }
    }
}
