/*
 * Lists bridge project progress records page by page from the project-management service and lets
 * the user narrow them by area, road type, project-name keyword and year. Filter changes, retry
 * taps and a return from the edit screen all go through data(), which resets to page 1, shows the
 * loading layout and calls request(); pull-to-refresh and load-more call request() directly.
 * request() and the Excel export both build their parameters in getRequestMap(), so the export
 * always carries the same filters as the list. The first load waits until the area helper reports
 * its initial area, because the area id is read from it.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.bridge;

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
import com.pelvetec.lz.adapter.projectManage.progress.BridgePgAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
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

public class BridgePgActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltrateYearView.OnDateLintener, BridgePgAdapter.OnClickListener,OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private DrawableTextView tvArea;
    private TextView tvRoadType;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private BridgePgAdapter adapter;
    /**
     * Backing list handed to the adapter; request() clears it when a reply replaces the list and
     * appends to it on load-more, then passes it to adapter.updateAll.
     */
    private List<BridgePgInfo> dataList = new ArrayList<>();

    // 搜索
    private RoadSearchView roadSearchView;
    // 筛选年度总布局
    private FiltrateYearView filtrateView;
    // 显示选中筛选标签的tag
    private TagFlowLayout flowlayout;
    //选择的年度tag集合
    private List<String> tagList = new ArrayList<>();
    //选中的年度默认为当前年
    private Integer year;
    //标签适配器
    private TagAdapter<String> tagAdapter;

    /**
     * Switches the list area among loading, empty, error and content layouts; its empty, error and
     * custom retry taps each reload from page 1 through data().
     */
    private StatusLayoutManager statusLayoutManager;
    //选地区
    private AreaSelectPopUtil townPopUtil;
    // 类型选择弹窗
    private MenuPopupwindow.Builder menuPopWindow;
    //分页参数
    private int pageNo = 1;
    /**
     * Together with pageNo above, this drives paging: pageNo is the next page to fetch, and
     * request() advances it to the sent page plus one on success.
     */
    private int pageSize = 10;
    /**
     * Road type sent to the service and shown on tvRoadType; it starts at 1, which is also what
     * the first menu entry maps to, since a menu pick sets it to position + 1.
     */
    private Integer roadType = 1;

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
        //初始刷新时默认年度为当前年
        year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        initView();
        initRecycle();
        initTag();
        // Runs last because its completion callback triggers the first data() load, which needs
        // the adapter, status layout and year set up above.
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "桥梁项目");
        roadSearchView.setHintText("搜索项目名称");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        // The area picker is wired only when the cached level is below 2; at other levels tapping
        // tvArea does nothing and requests keep the area the helper initialised.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Starts from the cached area id and level; the helper reports back through InitListener
        // and shows a loading dialog while it works.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                // First list load; request() reads the selected area from townPopUtil, so it
                // cannot run before this callback.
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

    //初始化tag
    private void initTag() {
        // Fills tagList before the TagAdapter wraps it, so the current year shows as a tag from
        // the start; filtrateView is preset to the same year.
        addTags(year);
        filtrateView.setFiltrate(year);
        isFiltrate();
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // The adapter holds tagList itself; addTags changes that same list in place, so onFiltrate
        // only needs notifyDataChanged to refresh the tags.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String value) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                tv.setText(value);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
    }

    /**
     * Replaces the tag list with at most one entry, the given year; a null year leaves it empty.
     */
    private void addTags(Integer year) {
        tagList.clear();
        if (year != null) {
            tagList.add(year.toString());
        }
    }

    /**
     * Marks the search view's filter button as active whenever a year is set.
     */
    private void isFiltrate() {
        if (year == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new BridgePgAdapter(instance, R.layout.road_recycle_item_pm_bridge_pg, dataList, false);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh restarts at page 1 but, unlike data(), keeps the current rows and
        // content layout visible until the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });

        // Load-more sends the current pageNo, which the previous success already moved past the
        // page it received.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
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
     * The refresh layout is idle here, so request() treats the reply as a full replacement:
     * success clears the list first and failure shows the error layout.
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
            //选择行政区
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_road_type:
                // The menu is built on the first tap and reused, so its position and titles are
                // fixed from that moment.
                if (menuPopWindow == null) {
                    //位置定位通过跟随点击的view进行计算
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    // Places the menu just under tvRoadType: the view's top in the window, less
                    // the status bar height, plus its height; a top of 300, status bar of 60 and
                    // height of 80 give 320.
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    List<String> menuTitles = StringUtil.ListToStrings(
                            getResources().getStringArray(R.array.pm_road_type_menu));
                    // The isGs() case swaps in a different title array; positions still map to
                    // roadType as position + 1.
                    if (ProjectManageChildActivity.isGs()) {
                        menuTitles = StringUtil.ListToStrings(
                                getResources().getStringArray(R.array.pm_gs_road_type_menu));
                    }
                    menuPopWindow = new MenuPopupwindow.Builder(instance, menuTitles, null, new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040})
                            .setLocate(x, y)
                            .setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;
        }
    }

    /**
     * 菜单选择
     */
    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object o) {
            menuPopWindow.dismiss();
            // Position 0 gives roadType 1, position 2 gives 3.
            roadType = position + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };

    /**
     * 地区选择回调
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> list, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Must come after getRequestMap, which sets oupExcel to 2; this put overrides it to 1 for
        // the export request.
        map.put("oupExcel",1);
        return ProjectManageServiceImp.getOutBridgePgExcel(map,false);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the same filters the export request sends: road type,
        // selected area name, keyword and year.
        return ProjectManageUtil.exportPgFileName("桥梁项目进度管理",roadType,townPopUtil.getSelectArea().getName(),adapter.getKeyWord(),year);
    }
    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Copied before the call so success advances pageNo from the page this request actually
        // sent, not from whatever pageNo holds when the reply arrives.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPgBridgePage(getClass().getSimpleName(), map, false, new HttpResultSubscriber<HttpPageResult<BridgePgInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgePgInfo> result) {
                pageNo = requestPageNo + 1;
                // An empty page during load-more leaves the existing rows alone; in any other
                // state the list is cleared and the empty layout shown.
                if (result.getList() == null || result.getList().isEmpty()) {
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
                    // Only load-more appends; a first load or refresh replaces the list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Paging stops once the accumulated rows reach the server total. With a total of
                // 23 and pageSize 10, pages 1 and 2 leave 20 rows and keep load-more on; page 3
                // brings 23 and turns it off.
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
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh keeps any rows already shown and switches to the error layout
                // only when there are none; a failed load-more just ends the spinner; any other
                // failure, such as a data() load, shows the error layout.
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
     * Fills the query parameters shared by request() and the export: the area id from
     * townPopUtil's current selection, the keyword from the adapter, and oupExcel 2, which the
     * export replaces with 1.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());

        map.put("projectName", adapter.getKeyWord());
        // The year goes out as a string, or as null when unset.
        map.put("year", year != null ? year.toString() : null);
        map.put("oupExcel",2);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search resets the keyword to empty and reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String keyword) {
        adapter.setKeyWord(keyword);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, Integer year) {
        // A null pick from the filter falls back to the current year for the request.
        this.year = year;
        if (year == null) {
            this.year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        }
        isFiltrate();
        //更新标签
        addTags(year);
        tagAdapter.notifyDataChanged();
        // Hides the filter panel before reloading with the new year.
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
        // Reloads from page 1 only when the edit screen returns with its own result code, so saved
        // edits show up in the list.
        if (requestCode == BridgePgEditActivity.requestCode && resultCode == BridgePgEditActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, BridgePgInfo bridgePgInfo) {
        // Opens the detail screen for the tapped record.
        BridgePgInfoActivity.start(instance, bridgePgInfo, false);
    }

    @Override
    public void onEdit(View view, int position, BridgePgInfo bridgePgInfo) {
        BridgePgEditActivity.start(instance, bridgePgInfo);
    }
}
