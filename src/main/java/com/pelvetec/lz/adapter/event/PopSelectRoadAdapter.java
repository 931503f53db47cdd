/*
 * Binds each PatrolRoad to a list row that shows its formatted start and end pile range and a
 * short road-surface label. Both texts use the primary color when the road's checkbox flag is set
 * and dark grey when it is not. The base adapter calls convert once for each row it binds.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * Description:路线适配器
 */
public class PopSelectRoadAdapter extends BaseRecycleViewAdapter_T<PatrolRoad> {
    public PopSelectRoadAdapter(Context context, int layout, List<PatrolRoad> List) {
        super(context, layout, List);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRoad bean) {
        holder.setText(R.id.tv_pile, MapUtils.pileFormat(bean.getStartPile()) + " - " + MapUtils.pileFormat(bean.getEndPile()))
                .setTextColor(bean.isCheckbox() ? CommonUtils.getResColor(R.color.colorPrimary) : CommonUtils.getResColor(R.color.textcolor_404040));
        // Four spaces are shown when surfaceType contains none of the three keywords. The checks
        // run in order, so a value containing both 沥青 and 水泥 shows 沥青.
        String type = "    ";
        if(bean.getSurfaceType().contains("沥青")) {
            type = "沥青";
        }else if(bean.getSurfaceType().contains("水泥")) {
            type = "水泥";
        }else if(bean.getSurfaceType().contains("砂石")) {
            type = "砂石";
        }
        holder.setText(R.id.tv_type, type)
                .setTextColor(bean.isCheckbox() ? CommonUtils.getResColor(R.color.colorPrimary) : CommonUtils.getResColor(R.color.textcolor_404040));
    }
}
