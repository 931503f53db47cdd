/*
 * Binds alcohol tester records to list rows. The admin name is highlighted against the current
 * search text, and the time, device serial number and confidence are shown. A status label and its
 * colour are derived from the alcohol reading string. The search text is held in the adapter and
 * read on every bind.
 */
package com.pelvetec.lz.adapter.iot.alcoholTester;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.iot.alcoholTester.AlcoholTesterInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * File: AlcoholTesterListAdapter.java
 */
public class AlcoholTesterListAdapter extends BaseRecycleViewAdapter_T<AlcoholTesterInfo> {

    /**
     * Read directly by convert, so a new value takes effect only when rows are bound again.
     */
    private String searchValue = "";//查询关键字 用于处理查询关键字

    public AlcoholTesterListAdapter(Context context, int layoutId, List<AlcoholTesterInfo> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final AlcoholTesterInfo bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getAdminUserName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getRecogTime()));
        holder.setText(R.id.tv_sn, CommonUtils.getResString(R.string.alcohol_tester_sn_maohao) + bean.getSn());
        holder.setText(R.id.tv_confidence, CommonUtils.getResString(R.string.confidence_maohao) + bean.getConfidence());
        try {
            if ("Refuse".equals(bean.getAlcohol())) {//Refuse拒绝
                holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.not_detected)).setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
            } else if (bean.getAlcohol().contains("mg")) {
                // The number is the text before "mg" once no-break spaces are removed. For a
                // reading of 12.5, a no-break space and mg, the stripped text is "12.5mg" and the
                // prefix is "12.5". That is at least 10, so the row is marked as exceeding. A
                // reading with neither "Refuse" nor "mg" leaves the status view untouched in this
                // call.
                if (Float.valueOf(bean.getAlcohol().replace("\u00A0", "").substring(0, bean.getAlcohol().replace("\u00A0", "").indexOf("mg"))) >= 10) {
                    //异常
                    holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.exceed_standard)).setTextColor(CommonUtils.getResColor(R.color.color_FF3434));
                } else {
                    //正常
                    holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.normal)).setTextColor(CommonUtils.getResColor(R.color.color_2BB820));
                }
            }
        } catch (Throwable throwable) {
            // A null reading, or a prefix that Float cannot parse, lands here; only the text is
            // cleared and the colour keeps its previous value.
            holder.setText(R.id.tv_status,"");
        }
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
