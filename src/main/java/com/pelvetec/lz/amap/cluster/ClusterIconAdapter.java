/*
 * RecyclerView adapter whose data are drawable resource ids. For each row, the base adapter's
 * convert hook sets the image of the view with id icon to that row's id.
 */
package com.pelvetec.lz.amap.cluster;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

public class ClusterIconAdapter extends BaseRecycleViewAdapter_T<Integer> {
    public ClusterIconAdapter(Context context, int layoutId, List<Integer> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, Integer bean) {
        holder.setImageResource(R.id.icon, bean);
    }
}
