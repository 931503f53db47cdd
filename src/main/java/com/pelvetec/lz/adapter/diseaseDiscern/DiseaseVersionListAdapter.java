/*
 * Shows the versions installed on each device. The serial, the APK version name and the engine
 * version name are each highlighted against searchValue. Time comes from the record's
 * update-or-create time, and the user name follows the reporter label. The caller sets searchValue
 * before refreshing, because the setter does not redraw rows.
 */
package com.pelvetec.lz.adapter.diseaseDiscern;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseVersion;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * @description: 病害版本向管理
 */

public class DiseaseVersionListAdapter extends BaseRecycleViewAdapter_T<DiseaseVersion> {
    private String searchValue = "";

    public DiseaseVersionListAdapter(Context context, int dataId, List<DiseaseVersion> datas) {
        super(context, dataId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, DiseaseVersion bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getDeviceSn(), searchValue, holder.setViewBind(R.id.tv_device));
        // Each version field is highlighted on its own, so a search term can mark several fields
        // in one row.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getApkVersionName(), searchValue, holder.setViewBind(R.id.tv_apk_version));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getEngineVersionName(), searchValue, holder.setViewBind(R.id.tv_engine_version));
        // Uses getUpdateOrCreateTime, unlike the other lists, which show the creation time.
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getUpdateOrCreateTime()));
        // The user name is set as plain text, so search matches in the name are not highlighted in
        // this list.
        holder.setText(R.id.tv_username, CommonUtils.getResString(R.string.reporter_maohoa) + bean.getUserName());
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        // Returns "" when the field is null. convert reads the field directly.
        return searchValue == null ? "" : searchValue;
    }
}
