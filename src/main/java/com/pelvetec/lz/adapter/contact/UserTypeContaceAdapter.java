/*
 * Lists user types by name and picks an icon for each by comparing the name with localized string
 * resources.
 */
package com.pelvetec.lz.adapter.contact;

import android.content.Context;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.contact.UserTypeContact;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

public class UserTypeContaceAdapter extends BaseRecycleViewAdapter_T<UserTypeContact> {

    public UserTypeContaceAdapter(Context context, int layoutId, List<UserTypeContact> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, UserTypeContact item) {
        holder.setText(R.id.tv_name,
                item.getUserTypeName());

        holder.setImageResource(R.id.iv_icon, getIcon(item.getUserTypeName()));
    }

    /**
     * Exact, case-sensitive equals checks, tried in order, where the first match wins. Several
     * names share an icon (fz_1 and fz_4 are each returned for two names). Anything unmatched,
     * including null, since equals(null) is false, falls back to fz_5, the same icon used for
     * putongyonghu.
     */
    public int getIcon(String s) {
        if (context.getString(R.string.guanliyuan).equals(s)) {
            return R.mipmap.fz_1;
        } else if (context.getString(R.string.putongyonghu).equals(s)) {
            return R.mipmap.fz_5;
        } else if ((CommonUtils.getResString(R.string.country_road) + Constant.getZGYStr()).equals(s)) {
            return R.mipmap.fz_1;
        } else if (context.getString(R.string.xiangzhenluzhangbangongs).equals(s)) {
            return R.mipmap.fz_2;
        } else if (context.getString(R.string.gongluyanghusuo).equals(s)) {
            return R.mipmap.fz_3;
        } else if (context.getString(R.string.gongluzhifaju).equals(s)) {
            return R.mipmap.fz_4;
        } else if (context.getString(R.string.zongluzhangbangongshi).equals(s)) {
            return R.mipmap.fz_6;
        } else if (context.getString(R.string.yunguansuo).equals(s)) {
            return R.mipmap.fz_7;
        } else if (context.getString(R.string.renbaocaixian).equals(s)) {
            return R.mipmap.fz_4;
        } else if (context.getString(R.string.yanghugongs).equals(s)) {
            return R.mipmap.fz_8;
        } else {
            return R.mipmap.fz_5;
        }
    }

}
