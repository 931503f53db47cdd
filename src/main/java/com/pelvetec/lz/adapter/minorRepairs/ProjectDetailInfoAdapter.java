/*
 * Shows one statistics row per time period with its date label, distance and workday count.
 * Missing values are shown as a placeholder instead of an empty cell.
 */
package com.pelvetec.lz.adapter.minorRepairs;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.minorRepairs.StatisDetaiFormTime;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class ProjectDetailInfoAdapter extends BaseRecycleViewAdapter_T<StatisDetaiFormTime> {
    public ProjectDetailInfoAdapter(Context context, int layoutId, List<StatisDetaiFormTime> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StatisDetaiFormTime bean) {

        holder.setText(R.id.tv_name, StringUtil.strEmptyBackLine(bean.getDateTime()));
        holder.setText(R.id.tv_dis, StringUtil.strEmptyBackLine(bean.getDistance()));
        // A null workday count becomes "-", so that row shows a dash rather than the text "null".
        holder.setText(R.id.tv_day, bean.getWorkdays() == null ? "-" : bean.getWorkdays().toString());

    }
}
