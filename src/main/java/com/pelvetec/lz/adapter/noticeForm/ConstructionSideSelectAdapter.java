/*
 * Shows each ConstructionSideBean in the selection list as one row, writing only the bean's
 * display name into tv_name; convert fills that single view from the item at each position.
 */
package com.pelvetec.lz.adapter.noticeForm;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.noticeForm.ConstructionSideBean;

import java.util.List;

public class ConstructionSideSelectAdapter extends BaseRecycleViewAdapter_T<ConstructionSideBean> {
    public ConstructionSideSelectAdapter(Context context, int resource, List<ConstructionSideBean> data) {
        super(context, resource, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ConstructionSideBean item) {

        holder.setText(R.id.tv_name, item.getDisplayName());
    }
}
