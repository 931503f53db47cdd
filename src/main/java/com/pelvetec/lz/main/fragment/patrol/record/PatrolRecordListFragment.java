/*
 * Shows a paged, pull-to-refresh list of patrol records, in either a maintenance mode or a plain
 * record mode, the latter optionally limited to the current week. Refresh, status-layout retries,
 * search edits and tag changes all go through data(), which resets to page 1; load-more bumps
 * pageNo instead. Both then call listRequst, which picks the maintenance or record request. Each
 * success handler either replaces or appends to the shared recordList, depending on the refresh
 * layout's state at that moment. It then sets the no-more-data flag from the server total. Time
 * range, search text, selected town and the fragment tag are inherited fields that these requests
 * read.
 */
package com.pelvetec.lz.main.fragment.patrol.record;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.patrol.MyPatrolRecordListAdapter;
import com.pelvetec.lz.main.activity.patrol.PatrolRecordInfoActivity;
import com.pelvetec.lz.main.base.BaseFilterFragment;
import com.pelvetec.lz.model.patrol.PatrolRecordInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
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
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 巡查记录
 */

public class PatrolRecordListFragment extends BaseFilterFragment implements BaseRecycleViewAdapter_T.OnItemClickListner, RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {

    /**
     * Pull-to-refresh container; its current RefreshState decides whether a response replaces or
     * appends rows.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvRecordList;
    private MyPatrolRecordListAdapter recordListAdapter;
    /**
     * Backing list shared with the adapter; success handlers mutate it and then push it back
     * through updateAll.
     */
    private List<PatrolRecordInfo> recordList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based page index; data() resets it to 1, and load-more increments it before the request.
     */
    private int pageNo = 1;
    private StatusLayoutManager statusLayoutManager;
    private RoadSearchView searchView;
    private View filtrateSpace;
    /**
     * Read from arguments in onCreate; week mode hides search and filter controls and fixes the
     * time range to the current week.
     */
    private boolean isWeek = false;
    /**
     * Read from arguments in onCreate; selects requestMaintain over requestRecord and changes
     * which filters are shown.
     */
    private boolean isMaintain = false;

    /**
     * Factory that stores both mode flags in the arguments bundle, so onCreate can read them back.
     */
    public static PatrolRecordListFragment newInstance(boolean isWeek, boolean isMaintain) {
        Bundle args = new Bundle();
        args.putBoolean("isWeek", isWeek);
        args.putBoolean("isMaintain", isMaintain);
        PatrolRecordListFragment fragment = new PatrolRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isWeek = arguments.getBoolean("isWeek");
            isMaintain = arguments.getBoolean("isMaintain");
        }
        // The week string is expected to hold start and end dates separated by ";", and time[1]
        // needs that separator to exist.
        if (isWeek) {
            String[] time = DateTimeUtil.getWeekDay("yyyy-MM-dd").split(";");
            startTime = time[0];
            endTime = time[1];
        }
        // The int sum is taken before the string concatenation, so the tag is "0", "1" or "2". For
        // example, isWeek true and isMaintain true gives 1 + 1 = 2, then "2".
        fragmentTag = (isWeek ? 1 : 0) + (isMaintain ? 1 : 0) + "";
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_mypatrilrecordlist;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvRecordList = (RecyclerView) findView(R.id.rv_recordlist);
        searchView = (RoadSearchView) findView(R.id.roadSearchView);
        filtrateSpace = findView(R.id.filtrate_space);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
    }


    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(inflater, container, savedInstanceState);
        initUi();
        initRecycle();
    }

    @Override
    protected void initUi() {
        // Week mode has a fixed range, so the free-text search and its filter space are removed.
        if (isWeek) {
            filtrateSpace.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        }
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(true);
        searchView.setHintText(CommonUtils.getResString(R.string.please_enter_route_name_or_route_number));
        filtrateView.setHiddenQuick();
        filtrateView.isShowHandleView(false, null);
        filtrateView.isShowTypeView(false);
        filtrateView.setSearchShow(true);
        filtrateView.hiddeTopMargin(false);
        if (isMaintain) {
            // The extra filter appears only when the cached level is below 3, and only in
            // maintenance mode.
            filtrateView.setXiangZhengShow(DemoCache.getLevel() >= 3 ? false : true);
            filtrateView.singleTimeFilter(false);
            searchView.singleTimeFilter(false);
        } else {
            filtrateView.setXiangZhengShow(false);
            filtrateView.singleTimeFilter(true);
            searchView.singleTimeFilter(true);
        }
        // The superclass set-up runs last, after filtrateView has been configured for this mode.
        super.initUi();
    }

    private void initRecycle() {
        recordListAdapter = new MyPatrolRecordListAdapter(instance, R.layout.road_recycle_item_patrolrecord, recordList);
        rvRecordList.setItemAnimator(new DefaultItemAnimator());
        rvRecordList.setLayoutManager(new LinearLayoutManager(instance));
        rvRecordList.setAdapter(recordListAdapter);
        recordListAdapter.setOnItemClickListner(this);//添加点击事件
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A pull-down refresh always restarts at page 1.
                data();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; the error handler steps it back if loading
                // fails, so a retry asks for the same page.
                pageNo = pageNo + 1;
                listRequst();
            }
        });
        // Empty, error and custom retry taps all show the loading layout and reload from page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout))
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

    private void data() {
        this.pageNo = 1;
        listRequst();
    }


    @Override
    public void flowTagChange() {
        statusLayoutManager.showLoadingLayout();
        data();
    }

    private void listRequst() {
        // Only the record request uses this tag; the maintenance request ignores it.
        String rxTag = "getRoadInspectPage";
        if (isWeek) {
            rxTag = "getRoadInspectPageWeek";
        }
        if (isMaintain) {
            requestMaintain();
        } else {
            requestRecord(rxTag);
        }
    }


    private void requestMaintain() {
        // The request tag is the class name plus fragmentTag, so fragments in different modes use
        // different tags. This request also sends the selected town's area id and level.
        PatrolServiceManage.getRoadInspectPage(getClass().getSimpleName() + fragmentTag, pageNo, pageSize, selectTown.getAreaid(), selectTown.getLevel(), startTime, endTime, searchValue, new HttpResultSubscriber<HttpPageResult<PatrolRecordInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<PatrolRecordInfo> patrolRoadHttpPageResult) {
                // During load-more the page is appended even when empty; otherwise only a
                // non-empty page replaces the list and scrolls to the top. An empty page outside
                // load-more clears the old rows and shows the empty layout.
                if (patrolRoadHttpPageResult.getList() != null && (RefreshState.Loading.equals(refreshLayout.getState()) || !patrolRoadHttpPageResult.getList().isEmpty())) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        recordList.clear();
                        rvRecordList.scrollToPosition(0);
                    }
                    recordList.addAll(patrolRoadHttpPageResult.getList());
                    recordListAdapter.updateAll(recordList);
                    Log.d("lbw", "getstate = " + refreshLayout.getState());
                    statusLayoutManager.showSuccessLayout();
                } else {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        recordList.clear();
                        recordListAdapter.updateAll(recordList);
                        statusLayoutManager.showEmptyLayout();
                    }
                }
                // The refresh spinner is closed only when the request came from a pull-down
                // refresh.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(true);
                }
                // Loading stops once the rows held reach the server total. For example, with total
                // 23 and pageSize 10, pages 1 and 2 give 20 rows, which is under 23, so more
                // remain; page 3 adds 3, giving 23 >= 23, so no more data. An empty first page
                // with total 0 also ends paging.
                if (recordList.size() >= patrolRoadHttpPageResult.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    // Arguments are delay 0, success true and noMoreData true, which closes any
                    // pending load-more and shows the no-more footer.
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
                // A failure is routed by the layout state: a refresh gets a toast, a load-more
                // rolls pageNo back, and an initial, search or filter load shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    ToastUtil.showError(instance, "刷新失败");
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                    pageNo--;
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    private void requestRecord(String rxTag) {
        // Unlike requestMaintain, this request sends rxTag and no town area or level.
        PatrolServiceManage.getRoadInspectPage(getClass().getSimpleName() + fragmentTag, rxTag, pageNo, pageSize, startTime, endTime, searchValue, new HttpResultSubscriber<HttpPageResult<PatrolRecordInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<PatrolRecordInfo> patrolRoadHttpPageResult) {
                // The branching matches requestMaintain's success handler: during load-more it
                // appends, and otherwise a non-empty page replaces the list, while an empty page
                // clears it and shows the empty layout.
                if (patrolRoadHttpPageResult.getList() != null && (RefreshState.Loading.equals(refreshLayout.getState()) || !patrolRoadHttpPageResult.getList().isEmpty())) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        recordList.clear();
                        rvRecordList.scrollToPosition(0);
                    }
                    recordList.addAll(patrolRoadHttpPageResult.getList());
                    recordListAdapter.updateAll(recordList);
                    Log.d("lbw", "getstate = " + refreshLayout.getState());
                    statusLayoutManager.showSuccessLayout();
                } else {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        recordList.clear();
                        recordListAdapter.updateAll(recordList);
                        statusLayoutManager.showEmptyLayout();
                    }
                }
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(true);
                }

                // Paging ends once the accumulated rows reach the server total, as in
                // requestMaintain.
                if (recordList.size() >= patrolRoadHttpPageResult.getTotal()) {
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
                // Refresh failures toast, load-more failures step pageNo back for a retry, and any
                // other failure shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    ToastUtil.showError(instance, "刷新失败");
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                    pageNo--;
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {

        Intent intent = new Intent(instance, PatrolRecordInfoActivity.class);
        intent.putExtra("patrolInfo", (PatrolRecordInfo) t);
        startActivity(intent);
    }

    /**
     * Public reload hook; it does nothing until initRecycle has built the status layout.
     */
    public void afreshLoad() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
            data();
        }
    }

    @Override
    public void onFirstUserVisible() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
            data();
        }
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void editTextEmpty() {
        searchValue = "";
        recordListAdapter.setSearchValue("");
        statusLayoutManager.showLoadingLayout();
        data();
    }

    @Override
    public void ediTextChange(String value) {
        searchValue = value;
        recordListAdapter.setSearchValue(value);
        statusLayoutManager.showLoadingLayout();
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.show();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
