/*
 * Binds per-area event block statistics to table rows: area name, block count, and the resolved
 * figure with a percent sign. Row backgrounds alternate by position.
 */
package com.pelvetec.lz.adapter.eps.statistic;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.eps.statistic.EvenRegionParamSBean;

import java.util.List;

public class EpsStatisticBlockPointAdapter extends BaseRecycleViewAdapter_T<EvenRegionParamSBean> {

    public EpsStatisticBlockPointAdapter(Context context, int layoutResId, List<EvenRegionParamSBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final EvenRegionParamSBean bean) {
        // Even positions are white and odd ones color_F0FCFF, so rows 0, 1 and 2 come out white,
        // tinted, white.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F0FCFF));
        }

        holder.setText(R.id.tv_area_name, bean.getAreaidName());
        holder.setText(R.id.tv_count, bean.getEventBlockCount() + "");
        // The resolved value is printed as given with "%" appended; no percentage is computed
        // here.
        holder.setText(R.id.tv_solve_count, bean.getResolvedBlockCount() + "%");
    }
}
