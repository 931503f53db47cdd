/*
 * Binds the detail lines under a sub-item, each with a description and a score shown with two
 * decimals.
 */
package com.pelvetec.lz.adapter.active.appUseNotice;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;

import java.util.List;

public class AppUseNoticeScoreInfoChildChildAdapter extends BaseRecycleViewAdapter_T<AppActiveScoreInfo> {

    public AppUseNoticeScoreInfoChildChildAdapter(Context context, int layoutId, List<AppActiveScoreInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AppActiveScoreInfo bean) {
        // An empty title, as in the entry that AppUseNoticeScoreInfoChildAdapter adds for
        // childless items, makes the description invisible while keeping its space. It also
        // removes the divider, leaving only the score.
        if (!bean.getTitle().isEmpty()) {
            holder.setText(R.id.tv_des, bean.getTitle() + "(" + String.format("%.2f", bean.getTotal()) +")");
        } else {
            holder.setViewBind(R.id.tv_des).setVisibility(View.INVISIBLE);
            holder.setViewBind(R.id.line).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_score, String.format("%.2f", bean.getScore()));
    }
}
