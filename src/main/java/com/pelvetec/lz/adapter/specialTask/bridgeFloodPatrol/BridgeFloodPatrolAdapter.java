/*
 * Binds bridge flood-patrol entries into plain, non-swipe list rows. Each row shows the bridge
 * name with the current keyword highlighted, its location, three protection counts and a coloured
 * patrol state. No tap handling is attached here.
 */
package com.pelvetec.lz.adapter.specialTask.bridgeFloodPatrol;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class BridgeFloodPatrolAdapter extends BaseRecycleViewAdapter_T<BridgePatrolBean> {
    /**
     * Read on each bind for highlighting; getKeyWord maps a null value to an empty string.
     */
    private String keyWord = "";

    public BridgeFloodPatrolAdapter(Context context, int layoutId, List<BridgePatrolBean> list) {
        super(context, layoutId, list);
    }

    public String getKeyWord() {
        return null != keyWord ? keyWord : "";
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BridgePatrolBean bean) {
        // Text fields pass through StringUtil.strEmptyBackLine before display, and the highlight
        // is applied to the already converted name.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getBridgeName()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_address, StringUtil.strEmptyBackLine(bean.getLocation()));
        // The front, centre and back protection counts each go through StringUtil.getStrByInt with
        // true before being shown.
        holder.setText(R.id.tv_ago_total, StringUtil.getStrByInt(bean.getFrontProtection(), true));
        holder.setText(R.id.tv_center_total, StringUtil.getStrByInt(bean.getCentreProtection(), true));
        holder.setText(R.id.tv_later_total, StringUtil.getStrByInt(bean.getBackProtection(), true));
        holder.setText(R.id.tv_patrol_state, StringUtil.strEmptyBackLine(bean.getPatrolStateStr()), bean.getPatrolStateColor());
    }
}
