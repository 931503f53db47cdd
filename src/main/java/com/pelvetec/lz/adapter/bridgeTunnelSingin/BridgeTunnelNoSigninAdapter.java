/*
 * Lists bridges and tunnels from EaseBridgeTunnelInfo items by name and code. Both texts go to
 * SpannableStringUtils with the search value held by the adapter. Callers can change the search
 * value through the chainable setter.
 */
package com.pelvetec.lz.adapter.bridgeTunnelSingin;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.bridgeTunnelSingin.EaseBridgeTunnelInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class BridgeTunnelNoSigninAdapter extends BaseRecycleViewAdapter_T<EaseBridgeTunnelInfo> {
    
    /**
     * Can be null. The getter maps null to "", but convert passes the field itself.
     */
    private String searchValue;

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }

    public BridgeTunnelNoSigninAdapter setSearchValue(String searchValue) {
        this.searchValue = searchValue;
        return this;
    }

    public BridgeTunnelNoSigninAdapter(Context context, int layoutResId, List<EaseBridgeTunnelInfo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder hol, int position, EaseBridgeTunnelInfo data) {
        // Each bind uses the search value current at that moment, so rows bound after a change to
        // it use the new value.
        SpannableStringUtils.setTextSearchSpanDefault(data.getName(), searchValue,hol.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(data.getCode(), searchValue,hol.setViewBind(R.id.tv_code));
    }
}
