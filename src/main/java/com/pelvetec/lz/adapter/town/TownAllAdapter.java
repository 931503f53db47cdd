/*
 * Lists towns grouped by index letter. Each row is one group, shown as a letter header above a
 * three-column grid of that group's towns, which a nested TownQuickAdapter draws. Taps on a town
 * in any grid go to one OnItemListener. setSelect finds a town by name across all groups, records
 * its group and child index, and refreshes the rows whose selection changed.
 */
package com.pelvetec.lz.adapter.town;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.TownInfo;

import java.util.List;

/**
 * 所有下级行政区域显示适配器
 */
public class TownAllAdapter extends BaseRecycleViewAdapter_T<List<TownInfo>> {

    private OnItemListener onItemClickListener;

    /**
     * position and childPosition hold the group index and the in-group index of the current
     * selection. The two old fields hold the previous selection, and -1 means none.
     */
    private TownInfo selectTown;
    private int oldPosition = -1;
    private int oldChildPosition = -1;
    private int position = -1;
    private int childPosition = -1;

    public TownAllAdapter(Context context, int layoutId, List<List<TownInfo>> data) {
        super(context, layoutId, data);
    }

    public void setOnItemListener(OnItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelect(TownInfo select) {
        this.selectTown = select;
        // Selecting the town named by DemoCache.getAreaName() clears all four indices and redraws
        // every row. The search below still runs and sets the indices again if a group holds that
        // name. Both select and its name must be non-null.
        if (selectTown.getName().equals(DemoCache.getAreaName())) {
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }
            oldPosition = -1;
            oldChildPosition = -1;
            position = -1;
            childPosition = -1;
            notifyDataSetChanged();
        }
        for (int i = 0; i < getData().size(); i++) {
            for (int j = 0; j < getData().get(i).size(); j++) {
                if (selectTown.getName().equals(getData().get(i).get(j).getName())) {
                    // Only the first match by name counts. For example, a match at group 2, child
                    // 1 after an earlier one at group 0 refreshes rows 0 and 2.
                    oldPosition = position;
                    oldChildPosition = childPosition;
                    position = i;
                    childPosition = j;
                    if (oldPosition != -1) {
                        notifyItemChanged(oldPosition);
                    }
                    notifyItemChanged(position);
                    return;
                }

            }
        }

    }


    @Override
    protected void convert(BaseViewHolder holder, int position, List<TownInfo> bean) {
        // The group must be non-empty and its first town must have a non-empty pys. The first
        // character of pys, in upper case, heads the row.
        holder.setText(R.id.tv_py, bean.get(0).pys.substring(0, 1).toUpperCase());
        // A new child adapter is built on every bind, so its click listener is attached again each
        // time.
        TownQuickAdapter townQuickAdapter = new TownQuickAdapter(context, R.layout.road_recycle_item_town, bean);
        holder.setRecycleView(R.id.rv_child, new GridLayoutManager(context, 3), townQuickAdapter);
        townQuickAdapter.setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position, Object o) {
                if (onItemClickListener != null) {
                    onItemClickListener.onChildClick(view, position, o);
                }
            }
        });
    }


    public interface OnItemListener {
        void onChildClick(View v, int position, Object o);
    }


}
