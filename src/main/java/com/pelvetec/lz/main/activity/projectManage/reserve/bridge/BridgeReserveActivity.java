/*
 * Shows a paged, filterable list of bridge reserve project records loaded from the server, and
 * lets the user report, return, edit or delete each record. The filter state sits in fields: road
 * type, selected area, date range, build nature and status, plus a keyword held by the adapter.
 * Every filter change goes through data(), which resets to page 1, shows the loading layout and
 * calls request(); request() builds its query with getRequestMap(). The first load is started from
 * the area picker's init callback, so the query already carries an area. Tags in the flow layout
 * mirror the same fields, and export reuses the same query map.
 */
package com.pelvetec.lz.main.activity.projectManage.reserve.bridge;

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
import com.pelvetec.lz.adapter.projectManage.reserve.bridge.BridgeReserveAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.bridgeBasis.BridgeBaisMoveActivity;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeReserveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceImp;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PMApproveDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.projectManage.FiltratePMBridgeReserveView;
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
 * 桥梁储备库
 */

public class BridgeReserveActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltratePMBridgeReserveView.OnDateLintener, BridgeReserveAdapter.OnClickListener, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private RoadSearchView roadSearchView;
    private FiltratePMBridgeReserveView filtrateView;
    private BridgeReserveAdapter adapter;
    private List<BridgeReserveInfo> dataList = new ArrayList<>();

    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    private List<String> tagList = new ArrayList<>();
    private DrawableTextView tvArea;
    private TextView tvRoadType;
    /**
     * Page that the next request() asks for. data() and pull-to-refresh set it to 1. It advances
     * only on success, so a failed load-more retries the same page.
     */
    private int pageNo = 1;
    /**
     * Fixed number of rows per page; the no-more-data check in request() depends on the server
     * total, not on this value.
     */
    private int pageSize = 10;
    /**
     * One-based road type index. The road type menu sets it to position + 1, and
     * ProjectManageUtil.isRoadType turns it into the label shown in tvRoadType.
     */
    private Integer roadType = 1;

    private AreaSelectPopUtil townPopUtil;


    /**
     * Date bounds are parsed from "yyyy-MM-dd" in onFiltrate. Null means no bound; they are
     * formatted back to the same pattern for requests, tags and the filter panel.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Either null or the value chosen in the filter panel. addTags only shows a tag for the two
     * build-nature strings and for status codes 1, 2 and 3.
     */
    private String buildNature;
    private Integer status;
    /**
     * Built lazily on the first road-type tap and then reused, so its screen position is computed
     * only once.
     */
    private MenuPopupwindow.Builder menuPopWindow;

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_bridge_reserve;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltratePMBridgeReserveView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
        tvArea = (DrawableTextView) findView(R.id.tv_area);
        tvRoadType = (TextView) findView(R.id.tv_road_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters here. initRecycle creates the adapter and statusLayoutManager, which
        // data() and getRequestMap() use. initProvinceArea runs last because its completion
        // callback triggers the first data() call.
        super.init(savedInstanceState);
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }


    private void initView() {
        initToolbar(toolbar, toolbatTitle, "桥梁项目");
        roadSearchView.setHintText(CommonUtils.getResString(R.string.seacher_bridge_code_and_name));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        // The area label opens the picker only when the cached level is below 2; at other levels
        // it only shows the area name.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        // NoDoubleClickLisetener wraps this activity, so taps end up in onClick(View) below.
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 初始化行政区域
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);

        // The picker is set up with its own default tab limits, then loaded from the cached area
        // id and level. onLoading shows the loading dialog, and onShowBefore dismisses it.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo defaultTown) {
                // Once the default area is resolved, the label shows the joined area name and the
                // first page is loaded with that area in the query.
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
     * 初始化标签数据
     */
    private void initTag() {
        // On the first call all filter fields are null, so the tag list comes out empty and the
        // filter panel receives empty strings.
        String startsString = "";
        if (startTime != null) {
            startsString = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        String endsString = "";
        if (endTime != null) {
            endsString = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }

        addTags(startsString, endsString, buildNature, status);
        filtrateView.setFiltrate(startsString, endsString, buildNature, status);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is a TextView with a clear icon on its right. The icon is a square whose side
        // equals the text_size_12 dimension, shifted 10dp to the right of its normal start.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int i, String values) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable rightDraw = instance.getResources().getDrawable(R.mipmap.clean_white);
                rightDraw.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, rightDraw, null);
                tv.setText(values);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // The tag text decides which field to clear. The two build-nature strings clear
        // buildNature, and the three status strings clear status. Any other text is taken to be
        // the date tag and clears both dates. The panel and the filter badge are then synced, and
        // the list reloads from page 1.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tagList.get(position).equals("拆除重建") || tagList.get(position).equals("维修加固")) {
                    buildNature = null;
                } else if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回") || tagList.get(position).equals("未审核")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Unlike initTag, this passes null rather than an empty string for an unset date.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), buildNature, status);
                // The tag is removed only after the checks above, because they read the text at
                // this position.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                // Returning true consumes the click.
                return true;
            }
        });
    }


    /**
     * Rebuilds the tag list from scratch, giving at most three tags: one for build nature, one for
     * status and one for the date range. The parameters shadow the fields and take the dates as
     * formatted strings. Any status code other than 1, 2 or 3 produces no tag.
     */
    private void addTags(String startTime, String endTime, String buildNature, Integer status) {
        tagList.clear();
        if (buildNature != null && buildNature.equals("拆除重建")) {
            tagList.add("拆除重建");
        } else if (buildNature != null && buildNature.equals("维修加固")) {
            tagList.add("维修加固");
        }
        if (status != null && status == 1) {
            tagList.add("未上报");
        } else if (status != null && status == 2) {
            tagList.add("退回");
        } else if (status != null && status == 3) {
            tagList.add("未审核");
        }
        // Date tag forms: both bounds give "start—end"; only a start gives the start followed by
        // the after_that string; only an end gives the end followed by the prior_to string.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append("—" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endTime)) {
                timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Highlights the search view's filter control when any filter field is set. The keyword is not
     * considered, and an empty buildNature counts as unset.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null && TextUtils.isEmpty(buildNature)) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    /**
     * 初始化数据
     */
    private void initRecycle() {
        adapter = new BridgeReserveAdapter(instance, R.layout.road_recycle_item_pm_bridge_reserve, dataList);
        rvList.setAdapter(adapter);
        // Swipe handling is attached to the list only when DemoCache.isProvinceT() is false.
        if (!DemoCache.isProvinceT()) {
            WeSwipe.attach(rvList);
        }

        // Item, submit, edit and delete callbacks from the adapter come back to this activity.
        adapter.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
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

        // The empty, error and custom retry views all reload from page 1.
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
     * Single entry point for a fresh load, used after every filter, keyword, area or road-type
     * change and after any successful submit, return or delete.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The picker reports its choice through recordAreaSelectListner.
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_road_type:
                if (menuPopWindow == null) {
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    // The y value is the label's top in the window, minus the status bar height,
                    // plus the label's height, which places the menu just below the label. The x
                    // value is a fixed dimension.
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();

                    List<String> menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu));
                    // When ProjectManageChildActivity.isGs() is true, the default road-type menu
                    // titles are replaced by the pm_gs_road_type_menu array.
                    if (ProjectManageChildActivity.isGs()) {
                        menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_gs_road_type_menu));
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
     * 行政区域选择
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
        public void onItemClickListner(View v, int position, Object o) {
            menuPopWindow.dismiss();
            // Menu positions are zero-based, so the first item gives roadType 1, the second gives
            // 2, and so on.
            roadType = position + 1;

            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.getOutReserveBridgeExcel(map);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the same filter state as the query: road type, area name,
        // keyword, status, dates and build nature.
        return ProjectManageUtil.exportReserveFileName("桥梁项目储备库", roadType, townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), status, startTime, endTime, buildNature);
    }

    /**
     * 请求数据
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captures the page being asked for, so that success sets pageNo from this request's page
        // even if data() has reset pageNo while the call was in flight.
        final int requestPageNo = pageNo;

        ProjectManageServiceManage.getReserveBridgePage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<BridgeReserveInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgeReserveInfo> httpPageResult) {
                pageNo = requestPageNo + 1;
                // Empty page. During load-more (state Loading) the rows already shown are kept.
                // Otherwise the list is cleared and the empty layout is shown.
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
                    // Without braces, this condition guards only the clear. A load-more appends to
                    // the list, while any other load replaces it.
                    if (!RefreshState.Loading.equals(refreshLayout.getState()))
                        dataList.clear();
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Paging stops when the rows held locally reach the server total. Example: with a
                // total of 23 and a page size of 10, pages 1 and 2 give 20 rows, which is below
                // 23, so load-more stays on. Page 3 adds 3 rows, reaching 23, so no more data is
                // set. An empty result with a total of 0 also ends paging.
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
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh shows the error layout only when no rows are held; otherwise
                // the old rows stay. A failed load-more only closes the footer. A load started by
                // data() (neither refreshing nor loading) shows the error layout.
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
     * Fills the shared query for both listing and export. Unset filters are put in as null values,
     * and dates are sent as "yyyy-MM-dd" strings.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        // The search keyword is stored on the adapter, not on this activity, and is read back
        // here.
        map.put("keyWord", adapter.getKeyWord());
        map.put("status", status);
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("buildNature", buildNature);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box resets the keyword to an empty string and reloads.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String s) {
        // Each text change stores the keyword on the adapter and starts a fresh page-1 load.
        adapter.setKeyWord(s);
        data();
    }

    @Override
    public void filtrate() {
        // Only shows the filter panel; the filters are applied later in onFiltrate.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View info, String startTime, String endTime, String buildNature, Integer status) {
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        }
        this.buildNature = buildNature;
        this.status = status;

        isFiltrate();
        addTags(startTime, endTime, buildNature, status);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View info) {
        // Hides the panel and leaves every filter field as it was.
        filtrateView.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads only when the edit screen or the detail screen returns its own request
        // and result code pair; any other result is ignored.
        if (requestCode == BridgeBaisMoveActivity.requestCode && resultCode == BridgeBaisMoveActivity.resultCode) {
            data();
        } else if (requestCode == BridgeReserveInfoActivity.requestCode && resultCode == BridgeReserveInfoActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View itemView, int pos, BridgeReserveInfo bean) {
        // Opens the detail screen; a matching result from it triggers a reload in
        // onActivityResult.
        BridgeReserveInfoActivity.start(instance, bean);
    }

    @Override
    public void onSubmit(View itemView, int pos, BridgeReserveInfo bean) {
        // When isSubmit() is false, an approval dialog is shown. Status 1 reports the record, any
        // other non-null status returns it, and null does nothing. When isSubmit() is true, only a
        // confirm dialog for reporting is shown.
        if (!bean.isSubmit()) {
            new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                @Override
                public void onApproveStatus(View info, Integer status) {
                    if (status == null) {
                        return;
                    } else if (status == 1) {
                        submit(bean.getId());
                    } else {
                        requestBack(bean.getId());
                    }
                }
            }).show();
        } else {
            new PatrolDialog.Builder(instance)
                    .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View info) {
                            submit(bean.getId());
                        }

                        @Override
                        public void onCancleClick(View info) {

                        }
                    }).show();
        }
    }

    @Override
    public void onEdit(View itemView, int pos, BridgeReserveInfo bean) {
        // Opens the edit screen; its matching result triggers a reload.
        BridgeBaisMoveActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View itemView, int pos, BridgeReserveInfo bean) {
        // Deletion runs only after the user confirms in this dialog; cancel does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View info) {
                        delete(bean);

                    }

                    @Override
                    public void onCancleClick(View info) {

                    }
                }).show();
    }

    /**
     * 提交信息
     */
    private void submit(int id) {
        // On success, shows a toast and reloads from page 1. On failure, shows the server's
        // message in a single-button dialog and leaves the list untouched.
        ProjectManageServiceManage.bridgeToReported(getClass().getSimpleName(), id, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * 退回
     */
    private void requestBack(int id) {
        // Same success and failure handling as submit, including the same toast text, but calls
        // the return endpoint instead.
        ProjectManageServiceManage.backReserveBridge(getClass().getSimpleName(), id, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    private void delete(BridgeReserveInfo bean) {
        // The loading dialog stays up until either callback dismisses it.
        showLoadingDialog();
        ProjectManageServiceManage.deleteReserveBridge(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // After a delete, the row is removed from the local list, then the list
                // reloads from page 1 so later pages line up with the server rows.
                dataList.remove(bean);
                adapter.updateAll(dataList);
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // On failure the row stays in the list, and the server's message is shown in a
                // single-button dialog.
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }
}
