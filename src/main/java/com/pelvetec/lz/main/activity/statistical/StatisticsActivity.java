/*
 * Shows the daily statistics screen: a toolbar plus tabs bound to a NoScrollViewPager.
 * initTablayout builds a list of tab titles and a list of fragments, hands both to
 * TabLayoutAdapter, and wires the tabs to the pager. When a tab is selected, the pager moves to
 * that tab's position and the fragment there is notified through onCurrentTabClicked.
 */
package com.pelvetec.lz.main.activity.statistical;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.statistical.fragment.CuringStatisticFragment;
import com.pelvetec.lz.main.activity.statistical.fragment.PatrolStatisticFragment;
import com.pelvetec.lz.main.activity.statistical.fragment.SafatyStatisticFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * 安全检查.
     */
    private SafatyStatisticFragment safatyFragment;
    /**
     * 路面养护.
     */
    private CuringStatisticFragment curingFragment;
    /**
     * 路况巡查.
     */
    private PatrolStatisticFragment patrolFragment;

    private TabLayoutAdapter tabLayoutAdapter;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspact_statistic;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (NoScrollViewPager) findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Sets the toolbar first, then builds the tabs and pager in one pass.
        initUI();
        initTablayout();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.function_rcyhbb));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        tabs.add(CommonUtils.getResString(R.string.minor_repair_data));
        tabs.add(CommonUtils.getResString(R.string.security_check));
        tabs.add(CommonUtils.getResString(R.string.road_inspection));
        tabs.add(CommonUtils.getResString(R.string.statistic_event));

        // Declared final so the anonymous listener below can index into it when a tab is selected.
        final List<Fragment> fragmentList = new ArrayList<>();
        curingFragment = new CuringStatisticFragment();
        safatyFragment = new SafatyStatisticFragment();
        patrolFragment = new PatrolStatisticFragment();
        fragmentList.add(curingFragment);
        fragmentList.add(safatyFragment);
        fragmentList.add(patrolFragment);

        tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tab's index explicitly, then casts the page at that index
                // to BaseFragment and notifies it.
                viewPager.setCurrentItem(tab.getPosition());
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opens on page 0, the CuringStatisticFragment added first.
        viewPager.setCurrentItem(0);
    }


}
