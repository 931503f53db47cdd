/*
 * Fills read-only, table-style rows for bridge browse items. It numbers rows from one, alternates
 * two line-bordered backgrounds, and shows road, bridge, unit, size, structure, location and
 * remark fields through StringUtil's empty-value helpers.
 */
package com.pelvetec.lz.adapter.bridge;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class BridgeBrowseLookAdapter extends BaseRecycleViewAdapter_T<BridgeBrowseBean> {

    public BridgeBrowseLookAdapter(Context context, int layoutId, List<BridgeBrowseBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, BridgeBrowseBean bean) {
        // position == 0 already satisfies position % 2 == 0, so even rows (0, 2, 4) get the white
        // drawable and odd rows (1, 3) the f4f4f4 one.
        holder.setViewBind(R.id.content).setBackgroundResource(position == 0 || position % 2 == 0 ? R.drawable.bg_white_r_line : R.drawable.bg_f4f4f4_r_line);
        // Evaluated left to right, position + 1 is added as numbers before the string join, so
        // position 0 shows "1", not "01".
        holder.setText(R.id.tv_no, position + 1 + "");

        holder.setText(R.id.tv_line_code, StringUtil.strEmptyBackLine(bean.getRdPathCode()));
        holder.setText(R.id.tv_line_name, StringUtil.strEmptyBackLine(bean.getRdPathName()));
        holder.setText(R.id.tv_pile, StringUtil.strEmptyBackLine(MapUtils.pileFormat(bean.getBridgePile())));

        holder.setText(R.id.tv_bridge_code, StringUtil.strEmptyBackLine(bean.getBridgeCode()));
        holder.setText(R.id.tv_bridge_name, StringUtil.strEmptyBackLine(bean.getBridgeName()));

        holder.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(bean.getMaintainUnit()));//管理单位
        // Length and width are doubles, so they go through StringUtil.getStrByDouble rather than
        // the string helper used for the other fields.
        holder.setText(R.id.tv_length, StringUtil.getStrByDouble(bean.getBridgeLength(),true));//桥梁长度
        holder.setText(R.id.tv_width, StringUtil.getStrByDouble(bean.getBridgeWidth(),true));//桥面宽度
        holder.setText(R.id.tv_structure, StringUtil.strEmptyBackLine(bean.getSuperstructure()));//上部结构形式
        holder.setText(R.id.tv_address, StringUtil.strEmptyBackLine(bean.getLocaltionName()));//地点
        holder.setText(R.id.tv_remark, StringUtil.strEmptyBackLine(bean.getRemark()));//备注

    }
}
