/*
 * Lists the road sections of a patrol record with code, road name and a completion icon, striping
 * rows by position in two background colours. Taps on a row's info view go to an optional listener
 * set through the chainable setter, along with the bound position and section.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRecordChildInfo;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * describe 巡查记录中的完成情况
 */

public class PatrolRecordRoadCompleteAdapter extends BaseRecycleViewAdapter_T<PatrolRecordChildInfo> {

    private OnItemClickListner onClickListener;

    /**
     * Returns this, so the listener can be set in the same expression that creates the adapter. A
     * null listener makes info taps do nothing.
     */
    public PatrolRecordRoadCompleteAdapter setOnClickListener(OnItemClickListner listener) {
        this.onClickListener = listener;
        return this;
    }

    public PatrolRecordRoadCompleteAdapter(Context context, int layoutId, List<PatrolRecordChildInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRecordChildInfo bean) {
        ConstraintLayout contentLayout = (ConstraintLayout) holder.setViewBind(R.id.cl_content);
        // Even positions get white and odd ones the second colour. Both branches set a colour, so
        // a recycled view never keeps the previous row's stripe.
        if (position % 2 == 0) {
            contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F0FCFF));
        }
        holder.setText(R.id.tv_code, bean.getRdSectionCode());
        holder.setText(R.id.tv_name, bean.getRdSectionInfo().getRoadName());
        // Standard 1 shows the completed icon and 3 the speeding icon. Every other value,
        // including 0 or any unknown code, shows the not-completed icon.
        if (bean.getStandard() == 1) {
            holder.setImageResource(R.id.iv_status, R.mipmap.icon_completion_yes);
        } else if (bean.getStandard() == 3) {
            holder.setImageResource(R.id.iv_status, R.mipmap.icon_completion_speed);
        } else {
            holder.setImageResource(R.id.iv_status, R.mipmap.icon_completion_no);
        }
        holder.setViewBind(R.id.tv_info).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItemClickListner(view, position, bean);
                }
            }
        }));
    }
}
