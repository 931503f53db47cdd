/*
 * Binds insurance report records: the creation time in a short-year pattern, the event name, the
 * road section, the path name followed by the fault-file unit text, and the position text. A
 * status badge is chosen from the event state code. Its background, text colour and label are set
 * together through updateText.
 */
package com.pelvetec.lz.adapter.insurance;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

/**
 * 我的保险报案列表适配器
 */

public class MyInsuranceRecordAdapter extends BaseRecycleViewAdapter_T<EventApprove> {


    public MyInsuranceRecordAdapter(Context context, int layoutId, List<EventApprove> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, EventApprove bean) {
        holder.setText(R.id.tv_time, CommonUtils.getResString(R.string.time) + " " + DateTimeUtil.longToString(bean.getCreateTime(), "yy-MM-dd HH:mm") + "");
        holder.setText(R.id.tv_type, bean.getEventName());
        holder.setText(R.id.tv_road, bean.getRdSectionTown());
        // The unit text comes from StringUtil.getFaultFileUnit applied to the raw fault-file
        // value, placed after three spaces.
        holder.setText(R.id.tv_roadname, bean.getRdPathName() + "   " + StringUtil.getFaultFileUnit(bean.getFaultFile()));
        holder.setText(R.id.tv_adress, bean.getPerstion());

        // States 1 and 4 (rejected, unprocessed) use the red border and colour, while 2, 3 and 5
        // (approval, processing, archived) use blue. Any other code leaves tv_state as it was,
        // which on a reused holder is the previous row's badge.
        switch (bean.getEventState()) {
            case 1:
                holder.updateText(R.id.tv_state, R.drawable.text_bg_round_border_redff3434, R
                        .color.color_FF3434, CommonUtils.getResString(R.string.rejected));
                break;
            case 2:
                holder.updateText(R.id.tv_state, R.drawable.text_bg_round_border_blue, R
                        .color.color_40B3FD, CommonUtils.getResString(R.string.approval));
                break;
            case 3:
                holder.updateText(R.id.tv_state, R.drawable.text_bg_round_border_blue, R
                        .color.color_40B3FD, CommonUtils.getResString(R.string.processing));
                break;
            case 4:
                holder.updateText(R.id.tv_state, R.drawable.text_bg_round_border_redff3434, R
                        .color.color_FF3434, CommonUtils.getResString(R.string.unprocessed));
                break;
            case 5:
                holder.updateText(R.id.tv_state, R.drawable.text_bg_round_border_blue, R
                        .color.color_40B3FD, CommonUtils.getResString(R.string.already_archived));
                break;

        }

    }
}
