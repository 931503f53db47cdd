/*
 * Shows one PFSecurityInfo record, passed in by start() as a Parcelable extra, as a header plus
 * label/value rows. init reads the record first, then initView fills infoItems from it, and only
 * then is the adapter created over that list. The header reuses the year and area text views,
 * setting them to the project name and route code.
 */
package com.pelvetec.lz.main.activity.provinceFund.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.provinceFund.PFSecurityInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PFSecurityInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle, tvYear, tvArea;
    private RecyclerView rvInfo;

    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoAdapter;
    private PFSecurityInfo securityInfo;

    /**
     * The record travels under the key "info", the same key init reads back.
     */
    public static void start(Context context, PFSecurityInfo fundInfo) {
        Intent starter = new Intent(context, PFSecurityInfoActivity.class);
        starter.putExtra("info", fundInfo);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_province_fund_summary_info;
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
        // This read has to come first, because initView builds every row from this field.
        securityInfo = getIntent().getParcelableExtra("info");
        initView();
        initRecycle();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle,
                CommonUtils.getResString(R.string.function_province_funds_af)
                        + CommonUtils.getResString(R.string.details));
        // Without a record, the header texts stay as laid out and infoItems stays empty, so the
        // list shows no rows.
        if (securityInfo == null) {
            return;
        }
        tvYear.setText(securityInfo.getProjectName());
        tvArea.setText(securityInfo.getRdPathCode());

        infoItems.add(new InfoItemBean("行政区划", securityInfo.getAreaName()));
        infoItems.add(new InfoItemBean("起点桩号", securityInfo.getStartPile()));
        infoItems.add(new InfoItemBean("终点桩号", securityInfo.getEndPile()));
        infoItems.add(new InfoItemBean("隐患路段长度（km）", securityInfo.getLenght()));
        infoItems.add(new InfoItemBean("项目隐患总里程（km）", securityInfo.getDistance()));
        infoItems.add(new InfoItemBean("路段修建/改（年）", securityInfo.getYear()));
        // The doubles become text by concatenation, so a fund left blank on the add form shows as
        // "0.0". These two rows also pass the unit as a third argument.
        infoItems.add(new InfoItemBean("估算总投资（万元）", securityInfo.getTotalFund() + "", "万元"));
        infoItems.add(new InfoItemBean("轻重缓急排序", securityInfo.getSort()));
        infoItems.add(new InfoItemBean("补助金额（万元）", securityInfo.getFund() + "", "万元"));
    }

    private void initRecycle() {
        // Created after initView, so the adapter receives the already filled row list.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);


    }
}
