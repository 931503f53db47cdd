/*
 * Binds POIInfo records into swipeable list rows whose title, status label, facility tag and
 * reporter field all switch on the record's type code. Codes 1108, 1109 and 1111 each pick
 * different fields, and any other code falls into the manhole-cover branch, whose status text
 * comes from ManHoleCoverUtil. Item and edit taps go to an OnItemClickEditListener supplied by the
 * host. The value set through setSearchValue is highlighted in the title on each bind.
 */
package com.pelvetec.lz.adapter.specialGovern.manholeCover;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.adapter.base.OnItemClickEditListener;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.model.specialGovern.manholeCover.ManHoleCoverUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/*
 *
 * 专项巡查问题上报
 *
 *
 * */
public class SpecialGovernAdapter extends BaseSwipeRecycleViewAdapter<POIInfo> {
    /**
     * May stay null; getSearchValue maps null to an empty string, while convert passes the raw
     * field to the highlighter.
     */
    private String searchValue;
    private OnItemClickEditListener<POIInfo> onClickListener;

    public void setOnClickListener(OnItemClickEditListener<POIInfo> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public String getSearchValue() {
        return searchValue != null ? searchValue : "";
    }

    /**
     * Returns this so the value can be set inline with other calls on the adapter.
     */
    public SpecialGovernAdapter setSearchValue(String searchValue) {
        this.searchValue = searchValue;
        return this;
    }

    public SpecialGovernAdapter(Context context, int layoutId, List<POIInfo> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Every branch compares getTypeCode() with equals, so each record reaching this method relies
     * on having a non-null type code.
     */
    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final POIInfo bean) {
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        //标题
        String roadName = bean.getName();
        // The title defaults to getName(); code 1108 swaps in the road path name and code 1111 the
        // object name.
        if (bean.getTypeCode().equals("1108"))
            roadName = bean.getRdPathName();
        else if (bean.getTypeCode().equals("1111"))
            roadName = bean.getObjectName();
        SpannableStringUtils.setTextSearchSpanDefault(roadName, searchValue, (TextView) holder.setViewBind(R.id.tv_road_name));

        //状态
        if (bean.getTypeCode().equals("1109")) {//安全隐患
            // Stays empty when the type matches neither of the two compared values, which leaves
            // the label blank.
            String room = "";
            if (bean.getType().equals("限高架"))
                room = CommonUtils.getResString(R.string.elevation_limit);
            else if (bean.getType().equals("限宽墩"))
                room = CommonUtils.getResString(R.string.limited_kuandun);
            holder.setText(R.id.tv_status, room).setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
        } else if (bean.getTypeCode().equals("1111")) { //桥梁隧道
            holder.setText(R.id.tv_status, bean.getType(), CommonUtils.getResColor(R.color.colorPrimary))
                    .setBackgroundResource(R.drawable.text_bg_d3f0f8);
        } else {//井盖
            // The status text comes from the lid status. It is coloured color_AFCC78 only when it
            // equals the status_intact string, and color_ff4545 for any other text.
            String status = ManHoleCoverUtil.getStatusToCode(bean.getWellLidStatus());
            holder.setText(R.id.tv_status, status)
                    .setTextColor(CommonUtils.getResColor(CommonUtils.getResString(R.string.status_intact).equals(status) ? R.color.color_AFCC78 : R.color.color_ff4545));
        }

        //公共设施类型
        holder.setViewBind(R.id.tv_bt_type).setVisibility(View.GONE);
        // The tag was just hidden so that a reused row keeps no bridge or tunnel tag from an
        // earlier record. It shows again only for code 1111 with an object type of 桥梁 or 隧道.
        if (bean.getTypeCode().equals("1111")) {
            if (bean.getObjectType().equals("桥梁")) {
                holder.setText(R.id.tv_bt_type, CommonUtils.getResString(R.string.bridge), CommonUtils.getResColor(R.color.colorPrimary)).setVisibility(View.VISIBLE);
            } else if (bean.getObjectType().equals("隧道")) {
                holder.setText(R.id.tv_bt_type, CommonUtils.getResString(R.string.tunnel), CommonUtils.getResColor(R.color.color_977cfa)).setVisibility(View.VISIBLE);
            }
        }

        //地址
        holder.setText(R.id.tv_adress, (bean.getTownName().isEmpty() ? "" : bean.getTownName() + "    ") + bean.getAddress());
        // The reporter is the admin user name for code 1108 and the display name for every other
        // code, each prefixed by the reporter_maohoa string.
        if (!bean.getTypeCode().equals("1108"))
            holder.setText(R.id.tv_creater_name, CommonUtils.getResString(R.string.reporter_maohoa) + bean.getDisplayName());
        else
            holder.setText(R.id.tv_creater_name, CommonUtils.getResString(R.string.reporter_maohoa) + bean.getAdminUserName());
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime()));
        //审核状态
        holder.setText(R.id.tv_review_status, bean.getStatusStr()).setTextColor(bean.getStatusColor());

        // Both tap wrappers here pass 2000 to NoDoubleClickLisetener, unlike the one-argument form
        // used by the other adapters. The host listener is null-checked at tap time.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }
}
