/*
 * Lists next workflow nodes with one checkbox each, checking only the row whose id matches the
 * single selected node. Selection is not changed here: a click tells the listener, which is
 * expected to call setSelect with the chosen node and the list, and the rows redraw from that.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class EventUploadReportObjectAdapter extends BaseRecycleViewAdapter_T<NextNodeList> {


    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public EventUploadReportObjectAdapter(Context context, int layoutId, List<NextNodeList> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, NextNodeList bean) {
        if (bean == null) {
            return;
        }
        holder.setText(R.id.tv_name, bean.getNodeName());
        // With no selection, every row is unchecked; setting false explicitly resets recycled
        // rows.
        if (selectNextNodeList != null && selectNextNodeList.getId() == bean.getId()) {
            holder.setCheckBox(R.id.checkbox, true);
        } else {
            holder.setCheckBox(R.id.checkbox, false);
        }
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemListener != null) {
                    // Always reports true, because a click picks this node rather than toggling
                    // it.
                    onItemListener.onCheck(view, position, bean, true);
                }
            }
        }));
    }

    private NextNodeList selectNextNodeList;

    /**
     * Stores the selection before handing the list to the base class, so the rebind sees the new
     * choice.
     */
    public void setSelect(NextNodeList selectBean, List<NextNodeList> list) {
        selectNextNodeList = selectBean;
        super.updateAll(list);
    }

    public interface OnItemListener {
        void onCheck(View view, int position, NextNodeList bean, boolean isCheck);
    }
}
