/*
 * Builds a tabbed statistics screen whose tabs depend on the user flags and level read from
 * DemoCache. init reads the title, then data fills tabs and fragmentList in the same order, so the
 * title at index i labels the page at index i. initTablayout gives both lists to TabLayoutAdapter
 * on the ViewPager. Tab selection and activity results go to the fragment at the current tab
 * index, which works only because the two lists stay aligned.
 */
package com.pelvetec.lz.main.activity.statistical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalBridgeTunnelSigninFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalCuringMoneyFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalEventFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalFarmRoadEventFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalManHoleCoverFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalNetInFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalNetInYHTFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalPatrolFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalPatrolYHTFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalUsageReportFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StatisticalFromLZBActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * 普通公路统计
     */
    private StatisticalNetInFragment netInFragment;
    private StatisticalPatrolFragment patrolFragment;
    private StatisticalNetInYHTFragment netInYHTFragment;
    private StatisticalPatrolYHTFragment patrolYHTFragment;
    private StatisticalEventFragment eventFragment;
    private StatisticalUsageReportFragment usageReportFragment;
    private StatisticalCuringMoneyFragment curingMoneyFragment;

    //农村公路日常养护事件统计
    private StatisticalFarmRoadEventFragment farmRoadEventFragment;


    private TabLayoutAdapter tabLayoutCustomAdapter;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();//有什么统计看有多少个Fragment
    //manhole_cover_collection_statistics
    private StatisticalManHoleCoverFragment manHoleCoverFragment;
    //bridge_tunnel_signin_statistical
    private StatisticalBridgeTunnelSigninFragment bridgeTunnelSigninFragment;
    private String title;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_statisticalfrom_lzb;
    }

    public static void startIntent(Activity context, String title) {
        Intent intent = new Intent(context, StatisticalFromLZBActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        // A launch without a "title" extra falls back to the default statistics string.
        if (title == null) {
            title = CommonUtils.getResString(R.string.fragment_profile_statistics);
        }

        // data must run before initTablayout because the adapter is built from the lists that data
        // fills.
        initUI();
        data();
        initTablayout();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, title);
    }

    /**
     * Every tabs.add must pair with a fragmentList.add in the same order. For example, a non-YHT
     * user with isXiangLuZhang true, isZongLuZhang false and level 3 gets road, patrol, event,
     * farm road and bridge-tunnel: five tabs.
     */
    private void data() {
        tabs.add(CommonUtils.getResString(R.string.statistic_road));
        tabs.add(CommonUtils.getResString(R.string.statistic_patrol));
        tabs.add(CommonUtils.getResString(R.string.statistic_event));

        // Only one pair of road and patrol fragments is created; the fields of the other pair stay
        // null.
        if (DemoCache.isYHT()) {
            netInYHTFragment = new StatisticalNetInYHTFragment();
            patrolYHTFragment = new StatisticalPatrolYHTFragment();
        } else {
            netInFragment = new StatisticalNetInFragment();
            patrolFragment = new StatisticalPatrolFragment();
        }

        eventFragment = new StatisticalEventFragment();

        // Created for every user, but added to the list only in the non-YHT branch below.
        farmRoadEventFragment = new StatisticalFarmRoadEventFragment();


        if (DemoCache.isYHT()) {
            fragmentList.add(netInYHTFragment);
            fragmentList.add(patrolYHTFragment);
        } else {
            fragmentList.add(netInFragment);
            fragmentList.add(patrolFragment);
        }
        fragmentList.add(eventFragment);

        // A YHT user stops at the first three tabs; every later tab belongs only to non-YHT users.
        if (!DemoCache.isYHT()) {
            tabs.add(CommonUtils.getResString(R.string.farm_road_incident));
            fragmentList.add(farmRoadEventFragment);
            if (!DemoCache.isXiangLuZhang() && !DemoCache.isCunLuZhang()) {
                tabs.add(CommonUtils.getResString(R.string.manhole_cover_collection_statistics));
                fragmentList.add(manHoleCoverFragment = new StatisticalManHoleCoverFragment());
            }

            tabs.add(CommonUtils.getResString(R.string.bridge_tunnel_signin_statistical));
            fragmentList.add(bridgeTunnelSigninFragment = new StatisticalBridgeTunnelSigninFragment());

            if (DemoCache.isZongLuZhang()) {
                tabs.add(CommonUtils.getResString(R.string.usage_report));
                usageReportFragment = new StatisticalUsageReportFragment();
                fragmentList.add(usageReportFragment);
            }

            // Lower levels see the funds tab: level 2 gets it, level 3 does not.
            if (DemoCache.getLevel() <= 2) {
                tabs.add(CommonUtils.getResString(R.string.funds_statistical));
                curingMoneyFragment = new StatisticalCuringMoneyFragment();
                fragmentList.add(curingMoneyFragment);

            }
        }
    }

    private void initTablayout() {
        tabLayoutCustomAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        // Fixed mode suits the three YHT tabs; the non-YHT set can grow to eight, so it scrolls.
        tabLayout.setTabMode(DemoCache.isYHT() ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Casts the selected page to BaseFragment, so every page added in data must be one, or
            // selecting its tab throws a ClassCastException.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page at the selected tab receives the result; the index is valid because tab
        // positions follow fragmentList order.
        fragmentList.get(tabLayout.getSelectedTabPosition()).onActivityResult(requestCode, resultCode, data);
    }
}
