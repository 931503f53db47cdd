/*
 * Shows a paged, pull-to-refresh list of event approvals whose server query depends on the "type"
 * argument, and lets the user narrow it by search text, a date range and a town. Every filter
 * change, search change, tag removal and status-layout retry goes through loadData, which asks for
 * page 1, while pulling up asks for the page after pageNo. requestData reads the startTime,
 * endTime, townInfo and searchKeyword fields, so those fields must be updated before a reload.
 * Results come back through showResult or showError, which read the SmartRefreshLayout state to
 * tell a refresh or first load from a load-more, and so decide whether eventList is replaced or
 * appended to.
 */
package com.pelvetec.lz.main.fragment.approve.event;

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
import com.pelvetec.lz.adapter.approve.ApproveEventAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.approve.TownSelectActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.FilterTag;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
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
 * Acts as the item-click listener for the adapter, the text-change listener for the search bar and
 * a no-double-click listener; the onClick switch has no cases, so clicks routed there do nothing.
 */
public class EventApproveBacklogFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner
        , RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {
   
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; a refresh or first page clears it, a load-more appends
     * to it, and its size is compared with the server total to stop paging.
     */
    private List<EventApprove> eventList = new ArrayList<>();
    private ApproveEventAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Last page shown; only a successful response updates it, so a failed load-more leaves it
     * unchanged and the next pull-up asks for the same page again.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    private Drawable rightRawble;
    private boolean autoLoad = true;
    /**
     * Holds the full timestamp sent to the server, with a time of day added by applyFilter, or
     * empty for no bound.
     */
    protected String startTime = "";
    protected String endTime = "";
    /**
     * Null until a town is chosen or reset; while null the request sends areaid and level as 0.
     */
    protected TownInfo townInfo;
    protected String searchKeyword = "";
    private RoadSearchView searchView;
    private FiltratePopupwindow.Builder filtrateBuilder;
    private TagAdapter<FilterTag> tagAdapter;
    /**
     * Chips shown in the flow layout; each tag's name is "乡镇" or "时间", and that name picks which
     * filter is cleared when the chip is tapped.
     */
    private List<FilterTag> filterTags = new ArrayList<>();
    /**
     * Chooses the server query in requestData, the badge update in showResult and the extra passed
     * on item click; stays empty when the fragment has no arguments.
     */
    private String approveType="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null){
            approveType=bundle.getString("type");
        }
        Log.d("fragment", "event -- onCreate");
    }

    private SmartRefreshLayout refreshLayout;
    private TagFlowLayout tagFlowLayout;

    @Override
    public void initFindView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.rv_recordlist);
        searchView = (RoadSearchView) findView(R.id.roadSearchView);
        tagFlowLayout = (TagFlowLayout) findView(R.id.flowlayout);
        Log.d("fragment", "event -- initFindView");
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_approve_event;
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("fragment", "event -- init");
        // Filter setup runs first; its chip handler uses statusLayoutManager, which initListView
        // builds, and chips exist only after a filter is applied.
        initFilter();
        initListView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void initFilter() {
        rightRawble = instance.getResources().getDrawable(R.mipmap.clean_white);
        rightRawble.setBounds(CommonUtils.dip2px(instance, 10), 0, CommonUtils.dip2px(instance, 10) + (int) getResources().getDimension(R.dimen.qb_px_8), (int) getResources().getDimension(R.dimen.qb_px_8));
        searchView.setEditTextChangeListener(this);
        filtrateBuilder = new FiltratePopupwindow.Builder(instance).init();
        // The popup's town and search parts and the search bar's filter button are shown only when
        // DemoCache.isZongLuZhang() is true.
        filtrateBuilder.setXiangZhengShow(DemoCache.isZongLuZhang());
        filtrateBuilder.setSearchShow(DemoCache.isZongLuZhang());
        searchView.setFilter(DemoCache.isZongLuZhang());
        filtrateBuilder.setOnDateLintener(new FiltrateView.OnDateLintenerImp() {
            @Override
            public void onFiltrate(View v, String startTime, String endTime, TownInfo townInfo, List<FilterTypeInfo> typeInfo, List<FilterTypeInfo> typeInfo1, List<FilterTypeInfo> typeInfo2) {
                // The chosen dates and town are passed on; the three type lists are ignored here.
                applyFilter(startTime, endTime, townInfo);
            }

            @Override
            public void onDismiss(View view) {
                filtrateBuilder.dismiss();
            }

            @Override
            public void onZGYClick() {
                // Opens the town picker, passing the current town.
                TownSelectActivity.startFragmentIntent(EventApproveBacklogFragment.this, townInfo);
            }
        });

        //为布局添加加筛选词item
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<FilterTag>(filterTags) {
            @Override
            public View getView(FlowLayout parent, int position, FilterTag t) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        tagFlowLayout, false);
                Drawable rightRawble = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Bounds are (left 10dp, top 0, right 10dp + qb_px_8, bottom qb_px_8), so the
                // clear icon is qb_px_8 square and sits 10dp to the right; a new drawable is made
                // for each chip view.
                rightRawble.setBounds(CommonUtils.dip2px(instance, 10), 0, CommonUtils.dip2px(instance, 10) + (int) getResources().getDimension(R.dimen.qb_px_8), (int) getResources().getDimension(R.dimen.qb_px_8));
                tv.setCompoundDrawables(null, null, rightRawble, null);
                tv.setText(t.getValue());
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        //侦听清除筛选词
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's name, not its shown value, decides which filter state is reset.
                String value = filterTags.get(position).getName();
                if ("乡镇".equals(value)) {//乡镇处理
                    // Removing the town chip falls back to the user's own area from DemoCache and
                    // pushes it into the popup as well.
                    townInfo = new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName());
                    filtrateBuilder.setTown(townInfo);
                } else if ("时间".equals(value)) {//时间类型处理
                    filtrateBuilder.cleanStartTime();
                    filtrateBuilder.cleanEndTime();
                    startTime = "";
                    endTime = "";
                }

                // The tag is removed only after its state is reset, then page 1 is reloaded with
                // the remaining filters.
                filterTags.remove(position);
                tagAdapter.notifyDataChanged();
                statusLayoutManager.showLoadingLayout();
                loadData();
                return true;
            }
        });
    }

    private void initListView() {
        adapter = new ApproveEventAdapter(instance, R.layout.road_recycle_item_approve_event, eventList);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(instance));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        // The adapter also gets the list type.
        adapter.setBlacklog(approveType);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d("lbw", "刷新");
                // Pull-down always restarts from page 1.
                loadData();
            }
        });

        //上啦加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one shown; pageNo itself moves only when that
                // page arrives.
                requestData(pageNo + 1, pageSize, startTime, endTime);
            }
        });
        // Taps on the empty, error or custom status view all retry page 1 with the current
        // filters, showing the loading view first.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                loadData();
            }

            @Override
            public void onErrorChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                loadData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                loadData();
            }
        }).build();

    }

    //加载数据
    private void loadData() {
        // Always page 1 with the current filter fields; refresh, retry, search and filter paths
        // all come through here.
        requestData(1, pageSize, startTime, endTime);
    }

    /**
     * The pageNo parameter shadows the field and is final so the callbacks can copy it into the
     * field once the response succeeds.
     */
    private void requestData(final int pageNo, int pageSize, String startTime, String endTime) {

        Map<String, Object> map = new HashMap<>();
        map.put("areaid", townInfo != null ? townInfo.getAreaid() : 0);
        map.put("level", townInfo != null ? townInfo.getLevel() : 0);
        map.put("searchContent", searchKeyword);
        map.put("searchStartTime", startTime);
        map.put("searchEndTime", endTime);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        // Each type adds its own flags: "未完成" sends eventLevel 1, "归档" also sends eventState 5,
        // and "所有" sends isAll 1 to a different endpoint; the three callbacks behave the same
        // otherwise.
        if ("未完成".equals(approveType)) {
            map.put("eventLevel", 1);
            EventServiceManage.ZGYEventApprove(getClass().getSimpleName(), map, new HttpResultSubscriber() {
                @Override
                public void onSucceed(Object o) {
                    showResult((HttpPageResult<EventApprove>) o);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    // After the base class's own error handling, the fragment settles the refresh
                    // layout and status view.
                    showError(e);
                }

                public void showResult(HttpPageResult<EventApprove> data) {
                    // Stored before the shared showResult runs, so the field already names the
                    // page being shown.
                    EventApproveBacklogFragment.this.pageNo = pageNo;
                    EventApproveBacklogFragment.this.showResult(data);
                }


            });
        } else if ("归档".equals(approveType)) {
            map.put("eventLevel", 1);
            map.put("eventState", 5);
            EventServiceManage.ZGYEventApprove(getClass().getSimpleName(), map, new HttpResultSubscriber() {
                @Override
                public void onSucceed(Object o) {
                    showResult((HttpPageResult<EventApprove>) o);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    showError(e);
                }

                public void showResult(HttpPageResult<EventApprove> data) {
                    EventApproveBacklogFragment.this.pageNo = pageNo;
                    EventApproveBacklogFragment.this.showResult(data);

                }
            });
        } else if ("所有".equals(approveType)) {
            map.put("eventLevel", 1);
            map.put("isAll", 1);
            EventServiceManage.ZGYEventAllApprove(getClass().getSimpleName(), map, new HttpResultSubscriber() {
                @Override
                public void onSucceed(Object o) {
                    showResult((HttpPageResult<EventApprove>) o);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    showError(e);
                }

                public void showResult(HttpPageResult<EventApprove> data) {
                    EventApproveBacklogFragment.this.pageNo = pageNo;
                    EventApproveBacklogFragment.this.showResult(data);
                }

            });
        }

    }

    private void showResult(HttpPageResult<EventApprove> data) {
        // An empty page during load-more leaves the list and layout as they are; on refresh or
        // first load it shows the empty view.
        if (data.getList() == null || data.getList().isEmpty()) {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                statusLayoutManager.showEmptyLayout();

                if ("未完成".equals(approveType)){
                    // With nothing pending, the "EVENT_NOTICE" badge is set to 0.
                    BadgeManage.getInstance().setPush("EVENT_NOTICE",0);
                }
            }
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }

            // The state is checked before finishLoadMore below resets it: while loading more, the
            // new page is appended, otherwise it replaces the list.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                eventList.clear();
            }
            eventList.addAll(data.getList());
            adapter.updateAll(eventList);


            if ("未完成".equals(approveType)){
                // The badge count comes from the first item's handleCount, which after a load-more
                // is still the first item of page 1.
                BadgeManage.getInstance().setPush("EVENT_NOTICE",eventList.get(0).getHandleCount());
            }

            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        }

        // Example: with total 23 and pageSize 10, pages 1 and 2 leave 20 < 23 so load-more stays
        // on, and page 3 brings 23 >= 23, which stops it. This also runs for empty pages, so a
        // result with total 0 ends paging.
        if (eventList.size() >= data.getTotal()) {
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);//传入true表示没有更多数据了
            refreshLayout.setNoMoreData(true);
        } else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);//传入true表示没有更多数据了
            refreshLayout.setNoMoreData(false);
        }

    }

    private void showError(ExceptionHandle.ResponeThrowable e) {
        // A failed refresh keeps the current items and shows the error view only if there are
        // none; a failed load-more only stops the footer; any other load, started behind the
        // loading view, shows the error view.
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            if (eventList.isEmpty()) {
                statusLayoutManager.showErrorLayout();
            }
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }

    }

    @Override
    public void onItemClickListner(View v, int position, Object data) {
        EventApprove eventInfo = (EventApprove) data;
        Intent intent = new Intent(instance, EventApproveInfoActivity.class);
        intent.putExtra("eventApprove", eventInfo);
        // Items opened from the "所有" or "归档" lists get a "havadown" extra set to true; request
        // code 210 ties the result back to onActivityResult.
        if ("所有".equals(approveType) || "归档".equals(approveType)){
            intent.putExtra("havadown",true);
        }
        startActivityForResult(intent,210);
    }


    @Override
    public void editTextEmpty() {
        searchKeyword = "";
        // Clearing the text drops the keyword from both the request and the adapter, then reloads
        // page 1.
        adapter.setSearchValue("");
        statusLayoutManager.showLoadingLayout();
        loadData();
    }

    @Override
    public void ediTextChange(String searchContent) {
        this.searchKeyword = searchContent;
        // Every text change reloads page 1 with the new keyword.
        adapter.setSearchValue(searchContent);
        statusLayoutManager.showLoadingLayout();
        loadData();
    }


    @Override
    public void filtrate() {
        filtrateBuilder.show();

    }

    public void onFilterReset() {
        statusLayoutManager.showLoadingLayout();
        loadData();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 211 reloads the list through autoRefresh; result 212 carries a TownInfo under
        // "town", which is stored and shown in the popup, but the list is not reloaded until the
        // filter is applied.
        if (requestCode == 210 && resultCode == 211) {
            finishRefresh();
        }else if (requestCode == 210 && resultCode == 212) {
            townInfo = (TownInfo) data.getSerializableExtra("town");
            filtrateBuilder.setTown(townInfo);
        }
    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onFirstUserVisible() {

    }

    public void finishRefresh(){
        // refreshLayout exists only after initFindView, so a call before the view is built does
        // nothing.
        if(refreshLayout != null){
            refreshLayout.autoRefresh();
        }
    }

    //筛选应用方法
    private void applyFilter(String startTime, String endTime, TownInfo townInfo) {
        // All chips are rebuilt from the new filter, so chips for filters no longer set disappear.
        filtrateBuilder.dismiss();
                /*1.设置新的 筛选词
                * 2.清除旧的筛选词
                */
        filterTags.clear();
        // A null town resets the field to the user's own area; otherwise a town chip is added only
        // when the field's town differs by name from the user's area, and its label comes from the
        // field set by onActivityResult, not from the passed town.
        if (townInfo == null) {
            this.townInfo = new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName());
            for (FilterTag tag : filterTags) {
                if (tag.getName().equals(this.townInfo.getName())) {
                    filterTags.remove(tag);//清除旧的乡镇筛选词
                    break;
                }
            }
        } else if (this.townInfo != null && !DemoCache.getAreaName().equals(this.townInfo.getName())) {
            filterTags.add(new FilterTag("乡镇", this.townInfo.getName()));
        }
        // Dates get day bounds: start S becomes "S 00:00:00" and end E becomes "E 23:59:59"; a
        // null or empty date gives an empty bound.
        this.startTime = startTime != null && !startTime.isEmpty() ? startTime + " 00:00:00" : "";
        this.endTime = endTime != null && !endTime.isEmpty() ? endTime + " 23:59:59" : "";
        if (!this.startTime.isEmpty() || !this.endTime.isEmpty()) {
            // Label rules, traced in order: both set gives "S-E"; only E gives "E之前"; only S gives
            // "S之后"; S equal to E gives just "S".
            String s = startTime + "-" + endTime;
            s = this.startTime.isEmpty() ? endTime + "之前" : s;
            s = this.endTime.isEmpty() ? startTime + "之后" : s;
            s = startTime != null && endTime != null && startTime.equals(endTime) ? startTime : s;
            filterTags.add(new FilterTag("时间", s));
        }
        tagAdapter.notifyDataChanged();//通知适配器数据变了刷新样式
        statusLayoutManager.showLoadingLayout();
        loadData();
    }

}
