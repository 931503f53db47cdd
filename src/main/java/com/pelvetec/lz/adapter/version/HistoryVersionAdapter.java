/*
 * Binds one release record per row: the update date goes through DateTimeUtil.getTime, the version
 * name gets a "v" prefix, and the remark fills its own text view.
 */
package com.pelvetec.lz.adapter.version;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.xml.update.CheckUpdate;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

public class HistoryVersionAdapter extends BaseRecycleViewAdapter_T<CheckUpdate> {
    public HistoryVersionAdapter(Context context, int layoutID, List<CheckUpdate> data) {
        super(context, layoutID, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CheckUpdate bean) {
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getUpdateDate()));
        holder.setText(R.id.tv_version_name, "v" + bean.getVersionName());
        // Each '#' in the remark becomes a line break, so a remark such as "Fix A#Fix B" shows as
        // two lines.
        holder.setText(R.id.tv_remark, bean.getRemark().replace("#", "\n"));
    }
}
