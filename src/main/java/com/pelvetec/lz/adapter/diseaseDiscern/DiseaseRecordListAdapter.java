/*
 * Shows disease operation records. The device serial and the reporter label plus the inspector
 * name are highlighted against searchValue, and time, area and address are plain text. The status
 * text and its color both come from the record, so the adapter holds no status mapping of its own.
 * The caller sets searchValue and then refreshes.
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

/**
 * @description: 病害记录item
 */
public class DiseaseRecordListAdapter extends BaseRecycleViewAdapter_T<DiseaseOpRecord> {
    private String searchValue = "";

    public DiseaseRecordListAdapter(Context context, int dataId, List<DiseaseOpRecord> datas) {
        super(context, dataId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, DiseaseOpRecord bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getDeviceSN(),searchValue,holder.setViewBind(R.id.tv_device));
        // The label is joined to the name before highlighting, so a match can fall anywhere in the
        // combined text.
        SpannableStringUtils.setTextSearchSpanDefault(CommonUtils.getResString(R.string.reporter_maohoa)+bean.getScrutineerName(),searchValue,holder.setViewBind(R.id.tv_username));
        holder.setText(R.id.tv_time,DateTimeUtil.getTime(bean.getCreateTime()));
        holder.setText(R.id.tv_area, bean.getAreaName());
        holder.setText(R.id.tv_adress,bean.getAddress());
        // getStatusColor's value goes straight to setTextColor, so it must be the color value
        // itself, not a resource id.
        holder.setText(R.id.tv_status,bean.getStatusStr()).setTextColor(bean.getStatusColor());
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        // Null-safe getter for callers. Binding reads the field as stored, so a null search value
        // reaches SpannableStringUtils unchanged.
        return searchValue==null?"":searchValue;
    }
}
