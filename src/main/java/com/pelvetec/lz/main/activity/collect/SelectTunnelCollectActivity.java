/*
 * Shows a paged, keyword-searchable list of tunnels fetched from the server and hands the tapped
 * tunnel back to the caller through the static listener stored by start(), then closes. Every full
 * reload (first open, pull-to-refresh, search change, or a status-view click) resets pageNo to 1.
 * A pull-up load-more requests the next page. requestRoadLine's callback reads the refresh
 * layout's state to choose between replacing the rows and appending to them. It also uses the
 * state to pick which empty, error or success view to show.
 */
package com.pelvetec.lz.main.activity.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.collect.SelectCollectTunnelAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.collect.btc.CollectTunnelBean;
import com.pelvetec.lz.model.collect.road.CollectLineBean;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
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
 * Acts as the search box's text listener and the adapter's item-click listener, so typing and row
 * taps arrive here directly.
 */
public class SelectTunnelCollectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;
    private TextView toolbatTitle;
    private RecyclerView rvlist;
    private RoadSearchView searchView;
    private StatusLayoutManager statusLayoutManager;
    private SelectCollectTunnelAdapter roadLineAdapter;
    /**
     * Backing list shared with the adapter; it accumulates every loaded page in order and is
     * cleared only when a non-load-more response arrives.
     */
    private List<CollectTunnelBean> roadLineList = new ArrayList<>();
    /**
     * Next page to ask the server for; starts at 1 and only moves forward after a successful
     * response.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Static so the listener passed to start() is still reachable from the instance the system
     * creates later; each start() call replaces the previous one.
     */
    private static OnSelectListener onSelectListener;

    /**
     * Request code passed to startActivityForResult by start(); roadResultCode is the code
     * result() hands to setResult.
     */
    public static final int roadRequestCode = 1013;
    public static final int roadResultCode = 1015;

    public interface OnSelectListener {
        void onSelect(View view, CollectTunnelBean tunnel);
    }

    /**
     * Launch entry point; the caller's Activity receives any activity result, while the tapped
     * tunnel itself is delivered through the OnSelectListener given here.
     */
    public static void start(Activity context, OnSelectListener onSelectListener) {
        Intent intent = new Intent(context, SelectTunnelCollectActivity.class);
        context.startActivityForResult(intent, roadRequestCode);
        SelectTunnelCollectActivity.onSelectListener = onSelectListener;
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_collect_bridge_page;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        searchView = findView(R.id.search_view);
        rvlist = findView(R.id.rv_line_select);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
        data();
    }

    /**
     * Full reload: shows the loading view over the list and asks for page 1 again.
     */
    private void data() {
        pageNo=1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, "选择隧道");
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
        searchView.setHintText("请输入隧道名称/代码");
    }

    private void initRecycle() {
        // The adapter is given roadLineList itself, and later updateAll calls pass the same list
        // back after it has been changed in place.
        roadLineAdapter = new SelectCollectTunnelAdapter(instance, R.layout.road_recycle_item_select_collect_btc, roadLineList);
        rvlist.setAdapter(roadLineAdapter);
        roadLineAdapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw","刷新");
                pageNo = 1;
                data();
            }
        });
        // Uses the pageNo left by the last successful response, e.g. after page 1 succeeds pageNo
        // is 2, so load-more asks for page 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestRoadLine();
            }
        });
        // Empty, error and custom status views all offer the same retry: a fresh page-1 load.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }
        }).build();
    }

    private void requestRoadLine() {
        Map<String, Object> map = new HashMap<>();
        // Captures the page number sent with this request so the callback advances from it, not
        // from a pageNo that a search or refresh may have reset while the request was in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", requestPageNo);
        map.put("pageSize", pageSize);
        map.put("keyWord", roadLineAdapter.getKeyWord());//关键字 隧道名称或代码
        CollectServiceManage.getTunnelPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CollectTunnelBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CollectTunnelBean> result) {
                // Example: requesting page 2 sets pageNo to 3 on success; on failure pageNo is
                // left untouched, so a retry asks for the same page.
                pageNo = requestPageNo + 1;
                // An empty page during load-more leaves the shown rows alone; in any other state
                // it clears the list and shows the empty view.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Loading means a pull-up load-more is in progress, so this branch only runs
                    // for page-1 style reloads.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                        roadLineAdapter.updateAll(roadLineList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Rows are replaced on refresh, search or first load and appended during
                    // load-more.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                    }
                    roadLineList.addAll(result.getList());
                    roadLineAdapter.updateAll(roadLineList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Compares the accumulated count with the server total, e.g. total 45 with
                // pageSize 20: 20 and then 40 rows keep load-more enabled, and the third page (45
                // rows) disables it. An empty result with total 0 also lands here.
                if (roadLineList.size() >= result.getTotal()) {//已加载全部数据
                    Log.d("lbw","没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw","有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed pull-to-refresh keeps rows already on screen and shows the error view
                // only when nothing has loaded yet.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (roadLineList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    // A failed load-more just stops the footer; rows and pageNo are unchanged so
                    // the next pull-up retries the same page.
                    refreshLayout.finishLoadMore(false);
                } else {
                    // Failure of a plain reload (first open or search) replaces the list with the
                    // error view.
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword that requestRoadLine reads from the adapter
        // and reloads from page 1.
        roadLineAdapter.setKeyWord("");
        pageNo=1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    @Override
    public void ediTextChange(String value) {
        // Each text change stores the keyword on the adapter, where requestRoadLine reads it, then
        // restarts paging at page 1.
        roadLineAdapter.setKeyWord(value);
        pageNo=1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    private void result(CollectLineBean line, CollectRoadBean road) {
        Intent intent = new Intent();
        setResult(roadResultCode, intent);
        baseFinish();
    }

    /**
     * The adapter supplies the row's object, which is cast to CollectTunnelBean. The screen closes
     * after a tap even when no listener was registered.
     */
    @Override
    public void onItemClickListner(View v, int position, Object t) {
        if (onSelectListener != null) {
            onSelectListener.onSelect(v, (CollectTunnelBean) t);
        }
        baseFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
