/*
 * Shows teaching videos as rows with the creation time, a centre-cropped thumbnail and a title,
 * and marks the search value in the title when one is set.
 */
package com.pelvetec.lz.adapter.teaching;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.teaching.TeachingVideoInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class TeachingVideoAdapter extends BaseRecycleViewAdapter_T<TeachingVideoInfo> {

    public TeachingVideoAdapter(Context context, int layoutId, List<TeachingVideoInfo> data) {
        super(context, layoutId, data);
    }

    private String searchValue = "";

    /**
     * Turns null into an empty string, so convert can call isEmpty without a null check.
     */
    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, TeachingVideoInfo bean) {
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setImageLoaderCenterCrop(R.id.iv_preview,bean.getThumbnail());
        // With an empty search value the title is set as plain text. Otherwise the resource name
        // and the search value go to setTextSearchSpanDefault, which renders them on the title
        // view.
        if (!getSearchValue().isEmpty()) {
            SpannableStringUtils.setTextSearchSpanDefault(bean.getResName(), getSearchValue(), (TextView) holder.setViewBind(R.id.tv_title));
        } else {
            holder.setText(R.id.tv_title, bean.getResName());
        }

    }

}
