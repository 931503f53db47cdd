/*
 * Shows manhole cover statistics for the selected area and date in two parts: a two-slice pie
 * chart splitting reviewed from unreviewed items, and a per-area list. Selecting a town, selecting
 * a time, pulling to refresh and tapping a status-layout button all go through data(), which
 * starts the chart request and the list request side by side. Both requests use the selectTown,
 * selectDate and requestFormDate fields from the base class. Tapping a chart slice or a list row
 * opens SpecialGovernListActivity for that area and month.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.statistical.manholeCover.StatisticalAreaManholeCoverListAdapter;
import com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.manholeCover.StatisticalManholeCover;
import com.pelvetec.lz.model.statistical.manholeCover.StatisticalManholeCoverCharInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.chart.PercentPieChart;
import com.pelvetec.lz.widget.chart.util.PieHollowChartManager;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 井盖数据
 */
public class StatisticalManHoleCoverFragment extends BaseStaticalFragment
        implements OnRefreshListener, OnChartValueSelectedListener, BaseRecycleViewAdapter_T.OnItemClickListner {
    private PercentPieChart chart;
    private PieHollowChartManager chartManager;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RecyclerView rvChartLLabel;
    private StatusLayoutManager statusLayoutManager;
    private StatisticalAreaManholeCoverListAdapter manholeCoverAdapter;
    /**
     * Stays unset until the first non-empty list response and is replaced by each later one; an
     * empty response leaves it unchanged.
     */
    private List<StatisticalManholeCover> manholeCoverList;
    /**
     * Holds two colors, matching the two entries that chartData builds when it has a result.
     */
    private Integer[] charColors = {CommonUtils.getResColor(R.color.colorPrimary)
            , CommonUtils.getResColor(R.color.color_F2836E)};
    /**
     * Holds the most recent chart response, which may be null when the server returned no data.
     */
    private StatisticalManholeCoverCharInfo statisticalManholeCoverCharInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_manhole_cover;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        chart = (PercentPieChart) findView(R.id.chart);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        rvChartLLabel = (RecyclerView) findView(R.id.rv_chart_label);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRecycle runs first, so the adapter and statusLayoutManager exist before initView
        // sets up the chart and reaches super.initView().
        initRecycle();
        initView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public void initView() {
        // The area click is turned off only when one of the three DemoCache role checks holds;
        // otherwise the base-class default is kept.
        setHideDay(true);
        if (DemoCache.isXiangLuZhang()|| DemoCache.isZongLuZhang() || DemoCache.isCunLuZhang()){
            setAreaClickEnable(false);
        }
        setIsDataMin(true);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, and it reloads both the chart and the list through
        // onRefresh.
        refreshLayout.setEnableLoadMore(false);
        initChart();
        // By the time the base class's initView runs, chartManager and statusLayoutManager (both
        // used by data()) have been created.
        super.initView();
    }

    private void initRecycle() {
        manholeCoverAdapter = new StatisticalAreaManholeCoverListAdapter(instance
                , R.layout.road_recycle_item_statistical_area_manhole_cover_info, manholeCoverList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(manholeCoverAdapter);
        manholeCoverAdapter.setOnItemClickListner(this);
        // The empty, error and custom status buttons all call data(), so any of them reloads both
        // the chart and the list, not only the list.
        statusLayoutManager = StatusLayoutManageUtils.customHistoryStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        data();
                    }
                }).build();
    }

    @Override
    public void townComplete() {
        super.townComplete();
    }

    private void initChart() {
        chartManager = new PieHollowChartManager(instance, chart, rvChartLLabel, CommonUtils.getResString(R.string.manhole_cover_collection_statistics));
        // The touch listener only retries while the chart is in its error state, which
        // requestChartData's error callback sets; in every other state a touch does nothing here.
        chartManager.settingChart(this, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // chart request failed, touching retries
                if (PieHollowChartManager.chartError == chartManager.getChartType()) {
                    requestChartData(selectTown.getAreaid(), selectTown.getLevel()
                            , DateTimeUtil.formatDateTime(selectDate, requestFormDate));
                }
                // Returning false leaves the touch unconsumed, so the chart still handles it and
                // slice selection keeps working.
                return false;
            }
        });
    }

    @Override
    protected void data() {
        // The chart and list requests run on their own, so one can fail while the other succeeds;
        // each one updates only its own view.
        requestChartData(selectTown.getAreaid(), selectTown.getLevel()
                , DateTimeUtil.formatDateTime(selectDate, requestFormDate));
        requestList(selectTown.getAreaid(), selectTown.getLevel()
                , DateTimeUtil.formatDateTime(selectDate, requestFormDate));
    }

    private void requestList(int areaId, int level, String time) {
        // The loading layout stays up until the callback switches it to empty, success or error.
        statusLayoutManager.showLoadingLayout();
        StatisticalServiceManage.getWellLidStatDetails(getClass().getSimpleName()
                , areaId, level, time
                , new HttpResultSubscriber<HttpResult<List<StatisticalManholeCover>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<StatisticalManholeCover>> listHttpResult) {
                        // On an empty response the adapter keeps whatever rows it already had, and
                        // only the empty layout is shown.
                        if (listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            manholeCoverList = listHttpResult.getData();
                            manholeCoverAdapter.updateAll(manholeCoverList);
                            statusLayoutManager.showSuccessLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure the error layout is shown; its retry button calls data()
                        // again.
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.getMessage());
                    }
                });
    }

    private void requestChartData(int areaId, int level, String time) {
        // The chart is cleared before the request, so stale slices are not shown while the loading
        // text is up.
        chartManager.setCenterText(PieHollowChartManager.chartLoading);
        chartData(null);
        StatisticalServiceManage.getRoadPointWellLidHomePie(getClass().getSimpleName()
                , areaId, level, time
                , new HttpResultSubscriber<HttpResult<StatisticalManholeCoverCharInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<StatisticalManholeCoverCharInfo> statisticalEventHttpResult) {
                        statisticalManholeCoverCharInfo = statisticalEventHttpResult.getData();
                        if (statisticalManholeCoverCharInfo != null) {
                            chartManager.setCenterText(PieHollowChartManager.chartSucceed);
                            chartData(statisticalManholeCoverCharInfo);
                        } else {
                            chartManager.setCenterText(PieHollowChartManager.chartEmpty);
                            chartData(null);
                        }
                        // Only the chart callbacks end the pull-to-refresh header, so the spinner
                        // stops when the chart request finishes, whatever state the list request
                        // is in.
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // The header ends as failed, and the chartError state it leaves behind
                        // lets a chart touch retry the request.
                        refreshLayout.finishRefresh(false);
                        chartManager.setCenterText(PieHollowChartManager.chartError);
                        chartData(null);
                    }
                });
    }

    /**
     * With a null result both lists stay empty and setChartData clears the chart. Otherwise it
     * builds two slices from the scale values and two legend lines from the counts. For example,
     * an audited count of 12 gives the legend line "<reviewed text>:12".
     */
    private void chartData(StatisticalManholeCoverCharInfo result) {
        ArrayList<PieEntry> yVals = new ArrayList<>();
        List<String> labelStr = new ArrayList<>();
        if (result != null) {
            // A slice whose scale is 0 gets a marker string in front of its label. Label matching
            // in onValueSelected uses contains, so a tap on such a slice still finds the reviewed
            // or unreviewed text.
            yVals.add(new PieEntry(result.getAuditedCountScale()
                    , (result.getAuditedCountScale() == 0 ? "不显示" : "") + CommonUtils.getResString(instance, R.string.reviewed)));
            labelStr.add(CommonUtils.getResString(instance, R.string.reviewed) + ":" + result.getAuditedCount());
            yVals.add(new PieEntry(result.getUnreviewedCountScale()
                    , (result.getUnreviewedCountScale() != 0 ? "" : "不显示") + CommonUtils.getResString(instance, R.string.unreviewed)));
            labelStr.add(CommonUtils.getResString(instance, R.string.unreviewed) + ":" + result.getUnreviewedCount());
        }
        chartManager.setChartData(yVals, labelStr, charColors, 2);
    }

    @Override
    public void onTownSelect(TownInfo townInfo) {
        super.onTownSelect(townInfo);
        // Changing the town reloads both the chart and the list for the new area.
        data();
    }

    @Override
    public void onTimeSelect(long time) {
        super.onTimeSelect(time);
        // Changing the time reloads both views for the new date.
        data();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        data();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The current selection is copied into a new TownInfo instead of passing selectTown itself
        // to the next screen.
        TownInfo townInfo = new TownInfo();
        townInfo.setAreaid(selectTown.getAreaid());
        townInfo.setName(selectTown.getName());
        townInfo.setLevel(selectTown.getLevel());
        // The slice is identified by its label text, not by its index or value.
        String labs = (((PieEntry) e).getLabel()).toString();
        // The reviewed check runs first, so any label containing the reviewed text takes this
        // branch. A label matching neither text opens nothing.
        if (labs.contains(CommonUtils.getResString(R.string.reviewed))) {
            // The month passed on is selectDate formatted as yyyy-MM, and each slice passes its
            // own three-element int array.
            SpecialGovernListActivity.startIntent(instance, townInfo
                    , DateTimeUtil.longToString(selectDate, "yyyy-MM")
                    , new int[]{1, 0, 1});
        } else if (labs.contains(CommonUtils.getResString(R.string.unreviewed))) {
            SpecialGovernListActivity.startIntent(instance, townInfo
                    , DateTimeUtil.longToString(selectDate, "yyyy-MM")
                    , new int[]{0, 1, 0});
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onItemClickListner(View view, int position, Object entity) {
        // A row opens the same activity for that row's own area and level, with the same month but
        // a null array instead of a slice's array.
        TownInfo townInfo = new TownInfo();
        StatisticalManholeCover tiem = (StatisticalManholeCover) entity;
        townInfo.setAreaid(tiem.getAreaid());
        townInfo.setName(tiem.getAreaName());
        townInfo.setLevel(tiem.getLevel());
        SpecialGovernListActivity.startIntent(instance, townInfo
                , DateTimeUtil.longToString(selectDate, "yyyy-MM")
                , null);
    }
}
