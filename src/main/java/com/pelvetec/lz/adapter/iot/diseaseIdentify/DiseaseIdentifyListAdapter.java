/*
 * Binds disease identification records to rows, showing creation time, area name and address as
 * plain text.
 */
package com.pelvetec.lz.adapter.iot.diseaseIdentify;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.iot.diseaseIdentify.DiseaseIdentifyInfo;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

public class DiseaseIdentifyListAdapter extends BaseRecycleViewAdapter_T<DiseaseIdentifyInfo> {

    public DiseaseIdentifyListAdapter(Context context, int layoutId, List<DiseaseIdentifyInfo> list) {
        super(context, layoutId, list);
    }

    /**
     * No click listeners or search highlighting are attached here, so rows are display-only within
     * this adapter.
     */
    @Override
    protected void convert(BaseViewHolder holder, final int position, final DiseaseIdentifyInfo bean) {
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime()));
        holder.setText(R.id.tv_area, bean.getAreaName());
        holder.setText(R.id.tv_adress, bean.getAddress());
    }
}
