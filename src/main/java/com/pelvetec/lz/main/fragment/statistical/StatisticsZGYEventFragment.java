/*
 * Shows one month's event statistics as a hollow pie chart with a label list and a three-column
 * grid of per-type counts, and opens a filtered event list when a slice is tapped. Each load goes
 * through data(): it draws loading placeholders, cancels any earlier request, and asks the server
 * for the month in selectDate. One of requestSucceed, requestEmpty or requestError then rewrites
 * the shared dataList and redraws from it through chartManager. Month changes and pull-to-refresh
 * both lead back to data().
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.StatisticalZGYEventDataAdapter;
import com.pelvetec.lz.main.activity.statistical.StatisticalEventApproveActivity;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.StatisticsOneModel;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class StatisticsZGYEventFragment extends BaseStaticalFragment implements View.OnClickListener, OnChartValueSelectedListener, OnRefreshListener {

    /**
     * Formats the current time as a month-only string so initView can parse it back into the start
     * of that month for selectDate; the pattern must match the one passed to DateTimeUtil there.
     */
    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * Tracks the request in flight; data() and onDestroyView cancel it before replacing or
     * dropping it.
     */
    Call call;
    private RecyclerView recyclerView;
    private PercentPieChart pieChart;
    private RecyclerView rvChartLabel;
    private StatisticalZGYEventDataAdapter adapter;
    /**
     * Shared rows: the grid adapter is constructed over this list, setPieChartData reads it, and
     * each request* method clears and refills it before redrawing.
     */
    List<StatisticsOneModel.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Starts true; onPause and onDestroyView set it and initView clears it. While it is true
     * setPieChartData returns without drawing, and the next initView resets the month and rebuilds
     * the grid adapter.
     */
    private boolean destroy = true;
    private String mTitle;
    private SmartRefreshLayout refreshLayout;
    /**
     * Fixed paging values sent with every request; load-more is switched off in initView, so only
     * page one of five rows is asked for.
     */
    private int pageNo = 1;
    private int PAGE_SIZE = 5;

    /**
     * The title is set straight on the new instance's field rather than through an arguments
     * bundle.
     */
    public static StatisticsZGYEventFragment getInstance(String title) {
        StatisticsZGYEventFragment sf = new StatisticsZGYEventFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public int setContentViewId() {
        return R.layout.fr_statistics_one;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        pieChart = (PercentPieChart) findView(R.id.piechart1);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvChartLabel = (RecyclerView) findView(R.id.rv_chart_label);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setPieChart runs first so chartManager exists before any request* method uses it.
        setPieChart();
        initRecyclerView();
        initView();
    }

    @Override
    public void townComplete() {
        super.townComplete();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserInvisible();
    }

    @Override
    public void initView() {
        super.initView();
        setShowArea(false);
        setIsDataMin(true);

        // Only on first creation or after a pause or destroyed view does the month go back to the
        // current one and the adapter get rebuilt over dataList; otherwise the month chosen
        // earlier is kept.
        if (destroy) {
            destroy = false;
            selectDate = DateTimeUtil.stringParserLong(sdfDate.format(new Date()), "yyyy-MM");
            initRecyclerView();
        }

        // Pulling down calls onRefresh; load-more stays off because paging is fixed at page one.
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void data() {
        // Three placeholder rows and center text chartLoading are drawn before the request starts. The grid
        // adapter is not refreshed here.
        requestLoading();
        // Cancelled and cleared before the new call is stored, so call holds at most one request
        // at a time.
        if (call != null) {
            call.cancel();
            call = null;
        }
        call = NetRequest.loadStatisticsOneByDate(pageNo, PAGE_SIZE, selectDate, new CustomInterCallBack<StatisticsOneModel>() {
            @Override
            public void onResp(Call<StatisticsOneModel> call, Response<StatisticsOneModel> response) {
                // The refresh header is closed on every reply, even when the body carries an error
                // code.
                refreshLayout.finishRefresh(true);
                // Code 200 with a non-null data block and a non-empty list is the one path that
                // keeps server rows; a missing data block, a null or empty list, or any other code
                // ends in requestError.
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        List<StatisticsOneModel.DataBean.ListBean> list = response.body().getData().getList();

                        if (list != null && list.size() > 0) {
                            // Cleared first so the three loading placeholders are gone before the
                            // server rows are added.
                            dataList.clear();
                            dataList.addAll(list);
                            // A non-empty list whose children are all empty shows the empty state
                            // (center text chartEmpty). Its rows are still kept.
                            if (response.body().getData().getlistChildEmpty()) {
                                requestEmpty();
                            } else {
                                requestSucceed();
                            }
                        } else {
                            requestError();
                        }
                    } else {
                        requestError();
                    }
                } else {
                    requestError();
                }
            }

            @Override
            public void onFail(Call<StatisticsOneModel> call, Throwable t) {
                // Marks the pull-to-refresh as failed before the error placeholders are drawn.
                refreshLayout.finishRefresh(false);
                requestError();
            }
        });
    }

    /**
     * Sets the success center text, then redraws both the chart and the grid from dataList.
     */
    private void requestSucceed() {
        chartManager.setCenterText(PieHollowChartManager.chartSucceed);
        setPieChartData();
        adapter.updateAll(dataList);
    }

    private void requestEmpty() {
        chartManager.setCenterText(PieHollowChartManager.chartEmpty);
        setPieChartData();
        adapter.updateAll(dataList);
    }

    /**
     * Replaces all rows with three zero-count "---" placeholders and sets the center text
     * chartError, which the chart's touch listener checks to show the reload hint.
     */
    private void requestError() {
        dataList.clear();
        dataList.add(new StatisticsOneModel.DataBean.ListBean("---", 0));
        dataList.add(new StatisticsOneModel.DataBean.ListBean("---", 0));
        dataList.add(new StatisticsOneModel.DataBean.ListBean("---", 0));
        chartManager.setCenterText(PieHollowChartManager.chartError);
        setPieChartData();
        adapter.updateAll(dataList);
    }

    private void requestLoading() {
        dataList.clear();
        dataList.add(new StatisticsOneModel.DataBean.ListBean(CommonUtils.getResString(R.string.load), 0));
        dataList.add(new StatisticsOneModel.DataBean.ListBean(CommonUtils.getResString(R.string.load), 0));
        dataList.add(new StatisticsOneModel.DataBean.ListBean(CommonUtils.getResString(R.string.load), 0));
        chartManager.setCenterText(PieHollowChartManager.chartLoading);
        setPieChartData();
    }

    /**
     * Sets destroy so later chart redraws are skipped, then cancels and drops the pending request.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroy = true;
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Pausing also sets destroy, so setPieChartData stays idle until initView clears it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        destroy = true;
    }

    /**
     * Three-column grid bound to the shared dataList; called from init and again from initView
     * whenever destroy is true.
     */
    private void initRecyclerView() {
        adapter = new StatisticalZGYEventDataAdapter(getActivity(), R.layout.grid_forms_adapter_item, dataList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
    }

    private PieHollowChartManager chartManager;

    /**
     * Passes this fragment as the value-selection listener, so slice taps reach onValueSelected.
     */
    private void setPieChart() {
        chartManager = new PieHollowChartManager(instance, pieChart, rvChartLabel,
                CommonUtils.getResString(R.string.event_processing_summary));
        chartManager.settingChart(this, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch while the chart type is chartError shows a reload hint. Returning false lets the
                // chart still handle the touch.
                if (PieHollowChartManager.chartError == chartManager.getChartType()) {
                    ToastUtil.showError(instance, CommonUtils.getResString(R.string.reload));
                }
                return false;
            }
        });

    }

    private void setPieChartData() {
        // Nothing is drawn while the view is paused or destroyed.
        if (destroy) {
            return;
        }

        ArrayList<PieEntry> vals = new ArrayList<>();
        List<String> labelTexts = new ArrayList<>();
        // Sum of all counts, used as the percentage base; in the loading and error states every
        // count is 0, so the sum is 0, but the loop below never divides because zero counts map
        // straight to 0.
        float totalPercent = 0;
        for (int i = 0; i < dataList.size(); i++) {
            totalPercent += dataList.get(i).getEventCount();
        }
        // Example: counts 1, 2 and 0 give a total of 3; the first slice is (int)(333.3)/10 = 33.3,
        // the second (int)(666.6)/10 = 66.6, and the third is 0 with its label prefixed.
        // Truncation instead of rounding can leave the sum just under 100.
        for (int i = 0; i < dataList.size(); i++) {
            // 百分比保留一位小数；数量为0的项标签加前缀
            vals.add(new PieEntry(dataList.get(i).getEventCount() == 0 ? 0 : (int) (dataList.get(i).getEventCount() / totalPercent * 1000) / 10f,
                    (dataList.get(i).getEventCount() == 0 ? "不显示" : "") + dataList.get(i).getEventName()
            ));
            // The label list shows the name and raw count, for example name:2, independent of the
            // percentage.
            labelTexts.add(dataList.get(i).getEventName() + ":" + dataList.get(i).getEventCount());

        }
        chartManager.setChartData(vals, labelTexts, null, 4);


    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The slice label may carry the zero-count prefix, so it is matched with contains rather
        // than equals.
        String type = ((PieEntry) e).getLabel().toString();
        if (type == null) {
            type = "";
        }
        // The first category name found inside the label, checked in the order curing, road admin,
        // other, insurance, epic, becomes the type; a label matching none keeps its full text.
        if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_curing))) {
            type = CommonUtils.getResString(instance, R.string.statistical_event_type_curing);
        } else if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin))) {
            type = CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin);
        } else if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_other))) {
            type = CommonUtils.getResString(instance, R.string.statistical_event_type_other);
        } else if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_insurance))) {
            type = CommonUtils.getResString(instance, R.string.statistical_event_type_insurance);
        } else if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_epic))) {
            type = CommonUtils.getResString(instance, R.string.statistical_event_type_epic);
        }

        // Opening the list needs a selected town, a non-zero month and a non-empty type; otherwise
        // an error toast is shown and nothing starts.
        if (selectTown == null || selectDate == 0 || type == null || type.isEmpty()) {
            ToastUtil.showError(instance, CommonUtils.getResString(instance, R.string.error_no_startintent_eventlist));
        } else {
            List<FilterTypeInfo> beforeTypeInfos = new ArrayList<>();
            List<FilterTypeInfo> typeInfos = new ArrayList<>();
            List<String> eventTypes = new ArrayList<>();

            // Maps the type to its single server event code; a label that matched no category
            // leaves eventTypes empty.
            if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_curing))) {
                eventTypes.add("event_facilities");
            } else if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin))) {
                eventTypes.add("event_property");
            } else if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_other))) {
                eventTypes.add("event_others");
            } else if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_insurance))) {
                eventTypes.add("event_insurance");
            } else if (type.contains(CommonUtils.getResString(instance, R.string.statistical_event_type_epic))) {
                eventTypes.add("event_epi");
            }

            // The preselected filter is the tapped category paired with its code.
            beforeTypeInfos.add(new FilterTypeInfo(type, null, eventTypes));


            List<String> facilities = new ArrayList<>();//设施事件
            List<String> Property = new ArrayList<>();//路产事件
            List<String> others = new ArrayList<>();//其它事件
            List<String> compface = new ArrayList<>();//保险事件
            List<String> indemnity = new ArrayList<>();//防疫事件
            facilities.add("event_facilities");
            Property.add("event_property");
            compface.add("event_insurance");
            others.add("event_others");
            indemnity.add("event_epi");
            // All five categories offered as filter choices, in an order that differs from the
            // matching order above.
            typeInfos.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_curing), null, facilities));
            typeInfos.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_road_admin), null, Property));
            typeInfos.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_insurance), null, compface));
            typeInfos.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_other), null, others));
            typeInfos.add(new FilterTypeInfo(CommonUtils.getResString(instance, R.string.statistical_event_type_epic), null, indemnity));


            // Handle-state filters are added only when the type text contains the unsolved or
            // solved string; both can be added.
            List<FilterTypeInfo> beforeHandles = new ArrayList<>();
            if (type.contains(CommonUtils.getResString(instance, R.string.event_no_unsolved))) {
                beforeHandles.add(new FilterTypeInfo(FilterTypeInfo.handleUnsolved()));
            }
            if (type.contains(CommonUtils.getResString(instance, R.string.event_no_solved))) {
                beforeHandles.add(new FilterTypeInfo(FilterTypeInfo.handleSolved()));
            }

            // Hands over the preselected type filter, the full type list, town, month and any
            // handle filters.
            StatisticalEventApproveActivity.startIntent(getActivity(), beforeTypeInfos, typeInfos, selectTown, selectDate, beforeHandles);
        }

    }

    /**
     * Clearing a selection does nothing.
     */
    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onTimeSelect(long date) {
        // The base handler runs first, then the chart and grid reload.
        super.onTimeSelect(date);
        data();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the current month; the refresh header is closed in the request callbacks.
        data();
    }
}
