/*
 * Shows a numbered list of disease types, where each row holds a collapsible nested list of its
 * sub-types run by its own DiseaseTypeChildAdapter. On each bind, openPosition decides which row's
 * nested list is expanded. Tapping a row header toggles its nested list and reports the parent
 * type to the EventTypeSelectListener. Tapping a sub-type updates the row's label and reports both
 * the parent index and the child index. updateData supplies a per-row list of earlier choices,
 * indexed by parent position, and each bind uses it to restore the label and the checkmark.
 */
package com.pelvetec.lz.adapter.diseaseCollect;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.model.diserseCollect.DiseaseType;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class DiseaseTypeAdapter extends BaseRecycleViewAdapter_T<DiseaseType> {
    private EventTypeSelectListener eventTypeSelectListener;
    /**
     * Index of the row that is drawn expanded on bind. It defaults to 0, so the first row opens. A
     * negative value skips the expand/collapse step, so rows keep whatever visibility they already
     * had.
     */
    private int openPosition;
    /**
     * Earlier sub-type choice for each parent row, matched by list position. If this list is
     * shorter than the data, the later rows show the "please choose" prompt instead.
     */
    private List<DiseaseType> eventTypeTressSelectList = new ArrayList<>();


    public DiseaseTypeAdapter(Context context, int dataId, List<DiseaseType> datas) {
        super(context, dataId, datas);
    }

    public void setEventTypeSelectListener(EventTypeSelectListener eventTypeSelectListener) {
        this.eventTypeSelectListener = eventTypeSelectListener;
    }

    public void setOpenPosition(int openPosition) {
        this.openPosition = openPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final DiseaseType bean) {
        final RecyclerView rvType;
        // Clamps an out-of-range index to the last row. For example, openPosition 5 with 3 rows
        // becomes 2, so the last row opens.
        if (openPosition >= getData().size()) {
            openPosition = getData().size() - 1;
        }
        // The shown number is one-based, so position 0 displays "1".
        holder.setText(R.id.tv_numble, position + 1 + "");
        // A fresh child adapter is built on every bind, so a child's checked state lasts only
        // until the row is rebound. The block further down restores it from
        // eventTypeTressSelectList.
        final DiseaseTypeChildAdapter uploadTypeChildAdapter = new DiseaseTypeChildAdapter(context, R.layout.road_recycle_item_upload_type, bean.getSub());
        rvType = holder.setRecycleView(R.id.rv_child, new LinearLayoutManager(context), uploadTypeChildAdapter);
        uploadTypeChildAdapter.setOnItemClickListner(new OnItemClickListener() {
            @Override
            public void onItem(View view, int positionChild, Object o) {
                // The label changes in place without a rebind, but nothing is stored here. A
                // choice made this way survives a later rebind only if the listener passes it back
                // through updateData.
                DiseaseType b = (DiseaseType) o;
                holder.setText(R.id.tv_select_name, b.getName());
                if (eventTypeSelectListener != null) {
                    eventTypeSelectListener.typeChildSelect(view, position, positionChild, b);
                }
            }
        });
        // The clamp above keeps openPosition below the row count, so exactly one row shows the
        // expanded icon and the others show the add icon.
        if (openPosition >= 0) {
            if (openPosition == position) {
                rvType.setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_is_select, R.mipmap.jian);
            } else {
                rvType.setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_is_select, R.mipmap.add);
            }
        }
        // Restores the stored choice for this row. It sets the label text, and select checks the
        // matching child by id.
        if (eventTypeTressSelectList.size() > position) {
            holder.setText(R.id.tv_select_name, eventTypeTressSelectList.get(position).getName());
            uploadTypeChildAdapter.select(eventTypeTressSelectList.get(position));
        } else {
            holder.setText(R.id.tv_select_name, CommonUtils.getResString(R.string.please_choose_the_type));
        }
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // The toggle only changes this row's view and leaves openPosition untouched, so
                // the next rebind returns the rows to the openPosition layout. A list that is
                // INVISIBLE matches neither case and is not toggled, but the listener still fires.
                switch (rvType.getVisibility()) {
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
                    eventTypeSelectListener.typeSelect(view, position, bean);
                }
            }
        }));
    }

    /**
     * Stores the selection list as given, then calls updateAll. This order makes sure the rebound
     * rows already see the new choices.
     */
    public void updateData(List<DiseaseType> mData, List<DiseaseType> selectTress) {
        this.eventTypeTressSelectList = selectTress;
        updateAll(mData);
    }

    /**
     * typeSelect receives the parent row's bean when the header is tapped. typeChildSelect
     * receives the parent index, the child index and the chosen sub-type.
     */
    public interface EventTypeSelectListener {
        void typeSelect(View view, int position, Object object);

        void typeChildSelect(View view, int positionP, int positionC, DiseaseType type);
    }

}
