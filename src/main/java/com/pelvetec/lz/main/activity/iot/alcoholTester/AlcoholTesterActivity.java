/*
 * Shows a paged, pull-to-refresh list of alcohol tester records, filtered by administrative area,
 * an admin-user-name search and an optional date range, and opens a detail screen when a row is
 * tapped. Setup runs initView, then initRecycle, then initProvinceArea, and the area callback
 * triggers the first load through data(). Every filter change goes through data(), which resets to
 * page 1 and shows the loading layout before calling request(). Pull-to-refresh and load-more call
 * request() directly. request() and its callbacks share pageNo, requestCount, dataList and the
 * refresh layout's state to decide whether a response replaces the list, is appended to it or is
 * ignored.
 */
package com.pelvetec.lz.main.activity.iot.alcoholTester;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.iot.alcoholTester.AlcoholTesterListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.iot.alcoholTester.AlcoholTesterInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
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
 * 类描述：酒精检测仪
 *
 */

public class AlcoholTesterActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {


    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Backing list handed to the adapter; request() clears, refills or appends to it and then
     * pushes it to the adapter with updateAll.
     */
    private List<AlcoholTesterInfo> dataList = new ArrayList<>();
    private AlcoholTesterListAdapter adapter;
    //分页参数
    private int pageNo = 1;
    /**
     * Rows per page sent with each request; together with the server total it decides when
     * load-more stops.
     */
    private int pageSize = 10;
    // Counts issued requests, so that an older first-page response can't replace newer results.
    private int requestCount;

    //筛选
    private FiltrateTimeView filtrateView;
    /**
     * Date filter bounds as the long values from DateTimeUtil, or null when that side is
     * unbounded; request() widens each to a whole day.
     */
    private Long startTime;//查询的开始时间
    private Long endTime;//查询的结束时间
    private RoadSearchView roadSearchView;
    private TextView tvArea;
    /**
     * Holds the chosen area; request() reads its selected area's areaid and level for every query.
     */
    private AreaSelectPopUtil townPopUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_iot_list;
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
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters here: initRecycle creates the adapter and status layout that data() uses,
        // and initProvinceArea may call data() from its completion callback.
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_iot_alcohol_tester));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_name));
        filtrateView.setOnDateLintener(this);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo info) {
                // Once the default area from the cache is ready, its name is shown and the first
                // page is loaded.
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }
        });

    }


    private void initRecycle() {

        adapter = new AlcoholTesterListAdapter(instance, R.layout.road_recycle_item_alcool_tester, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        //刷新设置
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));

        // A pull-down resets to page 1 but, unlike data(), keeps the current rows and status
        // layout, so the list stays visible until the response replaces it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });

        // Load-more fetches pageNo as left by the last success, e.g. page 3 after pages 1 and 2
        // succeeded.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });

        // Tapping the empty, error or custom status view retries from page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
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

    /**
     * 请求数据
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }


    /**
     * 网络请求
     */
    private void request() {
        // The page and a sequence number are captured per call, because pageNo and requestCount
        // may change before the callback runs.
        final int requestPage = pageNo;
        final int requestSeq = ++requestCount;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Dates are sent as day strings widened to the full day: the start gets 00:00:00 and the
        // end 23:59:59, so picking the same date for both covers that whole day; a null bound is
        // sent as null.
        params.put("startTime", null == startTime ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " " + "00:00:00");
        params.put("endTime", null == endTime ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " " + "23:59:59");
        // The search text is stored in the adapter by the search view callbacks below and read
        // back here.
        params.put("adminUserName", adapter.getSearchValue());
        params.put("areaid", townPopUtil.getSelectArea().getAreaid());
        params.put("level", townPopUtil.getSelectArea().getLevel());
        OtherServiceManage.getAlcoholTesterPage(getClass().getSimpleName(), params, new HttpResultSubscriber<HttpPageResult<AlcoholTesterInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<AlcoholTesterInfo> alcoholTesterInfoHttpPageResult) {
                // A response is dropped if a newer request was issued after it, unless the layout
                // is loading more. For example, typing two characters issues requests 1 and 2, and
                // a late reply to request 1 is then ignored.
                if (requestSeq != requestCount && !RefreshState.Loading.equals(refreshLayout.getState())) {
                    return;
                }
                // This moves past the requested page on every success, including an empty page.
                pageNo = requestPage + 1;
                if (alcoholTesterInfoHttpPageResult.getList() == null || alcoholTesterInfoHttpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // During load-more an empty page leaves the existing rows; otherwise the list
                    // is cleared and the empty layout is shown.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A first-page or refresh result replaces the rows, while a load-more result
                    // is appended to them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(alcoholTesterInfoHttpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Load-more is turned off once the loaded rows reach the server total; with a
                // total of 23 and a page size of 10, that happens when the third page brings the
                // list to 23.
                if (dataList.size() >= alcoholTesterInfoHttpPageResult.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                if (requestSeq != requestCount && !RefreshState.Loading.equals(refreshLayout.getState())) {
                    return;
                }
                // A failed refresh keeps the old rows and shows the error layout only if there are
                // none. A failed load-more leaves pageNo unchanged, so the next pull retries that
                // page. Any other failure, such as a data() load, shows the error layout.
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

    @Override
    public void onClick(View v) {
        // Only the area label is registered with this listener; it opens the area picker.
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    //行政区域选择的监听器
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> listlist, List<TownInfo> mSelectTown) {
            // Choosing an area updates the label and reloads from page 1.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void onItemClickListner(View v, int position, Object o) {
        // The row's object is cast to the record type and handed to the detail screen.
        AlcoholTesterInfoActivity.startInstance(instance, (AlcoholTesterInfo) o);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search sends an empty name and reloads from page 1.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String Changetext) {
        // Each text change reloads from page 1; overlapping replies are settled by the
        // requestCount check in request().
        adapter.setSearchValue(Changetext);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTimeStr, String endTimeStr) {
        // The filter mark on the search view is lit when either date is set.
        if (TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
        startTime = DateTimeUtil.stringParserLong(startTimeStr, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(endTimeStr, "yyyy-MM-dd");
        // A parsed value of 0 is treated as no bound, so request() sends null for that side's
        // time.
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        // The panel opened by filtrate() is closed on confirm here and on dismiss in onDismiss.
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

}
