/*
 * Shows each logistic progress entry as a row of date, time and value text, in list order.
 */
package com.pelvetec.lz.adapter.logistic;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.logistic.SDProgressInfo;

import java.util.List;

public class LogisticProgressInfoAdapter extends BaseRecycleViewAdapter_T<SDProgressInfo> {

    public LogisticProgressInfoAdapter(Context context, int layoutId, List<SDProgressInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SDProgressInfo bean) {
        // The date column is filled from getData(), which comes from the model's own getter.
        holder.setText(R.id.tv_date, bean.getData());
        holder.setText(R.id.tv_time, bean.getTime());
        holder.setText(R.id.tv_value, bean.getValue());
    }
}
