/*
 * Read-only viewer for one SafatyPlanInfo, split into tabs. start puts the plan under "info" and,
 * optionally, a tab index under "index", and launches with requestCode 204. init reads these
 * extras and builds a ViewPager whose pages all draw on the same plan, with each plan fragment
 * constructed with isEdit false. The second tab depends on ProjectManageChildActivity.isGs(): it
 * shows road-section info when true and current safety-facility info otherwise, so both branches
 * give nine tabs.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.safaty;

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
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.reserve.skill.SkillReserveEditFragment;
import com.pelvetec.lz.main.activity.projectManage.reserve.skill.SkillReserveInfoFragment;
import com.pelvetec.lz.main.activity.projectManage.reserve.skill.SkillReserveRoadInfoFragment;
import com.pelvetec.lz.main.activity.projectManage.reserve.skill.SkillReserveSafatyInfoFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SafatyPlanInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Opens on the first tab, since getIntentData defaults a missing "index" to 0.
     */
    public static void start(Activity activity, SafatyPlanInfo safatyPlanInfo) {
        Intent starter = new Intent(activity, SafatyPlanInfoActivity.class);
        starter.putExtra("info", safatyPlanInfo);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * index is the zero-based tab position passed to viewPager.setCurrentItem; 0 is 基础信息 and 8 is
     * 工程决算情况.
     */
    public static void start(Activity activity, SafatyPlanInfo safatyPlanInfo, int index) {
        Intent starter = new Intent(activity, SafatyPlanInfoActivity.class);
        starter.putExtra("info", safatyPlanInfo);
        starter.putExtra("index", index);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * Both start methods pass this to startActivityForResult.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    private int index = 0;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SkillReserveRoadInfoFragment skillReserveRoadInfoFragment;
    private SkillReserveSafatyInfoFragment skillReserveSafatyInfoFragment;
    private SkillReserveInfoFragment safatyBasisInfoFragment;
    private SkillReserveEditFragment safatyBaisMoveFragment;
    private SafatyPlanEditPlanFragment safatyPlanEditPlanFragment;
    private SafatyPlanEditProgressFragment safatyPlanEditProgressFragment;
    private SafatyPlanEditComFragment safatyPlanEditComFragment;
    private SafatyPlanEditUnitFragment safatyPlanEditUnitFragment;
    private SafatyPlanEditAccepFragment safatyPlanEditAccepFragment;
    private SafatyPlanEditFinalCostFragment safatyPlanEditFinalCostFragment;
    private SafatyPlanInfo safatyPlanInfo;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Public and mutable; in the tab order built below, position 5 is 项目资金完成情况.
     */
    public static int indexCom = 5;

    @Override public int setContentViewId() {
        return R.layout.road_activity_pm_beidge_plan_info;
    }

    @Override public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
    }

    @Override public void init(Bundle savedInstanceState) {
        // The extras must be read before initView, because initTablayout builds every page from
        // safatyPlanInfo.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // The "info" extra is required: if it is absent, safatyPlanInfo is null and initTablayout
        // throws a NullPointerException on getHnPlanBaseVO().
        safatyPlanInfo = getIntent().getParcelableExtra("info");
        index = getIntent().getIntExtra("index", 0);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "查看安全防护");
        initTablayout();
    }

    private void initTablayout() {
        // titles and fragments are parallel lists handed to TabLayoutAdapter, so each title must
        // be added next to its page and in the same order.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("基础信息");
        fragments.add(safatyBasisInfoFragment = new SkillReserveInfoFragment(safatyPlanInfo.getHnPlanBaseVO().getSkillStatusInfo(), safatyPlanInfo.getHnPlanBaseVO().getHnMaintainStoreDetailEntitys()));
        // Exactly one of these two tabs is added, which keeps the total at nine and the later tab
        // positions fixed.
        if (ProjectManageChildActivity.isGs()) {
            titles.add("路段信息");
            fragments.add(skillReserveRoadInfoFragment = new SkillReserveRoadInfoFragment(safatyPlanInfo.getHnPlanBaseVO().getHnSafetyProjectVO()));
        } else {
            titles.add("安全设施现状");
            fragments.add(skillReserveSafatyInfoFragment = new SkillReserveSafatyInfoFragment(safatyPlanInfo.getHnSafeDetailEntityVO()));

        }


        titles.add(CommonUtils.getResString(R.string.project_reserve_situation));
        // The reserve tabs take parts of getHnPlanBaseVO() rather than the whole plan, while the
        // six plan tabs below take safatyPlanInfo with isEdit false.
        fragments.add(safatyBaisMoveFragment = new SkillReserveEditFragment(safatyPlanInfo.getHnPlanBaseVO(), false));
        titles.add("项目计划情况");
        fragments.add(safatyPlanEditPlanFragment = new SafatyPlanEditPlanFragment(safatyPlanInfo, false));
        titles.add("进度完成情况");
        fragments.add(safatyPlanEditProgressFragment = new SafatyPlanEditProgressFragment(safatyPlanInfo, false));
        titles.add("项目资金完成情况");
        fragments.add(safatyPlanEditComFragment = new SafatyPlanEditComFragment(safatyPlanInfo, false));
        titles.add("参建单位基本情况");
        fragments.add(safatyPlanEditUnitFragment = new SafatyPlanEditUnitFragment(safatyPlanInfo, false));
        titles.add("验收情况详情");
        fragments.add(safatyPlanEditAccepFragment = new SafatyPlanEditAccepFragment(safatyPlanInfo, false));
        titles.add("工程决算情况");
        fragments.add(safatyPlanEditFinalCostFragment = new SafatyPlanEditFinalCostFragment(safatyPlanInfo, false));

        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so it runs after
        // setAdapter; setCurrentItem comes last so that the chosen index exists.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(index);
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }


}
