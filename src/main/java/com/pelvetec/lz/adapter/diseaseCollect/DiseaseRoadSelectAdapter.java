/*
 * Shows each patrol road as its start pile and end pile joined by a dash, and highlights the
 * current search text in that label through SpannableStringUtils. The caller sets searchValue and
 * then refreshes the list, because changing the value does not redraw rows by itself.
 */
package com.pelvetec.lz.adapter.diseaseCollect;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * @description: 病害巡检路线选择
 */
public class DiseaseRoadSelectAdapter extends BaseRecycleViewAdapter_T<PatrolRoad> {

    /**
     * Starts as an empty string so the highlighter gets a string before any search is set.
     */
    private String searchValue = "";

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public DiseaseRoadSelectAdapter(Context context, int dataId, List<PatrolRoad> datas) {
        super(context, dataId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRoad bean) {
        // For example, start pile "K1" and end pile "K5" give the label "K1 — K5", and the search
        // text is matched inside that whole string.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getStartPile()+" — "+bean.getEndPile(),searchValue,holder.setViewBind(R.id.tv_road_name));
    }
}
