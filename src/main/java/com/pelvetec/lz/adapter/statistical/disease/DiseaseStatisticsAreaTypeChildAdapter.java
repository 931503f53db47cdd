/*
 * Fills one detail row: a name plus up to two value texts, each drawn with
 * SpannableStringUtils.setTextSearchSpan in textcolor_404040. Which TextView gets which count
 * depends on which of count and count2 are empty.
 */
package com.pelvetec.lz.adapter.statistical.disease;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsTypeChildBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * <pre>
 *     desc  : 统计详情适配器
 * </pre>
 */
public class DiseaseStatisticsAreaTypeChildAdapter extends BaseRecycleViewAdapter_T<DiseaseStatisticsTypeChildBean> {
    public DiseaseStatisticsAreaTypeChildAdapter(Context context, int layoutId, List<DiseaseStatisticsTypeChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, DiseaseStatisticsTypeChildBean bean) {
        holder.setText(R.id.tv_name, bean.getDetailTitle());
        TextView value = (TextView) holder.setViewBind(R.id.tv_value);
        TextView valueTwo = (TextView) holder.setViewBind(R.id.tv_value_two);
        // Visibility and both texts are reset first, so a reused row shows nothing left over from
        // its previous bean.
        value.setVisibility(View.VISIBLE);
        value.setText("");
        valueTwo.setText("");
        // If count is empty, value is hidden but keeps its space. If only count is present, it
        // goes into valueTwo. If both are present, count goes into value and count2 into valueTwo.
        if (TextUtils.isEmpty(bean.getCount())) {
            value.setVisibility(View.INVISIBLE);
        } else if (TextUtils.isEmpty(bean.getCount2())) {
            // The search text is count with the text returned by
            // StringUtil.getPrefixNumberTextIgnoreSpace removed.
            SpannableStringUtils.setTextSearchSpan(bean.getCount(),bean.getCount().replace(StringUtil.getPrefixNumberTextIgnoreSpace
                            (bean.getCount()), ""),
                    valueTwo,R.color.textcolor_404040);
        } else {
            SpannableStringUtils.setTextSearchSpan(bean.getCount(),bean.getCount().replace(StringUtil.getPrefixNumberTextIgnoreSpace
                            (bean.getCount()), ""),
                    value, R.color.textcolor_404040);
        }
        // This runs after the branches above, so when count is empty but count2 is not, count2
        // still lands in valueTwo.
        if (!TextUtils.isEmpty(bean.getCount2())) {
            SpannableStringUtils.setTextSearchSpan(bean.getCount2(),bean.getCount2().replace(StringUtil.getPrefixNumberTextIgnoreSpace
                            (bean.getCount2()), ""),
                    valueTwo,R.color.textcolor_404040);
        }
    }
}
