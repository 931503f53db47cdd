/*
 * Fills one row per StatisticsOneModel.DataBean.ListBean with the event name and its count, the
 * count turned into a string by appending "". It sets no background, unlike the sibling statistics
 * adapters.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.netserver.model.StatisticsOneModel;

import java.util.List;

public class StatisticalZGYEventDataAdapter extends BaseRecycleViewAdapter_T<StatisticsOneModel.DataBean.ListBean> {
    public StatisticalZGYEventDataAdapter(Context context, int id, List<StatisticsOneModel.DataBean.ListBean> mList) {
        super(context, id, mList);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StatisticsOneModel.DataBean.ListBean bean) {
        holder.setText(R.id.tv_name, bean.getEventName());
        holder.setText(R.id.tv_number, bean.getEventCount()+"");
    }
}
