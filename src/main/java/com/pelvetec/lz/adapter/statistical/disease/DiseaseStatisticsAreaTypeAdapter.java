/*
 * Shows collapsible groups. Each DiseaseStatisticsTypeBean row has a title header and a nested
 * list of its detail items drawn by a DiseaseStatisticsAreaTypeChildAdapter. Tapping the header
 * flips the bean's open flag and rebinds the row, which shows or hides the nested list and swaps
 * the arrow.
 */
package com.pelvetec.lz.adapter.statistical.disease;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsTypeBean;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsTypeChildBean;

import java.util.List;

/**
 * <pre>
 *     desc  : 地区统计适配器
 * </pre>
 */
public class DiseaseStatisticsAreaTypeAdapter extends BaseRecycleViewAdapter_T<DiseaseStatisticsTypeBean> {

    /**
     * This field is read in convert, so a listener must be set before rows are bound to reach the
     * nested adapters.
     */
    private OnItemClickListner onItemClickListner;

    @Override
    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public DiseaseStatisticsAreaTypeAdapter(Context context, int layoutId, List<DiseaseStatisticsTypeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, DiseaseStatisticsTypeBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        List<DiseaseStatisticsTypeChildBean> listBeans = bean.getDetailMsgs();
        // A new nested adapter is built on every bind from the bean's current detail list.
        DiseaseStatisticsAreaTypeChildAdapter scoreInfoAdapter = new DiseaseStatisticsAreaTypeChildAdapter(context,
                R.layout.road_recycle_item_disease_statistics_area_info_child, listBeans);
        if (onItemClickListner != null) {
            scoreInfoAdapter.setOnItemClickListner(onItemClickListner);
        }
        RecyclerView rvList = holder.setRecycleView(R.id.rv_info, new LinearLayoutManager(context), scoreInfoAdapter);
        // When open is true the nested list is shown with up__arrow; when it is false the list is
        // hidden with down__arrow.
        rvList.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);
        holder.setImageResource(R.id.iv_arrow, bean.isOpen() ? R.mipmap.up__arrow : R.mipmap.down__arrow);

        holder.setOnClickListener(R.id.cl_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open flag is stored on the bean, so the state follows the data, and
                // notifyItemChanged rebinds this row to apply it.
                bean.setOpen(!bean.isOpen());
                notifyItemChanged(position);
            }
        });
    }
}
