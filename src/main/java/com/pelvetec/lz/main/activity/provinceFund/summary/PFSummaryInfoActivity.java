/*
 * Read-only detail screen for one summary record. start puts the record into the Intent as a
 * Parcelable under "info", and init reads it back before building the views. initView turns the
 * record into three labelled rows in 万元: the two fund amounts and their total. initRecycle then
 * hands those rows to the adapter, so initView must run first.
 */
package com.pelvetec.lz.main.activity.provinceFund.summary;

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
import com.pelvetec.lz.model.provinceFund.SummaryInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:汇总详情
 */
public class PFSummaryInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvYear;
    private TextView tvArea;
    private RecyclerView rvInfo;
    private InfoListItemAdapter infoAdapter;
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private SummaryInfo summaryInfo;

    public static void start(Context context, SummaryInfo fundInfo) {
        Intent intent = new Intent(context, PFSummaryInfoActivity.class);
        intent.putExtra("info", fundInfo);
        context.startActivity(intent);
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
        summaryInfo = (SummaryInfo) getIntent().getParcelableExtra("info");
        initView();
        initRecycle();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_province_funds_hz)
                + CommonUtils.getResString(R.string.details));
        // Without a record in the Intent, only the toolbar title is set and the list stays empty.
        if (summaryInfo == null) {
            return;
        }
        tvYear.setText(summaryInfo.getAreaName());
        // Each amount is turned into text by joining a double with a string, so a stored 3 shows
        // as "3.0".
        infoItems.add(new InfoItemBean("危桥改造", "" + summaryInfo.getFund1(), "万元"));
        infoItems.add(new InfoItemBean("公路安全设施 惊喜化提升工程", "" + summaryInfo.getFund2(), "万元"));
        infoItems.add(new InfoItemBean("合计", "" + summaryInfo.getTotal(), "万元"));
    }

    private void initRecycle() {
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }
}
