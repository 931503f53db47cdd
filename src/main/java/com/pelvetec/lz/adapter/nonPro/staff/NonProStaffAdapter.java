/*
 * Binds each NonProStaffBean to a row. The search keyword is highlighted in both the staff name
 * and the fill person, and phone, enterprise name and ID-card address go through the empty-text
 * helper. Row, delete and edit taps are sent to one settable OnClickListener, with the position
 * and bean captured when the row was bound. This adapter never changes the visibility of the
 * delete and edit views, so they keep whatever state the layout or an earlier bind gave them.
 */
package com.pelvetec.lz.adapter.nonPro.staff;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.nonPro.staff.NonProStaffBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class NonProStaffAdapter extends BaseSwipeRecycleViewAdapter<NonProStaffBean> {

    private OnClickListener onClickListener;
    /**
     * One keyword drives two highlighted views, so a single search term marks matches in either
     * the staff name or the filler's name.
     */
    private String keyWord = "";

    public NonProStaffAdapter(Context context, int layoutId, List<NonProStaffBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final NonProStaffBean bean) {
        // Clears any horizontal offset left on a reused row's content view before the new data is
        // shown.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getEnterprisePersonnelName(), keyWord, (TextView) holder.setViewBind(R.id.tv_firm_staff_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getFillPerson(), keyWord, (TextView) holder.setViewBind(R.id.tv_user));
        holder.setText(R.id.tv_phone, StringUtil.strEmptyBackLine(bean.getPhoneNumber()));
        holder.setText(R.id.tv_firm_name, StringUtil.strEmptyBackLine(bean.getLaypeopleEnterpriseName()));
        holder.setText(R.id.tv_id_address, StringUtil.strEmptyBackLine(bean.getIdentityCardAddress()));

        // New handlers are created on every bind and capture this position and bean. If no
        // listener is set, taps do nothing. The 2 * 1000 argument evaluates to 2000.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));//item点击事件

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));//删除点击事件
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onEdit(view, position, bean);
                }
            }
        }));//修改点击事件
    }

    public String getKeyWord() {
        // Returns an empty string for a null keyword, while convert passes the raw field to the
        // span helper.
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord){
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItem(View view, int postion, NonProStaffBean info);

        void onEdit(View view, int postion, NonProStaffBean info);

        void onDelete(View view, int postion, NonProStaffBean info);
    }
}
