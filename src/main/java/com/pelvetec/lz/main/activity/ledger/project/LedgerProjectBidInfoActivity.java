/*
 * Read-only detail screen for one bid of a project ledger entry. start passes the project and bid
 * as extras. init reads them, turns the bid's fields into label and value rows in infoItems, and
 * hands that list to an InfoListItemAdapter on a RecyclerView. The order of steps in init matters
 * because the adapter is given the list only after it has been filled, so no change notification
 * is issued.
 */
package com.pelvetec.lz.main.activity.ledger.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.ProjectBidInfo;
import com.pelvetec.lz.model.ledger.ProjectLedgerInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LedgerProjectBidInfoActivity extends BaseActivity {
    private ProjectBidInfo bidInfo;
    /**
     * Rows for the detail list, filled once in initView before the adapter receives this same
     * list.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvOther;
    private RecyclerView rvInfo;
    private RecyclerView rvOut;
    private TextView tvProjectName;
    private TextView tvBidName;
    private InfoListItemAdapter infoAdapter;
    private ProjectLedgerInfo projectInfo;

    /**
     * Opened with startActivity, so nothing is returned to the caller, unlike the add screen.
     */
    public static void start(Context context, ProjectLedgerInfo projectBillInfo, ProjectBidInfo projectBidInfo) {
        Intent intent = new Intent(context, LedgerProjectBidInfoActivity.class);
        intent.putExtra("bidInfo", projectBidInfo);
        intent.putExtra("projectInfo", projectBillInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_project_bid_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvProjectName = (TextView) findView(R.id.tv_project_name);
        tvBidName = (TextView) findView(R.id.tv_bid_name);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Extras must be read before initView uses them, and initView must fill infoItems before
        // initRecycle builds the adapter.
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        bidInfo = getIntent().getParcelableExtra("bidInfo");
        projectInfo = getIntent().getParcelableExtra("projectInfo");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.bid) + CommonUtils.getResString(R.string.details));
        // Without a bid the list stays empty and the project and bid names are left unset, leaving
        // an empty detail view under the title.
        if (bidInfo == null) return;
        // Missing values show "-". Numeric fields test for null and otherwise use toString, while
        // text fields use TextUtils.isEmpty, so both null and "" become "-".
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.contract_amount_ten_thousand_yuan), bidInfo.getProMoney() == null ? "-" : bidInfo.getProMoney().toString()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.kilometers_km), TextUtils.isEmpty(bidInfo.getKil()) ? "-" : bidInfo.getKil()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.shigong_unit), TextUtils.isEmpty(bidInfo.getContractor()) ? "-" : bidInfo.getContractor()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.project_adress), TextUtils.isEmpty(bidInfo.getProAddress()) ? "-" : bidInfo.getProAddress()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.bid_des), TextUtils.isEmpty(bidInfo.getSecExplain()) ? "-" : bidInfo.getSecExplain()));
        // Start and completion times are passed through as stored, without the "-" substitution
        // used for the other rows.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.open_work_time), bidInfo.getStartTime()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.com_work_time), bidInfo.getCompletedTime()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.construction_and_installation_fee_yuan), bidInfo.getCivilMoney() == null ? "-" : bidInfo.getCivilMoney().toString()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.other_fee_yuan), bidInfo.getOtherMoney() == null ? "-" : bidInfo.getOtherMoney().toString()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.preparation_fee_yuan), bidInfo.getSpareMoney() == null ? "-" : bidInfo.getSpareMoney().toString()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.supervision_unit), TextUtils.isEmpty(bidInfo.getSupervisor()) ? "-" : bidInfo.getSupervisor()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.supervision_fee_yuan), bidInfo.getSupervisorMoney() == null ? "-" : bidInfo.getSupervisorMoney().toString()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.design_unit), TextUtils.isEmpty(bidInfo.getDesigner()) ? "-" : bidInfo.getDesigner()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.design_fee_yuan), bidInfo.getDesignerMoney() == null ? "-" : bidInfo.getDesignerMoney().toString()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.cost_consulting_unit), TextUtils.isEmpty(bidInfo.getCost()) ? "-" : bidInfo.getCost()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.cost_consulting_fee), bidInfo.getCostMoney() == null ? "-" : bidInfo.getCostMoney().toString()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.remarks), TextUtils.isEmpty(bidInfo.getRemark()) ? "-" : bidInfo.getRemark()));
        // projectInfo is read only here, after the bid check, so it is needed only when a bid is
        // present.
        tvProjectName.setText(projectInfo.getProName());
        tvBidName.setText(bidInfo.getSecName());
    }

    private void initRecycle() {
        // The adapter takes the row layout and the already filled list; rows appear in the order
        // they were added in initView.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }
}
