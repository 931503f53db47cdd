/*
 * Lists disaster-prevention progress records page by page, filtered by project-name keyword, year,
 * road type and area, with pull-to-refresh, load-more and an Excel export driven by the base
 * class. init sets the year, then builds the views, the list and the tag row, and only then starts
 * the area picker, whose completion callback makes the first load. Each filter change, retry and
 * returning edit goes through data(), which resets to page one and shows the loading layout before
 * calling request(). request() and setRequeseExportOb() both build their parameters through
 * getRequestMap, so the list and the export see the same filters. pageNo is the shared paging
 * state that request() advances.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.disaster;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.projectManage.progress.SkillPgAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceImp;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateYearView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.MenuPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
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

import okhttp3.ResponseBody;

import rx.Observable;

public class DisasterPgActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltrateYearView.OnDateLintener, SkillPgAdapter.OnClickListener, OnNoDoubleClickLisetener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private RoadSearchView roadSearchView;
    private FiltrateYearView filtrateView;
    private List<SafatyPgInfo> dataList = new ArrayList<>();
    private SkillPgAdapter adapter;
    private List<String> tagList = new ArrayList<>();
    private TagAdapter tagAdapter;
    private TagFlowLayout flowlayout;
    /**
     * Next page to ask for: data() and pull-to-refresh reset it to 1, and each successful response
     * sets it to the requested page plus one, so load-more continues from there.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Filter year; it starts as the current year in init and onFiltrate never leaves it null.
     */
    private Integer year;
    /**
     * Road type code sent to the server; menu position p maps to p + 1, so the default 1 matches
     * the first menu entry.
     */
    private Integer roadType = 1;
    private AreaSelectPopUtil townPopUtil;
    private DrawableTextView tvArea;
    private TextView tvRoadType;
    private MenuPopupwindow.Builder menuPopWindow;
    private Toolbar toolbar;
    private TextView toolbatTitle;

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_bridge_pg;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        tvArea = findView(R.id.tv_area);
        tvRoadType = findView(R.id.tv_road_type);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Year must be set before initTag, which builds the tag row and the filter state from it.
        year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        initView();
        initRecycle();
        initTag();

        // Runs last because its completion callback calls data(), which needs statusLayoutManager
        // and the adapter built in initRecycle.
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "灾毁防治");
        roadSearchView.setHintText("搜索项目名称");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);

        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));

        // The area label opens the picker only below level 2; otherwise no click listener is
        // attached and tapping it does nothing.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectAreaInfo) {
                // The screen's first load happens here, once an area is selected, because
                // getRequestMap reads the selected area's areaid.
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

    private void initTag() {
        addTags(year);
        filtrateView.setFiltrate(year);
        isFiltrate();
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                tv.setText(str);
                return tv;
            }
        };

        flowlayout.setAdapter(tagAdapter);
    }

    private void addTags(Integer year) {
        tagList.clear();
        if (year != null) tagList.add(year.toString());
    }

    private void isFiltrate() {
        if (year == null) roadSearchView.setFilterSelect(false);
        else roadSearchView.setFilterSelect(true);
    }

    private void initRecycle() {
        adapter = new SkillPgAdapter(instance, R.layout.road_recycle_item_pm_bridge_pg, dataList, false);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A pull-down restarts at page one but, unlike data(), keeps the current list and
                // layout visible until the response arrives.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current pageNo, which the last successful response already
                // advanced.
                request();
            }
        });
        // Tapping the empty, error or custom view retries through data().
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

    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_road_type:
                if (menuPopWindow == null) {
                    // The menu is built only once and anchored just below tvRoadType: y is the
                    // view's top in the window, minus the status bar height, plus the view height.
                    // Later opens do not recompute this position.
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    List<String> menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu));
                    if (ProjectManageChildActivity.isGs()) {
                        menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_gs_road_type_menu));
                    }
                    menuPopWindow = new MenuPopupwindow.Builder(instance, menuTitles, null, new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040}).setLocate(x, y).setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;
        }
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Uses the same parameters as the list request, but oupExcel is put after getRequestMap so
        // that 1 replaces the list value 2.
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.getOutDisasterPgExcel(map, false);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the same road type, area name, keyword and year that the
        // export request uses.
        return ProjectManageUtil.exportPgFileName("灾毁防治进度管理", roadType, townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), year);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captured at send time so the next page is derived from the page actually requested, even
        // if another data() resets pageNo before this response arrives.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPgDisasterPage(getClass().getSimpleName(), map, false, new HttpResultSubscriber<HttpPageResult<SafatyPgInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<SafatyPgInfo> result) {
                pageNo = requestPageNo + 1;
                // An empty page during load-more leaves the list as it is; any other empty result
                // clears the list and shows the empty layout.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);

                    // Outside load-more, the new page replaces the list; during load-more, it is
                    // appended.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) dataList.clear();

                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Stops load-more once the list holds the server total. For example, with total 23
                // and pageSize 10, pages 1 and 2 give 20 rows so more is allowed, and page 3 adds
                // 3 to reach 23.
                if (dataList.size() >= result.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                // A failed pull-down keeps any rows already shown and shows the error layout only
                // when there are none; a failed load-more just ends the footer; a failed data()
                // load shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) statusLayoutManager.showErrorLayout();
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else statusLayoutManager.showErrorLayout();
            }
        });
    }

    private void getRequestMap(Map<String, Object> map) {
        // Reads pageNo as it is at call time, so callers set it beforehand; the export request
        // takes the same value.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        // areaid comes from the picker's current selection, and the keyword is the one the search
        // callbacks stored on the adapter.
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("projectName", adapter.getKeyWord());
        // The year is sent as a string, or as null when it is unset.
        map.put("year", year != null ? year.toString() : null);
        map.put("oupExcel", 2);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search sends an empty keyword and reloads from page one.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, Integer year) {
        this.year = year;
        // A null choice falls back to the current year for requests, but addTags below gets the
        // argument, so the tag row is then empty while the filter stays marked selected.
        if (year == null) this.year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        isFiltrate();
        addTags(year);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page one when DisasterPgEditActivity.requestCode returns with DisasterPgEditActivity.resultCode.
        if (requestCode == DisasterPgEditActivity.requestCode && resultCode == DisasterPgEditActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, Object o) {
        // Items arrive as Object and are cast to SafatyPgInfo, which matches the type of dataList
        // given to the adapter.
        DisasterPgInfoActivity.start(instance, (SafatyPgInfo) o, false);
    }

    @Override
    public void onEdit(View view, int position, Object o) {
        DisasterPgEditActivity.start(instance, (SafatyPgInfo) o);
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> townInfoList, List<TownInfo> selectTownInfo) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            // Picking an area updates the label from the picker's joined name and reloads from
            // page one.
            data();
        }
    };

    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {

        @Override
        public void onItemClickListner(View view, int position, Object o) {
            menuPopWindow.dismiss();
            // Choosing a type reloads from page one with the new roadType, which both
            // getRequestMap and the export file name read.
            roadType = position + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };
}
