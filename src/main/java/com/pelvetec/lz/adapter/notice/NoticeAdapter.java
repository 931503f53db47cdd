/*
 * Binds each NoticeInfo to a row with its title and its creation time, formatted with a
 * two-digit-year pattern. It also shows an attachment-count label only when the notice has
 * attachments.
 */
package com.pelvetec.lz.adapter.notice;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.homefragment.NoticeInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

public class NoticeAdapter extends BaseRecycleViewAdapter_T<NoticeInfo> {

    public NoticeAdapter(Context context, int layoutId, List<NoticeInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final NoticeInfo bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getCreateTime(), "yy-MM-dd HH:mm:ss"));
        // A count of 0 hides the label. Any other count shows it and sets its text, so 3 becomes
        // "3" followed by the annex_number string.
        if (bean.getEnclosurCount() == 0) {
            holder.setViewVisibility(R.id.tv_annex_count, View.GONE);
        } else {
            // recycled holders may still have the count hidden
            holder.setViewVisibility(R.id.tv_annex_count, View.VISIBLE);
            holder.setText(R.id.tv_annex_count, bean.getEnclosurCount() + CommonUtils.getResString(R.string.annex_number));
        }
    }


}
