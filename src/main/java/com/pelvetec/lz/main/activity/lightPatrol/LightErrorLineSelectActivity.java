/*
 * Shows a paged list of patrol road lines that the user can narrow by area, keyword and road type,
 * and opens a line's error-report screen when a row is tapped. Each filter change, and each retry
 * from the status layout, goes through data(), which shows the loading layout and requests page 1.
 * Pull-to-refresh also requests page 1, while load-more requests whatever page pageNo currently
 * points to. requestRoadLine builds the query from the shared fields (pageNo, keyword, roadType,
 * areaInfo). Its callback replaces or appends rows in roadLineList, which the adapter displays,
 * and sets the empty, error or success layout based on the refresh layout's current state.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.lightPatrol.LightErrorLineAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.RoadSearchFilterView;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FilterBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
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
 * Acts as its own listener for the toolbar history button and for row taps in the line adapter.
 */
public class LightErrorLineSelectActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarHistory;
    private RoadSearchFilterView searchView;
    private RecyclerView rvRoadLine;
    private LightErrorLineAdapter roadLineAdapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;

    /**
     * The list instance handed to the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    /**
     * One-based number of the next page to request; reset to 1 by data() and refresh, and advanced
     * only after a successful response.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Stays null until the area widget reports its initial area, and requests sent before that
     * omit the areaid key.
     */
    private TownInfo areaInfo;//区域
    /**
     * Null means no road-type filter; it is sent as a null "type" entry.
     */
    private Integer roadType;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_light_error_line_select;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        toolbarHistory = (TextView) findView(R.id.toolbar_more);
        searchView = (RoadSearchFilterView) findView(R.id.search_view);
        rvRoadLine = (RecyclerView) findView(R.id.rv_line_select);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before initSearch and data(), because the search listeners use
        // roadLineAdapter and data() uses the statusLayoutManager that initRecycle builds.
        initUI();
        initRecycle();
        initSearch();
        data();
    }

    /**
     * Common restart path: back to page 1 with the full-screen loading layout, used by initial
     * load, filter changes and status-layout retries.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, "路线报错");
        toolbarHistory.setVisibility(View.VISIBLE);
        toolbarHistory.setText("上报历史");
        toolbarHistory.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initSearch() {
        searchView.setHintText("搜索路线名称/编码");
        searchView.setFilter(true);
        // data() already ran at the end of init, so the initial area callback triggers a second
        // page-1 load that now carries the area id.
        searchView.initProvinceArea(2, 0, DemoCache.getAreaid(), DemoCache.getLevel(), new RoadSearchFilterView.OnAreaListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                areaInfo = townInfo;
                data();
            }

            @Override
            public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
                areaInfo = searchView.getAreaPopUtil().getSelectArea();
                data();
            }

            @Override
            public void onLoading(boolean isShow) {
                if (isShow) {
                    showLoadingDialog();
                } else {
                    dismissDialog();
                }
            }
        });
        searchView.setSearchChangeListener(new RoadSearchFilterView.SearchChangeListener() {
            @Override
            public void searchChange(String value) {
                // The adapter is given the new keyword as well, and the list reloads from page 1
                // with it as keyWord.
                roadLineAdapter.setKeyWord(value);
                data();
            }
        });

        searchView.setOnFilterListener(new RoadSearchFilterView.OnFilterListener() {
            @Override
            public void filter(List<FilterBean> filterBeans) {
                // Cleared first so that a filter result without a road-type entry removes the
                // previous type filter.
                roadType = null;
                for (FilterBean filterBean : filterBeans) {
                    if (filterBean.getCurrentFilterKey().equals(LightPatrolConstant.roadType)) {
                        Object filterResult = filterBean.getFilterResult();
                        roadType = filterResult != null ? (Integer) filterResult : null;
                        break;
                    }
                }
                data();
            }
        });
        searchView.initFilterData(LightPatrolConstant.getLineSelectFillters());
    }

    private void initRecycle() {
        roadLineAdapter = new LightErrorLineAdapter(instance, R.layout.road_recycle_item_light_error_line, roadLineList);
        rvRoadLine.setAdapter(roadLineAdapter);
        roadLineAdapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Refresh keeps the current rows visible; the loading layout is not shown here,
                // unlike in data().
                pageNo = 1;
                requestRoadLine();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page change here, because pageNo already holds the next page after the
                // previous success.
                requestRoadLine();

            }
        });

        // Empty, error and custom retry buttons all restart from page 1 through data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout))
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

    private void requestRoadLine() {
        // Captures the page actually requested so the next page is computed from it, even if
        // pageNo is reset while the call is in flight.
        final int requestPageNo = pageNo;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("keyWord", searchView.getSearchValue());
        map.put("detectionState", null);
        map.put("type", roadType);
        if (areaInfo != null) {
            map.put("areaid", areaInfo.getAreaid());
        }
        map.put("level", null);
        LightPatrolServiceManage.getPatrolLinePage(getClass().getSimpleName(), map,
                new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
                    @Override
                    public void onSucceed(HttpPageResult<PatrolRoadLine> roadLineHttpPageResult) {
                        // For example, a successful page-1 response sets pageNo to 2, so the next
                        // load-more asks for page 2.
                        pageNo = requestPageNo + 1;
                        if (roadLineHttpPageResult.getList() == null || roadLineHttpPageResult.getList().isEmpty()) {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // An empty page during load-more keeps the rows already loaded; in any
                            // other state the list is cleared and the empty layout shown.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                //如果当前不是加载数据状态，就展示空页面
                                roadLineList.clear();
                                roadLineAdapter.updateAll(roadLineList);
                                statusLayoutManager.showEmptyLayout();
                            }
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Rows are replaced unless this is a load-more, in which case the new
                            // page is appended.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                roadLineList.clear();
                            }
                            roadLineList.addAll(roadLineHttpPageResult.getList());
                            roadLineAdapter.updateAll(roadLineList);
                            statusLayoutManager.showSuccessLayout();
                        }

                        // The no-more-data flag compares rows held so far with the server total.
                        // With 20 rows and a total of 45 more can load; with 45 of 45 load-more is
                        // closed.
                        if (roadLineList.size() >= roadLineHttpPageResult.getTotal()) {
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
                        // A failed refresh keeps any rows already shown and only switches to the
                        // error layout when nothing is loaded.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (roadLineList.isEmpty()) {
                                statusLayoutManager.showErrorLayout();
                            }
                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            // A failed load-more leaves pageNo unchanged, so the next attempt asks
                            // for the same page again.
                            refreshLayout.finishLoadMore(false);
                        } else {
                            // Covers the initial or filter-triggered load under the full-screen
                            // loading layout.
                            statusLayoutManager.showErrorLayout();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_more) {
            baseStartActivity(instance, LightErrorHistoryActivity.class);
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object result) {
        // The adapter passes the tapped row's PatrolRoadLine as result.
        LightErrorLineInfoActivity.start(instance, (PatrolRoadLine) result);
    }

}
