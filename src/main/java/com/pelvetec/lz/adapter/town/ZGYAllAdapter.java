/*
 * Holds AdminUserVOS items for a list whose rows stay as the layout inflates them, because convert
 * binds no data.
 */
package com.pelvetec.lz.adapter.town;

import android.content.Context;

import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.contact.AdminUserVOS;

import java.util.List;

public class ZGYAllAdapter extends BaseRecycleViewAdapter_T<AdminUserVOS> {
    public ZGYAllAdapter(Context context, int layoutId, List<AdminUserVOS> data) {
        super(context, layoutId, data);
    }

    /**
     * Nothing from bean is bound, so every row looks the same whatever the item holds.
     */
    @Override
    protected void convert(BaseViewHolder holder, final int position, AdminUserVOS bean) {

    }

}
