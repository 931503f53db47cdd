/*
 * Shows a CarRegisterInfo received as an Intent extra on a read-only detail screen: gateway name,
 * area, plate number, headcount and registrant. The plate text is drawn in red when isEpidemicCar
 * is true and in the normal text colour otherwise. If the extra is missing, every view keeps its
 * layout default.
 */
package com.pelvetec.lz.main.activity.eps.staffing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * 返回车辆的信息
 */

public class ReturnInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvGetaway;
    private TextView tvAreaName;
    private TextView tvReceiveName;
    private TextView tvCarNumber;
    private TextView tvTotalPeople;

    private CarRegisterInfo carRegisterInfo;

    /**
     * Uses a plain startActivity, so no result comes back. The record travels as a Parcelable
     * extra, and init reads it with getParcelableExtra.
     */
    public static void startIntent(Context context, CarRegisterInfo carRegisterInfo) {
        Intent intent = new Intent(context, ReturnInfoActivity.class);
        intent.putExtra("carRegisterInfo", carRegisterInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_staffing_return_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tvGetaway = (TextView) findView(R.id.tv_getaway);
        tvAreaName = (TextView) findView(R.id.tv_area);
        tvReceiveName = (TextView) findView(R.id.tv_receive_name);
        tvCarNumber = (TextView) findView(R.id.tv_car_number);
        tvTotalPeople = (TextView) findView(R.id.tv_total_people);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.persuade_details));
        carRegisterInfo = getIntent().getParcelableExtra("carRegisterInfo");
        if (carRegisterInfo != null) {
            tvGetaway.setText(carRegisterInfo.getGatewayName());
            // The plate colour is chosen from isEpidemicCar: red when true, textcolor_404040
            // otherwise.
            if (carRegisterInfo.isEpidemicCar()) {
                tvCarNumber.setTextColor(CommonUtils.getResColor(instance, R.color.red));
            } else {
                tvCarNumber.setTextColor(CommonUtils.getResColor(instance, R.color.textcolor_404040));
            }
            tvAreaName.setText(carRegisterInfo.getAreaName());
            tvCarNumber.setText(carRegisterInfo.getPlateNumbers());
            // The headcount number is joined directly to the people string; for example, 3 shows
            // as "3" followed by that string.
            tvTotalPeople.setText(carRegisterInfo.getHeadcount() + CommonUtils.getResString(R.string.people));
            tvReceiveName.setText(carRegisterInfo.getRegistrant());
        }
    }
}
