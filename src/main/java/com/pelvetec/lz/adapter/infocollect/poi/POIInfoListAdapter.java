/*
 * Binds POIInfo rows to a search-highlighted name, an address, a status string and a type icon
 * that POITypeUtil picks from the type code. The keyword is handed to SpannableStringUtils at bind
 * time. setSearchValue returns the adapter so calls can be chained, and rows bound afterwards use
 * the new keyword.
 */
package com.pelvetec.lz.adapter.infocollect.poi;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * Poi信息
 */

public class POIInfoListAdapter extends BaseRecycleViewAdapter_T<POIInfo> {
    /**
     * Starts empty and is passed unchanged to SpannableStringUtils for every row.
     */
    private String searchValue = "";

    public POIInfoListAdapter(Context context, int layoutId, List<POIInfo> data) {
        super(context, layoutId, data);
    }

    public POIInfoListAdapter setSearchValue(String searchValue) {
        this.searchValue = searchValue;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, POIInfo bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), searchValue, (TextView) holder.setViewBind(R.id.tv_title));
        holder.setText(R.id.tv_value, bean.getAddress());
        holder.setText(R.id.tv_status, bean.getStatusString());
        holder.setImageResource(R.id.iv_icon, POITypeUtil.getTypeIcon(bean.getTypeCode()));
    }
}
