/*
 * Binds each AdminUserVOS entry to a row by writing only its display name into tv_name; no click
 * handling or search highlighting is set here.
 */
package com.pelvetec.lz.adapter.contact;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.contact.AdminUserVOS;

import java.util.List;

public class SelectContactAdapter extends BaseRecycleViewAdapter_T<AdminUserVOS> {

    public SelectContactAdapter(Context context, int layout, List<AdminUserVOS> data) {
        super(context, layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AdminUserVOS bean) {

        holder.setText(R.id.tv_name,bean.getDisplayName());

    }
}
