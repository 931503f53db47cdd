/*
 * Draws a horizontal month timeline in which each String item is a month label with a left
 * connector, a center dot and a right connector. maxMonth marks the last reached index: items
 * before it are fully primary, the item at it is primary up to its dot, and later items are grey.
 * selectMonth holds the highlighted index. A row click changes it and then redraws the whole list.
 */
package com.pelvetec.lz.adapter.projectManage.progress;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.CircleImageView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

//桥梁月度进度
public class BridgePgMonthAdapter extends BaseSwipeRecycleViewAdapter<String> {
    /**
     * Index of the last reached month; at -1 every position is past it, so the whole line stays
     * grey until it is set.
     */
    private int maxMonth = -1;
    /**
     * Zero-based index of the current month: "MM" such as "03" becomes 3 and then 2, the position
     * of the third label.
     */
    private Integer selectMonth = (Integer.valueOf(DateTimeUtil.getCurrentDateToString("MM")) - 1);

    public BridgePgMonthAdapter(Context context, int layoutResId, List<String> datas) {
        super(context, layoutResId, datas);
    }

    public int getMaxMonth() {
        return maxMonth;
    }

    public void setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
    }

    public void setSelectMonth(Integer selectMonth) {
        this.selectMonth = selectMonth;
    }

    public Integer getSelectMonth() {
        return selectMonth;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final String bean) {
        ImageView ivL = holder.setViewBind(R.id.iv_l);
        ImageView ivR = holder.setViewBind(R.id.iv_r);
        CircleImageView ivCenter = holder.setViewBind(R.id.iv_center);
        CircleImageView ivCenterBorder = holder.setViewBind(R.id.iv_center_border);
        float size = 14;
        // The selected label is drawn at size 18 in the primary color; every other label is drawn
        // at 14 in grey.
        if (selectMonth != null && selectMonth == position){
            size = 18;
        }
        holder.setText(R.id.tv_month, size, selectMonth != null && selectMonth == position ? CommonUtils.getResColor(R.color.colorPrimary) : CommonUtils.getResColor(R.color.textcolor_757575), bean);
        // The first item has no left connector and the last has no right one, so the line starts
        // and ends at a dot.
        ivL.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        ivR.setVisibility(position == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        if (position < maxMonth) {
            ivL.setImageResource(R.color.colorPrimary);
            ivR.setImageResource(R.color.colorPrimary);
            ivCenter.setImageResource(R.color.colorPrimary);
            ivCenterBorder.setVisibility(selectMonth != null && selectMonth == position ? View.VISIBLE : View.GONE);
        } else if (position == maxMonth) {
            ivL.setImageResource(R.color.colorPrimary);
            ivR.setImageResource(R.color.textcolor_9a9a9a);
            ivCenter.setImageResource(R.color.colorPrimary);
            ivCenterBorder.setVisibility(selectMonth != null && selectMonth == position ? View.VISIBLE : View.GONE);
        } else if (position > maxMonth) {
            ivL.setImageResource(R.color.textcolor_9a9a9a);
            ivR.setImageResource(R.color.textcolor_9a9a9a);
            ivCenter.setImageResource(R.color.textcolor_9a9a9a);
            // The border ring marks the selected position whatever its color state.
            ivCenterBorder.setVisibility(selectMonth != null && selectMonth == position ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The listener runs before selectMonth changes, so getSelectMonth called inside it
                // still returns the earlier selection.
                if(onItemClickListner != null){
                    onItemClickListner.onItemClickListner(v,position,bean);
                }
                selectMonth = position;
                // Redraws every row so the previous selection loses its border and larger text.
                notifyDataSetChanged();
            }
        }));
    }
}
