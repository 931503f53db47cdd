/*
 * Shows each bus station of a route as a row holding only the station name.
 */
package com.pelvetec.lz.adapter.bus;

import android.content.Context;

import com.amap.api.services.busline.BusStationItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

public class BusRouterStationListAdapter extends BaseRecycleViewAdapter_T<BusStationItem> {

    public BusRouterStationListAdapter(Context context, int layoutResId, List<BusStationItem> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder hol, int position, BusStationItem data) {
        // The name comes straight from the SDK item, with no formatting.
        hol.setText(R.id.tv_station_name, data.getBusStationName());
    }


}
