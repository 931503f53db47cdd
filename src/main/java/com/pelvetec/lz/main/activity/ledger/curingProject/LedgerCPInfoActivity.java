/*
 * Shows the details of one curing-project funds record, which arrives as a parcelable extra on the
 * launching Intent. start packs the record under the key "fundInfo", and getIntentData reads it
 * back under the same key. initView sets the title and area, then builds three label/value lists:
 * incoming funds, expenditure and the parties involved. initRecycle then binds each list to its
 * own RecyclerView through an InfoListItemAdapter. If the extra is missing, only the toolbar is
 * set and all three lists stay empty.
 */
package com.pelvetec.lz.main.activity.ledger.curingProject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.CuringFundsInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LedgerCPInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Null when the Intent carries no "fundInfo" extra; initView checks for this before reading
     * any field.
     */
    private CuringFundsInfo fundInfo;
    private TextView tvTitle, tvArea;
    /**
     * Each list backs exactly one RecyclerView. They are created with the activity, so the
     * adapters always get a non-null list even when fundInfo is null.
     */
    private List<InfoItemBean> fundsInfoItems = new ArrayList<>(), outInfoItems = new ArrayList<>(), otherInfoItems = new ArrayList<>();
    private InfoListItemAdapter fundsInfoAdapter, outInfoAdapter, otherListItemAdapter;
    private RecyclerView rvFunds, rvOut, rvOther;

    /**
     * Start this activity from another {@link Context}
     *
     * @param context either an {@link Application}, or a visual context, such as
     *                an {@link Activity}.
     */
    public static void start(Context context, CuringFundsInfo info) {
        // The key "fundInfo" must stay identical to the one read in getIntentData.
        // getParcelableExtra is assigned straight to CuringFundsInfo, so the type must be
        // Parcelable.
        Intent intent = new Intent(context, LedgerCPInfoActivity.class);
        intent.putExtra("fundInfo", info);
        context.startActivity(intent);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_curing_project_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvTitle = findView(R.id.tv_title);
        tvArea = findView(R.id.tv_area);
        rvFunds = findView(R.id.rv_funds);
        rvOut = findView(R.id.rv_out);
        rvOther = findView(R.id.rv_other);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: fundInfo must be loaded before initView reads it, and the lists must
        // be filled before initRecycle hands them to the adapters.
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        fundInfo = getIntent().getParcelableExtra("fundInfo");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.curing_project_info));
        // Without a record there is nothing to show; the title, area and lists keep their empty
        // state.
        if (fundInfo == null)
            return;
        tvTitle.setText(fundInfo.getName());
        tvArea.setText(fundInfo.getAreaName());

        // The incoming-funds section has seven rows, from estimate through county funds. Each row
        // uses a preformatted string getter and the ten-thousand-yuan unit label.
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.estimate), fundInfo.getInEstimateAmountStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.budget), fundInfo.getInBudgetAmountStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.car_tax_funds), fundInfo.getInVehiclePurchaseTaxAmountStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.fuel_oil_tax_funds), fundInfo.getInFuelOilTaxAmountStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.provincia_supplement_funds), fundInfo.getInProvincialSubsidyAmountStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.city_funds), fundInfo.getInMunicipalFundsStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.count_funds), fundInfo.getInCountyFundsStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));

        // The expenditure section has six unit-bearing rows ending with the total. The last row,
        // the budget scale, uses the two-argument constructor and so has no unit label.
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.car_tax_funds), fundInfo.getOutVehiclePurchaseTaxAmountStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.fuel_oil_tax_funds), fundInfo.getOutFuelOilTaxAmountStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.provincia_supplement_funds), fundInfo.getOutProvincialSubsidyAmountStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.city_funds), fundInfo.getOutMunicipalFundsStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.count_funds), fundInfo.getOutCountyFundsStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.total_expenditure), fundInfo.getOutTotalAmountStr(), CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.out_budget_scale), fundInfo.getOutBudgetScale()));

        // The parties and credit section has four rows of plain text values with no unit.
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.design_unit), fundInfo.getDesigner()));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.shigong_unit), fundInfo.getContractor()));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.supervision_unit), fundInfo.getSupervisor()));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.credit_evaluation), fundInfo.getCreditSituation()));
    }

    private void initRecycle() {
        // All three adapters share one row layout, so any change to that layout affects every
        // section.
        fundsInfoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, fundsInfoItems);
        rvFunds.setAdapter(fundsInfoAdapter);

        outInfoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, outInfoItems);
        rvOut.setAdapter(outInfoAdapter);

        otherListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, otherInfoItems);
        rvOther.setAdapter(otherListItemAdapter);
    }
}
