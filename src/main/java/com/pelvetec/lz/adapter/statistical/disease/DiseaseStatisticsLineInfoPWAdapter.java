/*
 * Lists road records with a state, line name, line code and section code per row. A tap on the
 * row's info view passes the position and bean to the item click listener.
 */
package com.pelvetec.lz.adapter.statistical.disease;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsTypeChildRoadBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * <pre>
 *     desc  : 线路详情PW
 * </pre>
 */
public class DiseaseStatisticsLineInfoPWAdapter extends BaseRecycleViewAdapter_T<DiseaseStatisticsTypeChildRoadBean> {
    /**
     * This field is read when the tap happens, so a listener set after binding still receives
     * clicks.
     */
    private OnItemClickListner onItemClickListner;

    @Override
    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public DiseaseStatisticsLineInfoPWAdapter(Context context, int layoutId, List<DiseaseStatisticsTypeChildRoadBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, DiseaseStatisticsTypeChildRoadBean bean) {
        // An event state of exactly 5 shows the completed string; any other value, including 0,
        // shows undone.
        holder.setText(R.id.tv_status, CommonUtils.getResString(bean.getEventState() == 5 ? R.string.completed :
                R.string.undone));
        holder.setText(R.id.tv_line_name, bean.getRdPathName());
        holder.setText(R.id.tv_line_code, bean.getRdPathCode());
        holder.setText(R.id.tv_road_code, bean.getRdSectionCode());
        // The handler is wrapped in NoDoubleClickLisetener, and a tap does nothing if no listener
        // has been set.
        holder.setOnClickListener(R.id.tv_info, new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClickListner(view, position, bean);
                }
            }
        }));
    }
}
