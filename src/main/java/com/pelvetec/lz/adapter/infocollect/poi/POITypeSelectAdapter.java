/*
 * Shows POIType entries as fixed-width cells, each a name with the type's icon drawn to its left.
 * Cells are sized, like the other type grids, to the shorter screen side divided by 3.3.
 */
package com.pelvetec.lz.adapter.infocollect.poi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * POI 类型选择适配器
 */

public class POITypeSelectAdapter extends BaseRecycleViewAdapter_T<POIType> {
    public POITypeSelectAdapter(Context context, int layoutId, List<POIType> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, POIType bean) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;
        int screenWidth = CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y ? CommonUtils.getScreenMetrics().y : CommonUtils.getScreenMetrics().x;
        lp.width = (int) (screenWidth / 3.3);
        holder.itemView.setLayoutParams(lp);
        TextView tvType = holder.setText(R.id.tv_adress, bean.getName());
        // The icon is looked up by the type code, while the label uses the name.
        Drawable drawable = context.getResources().getDrawable(POITypeUtil.getTypeIcon(bean.getCode()));
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws the drawable at
        // bounds already set, so they are set first. The left edge is px2dip(context, 8), the top
        // is 0, and the right and bottom are the qb_px_30 dimension.
        drawable.setBounds(CommonUtils.px2dip(context, 8), 0, (int) CommonUtils.getResDimen(context, R.dimen.qb_px_30),
                (int) CommonUtils.getResDimen(context, R.dimen.qb_px_30));
        tvType.setCompoundDrawables(drawable, null, null, null);
    }
}
