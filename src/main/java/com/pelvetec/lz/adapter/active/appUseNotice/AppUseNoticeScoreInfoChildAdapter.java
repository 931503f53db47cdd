/*
 * Binds the sub-items of a score category, each shown as its title with the last bracketed part
 * removed and followed by the total in brackets. Under each title it builds a nested list of
 * detail lines with AppUseNoticeScoreInfoChildChildAdapter.
 */
package com.pelvetec.lz.adapter.active.appUseNotice;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;

import java.util.List;

public class AppUseNoticeScoreInfoChildAdapter extends BaseRecycleViewAdapter_T<AppActiveScoreInfo> {

    public AppUseNoticeScoreInfoChildAdapter(Context context, int layoutId, List<AppActiveScoreInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AppActiveScoreInfo bean) {
        String title = bean.getTitle();
        // ASCII and full-width brackets are handled in turn. Every occurrence of the text from the
        // last opening bracket to the last closing bracket is removed, so "Sign in(10)" with total
        // 3 is shown as "Sign in(3.00)".
        if (title.contains("(") && title.contains(")")) {
            title = title.replace(title.substring(title.lastIndexOf("("), title.lastIndexOf(")") + 1), "");
        }
        if (title.contains("（") && title.contains("）")) {
            title = title.replace(title.substring(title.lastIndexOf("（"), title.lastIndexOf("）") + 1), "");
        }
        holder.setText(R.id.tv_title, title + "(" + String.format("%.2f", bean.getTotal()) +")");
        List<AppActiveScoreInfo> listBeans = bean.getChildItemList();
        // An item with no children gets one entry with an empty title and the item's own score, so
        // its detail list shows the score alone. The entry is added to the item's own list, so
        // later binds find the list non-empty and do not add a second one.
        if (listBeans.isEmpty()) {
            AppActiveScoreInfo appActiveScoreInfo = new AppActiveScoreInfo();
            appActiveScoreInfo.setTitle("");
            appActiveScoreInfo.setScore(bean.getScore());
            listBeans.add(appActiveScoreInfo);
        }
        AppUseNoticeScoreInfoChildChildAdapter scoreInfoAdapter =
                new AppUseNoticeScoreInfoChildChildAdapter(context, R.layout.road_recycle_item_app_use_notice_score_type_child_info, listBeans);
        holder.setRecycleView(R.id.rv_list, new LinearLayoutManager(context), scoreInfoAdapter);
    }

}
