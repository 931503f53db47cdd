/*
 * Shows a numbered list of area names, one DiseaseStatisticsAreaBean per row, with no other fields
 * bound.
 */
package com.pelvetec.lz.adapter.statistical.disease;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsAreaBean;

import java.util.List;

/**
 * <pre>
 *     desc  : 各地区病害统计适配器
 * </pre>
 */
public class DiseaseStatisticsAreaAdapter extends BaseRecycleViewAdapter_T<DiseaseStatisticsAreaBean> {
    public DiseaseStatisticsAreaAdapter(Context context, int layoutId, List<DiseaseStatisticsAreaBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, DiseaseStatisticsAreaBean bean) {
        // The leading unary plus has no effect, and the number is one-based, so position 0 shows 1
        // and position 4 shows 5.
        holder.setText(R.id.tv_number, +(position + 1) + "");
        holder.setText(R.id.tv_name, bean.getAreaName());
    }

}
