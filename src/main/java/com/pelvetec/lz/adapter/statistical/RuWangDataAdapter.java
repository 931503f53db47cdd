/*
 * Binds RuWangDataViewBean items (title, value, icon) into cells of a two-column grid and hides
 * divider lines on grid edges. The right divider depends only on the item's column, while the
 * bottom divider depends on the list size read from getData().
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.RuWangDataViewBean;

import java.util.List;

public class RuWangDataAdapter extends BaseRecycleViewAdapter_T<RuWangDataViewBean> {

    public RuWangDataAdapter(Context context, int layoutId, List<RuWangDataViewBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, RuWangDataViewBean bean) {
        holder.setText(R.id.tv_name, bean.getTitle());
        holder.setText(R.id.tv_value, bean.getValue());
        holder.setImageResource(R.id.iv_icon, bean.getIcon());
        // An odd position is the right-hand column, which has no neighbour to its right, so its
        // right line is hidden.
        if (position % 2 == 1) {
            holder.setViewVisibility(R.id.line_right, View.GONE);
        } else {
            holder.setViewVisibility(R.id.line_right, View.VISIBLE);
        }

        // items in the last row of the two-column grid hide their bottom line
        int lineSize = 0;
        // An even count fills the last row with two items and an odd count leaves one, so 6 items
        // hide bottom lines at positions 4 and 5, while 5 items hide it only at position 4.
        if (getData().size() % 2 == 0) {
            lineSize = 2;
        } else if (getData().size() % 2 == 1) {
            lineSize = 1;
        }

        // Scans the last lineSize indices and hides the bottom line only when the current position
        // is one of them.
        for (int i = getData().size() - lineSize; i < getData().size(); i++) {
            if (position == i) {
                holder.setViewVisibility(R.id.line_bottom, View.GONE);
            }
        }

    }
}
