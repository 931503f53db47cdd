/*
 * Hosts a single assessment fragment in a ViewPager, with the tab strip hidden, and passes the
 * base activity's month and town picks on to it. The fragment is created once from the base
 * class's selectTown and selectDate, formatted as "yyyy-MM-dd HH:mm:ss". Later picks reach it
 * through setTime and setTownInfo, not through a rebuild, so it is the one place the data is
 * loaded again.
 */
package com.pelvetec.lz.main.activity.active.biddingAppActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 养护管理考核
 */
public class BiddingZLzZgyAssessmentActivity extends BaseBiddingAppSccoreActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabs = new ArrayList<>();
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    /**
     * Kept in step with tabs: the adapter and the tab loop both index the two lists by the same
     * position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private BiddingZlzZgyAssessmentFragment appActiveFragment;
    private AppActiveInfo appActiveInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_app_active;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initTablayout();
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(toolbar, toolbarTitle, "APP活跃度");
        setHideDay(true);
        setAreaClickEnable(true);
    }

    /**
     * Builds one tab with an empty title and one page, and hides the tab strip because a single
     * page needs no switching.
     */
    private void initTablayout() {
        tabs.add("");
        tabLayout.setVisibility(View.GONE);
        // The fragment starts with the town and date that the base class holds at the time init
        // runs.
        appActiveFragment = BiddingZlzZgyAssessmentFragment.newInstance(selectTown, DateTimeUtil.longToString(selectDate, "yyyy-MM-dd HH:mm:ss"));
        fragmentList.add(appActiveFragment);

        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager has already made one tab per page, so getTabAt returns a tab for each
        // index below tabs.size(); the first tab is marked selected by hand, since the listener is
        // added later.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                viewPager.setCurrentItem(tab.getPosition());
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Passes on the raw milliseconds; the null check covers picks that arrive before initTablayout
     * has made the fragment.
     */
    @Override
    public void onDateSet(long timeMillis) {
        super.onDateSet(timeMillis);

        if (appActiveFragment != null) {
            appActiveFragment.setTime(timeMillis);
        }
    }


    /**
     * Passes on the chosen town in the same way as the date, after the base class has handled it.
     */
    @Override
    public void onTownSelect(TownInfo townInfo) {
        super.onTownSelect(townInfo);
        if (appActiveFragment != null) {
            appActiveFragment.setTownInfo(townInfo);
        }
    }

    /**
     * Defers to the base click handling; the switch adds no cases of its own.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }

    }
}
