/*
 * Fills each row of a popup list from one comma-separated string, putting its first two parts in
 * tv_one and tv_two and a third part, when present, in tv_three.
 */
package com.pelvetec.lz.main.activity.active.biddingAppActivity;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

public class BaddingAppActivePopAdapter extends BaseRecycleViewAdapter_T<String> {

    public BaddingAppActivePopAdapter(Context context, int layoutId, List<String> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        // Example: "a,b" gives two parts, so tv_three is hidden, while "a,b,c" fills all three
        // views. Both branches read split[1], so every value must contain at least one comma.
        String[] split = bean.split(",");
        if (split.length < 3) {
            holder.setViewBind(R.id.tv_three).setVisibility(View.GONE);
            holder.setText(R.id.tv_one, split[0]);
            holder.setText(R.id.tv_two, split[1]);
        } else {
            holder.setText(R.id.tv_one, split[0]);
            holder.setText(R.id.tv_two, split[1]);
            // Visibility is set back to VISIBLE because a recycled holder may still have tv_three
            // hidden from an earlier two-part row.
            holder.setText(R.id.tv_three, split[2]).setVisibility(View.VISIBLE);
        }
    }
}
