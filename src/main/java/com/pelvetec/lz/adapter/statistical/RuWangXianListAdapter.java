/*
 * Fills one table row per RuWangXianList with the area name, the county, country and village
 * distances, and a total column, alternating the background by position.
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

public class RuWangXianListAdapter extends BaseRecycleViewAdapter_T<RuWangXianList> {
    public RuWangXianListAdapter(Context context, int resourceId, List<RuWangXianList> mList) {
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
        // The total adds the three raw distances with BigDecimalUtil.adds, turns the result into a
        // Double, and only then passes it through bigMToKM. Each single column below goes through
        // bigMToKM on its own.
        holder.setText(R.id.tv_list_all_distance, StringUtil.bigMToKM(Double.valueOf(BigDecimalUtil.adds(bean.getCountyDistance(), bean.getCountryDistance(), bean.getVillageDistance()))) + "");
        // Appending "" converts whatever bigMToKM returns into the displayed string.
        holder.setText(R.id.tv_xiandao_distance, StringUtil.bigMToKM(bean.getCountyDistance()) + "");
        holder.setText(R.id.tv_xiangdao_distance, StringUtil.bigMToKM(bean.getCountryDistance()) + "");
        holder.setText(R.id.tv_cundao_distance, StringUtil.bigMToKM(bean.getVillageDistance()) + "");
    }
}
