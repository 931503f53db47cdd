/*
 * Shows per-route patrol performance rows with route name and code, a status taken from the first
 * entry of the route's doc list, and optional search highlighting. The list can be collapsed:
 * while isOpen is false, updateAll keeps only the first countMax items. updateAll(Boolean, List)
 * sets the state before refreshing, so the new limit applies at once. Row taps and no-patrol taps
 * both go to a single OnClickListener, and item taps also pass lineLv.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * describe 巡查记录中的完成情况
 */

public class PerformanceAdapter extends BaseRecycleViewAdapter_T<PerformanceInfo> {

    private OnClickListener onClickListener;

    /**
     * Passed unchanged to onItemClick; null or empty is sent as an empty string.
     */
    private String lineLv;
    /**
     * Highlighting runs only when this is non-empty. It must not be null, because convert calls
     * isEmpty on it.
     */
    private String searchValue = "";

    /**
     * Number of rows kept by updateAll while the list is collapsed.
     */
    private final int countMax = 8;

    private boolean isOpen;

    public PerformanceAdapter setLineLv(String lineLv) {
        this.lineLv = lineLv;
        return this;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public PerformanceAdapter(Context context, int layoutId, List<PerformanceInfo> data) {
        super(context, layoutId, data);
        // Starts expanded, so updateAll shows every item until setOpen(false) is called.
        isOpen = true;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isOpen() {
        return isOpen;
    }


    @Override
    public void updateAll(List<PerformanceInfo> datas) {
        // For example, 12 items while collapsed pass subList(0, 8), the first eight, and 6 items
        // pass in full in either state. subList returns a view backed by datas.
        if (isOpen || datas.size() <= countMax) {
            super.updateAll(datas);
        } else {
            super.updateAll(datas.subList(0, countMax));
        }
    }

    //如果isOpen状态有变更
    public void updateAll(Boolean isOpen, List<PerformanceInfo> datas) {
        // The flag must be set before updateAll so that the new state decides the item count. A
        // null Boolean throws when it is unboxed.
        setOpen(isOpen);
        updateAll(datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PerformanceInfo bean) {
        ConstraintLayout contentLayout = (ConstraintLayout) holder.setViewBind(R.id.content);
        if (position % 2 == 0) {
            contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F0FCFF));
        }
        TextView tvName = holder.setText(R.id.tv_road_name, bean.getRdPathName());
        TextView tvCode = holder.setText(R.id.tv_road_code, bean.getRdPathCode());

        // Only the first doc entry decides the status. If it is unfinished and inspectedCount is
        // below inspectCount, the row shows the speeding icon when speeding, or otherwise count
        // text such as "2/4". In all other cases it shows the patrolled icon. A null or empty list
        // shows an error message in the text view.
        TextView tvNoPatrol = (TextView) holder.setViewBind(R.id.tv_no_patrol);
        //巡查次数不为空
        if (bean.getDocVoList() != null && !bean.getDocVoList().isEmpty()) {
            //未完成且已巡查次数未达到要求次数
            if (!bean.getDocVoList().get(0).isStatu() && bean.getDocVoList().get(0).getInspectedCount() < bean.getDocVoList().get(0).getInspectCount()) {
                //巡查超速
                if (bean.getDocVoList().get(0).isSpeeding()) {
                    tvNoPatrol.setVisibility(View.GONE);
                    holder.setImageResource(R.id.iv_have_patrol, R.mipmap.icon_completion_speed).setVisibility(View.VISIBLE);
                } else {
                    //未达标
                    tvNoPatrol.setVisibility(View.VISIBLE);
                    holder.setViewVisibility(R.id.iv_have_patrol, View.GONE);
                    tvNoPatrol.setText(bean.getDocVoList().get(0).getInspectedCount() + "/" + bean.getDocVoList().get(0).getInspectCount());
                }
            } else {
                // Reached when the entry is finished or the required count is met, for example 4
                // of 4 even while the status is false.
                tvNoPatrol.setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_have_patrol, R.mipmap.havepatrol).setVisibility(View.VISIBLE);
            }
        } else {
            //docVoList为空
            tvNoPatrol.setVisibility(View.VISIBLE);
            holder.setViewVisibility(R.id.iv_have_patrol, View.GONE);
            tvNoPatrol.setText("异常，请联系管理员");
        }
        // With an empty search, the plain texts set above are left as they are.
        if (!searchValue.isEmpty()) {
            SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), searchValue, tvName);
            SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathCode(), searchValue, tvCode);
        }
        // The listener is attached on every bind, whatever status is shown, and reports the bound
        // position and bean.
        holder.setViewBind(R.id.tv_no_patrol).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onNoPatrolClick(view, position, bean);
                }
            }
        }));
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(view, position, bean, TextUtils.isEmpty(lineLv) ? "" : lineLv);
                }
            }
        }));
    }

    public interface OnClickListener {
        void onItemClick(View view, int position, PerformanceInfo bean, String lineLv);

        void onNoPatrolClick(View view, int position, PerformanceInfo bean);
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
