/*
 * Binds a list of UsageReportBean items to rows of the layout passed to the constructor, each row
 * pairing the bean's title with its value text; the layout id and list go straight to the base
 * adapter.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.active.UsageReportBean;

import java.util.List;

/**
 * <pre>
 *     desc  : 使用情况详情列表适配器
 * </pre>
 */
public class UsageReportChildAdapter extends BaseRecycleViewAdapter_T<UsageReportBean> {
    public UsageReportChildAdapter(Context context, int layoutId, List<UsageReportBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, UsageReportBean bean) {
        holder.setText(R.id.tv_name,bean.getTitle());
        holder.setText(R.id.tv_value,bean.getValueStr());
    }

}
