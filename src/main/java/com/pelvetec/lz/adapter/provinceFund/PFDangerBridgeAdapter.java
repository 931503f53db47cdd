/*
 * Fills each reinforced-bridge row with bridge name, bridge code and managing unit from one
 * DangerBridgeInfo, copying each getter's value straight to its TextView with no formatting or
 * fallback for empty values.
 */
package com.pelvetec.lz.adapter.provinceFund;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.provinceFund.DangerBridgeInfo;

import java.util.List;

/**
 * 堪评加固 - 加固桥梁 适配器
 */
public class PFDangerBridgeAdapter extends BaseRecycleViewAdapter_T<DangerBridgeInfo> {

    public PFDangerBridgeAdapter(Context context, int layoutId, List<DangerBridgeInfo> data) {
        super(context, layoutId, data);
    }

    /**
     * position is unused; each row depends only on its bean.
     */
    @Override
    protected void convert(BaseViewHolder holder, int position, DangerBridgeInfo bean) {
        holder.setText(R.id.tv_bridge_name, bean.getBridgeName()); //桥梁名称
        holder.setText(R.id.tv_bridge_code, bean.getBridgeCode()); //桥梁编码
        holder.setText(R.id.tv_area_name, bean.getAreaName()); //管理单位
    }
}
