/*
 * Fills one table row per BridgeOrTunnelAreaInfo with area name, distance and count, alternating
 * the row background by position.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.BridgeOrTunnelAreaInfo;

import java.util.List;

public class BridgeOrTunnelAreaInfoAdapter extends BaseRecycleViewAdapter_T<BridgeOrTunnelAreaInfo> {
    public BridgeOrTunnelAreaInfoAdapter(Context context, int resourceId, List<BridgeOrTunnelAreaInfo> mList) {
        super(context, resourceId, mList);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BridgeOrTunnelAreaInfo bean) {
        // Even positions get white and odd positions get color_F0FCFF, so position 0 is white and
        // 1 is tinted.
        if (position % 2 == 0) {
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            holder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);

        }

        // The three values are handed to setText as the bean returns them, with no conversion
        // here.
        holder.setText(R.id.tv_area_name, bean.getAreaName());
        holder.setText(R.id.tv_distance, bean.getDistance());
        holder.setText(R.id.tv_number, bean.getCount());
    }
}
