/*
 * Binds one deduction record per row of a RecyclerView list, filling number, time, type, route,
 * position, reason and mileage text from a PenaltiesInfo through the base adapter's convert hook.
 * A search value is kept alongside for callers to set and read, but binding does not use it.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assessment.penalties.PenaltiesInfo;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

/**
 * 扣分明细
 */

public class AssessScorePenaltiesDialogAdapter extends BaseRecycleViewAdapter_T<PenaltiesInfo> {

    private String searchValue = "";

    public AssessScorePenaltiesDialogAdapter(Context context, int layoutId, List<PenaltiesInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PenaltiesInfo bean) {
        // Numbers count down: with 5 records, position 0 shows 5 and position 4 shows 1, so the
        // first row carries the highest number.
        holder.setText(R.id.tv_number, "" + (getData().size() - position));
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime()));
        holder.setText(R.id.tv_type, bean.getDeductTypeName());
        holder.setText(R.id.tv_line, bean.getRdPathNameAndRoadName());
        holder.setText(R.id.tv_locate, bean.getPosition());
        holder.setText(R.id.tv_remark, bean.getReason());
        holder.setText(R.id.tv_pile, bean.getMileage());

    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
