/*
 * Binds read-only tunnel rows in a table-like list. Each row shows a 1-based row number, route
 * code and name, pile, tunnel code and name, length, maintaining unit, location and remark. Each
 * text value passes through StringUtil.strEmptyBackLine before it is set.
 */
package com.pelvetec.lz.adapter.tunnel;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

/**
 * 描述:隧道信息浏览适配器.
 */
public class TunnelBrowseLookAdapter extends BaseRecycleViewAdapter_T<TunnelBrowseBean> {

    public TunnelBrowseLookAdapter(Context context, int layoutId, List<TunnelBrowseBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, TunnelBrowseBean bean) {
        // Even positions, 0 included, get the white background and odd ones the f4f4f4 one, so
        // rows 0, 1, 2 alternate white, f4f4f4, white.
        int bgId = (position == 0 || position % 2 == 0) ? R.drawable.bg_white_r_line : R.drawable.bg_f4f4f4_r_line;
        holder.setViewBind(R.id.content).setBackgroundResource(bgId);
        // Numbering is 1-based: position 4 shows "5".
        holder.setText(R.id.tv_no, (position + 1) + "");
        holder.setText(R.id.tv_line_code, StringUtil.strEmptyBackLine(bean.getRdPathCode()));
        holder.setText(R.id.tv_line_name, StringUtil.strEmptyBackLine(bean.getRdPathName()));
        holder.setText(R.id.tv_pile, StringUtil.strEmptyBackLine(MapUtils.pileFormat(bean.getTunnelPile())));
        holder.setText(R.id.tv_tunnel_code, StringUtil.strEmptyBackLine(bean.getTunnelCode()));
        holder.setText(R.id.tv_tunnel_name, StringUtil.strEmptyBackLine(bean.getTunnelName()));
        // Length is numeric, so it goes through getStrByDouble rather than strEmptyBackLine.
        holder.setText(R.id.tv_tunnel_length, StringUtil.getStrByDouble(bean.getTunnelLength(), true));
        holder.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(bean.getMaintainUnit()));
        holder.setText(R.id.tv_address, StringUtil.strEmptyBackLine(bean.getLocaltionName()));
        holder.setText(R.id.tv_remark, StringUtil.strEmptyBackLine(bean.getRemark()));
    }
}
