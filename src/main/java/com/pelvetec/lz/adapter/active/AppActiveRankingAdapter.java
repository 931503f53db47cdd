/*
 * Binds each ranking row of activity scores, choosing the area text from the ZGY flag fixed at
 * construction and from the level of the town set through setSelectTown. The score is shown with
 * two decimals. The row's list position decides the rank badge: the first three rows each get one
 * of three fixed images, and later rows get a number. With no town selected, ZGY rows fall back to
 * the combined area and town text, and the rank is still shown.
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

public class AppActiveRankingAdapter extends BaseRecycleViewAdapter_T<AppActiveInfo> {
    /**
     * Fixed at construction; only in this mode are the user name and the level-dependent area text
     * filled in.
     */
    private boolean isZGY;
    /**
     * May stay null; convert reads it on each bind, so a change shows only after the rows are
     * rebound.
     */
    private TownInfo selectTown;

    public void setSelectTown(TownInfo selectTown) {
        this.selectTown = selectTown;
    }

    public AppActiveRankingAdapter(Context context, int layoutId, List<AppActiveInfo> data, boolean isZGY) {
        super(context, layoutId, data);
        this.isZGY = isZGY;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, AppActiveInfo bean) {
        if (isZGY) {
            if (selectTown != null && selectTown.getLevel() >= 3) {
                // 级别不小于3时，隐藏区域名称
                holder.setViewVisibility(R.id.tv_area_name, View.GONE);
            } else if (selectTown != null && selectTown.getLevel() >= 2) {
                // 级别为2时，只显示镇名称
                holder.setText(R.id.tv_area_name, bean.getTownName())
                        .setVisibility(bean.getTownName().isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                // Level below 2 or no town selected: area and town are joined by four spaces, e.g.
                // "North" and "Elm" give "North    Elm".
                holder.setText(R.id.tv_area_name, bean.getAreaName() + "    " + bean.getTownName())
                        .setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_user_name, bean.getDisplayName());
        } else {
            holder.setText(R.id.tv_area_name, isZGY ? bean.getDisplayName() : bean.getAreaName());
        }

        holder.setText(R.id.tv_score, String.format("%.2f", bean.getTotal()));

        // Only a selected town with level 0 or 1 hides the rank; with no town selected the rank
        // views are shown.
        if (selectTown != null && selectTown.getLevel() < 2) {
            // 级别小于2时，不显示排名
            holder.setViewVisibility(R.id.iv_ranking, View.GONE);
            holder.setViewVisibility(R.id.tv_ranking, View.GONE);
        } else {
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
                // INVISIBLE rather than GONE keeps the image's space in the layout while the
                // number is shown.
                holder.setViewVisibility(R.id.iv_ranking, View.INVISIBLE);
                holder.setViewVisibility(R.id.tv_ranking, View.VISIBLE);
            }
            // Set on every row, though the text view is hidden for the top three; position 3 shows
            // "4".
            holder.setText(R.id.tv_ranking, position + 1 + "");
        }
    }
}
