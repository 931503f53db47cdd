/*
 * Shows bridge and tunnel sign-in statistics for the selected town and date as two hollow pie
 * charts, with a tabbed pager of two child fragments underneath. initView sets up the
 * pull-to-refresh layout, and townComplete then builds the tabs and the chart managers. After
 * that, data(), town or time selection and pull-to-refresh all lead to requestChartData, which
 * resets both charts, fetches one pie response and hands it to chartData. The town, date and date
 * format come from the base class as selectTown, selectDate and requestFormDate. requestChartData
 * dereferences the chart managers, so it relies on initChart having run first. Tapping a slice
 * opens a record list or a not-signed-in list, and touching a chart in the error state retries the
 * request.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelNoSignInActivity;
import com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelSignInRecordActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.fragment.statistical.bridgeTunnelSignin.BTStatisticalBridgeOrTunnelFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.bridgeTunnelSignin.StatisticalBTChartInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.chart.PercentPieChart;
import com.pelvetec.lz.widget.chart.util.PieHollowChartManager;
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
import java.util.List;

/**
 * Description:桥隧签到统计主界面
 */

public class StatisticalBridgeTunnelSigninFragment extends BaseStaticalFragment implements OnRefreshListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private PercentPieChart chartBridge;
    private PercentPieChart chartTunnel;
    private SmartRefreshLayout refreshLayout;
    /**
     * Keeps the last successful pie response; a failed request leaves it unchanged and draws empty
     * charts instead.
     */
    private StatisticalBTChartInfo chartInfo;
    private PieHollowChartManager chartManagerBridge;
    private PieHollowChartManager chartManagerTunnel;
    /**
     * The child pages built in initTablayout, and also refreshed directly by reflashData with the
     * new town and date.
     */
    private BTStatisticalBridgeOrTunnelFragment bridgeFragment;
    private BTStatisticalBridgeOrTunnelFragment tunnelFragment;
    private RecyclerView rvChartLabelBridge;
    private RecyclerView rvChartLabelTunnel;
    private TabLayoutAdapter tabLayoutCustomAdapter;
    private View tablayoutSpace;
    /**
     * Colors for each chart, in the same order that chartData adds the entries: signed-in first,
     * then not signed in.
     */
    private Integer[] charColorsBridg = new Integer[]{CommonUtils.getResColor(R.color.colorPrimary), CommonUtils.getResColor(R.color.color_F2836E)};
    private Integer[] charColorsTunnel = new Integer[]{CommonUtils.getResColor(R.color.colorPrimary), CommonUtils.getResColor(R.color.color_00C291)};

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_bridge_tunnel_signin;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
        chartBridge = (PercentPieChart) findView(R.id.chart_bridge);
        chartTunnel = (PercentPieChart) findView(R.id.chart_tunnel);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        tablayoutSpace = findView(R.id.view);
        rvChartLabelBridge = (RecyclerView) findView(R.id.rv_chart_label);
        rvChartLabelTunnel = (RecyclerView) findView(R.id.rv_chart_label_tunnel);
    }

    /**
     * Delegates to initView, so the refresh layout is configured as soon as the view is set up.
     */
    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    /**
     * Configures the base class pickers and the refresh layout; no request is made here because
     * the town may not be known yet.
     */
    @Override
    public void initView() {
        super.initView();
        setHideDay(true);
        // Users at level 2 or above cannot change the area, so the base class area selector is
        // disabled for them.
        if (DemoCache.getLevel() >= 2) {
            setAreaClickEnable(false);
        }
        setIsDataMin(true);
        // Only pull-to-refresh is used, and it routes to onRefresh; load-more is switched off.
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Tabs and charts are built here rather than in initView because the child fragments are
     * created with selectTown, which must already be resolved.
     */
    @Override
    public void townComplete() {
        super.townComplete();
        initTablayout();
        initChart();
    }

    /**
     * Creates one chart manager per chart, each bound to its chart view, its label list and its
     * title, and attaches the slice listener and the retry touch listener.
     */
    private void initChart() {
        chartManagerBridge = new PieHollowChartManager(instance, chartBridge, rvChartLabelBridge, CommonUtils.getResString(R.string.bridge_statistics));
        chartManagerTunnel = new PieHollowChartManager(instance, chartTunnel, rvChartLabelTunnel, CommonUtils.getResString(R.string.tunnel_statistics));
        chartManagerBridge.settingChart(bridgeChartClickListener, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This retries the request only when the chart is in the state the existing
                // comment marks as error (chartError, matching setCenterText(chartError) in the
                // error callback). Any touch retries, using the current town and date. Returning false
                // leaves the touch unconsumed, so the chart still handles it.
                if (PieHollowChartManager.chartError == chartManagerBridge.getChartType()) {//error条目
                    Log.d("RxApiManager", getClass().getSimpleName() + "-- onTouch");
                    requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
                }
                return false;
            }
        });

        chartManagerTunnel.settingChart(tunnelChartClickListener, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (PieHollowChartManager.chartError == chartManagerTunnel.getChartType()) {//error条目
                    Log.d("RxApiManager", getClass().getSimpleName() + "-- onTouch");
                    requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
                }
                return false;
            }
        });
    }

    /**
     * Decides which list to open by the slice label. A label containing the signed-in text opens
     * the sign-in records for bridges; any other label opens the not-signed-in list for the town,
     * with true marking bridges. A zero slice's label is "不显示" plus the signed-in text, so
     * contains() still matches it and it routes the same way.
     */
    OnChartValueSelectedListener bridgeChartClickListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            String eventType = ((PieEntry) e).getLabel().toString();
            if (TextUtils.isEmpty(eventType)) {
                return;
            }
            // The record screen is given the start and end values that DateTimeUtil derives from
            // selectDate, rather than the single formatted date used elsewhere.
            if (eventType.contains(CommonUtils.getResString(R.string.already_checked_in))) {
                //已签到
                long startTime = DateTimeUtil.getMouthStartTime(selectDate);
                long endTime = DateTimeUtil.getMouthEndDay(selectDate);
                BridgeTunnelSignInRecordActivity.startInteng(instance, false, "桥梁", "", selectTown, startTime, endTime);
            } else {
                TownInfo townInfo = new TownInfo(selectTown.getAreaid(), selectTown.getLevel(), selectTown.getName());
                BridgeTunnelNoSignInActivity.startInteng(instance, townInfo, true, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }

        }

        @Override
        public void onNothingSelected() {

        }
    };

    /**
     * Same routing as the bridge listener, but passes "隧道" to the record screen and false to the
     * not-signed-in screen.
     */
    OnChartValueSelectedListener tunnelChartClickListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            String eventType = ((PieEntry) e).getLabel().toString();
            if (TextUtils.isEmpty(eventType)) {
                return;
            }
            if (eventType.contains(CommonUtils.getResString(R.string.already_checked_in))) {
                //已签到
                long startTime = DateTimeUtil.getMouthStartTime(selectDate);
                long endTime = DateTimeUtil.getMouthEndDay(selectDate);
                BridgeTunnelSignInRecordActivity.startInteng(instance, false, "隧道", "", selectTown, startTime, endTime);
            } else {
                TownInfo townInfo = new TownInfo(selectTown.getAreaid(), selectTown.getLevel(), selectTown.getName());
                BridgeTunnelNoSignInActivity.startInteng(instance, townInfo, false, DateTimeUtil.formatDateTime(selectDate, requestFormDate));
            }
        }

        @Override
        public void onNothingSelected() {

        }
    };

    /**
     * Base class hook that loads the charts for the current town and date; the child tabs load
     * with the arguments given in initTablayout.
     */
    @Override
    protected void data() {
        Log.d("RxApiManager", getClass().getSimpleName() + "-- data");
        requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    /**
     * Each call sends a new request, tagged with the class name; the charts show whichever
     * response arrives.
     */
    private void requestChartData(int areaId, int level, String time) {
        // Both charts are switched to chartLoading and emptied before the request, so data from the
        // previous town or date is never shown while the new request is pending.
        chartManagerBridge.setCenterText(PieHollowChartManager.chartLoading);
        chartManagerTunnel.setCenterText(PieHollowChartManager.chartLoading);
        chartData(null);
        // One response carries the figures for both charts, so a single request updates bridge and
        // tunnel together.
        StatisticalServiceManage.getBridgeTunnelInspectHomePie(getClass().getSimpleName(), areaId, level, time, new HttpResultSubscriber<HttpResult<StatisticalBTChartInfo>>() {
            @Override
            public void onSucceed(HttpResult<StatisticalBTChartInfo> httpResult) {
                // The succeed state is set before chartData draws, and the pull-to-refresh
                // indicator is closed as successful.
                chartInfo = httpResult.getData();
                chartManagerBridge.setCenterText(PieHollowChartManager.chartSucceed);
                chartManagerTunnel.setCenterText(PieHollowChartManager.chartSucceed);
                chartData(chartInfo);
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // Sets both charts to chartError, which is the state that makes the onTouch
                // listeners in initChart retry, and clears their data.
                super.error(e);
                refreshLayout.finishRefresh(false);
                chartManagerBridge.setCenterText(PieHollowChartManager.chartError);
                chartManagerTunnel.setCenterText(PieHollowChartManager.chartError);
                chartData(null);
            }
        });
    }

    /**
     * Builds two slices and two label lines per chart from the response, or empty lists when
     * chartInfo is null, which blanks both charts. Each slice uses the scale value, while the
     * label lines show the raw count as "text:count". For example, a bridge count of 5 gives a
     * line reading the signed-in text, then ":5".
     */
    private void chartData(StatisticalBTChartInfo chartInfo) {
        ArrayList<PieEntry> entriesBridge = new ArrayList<>();
        List<String> labelTextsBridge = new ArrayList<>();
        if (null != chartInfo) {
            // When a scale is 0, "不显示" is put in front of the slice label; the slice itself is
            // still added, so each chart always gets exactly two entries.
            entriesBridge.add(new PieEntry(chartInfo.getBridgeInspectCountScale(), ((chartInfo.getBridgeInspectCountScale() == 0) ? "不显示" : "") + CommonUtils.getResString(instance, R.string.already_checked_in)));
            labelTextsBridge.add(CommonUtils.getResString(instance, R.string.already_checked_in) + ":" + chartInfo.getBridgeInspectCount());
            entriesBridge.add(new PieEntry(chartInfo.getBridgeNotInspectCountScale(), ((chartInfo.getBridgeNotInspectCountScale() == 0) ? "不显示" : "") + CommonUtils.getResString(instance, R.string.not_checked_in)));
            labelTextsBridge.add(CommonUtils.getResString(instance, R.string.not_checked_in) + ":" + chartInfo.getBridgeNotInspectCount());
        }
        ArrayList<PieEntry> entriesTunnel = new ArrayList<>();
        List<String> labelTextsTunnel = new ArrayList<>();
        if (null != chartInfo) {
            entriesTunnel.add(new PieEntry(chartInfo.getTunnelInspectCountScale(), ((chartInfo.getTunnelInspectCountScale() == 0) ? "不显示" : "") + CommonUtils.getResString(instance, R.string.already_checked_in)));
            labelTextsTunnel.add(CommonUtils.getResString(instance, R.string.already_checked_in) + ":" + chartInfo.getTunnelInspectCount());
            // The condition is written the other way round from the others, but a 0 scale still
            // gives the "不显示" prefix.
            entriesTunnel.add(new PieEntry(chartInfo.getTunnelNotInspectCountScale(), ((0 != chartInfo.getTunnelNotInspectCountScale()) ? "" : "不显示") + CommonUtils.getResString(instance, R.string.not_checked_in)));
            labelTextsTunnel.add(CommonUtils.getResString(instance, R.string.not_checked_in) + ":" + chartInfo.getTunnelNotInspectCount());
        }
        chartManagerBridge.setChartData(entriesBridge, labelTextsBridge, charColorsBridg, 2);
        chartManagerTunnel.setChartData(entriesTunnel, labelTextsTunnel, charColorsTunnel, 2);
    }

    /**
     * Clearing both lists first means a repeated townComplete replaces the tabs instead of adding
     * a second pair.
     */
    private void initTablayout() {
        tabs.clear();
        fragmentList.clear();
        tabs.add(CommonUtils.getResString(R.string.bridge_signin_statistical));
        tabs.add(CommonUtils.getResString(R.string.tunnel_signin_statistical));
        // The trailing true or false tells each child whether it shows bridges or tunnels; both
        // receive the town and date that are current at this moment.
        bridgeFragment = BTStatisticalBridgeOrTunnelFragment.newInstance(selectTown.getAreaid(), selectTown.getLevel(), selectTown.getName(), DateTimeUtil.formatDateTime(selectDate, requestFormDate), true);
        tunnelFragment = BTStatisticalBridgeOrTunnelFragment.newInstance(selectTown.getAreaid(), selectTown.getLevel(), selectTown.getName(), DateTimeUtil.formatDateTime(selectDate, requestFormDate), false);
        fragmentList.add(bridgeFragment);
        fragmentList.add(tunnelFragment);
        // The child fragment manager is used because these pages live inside this fragment.
        tabLayoutCustomAdapter = new TabLayoutAdapter(getChildFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // The tab position indexes fragmentList, so the tab order must stay the same as the order
        // the fragments are added above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    public void onTownSelect(TownInfo selectTown) {
        super.onTownSelect(selectTown);
        Log.d("RxApiManager", getClass().getSimpleName() + "-- onTownSelect");
        // A town change reloads the two pie charts and the child tabs through reflashData().
        reflashData();
    }

    /**
     * A new date reloads the charts and the child tabs in the same way as a new town.
     */
    @Override
    public void onTimeSelect(long date) {
        super.onTimeSelect(date);
        reflashData();
    }

    /**
     * Children that are not yet prepared are skipped, so only pages that exist and are prepared
     * get the new area, level, name and date; the charts are then requested again.
     */
    private void reflashData() {
        if (null != tunnelFragment && tunnelFragment.isPrepared()) {
            tunnelFragment.setDataAndReflash(selectTown.getAreaid(), selectTown.getLevel(), selectTown.getName(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        if (null != bridgeFragment && bridgeFragment.isPrepared()) {
            bridgeFragment.setDataAndReflash(selectTown.getAreaid(), selectTown.getLevel(), selectTown.getName(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        }
        Log.d("RxApiManager", getClass().getSimpleName() + "-- reflashData");
        requestChartData(selectTown.getAreaid(), selectTown.getLevel(), DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    /**
     * Lets a caller close the pull-to-refresh indicator with its own success flag, separately from
     * the chart request callbacks.
     */
    public void onChartRequestEnd(boolean isSucceed) {
        refreshLayout.finishRefresh(isSucceed);
    }

    /**
     * Pull-to-refresh reloads everything through reflashData; the indicator is closed later by the
     * chart request's success or error callback.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reflashData();
    }


}
