/*
 * Shows a read-only breakdown of one DailyCountFundsInfo passed in through the Intent, laid out as
 * four RecyclerView lists. start packs the record under the "fundInfo" extra. init then reads it
 * back and turns its fields into label, value and unit rows in four InfoItemBean lists. Only after
 * that does it build one InfoListItemAdapter per list. The lists are filled once here and never
 * changed afterwards, so the screen stays static for the life of the activity; if the extra is
 * missing, the toolbar is still titled but every list stays empty.
 */
package com.pelvetec.lz.main.activity.ledger.dailyCuring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.DailyCountFundsInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LedgerDailyInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private InfoListItemAdapter totalListItemAdapter;
    private InfoListItemAdapter otherListItemAdapter;
    private InfoListItemAdapter outInfoAdapter;
    private InfoListItemAdapter fundsInfoAdapter;
    /**
     * Row sources in order for rvYs, rvSy, rvOther and rvTotal. They start empty so adapters can
     * still be built when no record arrived.
     */
    private List<InfoItemBean> fundsInfoItems = new ArrayList<>();
    private List<InfoItemBean> outInfoItems = new ArrayList<>();
    private List<InfoItemBean> otherInfoItems = new ArrayList<>();
    private List<InfoItemBean> totalInfoItems = new ArrayList<>();
    private RecyclerView rvTotal;
    private RecyclerView rvOther;
    private RecyclerView rvSy;
    private RecyclerView rvYs;
    /**
     * Set from the Intent in getIntentData and read only by initView; null when the caller passed
     * no record.
     */
    private DailyCountFundsInfo fundInfo;
    private TextView tvType;
    private TextView tvArea;

    /**
     * The record travels as a Parcelable extra, and the key "fundInfo" must match the one read
     * back in getIntentData.
     */
    public static void start(Context context, DailyCountFundsInfo fundInfo) {
        Intent starter = new Intent(context, LedgerDailyInfoActivity.class);
        starter.putExtra("fundInfo", fundInfo);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_daily_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvYs = findView(R.id.rv_ys);
        rvSy = findView(R.id.rv_sy);
        rvOther = findView(R.id.rv_other);
        rvTotal = findView(R.id.rv_total);
        tvType = findView(R.id.tv_type);
        tvArea = findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initView reads fundInfo, so the extra must be loaded first, and
        // initRecycle builds adapters over the lists, so they must already be filled. The view
        // fields used here come from initFindView.
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        fundInfo = getIntent().getParcelableExtra("fundInfo");
    }

    private void initView() {
        // The title joins two string resources with nothing between them.
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_tzgl_child_rcyh)
                + CommonUtils.getResString(R.string.details));
        // With no record the method stops after the title, leaving all four lists empty;
        // initRecycle still attaches adapters to them.
        if (fundInfo == null) return;
        tvType.setText(fundInfo.getTypeStr());
        tvArea.setText(fundInfo.getTitle2());
        // Distance goes through Integer.valueOf and then StringUtil.mToKM and is shown with the
        // literal unit "KM". If getDistance returns text, anything other than a whole number makes
        // Integer.valueOf throw NumberFormatException here.
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.licheng), StringUtil.mToKM(Integer.valueOf(fundInfo.getDistance())) + "",
                "KM"));
        // Each money row divides the stored amount by 10000.0 and formats it with four decimals
        // beside the ten_thousand_yuan unit string; for example 123456 becomes "12.3456".
        // String.format uses the device's default locale, so the decimal mark follows it.
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.provincia_supplement_funds), String.format("%.4f",
                fundInfo.getInProvincialSubsidyAmount() / 10000.0d) + "", CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.city_funds), String.format("%.4f", fundInfo.getInMunicipalFunds() /
                10000.0d) + "", CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.provincial_funds), String.format("%.4f", fundInfo.getInCountyFunds()
                / 10000.0d) + "", CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.provincial_rewards), String.format("%.4f", fundInfo
                .getInProvincialAwards() / 10000.0d) + "", CommonUtils.getResString(R.string.ten_thousand_yuan)));
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.city_and_county_awards), String.format("%.4f", fundInfo
                .getInMunicipalAwards() / 10000.0d) + "", CommonUtils.getResString(R.string.ten_thousand_yuan)));
        // The total row shows getInTotalAmount as stored rather than adding up the rows above, so
        // it can differ from their sum if the record is inconsistent.
        fundsInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.heji), String.format("%.4f", fundInfo
                .getInTotalAmount() / 10000.0d) + "", CommonUtils.getResString(R.string.ten_thousand_yuan)));
        // Head count is the only row in the out group shown as a raw value, with no division by
        // 10000.
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.number_of_people), fundInfo.getPops() + "",
                CommonUtils.getResString(R.string.people)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.cost), String.format("%.4f", fundInfo.getCost()
                / 10000.0d) + "", CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.daily_curing_funds), String.format("%.4f", fundInfo
                .getDailyTariff() / 10000.0d) + "", CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.bridge_inspection_and_maintenance), String.format("%.4f", fundInfo.getBridgeMaintCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.minor_repair_costs), String.format("%.4f", fundInfo.getRepairCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.greening_costs), String.format("%.4f", fundInfo.getGreeningCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.other), String.format("%.4f", fundInfo.getDailyOtherCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        // As in the funds list, this total comes from getDailyTotalAmount, not from the rows
        // before it.
        outInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.heji), String.format("%.4f", fundInfo.getDailyTotalAmount()
                / 10000.0d) + "", CommonUtils.getResString(R.string.ten_thousand_yuan)));
        // Third group: the getOut... amounts, scaled the same way and closed by
        // getOutOtherTotalAmount as its own stored total.
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.purchase_of_machinery_and_equipment), String.format("%.4f", fundInfo.getOutEquipmentCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.technical_status_assessment), String.format("%.4f", fundInfo.getOutTechEvaluateCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.information_system_maintenance), String.format("%.4f", fundInfo.getOutInfoMaintCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.other_emergency_funds), String.format("%.4f", fundInfo.getOutWaterDamageCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.greening_maintenance_funds), String.format("%.4f", fundInfo.getOutRoadEnvCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.auxiliary_facilities_improvement_fund), String.format("%.4f", fundInfo.getOutRignsCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.other), String.format("%.4f", fundInfo.getOutOtherCost() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        otherInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.heji), String.format("%.4f", fundInfo.getOutOtherTotalAmount() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        // The last list holds only the overall expenditure from getOutTotalAmount and the remark.
        // The remark row uses the two-argument InfoItemBean constructor, so it carries no unit.
        totalInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.total_expenditure2), String.format("%.4f", fundInfo.getOutTotalAmount() / 10000.0d) + "",
                CommonUtils.getResString(R.string.ten_thousand_yuan)));
        totalInfoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.remarks), fundInfo.getRemark()));
    }

    /**
     * All four adapters share one row layout and receive the lists that initView has already
     * filled, so nothing needs refreshing afterwards.
     */
    private void initRecycle() {
        fundsInfoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, fundsInfoItems);
        rvYs.setAdapter(fundsInfoAdapter);
        outInfoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, outInfoItems);
        rvSy.setAdapter(outInfoAdapter);
        otherListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, otherInfoItems);
        rvOther.setAdapter(otherListItemAdapter);
        totalListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, totalInfoItems);
        rvTotal.setAdapter(totalListItemAdapter);
    }
}
