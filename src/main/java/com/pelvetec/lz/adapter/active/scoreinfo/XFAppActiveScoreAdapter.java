/*
 * Binds score entries to expandable RecyclerView rows with a title, the score and total to two
 * decimals, and a nested child list, in the same way as AppActiveScoreAdapter except for row 0.
 * Row 0, unless isZGY is set, shows no rule, child list or arrow, and clicks on row 0 are ignored
 * in every case. Other rows toggle through keepOne, which keeps at most one row expanded. bind
 * stores the position in the item view's tag so that onClick can read it.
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

import java.util.List;

public class XFAppActiveScoreAdapter extends RecyclerView.Adapter<XFAppActiveScoreAdapter.MainViewHolder> {
    private List<AppActiveScoreInfo> data;
    private boolean isZGY;
    public Context context;
    /**
     * Remembers the expanded position for this adapter's holders. It survives update, so the same
     * position opens again after new data arrives.
     */
    ExpandableViewHoldersUtil.KeepOneHolder<MainViewHolder> keepOne = new ExpandableViewHoldersUtil.KeepOneHolder<MainViewHolder>();

    public XFAppActiveScoreAdapter(List<AppActiveScoreInfo> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void update(List<AppActiveScoreInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Affects only rows bound after the call; visible rows are not rebound here.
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
            // Position stored by bind. Row 0 is skipped even when isZGY is true, although bind
            // then gives it a child list and a visible arrow.
            int pos = (int) v.getTag();
            if(pos != 0){
                keepOne.toggle(this, ivArrow);
            }
        }

        public void bind(int pos, AppActiveScoreInfo bean) {
            // Open or closed state is restored for every row; row 0 is never opened, so it is
            // always bound closed.
            keepOne.bind(this, pos);
            tvScoreName.setText(bean.getTitle());
            tvScore.setText("" + String.format("%.2f", Double.valueOf(bean.getScore())));
            // A total of 10 shows as " / 10.00 " plus the unit string from resources.
            tvTotalScore.setText(" / " + String.format("%.2f", Double.valueOf(bean.getTotal())) + " " + CommonUtils.getResString(R.string.fen));
            if(pos == 0 && !isZGY){
                tvRule.setText(bean.getRule());
                tvRule.setVisibility(View.GONE);
                rvInfo.setVisibility(View.GONE);
                // INVISIBLE, unlike GONE, keeps the arrow's space in the layout.
                ivArrow.setVisibility(View.INVISIBLE);
            }else {
                // Visibility is reset here because a holder last bound as row 0 may be reused with
                // its list and arrow hidden.
                rvInfo.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
                listBeans = bean.getChildItemList();
                // A fresh child adapter on each bind keeps the nested list from showing a recycled
                // row's children.
                AppActiveScoreInfoAdapter scoreInfoAdapter = new AppActiveScoreInfoAdapter(context, R.layout.road_recycle_item_appactive_score_info, listBeans);
                scoreInfoAdapter.setZGY(isZGY);
                rvInfo.setLayoutManager(new LinearLayoutManager(context));
                rvInfo.setItemAnimator(new DefaultItemAnimator());
                rvInfo.setAdapter(scoreInfoAdapter);
            }
            itemView.setTag(pos);
        }

        @Override
        public View getExpandView() {
            return clInfo;
        }
    }
}
