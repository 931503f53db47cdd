/*
 * Binds each start-to-end history entry as one line of text: the start location's name, an arrow
 * and the end location's name, for example "A → B".
 */
package com.pelvetec.lz.adapter.history;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.history.StartEndHistory;

import java.util.List;

public class HistoryStartEndAdapter extends BaseRecycleViewAdapter_T<StartEndHistory> {


    public HistoryStartEndAdapter(Context context, int item, List<StartEndHistory> datas) {
        super(context, item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StartEndHistory bean) {
        // Both locations are dereferenced, so every entry needs a start and an end location set.
        holder.setText(R.id.tv_history, bean.getStartLocation().getName() + " → " + bean.getEndLocation().getName());
    }
}
