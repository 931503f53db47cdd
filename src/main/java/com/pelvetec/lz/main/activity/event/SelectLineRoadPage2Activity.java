/*
 * Lets the user pick a road line, and optionally one of its sections, from a paged and searchable
 * list, then hands the choice back to the caller. Callers launch it through a start overload with
 * startActivityForResult. init reads the isSelectRoad extra, sets up the toolbar, search view,
 * adapter, pull-to-refresh and status layout, and then loads page 1. requestRoadLine fetches pages
 * keyed by the shared pageNo field: refresh, search changes and status-layout clicks reset it to
 * 1, while load-more reuses the value advanced by the last success. When the adapter asks for a
 * line's sections, getRoadList loads them into that line; when it reports a selection, the
 * optional static listener is told before the result is set and the activity finishes.
 */
package com.pelvetec.lz.main.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.event.SelectLineRoad2Adapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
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
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class SelectLineRoadPage2Activity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener, SelectLineRoad2Adapter.OnSelectListener {
    /**
     * Static so a start overload can set it before any instance exists; only the listener-taking
     * overload assigns it, and onDestroy clears it.
     */
    private static OnSelectListener onSelectListener;
    private SmartRefreshLayout refreshLayout;
    private SelectLineRoad2Adapter roadLineAdapter;
    private RecyclerView rvRoadLine;
    private RoadSearchView searchView;
    private StatusLayoutManager statusLayoutManager;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    /**
     * Request code used by every start overload except the one that takes its own code.
     */
    public static final int roadRequestCode = 1003;
    /**
     * Result code passed to setResult in result(), which callers compare against in
     * onActivityResult.
     */
    public static final int roadResultCode = 1005;
    public static final String ROAD = "ROAD";
    public static final String LINE = "LINE";
    /**
     * Same list instance is handed to the adapter; fresh loads clear it and load-more appends to
     * it.
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList();
    /**
     * One-based number of the next page to request; it advances only when a request succeeds.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Passed to the adapter; stays true unless the launching intent carries false.
     */
    private boolean isSelectRoad = true;

    public interface OnSelectListener {
        void onSelect(View view, PatrolRoadLine patrolRoadLine, PatrolRoad patrolRoad);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectLineRoadPage2Activity.class);
        // The caller's onActivityResult has to match roadRequestCode.
        activity.startActivityForResult(intent, roadRequestCode);
    }

    /**
     * The parameter shadows the static roadRequestCode constant, so the caller's own code is used
     * here.
     */
    public static void start(Activity activity, int roadRequestCode) {
        Intent intent = new Intent(activity, SelectLineRoadPage2Activity.class);
        activity.startActivityForResult(intent, roadRequestCode);
    }

    public static void start(Activity activity, boolean isSelectRoad) {
        Intent intent = new Intent(activity, SelectLineRoadPage2Activity.class);
        intent.putExtra("isSelectRoad", isSelectRoad);
        activity.startActivityForResult(intent, roadRequestCode);
    }

    public static void start(Activity activity, boolean isSelectRoad, OnSelectListener onSelectListener) {
        Intent intent = new Intent(activity, SelectLineRoadPage2Activity.class);
        intent.putExtra("isSelectRoad", isSelectRoad);
        activity.startActivityForResult(intent, roadRequestCode);
        SelectLineRoadPage2Activity.onSelectListener = onSelectListener;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_line_road2_page;
    }

    @Override
    public void initFindView() {
        this.toolbar = (Toolbar) findView(R.id.toolbar_activity);
        this.searchView = (RoadSearchView) findView(R.id.search_view);
        this.rvRoadLine = (RecyclerView) findView(R.id.rv_line_select);
        this.toolbatTitle = (TextView) findView(R.id.toolbar_title);
        this.refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle bundle) {
        // A missing extra reads as true, so the overloads that do not set it behave as
        // section-selecting.
        this.isSelectRoad = getIntent().getBooleanExtra("isSelectRoad", true);
        initUI();
        initRecycle();
        // initRecycle must run before data, because data uses statusLayoutManager and
        // requestRoadLine reads the search value from roadLineAdapter.
        data();
    }

    private void data() {
        // Resets to the first page and shows the loading overlay before requesting, so the reply
        // replaces the list.
        this.pageNo = 1;
        this.statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    private void initUI() {
        initToolbar(this.toolbar, this.toolbatTitle, "选择路线");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.searchView.setEditTextChangeListener(this);
        this.searchView.setFilter(false);
    }

    private void initRecycle() {
        // The adapter gets roadLineList itself, which updateAll is later called with after each
        // change.
        this.roadLineAdapter = new SelectLineRoad2Adapter(this.instance, R.layout.road_recycle_item_select_line_road, this.roadLineList, this.isSelectRoad);
        this.rvRoadLine.setAdapter(this.roadLineAdapter);
        this.roadLineAdapter.setOnSelectListener(this);
        this.refreshLayout.setRefreshHeader(new DeliveryHeader(this.instance));
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d("lbw", "刷新");
                SelectLineRoadPage2Activity.this.pageNo = 1;
                SelectLineRoadPage2Activity.this.data();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo, so it asks for the page after the last successful one.
                SelectLineRoadPage2Activity.this.requestRoadLine();
            }
        });
        // The empty, error and custom children of the status layout all do the same thing: show
        // loading and reload from page 1.
        this.statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                SelectLineRoadPage2Activity.this.statusLayoutManager.showLoadingLayout();
                SelectLineRoadPage2Activity.this.data();
            }

            @Override
            public void onErrorChildClick(View view) {
                SelectLineRoadPage2Activity.this.statusLayoutManager.showLoadingLayout();
                SelectLineRoadPage2Activity.this.data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                SelectLineRoadPage2Activity.this.statusLayoutManager.showLoadingLayout();
                SelectLineRoadPage2Activity.this.data();
            }
        }).build();
    }

    private void requestRoadLine() {
        // Captured so the success handler advances from the page that was actually requested, not
        // from whatever pageNo holds when the reply arrives, for example after a search has reset
        // it to 1.
        final int requestPageNo = this.pageNo;
        // The search text comes from the adapter, where the search-view callbacks store it.
        PatrolServiceManage.getRoadPathPage(getClass().getSimpleName(), this.pageNo, this.pageSize, DemoCache.getAreaid(), DemoCache.getLevel(), this.roadLineAdapter.getSearchValue(), false, new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
            @Override
            public void onSucceed(HttpPageResult<PatrolRoadLine> httpPageResult) {
                // For example, a reply for page 3 sets pageNo to 4.
                SelectLineRoadPage2Activity.this.pageNo = requestPageNo + 1;
                // On an empty page, a pending refresh is finished, and unless this reply is for a
                // load-more, the list is cleared and the empty layout shown; during load-more the
                // rows already loaded stay.
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(SelectLineRoadPage2Activity.this.refreshLayout.getState())) {
                        SelectLineRoadPage2Activity.this.refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(SelectLineRoadPage2Activity.this.refreshLayout.getState())) {
                        SelectLineRoadPage2Activity.this.roadLineList.clear();
                        SelectLineRoadPage2Activity.this.roadLineAdapter.updateAll(SelectLineRoadPage2Activity.this.roadLineList);
                        SelectLineRoadPage2Activity.this.statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(SelectLineRoadPage2Activity.this.refreshLayout.getState())) {
                        SelectLineRoadPage2Activity.this.refreshLayout.finishRefresh(true);
                    }
                    // Only a load-more appends; a refresh, the first load or a search replaces the
                    // list.
                    if (!RefreshState.Loading.equals(SelectLineRoadPage2Activity.this.refreshLayout.getState())) {
                        SelectLineRoadPage2Activity.this.roadLineList.clear();
                    }
                    SelectLineRoadPage2Activity.this.roadLineList.addAll(httpPageResult.getList());
                    SelectLineRoadPage2Activity.this.roadLineAdapter.updateAll(SelectLineRoadPage2Activity.this.roadLineList);
                    SelectLineRoadPage2Activity.this.statusLayoutManager.showSuccessLayout();
                }
                // Compares the rows gathered so far with the server total. With total 45 and page
                // size 20, pages 1 and 2 give 40 < 45, so load-more stays on; page 3 adds 5, 45 >=
                // 45, and no-more-data is set. A first page with total 0 also turns load-more off.
                if (SelectLineRoadPage2Activity.this.roadLineList.size() >= httpPageResult.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    SelectLineRoadPage2Activity.this.refreshLayout.finishLoadMore(0, true, true);
                    SelectLineRoadPage2Activity.this.refreshLayout.setNoMoreData(true);
                    return;
                }
                Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                SelectLineRoadPage2Activity.this.refreshLayout.finishLoadMore(0, true, false);
                SelectLineRoadPage2Activity.this.refreshLayout.setNoMoreData(false);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // pageNo is not advanced on failure, so a retry asks for the same page. A failed
                // refresh keeps the rows if there are any, a failed load-more only stops the
                // footer, and any other failure shows the error layout.
                if (RefreshState.Refreshing.equals(SelectLineRoadPage2Activity.this.refreshLayout.getState())) {
                    SelectLineRoadPage2Activity.this.refreshLayout.finishRefresh(false);
                    if (SelectLineRoadPage2Activity.this.roadLineList.isEmpty()) {
                        SelectLineRoadPage2Activity.this.statusLayoutManager.showErrorLayout();
                    } else {
                        SelectLineRoadPage2Activity.this.statusLayoutManager.showSuccessLayout();
                    }
                } else if (RefreshState.Loading.equals(SelectLineRoadPage2Activity.this.refreshLayout.getState())) {
                    SelectLineRoadPage2Activity.this.refreshLayout.finishLoadMore(false);
                } else {
                    SelectLineRoadPage2Activity.this.statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    /**
     * Fetches the sections of one line by its code behind a loading dialog; on success they are
     * stored on the line object and the adapter is redrawn, while an empty result leaves the line
     * unchanged and only shows a toast.
     */
    private void getRoadList(final PatrolRoadLine patrolRoadLine) {
        showLoadingDialog("获取路段中...");
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), null, null, patrolRoadLine.getCode(), false, false, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> httpResult) {
                SelectLineRoadPage2Activity.this.dismissDialog();
                if (httpResult.getData().isEmpty()) {
                    ToastUtil.showInfo(SelectLineRoadPage2Activity.this.instance, "该路线没有路段信息");
                    return;
                }
                // The line object belongs to roadLineList, so notifyDataSetChanged is enough for
                // the adapter to show the new sections.
                patrolRoadLine.setChildSection(httpResult.getData());
                SelectLineRoadPage2Activity.this.roadLineAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                SelectLineRoadPage2Activity.this.dismissDialog();
                // The server's message is appended to the fixed text in the toast.
                ToastUtil.showError(SelectLineRoadPage2Activity.this.instance, "获取路段信息失败" + responeThrowable.message);
            }
        });
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box reloads page 1 with an empty search value.
        this.roadLineAdapter.setSearchValue("");
        this.pageNo = 1;
        this.statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    @Override
    public void ediTextChange(String value) {
        // Each text change stores the value in the adapter, where requestRoadLine reads it, and
        // restarts from page 1.
        this.roadLineAdapter.setSearchValue(value);
        this.pageNo = 1;
        this.statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    @Override
    public void filtrate() {
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * putExtra only takes these objects because PatrolRoadLine and PatrolRoad are Serializable or
     * Parcelable.
     */
    private void result(PatrolRoadLine patrolRoadLine, PatrolRoad patrolRoad) {
        Intent intent = new Intent();
        intent.putExtra(LINE, patrolRoadLine);
        intent.putExtra(ROAD, patrolRoad);
        // The caller reads the chosen line and section from the LINE and ROAD extras.
        setResult(roadResultCode, intent);
        baseFinish();
    }

    @Override
    public void onSelect(View view, PatrolRoadLine patrolRoadLine, PatrolRoad patrolRoad) {
        // Copied to a local before the null check; the listener runs before the result is set and
        // the activity finishes.
        OnSelectListener listener = onSelectListener;
        if (listener != null) {
            listener.onSelect(view, patrolRoadLine, patrolRoad);
        }
        result(patrolRoadLine, patrolRoad);
    }

    @Override
    public void onRequestRoad(View view, int position, PatrolRoadLine patrolRoadLine) {
        // Called by the adapter when a line needs its sections; the reply fills them in through
        // getRoadList.
        getRoadList(patrolRoadLine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static reference stops a later instance, started without a listener, from
        // calling this caller's listener.
        onSelectListener = null;
    }
}
