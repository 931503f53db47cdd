/*
 * Lets the user pick a route, and optionally one of its road sections, from a paged server list,
 * then returns the choice to the launching screen. A static start method launches it for a result
 * and stores a listener in a static field. init reads the extras and builds the toolbar, list and
 * status layout; data() then either shows the single route passed in or fetches page one.
 * Pull-to-refresh, load-more, status-view retries and search-text changes all lead to
 * requestRoadLine, which shares pageNo and roadLineList with them. When the adapter asks for a
 * route's sections, getRoadList attaches them to that route; when it reports a selection, the
 * listener is called and the screen finishes with LINE and ROAD extras.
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

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.event.SelectLineRoadCollectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.collect.road.CollectLineBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.utils.GsonUtil;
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

public class SelectLineRoadPageCollectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener, SelectLineRoadCollectAdapter.OnSelectListener {
    /**
     * 选择路段
     */
    public static final int roadResultCode = 1005;
    /**
     * Request code both start methods pass to startActivityForResult; the answer comes back with
     * roadResultCode and the LINE/ROAD extras.
     */
    public static final int roadRequestCode = 1003;
    /**
     * Extra keys under which result() puts the chosen route and section.
     */
    public static final String LINE = "LINE";
    public static final String ROAD = "ROAD";


    private Toolbar toolbar;
    private RoadSearchView searchView;
    private TextView toolbatTitle;
    private RecyclerView rvRoadLine;
    private SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter; requestRoadLine replaces its contents for a fresh query
     * and appends to it during load-more.
     */
    private List<CollectLineBean> roadLineList = new ArrayList<>();
    private SelectLineRoadCollectAdapter roadLineAdapter;

    /**
     * pageNo is the next page to ask for; it is reset to 1 before a fresh query and advanced only
     * after a successful response.
     */
    private int pageNo = 1, pageSize = 20;

    /*是否可以选择路段*/
    private boolean isSelectRoad = true;
    /**
     * Passed unchanged as a filter to the paged route request; null when the caller passed none.
     */
    private String grade = null;

    /**
     * When set, data() shows only this route instead of requesting page one, and initUI hides the
     * search box.
     */
    private CollectLineRoadBase addPoiSelectLine;//从增加兴趣点进入携带的线路路段

    private StatusLayoutManager statusLayoutManager;


    /**
     * Stores the listener in a static field, so every instance shares it and a later start
     * replaces it; onDestroy clears it.
     */
    public static void start(Activity ctx, String title, String grade, boolean isSelectRoad, OnSelectListener onSelectListener) {
        Intent intent = new Intent(ctx, SelectLineRoadPageCollectActivity.class);
        intent.putExtra("isSelectRoad", isSelectRoad);
        intent.putExtra("title", title);
        intent.putExtra("grade", grade);
        ctx.startActivityForResult(intent, roadRequestCode);
        SelectLineRoadPageCollectActivity.onSelectListener = onSelectListener;
    }

    /**
     * Same as the other start, but also passes a route as a Parcelable extra, which limits the
     * screen to that route.
     */
    public static void start(Activity ctx, String title, String grade, CollectLineRoadBase addPoiSelectLine, boolean isSelectRoad, OnSelectListener onSelectListener) {
        Intent intent = new Intent(ctx, SelectLineRoadPageCollectActivity.class);
        intent.putExtra("isSelectRoad", isSelectRoad);
        intent.putExtra("title", title);
        intent.putExtra("grade", grade);
        intent.putExtra("addPoiSelectLine", addPoiSelectLine);
        ctx.startActivityForResult(intent, roadRequestCode);
        SelectLineRoadPageCollectActivity.onSelectListener = onSelectListener;
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_line_road2_page;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        searchView = findView(R.id.search_view);
        rvRoadLine = findView(R.id.rv_line_select);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to true when the extra is missing; it must be read before initRecycle hands it
        // to the adapter.
        isSelectRoad = getIntent().getBooleanExtra("isSelectRoad", true);
        grade = getIntent().getStringExtra("grade");
        addPoiSelectLine = getIntent().getParcelableExtra("addPoiSelectLine");
        // Order matters: initUI reads addPoiSelectLine, and initRecycle creates the adapter and
        // statusLayoutManager that data() uses.
        initUI();
        initRecycle();
        data();
    }

    private void data() {
        if (addPoiSelectLine != null) {
            // Turns the passed CollectLineRoadBase into a CollectLineBean by a JSON round trip
            // through GsonUtil.
            CollectLineBean lineBean = GsonUtil.GsonToBean(GsonUtil.GsonString(addPoiSelectLine), CollectLineBean.class);
            roadLineList.add(lineBean);
            roadLineAdapter.updateAll(roadLineList);
            statusLayoutManager.showSuccessLayout();
            // No request is made in this branch, so any pull-to-refresh that led here is ended
            // directly.
            refreshLayout.finishRefresh();
        } else {
            // Fresh query: page one and the loading view; on success the request replaces the
            // list.
            pageNo = 1;
            statusLayoutManager.showLoadingLayout();
            requestRoadLine();
        }
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回键
        if (addPoiSelectLine != null) {
            searchView.setVisibility(View.GONE);
        }
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
        searchView.setHintText("请输入路线名称/编码");
    }

    private void initRecycle() {
        roadLineAdapter = new SelectLineRoadCollectAdapter(instance, R.layout.road_recycle_item_select_line_road, roadLineList, isSelectRoad);
        rvRoadLine.setAdapter(roadLineAdapter);
        roadLineAdapter.setOnSelectListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("dev", "刷新");
                // pageNo is also reset inside data() when no route was passed.
                pageNo = 1;
                data();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current pageNo, which the previous successful response already
                // advanced.
                requestRoadLine();
            }
        });

        // All three status-view clicks show the loading view and rerun data(), retrying from the
        // first page.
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
        // The success handler advances from the page this call asked for, not from whatever pageNo
        // holds when the response arrives; e.g. a request for page 3 leaves pageNo at 4.
        final int requestPageNo = pageNo;
        // The search text comes from the value the search callbacks stored in the adapter before
        // calling this.
        CollectServiceManage.getCollectLinePage(getClass().getSimpleName(), pageNo, pageSize, grade, roadLineAdapter.getSearchValue(), new HttpResultSubscriber<HttpPageResult<CollectLineBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CollectLineBean> highwayHandyBeanHttpPageResult) {
                pageNo = requestPageNo + 1;
                // The layout state tells load-more apart from other requests: while it is Loading,
                // results are appended and the list is kept. Otherwise (first load, search,
                // refresh) the list is replaced. An empty page during load-more leaves the list
                // unchanged.
                if (highwayHandyBeanHttpPageResult.getList() == null || highwayHandyBeanHttpPageResult.getList().isEmpty()) {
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
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                    }

                    roadLineList.addAll(highwayHandyBeanHttpPageResult.getList());
                    roadLineAdapter.updateAll(roadLineList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Compares the rows held with the server's total to toggle no-more-data. E.g.
                // total 45, pageSize 20: after two pages 40 < 45, so load-more stays on; after the
                // third, 45 rows turn it off. An empty result with total 0 also turns it off.
                if (roadLineList.size() >= highwayHandyBeanHttpPageResult.getTotal()) {
                    Log.d("dev", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);//状态码,成功或失败,是否没有更多数据了
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("dev", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);//状态码,成功或失败,是否没有更多数据了
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // The outcome depends on what triggered the request. A failed refresh keeps any
                // rows already shown, a failed load-more only ends the footer, and a failed first
                // load or search shows the error view. pageNo is not advanced, so a retry asks for
                // the same page.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (roadLineList.isEmpty())
                        statusLayoutManager.showErrorLayout();
                    else
                        statusLayoutManager.showSuccessLayout();
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    /**
     * Fetches the sections of one route by its code and stores them on that same bean, then
     * refreshes the adapter; both callbacks dismiss the loading dialog shown here.
     */
    private void getRoadList(final CollectLineBean t) {
        showLoadingDialog("获取路段中...");
        CollectServiceManage.getCollectRoad(getClass().getSimpleName(), t.getCode(), new HttpResultSubscriber<HttpResult<List<CollectRoadBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<CollectRoadBean>> listHttpResult) {
                dismissDialog();
                // An empty section list only shows a toast and stores nothing on the route.
                if (listHttpResult.getData().isEmpty()) {
                    ToastUtil.showInfo(instance, "该路线没有路段信息");
                } else {
                    t.setChildSection(listHttpResult.getData());
                    roadLineAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, "获取路段信息失败" + throwable.message);
            }
        });
    }


    @Override
    public void editTextEmpty() {
        // Clearing the search drops the filter and restarts from page one.
        roadLineAdapter.setSearchValue("");
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    @Override
    public void ediTextChange(String value) {
        // Each change restarts from page one with the new text stored in the adapter as the
        // filter.
        roadLineAdapter.setSearchValue(value);
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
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
     * Returns the route and section under LINE and ROAD with roadResultCode, then closes through
     * baseFinish.
     */
    private void result(CollectLineBean line, CollectRoadBean road) {
        Intent intent = new Intent();
        intent.putExtra(LINE, line);
        intent.putExtra(ROAD, road);
        setResult(roadResultCode, intent);
        baseFinish();
    }


    /*对外传递参数*/
    private static OnSelectListener onSelectListener;

    /**
     * Callback the launcher supplies through start; it receives the same route and section that
     * are also returned as the activity result.
     */
    public interface OnSelectListener {
        void onSelect(View view, CollectLineBean lineBean, CollectRoadBean roadBean);
    }


    @Override
    public void onSelect(View view, CollectLineBean line, CollectRoadBean road) {
        // The listener runs first, then result() finishes the screen; with no listener stored, the
        // activity result alone carries the choice.
        if (onSelectListener != null) {
            onSelectListener.onSelect(view, line, road);
        }
        result(line, road);
    }

    @Override
    public void onRequestRoad(View view, int position, CollectLineBean t) {
        getRoadList(t);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field so it no longer holds the caller's listener after this screen is
        // gone.
        onSelectListener = null;
    }
}
