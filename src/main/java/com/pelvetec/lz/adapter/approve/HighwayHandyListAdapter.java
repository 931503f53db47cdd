/*
 * Binds highway items to rows, marking the search text in the title and in the town and village
 * line, and showing the time and type.
 */
package com.pelvetec.lz.adapter.approve;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.HighwayHandyBean;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class HighwayHandyListAdapter extends BaseRecycleViewAdapter_T<HighwayHandyBean> {

    /**
     * Only stored here; rows pick up a new value the next time they are bound.
     */
    private String searchValue = "";

    public HighwayHandyListAdapter(Context context, int mLayoutId, List<HighwayHandyBean> datas) {
        super(context, mLayoutId, datas);

    }
    @Override
    protected void convert(BaseViewHolder holder, int position, HighwayHandyBean vacBean) {
        SpannableStringUtils.setTextSearchSpanDefault(vacBean.getTitle(),searchValue,(TextView) holder.setViewBind(R.id.tv_title));
        // Town and village are joined with one space, so a match can run across both names.
        SpannableStringUtils.setTextSearchSpanDefault(vacBean.getTownName() +" "+ vacBean.getVillName(),searchValue,(TextView) holder.setViewBind(R.id.tv_area));
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(vacBean.getCreateTime())); // 时间
        holder.setText(R.id.tv_type, vacBean.getTypeStr()); // 事件类型
    }


    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }


    /**
     * Returns an empty string instead of null, so callers can test or concatenate it directly.
     */
    public String getSearchValue() {
        return searchValue==null?"":searchValue;
    }
}
