/*
 * Shows a paged, pull-to-refresh list of technical condition records filtered by road type, area
 * and search keyword, and can export the same query. At startup the activity finds its views,
 * builds the adapter and status layout, and then waits for the area picker to finish loading
 * before the first fetch. Filter changes, search edits and status-layout taps all go through
 * data(), which resets to page one and calls request(). Pull-to-refresh also resets the page,
 * while load-more reuses pageNo. request() builds its query from shared state (roadType, pageNo,
 * the picked area and the keyword held by the adapter), and its callback replaces or extends
 * dataList depending on the refresh layout's state.
 */
package com.pelvetec.lz.main.activity.projectManage.skill;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.projectManage.skill.SkillStatusAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillStatusInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceImp;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.MenuPopupwindow;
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

import okhttp3.ResponseBody;

import rx.Observable;

public class SkillStatusActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener,
        OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    /**
     * Backing list handed to the adapter. It is replaced on first-page loads and appended to on
     * load-more.
     */
    private List<SkillStatusInfo> dataList = new ArrayList<SkillStatusInfo>();
    private StatusLayoutManager statusLayoutManager;
    private SkillStatusAdapter adapter;
    /**
     * Page to request next. data() and pull-to-refresh reset it to 1, and each successful response
     * in request() sets it to one past the page that was asked for.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private RoadSearchView roadSearchView;
    private DrawableTextView tvArea;
    private TextView tvRoadType;
    /**
     * Road type filter sent with every request. The default of 1 matches the first menu entry,
     * because the menu maps each position to position + 1.
     */
    private Integer roadType = 1;
    /**
     * Holds the selected area, which supplies the areaid request field and the export file name.
     * Requests therefore depend on its area initialisation having completed.
     */
    private AreaSelectPopUtil townPopUtil;
    /**
     * Built on the first road type tap and reused afterwards.
     */
    private MenuPopupwindow.Builder menuPopWindow;

    /**
     * Runs after the user confirms an area choice. It shows the joined area name and reloads from
     * page one.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {

        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            menuPopWindow.dismiss();
            // Menu positions start at zero while road types start at 1, so the third entry
            // (position 2) gives roadType 3.
            roadType = position + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_skill;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        tvArea = findView(R.id.tv_area);
        tvRoadType = findView(R.id.tv_road_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initRecycle must run before initProvinceArea, because the area callback calls data(),
        // which needs statusLayoutManager and the adapter's keyword.
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "综合技术状况评定");
        roadSearchView.setHintText("搜索路线代码/路线名称");
        roadSearchView.setFilter(false);
        roadSearchView.setEditTextChangeListener(this);
        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));

        // Only users whose cached level is below 2 can change the area. For everyone else the area
        // label gets no click listener and the initial area is kept.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {

        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());

        // The first data() call comes from onAreaInitComplete, once a starting area exists. The
        // loading dialog shows while areas load and is dismissed in onShowBefore.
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

    private void initRecycle() {
        adapter = new SkillStatusAdapter(instance, R.layout.road_recycle_item_pm_skill_status, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh resets to page one without showing the loading layout, so the current
        // rows stay visible until they are replaced.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });
        // Load-more requests pageNo as the last success left it. An error does not change pageNo,
        // so the next load-more asks for the same page again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                request();
            }
        });
        // The empty, error and custom status views all retry with a full reload from page one.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id
                .statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
     * Common entry point for a fresh query from page one. Showing the loading layout hides the old
     * list until the callback shows success, empty or error.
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
                // The menu is created once, so its titles (chosen by isGs() at the first tap) and
                // its position are fixed from then on.
                if (menuPopWindow == null) {
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    // Places the menu just below the label: the label's window top, minus the
                    // status bar height, plus the label height. For example, top 300, bar 60 and
                    // height 40 give y = 280.
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();

                    List<String> menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array
                            .pm_road_type_menu));
                    if (ProjectManageChildActivity.isGs()) {
                        menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array
                                .pm_gs_road_type_menu));
                    }

                    menuPopWindow = new MenuPopupwindow.Builder(instance, menuTitles, null, new int[]{R.drawable
                            .menu_bg_hui, R.color.textcolor_404040}).setLocate(x, y).setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;
        }
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Export reuses the list's query map, including the current pageNo and pageSize, and adds
        // oupExcel = 1.
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.getOutTechStatusExcel(map);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the screen title, road type, selected area name and keyword,
        // so it reflects the filters currently in effect.
        return ProjectManageUtil.exportBridgeBasisFileName("综合技术状况评定", roadType, townPopUtil.getSelectArea()
                .getName(), adapter.getKeyWord(), null, null);
    }

    /**
     * 请求数据
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured here because another refresh or filter change may reset
        // pageNo before this response arrives.
        final int requestPageNo = pageNo;

        ProjectManageServiceManage.getPMTechStatusPage(getClass().getSimpleName(), map, new
                HttpResultSubscriber<HttpPageResult<SkillStatusInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<SkillStatusInfo> data) {
                        // This advances past the requested page even when the page comes back empty.
                        pageNo = requestPageNo + 1;
                        // For a non-empty page, items are appended while a load-more is in
                        // progress. In any other state the list is replaced.
                        if (data.getList() != null && !data.getList().isEmpty()) {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                            }
                            dataList.addAll(data.getList());
                            adapter.updateAll(dataList);
                            statusLayoutManager.showSuccessLayout();
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                                adapter.updateAll(dataList);
                                statusLayoutManager.showEmptyLayout();
                            }
                        }
                        // No-more-data is decided against the server total. With total 23 and
                        // pageSize 10, list sizes of 10 and 20 keep load-more open, and 23 closes
                        // it.
                        if (dataList.size() >= data.getTotal()) {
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
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        // A failed refresh keeps the existing rows and shows the error layout only
                        // when the list is empty. A failed load-more just stops the footer. Any
                        // other failure, such as a load started by data(), shows the error layout.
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

    /**
     * Fills the query fields shared by the list request and the export. It needs townPopUtil to
     * have a selected area and adapter to be built.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("keyWord", adapter.getKeyWord());
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search resets the keyword stored on the adapter and reloads from page one.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String editText) {
        // Each text change stores the keyword on the adapter, where getRequestMap reads it, and
        // reloads from page one.
        adapter.setKeyWord(editText);
        data();
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onItemClickListner(View view, int position, Object o) {
        // The row item is cast to SkillStatusInfo and opened in the detail screen.
        SkillStatusInfoActivity.start(instance, (SkillStatusInfo) o);
    }
}
