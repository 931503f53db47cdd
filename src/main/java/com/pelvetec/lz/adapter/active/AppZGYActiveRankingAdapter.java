/*
 * Binds ranking rows for the ZGY view: the area and town text, the user name, the score with two
 * decimals, and a rank badge taken from the row's position. Unlike AppActiveRankingAdapter, the
 * area text here does not depend on the selected town's level. The town set through setSelectTown
 * only decides whether ranks are shown.
 */
package com.pelvetec.lz.adapter.active;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.active.AppActiveInfo;

import java.util.List;

public class AppZGYActiveRankingAdapter extends BaseRecycleViewAdapter_T<AppActiveInfo> {

    private TownInfo selectTown;

    public void setSelectTown(TownInfo selectTown) {
        this.selectTown = selectTown;
    }

    public AppZGYActiveRankingAdapter(Context context, int layoutId, List<AppActiveInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, AppActiveInfo bean) {
        // The town is appended after " - " only when it is non-empty, so "North" and "Elm" give
        // "North - Elm", and "North" with an empty town gives "North". The view is hidden only
        // when both are empty.
        String areaName = bean.getAreaName() + (bean.getTownName().isEmpty() ? "" : (" - " + bean.getTownName()));
        holder.setText(R.id.tv_area_name, areaName)
                .setVisibility(areaName.isEmpty() ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_user_name, bean.getDisplayName());
        holder.setText(R.id.tv_score, String.format("%.2f", bean.getTotal()));

        // Level 0 or 1 hides both rank views; a null town, or level 2 and above, shows them.
        if (selectTown != null && selectTown.getLevel() < 2) {
            // 级别小于2时，不显示排名
            holder.setViewVisibility(R.id.iv_ranking, View.GONE);
            holder.setViewVisibility(R.id.tv_ranking, View.GONE);
        } else {
            // Positions 0 to 2 each get one of three fixed images and hide the number. From
            // position 3 on, the image is made INVISIBLE, keeping its space, and the number shows
            // position plus one.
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
                holder.setViewVisibility(R.id.tv_ranking, View.VISIBLE);
            }
            holder.setText(R.id.tv_ranking, (position + 1) + "");
        }
    }
}
