/*
 * Binds each Function group into a titled section that holds a nested list of its child Function
 * items, shown through FunctionNewChildAdapter. convert creates a fresh child adapter on every
 * bind, puts it into the rv_child list and relays child taps to the OnFunctionItemListener set
 * here.
 */
package com.pelvetec.lz.adapter.function;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.homefragment.Function;

import java.util.List;

public class FunctionNewAdapter extends BaseRecycleViewAdapter_T<Function> {

    /**
     * Receives relayed child taps; null means they are dropped.
     */
    private OnFunctionItemListener onItemClickListener;


    public FunctionNewAdapter(Context context, int layoutResourceId, List<Function> dataList) {
        super(context, layoutResourceId, dataList);
    }

    public void setOnItemClickListener(OnFunctionItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final Function bean = getData().get(position);
        convert(holder, position, bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final Function bean) {
        holder.setText(R.id.tv_title, bean.getMenuName());
        // A new child adapter is made on each bind, so the nested list is rebuilt from
        // bean.getChild() whenever this row is rebound.
        FunctionNewChildAdapter childAdapter = new FunctionNewChildAdapter(context, R.layout.road_recycle_item_function_child_new, bean.getChild());
        holder.setRecycleView(R.id.rv_child, childAdapter);
        // The child's own index positon is dropped: the listener receives this group's position
        // together with the tapped child item.
        childAdapter.setOnItemClickListener(new FunctionNewChildAdapter.OnFunctionItemListener() {
            @Override
            public void onChildClick(View view, int positon, Function bean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onChildClick(view, position, bean);
                }
            }
        });

    }

    /**
     * pos is the group position and bean is the tapped child.
     */
    public interface OnFunctionItemListener {
        void onChildClick(View view, int pos, Function bean);
    }

}
