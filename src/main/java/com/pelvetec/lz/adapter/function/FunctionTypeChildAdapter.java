/*
 * Binds each FunctionTypeChild into an optional heading plus a nested grid of its Function items,
 * shown through FunctionChild2Adapter. convert rebuilds that inner adapter on each bind. It turns
 * the inner adapter's generic onItem taps into onChildClick calls on the listener set here, which
 * FunctionTypeAdapter supplies.
 */
package com.pelvetec.lz.adapter.function;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.model.homefragment.FunctionTypeChild;

import java.util.List;

public class FunctionTypeChildAdapter extends BaseRecycleViewAdapter_T<FunctionTypeChild> {

    /**
     * Receives converted taps; null means they are dropped.
     */
    private OnFunctionItemListener onItemClickListener;


    public FunctionTypeChildAdapter(Context context, int layoutResourceId, List<FunctionTypeChild> dataList) {
        super(context, layoutResourceId, dataList);
    }

    public void setOnItemClickListener(OnFunctionItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final FunctionTypeChild bean = getData().get(position);
        convert(holder, position, bean);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, final FunctionTypeChild bean) {
        // TextUtils.isEmpty is true both for null and for an empty title, so either case hides the
        // heading; setVisibility applies to what setText returns.
        holder.setText(R.id.tv_title, bean.getTitle()).setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
        FunctionChild2Adapter childAdapter = new FunctionChild2Adapter(context, R.layout.road_recycle_item_function_child, bean.getFunctions());
        holder.setRecycleView(R.id.rv_function, childAdapter);
        // The inner pos is dropped and this row's bind-time position is sent instead.
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItem(View view, int pos, Object obj) {
                if (onItemClickListener != null) {
                    // The cast holds because FunctionChild2Adapter passes its bound Function item
                    // as obj.
                    onItemClickListener.onChildClick(view, position, (Function) obj);
                }
            }
        });

    }

    /**
     * pos is this adapter's row position, not the index inside the inner grid.
     */
    public interface OnFunctionItemListener {
        void onChildClick(View view, int pos, Function bean);
    }

}
