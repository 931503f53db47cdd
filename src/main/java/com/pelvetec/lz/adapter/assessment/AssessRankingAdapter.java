/*
 * Binds ranking rows showing the real score over the maximum score, plus the object name. The
 * first three positions get medal images; later positions hide the image and show a 1-based rank
 * number. The adapter also holds a search value with a null-safe getter, which convert does not
 * read.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;

import java.util.List;

public class AssessRankingAdapter extends BaseRecycleViewAdapter_T<AssessmentRingingInfo> {
    private String searchValue = "";

    public AssessRankingAdapter(Context context, int layoutId, List<AssessmentRingingInfo> data) {
        super(context, layoutId, data);
    }

    public String getSearchValue() {
        if (searchValue == null) {
            return "";
        }
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final AssessmentRingingInfo bean) {
        // Appending an empty string turns the numeric total into text.
        holder.setText(R.id.tv_score, bean.getRealScoreTotal() + "");
        holder.setText(R.id.tv_score_max, "/" + bean.getIndexScoreTotal());
        holder.setText(R.id.tv_name, bean.getEvaObjectName());
        // Rank is taken from the list position, so the order of the data list is the ranking
        // order.
        if (position == 0) {
            holder.setImageResource(R.id.iv_ranking, R.mipmap.diyiming).setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.setImageResource(R.id.iv_ranking, R.mipmap.dierming).setVisibility(View.VISIBLE);
        } else if (position == 2) {
            holder.setImageResource(R.id.iv_ranking, R.mipmap.disanming).setVisibility(View.VISIBLE);
        } else {
            // From the fourth row on, the number is position plus one; for example, position 3
            // shows "4".
            holder.setViewVisibility(R.id.iv_ranking, View.GONE);
            holder.setText(R.id.tv_ranking, position + 1 + "");
        }
    }
}
