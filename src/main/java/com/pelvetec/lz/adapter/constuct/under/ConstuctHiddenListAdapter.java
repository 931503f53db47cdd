/*
 * Binds ConstuctHiddenInfo records to list rows. The name goes through the search-span helper with
 * the stored search term, followed by the formatted creation time, the construct name and a
 * reporter label joined to the display name. No click handling is attached to these rows.
 */
package com.pelvetec.lz.adapter.constuct.under;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class ConstuctHiddenListAdapter extends BaseRecycleViewAdapter_T<ConstuctHiddenInfo> {
    /**
     * Starts as "" and is read on each bind, so a new term shows only once the rows are bound
     * again.
     */
    private String searchValue;


    public ConstuctHiddenListAdapter(Context context, int layout, List<ConstuctHiddenInfo> data) {
        super(context, layout, data);
        searchValue = "";
    }


    @Override
    protected void convert(BaseViewHolder holder, int position, ConstuctHiddenInfo bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime()));
        holder.setText(R.id.tv_constuct, bean.getConstructName());
        holder.setText(R.id.tv_admin, CommonUtils.getResString(R.string.reporter) + bean.getDisplayName());
    }


    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * A stored null is reported as "", so callers can compare the result without a null check.
     */
    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
