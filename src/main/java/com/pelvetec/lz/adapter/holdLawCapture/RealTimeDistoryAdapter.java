/*
 * Binds captured-vehicle history rows with only the plate number and the capture time, without the
 * keyword highlight or status styling of the live list.
 */
package com.pelvetec.lz.adapter.holdLawCapture;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;

import java.util.List;

public class RealTimeDistoryAdapter extends BaseRecycleViewAdapter_T<CaptureCarBean> {


    public RealTimeDistoryAdapter(Context context, int item, List<CaptureCarBean> datas) {
        super(context, item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CaptureCarBean bean) {
        // The plate is set as given, without the strEmptyBackLine handling used in the other
        // capture lists.
        holder.setText(R.id.tv_car_number, bean.getCarNumber());
        holder.setText(R.id.tv_time, bean.getCarTime());
    }
}
