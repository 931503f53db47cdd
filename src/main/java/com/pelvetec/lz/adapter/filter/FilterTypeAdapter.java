/*
 * A single-choice list of collect types. Tapping a row stores its position and rebinds every row,
 * so only that row is drawn as selected. A null selection means nothing is chosen.
 */
package com.pelvetec.lz.adapter.filter;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.collect.CollectType;

import java.util.List;

public class FilterTypeAdapter extends BaseRecycleViewAdapter_T<CollectType> {
    public FilterTypeAdapter(Context context, int layoutId, List<CollectType> data) {
        super(context, layoutId, data);
    }
    private Integer selectP=null;
    public void setSelectP(Integer selectP) {
        // Setting null, or moving from null, always rebinds. Otherwise the rebind happens only
        // when the stored Integer differs from the new one.
        if(this.selectP!=selectP||selectP==null||this.selectP==null){
            this.selectP = selectP;
            updateAll(getData());
        }
    }

    public Integer getSelectP() {
        return selectP;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, CollectType bean) {
        // The null check comes first so that unboxing selectP for the int comparison cannot throw.
        holder.setText(R.id.tv_name,bean.getCollectTypeName()).setSelected(selectP!=null&&selectP==position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectP(position);
            }
        });
    }
}
