/*
 * Shows each bus line as a row with its direction, its name and a nested horizontal list of stops
 * built by PassengerLinePointAdapter. Rows alternate between colorPrimary and color_FDB569 by
 * position, and the stop adapter receives that same position so the stops match their row. Tapping
 * iv_switch flips the bean's direction and calls update with the row position stored in the view
 * tag.
 */
package com.pelvetec.lz.adapter.passenger;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.passenger.BusLineInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class PassengerLineAdapter extends BaseRecycleViewAdapter_T<BusLineInfo> {

    public PassengerLineAdapter(Context context, int resource, List<BusLineInfo> data) {
        super(context, resource, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BusLineInfo bean) {
        // Even positions use the primary color and odd ones use color_FDB569. For example, rows 0
        // and 2 are primary and rows 1 and 3 are the alternate color.
        final boolean isPrimary = position == 0 || position % 2 == 0;
        holder.setText(R.id.tv_dir, bean.getDirStr());
        holder.setText(R.id.tv_line, bean.getName(), isPrimary ? CommonUtils.getResColor(R.color.colorPrimary) : CommonUtils.getResColor(R.color.color_FDB569));

        // Builds a new stop adapter on every bind, from the bean's current direction points and
        // this row's position.
        final PassengerLinePointAdapter linePointAdapter = new PassengerLinePointAdapter(context, R.layout.road_recycle_item_passenger_line_point, bean.getDirPoints(), position);
        holder.setRecycleView(R.id.rv_list, linePointAdapter);

        ((ImageView) holder.setViewBind(R.id.iv_icon_switch)).setImageTintList(ColorStateList.valueOf(isPrimary ? CommonUtils.getResColor(R.color.colorPrimary) : CommonUtils.getResColor(R.color.color_FDB569)));
        ((TextView) holder.setViewBind(R.id.tv_switch)).setTextColor(isPrimary ? CommonUtils.getResColor(R.color.colorPrimary) : CommonUtils.getResColor(R.color.color_FDB569));
        final ImageView ivSwitch = (ImageView) holder.setViewBind(R.id.iv_switch);
        // Stores the position on the view so that the click handler reads it from the tag.
        ivSwitch.setTag(position);
        ivSwitch.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Flips the direction on the bean first, then calls update with the tagged
                // position. The update call is skipped when the tag is null.
                bean.swidthDir();
                if (v.getTag() != null) {
                    update((Integer) v.getTag());
                }
            }
        }));

    }
}
