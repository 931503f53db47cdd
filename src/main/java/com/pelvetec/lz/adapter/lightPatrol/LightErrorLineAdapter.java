/*
 * Lists PatrolRoadLine entries by name and code, highlighting the current keyword in both fields;
 * rows get no click handlers from this adapter.
 */
package com.pelvetec.lz.adapter.lightPatrol;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class LightErrorLineAdapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {

    /**
     * Passed to the highlighter as stored; only the getter turns null into "" for callers.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public LightErrorLineAdapter(Context context, int layoutID, List<PatrolRoadLine> datalist) {
        super(context, layoutID, datalist);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolRoadLine bean) {


        // Name and code are highlighted in separate views, so a keyword that appears only in the
        // code still marks that row.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getName()), keyWord, (TextView) holder.setViewBind(R.id.tv_road_name));

        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getCode()), keyWord, (TextView) holder.setViewBind(R.id.tv_id));

    }
}
