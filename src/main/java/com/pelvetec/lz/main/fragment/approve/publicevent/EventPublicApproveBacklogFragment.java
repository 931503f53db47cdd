/*
 * Shows a paged, pull-to-refresh list of public-event approvals whose query depends on the type
 * string given to newInstance, with a search box, a filter popup and removable filter tags above
 * it. Search changes, applied filters, tag removals, status-layout retries and first visibility
 * all reload page 1 through refreshList, while the load-more footer asks for pageNo + 1. Both
 * paths go through requestList, whose callbacks feed handleResult or handleError. startTime,
 * endTime, searchContent and selectedTown are shared state read by every request, so filters
 * persist across refreshes and paging, and init relies on the views bound in initFindView.
 */
package com.pelvetec.lz.main.fragment.approve.publicevent;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.ApproveEventPublicAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.approve.TownSelectActivity;
import com.pelvetec.lz.main.activity.approve.publicevent.EventPublicApproveInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.FilterTag;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.model.approve.PublicEventApprove;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.badge.BadgeManage;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.FiltratePopupwindow;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Acts as the adapter's item-click listener, the search view's text listener and the
 * no-double-click listener, so all user input on this screen ends up in one of its own methods.
 */
public class EventPublicApproveBacklogFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner, RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private RoadSearchView searchView;

    private FiltratePopupwindow.Builder filtrateBuilder;

    private TagFlowLayout tagFlowLayout;

    private TagAdapter<FilterTag> tagAdapter;

    /**
     * Wraps approveList, the single list that handleResult either replaces or appends to before
     * pushing it back with updateAll.
     */
    private ApproveEventPublicAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    private List<PublicEventApprove> approveList = new ArrayList<>();
    /**
     * Last page number that came back successfully; requestList only overwrites it in its success
     * callbacks, so a failed load-more leaves it unchanged and the next scroll asks for the same
     * page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean isLoaded = true;

    /**
     * Holds the full lower bound sent as searchStartTime, with " 00:00:00" already appended by
     * applyFilter, or an empty string when no start date is chosen.
     */
    protected String startTime = "";

    /**
     * Holds the full upper bound sent as searchEndTime, with " 23:59:59" appended so the last
     * chosen day is included, or an empty string.
     */
    protected String endTime = "";

    protected String searchContent = "";

    /**
     * When null, requestList sends areaid 0 and level 0 instead of a town's values.
     */
    protected TownInfo selectedTown;

    /**
     * Backs tagAdapter; the position reported by a tag click indexes straight into this list, so
     * it must change only together with notifyDataChanged.
     */
    private List<FilterTag> filterTags = new ArrayList<>();

    /**
     * Chooses the request variant in requestList, whether the badge is updated in handleResult,
     * and the extras sent when an item is opened.
     */
    private String type = "";

    /**
     * Stores the type under the "type" argument key so that onCreate can read it back, including
     * when the fragment is recreated from its arguments.
     */
    public static EventPublicApproveBacklogFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        EventPublicApproveBacklogFragment fragment = new EventPublicApproveBacklogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Overwrites the empty default only when arguments exist; a missing "type" key yields
            // null here, which matches none of the string checks in requestList.
            type = arguments.getString("type");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_approve_event;
    }

    @Override
    public void initFindView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.rv_recordlist);
        searchView = (RoadSearchView) findView(R.id.roadSearchView);
        tagFlowLayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void init(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // initFilter runs first, but the tag click listener it installs uses statusLayoutManager,
        // which only initList builds; that is fine because tags can only be clicked after init
        // returns.
        initFilter();
        initList();
    }

    private void initFilter() {
        Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);

        drawable.setBounds(CommonUtils.dip2px(instance, 10.0F), 0, CommonUtils.dip2px(instance, 10.0F) + (int) getResources().getDimension(R.dimen.qb_px_8), (int) getResources().getDimension(R.dimen.qb_px_8));
        searchView.setEditTextChangeListener(this);

        this.filtrateBuilder = new FiltratePopupwindow.Builder(instance).init();
        // The same DemoCache check decides whether the popup offers town selection and search, and
        // whether the search view shows its filter entry point.
        filtrateBuilder.setXiangZhengShow(DemoCache.isZongLuZhang());
        filtrateBuilder.setSearchShow(DemoCache.isZongLuZhang());
        searchView.setFilter(DemoCache.isZongLuZhang());
        filtrateBuilder.setOnDateLintener(new FiltrateView.OnDateLintenerImp() {

            @Override
            public void onZGYClick() {
                TownSelectActivity.startFragmentIntent(EventPublicApproveBacklogFragment.this, selectedTown);
            }

            @Override
            public void onFiltrate(View view, String start, String end, TownInfo town, List<FilterTypeInfo> filterTypeInfos, List<FilterTypeInfo> browseTypeInfos, List<FilterTypeInfo> categoryInfos) {
                // The popup hands back plain date strings and a town; only these three are used,
                // and the type and category lists are ignored here.
                applyFilter(start, end, town);
            }

            @Override
            public void onDismiss(View view) {
                filtrateBuilder.dismiss();
            }
        });

        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<FilterTag>(filterTags) {
            @Override
            public View getView(FlowLayout parent, int position, FilterTag entity) {
                // Inflated against tagFlowLayout with attachToRoot false so the layout params
                // apply while the flow layout adds the view itself.
                TextView textView = (TextView) mInflater.inflate(R.layout.filtrate_text, tagFlowLayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);

                drawable.setBounds(CommonUtils.dip2px(instance, 10.0F), 0, CommonUtils.dip2px(instance, 10.0F) + (int) getResources().getDimension(R.dimen.qb_px_8), (int) getResources().getDimension(R.dimen.qb_px_8));
                // Puts the clean icon on the right of each tag as the visual cue that clicking the
                // tag removes that filter.
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setText(entity.getValue());
                return textView;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                FilterTag tag = filterTags.get(position);
                String name = tag.getName();
                // A removed town tag resets selectedTown to the area from DemoCache rather than
                // null, so the next request still sends that area id and level.
                if ("乡镇".equals(name)) {
                    selectedTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName());
                    filtrateBuilder.setTown(selectedTown);
                } else if ("时间".equals(name)) {
                    // Clears both the popup's dates and this fragment's fields, so reopening the
                    // popup does not show a date range that is no longer applied.
                    filtrateBuilder.cleanStartTime();
                    filtrateBuilder.cleanEndTime();
                    startTime = "";
                    endTime = "";
                }
                // The list change and notifyDataChanged must happen together, otherwise later tag
                // positions would no longer match filterTags.
                filterTags.remove(position);
                tagAdapter.notifyDataChanged();
                statusLayoutManager.showLoadingLayout();
                refreshList();
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    private void initList() {
        adapter = new ApproveEventPublicAdapter(instance, R.layout.road_recycle_item_approve_publicevent, approveList);
        // Passes the fragment's type string to the adapter so the rows can follow the same status
        // as the request.
        adapter.filterByStatus(type);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(instance));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh always restarts from page 1, and handleResult then replaces the
                // list instead of appending to it.
                refreshList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the page after the last one that arrived; pageNo itself only moves
                // forward once this page comes back.
                requestList(pageNo + 1, pageSize, startTime, endTime);
            }
        });
        // All three status-view clicks (empty, error, custom) do the same thing: show the loading
        // view and reload page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {

            @Override
            public void onEmptyChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                refreshList();
            }

            @Override
            public void onErrorChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                refreshList();
            }

            @Override
            public void onCustomerChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                refreshList();
            }
        }).build();

    }

    private void refreshList() {
        // Passes the current fields explicitly, so the filter state at call time decides what this
        // request asks for.
        requestList(1, pageSize, startTime, endTime);
    }

    /**
     * Builds one parameter map and sends it to the same service call in every branch; "归档" adds
     * eventState 5, the approve_gzwpf string adds status 2, "未完成" adds nothing, and for any other
     * type no request is sent.
     */
    private void requestList(final int pageNumber, int pageSize, String startTime, String endTime) {
        Log.d("lbw", "请求");
        Map<String, Object> parms = new HashMap<>();
        parms.put("areaid", selectedTown != null ? selectedTown.getAreaid() : 0);
        parms.put("level", selectedTown != null ? selectedTown.getLevel() : 0);
        parms.put("searchContent", searchContent);
        parms.put("searchStartTime", startTime);
        parms.put("searchEndTime", endTime);
        parms.put("pageNo", pageNumber);
        parms.put("pageSize", pageSize);
        if ("未完成".equals(type)) {
            EventServiceManage.getEventPublicApproveList(parms, new HttpResultSubscriber() {
                public void handleResult(HttpPageResult<PublicEventApprove> data) {
                    // Recording pageNumber only after a successful response keeps pageNo in step
                    // with what is actually shown.
                    pageNo = pageNumber;
                    EventPublicApproveBacklogFragment.this.handleResult(data);
                }

                @Override
                public void onSucceed(Object data) {
                    // The base callback delivers an untyped Object; the raw cast to HttpPageResult
                    // routes it to the typed handler above.
                    handleResult((HttpPageResult) data);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    // Calls the base handling first, then the fragment's own cleanup of the
                    // refresh header, footer and status view.
                    super.error(e);
                    EventPublicApproveBacklogFragment.this.handleError(e);
                }
            });
        } else if ("归档".equals(type)) {
            parms.put("eventState", 5);
            EventServiceManage.getEventPublicApproveList(parms, new HttpResultSubscriber() {
                public void handleResult(HttpPageResult<PublicEventApprove> data) {
                    pageNo = pageNumber;
                    EventPublicApproveBacklogFragment.this.handleResult(data);
                }

                @Override
                public void onSucceed(Object data) {
                    handleResult((HttpPageResult) data);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    EventPublicApproveBacklogFragment.this.handleError(e);
                }
            });
        } else if (CommonUtils.getResString(R.string.approve_gzwpf).equals(type)) {
            parms.put("status", 2);
            EventServiceManage.getEventPublicApproveList(parms, new HttpResultSubscriber() {
                public void handleResult(HttpPageResult<PublicEventApprove> data) {
                    pageNo = pageNumber;
                    EventPublicApproveBacklogFragment.this.handleResult(data);
                }

                @Override
                public void onSucceed(Object data) {
                    handleResult((HttpPageResult) data);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    EventPublicApproveBacklogFragment.this.handleError(e);
                }
            });
        }
    }

    /**
     * Decides between replacing and appending by the refresh layout's state: only while the footer
     * is Loading are new items appended; a refresh or any other reload clears the list first.
     * Afterwards total versus list size sets the footer: with total 23 and pageSize 10, after
     * pages 1 and 2 the list holds 20 and 20 < 23 keeps loading on, and after page 3 it holds 23
     * and 23 <= 23 shows no more data.
     */
    private void handleResult(HttpPageResult<PublicEventApprove> data) {
        if (data.getList() != null
                && !data.getList().isEmpty()) {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                approveList.clear();
            }
            approveList.addAll(data.getList());
            adapter.updateAll(approveList);
            if ("未完成".equals(type)) {
                // For the "未完成" list, the badge count is read from the first row's handleCount, so
                // it updates on every non-empty page, including load-more pages.
                BadgeManage.getInstance().setPush("PUBLICEVENT_NOTICE", approveList.get(0).getHandleCount());
            }
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            // An empty page during load-more leaves the items already shown; only a first page
            // that comes back empty clears the list, shows the empty view and zeroes the badge.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                approveList.clear();
                adapter.updateAll(approveList);
                statusLayoutManager.showEmptyLayout();
                if ("未完成".equals(type)) {
                    BadgeManage.getInstance().setPush("PUBLICEVENT_NOTICE", 0);
                }
            }
        }
        // Runs for empty and non-empty pages alike, so an empty first page with total 0 also puts
        // the footer into its no-more-data state.
        if (data.getTotal() <= approveList.size()) {
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);//延时0毫秒后结束加载并显示没有更多数据
            refreshLayout.setNoMoreData(true);//设置 Footer 为 没有更多数据 状态
        } else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);//延时0毫秒后结束加载
            refreshLayout.setNoMoreData(false);//设置 Footer 结束加载状态或者恢复到初始状态
        }
    }

    /**
     * Keeps existing content visible when possible: a failed refresh shows the error view only if
     * nothing is listed, a failed load-more only stops the footer, and a failure in any other
     * state, such as the first load from the loading view, shows the error view.
     */
    private void handleError(ExceptionHandle.ResponeThrowable e) {
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            if (approveList.isEmpty()) {
                statusLayoutManager.showErrorLayout();
            }
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object o) {
        PublicEventApprove unSolvedApprove = (PublicEventApprove) o;
        Intent intent = new Intent(instance, EventPublicApproveInfoActivity.class);
        // Converts the row to EventApprove by writing it to JSON and reading it back, so the
        // detail screen receives the type it expects and any fields both classes share.
        intent.putExtra("eventApprove", GsonUtil.fromJson(GsonUtil.GsonString(unSolvedApprove), EventApprove.class));
        intent.putExtra("type", type);
        // Only the "所有" and "归档" types add the havadown flag to the detail screen.
        if ("所有".equals(type) || "归档".equals(type)) {
            intent.putExtra("havadown", true);
        }
        // Request code 210 is matched in onActivityResult against the result codes 211 and 212.
        startActivityForResult(intent, 210);
    }

    @Override
    public void editTextEmpty() {
        searchContent = "";
        // An empty box resets both the query sent to the server and the keyword passed to the
        // adapter, then reloads page 1.
        adapter.setKeyword("");
        statusLayoutManager.showLoadingLayout();
        refreshList();
    }

    @Override
    public void ediTextChange(String inputEditText) {
        // Each reported text change starts a new page-1 request with the text as searchContent.
        searchContent = inputEditText;
        adapter.setKeyword(inputEditText);
        statusLayoutManager.showLoadingLayout();
        refreshList();
    }

    /**
     * Public entry point that reloads page 1 with the current filters while the loading view is
     * shown.
     */
    public void flowTagChange() {
        statusLayoutManager.showLoadingLayout();
        refreshList();
    }

    @Override
    public void filtrate() {
        filtrateBuilder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 211 triggers an automatic refresh of this list; result 212 carries a serializable
        // "town" extra that is only loaded into the popup, and no request is made until the filter
        // is applied.
        if (requestCode == 210 && resultCode == 211) {
            finishRefresh();
        } else if (requestCode == 210 && resultCode == 212) {
            selectedTown = (TownInfo) data.getSerializableExtra("town");
            filtrateBuilder.setTown(selectedTown);
        }
    }

    public void finishRefresh() {
        // The null check covers calls that arrive before initFindView has bound the views;
        // autoRefresh then fires the refresh listener, which calls refreshList.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Rebuilds every tag from scratch, so only the town and time chosen in this apply are shown as
     * tags.
     */
    private void applyFilter(String start, String end, TownInfo town) {
        filtrateBuilder.dismiss();
        filterTags.clear();
        if (town == null) {
            selectedTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName());
            for (FilterTag tag : filterTags) {
                if (tag.getName().equals(selectedTown.getName())) {
                    filterTags.remove(tag);
                    break;
                }
            }
        } else {
            // A town tag appears only when selectedTown is set and differs by name from the
            // DemoCache area, so choosing the user's own area adds no tag.
            if (selectedTown != null && !DemoCache.getAreaName().equals(selectedTown.getName())) {
                filterTags.add(new FilterTag("乡镇", selectedTown.getName()));
            }
        }
        // Widening the dates to whole days means choosing the same day for both ends sends that
        // day from 00:00:00 to 23:59:59.
        startTime = ((start != null && !start.isEmpty()) ? start + " 00:00:00" : "");
        endTime = ((end != null && !end.isEmpty()) ? end + " 23:59:59" : "");
        // The tag label depends on which dates are set: with start S and end E it is "S-E", with
        // only an end it is "E之前", with only a start it is "S之后", and when both are equal it is
        // just "S".
        if (!startTime.isEmpty() || !endTime.isEmpty()) {
            String time = start + "-" + end;
            if (startTime.isEmpty()) {
                time = end + "之前";
            }
            if (endTime.isEmpty()) {
                time = start + "之后";
            }
            if (start != null && end != null && start.equals(end)) {
                time = start;
            }
            filterTags.add(new FilterTag("时间", time));
        }
        tagAdapter.notifyDataChanged();
        statusLayoutManager.showLoadingLayout();
        refreshList();
    }

    @Override
    public void onFirstUserVisible() {
        // The first time the fragment becomes visible it shows the loading view and loads page 1;
        // visibility changes after that trigger no request.
        statusLayoutManager.showLoadingLayout();
        refreshList();
    }

    @Override
    public void onUserVisible() {}

    @Override
    public void onFirstUserInvisible() {}

    @Override
    public void onUserInvisible() {}
}
