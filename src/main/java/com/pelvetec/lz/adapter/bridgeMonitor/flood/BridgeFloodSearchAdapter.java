/*
 * Lists bridge search results, each with the bridge name, its code and its location. Occurrences
 * of the current keyword inside the name are highlighted, so setKeyWord should be called before
 * the list is refreshed for a new query.
 */
package com.pelvetec.lz.adapter.bridgeMonitor.flood;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * 搜索页面适配器
 */

public class BridgeFloodSearchAdapter extends BaseRecycleViewAdapter_T<BridgeFloodEasyBean> {

    /**
     * Starts as an empty string. setKeyWord may store null; getKeyWord turns that into an empty
     * string, but convert passes the raw field.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null?"":keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public BridgeFloodSearchAdapter(Context context, int layoutId, List<BridgeFloodEasyBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BridgeFloodEasyBean bean) {
        // The name, with an empty value replaced by the helper's placeholder, is written into
        // tv_name with the keyword matches styled.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getBridgeName()),keyWord,(TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_code, StringUtil.strEmptyBackLine(bean.getBridgeCode()));
        holder.setText(R.id.tv_address, StringUtil.strEmptyBackLine(bean.getLocation()));
    }
}
