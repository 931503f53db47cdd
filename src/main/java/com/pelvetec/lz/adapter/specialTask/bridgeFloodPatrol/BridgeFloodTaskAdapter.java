/*
 * Binds bridge flood tasks into plain list rows showing only the task name and the give time, each
 * passed through StringUtil.strEmptyBackLine; no click handling or highlighting is attached.
 */
package com.pelvetec.lz.adapter.specialTask.bridgeFloodPatrol;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class BridgeFloodTaskAdapter extends BaseRecycleViewAdapter_T<BridgeFloodTask> {

    public BridgeFloodTaskAdapter(Context context, int layoutId, List<BridgeFloodTask> list) {
        super(context, layoutId, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, final int position, final BridgeFloodTask bean) {
        holder.setText(R.id.tv_title, StringUtil.strEmptyBackLine(bean.getTaskName()));
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getGiveTime()));
    }
}
