/*
 * Binds one flood alarm row: four numeric readings with their units, the device name, the sensor
 * type, the bridge code and name, a status badge and the alarm time. The badge's background, text
 * colour and text all come from the bean, and the badge is hidden when its text is empty.
 */
package com.pelvetec.lz.adapter.bridgeMonitor.flood;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodWarnBean;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

/**
 * 告警列表
 */

public class BridgeFloodWarnAdapter extends BaseRecycleViewAdapter_T<BridgeFloodWarnBean> {

    public BridgeFloodWarnAdapter(Context context, int layoutId, List<BridgeFloodWarnBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BridgeFloodWarnBean bean) {
        // Each reading is formatted by getStrByDouble with the true flag and followed by two
        // spaces and its unit, for example voltage plus "  v".
        holder.setText(R.id.tv_dc, StringUtil.getStrByDouble(bean.getVoltage(), true) + "  v");
        holder.setText(R.id.tv_xh, StringUtil.getStrByDouble(bean.getSignalCode(), true) + "  dbm");
        holder.setText(R.id.tv_yw, StringUtil.getStrByDouble(bean.getLiquid(), true) + "  m");
        holder.setText(R.id.tv_kg, StringUtil.getStrByDouble(bean.getTall(), true) + "  m");
        holder.setText(R.id.tv_device_name, StringUtil.strEmptyBackLine(bean.getDeviceName()));
        holder.setText(R.id.tv_type, StringUtil.strEmptyBackLine(bean.getSubmersibleType()));
        holder.setText(R.id.tv_bridge_code, StringUtil.strEmptyBackLine(bean.getBridgeCode()));
        holder.setText(R.id.tv_bridge_name, StringUtil.strEmptyBackLine(bean.getBridgeName()));
        // updateText sets the background, colour and text and returns the view; the badge is GONE
        // for an empty status string, which must not be null.
        holder.updateText(R.id.tv_status, bean.getStatusBg(),bean.getStatusTextColor(),bean.getStatusStr()).setVisibility(bean.getStatusStr().isEmpty()?View.GONE: View.VISIBLE);
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getAlarmTime()));
    }
}
