/*
 * Shows a paged list of fund income and expenditure records with income and expense totals,
 * filtered by area, keyword, date range and fund type. Startup runs in a fixed order: intent
 * extras fill the filter fields, the views and list are set up, the area picker is initialised,
 * and the fund type list is fetched. Each full reload goes through data(), which resets paging and
 * sends both the record page request and the statistics request with the same filter fields.
 * Search, filter, area selection, status-layout clicks and a result from the add screen all funnel
 * into data(), while pull-to-refresh and load-more call request() directly.
 */
package com.pelvetec.lz.main.activity.curingMonyManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.curingMoney.CuringMoneyListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.curingMoney.CuringMoneyBean;
import com.pelvetec.lz.model.curingMoney.CuringMoneyTypeBean;
import com.pelvetec.lz.model.curingMoney.MoneyStatistics;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateCuringMoneyView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 养护资金管理
 */
public class CuringMoneyManagerActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner, RoadSearchView.EditTextChangeListener, FiltrateCuringMoneyView.OnDateLintener {


    /**
     * 是否是管理人
     */
    private boolean isManager;

    private boolean isRequestType;

    private Long startTime;
    private Long endTime;
    private Integer type;


    /**
     * Opens the screen with only the manager flag, so no area, time or type filter is preset and
     * the area picker falls back to the cached default area.
     */
    public static void startIntent(Context context, boolean isManager) {
        Intent intent = new Intent(context, CuringMoneyManagerActivity.class);
        intent.putExtra("isManager", isManager);
        context.startActivity(intent);
    }

    /**
     * 查询跳转
     *
     * @param context
     * @param isManager       是否是管理人
     * @param type            类型
     * @param transferTownInfo  区域
     * @param time            时间
     */
    public static void startIntent(Context context, boolean isManager, Integer type, TownInfo transferTownInfo, String time) {
        // The time extra must be a "yyyy-MM" month string, which getIntentData turns into that
        // month's start and end; a null type comes back as the -1 default there and is cleared to
        // no type filter.
        Intent intent = new Intent(context, CuringMoneyManagerActivity.class);
        intent.putExtra("isManager", isManager);
        intent.putExtra("type", type);
        intent.putExtra("time", time);
        intent.putExtra("transferTownInfo", transferTownInfo);
        context.startActivity(intent);
    }

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private RoadSearchView roadSearchView;
    private FiltrateCuringMoneyView filtrateView;

    private TextView tvRevenue; //收入

    private TextView tvExpenses; //支出


    private TextView tvAddEnter; //添加收入

    private TextView tvAddOut; //添加支出

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_curing_money_manager;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);

        tvRevenue = findView(R.id.tv_revenue);

        tvExpenses = findView(R.id.tv_expenses);

        tvAddEnter = findView(R.id.tv_add_enter);
        tvAddOut = findView(R.id.tv_add_out);
    }

    private TownInfo transferTownInfo; //跳转时候的区域定位，不用与localtion区域定位

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: initRecycle creates the adapter and statusLayoutManager and
        // initProvinceArea creates townPopUtil, and data() uses all of them once getTypeList
        // succeeds.
        getIntentData();
        initView();
        initRecycle();
        initProvinceArea();
        getTypeList();

    }

    private void getIntentData() {
        isManager = getIntent().getBooleanExtra("isManager", false);
        transferTownInfo = (TownInfo) getIntent().getSerializableExtra("transferTownInfo");
        String time = getIntent().getStringExtra("time");
        if (!TextUtils.isEmpty(time)) {
            // A month string such as "2023-05" becomes the first and last day of that month, so
            // the list opens filtered to a single month.
            startTime = DateTimeUtil.getMouthStartTime(time);
            endTime = DateTimeUtil.getMouthEndDay(DateTimeUtil.stringParserLong(time, "yyyy-MM"));
        }
        // -1 is the default when no type extra was sent, and is turned into null so the type key
        // is sent empty and the filter view shows no type.
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            type = null;
        }

    }

    private void initView() {
        // Managers get the management title and non-managers the capital-flow title.
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance,
                isManager ? R.string.function_curing_mony_manager_manager : R.string.function_curing_mony_capital_flow));
        if (transferTownInfo != null) {
            tvArea.setText(transferTownInfo.getName());
        }


        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(instance, R.string.please_search_income_and_expenditure_type));

        filtrateView.setOnDateLintener(this);
        // Preloads the filter panel with the dates and type from the intent, formatted as
        // "yyyy-MM-dd", so the panel and the requests start from the same values.
        filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), type);

        // Managers can add income or expenditure but cannot pick an area; everyone else gets the
        // area picker and no add buttons.
        tvAddEnter.setVisibility(isManager ? View.VISIBLE : View.GONE);
        tvAddOut.setVisibility(isManager ? View.VISIBLE : View.GONE);
        tvArea.setVisibility(isManager ? View.GONE : View.VISIBLE);
        tvAddEnter.setOnClickListener(new NoDoubleClickLisetener(this));
        tvAddOut.setOnClickListener(new NoDoubleClickLisetener(this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private List<CuringMoneyBean> moneyList = new ArrayList<>();

    private List<CuringMoneyTypeBean> typeList = new ArrayList<>();

    private CuringMoneyListAdapter adapter;

    private int pageNo = 1;

    private int pageSize = 10;

    // 区域选择
    private AreaSelectPopUtil townPopUtil;


    /**
     * Receives the result of initProvinceArea; once the area is resolved its spliced name is
     * shown, and that text is what getTypeList checks before its first data() call.
     */
    AreaSelectPopUtil.InitListener areaInitListener = new AreaSelectPopUtil.InitListener() {
        @Override
        public void onAreaInitComplete(TownInfo transferTownInfo) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            if (isRequestType) {
                data();
            }
        }

        @Override
        public void onLoading() {
            // The area picker may load data before it can show, so a loading dialog covers that
            // wait and is dismissed just before the picker appears.
            showLoadingDialog();
        }

        @Override
        public void onShowBefore() {
            dismissDialog();
        }
    };


    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) { // 区域选择完回调
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Limits the picker to its default maximum tab level and the default first clickable tab.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        if (transferTownInfo != null) {
            // An area passed in by the caller takes priority; otherwise the picker starts from the
            // area id and level held in DemoCache.
            townPopUtil.initProvinceArea(transferTownInfo.getAreaid(),
                    transferTownInfo.getLevel(), areaInitListener);
        } else {
            townPopUtil.initProvinceArea(DemoCache.getAreaid(),
                    DemoCache.getLevel(), areaInitListener);
        }

    }

    private void initRecycle() {
        adapter = new CuringMoneyListAdapter(instance, R.layout.road_recycle_item_mony_out_and_enter, moneyList);
        rvList.setAdapter(adapter);
        // Adds a 12px divider in the light background colour between record items.
        rvList.addItemDecoration(new LinearLayoutDivider(instance, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_12),
                ContextCompat.getColor(instance, R.color.bg_fff2f6f8), 0, 0));
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh restarts at page 1 and reloads both list and totals, but unlike
                // data() it keeps the current list and totals visible instead of showing the
                // loading layout and "--".
                pageNo = 1;
                request();
                requestStatistics();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current pageNo, which the previous successful request()
                // already advanced to the next page.
                request();
            }
        });

        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).
                setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Tapping the empty, error or custom status view retries with a full
                        // reload.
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


    private void data() {
        // Resets to page 1 and shows the loading layout, then sends the list request and the
        // statistics request together; the totals show "--" until the statistics answer arrives.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
        updateStatistics(true, false);
        requestStatistics();
    }

    /**
     * 查询类型列表
     */
    private void getTypeList() {
        // The type list is fetched before any record data because request() uses typeList to give
        // each record its type name.
        showLoadingDialog(CommonUtils.getResString(R.string.loading));
        StatisticalServiceManage.getFundTypeList(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<List<CuringMoneyTypeBean>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<CuringMoneyTypeBean>> result) {
                        dismissDialog();
                        typeList = result.getData();
                        // Records load only when the area label already has text, which happens
                        // when area init finished first or an area was passed in by intent.
                        if (!TextUtils.isEmpty(tvArea.getText().toString())) {
                            data();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // On failure no data() call is made from here, so the list stays unloaded
                        // until another trigger such as search, filter or area selection.
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_type_error)
                                + throwable.getMessage());
                    }
                });

    }

    private MoneyStatistics moneyStatistics;


    /**
     * Three display states: isLoading shows "--", otherwise success shows the interval values from
     * moneyStatistics and failure shows the load-error text; isSuccess is only read when isLoading
     * is false.
     */
    private void updateStatistics(boolean isLoading, boolean isSuccess) {
        tvRevenue.setText(isLoading ? "--" :
                (isSuccess ? moneyStatistics.getIncomeFundsInterval() :
                        CommonUtils.getResString(R.string.loading_error)));
        tvExpenses.setText(isLoading ? "--" :
                (isSuccess ? moneyStatistics.getExpenditureFundsInterval() :
                        CommonUtils.getResString(R.string.loading_error)));
    }

    /**
     * 请求统计值
     */
    private void requestStatistics() {
        Map<String, Object> body = new HashMap<>();
        // Dates are widened to whole days, so a start of 2023-05-01 is sent as "2023-05-01
        // 00:00:00" and an end of 2023-05-31 as "2023-05-31 23:59:59"; a null date is sent as
        // null.
        body.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        body.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        // onlySelf mirrors isManager.
        body.put("onlySelf", isManager);
        // The keyword comes from the adapter, where the search callbacks store it.
        body.put("keyWord", adapter.getSearchValue());
        // Area id and level come from the area picker's current selection, so townPopUtil must be
        // initialised before this runs.
        body.put("areaid", townPopUtil.getSelectArea().getAreaid());
        body.put("level", townPopUtil.getSelectArea().getLevel());
        body.put("type", type == null ? (Object) null : type);
        StatisticalServiceManage.getFundStatistics(getClass().getSimpleName(), body,
                new HttpResultSubscriber<HttpResult<MoneyStatistics>>() {
                    @Override
                    public void onSucceed(HttpResult<MoneyStatistics> result) {
                        moneyStatistics = result.getData();
                        updateStatistics(false, true);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        ToastUtil.showError(instance,
                                CommonUtils.getResString(R.string.get_statistics_data_error) + throwable.getMessage());
                        updateStatistics(false, false);
                    }
                });
    }

    private void request() {
        Map<String, Object> body = new HashMap<>();
        // The page number is captured at send time so the success handler advances from the page
        // this request asked for, not from whatever pageNo is when the answer arrives.
        final int requestPageNo = pageNo;
        body.put("pageNo", pageNo);
        body.put("pageSize", pageSize);
        body.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        body.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        body.put("keyWord", adapter.getSearchValue());
        body.put("areaid", townPopUtil.getSelectArea().getAreaid());
        body.put("level", townPopUtil.getSelectArea().getLevel());
        body.put("type", type == null ? (Object) null : type);

        StatisticalServiceManage.getFundRecordOrUserPage(getClass().getSimpleName(),
                isManager,//是否管理人员
                body,
                new HttpResultSubscriber<HttpPageResult<CuringMoneyBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<CuringMoneyBean> result) {
                        // Advances paging even when the page is empty; e.g. page 2 succeeding sets
                        // pageNo to 3 for the next load-more.
                        pageNo = requestPageNo + 1;
                        if (result.getList() == null || result.getList().isEmpty()) {//数据为空
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            //当前处于不是加载刷新状态，则显示空布局
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                moneyList.clear();
                                adapter.updateAll(moneyList);
                                statusLayoutManager.showEmptyLayout();//当前处于不是加载刷新状态，则显示空布局
                            }
                        } else {
                            // 将养护资金类型id换成String
                            result.getData().setList(
                                    CuringMoneyBean.listAddTypeName(result.getList(),
                                            typeList));
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {//若当前处于下拉刷新状态
                                refreshLayout.finishRefresh(true);
                            }
                            // Only a load-more appends; a refresh or a fresh data() call replaces
                            // the list with this first page.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                moneyList.clear();
                            }
                            moneyList.addAll(result.getList());
                            adapter.updateAll(moneyList);
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Paging ends once the loaded row count reaches the server total; e.g.
                        // with total 23 and pageSize 10, after the third page moneyList holds 23
                        // rows, so load-more is finished with no more data.
                        if (moneyList.size() >= result.getTotal()) {
                            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                            refreshLayout.finishLoadMore(0, true, true);
                            refreshLayout.setNoMoreData(true);
                        } else {
                            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                            refreshLayout.finishLoadMore(0, true, false);
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // A failed pull-to-refresh keeps the old rows and shows the error layout
                        // only when there is nothing to show; a failed load-more just ends the
                        // load-more; any other failure, such as after data(), replaces the view
                        // with the error layout.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {//若当前处于下拉刷新状态
                            refreshLayout.finishRefresh(false);
                            if (moneyList.isEmpty()) {
                                statusLayoutManager.showErrorLayout();
                            }
                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            statusLayoutManager.showErrorLayout();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The boolean passed to the add screen selects expenditure when true and income when
            // false.
            case R.id.tv_add_enter: // 收入
                CuringMoneyAddActivity.start(instance, false);
                break;
            case R.id.tv_add_out: // 支出
                CuringMoneyAddActivity.start(instance, true);
                break;
            case R.id.tv_area: // 区域
                // The area picker reports a new choice through recordAreaSelectListner, which
                // reloads the data.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }


    @Override
    public void onItemClickListner(View view, int position, Object subject) {
        // Opens the detail screen with the clicked record, which the adapter passes as the item
        // subject.
        CuringMoneyInfoActivity.start(instance, (CuringMoneyBean) subject);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads everything from page 1.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String searche) {
        // Each text change stores the new keyword on the adapter, where request() and
        // requestStatistics() read it, and triggers a full reload.
        adapter.setSearchValue(searche);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer typeId) {
        // The filter indicator on the search view is lit if any of start date, end date or type is
        // set.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && typeId == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
        type = typeId;
        // Filter dates arrive as "yyyy-MM-dd" strings; a parse result of 0 is treated below as no
        // date, so that bound is sent as null.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        // The panel closes before the reload so the list's loading state is visible.
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching request and result code from the add screen trigger a reload, so the new
        // record appears and the totals update.
        if (CuringMoneyAddActivity.requestCode == requestCode &&
                CuringMoneyAddActivity.resultCode == resultCode) {
            data();
        }
    }
}
