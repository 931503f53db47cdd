/*
 * Shows a paged, searchable list of events for one town, one month and one event type, all passed
 * in through the intent. getIntentData turns those values into three read-only filter chips.
 * initRecycle builds the adapter, the refresh and load-more listeners and statusLayoutManager,
 * which is why it must run before the first data() call. Every load goes through listRequst, which
 * asks EventServiceManage.getCityEvents for a page and uses the adapter's search value as the
 * keyword. A successful page is merged into eventApproveInfos by requestSucced, and pageNo, the
 * current refresh state and that list together decide whether rows are replaced or appended and
 * whether more can be loaded. Tapping a row opens the event detail screen.
 */
package com.pelvetec.lz.main.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.ApproveEventAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.approve.event.EventApproveInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.FilterTag;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class EventTypeListActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        BaseRecycleViewAdapter_T.OnItemClickListner {

    private TownInfo townInfo;
    private long selectDate;
    private String eventType;

    private TagFlowLayout flowlayout;
    private TagAdapter<FilterTag> poiTypeTagAdapter;

    private RoadSearchView searchView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private ApproveEventAdapter eventAdapter;

    private int pageNo = 1;
    private int pageSize = 10;

    private StatusLayoutManager statusLayoutManager;

    /**
     * 选择的类型
     */
    private List<FilterTag> selectType = new ArrayList<>();

    /**
     * 列表数据
     */
    private List<EventApprove> eventApproveInfos = new ArrayList<>();

    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * Opens this screen with request code 211; the three values are carried as extras and read
     * back in getIntentData.
     */
    public static void startIntent(Activity context, TownInfo townInfo, long selectDate, String eventType) {
        Intent intent = new Intent(context, EventTypeListActivity.class);
        intent.putExtra("townInfo", townInfo);
        intent.putExtra("selectDate", selectDate);
        intent.putExtra("eventType", eventType);
        context.startActivityForResult(intent, 211);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_event_type_list;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_recordlist);
        searchView = (RoadSearchView) findView(R.id.roadSearchView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.event));
        getIntentData();
        initUi();
        initRecycle();
        statusLayoutManager.showLoadingLayout();
        data();
    }

    /**
     * 获取intent数据
     */
    private void getIntentData() {
        townInfo = (TownInfo) getIntent().getSerializableExtra("townInfo");
        // A missing date falls back to 0, which listRequst treats as invalid and answers with the
        // error layout.
        selectDate = getIntent().getLongExtra("selectDate", 0L);
        eventType = getIntent().getStringExtra("eventType");

        // The chips show the town name, the month formatted as "yyyy-MM", and the event type, in
        // that order, under the labels for area, date and type.
        selectType.add(new FilterTag(CommonUtils.getResString(R.string.area), townInfo.getName()));
        selectType.add(new FilterTag(CommonUtils.getResString(R.string.date), DateTimeUtil.formatDateTime(selectDate, "yyyy-MM")));
        selectType.add(new FilterTag(CommonUtils.getResString(R.string.type), eventType));
    }

    private void initUi() {
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // The chips only display each tag's value; no click handling is attached to them.
        poiTypeTagAdapter = new TagAdapter<FilterTag>(selectType) {
            @Override
            public View getView(FlowLayout parent, int position, FilterTag filterTag) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                tv.setText(filterTag.getValue());
                return tv;
            }
        };

        flowlayout.setAdapter(poiTypeTagAdapter);
    }

    private void initRecycle() {

        eventAdapter = new ApproveEventAdapter(instance, R.layout.road_recycle_item_approve_event, eventApproveInfos);

        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(eventAdapter);
        eventAdapter.setOnItemClickListner(this);
        // Pull-to-refresh reloads from page 1 through data(), while load-more asks for the page
        // after the last one that succeeded.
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
                // pageNo changes only when a request succeeds, so if loading page 3 fails, pageNo
                // stays 2 and the next load-more asks for page 3 again.
                listRequst(pageNo + 1, pageSize);
            }
        });

        // The empty, error and custom child views all do the same thing: show the loading layout
        // and reload page 1.
        statusLayoutManager = StatusLayoutManageUtils
                .customStatusLayout(findView(R.id.statelLayout))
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
     * 请求数据
     */
    private void data() {
        // Always requests page 1; on success pageNo is reset to 1 and the list is replaced, not
        // appended.
        listRequst(1, pageSize);
    }

    /**
     * 请求列表
     */
    private void listRequst(int pageno, int pageSize) {

        // Any missing filter value stops the request and shows the error layout; no network call
        // is made.
        if (townInfo == null || selectDate == 0 || eventType == null || eventType.isEmpty()) {
            statusLayoutManager.showErrorLayout();
            return;
        }

        // The class's simple name is passed as the first argument, and the month goes in the same
        // "yyyy-MM" form used for the chip.
        EventServiceManage.getCityEvents(this.getClass().getSimpleName(), pageno, pageSize,
                townInfo.getAreaid(),
                DateTimeUtil.formatDateTime(selectDate, "yyyy-MM"),
                eventType,
                eventAdapter.getSearchValue(),
                new HttpResultSubscriber<HttpPageResult<EventApprove>>() {
                    @Override
                    public void onSucceed(HttpPageResult<EventApprove> patrolRoadHttpPageResult) {
                        // pageNo is committed here, only after success, so a failed request never
                        // moves the paging position.
                        pageNo = pageno;
                        requestSucced(patrolRoadHttpPageResult);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // How an error is shown depends on what started the request. A failed
                        // refresh keeps any rows already shown and shows the error layout only if
                        // the list is empty. A failed load-more just ends the footer. A first load
                        // or search shows the error layout.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (eventApproveInfos.isEmpty()) {
                                statusLayoutManager.showErrorLayout();
                            }
                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            statusLayoutManager.showErrorLayout();
                        }
                        ToastUtil.showError(instance, throwable.message);
                    }
                });

    }

    /**
     * 请求成功
     */
    private void requestSucced(HttpPageResult<EventApprove> patrolRoadHttpPageResult) {
        // An empty page ends a running refresh and shows the empty layout, unless it came from
        // load-more, in which case the rows already loaded stay on screen.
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
            // Rows are replaced on a first load, a refresh or a search, and appended on load-more;
            // for example, 10 rows plus a load-more page of 10 gives 20.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                eventApproveInfos.clear();
            }
            eventApproveInfos.addAll(patrolRoadHttpPageResult.getList());
            eventAdapter.updateAll(eventApproveInfos);
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        }
        //是否有更多数据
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


    @Override
    public void onItemClickListner(View view, int position, Object o) {
        EventApprove eventApprove = (EventApprove) o;
        Intent intent = new Intent(instance, EventApproveInfoActivity.class);
        intent.putExtra("eventApprove", eventApprove);
        // Opens the detail screen with request code 210 and passes the tapped event as the
        // "eventApprove" extra.
        startActivityForResult(intent, 210);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search value on the adapter also clears the keyword that listRequst sends,
        // so page 1 is reloaded without a filter.
        eventAdapter.setSearchValue("");
        statusLayoutManager.showLoadingLayout();
        data();
    }

    @Override
    public void ediTextChange(String s) {
        // Unlike the road picker, searching here does not filter locally. The text becomes the
        // server keyword and page 1 is fetched again for each change.
        eventAdapter.setSearchValue(s);
        statusLayoutManager.showLoadingLayout();
        data();
    }

    @Override
    public void filtrate() {

    }
}
