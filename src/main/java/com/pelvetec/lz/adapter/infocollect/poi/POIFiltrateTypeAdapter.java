/*
 * Shows POIType entries as toggleable fixed-width chips, labeled through
 * POITypeUtil.getLanguageToName. Each chip's selected flag lives on its POIType bean, so selection
 * survives recycling and can be read back from the data list. A tap flips the bean's flag and
 * restyles the chip at once, without notifying the adapter: blue border and text when selected,
 * grey background and dark text when not.
 */
package com.pelvetec.lz.adapter.infocollect.poi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * desc   :POI筛选适配器
 */

public class POIFiltrateTypeAdapter extends BaseRecycleViewAdapter_T<POIType> {
    public POIFiltrateTypeAdapter(Context context, int layoutId, List<POIType> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, POIType bean) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;
        // The cell width is the shorter screen side divided by 3.3; for example, 720 px gives
        // (int)218.18 = 218 px.
        int screenWidth = CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y ? CommonUtils.getScreenMetrics().y : CommonUtils.getScreenMetrics().x;
        lp.width = (int) (screenWidth / 3.3);
        holder.itemView.setLayoutParams(lp);
        holder.setText(R.id.tv_adress, POITypeUtil.getLanguageToName(bean.getName()));

        // The styling at bind mirrors the click handler, so a recycled chip reflects its current
        // bean's flag.
        if (bean.isSelect()) {
            holder.setViewBind(R.id.tv_adress).setBackgroundResource(R.drawable.round_bg_white_border_blue);
            holder.setTextColor(R.id.tv_adress, ContextCompat.getColor(context, R.color.color_00B4FF));
        } else {
            holder.setViewBind(R.id.tv_adress).setBackgroundResource(R.drawable.round_bg_eeeeee);
            holder.setTextColor(R.id.tv_adress, ContextCompat.getColor(context, R.color.textcolor_404040));
        }

        holder.setViewBind(R.id.tv_adress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's bean and holder, and it is replaced on every
                // bind, so a tap always toggles the bean the chip currently shows.
                bean.setSelect(!bean.isSelect());
                if (bean.isSelect()) {
                    holder.setViewBind(R.id.tv_adress).setBackgroundResource(R.drawable.round_bg_white_border_blue);
                    holder.setTextColor(R.id.tv_adress, ContextCompat.getColor(context, R.color.color_00B4FF));
                } else {
                    holder.setViewBind(R.id.tv_adress).setBackgroundResource(R.drawable.round_bg_eeeeee);
                    holder.setTextColor(R.id.tv_adress, ContextCompat.getColor(context, R.color.textcolor_404040));
                }
            }
        });
    }
}
