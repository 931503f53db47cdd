/*
 * Binds DailyRankingInfo records to plain rows that show a one-based rank and the area name, with
 * no tap handling.
 */
package com.pelvetec.lz.adapter.ledger;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ledger.DailyRankingInfo;

import java.util.List;

public class LedgerDailyRankingAdapter extends BaseSwipeRecycleViewAdapter<DailyRankingInfo> {
    public LedgerDailyRankingAdapter(Context context, int layoutId, List<DailyRankingInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, DailyRankingInfo bean) {
        // The rank comes from the list position, so the first record, at position 0, is shown as
        // 1.
        holder.setText(R.id.tv_number, (position + 1) + "");
        holder.setText(R.id.tv_name, bean.getAreaName());
    }
}
