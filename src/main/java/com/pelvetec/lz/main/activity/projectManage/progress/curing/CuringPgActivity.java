/*
 * Shows a paged list of curing project progress records fetched from the server, filtered by area,
 * road type, year and project-name keyword, with pull-to-refresh, load-more and spreadsheet
 * export. Setup builds the views, the list and the year tag, then loads the area; the first
 * request fires only when the area callback reports the area is ready. Every filter change, retry
 * tap or return from a successful edit goes through data(), which resets to page 1 and calls
 * request(). request() and the export both build their parameters with getRequestMap(). That
 * method reads the selected area and the adapter keyword, so both must exist before any request is
 * made.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.curing;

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
import com.pelvetec.lz.model.peojectManage.progress.CuringPgInfo;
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

/**
 * Acts as the listener for the search box, the year filter panel, row taps and edit taps in the
 * adapter, and the guarded clicks on the area and road type labels.
 */
public class CuringPgActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltrateYearView.OnDateLintener, SkillPgAdapter.OnClickListener, OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private SkillPgAdapter adapter;
    private List<CuringPgInfo> dataList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private RoadSearchView roadSearchView;
    private FiltrateYearView filtrateView;
    private TagAdapter<String> tagAdapter;
    private TagFlowLayout flowlayout;
    private List<String> tagList = new ArrayList<>();
    /**
     * Year filter sent to the server as a string. It starts at the current year, and a cleared
     * filter in onFiltrate also sets it back to the current year.
     */
    private Integer year;
    private DrawableTextView tvArea;
    private TextView tvRoadType;
    private AreaSelectPopUtil townPopUtil;
    private MenuPopupwindow.Builder menuPopWindow;
    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and each successful response
     * sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Road type code, one more than the menu position picked. The default of 1 matches the first
     * menu item.
     */
    private Integer roadType = 1;

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_bridge_pg;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltrateYearView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
        tvArea = (DrawableTextView) findView(R.id.tv_area);
        tvRoadType = (TextView) findView(R.id.tv_road_type);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        // initRecycle must run before any request because it creates the adapter and
        // statusLayoutManager, which data() and getRequestMap use. initProvinceArea runs last
        // because its completion callback triggers the first load.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "养护工程");
        roadSearchView.setHintText("搜索项目名称");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        // The area picker is clickable only when the cached level is below 2. Otherwise the
        // tv_area case in onClick is never reached and the initial area stays fixed.
        if (DemoCache.getLevel()<2){
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(),DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // The first load waits for this callback because getRequestMap reads townPopUtil's
                // selected area.
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                // A loading dialog covers the area lookup, and onShowBefore dismisses it.
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    private void initTag() {
        // The tag row holds at most one chip, the active year. It is empty when addTags receives
        // null.
        addTags(year);
        filtrateView.setFiltrate(year);
        isFiltrate();
        LayoutInflater mInflater = LayoutInflater.from(instance);
        // The adapter keeps a reference to tagList, so after addTags rewrites the list,
        // notifyDataChanged redraws the chips.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
    }

    private void addTags(Integer year) {
        tagList.clear();
        if (year != null) {
            tagList.add(year.toString());
        }
    }

    /**
     * Marks the search view's filter button as active whenever a year filter is set.
     */
    private void isFiltrate() {
        if (year == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new SkillPgAdapter<CuringPgInfo>(instance, R.layout.road_recycle_item_pm_bridge_pg, dataList,false);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A pull-to-refresh restarts at page 1 but keeps the current rows until the
                // response replaces them. Load-more sends pageNo unchanged, because it already
                // points at the next page.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // The retry actions on the empty, error and custom status views all do a full reload from
        // page 1 with the loading placeholder.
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
                })
                .build();
    }

    /**
     * Full reload. The refresh layout is neither Refreshing nor Loading here, so onSucceed
     * replaces the list and onError shows the error layout.
     */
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
                // The menu popup is built once and reused. Its y position is the label's window
                // top, minus the status bar height, plus the label height, so it opens just below
                // the label. For example, a top of 300, a status bar of 60 and a height of 40 give
                // y = 280.
                if (menuPopWindow == null) {
                    int[] l = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    int y = l[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    List<String> menuList= StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu)) ;
                    // When isGs() is true, the menu uses the alternate road type array instead of
                    // the default one.
                    if (ProjectManageChildActivity.isGs()){
                        menuList= StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_gs_road_type_menu)) ;
                    }
                    menuPopWindow = new MenuPopupwindow.Builder(instance,
                            menuList,
                            null,
                            new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040})
                            .setLocate(x, y)
                            .setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // Picking an area updates the label and reloads from page 1.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };
    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {

        @Override
        public void onItemClickListner(View view, int position, Object o) {
            menuPopWindow.dismiss();
            // Maps the menu position to the server code. For example, the first item (position 0)
            // sends roadType 1.
            roadType = position + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        // The export uses the same filters as the list. The oupExcel value of 2 written by
        // getRequestMap is overwritten with 1 here, and the current pageNo and pageSize go along
        // with it.
        getRequestMap(map);
        map.put("oupExcel",1);
        return ProjectManageServiceImp.getOutCuringPgExcel(map, false);
    }

    @Override
    protected String setExportFileName() {
        // The file name combines the title, road type, selected area name, search keyword and
        // year.
        return ProjectManageUtil.exportPgFileName("养护工程进度管理",roadType,townPopUtil.getSelectArea().getName(),adapter.getKeyWord(),year);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured at call time, so the next page is computed from the page
        // this response actually answers.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPgCuringPage(getClass().getSimpleName(), map, false, new HttpResultSubscriber<HttpPageResult<CuringPgInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<CuringPgInfo> httpPageResult) {
                // For example, a successful request for page 1 sets pageNo to 2, so the next
                // load-more fetches page 2.
                pageNo = requestPageNo + 1;
                if (httpPageResult.getList() != null && !httpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Only a load-more response is appended. A refresh, initial load or filter
                    // change replaces the whole list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // An empty page during load-more leaves the shown rows alone. In any other
                    // case the list is cleared and the empty layout is shown.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                }
                // Load-more stops once the list holds the server total. For example, with a total
                // of 23 and a page size of 10, the third page brings the list to 23, which sets
                // no-more-data. A total of 0 with an empty list also lands here.
                if (dataList.size() >= httpPageResult.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData"); //关掉loading效果
                    //没有数据了，设置 NoMoreData
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData"); //关掉loading效果

                    // More rows remain, so the spinner stops and load-more is re-enabled.
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed refresh keeps the existing rows and shows the error layout only if
                // there is nothing to show. A failed load-more just stops the spinner. A failed
                // full reload always shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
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

    private void getRequestMap(Map<String, Object> map) {
        // The request sends whatever page the caller set, and oupExcel 2 marks a list request, as
        // opposed to the export's 1.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("projectName", adapter.getKeyWord());
        // The year is sent as text, or null when no year is set.
        map.put("year", year != null ? year.toString() : null);
        map.put("oupExcel", 2);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads the full list.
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
        // The parameter may be null when the filter is cleared. In that case requests fall back to
        // the current year, but the tag row is built from the null parameter and shows no chip.
        this.year = year;
        if (year == null) {
            this.year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        }
        isFiltrate();
        addTags(year);
        tagAdapter.notifyDataChanged();
        // The filter panel closes after a choice, and the list reloads with the new year.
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
        // The list reloads only when the edit screen reports a successful save with the matching
        // request and result codes. Cancelling there returns no result code, so nothing reloads.
        if (requestCode == CuringPgEditActivity.requestCode && resultCode == CuringPgEditActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, Object bean) {
        // Tapping a row opens the read-only detail screen. The edit action opens the edit screen
        // for a result, which onActivityResult handles.
        CuringPgInfoActivity.start(instance, (CuringPgInfo) bean, false);
    }

    @Override
    public void onEdit(View view, int position, Object bean) {
        CuringPgEditActivity.start(instance, (CuringPgInfo) bean);
    }
}
