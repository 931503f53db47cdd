/*
 * Shows detection device rows. The device serial and the user name (after the principal label) are
 * highlighted against searchValue, and the creation time and area are shown as plain text. A
 * status field reads online or offline from isEnable, each with its own color. The caller sets
 * searchValue before refreshing, because setting it does not redraw rows.
 */
package com.pelvetec.lz.adapter.diseaseDiscern;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseDeviceInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class DiseaseDeviceListAdapter extends BaseRecycleViewAdapter_T<DiseaseDeviceInfo> {
    private String searchValue = "";

    public DiseaseDeviceListAdapter(Context context, int dataId, List<DiseaseDeviceInfo> datas) {
        super(context, dataId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, DiseaseDeviceInfo bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getDeviceSn(),searchValue,holder.setViewBind(R.id.tv_device));
        // The resource label is joined to the user name first, so highlighting works on the
        // combined string.
        SpannableStringUtils.setTextSearchSpanDefault(CommonUtils.getResString(R.string.principal_maohao)+bean.getUserName(),searchValue,holder.setViewBind(R.id.tv_username));
        holder.setText(R.id.tv_time,DateTimeUtil.getTime(bean.getCreateTime()));
        holder.setText(R.id.tv_area,bean.getAreaName());
        // Only isEnable equal to 1 counts as online, shown in the color_FF3434 color. Every other
        // value, 0 included, shows offline in the grey text color.
        if(bean.getIsEnable()==1){
            holder.setText(R.id.tv_status,CommonUtils.getResString(R.string.online)).setTextColor(CommonUtils.getResColor(R.color.color_FF3434));
        }else{
            holder.setText(R.id.tv_status,CommonUtils.getResString(R.string.Offline)).setTextColor(CommonUtils.getResColor(R.color.textcolor_9a9a9a));
        }
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        // Null-safe only for callers of this getter. convert reads the field directly, so a null
        // passed to setSearchValue reaches the highlighter unchanged.
        return searchValue==null?"":searchValue;
    }
}
