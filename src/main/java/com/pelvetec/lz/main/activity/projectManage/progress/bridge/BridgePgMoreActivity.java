/*
 * Shows a paged, searchable list of progress records for one bridge, passed in by start, filtered
 * by a year and an optional month, and can export the same query as a file. init reads the intent
 * extras, builds the views and adapters, then requests both the month availability and the first
 * page. Search text, the year filter, a month tap, a status-layout retry and a 201/202 activity
 * result all go through data(), which resets to page 1. request builds its query from the shared
 * fields pageNo, year, info, the keyword kept on the adapter and the month adapter's selection,
 * then replaces or appends rows depending on the refresh layout's state.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.projectManage.progress.BridgePgAdapter;
import com.pelvetec.lz.adapter.projectManage.progress.BridgePgMonthAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceImp;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateYearView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 桥梁项目进度列表
 */
public class BridgePgMoreActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltrateYearView.OnDateLintener, BridgePgAdapter.OnClickListener, OnNoDoubleClickLisetener, BaseSwipeRecycleViewAdapter.OnItemClickListner {

    /**
     * Request code used by start for startActivityForResult.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RecyclerView rvMonth;
    private RoadSearchView roadSearchView;
    private FiltrateYearView filtrateView;
    private TagFlowLayout flowlayout;
    private List<BridgePgInfo> dataList = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();
    private BridgePgAdapter adapter;
    private BridgePgMonthAdapter monthAdapter;
    /**
     * Next page to fetch: reset to 1 by data() and pull-to-refresh, and advanced only when a page
     * request succeeds.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private StatusLayoutManager statusLayoutManager;
    /**
     * After getIntentData, and after onFiltrate, this is never null; both fall back to the current
     * year.
     */
    private Integer year;
    private TagAdapter<String> tagAdapter;
    private BridgePgInfo info;

    /**
     * When sYear is null the extra is left out, so getIntentData reads the -1 default and uses the
     * current year instead.
     */
    public static void start(Activity activity,BridgePgInfo info, Integer sYear) {
        Intent intent = new Intent(activity, BridgePgMoreActivity.class);
        intent.putExtra("info",info);
        if (sYear != null) {
            intent.putExtra("year", sYear);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_bridge_plan_more;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        rvMonth = findView(R.id.rv_month);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getIntentData();
        initView();
        initRecycle();
        initTag();
        requestMonth();
        data();
    }

    /**
     * 获取从上一个界面传递过来的数据
     */
    private void getIntentData() {
        info= getIntent().getParcelableExtra("info");
        // Any negative value means no year was passed; the fallback parses the current four-digit
        // year from the "yyyy" pattern.
        year = getIntent().getIntExtra("year", -1);
        if (year < 0) {
            year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        }
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "查看更多");
        roadSearchView.setHintText("");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);

    }

    /**
     * 初始化筛选标签
     */
    private void initTag() {
        // tagList must hold the year before the TagAdapter below is built, because the adapter is
        // given this same list instance.
        addTags(year);
        filtrateView.setFiltrate(year);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // The adapter keeps a reference to tagList, so addTags can refill it in place and
        // onFiltrate only has to call notifyDataChanged.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                tv.setText(s);

                return tv;
            }

        };
        flowlayout.setAdapter(tagAdapter);

    }

    /**
     * 往筛选标签列表添加标签
     */
    private void addTags(Integer sYear) {
        // Clearing first keeps at most one tag, the current year.
        tagList.clear();
        if (sYear != null) {
            tagList.add(sYear.toString());
        }
    }

    /**
     * 根据筛选条件显示筛选图标
     */
    private void isFiltrate() {
        // The filter icon is highlighted whenever a year is set.
        if (year == null ) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        // Index 0 to 11 is month number minus one; getRequestMap and requestMonth strip the "月"
        // suffix and zero-pad the number to two digits.
        months.add("1月");
        months.add("2月");
        months.add("3月");
        months.add("4月");
        months.add("5月");
        months.add("6月");
        months.add("7月");
        months.add("8月");
        months.add("9月");
        months.add("10月");
        months.add("11月");
        months.add("12月");
        monthAdapter = new BridgePgMonthAdapter(instance, R.layout.road_recycle_item_pm_bridge_pg_more_month, months);
        rvMonth.setAdapter(monthAdapter);
        monthAdapter.setOnItemClickListner(this);
        adapter = new BridgePgAdapter(instance, R.layout.road_recycle_item_pm_bridge_pg, dataList, true);
        adapter.setHistory(true);
        // info comes from the intent and must be non-null here, in getRequestMap and in
        // requestMonth.
        adapter.setHistoryIsEdit(info.isEdit());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        // If the month adapter already has a selected index, the month strip scrolls so that month
        // is visible.
        if (monthAdapter.getSelectMonth() != null) {
            rvMonth.smoothScrollToPosition(monthAdapter.getSelectMonth());
        }
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("BridgePg", "刷新");
                // A pull-to-refresh restarts paging at 1 and also refreshes which months have
                // records.
                pageNo = 1;
                request();
                requestMonth();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses the pageNo that the last successful response advanced.
                request();
            }
        });
        // Tapping the empty, error or custom status view reloads page 1 and the month data.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                data();
                requestMonth();
            }

            @Override
            public void onErrorChildClick(View view) {
                data();
                requestMonth();
            }

            @Override
            public void onCustomerChildClick(View view) {
                data();
                requestMonth();
            }
        }).build();
    }

    /**
     * Common entry for every filter change: it resets paging, shows the loading layout and fetches
     * the first page.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        // Export reuses the list query, including the current pageNo and pageSize, and overwrites
        // the oupExcel value 2 that getRequestMap sets with 1.
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.getOutBridgePgExcel(map, true);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the current search keyword and year.
        return ProjectManageUtil.exportPgFileName("桥梁项目进度管理查看更多", null, null, adapter.getKeyWord(), year);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The requested page is captured so that success sets pageNo from the page actually
        // fetched; e.g. fetching page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPgBridgePage(getClass().getSimpleName(), map, true, new HttpResultSubscriber<HttpPageResult<BridgePgInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgePgInfo> httpPageResult) {
                pageNo = requestPageNo + 1;
                // An empty page during load-more leaves the shown rows as they are; otherwise the
                // list is cleared and the empty layout shown.
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A refresh or a first load replaces the rows; only a load-more appends to
                    // them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Paging stops once the rows reach the server total; e.g. total 23 with page size
                // 10 stops after the third page, when the size reaches 23. An empty first page
                // with total 0 also stops it.
                if (dataList.size() >= httpPageResult.getTotal()) {
                    Log.d("BridgePg", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("BridgePg", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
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

    /**
     * 获取请求的查询参数
     */
    private void getRequestMap(Map<String, Object> map) {
        // pageNo is read when the map is built, so data() must reset it before calling request.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("keyWord", adapter.getKeyWord());
        map.put("bridgeCode",info.getBridgeCode());
        map.put("year", year);
        map.put("type", ProjectManageChildActivity.isCountry);
        String month = null;
        // With no month selected, "month" is sent as null; e.g. selected index 2 gives "3月", then
        // "3", then "03".
        if (monthAdapter.getSelectMonth() != null) {
            month = months.get(monthAdapter.getSelectMonth()).replace("月", "");
            if (month.length() < 2) {
                month = "0" + month;
            }
        }
        map.put("month", month);
        // Value 2 is used for the paged list query; setRequeseExportOb replaces it with 1.
        map.put("oupExcel", 2);
    }


    /**
     * Asks the server which months of the current year have records for this bridge's id, and
     * tells the month adapter the latest one.
     */
    private void requestMonth() {
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("maintainId", info.getId());
        map.put("type", ProjectManageChildActivity.isCountry);
        ProjectManageServiceManage.getProcessRecord(getClass().getSimpleName(), map, 4, new HttpResultSubscriber<HttpResult<Map<String, String>>>() {
            @Override
            public void onSucceed(HttpResult<Map<String, String>> result) {
                Map<String, String> map = result.getData();
                // An empty map sets maxMonth to -1 and redraws the month strip.
                if (map.isEmpty()) {
                    monthAdapter.setMaxMonth(-1);
                    monthAdapter.updateAll(months);
                } else {
                    String month;
                    // The scan runs from December back to January, and the first two-digit key
                    // with a non-null value sets maxMonth; e.g. keys "03" and "07" give index 6.
                    // If no key matches, maxMonth is left unchanged.
                    for (int i = 11; i >= 0; i--) {
                        month = months.get(i).replace("月", "");
                        if (month.length() < 2) {
                            month = "0" + month;
                        }
                        if (map.get(month) != null) {
                            monthAdapter.setMaxMonth(i);
                            monthAdapter.updateAll(months);
                            break;
                        }
                    }

                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // On failure only a toast is shown, and the month strip keeps its previous state.
                ToastUtil.showError(instance, "月份进度获取失败" + throwable.message);
            }
        });
    }

    @Override
    public void editTextEmpty() {
        // The keyword is stored on the list adapter, where getRequestMap and setExportFileName
        // read it back.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View v, Integer year) {
        // A null year from the filter panel falls back to the current year, then the tag, panel,
        // list and month data are all refreshed.
        this.year = year;
        if (year == null)
            this.year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        isFiltrate();
        addTags(this.year);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
        requestMonth();
    }

    @Override
    public void onDismiss(View v) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 201/202 request and result pair reloads page 1; any other result is ignored
        // here.
        if (requestCode == 201 && resultCode == 202) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, BridgePgInfo bean) {
        BridgePgInfoActivity.start(instance, bean,true);
    }

    @Override
    public void onEdit(View view, int position, BridgePgInfo bean) {
        // The edit screen receives the row with its status overwritten by the parent info's
        // status.
        bean.setStatus(info.getStatus());
        BridgePgEditActivity.start(instance, bean,true);
    }

    @Override
    public void onItemClickListner(View view, int position, Object item) {
        // A month tap stores the selected index, which getRequestMap turns into the "month"
        // parameter for the reload.
        monthAdapter.setSelectMonth(position);
        data();
    }
}
