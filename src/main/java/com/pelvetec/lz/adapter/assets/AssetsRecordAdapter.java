/*
 * Binds asset inspection-record rows: keyword-highlighted asset and charge names, the last check
 * time and an inspection-count status. The keyword is held by the adapter and applied on each
 * bind, so a change takes effect only for rows bound afterwards.
 */
package com.pelvetec.lz.adapter.assets;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class AssetsRecordAdapter extends BaseRecycleViewAdapter_T<AssetsBean> {

    private String keyWord = "";

    public AssetsRecordAdapter(Context context, int layoutId, List<AssetsBean> data) {
        super(context, layoutId, data);
    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AssetsBean bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getChargeName(), keyWord, (TextView) holder.setViewBind(R.id.tv_display_name));
        if (bean.getLatestReadTime() == null) {
            holder.setText(R.id.tv_time, "上次检查时间：" + "-");
        } else {
            // The time is stored as a number in yyyyMMddHHmmss form; it is turned into a string,
            // parsed to a long and reformatted as yyyy-MM-dd HH:mm:ss, and the StringUtil helper
            // is applied to the result before it is shown.
            holder.setText(R.id.tv_time, "上次检查时间：" + StringUtil.strEmptyBackLine(DateTimeUtil.longToString(DateTimeUtil.stringParserLong("" + bean.getLatestReadTime(), "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm:ss")));
        }
        TextView tv = (TextView) holder.setViewBind(R.id.tv_status);
        // A count of zero or below shows the not-checked text in red; a positive count joins the
        // inspect text, the count and the second_rate text in green, with the count digits
        // highlighted and drawn 4 pixels larger than the view's current text size.
        if (bean.getScanCount() <= 0) {
            tv.setTextColor(CommonUtils.getResColor(R.color.color_FA4252));
            tv.setText(CommonUtils.getResString(R.string.not_checked));
        } else {
            tv.setTextColor(CommonUtils.getResColor(R.color.color_91bd3a));
            SpannableStringUtils.setTextSearchSpan(CommonUtils.getResString(R.string.inspect) + bean.getScanCount() + CommonUtils.getResString(R.string.second_rate),
                    bean.getScanCount() + "", tv, R.color.color_91bd3a, (int) (tv.getTextSize() + 4), true);
        }

    }
}
