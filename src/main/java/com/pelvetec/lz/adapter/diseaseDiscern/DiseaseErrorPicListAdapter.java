/*
 * Shows operation records for error pictures. The device serial and the reporter label plus the
 * inspector name are highlighted against searchValue, while the area, address and creation time
 * are plain text. It binds the same view ids as the record list but has no status field. The
 * caller sets searchValue before refreshing the list.
 */
package com.pelvetec.lz.adapter.diseaseDiscern;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseOpRecord;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class DiseaseErrorPicListAdapter extends BaseRecycleViewAdapter_T<DiseaseOpRecord> {
    private String searchValue = "";

    public DiseaseErrorPicListAdapter(Context context, int dataId, List<DiseaseOpRecord> datas) {
        super(context, dataId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, DiseaseOpRecord bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getDeviceSN(), searchValue, holder.setViewBind(R.id.tv_device));
        // The reporter label is joined to the name before highlighting, so matches are found in
        // the combined string.
        SpannableStringUtils.setTextSearchSpanDefault(CommonUtils.getResString(R.string.reporter_maohoa) + bean.getScrutineerName(), searchValue, holder.setViewBind(R.id.tv_username));
        holder.setText(R.id.tv_area, bean.getAreaName());
        holder.setText(R.id.tv_adress, bean.getAddress());
        // The creation time is formatted by DateTimeUtil.getTime, as in the other list adapters.
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime()));
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        // Returns "" in place of null. convert still uses the raw field.
        return searchValue == null ? "" : searchValue;
    }
}
