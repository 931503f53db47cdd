/*
 * Fills each event-task row with its creation time, event name, a dispatched-by line built from
 * the applicant name, and the perstion value.
 */
package com.pelvetec.lz.adapter.approve;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.utils.DateTimeUtil;

/**
 * 类ApproveTaskAdapter的实现描述：描述: 事件处理任务列表的适配器
 *
 */

public class ApproveTaskAdapter extends BaseRecycleViewAdapter_T<EventApprove> {
    protected ApproveTaskAdapter() {
        super(null, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, EventApprove item) {
        holder.setText(R.id.tv_time, DateTimeUtil.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_adress, item.getEventName());
        // The applicant name is placed before the fixed 派发的事件 suffix to form the type line.
        holder.setText(R.id.tv_type, item.getApplyUserName() + "派发的事件");
        holder.setText(R.id.tv_road, item.getPerstion());
    }
}
