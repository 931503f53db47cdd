/*
 * Hosts the activity ranking screen: a toolbar, a one-page ViewPager and a hidden TabLayout, on
 * top of a base activity that delivers picked dates through onDateSet. init runs initView, which
 * sets the title and calls setHideDay(true) and setAreaClickEnable(false) on the base class. It
 * then runs initTablayout, which creates the single BiddingAppActiveFragment and binds it to the
 * pager. When a date is picked, onDateSet passes the value to that fragment, which reloads its
 * list.
 */
package com.pelvetec.lz.main.activity.active.biddingTownActive;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.main.activity.active.biddingAppActivity.BaseBiddingAppSccoreActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager中Tabaoyout
 */
public class BiddingAppActiveActivity extends BaseBiddingAppSccoreActivity implements OnNoDoubleClickLisetener {

    private List<String> tabs = new ArrayList<>();

    private List<Fragment> fragmentList = new ArrayList<>();
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    /**
     * Kept as a field so onDateSet can reach the same instance that was added to fragmentList and
     * shown in the pager.
     */
    private BiddingAppActiveFragment appActiveFragment;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private TextView toolbarTitle;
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
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_active));
        setHideDay(true);
        setAreaClickEnable(false);
    }

    private void initTablayout() {
        // The one empty title gives the adapter exactly one page. The tab strip is hidden, but it
        // is still wired up so the custom tab view and selected state are set.
        tabs.add("");
        tabLayout.setVisibility(View.GONE);
        appActiveFragment = new BiddingAppActiveFragment();
        fragmentList.add(appActiveFragment);
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates the tabs from the adapter, so it must run before the loop;
        // otherwise getTabAt would return null.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            if (i == 0) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }

        // A selected tab is marked, the pager moves to its position, and the matching page is cast
        // to BaseFragment to receive onCurrentTabClicked.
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

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; this switch adds no ids of its own.
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDateSet(long longTime) {
        super.onDateSet(longTime);
        // The null check covers a date that arrives before initTablayout has created the fragment.
        // A nonzero value makes the fragment reload, while 0 only resets it to the current month.
        if(appActiveFragment!=null){
            appActiveFragment.setTime(longTime);
        }
    }
}
