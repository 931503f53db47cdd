/*
 * Lists StandardInfo rows with a one-based serial, the item text and a score followed by the
 * R.string.fen unit string. The isInfo flag, set once in the constructor, picks the item's score
 * or its standard score.
 */
package com.pelvetec.lz.adapter.credit;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.credit.StandardInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * 上报标准
 */

public class StandardScoreAdapter extends BaseRecycleViewAdapter_T<StandardInfo> {

    private boolean isInfo = false;

    public StandardScoreAdapter(Context context, int layoutId, List<StandardInfo> data, boolean isInfo) {
        super(context, layoutId, data);
        this.isInfo = isInfo;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StandardInfo item) {
        // Serial is the adapter position plus one, so the first row shows "1".
        holder.setText(R.id.tv_serial, "" + (position + 1));
        holder.setText(R.id.tv_name, item.getItem());
        if (isInfo) {
            // A null score still gets the unit appended, giving "--" followed by the fen string.
            // Otherwise the value is followed by that string.
            holder.setText(R.id.tv_score, (item.getScore() != null ? item.getScore() : "--") + CommonUtils.getResString(R.string.fen));
        } else {
            holder.setText(R.id.tv_score, (item.getStandardScore() != null ? item.getStandardScore() : "--") + CommonUtils.getResString(R.string.fen));
        }

    }
}
