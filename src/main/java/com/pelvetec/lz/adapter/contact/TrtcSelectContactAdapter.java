/*
 * Binds a mixed contact-selection list in which each ContactType row is either a mail group or a
 * single user, chosen by its contact type. getItemViewType, onCreateViewHolder and convert all
 * branch on the same test (type 1 versus anything else), so a row's layout and its binding always
 * agree. Group rows show a selected/total count and a cancel control. User rows show a checkbox,
 * contact details and an avatar. Clicks are passed to an OnItemClickListener, which decides
 * whether a user's selection may flip, and searchValue adds search highlighting to user rows on
 * their next bind.
 */
package com.pelvetec.lz.adapter.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.contact.ContactType;
import com.pelvetec.lz.model.contact.MailGroupBackParams;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.contactheadview.ContactHeadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 消息通讯录选择
 */
public class TrtcSelectContactAdapter extends BaseRecycleViewAdapter_T<ContactType> {

    /**
     * Optional; while it is null, group clicks, cancel clicks and user clicks all do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * 姓名，手机号，地址，职务/职能
     */
    private String searchValue;

    public TrtcSelectContactAdapter(Context context, List<ContactType> data) {
        super(context, data);
    }

    public TrtcSelectContactAdapter(Context context, int layoutId, List<ContactType> data) {
        super(context, layoutId, data);

    }


    /**
     * Only contact type 1 maps to view type 1. Every other value, including 2, maps to view type
     * 2, so unknown types fall back to the user layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData().get(position).getContactType() == 1) {
            return 1;
        } else if (getData().get(position).getContactType() == 2) {
            return 2;
        } else {
            return 2;
        }
    }

    /**
     * View type 1 inflates the group layout, and every other view type inflates the user layout,
     * matching getItemViewType.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        BaseViewHolder holder;
        if (viewType == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_select_usertypecontact, parent, false);
            holder = new BaseViewHolder(itemView, context);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_select_contact, parent, false);
            holder = new BaseViewHolder(itemView, context);
        }
        return holder;
    }


    /**
     * The branch is taken from getData() at this position, not from bean. It has to match
     * getItemViewType, or a row would be bound to a layout without the expected ids.
     */
    @Override
    protected void convert(BaseViewHolder holder, final int position, ContactType bean) {
        if (getData().get(position).getContactType() == 1) {
            convertMailGroupBackParams(holder, position, getData().get(position).getMailGroupBackParams());
        } else {
            convertAdminUserVOS(holder, position, getData().get(position).getAdminUserVOS());
        }

    }

    protected void convertMailGroupBackParams(BaseViewHolder holder, final int position, final MailGroupBackParams item) {
        holder.setText(R.id.tv_name, item.getMailGroupName());
        // Builds the selected/total text, for example 3 of 10 selected gives "3/10". The selected
        // count is also passed on as the text to mark in the primary color.
        String total = item.getSelectCount() + "/" + item.getMailCount();
        SpannableStringUtils.setTextSearchSpan(total, item.getSelectCount() + "", (TextView) holder.setViewBind(R.id.tv_total), R.color.colorPrimary);
        final TextView tvCancle = (TextView) holder.setViewBind(R.id.tv_cancle);
        // The cancel control is shown only when at least one member is selected. This is
        // re-evaluated on every bind, so recycled rows do not keep a stale visibility.
        if (item.getSelectCount() > 0) {
            tvCancle.setVisibility(View.VISIBLE);
        } else {
            tvCancle.setVisibility(View.GONE);
        }
        holder.setImageResource(R.id.iv_icon, getIcon(item.getMailGroupName()));
        // Click handlers are wrapped in NoDoubleClickLisetener and re-created on each bind,
        // capturing this row's position and item.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGroupItemClick(v, position, item);
                }
            }
        }));
        tvCancle.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Only the row's views are reset here, to "0/total" with the cancel control
                // hidden. The item's select count is not changed in this method, so a later rebind
                // shows whatever item.getSelectCount() holds by then.
                tvCancle.setVisibility(View.GONE);
                String total = "0" + "/" + item.getMailCount();
                SpannableStringUtils.setTextSearchSpan(total, "0", (TextView) holder.setViewBind(R.id.tv_total), R.color.colorPrimary);
                //设置全不选
                if (onItemClickListener != null) {
                    onItemClickListener.onGroupCancleSelection(v, position, item);
                }
            }
        }));

    }

    /**
     * getMobile, getTowmName, getVillageName and getFacePicture are called with isEmpty()
     * directly, so each must be non-null.
     */
    protected void convertAdminUserVOS(BaseViewHolder holder, final int position, final AdminUserVOS item) {
        final CheckBox checkBox = ((CheckBox) holder.setViewBind(R.id.checkBox));
        // The checkbox is set from the model on every bind, so a recycled view reflects this item
        // rather than the previous one.
        checkBox.setChecked(item.isSelect());
        holder.setText(R.id.tv_name
                , item.getDisplayName());
        if (item.getMobile().isEmpty()) {
            holder.setText(R.id.tv_phone,
                    item.getMobile()).setVisibility(View.GONE);

        } else {
            holder.setText(R.id.tv_phone,
                    item.getMobile()).setVisibility(View.VISIBLE);
        }
        // Joins area, town and village, adding a space before each non-empty part. For example,
        // area "A", town "" and village "V" gives "A V".
        String adress = item.getAreaName() + (item.getTowmName().isEmpty() ?
                "" : " " + item.getTowmName()) + (item.getVillageName().isEmpty() ? "" :
                " " + item.getVillageName());
        holder.setText(R.id.tv_adress, adress);

        holder.setText(R.id.tv_type, item.getJob());

        ContactHeadView headView = (ContactHeadView)
                holder.setViewBind(R.id.iv_head);
        // With no face picture, the head view gets text and a color seed. These are the first
        // character and the full display name, or "未知" for both when the name is empty.
        if (item.getFacePicture().isEmpty()) {
            headView.setTextAndColorSeed(
                    !"".equals(item.getDisplayName()) ? item.getDisplayName().substring(0, 1) :
                            "未知",
                    !"".equals(item.getDisplayName()) ? item.getDisplayName() : "未知");
        } else {
            ImageLoader.imgLoaderRound(context, headView, item.getFacePicture());
        }
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener receives the state the item would switch to and acts as a gate.
                    // Only a true return flips item.isSelect() and updates the checkbox, so
                    // returning false leaves both unchanged.
                    if (onItemClickListener.onUserItemClick(v, position, item, !item.isSelect())) {
                        item.setSelect(!item.isSelect());
                        checkBox.setChecked(item.isSelect());
                    }

                }
            }
        }));
        // Runs after the plain setText calls, so when a search term is set these four fields are
        // rewritten with highlighted text built from the same values. setSearchValue does not
        // trigger a rebind, so rows change only when convert runs again.
        if (searchValue != null && (!searchValue.isEmpty())) {
            SpannableStringUtils.setTextSearchSpanDefault(item.getDisplayName(), searchValue
                    , (TextView) holder.setViewBind(R.id.tv_name));
            SpannableStringUtils.setTextSearchSpanDefault(adress, searchValue
                    , (TextView) holder.setViewBind(R.id.tv_adress));
            SpannableStringUtils.setTextSearchSpanDefault(item.getJob(), searchValue
                    , (TextView) holder.setViewBind(R.id.tv_type));
            SpannableStringUtils.setTextSearchSpanDefault(item.getMobile(), searchValue
                    , (TextView) holder.setViewBind(R.id.tv_phone));
        }

    }

    /**
     * Substring match: any name containing "路长办" gets fz_21, and every other name gets fz_12. A
     * null name throws.
     */
    public int getIcon(String s) {
        if (s.contains("路长办")) {
            return R.mipmap.fz_21;
        } else {
            return R.mipmap.fz_12;
        }
    }


    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onGroupItemClick(View view, int position, MailGroupBackParams item);

        void onGroupCancleSelection(View view, int position, MailGroupBackParams item);

        /**
         * 人员的条目点击
         *
         * @param view
         * @param position
         * @param item
         * @param select   将要被换成的选中状态
         */
        boolean onUserItemClick(View view, int position, AdminUserVOS item, boolean select);

    }
}
