/*
 * Binds penalty records, highlighting the current search term inside the road-path name and inside
 * the responsible-party text, then fills in time, reporter and deduction type. The search term is
 * held on the adapter and only affects rows bound after it changes; rows already on screen keep
 * their old highlight until they are rebound.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assessment.penalties.PenaltiesInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class AssessPenaltiesListAdapter extends BaseRecycleViewAdapter_T<PenaltiesInfo> {
    /**
     * Starts empty. setSearchValue may store null, which getSearchValue maps back to an empty
     * string.
     */
    private String searchValue = "";

    public AssessPenaltiesListAdapter(Context context, int layoutId, List<PenaltiesInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final PenaltiesInfo bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathNameAndRoadName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getEvaDeductObjectVOStrings(), searchValue, (TextView) holder.setViewBind(R.id.tv_principal));
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime()));
        // The reporter label prefix followed by the reporting user's name.
        holder.setText(R.id.tv_admin, CommonUtils.getResString(R.string.reporter_maohoa) + bean.getFromUserName());
        holder.setText(R.id.tv_type, bean.getDeductTypeName());
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
