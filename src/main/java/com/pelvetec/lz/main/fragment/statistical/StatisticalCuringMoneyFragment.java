/*
 * Shows one month's fund figures for the selected area as a hollow pie chart of income against
 * expenditure, with a list of per-child-area figures below it. data() sends the chart request and
 * the list request side by side; it is called on pull-to-refresh, on town or month selection, and
 * on any retry click in the status layout. The chart request moves the chart's center state
 * through loading to succeed, empty or error, and it alone ends the pull-to-refresh. Tapping a
 * slice or a list row opens CuringMoneyManagerActivity for that area and the selected month.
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
import com.pelvetec.lz.adapter.statistical.curingMoney.StatisticalAreaCuringMoneyListAdapter;
import com.pelvetec.lz.main.activity.curingMonyManager.CuringMoneyManagerActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.curingMoney.MoneyStatisticalAreaInfo;
import com.pelvetec.lz.model.curingMoney.MoneyStatistics;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * The fragment is its own pull-to-refresh listener, pie-slice selection listener and list-row
 * click listener, so each of those events arrives at a method below.
 */
public class StatisticalCuringMoneyFragment extends BaseStaticalFragment implements OnRefreshListener, OnChartValueSelectedListener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private PercentPieChart chart;
    private RecyclerView rvChartLabel;


    private SmartRefreshLayout refreshLayout;

    /**
     * Two colors in the same order as the two entries chartData builds: income first, expenditure
     * second.
     */
    private Integer[] charColors = new Integer[]{
            CommonUtils.getResColor(R.color.color_E54857),
            CommonUtils.getResColor(R.color.color_43C852),

    };

    private PieHollowChartManager chartManager;
    /**
     * Set only on a successful chart response, and may be null there; a failed request leaves the
     * previous value in place.
     */
    private MoneyStatistics moneyStatistics;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private StatisticalAreaCuringMoneyListAdapter manholeCoverAdapter;

    /**
     * Null until the first non-empty list response; each later non-empty response replaces it as a
     * whole.
     */
    private List<MoneyStatisticalAreaInfo> curingMoneyList;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_curing_money;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        chart = (PercentPieChart) findView(R.id.chart);
        rvChartLabel = (RecyclerView) findView(R.id.rv_chart_label);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRecycle runs before initView, so the adapter and statusLayoutManager exist before
        // any refresh or retry click can reach requestList.
        initRecycle();
        initView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

    }

    @Override
    public void initView() {
        setHideDay(true);
        // Area clicks are turned off for these two DemoCache roles.
        if (DemoCache.isXiangLuZhang() || DemoCache.isZongLuZhang()) {

            setAreaClickEnable(false);
        }
        setIsDataMin(true);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Load-more is off because both requests fetch the whole month at once, not in pages.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        initChart();
        super.initView();


    }


    private void initRecycle() {
        manholeCoverAdapter = new StatisticalAreaCuringMoneyListAdapter(instance, R.layout.road_recycle_item_statistical_area_curing_money_info, curingMoneyList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(manholeCoverAdapter);
        manholeCoverAdapter.setOnItemClickListner(this);
        // Every status-layout child click (empty, error or custom) retries through data(), so both
        // the chart and the list reload.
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
                })
                .build();

    }

    @Override
    public void townComplete() {
        super.townComplete();

    }

    private void initChart() {
        chartManager = new PieHollowChartManager(instance, chart, rvChartLabel, CommonUtils.getResString(R.string.fund_management_statistics));
        // The fragment is passed as the slice-selection listener, and a touch listener is attached
        // for error retries.
        chartManager.settingChart(this, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //图表处于chartError类型时点击重新请求
                if (PieHollowChartManager.chartError == chartManager.getChartType()) {
                    requestChartData();

                }

                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void data() {
        // The two requests are independent: neither waits for the other, and their callbacks may
        // arrive in either order.
        requestChartData();
        requestList();
    }

    private void requestList() {
        statusLayoutManager.showLoadingLayout();
        // The month range starts at day 01, 00:00:00 of selectDate's "yyyy-MM". The end comes from
        // DateTimeUtil.getMouthEndDay in the full timestamp format, giving the same range
        // requestChartData sends.
        String startTime = DateTimeUtil.longToString(selectDate, "yyyy-MM") + "-01 00:00:00";

        String endTime = DateTimeUtil.getMouthEndDay(selectDate, "yyyy-MM-dd HH:mm:ss");

        StatisticalServiceManage.getFundStatisticsOfChild(getClass().getSimpleName(), selectTown.getAreaid(), selectTown.getLevel(), startTime, endTime, new HttpResultSubscriber<HttpResult<List<MoneyStatisticalAreaInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<MoneyStatisticalAreaInfo>> listHttpResult) {
                // A null or empty list only switches to the empty layout and returns; the adapter
                // is not updated.
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()){
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                curingMoneyList = listHttpResult.getData();
                manholeCoverAdapter.updateAll(curingMoneyList);
                statusLayoutManager.showSuccessLayout();
            }


            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.getMessage());

            }
        });


    }

    /**
     * 请求图表数据
     */
    private void requestChartData() {
        //标记居中显示的状态
        chartManager.setCenterText(PieHollowChartManager.chartLoading);
        //清空图表数据
        chartData(null);

        //参数赋值
        Map<String, Object> map = new HashMap<>();
        // Same month range as requestList. The map also sends the area's id and level, with
        // onlySelf set to false.
        String startTime = DateTimeUtil.longToString(selectDate, "yyyy-MM") + "-01 00:00:00";
        String endTime = DateTimeUtil.getMouthEndDay(selectDate, "yyyy-MM-dd HH:mm:ss");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("areaid", selectTown.getAreaid());
        map.put("level", selectTown.getLevel());
        map.put("onlySelf", false);
        StatisticalServiceManage.getFundStatistics(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<MoneyStatistics>>() {
            @Override
            public void onSucceed(HttpResult<MoneyStatistics> httpResult) {

                moneyStatistics = httpResult.getData();

                // No data, or both totals exactly zero, counts as empty: center state chartEmpty and a
                // cleared chart.
                if (moneyStatistics == null || (moneyStatistics.getExpenditureFunds() == 0.f && moneyStatistics.getIncomeFunds() == 0.f)) {
                    chartManager.setCenterText(PieHollowChartManager.chartEmpty);
                    chartData(null);
                } else {

                    chartManager.setCenterText(PieHollowChartManager.chartSucceed);
                    chartData(moneyStatistics);
                }

                // Pull-to-refresh is finished only here and in error(), so the refresh header
                // follows the chart request, not the list request.
                refreshLayout.finishRefresh(true);

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);

                refreshLayout.finishRefresh(false);
                // After an error, the initChart touch listener sees chartError and sends the chart
                // request again on the next touch.
                chartManager.setCenterText(PieHollowChartManager.chartError);
                chartData(null);
            }
        });

    }

    /**
     * 赋值图表数据
     *
     * @param charInfo 图表原始数据
     */
    private void chartData(MoneyStatistics charInfo) {
        // Builds either no entries or exactly two. Passing null gives empty lists, which is how
        // the loading, empty and error states clear the chart.
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<String> labelTexts = new ArrayList<>();
        if (charInfo != null) {
            // The slice value is the scale, and a slice whose scale is 0 has "不显示" prepended to
            // its label. The legend text pairs the income string with the raw getIncomeFunds value
            // after a colon.
            entries.add(new PieEntry(charInfo.getIncomeFundsScale(), (charInfo.getIncomeFundsScale() != 0 ? "" : "不显示") + CommonUtils.getResString(instance, R.string.income)));
            labelTexts.add(CommonUtils.getResString(instance, R.string.income) + ":" + charInfo.getIncomeFunds());
            entries.add(new PieEntry(charInfo.getExpenditureFundsScale(), (charInfo.getExpenditureFundsScale() != 0 ? "" : "不显示") + CommonUtils.getResString(instance, R.string.expenditure)));
            labelTexts.add(CommonUtils.getResString(instance, R.string.expenditure) + ":" + charInfo.getExpenditureFunds());

        }
        chartManager.setChartData(entries, labelTexts, charColors, 2);
    }


    @Override
    public void onTownSelect(TownInfo selectTown) {
        super.onTownSelect(selectTown);
        // Changing the area reloads both the chart and the list.
        data();
    }

    @Override
    public void onTimeSelect(long date) {
        super.onTimeSelect(date);
        // Changing the month reloads both the chart and the list for the new range.
        data();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        data();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Copies the id, name and level of the selected area into a new TownInfo to hand to the
        // activity.
        TownInfo townInfo = new TownInfo();
        townInfo.setAreaid(selectTown.getAreaid());
        townInfo.setName(selectTown.getName());
        townInfo.setLevel(selectTown.getLevel());
        // The label is matched with contains, not equals, because a zero-scale slice carries a
        // prefix before the income or expenditure text. Income is checked first and passes 1;
        // expenditure passes 2; a label that matches neither opens nothing.
        String eventType = ((PieEntry) e).getLabel().toString();

        //收入
        if (eventType.contains(CommonUtils.getResString(R.string.income)))
            CuringMoneyManagerActivity.startIntent(instance, false, 1, townInfo, DateTimeUtil.longToString(selectDate, "yyyy-MM"));
            //支出
        else if (eventType.contains(CommonUtils.getResString(R.string.expenditure)))
            CuringMoneyManagerActivity.startIntent(instance, false, 2, townInfo, DateTimeUtil.longToString(selectDate, "yyyy-MM"));

    }


    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        TownInfo townInfo = new TownInfo();
        // A row opens the activity for that row's own area, with a null type and the selected
        // month.
        MoneyStatisticalAreaInfo info = (MoneyStatisticalAreaInfo) t;
        townInfo.setAreaid(info.getAreaid());
        townInfo.setName(info.getAreaName());
        townInfo.setLevel(info.getLevel());
        CuringMoneyManagerActivity.startIntent(instance, false, null, townInfo, DateTimeUtil.longToString(selectDate, "yyyy-MM"));
    }
}
