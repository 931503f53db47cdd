/*
 * Binds tunnel rows for a selection list, showing each tunnel's code and its name with the current
 * search text highlighted through SpannableStringUtils.
 */
package com.pelvetec.lz.adapter.tunnel;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * 描述：隧道选择
 */
public class SelectTunnelAdapter extends BaseRecycleViewAdapter_T<TunnelBrowseBean> {
    /**
     * Search text used for highlighting; convert reads it on each bind, so a new value shows only
     * on rows bound after setSearchValue.
     */
    private String searchValue = "";

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public SelectTunnelAdapter(Context context, int layoutId, List<TunnelBrowseBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, TunnelBrowseBean bean) {
        // Only the name is highlighted; the code is set as plain text.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getTunnelName(),searchValue,(TextView)holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_code, bean.getTunnelCode());
    }
}
