/*
 * Lists safety-protection progress records page by page and filters them by road type, area,
 * project-name keyword and year. Startup sets the year to the current one, wires the list, the
 * year tag and the pickers, then loads the area tree. The first data() call runs only when that
 * area load finishes. Each filter change goes back to page one through data(). request() builds
 * its parameters from the shared filter fields through getRequestMap(), which the Excel export
 * reuses. Pull-to-refresh, load-more and the status layout's retry views all call the same
 * request(), whose callbacks read the refresh layout's state to decide whether to replace or
 * append rows.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.safaty;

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

/**
 * Acts as listener for the search box, the year filter panel, row taps and edit taps from the
 * adapter, and debounced clicks on the area and road-type labels.
 */
public class SafatyPgActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltrateYearView.OnDateLintener,
        SkillPgAdapter.OnClickListener, OnNoDoubleClickLisetener {
    private SmartRefreshLayout refreshLayout;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SkillPgAdapter adapter;
    private RecyclerView rvList;
    /**
     * Rows on screen. The adapter is handed this same list through updateAll after each response,
     * and load-more appends to it instead of replacing it.
     */
    private List<SafatyPgInfo> dataList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Backs the tag adapter directly, so addTags() followed by notifyDataChanged() is what updates
     * the chips. It holds at most one entry, the chosen year.
     */
    private List<String> tagList = new ArrayList<>();
    private AreaSelectPopUtil townPopUtil;
    private DrawableTextView tvArea;
    private TextView tvRoadType;
    /**
     * Built on the first road-type click and reused afterwards, so its position and titles are
     * fixed at that moment.
     */
    private MenuPopupwindow.Builder menuPopWindow;
    /**
     * addTags, isFiltrate and getRequestMap all handle null by sending no year and clearing the
     * filter mark. However, init() and onFiltrate() both leave it set to a year.
     */
    private Integer year;


    /**
     * This is the next page to request, not the page on screen. data() and pull-to-refresh reset
     * it to 1, and each successful response sets it past the page it asked for, even an empty
     * one. A failed request leaves it unchanged, so a retry asks for the same page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Road-type code sent to the server. A menu item at position p sets it to p + 1, so the
     * default 1 matches the first menu entry.
     */
    private Integer roadType = 1;

    private RoadSearchView roadSearchView;
    private FiltrateYearView filtrateView;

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
        // Starts on the current year, so the first load is already filtered and the search view
        // shows its filter as active.
        year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }


    private void initView() {
        initToolbar(toolbar, toolbatTitle, "安全防护");
        roadSearchView.setHintText("搜索项目名称");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        // Only users whose cached level is below 2 can open the area picker. Others keep the area
        // set up by initProvinceArea().
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The area selection must exist before any request, since getRequestMap() reads it. For
        // that reason the first data() runs from onAreaInitComplete rather than from init().
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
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
        final LayoutInflater mInflater = LayoutInflater.from(instance);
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

    /**
     * Rebuilds the single-year chip list. A null year leaves it empty, so no chip is drawn.
     */
    private void addTags(Integer year) {
        tagList.clear();
        if (year != null) {
            tagList.add(year.toString());
        }
    }

    private void isFiltrate() {
        if (year == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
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
                // A refresh restarts from page one. request() then sees the Refreshing state and
                // replaces the rows instead of appending.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo, which the last success already moved to the next page.
                request();
            }
        });
        // The empty, error and custom status views all retry with a full reload from page one.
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
        // The refresh layout is idle here, so request() treats the result as a fresh load,
        // replacing all rows. It treats a failure as a full-screen error.
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_road_type:
                if (menuPopWindow == null) {
                    // The menu is anchored just below the label: y is the label's top in the
                    // window, minus the status bar height, plus the label height. x is a fixed
                    // dimen.
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    List<String> menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu));
                    // When isGs() is true, the alternative road-type title array replaces the
                    // default one.
                    if (ProjectManageChildActivity.isGs()) {
                        menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_gs_road_type_menu));
                    }
                    menuPopWindow = new MenuPopupwindow.Builder(instance,
                            menuTitles, null,
                            new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040})
                            .setLocate(x, y)
                            .setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Put after getRequestMap so it replaces the list value 2, turning the same filtered query
        // into an Excel request.
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.getOutSafatyPgExcel(map, false);
    }

    @Override
    protected String setExportFileName() {
        return ProjectManageUtil.exportPgFileName("安全防护进度管理", roadType, townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), year);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captured so the next page is derived from the page this request carried, not from
        // whatever pageNo holds when the reply arrives.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPgSafatyPage(getClass().getSimpleName(), map, false, new HttpResultSubscriber<HttpPageResult<SafatyPgInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<SafatyPgInfo> httpPageResult) {
                pageNo = requestPageNo + 1;
                // No rows returned. During load-more the existing rows stay. For a first load or a
                // refresh, the list is cleared and the empty view shown.
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Only a load-more appends. A first load or a refresh replaces the list with
                    // this page.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Stops load-more once the held rows reach the server total. Example with total 23
                // and pageSize 10: after three pages the list holds 10, 20 and 23 rows, so the
                // third response sets no-more-data.
                if (dataList.size() >= httpPageResult.getTotal()) {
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
                // A failed refresh keeps the rows already shown and falls back to the error view
                // only when the list is empty. A failed load-more just closes the footer. Any
                // other failure, such as one started by data(), replaces the screen with the error
                // view.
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
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        // Needs townPopUtil to have finished initialising, since it reads the selected area.
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("projectName", adapter.getKeyWord());
        // The year is sent as a string, or as null when no year is set.
        map.put("year", year == null ? null : year.toString());
        // 2 asks for list data; setRequeseExportOb() overrides it with 1.
        map.put("oupExcel", 2);
    }

    /**
     * After a new area is picked, the label shows the joined area name and the list reloads from
     * page one.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };


    @Override
    public void editTextEmpty() {
        // The adapter holds the keyword. Both the request and the export file name read it from
        // there, so clearing it here widens both.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    /**
     * Opens the year panel; onFiltrate or onDismiss hides it again.
     */
    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, Integer year) {
        this.year = year;
        // A cleared year falls back to the current year for the field. addTags() receives the
        // parameter itself, so the chip list empties while requests still send the current year.
        if (year == null) {
            this.year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        }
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

    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            menuPopWindow.dismiss();
            // Menu position 0 gives roadType 1, position 1 gives 2, and so on.
            roadType = position + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen reports a successful save through its result code.
        if (requestCode == SafatyPgEditActivity.requestCode
                && resultCode == SafatyPgEditActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, Object bean) {
        SafatyPgInfoActivity.start(instance, (SafatyPgInfo) bean, false);
    }

    @Override
    public void onEdit(View view, int position, Object bean) {
        // Opens the editor for a result, so a successful save comes back through
        // onActivityResult() and reloads the list.
        SafatyPgEditActivity.start(instance, (SafatyPgInfo) bean);
    }
}
