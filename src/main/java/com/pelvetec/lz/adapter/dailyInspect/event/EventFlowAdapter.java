/*
 * Binds one row per EventFlowInfo in an event's hand-off history, showing sender, receiver or a
 * separator, status and time.
 */
package com.pelvetec.lz.adapter.dailyInspect.event;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.event.EventFlowInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * 事件流转列表
 */

public class EventFlowAdapter extends BaseRecycleViewAdapter_T<EventFlowInfo> {

    public EventFlowAdapter(Context context, int resourceId, List<EventFlowInfo> list) {
        super(context, resourceId, list);

    }

    @Override
    protected void convert(BaseViewHolder holder, final int positon, final EventFlowInfo bean) {

        // The sender is always shown in the primary colour, whichever branch follows.
        holder.setText(R.id.tv_name, bean.getFromUserId()).setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
        // Rows whose file status contains 已解决 show a "|" separator instead of a receiver, the
        // status text from resources, and the detail block. The detail joins emergency, suggestion
        // and opinion on three lines.
        if (bean.getFileStatus().contains("已解决")) {
            holder.setText(R.id.tv_to_name,"|");

            holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.event_no_solved));
            holder.setViewVisibility(R.id.tv_detail, View.VISIBLE);
            holder.setText(R.id.tv_detail_value, bean.getEmergency() + "\n" + bean.getSuggest() + "\n" + bean.getOpinion()).setVisibility(View.VISIBLE);
        } else {

            // Both detail views are hidden explicitly so a reused row that showed details does not
            // keep them.
            holder.setText(R.id.tv_to_name, bean.getToUserId());
            holder.setText(R.id.tv_status, bean.getHandleStatus());
            holder.setViewVisibility(R.id.tv_detail, View.GONE);
            holder.setViewVisibility(R.id.tv_detail_value, View.GONE);
        }

        holder.setText(R.id.tv_time, bean.getCreateTime());
    }
}
