/*
 * Shows one project detail row of the maintenance plan and performance table. It reads a
 * StatisFormDetail from the launching intent, fills the header with the project name, unit and
 * totals, and lists the detail's per-time entries in a RecyclerView. BaseActivity drives it
 * through setContentViewId, initFindView and init.
 */
package com.pelvetec.lz.main.activity.minorRepairs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.minorRepairs.ProjectDetailInfoAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.minorRepairs.StatisDetaiFormTime;
import com.pelvetec.lz.model.minorRepairs.StatisFormDetail;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 养护计划和实绩--明细表--项目明细详情
 */
public class ProjectDetailInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvProject, tvUnit, tvTotalDis, tvTotalDay;
    private RecyclerView rvList;
    private ProjectDetailInfoAdapter adapter;

    private StatisFormDetail detailInfo;
    private List<StatisDetaiFormTime> formTimes = new ArrayList<>();

    /**
     * The detail is sent as a Parcelable under the "detailInfo" key, the same key getIntentData
     * reads back.
     */
    public static void start(Context context, StatisFormDetail detailInfo) {
        Intent starter = new Intent(context, ProjectDetailInfoActivity.class);
        starter.putExtra("detailInfo", detailInfo);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_minor_repairs_project_detail_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvProject = (TextView) findView(R.id.tv_project);
        tvUnit = (TextView) findView(R.id.tv_unit);
        tvTotalDis = (TextView) findView(R.id.tv_total_dis);
        tvTotalDay = (TextView) findView(R.id.tv_total_day);
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycler();
    }

    private void getIntentData() {
        detailInfo = getIntent().getParcelableExtra("detailInfo");
        // Replaces the empty initial list with the detail's own list, which the adapter then
        // displays.
        formTimes = detailInfo.getSimpleStatisVOS();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.minor_maintenance_operation_plan) + CommonUtils.getResString(R.string.info));
        // Without a detail, these header fields keep whatever text the layout gives them.
        if (detailInfo != null) {
            tvProject.setText(detailInfo.getProjectName() + "—" + detailInfo.getProjectDetailName());
            tvTotalDis.setText(detailInfo.getTimeInnerDisTotal());
            // A null day total is shown as "0"; the distance total is set as returned.
            tvTotalDay.setText(detailInfo.getTimeInnerDayTotal() == null ? "0" : detailInfo.getTimeInnerDayTotal().toString());
        }

        // The unit line is filled in either case, with "--" when there is no detail.
        tvUnit.setText("单位：" + (detailInfo != null ? detailInfo.getUnit() : "--"));
    }

    private void initRecycler() {
        // The adapter shows the list taken from the intent in getIntentData, one row per time
        // entry.
        adapter = new ProjectDetailInfoAdapter(instance, R.layout.road_recycle_item_minor_repaors_project_detail_date, formTimes);
        rvList.setAdapter(adapter);
    }
}
