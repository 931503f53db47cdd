/*
 * Shows one bridge maintenance funding record as read-only text. start passes the record in the
 * intent, and init reads it before building the screen. initView sets the toolbar, area and year,
 * and fills a list of label and value rows, which initRecycle then hands to an adapter. Without a
 * record, only the toolbar title is set and the list stays empty.
 */
package com.pelvetec.lz.main.activity.ledger.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.BridgeFundsInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 桥梁养护台账详情页面
 */
public class LedgerBridgeInfoActivity extends BaseActivity {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvYear;
    private TextView tvArea;
    private RecyclerView rvInfo;
    /**
     * Filled in initView before initRecycle creates the adapter, so the adapter gets the full list
     * at creation.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoAdapter;
    private BridgeFundsInfo fundInfo;

    public static void start(Context context, BridgeFundsInfo ledger) {
        Intent starter = new Intent(context, LedgerBridgeInfoActivity.class);
        starter.putExtra("fundInfo", ledger);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_security_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvYear = findView(R.id.tv_year);
        tvArea = findView(R.id.tv_area);
        rvInfo = findView(R.id.rv_info);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        fundInfo = getIntent().getParcelableExtra("fundInfo");
        initView();
        initRecycle();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_tzgl_child_qlyh) + CommonUtils.getResString(R.string.details));
        // With no record, this returns early; initRecycle still runs and attaches an adapter to
        // the empty list.
        if (fundInfo == null)
            return;
        tvArea.setText(fundInfo.getAreaName());
        // The year is a number, so it is concatenated with an empty string to get text.
        tvYear.setText(fundInfo.getYear() + "");

        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.project_name), fundInfo.getName()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.line_code), fundInfo.getRdPathCode()));
        // Converts the stored type code into its display label.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.type), BridgeFundsInfo.getTypeStr(fundInfo.getType())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.technology_lv), fundInfo.getTechGrade()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.bridge_name), fundInfo.getRdBridgeName()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.bridge_code), fundInfo.getRdBridgeCode()));
        // The distance is shown as plain text with no unit conversion.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.engineering_amount_linear_meter), fundInfo.getDistance() + ""));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.structure_type), fundInfo.getStructureType()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.bridge_type), fundInfo.getRdBridgeType()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.technical_status_category), fundInfo.getTechEvaluateType()));
        // Uses the same ten-thousands scaling as the add form, e.g. 123456 shows as 12.3456.
        // Without an explicit locale, the decimal separator follows the device's default locale.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.capital_ten_thousand_yuan), String.format("%.4f", fundInfo.getFund() / 10000.0)));


    }

    private void initRecycle() {
        // The row layout and the list are passed to InfoListItemAdapter, which renders one row per
        // InfoItemBean.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }
}
