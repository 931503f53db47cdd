/*
 * Lists users of the next node with checkboxes so that several can be chosen. Each row's checked
 * state comes from selectNextNodeList, matched by id. A click flips the row's checkbox at once and
 * tells the listener the new state. The selection list itself is only changed by the caller,
 * through setSelect or cleanSelect.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class EventUploadReportObjectNodeAdapter extends BaseRecycleViewAdapter_T<NextAdminUserList> {


    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public EventUploadReportObjectNodeAdapter(Context context, int layoutId, List<NextAdminUserList> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, NextAdminUserList bean) {
        if (bean == null) {
            return;
        }
        holder.setText(R.id.tv_name, bean.getDisplayName() + "（" + bean.getTownNameAndJob() + "）");
        // The checkbox is cleared first, so a recycled row stays unchecked unless a selected user
        // has the same id.
        holder.setCheckBox(R.id.checkbox, false);
        for (NextAdminUserList next : selectNextNodeList) {
            if (next.getId() == bean.getId()) {
                holder.setCheckBox(R.id.checkbox, true);
            }
        }
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemListener != null) {
                    // The new state is read from the checkbox itself, so the flip and the reported
                    // value agree; with no listener set, a click changes nothing.
                    boolean isSelect = holder.getCheckBox(R.id.checkbox);
                    holder.setCheckBox(R.id.checkbox, !isSelect);
                    onItemListener.onNodeCheck(view, position, bean, !isSelect);
                }
            }
        }));
    }

    private List<NextAdminUserList> selectNextNodeList = new ArrayList<>();

    /**
     * Keeps the caller's list itself as the selection.
     */
    public void setSelect(List<NextAdminUserList> selectBean, List<NextAdminUserList> list) {
        selectNextNodeList = selectBean;
        super.updateAll(list);
    }

    public void cleanSelect(){
        // Does not redraw, so rows show the empty selection only when they are next bound.
        selectNextNodeList = new ArrayList<>();

    }

    public interface OnItemListener {
        void onNodeCheck(View view, int position, NextAdminUserList bean, boolean isCheck);
    }
}
