/*
 * A read-only detail screen for one curing plan, laid out as eight tabs in a ViewPager. start
 * places the plan under "info", and optionally a tab position under "index", then launches with
 * request code 204. init reads both extras and then builds the tabs. Every plan fragment is
 * created with editing off, so the screen only displays data.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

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
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CuringPlanInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * CuringPlanLibActivity's onActivityResult refreshes its list only for the edit activity's
     * codes, so a return carrying this 204 request code does not trigger a refresh.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SkillReserveInfoFragment curingBasisInfoFragment;
    private SkillReserveEditFragment curingBaisMoveFragment;
    private CuringPlanEditPlanFragment curingPlanEditPlanFragment;
    private CuringPlanEditProgressFragment curingPlanEditProgressFragment;
    private CuringPlanEditComFragment curingPlanEditComFragment;
    private CuringPlanEditUnitFragment curingPlanEditUnitFragment;
    private CuringPlanEditAccepFragment curingPlanEditAccepFragment;
    private CuringPlanEditFinalCostFragment curingPlanEditFinalCostFragment;
    /**
     * The initial tab position, read from the "index" extra; it stays 0 when start is called
     * without an index.
     */
    private int index = 0;
    /**
     * Public static and not read in this class. Its value 4 matches the position of the fifth tab,
     * 项目资金完成情况, which holds CuringPlanEditComFragment.
     */
    public static int indexCom = 4;

    private CuringPlanInfo curingPlanInfo;

    /**
     * Opens on the first tab, because getIntentData falls back to 0 when no "index" extra is
     * present.
     */
    public static void start(Activity activity, CuringPlanInfo curingPlanInfo) {
        Intent starter = new Intent(activity, CuringPlanInfoActivity.class);
        starter.putExtra("info", curingPlanInfo);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * The index selects the starting tab, 0 to 7. ViewPager.setCurrentItem clamps values outside
     * that range to the nearest valid page.
     */
    public static void start(Activity activity, CuringPlanInfo curingPlanInfo, int index) {
        Intent starter = new Intent(activity, CuringPlanInfoActivity.class);
        starter.putExtra("info", curingPlanInfo);
        starter.putExtra("index", index);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_beidge_plan_info;
    }


    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    /**
     * A plan is required: initTablayout dereferences curingPlanInfo.getHnPlanBaseVO() before
     * updataInfo's null check runs, so a missing "info" extra throws NullPointerException.
     */
    private void getIntentData() {
        curingPlanInfo = getIntent().getParcelableExtra("info");
        index = getIntent().getIntExtra("index", 0);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "查看养护工程");
        initTablayout();
        updataInfo();
    }

    private void initTablayout() {
        // Titles and fragments are kept in two parallel lists, and TabLayoutAdapter pairs them by
        // position. Inserting or reordering a tab means changing both lists in the same way, along
        // with the index values that callers pass in.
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
        // The first two tabs reuse the reserve-stage fragments. The first is fed two parts of the
        // plan's getHnPlanBaseVO(), and the second gets the whole base object with editing off.
        curingBasisInfoFragment = new SkillReserveInfoFragment(curingPlanInfo.getHnPlanBaseVO().getSkillStatusInfo(), curingPlanInfo.getHnPlanBaseVO().getHnMaintainStoreDetailEntitys());
        curingBaisMoveFragment = new SkillReserveEditFragment(curingPlanInfo.getHnPlanBaseVO(), false);
        curingPlanEditPlanFragment = new CuringPlanEditPlanFragment(curingPlanInfo, false);
        curingPlanEditProgressFragment = new CuringPlanEditProgressFragment(curingPlanInfo, false);
        curingPlanEditComFragment = new CuringPlanEditComFragment(curingPlanInfo, false);
        curingPlanEditUnitFragment = new CuringPlanEditUnitFragment(curingPlanInfo, false);
        curingPlanEditAccepFragment = new CuringPlanEditAccepFragment(curingPlanInfo, false);
        curingPlanEditFinalCostFragment = new CuringPlanEditFinalCostFragment(curingPlanInfo, false);

        fragmetns.add(curingBasisInfoFragment);
        fragmetns.add(curingBaisMoveFragment);
        fragmetns.add(curingPlanEditPlanFragment);
        fragmetns.add(curingPlanEditProgressFragment);
        fragmetns.add(curingPlanEditComFragment);
        fragmetns.add(curingPlanEditUnitFragment);
        fragmetns.add(curingPlanEditAccepFragment);
        fragmetns.add(curingPlanEditFinalCostFragment);

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Selecting the tab comes after setupWithViewPager, so the tab strip shows the requested
        // page as selected.
        viewPager.setCurrentItem(index);
    }

    private void updataInfo() {
        if (curingPlanInfo == null) {
            return;
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
