/*
 * Renders public-event approval rows: it marks handled items with a status image chosen by the
 * current status filter, labels each row's source by event level, and highlights a search keyword
 * in the title and area name. filterByStatus and setKeyword only set fields that convert reads
 * while binding, so they affect rows bound afterwards. Nothing here notifies the list of a change,
 * so any refresh has to come from the caller.
 */
package com.pelvetec.lz.adapter.approve;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.PublicEventApprove;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

/**
 * 公众事件审批列表适配器
 */
public class ApproveEventPublicAdapter extends BaseRecycleViewAdapter_T<PublicEventApprove> {
    /**
     * An empty keyword means no highlighting, and convert also skips highlighting when the keyword
     * is null.
     */
    private String keyword = "";
    /**
     * These two flags are set together by filterByStatus, so at most one of them is true at any
     * time.
     */
    private boolean unfinishedOnly = false;
    private boolean allOnly = false;

    public ApproveEventPublicAdapter(Context context, int layoutResID, List<PublicEventApprove> data) {
        super(context, layoutResID, data);
    }

    /**
     * Matches exact labels: 未完成 turns on unfinished mode, 所有 turns on all mode, and any other
     * value, null included, clears both.
     */
    public void filterByStatus(String status) {
        if ("未完成".equals(status)) {
            unfinishedOnly = true;
            allOnly = false;
        } else if ("所有".equals(status)) {
            allOnly = true;
            unfinishedOnly = false;
        } else {
            unfinishedOnly = false;
            allOnly = false;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PublicEventApprove item) {
        holder.setText(R.id.tv_time, DateTimeUtil.toDateString(item.getUpdateTime()));
        TextView titleTextView = holder.setText(R.id.tv_reason, item.getTitle());
        TextView areaTextView = holder.setText(R.id.tv_area, item.getAreaName());
        // A handled item has isHandle equal to 2. In unfinished mode it shows the yichuli image
        // and in all mode the yiwancheng image; in every other case the view is hidden, so a
        // recycled row drops an old image.
        if (unfinishedOnly && 2 == item.getIsHandle()) {
            holder.setImageResource(R.id.iv_yichuli, R.mipmap.yichuli).setVisibility(View.VISIBLE);
        } else if (allOnly && 2 == item.getIsHandle()) {
            holder.setImageResource(R.id.iv_yichuli, R.mipmap.yiwancheng).setVisibility(View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.iv_yichuli, View.GONE);
        }

        // 根据事件级别显示来源标题
        switch (item.getEventLevel()) {
            case 3:
                holder.setText(R.id.tv_title, context.getString(R.string.gongzonghao));
                break;
            case 4:
                holder.setText(R.id.tv_title, context.getString(R.string.xiaochengxu));
                break;
            case 5:
                holder.setText(R.id.tv_title, context.getString(R.string.zongluzhangpaifa));
                break;
        }

        // 高亮显示关键字
        if (keyword != null && !keyword.isEmpty()) {
            SpannableStringBuilder spannable1 = new SpannableStringBuilder(item.getTitle());
            if (item.getTitle().contains(keyword)) {
                int startIndex = item.getTitle().indexOf(keyword);
                int endIndex = startIndex + keyword.length();
                spannable1.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable1.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable1.setSpan(new AbsoluteSizeSpan((int) (titleTextView.getTextSize() + 2)),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                titleTextView.setText(spannable1);
            }
            // The area name goes through the same steps on its own, so a keyword can be
            // highlighted in both fields; a field with no match keeps the plain text set earlier.
            SpannableStringBuilder spannable2 = new SpannableStringBuilder(item.getAreaName());
            if (item.getAreaName().contains(keyword)) {
                int startIndex = item.getAreaName().indexOf(keyword);
                int endIndex = startIndex + keyword.length();
                spannable2.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable2.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable2.setSpan(new AbsoluteSizeSpan((int) (areaTextView.getTextSize() + 2)),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                areaTextView.setText(spannable2);
            }
        }
    }

    /**
     * Takes effect when rows are next bound, and null turns highlighting off.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
