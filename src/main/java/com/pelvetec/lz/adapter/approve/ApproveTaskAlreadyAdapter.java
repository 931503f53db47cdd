/*
 * Fills each completed-task row from a VacBean with its apply time, event name, a dispatched-by
 * line and the perstion value, and hides the status view.
 */
package com.pelvetec.lz.adapter.approve;

import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.VacBean;
import com.pelvetec.lz.utils.DateTimeUtil;

/**
 * 类ApproveTaskAlreadyAdapter的实现描述：描述: 事件处理任务已办列表适配器
 */
public class ApproveTaskAlreadyAdapter extends BaseRecycleViewAdapter_T<VacBean> {
    protected ApproveTaskAlreadyAdapter() {
        super(null, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, VacBean item) {
        // A null item returns early and leaves the recycled row's views as they were, the status
        // view included.
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_time, DateTimeUtil.formatDate(item.getApplyTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_adress, item.getEventName());
        holder.setText(R.id.tv_type, item.getApplyUser() + "派发的事件");
        holder.setText(R.id.tv_road, item.getPerstion());
        // The status view is hidden for every non-null item, unlike the event reply list, which
        // shows it for flagged events.
        holder.setViewBind(R.id.tv_status).setVisibility(View.GONE);
    }
}
