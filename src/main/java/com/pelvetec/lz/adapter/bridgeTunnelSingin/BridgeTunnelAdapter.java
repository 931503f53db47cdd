/*
 * Binds bridge and tunnel sign-in records to list rows: name, town-prefixed code, object type,
 * reporter and creation time. The current search text is passed to SpannableStringUtils with the
 * name and code views. A constructor flag decides whether each row's checkbox is shown.
 */
package com.pelvetec.lz.adapter.bridgeTunnelSingin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class BridgeTunnelAdapter extends BaseRecycleViewAdapter_T<BridgeTunnelSigninBean> {

    /**
     * Fixed at construction; convert reads it on every bind, so the checkbox is either shown on
     * all rows or hidden on all rows.
     */
    private boolean isShowCheck;

    private String searchValue;

    /**
     * Returns "" for a null value. convert passes the raw field instead, so a null search value
     * reaches SpannableStringUtils unchanged.
     */
    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }

    public BridgeTunnelAdapter setSearchValue(String searchValue) {
        this.searchValue = searchValue;
        return this;
    }

    public BridgeTunnelAdapter(Context context, int layoutResId, List<BridgeTunnelSigninBean> data, boolean isShowCheck) {
        super(context, layoutResId, data);
        this.isShowCheck = isShowCheck;
    }

    @Override
    protected void convert(BaseViewHolder hol, int position, BridgeTunnelSigninBean data) {
        SpannableStringUtils.setTextSearchSpanDefault(data.getBridgeTunnelName(), searchValue,hol.setViewBind(R.id.tv_name));
        // A null or empty town name becomes "" so that Java string concatenation does not prefix
        // the code with "null".
        SpannableStringUtils.setTextSearchSpanDefault((TextUtils.isEmpty(data.getTownName()) ? "" : data.getTownName()) + data.getObjectCode(), searchValue,hol.setViewBind(R.id.tv_code));
        // The colour comes from comparing the type text with the R.string.bridge resource. Any
        // other value, including null, gets color_EEB53B.
        hol.setText(R.id.tv_type, data.getCheckObjectType()).
                setTextColor(CommonUtils.getResColor(CommonUtils.getResString(R.string.bridge).equals(data.getCheckObjectType()) ? R.color.color_977cfa : R.color.color_EEB53B));
        hol.setText(R.id.tv_creater_name, CommonUtils.getResString(R.string.reporter_maohoa) + data.getAdminUserName());
        hol.setText(R.id.tv_time, DateTimeUtil.getTime(data.getCreateTime()));
        CheckBox checkBox = hol.setViewBind(R.id.checkBox);
        // Both branches set the visibility, so a recycled row never keeps the visibility it had
        // before.
        checkBox.setVisibility(isShowCheck ? View.VISIBLE : View.GONE);
    }
}
