/*
 * Lists road-bridge records page by page from the project-manage service and lets the user open,
 * edit, submit or delete each one. The list is filtered by the selected area, a search keyword, a
 * status code and an optional start and end time. Startup runs initView, initRecycle and initTag,
 * then initProvinceArea, whose completion callback issues the first load. data() is the common
 * reset: it goes back to page 1, shows the loading layout and calls request(). getRequestMap reads
 * the filter fields and the adapter's keyword for both the list request and the Excel export, and
 * filter changes are mirrored into the tag row and the filter view so all three stay in step.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.roadBridge;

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
import com.pelvetec.lz.adapter.projectManage.curing.roadBridge.RoadBridgeAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildAppearActivity;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.curing.roadBridge.RoadBridgeBean;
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
 * Search text changes, filter-panel callbacks, row actions from the adapter and debounced clicks
 * on the area label all call back into this activity.
 */
public class RoadBridgeActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener,
        FiltratePMCuringBuildView.OnDateLintener, RoadBridgeAdapter.OnClickListener, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;
    private RoadBridgeAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The adapter gets this same list at construction and receives it again through updateAll
     * after each change. It is cleared on a first-page result and appended to on load-more.
     */
    private List<RoadBridgeBean> dataList = new ArrayList<>();


    private int pageNo = 1;
    /**
     * Fixed page size, sent with every list request and with the export request.
     */
    private int pageSize = 10;

    /**
     * Read from the launching intent (0 when absent) and passed to both the list and export
     * services. One specific value also hides the approve option in the filter view and enables
     * swipe on rows.
     */
    private int functionId;

    private RoadSearchView roadSearchView;
    private FiltratePMCuringBuildView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Backs tagAdapter and holds at most two labels: one for the status and one for the time
     * range. addTags rebuilds it.
     */
    private List<String> tagList = new ArrayList<>();
    private Long startTime;//开始时间
    private Long endTime;//结束时间
    /**
     * Null means no status filter. addTags gives a tag label only to the values 1 to 4.
     */
    private Integer status;

    /**
     * The id travels under the key "functionId", which init reads back with a default of 0.
     */
    public static void startIntent(Activity context, int functionId) {
        Intent intent = new Intent(context, RoadBridgeActivity.class);
        intent.putExtra("functionId", functionId);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_curing_county_road;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltratePMCuringBuildView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
        tvArea = (DrawableTextView) findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        functionId = getIntent().getIntExtra("functionId", 0);
        initView();
        initRecycle();
        initTag();
        // Called last because its completion callback runs data(), which needs statusLayoutManager
        // and the adapter created in initRecycle.
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "漫水路漫水桥");
        roadSearchView.setHintText("搜索桥梁名称/桥梁编码");
        filtrateView.setSearchShow(true);
        // The same functionId value also turns on row swipe in initRecycle.
        if (functionId == 1057213) {
            filtrateView.setShowApprove(false);
        }
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        // The area label only opens the picker when the cached level is below 2. Otherwise the
        // area stays at what initProvinceArea sets.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The util shows the loading dialog while it loads and dismisses it before showing. On
        // completion the joined area name goes into the label and the first page loads.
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
        // At init the three filter fields are still null, so the tag list starts empty and the
        // filter view receives two empty strings and a null status.
        String start = "";
        if (startTime != null) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss");
        }
        String end = "";
        if (endTime != null) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss");
        }

        addTags(start, end, status);
        filtrateView.setFiltrate(start, end, status);

        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                int dip2px = CommonUtils.dip2px(instance, 10f);
                Drawable nav_up = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square with sides of text_size_12, shifted 10dp to the right
                // inside its drawable slot.
                nav_up.setBounds(dip2px, 0, (int) getResources().getDimension(R.dimen.text_size_12) + dip2px,
                        (int) getResources().getDimension(R.dimen.text_size_12));
                textView.setCompoundDrawables(null, null, nav_up, null);
                textView.setText(s);
                return textView;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag removes the filter it shows. Any of the four status labels clears
                // status, and any other tag must be the time-range label, so it clears both times.
                // The filter view is then re-synced, the tag dropped, the indicator updated and
                // page 1 reloaded.
                if (tagList.get(position).equals("未上报")) {
                    status = null;
                } else if (tagList.get(position).equals("退回")) {
                    status = null;
                } else if (tagList.get(position).equals("已上报")) {
                    status = null;
                } else if (tagList.get(position).equals("未审核")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Absent times are passed as null here, whereas initTag passes empty strings.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"), status);
                // Removed only after the label checks above, which read the tag at this position.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Clears the tag list and rebuilds it: first a status label when status is 1 to 4, then one
     * time label. With both times it shows "start—end". With only a start it shows the start plus
     * the after_that string, and with only an end, the end plus the prior_to string. With neither,
     * no time tag is added.
     */
    private void addTags(String start, String end, Integer status) {
        tagList.clear();

        if (status != null && status == 1) {
            tagList.add("未审核");
        } else if (status != null && status == 2) {
            tagList.add("未上报");
        } else if (status != null && status == 3) {
            tagList.add("已上报");
        } else if (status != null && status == 4) {
            tagList.add("退回");
        }
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(start)) {
            stringBuffer.append(start);
            if (!TextUtils.isEmpty(end)) {
                stringBuffer.append("—" + end);
            } else {
                stringBuffer.append(CommonUtils.getResString(R.string.after_that));
            }
        } else {
            if (!TextUtils.isEmpty(end)) {
                stringBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
            }
        }
        if (stringBuffer.toString().isEmpty()) {
            return;
        }
        tagList.add(stringBuffer.toString());
    }

    /**
     * The filter mark on the search view is lit while any of status or the two times is set. The
     * keyword does not count.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new RoadBridgeAdapter(instance, R.layout.road_recycle_item_pm_curing_county_road, dataList);
        rvList.setAdapter(adapter);
        // Rows get swipe actions when isProvinceT is false, or for the one functionId checked in
        // initView.
        if (!DemoCache.isProvinceT() || (functionId == 1057213)) {
            WeSwipe.attach(rvList);
        }
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh resets to page 1 but, unlike data(), does not show the loading layout.
        // request() uses the Refreshing state to decide to replace the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });
        // Load-more keeps pageNo as the last success left it and relies on the Loading state to
        // append.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // Tapping the empty, error or custom view in the status layout all retry through data().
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
     * Every filter change, area change, search edit, return from another screen and successful
     * submit goes through this path, so each one restarts from page 1.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // tv_area is the only id handled here; every click is first passed to super.
        if (v.getId() == R.id.tv_area) {
            townPopUtil.show(recordAreaSelectListner);
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {

        // getRequestMap reads the newly selected area, so reloading here is enough to apply it.
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("isExcel", 1);
        return ProjectManageServiceImp.getRoadBridgeExcel(functionId, map);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the area name, keyword, status and times currently in
        // effect.
        return ProjectManageUtil.exportReserveFileName("漫水路漫水桥", townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), status, startTime, endTime);
    }

    /**
     * Fetches the page numbered pageNo with the current filters. A refresh or data() sets pageNo
     * to 1 first; a load-more sends whatever pageNo the last success left, so pages follow one
     * another only while every success moves it past the page it asked for.
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captured so the success callback computes the next page from the page this call actually
        // sent.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getRoadBridgePage(getClass().getSimpleName(), functionId, map,
                new HttpResultSubscriber<HttpPageResult<RoadBridgeBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<RoadBridgeBean> httpPageResult) {
                        // Set past the requested page on every success, even an empty page, so the
                        // next load-more asks for the page after the one just returned.
                        pageNo = requestPageNo + 1;
                        if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                            // The refresh is finished before the Loading check below, so a refresh
                            // result is not mistaken for load-more.
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // An empty page during load-more keeps the rows already shown. In any
                            // other state the list is emptied and the empty layout shown.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                                adapter.updateAll(dataList);
                                statusLayoutManager.showEmptyLayout();
                            }
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Only load-more appends; a refresh or first load replaces the rows
                            // with this page.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                            }
                            dataList.addAll(httpPageResult.getList());
                            adapter.updateAll(dataList);
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Example: total 25 with page size 10 leaves 10 and then 20 rows, so
                        // load-more stays open. The third page brings 25, which is at least 25, so
                        // it closes. An empty result with total 0 also closes it, since 0 is at
                        // least 0.
                        if (dataList.size() >= httpPageResult.getTotal()) {
                            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                            refreshLayout.finishLoadMore(0, true, true);
                            refreshLayout.setNoMoreData(true);//设置为没有更多数据
                        } else {
                            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                            refreshLayout.finishLoadMore(0, true, false);
                            refreshLayout.setNoMoreData(false);//设置非没有更多数据
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        // On a failed refresh the old rows stay, and the error layout appears only
                        // if there are none. A failed load-more just ends as failed. Any other
                        // state, such as a data() reload, shows the error layout.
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
     * Unset status and times are put in as null values rather than left out. Times are formatted
     * with the same pattern onFiltrate parses with.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("keyWord", adapter.getKeyWord());
        map.put("status", status);
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"));
    }


    @Override
    public void editTextEmpty() {
        // The keyword is kept on the adapter, where getRequestMap and the export file name read
        // it.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String editText) {
        adapter.setKeyWord(editText);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer status) {
        // Empty strings become null, and other text is parsed to a long with the yyyy-MM-dd
        // HH:mm:ss pattern.
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd HH:mm:ss");
        }
        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd HH:mm:ss");
        }
        this.status = status;
        isFiltrate();
        // Tags are built from the strings the filter view passed in, not from the parsed fields.
        addTags(startTime, endTime, status);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Hides the panel without changing any filter or reloading.
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code match either the edit screen
        // or the submit screen.
        if (requestCode == RoadBridgeEditActivity.requestCode && resultCode == RoadBridgeEditActivity.resultCode) {
            data();
        } else if (requestCode == CountyBuildAppearActivity.requestCode && resultCode == CountyBuildAppearActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View v, int position, RoadBridgeBean roadBridgeBean) {
        // Tapping a row opens the edit screen with the flag false; onEdit opens it with true.
        RoadBridgeEditActivity.start(instance, roadBridgeBean, false);
    }

    @Override
    public void onSubmit(View v, int position, RoadBridgeBean roadBridgeBean) {
        // For an unsubmitted record, isProvinceT opens the submit screen, whose result reloads
        // through onActivityResult. Otherwise the approve dialog runs: a null choice does nothing,
        // 1 submits status 1, and any other value submits 2. A record already submitted asks for
        // confirmation, then submits status 1.
        if (!roadBridgeBean.isSubmit()) {
            if (DemoCache.isProvinceT()) {
                CountyBuildAppearActivity.start(instance, roadBridgeBean, 105726);
                return;
            }
            new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                @Override
                public void onApproveStatus(View view, Integer statues) {
                    if (statues == null) {
                        return;
                    }
                    if (statues == 1) {
                        submit(roadBridgeBean.getId(), 1);
                    } else {
                        submit(roadBridgeBean.getId(), 2);
                    }
                }
            }).show();
        } else {
            new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported)).setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                @Override
                public void onOkClick(View view) {
                    submit(roadBridgeBean.getId(), 1);
                }

                @Override
                public void onCancleClick(View view) {

                }
            }).show();
        }
    }

    @Override
    public void onEdit(View v, int position, RoadBridgeBean roadBridgeBean) {
        RoadBridgeEditActivity.start(instance, roadBridgeBean, true);
    }

    @Override
    public void onDelete(View v, int pos, RoadBridgeBean roadBridgeBean) {
        // The delete request is sent only after the user confirms in the dialog.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after)).setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                delete(roadBridgeBean);
            }

            @Override
            public void onCancleClick(View view) {
            }
        }).show();
    }

    /**
     * On success it toasts and reloads from page 1. On failure it shows the server's message in a
     * single-button dialog.
     */
    private void submit(int id, int status) {
        Map map = new HashMap();
        map.put("status", status);
        ProjectManageServiceManage.appearProvinceRoadBridgeApp(getClass().getSimpleName(), id, map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> uploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        data();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(responeThrowable.message).setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
                    }
                });
    }

    /**
     * On success the record is removed from dataList and the adapter is refreshed without a new
     * request, so pageNo and the no-more-data state stay as they were.
     */
    private void delete(RoadBridgeBean roadBridgeBean) {
        showLoadingDialog();
        ProjectManageServiceManage.deleteRoadBridgeApp(getClass().getSimpleName(), roadBridgeBean.getId(),
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> uploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                        dataList.remove(roadBridgeBean);
                        adapter.updateAll(dataList);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(responeThrowable.message).setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
                    }
                });
    }
}
