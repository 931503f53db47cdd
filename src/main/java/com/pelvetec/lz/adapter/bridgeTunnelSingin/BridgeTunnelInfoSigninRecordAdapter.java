/*
 * Shows each sign-in record of one bridge or tunnel as a numbered row with its address, user name
 * and formatted creation time.
 */
package com.pelvetec.lz.adapter.bridgeTunnelSingin;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninBean;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

public class BridgeTunnelInfoSigninRecordAdapter extends BaseRecycleViewAdapter_T<BridgeTunnelSigninBean> {
  

    public BridgeTunnelInfoSigninRecordAdapter(Context context, int layoutResId, List<BridgeTunnelSigninBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder hol, int position, BridgeTunnelSigninBean data) {
        // Positions start at 0, so the number shown is one-based; position 0 shows "1".
        hol.setText(R.id.tv_number,"" + (position + 1));
        hol.setText(R.id.tv_adress,data.getAddress());
        hol.setText(R.id.tv_display_name,data.getAdminUserName());
        hol.setText(R.id.tv_time, DateTimeUtil.getTime(data.getCreateTime()));
    }
    
    
}
