/*
 * Shows a paged, pull-to-refresh list of funds records from the project-management service,
 * filtered by road type, area, project-name keyword, report status and date range. The filter
 * state lives in the protected fields, in the adapter's keyword and in the selection held by
 * townPopUtil. Each filter change ends in data(), which resets to page one, shows the loading
 * layout and calls request(). request() builds its parameters through getRequestMap() and merges
 * each result page into dataList. Export reuses the same parameters, and concrete subclasses
 * supply the toolbar title and the item, edit and activity-result handling.
 */
package com.pelvetec.lz.main.activity.projectManage.funds;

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
import com.pelvetec.lz.adapter.projectManage.funds.SkillFundsAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;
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

/**
 * Abstract screen that acts as the search, filter-panel, adapter-button and no-double-click
 * listener for its own views, so each callback below feeds back into the shared filter fields.
 */
public abstract class SkillFundsActivity extends BaseExportActivity
        implements RoadSearchView.EditTextChangeListener,
        FiltratePMFundsView.OnDateLintener, SkillFundsAdapter.OnClickListener, OnNoDoubleClickLisetener, FiltratePMCuringBuildView.OnDateLintener {

    protected RecyclerView rvList;
    protected SmartRefreshLayout refreshLayout;
    protected RoadSearchView roadSearchView;
    protected FiltratePMFundsView filtrateView;
    protected TagFlowLayout flowlayout;
    protected SkillFundsAdapter adapter;
    protected StatusLayoutManager statusLayoutManager;
    protected DrawableTextView tvArea;
    protected TextView tvRoadType;
    protected Toolbar toolbar;
    protected TextView toolbatTitle;
    /**
     * Backs the adapter. It is passed to the constructor and handed back through updateAll after
     * every change, so it must only be changed on the main thread inside the request callbacks.
     */
    protected List<SkillFundsInfo> dataList = new ArrayList<>();
    /**
     * Labels shown as removable chips. addTags puts at most one status label first and then at
     * most one date-range label.
     */
    protected List<String> tagList = new ArrayList<>();
    protected AreaSelectPopUtil townPopUtil;
    protected TagAdapter<String> tagAdapter;

    //筛选参数
    protected Long startTime, endTime;
    /**
     * Report-status filter. Null means no status filter, and 1 to 4 each map to one chip label in
     * addTags.
     */
    protected Integer appearStatus;
    /**
     * Built on the first road-type click and reused afterwards, so its position and titles are
     * fixed at that first click.
     */
    protected MenuPopupwindow.Builder menuPopWindow;
    /**
     * pageNo is the next page to ask for. It is reset to 1 by data() and by pull-to-refresh, and
     * advanced by request() on success.
     */
    protected int pageNo = 1, pageSize = 10;
    protected Integer roadType = 1; //公路类型 默认1
    protected Integer projectType = 1; // 工程类型 默认1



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

    protected void initView() {
        // initToolbarStr() is abstract, so the title comes from the subclass.
        initToolbar(toolbar, toolbatTitle, initToolbarStr());
        roadSearchView.setHintText("搜索项目名称");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        // The area selector only gets a click handler when the cached level is below 2. At higher
        // levels the area text is display only.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Sets up the area picker from the cached area id and level. The first data load happens only
     * when the picker reports that its initial area is ready.
     */
    protected void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // getRequestMap reads townPopUtil.getSelectArea(), so loading is deferred until
                // here, when an area exists. statusLayoutManager was already created because
                // init() calls initRecycle() before initProvinceArea().
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                // The picker may load area data asynchronously. A blocking dialog is shown while
                // it does, and it is dismissed just before the picker is shown.
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    /**
     * Builds the initial chips and filter-panel state from the current filter fields. A null time
     * becomes an empty string, so addTags skips it.
     */
    protected void initTag() {
        String startTime = "", endTime = "";
        if (this.startTime != null) {
            startTime = DateTimeUtil.longToString(this.startTime, "yyyy-MM-dd");
        }
        if (this.endTime != null) {
            endTime = DateTimeUtil.longToString(this.endTime, "yyyy-MM-dd");
        }
        addTags(startTime, endTime, appearStatus);
        filtrateView.setFiltrate(startTime, endTime, appearStatus);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square whose side is the text_size_12 dimension, drawn 10dp
                // to the right of the text. For example, a 12px dimension at 10dp gives bounds
                // that start at 10dp and end 12px later, both across and down.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, CommonUtils.dip2px(instance, 10) + (int) getResources().getDimension(R.dimen.text_size_12), (int)
                        getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A status chip clears only appearStatus. Any other chip must be the date chip,
                // because addTags creates no other kind, so that case clears both start and end.
                if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回") || tagList.get(position).equals("已上报")
                        || tagList.get(position).equals("未审核")) {
                    appearStatus = null;
                } else {
                    SkillFundsActivity.this.startTime = null;
                    SkillFundsActivity.this.endTime = null;
                }
                // The filter panel is re-synced with null for a cleared date so that it shows no
                // date, instead of keeping the removed value.
                filtrateView.setFiltrate(SkillFundsActivity.this.startTime == null ? null : DateTimeUtil.longToString(SkillFundsActivity.this.startTime, "yyyy-MM-dd"),
                        SkillFundsActivity.this.endTime == null ? null : DateTimeUtil.longToString(SkillFundsActivity.this.endTime, "yyyy-MM-dd"), appearStatus);
                // The chip is removed in place rather than rebuilt with addTags, and
                // notifyDataChanged redraws the flow layout from the shortened list.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Example traces: status 2 with start S and end E gives the status label and "S—E". Start S
     * alone gives S followed by the after_that string. End E alone gives E followed by the
     * prior_to string. Status 0 with both dates empty leaves the list empty.
     */
    protected void addTags(String startTime, String endTime, Integer apperStatus) {
        tagList.clear();
        // The null check comes before == because comparing a null Integer with an int would unbox
        // it and throw.
        if (apperStatus != null && apperStatus == 4) {
            tagList.add("未审核");
        } else if (apperStatus != null && apperStatus == 1) {
            tagList.add("未上报");
        } else if (apperStatus != null && apperStatus == 2) {
            tagList.add("已上报");
        } else if (apperStatus != null && apperStatus == 3) {
            tagList.add("退回");
        }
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
     * Only the date and status filters light the filter button. Keyword, area and road type do not
     * count.
     */
    protected void isFiltrate() {
        if (startTime != null || endTime != null || appearStatus != null) {
            roadSearchView.setFilterSelect(true);
        } else {
            roadSearchView.setFilterSelect(false);
        }
    }

    protected void initRecycle() {
        adapter = new SkillFundsAdapter(instance, R.layout.road_recycle_item_pm_funds, dataList);
        rvList.setAdapter(adapter);
        // Swipe handling is attached only when DemoCache.isProvinceT() is false.
        if (!DemoCache.isProvinceT()) {
            WeSwipe.attach(rvList);
        }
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
            // Load-more uses pageNo as left by the last successful request, which is already the
            // following page.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // The retry actions on the empty, error and custom status views all run a full reload from
        // page one.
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
                })
                .build();
    }

    /**
     * Full reload used by every filter change: page one, the loading layout, then the request.
     */
    protected void data() {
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
                // The menu is placed just below tvRoadType. y is the view's window top minus the
                // status-bar height plus the view's height, and x is a fixed qb_px_12 inset.
                if (menuPopWindow == null) {
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    List<String> menuTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu));
                    // When ProjectManageChildActivity.isGs() is true, the alternate road-type
                    // title array is used instead of the default one.
                    if(ProjectManageChildActivity.isGs()){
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

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("importStatus", 1);
        return ProjectManageServiceImp.outSafeProjectCapital(map);
    }

    @Override
    protected String setExportFileName() {
        return ProjectManageUtil.exportFundsFileName(initToolbarStr()+"项目资金", roadType,
                townPopUtil.getSelectArea().getName(),
                adapter.getKeyWord(),
                appearStatus, startTime, endTime);
    }

    /**
     * One request serves the first load, refresh and load-more. The refresh layout's state at
     * response time decides whether the page replaces or extends dataList.
     */
    protected void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured before the asynchronous call, so success sets pageNo from
        // the page that was actually requested.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getFundsSafetyPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<SkillFundsInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<SkillFundsInfo> httpResult) {
                // pageNo moves past the requested page on every success, even when the page is
                // empty.
                pageNo = requestPageNo + 1;
                // An empty page during load-more leaves the list untouched. In any other state it
                // clears the list and shows the empty layout.
                if (httpResult.getList() == null || httpResult.getList().isEmpty()) {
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
                    // In the Loading state (load-more) rows are appended. Otherwise the page
                    // replaces the old rows.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Example: total 23 with pageSize 10. After pages 1 and 2 the list holds 20, which
                // is below 23, so more can load. Page 3 adds 3 to reach 23, and load-more is
                // closed as having no more data.
                if (dataList.size() >= httpResult.getTotal()) {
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
                // A failed refresh keeps the stale rows and shows the error layout only if there
                // is nothing to show. A failed load-more only stops the footer.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    // Neither refreshing nor loading means the call came from data(), so the
                    // loading layout is replaced by the error layout.
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    /**
     * Null filters are put into the map as null. Dates are widened to the start and end of their
     * day, so the end date is inclusive.
     */
    protected void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("projectName", adapter.getKeyWord());
        map.put("appearStatus", appearStatus);
        map.put("projectType", projectType);
        map.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00" : null);
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59" : null);
    }

    @Override
    public void editTextEmpty() {
        // The keyword is stored in the adapter, and getRequestMap and the export name read it back
        // from there.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Every text change triggers a full reload from page one.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    /**
     * Empty strings from the panel clear a bound, and others are parsed as yyyy-MM-dd into millis.
     * The chips are then rebuilt from the raw strings before the panel is hidden and the list
     * reloaded.
     */
    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer status) {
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
        appearStatus = status;
        isFiltrate();
        addTags(startTime, endTime, status);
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
        activityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItem(View view, int position, final SkillFundsInfo bean) {
        itemClick(view, position, bean);
    }

    @Override
    public void onSubmit(View view, int position, final SkillFundsInfo bean) {
        // When isSubmit() is false, the approval dialog decides: a null choice does nothing, 1
        // sends appear 1, and any other value sends appear 2. Otherwise a confirm dialog sends
        // appear 1 on OK.
        if (!bean.isSubmit()) {
            new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                @Override
                public void onApproveStatus(View view, Integer status) {
                    if (status == null) {
                        return;
                    }
                    if (status == 1) {
                        approve(bean.getId(), 1);
                    } else {
                        approve(bean.getId(), 2);
                    }
                }
            }).show();
        } else {
            new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported))
                    .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {

                        @Override
                        public void onOkClick(View view) {
                            approve(bean.getId(), 1);
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        }
    }

    @Override
    public void onEdit(View view, int position, SkillFundsInfo bean) {
        editClick(view, position, bean);
    }

    /**
     * Wraps the single id in a list under "ids". The loading dialog shown here is dismissed in
     * both callbacks of requestApprove.
     */
    protected void approve(int id, int appear) {
        showLoadingDialog();
        Map map = new HashMap();
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        map.put("ids", ids);
        map.put("appear", appear);
        map.put("projectType", projectType);
        requestApprove(map);
    }

    protected void requestApprove(Map map) {
        ProjectManageServiceManage.capitalFundsAppear(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, e.message);
            }
        });
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> areaList, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View view, int posion, Object o) {
            // Menu position 0 maps to road type 1, so roadType is always position plus one.
            menuPopWindow.dismiss();
            roadType = 1 + posion;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };

    /**
     * Toolbar title. It is also used as the prefix of the export file name.
     */
    public abstract String initToolbarStr();

    /**
     * Called for a row tap.
     */
    public abstract void itemClick(View view, int position, SkillFundsInfo bean);

    /**
     * Forwarded from onActivityResult after the base class has handled the result.
     */
    public abstract void activityResult(int requestCode, int resultCode, Intent data);

    /**
     * Called for a row's edit action.
     */
    public abstract void editClick(View view, int position, SkillFundsInfo bean);
}
