/*
 * Lists counties in a striped, numbered table whose middle column depends on a mode flag. In the
 * default mode each row shows the county's join count with an arrow; in child-area mode it shows
 * the third party name and hides the arrow. The flag is set through setChildArea, which returns
 * the adapter so it can be chained after the constructor. Nothing here refreshes rows when the
 * flag changes, so it only affects rows bound afterwards.
 */
package com.pelvetec.lz.adapter.statistical.countyAccessState;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.countyAccessState.CountyAccessStateInfo;

import java.util.List;

/**
 * <pre>
 *     desc  : 各县接入情况适配器
 * </pre>
 */
public class CountyAccessStateAdapter extends BaseRecycleViewAdapter_T<CountyAccessStateInfo> {
    public CountyAccessStateAdapter setChildArea(boolean childArea) {
        isChildArea = childArea;
        return this;
    }

    private boolean isChildArea;

    public boolean isChildArea() {
        return isChildArea;
    }

    public CountyAccessStateAdapter(Context context, int layoutId, List<CountyAccessStateInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CountyAccessStateInfo bean) {
        if (position % 2 == 0) {
            holder.setbackgrounpResource(R.id.cl_content, R.color.white);
        } else {
            holder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);
        }
        holder.setText(R.id.tv_area,bean.getAreaName());
        // Row numbers are one-based, so position 0 shows 1.
        holder.setText(R.id.tv_number,(position+1)+"");
        // Both branches set the arrow's visibility so a reused row never keeps the other mode's
        // arrow state.
        if(isChildArea){
            holder.setText(R.id.tv_value,bean.getThirdPartyName());
            holder.setViewVisibility(R.id.arrow, View.GONE);
        }else {
            holder.setText(R.id.tv_value,bean.getJoinCount()+"");
            holder.setViewVisibility(R.id.arrow, View.VISIBLE);
        }
        holder.setText(R.id.tv_value_two,bean.getUserCount()+"");
    }
}
