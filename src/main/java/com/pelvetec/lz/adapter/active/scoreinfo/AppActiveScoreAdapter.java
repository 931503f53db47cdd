/*
 * Binds a list of score entries to expandable RecyclerView rows, each showing a title, the score
 * and total to two decimals, and a nested list of child entries. Row 0, unless isZGY is set, shows
 * its rule text instead of children, and a click on it posts that rule on RxBus under
 * "AppActiveRule". Clicks on any other row go to the shared keepOne, which keeps at most one row
 * expanded and turns its arrow. bind stores the position in the item view's tag and onClick reads
 * it back, so a row must be bound before it can be clicked.
 */
package com.pelvetec.lz.adapter.active.scoreinfo;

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
import com.pelvetec.lz.adapter.active.AppActiveScoreInfoAdapter;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.rxbus.RxBus;

import java.util.List;

public class AppActiveScoreAdapter extends RecyclerView.Adapter<AppActiveScoreAdapter.MainViewHolder> {
    private List<AppActiveScoreInfo> data;
    private boolean isZGY;
    public Context context;
    /**
     * Holds the index of the expanded row for every holder of this adapter. The index is kept
     * across update, so after new data arrives the row at the same position opens again.
     */
    ExpandableViewHoldersUtil.KeepOneHolder<MainViewHolder> keepOne = new ExpandableViewHoldersUtil.KeepOneHolder<MainViewHolder>();

    public AppActiveScoreAdapter(List<AppActiveScoreInfo> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void update(List<AppActiveScoreInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only rows bound after this call see the new flag, because nothing here rebinds the visible
     * rows.
     */
    public void setZGY(boolean ZGY) {
        isZGY = ZGY;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_appactive_score, viewGroup, false);
        return new MainViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        holder.bind(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableViewHoldersUtil.Expandable {

        RecyclerView rvInfo;
        ImageView ivArrow;
        TextView tvRule;
        View line;
        TextView tvScoreName;
        TextView tvScore;
        TextView tvTotalScore;
        LinearLayout clInfo;

        private List<AppActiveScoreInfo> listBeans;
        AppActiveScoreInfoAdapter scoreInfoAdapter;

        public MainViewHolder(View itemView) {
            super(itemView);

            rvInfo = (RecyclerView) itemView.findViewById(R.id.rv_info);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            tvRule = (TextView) itemView.findViewById(R.id.tv_rule);
            line = itemView.findViewById(R.id.line);
            tvScoreName = (TextView) itemView.findViewById(R.id.tv_score_name);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvTotalScore = (TextView) itemView.findViewById(R.id.tv_total_score);
            clInfo = (LinearLayout) itemView.findViewById(R.id.cl_info);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position set in bind. The test below matches bind's, so row 0 acts
            // as a rule row only while isZGY is false.
            int pos = (int) v.getTag();
            if(pos == 0 && !isZGY){
                RxBus.get().post("AppActiveRule", data.get(0).getRule());
            }else {
                keepOne.toggle(this, ivArrow);
            }
        }

        public void bind(int pos, AppActiveScoreInfo bean) {
            // Holders are recycled, so the expand area is reset first: opened without animation if
            // this is the remembered row, closed otherwise.
            keepOne.bind(this, pos);
            tvScoreName.setText(bean.getTitle());
            // A score of 7.5 shows as "7.50", and a total of 10 as " / 10.00 " followed by the
            // unit string. String.format uses the default locale, so the decimal separator can
            // differ.
            tvScore.setText("" + String.format("%.2f", Double.valueOf(bean.getScore())));
            tvTotalScore.setText(" / " + String.format("%.2f", Double.valueOf(bean.getTotal())) + " " + CommonUtils.getResString(R.string.fen));
            if(pos == 0 && !isZGY){
                tvRule.setText(bean.getRule());
                tvRule.setVisibility(View.VISIBLE);
                rvInfo.setVisibility(View.GONE);
            }else {
                listBeans = bean.getChildItemList();
                tvRule.setVisibility(View.GONE);
                rvInfo.setVisibility(View.VISIBLE);
                // A new child adapter and layout manager are made on every bind, so the nested
                // list shows this bean's children and not those of a recycled row.
                AppActiveScoreInfoAdapter scoreInfoAdapter = new AppActiveScoreInfoAdapter(context, R.layout.road_recycle_item_appactive_score_info, listBeans);
                scoreInfoAdapter.setZGY(isZGY);
                rvInfo.setLayoutManager(new LinearLayoutManager(context));
                rvInfo.setItemAnimator(new DefaultItemAnimator());
                rvInfo.setAdapter(scoreInfoAdapter);
            }
            // Read back by onClick to choose between posting the rule and toggling the row.
            itemView.setTag(pos);
        }

        @Override
        public View getExpandView() {
            return clInfo;
        }
    }
}
