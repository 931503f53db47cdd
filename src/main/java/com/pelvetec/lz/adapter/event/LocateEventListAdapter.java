/*
 * Shows saved event upload records, one row each, with the event code, the position range followed
 * by the fault file, and the formatted save time.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.incident.EventUploadRequest;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

/**
 * 定位上报上报列表
 */

public class LocateEventListAdapter extends BaseRecycleViewAdapter_T<EventUploadRequest> {
    private String searchValue = "";

    public LocateEventListAdapter(Context context, int layoutId, List<EventUploadRequest> data) {
        super(context, layoutId, data);
    }


    @Override
    protected void convert(final BaseViewHolder holder, int position, final EventUploadRequest bean) {
        holder.setText(R.id.tv_name, bean.getEventCode());
        // Joins start and end with a dash and appends the fault file with no separator. For
        // example, "K1", "K2" and "a.jpg" give "K1-K2a.jpg". Null parts print as "null" under Java
        // string concatenation.
        holder.setText(R.id.tv_value, bean.getStartPosition() + "-" + bean.getEndPosition() + bean.getFaultFile());
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getSaveTime()));

    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
