/*
 * Shows a paged, filterable list of project records fetched from the server for one area, with
 * search, status and time filters, export, and per-item view, edit, submit and delete actions. The
 * area picker, keyword box, filter panel, removable filter tags and retry buttons all end in
 * data(), which resets to page 1 and calls request(). request() builds its parameters from shared
 * state: the selected area in townPopUtil, the keyword held by the adapter, and the status,
 * startTime and endTime fields. The first load only starts once area initialisation completes. So
 * the recycler, status layout and tag adapter are created in init() before initProvinceArea()
 * runs.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.proBuild;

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
import com.pelvetec.lz.adapter.projectManage.curing.proBuild.ProBuildAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildAppearActivity;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.curing.proBuild.ProBuildBean;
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
 * @function 省道新改扩建
 */
public class ProBuildActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltratePMCuringBuildView.OnDateLintener, ProBuildAdapter.OnClickListener, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltratePMCuringBuildView filtrateView;
    private TagFlowLayout flowlayout;
    private DrawableTextView tvArea;
    private ProBuildAdapter adapter;
    /**
     * The adapter is built on this same list, so every change here is followed by
     * adapter.updateAll(dataList) to redraw it.
     */
    private List<ProBuildBean> dataList = new ArrayList<>();
    /**
     * Labels of the active filters shown as removable tags: at most one status label followed by
     * at most one time-range label.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Filter state in epoch form; null means that bound is not applied and the request sends null
     * for it.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Status filter code; addTags only shows a label for values 1 to 4.
     */
    private Integer status;
    /**
     * Page to request next: reset to 1 by data() and pull-to-refresh, and advanced after each
     * successful response.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private StatusLayoutManager statusLayoutManager;
    private AreaSelectPopUtil townPopUtil;
    /**
     * Passed through to every list, export and screen-start call; 0 if the launching intent
     * carried no value.
     */
    private int functionId;

    /**
     * Starts this screen with the function id that init() reads back under the same "functionId"
     * key.
     */
    public static void startIntent(Activity mContext, int functionId) {
        Intent intent = new Intent(mContext, ProBuildActivity.class);
        intent.putExtra("functionId", functionId);
        mContext.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        // Shares its layout with the county-road list, so the view ids looked up below must exist
        // in that layout.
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
        // Must be read before initView() and initRecycle(), because both branch on it.
        functionId = getIntent().getIntExtra("functionId", 0);
        // Order matters: initRecycle() creates the adapter and statusLayoutManager, and initTag()
        // creates tagAdapter. Both must exist before initProvinceArea() can finish and trigger
        // data().
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "省道新改扩建");
        roadSearchView.setHintText("搜索项目名称/路线编号");
        filtrateView.setSearchShow(true);
        // For this function id the approve option is hidden in the filter panel. The same id also
        // enables swipe actions in initRecycle().
        if (functionId == 1057216) {
            filtrateView.setShowApprove(false);
        }
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);

        // Only users whose cached level is below 2 can open the area picker; for others the area
        // label is display only.
        if (DemoCache.getLevel()<2){
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Uses the picker's default tab limits, then seeds it with the user's cached area and
        // level.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(),townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo defaultArea) {
                // The initial list load happens here, not in init(), because getRequestMap needs
                // townPopUtil.getSelectArea() to return the resolved default area.
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                // A loading dialog covers the area lookup and is closed in onShowBefore().
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    /**
     * Builds the initial tags and filter-panel state from the current fields. On a fresh start all
     * three are null, so both strings stay empty and tagList ends up empty.
     */
    private void initTag() {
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

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is inflated from filtrate_text with a clear icon on its right, so tapping a tag
        // reads as removing that filter.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Icon bounds run from 10dp to 10dp plus the 12-size text dimension, and are as
                // tall as that dimension. At density 2 with a 24px dimension that gives left 20,
                // top 0, right 44, bottom 24.
                drawable.setBounds(CommonUtils.dip2px(instance, 10),
                        0,
                        CommonUtils.dip2px(instance, 10) + (int) getResources().getDimension(R.dimen.text_size_12),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag is either one of the four status labels or the single time-range label.
                // Removing a status label clears status; removing any other tag clears both time
                // bounds.
                if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回") || tagList.get(position).equals("已上报") || tagList.get(position).equals("未审核")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Pushes the reduced filter back into the panel so it matches the tags, passing
                // null rather than an empty string for cleared times.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"), status);
                // The list is edited before notifyDataChanged() so the flow layout redraws without
                // the removed tag, and the list reloads from page 1 under the reduced filter.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds tagList from scratch, so the time tag always follows any status tag. That order is
     * what the position-based removal in onTagClick relies on.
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

        // Time label forms: with start S and end E it reads S—E. With only S it is S plus the
        // "after that" string. With only E it is E plus the "prior to" string.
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
     * Highlights the search bar's filter button while any of the three filter fields is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new ProBuildAdapter(instance, R.layout.road_recycle_item_pm_curing_county_road, dataList);
        rvList.setAdapter(adapter);

        // Swipe actions on rows are attached unless the cached isProvinceT() flag is set, in which
        // case they are kept only for function id 1057216.
        if (!DemoCache.isProvinceT() || functionId == 1057216) {
            WeSwipe.attach(rvList);
        }

        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh restarts at page 1 but skips the loading layout. Load-more below
                // sends whatever pageNo the last successful response left.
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

        // Every retry or empty-state tap restarts from page 1 with the full-screen loading layout.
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
     * The common reload path: resets paging, shows the loading layout, then requests. Without the
     * reset, a filter change would fetch a later page under new criteria.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_area) {
            // Opens the area picker. Its selection callback updates the label and reloads.
            townPopUtil.show(recordAreaSelectListner);
        }
    }

    /**
     * Export sends the same parameters as the list, including the current pageNo and pageSize,
     * plus isExcel set to 1.
     */
    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("isExcel", 1);
        return ProjectManageServiceImp.getProBuildExcel(functionId, map);
    }

    @Override
    protected String setExportFileName() {
        // The export file name is built from the title, the selected area's name, the keyword and
        // the raw filter values.
        return ProjectManageUtil.exportReserveFileName("省道新改扩建", townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), status, startTime, endTime);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured at send time so the next page counts from the page actually
        // requested. For example, page 1 succeeds and pageNo becomes 2; a load-more then sends 2
        // and leaves 3.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getProBuildPage(getClass().getSimpleName(), functionId, map, new HttpResultSubscriber<HttpPageResult<ProBuildBean>>() {
            @Override
            public void onSucceed(HttpPageResult<ProBuildBean> result) {
                pageNo = requestPageNo + 1;
                // On an empty page the list is cleared and the empty layout shown, unless this was
                // a load-more. In that case the rows already loaded stay.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();//当为无数据的时候
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A first load or refresh replaces the list, while a load-more appends to it.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    //通知recyclerView，列表数据发生变化
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();//显示请求成功页面
                }
                // Paging ends once the loaded count reaches the server total. With a total of 23
                // and pageSize 10, page 3 brings the count to 23 and load-more is turned off. An
                // empty response with a total of 0 also turns it off.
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
            public void error(ExceptionHandle.ResponeThrowable errorInfo) {
                super.error(errorInfo);
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);//当请求接口刷新失败的只显示刷新失败的头部样式
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();//只有在没有任何数据下才显示请求失败页面
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();//显示请求失败页面
                }
            }
        });
    }

    /**
     * Shared by request() and the export call. status, startTime and endTime are put even when
     * null, and the times are sent as formatted strings rather than epoch values.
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

    /**
     * Called after the user picks an area; the label shows the joined area path and the list
     * reloads for the new area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    /**
     * Clearing the search box drops the keyword and reloads all records.
     */
    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String string) {
        // The keyword is stored on the adapter and read back by getRequestMap and the export file
        // name, so each text change triggers a new page-1 request.
        adapter.setKeyWord(string);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the panel's choices as strings; an empty string clears a bound, otherwise it is
     * parsed with the same pattern used when sending it.
     */
    @Override
    public void onFiltrate(View view, String start, String end, Integer status) {
        if (TextUtils.isEmpty(start)) {
            this.startTime = null;
        } else {
            this.startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd HH:mm:ss");
        }
        if (TextUtils.isEmpty(end)) {
            this.endTime = null;
        } else {
            this.endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd HH:mm:ss");
        }
        this.status = status;
        isFiltrate();
        // Tags are rebuilt from the raw strings rather than the parsed fields, then the panel is
        // hidden and the list reloads.
        addTags(start, end, status);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    /**
     * Reloads from page 1 when the edit screen or the report screen returns with its own result
     * code; other results leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ProBuildEditActivity.requestCode && resultCode == ProBuildEditActivity.resultCode) {
            data();
        } else if (requestCode == CountyBuildAppearActivity.requestCode && resultCode == CountyBuildAppearActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, ProBuildBean bean) {
        // A row tap opens the edit screen with false and an edit button with true, so the same
        // screen serves viewing and editing.
        ProBuildEditActivity.start(instance, bean, false);
    }

    @Override
    public void onSubmit(View view, int position, ProBuildBean bean) {
        // Records where isSubmit() is false go to the report screen when isProvinceT() is set,
        // otherwise to the approve dialog. All other records get a plain report confirmation.
        if (!bean.isSubmit()) {
            if (DemoCache.isProvinceT()) {
                CountyBuildAppearActivity.start(instance, bean, 1057215);
            } else {
                new PMApproveDialog.Builder(instance)
                        .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onApproveStatus(View view, Integer aptType) {
                                // A null choice from the approve dialog does nothing. A choice of
                                // 1 submits status 1, and any other value submits status 2.
                                if (aptType == null) {
                                    return;
                                }
                                if (aptType == 1) {
                                    submit(bean.getId(), 1);
                                } else {
                                    submit(bean.getId(), 2);
                                }
                            }
                        })
                        .show();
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
                            // Confirming reports the record with status 1; cancelling does
                            // nothing.
                            submit(bean.getId(), 1);
                        }

                        @Override
                        public void onCancleClick(View view) {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onEdit(View view, int position, ProBuildBean bean) {
        ProBuildEditActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View view, int position, ProBuildBean bean) {
        // Deletion only runs after the user confirms in this warning dialog.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }

    /**
     * Sends the chosen status for one record. On success the whole list reloads from page 1, so
     * the record's new state comes from the server.
     */
    private void submit(int id, int status) {
        Map<String, Object> totalParame = new HashMap<>();
        totalParame.put("status", status);
        ProjectManageServiceManage.appearProvinceProBuildApp(getClass().getSimpleName(), id, totalParame, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable errorInfo) {
                super.error(errorInfo);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(errorInfo.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }

    /**
     * On success the record is removed from the shared list and the adapter redrawn without a new
     * request, so paging state and the server total are left as they were.
     */
    private void delete(ProBuildBean bean) {
        showLoadingDialog();
        ProjectManageServiceManage.deleteCountyBuildApp(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                dataList.remove(bean);
                adapter.updateAll(dataList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable errorInfo) {
                super.error(errorInfo);
                dismissDialog();
                // Failures from submit and delete are both shown as a single-button dialog with
                // the server's error message.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(errorInfo.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
