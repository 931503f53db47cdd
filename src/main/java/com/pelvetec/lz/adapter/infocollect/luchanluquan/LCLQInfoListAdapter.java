/*
 * Binds LCLQInfo rows to three views: a name title, a value line of area, path name and
 * "K"-prefixed pile, and a type status text. The first occurrence of the search keyword set
 * through setSearchValue in the name is restyled with the highlight color, bold, and a size 2 px
 * above the title's.
 */
package com.pelvetec.lz.adapter.infocollect.luchanluquan;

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
import com.pelvetec.lz.model.luchanluquan.LCLQInfo;
import com.pelvetec.lz.utils.ApplicationManage;

import java.util.List;

public class LCLQInfoListAdapter extends BaseRecycleViewAdapter_T<LCLQInfo> {

    /**
     * The default empty keyword still passes the contains check below: indexOf returns 0, so start
     * and end are both 0 and the spans cover no characters.
     */
    private String searchValue = "";

    public LCLQInfoListAdapter(Context context, int layoutId, List<LCLQInfo> data) {
        super(context, layoutId, data);
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, LCLQInfo bean) {
        TextView tvTitle = holder.setText(R.id.tv_title, bean.getName());
        holder.setText(R.id.tv_value, bean.getArea() + "  " + bean.getPathName() + "  K" + bean.getPile());
        holder.setText(R.id.tv_status, bean.getType());

        SpannableStringBuilder nameStyle = new SpannableStringBuilder(bean.getName());
        // There is no isEmpty guard here, so the title is always reset to the name spannable
        // whenever the keyword is contained, including when it is empty.
        if (bean.getName().contains(searchValue)) {
            int textStart = bean.getName().indexOf(searchValue);
            int textEnd = textStart + searchValue.length();
            nameStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            nameStyle.setSpan(new StyleSpan(Typeface.BOLD), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            nameStyle.setSpan(new AbsoluteSizeSpan((int) (tvTitle.getTextSize() + 2)), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvTitle.setText(nameStyle);
        }
    }
}
