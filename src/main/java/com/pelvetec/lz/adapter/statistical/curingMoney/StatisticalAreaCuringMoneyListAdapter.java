/*
 * Shows each area's income and expenditure in a striped list, one MoneyStatisticalAreaInfo per
 * row.
 */
package com.pelvetec.lz.adapter.statistical.curingMoney;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.curingMoney.MoneyStatisticalAreaInfo;

import java.util.List;

/**
 * <pre>
 *     desc  : 各地区养护资金使用情况适配器
 * </pre>
 */
public class StatisticalAreaCuringMoneyListAdapter extends BaseRecycleViewAdapter_T<MoneyStatisticalAreaInfo> {
    public StatisticalAreaCuringMoneyListAdapter(Context context, int layoutId, List<MoneyStatisticalAreaInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, MoneyStatisticalAreaInfo bean) {
        // Even positions get white and odd ones color_F0FCFF, so row 0 is white and row 1 tinted;
        // a color is set in both branches so reused rows never carry the wrong one.
        if (position % 2 == 0) {
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            holder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);
        }
        holder.setText(R.id.tv_area, bean.getAreaName());
        // Income gets a plus sign and expenditure a minus sign through string concatenation.
        holder.setText(R.id.tv_income, "+" + bean.getIncomeFunds());
        holder.setText(R.id.tv_expenditures, "-" + bean.getExpenditureFunds());
    }

}
