/*
 * Binds road-environment records into rows. It shows the organization name through the search-span
 * helper with searchValue, plus town and village, creation time, and an approval label whose
 * styling and result icon depend on approvalStatus.
 */
package com.pelvetec.lz.adapter.roadzone;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.roadzone.RoadPEInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * 路域环境 - 列表适配器
 */
public class RoadPEListAdapter extends BaseRecycleViewAdapter_T<RoadPEInfo> {
    /**
     * Defaults to empty; convert uses the field as stored, while getSearchValue maps null to
     * empty.
     */
    private String searchValue = "";

    public RoadPEListAdapter(Context context, int layoutId, List<RoadPEInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, RoadPEInfo vacBean) {
        SpannableStringUtils.setTextSearchSpanDefault(vacBean.getOrganizationName(), searchValue, ((TextView) holder.setViewBind(R.id.tv_unit_name)));
        holder.setText(R.id.tv_area, vacBean.getTownName() + " " + vacBean.getVillName());
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(vacBean.getCreateTime()));
        // Status 2 selects the blue border and colorPrimary text; any other status selects the red
        // border and red text. The label text always comes from getApprovalStatusStr.
        holder.updateText(R.id.tv_approve,
                vacBean.getApprovalStatus() == 2 ? R.drawable.bg_rect_border_blue : R.drawable.bg_rect_border_red,
                vacBean.getApprovalStatus() == 2 ? R.color.colorPrimary : R.color.red,
                vacBean.getApprovalStatusStr());

        // Only status 2 shows iv_status, with icon_tg when isStatus is true and icon_wtg
        // otherwise; every other status hides it, so a reused row never keeps an earlier icon
        // visible.
        if (vacBean.getApprovalStatus() == 2) {
            holder.setViewVisibility(R.id.iv_status, View.VISIBLE);
            holder.setImageResource(R.id.iv_status, vacBean.isStatus() ? R.mipmap.icon_tg : R.mipmap.icon_wtg);
        } else {
            holder.setViewVisibility(R.id.iv_status, View.GONE);
        }
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
