/*
 * Shows a paged, pull-to-refresh list of road records that the server filters by the selected
 * area, a search keyword, a date range and two status values. At startup the activity reads the
 * function id, wires the views, builds the adapter and status layout, and then initializes the
 * area picker; the first load starts only from that picker's init-complete callback. Area changes,
 * search text, the filter panel, status-layout retries and results from the add and info screens
 * all reload through data(), which resets to page 1 before calling request(). Pull-to-refresh and
 * load-more call request() directly, and the success handler uses the refresh layout's state to
 * decide whether a page replaces or extends the list.
 */
package com.pelvetec.lz.main.activity.roadzone.roadpe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.roadzone.RoadPEListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.roadzone.RoadPEInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.state.FunctionUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateRoadPEView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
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

public class RoadPEListActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner, RoadSearchView.EditTextChangeListener, FiltrateRoadPEView.OnDateLintener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvArea;
    private RoadSearchView roadSearchView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private FiltrateRoadPEView filtrateView;
    private RoadPEListAdapter adapter;
    /**
     * Holds every page loaded so far; it is cleared or extended in place and then passed to
     * adapter.updateAll after each change.
     */
    private List<RoadPEInfo> roadPEList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * Next page to request. It starts at 1, data() and pull-to-refresh reset it to 1, and only a
     * successful response moves it forward.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int functionId;
    /**
     * Long values parsed from the filter panel's yyyy-MM-dd strings; null means no bound and is
     * put into the request map as null.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Taken unchanged from the filter panel; null means that status is not filtered.
     */
    private Integer approvalStatus;
    private Integer status;

    /**
     * request() reads this picker's current selection for the areaid and level parameters.
     */
    private AreaSelectPopUtil townPopUtil;

    /**
     * The area label is updated and the list reloads from page 1 for the new area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    /**
     * The id travels in the "functionId" extra, which init reads back.
     */
    public static void startIntent(Context mActivity, int fuctionId) {
        Intent intent = new Intent(mActivity, RoadPEListActivity.class);
        intent.putExtra("functionId", fuctionId);
        mActivity.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_road_pe_list;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tvArea = (TextView) findView(R.id.tv_area);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        filtrateView = (FiltrateRoadPEView) findView(R.id.filtrateView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Falls back to 10411 when the extra is absent; this id then decides the title, the search
        // filter toggle, whether the area label is clickable and whether the add button shows.
        functionId = getIntent().getIntExtra("functionId", 10411);
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, FunctionUtil.getFunctionName(functionId));
        filtrateView.setSearchShow(true);
        // The filter toggle in the search bar is enabled only for function id 10411.
        roadSearchView.setFilter(functionId == 10411);

        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);

        // The area label opens the picker when DemoCache.isZongLuZhang or isXiangLuZhang is true,
        // or for any function other than 10411; otherwise the area stays fixed.
        if (DemoCache.isZongLuZhang() || DemoCache.isXiangLuZhang() || functionId != 10411) {
            tvArea.setClickable(true);
        } else {
            tvArea.setClickable(false);
        }
        //总路长或非10411功能不能添加
        if (DemoCache.isZongLuZhang() || functionId != 10411) {
            btnAdd.setVisibility(View.GONE);

        }

        // Both click wrappers route to this activity's onClick, which switches on the view id.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault3TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Starts from the cached area id and level; the loading dialog covers initialization, and
        // on completion the label is set and the first load begins.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo history) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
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
    }

    private void initRecycle() {
        adapter = new RoadPEListAdapter(instance, R.layout.road_recycle_item_road_pe, roadPEList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));

        // Refresh resets pageNo but skips data(), so the current rows and layout stay visible
        // until the response arrives; the success handler then sees the Refreshing state and
        // replaces the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });
        // Load-more requests whatever pageNo the last success left, so a failed load-more asks for
        // the same page again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });

        // Tapping the empty, error or custom layout restarts from page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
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
                }).build();

    }

    /**
     * Shows the full loading layout, unlike pull-to-refresh, so the error branch in request()
     * replaces the content when this load fails.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captured so success advances from the page that was actually sent: a request for page 2
        // sets pageNo to 3 even if pageNo changed while the call was in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The keyword is the search value stored on the adapter by ediTextChange.
        map.put("keyword", adapter.getSearchValue());
        map.put("approvalStatus", approvalStatus);
        map.put("status", status);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        EventServiceManage.getRoadPE(getClass().getSimpleName(), functionId, map, new HttpResultSubscriber<HttpPageResult<RoadPEInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<RoadPEInfo> highwayHandyBeanHttpPageResult) {
                pageNo = requestPageNo + 1;
                // With no rows, a first load or refresh clears the list and shows the empty
                // layout, while a load-more keeps the rows already shown.
                if (highwayHandyBeanHttpPageResult.getList() == null || highwayHandyBeanHttpPageResult.getList().isEmpty()) {   //数据为0，非加载状态时显示空布局
                    if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!refreshLayout.getState().equals(RefreshState.Loading)) {
                        roadPEList.clear();
                        adapter.updateAll(roadPEList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (refreshLayout.getState().equals(RefreshState.Refreshing)) {  //刷新
                        refreshLayout.finishRefresh(true);
                    }
                    // Outside load-more, i.e. a first load or refresh, the new page replaces the
                    // old rows; during load-more it is appended.
                    if (!refreshLayout.getState().equals(RefreshState.Loading)) {//非加载，刷新
                        roadPEList.clear();
                    }
                    roadPEList.addAll(highwayHandyBeanHttpPageResult.getList());
                    adapter.updateAll(roadPEList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Compares the accumulated count with the server total. With total 23 and pageSize
                // 10, pages 1 and 2 give 20, so loading more stays enabled; page 3 brings 23 and
                // marks no more data.
                if (roadPEList.size() >= highwayHandyBeanHttpPageResult.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // A failed refresh shows the error layout only when no rows are displayed; a
                // failed load-more just stops its footer; any other failure, such as a load
                // started by data(), replaces the content with the error layout.
                if (refreshLayout.getState().equals(RefreshState.Refreshing)) {  //刷新
                    refreshLayout.finishRefresh(false);
                    if (roadPEList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (refreshLayout.getState().equals(RefreshState.Loading)) {  //加载
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // Opens the add screen for a result; onActivityResult reloads when it returns the
                // matching code.
                baseStartActivityForResult(instance, RoadPEUpdateActivity.class, RoadPEUpdateActivity.requestCode);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Passes the tapped record and the current function id on to the info screen.
        RoadPEInfoActivity.startIntent(instance, (RoadPEInfo) t, functionId);
    }

    @Override
    public void editTextEmpty() {
        // Clears the rows and the stored keyword without sending a request, so the list stays
        // empty until another reload.
        roadPEList.clear();
        adapter.setSearchValue("");
        adapter.updateAll(roadPEList);
    }

    @Override
    public void ediTextChange(String s) {
        // The keyword is stored first because request() reads it from the adapter.
        adapter.setSearchValue(s);
        data();
    }

    @Override
    public void filtrate() {
        // Only shows the panel; filters change when the panel reports back through onFiltrate.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer approveStatus, Integer status) {
        // The filter icon shows as selected when any of the four values is set.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && approveStatus == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        // A parsed value of 0 becomes null, so that bound goes to the server as null instead of 0.
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        this.approvalStatus = approveStatus;
        this.status = status;
        // Hides the panel and reloads from page 1 with the new filters.
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Closing the panel this way keeps the current filters and does not reload.
        filtrateView.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode from the add screen, or from the info screen, reloads the list from
        // page 1.
        if (RoadPEUpdateActivity.requestCode == requestCode && RoadPEUpdateActivity.resultCode == resultCode) {
            data();
        } else if (RoadPEInfoActivity.requestCode == requestCode && RoadPEInfoActivity.resultCode == resultCode) {
            data();
        }
    }
}
