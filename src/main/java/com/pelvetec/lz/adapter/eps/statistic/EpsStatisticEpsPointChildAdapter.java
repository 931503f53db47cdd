/*
 * Binds one child-area row of the point statistics, showing its area name and point count; it sets
 * no listeners itself.
 */
package com.pelvetec.lz.adapter.eps.statistic;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.eps.statistic.EpsStatisticBean;

import java.util.List;

public class EpsStatisticEpsPointChildAdapter extends BaseRecycleViewAdapter_T<EpsStatisticBean> {

    public EpsStatisticEpsPointChildAdapter(Context context, int layoutResId, List<EpsStatisticBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final EpsStatisticBean bean) {
        holder.setText(R.id.tv_area_name, bean.getAreaNameStr());
        // The count is turned into text by concatenation, so 12 shows as "12".
        holder.setText(R.id.tv_num, bean.getPointCount() + "");
    }
}
