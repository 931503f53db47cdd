/*
 * Binds one selectable sub-item row: a numbered name and a checkbox, both driven by the bean's
 * isCheck flag.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.curing.CuringProjectDetailBean;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * @Description: 日常巡查养护子问题
 */
public class DICuringProjectDetailSelectAdapter extends BaseRecycleViewAdapter_T<CuringProjectDetailBean> {

    public DICuringProjectDetailSelectAdapter(Context context, int layoutId, List<CuringProjectDetailBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CuringProjectDetailBean bean) {
        // Numeric addition runs before concatenation, so position 0 gives "1.Name"; checked rows
        // take colorPrimary, others textcolor_404040.
        holder.setText(R.id.tv_name, position + 1 + "." + bean.getName()).setTextColor(CommonUtils.getResColor(bean.isCheck() ? R.color.colorPrimary : R.color.textcolor_404040));
        holder.setCheckBox(R.id.checkbox, bean.isCheck());

    }

}
