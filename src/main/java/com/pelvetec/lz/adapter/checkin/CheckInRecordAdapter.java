/*
 * Lists check-in records. Each row shows the location, the sign-in time, an avatar built from the
 * first character of the name, and the name with the current search text highlighted. The screen
 * sets the search text through setSearchValue; an empty value shows the name as plain text.
 */
package com.pelvetec.lz.adapter.checkin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.checkin.CheckInRecordInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.contactheadview.ContactHeadView;

import java.util.List;

public class CheckInRecordAdapter extends BaseRecycleViewAdapter_T<CheckInRecordInfo> {
    private String searchValue = "";

    public CheckInRecordAdapter(Context context, int layoutResId, List<CheckInRecordInfo> items) {
        super(context, layoutResId, items);
    }

    /**
     * Returns an empty string instead of null, since the setter accepts null.
     */
    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CheckInRecordInfo bean) {
        //位置
        if (TextUtils.isEmpty(bean.getAddress())) {
            // The location text is set in both branches but shown only when an address exists.
            // With an empty address the row hides the line instead of showing the label alone.
            holder.setText(R.id.tv_locate, CommonUtils.getResString(R.string.checkin_location) + bean.getAddress()).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_locate, CommonUtils.getResString(R.string.checkin_location) + bean.getAddress()).setVisibility(View.VISIBLE);
        }
        //签到时间
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getSignTime(), "yyyy-MM-dd HH:mm:ss"));
        //名字首字
        ContactHeadView headView = (ContactHeadView) holder.setViewBind(R.id.iv_head);
        // An empty display name uses 未知 for both the avatar text and its color seed. Otherwise the
        // first character is the avatar text and the whole name is the seed.
        headView.setTextAndColorSeed("".equals(bean.getDisplayName()) ? "未知" : bean.getDisplayName().substring(0, 1),
                "".equals(bean.getDisplayName()) ? "未知" : bean.getDisplayName());
        // A non-empty search runs the highlighting helper on the name. An empty search sets the
        // name as plain text.
        if (!searchValue.isEmpty())
            SpannableStringUtils.setTextSearchSpanDefault(bean.getDisplayName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        else
            holder.setText(R.id.tv_name, bean.getDisplayName());
    }
}
