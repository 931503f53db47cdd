/*
 * Shows a read-only detail page for the security-fund ledger record passed in the "fundInfo"
 * extra. Year and area go into their own text views, and the other fields become label/value rows
 * in infoItems, which InfoListItemAdapter shows in a RecyclerView. init reads the extra, fills the
 * rows in initView, then attaches the adapter in initRecycle. With no extra, only the title is set
 * and the list stays empty.
 */
package com.pelvetec.lz.main.activity.ledger.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.SecurityInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公路管理-台账管理-安防资金台账详情
 */
public class LedgerSecurityInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvYear;
    private TextView tvArea;
    private RecyclerView rvInfo;

    /**
     * Filled once in initView and then handed to the adapter in initRecycle, so the row order here
     * is the order shown on screen.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoAdapter;
    private SecurityInfo fundInfo;

    public static void start(Context context,SecurityInfo fundInfo) {
        Intent starter = new Intent(context, LedgerSecurityInfoActivity.class);
        starter.putExtra("fundInfo",fundInfo);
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
        initToolbar(toolbar, toolbarTitle,
                CommonUtils.getResString(R.string.function_tzgl_child_afxm)+CommonUtils.getResString(R.string.details));

        // Without a record, the year and area views are left as they are and no rows are added.
        if (fundInfo == null) {
           return;
        }
        tvYear.setText(fundInfo.getYear()+"");
        tvArea.setText(fundInfo.getAreaName());

        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.project_name), fundInfo.getName()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.line_code), fundInfo.getRdPathCode()));
        // A missing pile shows as an empty string instead of a formatted pile.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.start_pile),
                fundInfo.getStartPile()==null?"":MapUtils.pileFloatToFStringJia(fundInfo.getStartPile())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.end_pile),
                fundInfo.getEndPile()==null?"":MapUtils.pileFloatToFStringJia(fundInfo.getEndPile())));
        // The stored distance is shown in kilometres through StringUtil.mToKM, matching the
        // kilometre input on the add screen.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.engineering_amount_km), StringUtil.mToKM(fundInfo.getDistance())+""));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.construction_content), fundInfo.getContent()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.up_down_walk), fundInfo.getUpDown()));
        // Fund is shown in ten-thousands with four decimals, e.g. 125000 yuan becomes "12.5000";
        // this format uses the default locale.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.capital_ten_thousand_yuan), String.format("%.4f",fundInfo.getFund()/10000d)));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.remarks), fundInfo.getRemark()));
    }

    private void initRecycle() {
        // The adapter gets the already filled list, so no change notification is needed.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }
}
