/*
 * Shows the full details of one vehicle registration. Row 0 is treated as the driver and every
 * later row as an accompanying person. The position picks the heading and which fields are
 * visible: phone, plate, vehicle type and start and end areas for the driver, and relation for the
 * others. Every row then fills all fields and colors the risk answers red: fever, a flagged
 * vehicle, a starting point naming Hubei or Wuhan, and yes answers about the epidemic area or
 * contacts.
 */
package com.pelvetec.lz.adapter.carRegister;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

/**
 * @description: 车辆与人员登记信息
 */
public class CarRegisterInfoAdapter extends BaseRecycleViewAdapter_T<CarRegisterInfo> {

    public CarRegisterInfoAdapter(Context context, int layoutResId, List<CarRegisterInfo> items) {
        super(context, layoutResId, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CarRegisterInfo bean) {
        // Both branches set the same group of views, so each row's visibility depends only on its
        // position and not on what the view showed before.
        if (position == 0) {
            holder.setText(R.id.tv_type, CommonUtils.getResString(R.string.driver_information));//司机信息
            holder.setViewVisibility(R.id.relation, View.GONE);
            holder.setViewVisibility(R.id.tv_phone, View.VISIBLE);
            holder.setViewVisibility(R.id.tv_car_number, View.VISIBLE);
            holder.setViewVisibility(R.id.cartype, View.VISIBLE);
            holder.setViewVisibility(R.id.start_area, View.VISIBLE);
            holder.setViewVisibility(R.id.end_area, View.VISIBLE);
        } else {
            holder.setText(R.id.tv_type, CommonUtils.getResString(R.string.entourage_information));//随行人员信息
            holder.setViewVisibility(R.id.tv_phone, View.GONE);
            holder.setViewVisibility(R.id.tv_car_number, View.GONE);
            holder.setViewVisibility(R.id.cartype, View.GONE);
            holder.setViewVisibility(R.id.start_area, View.GONE);
            holder.setViewVisibility(R.id.end_area, View.GONE);
            holder.setViewVisibility(R.id.relation, View.VISIBLE);
        }
        // The warning icon and the red temperature text are both driven by the same fever flag.
        holder.setViewVisibility(R.id.iv_warn, bean.isFever() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_name, bean.getName());//名字
        holder.setText(R.id.tv_id_number, bean.getIdNumber());//身份证号码
        holder.setText(R.id.tv_adress, bean.getAddress());//住址
        holder.setText(R.id.tv_phone, bean.getPhoneNumber());//电话号码
        holder.setText(R.id.tv_relation, bean.getRelation());//关系
        holder.setText(R.id.tv_cartype, bean.getVehicleTypeStr());//车型
        // Flagged values get the red color and all others get the 404040 text color. The same
        // pattern repeats for start area, temperature and the yes/no answers below.
        holder.setText(R.id.tv_car_number, bean.getPlateNumbers(), CommonUtils.getResColor(context, bean.isEpidemicCar() ? R.color.red : R.color.textcolor_404040));//车牌号
        // This is a substring test, so a starting point such as "湖北省武汉市" or any text containing
        // either name turns red. The destination is never colored.
        holder.setText(R.id.tv_start_area, bean.getStartingPoint(), CommonUtils.getResColor(context, bean.getStartingPoint().contains("湖北") || bean.getStartingPoint().contains("武汉") ? R.color.red : R.color.textcolor_404040));//起始地
        holder.setText(R.id.tv_end_area, bean.getDestination());//终点
        holder.setText(R.id.tv_temp, bean.getFeverStr(), CommonUtils.getResColor(context, bean.isFever() ? R.color.red : R.color.textcolor_404040));//体温/是否发热
        holder.setText(R.id.tv_receive_unit, bean.getRecipient());//行程接收单位
        holder.setText(R.id.tv_receive_phone, bean.getRecipientTel());//接收电话
        // Yes and no come from string resources, and one flag decides both the text and its color.
        holder.setText(R.id.tv_is_hubei, bean.isAtEpidemicArea() ? CommonUtils.getResString(R.string.yes) : CommonUtils.getResString(R.string.no), CommonUtils.getResColor(context, bean.isAtEpidemicArea() ? R.color.red : R.color.textcolor_404040));//是否去过湖北
        // The leave-Hubei line appears only for people who were in the epidemic area. A null
        // return time leaves only the label; otherwise the date is formatted as year-month-day.
        if (bean.isAtEpidemicArea()) {
            holder.setText(R.id.tv_back_time, CommonUtils.getResString(R.string.time_out_of_hubei_maohao) + (bean.getReturnTime() == null ? "" : DateTimeUtil.longToString(bean.getReturnTime(), "yyyy-MM-dd"))).setVisibility(View.VISIBLE);//离开湖北时间
        } else {
            // Hidden explicitly in this branch so the view's visibility is always set for the
            // current item.
            holder.setViewVisibility(R.id.tv_back_time, View.GONE);//离开湖北时间
        }
        holder.setText(R.id.tv_touch_hubei, bean.isContactEpidemicSomeone() ? CommonUtils.getResString(R.string.yes) : CommonUtils.getResString(R.string.no), CommonUtils.getResColor(context, bean.isContactEpidemicSomeone() ? R.color.red : R.color.textcolor_404040));//是否接触过湖北人
        holder.setText(R.id.tv_touch_fever, bean.isContactFeverPatient() ? CommonUtils.getResString(R.string.yes) : CommonUtils.getResString(R.string.no), CommonUtils.getResColor(context, bean.isContactFeverPatient() ? R.color.red : R.color.textcolor_404040));//是否接触过发热等病人
    }
}
