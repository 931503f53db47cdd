/*
 * Lists per-area point statistics in which tapping a row opens its nested child list, with select
 * holding the single open position. Each bind builds a child adapter from bean.getChild() and
 * forwards child taps to onSelectC. A row tap updates select, redraws the previously open row
 * closed, and reports the new state through onSelect.
 */
package com.pelvetec.lz.adapter.eps.statistic;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.eps.statistic.EpsStatisticBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class EpsStatisticEpsPointsAdapter extends BaseRecycleViewAdapter_T<EpsStatisticBean> {

    /**
     * Position of the open row, or -1 when all are closed. setSelect changes it without redrawing
     * any row.
     */
    private int select = -1;

    private onClickListener onClickListener;

    public EpsStatisticEpsPointsAdapter(Context context, int layoutResId, List<EpsStatisticBean> data) {
        super(context, layoutResId, data);
    }

    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * onSelect reports a row tap with the row's new open state. onSelectC reports a tap in a row's
     * child list.
     */
    public interface onClickListener {
        void onSelect(View v, int pos, boolean isOpen, EpsStatisticBean bean);

        void onSelectC(View v, int pos, EpsStatisticBean bean);
    }

    public void setOnClickListener(EpsStatisticEpsPointsAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, final EpsStatisticBean bean) {
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F0FCFF));
        }

        holder.setText(R.id.tv_area_name, bean.getAreaNameStr());
        holder.setText(R.id.tv_count, bean.getPointCount() + "");

        // Open state is derived from select on every bind, so a recycled holder does not carry
        // over another row's panel state.
        boolean isOpen = position == select;

        holder.setViewVisibility(R.id.cl_info, isOpen ? View.VISIBLE : View.GONE);
        holder.setImageResource(R.id.iv_arrow, isOpen ? R.mipmap.down__arrow : R.mipmap.arrow_r);

        // The child list is rebuilt from bean.getChild() on each bind.
        EpsStatisticEpsPointChildAdapter adapter = new EpsStatisticEpsPointChildAdapter(context, R.layout.road_recycle_item_car_eps_statistic_epspoint_child, bean.getChild());
        holder.setRecycleView(R.id.rv_list, new LinearLayoutManager(context), adapter);
        adapter.setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object o) {
                if (onClickListener != null) {
                    // The position passed here is the index within the child list, not the outer
                    // row.
                    onClickListener.onSelectC(v, position, (EpsStatisticBean) o);
                }
            }
        });
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                boolean isOpen;
                // Three cases. With select at -1, a tap on row 3 opens it. A second tap on row 3
                // closes it and resets select to -1. With row 3 open, a tap on row 5 redraws row 3
                // closed and opens row 5.
                if (select == -1) {
                    select = position;
                    isOpen = true;
                } else if (select == position) {
                    select = -1;
                    isOpen = false;
                } else {
                    // The row open until now is redrawn closed.
                    notifyItemChanged(select);
                    select = position;
                    isOpen = true;
                }
                // The tapped row is updated in place rather than through notifyItemChanged, and
                // onSelect then receives the same isOpen value that is shown.
                holder.setViewVisibility(R.id.cl_info, isOpen ? View.VISIBLE : View.GONE);
                holder.setImageResource(R.id.iv_arrow, isOpen ? R.mipmap.down__arrow : R.mipmap.arrow_r);
                if (onClickListener != null) {
                    onClickListener.onSelect(view, position, isOpen, bean);
                }
            }
        }));
    }
}
