/*
 * Binds each FunctionType into a titled section whose rv_function list is filled by a new
 * FunctionTypeChildAdapter over its functions. Taps travel up three levels: from
 * FunctionChild2Adapter, through FunctionTypeChildAdapter, to here. Each level replaces the index
 * with its own bind-time position, so the listener set on this adapter receives the section
 * position and the tapped Function.
 */
package com.pelvetec.lz.adapter.function;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.model.homefragment.FunctionType;

import java.util.List;

public class FunctionTypeAdapter extends BaseRecycleViewAdapter_T<FunctionType> {

    /**
     * Final receiver of taps from the nested lists; null drops them.
     */
    private OnFunctionItemListener onItemClickListener;


    public FunctionTypeAdapter(Context context, int layoutResourceId, List<FunctionType> dataList) {
        super(context, layoutResourceId, dataList);
    }

    public void setOnItemClickListener(OnFunctionItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final FunctionType bean = getData().get(position);
        convert(holder, position, bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final FunctionType bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        // A child adapter is created on each bind from bean.getFunctions(), replacing any earlier
        // one for this row.
        FunctionTypeChildAdapter childAdapter = new FunctionTypeChildAdapter(context, R.layout.road_recycle_item_function_type_child, bean.getFunctions());
        holder.setRecycleView(R.id.rv_function, childAdapter);
        // The positon from the sub-group level is discarded in favour of this section's position.
        childAdapter.setOnItemClickListener(new FunctionTypeChildAdapter.OnFunctionItemListener() {
            @Override
            public void onChildClick(View view, int positon, Function bean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onChildClick(view, position, bean);
                }
            }
        });

    }

    /**
     * pos is the section position; bean is the tapped Function from the innermost list.
     */
    public interface OnFunctionItemListener {
        void onChildClick(View view, int pos, Function bean);
    }

}
