/*
 * Shows a paged, pull-to-refresh list of bridge project fund records. The list can be narrowed by
 * area, road type, project-name keyword, report status and a date range. Nothing loads until the
 * area picker finishes initialising. Its callback then calls data(), which resets to page 1 and
 * runs request(), and every filter change goes through the same path. getRequestMap builds the
 * shared query map from all filter fields, so the list request and the export request always
 * agree. Removable tags mirror the active status and date filters, and a row's submit action posts
 * an "appear" call and then reloads the list.
 */
package com.pelvetec.lz.main.activity.projectManage.funds.bridge;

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
import com.pelvetec.lz.adapter.projectManage.funds.BridgeFundsAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.funds.BridgeFundsInfo;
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
import com.pelvetec.lz.widget.filtrate.projectManage.FiltratePMCuringBuildView;
import com.pelvetec.lz.widget.filtrate.projectManage.FiltratePMFundsView;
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

public class BridgeFundsActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltratePMFundsView.OnDateLintener,
        BridgeFundsAdapter.OnClickListener, OnNoDoubleClickLisetener, FiltratePMCuringBuildView.OnDateLintener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    /**
     * Backing list for the adapter. request() clears it for a first page or refresh and appends to
     * it for a load-more.
     */
    private List<BridgeFundsInfo> dataList = new ArrayList<>();
    private BridgeFundsAdapter adapter;
    private RoadSearchView roadSearchView;
    private FiltratePMFundsView filtrateView;
    /**
     * Filter bounds as values from DateTimeUtil.stringParserLong with the pattern yyyy-MM-dd; null
     * means that side of the range is open.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Null means no status filter; otherwise one of the codes listed in addTags.
     */
    private Integer appearStatus;
    private TagAdapter<String> tagAdapter;
    private TagFlowLayout flowlayout;
    /**
     * The same list instance is handed to tagAdapter, so it is changed in place (clear, add,
     * remove) and never replaced, otherwise the flow layout would stop reflecting it.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Next page to ask for. request() sets it to the requested page plus one on success, so a
     * load-more continues from where the last response left off.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Road type sent to the server; the menu handler sets it to the clicked position plus one, so
     * the first menu entry maps to 1.
     */
    private Integer roadType = 1;
    /**
     * Sent unchanged in every list and approve request; nothing in this class changes it.
     */
    private Integer projectType = 1;
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;
    private TextView tvRoadType;
    /**
     * Built lazily on the first road-type click and then reused, so its position is computed only
     * once.
     */
    private MenuPopupwindow.Builder menuPopWindow;

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_bridge_funds;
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
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "桥梁项目");
        roadSearchView.setHintText("搜索项目名称");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        // Only users whose cached level is below 2 get a clickable area picker; for others the
        // area label stays fixed at their own area.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Uses the picker's default bounds for how many tabs it shows and which tab positions can
        // be clicked.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // First list load happens here, once the default area is known, because
                // getRequestMap reads the selected area's id.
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
        // All filters are still null on first entry, so this builds an empty tag list and hands
        // empty strings to the filter panel.
        String beginDate = "", endDate = "";
        if (startTime != null) {
            beginDate = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            endDate = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(beginDate, endDate, appearStatus);
        filtrateView.setFiltrate(beginDate, endDate, appearStatus);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Places the clear icon to the right of the text. The icon is offset 10dp from the
                // text and sized as a square one text_size_12 dimension wide and high.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);//分别设置图片位于文字的左上右下
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        ///点击事件
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag list holds at most a status tag and a date tag. Matching one of the four
                // status labels therefore clears the status, and any other tag must be the date
                // range and clears both bounds.
                if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回") || tagList.get(position).equals("已上报") || tagList.get(position).equals("未审核")) {
                    appearStatus = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Pushes the reduced filter back into the panel so that reopening it shows the
                // remaining filters; a cleared bound is passed as null.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), appearStatus);
                // The tag is removed only after its text has been inspected above, since the check
                // reads tagList at the same position.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String startTime, String endTime, Integer appearStatus) {
        // Rebuilds the tags from scratch, adding the status tag first, then the date tag when at
        // least one bound is non-empty.
        tagList.clear();
        //1-未上报，2-已上报，3-退回，4-未审核
        if (appearStatus != null && appearStatus == 4) {
            tagList.add("未审核");
        } else if (appearStatus != null && appearStatus == 1) {
            tagList.add("未上报");
        } else if (appearStatus != null && appearStatus == 2) {
            tagList.add("已上报");
        } else if (appearStatus != null && appearStatus == 3) {
            tagList.add("退回");
        }
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            // With both bounds the text is start—end. A start alone gets the after_that string
            // appended, and an end alone gets the prior_to string appended.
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
     * Highlights the filter button when any status or date filter is set; the search keyword does
     * not count.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && appearStatus == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new BridgeFundsAdapter(instance, R.layout.road_recycle_item_pm_funds, dataList);
        rvList.setAdapter(adapter);
        // Swipe gestures on rows are attached only when DemoCache.isProvinceT() is false.
        if (!DemoCache.isProvinceT()) {
            WeSwipe.attach(rvList);
        }
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh restarts at page 1 without showing the loading layout, while
                // load-more just requests the current pageNo.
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
        // Empty, error and custom status views all retry by reloading from page 1.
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
     * Common reload entry for every filter change: reset to the first page, show the full-screen
     * loading layout, then fetch.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }


    @Override
    public void onClick(View view) {
        // The base export activity gets the click first; the cases below only handle this screen's
        // own views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_road_type:
                if (menuPopWindow == null) {
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    // Vertical position just below the road-type label: its window y, minus the
                    // status bar height, plus its own height.
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    List<String> menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu));
                    // When ProjectManageChildActivity.isGs() is true, the title list comes from a
                    // different string array.
                    if (ProjectManageChildActivity.isGs()) {
                        menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_gs_road_type_menu));
                    }
                    menuPopWindow = new MenuPopupwindow.Builder(instance, menuTitles, null
                            , new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040}).setLocate(x, y)
                            .setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> lists, List<TownInfo> townInfos) {
            // Any area choice relabels the area view and reloads, and the new area id is read back
            // in getRequestMap.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };
    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View view, int position, Object o) {
            menuPopWindow.dismiss();
            // Menu positions are zero-based while roadType values start at 1.
            roadType = position + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("importStatus", 1);
        return ProjectManageServiceImp.outBridgeProjectCapital(map);
    }

    @Override
    protected String setExportFileName() {
        // File name is assembled from the current road type, selected area name, keyword, status
        // and date bounds.
        return ProjectManageUtil.exportFundsFileName("桥梁项目资金", roadType, townPopUtil.getSelectArea().getName(), adapter.getKeyWord()
                , appearStatus, startTime, endTime);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captures the page this call asked for, so that the success handler advances from that
        // value even if pageNo changes before the response arrives.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getFundsBridgePage(this.getClass().getSimpleName(), map
                , new HttpResultSubscriber<HttpPageResult<BridgeFundsInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<BridgeFundsInfo> listHttpPageResult) {
                        // The page counter advances even when the page comes back empty.
                        pageNo = requestPageNo + 1;
                        // An empty page during load-more leaves the existing rows alone. An empty
                        // result in any other case clears the list and shows the empty layout.
                        if (listHttpPageResult.getList() == null || listHttpPageResult.getList().isEmpty()) {//没有数据就显示暂无数据界面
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
                            // Only a load-more appends; a refresh or a fresh data() load replaces
                            // the rows.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                            }
                            dataList.addAll(listHttpPageResult.getList());
                            adapter.updateAll(dataList);
                            statusLayoutManager.showSuccessLayout();
                        }
                        // No more pages once the rows held reach the server total. For example,
                        // with a total of 23 and pageSize 10, the third page brings the count to
                        // 23 and load-more is turned off.
                        if (dataList.size() >= listHttpPageResult.getTotal()) {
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
                        // A failed refresh keeps the old rows on screen and shows the error layout
                        // only if there is nothing to keep. A failed load-more just ends the
                        // footer, and a failure on a data() load (no pull state) shows the error
                        // layout.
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
     * Fills the query shared by the list and export calls. Null filters are still put as keys with
     * null values.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        // The keyword is stored on the adapter by the search callbacks and read back from there.
        map.put("projectName", adapter.getKeyWord());
        map.put("appearStatus", appearStatus);
        map.put("projectType", projectType);
        // Date-only bounds are widened to whole days: the start gets 00:00:00 and the end gets
        // 23:59:59, so records on both boundary days are included.
        map.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00" : null);
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59" : null);
    }

    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String s) {
        adapter.setKeyWord(s);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View v, String bengin, String end, Integer state) {
        if (TextUtils.isEmpty(bengin)) {
            startTime = null;
        } else {
            startTime = DateTimeUtil.stringParserLong(bengin, "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(end)) {
            endTime = null;
        } else {
            endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        }
        appearStatus = state;
        isFiltrate();
        addTags(bengin, end, appearStatus);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View v) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the edit screen with its resultCode reloads the list from page 1.
        if (requestCode == BridgeFundsEditActivity.requestCode && resultCode == BridgeFundsEditActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, BridgeFundsInfo item) {
        BridgeFundsEditActivity.start(instance, item, false);
    }

    @Override
    public void onSubmit(View view, int position, BridgeFundsInfo item) {
        // Records where isSubmit() is false get the approve dialog. There a type of 1 sends appear
        // 1, any other non-null type sends 2, and a null type does nothing. Other records get a
        // confirmation dialog whose OK button sends appear 1.
        if (!item.isSubmit()) {
            new PMApproveDialog.Builder(instance)
                    .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onApproveStatus(View view, Integer type) {
                            if (type == null) return;
                            if (type == 1) {
                                approve(item.getId(), 1);
                            } else {
                                approve(item.getId(), 2);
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
                        public void onOkClick(View view) {
                            approve(item.getId(), 1);
                        }

                        // Cancel only closes the dialog; nothing is sent.
                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        }
    }

    @Override
    public void onEdit(View view, int position, BridgeFundsInfo item) {
        BridgeFundsEditActivity.start(instance, item, true);
    }

    /**
     * Wraps a single record id in the ids list and sends it with the chosen appear value and the
     * fixed projectType.
     */
    private void approve(int id, int type) {
        showLoadingDialog();
        Map map = new HashMap();
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        map.put("ids", ids);
        map.put("appear", type);
        map.put("projectType", projectType);
        requestApprove(map);
    }

    /**
     * Hides the loading dialog on both outcomes. Success shows a toast and reloads the list from
     * page 1 so the row reflects its new status, and failure shows the server's error message.
     */
    private void requestApprove(Map map) {
        ProjectManageServiceManage.capitalFundsAppear(this.getClass().getSimpleName(), map
                , new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        data();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }
}
