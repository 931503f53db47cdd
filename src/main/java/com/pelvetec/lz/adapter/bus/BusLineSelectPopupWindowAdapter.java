/*
 * Lists candidate bus lines in a popup and marks one as selected. setSelect stores the chosen
 * index and rebinds the whole list through updateAll. convert then marks only the row whose
 * position equals that index.
 */
package com.pelvetec.lz.adapter.bus;

import android.content.Context;
import android.view.View;

import com.amap.api.services.route.RouteBusLineItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.bus.utils.BusUtils;

import java.util.List;

public class BusLineSelectPopupWindowAdapter extends BaseRecycleViewAdapter_T<RouteBusLineItem> {

    /**
     * Defaults to 0, so the first line is marked before any call to setSelect.
     */
    private int select = 0;

    public BusLineSelectPopupWindowAdapter(Context context, int layoutResId, List<RouteBusLineItem> data) {
        super(context, layoutResId, data);
    }

    public void setSelect(int position) {
        // Returns early when the index is unchanged, which avoids rebinding every row for nothing.
        if (select == position) return;

        select = position;

        updateAll(getData());
    }

    @Override
    protected void convert(BaseViewHolder hol, int position, RouteBusLineItem data) {
        // Both the background's selected state and the tick image follow the same comparison, so
        // exactly one row at most looks selected.
        hol.setViewBind(R.id.bg).setSelected(select == position);
        hol.setViewVisibility(R.id.iv_select, select == position ? View.VISIBLE : View.GONE);
        hol.setText(R.id.tv_name, BusUtils.getSimpleBusLineName(data.getBusLineName()));
        hol.setText(R.id.tv_station_num, BusUtils.getBusLineStationAndDuration(data));
    }


}
