/*
 * Binds tunnels into a plain, non-swipe list, filling each row's name and code through the
 * search-span helper with the current keyword. No click handling is set here. A new keyword shows
 * only on rows bound after it is set.
 */
package com.pelvetec.lz.adapter.collect;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.collect.btc.CollectTunnelBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * 选择隧道适配
 */
public class SelectCollectTunnelAdapter extends BaseRecycleViewAdapter_T<CollectTunnelBean> {

    /**
     * 搜索关键字
     */
    private String keyWord = "";


    /**
     * Yields an empty string when the field is null.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public SelectCollectTunnelAdapter(Context context, int layoutId, List<CollectTunnelBean> lists) {
        super(context, layoutId, lists);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final CollectTunnelBean bean) {

        // Both the name and the code pass through strEmptyBackLine, then to the helper with the
        // same keyword.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getName()), keyWord, ((TextView) holder.setViewBind(R.id.tv_name)));
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getCode()), keyWord, ((TextView) holder.setViewBind(R.id.tv_code)));
    }
}
