/*
 * Binds keyword search results that are either a bus station or a bus line. The name is drawn with
 * the current searchValue highlighted through SpannableStringUtils. A station row then lists the
 * shortened names of the lines that stop there, and a line row shows its origin and terminal
 * stations.
 */
package com.pelvetec.lz.adapter.bus;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.bus.model.BusStationOrLineSearchBean;
import com.pelvetec.lz.amap.bus.utils.BusUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * 搜索关键词结果
 */
public class BusStationOrLineAdapter extends BaseRecycleViewAdapter_T<BusStationOrLineSearchBean> {

    private String searchValue = "";

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * Callers get "" rather than null when null was set.
     */
    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }

    public BusStationOrLineAdapter(Context context, int layoutId, List<BusStationOrLineSearchBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BusStationOrLineSearchBean bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        //公交站
        if (bean.getBusStationItem() != null) {
            holder.setImageResource(R.id.iv_type, R.mipmap.icon_bus_station);

            BusStationItem busStationItem = bean.getBusStationItem();
            StringBuffer linesName = new StringBuffer();
            for (BusLineItem busLineItem : busStationItem.getBusLineItems()) {
                // A separator goes only before the second and later names; for example, A then B
                // gives "A、B".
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
