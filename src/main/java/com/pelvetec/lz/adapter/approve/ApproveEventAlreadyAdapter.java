/*
 * Fills each road-event reply row with its creation time, event name, applicant, road, section
 * town and a unit taken from the fault file, and shows a status label only for flagged events.
 */
package com.pelvetec.lz.adapter.approve;

import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

/**
 * 类ApproveEventAlreadyAdapter的实现描述：描述: 道路事件批复列表适配器
 */
public class ApproveEventAlreadyAdapter extends BaseRecycleViewAdapter_T<EventApprove> {
    protected ApproveEventAlreadyAdapter() {
        super(null, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, EventApprove item) {
        // The time is shown to the second, in year-month-day hour:minute:second form.
        holder.setText(R.id.tv_time, DateTimeUtil.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_type, item.getEventName());
        holder.setText(R.id.tv_apply_user, item.getApplyUserName());
        holder.setText(R.id.tv_road, item.getRdPathName());
        holder.setText(R.id.tv_zhuanghao, StringUtil.getFaultFileUnit(item.getFaultFile()));
        holder.setText(R.id.tv_area, item.getRdSectionTown());
        // Only an event sign of exactly 1 shows the label; every other value sets it GONE, so a
        // recycled row does not keep a label from an earlier item.
        if (1 == item.getEventSign()) {
            holder.setViewVisibility(R.id.tv_status, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.tv_status, View.GONE);
        }
    }
}
