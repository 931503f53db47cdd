/*
 * Shows a paged list of hidden records, filtered by area, keyword, a date range and an optional
 * construct project. The area picker loads first, and its completion issues the first data() call.
 * Search text, the filter panel, an area pick, status-layout retries and a return from the add
 * screen all call data(), which restarts at page 1 behind a full-screen loading layout.
 * Pull-to-refresh and load-more call request() directly. request builds its query from the shared
 * filter fields, the adapter's search value and townPopUtil's selection. Its callback reads the
 * refresh layout's state to decide whether to append to underList or replace it.
 */
package com.pelvetec.lz.main.activity.construct.hidden;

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
import com.pelvetec.lz.adapter.constuct.under.ConstuctHiddenListAdapter;
import com.pelvetec.lz.main.activity.construct.under.UnderAddHiddenActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.constuct.ConstuctServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateConstuctHiddenView;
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

/**
 * 隐蔽列表
 */
public class ConstuctHiddenListActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner, RoadSearchView.EditTextChangeListener, FiltrateConstuctHiddenView.OnDateLintener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvArea;
    private TextView btnAdd;
    private RoadSearchView roadSearchView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private FiltrateConstuctHiddenView filtrateView;

    /**
     * Holds the selected area that request() reads for areaid, level and townCode.
     */
    private AreaSelectPopUtil townPopUtil;
    /**
     * Set only by onFiltrate; null means no project filter. It is also passed to the add screen.
     */
    private UnderConstuctInfo underConstuctInfo;

    /**
     * The same list is refilled in place and handed to adapter.updateAll after every change.
     */
    private List<ConstuctHiddenInfo> underList = new ArrayList<>();
    private ConstuctHiddenListAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Next page to request. data() and pull-to-refresh reset it to 1; every successful response
     * sets it past the page it asked for, even an empty one.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Millisecond values parsed from "yyyy-MM-dd" dates; null means that bound is not sent as a
     * date.
     */
    private Long startTime;
    private Long endTime;

    /**
     * Puts functionId into the intent; nothing in this class reads it back.
     */
    public static void startIntent(Context context, int functionId) {
        Intent intent = new Intent(context, ConstuctHiddenListActivity.class);
        intent.putExtra("functionId", functionId);
        context.startActivity(intent);
    }

    /**
     * After a new area is picked, the label is updated and the list reloads from page 1.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_construct_hidden_list;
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
        filtrateView = (FiltrateConstuctHiddenView) findView(R.id.filtrateView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        // initRecycle must run before initProvinceArea, since onAreaInitComplete calls data(),
        // which needs statusLayoutManager and the adapter.
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.construction_project_hidden));
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(instance, R.string.search_hint_constuct_name));
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefault2TabClickEnablePositon());
        // The picker starts from the area and level cached in DemoCache. The loading dialog opens
        // in onLoading and closes in onShowBefore.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                //回显区域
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
        adapter = new ConstuctHiddenListAdapter(instance, R.layout.road_recycle_item_constuct_hidden, underList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Refresh restarts at page 1 but keeps the current rows on screen; they are replaced once
        // a page arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });
        // Load-more leaves pageNo alone and asks for the page that the last success set.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // The empty, error and custom status views all retry through data(), so a retry restarts
        // at page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
     * 加载数据
     */
    private void data() {
        // Unlike pull-to-refresh, this path replaces the list with the full-screen loading layout.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The page is captured here so that success sets the next page from the page actually
        // asked for; asking for page 2 leaves pageNo at 3.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Each day is widened to a full-day window, start at 00:00:00 and end at 23:59:59. Picking
        // the same date for both bounds covers that whole day.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        map.put("keyWord", adapter.getSearchValue());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        // townCode is sent only when the selection reaches level 3. It is turned into a string by
        // concatenation.
        TownInfo vill = townPopUtil.getTownToLv(3);
        map.put("townCode", vill != null ? vill.getAreaid() + "" : null);
        map.put("constructId", underConstuctInfo != null ? underConstuctInfo.getId() : null);
        ConstuctServiceManage.getPageHidden(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<ConstuctHiddenInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<ConstuctHiddenInfo> result) {
                pageNo = requestPageNo + 1;
                // An empty page outside load-more ends any refresh, clears underList and shows the
                // empty layout.
                if (!RefreshState.Loading.equals(refreshLayout.getState()) && result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    underList.clear();
                    adapter.updateAll(underList);
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    //不是加载状态则清空数据
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        underList.clear();
                    }
                    // Load-more appends, and other states replace. With total 25 and pageSize 10,
                    // the list grows 10, 20, 25 over three pages.
                    underList.addAll(result.getList());
                    adapter.updateAll(underList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Compares the rows held so far with the server's total. Reaching it, for example
                // at 25 of 25, marks no more data, which stops further load-more.
                if (underList.size() >= result.getTotal()) {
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
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (underList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_add) {
            // The add screen gets the current project filter, which may be null, along with the
            // HiddenAdd mode and the filter panel's project list.
            UnderAddHiddenActivity.startIntent(instance, underConstuctInfo, UnderAddHiddenActivity.HiddenAdd, filtrateView.getConstuctInfoList());
        } else if (i == R.id.tv_area) {
            townPopUtil.show(recordAreaSelectListner);
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The row's item is passed on as a ConstuctHiddenInfo to open its detail screen.
        ConstuctHiddenInfoActivity.startIntent(instance, (ConstuctHiddenInfo) t);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads from page 1.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Every text change reloads from page 1 with the new keyword, which request() reads back
        // from the adapter.
        adapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, UnderConstuctInfo underConstuctInfo) {
        // The filter marker is lit when any of the date bounds or the project is set.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && underConstuctInfo == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
        // A parse result of 0 is turned into null below, so that bound is not sent as a date.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        this.underConstuctInfo = underConstuctInfo;
        if (this.startTime == 0) this.startTime = null;
        if (this.endTime == 0) this.endTime = null;
        // The panel is hidden before the reload with the new filters.
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Dismissing only hides the panel and keeps the current filters without reloading.
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when both the request code and the result code match the add
        // screen's constants.
        if (UnderAddHiddenActivity.requestCode == requestCode && UnderAddHiddenActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the filter panel release its own resources after the activity is destroyed.
        filtrateView.onDestory();
    }

}
