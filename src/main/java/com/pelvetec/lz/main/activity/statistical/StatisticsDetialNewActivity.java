/*
 * Shows zgy event and patrol statistics in two fixed tabs with custom tab views on a
 * ViewPagerScrollEnable. onCreate reads the "pageNo" extra and builds the pager adapter from the
 * two fragments and their titles. It then installs a custom view on each tab and marks the one at
 * pageNo as selected. A listener registered afterwards keeps the custom views' selected state in
 * step, moves the pager and notifies the newly selected fragment.
 */
package com.pelvetec.lz.main.activity.statistical;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomTextAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.fragment.ViewPagerScrollEnable;
import com.pelvetec.lz.main.fragment.statistical.StatisticalZGYPatrolFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticsZGYEventFragment;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDetialNewActivity extends UI {
    ViewPagerScrollEnable pager;
    TabLayout tabs;
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the tab to open on, read from the "pageNo" extra with 0 as default; for example, 1
     * opens the patrol tab.
     */
    private int curPageNo = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_detial_new);
        curPageNo = getIntent().getIntExtra("pageNo", 0);
        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.statistics;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);

        pager = (ViewPagerScrollEnable) findViewById(R.id.view_page);
        tabs = (TabLayout) findViewById(R.id.tabs);

        // Called with false before the adapter is attached.
        pager.setScanScroll(false);

        StatisticsZGYEventFragment eventFragment = StatisticsZGYEventFragment.getInstance(CommonUtils.getResString(R.string.statistic_event));
        StatisticalZGYPatrolFragment patrolFragment = new StatisticalZGYPatrolFragment();
        fragments.add(eventFragment);
        fragments.add(patrolFragment);
        List<String> nameList = new ArrayList<>();
        nameList.add(CommonUtils.getResString(R.string.statistic_event));
        nameList.add(CommonUtils.getResString(R.string.statistic_patrol));
        TabLayoutCustomTextAdapter tabLayoutCustomAdapter = new TabLayoutCustomTextAdapter(this, getSupportFragmentManager(), fragments, nameList);
        pager.setAdapter(tabLayoutCustomAdapter);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setupWithViewPager(pager);
        // Runs once per fragment. The tab whose index equals curPageNo gets its custom view marked
        // selected and is selected; a pageNo outside 0 to 1 marks no custom view.
        for (int j = 0; j < fragments.size(); j++) {
            TabLayout.Tab tab = tabs.getTabAt(j);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(j));
            if (curPageNo == j) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                tab.select();
            }
        }
        // Registered after the loop, so the initial tab.select above does not reach this listener,
        // and the first page gets no onCurrentTabClicked call.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                pager.setCurrentItem(tab.getPosition());
                ((BaseFragment) fragments.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the selected look on the tab being left, so only the current tab's custom
                // view shows as selected.
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

}
