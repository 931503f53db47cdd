/*
 * Binds Function items into square cells a quarter of the screen wide, each with an icon, a name
 * and a count badge. onBindViewHolder takes the item at the given position. convert then sizes the
 * cell, fills the views and attaches a double-tap-guarded click handler that reports to the
 * listener from setOnItemClickListener.
 */
package com.pelvetec.lz.adapter.function;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class FunctionChildAdapter extends BaseRecycleViewAdapter_T<Function> {

    /**
     * Optional receiver of cell taps; null means taps are dropped.
     */
    private OnItemClickListener onItemClickListener;


    public FunctionChildAdapter(Context context, int layoutResourceId, List<Function> dataList) {
        super(context, layoutResourceId, dataList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Fetches the bound item from the base class list; an out-of-range position throws.
        final Function bean = getData().get(position);
        convert(holder, position, bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final Function bean) {
        // Requires RecyclerView.LayoutParams on the item view, otherwise the cast throws.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView
                .getLayoutParams();
        // Width is a quarter of the screen width and the height copies it, so a 1080 px wide
        // screen yields 270 by 270 px cells.
        params.width = CommonUtils.getScreenMetrics().x / 4;
        params.height = params.width;

        holder.itemView.setLayoutParams(params);

        TextView badge = (TextView) holder.setViewBind(R.id.iv_badge);

        holder.setImageLoade(R.id.iv_icon, bean.getIcon());
        holder.setText(R.id.tv_name, bean.getMenuName());
        holder.itemView.setTag(bean.getMenuName());
        // Zero hides the badge and anything else shows it. Counts over 99 read "99+", so 7 reads
        // "7" and 250 reads "99+".
        if (bean.getNum() == 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
        }
        if (bean.getNum() > 99) {
            badge.setText("99+");
        } else {
            badge.setText(bean.getNum() + "");
        }


        // The handler captures position and bean at bind time and forwards both unchanged to
        // onItem.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(view, position, bean);
                }
            }
        }));

    }
}
