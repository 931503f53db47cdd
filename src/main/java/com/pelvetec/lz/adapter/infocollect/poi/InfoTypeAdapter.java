/*
 * Binds InfoTypeItem groups as a title above a nested list, filled by InfoListItemAdapter from the
 * group's values. The openStatus field decides whether nested lists start expanded, and showOpen
 * decides whether titles show an arrow and toggle their list on tap. Both are read at bind time,
 * so they must be set before rows are bound to take effect.
 */
package com.pelvetec.lz.adapter.infocollect.poi;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.poi.InfoTypeItem;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 使用 InfoTypeItem，按类型分组展示信息
 */

public class InfoTypeAdapter extends BaseRecycleViewAdapter_T<InfoTypeItem> {

    /**
     * This is the starting expansion for every group at bind. The title's selected state is set to
     * match, so a tap flips both together.
     */
    private boolean openStatus = false;
    // 是否显示箭头并允许点击展开
    private boolean showOpen = true;

    public InfoTypeAdapter(Context context, int layoutId, List<InfoTypeItem> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, InfoTypeItem bean) {
        // A new child adapter is built on every bind, over the group's value list.
        final InfoListItemAdapter adapter = new InfoListItemAdapter(context, R.layout.road_recycle_item_info_item, bean.getValues());
        RecyclerView rvChild = holder.setRecycleView(R.id.rv_info, adapter);
        rvChild.setTag(position);
        rvChild.setVisibility(openStatus ? View.VISIBLE : View.GONE);
        TextView tvTitle = holder.setText(R.id.tv_title, bean.getTitle());
        tvTitle.setTag(position);
        tvTitle.setSelected(openStatus);

        if (!showOpen) {
            // Clearing the compound drawables removes the title's arrow, and this branch attaches
            // no click listener.
            tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            tvTitle.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    int tagChild = (int) rvChild.getTag();
                    // Both tags hold the position at bind. If the holder has since been rebound to
                    // another position, this listener's captured position no longer matches and
                    // the tap is ignored.
                    if (pos != position || tagChild != position) {
                        return;
                    }
                    // The selected state serves as the expanded flag: flipping it switches the
                    // child list between VISIBLE and GONE.
                    view.setSelected(!view.isSelected());
                    rvChild.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
                }
            }));
        }
    }

    /**
     * 设置子列表是否默认展开
     *
     * @param openStatus
     */
    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public void setShowOpen(boolean showOpen) {
        this.showOpen = showOpen;
    }
}
