/*
 * Binds DynamicInfo rows with search highlighting on the name and the reporter line. The remaining
 * fields are plain text, and the time is formatted through DateTimeUtil.getTime.
 */
package com.pelvetec.lz.adapter.credit;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.credit.DynamicInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class DynamicAdapter extends BaseRecycleViewAdapter_T<DynamicInfo> {

    /**
     * Starts as "" and is read directly by convert. A null passed to setSearchValue therefore
     * reaches setTextSearchSpanDefault as null, even though getSearchValue reports "".
     */
    private String searchValue = "";

    public DynamicAdapter(Context context, int layoutId, List<DynamicInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, DynamicInfo item) {
        SpannableStringUtils.setTextSearchSpanDefault(item.getName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        // The reporter label is prepended before highlighting, so the search term is matched
        // against the combined label-plus-name string.
        SpannableStringUtils.setTextSearchSpanDefault(CommonUtils.getResString(R.string.reporter_maohoa) +
                item.getAdminUserName(), searchValue, (TextView) holder.setViewBind(R.id.tv_username));
        // Always the literal "B", whatever the item holds.
        holder.setText(R.id.tv_type, "B");
        holder.setText(R.id.tv_code, item.getCreditCode());
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(item.getCreateTime()));
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
