/*
 * Binds patrol lines as rows of name, code and an optional checkbox, passing each text with the
 * current search term to SpannableStringUtils.setTextSearchSpanDefault for display.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * 选择巡检路段
 */
public class SelectRoadLineCheckAdapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {
    /**
     * Empty by default. setSearchValue does not refresh the list, so the caller must notify the
     * adapter afterwards.
     */
    private String searchValue = "";

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }


    /**
     * Fixed at construction. When false, the checkbox is hidden and its checked state is never
     * set.
     */
    private boolean isShowCheck;//是否显示checkbox


    public SelectRoadLineCheckAdapter(Context context, int layoutId, List<PatrolRoadLine> data, boolean isShowCheck) {
        super(context, layoutId, data);
        this.isShowCheck = isShowCheck;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolRoadLine bean) {
        TextView tvName = (TextView) holder.setViewBind(R.id.tv_name);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), searchValue, tvName);
        // The same variable is reused for the code view.
        tvName = (TextView) holder.setViewBind(R.id.tv_code);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getCode(), searchValue, tvName);
        CheckBox cb_select = (CheckBox) holder.setViewBind(R.id.checkBox);
        if (isShowCheck) {
            cb_select.setChecked(bean.isCheck());
        } else {
            cb_select.setVisibility(View.GONE);
        }
    }


}
