/*
 * Shows per-area point statistics as expandable rows, each holding a nested RecyclerView of child
 * areas. A single KeepOneHolder is shared by every row holder: bind tells it which position a
 * holder now shows, and a tap on a row toggles that row through it. update swaps in a new list and
 * redraws all rows.
 */
package com.pelvetec.lz.adapter.eps.statistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.active.scoreinfo.ExpandableViewHoldersUtil;
import com.pelvetec.lz.model.eps.statistic.EpsStatisticBean;

import java.util.List;

public class EpsStatisticEpsPointAdapter extends RecyclerView.Adapter<EpsStatisticEpsPointAdapter.MainViewHolder> {
    public Context context;
    /**
     * One instance is shared by all holders of this adapter, so expand state is tracked in one
     * place rather than inside each holder.
     */
    ExpandableViewHoldersUtil.KeepOneHolder<MainViewHolder> keepOne = new ExpandableViewHoldersUtil.KeepOneHolder<>();
    private List<EpsStatisticBean> data;
    private boolean isZGY;

    public EpsStatisticEpsPointAdapter(List<EpsStatisticBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Keeps the passed list itself and then redraws every row.
     */
    public void update(List<EpsStatisticBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setZGY(boolean ZGY) {
        isZGY = ZGY;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_appactive_score, parent, false);
        return new MainViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // getItemCount calls size on data, so the list given to the constructor or update must not
        // be null.
        holder.bind(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Row holder that hands clInfo to the shared helper as the panel to expand, and handles its
     * own row clicks.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder
            implements ExpandableViewHoldersUtil.Expandable, View.OnClickListener {

        RecyclerView rvInfo;
        TextView tvAreaName;
        TextView tvCount;
        ImageView ivArrow;
        LinearLayout clInfo;
        EpsStatisticEpsPointChildAdapter scoreInfoAdapter;
        private List<EpsStatisticBean> listBeans;

        public MainViewHolder(View itemView) {
            super(itemView);
            rvInfo = (RecyclerView) itemView.findViewById(R.id.rv_list);
            tvAreaName = (TextView) itemView.findViewById(R.id.tv_area_name);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            clInfo = (LinearLayout) itemView.findViewById(R.id.cl_info);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Toggles this row through the shared helper, passing ivArrow and 90.
            keepOne.toggle(this, ivArrow, 90);
        }

        public void bind(int pos, EpsStatisticBean bean) {
            // Reports the new position to the shared helper before the row content is filled in.
            keepOne.bind(this, pos);
            tvAreaName.setText(bean.getAreaNameStr());
            tvCount.setText(bean.getPointCount() + "");
            // Alternates white and color_F0FCFF by position parity, the same pattern the other
            // statistic tables use.
            if (pos % 2 == 0) {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F0FCFF));
            }
            listBeans = bean.getChild();
            // A new child adapter and layout manager are created on every bind, so the nested list
            // always shows this bean's getChild().
            scoreInfoAdapter = new EpsStatisticEpsPointChildAdapter(context,
                    R.layout.road_recycle_item_car_eps_statistic_epspoint_child, listBeans);
            rvInfo.setLayoutManager(new LinearLayoutManager(context));
            rvInfo.setItemAnimator(new DefaultItemAnimator());
            rvInfo.setAdapter(scoreInfoAdapter);
            // Stores the bound position as the row's tag.
            itemView.setTag(pos);
        }

        @Override
        public View getExpandView() {
            return clInfo;
        }
    }
}
