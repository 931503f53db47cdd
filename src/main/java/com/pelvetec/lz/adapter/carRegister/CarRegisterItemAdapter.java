/*
 * Renders the summary list of vehicle registrations. Each row shows the creation time, the plate
 * number (colored when the vehicle is flagged), a fever icon, and the gateway and creator names
 * with the current search text highlighted. The screen passes the search text through
 * setSearchValue, and it applies to rows bound after that call.
 */
package com.pelvetec.lz.adapter.carRegister;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * @description: 车辆与人员登记item
 */
public class CarRegisterItemAdapter extends BaseRecycleViewAdapter_T<CarRegisterInfo> {
    /**
     * Starts empty, and the one value highlights matches in both the gateway title and the creator
     * line.
     */
    private String searchValue = "";

    public CarRegisterItemAdapter(Context context, int layoutResId, List<CarRegisterInfo> items) {
        super(context, layoutResId, items);
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CarRegisterInfo bean) {
        // Creation time uses a two-digit year and stops at minutes, with no seconds.
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getCreateTime(), "yy-MM-dd HH:mm"));
        holder.setText(R.id.tv_car_number, bean.getPlateNumbers()
                , CommonUtils.getResColor(context, bean.isEpidemicCar() ? R.color.color_ff4545 : R.color.colorPrimary));//车牌号
        holder.setViewVisibility(R.id.iv_fever, bean.isFever() ? View.VISIBLE : View.GONE);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getGatewayName(), searchValue
                , (TextView) holder.setViewBind(R.id.tv_title));
        // Name and role label are joined with no separator. The role label comes from the admin
        // user type, and the search is matched against the joined text.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getAdminUserName() +
                DemoCache.getStringByUserAuthType(bean.getAdminUserType()), searchValue
                , (TextView) holder.setViewBind(R.id.tv_creater));
    }
}
