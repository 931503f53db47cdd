/*
 * Shows a paged, searchable list of event approval records and opens a detail screen for the
 * tapped record. The static factories put the list mode (status, approve type, statistic type) and
 * any preset filters into the arguments, and onCreate copies them into fields, many of them
 * inherited from the filter base class. init then wires the views, sets up the filter panel and
 * list, and calls data(), which refreshes the backlog badges and loads page 1. Refresh, load-more,
 * search, filter changes, empty or error retries and a result code from the detail screen all
 * reload through data() or listRequst. A statisticType of 0 uses the approval endpoint with a
 * start/end time range, and any other value uses the statistics endpoint with a single year-month.
 */
package com.pelvetec.lz.main.fragment.approve.all;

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
import com.pelvetec.lz.main.activity.approve.insurance.InsuranceApproveInfoActivity;
import com.pelvetec.lz.main.activity.approve.publicevent.EventHandyPictureApproveInfoActivity;
import com.pelvetec.lz.main.activity.approve.publicevent.EventPublicApproveInfoActivity;
import com.pelvetec.lz.main.base.BaseFilterFragment;
import com.pelvetec.lz.main.fragment.approve.ApproveDefs;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.incident.BackLogNum;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.badge.BadgeManage;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * The fragment is its own search-box listener and list item click listener, so search edits and
 * row taps come back into the methods below.
 */
public class EventApproveAllFragment extends BaseFilterFragment implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner {

    /**
     * Adapter and list share the same eventApproveInfos instance; requestSucced edits that list in
     * place and then hands it back to the adapter.
     */
    private ApproveEventAdapter eventAdapter;
    private List<EventApprove> eventApproveInfos = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvRecordList;
    private RoadSearchView searchView;

    /**
     * Last page that loaded successfully; it is updated only in the success callbacks, so
     * load-more after a failure asks for the same page again.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    private boolean isFinishLoadMore = true;
    /**
     * Defaults used when no arguments are set: status 5, approve type 1, statistic type 0, which
     * selects the approval endpoint.
     */
    int statusType = 5;
    int approveType = 1;
    int statisticType = 0;
    int functionId = -1;


    /**
     * Non-statistical list for a given status and approve type; statisticType stays 0, so the tab
     * layout is not hidden and the approval endpoint is used.
     */
    public static EventApproveAllFragment newInstance(int statusType, int approveType) {
        Log.d("Statistical", "EventApproveAllFragment 1");
        Bundle bundle = new Bundle();
        bundle.putInt("statusType", statusType);
        bundle.putInt("approveType", approveType);
        EventApproveAllFragment fragment = new EventApproveAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the status is given; onCreate then falls back to approve type 1 and statistic type 0.
     */
    public static EventApproveAllFragment newInstance(int statusType) {
        Log.d("Statistical", "EventApproveAllFragment 2");
        Bundle bundle = new Bundle();
        bundle.putInt("statusType", statusType);
        EventApproveAllFragment fragment = new EventApproveAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Statistics list filtered by town and year-month; isHideTabLayout is set to true here, as in
     * every factory that takes a statisticType.
     */
    public static EventApproveAllFragment newInstance(int statusType, int approveType, int statisticType,
                                                      TownInfo townInfo, String time) {
        Log.d("Statistical", "EventApproveAllFragment 3");
        Bundle bundle = new Bundle();
        bundle.putInt("statusType", statusType);
        bundle.putInt("approveType", approveType);
        bundle.putInt("statisticType", statisticType);
        bundle.putSerializable("townInfo", townInfo);
        bundle.putSerializable("yearmouth", time);
        bundle.putBoolean("isHideTabLayout", true);
        EventApproveAllFragment fragment = new EventApproveAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Statistics list for one selected admin user. The list is cast to Serializable, so the caller
     * must pass a List implementation that is serializable.
     */
    public static EventApproveAllFragment newInstance(int statusType, int approveType, int statisticType,
                                                      AdminUserVOS selectZgyInfo, List<AdminUserVOS> zgyInfoList, String time) {
        Log.d("Statistical", "EventApproveAllFragment 4");
        Bundle bundle = new Bundle();
        bundle.putInt("statusType", statusType);
        bundle.putInt("approveType", approveType);
        bundle.putInt("statisticType", statisticType);
        bundle.putSerializable("zgyInfoList", (Serializable) zgyInfoList);
        bundle.putSerializable("selectZgyInfo", selectZgyInfo);
        bundle.putSerializable("yearmouth", time);
        bundle.putBoolean("isHideTabLayout", true);
        EventApproveAllFragment fragment = new EventApproveAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Statistics list by event type: the selected types and the full type tree are passed so the
     * filter panel can show both.
     */
    public static EventApproveAllFragment newInstance(int statusType, int approveType, int statisticType,
                                                      List<FilterTypeInfo> selectEventType,
                                                      List<FilterTypeInfo> eventTypeTreeList,
                                                      TownInfo townInfo, String time) {
        Log.d("Statistical", "EventApproveAllFragment 5");
        Bundle bundle = new Bundle();
        bundle.putSerializable("townInfo", townInfo);
        bundle.putInt("statusType", statusType);
        bundle.putInt("approveType", approveType);
        bundle.putInt("statisticType", statisticType);
        bundle.putSerializable("selectEventType", (Serializable) selectEventType);
        bundle.putSerializable("eventTypeTreeList", (Serializable) eventTypeTreeList);
        bundle.putSerializable("yearmouth", time);
        bundle.putBoolean("isHideTabLayout", true);
        EventApproveAllFragment fragment = new EventApproveAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Statistics list by handle status: the selected handle filters are read in onCreate and sent
     * as eventIsHandleList.
     */
    public static EventApproveAllFragment newInstance(int statusType, int approveType, int statisticType,
                                                      List<FilterTypeInfo> eventTypeTreeList,
                                                      TownInfo townInfo, String time, List<FilterTypeInfo> selectHandleList) {
        Log.d("Statistical", "EventApproveAllFragment 6");
        Bundle bundle = new Bundle();
        bundle.putSerializable("townInfo", townInfo);
        bundle.putInt("statusType", statusType);
        bundle.putInt("approveType", approveType);
        bundle.putInt("statisticType", statisticType);
        bundle.putSerializable("selectHandleList", (Serializable) selectHandleList);
        bundle.putSerializable("eventTypeTreeList", (Serializable) eventTypeTreeList);
        bundle.putSerializable("yearmouth", time);
        bundle.putBoolean("isHideTabLayout", true);
        EventApproveAllFragment fragment = new EventApproveAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the field defaults remain in place. The two selection lists are
        // replaced with empty lists when absent, so later loops over them need no null check.
        Bundle bundle = getArguments();
        if (null != bundle) {
            statusType = bundle.getInt("statusType", 5);
            approveType = bundle.getInt("approveType", 1);
            statisticType = bundle.getInt("statisticType", 0);
            selectZgyInfo = (AdminUserVOS) bundle.getSerializable("selectZgyInfo");
            zgyInfoList = (List<AdminUserVOS>) bundle.getSerializable("zgyInfoList");
            selectEventTypeList = (List<FilterTypeInfo>) bundle.getSerializable("selectEventType");
            if (selectEventTypeList == null) {
                selectEventTypeList = new ArrayList<>();
            }
            eventTypeAllList = (List<FilterTypeInfo>) bundle.getSerializable("eventTypeTreeList");
            selectHandleList = (List<FilterTypeInfo>) bundle.getSerializable("selectHandleList");
            if (selectHandleList == null) {
                selectHandleList = new ArrayList<>();
            }
            selectTown = (TownInfo) bundle.getSerializable("townInfo");
            yearmonth = bundle.getString("yearmouth");
            isHideTabLayout = bundle.getBoolean("isHideTabLayout");
            // The three ints are added together before the string concatenation starts, so status
            // 5, approve 1, statistic 2 and a selected user id of 7 give "8" + "7" = "87"; without
            // a selected user the tag is just "8".
            fragmentTag = (statusType + approveType + statisticType) + (selectZgyInfo != null ? selectZgyInfo.getId() + "" : "");
        }
        Log.d("fragment", "event -- onCreate");
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_approve_event;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        refreshLayout = findView(R.id.refreshLayout);
        rvRecordList = findView(R.id.rv_recordlist);
        searchView = findView(R.id.roadSearchView);
        Log.d("fragment", "event -- initFindView");
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initRecycle builds statusLayoutManager, which the next line needs, and
        // data() needs the adapter and refresh layout to exist.
        super.init(inflater, container, savedInstanceState);
        Log.d("fragment", "event -- init");
        initUi();
        initRecycle();
        statusLayoutManager.showLoadingLayout();
        data();
    }

    @Override
    public void onCurrentTabClicked() {

    }

    /**
     * Filter tags can be removed only on a plain approval list; statistics lists keep their preset
     * filters.
     */
    @Override
    public boolean isTagDelete() {
        return statisticType == 0;
    }

    @Override
    protected void initUi() {
        // Extra level filters for approve types 2, 3 and 4 are appended to selectEventLevel, which
        // requstApprove later flattens into eventLevelList; type 1 adds none.
        if (2 == approveType) {
            selectEventLevel.addAll(FilterTypeInfo.getInsuranceFilterType());
        } else if (3 == approveType) {
            selectEventLevel.addAll(FilterTypeInfo.getZGYAllFilterType());
        } else if (4 == approveType) {
            selectEventLevel.addAll(FilterTypeInfo.getGongZongAllFilterType());
        }

        searchView.setHintText("请输入事件名称/上报人姓名");
        searchView.setEditTextChangeListener(this);

        // On statistics lists the search box has no filter entry point, because those filters come
        // in through the factory arguments.
        if (statisticType != 0) {
            searchView.setFilter(false);
        } else {
            searchView.setFilter(true);
        }

        filtrateView.setXiangZhengShow(DemoCache.isZongLuZhang() || DemoCache.isCity() || DemoCache.isProvince());

        // The category filter is shown for every approve type but 2, and the type filter only for
        // approve type 1.
        if (2 != approveType) {
            filtrateView.isShowCategoryView(true, FilterTypeInfo.getAllFilterCategory());
        } else {
            filtrateView.isShowCategoryView(false, FilterTypeInfo.getAllFilterCategory());
        }

        if (1 == approveType) {
            filtrateView.isShowTypeView(true);
        } else {
            filtrateView.isShowTypeView(false);
        }

        // Each status picks its own handle filter options; statuses 1 and 4 and any status other
        // than 2, 3 or 5 hide the handle filter.
        if (statusType == 2) {
            filtrateView.isShowHandleView(true, FilterTypeInfo.getAllFilterHandle());
        } else if (statusType == 4) {
            filtrateView.isShowHandleView(false, null);
        } else if (statusType == 1) {
            filtrateView.isShowHandleView(false, null);
        } else if (statusType == 3) {
            filtrateView.isShowHandleView(true, FilterTypeInfo.getHasBeenDoneFilterHandle());
        } else if (statusType == 5) {
            filtrateView.isShowHandleView(true, FilterTypeInfo.getMaintainFilterHandle());
            // For status 5 the statistic kind decides the panel: each statistics kind replaces the
            // start/end range with a single year-month and hides the type filter, and the user
            // variant also hides the town selector.
            if (ApproveDefs.isStatisticArea(statisticType)) {
                filtrateView.isShowSingleTime(true, yearmonth);
                filtrateView.isShowStartAndEndTime(false);
                filtrateView.isShowTypeView(false);
            } else if (ApproveDefs.isStatisticZGY(statisticType)) {
                filtrateView.setXiangZhengShow(false);
                filtrateView.isShowZGYFilter(true, selectZgyInfo);
                filtrateView.isShowSingleTime(true, yearmonth);
                filtrateView.isShowStartAndEndTime(false);
                filtrateView.isShowTypeView(false);
            } else if (ApproveDefs.isStatisticEventType(statisticType)) {
                filtrateView.isShowEventType(true, selectEventTypeList, eventTypeAllList);
                filtrateView.isShowSingleTime(true, yearmonth);
                filtrateView.isShowStartAndEndTime(false);
                filtrateView.isShowTypeView(false);
            } else if (ApproveDefs.isStatisticEventStatus(statisticType)) {
                filtrateView.isShowEventType(true, selectEventTypeList, eventTypeAllList);
                filtrateView.setSelectHandles(selectHandleList);
                filtrateView.isShowSingleTime(true, yearmonth);
                filtrateView.isShowStartAndEndTime(false);
                filtrateView.isShowTypeView(false);
            }
        } else {
            filtrateView.isShowHandleView(false, null);
        }

        // Called last so the base class works on a filter panel that has already been configured
        // here.
        super.initUi();
    }

    private void initRecycle() {
        // instance is the context from the base class. The adapter is built on eventApproveInfos,
        // which requestSucced later refills.
        eventAdapter = new ApproveEventAdapter(instance, R.layout.road_recycle_item_approvelist_all, eventApproveInfos);

        rvRecordList.setItemAnimator(new DefaultItemAnimator());
        rvRecordList.setLayoutManager(new LinearLayoutManager(instance));
        rvRecordList.setAdapter(eventAdapter);

        eventAdapter.setOnItemClickListner(this);
        // The adapter gets the list status, so rows can be drawn per status.
        eventAdapter.setBlacklog(statusType);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh reloads badges and page 1 through data(), and requestSucced replaces the
        // list once the refresh has finished.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                data();
            }
        });
        // Load-more asks for the page after the last successful one and keeps the current filters
        // and time range.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                listRequst(pageNo + 1, pageSize, startTime, endTime);
            }
        });

        // Empty, error and custom retry views all show the loading view again and reload from page
        // 1.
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

    /**
     * Calls the filter view with false; this method is public so other code can call it.
     */
    public void hideTabLayout() {
        filtrateView.hiddeTopMargin(false);
    }

    /**
     * Any change to the filter tags starts again from page 1, with the loading view shown.
     */
    @Override
    public void flowTagChange() {
        statusLayoutManager.showLoadingLayout();
        data();
    }

    /**
     * Badge counts and the first page load as two separate requests, and neither waits for the
     * other.
     */
    private void data() {
        backlogData();
        listRequst(1, pageSize, startTime, endTime);
    }


    /**
     * Picks the endpoint by statisticType. The statistics request ignores startTime and endTime
     * and uses yearmonth.
     */
    private void listRequst(final int pageno, int pageSize, String startTime, String endTime) {
        if (statisticType == 0) {
            requstApprove(pageno, pageSize, startTime, endTime);
        } else {
            requstStatistical(pageno, pageSize);
        }
    }

    private void requstStatistical(final int pageno, final int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // Without a selected town, area id and level are both sent as 0.
        map.put("areaid", selectTown != null ? selectTown.getAreaid() : 0);
        map.put("level", selectTown != null ? selectTown.getLevel() : 0);
        map.put("yearmonth", yearmonth);
        map.put("totalTyple", statisticType);

        // Statistic types 1 and 3 also send the town id, and type 2 sends the selected user id (0
        // if none).
        if (statisticType == 1 || statisticType == 3) {
            map.put("townid", selectTown != null ? selectTown.getAreaid() : 0);
        }

        if (statisticType == 2) {
            map.put("adminUserId", selectZgyInfo != null ? selectZgyInfo.getId() : 0);
        }

        map.put("totalTyple", statisticType);

        // For type 3 each selected top-level type adds its codes to a single flat list; e.g. two
        // selections with 2 and 3 codes send 5 codes.
        if (statisticType == 3) {
            List<String> eventTypeList = new ArrayList<>();
            for (FilterTypeInfo selectEventTypeTop : selectEventTypeList) {
                eventTypeList.addAll(selectEventTypeTop.getEventLevelString());
            }
            map.put("eventParentCodeS", eventTypeList);
        }

        map.put("searchContent", searchValue);
        map.put("pageNo", pageno);
        map.put("pageSize", pageSize);
        // The handle filters are flattened the same way and always sent, as an empty list when
        // nothing is chosen.
        List<Integer> eventIsHandleList = new ArrayList<>();
        if (selectHandleList != null) {
            for (FilterTypeInfo filterTypeInfo : selectHandleList) {
                eventIsHandleList.addAll(filterTypeInfo.getEventLevels());
            }
        }
        map.put("eventIsHandleList", eventIsHandleList);

        EventServiceManage.getCityOrZgyEvents(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<EventApprove>>() {
            @Override
            public void onSucceed(HttpPageResult<EventApprove> patrolRoadHttpPageResult) {
                // pageNo moves forward only once a page has arrived, so that a failed load-more
                // does not skip a page.
                pageNo = pageno;
                requestSucced(patrolRoadHttpPageResult);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                requestError(throwable);
            }
        });
    }

    private void requstApprove(final int pageno, int pageSize, String startTime, String endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("areaid", selectTown != null ? selectTown.getAreaid() : 0);
        map.put("level", selectTown != null ? selectTown.getLevel() : 0);
        map.put("searchContent", searchValue);
        map.put("searchStartTime", startTime);
        map.put("searchEndTime", endTime);
        map.put("pageNo", pageno);
        map.put("pageSize", pageSize);
        // Categories are sent only when at least one is chosen; otherwise the key is left out.
        if (selectCategory != null && !selectCategory.isEmpty()) {
            List<Integer> eventObjectTypeList = new ArrayList<Integer>();
            for (FilterTypeInfo categoryId : selectCategory) {
                eventObjectTypeList.add(Integer.valueOf(categoryId.getCategoryId()));
            }
            map.put("eventObjectTypeList", eventObjectTypeList);
        }
        List<Integer> eventIsHandleList = new ArrayList<>();
        if (selectHandleList != null) {
            for (FilterTypeInfo filterTypeInfo : selectHandleList) {
                eventIsHandleList.addAll(filterTypeInfo.getEventLevels());
            }
        }

        map.put("eventIsHandleList", eventIsHandleList);

        // Status 5 sends a fixed event level and isAll flag only for approve types 3 and 2;
        // approve types 1 and 4 send neither.
        if (5 == statusType) {

            if (approveType == 3) {
                map.put("eventLevel", 1);
                map.put("isAll", 1);
            } else if (approveType == 2) {
                map.put("eventLevel", 2);
                map.put("isAll", 1);
            }
        } else {
            // For other statuses the chosen level filters are flattened into eventLevelList, and
            // the status sets eventType: 2 for done or archived, 1 for upcoming or undone, and no
            // key for anything else.
            List<Integer> eventLevelList = new ArrayList<>();
            for (FilterTypeInfo typeInfo : selectEventLevel) {
                eventLevelList.addAll(typeInfo.getEventLevels());
            }

            map.put("eventLevelList", eventLevelList);

            if (ApproveDefs.isHasBeenDone(statusType) || ApproveDefs.isArchive(statusType)) {
                map.put("eventType", 2);
            } else if (ApproveDefs.isUpcoming(statusType) || ApproveDefs.isUndone(statusType)) {
                map.put("eventType", 1);
            }
        }

        EventServiceManage.ZGYEventApprove(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<EventApprove>>() {
            @Override
            public void onSucceed(HttpPageResult<EventApprove> patrolRoadHttpPageResult) {
                pageNo = pageno;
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
     * An empty page during load-more keeps the rows already shown. An empty page in any other
     * state clears the list and shows the empty view.
     */
    private void requestSucced(HttpPageResult<EventApprove> patrolRoadHttpPageResult) {
        if (patrolRoadHttpPageResult.getList() == null || patrolRoadHttpPageResult.getList().isEmpty()) {
            // The state is read before finishRefresh, so a refresh is closed out before the
            // Loading check below decides between replacing and appending.
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                eventApproveInfos.clear();
                eventAdapter.updateAll(eventApproveInfos);
                statusLayoutManager.showEmptyLayout();
            }
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }

            // Load-more appends, and every other state replaces. With 23 records in total and 10
            // per page, rows go 10, 20, 23 over three pages.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                eventApproveInfos.clear();
            }
            eventApproveInfos.addAll(patrolRoadHttpPageResult.getList());
            eventAdapter.updateAll(eventApproveInfos);
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        }
        // Once the row count reaches the server total, load-more is closed with no more data. With
        // the numbers above, 23 >= 23 on page 3 turns it off, while 10 or 20 leaves it on.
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
     * The message is always shown as a toast, and the layout then depends on the refresh state
     * when the request failed.
     */
    private void requestError(ExceptionHandle.ResponeThrowable e) {
        ToastUtil.showError(instance, e.message);
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            // A failed refresh keeps the rows already shown and shows the error view only when
            // there are none.
            if (eventApproveInfos.isEmpty()) {
                statusLayoutManager.showErrorLayout();
            }
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
        } else {
            // Failures of loads not started from the refresh layout, such as the first load, a
            // search or a filter change, replace the list with the error view.
            statusLayoutManager.showErrorLayout();
        }

    }


    private void backlogData() {
        EventServiceManage.handleCount(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<BackLogNum>>() {
            @Override
            public void onSucceed(HttpResult<BackLogNum> backLogNumHttpResult) {
                // The upcoming badge is the sum of the three counts, and the insurance badge shows
                // its own count; e.g. 3, 2 and 1 set upcoming to 6 and insurance to 1. With no
                // data, or on error, the badges are not changed.
                if (backLogNumHttpResult.getData() != null) {
                    int zgyBacklogCount = backLogNumHttpResult.getData().getAppHandleCount(); //综管员待办数
                    int publicBacklogCount = backLogNumHttpResult.getData().getCommonCount();   //公众号待办数
                    int inusranceBacklogCount = backLogNumHttpResult.getData().getInsuranceCount(); //保险待办数
                    int upComingCount = zgyBacklogCount + publicBacklogCount + inusranceBacklogCount;
                    BadgeManage.getInstance().setPush("UPCOMING_NOTICE", upComingCount);
                    BadgeManage.getInstance().setPush("INSTANCE_NOTICE", inusranceBacklogCount);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        EventApprove eventApprove = (EventApprove) t;
        Intent intent;
        // Insurance is checked first, then the public-source types, then handy-picture; any other
        // record opens the general detail screen.
        if (eventApprove.isTypeInsurance()) {
            intent = new Intent(instance, InsuranceApproveInfoActivity.class);
        } else if (eventApprove.isTypeOfficialAccounts() || eventApprove.isTypeZLZDistribute() ||
                eventApprove.isTypeApplets()) {
            intent = new Intent(instance, EventPublicApproveInfoActivity.class);
        } else if (eventApprove.isTypeHandyPicture()) {
            intent = new Intent(instance, EventHandyPictureApproveInfoActivity.class);
        } else {
            intent = new Intent(instance, EventApproveInfoActivity.class);
        }
        intent.putExtra("eventApprove", eventApprove);
        // The extra is added only when the record's handle value is 2 and the list shows archived
        // or done items.
        if (2 == eventApprove.getIsHandle()) {
            if (ApproveDefs.isArchive(statusType) || ApproveDefs.isHasBeenDone(statusType)) {
                intent.putExtra("havadown", true);
            }
        }
        // Request code 210 is matched in onActivityResult below.
        startActivityForResult(intent, 210);
    }

    /**
     * Clearing the search sends an empty search value and reloads page 1 with the loading view.
     */
    @Override
    public void editTextEmpty() {
        searchValue = "";
        eventAdapter.setSearchValue("");
        statusLayoutManager.showLoadingLayout();
        data();
    }

    /**
     * Each text change from the search view stores the value, gives it to the adapter and reloads
     * from page 1.
     */
    @Override
    public void ediTextChange(String value) {
        searchValue = value;
        eventAdapter.setSearchValue(value);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 211 from the detail screen started with 210 starts a refresh, which
        // then reloads through the refresh listener.
        if (requestCode == 210 && resultCode == 211) {
            autoRefresh();
        }
    }

    /**
     * The null check covers calls made before initFindView has found the refresh layout.
     */
    public void autoRefresh() {
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    @Override
    public void onFirstUserVisible() {
        // Visibility can be reported before init has built the status layout; in that case init's
        // own first load is relied on.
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

    /**
     * Base subscription cleanup runs only for plain approval lists; statistics lists skip it.
     */
    @Override
    public void cleanSubscription() {
        if (statisticType == 0) {
            super.cleanSubscription();
        }
    }
}
