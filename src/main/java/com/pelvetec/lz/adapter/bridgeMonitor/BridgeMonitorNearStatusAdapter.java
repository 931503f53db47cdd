/*
 * Shows a numbered list of status records with examination time and evaluation level. Each row
 * expands into nine labelled detail fields rendered by a nested InfoListItemAdapter. Expansion is
 * kept in each bean's open flag. The more view toggles the flag and calls update for that row, and
 * convert derives the label and the nested list's visibility from it. The edit view appears only
 * when the adapter was built with isEdit true, and edit and delete taps go to the caller's
 * OnClickListener.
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
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorNearStatusBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class BridgeMonitorNearStatusAdapter extends BaseSwipeRecycleViewAdapter<BridgeMonitorNearStatusBean> {
    private OnClickListener onClickListener;
    /**
     * Set once in the constructor and applied on every bind to the edit view's visibility. The
     * delete view's visibility is not touched.
     */
    private boolean isEdit;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BridgeMonitorNearStatusAdapter(Context context, int layoutId, List<BridgeMonitorNearStatusBean> data, boolean isEdit) {
        super(context, layoutId, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final BridgeMonitorNearStatusBean bean) {
        // Resets the content view's horizontal offset, which a recycled row may still carry.
        holder.setViewBind(R.id.item_content).setTranslationX(0.0f);
        // One-based label, so position 2 shows "• 3".
        holder.setText(R.id.tv_number, "• " + (position + 1));
        holder.setText(R.id.tv_year_month, StringUtil.strEmptyBackLine(bean.getExamineTime()));
        holder.setText(R.id.tv_lv, StringUtil.strEmptyBackLine(bean.getEvaluateLevel()));

        holder.setViewVisibility(R.id.tv_edit, isEdit ? View.VISIBLE : View.GONE);

        final TextView tvOpen = (TextView) holder.setViewBind(R.id.tv_more);
        // Tagging the view lets the click handler read the position from the view itself instead
        // of the captured parameter.
        tvOpen.setTag(position);
        tvOpen.setText(bean.isOpen() ? "收起" : "查看更多");
        // Rebuilt on every bind from the bean, so the nested rows follow any change to the bean's
        // fields.
        final InfoListItemAdapter infoAdapter = new InfoListItemAdapter(context, R.layout.road_recycle_item_info_item, getInfoList(bean));
        final RecyclerView rvInfo = (RecyclerView) holder.setViewBind(R.id.rv_info);
        rvInfo.setAdapter(infoAdapter);
        // Collapsed rows keep the nested list GONE, so it takes no space.
        rvInfo.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);

        tvOpen.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // The item is looked up in getData() by the tagged position, its flag is flipped,
                // and update is called. For example, a collapsed row shows 查看更多 with the list
                // gone, and after one click the next bind shows 收起 with the list visible.
                getData().get(position).setOpen(!getData().get(position).isOpen());
                update(position);
            }
        }));

        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // position and bean are the values from this row's most recent bind.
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
     * Builds the nine detail rows in a fixed display order, passing every value through
     * strEmptyBackLine before display.
     */
    private List<InfoItemBean> getInfoList(BridgeMonitorNearStatusBean bean) {
        List<InfoItemBean> infoItems = new ArrayList<>();
        infoItems.add(new InfoItemBean("定期或特殊检查", StringUtil.strEmptyBackLine(bean.getExamine())));
        infoItems.add(new InfoItemBean("桥台与基础", StringUtil.strEmptyBackLine(bean.getAbutment())));
        infoItems.add(new InfoItemBean("桥墩与基础", StringUtil.strEmptyBackLine(bean.getPierBasics())));
        infoItems.add(new InfoItemBean("地基冲刷", StringUtil.strEmptyBackLine(bean.getFoundation())));
        infoItems.add(new InfoItemBean("上部结构", StringUtil.strEmptyBackLine(bean.getSuperstructure())));
        infoItems.add(new InfoItemBean("支座", StringUtil.strEmptyBackLine(bean.getBearing())));
        infoItems.add(new InfoItemBean("经常保养小修", StringUtil.strEmptyBackLine(bean.getMaintain())));
        infoItems.add(new InfoItemBean("处治对策", StringUtil.strEmptyBackLine(bean.getPunish())));
        infoItems.add(new InfoItemBean("下次检查年份", StringUtil.strEmptyBackLine(bean.getNextTime())));
        return infoItems;
    }

    /**
     * Edit and delete callbacks. Nothing happens on those taps until setOnClickListener has been
     * called with a listener.
     */
    public interface OnClickListener {
        void onEdit(View v, int position, BridgeMonitorNearStatusBean bean);

        void onDelete(View v, int position, BridgeMonitorNearStatusBean bean);
    }
}
