/*
 * Binds curing records to list rows. Each row shows the name through the search-span helper with
 * the current search term, the formatted creation time, the area and a reporter label followed by
 * the display name. An edit button appears only when the cached user id equals the record's
 * creator id. The edit button and the whole row both pass clicks, filtered by the no-double-click
 * wrapper, to one optional listener. The search term is kept in the adapter and read on every
 * bind.
 */
package com.pelvetec.lz.adapter.constuct.curing;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.interfaceListener.OnClickEditItemListener;
import com.pelvetec.lz.model.constuct.curing.ConsutctCuringInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class ConstuctCuringListAdapter extends BaseRecycleViewAdapter_T<ConsutctCuringInfo> {
    /**
     * Optional; while it is null, edit and row clicks do nothing.
     */
    private OnClickEditItemListener<ConsutctCuringInfo> listener;
    private String searchValue;

    public ConstuctCuringListAdapter(Context context, int layout, List<ConsutctCuringInfo> data) {
        super(context, layout, data);
        searchValue = "";
    }


    /**
     * Returns the adapter so the call can be chained straight after construction.
     */
    public ConstuctCuringListAdapter setListener(OnClickEditItemListener<ConsutctCuringInfo> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final ConsutctCuringInfo bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime()));
        holder.setText(R.id.tv_area, bean.getAreaName());
        holder.setText(R.id.tv_admin, CommonUtils.getResString(R.string.reporter_maohoa) + bean.getDisplayName());
        TextView tvEdit = (TextView) holder.setViewBind(R.id.tv_edit);
        // GONE rather than INVISIBLE, so the button takes no space on rows created by other users.
        tvEdit.setVisibility(DemoCache.getUserid() == bean.getCreateUserId() ? View.VISIBLE : View.GONE);
        tvEdit.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onEditClick(view, position, bean);
            }
        }));
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(view, position, bean);
            }
        }));
    }


    /**
     * Only rows bound after this call use the new term; null is accepted.
     */
    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * Reports a stored null as "" so callers need no null check.
     */
    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
