/*
 * Shows PatrolRoadLine search results as one line of "code name", with the keyword highlighted
 * anywhere in the joined text.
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

public class LightMapLineSearchAdapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {


    /**
     * The getter guards against null, but convert passes the raw field to the highlighter.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public LightMapLineSearchAdapter(Context context, int layoutID, List<PatrolRoadLine> datalist) {
        super(context, layoutID, datalist);

    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolRoadLine bean) {


        // Code and name each pass through strEmptyBackLine and are joined by a space in one
        // TextView, so a match in either part gets highlighted.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getRdPathCode()) + " " + StringUtil.strEmptyBackLine(bean.getRdPathName()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));

    }


}
