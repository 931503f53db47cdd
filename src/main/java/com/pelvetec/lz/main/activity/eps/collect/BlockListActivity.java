/*
 * Shows the blocking-point events of one area as a paged list, with pull-to-refresh, load-more, an
 * add button and an area picker inherited from BaseSelectAreaActivity. The area popup is set up in
 * initView, and once it reports its initial town, data() loads page 1. requstApprove builds the
 * request and picks one of two endpoints by isStatistic. Each response goes to succeed or
 * requestError, which read the refresh layout's current state to decide whether to replace or
 * append rows and which status layout to show. Returning from the detail or upload screen with
 * result 211 reloads from page 1.
 */
package com.pelvetec.lz.main.activity.eps.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.ApproveEventAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.approve.event.EventApproveInfoActivity;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.base.BaseSelectAreaActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.incident.EventTypeTree;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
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

public class BlockListActivity extends BaseSelectAreaActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvRecordList;
    private List<EventApprove> eventApproveInfos = new ArrayList<>();
    private ApproveEventAdapter eventAdapter;
    private StatusLayoutManager statusLayoutManager;
    private ImageView ivAdd;

    /**
     * pageNo is the last page shown; data() and onAreaSelect reset it to 1, and succeed raises it
     * only after a load-more page arrives.
     */
    protected int pageNo = 1, pageSize = 10;
    private String searchValue = "";
    protected String startTime = "", endTime = "";
    private boolean isStatistic;

    /**
     * The extra keys must match the ones read in init; TownInfo is read back with
     * getSerializableExtra, and isStatistic defaults to false when absent.
     */
    public static void startIntent(Context context, TownInfo selectTownInfo, boolean isStatistic){
        Intent intent = new Intent(context, BlockListActivity.class);
        intent.putExtra("selectTownInfo", selectTownInfo);
        intent.putExtra("isStatistic", isStatistic);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_manage_block_list;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvRecordList = findView(R.id.rv_recordlist);
        ivAdd = findView(R.id.iv_add);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // This town from the intent is only provisional: onAreaInitComplete moves it to oldTown
        // and replaces it with the town the popup reports.
        selectTown = (TownInfo) getIntent().getSerializableExtra("selectTownInfo");
        isStatistic = getIntent().getBooleanExtra("isStatistic", false);
        initView();
        initRecycle();
    }

    @Override
    public void initView() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // The popup's level range depends on the user's role; the ZongLuZhang branch and the
        // fallback both use (4, 3).
        if (DemoCache.isProvince()){
            townPopUtil.setMaxOrMinLevel(3, 1);
        }else if (DemoCache.isCity()){
            townPopUtil.setMaxOrMinLevel(3, 2);
        }else if (DemoCache.isZongLuZhang()){
            townPopUtil.setMaxOrMinLevel(4, 3);
        }else {
            townPopUtil.setMaxOrMinLevel(4, 3);
        }
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // The first load happens here, after the area data is ready, rather than in init.
                oldTown = selectTown;
                selectTown = townInfo;
                initArea();
                dismissDialog();
                data();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.blocking_point));
        ivAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle(){
        eventAdapter = new ApproveEventAdapter(instance, R.layout.road_recycle_item_approvelist_all, eventApproveInfos);
        rvRecordList.setItemAnimator(new DefaultItemAnimator());
        rvRecordList.setLayoutManager(new LinearLayoutManager(instance));
        rvRecordList.setAdapter(eventAdapter);
        eventAdapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                data();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Request the next page; succeed() advances pageNo once that page arrives.
                pageNo++;
                // The request map boxes pageNo when requstApprove runs, so the decrement below
                // does not change the page being requested. If the request fails, pageNo keeps its
                // old value.
                requstApprove();
                pageNo--;
            }
        });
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

    @Override
    public void data() {
        super.data();
        pageNo = 1;
        requstApprove();
    }

    private void requstApprove(){
        // Non-statistic mode sends level, time range, search text, eventType 1 and eventLevelList
        // [1]. Statistic mode sends an empty yearmonth and totalTyple 1 instead. An area id or
        // level of 0 is sent when no town is selected yet.
        Map map = new HashMap();
        map.put("areaid", selectTown != null ? selectTown.getAreaid() : 0);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("eventCode", "event_epi_block");
        List<Integer> eventIsHandleList = new ArrayList<>();
        // An empty list is always sent for eventIsHandleList.
        map.put("eventIsHandleList", eventIsHandleList);
        if (isStatistic){
            map.put("yearmonth", "");
            map.put("totalTyple", 1);
        }else {
            map.put("level", selectTown != null ? selectTown.getLevel() : 0);
            map.put("searchStartTime", startTime);
            map.put("searchEndTime", endTime);
            map.put("searchContent", searchValue);
            map.put("eventType", 1);
            List<Integer> eventLevelList = new ArrayList<>();
            eventLevelList.add(1);
            map.put("eventLevelList", eventLevelList);
        }
        // The same map and handlers serve both endpoints; only the service call differs.
        if (isStatistic){
            EventServiceManage.getCityOrZgyEvents(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<EventApprove>>(){

                @Override
                public void onSucceed(HttpPageResult<EventApprove> patrolRoadHttpPageResult) {
                    succeed(patrolRoadHttpPageResult);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    super.error(throwable);
                    requestError(throwable);
                }
            });
        }else {
            EventServiceManage.ZGYEventApprove(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<EventApprove>>(){

                @Override
                public void onSucceed(HttpPageResult<EventApprove> patrolRoadHttpPageResult) {
                    succeed(patrolRoadHttpPageResult);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    super.error(throwable);
                    requestError(throwable);
                }
            });
        }

    }

    /**
     * On a failed refresh, existing rows stay visible and the error page appears only if the list
     * is empty. A failed load-more only stops the footer. Any other failure, such as an area
     * change or a reload after a result, shows the error page.
     */
    private void requestError(ExceptionHandle.ResponeThrowable throwable){
        dismissDialog();
        if (RefreshState.Refreshing.equals(refreshLayout.getState())){
            refreshLayout.finishRefresh(false);
            if (eventApproveInfos.isEmpty()){
                statusLayoutManager.showErrorLayout();
            }
        } else if (RefreshState.Loading.equals(refreshLayout.getState())){
            refreshLayout.finishLoadMore(false);
        }else {
            statusLayoutManager.showErrorLayout();
        }
    }

    private void succeed(HttpPageResult<EventApprove> patrolRoadHttpPageResult){
        dismissDialog();
        // When the page comes back empty during load-more, the rows already loaded are kept. In
        // any other state the list is cleared and the empty layout is shown.
        if (patrolRoadHttpPageResult.getList() == null || patrolRoadHttpPageResult.getList().isEmpty()){
            if (RefreshState.Refreshing.equals(refreshLayout.getState())){
                refreshLayout.finishRefresh(true);
            }
            if (!RefreshState.Loading.equals(refreshLayout.getState())){
                eventApproveInfos.clear();
                eventAdapter.updateAll(eventApproveInfos);
                statusLayoutManager.showEmptyLayout();
            }
        }else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())){
                refreshLayout.finishRefresh(true);
            }
            // Only a load-more appends; a refresh or any other reload replaces the list with this
            // page.
            if (!RefreshState.Loading.equals(refreshLayout.getState())){
                eventApproveInfos.clear();
            }
            if (RefreshState.Loading.equals(refreshLayout.getState())){
                // pageNo is raised only here, after a load-more page has actually arrived.
                // Example: showing page 1, load-more requests page 2, and on success pageNo
                // becomes 2.
                pageNo++;
            }
            eventApproveInfos.addAll(patrolRoadHttpPageResult.getList());
            eventAdapter.updateAll(eventApproveInfos);
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        }
        // Load-more is disabled once the rows held reach the server total. Example with total 25
        // and pageSize 10: after pages 1 and 2 there are 20 rows, so more can load; after page 3
        // there are 25 rows, so there is no more data. An empty result with total 0 also ends
        // paging.
        if (eventApproveInfos.size() >= patrolRoadHttpPageResult.getTotal()){
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);
        }else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    protected void showAreaSelect() {
        townPopUtil.show(recordAreaSelectListner);
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        EventApprove eventApprove = (EventApprove) t;
        Intent intent = new Intent(instance, EventApproveInfoActivity.class);
        intent.putExtra("eventApprove", eventApprove);
        startActivityForResult(intent, 210);
    }

    @Override
    public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
        super.onAreaSelect(allAreas, selectAreas);
        // An empty selection leaves the list and page untouched.
        if (selectAreas.size() < 1) return;
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        // Calls requstApprove directly instead of data(), so the base class's data() is not run
        // for area changes.
        requstApprove();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_add){
            Intent intent = new Intent(instance, EventUploadActivity.class);
            intent.putExtra("type", "default");
            EventTypeTree eventType = new EventTypeTree();
            // Uses the same event code the list queries with, so the upload form is preset to the
            // type this list shows.
            eventType.setCode("event_epi_block");
            eventType.setName(CommonUtils.getResString(R.string.blocking_point));
            intent.putExtra("eventType", eventType);
            startActivityForResult(intent, 210);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 211 from a screen started with 210 triggers a reload; any other result
        // keeps the current list.
        if (requestCode == 210 && resultCode == 211){
            showLoadingDialog();
            data();
        }
    }
}
