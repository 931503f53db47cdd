/*
 * Lists passenger bus lines, showing the line name with the keyword span, the type, the fare with
 * a currency suffix, the start and end, and the opening date. Rows have no click handling here.
 */
package com.pelvetec.lz.adapter.passenger;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.passenger.PassengerInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class PassengerAdapter extends BaseRecycleViewAdapter_T<PassengerInfo> {
    /**
     * Keyword given to the span helper for the line name. It may hold null after setKeyWord,
     * though getKeyWord returns "" in that case.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public PassengerAdapter(Context context, int resource, List<PassengerInfo> data) {
        super(context, resource, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PassengerInfo bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getBusLineName(), keyWord, (TextView) holder.setViewBind(R.id.tv_line_name));
        holder.setText(R.id.tv_type, bean.getBusLineType());
        // Appends the R.string.yuan text to the fare's string form. For example, a fare of 2
        // becomes "2" followed by that text.
        holder.setText(R.id.tv_fare, bean.getFare() + CommonUtils.getResString(R.string.yuan));
        holder.setText(R.id.tv_start_end, bean.getStartEnd());
        // A null openTime writes an empty string so that a recycled row clears the previous date.
        // Otherwise the date is formatted with a two-digit year.
        if (bean.getOpenTime() != null) {
            holder.setText(R.id.tv_open_time, DateTimeUtil.longToString(bean.getOpenTime(), "yy-MM-dd"));
        } else {
            holder.setText(R.id.tv_open_time, "");
        }
    }
}
