/*
 * Binds each approval list row by sizing it to one fifth of the screen height and showing the
 * item's name and count.
 */
package com.pelvetec.lz.adapter.approve;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.Approve;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * 描述: 审批列表的适配器
 */

public class ApproveAdapter extends BaseRecycleViewAdapter_T<Approve> {
    protected ApproveAdapter() {
        super(null, null);
    }


    @Override
    protected void convert(BaseViewHolder holder, int position, Approve item) {
        // 每一项高度为屏幕高度的五分之一
        RecyclerView.LayoutParams LayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Integer division sets the row height, so on a 1920-pixel-tall screen each row is 384
        // pixels; the layout params of the recycled view are changed in place.
        LayoutParams.height = CommonUtils.getScreenSize().y / 5;

        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_num, item.getNum() + "");
    }
}
