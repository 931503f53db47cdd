/*
 * Binds FirmInfo rows, highlighting the search term in the firm name only. The reporter line,
 * type, credit code and formatted creation time are set as plain text.
 */
package com.pelvetec.lz.adapter.credit;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class FirmAdapter extends BaseRecycleViewAdapter_T<FirmInfo> {

    private String searchValue = "";

    public FirmAdapter(Context context, int layoutId, List<FirmInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, FirmInfo item) {
        SpannableStringUtils.setTextSearchSpanDefault(item.getName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        // Reporter label plus user name, without search highlighting, so matches in this field are
        // not marked.
        holder.setText(R.id.tv_username, CommonUtils.getResString(R.string.reporter_maohoa) + item.getAdminUserName());
        holder.setText(R.id.tv_type, item.getTypeStrToId());
        holder.setText(R.id.tv_code, item.getCreditCode());
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(item.getCreateTime()));
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * Returns "" when the field is null, while convert uses the raw field value.
     */
    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
