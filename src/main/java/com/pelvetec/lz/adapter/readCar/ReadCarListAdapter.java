/*
 * Binds car-record rows from ReadCarInfo. The gateway name goes through the search-span helper
 * with searchValue, and the creation time goes through DateTimeUtil.getTime. The row also shows
 * the administrative division and the registrant under a label.
 */
package com.pelvetec.lz.adapter.readCar;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.readCar.ReadCarInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * 稽查抄车 - 抄车记录
 */
public class ReadCarListAdapter extends BaseRecycleViewAdapter_T<ReadCarInfo> {
    /**
     * Empty by default; setSearchValue stores null as given and convert reads the field directly,
     * while only getSearchValue maps null to empty.
     */
    private String searchValue = "";


    public ReadCarListAdapter(Context context, int layoutId, List<ReadCarInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ReadCarInfo bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getGatewayName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));

        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime())); //创建时间
        holder.setText(R.id.tv_id_name, bean.getIdName()); //行政区划
        // The registrant is appended to a localized label resource; a null registrant shows as the
        // text null after the label.
        holder.setText(R.id.tv_record_name, CommonUtils.getResString(R.string.recorder_maohao) + bean.getRegistrant()); //登记人
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
