/*
 * Lists culverts in pages with keyword search and passes the one the user taps to a listener
 * stored by start(). init() prepares the toolbar, the search view, the adapter, the refresh and
 * load-more handlers and the status layout, then requests page 1. Each request carries pageNo,
 * pageSize and the keyword held by the adapter. A page fetched by load-more is appended, and any
 * other response replaces the list. Comparing the list size to the server total turns further
 * loading on or off.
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
import com.pelvetec.lz.adapter.collect.SelectCollectCulvertAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.collect.btc.CollectCulvertBean;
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
 * <p>选择涵洞</p>
 */
public class SelectCulvertCollectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener,
        BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private RoadSearchView searchView;
    private RecyclerView rvlist;
    private TextView toolbatTitle;
    /**
     * Rows shown by the adapter. A fresh load clears it, load-more adds to it, and the adapter is
     * refreshed with updateAll after each change.
     */
    private List<CollectCulvertBean> roadLineList = new ArrayList<>();
    private SelectCollectCulvertAdapter roadLineAdapter;

    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number for the next request. It is reset to 1 before fresh loads and set to one past
     * the requested page only when a response succeeds.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    public static final int roadResultCode = 1015;
    /**
     * Request code used when start() launches this screen for a result.
     */
    public static final int roadRequestCode = 1013;

    /**
     * Held statically, so the most recent start() call wins, and the chosen culvert reaches the
     * caller through this callback rather than through an Intent.
     */
    private static OnSelectListener onSelectListener;

    /**
     * 进入选择器
     *
     * @param activity
     * @param onSelectListener
     */
    public static void start(Activity activity, OnSelectListener onSelectListener) {
        Intent intent = new Intent(activity, SelectCulvertCollectActivity.class);
        activity.startActivityForResult(intent, roadRequestCode);
        // The launched screen is created after this method returns, so the listener is in place
        // before the user can pick a row.
        SelectCulvertCollectActivity.onSelectListener = onSelectListener;
    }

    @Override
    public int setContentViewId() {
        // Reuses the bridge selection layout, so every view id looked up in initFindView must
        // exist in that layout.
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
        // data() relies on the statusLayoutManager created in initRecycle, so initRecycle has to
        // run first.
        initRecycle();
        data();
    }

    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, "选择涵洞");
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
        searchView.setHintText("请输入涵洞名称/代码");
    }

    private void initRecycle() {
        roadLineAdapter = new SelectCollectCulvertAdapter(instance, R.layout.road_recycle_item_select_collect_btc, roadLineList);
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
                // Uses pageNo as left by the last success, which is the page after the one already
                // shown.
                requestRoadLine();
            }
        });
        // The empty, error and custom views all act as retry buttons that show the loading view
        // and restart from page 1.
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
        // Kept in a final local so the callback advances from the page this request sent. For
        // example, requesting page 3 leads to 4 regardless of later changes to pageNo.
        final int requestPageNo = pageNo;
        map.put("pageNo", requestPageNo);
        map.put("pageSize", pageSize);
        // The keyword comes from the adapter, where the search callbacks store it.
        map.put("keyWord", roadLineAdapter.getKeyWord());
        CollectServiceManage.getCulvertPage(this.getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CollectCulvertBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CollectCulvertBean> result) {
                pageNo = requestPageNo + 1;
                // No rows returned: a running refresh is finished. If this was not load-more, the
                // list is emptied and the empty layout shown; a load-more keeps the rows already
                // loaded.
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
                    // Only a load-more response keeps the existing rows. Refresh, first load and
                    // search responses start from an empty list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                    }
                    roadLineList.addAll(result.getList());
                    roadLineAdapter.updateAll(roadLineList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Example with total 30 and pageSize 20: page 1 leaves 20 rows, which is under 30,
                // so more may load; page 2 makes 30 and load-more is switched off. The third
                // finishLoadMore argument and setNoMoreData carry the same flag.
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
                // On a failed refresh the list stays visible if it has rows, otherwise the error
                // layout is shown. A failed load-more just closes the footer. Failures in other
                // states show the error layout.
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
        // An emptied search field clears the keyword and reloads page 1 with the loading view.
        roadLineAdapter.setKeyWord("");
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    @Override
    public void ediTextChange(String value) {
        // Each edit sends a fresh page-1 request using the typed value as keyword.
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

    /**
     * Returns roadResultCode with an Intent that carries no extras, then closes. The two arguments
     * are not read.
     */
    private void result(CollectLineBean page, CollectRoadBean road) {
        Intent intent = new Intent();
        setResult(roadResultCode, intent);
        baseFinish();
    }

    @Override
    public void onItemClickListner(View v, int posiiton, Object object) {
        if (onSelectListener != null) {
            onSelectListener.onSelect(v, (CollectCulvertBean) object);
        }
        baseFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback given the tapped view and its culvert bean.
     */
    public interface OnSelectListener {
        void onSelect(View v, CollectCulvertBean road);
    }
}
