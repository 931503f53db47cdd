/*
 * Shows a searchable, paged list of bridges and hands the tapped bridge back to the caller.
 * start() launches the screen and stores a static listener. init() sets up the toolbar, the search
 * box, the adapter, pull-to-refresh and the status layout, then loads page 1. Each request sends
 * pageNo, pageSize and the adapter's keyword. A load-more response is appended to the list and any
 * other response replaces it, and the list size checked against the server total decides whether
 * more pages may load. Tapping a row passes its bean to the listener and closes the screen.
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
import com.pelvetec.lz.adapter.collect.SelectCollectBridgeAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.collect.btc.CollectBridgeBean;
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
 * <p>选择桥梁</p>
 */
public class SelectBridgeCollectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener,
        BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private RoadSearchView searchView;
    private RecyclerView rvlist;
    private TextView toolbatTitle;
    /**
     * Backing list shared with the adapter; it is cleared on a fresh load and appended to during
     * load-more, then pushed to the adapter with updateAll.
     */
    private List<CollectBridgeBean> roadLineList = new ArrayList<>();
    private SelectCollectBridgeAdapter roadLineAdapter;

    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. data(), refresh and search changes reset it to 1, and it advances only
     * after a successful response.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    public static final int roadResultCode = 1015;
    /**
     * Request code passed to startActivityForResult when the screen is launched.
     */
    public static final int roadRequestCode = 1013;

    /**
     * Static, so each start() call overwrites it and it outlives any single instance; the
     * selection is delivered through it rather than through a result Intent.
     */
    private static OnSelectListener onSelectListener;

    /**
     * 进入选择器
     *
     * @param activity
     * @param onSelectListener
     */
    public static void start(Activity activity, OnSelectListener onSelectListener) {
        Intent intent = new Intent(activity, SelectBridgeCollectActivity.class);
        activity.startActivityForResult(intent, roadRequestCode);
        // The new screen is created only after this call returns, so assigning the listener after
        // the launch still happens before any row can be tapped.
        SelectBridgeCollectActivity.onSelectListener = onSelectListener;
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
        // initRecycle must run before data(), because data() uses the statusLayoutManager that
        // initRecycle builds.
        initUI();
        initRecycle();
        data();
    }

    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, "选择桥梁");
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
        searchView.setHintText("请输入桥梁名称/代码");
    }

    private void initRecycle() {
        roadLineAdapter = new SelectCollectBridgeAdapter(instance, R.layout.road_recycle_item_select_collect_btc, roadLineList);
        rvlist.setAdapter(roadLineAdapter);
        roadLineAdapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                data();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not reset pageNo, so it fetches the page after the last
                // successful one.
                requestRoadLine();
            }
        });
        // Tapping the empty, error or custom view shows the loading view and reloads from page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        // Captured so the success callback computes the next page from the number this request
        // actually sent, not from whatever pageNo holds when the response arrives.
        final int requestPageNo = pageNo;
        map.put("pageNo", requestPageNo);
        map.put("pageSize", pageSize);
        // The search keyword is stored on the adapter, so searches and page loads send the same
        // value.
        map.put("keyWord", roadLineAdapter.getKeyWord());
        CollectServiceManage.getBridgePage(this.getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CollectBridgeBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CollectBridgeBean> result) {
                // For example, a successful page 1 sets pageNo to 2 for the next load-more.
                pageNo = requestPageNo + 1;
                // An empty page ends any refresh. Outside load-more it also clears the rows and
                // shows the empty layout, and during load-more the rows already shown are kept.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                        roadLineAdapter.updateAll(roadLineList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Loading state means load-more, so the page is appended. Any other state
                    // (first load, refresh or search) replaces the list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                    }
                    roadLineList.addAll(result.getList());
                    roadLineAdapter.updateAll(roadLineList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Example with total 45 and pageSize 20: after two pages the list holds 40, which
                // is under 45, so load-more stays enabled; page 3 brings it to 45 and further
                // loading is disabled. finishLoadMore with delay 0 closes the footer at once.
                if (roadLineList.size() >= result.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable exception) {
                super.error(exception);
                // A failed refresh keeps any rows it already has visible, and a failed load-more
                // only closes the footer. A failure in any other state, such as the first load or
                // a search, shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (roadLineList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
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
    public void editTextEmpty() {
        // Clearing the search box resets the keyword and reloads from page 1 under the loading
        // view.
        roadLineAdapter.setKeyWord("");
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    @Override
    public void ediTextChange(String value) {
        // Every text change starts a new page-1 request with the new keyword.
        roadLineAdapter.setKeyWord(value);
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onItemClickListner(View v, int posiiton, Object object) {
        if (onSelectListener != null) {
            onSelectListener.onSelect(v, (CollectBridgeBean) object);
        }
        baseFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the tapped view and its bridge bean.
     */
    public interface OnSelectListener {
        void onSelect(View v, CollectBridgeBean road);
    }
}
