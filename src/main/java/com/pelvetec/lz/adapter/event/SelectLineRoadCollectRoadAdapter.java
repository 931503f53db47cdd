/*
 * Binds each CollectRoadBean in a collected line's child list to a nested row with its road name
 * and code. SelectLineRoadCollectAdapter creates one per bound line and attaches the click
 * listener that reports the tapped road.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;

import java.util.List;

/**
 * Description:路线适配器
 */
public class SelectLineRoadCollectRoadAdapter extends BaseRecycleViewAdapter_T<CollectRoadBean> {
    public SelectLineRoadCollectRoadAdapter(Context context, int layout, List<CollectRoadBean> List) {
        super(context, layout, List);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final CollectRoadBean bean) {
        holder.setText(R.id.tv_name, bean.getRoadName());
        holder.setText(R.id.tv_code, bean.getCode());
    }
}
