/*
 * Shows a check-in ranking in which each row holds a person's check-in count, their name, and an
 * avatar showing their rank. The rank is the row position plus one, so the caller must supply the
 * list already sorted. The first three rows get their own avatar colors.
 */
package com.pelvetec.lz.adapter.checkin;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.checkin.CheckInRecordInfo;
import com.pelvetec.lz.widget.contactheadview.ContactHeadView;

import java.util.List;

/**
 * @description: 签到排行Adapter
 */
public class CheckInRankingAdapter extends BaseRecycleViewAdapter_T<CheckInRecordInfo> {
    private String searchValue = "";

    /**
     * Returns an empty string instead of null, since the setter accepts null.
     */
    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public CheckInRankingAdapter(Context context, int layoutResId, List<CheckInRecordInfo> items) {
        super(context, layoutResId, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CheckInRecordInfo bean) {
        // The count is followed by the 次 suffix, so a count of 12 shows as "12次".
        holder.setText(R.id.tv_number, bean.getSignCount() + "次");
        holder.setText(R.id.tv_name,
                bean.getDisplayName());
        ContactHeadView headView = (ContactHeadView) holder.setViewBind(R.id.iv_head);
        // Positions 0, 1 and 2 each get a distinct color and every later row keeps this grey. For
        // example, position 4 shows "5" on grey.
        int color = ContextCompat.getColor(context, R.color.color_B4B6B8);
        if (position == 0)
            color = ContextCompat.getColor(context, R.color.color_EEB53B);
        else if (position == 1)
            color = ContextCompat.getColor(context, R.color.color_7C91A3);
        else if (position == 2)
            color = ContextCompat.getColor(context, R.color.color_DB8160);
        headView.setTextAndColor((position + 1) + "", color);
    }
}
