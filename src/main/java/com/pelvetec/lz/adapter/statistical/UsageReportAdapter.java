/*
 * Shows a list of usage report entries, each with a title, value and remark, plus a nested list of
 * its child entries that can be expanded. One ExpandableViewHoldersUtil.KeepOneHolder is shared by
 * all holders. Each holder registers its position with it on bind and asks it to toggle on click,
 * passing the arrow image. The holder exposes clInfo through getExpandView as the area to show or
 * hide. The adapter holds the list reference it was given, and update swaps in a new list and
 * redraws every row.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.active.scoreinfo.ExpandableViewHoldersUtil;
import com.pelvetec.lz.model.active.UsageReportBean;

import java.util.List;

public class UsageReportAdapter extends RecyclerView.Adapter<UsageReportAdapter.MainViewHolder> {

    private List<UsageReportBean> data;
    /**
     * One instance per adapter, shared by every holder, so expansion state is tracked across rows
     * rather than inside each holder.
     */
    ExpandableViewHoldersUtil.KeepOneHolder<MainViewHolder> keepOne = new ExpandableViewHoldersUtil.KeepOneHolder<>();
    public Context context;

    public UsageReportAdapter(List<UsageReportBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws all rows without diffing, so every visible row is
     * bound again.
     */
    public void update(List<UsageReportBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed for layout parameters with attachToRoot false, because RecyclerView
        // adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_usage_report, viewGroup, false);
        return new MainViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainViewHolder moviesViewHolder, int i) {
        // Binding is delegated to the holder, which also refreshes its expansion state for this
        // position.
        moviesViewHolder.bind(i, data.get(i));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableViewHoldersUtil.Expandable {

        RecyclerView rvInfo;
        ImageView ivArrow;
        View line;
        TextView tvTitle;
        TextView tvRemerk;
        TextView tvUsageCount;
        LinearLayout clInfo;
        //子数据
        private List<UsageReportBean> listBeans;

        public MainViewHolder(View itemView) {
            super(itemView);

            rvInfo = itemView.findViewById(R.id.rv_info);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            line = itemView.findViewById(R.id.line);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvRemerk = itemView.findViewById(R.id.tv_remark);
            tvUsageCount = itemView.findViewById(R.id.tv_usage_count);
            clInfo = itemView.findViewById(R.id.cl_info);

            // The listener is set once when the holder is created. The holder handles its own
            // taps, so no listener is made per bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The arrow image is passed so the helper can change it together with the expanded
            // area.
            keepOne.toggle(this, ivArrow);
        }

        public void bind(int pos, UsageReportBean item) {
            // Registers the position with the shared helper before the contents are filled, so a
            // reused holder reflects the expansion state of its new position.
            keepOne.bind(this, pos);
            tvTitle.setText(item.getTitle());
            tvUsageCount.setText(item.getValueStr());
            tvRemerk.setText(item.getRemark());
            listBeans = item.getChildUsageReportList();
            //设置展开与收起的箭头
            if (listBeans.isEmpty()) {
                ivArrow.setVisibility(View.GONE);
            } else {
                ivArrow.setVisibility(View.VISIBLE);
            }
            // A new child adapter, layout manager and animator are created on every bind, so the
            // nested list always shows the current entry's children.
            UsageReportChildAdapter childAdapter = new UsageReportChildAdapter(context, R.layout.road_recycle_item_appactive_score_info,
                    listBeans);
            rvInfo.setLayoutManager(new LinearLayoutManager(context));
            rvInfo.setItemAnimator(new DefaultItemAnimator());
            rvInfo.setAdapter(childAdapter);

            // Stores the adapter position on the row view as its tag.
            itemView.setTag(pos);
        }

        /**
         * Returns the container of the nested list as the area that the helper expands or
         * collapses.
         */
        @Override
        public View getExpandView() {
            return clInfo;
        }
    }
}
