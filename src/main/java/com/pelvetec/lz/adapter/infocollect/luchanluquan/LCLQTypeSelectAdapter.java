/*
 * Binds POIType entries as fixed-width cells showing the type name, each sized to the shorter
 * screen side divided by 3.3, so the cell width does not change with orientation.
 */
package com.pelvetec.lz.adapter.infocollect.luchanluquan;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

public class LCLQTypeSelectAdapter extends BaseRecycleViewAdapter_T<POIType> {
    public LCLQTypeSelectAdapter(Context context, int layoutId, List<POIType> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, POIType bean) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;
        // For example, a 1080x2340 screen gives 1080, and the width becomes (int)(1080 / 3.3) =
        // 327 px.
        int screenWidth = CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y ? CommonUtils.getScreenMetrics().y : CommonUtils.getScreenMetrics().x;
        lp.width = (int) (screenWidth / 3.3);
        holder.itemView.setLayoutParams(lp);
        holder.setText(R.id.tv_adress, bean.getName());
    }
}
