/*
 * Binds PatrolRoadLine items to the rows of a multi-select list. Each row shows the line's code
 * and name with the current search text highlighted, plus a checkbox that mirrors the line's check
 * flag. searchValue is shared by all rows and read at bind time, so a new value appears only after
 * the rows are bound again.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class SelectLineMoreAdapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {


    /**
     * Search text highlighted in every row; it starts empty, so nothing is highlighted until it is
     * set.
     */
    private String searchValue = "";


    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }


    public SelectLineMoreAdapter(Context context, int layout, List<PatrolRoadLine> List) {
        super(context, layout, List);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRoadLine bean) {

        // Code and name are joined with four spaces into one string before highlighting, so a
        // search term can match inside either part.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getCode() + "    " + bean.getName(), searchValue, (TextView) holder.setViewBind(R.id.tv_road_name));


        CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.checkbox);
        // The checkbox only shows the model's flag here; this adapter never writes a tap back to
        // the bean.
        checkBox.setChecked(bean.isCheck());

    }


}
