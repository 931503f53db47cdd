/*
 * Binds a two-level list of units and their reporters. Each unit row shows a numbered name, and
 * while the unit is checked it also shows a nested list built by EventReporterSelectChildAdapter
 * from that unit's reporters. Taps on a unit and on a nested reporter both go to one
 * OnClickListener. That listener gets the unit's position and, for reporters, the reporter's
 * position within the unit.
 */
package com.pelvetec.lz.adapter.dailyInspect.event;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.model.dailyInspect.event.UnitInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 上报人单位列表
 */

public class EventReporterSelectAdapter extends BaseRecycleViewAdapter_T<UnitInfo> {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public EventReporterSelectAdapter(Context context, int resourceId, List<UnitInfo> list) {
        super(context, resourceId, list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, final UnitInfo bean) {
        // Numbering starts at 1, so position 0 shows "1.". A checked unit is drawn in the primary
        // colour and any other in the standard text colour.
        holder.setText(R.id.tv_name, (position+1) + "." + bean.getNodeName()).setTextColor(CommonUtils.getResColor(bean.isCheck() ? R.color.colorPrimary : R.color.textcolor_404040));

        // A new child adapter is built on every bind, so the nested list always reflects the
        // bean's current reporter list.
        final EventReporterSelectChildAdapter adapter = new EventReporterSelectChildAdapter(context, R.layout.road_recycle_item_event_reporter_select_child, bean.getNextAdminUserList());
        // The nested list is laid out only for a checked unit and is gone otherwise.
        holder.setRecycleView(R.id.rv_list, adapter).setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        // The child item object is cast to ReporterInfo, matching the child adapter's data type.
        adapter.setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int po, Object o) {
                if (onClickListener != null) {
                    onClickListener.onReporterClick(v, position, po, bean, (ReporterInfo) o);
                }
            }
        });

        // A tap anywhere on the unit row forwards the unit and its position.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onUnitClick(v, position, bean);
                }
            }
        }));


    }

    public interface OnClickListener {
        void onReporterClick(View v, int po, int pos, UnitInfo unitInfo, ReporterInfo reporterInfo);

        void onUnitClick(View v, int po, UnitInfo unitInfo);
    }

}
