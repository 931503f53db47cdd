/*
 * Binds FirmRankInfo rows, highlighting the search term in the enterprise name. Total score,
 * credit code and formatted creation time are set as plain text.
 */
package com.pelvetec.lz.adapter.credit;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.credit.FirmRankInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class RankingAdapter extends BaseRecycleViewAdapter_T<FirmRankInfo> {

    private String searchValue = "";

    public RankingAdapter(Context context, int layoutId, List<FirmRankInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, FirmRankInfo item) {
        SpannableStringUtils.setTextSearchSpanDefault(item.getEnterpriseName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        // Concatenating with "" turns the score into its string form, for example 87 becomes "87",
        // before it is set as text.
        holder.setText(R.id.tv_score, item.getTotalScore() + "");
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
