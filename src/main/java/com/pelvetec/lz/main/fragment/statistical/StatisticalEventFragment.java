/*
 * Shows event statistics for the selected area and date: two hollow pie charts (event types and
 * handling status) filled from one network request, above a ViewPager of child fragments whose
 * tabs depend on the user's role and area level. initView sets up the base filters and
 * pull-to-refresh, and townComplete builds the tabs and then the chart managers. After that, data,
 * onTownSelect, onTimeSelect and onRefresh each send a new chart request built from selectTown and
 * selectDate formatted with requestFormDate, and pass the same values to the child fragments. The
 * tabs and fragmentList lists are kept in step and feed one shared TabLayoutAdapter. Tapping an
 * event-type slice opens the approval list, filtered to that type.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.statistical.StatisticalEventApproveActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.statistical.event.StatisticalEventXZFragment;
import com.pelvetec.lz.main.fragment.statistical.event.StatisticalEventZGYFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.model.statistical.StatisticalEvent;
import com.pelvetec.lz.model.statistical.StatisticalEventCityEventProportion;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.chart.PercentPieChart;
import com.pelvetec.lz.widget.chart.util.PieHollowChartManager;
import com.pelvetec.lz.widget.viewpage.ViewPagerForScrollView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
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
 * 统计页面-事件
 */

public class StatisticalEventFragment extends BaseStaticalFragment implements OnRefreshListener,
        OnChartValueSelectedListener {

    /**
     * Pull-to-refresh container. It is closed by the chart request callbacks and by
     * onChartRequestEnd, with success or failure.
     */
    private SmartRefreshLayout refreshLayout;
    private PieHollowChartManager chartManager;  //处理事件饼状图
    private PieHollowChartManager chartManagerStatus;  //处理事件状态饼状图

    private TabLayoutAdapter tabLayoutCustomAdapter;
    private TabLayout tabLayout;
    private ViewPagerForScrollView viewPager;
    /**
     * Tab titles. Index i here must match fragmentList index i, because TabLayoutAdapter receives
     * both lists and the transition methods add or remove the same index in each.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Fixed page indexes for the two child types (XZ at 0, ZGY at 1). Each child gets its index at
     * creation and later reports it through getViewPagePosition, which resertHeight uses to resize
     * the pager.
     */
    private Map<String, Integer> fragmentVPPositions = new HashMap<>();

    private View tablayoutSpace;

    /**
     * Each child is null until the first branch that needs it creates it. After that it is kept
     * and refreshed, not rebuilt, even while it is out of fragmentList.
     */
    private StatisticalEventZGYFragment eventZGYFragment;
    private StatisticalEventXZFragment eventXZFragment;

    private PercentPieChart chart;
    private PercentPieChart chartStatus;  //处理事件状态饼状图
    private RecyclerView rvChartLabel;
    private RecyclerView rvChartLabelStatus;

    /**
     * The last successful response, stored before its cityEventProportion is passed to chartData.
     */
    private StatisticalEvent statisticalEvent;


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_event;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        // super.initFindView runs first so that the base class can bind its own views before these
        // are looked up.
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
        chart = findView(R.id.chart);
        chartStatus = findView(R.id.chart_status);
        refreshLayout = findView(R.id.refreshLayout);
        tablayoutSpace = findView(R.id.view);
        rvChartLabel = findView(R.id.rv_chart_label);
        rvChartLabelStatus = findView(R.id.rv_chart_label_status);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only view setup happens here. Tabs and charts wait for townComplete, because they need
        // the selected area.
        initView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public void initView() {
        super.initView();
        // Turns off the day part of the date picker and calls setIsDataMin(true) on the base
        // filter. Users with the role DemoCache.isXiangLuZhang or isCunLuZhang also cannot change
        // the area.
        setHideDay(true);
        if (DemoCache.isXiangLuZhang() || DemoCache.isCunLuZhang()) {
            setAreaClickEnable(false);
        }
        setIsDataMin(true);
        // Only pull-down refresh is used. Load-more is turned off because the page has no paged
        // list of its own.
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Runs once the area list is ready. Roles map to layouts: isXiangLuZhang gets 3 (ZGY page
     * only), isZongLuZhang gets 2 (XZ and ZGY tabs), and isCity and isProvince get 1 (XZ page
     * only). A role matching none of these builds no tabs, and only the charts are created.
     */
    @Override
    public void townComplete() {
        super.townComplete();
        //TabLayout
        if (DemoCache.isXiangLuZhang()) {
            initTablayout(3);
        } else if (DemoCache.isZongLuZhang()) {
            initTablayout(2);
        } else if (DemoCache.isCity()) {
            initTablayout(1);
        } else if (DemoCache.isProvince()) {
            initTablayout(1);
        }
        // The chart managers are created here, so any requestChartData call before townComplete
        // would find chartManager still null.
        initChart();
    }

    /**
     * 处理事件的
     */
    private void initChart() {
        // One manager per chart. Each binds its PercentPieChart to a RecyclerView legend and a
        // title string, and handles the centre text states and the slice data.
        chartManager = new PieHollowChartManager(instance, chart, rvChartLabel,
                CommonUtils.getResString(R.string.event_processing_summary));
        chartManagerStatus = new PieHollowChartManager(instance, chartStatus, rvChartLabelStatus,
                CommonUtils.getResString(R.string.incident_handling));
        // This fragment is the value-selected listener for both charts, so slice taps on either
        // one reach onValueSelected.
        chartManager.settingChart(StatisticalEventFragment.this, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Chart data is requested again on a touch only while the manager reports
                // chartError. Returning false leaves the event unconsumed, so the chart still handles
                // the touch and the selection.
                if (PieHollowChartManager.chartError == chartManager.getChartType()) {
                    requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
                }
                return false;
            }
        });
        chartManagerStatus.settingChart(StatisticalEventFragment.this, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PieHollowChartManager.chartError == chartManagerStatus.getChartType()) {
                    requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
                }
                return false;
            }
        });
    }

    /**
     * 请求总览数据
     */
    @Override
    protected void data() {
        // Overview request for the current filter, built from the same three values used
        // everywhere in this class.
        requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    /**
     * 请求总览数据
     */
    private void requestChartData(int areaId, int level, String time) {
        // Both centers are set to chartLoading and both charts are cleared before the request, so
        // old slices are not shown while it runs. The result then sets each center on its own:
        // chartSucceed when that chart has data, chartEmpty when it is empty, and chartError on error.
        chartManager.setCenterText(PieHollowChartManager.chartLoading);
        // The status chart gets the same loading state, and chartData(null) clears both charts at
        // once, because it always rebuilds both.
        chartManagerStatus.setCenterText(PieHollowChartManager.chartLoading);
        chartData(null);
        // The tag is this class's simple name. The area id, level and formatted time come from the
        // caller, and the constant 3 is passed through unchanged.
        StatisticalServiceManage.getStatisticalEventList(this.getClass().getSimpleName(), areaId, level, time, 3, new HttpResultSubscriber<HttpResult<StatisticalEvent>>() {
            @Override
            public void onSucceed(HttpResult<StatisticalEvent> statisticalEventHttpResult) {
                statisticalEvent = statisticalEventHttpResult.getData();


                // A null body or a null proportion object counts as empty for both charts.
                // Otherwise each chart chooses succeed or empty from its own flag (isTypeEmptyData
                // or isStatusEmptyData), so one chart can show data while the other shows empty.
                if (statisticalEvent != null && statisticalEvent.getCityEventProportion() != null) {
                    if (!statisticalEvent.getCityEventProportion().isTypeEmptyData()) {
                        chartManager.setCenterText(PieHollowChartManager.chartSucceed);
                    } else {
                        chartManager.setCenterText(PieHollowChartManager.chartEmpty);
                    }
                    if (!statisticalEvent.getCityEventProportion().isStatusEmptyData()) {
                        chartManagerStatus.setCenterText(PieHollowChartManager.chartSucceed);
                    } else {
                        chartManagerStatus.setCenterText(PieHollowChartManager.chartEmpty);
                    }
                    chartData(statisticalEvent.getCityEventProportion());
                } else {
                    chartManager.setCenterText(PieHollowChartManager.chartEmpty);
                    chartManagerStatus.setCenterText(PieHollowChartManager.chartEmpty);
                    chartData(null);
                }
                // The refresh is finished as successful even when the result was empty; only the
                // error path passes false.
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // super.error runs the subscriber's shared error handling first. Then the refresh
                // ends as failed, and both centres show chartError, which lets a touch on either
                // chart retry the request.
                super.error(throwable);
                refreshLayout.finishRefresh(false);
                chartManager.setCenterText(PieHollowChartManager.chartError);
                chartManagerStatus.setCenterText(PieHollowChartManager.chartError);
                chartData(null);
            }
        });

    }

    /**
     * Builds both charts from one proportion object. The parameter shadows the statisticalEvent
     * field, and null gives two empty entry lists, which clears the charts. Slice sizes use the
     * *ProportionInt getters, and legend lines use the matching count getters.
     */
    private void chartData(StatisticalEventCityEventProportion statisticalEvent) {

        //事件类型饼状图
        ArrayList<PieEntry> entries = new ArrayList<>();  //饼状图的数据封装
        List<String> labelTexts = new ArrayList<>();  //饼状图的各个区域数据
        // A slice whose proportion is 0 still gets an entry, and its label is prefixed with this
        // marker. For example, a facilities proportion of 0 gives the label haveNoDataText plus
        // the curing name, while 35 gives the plain curing name.
        String haveNoDataText = "不显示";
        //拼接每个区域占比的数据
        if (statisticalEvent != null) {
            entries.add(new PieEntry(statisticalEvent.getPropertyProportionInt(), (statisticalEvent.getPropertyProportionInt() == 0 ? haveNoDataText : "") + CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin)));
            // The legend line is "name:count", using the raw count rather than the proportion, so
            // it still shows the number when the slice size is 0.
            labelTexts.add(CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin) + ":" + statisticalEvent.getEventProperty());

            entries.add(new PieEntry(statisticalEvent.getFacilitiesProportionInt(), (statisticalEvent.getFacilitiesProportionInt() == 0 ? haveNoDataText : "") + CommonUtils.getResString(instance, R.string.statistical_event_type_curing)));
            labelTexts.add(CommonUtils.getResString(instance, R.string.statistical_event_type_curing) + ":" + statisticalEvent.getEventFacilities());

            // When DemoCache.isYHT() is true, the insurance slice and its legend line are left
            // out, so the type chart has four entries instead of five.
            if (!DemoCache.isYHT()) {
                entries.add(new PieEntry(statisticalEvent.getInsuranceProportionInt(), (statisticalEvent.getInsuranceProportionInt() == 0 ? haveNoDataText : "") + CommonUtils.getResString(instance, R.string.statistical_event_type_insurance)));
                labelTexts.add(CommonUtils.getResString(instance, R.string.statistical_event_type_insurance) + ":" + statisticalEvent.getEventInsurance());
            }

            entries.add(new PieEntry(statisticalEvent.getEventEpiProportionInt(), (statisticalEvent.getEventEpiProportionInt() == 0 ? haveNoDataText : "") + CommonUtils.getResString(instance, R.string.statistical_event_type_epic)));
            labelTexts.add(CommonUtils.getResString(instance, R.string.statistical_event_type_epic) + ":" + statisticalEvent.getEventEpi());

            entries.add(new PieEntry(statisticalEvent.getOthersProportionInt(), (statisticalEvent.getOthersProportionInt() == 0 ? haveNoDataText : "") + CommonUtils.getResString(instance, R.string.statistical_event_type_other)));
            labelTexts.add(CommonUtils.getResString(instance, R.string.statistical_event_type_other) + ":" + statisticalEvent.getEventOthers());
        }

        // The labels are passed as the legend texts. Both the null argument and the constant 4 are
        // handed to setChartData unchanged.
        chartManager.setChartData(entries, labelTexts, null, 4);

        //状态
        ArrayList<PieEntry> entriesStatus = new ArrayList<>();  //饼状图的数据封装
        List<String> labelTextsStatus = new ArrayList<>();  //饼状图的各个区域数据
        if (statisticalEvent != null) {
            // Status slices: getcProportionInt with getcCount under event_no_solved, and
            // getsProportionInt with getsCount under event_no_unsolved.
            entriesStatus.add(new PieEntry(statisticalEvent.getcProportionInt(), (statisticalEvent.getcProportionInt() == 0 ? haveNoDataText : "") + CommonUtils.getResString(instance, R.string.event_no_solved)));
            labelTextsStatus.add(CommonUtils.getResString(instance, R.string.event_no_solved) + ":" + statisticalEvent.getcCount());

            entriesStatus.add(new PieEntry(statisticalEvent.getsProportionInt(), (statisticalEvent.getsProportionInt() != 0 ? "" : haveNoDataText) + CommonUtils.getResString(instance, R.string.event_no_unsolved)));
            labelTextsStatus.add(CommonUtils.getResString(instance, R.string.event_no_unsolved) + ":" + statisticalEvent.getsCount());
        }

        // Both status slices are always added when data exists, and none when it is null.
        chartManagerStatus.setChartData(entriesStatus, labelTextsStatus, null, 2);
    }


    /**
     * Rebuilds the pager from scratch for one layout code. 1 and 4 give a lone XZ page, 3 gives a
     * lone ZGY page, and 2 gives both with the TabLayout visible. Any other value leaves both
     * lists empty.
     */
    private void initTablayout(int areaType) {
        // The pager is set so that swiping cannot move between pages, which leaves tab selection
        // as the only way to move.
        viewPager.setScrollble(false);

        // The position map is refilled before any child is created, because each newInstance call
        // reads its index from it.
        fragmentVPPositions.clear();
        fragmentVPPositions.put("eventXZFragment", 0);
        fragmentVPPositions.put("eventZGYFragment", 1);

        // Both lists are cleared so that calling this again does not leave stale or duplicate
        // pages.
        tabs.clear();
        fragmentList.clear();

        // Single-page layouts hide the TabLayout and its spacer view, since one tab gives the user
        // no choice.
        if (4 == areaType) {
            //隐藏tablayout
            tabLayout.setVisibility(View.GONE);
            tablayoutSpace.setVisibility(View.GONE);

            tabs.add(CommonUtils.getResString(R.string.city_event_statistics));
            eventXZFragment = StatisticalEventXZFragment.newInstance(viewPager, fragmentVPPositions.get("eventXZFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            fragmentList.add(eventXZFragment);
        } else if (1 == areaType) {
            tabLayout.setVisibility(View.GONE);
            tablayoutSpace.setVisibility(View.GONE);
            tabs.add(CommonUtils.getResString(R.string.county_event_statistics));
            eventXZFragment = StatisticalEventXZFragment.newInstance(viewPager, fragmentVPPositions.get("eventXZFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            fragmentList.add(eventXZFragment);

        } else if (3 == areaType) {
            //乡镇
            tabLayout.setVisibility(View.GONE);
            tablayoutSpace.setVisibility(View.GONE);
            // The ZGY title is built from Constant.getZGYStr() plus the shared statistic_event
            // string.
            tabs.add(Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_event));
            eventZGYFragment = StatisticalEventZGYFragment.newInstance(viewPager, fragmentVPPositions.get("eventZGYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            fragmentList.add(eventZGYFragment);

        } else if (2 == areaType) {
            // Only this layout shows two tabs. XZ is added first and ZGY second, matching the
            // indexes in fragmentVPPositions.
            tabLayout.setVisibility(View.VISIBLE);
            tablayoutSpace.setVisibility(View.VISIBLE);
            tabs.add(CommonUtils.getResString(R.string.township_event_statistics));
            tabs.add(Constant.getZGYStr() + CommonUtils.getResString(R.string.statistic_event));

            eventXZFragment =
                    StatisticalEventXZFragment.newInstance(viewPager, fragmentVPPositions.get("eventXZFragment"), selectTown,
                            DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            eventZGYFragment = StatisticalEventZGYFragment.newInstance(viewPager,
                    fragmentVPPositions.get("eventZGYFragment"),
                    selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            fragmentList.add(eventXZFragment);
            fragmentList.add(eventZGYFragment);
        }


        // The adapter holds references to fragmentList and tabs. Later add and remove calls in the
        // transition methods take effect through notifyDataSetChanged, without a new adapter.
        tabLayoutCustomAdapter = new TabLayoutAdapter(getChildFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates the tabs from the adapter titles. The listener below is added
        // afterwards, so each tab change resizes the pager to the newly shown child.
        tabLayout.setupWithViewPager(viewPager);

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
        // The first resize is done by hand, because setting up the tabs does not fire
        // onTabSelected through a listener that was attached afterwards.
        resertHeight(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    /**
     * 调整内容为wrap_content的Fragment的高度
     *
     * @param tab
     */
    private void resertHeight(TabLayout.Tab tab) {
        int vpHPosition;
        // Every entry in fragmentList must be a BaseFragment, or this cast throws. The tab
        // position is used as the list index, so the two must stay aligned.
        BaseFragment fragment = (BaseFragment) fragmentList.get(tab.getPosition());
        // The child is told it is now the current tab before its stored page index is read. That
        // index, not the tab position, chooses which layout height the pager applies.
        fragment.onCurrentTabClicked();
        vpHPosition = fragment.getViewPagePosition();
        viewPager.resetLinearLayoutHeight(vpHPosition);
    }

    /**
     * 当前界面的tablayout非首位的情况下从子界面返回时刷新高度，界面不能更新
     */
    @Override
    public void onResume() {
        super.onResume();
        // The selected tab is re-selected and resized on return from another screen. The guard
        // skips this when no tab is selected (-1) or the list is empty, so that case never reaches
        // get or getTabAt.
        int pos = tabLayout.getSelectedTabPosition();
        if (pos >= 0 && !fragmentList.isEmpty() && fragmentList.get(pos) != null) {
            tabLayout.getTabAt(pos).select();
            resertHeight(tabLayout.getTabAt(pos));
        }
    }

    /**
     * 选择镇/村上，Tab的切换
     *
     * @param selectTown
     */
    @Override
    public void onTownSelect(TownInfo selectTown) {
        // Children receive the new area before requestChartData, so both the charts and any later
        // child refresh use the same selection.
        super.onTownSelect(selectTown);
        if (eventZGYFragment != null) {
            eventZGYFragment.setSelectTown(selectTown);
        }
        if (eventXZFragment != null) {
            eventXZFragment.setSelectTown(selectTown);
        }

        //事件饼状图分析请求
        requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));

        //切换Tablayout
        if (isCountyToCity()) {
            xianToCity();
        } else if (isCountyToCity()) {
            provinceToCity();
        } else if (isCountyToCity()) {
            xianToCity();
        } else if (isCityToCounty()) {
            cityToxian();
        } else if (isTownToCounty()) {
            XiangToXian();
        } else if (isCountyToTown()) {
            //隐藏tablayout
            xianToXiang();
        } else {
            //其他情况，刷新子界面数据
            if (eventZGYFragment != null) {
                eventZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }
            if (eventXZFragment != null) {
                eventXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }
        }

        // The selected tab may have changed in the branches above, so the pager height is
        // recalculated for it.
        resertHeight(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    /**
     * This method does not touch the tab lists. It only makes sure an XZ child exists, or reloads
     * the existing one.
     */
    public void provinceToCity() {
        if (eventXZFragment == null) {
            eventXZFragment = StatisticalEventXZFragment.newInstance(viewPager, fragmentVPPositions.get("eventXZFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            eventXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

    }

    /**
     * The pager moves to page 0 before the second tab is removed, so the current item is not a
     * page that is about to disappear. This needs both lists to hold two entries, as the two-tab
     * layout gives.
     */
    public void xianToCity() {
        viewPager.setCurrentItem(0);
        tabLayout.setVisibility(View.GONE);
        tablayoutSpace.setVisibility(View.GONE);
        // The same index is removed from tabs and fragmentList to keep them aligned for the
        // adapter.
        tabs.remove(1);
        fragmentList.remove(1);
        tabLayoutCustomAdapter.notifyDataSetChanged();
        if (eventXZFragment == null) {
            eventXZFragment = StatisticalEventXZFragment.newInstance(viewPager, fragmentVPPositions.get("eventXZFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            eventXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
    }

    /**
     * Going from a single XZ page to two tabs, the ZGY title and fragment are appended at index 1,
     * after the existing XZ page. The fragment is added to the list only after it is sure to be
     * non-null.
     */
    public void cityToxian() {
        //从市到县/显示tablayout
        tabLayout.setVisibility(View.VISIBLE);
        tablayoutSpace.setVisibility(View.VISIBLE);
        tabs.add(Constant.getZGYStr() + CommonUtils.getResString(R.string.township_event_statistics));
        if (eventZGYFragment == null) {
            eventZGYFragment = StatisticalEventZGYFragment.newInstance(viewPager, fragmentVPPositions.get("eventZGYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            eventZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (eventXZFragment == null) {
            eventXZFragment = StatisticalEventXZFragment.newInstance(viewPager, fragmentVPPositions.get("eventXZFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            eventXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        fragmentList.add(eventZGYFragment);
        tabLayoutCustomAdapter.notifyDataSetChanged();
    }

    /**
     * Going from a single ZGY page to two tabs, the XZ title and fragment are inserted at index 0.
     * This restores the XZ-then-ZGY order that fragmentVPPositions expects.
     */
    public void XiangToXian() {
        tabLayout.setVisibility(View.VISIBLE);
        tablayoutSpace.setVisibility(View.VISIBLE);
        tabs.add(0, CommonUtils.getResString(R.string.township_inspection_statistics));
        if (eventXZFragment == null) {
            eventXZFragment = StatisticalEventXZFragment.newInstance(viewPager, fragmentVPPositions.get("eventXZFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            eventXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (eventZGYFragment == null) {
            eventZGYFragment = StatisticalEventZGYFragment.newInstance(viewPager, fragmentVPPositions.get("eventZGYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            eventZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        fragmentList.add(0, eventXZFragment);
        tabLayoutCustomAdapter.notifyDataSetChanged();
    }

    /**
     * The pager first moves to page 1, the ZGY page. Then index 0 is removed from both lists,
     * leaving ZGY as the single hidden-tab page. This needs two entries to be present.
     */
    public void xianToXiang() {
        viewPager.setCurrentItem(1);
        tabLayout.setVisibility(View.GONE);
        tablayoutSpace.setVisibility(View.GONE);
        tabs.remove(0);
        fragmentList.remove(0);
        tabLayoutCustomAdapter.notifyDataSetChanged();
        if (eventZGYFragment == null) {
            eventZGYFragment = StatisticalEventZGYFragment.newInstance(viewPager, fragmentVPPositions.get("eventZGYFragment"), selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        } else {
            eventZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
    }

    /**
     * 日期选择
     *
     * @param date
     */
    @Override
    public void onTimeSelect(long date) {
        // super.onTimeSelect runs first, so that selectDate is read by the calls below after the
        // base method has run.
        super.onTimeSelect(date);

        if (eventZGYFragment != null) {
            eventZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (eventXZFragment != null) {
            eventXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    /**
     * Public hook that closes the pull-to-refresh with the given result. It does not touch the
     * charts.
     */
    public void onChartRequestEnd(boolean isSucceed) {
        refreshLayout.finishRefresh(isSucceed);
    }

    /**
     * Only children that exist and report isPrepared are reloaded. The chart request is always
     * sent again, and its callback closes the refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (eventZGYFragment != null && eventZGYFragment.isPrepared()) {
            eventZGYFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        if (eventXZFragment != null && eventXZFragment.isPrepared()) {
            eventXZFragment.setDataAndReflash(selectTown, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }

        requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The slice label is the one built in chartData, possibly starting with the zero marker.
        // The contains checks below reduce it to the bare type name, which removes the marker.
        String eventType = ((PieEntry) e).getLabel().toString();
        eventType = eventType == null ? "" : eventType;
        if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_curing))) {
            eventType = CommonUtils.getResString(instance, R.string.statistical_event_type_curing);
        } else if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin))) {
            eventType = CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin);
        } else if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_other))) {
            eventType = CommonUtils.getResString(instance, R.string.statistical_event_type_other);
        } else if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_insurance))) {
            eventType = CommonUtils.getResString(instance, R.string.statistical_event_type_insurance);
        } else if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_epic))) {
            eventType = CommonUtils.getResString(instance, R.string.statistical_event_type_epic);
        }

        // The approval list opens only with a selected area, a nonzero date and a recognised
        // label. Otherwise the user sees an error toast.
        if (selectTown != null && selectDate != 0 && eventType != null && !eventType.isEmpty()) {
            List<FilterTypeInfo> select = new ArrayList<>();
            List<FilterTypeInfo> all = new ArrayList<>();
            // Each event type name maps to one filter code, such as curing to event_facilities.
            // The chosen type is wrapped as the only pre-selected filter.
            List<String> codes = new ArrayList<>();
            if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_curing))) {
                codes.add("event_facilities");
            } else if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin))) {
                codes.add("event_property");
            } else if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_other))) {
                codes.add("event_others");
            } else if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_insurance))) {
                codes.add("event_insurance");
            } else if (eventType.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_epic))) {
                codes.add("event_epi");
            }
            select.add(new FilterTypeInfo(eventType, null, codes));

            // The full filter list always names all five types in a fixed order, including
            // insurance, whether or not the chart showed it.
            List<String> codesFacilities = new ArrayList<>();
            List<String> codesProperty = new ArrayList<>();
            List<String> codesOthers = new ArrayList<>();
            List<String> codesInsurance = new ArrayList<>();
            List<String> codesEPI = new ArrayList<>();
            codesFacilities.add("event_facilities");
            codesProperty.add("event_property");
            codesInsurance.add("event_insurance");
            codesOthers.add("event_others");
            codesEPI.add("event_epi");
            all.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_curing), null, codesFacilities));
            all.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin), null, codesProperty));
            all.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_insurance), null, codesInsurance));
            all.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_other), null, codesOthers));
            all.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_epic), null, codesEPI));

            //选中的处理结果类型
            List<FilterTypeInfo> selectHandleList = new ArrayList<>();
            if (eventType.contains(CommonUtils.getResString(instance, R.string.event_no_unsolved))) {
                selectHandleList.add(new FilterTypeInfo(FilterTypeInfo.handleUnsolved()));
            }
            if (eventType.contains(CommonUtils.getResString(instance, R.string.event_no_solved))) {
                selectHandleList.add(new FilterTypeInfo(FilterTypeInfo.handleSolved()));
            }

            // The screen starts with the chosen and full type filters, the current area, the raw
            // selectDate value and the handle filters.
            StatisticalEventApproveActivity.startIntent(getActivity(), select, all, selectTown, selectDate, selectHandleList);
        } else {
            ToastUtil.showError(instance, CommonUtils.getResString(instance, R.string.error_no_startintent_eventlist));
        }
    }

    /**
     * Clearing a selection needs no action, because only a selection opens the list.
     */
    @Override
    public void onNothingSelected() {
    }
}
