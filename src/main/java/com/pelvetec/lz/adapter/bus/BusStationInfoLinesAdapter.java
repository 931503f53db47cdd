/*
 * Binds one bus line per row: its shortened name, its total fare followed by the yuan string
 * resource, its run time, and its terminal station prefixed with "开往".
 */
package com.pelvetec.lz.adapter.bus;

import android.content.Context;

import com.amap.api.services.busline.BusLineItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.bus.utils.BusUtils;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

public class BusStationInfoLinesAdapter extends BaseRecycleViewAdapter_T<BusLineItem> {

    public BusStationInfoLinesAdapter(Context context, int layoutId, List<BusLineItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BusLineItem bean) {
        holder.setText(R.id.tv_line_name, BusUtils.getSimpleBusLineName(bean.getBusLineName()));
        // getTotalPrice() is concatenated as returned, with no formatting or rounding.
        holder.setText(R.id.tv_money, "票" + bean.getTotalPrice() + CommonUtils.getResString(R.string.yuan));
        holder.setText(R.id.tv_time, BusUtils.getBusLineRunTime(bean));
        holder.setText(R.id.tv_end_station, "开往 " + bean.getTerminalStation());
    }
}
