/*
 * Shows a paged, filterable list of project records fetched with getVillBuildPage and lets the
 * user open, edit, submit or delete each record. The filters live in several places on this
 * screen: the search keyword is stored on the adapter, the status and time range come from the
 * filter panel, and the area comes from the area popup helper. getRequestMap reads all of them for
 * both list requests and the export request. The first load waits until the area helper finishes
 * initialising. After that, every filter change, chip removal, retry, or successful submit or
 * delete calls data() to reload from page 1. Pull-to-refresh also restarts at page 1, while
 * load-more asks for the page that the last successful response left in pageNo.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.villBuild;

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
import com.pelvetec.lz.adapter.projectManage.curing.villBuild.VillBuildAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildAppearActivity;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.curing.villBuild.VillBuildBean;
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
 * 乡村道新改扩建
 */

public class VillBuildActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltratePMCuringBuildView.OnDateLintener,
        VillBuildAdapter.OnClickListener, OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    /**
     * The same list instance is given to the adapter and passed back through updateAll. Page-1
     * loads replace its contents and load-more appends to it.
     */
    private List<VillBuildBean> dataList = new ArrayList<>();
    private VillBuildAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Read from the intent extra in init, with 0 when the extra is absent. It is sent with every
     * list and export request, and it decides the approve option in the filter panel and whether
     * swipe is attached.
     */
    private int functionId;
    private RoadSearchView roadSearchView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Labels of the active filters, shown as removable chips. There is at most one status label
     * and one time-range label; addTags rebuilds the list and tapping a chip removes one.
     */
    private List<String> tagList = new ArrayList<>();
    private FiltratePMCuringBuildView filtrateView;
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;
    /**
     * Page number the next request asks for. data() and pull-to-refresh reset it to 1, and each
     * successful response sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;//定义每页多少行
    /**
     * Filter bounds in milliseconds, or null when unset. Requests and chips format them back to
     * yyyy-MM-dd HH:mm:ss strings.
     */
    private Long startTime, endTime;
    /**
     * Status filter, or null for none. addTags has labels only for the values 1 to 4.
     */
    private Integer status;

    /**
     * Stores type under the functionId extra, which init reads back.
     */
    public static void startIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, VillBuildActivity.class);
        intent.putExtra("functionId", type);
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
        functionId = getIntent().getIntExtra("functionId",0);
        // initRecycle must run before initProvinceArea, because the area callback calls data(),
        // which needs the statusLayoutManager and adapter built in initRecycle.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "乡村道新改扩建");
        roadSearchView.setHintText("搜索项目名称/路线编号");
        filtrateView.setSearchShow(true);
        // Only for this function id, the filter panel hides its approve choice.
        if (functionId == 105729) {
            filtrateView.setShowApprove(false);
        }
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        // The area popup opens only when the cached level is below 2. Otherwise no listener is set
        // and the label keeps the initial area.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));

        }
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Initialises with the cached area id and level. The first list load happens only in
        // onAreaInitComplete, so no list request is sent before the helper reports completion.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(),DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo area) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                // The helper shows the loading dialog while it fetches areas and dismisses it
                // through onShowBefore.
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }
    private void initTag() {
        // On the first call from init all three filter fields are still null, so both strings are
        // empty, addTags adds no chip and the panel is reset to no filter.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss") : "";
        addTags(start, end, status);
        filtrateView.setFiltrate(start, end, status);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against flowlayout for its layout params, but not attached, because
                // TagFlowLayout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // setCompoundDrawables uses the bounds already set on the drawable: a square as
                // wide and tall as the 12-size text dimension, offset 10dp, drawn to the right of
                // the label as a clear icon.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, CommonUtils.dip2px(instance, 10) +
                        (int) (getResources().getDimension(R.dimen.text_size_12)), (int) (getResources().getDimension(R.dimen.text_size_12)));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The four status labels identify the status chip. Any other chip is the
                // time-range chip, so tapping it clears both time bounds together.
                if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回") || tagList.get(position).equals("已上报") || tagList.get(position).equals("未审核")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Keeps the panel in step with the remaining filters, passing null for cleared
                // times.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"), status);
                // The chip is removed by position only after the label check above has read that
                // same position.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds the chips from scratch. The status chip, if any, comes first and the time-range
     * chip second.
     */
    private void addTags(String startTime, String endTime, Integer status) {
        tagList.clear();
        if (status != null) {
            // Status values outside 1 to 4 add no chip but are still sent in requests.
            if (status == 1) {
                tagList.add("未审核");
            } else if (status == 2) {
                tagList.add("未上报");
            } else if (status == 3) {
                tagList.add("已上报");
            } else if (status == 4) {
                tagList.add("退回");
            }
        }
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                // Example: with both bounds the chip reads start—end, with only a start it reads
                // start followed by the after_that string, and with only an end it reads end
                // followed by the prior_to string.
                if (!TextUtils.isEmpty(endTime))
                    timeBuffer.append("—" + endTime);
                else
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
            } else if (!TextUtils.isEmpty(endTime)) {
                timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    private void isFiltrate() {
        // The keyword does not count here. Only the panel's status and time values light the
        // filter icon.
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }


    private void initRecycle() {
        adapter = new VillBuildAdapter(instance, R.layout.road_recycle_item_pm_curing_county_road, dataList);

        rvList.setAdapter(adapter);
        // Swipe actions are attached unless the cached province flag is set, but function id
        // 105729 gets them either way.
        if (!DemoCache.isProvinceT() || functionId == 105729) {
            WeSwipe.attach(rvList);
        }

        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//直接刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Refresh restarts at page 1. The load-more handler below keeps pageNo, which the
                // last success already advanced.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上滑加载数据
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // The empty, error and custom retry views all reload from page 1 through data().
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
     * Common entry point for reloads. The refresh layout is in neither the refreshing nor the
     * loading state here, so request() treats the result as a first page and replaces the list.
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
                // The listener set up below reloads once the user confirms an area.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    /**
     * Updates the area label from the helper's new selection and reloads from page 1.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> selectAreaCodeLists, List<TownInfo> selectedAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        // Reuses the list request map so the export follows the current area, keyword, status and
        // time filters, then adds isExcel = 1.
        getRequestMap(map);
        map.put("isExcel", 1);
        return ProjectManageServiceImp.getVillBuildExcel(functionId, map);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the fixed label, the selected area name, the adapter
        // keyword, the status and the two time bounds.
        return ProjectManageUtil.exportReserveFileName("乡道新改扩建", null,
                townPopUtil.getSelectArea().getName(),adapter.getKeyWord(), status, startTime, endTime, null);
    }

    //网络请求
    private void request() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page is captured now so the success handler advances from the page actually
        // requested. Example: the first load asks for page 1 and success sets pageNo to 2; the
        // next load-more asks for page 2 and success sets it to 3.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getVillBuildPage(getClass().getSimpleName(), functionId, map, new HttpResultSubscriber<HttpPageResult<VillBuildBean>>() {
            @Override
            public void onSucceed(HttpPageResult<VillBuildBean> httpPageResult) {
                pageNo = requestPageNo + 1;
                // An empty result outside load-more stops any refresh spinner, empties the list
                // and shows the empty layout. An empty load-more result matches neither branch and
                // leaves the list as it is.
                if (!RefreshState.Loading.equals(refreshLayout.getState()) && (httpPageResult.getList() == null || httpPageResult.getList().isEmpty())) {//无数据显示
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else if (httpPageResult.getList() != null && !httpPageResult.getList().isEmpty()) {//有数据样式
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    // During load-more the new rows are appended; in every other state they
                    // replace the old rows.
                    if (!RefreshState.Loading.equals(refreshLayout.getState()))
                        dataList.clear();
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Example with total 23 and pageSize 10: after pages 1, 2 and 3 the list holds 10,
                // 20 and 23 rows. Only after page 3 is size >= total, so load-more closes with no
                // more data. An empty list with total 0 closes it at once.
                if (dataList.size() >= httpPageResult.getTotal()) {//没数据就不能上拉加载了
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    // finishLoadMore with no delay, success, and the no-more-data flag matching
                    // this branch.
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
                // pageNo is not advanced on failure, so a retried load-more asks for the same page
                // again.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    // A failed refresh keeps any rows already shown and falls back to the error
                    // layout only when the list is empty.
                    if (dataList.isEmpty()) {//添加数据不该改变页面
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    // A failure on a data() load, which is neither refresh nor load-more, replaces
                    // the list area with the error layout.
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    /**
     * Fills the shared request keys. Status and unset times go in as null values, the keyword is
     * read from the adapter and the area id from the helper's current selection.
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
        // The cleared keyword is stored on the adapter, where getRequestMap and the export name
        // read it, and then the list reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Each keyword change is stored on the adapter and triggers a fresh page-1 load.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        // Shows the panel. onFiltrate applies its values and onDismiss only hides it.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer status) {
        // An empty string means no bound. Otherwise the string is parsed with the same pattern
        // used to format it back for requests.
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
        // Chips are built from the panel's strings as given, not from the parsed milliseconds.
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

    /**
     * The list is reloaded from page 1 only for the request/result pairs of VillBuildEditActivity
     * and CountyBuildAppearActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VillBuildEditActivity.requestCode && resultCode == VillBuildEditActivity.resultCode) {
            data();
        } else if (requestCode == CountyBuildAppearActivity.requestCode && resultCode == CountyBuildAppearActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int postion, VillBuildBean item) {
        // Opens VillBuildEditActivity with false, while onEdit passes true for the same item.
        VillBuildEditActivity.start(instance, item, false);
    }

    @Override
    public void onSubmit(View view, int postion, VillBuildBean item) {
        // A record not yet submitted either goes to CountyBuildAppearActivity, for province users,
        // or gets an approve dialog. A submitted record asks for confirmation before reporting
        // again.
        if (!item.isSubmit()) {
            if (DemoCache.isProvinceT()) {
                // Called with the fixed value 105722, independent of this screen's functionId.
                CountyBuildAppearActivity.start(instance, item, 105722);
            } else {
                new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onApproveStatus(View view, Integer status) {
                        // A null dialog result sends nothing. A result of 1 submits status 1 and
                        // any other value submits status 2.
                        if (status == null) return;
                        if (status == 1) submit(item.getId(), 1);
                        else submit(item.getId(), 2);
                    }
                }).show();
            }
        } else {
            new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported))
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            // Confirming sends status 1. Cancel does nothing.
                            submit(item.getId(), 1);
                        }

                        @Override
                        public void onCancleClick(View view) {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onEdit(View view, int postion, VillBuildBean item) {
        // Opens VillBuildEditActivity with true; onItem passes false for the same item.
        VillBuildEditActivity.start(instance, item, true);
    }

    @Override
    public void onDelete(View view, int postion, VillBuildBean item) {
        // The record is deleted only after the user confirms this dialog.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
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
                })
                .show();
    }

    /**
     * Sends the chosen status for the record id. On success the list reloads from page 1 so the
     * row shows its new state; on failure the server message appears in a single-button dialog and
     * the list is unchanged.
     */
    private void submit(int id, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        ProjectManageServiceManage.appearProvinceVillBuildApp(getClass().getSimpleName(), id, params, new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * On success the deleted item is dropped from the local list, then the list reloads from
     * page 1 so later pages line up with the server rows.
     */
    private void delete(VillBuildBean item) {
        // The loading dialog shown here is dismissed in both callbacks.
        showLoadingDialog();
        ProjectManageServiceManage.deleteVillBuildApp(getClass().getSimpleName(), item.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                dataList.remove(item);
                adapter.updateAll(dataList);
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                // On failure the list is untouched and the server message is shown with a single
                // back button.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }
}
