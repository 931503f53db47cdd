/*
 * Fills each row of a movement-track list from one track summary item. It copies the person's
 * name, the track name, the duration with distance, and the time into text views of the layout
 * given to the constructor.
 */
package com.pelvetec.lz.adapter.busLocate;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.busLocate.BusLocateTrackInfo;

import java.util.List;

/**
 * @description: 运动轨迹粗略统计的适配器
 */
public class TrackAdapter extends BaseRecycleViewAdapter_T<BusLocateTrackInfo> {

    public TrackAdapter(Context context, int layoutResId, List<BusLocateTrackInfo> items) {
        super(context, layoutResId, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BusLocateTrackInfo bean) {
        holder.setText(R.id.tv_name, bean.getName());//姓名
        holder.setText(R.id.tv_track, bean.getTrackName());//轨迹名称
        // Duration and distance share one view and are concatenated exactly as returned, with no
        // units or formatting added between the labels.
        holder.setText(R.id.tv_info, "时长：" + bean.getDuration() + " 距离：" + bean.getDistance());//时长和距离
        holder.setText(R.id.tv_time, bean.getTime());//时间
    }
}
