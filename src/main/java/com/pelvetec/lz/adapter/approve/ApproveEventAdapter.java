/*
 * Binds approval-event rows. Each row shows the update time, event name, road, area, stake text,
 * applicant and a coloured category. Icon, source label and which fields show depend on the
 * event's source type. A status badge comes from statusType together with the event's state or
 * handle flag, and a tag view shows when eventSign is 1. When a search value is set, the first
 * match inside four fields is coloured, bolded and enlarged. setBlacklog(String) sets isBlacklog
 * and isAll, but convert reads only statusType and searchValue.
 */
package com.pelvetec.lz.adapter.approve;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class ApproveEventAdapter extends BaseRecycleViewAdapter_T<EventApprove> {

    /**
     * May be set to null through the setter. convert skips highlighting for both null and empty,
     * and the getter reports null as "".
     */
    private String searchValue = "";
    /**
     * The String setter keeps this flag and isAll from both being true.
     */
    private boolean isBlacklog = false;
    private boolean isAll = false;
    /**
     * Only 5, 2 and 3 change badge choice in convert. Any other value uses the handle-flag rules
     * without the type-specific cases.
     */
    private int statusType = 0;

    public ApproveEventAdapter(Context context, int layoutId, List<EventApprove> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Stores the mode without rebinding, so rows already on screen keep their badge until they are
     * bound again.
     */
    public void setBlacklog(int blacklog) {
        statusType = blacklog;
    }

    /**
     * The string is matched against the undone resource text and a fixed literal. Any other value,
     * null included, clears both flags.
     */
    public void setBlacklog(String blacklog) {
        if (CommonUtils.getResString(R.string.undone).equals(blacklog)) {
            this.isBlacklog = true;
            isAll = false;
        } else if ("所有".equals(blacklog)) {
            this.isAll = true;
            isBlacklog = false;
        } else {
            isBlacklog = false;
            isAll = false;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, EventApprove vacBean) {
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(vacBean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
        TextView tvType = holder.setText(R.id.tv_type, vacBean.getEventName());
        TextView tvRoad = holder.setText(R.id.tv_road, vacBean.getRdPathName());
        TextView tvArea = holder.setText(R.id.tv_area, vacBean.getRdSectionTown());
        holder.setText(R.id.tv_zhuanghao, StringUtil.getFaultFileUnit(vacBean.getFaultFile()));
        TextView tvApplyUser = holder.setText(R.id.tv_apply_user, vacBean.getApplyUserName());
        // Category text and colour both come from the bean.
        holder.setText(R.id.tv_category, vacBean.getEventObjectTypeStr()).setTextColor(vacBean.getEventObjectTypeColor());

        // The first matching type wins. If no type matches, icon, source label and applicant
        // visibility keep what the reused view last had. The four WeChat-style and task branches
        // replace the type and area text with title and area name and hide the applicant.
        if (vacBean.isTypeZGY()) {
            holder.setImageResource(R.id.iv_type_icon, R.mipmap.function_zhuanguanyuan);
            holder.setText(R.id.tv_appy_type, "");
            tvApplyUser.setVisibility(View.VISIBLE);
        } else if (vacBean.isTypeInsurance()) {
            // Puts a fixed prefix before the event name for insurance events.
            tvType.setText("灾毁保险：" + vacBean.getEventName());
            holder.setImageResource(R.id.iv_type_icon, R.mipmap.baoxian);
            holder.setText(R.id.tv_appy_type, "");
            tvApplyUser.setVisibility(View.VISIBLE);
        } else if (vacBean.isTypeApplets()) {
            holder.setImageResource(R.id.iv_type_icon, R.mipmap.approva_type_weixin);
            holder.setText(R.id.tv_appy_type, CommonUtils.getResString(R.string.from_weChat_applet));
            tvType.setText(vacBean.getTitle());
            tvArea.setText(vacBean.getAreaName());
            tvApplyUser.setVisibility(View.GONE);
        } else if (vacBean.isTypeOfficialAccounts()) {
            holder.setImageResource(R.id.iv_type_icon, R.mipmap.approva_type_gzh);
            holder.setText(R.id.tv_appy_type, CommonUtils.getResString(R.string.from_wechat_public_account));
            tvType.setText(vacBean.getTitle());
            tvArea.setText(vacBean.getAreaName());
            tvApplyUser.setVisibility(View.GONE);
        } else if (vacBean.isTypeHandyPicture()) {
            holder.setImageResource(R.id.iv_type_icon, R.mipmap.function_suishoupai);
            holder.setText(R.id.tv_appy_type, CommonUtils.getResString(R.string.from_casual_shots));
            tvType.setText(vacBean.getTitle());
            tvArea.setText(vacBean.getAreaName());
            tvApplyUser.setVisibility(View.GONE);
        } else if (vacBean.isTypeZLZDistribute()) {
            holder.setImageResource(R.id.iv_type_icon, R.mipmap.renwu);
            holder.setText(R.id.tv_appy_type, CommonUtils.getResString(R.string.from_zlz_paifa));
            tvType.setText(vacBean.getTitle());
            tvArea.setText(vacBean.getAreaName());
            tvApplyUser.setVisibility(View.GONE);
        }

        // In mode 5 the badge follows eventState alone: 5 gives the grey solved text, any other
        // value the red unsolved text.
        if (statusType == 5) {
            if (5 == vacBean.getEventState()) {
                holder.setText(R.id.iv_yichuli, CommonUtils.getResString(R.string.event_no_solved), ContextCompat.getColor(context, R.color.textcolor_757575));
            } else {
                holder.setText(R.id.iv_yichuli, CommonUtils.getResString(R.string.event_no_unsolved), ContextCompat.getColor(context, R.color.color_D32626));
            }
        } else {
            // Handle flag 1 is always red "unprocessed", and 3 is red "to be followed up". Flag 2
            // gives grey "processed" in mode 2 and grey "solved" in mode 3. Example: flag 2 with
            // statusType 0 matches no branch, so the badge keeps its earlier text.
            if (1 == vacBean.getIsHandle()) {
                holder.setText(R.id.iv_yichuli, CommonUtils.getResString(R.string.unprocessed), ContextCompat.getColor(context, R.color.color_D32626));
            } else if (2 == vacBean.getIsHandle() && statusType == 2) {
                holder.setText(R.id.iv_yichuli, CommonUtils.getResString(R.string.processed), ContextCompat.getColor(context, R.color.textcolor_757575));
            } else if (2 == vacBean.getIsHandle() && statusType == 3) {
                holder.setText(R.id.iv_yichuli, CommonUtils.getResString(R.string.event_no_solved), ContextCompat.getColor(context, R.color.textcolor_757575));
            } else if (3 == vacBean.getIsHandle()) {
                holder.setText(R.id.iv_yichuli, CommonUtils.getResString(R.string.to_be_followed_up), ContextCompat.getColor(context, R.color.color_D32626));
            }
        }

        if (1 == vacBean.getEventSign()) {
            holder.setViewVisibility(R.id.tv_status, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.tv_status, View.GONE);
        }

        // Each of the four fields is checked on its own, and only the first occurrence is styled
        // because indexOf is used. Example: "Main Road" with search "Road" gives start 5, end 9.
        if (searchValue != null && !searchValue.isEmpty()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(vacBean.getEventName());
            // The highlighted text is rebuilt from the event name. For rows whose type text was
            // set to the title or given the insurance prefix above, a match replaces that text
            // with the plain event name.
            if (vacBean.getEventName().contains(searchValue)) {
                int start = vacBean.getEventName().indexOf(searchValue);
                int end = start + searchValue.length();
                ForegroundColorSpan highlightedSpan;
                highlightedSpan = new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted));//设置颜色
                builder.setSpan(highlightedSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // getTextSize is in pixels and AbsoluteSizeSpan takes pixels, so the match is
                // drawn 2 px larger than the rest of the text.
                builder.setSpan(new AbsoluteSizeSpan((int) (tvType.getTextSize() + 2)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvType.setText(builder);
            }

            // The applicant is highlighted even on rows where the view was hidden above.
            builder = new SpannableStringBuilder(vacBean.getApplyUserName());
            if (vacBean.getApplyUserName().contains(searchValue)) {
                int start = vacBean.getApplyUserName().indexOf(searchValue);
                int end = start + searchValue.length();
                ForegroundColorSpan highlightedSpan;
                highlightedSpan = new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted));//设置颜色
                builder.setSpan(highlightedSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan((int) (tvApplyUser.getTextSize() + 2)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvApplyUser.setText(builder);
            }

            builder = new SpannableStringBuilder(vacBean.getRdPathName());
            if (vacBean.getRdPathName().contains(searchValue)) {
                int start = vacBean.getRdPathName().indexOf(searchValue);
                int end = start + searchValue.length();
                ForegroundColorSpan highlightedSpan;
                highlightedSpan = new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted));//设置颜色
                builder.setSpan(highlightedSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan((int) (tvRoad.getTextSize() + 2)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvRoad.setText(builder);
            }

            // The highlighted area text is rebuilt from the road-section town. On rows whose area
            // view was set to the area name, a match replaces it with this value.
            builder = new SpannableStringBuilder(vacBean.getRdSectionTown());
            if (vacBean.getRdSectionTown().contains(searchValue)) {
                int start = vacBean.getRdSectionTown().indexOf(searchValue);
                int end = start + searchValue.length();
                ForegroundColorSpan highlightedSpan;
                highlightedSpan = new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted));//设置颜色
                builder.setSpan(highlightedSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan((int) (tvArea.getTextSize() + 2)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvArea.setText(builder);
            }
        }
    }

    /**
     * Takes effect only when rows are next bound; it does not refresh the list.
     */
    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
