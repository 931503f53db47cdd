/*
 * Binds one numbered row per ReporterInfo, with its colour and checkbox both following the
 * reporter's checked flag.
 */
package com.pelvetec.lz.adapter.dailyInspect.event;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * 上报人列表
 */

public class EventReporterSelectChildAdapter extends BaseRecycleViewAdapter_T<ReporterInfo> {

    public EventReporterSelectChildAdapter(Context context, int resourceId, List<ReporterInfo> list) {
        super(context, resourceId, list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, final ReporterInfo bean) {
        // Numbering starts at 1. A checked reporter is drawn in the primary colour and any other
        // in the standard text colour.
        holder.setText(R.id.tv_name, (position+1) + "." + bean.getDisplayName()).setTextColor(CommonUtils.getResColor(bean.isCheck() ? R.color.colorPrimary : R.color.textcolor_404040));
        holder.setCheckBox(R.id.checkbox, bean.isCheck());
    }
}
