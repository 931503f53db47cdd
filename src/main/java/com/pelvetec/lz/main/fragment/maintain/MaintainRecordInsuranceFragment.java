/*
 * Shows a paged list of insurance approval records for one area and month, with pull-to-refresh,
 * load-more, keyword search and a status layout for the loading, empty and error states. Month,
 * town and search changes all go through data(), which shows the loading layout, resets pageNo and
 * calls listRequst. The response goes to requestSucced or requestError, which read the refresh
 * layout's current state to decide whether to replace or append rows and how to end the refresh or
 * load-more animation. Tapping a row opens a detail screen, and result code 211 from it triggers
 * an automatic refresh.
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
import com.pelvetec.lz.adapter.approve.ApproveInsuranceAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.approve.insurance.InsuranceApproveInfoActivity;
import com.pelvetec.lz.main.fragment.statistical.BaseStaticalFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.InsuranceApprove;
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

public class MaintainRecordInsuranceFragment extends BaseStaticalFragment implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvRecordList;
    private RoadSearchView searchView;
    private StatusLayoutManager statusLayoutManager;

    /**
     * The adapter gets this same list, which is cleared or appended to in place and then passed
     * back through updateAll.
     */
    private List<InsuranceApprove> insuranceApproveInfos = new ArrayList<>();
    private ApproveInsuranceAdapter insuranceAdapter;
    private int pageNo = 1;
    /**
     * Sent with every request, so each page holds up to ten records.
     */
    private int pageSize = 10;
    protected String startTime = "";
    protected String endTime = "";
    /**
     * Kept in step with the adapter's search value and sent as searchContent on every request.
     */
    protected String searchValue = "";

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_maintainrecord_insurance;
    }


    @Override
    public void initFindView() {
        super.initFindView();
        setHideDay(true);
        // When DemoCache.isXiangLuZhang() returns true, the area selector cannot be clicked.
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
    public void initView() {
        super.initView();
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
    }


    /**
     * Must run after initFindView, because it uses refreshLayout and rvRecordList, which are
     * assigned there.
     */
    private void initRecycle() {
        insuranceAdapter = new ApproveInsuranceAdapter(instance, R.layout.road_recycle_item_approve_event,
                insuranceApproveInfos);
        insuranceAdapter.setBlacklog("所有");
        rvRecordList.setItemAnimator(new DefaultItemAnimator());
        rvRecordList.setLayoutManager(new LinearLayoutManager(instance));
        rvRecordList.setAdapter(insuranceAdapter);
        insuranceAdapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A pull-down restarts paging at 0 without showing the full-screen loading layout,
                // so the rows already shown stay visible until the response arrives.
                pageNo = 0;
                listRequst();
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. If the request fails,
                // requestError moves it back.
                pageNo++;
                listRequst();
            }
        });
        // The empty, error and custom child views of the status layout all retry the same way, by
        // calling data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        }).build();
    }

    @Override
    protected void data() {
        statusLayoutManager.showLoadingLayout();
        pageNo = 0;
        listRequst();
    }

    private void listRequst() {
        Log.d("lbw", "请求");
        Map<String, Object> map = new HashMap<>();
        // With no town selected, areaid is sent as 0 and the level key is left out of the map.
        map.put("areaid", selectTown != null ? selectTown.getAreaid() : 0);
        if (selectTown != null)
            map.put("level", selectTown.getLevel());
        map.put("searchContent", searchValue);  //条件检索关键字
        // The month range starts at midnight on the first day of the selected month and ends at
        // midnight on the first day of the month that getNextMouth returns.
        map.put("searchStartTime", DateTimeUtil.formatDateTime(selectDate, "yyyy-MM") + "-01 00:00:00");
        map.put("searchEndTime", DateTimeUtil.getNextMouth(selectDate, "yyyy-MM") + "-01 00:00:00");
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("eventLevel", 2); //事件等级
        map.put("isAll", 1);
        EventServiceManage.insuranceAllApproveList(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<InsuranceApprove>>() {
            @Override
            public void onSucceed(HttpPageResult<InsuranceApprove> patrolRoadHttpPageResult) {
                requestSucced(patrolRoadHttpPageResult);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                requestError(throwable);
            }
        });
    }

    private void requestSucced(HttpPageResult<InsuranceApprove> patrolRoadHttpPageResult) {
        // A null list is treated the same as an empty one.
        if (patrolRoadHttpPageResult.getList() == null || patrolRoadHttpPageResult.getList().isEmpty()) {
            if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                refreshLayout.finishRefresh(true);
            // During a load-more, an empty page leaves the rows already loaded in place. Otherwise
            // the list is emptied and the empty layout is shown.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                insuranceApproveInfos.clear();
                insuranceAdapter.updateAll(insuranceApproveInfos);
                statusLayoutManager.showEmptyLayout();
            }
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                refreshLayout.finishRefresh(true);
            // A refresh or initial load replaces the rows, while a load-more appends the new page
            // to them.
            if (!RefreshState.Loading.equals(refreshLayout.getState()))
                insuranceApproveInfos.clear();
            insuranceApproveInfos.addAll(patrolRoadHttpPageResult.getList());
            insuranceAdapter.updateAll(insuranceApproveInfos);
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        }
        // Compares the server total with the number of rows held so far. For example, with a total
        // of 23, pages of 10, 10 and 3 bring the size to 23, so load-more is switched off. An
        // empty first response with a total of 0 switches it off as well.
        if (patrolRoadHttpPageResult.getTotal() <= insuranceApproveInfos.size()) {
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);
        } else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);
        }
    }

    private void requestError(ExceptionHandle.ResponeThrowable throwable) {
        // If a refresh fails, the rows already shown are kept, and the error layout appears only
        // when there are none.
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            if (insuranceApproveInfos.isEmpty())
                statusLayoutManager.showErrorLayout();
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
            // Moves back the page that onLoadMore advanced, so the next load-more asks for the
            // same page again.
            pageNo--;
        } else {
            // Neither a refresh nor a load-more was in progress, so this was a data() load, and
            // the error layout replaces the content.
            statusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The clicked item from the adapter is cast to an InsuranceApprove, passed to the detail
        // screen with the havadown flag set to true, and opened with request code 210, which
        // onActivityResult checks.
        InsuranceApprove roadNetApprove = (InsuranceApprove) t;
        Intent intent = new Intent(instance, InsuranceApproveInfoActivity.class);
        intent.putExtra("insuranceApprove", roadNetApprove);
        intent.putExtra("havadown", true);
        startActivityForResult(intent, 210);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box removes the keyword both from the request and from the adapter,
        // then reloads from the first page.
        searchValue = "";
        insuranceAdapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Every text change updates the keyword and starts a full reload through data().
        searchValue = value;
        insuranceAdapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 211 from the detail screen opened with request 210 causes a refresh.
        // Every other result is ignored.
        if (requestCode == 210) {
            switch (resultCode) {
                case 211:
                    autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * refreshLayout is only assigned in initFindView, so this check skips the call if it happens
     * before the views have been found.
     */
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public void onTimeSelect(long selectDate) {
        // After the base class handles the new date, the list is reloaded from the first page.
        super.onTimeSelect(selectDate);
        data();
    }

    @Override
    public void onTownSelect(TownInfo selectTown) {
        // After the base class handles the new town, the list is reloaded so that the areaid and
        // level values in listRequst reflect that town.
        super.onTownSelect(selectTown);
        data();
    }
}
