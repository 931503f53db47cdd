/*
 * Shows the details of one CarRegisterInfo handed over in the intent: gateway, registrant and area
 * name in the header, and a list whose first row is the record itself followed by its passenger
 * entries. init must call data first, because initView shows the empty layout when no record
 * arrived and initRecycle binds the list that data filled.
 */
package com.pelvetec.lz.main.activity.eps.staffing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.carRegister.CarRegisterInfoAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class StaffingInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RecyclerView rvList;
    private TextView tvGateway;
    private TextView tvReceive;
    private TextView tvAreaName;

    private CarRegisterInfo carRegisterInfo;
    private CarRegisterInfoAdapter infoAdapter;

    private List<CarRegisterInfo> personnelInfos = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;


    /**
     * The record travels as a Parcelable extra under the key "info", which data reads back with
     * the same key.
     */
    public static void startIntent(Context context, CarRegisterInfo carRegisterInfo) {
        Intent intent = new Intent(context, StaffingInfoActivity.class);
        intent.putExtra("info", carRegisterInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_car_register_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        rvList = findView(R.id.rv_list);
        tvGateway = findView(R.id.tv_gateway);
        tvReceive = findView(R.id.tv_receive);
        tvAreaName = findView(R.id.tv_area_naem);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        data();
        initView();
        initRecycle();
    }

    private void data() {
        carRegisterInfo = getIntent().getParcelableExtra("info");
        if (carRegisterInfo != null) {
            // The record itself comes first, so a record with two passenger entries gives three
            // rows.
            personnelInfos.add(carRegisterInfo);
            personnelInfos.addAll(carRegisterInfo.getPreventionPassengerEntities());

            tvGateway.setText(carRegisterInfo.getGatewayName());
            tvReceive.setText(carRegisterInfo.getRegistrant());
            tvAreaName.setText(carRegisterInfo.getAreaName());
        }
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.information_details));

        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .build();

        // With no record the list has no rows and the empty layout is shown; the header texts stay
        // unset.
        if (carRegisterInfo == null) {
            statusLayoutManager.showEmptyLayout();
        }

    }


    private void initRecycle() {
        // The adapter is given personnelInfos, which data has already filled, so this must run
        // after data.
        infoAdapter = new CarRegisterInfoAdapter(instance, R.layout.road_recycle_item_car_register_info, personnelInfos);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(infoAdapter);
    }
}
