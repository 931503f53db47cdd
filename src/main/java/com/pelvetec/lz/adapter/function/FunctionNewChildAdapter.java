/*
 * Binds child Function items into cells with a name, a count badge and a round center-cropped
 * icon, and reports taps to an OnFunctionItemListener. FunctionNewAdapter creates one of these for
 * each group row and relays its taps upward.
 */
package com.pelvetec.lz.adapter.function;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.homefragment.Function;

import java.util.List;

public class FunctionNewChildAdapter extends BaseRecycleViewAdapter_T<Function> {

    /**
     * Null means taps are ignored.
     */
    private OnFunctionItemListener onItemClickListener;


    public FunctionNewChildAdapter(Context context, int layoutResourceId, List<Function> dataList) {
        super(context, layoutResourceId, dataList);
    }

    public void setOnItemClickListener(OnFunctionItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Takes the item at position from the base class list and binds it through convert.
        final Function bean = getData().get(position);
        convert(holder, position, bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final Function bean) {
        holder.setText(R.id.tv_name, bean.getMenuName());
        // The badge shows the raw count with no 99+ cap, so 150 shows "150". A zero count hides it
        // and any other value shows it; setVisibility applies to what setText returns.
        holder.setText(R.id.iv_badge, bean.getNum() + "").setVisibility(bean.getNum() == 0 ? View.GONE : View.VISIBLE);
        holder.setImageLoaderCenterCropRound(R.id.iv_icon, bean.getIcon());
        // This is a plain click listener without the NoDoubleClickLisetener wrapper, so rapid
        // repeated taps are each reported.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onChildClick(v, position, bean);
                }
            }
        });
    }

    public interface OnFunctionItemListener {
        void onChildClick(View view, int pos, Function bean);
    }

}
