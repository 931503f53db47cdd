/*
 * Shows score sections, each row giving a title, a score and a total. Each row also has an
 * expandable area holding either the rule text (row 0 unless isZGY) or a nested list from
 * BaddingAppActiveScoreInfoAdapter. The flags and the type listener are read only while a row
 * binds, so set them before the list is bound or update is called. Every bind and every toggle
 * goes through one shared keepOne helper. Tapping the rule row posts its rule on RxBus under
 * "AppActiveRule" instead of toggling.
 */
package com.pelvetec.lz.main.activity.active.biddingAppActivity;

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
import com.pelvetec.lz.adapter.active.scoreinfo.ExpandableViewHoldersUtil;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.rxbus.RxBus;

import java.util.List;

public class BaddingAppActiveScoreAdapter extends RecyclerView.Adapter<BaddingAppActiveScoreAdapter.MainViewHolder> {
    private List<AppActiveScoreInfo> data;
    public Context context;
    /**
     * When true, bind shows the info icon on rows whose title matches one of two fixed literals.
     */
    private boolean isPop = false;
    /**
     * Handed to each nested adapter, where it decides whether row taps are wired when isZGY is
     * true.
     */
    private boolean isChildPop = false;
    /**
     * Passed down to every nested adapter and also called by the info icon with the row title.
     */
    private BaddingAppActiveScoreInfoAdapter.OnTypeClickListener onTypeClickListener;
    /**
     * When true, row 0 loses its special rule treatment, and the nested adapters switch to plain
     * score text.
     */
    private boolean isZGY;

    public void setPop(boolean pop) {
        isPop = pop;
    }

    public void setChildPop(boolean childPop) {
        isChildPop = childPop;
    }

    public BaddingAppActiveScoreAdapter setOnTypeClickListener(BaddingAppActiveScoreInfoAdapter.OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
        return this;
    }

    public BaddingAppActiveScoreAdapter(List<AppActiveScoreInfo> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Stores the given list itself and redraws every row; getItemCount reads it, so it must not be
     * null.
     */
    public void update(List<AppActiveScoreInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * One instance serves all holders, so every row's expand state passes through the same object.
     */
    ExpandableViewHoldersUtil.KeepOneHolder<MainViewHolder> keepOne = new ExpandableViewHoldersUtil.KeepOneHolder<>();

    public void setZGY(boolean ZGY) {
        isZGY = ZGY;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_badding_appactive_score, parent, false);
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
        ImageView ivInfo;

        public MainViewHolder(View itemView) {
            super(itemView);
            rvInfo = itemView.findViewById(R.id.rv_info);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            tvRule = itemView.findViewById(R.id.tv_rule);
            line = itemView.findViewById(R.id.line);
            tvScoreName = itemView.findViewById(R.id.tv_score_name);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvTotalScore = itemView.findViewById(R.id.tv_total_score);
            clInfo = itemView.findViewById(R.id.cl_info);
            ivInfo = itemView.findViewById(R.id.iv_info);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is the bound position, set at the end of bind. Tag 0 with isZGY false marks
            // the rule row, and data.get(0) is that same row's item. Before a first bind the tag
            // is null, so the click falls through to toggle.
            if (Integer.valueOf(0).equals(v.getTag()) && !isZGY) {
                RxBus.get().post("AppActiveRule", data.get(0).getRule());
            } else {
                keepOne.toggle(this, ivArrow);
            }
        }

        public void bind(int pos, AppActiveScoreInfo bean) {
            keepOne.bind(this, pos);
            tvScoreName.setText(bean.getTitle());
            // Example: score 3.456 becomes "3.46", and total 10 becomes " / 10.00 " followed by
            // the fen string resource.
            tvScore.setText("" + String.format("%.2f", bean.getScore()));
            tvTotalScore.setText(" / " + String.format("%.2f", bean.getTotal()) + " " + CommonUtils.getResString(R.string.fen));
            // Row 0 shows its rule instead of a nested list, matching the onClick check that posts
            // the rule rather than expanding.
            if (pos == 0 && !isZGY) {
                tvRule.setText(bean.getRule());
                tvRule.setVisibility(View.VISIBLE);
                rvInfo.setVisibility(View.GONE);
            } else {
                tvRule.setVisibility(View.GONE);
                rvInfo.setVisibility(View.VISIBLE);
                listBeans = bean.getChildItemList();
                // A new nested adapter and layout manager are built on every bind, so flag changes
                // show up at the next bind. This local shadows the scoreInfoAdapter field, which
                // the shown code never assigns.
                BaddingAppActiveScoreInfoAdapter scoreInfoAdapter = new BaddingAppActiveScoreInfoAdapter(context, R.layout.road_recycle_item_appactive_score_info, listBeans);
                scoreInfoAdapter.setChildPop(isChildPop);
                scoreInfoAdapter.setTypeListener(onTypeClickListener);
                scoreInfoAdapter.setZGY(isZGY);
                rvInfo.setLayoutManager(new LinearLayoutManager(context));
                rvInfo.setItemAnimator(new DefaultItemAnimator());
                rvInfo.setAdapter(scoreInfoAdapter);
                // The title is compared with two fixed literals, so getTitle must not be null when
                // isPop is true.
                if (isPop && (bean.getTitle().equals("巡查覆盖率部分") || bean.getTitle().equals("事件处置得分"))) {
                    ivInfo.setVisibility(View.VISIBLE);
                    ivInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onTypeClickListener != null) {
                                onTypeClickListener.titleInfoClick(bean.getTitle());
                            }
                        }
                    });
                } else {
                    // Hidden explicitly because a recycled holder may have shown the icon for an
                    // earlier row.
                    ivInfo.setVisibility(View.GONE);
                }
            }
            // Written last so that onClick sees the position of the current bind.
            itemView.setTag(pos);
        }

        @Override
        public View getExpandView() {
            // clInfo is the view that the keepOne helper expands and collapses.
            return clInfo;
        }
    }
}
