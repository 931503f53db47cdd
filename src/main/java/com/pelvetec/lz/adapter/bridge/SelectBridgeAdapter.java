/*
 * Binds each BridgeBrowseBean to a list row. The bridge code is set as plain text, and the bridge
 * name goes to SpannableStringUtils together with the current search value. The search value
 * starts empty and is changed only through the setter, so a row shows a new value only when it is
 * bound again.
 */
package com.pelvetec.lz.adapter.bridge;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class SelectBridgeAdapter extends BaseRecycleViewAdapter_T<BridgeBrowseBean> {
    /**
     * Starts as an empty string, not null, so rows bound before any search pass "" to the span
     * helper.
     */
    private String searchValue = "";

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public SelectBridgeAdapter(Context context, int layoutId, List<BridgeBrowseBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final BridgeBrowseBean bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getBridgeName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_code, bean.getBridgeCode());
    }
}
