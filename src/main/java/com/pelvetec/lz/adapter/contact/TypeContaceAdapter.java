/*
 * Shows each ContactGroupInfoList as a row holding its mail group name. The iv_next view is hidden
 * on the first row only, and only the last row's name uses the primary color, while the others use
 * textcolor_757575.
 */
package com.pelvetec.lz.adapter.contact;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.contact.ContactGroupInfoList;

import java.util.List;

public class TypeContaceAdapter extends BaseRecycleViewAdapter_T<ContactGroupInfoList> {

    public TypeContaceAdapter(Context context, int layoutId, List<ContactGroupInfoList> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ContactGroupInfoList item) {
        // Position-based, so inserting or removing items changes which rows show iv_next. With a
        // single item, that row is both first and last: iv_next is hidden and the name uses the
        // primary color.
        if (position == 0) {
            holder.setViewVisibility(R.id.iv_next, View.GONE);
        } else {
            holder.setViewVisibility(R.id.iv_next, View.VISIBLE);
        }

        if (position == getData().size() - 1) {
            holder.setText(R.id.tv_name, item.getMailGroupBackParams().getMailGroupName())
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.setText(R.id.tv_name, item.getMailGroupBackParams().getMailGroupName())
                    .setTextColor(ContextCompat.getColor(context, R.color.textcolor_757575));
        }
    }
}
