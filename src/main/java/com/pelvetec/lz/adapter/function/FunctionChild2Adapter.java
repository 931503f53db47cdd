/*
 * Binds Function items into cells that keep the size their inflated layout gives them, showing
 * icon, name and a count badge. convert fills the views and routes taps, guarded by
 * NoDoubleClickLisetener, to the listener from setOnItemClickListener. FunctionTypeChildAdapter
 * uses this adapter as its innermost list and forwards these taps upward.
 */
package com.pelvetec.lz.adapter.function;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class FunctionChild2Adapter extends BaseRecycleViewAdapter_T<Function> {

    private OnItemClickListener onItemClickListener;
    private int spanCount = 3;


    public FunctionChild2Adapter(Context context, int layoutResourceId, List<Function> dataList) {
        super(context, layoutResourceId, dataList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Looks up the item at position in getData and binds it through convert.
        final Function bean = getData().get(position);
        convert(holder, position, bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final Function bean) {


        // Unlike FunctionAdapter, no layout params are changed here, so cell size comes entirely
        // from the item layout.
        TextView badge = (TextView) holder.setViewBind(R.id.iv_badge);
        holder.setImageLoade(R.id.iv_icon, bean.getIcon());
        holder.setText(R.id.tv_name, bean.getMenuName());
        holder.itemView.setTag(bean.getMenuName());
        // A zero count hides the badge and every other value shows it. Above 99 the text is
        // capped, so 150 shows "99+".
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


        // The listener receives the bind-time position and this item; with no listener set, taps
        // do nothing.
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
