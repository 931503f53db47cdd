/*
 * Lists child event types with a checkbox and keeps at most one checked through the single index
 * selectNum. A tap or a call to select moves that index and redraws the whole list. A tap is then
 * passed to the optional item listener.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.model.incident.EventTypeTree;

import java.util.List;

/**
 * @类名 EventUploadTypeChildAdapter
 * @描叙 显示子level类型的adapter
 */

public class EventUploadTypeChildAdapter extends BaseRecycleViewAdapter_T<EventTypeTree> {

    /**
     * Only stored and returned; binding never reads it.
     */
    private int Tag;
    private OnItemClickListener onItemClickListner;
    /**
     * 表示点击的位置
     */
    private int selectNum = -1;

    public EventUploadTypeChildAdapter(Context context, int layoutId, List<EventTypeTree> data) {
        super(context, layoutId, data);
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
    protected void convert(BaseViewHolder holder, final int position, final EventTypeTree bean) {
        holder.setText(R.id.tv_adress, bean.getName());
        // Both branches set the checkbox, because a recycled view would otherwise keep the check
        // state of the item it showed before.
        if (position == selectNum) {
            holder.setCheckBox(R.id.checkbox, true);
        } else {
            holder.setCheckBox(R.id.checkbox, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped index and redraws every row, which unchecks the previous
                // choice before the listener is told.
                selectNum = position;
                notifyDataSetChanged();

                if (onItemClickListner != null) {
                    onItemClickListner.onItem(v, position, bean);
                }
            }
        });
    }

    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * 设置选择中那个类型
     *
     * @param eventTypeTree
     */
    public void select(EventTypeTree eventTypeTree) {
        // Scans every item without stopping early, so if several items share the id the last one
        // wins. If none match, selectNum keeps its earlier value.
        for (int i = 0; i < getData().size(); i++) {
            if (eventTypeTree.getId() == getData().get(i).getId()) {
                selectNum = i;
            }
        }
        notifyDataSetChanged();
    }

}
