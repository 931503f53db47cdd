/*
 * Shows a numbered list of build records, each with its construction type, project cost and an
 * expandable detail list of twelve labelled fields rendered by a nested InfoListItemAdapter. The
 * expanded state lives in each bean's open flag. The more view flips the flag and calls update for
 * that row, and convert derives the label and the nested list's visibility from the flag. The edit
 * view appears only when the adapter was built with isEdit true. Edit and delete taps go to the
 * caller's OnClickListener with the position and bean.
 */
package com.pelvetec.lz.adapter.bridgeMonitor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorBuildRecordBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class BridgeMonitorBuildRecordAdapter extends BaseSwipeRecycleViewAdapter<BridgeMonitorBuildRecordBean> {
    private OnClickListener onClickListener;
    /**
     * Fixed at construction, with no setter. It decides on every bind whether the edit view is
     * shown.
     */
    private boolean isEdit;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BridgeMonitorBuildRecordAdapter(Context context, int layoutId, List<BridgeMonitorBuildRecordBean> data, boolean isEdit) {
        super(context, layoutId, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final BridgeMonitorBuildRecordBean bean) {
        holder.setViewBind(R.id.item_content).setTranslationX(0.0f);
        // Numbering is one-based, so position 0 shows "• 1".
        holder.setText(R.id.tv_number, "• " + (position + 1));
        holder.setText(R.id.tv_type, StringUtil.strEmptyBackLine(bean.getConstructType()));
        // The cost goes through StringUtil.getStrByDouble with true and is always followed by the
        // 万元 unit label.
        holder.setText(R.id.tv_funds, StringUtil.getStrByDouble(bean.getProjectCost(),true) + " 万元");

        holder.setViewVisibility(R.id.tv_edit, isEdit ? View.VISIBLE : View.GONE);

        final TextView tvOpen = (TextView) holder.setViewBind(R.id.tv_more);
        // The position is stored on the view so the click handler reads the row this view was last
        // bound for, rather than a captured value.
        tvOpen.setTag(position);
        tvOpen.setText(bean.isOpen() ? "收起" : "查看更多");
        // A new nested adapter is built on every bind from the current bean, so the detail rows
        // show the bean's present field values.
        final InfoListItemAdapter infoAdapter = new InfoListItemAdapter(context, R.layout.road_recycle_item_info_item, getInfoList(bean));
        final RecyclerView rvInfo = (RecyclerView) holder.setViewBind(R.id.rv_info);
        rvInfo.setAdapter(infoAdapter);
        rvInfo.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);

        tvOpen.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // This local position shadows the bound parameter and is taken from the view's
                // tag.
                int position = (int) view.getTag();
                // Only convert maps the flag to the label and list visibility, so update(position)
                // is called after the toggle. For example, a closed row shows 查看更多 with the list
                // gone, and after one click it shows 收起 with the list visible.
                getData().get(position).setOpen(!getData().get(position).isOpen());
                update(position);
            }
        }));

        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                    onClickListener.onEdit(view, position, bean);
            }
        }));
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                    onClickListener.onDelete(view, position, bean);
            }
        }));
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
            }
        }));
    }

    /**
     * Builds the twelve detail rows in a fixed display order, passing each value through
     * strEmptyBackLine. The construction type appears here as well as in the row header.
     */
    private List<InfoItemBean> getInfoList(BridgeMonitorBuildRecordBean bean) {
        List<InfoItemBean> infoItems = new ArrayList<>();
        infoItems.add(new InfoItemBean("开工日期", StringUtil.strEmptyBackLine(bean.getStartTime())));
        infoItems.add(new InfoItemBean("竣工日期", StringUtil.strEmptyBackLine(bean.getCompletedTime())));
        infoItems.add(new InfoItemBean("修建类别", StringUtil.strEmptyBackLine(bean.getConstructType())));
        infoItems.add(new InfoItemBean("修建原因", StringUtil.strEmptyBackLine(bean.getConstructCause())));
        infoItems.add(new InfoItemBean("工程范围", StringUtil.strEmptyBackLine(bean.getProjectScope())));
        infoItems.add(new InfoItemBean("经费来源", StringUtil.strEmptyBackLine(bean.getExpenditureSource())));
        infoItems.add(new InfoItemBean("质量评定", StringUtil.strEmptyBackLine(bean.getQualityEvaluate())));
        infoItems.add(new InfoItemBean("建设单位", StringUtil.strEmptyBackLine(bean.getConstructionUnit())));
        infoItems.add(new InfoItemBean("设计单位", StringUtil.strEmptyBackLine(bean.getDesignUnit())));
        infoItems.add(new InfoItemBean("施工单位", StringUtil.strEmptyBackLine(bean.getRoadworkUnit())));
        infoItems.add(new InfoItemBean("监理单位", StringUtil.strEmptyBackLine(bean.getSupervisorUnit())));
        infoItems.add(new InfoItemBean("备注", StringUtil.strEmptyBackLine(bean.getRemark())));
        return infoItems;
    }

    /**
     * Edit and delete callbacks. The adapter invokes them only when a listener has been set.
     */
    public interface OnClickListener {
        void onEdit(View v, int position, BridgeMonitorBuildRecordBean bean);

        void onDelete(View v, int position, BridgeMonitorBuildRecordBean bean);
    }
}
