/*
 * Fills one table row per RuWangXianList with six distance columns plus their total, alternating
 * the background by position. It uses the same bean type and the same three county, country and
 * village views as RuWangXianListAdapter, adding the g, s and sz distances in their own views.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.RuWangXianList;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class RuWangXianListYHTAdapter extends BaseRecycleViewAdapter_T<RuWangXianList> {
    public RuWangXianListYHTAdapter(Context context, int resourceId, List<RuWangXianList> mList) {
        super(context, resourceId, mList);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, RuWangXianList bean) {
        if (position % 2 == 0) {
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            holder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);

        }
        holder.setText(R.id.tv_xian_name, bean.getAreaName());
        // The total adds all six raw distances with BigDecimalUtil.adds, including the g, s and sz
        // ones, turns the result into a Double, and only then passes it through bigMToKM. The
        // per-column values are converted one by one.
        holder.setText(R.id.tv_list_all_distance, StringUtil.bigMToKM(Double.valueOf(BigDecimalUtil.adds(
                bean.getgDistance(),
                bean.getsDistance(),
                bean.getSzDistance(),
                bean.getCountyDistance(),
                bean.getCountryDistance(),
                bean.getVillageDistance())
        )
        ) + "");
        // The g, s and sz distances fill tv_country_distance, tv_pro_distance and tv_city_distance
        // respectively.
        holder.setText(R.id.tv_country_distance, StringUtil.bigMToKM(bean.getgDistance()) + "");
        holder.setText(R.id.tv_pro_distance, StringUtil.bigMToKM(bean.getsDistance()) + "");
        holder.setText(R.id.tv_city_distance, StringUtil.bigMToKM(bean.getSzDistance()) + "");
        holder.setText(R.id.tv_xiandao_distance, StringUtil.bigMToKM(bean.getCountyDistance()) + "");
        holder.setText(R.id.tv_xiangdao_distance, StringUtil.bigMToKM(bean.getCountryDistance()) + "");
        holder.setText(R.id.tv_cundao_distance, StringUtil.bigMToKM(bean.getVillageDistance()) + "");

    }
}
