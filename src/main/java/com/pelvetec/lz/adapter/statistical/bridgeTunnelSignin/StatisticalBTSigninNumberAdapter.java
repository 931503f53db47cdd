/*
 * Shows a striped list of names with their counts, one StatisticalBTSigninNumber per row, using
 * the layout passed to the constructor.
 */
package com.pelvetec.lz.adapter.statistical.bridgeTunnelSignin;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.bridgeTunnelSignin.StatisticalBTSigninNumber;

import java.util.List;

/**
 * <pre>
 *     desc  : 驻留管养人员适配器
 * </pre>
 */
public class StatisticalBTSigninNumberAdapter extends BaseRecycleViewAdapter_T<StatisticalBTSigninNumber> {


    public StatisticalBTSigninNumberAdapter(Context context, int layoutId, List<StatisticalBTSigninNumber> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StatisticalBTSigninNumber bean) {
        // Backgrounds alternate by position, so rows 0, 2 and 4 are white and rows 1, 3 and 5 get
        // color_F0FCFF; both branches set a color so a reused row never keeps the color of its
        // previous position.
        if (position % 2 == 0) {
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            holder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);
        }

        holder.setText(R.id.tv_name,bean.getName());

        // Appending an empty string turns the count into text for setText.
        holder.setText(R.id.tv_number,bean.getCount()+"");
    }

}
