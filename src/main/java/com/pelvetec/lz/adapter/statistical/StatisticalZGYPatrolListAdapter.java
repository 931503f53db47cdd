/*
 * Fills each row of a patrol statistics list from a StatisticalZGYPatrol. Each row gets striping,
 * a name, managed and inspected distances formatted by StringUtil.mToKMUnitHundred, and a duration
 * formatted by DateTimeUtil. A status area then shows one of three views: tv_no_assign with a
 * text, the iv_have_patrol icon, or tv_no_patrol with a percentage. Clicks on the percentage or
 * the icon go to onNoPatrolClick, and clicks on the whole row go to onItemClick. Each click passes
 * through NoDoubleClickLisetener and reaches the listener only when one has been set.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.patrol.StatisticalZGYPatrol;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class StatisticalZGYPatrolListAdapter extends BaseRecycleViewAdapter_T<StatisticalZGYPatrol> {

    /**
     * May stay null. Every click handler below checks it before calling, so an adapter without a
     * listener just ignores taps.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public StatisticalZGYPatrolListAdapter(Context context, int layoutId, List<StatisticalZGYPatrol> datas) {
        super(context, layoutId, datas);
    }

    /**
     * The host implements this to react to taps. It receives the clicked view, the adapter
     * position and the bound item.
     */
    public interface OnClickListener{
        void onItemClick(View view, int position, StatisticalZGYPatrol entity);
        void onNoPatrolClick(View view, int position, StatisticalZGYPatrol entity);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StatisticalZGYPatrol item) {
        // Even positions are white and odd positions are tinted, which stripes the list.
        if (position%2==0){
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        }else {
            holder.setbackgrounpResource(R.id.cl_content,R.color.color_F0FCFF);
        }
        holder.setText(R.id.tv_name, item.getDisplayName());
        holder.setText(R.id.tv_total_distance, StringUtil.mToKMUnitHundred(item.getManageDistance()) );
        holder.setText(R.id.tv_patrol_distance,StringUtil.mToKMUnitHundred(item.getInspectDistance()) );
        holder.setText(R.id.tv_patrol_time, DateTimeUtil.getTimeToLongHHMM(item.getDuration()));
        // A row with no tasks and nothing inspected counts as unassigned. It shows the unassigned
        // text and hides the percentage and the icon.
        if (item.getInspectedCount() == 0 && item.getTaskCount() == 0){
            holder.setText(R.id.tv_no_assign, CommonUtils.getResString(R.string.unassigned));
            holder.setViewVisibility(R.id.tv_no_patrol, View.GONE);
            holder.setViewVisibility(R.id.tv_no_assign, View.VISIBLE);
            holder.setViewVisibility(R.id.iv_have_patrol, View.GONE);
        } else if (1 == item.getStatu() && !item.getInspectMonthDocListBean().isEmpty() || item.getInspectedCount() >= item.getTaskCount()) {
            holder.setViewVisibility(R.id.tv_no_patrol, View.GONE);
            holder.setViewVisibility(R.id.tv_no_assign, View.GONE);
            holder.setViewVisibility(R.id.iv_have_patrol, View.VISIBLE);
        } else if (item.getInspectMonthDoc().isEmpty() && (1 == item.getStatu() || 2 == item.getStatu())){
            holder.setText(R.id.tv_no_assign, CommonUtils.getResString(R.string.failed_to_get_type));
            holder.setViewVisibility(R.id.tv_no_patrol, View.GONE);
            holder.setViewVisibility(R.id.tv_no_assign, View.VISIBLE);
            holder.setViewVisibility(R.id.iv_have_patrol, View.GONE);
        } else {
            // Each branch sets the visibility of all three status views. Row views are reused by
            // RecyclerView, so a view left untouched would keep its state from an earlier item.
            TextView tvNoPatrol = holder.setViewBind(R.id.tv_no_patrol);
            tvNoPatrol.setVisibility(View.VISIBLE);
            holder.setViewVisibility(R.id.iv_have_patrol, View.GONE);
            holder.setViewVisibility(R.id.tv_no_assign, View.GONE);
            // No inspections yet while tasks exist shows "0%" straight away without dividing.
            if (item.getInspectedCount() == 0 && item.getTaskCount() != 0){
                tvNoPatrol.setText("0%");
            } else {
                // The float cast avoids integer division. The product is truncated, so 2 inspected
                // of 3 tasks gives 0.6667 * 100 = 66.67, which shows as "66%". This branch runs
                // only when the inspected count is below the task count.
                tvNoPatrol.setText((int)(((float)item.getInspectedCount() / item.getTaskCount()) * 100) + "%");
            }
        }
        // Listeners are set again on every bind so each one captures the current position and
        // item. The percentage view routes to onNoPatrolClick.
        holder.setViewBind(R.id.tv_no_patrol).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null)
                    onClickListener.onNoPatrolClick(view, position, item);
            }
        }));
        // The done icon also routes to onNoPatrolClick, the same callback as the percentage view,
        // rather than onItemClick.
        holder.setViewBind(R.id.iv_have_patrol).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null)
                    onClickListener.onNoPatrolClick(view, position, item);
            }
        }));
        // A tap anywhere else on the row goes to onItemClick.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null)
                    onClickListener.onItemClick(view, position, item);
            }
        }));
    }

}
