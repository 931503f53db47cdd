/*
 * Fills plain list rows from ErrorHistoryBean records with alternating white and tinted
 * backgrounds. The keyword is highlighted in both the route code and the route name. Every
 * displayed field goes through StringUtil.strEmptyBackLine before it is shown.
 */
package com.pelvetec.lz.adapter.lightPatrol;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.lightPatrol.ErrorHistoryBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class LightErrorHistoryAdapter extends BaseRecycleViewAdapter_T<ErrorHistoryBean> {

    /**
     * Term highlighted in the code and name columns; it is read on each bind, so change it before
     * the rows are bound again.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public LightErrorHistoryAdapter(Context context, int layoutID, List<ErrorHistoryBean> datalist) {
        super(context, layoutID, datalist);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final ErrorHistoryBean bean) {

        // Even positions get white and odd ones the light tint, e.g. rows 0 and 2 are white and
        // rows 1 and 3 are tinted. Both branches set a background, so a recycled holder never
        // keeps the previous row's stripe.
        if (position % 2 == 0) {
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            holder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);
        }


        holder.setText(R.id.tv_area, StringUtil.strEmptyBackLine(bean.getAreaName()));

        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getRdPathCode()), keyWord, (TextView) holder.setViewBind(R.id.tv_code));


        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getRdPathName()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));

        // The pile value is converted to text by MapUtils.pileFloatToFStringJia before the
        // empty-value handling is applied.
        holder.setText(R.id.tv_pile, StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(bean.getPile())));

        holder.setText(R.id.tv_type, StringUtil.strEmptyBackLine(bean.getTypeStr()));


    }
}
