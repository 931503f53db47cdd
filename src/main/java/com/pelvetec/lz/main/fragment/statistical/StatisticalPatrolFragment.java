/*
 * Shows patrol statistics as a mileage chart above a ViewPager of per-category statistic pages,
 * where the set of pages depends on the user's level as reported by DemoCache and on the area
 * currently selected. townComplete picks a layout type and initTablayout builds the parallel title
 * and page lists, the adapter and the tab strip. Picking an area, picking a time and
 * pull-to-refresh each push the selected area and formatted date into every page that exists and
 * re-request the chart. A change of area between levels rebuilds or splices the lists in place.
 * After each layout change, resertHeight reloads the shown page and resizes the ViewPager to it.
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
import com.pelvetec.lz.main.fragment.statistical.patrol.StatisticalPatrolXZFragment;
import com.pelvetec.lz.main.fragment.statistical.patrol.StatisticalPatrolZGYFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.statistical.StatisticalPatrolHChartBar;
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
 * <pre>
 *     desc   :统计巡查页面
 * </pre>
 */

public class StatisticalPatrolFragment extends BaseStaticalFragment implements StatisticalPatrolHChartBar.OnChartLintener, OnRefreshListener {

    /**
     * Visible only in the county layout (type 2 and cityToxian/XiangToXian); the other layouts
     * hide it together with tablayoutSpace.
     */
    private TabLayout tabLayout;
    private ViewPagerForScrollView viewPager;

    private StatisticalPatrolHChartBar chartBar;

    /**
     * Pull-to-refresh only; load-more is disabled in initView, and the refresh animation is closed
     * from onChartRequestEnd.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * Kept parallel with fragmentList: tabs.get(i) is the page title for fragmentList.get(i), and
     * every edit below changes both lists at the same indices before notifyDataSetChanged.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    //fragment的vp滑动位置
    private Map<String, Integer> fragmentVPPositions = new HashMap<>();


    /**
     * Built once per initTablayout call from the two lists above; the level-change methods mutate
     * those lists and then notify this adapter instead of building a new one.
     */
    private TabLayoutAdapter tabLayoutCustomAdapter;

    /*各个tab的fragment*/
    private StatisticalPatrolZGYFragment patrolZGYFragment;
    /**
     * Each page field stays null until the layout that uses it is built, and a page may stay
     * non-null after being removed from fragmentList, so every refresh path null-checks each field
     * rather than walking fragmentList.
     */
    private StatisticalPatrolXZFragment patrolXZFragment;
    private StatisticalPatrolCityCoverFragment patrolCoverFragment;
    /**
     * The three "Oher" pages share one class and differ only in the trailing int given to
     * newInstance: 17 here, 7 for patrolNBRYFragment and 4 for patrolXZRYFragment.
     */
    private StatisticalPatrolOherFragment patrolYHRYFragment;

    private StatisticalPatrolOherFragment patrolNBRYFragment;

    private StatisticalPatrolOherFragment patrolXZRYFragment;

    /**
     * Container shown only for the province and city layouts, which consist of the single cover
     * page.
     */
    private LinearLayout llCityCover;
    private View tablayoutSpace;


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_patrol;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
        chartBar = findView(R.id.chart);
        refreshLayout = findView(R.id.refreshLayout);
        tablayoutSpace = findView(R.id.view);
        llCityCover = findView(R.id.ll_city_cover);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view setup lives in initView, which in turn needs the views looked up by
        // initFindView.
        initView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public void initView() {
        super.initView();
        //设置不显示到天的选择
        setHideDay(true);
        //乡路长和村路长不允许切换区域
        if (DemoCache.isXiangLuZhang() || DemoCache.isCunLuZhang()) {
            // The area picker stays enabled for every other level.
            setAreaClickEnable(false);
        }

        setIsDataMin(true);
        //下拉刷新设置
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // This fragment handles the pull itself in onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // The chart reports back through onChartRequestEnd, which ends the pull-to-refresh.
        chartBar.setOnChartLintener(this);

    }

    @Override
    public void townComplete() {
        super.townComplete();
        // The checks run in this order and the first match wins, so a user matching several roles
        // gets the earliest layout; if none matches, initTablayout is never called and the pager
        // has no adapter.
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
        // Only the chart is requested here; the pages load with the area and date passed to
        // newInstance.
        chartBar.requestChartData(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    /*
     * @params type 1:市资格 2:县资格 3:乡资格 4:省资格 5:村资格
     * */
    private void initTablayout(int type) {
        // Fixed id per page kind, handed to newInstance together with the ViewPager; it does not
        // follow tab order, so in type 3 the first tab (ZGY page) gets id 1, not 0.
        fragmentVPPositions.put("patrolXZFragment", 0);
        fragmentVPPositions.put("patrolZGYFragment", 1);
        fragmentVPPositions.put("patrolYHRYFragment", 2);
        fragmentVPPositions.put("patrolNBRYFragment", 3);
        fragmentVPPositions.put("patrolXZRYFragment", 4);
        fragmentVPPositions.put("patrolCoverFragment", 5);

        // Both lists are cleared so that a repeated call replaces the previous layout instead of
        // appending to it.
        tabs.clear();
        fragmentList.clear();

        // Province layout: one cover page titled with the city statistics string, and the tab
        // strip hidden.
        if (4 == type) {
            tabLayout.setVisibility(View.GONE);
            tablayoutSpace.setVisibility(View.GONE);
            llCityCover.setVisibility(View.VISIBLE);

            tabs.add(CommonUtils.getResString(R.string.city_inspection_statistics));
            patrolCoverFragment = StatisticalPatrolCityCoverFragment.newInstance(viewPager, fragmentVPPositions.get("patrolCoverFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            fragmentList.add(patrolCoverFragment);

        } else if (1 == type) {
            tabLayout.setVisibility(View.GONE);
            tablayoutSpace.setVisibility(View.GONE);
            llCityCover.setVisibility(View.VISIBLE);

            // Same single cover page as the province layout, only titled with the county
            // statistics string.
            tabs.add(CommonUtils.getResString(R.string.county_inspection_statistics));

            patrolCoverFragment = StatisticalPatrolCityCoverFragment.newInstance(viewPager, fragmentVPPositions.get("patrolCoverFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            fragmentList.add(patrolCoverFragment);

        } else if (3 == type) {
            // Township layout: three pages (ZGY, then the 17 and 4 "Oher" pages) with the tab
            // strip hidden; XiangToXian and xianToXiang rely on exactly this order.
            tabLayout.setVisibility(View.GONE);
            tablayoutSpace.setVisibility(View.GONE);
            llCityCover.setVisibility(View.GONE);

            tabs.add(Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_patrol));
            tabs.add(CommonUtils.getResString(R.string.maintenance_personnel_inspection_statistics));
            tabs.add(CommonUtils.getResString(R.string.inspection_statistics_of_township_personnel));
            patrolZGYFragment = StatisticalPatrolZGYFragment.newInstance(viewPager, fragmentVPPositions.get("patrolZGYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);
            patrolXZRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 4);
            fragmentList.add(patrolZGYFragment);
            fragmentList.add(patrolYHRYFragment);
            fragmentList.add(patrolXZRYFragment);

        } else if (5 == type) {
            // Village layout: the first two township pages only, again with the tab strip hidden.
            tabLayout.setVisibility(View.GONE);
            tablayoutSpace.setVisibility(View.GONE);
            llCityCover.setVisibility(View.GONE);

            tabs.add(Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_patrol));
            tabs.add(CommonUtils.getResString(R.string.maintenance_personnel_inspection_statistics));
            patrolZGYFragment = StatisticalPatrolZGYFragment.newInstance(viewPager, fragmentVPPositions.get("patrolZGYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);
            fragmentList.add(patrolZGYFragment);
            fragmentList.add(patrolYHRYFragment);
        } else if (2 == type) {
            // County layout, the only one with the tab strip visible: five pages in the order XZ,
            // ZGY, 17, 7, 4, matching the five titles; cityToxian rebuilds this same order.
            tabLayout.setVisibility(View.VISIBLE);
            tablayoutSpace.setVisibility(View.VISIBLE);
            llCityCover.setVisibility(View.GONE);

            tabs.add(CommonUtils.getResString(R.string.township_inspection_statistics));
            tabs.add(Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_patrol));
            tabs.add(CommonUtils.getResString(R.string.maintenance_personnel_inspection_statistics));
            tabs.add(CommonUtils.getResString(R.string.internal_personnel_inspection_statistics));
            tabs.add(CommonUtils.getResString(R.string.inspection_statistics_of_township_personnel));
            patrolXZFragment = StatisticalPatrolXZFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            patrolZGYFragment = StatisticalPatrolZGYFragment.newInstance(viewPager, fragmentVPPositions.get("patrolZGYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);
            patrolNBRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolNBRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 7);
            patrolXZRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 4);
            fragmentList.add(patrolXZFragment);
            fragmentList.add(patrolZGYFragment);
            fragmentList.add(patrolYHRYFragment);
            fragmentList.add(patrolNBRYFragment);
            fragmentList.add(patrolXZRYFragment);
        }

        // The child fragment manager scopes the pages to this fragment.
        tabLayoutCustomAdapter = new TabLayoutAdapter(getChildFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        // A limit of 6 is above the largest page count here (5), so every page stays alive once
        // created and none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // TabLayout creates its tabs from the adapter's page titles and repopulates them when the
        // adapter notifies a change, which the level-change methods rely on.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Each tab switch reloads the newly shown page and resizes the pager to it.
                resertHeight(tab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Listeners do not fire for the tab already selected at setup, so the first page is
        // reloaded and measured here by hand.
        resertHeight(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));

    }



    private void resertHeight(TabLayout.Tab tab) {
        // Every page class used here must be a BaseFragment or this cast throws; tab must be
        // non-null and its position inside fragmentList.
        BaseFragment baseFragment = (BaseFragment) fragmentList.get(tab.getPosition());
        //当fragment被显示时，对fragment中的数据进行重新加载
        baseFragment.onCurrentTabClicked();
        //重新计算当前fragment的高度
        int position = baseFragment.getViewPagePosition();
        // The pager is resized with the page's own id, not the tab index; in the township layout
        // the tab at index 0 passes its id from fragmentVPPositions.
        viewPager.resetHeight(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        int position = tabLayout.getSelectedTabPosition();
        // A position of -1 means no tab is selected yet, for example before townComplete has built
        // the layout.
        if (position >= 0 && !fragmentList.isEmpty() && null != fragmentList.get(position)) {
            // Selecting an already selected tab only fires onTabReselected, which does nothing, so
            // resertHeight is called directly on the next line.
            tabLayout.getTabAt(position).select();
            resertHeight(tabLayout.getTabAt(position));
        }
    }

    @Override
    public void onTownSelect(TownInfo townInfo) {
        // The chart is requested with townInfo as passed in, while the level-change branches below
        // read selectTown.
        super.onTownSelect(townInfo);
        chartBar.requestChartData(townInfo, DateTimeUtil.formatDateTime(selectDate, requestFormDate));

        // The first matching transition wins; each one reshapes the pages and sets the chart
        // title, and only a move within the same level falls through to the plain refresh in the
        // else branch.
        if (isProvinceToCity()) {
            provinceToCity();
            // The title is the all-cities string followed by the literal "巡查里程".
            chartBar.setChartTitle(DemoCache.getAllCityStr() + "巡查里程");
        } else if (isCityToProvince()) {
            // provinceToCity serves both directions because province and city both show the single
            // cover page, so only its data changes.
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
            // Same level: the page list stays as it is, so every existing page, even one not
            // currently in fragmentList, is refreshed with the new area.
            if (null != patrolZGYFragment) {
                patrolZGYFragment.setDataAndReflash(townInfo, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }

            if (null != patrolXZFragment) {
                patrolXZFragment.setDataAndReflash(townInfo, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }

            if (null != patrolCoverFragment) {
                patrolCoverFragment.setDataAndReflash(townInfo, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }

            if (null != patrolYHRYFragment) {
                patrolYHRYFragment.setDataAndReflash(townInfo, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }

            if (null != patrolNBRYFragment) {
                patrolNBRYFragment.setDataAndReflash(townInfo, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }

            if (null != patrolXZRYFragment) {
                patrolXZRYFragment.setDataAndReflash(townInfo, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }


        }

        //区域改变时，要对当前tablayout重新计算高度
        resertHeight(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));

    }

    /*省到市*/
    public void provinceToCity() {
        // fragmentList and tabs are left untouched here; with an existing cover page this only
        // reloads it for selectTown.
        if (null != patrolCoverFragment) {
            patrolCoverFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolCoverFragment = StatisticalPatrolCityCoverFragment.newInstance(viewPager, fragmentVPPositions.get("patrolCoverFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));

        }
    }

    /*县到市*/
    public void xianToCity() {
        // The current item is moved to 0 before the lists shrink, so the pager is on an index the
        // single remaining page will still have.
        viewPager.setCurrentItem(0);
        tabLayout.setVisibility(View.GONE);
        tablayoutSpace.setVisibility(View.GONE);
        llCityCover.setVisibility(View.VISIBLE);

        tabs.clear();
        fragmentList.clear();

        if (null != patrolCoverFragment) {
            patrolCoverFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolCoverFragment = StatisticalPatrolCityCoverFragment.newInstance(viewPager, fragmentVPPositions.get("patrolCoverFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        // Empty title because the tab strip is hidden in this layout; the entry keeps tabs the
        // same length as fragmentList.
        tabs.add("");
        fragmentList.add(patrolCoverFragment);
        tabLayoutCustomAdapter.notifyDataSetChanged();

    }

    /*市到县*/
    public void cityToxian() {
        // Rebuilds the full county layout from scratch, reusing any page already made (refreshed
        // with selectTown) and creating the rest.
        tabLayout.setVisibility(View.VISIBLE);
        tablayoutSpace.setVisibility(View.VISIBLE);
        llCityCover.setVisibility(View.GONE);

        tabs.clear();
        fragmentList.clear();
        tabs.add(CommonUtils.getResString(R.string.township_inspection_statistics));
        tabs.add(Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_patrol));
        tabs.add(CommonUtils.getResString(R.string.maintenance_personnel_inspection_statistics));
        tabs.add(CommonUtils.getResString(R.string.internal_personnel_inspection_statistics));
        tabs.add(CommonUtils.getResString(R.string.inspection_statistics_of_township_personnel));

        if (null == patrolZGYFragment) {
            patrolZGYFragment = StatisticalPatrolZGYFragment.newInstance(viewPager, fragmentVPPositions.get("patrolZGYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null == patrolYHRYFragment) {
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);

        } else {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null == patrolNBRYFragment) {
            patrolNBRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolNBRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 7);

        } else {
            patrolNBRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null == patrolXZRYFragment) {
            patrolXZRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 4);
        } else {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null == patrolXZFragment) {
            patrolXZFragment = StatisticalPatrolXZFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        // Same order as the type-2 branch of initTablayout, matching the five titles added above.
        fragmentList.add(patrolXZFragment);
        fragmentList.add(patrolZGYFragment);
        fragmentList.add(patrolYHRYFragment);
        fragmentList.add(patrolNBRYFragment);
        fragmentList.add(patrolXZRYFragment);

        tabLayout.invalidate();
        // Notifying the adapter makes TabLayout rebuild its tabs from the new titles.
        tabLayoutCustomAdapter.notifyDataSetChanged();


    }

    /*镇到县*/
    public void XiangToXian() {
        // Expects the three-page township order ZGY, 17, 4 and grows it into the county order by
        // inserting two pages instead of rebuilding.
        tabLayout.setVisibility(View.VISIBLE);
        tablayoutSpace.setVisibility(View.VISIBLE);

        // Worked through: [ZGY, 17, 4] becomes [XZ, ZGY, 17, 4] after the insert at 0, and then
        // [XZ, ZGY, 17, NBRY(7), 4] after the insert at 3, which matches the new titles.
        tabs.add(0, CommonUtils.getResString(R.string.township_inspection_statistics));
        tabs.add(3, CommonUtils.getResString(R.string.internal_personnel_inspection_statistics));


        if (null == patrolXZFragment) {
            patrolXZFragment = StatisticalPatrolXZFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            patrolXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null == patrolNBRYFragment) {
            patrolNBRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolNBRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 7);

        } else {
            patrolNBRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        // Same indices as the title inserts above so both lists stay aligned; add(3) needs at
        // least three entries after the first insert.
        fragmentList.add(0, patrolXZFragment);
        fragmentList.add(3, patrolNBRYFragment);

        tabLayout.invalidate();
        tabLayoutCustomAdapter.notifyDataSetChanged();

        // The pages that were already in the list are refreshed after the adapter is notified.
        if (null != patrolZGYFragment) {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        // If the 17 page is created here, it is only stored in the field and is not added to
        // fragmentList.
        if (null == patrolYHRYFragment) {
            patrolYHRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolYHRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 17);

        } else {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null == patrolXZRYFragment) {
            patrolXZRYFragment = StatisticalPatrolOherFragment.newInstance(viewPager, fragmentVPPositions.get("patrolXZRYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate), 4);

        } else {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

    }

    /*县到镇*/
    public void xianToXiang() {
        // Item 1 is the ZGY page, which becomes index 0 after the two removals below, so the view
        // keeps showing it.
        viewPager.setCurrentItem(1);
        tabLayout.setVisibility(View.VISIBLE);
        tablayoutSpace.setVisibility(View.VISIBLE);

        // Index 3 is removed before index 0 on purpose: from [XZ, ZGY, 17, NBRY, 4], removing 3
        // gives [XZ, ZGY, 17, 4] and then removing 0 gives [ZGY, 17, 4]; doing index 0 first would
        // shift the list and drop the 4 page instead.
        tabs.remove(3);
        fragmentList.remove(3);
        tabs.remove(0);
        fragmentList.remove(0);

        tabLayout.invalidate();
        // patrolXZFragment and patrolNBRYFragment keep their fields, so XiangToXian can reuse
        // them, and the general refresh paths still reload them.
        tabLayoutCustomAdapter.notifyDataSetChanged();


        // Only the three pages still in the list are refreshed here.
        if (null != patrolZGYFragment) {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null != patrolYHRYFragment) {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }


        if (null != patrolXZRYFragment) {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
    }

    @Override
    public void onTimeSelect(long date) {
        // super runs first, so the refreshes below read selectDate after it has handled the new
        // time.
        super.onTimeSelect(date);
        if (null != patrolZGYFragment) {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null != patrolXZFragment) {
            patrolXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null != patrolYHRYFragment) {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null != patrolNBRYFragment) {
            patrolNBRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null != patrolXZRYFragment) {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (null != patrolCoverFragment) {
            patrolCoverFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        // The chart is requested last, after every existing page has been told to reload.
        chartBar.requestChartData(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    @Override
    public void onChartRequestEnd(boolean isSucceed) {
        // Only the chart's result closes the pull-to-refresh; the pages' own loads do not affect
        // it.
        refreshLayout.finishRefresh(isSucceed);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The parameter hides the field of the same name; the pull is closed later from
        // onChartRequestEnd once the chart request finishes.
        if (null != patrolZGYFragment) {
            patrolZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (null != patrolXZFragment) {
            patrolXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (null != patrolYHRYFragment) {
            patrolYHRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (null != patrolNBRYFragment) {
            patrolNBRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (null != patrolXZRYFragment) {
            patrolXZRYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (null != patrolCoverFragment) {
            patrolCoverFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        // Reloading the chart last is what eventually ends the pull animation through
        // onChartRequestEnd.
        chartBar.requestChartData(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));

    }
}
