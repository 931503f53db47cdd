/*
 * Binds saved search-history entries for a bus station or a bus line, with the name as plain text
 * and no highlighting. A station row lists the shortened names of its lines joined by "、", and a
 * line row shows its origin and terminal stations joined by "-".
 */
package com.pelvetec.lz.adapter.bus;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.bus.model.BusStationOrLineSearchBean;
import com.pelvetec.lz.amap.bus.utils.BusUtils;

import java.util.List;

/**
 * 公交站或线路搜索历史
 */
public class BusStationOrLineHistoyeAdapter extends BaseRecycleViewAdapter_T<BusStationOrLineSearchBean> {

    private String searchValue = "";

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public BusStationOrLineHistoyeAdapter(Context context, int layoutId, List<BusStationOrLineSearchBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BusStationOrLineSearchBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        //公交站
        if (bean.getBusStationItem() != null) {
            holder.setImageResource(R.id.iv_type, R.mipmap.icon_bus_station);

            BusStationItem busStationItem = bean.getBusStationItem();
            StringBuffer linesName = new StringBuffer();
            for (BusLineItem busLineItem : busStationItem.getBusLineItems()) {
                // Appending the separator only when the buffer is non-empty keeps it off the
                // front, so lines A, B and C give "A、B、C".
                if (!TextUtils.isEmpty(linesName.toString())) {
                    linesName.append("、");
                }

                linesName.append(BusUtils.getSimpleBusLineName(busLineItem.getBusLineName()));
            }
            holder.setText(R.id.tv_desc, linesName.toString());
        } else if (bean.getBusLineItem() != null) {     //公交路线
            holder.setImageResource(R.id.iv_type, R.mipmap.icon_bus_line);

            BusLineItem busLineItem = bean.getBusLineItem();
            holder.setText(R.id.tv_desc, busLineItem.getOriginatingStation() + "-" + busLineItem.getTerminalStation());
        }
    }
}
