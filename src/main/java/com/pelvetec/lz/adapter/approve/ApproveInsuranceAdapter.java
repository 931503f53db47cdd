/*
 * Binds insurance approval items to list rows and highlights the search text in four fields.
 * setBlacklog sets two mutually exclusive mode flags from the current tab label, and these flags
 * decide which stamp image a row may show. setSearchValue stores the query. Both setters only
 * change fields, so rows reflect them the next time they are bound. Every bind first writes plain
 * text to each view, so highlighting from a recycled row never lingers.
 */
package com.pelvetec.lz.adapter.approve;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.InsuranceApprove;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class ApproveInsuranceAdapter extends BaseRecycleViewAdapter_T<InsuranceApprove> {
    /**
     * Query to highlight; null or empty turns highlighting off.
     */
    private String searchValue = "";
    private boolean isBlacklog = false;
    private boolean isAll = false;

    public ApproveInsuranceAdapter(Context context, int mLayoutId, List<InsuranceApprove> datas) {
        super(context, mLayoutId, datas);
    }

    /**
     * The label is compared with the undone string resource and with a fixed literal for the all
     * tab. Any other text, including null, clears both flags.
     */
    public void setBlacklog(String text) {
        if (CommonUtils.getResString(R.string.undone).equals(text)) {
            isBlacklog = true;
            isAll = false;
        } else if ("所有".equals(text)) {
            isAll = true;
            isBlacklog = false;
        } else {
            isBlacklog = false;
            isAll = false;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, InsuranceApprove bean) {
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getUpdateTime()));
        TextView tvApplyUser = holder.setText(R.id.tv_apply_user, bean.getApplyUserName());
        TextView tvType = holder.setText(R.id.tv_type, bean.getEventName());
        TextView tvRoad = holder.setText(R.id.tv_road, bean.getRdPathName());
        TextView tvArea = holder.setText(R.id.tv_area, bean.getRdSectionTown());
        holder.setText(R.id.tv_zhuanghao, StringUtil.getFaultFileUnit(bean.getFaultFile()));
        // In undone mode a row with isHandle 2 shows the yichuli image, and in all mode a row with
        // eventState 5 shows the yiguidang image. Otherwise the image is hidden, so a recycled row
        // drops its old stamp.
        if (isBlacklog && 2 == bean.getIsHandle()) {
            holder.setImageResource(R.id.iv_yichuli, R.mipmap.yichuli).setVisibility(View.VISIBLE);
        } else if (isAll && 5 == bean.getEventState()) {
            holder.setImageResource(R.id.iv_yichuli, R.mipmap.yiguidang).setVisibility(View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.iv_yichuli, View.GONE);
        }

        // The status label appears only when eventSign is 1, and is hidden otherwise for the same
        // recycling reason.
        if (1 == bean.getEventSign()) {
            holder.setViewVisibility(R.id.tv_status, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.tv_status, View.GONE);
        }
        // Each of the four fields is highlighted at its first match only, so a query that appears
        // twice in a name marks just the earlier one.
        if (searchValue != null && !searchValue.isEmpty()) {
            //高亮
            SpannableStringBuilder stylea = new SpannableStringBuilder(bean.getEventName());
            // Where there is no match, the plain text set at the start of the bind stays. With the
            // query "ab" in "xxab", indices 2 to 4 get the spans.
            if (bean.getEventName().contains(searchValue)) {
                int i = bean.getEventName().indexOf(searchValue);
                // 颜色
                stylea.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 字体
                stylea.setSpan(new StyleSpan(Typeface.BOLD), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 大小
                stylea.setSpan(new AbsoluteSizeSpan((int) (tvType.getTextSize() + 2)), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvType.setText(stylea);
            }
            stylea = new SpannableStringBuilder(bean.getApplyUserName());
            if (bean.getApplyUserName().contains(searchValue)) {
                int i = bean.getApplyUserName().indexOf(searchValue);
                // 颜色
                stylea.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 字体
                stylea.setSpan(new StyleSpan(Typeface.BOLD), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 大小
                stylea.setSpan(new AbsoluteSizeSpan((int) (tvApplyUser.getTextSize() + 2)), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvApplyUser.setText(stylea);
            }
            stylea = new SpannableStringBuilder(bean.getRdPathName());
            if (bean.getRdPathName().contains(searchValue)) {
                int i = bean.getRdPathName().indexOf(searchValue);
                // 颜色
                stylea.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 字体
                stylea.setSpan(new StyleSpan(Typeface.BOLD), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 大小
                stylea.setSpan(new AbsoluteSizeSpan((int) (tvRoad.getTextSize() + 2)), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvRoad.setText(stylea);
            }

            // The same three spans are applied to the area field.
            stylea = new SpannableStringBuilder(bean.getRdSectionTown());
            if (bean.getRdSectionTown().contains(searchValue)) {
                int i = bean.getRdSectionTown().indexOf(searchValue);
                stylea.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                stylea.setSpan(new StyleSpan(Typeface.BOLD), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                stylea.setSpan(new AbsoluteSizeSpan((int) (tvArea.getTextSize() + 2)), i, i + searchValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvArea.setText(stylea);
            }
        }
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
