/*
 * Fills one table row per FarmRoadBean: the road name plus six numeric event fields, each turned
 * into a string before display, with alternating row backgrounds.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.FarmRoadBean;

import java.util.List;

public class FarmRoadEventListAdapter extends BaseRecycleViewAdapter_T<FarmRoadBean> {
    public FarmRoadEventListAdapter(Context context, int resourceId, List<FarmRoadBean> mList) {
        super(context, resourceId, mList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, int position, FarmRoadBean bean) {
        // Even positions use color_E8E8E8 rather than white, unlike the sibling statistics
        // adapters.
        if (position % 2 == 0) {
            viewHolder.setbackgrounpResource(R.id.cl_content, R.color.color_E8E8E8);
            
        } else {
            viewHolder.setbackgrounpResource(R.id.cl_content, R.color.color_F0FCFF);
           
        }
        viewHolder.setText(R.id.tv_road_name,bean.getRoadPathName());
        // Appending "" turns each numeric getter result into its decimal string before it reaches
        // setText.
        viewHolder.setText(R.id.tv_sh,bean.getEventFacilities()+"");
        viewHolder.setText(R.id.tv_zd,bean.getEventEpi()+"");
        viewHolder.setText(R.id.tv_bh,bean.getEventProperty()+"");
        viewHolder.setText(R.id.tv_event,bean.getEventCount()+"");
        viewHolder.setText(R.id.tv_event_ok,bean.getcCount()+"");
        viewHolder.setText(R.id.tv_event_no,bean.getsCount()+"");
    }


}
