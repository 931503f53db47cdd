/*
 * Renders a two-level picker of event types: each top-level row shows its 1-based number, the name
 * chosen for that row, and a nested list of its child types that can be expanded. openPosition
 * decides which row is drawn expanded when it binds. Tapping a row toggles its nested list and
 * reports the row to the listener. Tapping a child shows the child's name on the row and reports
 * both positions. updateData must receive the selection list aligned by row index, because row N
 * reads its chosen child from index N.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.model.incident.EventTypeTree;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 EventUploadTypeAdapter
 * @描叙 事件上报上传类别
 */

public class EventUploadTypeAdapter extends BaseRecycleViewAdapter_T<EventTypeTree> {

    /**
     * Index of the row drawn expanded. Binding clamps it to the last row. A negative value skips
     * the expand step, so the nested list and icon keep whatever state the view already had.
     */
    private int openPosition;
    private EventTypeSelectListener eventTypeSelectListener;
    /**
     * Chosen child type per top-level row, indexed by row position. Rows at or beyond its size
     * show the "please choose" prompt instead.
     */
    private List<EventTypeTree> eventTypeTressSelectList = new ArrayList<>();

    public EventUploadTypeAdapter(Context context, int layoutId, List<EventTypeTree> data) {
        super(context, layoutId, data);
    }

    public void setEventTypeSelectListener(EventTypeSelectListener eventTypeSelectListener) {
        this.eventTypeSelectListener = eventTypeSelectListener;
    }

    public void setOpenPosition(int openPosition) {
        this.openPosition = openPosition;
    }

    @Override
    protected void convert(final BaseViewHolder holder, int position, final EventTypeTree bean) {
        // Keeps openPosition inside the data. For example, with 3 rows and openPosition 5 it
        // becomes 2, so the last row opens.
        if (openPosition >= getData().size()) {
            openPosition = getData().size() - 1;
        }
        holder.setText(R.id.tv_numble, (position + 1) + "");
        //加载子level的数据
        EventUploadTypeChildAdapter uploadTypeChildAdapter = new EventUploadTypeChildAdapter(context, R.layout.road_recycle_item_upload_type, bean.getChild());
        // A new child adapter is built on every bind, so its checked index lasts only until the
        // row is rebound. The lasting choice must come from eventTypeTressSelectList.
        final RecyclerView rvType = holder.setRecycleView(R.id.rv_child, new LinearLayoutManager(context), uploadTypeChildAdapter);
        uploadTypeChildAdapter.setOnItemClickListner(new OnItemClickListener() {
            @Override
            public void onItem(View view, int childPosition, Object o) {
                // Updates the row label and reports the choice but does not write it into
                // eventTypeTressSelectList. The host has to pass an updated list back through
                // updateData for the choice to survive a rebind.
                EventTypeTree b = (EventTypeTree) o;
                holder.setText(R.id.tv_select_name, b.getName());
                if (eventTypeSelectListener != null) {
                    eventTypeSelectListener.typeChildSelect(view, position, childPosition, b);
                }
            }
        });

        //设置展开子level的状态
        if (openPosition >= 0) {
            if (openPosition == position) {
                rvType.setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_is_select, R.mipmap.jian);
            } else {
                rvType.setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_is_select, R.mipmap.add);
            }
        }
        //设置已经选择的类型
        if (eventTypeTressSelectList.size() > position) {
            // The label and the child's checkbox both come from the stored selection; the child
            // adapter matches it by id.
            holder.setText(R.id.tv_select_name, eventTypeTressSelectList.get(position).getName());
            uploadTypeChildAdapter.select(eventTypeTressSelectList.get(position));
        } else {
            holder.setText(R.id.tv_select_name, CommonUtils.getResString(R.string.please_choose_the_type));
        }

        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                //设置展开子level的状态
                switch (rvType.getVisibility()) {
                    // Toggles from the list's current visibility, not from openPosition, so the
                    // toggle is not stored and a rebind restores the state openPosition gives. An
                    // INVISIBLE list matches neither case and is left as is.
                    case View.VISIBLE:
                        rvType.setVisibility(View.GONE);
                        holder.setImageResource(R.id.iv_is_select, R.mipmap.add);
                        break;
                    case View.GONE:
                        rvType.setVisibility(View.VISIBLE);
                        holder.setImageResource(R.id.iv_is_select, R.mipmap.jian);
                        break;
                }
                if (eventTypeSelectListener != null) {
                    eventTypeSelectListener.typeSelect(v, position, bean);
                }
            }
        }));
    }

    /**
     * 更新数据
     *
     * @param eventTypeTressList
     * @param eventTypeTressSelectList
     */
    public void updateData(List<EventTypeTree> eventTypeTressList, List<EventTypeTree> eventTypeTressSelectList) {
        // The selection list is stored before updateAll, so any binding that updateAll triggers
        // already reads the new selections.
        this.eventTypeTressSelectList = eventTypeTressSelectList;
        updateAll(eventTypeTressList);
    }

    /**
     * typeChildSelect receives the parent row and the child index; typeSelect receives the tapped
     * row and its item.
     */
    public interface EventTypeSelectListener {
        void typeChildSelect(View view, int position, int childPosition, EventTypeTree bean);

        void typeSelect(View view, int position, Object bean);
    }
}
