/*
 * Lists AMap point-of-interest search results, showing each item's title and, when present, its
 * snippet as an address line.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 展示PoiItem列表
 */

public class LocatePoiItemAdapter extends BaseRecycleViewAdapter_T<PoiItem> {

    public LocatePoiItemAdapter(Context context, int layoutId, List<PoiItem> data) {
        super(context, layoutId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, int position, PoiItem bean) {
        // A null item returns early, so a recycled row keeps the text it had before.
        if (bean == null) {
            return;
        }

        holder.setText(R.id.tv_locate_name, bean.getTitle());
        String address = bean.getSnippet();
        // A null or empty snippet hides the address view. The other branch must set it VISIBLE
        // again, because a recycled row may have been hidden.
        if (address == null || "".equals(address)) {
            holder.setViewVisibility(R.id.tv_locate_adress, View.GONE);

        } else {
            holder.setViewVisibility(R.id.tv_locate_adress, View.VISIBLE);
            holder.setText(R.id.tv_locate_adress, address);
        }
    }
}
