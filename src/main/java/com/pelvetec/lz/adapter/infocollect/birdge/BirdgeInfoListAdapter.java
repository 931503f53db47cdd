/*
 * Binds BridgeInfo rows to three views: a title line of name, code and length with a meter suffix,
 * a value line of route code and "K"-prefixed center pile, and an emptied status view. When a
 * search keyword has been set through setSearchValue and occurs in the name, the title is replaced
 * by the name alone, with its first match shown in the highlight color, bold and slightly larger.
 * The keyword is read at bind time, so a change only shows on rows bound after it.
 */
package com.pelvetec.lz.adapter.infocollect.birdge;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * desc    :桥梁信息列表adapter
 */

public class BirdgeInfoListAdapter extends BaseRecycleViewAdapter_T<BridgeInfo> {

    /**
     * An empty string means no highlighting; convert calls isEmpty on it before searching, so it
     * must not be null.
     */
    private String searchValue = "";  // 模糊查询关键字

    public BirdgeInfoListAdapter(Context context, int layoutId, List<BridgeInfo> data) {
        super(context, layoutId, data);
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BridgeInfo bean) {
        TextView tvTitle = holder.setText(R.id.tv_title, bean.getName() + "  " + bean.getCode() + "  " + bean.getLength() + CommonUtils.getResString(R.string.meter));
        holder.setText(R.id.tv_value, bean.getRdPathCode() + "  K" + bean.getCenterPile());
        holder.setText(R.id.tv_status,"");

        SpannableStringBuilder nameStyle = new SpannableStringBuilder(bean.getName());
        if (!searchValue.isEmpty() && bean.getName().contains(searchValue)) {
            // indexOf returns the first match only, so only that occurrence is styled; for
            // example, name "长江大桥" with keyword "大桥" gives start 2 and end 4.
            int textStart = bean.getName().indexOf(searchValue);
            int textEnd = textStart + searchValue.length();
            nameStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            nameStyle.setSpan(new StyleSpan(Typeface.BOLD), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // AbsoluteSizeSpan with a single int argument takes pixels, so the match is drawn 2 px
            // larger than the title's current text size.
            nameStyle.setSpan(new AbsoluteSizeSpan((int) (tvTitle.getTextSize() + 2)), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Setting the styled name replaces the whole title, so matching rows show only the
            // name while other rows keep code and length.
            tvTitle.setText(nameStyle);
        }
    }
}
