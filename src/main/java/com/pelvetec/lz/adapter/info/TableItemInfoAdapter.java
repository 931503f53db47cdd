/*
 * Binds each TableItemInfo row in a recycler list to a title text and a value text, and sets the
 * value's text color through CommonUtils.getResColor only when the item carries a value color.
 */
package com.pelvetec.lz.adapter.info;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.info.TableItemInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * Table Info 适配器
 *
 */

public class TableItemInfoAdapter extends BaseRecycleViewAdapter_T<TableItemInfo> {

    public TableItemInfoAdapter(Context context, int layoutId, List<TableItemInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, TableItemInfo bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        // The text color is only touched when a value color is given; otherwise only the value
        // text is replaced.
        if (bean.getValueColor() != null) {
            holder.setText(R.id.tv_value, bean.getValue())
                    .setTextColor(CommonUtils.getResColor(bean.getValueColor()));
        } else {
            holder.setText(R.id.tv_value, bean.getValue());
        }
    }
}
