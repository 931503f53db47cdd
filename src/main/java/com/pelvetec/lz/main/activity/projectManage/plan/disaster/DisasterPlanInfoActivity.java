/*
 * Opens a disaster-prevention plan for viewing across eight tabs. A caller passes the plan, and
 * optionally a tab index, through start. init reads both back from the intent and builds one
 * fragment per tab, each given false as its edit flag. The fragments are shown through a ViewPager
 * tied to the TabLayout, starting on the requested tab.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.disaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.projectManage.reserve.skill.SkillReserveEditFragment;
import com.pelvetec.lz.main.activity.projectManage.reserve.skill.SkillReserveInfoFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DisasterPlanInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code that both start methods pass to startActivityForResult.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    public static void start(Activity context, DisasterPlanInfo disasterPlanInfo) {
        Intent starter = new Intent(context, DisasterPlanInfoActivity.class);
        starter.putExtra("info", disasterPlanInfo);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * index selects the first tab shown. The eight tabs use 0 to 7, so 3 opens the progress tab
     * backed by DisasterPlanEditProgressFragment.
     */
    public static void start(Activity context, DisasterPlanInfo disasterPlanInfo, int index) {
        Intent starter = new Intent(context, DisasterPlanInfoActivity.class);
        starter.putExtra("info", disasterPlanInfo);
        starter.putExtra("index", index);
        context.startActivityForResult(starter, requestCode);
    }

    public static int indexCom = 4;
    private DisasterPlanInfo disasterPlanInfo;
    private int index = 0;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_beidge_plan_info;
    }

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void initFindView() {

        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    /**
     * Without an index extra, the first tab (0) is shown. A missing info extra leaves
     * disasterPlanInfo null, and initTablayout then throws NullPointerException on its first
     * getHnPlanBaseVO call.
     */
    private void getIntentData() {
        disasterPlanInfo = getIntent().getParcelableExtra("info");
        index = getIntent().getIntExtra("index", 0);
    }


    private void initView() {
        initToolbar(toolbar, toolbarTitle, "查看灾害防治");
        initTablayout();
    }

    /**
     * tabs and fragments are matched by position, so a title and its fragment must sit at the same
     * place in both lists. The first two tabs are built from the plan's getHnPlanBaseVO, the other
     * six from the plan itself.
     */
    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        tabs.add("基础信息");
        tabs.add(CommonUtils.getResString(R.string.project_reserve_situation));
        tabs.add("项目计划情况");
        tabs.add("进度完成情况");
        tabs.add("项目资金完成情况");
        tabs.add("参建单位基本情况");
        tabs.add("验收情况详情");
        tabs.add("工程决算情况");


        List<Fragment> fragmetns = new ArrayList<>();
        safatyBasisInfoFragment = new SkillReserveInfoFragment(disasterPlanInfo.getHnPlanBaseVO().getSkillStatusInfo(), disasterPlanInfo.getHnPlanBaseVO().getHnMaintainStoreDetailEntitys());
        safatyBaisMoveFragment = new SkillReserveEditFragment(disasterPlanInfo.getHnPlanBaseVO(), false);
        safatyPlanEditPlanFragment = new DisasterPlanEditPlanFragment(disasterPlanInfo, false);
        safatyPlanEditProgressFragment = new DisasterPlanEditProgressFragment(disasterPlanInfo, false);
        safatyPlanEditComFragment = new DisasterPlanEditComFragment(disasterPlanInfo, false);
        safatyPlanEditUnitFragment = new DisasterPlanEditUnitFragment(disasterPlanInfo, false);
        safatyPlanEditAccepFragment = new DisasterPlanEditAccepFragment(disasterPlanInfo, false);
        safatyPlanEditFinalCostFragment = new DisasterPlanEditFinalCostFragment(disasterPlanInfo, false);

        fragmetns.add(safatyBasisInfoFragment);
        fragmetns.add(safatyBaisMoveFragment);
        fragmetns.add(safatyPlanEditPlanFragment);
        fragmetns.add(safatyPlanEditProgressFragment);
        fragmetns.add(safatyPlanEditComFragment);
        fragmetns.add(safatyPlanEditUnitFragment);
        fragmetns.add(safatyPlanEditAccepFragment);
        fragmetns.add(safatyPlanEditFinalCostFragment);

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after the adapter and the TabLayout are attached, so the requested index selects
        // both the page and its tab.
        viewPager.setCurrentItem(index);
    }

    private SkillReserveInfoFragment safatyBasisInfoFragment;//基础信息
    private SkillReserveEditFragment safatyBaisMoveFragment;//项目储备情况
    private DisasterPlanEditPlanFragment safatyPlanEditPlanFragment;//项目计划情况
    private DisasterPlanEditProgressFragment safatyPlanEditProgressFragment;//进展情况
    private DisasterPlanEditComFragment safatyPlanEditComFragment;//完成情况
    private DisasterPlanEditUnitFragment safatyPlanEditUnitFragment;//参见单位
    private DisasterPlanEditAccepFragment safatyPlanEditAccepFragment;//验收情况
    private DisasterPlanEditFinalCostFragment safatyPlanEditFinalCostFragment;//工程决算

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


}
