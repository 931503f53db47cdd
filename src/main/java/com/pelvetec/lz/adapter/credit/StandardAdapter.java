/*
 * Lists StandardInfo rows with a one-based serial number, action code, item text and a score. The
 * isInfo flag, fixed at construction, chooses between the item's score and its standard score.
 */
package com.pelvetec.lz.adapter.credit;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.credit.StandardInfo;

import java.util.List;

public class StandardAdapter extends BaseRecycleViewAdapter_T<StandardInfo> {

    private boolean isInfo = false;

    public StandardAdapter(Context context, int layoutId, List<StandardInfo> data, boolean isInfo) {
        super(context, layoutId, data);
        this.isInfo = isInfo;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StandardInfo item) {
        // position 0 is shown as "1".
        holder.setText(R.id.tv_num, "" + (position + 1));
        holder.setText(R.id.tv_code, item.getActionCode());
        holder.setText(R.id.tv_name, item.getItem());
        if (isInfo) {
            // A null score shows "--". Otherwise the value is converted to text through
            // concatenation with "".
            holder.setText(R.id.tv_fraction, (item.getScore() != null ? item.getScore() : "--") + "");
        } else {
            holder.setText(R.id.tv_fraction, (item.getStandardScore() != null ? item.getStandardScore() : "--") + "");
        }
    }
}
