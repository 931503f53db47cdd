/*
 * Shows patrol statistics as a chart bar above a tabbed ViewPager of child statistic fragments.
 * The set of tabs depends on the user's role and on the area level currently selected.
 * townComplete builds the first tab layout, and onTownSelect edits that layout in place when the
 * selection moves between province, city, county and township levels. onTimeSelect and
 * pull-to-refresh push the current selectTown and formatted selectDate into every child that
 * exists and request the chart again. The tabs list and fragmentList are kept aligned index by
 * index, and the child fragment fields outlive layout changes so they are reused and refreshed
 * rather than recreated.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.statistical.patrol.StatisticalPatrolCityCoverFragment;
import com.pelvetec.lz.main.fragment.statistical.patrol.StatisticalPatrolOherFragment;
import com.pelvetec.lz.main.fragment.statistical.patrol.StatisticalPatrolYHTXZFragment;
import com.pelvetec.lz.main.fragment.statistical.patrol.StatisticalPatrolZGYFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.statistical.StatisticalPatrolYHTHChartBar;
import com.pelvetec.lz.widget.viewpage.ViewPagerForScrollView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the chart callback so the chart's request end can close the refresh header, and
 * OnRefreshListener so a pull-down gesture reloads the chart and every existing child.
 */
public class StatisticalPatrolYHTFragment extends BaseStaticalFragment implements StatisticalPatrolYHTHChartBar.OnChartLintener, OnRefreshListener {
    private ViewPagerForScrollView viewPager;
    private TabLayout tabLayout;
    private StatisticalPatrolYHTHChartBar chartBar;
    private SmartRefreshLayout refreshLayout;
    /**
     * The transition methods test these child fields for null to choose between newInstance and
     * setDataAndReflash. A field can hold a fragment that is not currently a page: provinceToCity,
     * for example, creates patrolCoverFragment without adding it to fragmentList.
     */
    private StatisticalPatrolYHTXZFragment patrolXZFragment;
    private StatisticalPatrolZGYFragment patrolZGYFragment;
    /**
     * These three fields share one class. The last newInstance argument is the only one that
     * differs between them: 17, 7 and 4.
     */
    private StatisticalPatrolOherFragment patrolYHRYFragment;
    private StatisticalPatrolOherFragment patrolNBRYFragment;
    private StatisticalPatrolOherFragment patrolXZRYFragment;
    private StatisticalPatrolCityCoverFragment patrolCoverFragment;
    private TabLayoutAdapter tabLayoutCustomAdapter;
    /**
     * Tab titles parallel to fragmentList, so title i labels fragment i. Every edit must touch
     * both lists at the same index, as XiangToXian and xianToXiang do.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds a fixed slot for each fragment kind. The slot is passed to each child at creation and
     * read back through getViewPagePosition in resertHeight. It is not the fragment's index in
     * fragmentList: in the three-tab layout patrolZGYFragment sits at index 0 but carries slot 1.
     */
    private Map<String, Integer> fragmentVPPositions = new HashMap<>();
    /**
     * Shown only together with tabLayout. llCityCover is shown in their place when the single
     * cover fragment is the only page.
     */
    private View tablayoutSpace;
    private LinearLayout llCityCover;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_patrol_yht;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPagerForScrollView) findView(R.id.viewpager);
        chartBar = (StatisticalPatrolYHTHChartBar) findView(R.id.chart);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        tablayoutSpace = findView(R.id.view);
        llCityCover = (LinearLayout) findView(R.id.ll_city_cover);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

    }

    @Override
    public void initView() {
        super.initView();
        setHideDay(true);
        // 村路长和乡路长获取到他们的乡 不可选择
        if (DemoCache.isXiangLuZhang() || DemoCache.isCunLuZhang()) {
            setAreaClickEnable(false);
        }
        // The date filter is narrowed before townComplete or data can format selectDate with
        // requestFormDate for the chart and the children.
        setIsDataMin(true);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(this);
        // Load-more is switched off, so only the pull-down gesture reaches onRefresh.
        refreshLayout.setEnableLoadMore(false);
        // Lets the chart report through onChartRequestEnd when its request ends, which is what
        // closes the refresh header.
        chartBar.setOnChartLintener(this);
    }

    @Override
    public void townComplete() {
        super.townComplete();
        // The checks run in order and the first matching role wins. isCunLuZhang gives type 5 (two
        // tabs), isXiangLuZhang type 3 (three tabs), isZongLuZhang type 2 (five tabs), and isCity
        // and isProvince types 1 and 4 (one cover page). If no check matches, initTablayout is
        // never called, the pager gets no adapter and the tab strip stays empty.
        if (DemoCache.isCunLuZhang()) {
            initTablayout(5);
        } else if (DemoCache.isXiangLuZhang()) {
            initTablayout(3);
        } else if (DemoCache.isZongLuZhang()) {
            initTablayout(2);
        } else if (DemoCache.isCity()) {
            initTablayout(1);
        } else if (DemoCache.isProvince()) {
            initTablayout(4);
        }
    }

    @Override
    protected void data() {
        // Only the chart is requested here. The children get the same town and formatted date
        // through newInstance or setDataAndReflash.
        chartBar.requestChartData(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    private void initTablayout(int areaType) {
        // The six slots are rewritten on every call with the same values, so the get calls below
        // and in the transition methods always find their key.
        fragmentVPPositions.put("patrolXZFragment", 0);
        fragmentVPPositions.put("patrolZGYFragment", 1);
        fragmentVPPositions.put("patrolYHRYFragment", 2);
        fragmentVPPositions.put("patrolNBRYFragment", 3);
        fragmentVPPositions.put("patrolXZRYFragment", 4);
        fragmentVPPositions.put("patrolCoverFragment", 5);
        viewPager.setScrollble(false);

        // Both lists are emptied first, so a repeated call rebuilds the layout instead of
        // appending to the previous one.
        tabs.clear();
        fragmentList.clear();
        // Types 4 and 1 differ only in the title string. Both hide the tab strip and its spacer
        // and leave a single cover page.
        if (4 == areaType) {
            tabLayout.setVisibility(View.GONE);
            tablayoutSpace.setVisibility(View.GONE);
            llCityCover.setVisibility(View.VISIBLE);
            String tabCity = CommonUtils.getResString(R.string.city_inspection_statistics);
            tabs.add(tabCity);
            patrolCoverFragment = StatisticalPatrolCityCoverFragment.newInstance(viewPager, fragmentVPPositions.get("patrolCoverFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            fragmentList.add(patrolCoverFragment);
        } else if (1 == areaType) {
            tabLayout.setVisibility(View.GONE);
            tablayoutSpace.setVisibility(View.GONE);
            llCityCover.setVisibility(View.VISIBLE);
            String tabCity = CommonUtils.getResString(R.string.county_inspection_statistics);
            tabs.add(tabCity);
            patrolCoverFragment = StatisticalPatrolCityCoverFragment.newInstance(viewPager, fragmentVPPositions.get("patrolCoverFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            fragmentList.add(patrolCoverFragment);
        } else if (3 == areaType) {
            tabLayout.setVisibility(View.VISIBLE);
            tablayoutSpace.setVisibility(View.VISIBLE);
            llCityCover.setVisibility(View.GONE);
            String tabZGY = Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_patrol);
            String tabNB = CommonUtils.getResString(R.string.maintenance_personnel_inspection_statistics);
            String tabXZ = CommonUtils.getResString(R.string.inspection_statistics_of_township_personnel);
            tabs.add(tabZGY);
            tabs.add(tabNB);
            tabs.add(tabXZ);
            patrolZGYFragment = StatisticalPatrolZGYFragment.newInstance(viewPager, fragmentVPPositions.get("patrolZGYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);
            patrolXZRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 4);
            fragmentList.add(patrolZGYFragment);
            fragmentList.add(patrolYHRYFragment);
            fragmentList.add(patrolXZRYFragment);
        } else if (5 == areaType) {
            tabLayout.setVisibility(View.VISIBLE);
            tablayoutSpace.setVisibility(View.VISIBLE);
            llCityCover.setVisibility(View.GONE);
            String tabZGY = Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_patrol);
            String tabNB = CommonUtils.getResString(R.string.maintenance_personnel_inspection_statistics);
            tabs.add(tabZGY);
            tabs.add(tabNB);
            patrolZGYFragment = StatisticalPatrolZGYFragment.newInstance(viewPager, fragmentVPPositions.get("patrolZGYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);
            fragmentList.add(patrolZGYFragment);
            fragmentList.add(patrolYHRYFragment);
        } else if (2 == areaType) {
            tabLayout.setVisibility(View.VISIBLE);
            tablayoutSpace.setVisibility(View.VISIBLE);
            llCityCover.setVisibility(View.GONE);
            String tabXZ = CommonUtils.getResString(R.string.township_inspection_statistics);
            String tabZGY = Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_patrol);
            String tabNB = CommonUtils.getResString(R.string.maintenance_personnel_inspection_statistics);
            String tabnxRY = CommonUtils.getResString(R.string.internal_personnel_inspection_statistics);
            String tabxzRY = CommonUtils.getResString(R.string.inspection_statistics_of_township_personnel);
            tabs.add(tabXZ);
            tabs.add(tabZGY);
            tabs.add(tabNB);
            tabs.add(tabnxRY);
            tabs.add(tabxzRY);
            patrolXZFragment = StatisticalPatrolYHTXZFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            patrolZGYFragment = StatisticalPatrolZGYFragment.newInstance(viewPager, fragmentVPPositions.get("patrolZGYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);
            patrolNBRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolNBRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 7);
            patrolXZRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 4);
            fragmentList.add(patrolXZFragment);
            fragmentList.add(patrolZGYFragment);
            fragmentList.add(patrolYHRYFragment);
            fragmentList.add(patrolNBRYFragment);
            fragmentList.add(patrolXZRYFragment);
        }
        // The adapter uses the child fragment manager, so the pages are nested inside this
        // fragment.
        tabLayoutCustomAdapter = new TabLayoutAdapter(getChildFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        // A limit of 6 exceeds the largest page count here (5), so the ViewPager keeps every page
        // attached instead of destroying those that go off-screen.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Fills the strip with one tab per adapter page, using the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        // Each new selection recomputes the pager height for the page being shown. Unselect and
        // reselect do nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                resertHeight(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener only reacts to later selections, so the height of the current tab is
        // applied once here.
        resertHeight(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }


    /**
     * The tab must not be null, and its position must lie inside fragmentList. Every entry is cast
     * to BaseFragment, so every page must extend it. The page first reacts through
     * onCurrentTabClicked, then the pager is resized by the page's own stored slot rather than by
     * the tab index.
     */
    private void resertHeight(TabLayout.Tab tab) {
        // 按当前页的 fragment 重设 viewPager 高度
        BaseFragment fragment = (BaseFragment) fragmentList.get(tab.getPosition());
        fragment.onCurrentTabClicked();
        int vpHPosition = fragment.getViewPagePosition();
        viewPager.resetHeight(vpHPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getSelectedTabPosition returns -1 while the strip has no tabs, for example before
        // townComplete has built a layout, and the first check skips that case. Otherwise the
        // current tab is selected again and the pager height for its page is restored on return.
        int pos = tabLayout.getSelectedTabPosition();
        if (pos >= 0) {
            if (!fragmentList.isEmpty()) {
                if (fragmentList.get(pos) != null) {
                    tabLayout.getTabAt(pos).select();
                    resertHeight(tabLayout.getTabAt(pos));
                }
            }
        }
    }

    @Override
    public void onTownSelect(TownInfo selectTown) {
        super.onTownSelect(selectTown);
        // The chart is requested for every town change. The branch below then decides how the tab
        // layout follows a change of area level; the inherited is...To... checks are tried in this
        // order and only the first true one acts.
        chartBar.requestChartData(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        if (isProvinceToCity()) {
            provinceToCity();
            chartBar.setChartTitle(DemoCache.getAllCityStr() + "巡查里程");
        } else if (isCityToProvince()) {
            provinceToCity();
            chartBar.setChartTitle(CommonUtils.getResString(R.string.provincial_inspection_mileage));
        } else if (isCountyToCity()) {
            xianToCity();
            chartBar.setChartTitle(DemoCache.getAllCityStr() + "巡查里程");
        } else if (isCityToCounty()) {
            cityToxian();
            chartBar.setChartTitle(DemoCache.getAllCountStr() + CommonUtils.getResString(R.string.patrol_dis));
        } else if (isTownToCounty()) {
            XiangToXian();
            chartBar.setChartTitle(DemoCache.getAllCountStr() + CommonUtils.getResString(R.string.patrol_dis));
        } else if (isCountyToTown()) {
            xianToXiang();
            chartBar.setChartTitle(CommonUtils.getResString(R.string.inspection_mileage_of_the_whole_town));
        } else {
            if (patrolZGYFragment != null) {
                patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }
            if (patrolXZFragment != null) {
                patrolXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }
            if (patrolCoverFragment != null) {
                patrolCoverFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }
            if (patrolYHRYFragment != null) {
                patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }
            if (patrolNBRYFragment != null) {
                patrolNBRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }
            if (patrolXZRYFragment != null) {
                patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }
        }
        // Runs after every branch, because the page set or the current page may have changed.
        resertHeight(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));

    }

    /**
     * 省 到 市
     */
    public void provinceToCity() {
        // A cover fragment created here is stored only in its field. It is not added to
        // fragmentList, so it does not become a page.
        if (patrolCoverFragment != null) {
            patrolCoverFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolCoverFragment = StatisticalPatrolCityCoverFragment.newInstance(viewPager, fragmentVPPositions.get("patrolCoverFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
    }

    /**
     * 县 到 市
     */
    public void xianToCity() {
        // Page 0 is selected before the lists are cleared. The one page left is the cover
        // fragment, and its title is an empty string because the strip is hidden.
        viewPager.setCurrentItem(0);
        tabLayout.setVisibility(View.GONE);
        tablayoutSpace.setVisibility(View.GONE);
        llCityCover.setVisibility(View.VISIBLE);
        tabs.clear();
        fragmentList.clear();
        if (patrolCoverFragment != null) {
            patrolCoverFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolCoverFragment = StatisticalPatrolCityCoverFragment.newInstance(viewPager, fragmentVPPositions.get("patrolCoverFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        String tabCounty = "";
        tabs.add(tabCounty);
        fragmentList.add(patrolCoverFragment);
        // The lists were edited in place, so the adapter is told to rebuild its pages and the
        // strip.
        tabLayoutCustomAdapter.notifyDataSetChanged();
    }

    /**
     * 市 到 县
     */
    public void cityToxian() {
        // Rebuilds the same five-tab order as type 2 in initTablayout. Existing fragments are
        // reused and only refreshed, and only the missing ones are created. All five are resolved
        // before any is added, so no null enters fragmentList.
        tabLayout.setVisibility(View.VISIBLE);
        tablayoutSpace.setVisibility(View.VISIBLE);
        llCityCover.setVisibility(View.GONE);
        tabs.clear();
        fragmentList.clear();
        String tabXZ = CommonUtils.getResString(R.string.township_inspection_statistics);
        String tabZGY = Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_patrol);
        String tabNB = CommonUtils.getResString(R.string.maintenance_personnel_inspection_statistics);
        String tabnxRY = CommonUtils.getResString(R.string.internal_personnel_inspection_statistics);
        String tabxzRY = CommonUtils.getResString(R.string.inspection_statistics_of_township_personnel);
        tabs.add(tabXZ);
        tabs.add(tabZGY);
        tabs.add(tabNB);
        tabs.add(tabnxRY);
        tabs.add(tabxzRY);
        if (patrolZGYFragment == null) {
            patrolZGYFragment = StatisticalPatrolZGYFragment.newInstance(viewPager, fragmentVPPositions.get("patrolZGYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolYHRYFragment == null) {
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);
        } else {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolNBRYFragment == null) {
            patrolNBRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolNBRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 7);
        } else {
            patrolNBRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolXZRYFragment == null) {
            patrolXZRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 4);
        } else {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolXZFragment == null) {
            patrolXZFragment = StatisticalPatrolYHTXZFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        fragmentList.add(patrolXZFragment);
        fragmentList.add(patrolZGYFragment);
        fragmentList.add(patrolYHRYFragment);
        fragmentList.add(patrolNBRYFragment);
        fragmentList.add(patrolXZRYFragment);
        // Redraws the strip and notifies the adapter after the lists are refilled.
        tabLayout.invalidate();
        tabLayoutCustomAdapter.notifyDataSetChanged();
    }

    /**
     * 乡 到 县
     */
    public void XiangToXian() {

        // Unlike cityToxian, this leaves llCityCover and the current page as they are.
        tabLayout.setVisibility(View.VISIBLE);
        tablayoutSpace.setVisibility(View.VISIBLE);

        String tabXZ = CommonUtils.getResString(R.string.township_inspection_statistics);
        String tabnxRY = CommonUtils.getResString(R.string.internal_personnel_inspection_statistics);
        // Expects the three-entry township order [ZGY, NB, XZ-personnel]. Inserting at 0 gives
        // four entries, and inserting at 3 then gives the type 2 order [XZ, ZGY, NB, internal,
        // XZ-personnel]. Titles and fragments are inserted at the same indices so they stay
        // aligned. With fewer than two entries beforehand, add(3) throws
        // IndexOutOfBoundsException.
        tabs.add(0, tabXZ);
        tabs.add(3, tabnxRY);
        if (patrolXZFragment == null) {
            patrolXZFragment = StatisticalPatrolYHTXZFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolNBRYFragment == null) {
            patrolNBRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolNBRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 7);
        } else {
            patrolNBRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        // Both fragments were resolved above, so neither insert adds a null page.
        fragmentList.add(0, patrolXZFragment);
        fragmentList.add(3, patrolNBRYFragment);
        tabLayout.invalidate();
        tabLayoutCustomAdapter.notifyDataSetChanged();
        // The other children are refreshed after the adapter update. patrolYHRYFragment and
        // patrolXZRYFragment may be created here, but they are only stored in their fields.
        if (patrolZGYFragment != null) {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (patrolYHRYFragment == null) {
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);
        } else {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolXZRYFragment == null) {
            patrolXZRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZRYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 4);
        } else {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
    }

    /**
     * 县 到 乡
     */
    public void xianToXiang() {
        // Page 1 of the five-tab layout is patrolZGYFragment, which becomes index 0 once the
        // removals below run.
        viewPager.setCurrentItem(1);
        tabLayout.setVisibility(View.VISIBLE);
        tablayoutSpace.setVisibility(View.VISIBLE);
        // Index 3 is removed before index 0 so the first removal does not shift the second target.
        // [XZ, ZGY, NB, internal, XZ-personnel] becomes [XZ, ZGY, NB, XZ-personnel] and then [ZGY,
        // NB, XZ-personnel], the type 3 order. At least four entries are required, otherwise
        // remove(3) throws.
        tabs.remove(3);
        fragmentList.remove(3);
        tabs.remove(0);
        fragmentList.remove(0);
        tabLayout.invalidate();
        tabLayoutCustomAdapter.notifyDataSetChanged();

        // patrolXZFragment and patrolNBRYFragment stop being pages. They keep their fields but are
        // not refreshed here.
        if (patrolZGYFragment != null) {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolYHRYFragment != null) {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolXZRYFragment != null) {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
    }

    @Override
    public void onTimeSelect(long date) {
        // super runs first, so any state it updates is in place before selectDate is formatted for
        // the children and the chart. The date parameter is not read directly.
        super.onTimeSelect(date);
        if (patrolZGYFragment != null) {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolXZFragment != null) {
            patrolXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolYHRYFragment != null) {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolNBRYFragment != null) {
            patrolNBRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolXZRYFragment != null) {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolCoverFragment != null) {
            patrolCoverFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        // The chart is requested after the children. Its end, reported through onChartRequestEnd,
        // closes any refresh header that is open.
        chartBar.requestChartData(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    @Override
    public void onChartRequestEnd(boolean isSucceed) {
        // Closes the pull-to-refresh header with only the chart's result. The children's reloads
        // do not affect when the header closes or how it reports.
        refreshLayout.finishRefresh(isSucceed);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Performs the same reloads as onTimeSelect with the current town and date, without
        // calling super. The parameter shadows the refreshLayout field.
        if (patrolZGYFragment != null) {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolXZFragment != null) {
            patrolXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolYHRYFragment != null) {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolNBRYFragment != null) {
            patrolNBRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolXZRYFragment != null) {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (patrolCoverFragment != null) {
            patrolCoverFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        // Only this chart request is tied to the header, through onChartRequestEnd. If the chart
        // never reports back, the header stays open.
        chartBar.requestChartData(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }
}
