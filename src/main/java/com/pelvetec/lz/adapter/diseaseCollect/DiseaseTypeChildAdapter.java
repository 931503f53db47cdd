/*
 * Single-choice list of sub-types, where each row shows a name and a checkbox. selectNum holds the
 * index of the checked row, and -1 means none is checked. A tap sets selectNum, redraws the whole
 * list and then notifies the listener. select() sets selectNum from a type with a matching id so
 * that a stored choice can be restored.
 */
package com.pelvetec.lz.adapter.diseaseCollect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.model.diserseCollect.DiseaseType;

import java.util.List;

public class DiseaseTypeChildAdapter extends BaseRecycleViewAdapter_T<DiseaseType> {
    private OnItemClickListener onItemClickListner;
    /**
     * Stored only for callers through its getter and setter; binding never reads it.
     */
    private int Tag;
    private int selectNum = -1;

    public DiseaseTypeChildAdapter(Context context, int dataId, List<DiseaseType> datas) {
        super(context, dataId, datas);
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
    }

    public int getSelectNum() {
        return selectNum;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final DiseaseType bean) {
        holder.setText(R.id.tv_adress, bean.getName());
        if (position == selectNum) {
            holder.setCheckBox(R.id.checkbox, true);
        } else {
            holder.setCheckBox(R.id.checkbox, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before notifyDataSetChanged so the redraw clears the previous checkbox and
                // checks this one.
                selectNum = position;
                notifyDataSetChanged();
                if (onItemClickListner != null) {
                    onItemClickListner.onItem(view, position, bean);
                }
            }
        });
    }

    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void select(DiseaseType eventTypeTree) {
        // Matches by id. If several rows share the id, the last one wins. If none match, selectNum
        // keeps its earlier value, which is -1 on a fresh adapter.
        for (int i = 0; i < getData().size(); i++) {
            if (eventTypeTree.getId() == getData().get(i).getId()) {
                selectNum = i;
            }
        }
        notifyDataSetChanged();
    }
}
