/*
 * Shows a paged, pull-to-refresh list of bus service records. The list is filtered by area,
 * keyword, status and a time range, and each record can be viewed, edited, deleted, submitted or
 * exported. The area picker loads asynchronously, and its completion callback makes the first
 * data() call; data() resets to page 1, shows the loading layout and calls request(). Filter state
 * lives in startTime, endTime, status and the adapter's keyword, and getRequestMap reads all of
 * them for both the page query and the Excel export. Tags in the flow layout mirror the active
 * filters: removing a tag clears that filter and reloads, and results from the edit and approve
 * screens also reload.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.busService;

import android.app.Activity;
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
import com.pelvetec.lz.adapter.projectManage.curing.busService.BusServiceAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildAppearActivity;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.curing.busService.BusServiceBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceImp;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PMApproveDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.projectManage.FiltratePMCuringBuildView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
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
 * Implements the search, filter panel, row action and no-double-click listener interfaces, so this
 * activity itself receives all of those callbacks.
 */
public class BusServiceActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener,
        FiltratePMCuringBuildView.OnDateLintener,
        BusServiceAdapter.OnClickListener, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private TagFlowLayout flowlayout;
    private FiltratePMCuringBuildView filtrateView;
    private TagAdapter<String> tagAdapter;
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;

    private StatusLayoutManager statusLayoutManager;
    /**
     * Read from the intent in init, defaulting to 0 when absent. It is sent with every page and
     * export request, and it is compared with 1057214 to hide the approve filter and to force
     * swipe actions on.
     */
    private int functionId;

    /**
     * Shared with the adapter. A normal load or a refresh clears it before adding rows; a
     * load-more appends to it, so it holds every page fetched so far.
     */
    private List<BusServiceBean> dataList = new ArrayList<>();
    private BusServiceAdapter adapter;
    private List<String> tagList = new ArrayList<>();
    /**
     * startTime and endTime hold epoch values parsed from the filter panel, and null means that
     * side of the range is unbounded. A null status means any status; values 1 to 4 each map to
     * one status tag label in addTags.
     */
    private Long startTime;
    private Long endTime;
    private Integer status;
    /**
     * Holds the next page to request. data() and pull-to-refresh reset it to 1, and a successful
     * response sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Puts functionId into the intent, and init reads it back under the same key.
     */
    public static void startIntent(Activity activity, int functionId) {
        Intent intent = new Intent(activity, BusServiceActivity.class);
        intent.putExtra("functionId", functionId);
        activity.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_curing_county_road;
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
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        functionId = getIntent().getIntExtra("functionId", 0);
        initView();
        initRecycle();
        initTag();
        // Runs after initRecycle because its completion callback calls data(), which needs
        // statusLayoutManager and the adapter to exist already.
        initProvinceArea();

    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "客运服务中心");
        roadSearchView.setHintText("搜索项目名称");
        filtrateView.setSearchShow(true);
        // Only for this functionId is the approve option hidden in the filter panel.
        if (functionId == 1057214) {
            filtrateView.setShowApprove(false);
        }

        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        // The area label is clickable only when the cached level is below 2; otherwise it keeps
        // the area set at init and no picker opens.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // No list request is made until this completion callback sets the area label and calls
        // data(), so getRequestMap always finds a selected area.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo province) {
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
        // On first call all three filters are still null, so start and end are empty and tagList
        // stays empty; the filter view is still synced to that blank state.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss") : "";
        addTags(start, end, status);
        filtrateView.setFiltrate(start, end, status);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Places the clear icon 10dp in from the left, with its width and height both
                // equal to the text_size_12 dimension, so it sits just after the tag text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) (getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10)), (int) (getResources().getDimension(R.dimen.text_size_12)));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(o);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A status tag clears only status, and any other tag is the time tag, which clears
                // both bounds. The filter view is then resynced, the tag is dropped, the filter
                // indicator is updated, and the list reloads from page 1.
                if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回") || tagList.get(position).equals("已上报") || tagList.get(position).equals("未审核")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"), status);
                // Removes by position only after the label has been read, because the check above
                // depends on the label at that position.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds tagList with at most one status tag followed by at most one time tag. For example,
     * start S with end E gives "S—E", start S alone gives S plus the after_that string, and end E
     * alone gives E plus the prior_to string.
     */
    private void addTags(String start, String end, Integer statusFiltrate) {
        tagList.clear();
        if (statusFiltrate != null && statusFiltrate == 1) {
            tagList.add("未审核");
        } else if (statusFiltrate != null && statusFiltrate == 2) {
            tagList.add("未上报");
        } else if (statusFiltrate != null && statusFiltrate == 3) {
            tagList.add("已上报");
        } else if (statusFiltrate != null && statusFiltrate == 4) {
            tagList.add("退回");
        }
        if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(start)) {
                timeBuffer.append(start);
                if (!TextUtils.isEmpty(end)) {
                    timeBuffer.append("—" + end);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(end)) {
                timeBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty())
                tagList.add(timeBuffer.toString());
        }
    }

    /**
     * Lights the filter indicator when any of the three filter fields is set. The search keyword
     * is not counted.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new BusServiceAdapter(instance, R.layout.road_recycle_item_pm_curing_county_road, dataList);
        rvList.setAdapter(adapter);
        // Swipe actions are attached unless isProvinceT is true; when functionId is 1057214 they
        // are attached either way.
        if (!DemoCache.isProvinceT() || functionId == 1057214) {
            WeSwipe.attach(rvList);
        }
        adapter.setOnClickListener(this);

        //初始化下拉刷新
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d("lbw", "刷新");
                // A refresh restarts at page 1 without showing the loading layout. The load-more
                // listener below leaves pageNo as is, so it fetches the page after the last
                // success.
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

        //初始化statusLayoutManager
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // The empty, error and custom status views all retry with a full reload
                        // from page 1.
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
     * Starts every full reload: it resets pagination and shows the loading layout. Pull-to-refresh
     * and load-more skip this and call request() directly.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_area) {
            // Opens the area picker. recordAreaSelectListner updates the label and reloads after a
            // selection.
            townPopUtil.show(recordAreaSelectListner);
        }
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        // Builds the same filter map as the list request, so the current pageNo and pageSize are
        // sent too, then adds isExcel set to 1.
        Map<String, Object> request = new HashMap<>();
        getRequestMap(request);
        request.put("isExcel", 1);
        return ProjectManageServiceImp.getBusServiceExcel(functionId, request);
    }

    @Override
    protected String setExportFileName() {
        // Builds the file name from the selected area name, keyword, status and time bounds, so
        // the exported file reflects the active filters.
        return ProjectManageUtil.exportReserveFileName("客运服务中心", townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), status, startTime, endTime);
    }

    private void request() {
        Map<String, Object> request = new HashMap<>();
        getRequestMap(request);
        // The page number is captured before the call, so the success handler advances pageNo from
        // the page actually requested. For example, requesting page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getBusServicePage(getClass().getSimpleName(), functionId, request, new HttpResultSubscriber<HttpPageResult<BusServiceBean>>() {
            @Override
            public void onSucceed(HttpPageResult<BusServiceBean> result) {
                pageNo = requestPageNo + 1;
                // The empty branch runs when any page comes back null or empty. An empty page
                // during load-more keeps the rows already shown; the empty layout is shown only
                // when this was not a load-more.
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
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Compares the rows gathered so far with the server total. For example, with a
                // total of 23 and page size 10, dataList grows to 10, 20 and 23, and only the
                // third response marks no more data, which turns off further load-more.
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
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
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
     * Null status and time bounds are put into the map as null values. Non-null times are
     * formatted with the same pattern that onFiltrate parses.
     */
    private void getRequestMap(Map<String, Object> request) {
        request.put("pageNo", pageNo);
        request.put("pageSize", pageSize);
        request.put("areaid", townPopUtil.getSelectArea().getAreaid());
        request.put("keyWord", adapter.getKeyWord());
        request.put("status", status);
        request.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss") : null);
        request.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss") : null);
    }

    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String key) {
        adapter.setKeyWord(key);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end, final Integer status) {
        if (TextUtils.isEmpty(start)) {
            startTime = null;
        } else {
            startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd HH:mm:ss");
        }
        if (TextUtils.isEmpty(end)) {
            endTime = null;
        } else {
            endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd HH:mm:ss");
        }
        this.status = status;
        isFiltrate();
        // Tags are rebuilt from the raw strings rather than the parsed values, so the tag text
        // matches what the panel returned.
        addTags(start, end, status);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View s) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request and result code pairs of BusServiceEditActivity and
        // CountyBuildAppearActivity reload the list; other results are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result code pairs of BusServiceEditActivity and
        // CountyBuildAppearActivity reload the list. Other results are ignored.
        if (requestCode == BusServiceEditActivity.requestCode && resultCode == BusServiceEditActivity.resultCode) {
            data();
        } else if (requestCode == CountyBuildAppearActivity.requestCode && resultCode == CountyBuildAppearActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View v, int position, BusServiceBean actvity) {
        // Opens the edit screen with the flag false, where onEdit passes true for the same record.
        BusServiceEditActivity.start(instance, actvity, false);
    }

    @Override
    public void onSubmit(View v, int position, final BusServiceBean item) {
        // For a row not yet submitted, province users go to CountyBuildAppearActivity, whose
        // result reloads the list. Everyone else gets an approve dialog, where status 1 submits 1,
        // any other non-null status submits 2, and null does nothing. A submitted row instead asks
        // for confirmation and then submits status 1.
        if (!item.isSubmit()) {
            if (DemoCache.isProvinceT()) {
                CountyBuildAppearActivity.start(instance, item, 105727);
                return;
            }
            PMApproveDialog.Builder builder = new PMApproveDialog.Builder(instance)
                    .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onApproveStatus(View v, Integer status) {
                            if (status == null) {
                                return;
                            }
                            if (status == 1) {
                                submit(item.getId(), 1);
                            } else {
                                submit(item.getId(), 2);
                            }
                        }
                    });
            builder.show();
        } else {
            PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                    .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            submit(item.getId(), 1);
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    });
            builder.show();
        }
    }

    @Override
    public void onEdit(View v, int position, BusServiceBean actvity) {
        BusServiceEditActivity.start(instance, actvity, true);
    }

    @Override
    public void onDelete(View v, int position, final BusServiceBean item) {
        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(item);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                });
        builder.show();
    }

    /**
     * Sends the chosen status for one record. Success shows a toast and reloads from page 1;
     * failure shows a dialog with the server message.
     */
    private void submit(int id, int status) {
        Map<String, Object> request = new HashMap<>();
        request.put("status", status);
        ProjectManageServiceManage.appearProvinceBusServiceApp(getClass().getSimpleName(), id, request, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(e.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * On success the row is removed from the local list, matched with List.remove, so item must
     * equal an entry in dataList. The list then reloads from page 1 so later pages line up with
     * the server rows.
     */
    private void delete(final BusServiceBean item) {
        // On success the row is removed from the local list before the reload, so the deleted row
        // disappears even before fresh data arrives.
        showLoadingDialog();
        ProjectManageServiceManage.deleteBusServiceApp(getClass().getSimpleName(), item.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                dataList.remove(item);
                adapter.updateAll(dataList);
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(e.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * Called after the user picks an area in the popup. getRequestMap reads the new selection from
     * townPopUtil on the reload that follows.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

}
