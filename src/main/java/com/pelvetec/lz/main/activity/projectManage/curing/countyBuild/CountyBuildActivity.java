/*
 * Shows a paged, filterable list of county road build project records fetched from the server, and
 * lets the user export, submit, edit or delete them. Start-up reads functionId from the intent and
 * builds the toolbar, list, filter tags and area picker. The area picker's init callback triggers
 * the first load, because every request reads the selected area from townPopUtil. The search box,
 * filter panel, tag taps, area picker, status-layout retry buttons and returns from the edit or
 * appear screens all funnel into data(). data() resets to page 1 and calls request(), which builds
 * its parameters with getRequestMap() and merges each returned page into dataList. The export
 * request reuses getRequestMap() and adds an isExcel flag.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.countyBuild;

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
import com.pelvetec.lz.adapter.projectManage.curing.countyRoad.CountyBuildAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.curing.countyRoad.CountyBuildBean;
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
 * The activity implements the search, filter panel, list item and no-double-click listener
 * interfaces itself, so those widgets call back into the methods below.
 */
public class CountyBuildActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltratePMCuringBuildView.OnDateLintener, CountyBuildAdapter.OnClickListener, OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private CountyBuildAdapter adapter;
    /**
     * Holds every row loaded so far across pages and is pushed to the adapter through updateAll
     * after each change. A first-page load or refresh replaces its contents, while load-more
     * appends to them.
     */
    private List<CountyBuildBean> dataList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private RoadSearchView roadSearchView;

    private FiltratePMCuringBuildView filtrateView;

    /**
     * Filter start bound in epoch millis, parsed from a "yyyy-MM-dd HH:mm:ss" string; null means
     * no lower bound.
     */
    private Long startTime;
    /**
     * Filter end bound, stored like startTime; null means no upper bound.
     */
    private Long endTime;
    /**
     * Status filter; null means no status filter. Values 1 to 4 map to the tag labels built in
     * addTags.
     */
    private Integer status;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Labels shown in the flow layout, rebuilt by addTags: at most one status label, followed by
     * at most one time-range label.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and a successful response
     * sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private DrawableTextView tvArea;

    private AreaSelectPopUtil townPopUtil;

    /**
     * Read from the intent, with 0 when the extra is absent. It is sent with every list and export
     * request, and the value 105728 changes the filter panel and swipe behaviour.
     */
    private int functionId;

    public static void startIntent(Activity activity, int functionId) {
        Intent intent = new Intent(activity, CountyBuildActivity.class);
        // The key "functionId" must match the one init() reads back.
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
        initRecycle();//初始化详情列表
        initTag();//初始化筛选显示标签
        // Runs last because its completion callback calls data(), which needs statusLayoutManager
        // from initRecycle() and the adapter's keyword.
        initProvinceArea();//初始化行政区域
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "县道新改扩建");
        roadSearchView.setHintText("搜索项目名称/路线编号");
        filtrateView.setSearchShow(true);
        // When functionId equals 105728, the filter panel's approve option is hidden.
        if (functionId == 105728) {
            filtrateView.setShowApprove(false);
        }
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        // The area label is only clickable when the cached level is below 2; at other levels it
        // shows the area but can't change it.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    /**
     * onLoading shows a loading dialog and onShowBefore dismisses it. onAreaInitComplete writes
     * the joined area name and starts the first list load.
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        //设置最大层级，和平级不可点级
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo areaInfo) {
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
     * On the first call all filters are still null, so start and end are "" and status is null;
     * tagList stays empty, but the filter panel is still synced.
     */
    private void initTag() {
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss") : "";
        addTags(start, end, status);
        filtrateView.setFiltrate(start, end, status);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is inflated from filtrate_text as a TextView with a clear icon drawn to the
        // right of the label.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = CountyBuildActivity.this.instance.getResources().getDrawable(R.mipmap.clean_white);
                // The bounds (left 10dp, top 0, right text size plus 10dp, bottom text size) make
                // a square icon the size of 12-size text, shifted 10dp right to leave a gap after
                // the label.
                drawable.setBounds(CommonUtils.dip2px(CountyBuildActivity.this.instance, 10), 0, (int) (getResources().getDimension(R.dimen.text_size_12) +
                        CommonUtils.dip2px(CountyBuildActivity.this.instance, 10)), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        //TagFlowLayout的点击事件
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap removes the filter behind the tapped tag. The four status labels clear
                // status, and any other label must be the time-range tag, so both time bounds are
                // cleared. For example, tapping "已上报" leaves the time tag and its bounds in place.
                if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回") || tagList.get(position).equals("已上报") || tagList.get(position).equals("未审核")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Cleared bounds are passed to the panel as null rather than "", so the panel
                // shows no date.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"),
                        endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss") : null,
                        status);
                // The label is removed only after it has been read to decide which filter to
                // clear.
                tagList.remove(position);
                // Updates the search view's filter indicator before the list is reloaded with the
                // reduced filters.
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * 添加tag标签
     *
     * @param start  开始时间
     * @param end    结束时间
     * @param status 状态
     */
    private void addTags(String start, String end, Integer status) {
        tagList.clear();
        if (status != null && status == 1)
            tagList.add("未审核");
        else if (status != null && status == 2)
            tagList.add("未上报");
        else if (status != null && status == 3)
            tagList.add("已上报");
        else if (status != null && status == 4)
            tagList.add("退回");
        // The time tag has three forms. Both bounds give "start—end", start alone gives the start
        // plus the after_that string, and end alone gives the end plus the prior_to string.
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
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * 判断是否筛选过
     */
    private void isFiltrate() {
        // Only the date and status filters count; a search keyword alone leaves the indicator off.
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new CountyBuildAdapter(instance, R.layout.road_recycle_item_pm_curing_county_road, dataList);
        rvList.setAdapter(adapter);
        // Swipe actions are attached unless isProvinceT() is true; when functionId is 105728 they
        // are attached either way.
        if (!DemoCache.isProvinceT() || functionId == 105728)
            WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        //下拉刷新加载更多
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Refresh resets to page 1 without showing the loading layout, because the refresh header
        // already shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });
        // Load-more requests the current pageNo, which the last success left at the next page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });

        // Tapping a child in the empty, error or custom layout retries with a full reload.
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
     * Full reload from page 1, with the loading layout covering the list until request() swaps in
     * the empty, success or error layout.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the area label is handled here; every other view is left to the superclass.
        switch (v.getId()) {
            case R.id.tv_area:
                // The popup reports the new choice through recordAreaSelectListner.
                townPopUtil.show(recordAreaSelectListner);
                break;
            default:
                break;
        }
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The export uses the same filter map as the list, including the current pageNo and
        // pageSize, with isExcel set to 1.
        map.put("isExcel", 1);
        return ProjectManageServiceImp.getCountyBuildExcel(functionId, map);
    }

    @Override
    protected String setExportFileName() {
        // The export file name is built from the selected area's name, the keyword, the status and
        // the time bounds.
        return ProjectManageUtil.exportReserveFileName("县道新改扩建", townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), status, startTime, endTime);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captures the page this call asks for, so the success handler advances from that page
        // even if pageNo changes while the call is in flight.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getCountyBuildPage(getClass().getSimpleName(), functionId, map,
                new HttpResultSubscriber<HttpPageResult<CountyBuildBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<CountyBuildBean> result) {
                        // pageNo moves past the requested page even when the page comes back empty.
                        pageNo = requestPageNo + 1;
                        // An empty page keeps the existing rows during load-more. Otherwise it
                        // clears the list and shows the empty layout.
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
                            // Outside load-more (a refresh or first load), the new page replaces
                            // the old rows; during load-more it is appended.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                            }
                            dataList.addAll(result.getList());
                            adapter.updateAll(dataList);
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Compares the rows held with the server total to decide whether more
                        // pages exist. For example, with total 23 and pageSize 10, 10 and then 20
                        // rows allow more, and the third page brings 23 and turns off load-more.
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
                    public void error(ExceptionHandle.ResponeThrowable t) {
                        super.error(t);
                        // A failed refresh keeps any rows already shown and only shows the error
                        // layout when nothing is loaded.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (dataList.isEmpty()) {
                                statusLayoutManager.showErrorLayout();
                            }
                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            // A failed load-more leaves pageNo unchanged, so the next load-more
                            // asks for the same page again.
                            refreshLayout.finishLoadMore(false);
                        } else {
                            // Any other failure, such as the first load from data(), replaces the
                            // list with the error layout.
                            statusLayoutManager.showErrorLayout();
                        }
                    }
                });
    }

    /**
     * Null filters are put into the map as null values rather than omitted. The keyword is read
     * from the adapter, and the area id comes from townPopUtil, which must already be set up.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("keyWord", adapter.getKeyWord());
        map.put("status", status);
        map.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss") : null);
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss") : null);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search text drops the keyword and reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String query) {
        // Each text change stores the new keyword on the adapter, where getRequestMap() reads it,
        // and reloads from page 1.
        adapter.setKeyWord(query);
        data();
    }

    @Override
    public void filtrate() {
        // Only shows the panel; filters change when it reports back through onFiltrate or
        // onDismiss.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime1, String endTime1, Integer status1) {
        if (TextUtils.isEmpty(startTime1)) {
            startTime = null;
        } else {
            startTime = DateTimeUtil.stringParserLong(startTime1, "yyyy-MM-dd HH:mm:ss");
        }
        if (TextUtils.isEmpty(endTime1)) {
            endTime = null;
        } else {
            endTime = DateTimeUtil.stringParserLong(endTime1, "yyyy-MM-dd HH:mm:ss");
        }
        status = status1;
        isFiltrate();
        addTags(startTime1, endTime1, status1);
        tagAdapter.notifyDataChanged();
        // The panel is hidden before the reload starts.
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
        // The list reloads only when the request and result codes match the edit screen's pair or
        // the appear screen's pair.
        if (requestCode == CountyBuildEditActivity.requestCode && resultCode == CountyBuildEditActivity.resultCode) {
            data();
        } else if (requestCode == CountyBuildAppearActivity.requestCode && resultCode == CountyBuildAppearActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View v, int postion, CountyBuildBean data) {
        // Opens the same edit screen as onEdit, but with false as the third argument.
        CountyBuildEditActivity.start(instance, data, false);
    }

    @Override
    public void onSubmit(View v, int postion, CountyBuildBean data) {
        // A record whose isSubmit() is false either opens the appear screen (when isProvinceT() is
        // true, passing 105721) or shows the approve dialog. A record whose isSubmit() is true
        // asks for confirmation and then submits status 1.
        if (!data.isSubmit()) {
            if (DemoCache.isProvinceT()) {
                CountyBuildAppearActivity.start(instance, data, 105721);
            } else {
                new PMApproveDialog.Builder(instance)
                        .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onApproveStatus(View view, Integer status) {
                                // A null choice submits nothing. A choice of 1 submits 1, and any
                                // other value submits 2.
                                if (status == null) return;
                                if (status == 1) {
                                    submit(data.getId(), 1);
                                } else {
                                    submit(data.getId(), 2);
                                }
                            }
                        }).show();
            }
        } else {
            new PatrolDialog.Builder(instance)
                    .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            submit(data.getId(), 1);
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        }
    }

    @Override
    public void onEdit(View v, int postion, CountyBuildBean data) {
        // Opens the edit screen with true as the third argument, unlike onItem.
        CountyBuildEditActivity.start(instance, data, true);
    }

    @Override
    public void onDelete(View v, int postion, CountyBuildBean data) {
        // Deletion only runs after the user confirms in this two-button dialog.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(data);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * On success it shows a toast and reloads the whole list from page 1. On failure it shows the
     * server's message in a single-button dialog.
     */
    private void submit(int id, int status) {
        Map map = new HashMap<>();
        map.put("status", status);
        ProjectManageServiceManage.appearProvinceCountyBuildApp(getClass().getSimpleName(), id, map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable t) {
                super.error(t);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(t.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }

    private void delete(CountyBuildBean countyBuildBean) {
        // The loading dialog stays up until either callback dismisses it.
        showLoadingDialog();
        ProjectManageServiceManage.deleteCountyBuildApp(getClass().getSimpleName(), countyBuildBean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // On success the row is removed locally, matched by the bean's equals, instead of
                // reloading the list.
                dataList.remove(countyBuildBean);
                adapter.updateAll(dataList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable t) {
                super.error(t);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(t.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });

    }

    /**
     * 区域选择监听
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

}
