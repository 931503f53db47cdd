/*
 * Lists AMap input tips as location suggestions, showing each tip's name and, only when one is
 * present, its address.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;

import com.amap.api.services.help.Tip;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

public class EventUploadLocateInputTipsAdapter extends BaseRecycleViewAdapter_T<Tip> {

    private String searchValue = "";
    private float itemWidth = 0;
    public EventUploadLocateInputTipsAdapter(Context context, int layoutId, List<Tip> data) {
        super(context, layoutId, data);
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, Tip bean) {
        if (bean == null) {
            return;
        }
        holder.setText(R.id.tv_locate_name, bean.getName());
        String address = bean.getAddress();
        // A null or empty address hides the line with GONE so it takes no space, which also resets
        // a recycled row that had an address.
        if (address != null && !"".equals(address)) {
            holder.setViewVisibility(R.id.tv_locate_adress, View.VISIBLE);
            holder.setText(R.id.tv_locate_adress, address);
        } else {
            holder.setViewVisibility(R.id.tv_locate_adress, View.GONE);
        }
    }

}
