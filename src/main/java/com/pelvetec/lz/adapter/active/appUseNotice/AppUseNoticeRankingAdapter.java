/*
 * Binds ranking rows for area scores, each of which can expand into a nested list of its score
 * categories. A tap on the title row flips the item's open flag and rebinds that row, and the
 * rebind reads the flag to show or hide the nested list. The open state therefore lives in the
 * data items and survives row recycling. Ranks come from list position: one of three fixed images
 * for the first three rows, a number for the rest.
 */
package com.pelvetec.lz.adapter.active.appUseNotice;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.active.AppActiveInfo;

import java.util.List;

public class AppUseNoticeRankingAdapter extends BaseRecycleViewAdapter_T<AppActiveInfo> {

    public AppUseNoticeRankingAdapter(Context context, int layoutId, List<AppActiveInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final AppActiveInfo bean) {
        holder.setText(R.id.tv_area_name, bean.getAreaName());
        holder.setText(R.id.tv_score, String.format("%.2f", bean.getTotal()));

        if (position == 0) {
            holder.setImageResource(R.id.iv_ranking, R.mipmap.diyiming).setVisibility(View.VISIBLE);
            holder.setViewVisibility(R.id.tv_ranking, View.GONE);
        } else if (position == 1) {
            holder.setImageResource(R.id.iv_ranking, R.mipmap.dierming).setVisibility(View.VISIBLE);
            holder.setViewVisibility(R.id.tv_ranking, View.GONE);
        } else if (position == 2) {
            holder.setImageResource(R.id.iv_ranking, R.mipmap.disanming).setVisibility(View.VISIBLE);
            holder.setViewVisibility(R.id.tv_ranking, View.GONE);
        } else {
            holder.setViewVisibility(R.id.iv_ranking, View.INVISIBLE);
            // Position 3 shows "4"; the text is only set on this branch because the top three hide
            // it.
            holder.setText(R.id.tv_ranking, (position + 1) + "").setVisibility(View.VISIBLE);
        }

        // A row with no activity list, or with an empty child list, always hides the nested list,
        // so tapping its title has no visible effect.
        if (bean.getActivityItemList() != null && !bean.getActivityItemList().getChildItemList().isEmpty()) {
            AppUseNoticeScoreInfoAdapter adapter = new AppUseNoticeScoreInfoAdapter(context, R.layout.road_recycle_item_app_use_notice_score_type,
                    bean.getActivityItemList().getChildItemList());
            RecyclerView rvScore = holder.setRecycleView(R.id.rv_score, new LinearLayoutManager(context), adapter);
            rvScore.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);
        } else {
            holder.setViewVisibility(R.id.rv_score, View.GONE);
        }
        holder.setOnClickListener(R.id.cl_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is the row's index at bind time; rebinding it runs convert
                // again with the flipped flag.
                bean.setOpen(!bean.isOpen());
                notifyItemChanged(position);
            }
        });

    }
}
