/*
 * Lists reporters as numbered, checkable rows; tapping a row flips its check flag in the data and
 * refreshes that row. The selection lives only in each ReporterInfo's check flag, so callers read
 * the chosen reporters back from the data list.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class StationSelectAdapter extends BaseRecycleViewAdapter_T<ReporterInfo> {
    public StationSelectAdapter(Context context, int layoutId, List<ReporterInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ReporterInfo bean) {

        // Numbering is one-based, so position 0 shows "1." before the name. Checked rows use the
        // primary color and unchecked rows use the grey text color.
        holder.setText(R.id.tv_name, (position + 1) + "." + bean.getDisplayName()).setTextColor(CommonUtils.getResColor(bean.isCheck() ? R.color.colorPrimary : R.color.textcolor_404040));
        holder.setCheckBox(R.id.checkbox, bean.isCheck());

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The row index comes from the tag set at bind time. The check flag is toggled on
                // the item in getData(), and then update is called with that same index.
                int index = (int) v.getTag();
                ReporterInfo ReporterInfo = getData().get(index);
                ReporterInfo.setCheck(!ReporterInfo.isCheck());
                update(index);
            }
        }));
    }
}
