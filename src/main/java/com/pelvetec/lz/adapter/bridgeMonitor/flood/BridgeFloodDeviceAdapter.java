/*
 * Binds one card per flood sensor, with a numbered title, its update time, and a nested list of
 * seven label/value rows, four of them with units. A capture entry opens
 * BridgeFloodCaptureActivity for that row's device id. The photo strip is shown only when the
 * bean's picture string yields at least one image. A new nested adapter is built on every bind, so
 * a recycled card always shows the current sensor's values.
 */
package com.pelvetec.lz.adapter.bridgeMonitor.flood;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.activity.bridgeMonitor.flood.BridgeFloodCaptureActivity;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodDeviceBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;

import java.util.ArrayList;
import java.util.List;

/**
 * 防汛传感器详情
 */

public class BridgeFloodDeviceAdapter extends BaseRecycleViewAdapter_T<BridgeFloodDeviceBean> {


    public BridgeFloodDeviceAdapter(Context context, int layoutId, List<BridgeFloodDeviceBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final BridgeFloodDeviceBean bean) {
        // Numbering starts at 1: position 0 shows sensor 1.
        holder.setText(R.id.tv_number, "传感器" + (position + 1));
        holder.setText(R.id.tv_time, "更新时间：" + StringUtil.strEmptyBackLine(bean.getUpDateTime()));

        // The order of the adds is the display order; the third argument, where given, is the unit
        // shown after the value.
        List<InfoItemBean> infoItems = new ArrayList<>();
        infoItems.add(new InfoItemBean("传感器编号", StringUtil.strEmptyBackLine(bean.getDeviceid())));
        infoItems.add(new InfoItemBean("传感器名称", StringUtil.strEmptyBackLine(bean.getName())));
        infoItems.add(new InfoItemBean("传感器型号", StringUtil.strEmptyBackLine(bean.getModel())));
        infoItems.add(new InfoItemBean("液位", StringUtil.strEmptyBackLine(bean.getLiquid()), "m"));
        infoItems.add(new InfoItemBean("电池电压", StringUtil.strEmptyBackLine(bean.getVoltage()), "v"));
        infoItems.add(new InfoItemBean("空高", StringUtil.strEmptyBackLine(bean.getTall()), "m"));
        infoItems.add(new InfoItemBean("信号值", StringUtil.strEmptyBackLine(bean.getSignal()), "dbm"));
        // Built afresh on each bind rather than reused, so no values from a previous sensor stay
        // in the nested list.
        InfoListItemAdapter infoAdapter = new InfoListItemAdapter(context, R.layout.road_recycle_item_info_item, infoItems);
        RecyclerView rv_device = (RecyclerView) holder.setViewBind(R.id.rv_device);
        rv_device.setAdapter(infoAdapter);

        FormSelectView fsv_capture = (FormSelectView) holder.setViewBind(R.id.fsv_capture);
        fsv_capture.setTag(position);
        fsv_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防汛抓拍
                Integer tag = (Integer) v.getTag();
                // Ignore the tap if the view was never tagged.
                if (tag == null){
                    return;
                }
                // The device id is read from the data item at the tagged position; the context
                // must be an Activity for this cast.
                BridgeFloodCaptureActivity.startIntent((Activity) context,getData().get(tag).getDeviceid());
            }
        });
        PhotoUploadNewView puv_capture = (PhotoUploadNewView) holder.setViewBind(R.id.puv_capture);
        List<String> imgsByStr = StringUtil.getImgsByStr(bean.getPictureUrl());
        // A null or empty list hides the view with GONE so it takes no space; the else branch
        // stops a recycled card from still showing an earlier sensor's photos.
        if (imgsByStr != null && !imgsByStr.isEmpty()) {
            puv_capture.setVisibility(View.VISIBLE);
            puv_capture.setData(imgsByStr);
        } else
            puv_capture.setVisibility(View.GONE);
    }
}
