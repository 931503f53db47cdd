/*
 * Shows a paged, pull-to-refresh list of bridge basis records and exports the same query to a
 * spreadsheet. The list is filtered by road type, area, keyword, grade and reserve flag. Every
 * filter change goes through data(), which resets to page 1, shows the loading layout and calls
 * request(); pull-to-refresh and load-more call request() directly. request() and the export
 * request both build their parameters in getRequestMap from the shared fields pageNo, roadType, lv
 * and isMove, plus the adapter's keyword and the selected area. The first load waits until the
 * area picker finishes initialising, and returns from the detail and move screens reload the list
 * through onActivityResult.
 */
package com.pelvetec.lz.main.activity.projectManage.bridgeBasis;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.projectManage.bridge.BridgeBasisAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeBasisInfo;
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
import com.pelvetec.lz.widget.filtrate.projectManage.FiltratePMBeidgeBasisView;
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
 * @explain 项目管理----桥梁基础信息
 */
public class BridgeBasisActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltratePMBeidgeBasisView.OnDateLintener, BridgeBasisAdapter.OnClickListener, OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltratePMBeidgeBasisView filtrateView;
    private TagFlowLayout flowlayout;
    private DrawableTextView tvArea;
    private TextView tvRoadType;
    private StatusLayoutManager statusLayoutManager;
    private BridgeBasisAdapter adapter;
    private List<BridgeBasisInfo> dataList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private List<String> tagList = new ArrayList<>();
    private AreaSelectPopUtil townPopUtil;

    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and each successful response
     * sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Sent as roadType. It starts at 1, the value the road type menu produces for its first item.
     */
    private Integer roadType = 1;

    /**
     * Grade filter, sent as techGrade. isMove is the reserve filter, sent as isReserve. For both,
     * null means unfiltered, and the tag row and filter view are kept in step with them.
     */
    private String lv;
    private Integer isMove;

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_bridge_basis;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltratePMBeidgeBasisView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
        tvArea = (DrawableTextView) findView(R.id.tv_area);
        tvRoadType = (TextView) findView(R.id.tv_road_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initRecycle creates statusLayoutManager, which data() uses, and
        // initProvinceArea runs last because its completion callback triggers the first load.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.project_manager_qljcxx));
        roadSearchView.setHintText(CommonUtils.getResString(R.string.seacher_bridge_code_and_name));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);

        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        // The area picker is wired only when the cached level is below 2; other users keep the
        // area resolved during initialisation.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first data() call waits for this callback because getRequestMap reads
        // townPopUtil.getSelectArea().
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectArea) {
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

    /**
     * 设置TAB
     */
    private void initTag() {
        // lv and isMove start null, so the initial tag list is empty and the filter view starts
        // with nothing selected.
        addTags(lv, isMove);
        filtrateView.setFiltrate(lv, isMove);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                //获取资源图片
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The icon is as wide and tall as the text_size_12 dimension and is shifted right
                // by 10dp. For example, with that dimension at 36px and 10dp at 30px, the bounds
                // are (30, 0, 66, 36).
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped label decides which filter to clear: one of the five grade labels
                // clears lv, and one of the two reserve labels clears isMove. The filter view is
                // then synced, the tag removed, the filter marker refreshed and the list reloaded
                // from page 1.
                if (tagList.get(position).equals("一类") || tagList.get(position).equals("二类") || tagList.get(position).equals("三类") || tagList.get(position).equals("四类") || tagList.get(position).equals("五类")) {
                    lv = null;
                } else if (tagList.get(position).equals("是") || tagList.get(position).equals("否")) {
                    isMove = null;
                }
                filtrateView.setFiltrate(lv, isMove);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String lv, Integer isMove) {
        // Rebuilds tagList from scratch. It adds at most one grade label, and only the five known
        // grade strings match. It then adds at most one reserve label: isMove 1 gives the first
        // and 2 the second, and any other value adds nothing.
        tagList.clear();
        if (lv != null && lv.equals("一类")) {
            tagList.add("一类");
        } else if (lv != null && lv.equals("二类")) {
            tagList.add("二类");
        } else if (lv != null && lv.equals("三类")) {
            tagList.add("三类");
        } else if (lv != null && lv.equals("四类")) {
            tagList.add("四类");
        } else if (lv != null && lv.equals("五类")) {
            tagList.add("五类");
        }
        if (isMove != null && isMove == 1) {
            tagList.add("是");
        } else if (isMove != null && isMove == 2) {
            tagList.add("否");
        }
    }

    private void isFiltrate() {
        // The filter marker is on when either filter is set; an empty lv string counts as unset.
        if (isMove == null && TextUtils.isEmpty(lv)) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new BridgeBasisAdapter(instance, R.layout.road_recycle_item_pm_bridge_basis, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh resets to page 1 but skips the loading layout, so the current
                // rows stay visible while it refreshes.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current pageNo, which the previous success already
                // advanced to the next page.
                request();

            }
        });
        // Tapping the empty, error or custom status view retries with a full reload from page 1.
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
     * Single reload path for filter, search, area, road type and result changes. It always
     * restarts at page 1 behind the loading layout.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * 区域选择popupwindos
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> selectSortedAreas, List<TownInfo> itemBeans) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    /**
     * 菜单选择
     */
    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int pos, Object o) {
            menuPopWindow.dismiss();
            // Menu positions are zero-based while roadType starts at 1, so position 0 gives
            // roadType 1 and position 2 gives 3.
            roadType = pos + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_road_type:
                // The menu is built once, on the first tap. Its item list, the general or the
                // ProjectManageChildActivity.isGs() variant, and its position are fixed then and
                // reused by later taps.
                if (menuPopWindow == null) {
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int padding = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    // Vertical offset: the label's window y, minus the status bar height, plus the
                    // label's height, which puts the menu just below tvRoadType.
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    List<String> list = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu));
                    if (ProjectManageChildActivity.isGs()) {
                        list = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_gs_road_type_menu));
                    }
                    menuPopWindow = new MenuPopupwindow.Builder(instance,
                            list,
                            null, new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040})
                            .setLocate(padding, y)
                            .setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;
        }
    }

    private MenuPopupwindow.Builder menuPopWindow;


    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The export reuses the list query, including the current pageNo and pageSize, and adds
        // oupExcel set to 1.
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.getOutBridgeExcel(map);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the same road type, area, keyword and filters as the
        // exported query.
        return ProjectManageUtil.exportBridgeBasisFileName("桥梁基础信息", roadType, townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), lv, isMove);
    }

    /**
     * 网络请求
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // pageNo is captured before the asynchronous call so the next page follows from the page
        // actually requested; for example, page 2 succeeding sets pageNo to 3.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPMBridgeBasisPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<BridgeBasisInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgeBasisInfo> result) {
                pageNo = requestPageNo + 1;
                // An empty page during load-more leaves the rows already shown. In any other
                // state, the list is cleared and the empty layout is shown.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    //空数据
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    //有数据
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Only load-more appends; a refresh or fresh load replaces the list with this
                    // page.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                //没有更多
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
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed refresh keeps the old rows and shows the error layout only if nothing
                // is loaded. A failed load-more leaves pageNo unchanged, so the next pull retries
                // the same page. A failure after data() shows the error layout.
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
     * Shared by the list and export requests. lv and isMove are put even when null, and the
     * keyword comes from the adapter, where the search callbacks store it.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("rdPathNameCode", adapter.getKeyWord());
        map.put("techGrade", lv);
        map.put("isReserve", isMove);

    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box stores an empty keyword and reloads the unfiltered-by-keyword
        // list.
        adapter.setKeyWord("");
        data();

    }

    @Override
    public void ediTextChange(String s) {
        // Each text change stores the keyword on the adapter, where getRequestMap reads it, and
        // reloads from page 1.
        adapter.setKeyWord(s);
        data();

    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFiltrate(View view, String lv, Integer isMove) {
        // Applies both filters from the filter view at once, rebuilds the tags to match, hides the
        // filter view and reloads from page 1.
        this.lv = lv;
        this.isMove = isMove;
        isFiltrate();
        addTags(lv, isMove);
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
        // BridgeBaisMoveActivity's pair is the one BridgeBasisInfoActivity also handles after
        // starting it. BridgeBasisInfoActivity's pair arrives from the detail screen after such a
        // move. Both reload from page 1.
        if (requestCode == BridgeBaisMoveActivity.requestCode && resultCode == BridgeBaisMoveActivity.resultCode) {
            data();
        } else if (requestCode == BridgeBasisInfoActivity.requestCode && resultCode == BridgeBasisInfoActivity.resultCode) {
            data();
        }
    }

    /**
     * item
     *
     * @param view
     * @param pos
     * @param bean
     */
    @Override
    public void onItem(View view, int pos, BridgeBasisInfo bean) {
        // Starts the detail screen for a result; the result is handled in onActivityResult, which
        // reloads the list.
        BridgeBasisInfoActivity.start(instance, bean);
    }

    /**
     * 移至储备库
     *
     * @param view
     * @param pos
     * @param bean
     */
    @Override
    public void onSubmit(View view, int pos, BridgeBasisInfo bean) {
        // The move is launched from here for the BridgeBaisMoveActivity result handled in onActivityResult.
        BridgeBaisMoveActivity.start(instance, bean);
    }
}
