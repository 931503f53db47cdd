/*
 * Binds vehicles to list rows, showing the vehicle name and, from the first entry of its dl list
 * only, a device id, type name and status name. The name and device id are highlighted against the
 * adapter's search text. Rows forward video-button and whole-row clicks to one registered
 * OnItemClickListener, along with the row's position and bean. Both clicks are wrapped in
 * NoDoubleClickLisetener.
 */
package com.pelvetec.lz.adapter.iot.drivingRecord;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.iot.drivingRecord.VehiclesBean;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * File: DrivingRecordListAdapter.java
 */
public class DrivingRecordListAdapter extends BaseRecycleViewAdapter_T<VehiclesBean> {

    private String searchValue = "";//查询关键字 用于处理查询关键字

    public DrivingRecordListAdapter(Context context, int layoutId, List<VehiclesBean> list) {
        super(context, layoutId, list);
    }

    /**
     * Optional; each click handler checks for null, so clicks before registration are ignored.
     */
    private OnItemClickListener onClickListener;

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final VehiclesBean bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getNm(), searchValue, (TextView) holder.setViewBind(R.id.tv_car_nm));
        // A vehicle with no dl entries shows only its name. The device fields are cleared, the
        // video button is hidden and both click listeners are removed for it.
        if (bean.getDl().isEmpty()) {
            holder.setText(R.id.tv_device_nm, "");
            holder.setText(R.id.tv_device_type, "");
            holder.setText(R.id.tv_status, "");
            View emptyVedio = holder.setViewBind(R.id.tv_vedio);
            emptyVedio.setVisibility(View.GONE);
            // Listeners are cleared because a recycled holder would otherwise keep handlers bound
            // to an earlier row's position and bean.
            emptyVedio.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        SpannableStringUtils.setTextSearchSpanDefault(bean.getDl().get(0).getId(), searchValue, (TextView) holder.setViewBind(R.id.tv_device_nm));
        holder.setText(R.id.tv_device_type, bean.getDl().get(0).getIsbName());
        holder.setText(R.id.tv_status, bean.getDl().get(0).getUsName());
        TextView tv_vedio = (TextView) holder.setViewBind(R.id.tv_vedio);
        // Visible only when the first entry's us value is 0; it is set in both directions so a
        // recycled row does not keep an earlier visibility.
        tv_vedio.setVisibility(bean.getDl().get(0).getUs() == 0 ? View.VISIBLE : View.GONE);
        // New handlers are made on each bind and capture this call's position and bean, replacing
        // those of whatever row the holder last showed.
        tv_vedio.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onVedioClick(v, position,bean);
                }
            }
        }));

        // 整体点击效果
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(v, position, bean);
                }
            }
        }));
    }

    /**
     * Receives both click kinds; the position is the one passed to convert at bind time.
     */
    public interface OnItemClickListener {
        void onVedioClick(View v, int position, VehiclesBean bean);

        void onItemClick(View v, int position, VehiclesBean bean);
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
