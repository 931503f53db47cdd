/*
 * Shows one money record per row: the type name with the search term highlighted, the formatted
 * trading time, and an expenditure or income style chosen by isOutOrEnter. Expenditure (true) sets
 * the 43C852 dot, label, colour and a "-" prefix on the amount; income sets the E54857 resources
 * and a full-width "＋" prefix. searchValue is read only inside convert, so a new value appears
 * only when rows are bound again.
 */
package com.pelvetec.lz.adapter.curingMoney;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.curingMoney.CuringMoneyBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class CuringMoneyListAdapter extends BaseRecycleViewAdapter_T<CuringMoneyBean> {
    /**
     * Highlight term for the type name; starts as an empty string.
     */
    private String searchValue = "";
    public CuringMoneyListAdapter(Context context, int layoutId, List<CuringMoneyBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CuringMoneyBean bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getTypeName(), searchValue, (TextView) holder.setViewBind(R.id.tv_type));
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getTradingTime()));
        // Every view is set in both branches, so a recycled row keeps nothing from the style of
        // its last record.
        if (bean.isOutOrEnter()){
            holder.setViewBind(R.id.tv_dian).setBackground(CommonUtils.getResDrawable(R.drawable.cirle_bg_43c852));
            holder.setText(R.id.tv_out_or_enter, CommonUtils.getResString(R.string.expenditure)).setTextColor(CommonUtils.getResColor(R.color.color_43C852));
            holder.setText(R.id.tv_type_title, CommonUtils.getResString(R.string.expenditure_type));
            // The sign is joined as text, so a fund of 12.5 shows as "-12.5" here and "＋12.5" in
            // the income branch.
            holder.setText(R.id.tv_money, "-" + bean.getFund()).setTextColor(CommonUtils.getResColor(R.color.color_43C852));
        }else {
            holder.setViewBind(R.id.tv_dian).setBackground(CommonUtils.getResDrawable(R.drawable.cirle_bg_e54857));
            holder.setText(R.id.tv_out_or_enter, CommonUtils.getResString(R.string.income)).setTextColor(CommonUtils.getResColor(R.color.color_E54857));
            holder.setText(R.id.tv_type_title, CommonUtils.getResString(R.string.income_type));
            holder.setText(R.id.tv_money, "＋" + bean.getFund()).setTextColor(CommonUtils.getResColor(R.color.color_E54857));
        }
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        // Only the getter maps null to ""; convert reads the field directly.
        return searchValue == null ? "" : searchValue;
    }

}
