/*
 * Shows one bridge plan read-only across eight tabs in a ViewPager. A caller launches it with
 * start, passing the plan and optionally a starting tab. init reads both from the Intent, sets the
 * toolbar, then builds one fragment per tab; each gets the plan or its reserve bridge entity, and
 * the plan fragments get false for editing. Titles and fragments go to TabLayoutAdapter in
 * matching order, and the TabLayout is tied to the pager so tapping a tab and swiping stay in
 * step.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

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
import com.pelvetec.lz.main.activity.projectManage.bridgeBasis.BridgeBaisMoveFragment;
import com.pelvetec.lz.main.activity.projectManage.bridgeBasis.BridgeBasisInfoFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BridgePlanInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Both start overloads pass this to startActivityForResult, so the caller's onActivityResult
     * can recognise results from this screen.
     */
    public final static int requestCode = 204;
    public final static int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BridgeBaisMoveFragment bridgeBaisMoveFragment;
    private BridgePlanEditPlanFragment bridgePlanEditPlanFragment;
    private BridgePlanEditProgressFragment bridgePlanEditProgressFragment;
    private BridgePlanEditComFragment bridgePlanEditComFragment;
    private BridgePlanEditUnitFragment bridgePlanEditUnitFragment;
    private BridgePlanEditAccepFragment bridgePlanEditAccepFragment;
    private BridgePlanEditFinalCostFragment bridgePlanEditFinalCostFragment;
    private BridgeBasisInfoFragment bridgeBasisInfoFragment;

    private BridgePlanInfo bridgePlanInfo;
    public static int indexCom = 4;
    /**
     * The tab to open first, read from the "index" extra; it is 0 when the extra is absent.
     */
    private int index = 0;

    /**
     * Opens on the first tab, because no index extra is put and getIntentData falls back to 0.
     */
    public static void start(Activity context, BridgePlanInfo info) {
        Intent starter = new Intent(context, BridgePlanInfoActivity.class);
        starter.putExtra("info", info);

        context.startActivityForResult(starter, requestCode);
    }

    /**
     * index is a position in the tab list built in initTablayout, from 0 to 7. For example, 3
     * opens the tab backed by BridgePlanEditProgressFragment.
     */
    public static void start(Activity context, BridgePlanInfo info, int index) {
        Intent starter = new Intent(context, BridgePlanInfoActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("index", index);

        context.startActivityForResult(starter, requestCode);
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
        // Must run before initView, which needs bridgePlanInfo and index from the Intent.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        bridgePlanInfo = getIntent().getParcelableExtra("info");
        index = getIntent().getIntExtra("index", 0);
    }

    private void initView() {

        initToolbar(toolbar, toolbarTitle, "查看桥梁项目");

        initTablayout();

        updataInfo();
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();

        // Eight titles in display order. Each must stay at the same position as its fragment in
        // the list below, since the adapter receives both lists.
        tabs.add(CommonUtils.getResString(R.string.project_manager_qljcxx));
        tabs.add(CommonUtils.getResString(R.string.project_reserve_situation));
        tabs.add("项目计划情况");
        tabs.add("进度完成情况");
        tabs.add("项目资金完成情况");
        tabs.add("参建单位基本情况");
        tabs.add("验收情况详情");
        tabs.add("工程决算情况");

        List<Fragment> fragmetns = new ArrayList<>();

        // The first two tabs take the plan's reserve bridge entity and its bridge info rather than
        // the plan itself.
        bridgeBasisInfoFragment = new BridgeBasisInfoFragment(bridgePlanInfo.getHnReserveBridgeEntity().getBridgeInfo());
        bridgeBaisMoveFragment = new BridgeBaisMoveFragment(bridgePlanInfo.getHnReserveBridgeEntity().getBridgeInfo(), bridgePlanInfo.getHnReserveBridgeEntity(), false);
        // Every plan fragment gets false for its edit flag.
        bridgePlanEditPlanFragment = new BridgePlanEditPlanFragment(bridgePlanInfo, false);
        bridgePlanEditProgressFragment = new BridgePlanEditProgressFragment(bridgePlanInfo, false);
        bridgePlanEditComFragment = new BridgePlanEditComFragment(bridgePlanInfo, false);
        bridgePlanEditUnitFragment = new BridgePlanEditUnitFragment(bridgePlanInfo, false);
        bridgePlanEditAccepFragment = new BridgePlanEditAccepFragment(bridgePlanInfo, false);
        bridgePlanEditFinalCostFragment = new BridgePlanEditFinalCostFragment(bridgePlanInfo, false);

        fragmetns.add(bridgeBasisInfoFragment);
        fragmetns.add(bridgeBaisMoveFragment);
        fragmetns.add(bridgePlanEditPlanFragment);
        fragmetns.add(bridgePlanEditProgressFragment);
        fragmetns.add(bridgePlanEditComFragment);
        fragmetns.add(bridgePlanEditUnitFragment);
        fragmetns.add(bridgePlanEditAccepFragment);
        fragmetns.add(bridgePlanEditFinalCostFragment);

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);

        viewPager.setAdapter(tabLayoutAdapter);
        // Called after setAdapter, so the TabLayout builds its tabs from the adapter's pages and
        // titles.
        tabLayout.setupWithViewPager(viewPager);

        // ViewPager clamps an index outside 0 to 7 to the nearest valid page, so an out-of-range
        // extra still opens a tab.
        viewPager.setCurrentItem(index);
    }

    private void updataInfo() {

        if (bridgePlanInfo == null) {
            return;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            default:
                break;
        }

    }


}
