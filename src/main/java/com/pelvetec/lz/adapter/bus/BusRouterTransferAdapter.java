/*
 * Binds transfer entries as strings. A non-empty string shows as the route name. An empty string
 * shows as the centre image instead.
 */
package com.pelvetec.lz.adapter.bus;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

public class BusRouterTransferAdapter extends BaseRecycleViewAdapter_T<String> {

    public BusRouterTransferAdapter(Context context, int layoutResId, List<String> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder hol, int position, String data) {
        // The empty string is the marker for an image row. Both branches set both views, so
        // recycled rows stay consistent.
        if (!data.isEmpty()){
            hol.setText(R.id.tv_route_name, data);
            hol.setViewVisibility(R.id.tv_route_name, View.VISIBLE);
            hol.setViewVisibility(R.id.iv_center, View.GONE);
        }else {
            // INVISIBLE rather than GONE keeps the text's space, so the row size does not change.
            hol.setViewVisibility(R.id.tv_route_name, View.INVISIBLE);
            hol.setViewVisibility(R.id.iv_center, View.VISIBLE);
        }

    }
}
