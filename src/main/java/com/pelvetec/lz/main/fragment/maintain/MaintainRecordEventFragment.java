/*
 * Lists approval events for the town and month selected through the inherited statistics controls,
 * with search, zero-based paging, pull-to-refresh and load-more. data() shows the loading state,
 * resets pageNo to 0 and calls listRequst. listRequst builds the query from the inherited
 * selectTown and selectDate, the search text and the paging values, then sends it through
 * EventServiceManage.ZGYEventAllApprove. Its callback routes to requestSucced or requestError,
 * which branch on the SmartRefreshLayout state: Refreshing (pull-down), Loading (load-more) or
 * neither (first load or retry). A reload is triggered by search changes, town or month selection,
 * status-view retries and a 211 result from the detail screen.
 */
package com.pelvetec.lz.main.fragment.maintain;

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
import com.pelvetec.lz.adapter.approve.ApproveEventAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.approve.event.EventApproveInfoActivity;
import com.pelvetec.lz.main.fragment.statistical.BaseStaticalFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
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

public class MaintainRecordEventFragment extends BaseStaticalFragment implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvRecordList;
    private ApproveEventAdapter eventAdapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private List<EventApprove> eventApproveInfos = new ArrayList<>();
    private RoadSearchView searchView;

    /**
     * 页码
     */
    protected int pageNo = 1;
    /**
     * 每一页的大小
     */
    protected int pageSize = 10;

    private boolean isFinishLoadMore = true;
    protected String startTime = "";
    protected String endTime = "";
    protected String searchValue = "";


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_maintainrecord_event;
    }

    @Override
    public void initFindView() {
        // The base class's view lookup runs first, and then its day picker is hidden, so only a
        // month can be chosen. When DemoCache.isXiangLuZhang() returns true, area selection is
        // turned off.
        super.initFindView();
        setHideDay(true);
        if (DemoCache.isXiangLuZhang()) {
            setAreaClickEnable(false);
        }
        refreshLayout = findView(R.id.refreshLayout);
        rvRecordList = findView(R.id.rv_recordlist);
        searchView = findView(R.id.roadSearchView);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRecycle();
        initView();
    }

    @Override
    public void townComplete() {
        super.townComplete();
    }

    @Override
    public void onFirstUserVisible() {
        Log.d("fragment", "event -- init");
        super.onFirstUserVisible();
    }

    @Override
    public void onCurrentTabClicked() {

    }

    @Override
    public void initView() {
        super.initView();
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
    }

    /**
     * The adapter shares eventApproveInfos, which the request callbacks clear or extend and then
     * pass back through updateAll.
     */
    private void initRecycle() {
        eventAdapter = new ApproveEventAdapter(instance, R.layout.road_recycle_item_approve_event
                , eventApproveInfos);
        eventAdapter.setBlacklog("所有");
        rvRecordList.setItemAnimator(new DefaultItemAnimator());
        rvRecordList.setLayoutManager(new LinearLayoutManager(instance));
        rvRecordList.setAdapter(eventAdapter);
        eventAdapter.setOnItemClickListner(this);


        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                Log.d("lbw", "刷新");
                // Paging here is zero-based, so a refresh restarts at page 0 rather than 1.
                pageNo = 0;
                listRequst();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; requestError decrements it again if this
                // load fails.
                pageNo++;
                listRequst();
            }
        });
        // Every status child view retries through data(), which also switches the layout back to
        // loading.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout))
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

    @Override
    protected void data() {
        statusLayoutManager.showLoadingLayout();
        // Resets to the first page so that a new town, month or search term is not combined with
        // an old page offset.
        pageNo = 0;
        listRequst();
    }

    private void listRequst() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaid", selectTown.getAreaid());
        map.put("level", selectTown.getLevel());
        map.put("searchContent", searchValue);
        // The range covers the selected month: the start is the month from selectDate formatted as
        // yyyy-MM with "-01 00:00:00" appended. The end is the string from
        // DateTimeUtil.getNextMouth with the same suffix.
        map.put("searchStartTime", DateTimeUtil.formatDateTime(selectDate, "yyyy-MM") + "-01 00:00:00");
        map.put("searchEndTime", DateTimeUtil.getNextMouth(selectDate, "yyyy-MM") + "-01 00:00:00");
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // eventLevel and isAll are sent as the fixed value 1 on every request.
        map.put("eventLevel", 1);
        map.put("isAll", 1);
        // The simple class name is passed as the first argument alongside the query map.
        EventServiceManage.ZGYEventAllApprove(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<EventApprove>>() {
            @Override
            public void onSucceed(HttpPageResult<EventApprove> patrolRoadHttpPageResult) {
                requestSucced(patrolRoadHttpPageResult);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                requestError(throwable);

            }
        });
    }


    /**
     * With an empty page, an active refresh is finished. The empty layout is shown unless this was
     * a load-more, so an empty later page keeps the rows already listed.
     */
    private void requestSucced(HttpPageResult<EventApprove> patrolRoadHttpPageResult) {
        if (patrolRoadHttpPageResult.getList() == null || patrolRoadHttpPageResult.getList().isEmpty()) {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                statusLayoutManager.showEmptyLayout();
            }
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            // Only a load-more appends; a first load or a refresh replaces the list with this
            // page.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                eventApproveInfos.clear();
            }
            eventApproveInfos.addAll(patrolRoadHttpPageResult.getList());
            eventAdapter.updateAll(eventApproveInfos);
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        }
        // Once the listed rows reach the server total, load-more is switched off. For example,
        // with a total of 23 and pageSize 10, pages 0, 1 and 2 bring the count to 10, 20 and 23,
        // and the third response disables it.
        if (eventApproveInfos.size() >= patrolRoadHttpPageResult.getTotal()) {
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);
        } else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * On a failed refresh, existing rows stay visible and the error layout appears only if nothing
     * is listed. On a failed load-more, pageNo is stepped back so the next attempt asks for the
     * same page. Any other failure, such as one after data(), shows the error layout.
     */
    private void requestError(ExceptionHandle.ResponeThrowable e) {
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            if (eventApproveInfos.isEmpty()) {
                statusLayoutManager.showErrorLayout();
            }
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
            pageNo--;
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The row is sent to the detail screen under "eventApprove" with "havadown" set to true.
        // Request code 210 is the one onActivityResult checks.
        EventApprove ele = (EventApprove) t;
        Intent intent = new Intent(instance, EventApproveInfoActivity.class);
        intent.putExtra("eventApprove", ele);
        intent.putExtra("havadown", true);
        startActivityForResult(intent, 210);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search also clears the value held by the adapter, then reloads from the
        // first page.
        searchValue = "";
        eventAdapter.setSearchValue("");
        data();
    }


    @Override
    public void ediTextChange(String value) {
        // Each text change updates both the query term and the adapter's value, then reloads from
        // page 0.
        searchValue = value;
        eventAdapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 210 && resultCode == 211) {
            autoRefresh();
        }
    }

    /**
     * Public and null-checked because refreshLayout is only assigned in initFindView; autoRefresh
     * runs the refresh listener, which resets pageNo to 0.
     */
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onTownSelect(TownInfo selectTown) {
        // The base class handles the new selection first, then the list reloads from the first
        // page.
        super.onTownSelect(selectTown);
        data();
    }

    @Override
    public void onTimeSelect(long selectDate) {
        // After the base class handles the new time, the list reloads for the month around
        // selectDate.
        super.onTimeSelect(selectDate);
        data();
    }
}
