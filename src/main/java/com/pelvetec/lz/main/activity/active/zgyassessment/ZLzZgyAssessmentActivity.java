/*
 * Wraps a single ZlzZgyAssessmentFragment in a ViewPager whose tab strip is hidden, under a
 * toolbar titled with the assessment name. The fragment is created once in init from the base
 * activity's selected town and selected date. After that, the base activity's date and town
 * callbacks pass each new choice straight to that fragment. The tab wiring is set up but goes
 * unused while only one page exists.
 */
package com.pelvetec.lz.main.activity.active.zgyassessment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.main.base.BaseAppSccoreActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.active.zgyassessment.ZlzZgyAssessmentFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：ZLZ_ZGY考核详情页
 */
public class ZLzZgyAssessmentActivity extends BaseAppSccoreActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AppActiveInfo appActiveInfo;
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    /**
     * Held separately from fragmentList so the date and town callbacks can reach the fragment
     * without a cast.
     */
    private ZlzZgyAssessmentFragment appActiveFragment;
    /**
     * Tab titles and fragments are matched by index; the adapter pages through fragmentList and
     * labels each page from tabs.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_app_active;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run before initTablayout because the fragment is built from selectTown and
        // selectDate set up by the base activity.
        initView();
        initTablayout();
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(toolbar, toolbarTitle, Constant.getZGYStr() + CommonUtils.getResString(R.string.kaohe));
        setHideDay(true);
    }

    private void initTablayout() {
        // A single empty title gives the adapter exactly one page, and the tab strip is hidden
        // because there is nothing to switch between.
        tabs.add("");
        tabLayout.setVisibility(View.GONE);
        // The date is passed as a full "yyyy-MM-dd HH:mm:ss" timestamp and is not cut down to the
        // month's first day.
        appActiveFragment = ZlzZgyAssessmentFragment.newInstance(selectTown, DateTimeUtil.longToString(selectDate, "yyyy-MM-dd HH:mm:ss"));
        fragmentList.add(appActiveFragment);
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs exist only after setupWithViewPager, so custom views are attached here and the
        // first tab is marked selected by hand.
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
                // Every fragment in the list is cast to BaseFragment so the selected page can be
                // told it was activated.
                BaseFragment baseFragment = (BaseFragment) fragmentList.get(tab.getPosition());
                baseFragment.onCurrentTabClicked();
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
    public void onDateSet(long time) {
        super.onDateSet(time);
        // The fragment is created in init, so the null check covers a callback that comes before
        // init has run; the raw milliseconds are forwarded unchanged.
        if (appActiveFragment != null) {
            appActiveFragment.setTime(time);
        }
    }

    @Override
    public void onTownSelect(TownInfo townInfo) {
        super.onTownSelect(townInfo);
        if (appActiveFragment != null) {
            // Town changes go to the fragment the same way; the base activity handles its own part
            // first through super.
            appActiveFragment.setTownInfo(townInfo);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

}
