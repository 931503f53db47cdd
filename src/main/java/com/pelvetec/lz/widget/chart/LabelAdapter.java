/*
 * Binds LabelInfo items to list rows showing a colored dot, the title followed by a full-width
 * colon, and the value.
 */
package com.pelvetec.lz.widget.chart;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 图表标识适配器
 */

public class LabelAdapter extends BaseRecycleViewAdapter_T<LabelInfo> {

    public LabelAdapter(Context context, int layoutId, List<LabelInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, LabelInfo bean) {
        // The item's color is used twice, for the dot background and for the value text, so the
        // two always match.
        holder.setViewBind(R.id.iv_point).setBackgroundColor(bean.getColor());
        holder.setText(R.id.tv_title, bean.getTitle() + "：");
        holder.setText(R.id.tv_value, bean.getValue()).setTextColor(bean.getColor());
    }
}
