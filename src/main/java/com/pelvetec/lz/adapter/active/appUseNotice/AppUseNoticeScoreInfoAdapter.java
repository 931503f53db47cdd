/*
 * Binds one score category per row: the title, the score, and a "/total" text with the fen
 * resource, plus an arrow and a nested list of sub-items built with
 * AppUseNoticeScoreInfoChildAdapter. Each item's open flag decides whether the nested list shows
 * and which arrow image is used. A tap on the title flips that flag and rebinds the row.
 */
package com.pelvetec.lz.adapter.active.appUseNotice;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

public class AppUseNoticeScoreInfoAdapter extends BaseRecycleViewAdapter_T<AppActiveScoreInfo> {

    public AppUseNoticeScoreInfoAdapter(Context context, int layoutId, List<AppActiveScoreInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final AppActiveScoreInfo bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_score, String.format("%.2f", bean.getScore()));
        // Score and total go in separate views, so score 4 and total 10 show "4.00" and "/10.00"
        // followed by the resource string.
        holder.setText(R.id.tv_total, "/" + String.format("%.2f", bean.getTotal()) + CommonUtils.getResString(R.string.fen));
        List<AppActiveScoreInfo> listBeans = bean.getChildItemList();
        AppUseNoticeScoreInfoChildAdapter scoreInfoAdapter =
                new AppUseNoticeScoreInfoChildAdapter(context, R.layout.road_recycle_item_app_use_notice_score_type_child, listBeans);
        RecyclerView rvList = holder.setRecycleView(R.id.rv_list, new LinearLayoutManager(context), scoreInfoAdapter);
        rvList.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);
        // The up arrow is shown while the item is open and the down arrow while it is closed,
        // matching the list visibility set above.
        holder.setImageResource(R.id.iv_arrow, bean.isOpen() ? R.mipmap.up__arrow : R.mipmap.down__arrow);
        holder.setOnClickListener(R.id.cl_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setOpen(!bean.isOpen());
                notifyItemChanged(position);
            }
        });

    }

}
