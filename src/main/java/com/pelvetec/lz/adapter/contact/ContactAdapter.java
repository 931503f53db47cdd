/*
 * Shows a mixed list of ContactType entries in two row kinds: contactType 1 is a mail group and
 * any other value is a single user. getItemViewType, onCreateViewHolder and convert all make the
 * same contactType == 1 test, so the inflated layout always matches the binder that fills it.
 * Group rows show a name, a member count and an icon. User rows show name, phone, address, job and
 * an avatar, and mark matches of the search term. All clicks go to one optional
 * OnItemClickListener.
 */
package com.pelvetec.lz.adapter.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ContactAdapter extends BaseRecycleViewAdapter_T<ContactType> {
    private OnItemClickListener onItemClickListener;
    /**
     * Neither constructor sets this, so it stays null until setSearchValue is called, and no
     * highlighting happens before then.
     */
    private String searchValue;

    public ContactAdapter(Context context, List<ContactType> data) {
        super(context, data);
    }

    public ContactAdapter(Context context, int layout, List<ContactType> data) {
        super(context, layout, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for contactType 1. Both remaining branches give 2, so every other value
        // uses the user layout.
        return getData().get(position).getContactType() == 1 ? 1 : getData().get(position).getContactType() == 2 ? 2 : 2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder holder = null;
        // Type 1 gets the group row layout; every other type gets the user row layout.
        if (viewType == 1) {
            v = LayoutInflater.from(context).inflate(R.layout.recycle_item_usertypecontact, parent, false);
            holder = new BaseViewHolder(v, context);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_contact, parent, false);
            holder = new BaseViewHolder(v, context);
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ContactType bean) {
        // Reads the entry from getData() by position rather than from the bean argument. It then
        // picks the group or user payload by the same test as getItemViewType.
        if (getData().get(position).getContactType() == 1) {
            convertMailGroupBackParams(holder, position, getData().get(position).getMailGroupBackParams());
        } else {
            convertAdminUserVOS(holder, position, getData().get(position).getAdminUserVOS());
        }
    }

    protected void convertMailGroupBackParams(BaseViewHolder holder, final int position, final MailGroupBackParams item) {
        holder.setText(R.id.tv_name, item.getMailGroupName());
        // Puts the member count inside full-width brackets with a unit suffix.
        holder.setText(R.id.tv_total, "（" + item.getMailCount() + "人）");
        holder.setImageResource(R.id.iv_icon, getIcon(item.getMailGroupName()));
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGroupItemClick(view, position, item);
                }
            }
        }));
    }

    protected void convertAdminUserVOS(BaseViewHolder holder, final int position, final AdminUserVOS item) {
        holder.setText(R.id.tv_name, item.getDisplayName());
        // An empty mobile number hides the phone view, and a non-empty one makes it visible again.
        // Both are needed because holders are reused across rows.
        if (item.getMobile().isEmpty()) {
            holder.setText(R.id.tv_phone, item.getMobile()).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_phone, item.getMobile()).setVisibility(View.VISIBLE);
        }
        // Town and village are each added with a leading space only when non-empty. Area "A", town
        // "" and village "V" give "A V".
        String adress =
                item.getAreaName()
                        + (item.getTowmName().isEmpty() ? "" : " " + item.getTowmName())
                        + (item.getVillageName().isEmpty() ? "" : " " + item.getVillageName());

        holder.setText(R.id.tv_adress, adress);
        holder.setText(R.id.tv_type, item.getJob());
        ContactHeadView headView = holder.setViewBind(R.id.iv_head);
        // With no picture, the head view gets the first character of the display name as its text
        // and the full name as its colour seed. An empty name uses the placeholder text for both.
        if (item.getFacePicture().isEmpty()) {
            headView.setTextAndColorSeed(("".equals(item.getDisplayName()) ? "未知" : item.getDisplayName().substring(0, 1)), ("".equals(item.getDisplayName()) ? "未知" : item.getDisplayName()));
        } else {
            ImageLoader.imgLoaderRound(context, headView, item.getFacePicture());
        }
        // Phone taps are passed straight to the listener as onPhoneClick.
        holder.setViewBind(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPhoneClick(view, position, item);
                }
            }
        });
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserItemClick(view, position, item);
                }
            }
        }));
        // Runs after the plain setText calls. When a term is set, it rewrites the four text views
        // through the search-span helper, including the phone view even when that view is hidden.
        if (searchValue != null && !searchValue.isEmpty()) {

            SpannableStringUtils.setTextSearchSpanDefault(item.getDisplayName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
            SpannableStringUtils.setTextSearchSpanDefault(adress, searchValue, (TextView) holder.setViewBind(R.id.tv_adress));
            SpannableStringUtils.setTextSearchSpanDefault(item.getJob(), searchValue, (TextView) holder.setViewBind(R.id.tv_type));
            SpannableStringUtils.setTextSearchSpanDefault(item.getMobile(), searchValue, (TextView) holder.setViewBind(R.id.tv_phone));

        }
    }

    /**
     * Group names containing the fixed marker text get fz_21; all others get fz_12.
     */
    public int getIcon(String name) {
        if (name.contains("路长办")){
        return R.mipmap.fz_21;
        }
        return R.mipmap.fz_12;
    }

    public interface OnItemClickListener {
        void onGroupItemClick(View view, int position, MailGroupBackParams item);

        void onPhoneClick(View view, int position, AdminUserVOS item);

        void onUserItemClick(View view, int position, AdminUserVOS item);
    }

    /**
     * Can return null, because the field has no initial value.
     */
    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
