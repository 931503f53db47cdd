/*
 * Runs a paged list screen of "旅游资源路" records fetched from the server, with filters for area,
 * keyword, status and time range, per-row view, edit, submit and delete actions, and an Excel
 * export. Filter state is spread over the startTime, endTime and status fields, the adapter's
 * keyword and townPopUtil's selected area. getRequestMap collects it into the map used by both the
 * page request and the export. Each filter change, area pick, retry, returning edit screen or
 * successful submit or delete goes through data(), which resets to page 1 and calls request();
 * pull-to-refresh and load-more call request() directly. The first load starts only when area
 * initialisation reports completion.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.travel;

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
import com.pelvetec.lz.adapter.projectManage.curing.travel.TravelAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildAppearActivity;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.curing.travel.TravelBean;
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
 * 【项目管理】
 * 【养护】
 * 旅游资源路
 */
public class TravelActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener,
        FiltratePMCuringBuildView.OnDateLintener, TravelAdapter.OnClickListener, OnNoDoubleClickLisetener {


    /**
     * Shows the spliced name of the selected area. It is made clickable in initView only when
     * DemoCache.getLevel() is below 2, so higher levels cannot change the area.
     */
    private DrawableTextView tvArea;
    /**
     * Created in initProvinceArea. getRequestMap and setExportFileName read its selected area, so
     * both depend on it being built before they run.
     */
    private AreaSelectPopUtil townPopUtil;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltratePMCuringBuildView filtrateView;
    private TagFlowLayout flowlayout;
    /**
     * Built at the end of initRecycle and switched between loading, empty, error and success
     * layouts by data() and the request callbacks.
     */
    private StatusLayoutManager statusLayoutManager;
    //列表数据
    private List<TravelBean> dataList = new ArrayList<>();
    //标签需要用到的list
    private List<String> tagList = new ArrayList<>();
    /**
     * Renders tagList. Each change to tagList must be followed by notifyDataChanged so the visible
     * tags match the active filters.
     */
    private TagAdapter<String> tagAdapter;
    //开始时间
    private Long startTime;
    //结束时间
    private Long endTime;
    /**
     * A null value means no status filter. Values 1 to 4 each get a label tag in addTags.
     * isFiltrate counts any non-null value as an active filter, even one that has no tag.
     */
    private Integer status;
    // 当前页
    private int pageNo = 1;
    // 每页几项
    private int pageSize = 10;

    /**
     * Besides rendering rows, the adapter holds the search keyword, which both the request map and
     * the export file name read from it.
     */
    private TravelAdapter adapter;

    /**
     * Read from the intent extra in init, defaulting to 0 when it is absent. It is sent with the
     * page and export requests and compared with 1057212 to hide the approve option and to allow
     * swipe on rows.
     */
    private int functionId;

    /**
     * Launches this screen with the functionId extra that init reads back under the same key.
     */
    public static void startIntent(Activity activity, int functionId) {
        Intent intent = new Intent(activity, TravelActivity.class);
        intent.putExtra("functionId", functionId);
        activity.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        // Reuses the layout of the county road list screen, so every view id looked up in
        // initFindView must exist in that layout.
        return R.layout.road_pm_curing_county_road;
    }

    @Override
    public void initFindView() {
        // The super call runs first so the base export activity can bind its own views before the
        // fields below are looked up.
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
        // functionId must be set before initView and initRecycle, because both branch on it.
        functionId = getIntent().getIntExtra("functionId", 0);

        // initRecycle must run before initProvinceArea. The area completion callback calls data(),
        // which uses statusLayoutManager and adapter, and both are created in initRecycle.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "旅游资源路");
        roadSearchView.setHintText("搜索项目名称/路线编号");
        filtrateView.setSearchShow(true);
        if (functionId == 1057212) {
            filtrateView.setShowApprove(false);
        }
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        // Only levels below 2 get a click listener. For higher levels the area label is
        // display-only.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    /**
     * Builds the area picker from the cached area id and level. The loading dialog stays up until
     * the picker reports it is ready.
     */
    private void initProvinceArea() {

        townPopUtil = new AreaSelectPopUtil(instance);

        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // Completing area setup is what triggers the first list load, so no request is
                // sent before an area is selected.
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }
        });

    }

    /**
     * Builds the initial tags and syncs the filter panel. On first call all three filter fields
     * are null, so both time strings are "" and addTags leaves tagList empty.
     */
    private void initTag() {
        String beginTime = "";
        String endingTime = "";
        if (startTime != null)
            beginTime = DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss");
        if (endTime != null)
            endingTime = DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss");
        addTags(beginTime, endingTime, status);

        filtrateView.setFiltrate(beginTime, endingTime, status);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is a text view inflated from filtrate_text, with a clear icon drawn on its
        // right side.
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView view = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                // The bounds computed next place the icon 10dp from the left edge and size it to
                // the text_size_12 dimension in pixels, d. The resulting rectangle is (10dp, 0,
                // d+10dp, d), a square of side d.
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                //画图形的位置
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(
                        R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));

                view.setCompoundDrawables(null, null, drawable, null);
                view.setText(str);
                return view;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // Tapping a tag removes the filter it stands for. A status label clears status; any other
        // tag is the time-range tag and clears both times. The screen then re-syncs the panel,
        // drops the tag, updates the filter indicator and reloads from page 1.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // These literals must match the labels addTags produces, or a status tag would be
                // treated as the time tag and clear the dates instead.
                if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回")
                        || tagList.get(position).equals("已上报") || tagList.get(position).equals("未审核")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // The panel is given null for cleared times here, whereas initTag passes "" for
                // them.
                filtrateView.setFiltrate(
                        startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"),
                        status);
                // The tag is removed only after its label has been read at this position; removing
                // it earlier would shift the list.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();

                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds tagList with at most two entries: a status label first, then one combined
     * time-range label. The time arguments are formatted strings, not the Long fields they shadow.
     */
    private void addTags(String startTime, String endTime, Integer status) {
        tagList.clear();
        // Status values outside 1 to 4 add no tag. Mapping: 1 gives "未审核", 2 gives "未上报", 3 gives
        // "已上报" and 4 gives "退回".
        if (status != null && status == 1) {
            tagList.add("未审核");
        } else if (status != null && status == 2) {
            tagList.add("未上报");
        } else if (status != null && status == 3) {
            tagList.add("已上报");
        } else if (status != null && status == 4) {
            tagList.add("退回");
        }
        // Example: start S and end E give "S—E". S alone gives S followed by the after_that
        // string. E alone gives E followed by the prior_to string. Neither adds no time tag.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            //开始时间或结束时间不为空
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
     * 是否显示筛选条件
     */
    private void isFiltrate() {
        // Highlights the search view's filter button whenever any of the three filter fields is
        // set. The keyword and area do not count here.
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    /**
     * Sets up the list, swipe actions, refresh and load-more handling, and the status layout with
     * retry actions.
     */
    private void initRecycle() {
        adapter = new TravelAdapter(instance,
                R.layout.road_recycle_item_pm_curing_county_road,
                dataList);
        rvList.setAdapter(adapter);
        // Rows get swipe actions only when DemoCache.isProvinceT() is false or when functionId is
        // 1057212.
        if (!DemoCache.isProvinceT() || functionId == 1057212) {
            WeSwipe.attach(rvList);
        }
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("TravelActivity", "刷新");
                // Refresh resets to page 1 without showing the loading layout, so existing rows
                // stay visible until the response replaces them.
                pageNo = 1;
                request();
            }


        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not touch pageNo. onSucceed has already advanced it to the next
                // page after the previous response.
                request();
            }
        });

        // Tapping the empty, error or custom layout reloads from page 1 through data().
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
     * The common entry for a fresh load: reset the page, show the loading layout, then request.
     * The refresh layout is not in a refreshing or loading state here, so the result replaces the
     * list.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * Called after the user picks an area in the popup. It updates the label and reloads with the
     * new area id.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_area:
                // Shows the picker with recordAreaSelectListner, which reloads the list on
                // selection.
                townPopUtil.show(recordAreaSelectListner);
                break;

        }
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        // The export reuses the list filters, including the current pageNo and pageSize, and adds
        // isExcel=1.
        Map<String,Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("isExcel",1);
        return  ProjectManageServiceImp.getTravelExcel(functionId,map);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the same area, keyword, status and times that filter the
        // list.
        return  ProjectManageUtil.exportReserveFileName("旅游资源路",townPopUtil.getSelectArea().getName(),
                adapter.getKeyWord(),status,startTime,endTime);
    }

    //请求网络
    private void request() {
        // Sends the current filters and pageNo, then on success either replaces or appends rows
        // depending on the refresh layout's state.
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured now so that success sets pageNo from the page actually
        // requested. For example, a request for page 2 leaves pageNo at 3 even if pageNo changed
        // while the request was in flight.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getTravelPage(getClass().getSimpleName(), functionId,map, new HttpResultSubscriber<HttpPageResult<TravelBean>>() {

            @Override
            public void onSucceed(HttpPageResult<TravelBean> data) {
                pageNo = requestPageNo + 1;
                // With no rows returned during load-more, the rows already shown are kept. In any
                // other state the list is cleared and the empty layout is shown.
                if (data.getList() == null || data.getList().isEmpty()) {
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

                    // Rows are appended only during load-more. A refresh or fresh load clears the
                    // list first so page 1 replaces everything.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(data.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Paging stops once the rows held reach the server total. For example, with total
                // 23 and pageSize 10, after three pages 23 >= 23, so no-more-data is set and
                // load-more stops.
                if (dataList.size() >= data.getTotal()) {
                    Log.d("TravelActivity", "没有数据 finishLoadMoreWithNoMoreData");
                    // The third argument tells the refresh layout whether to show the no-more-data
                    // footer. It is true here and false in the else branch.
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("TravelActivity", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty())
                        statusLayoutManager.showErrorLayout();
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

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
    public void onFiltrate(View view, String startTime, String endTime, Integer status) {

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
        addTags(startTime, endTime, status);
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
        // Either the edit screen or the county appear screen returning its own result code means a
        // record may have changed, so the list reloads from page 1.
        if (requestCode == TravelEditActivity.requestCode && resultCode == TravelEditActivity.resultCode) {
            data();
        }
        else if (requestCode == CountyBuildAppearActivity.requestCode && resultCode == CountyBuildAppearActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, TravelBean bean) {
        // The false flag opens the edit screen for viewing; onEdit passes true for the same
        // screen.
        TravelEditActivity.start(instance, bean,false);
    }

    @Override
    public void onSubmit(View view, int position, TravelBean bean) {
        // Two paths exist. A record with isSubmit() false goes through an approve flow. A record
        // with isSubmit() true gets a plain report confirmation.
        if (!bean.isSubmit()) {
            if (DemoCache.isProvinceT()) {
                // For this case the record is handed to CountyBuildAppearActivity with 105725, and
                // the reload happens in onActivityResult.
                CountyBuildAppearActivity.start(instance,bean,105725);
            } else {
                new PMApproveDialog.Builder(instance)
                        .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onApproveStatus(View view, Integer status) {
                                // A null choice does nothing. A choice of 1 submits status 1, and
                                // any other value submits status 2.
                                if (status == null)
                                    return;
                                if (status == 1) {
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
                        public void onOkClick(View v) {//开始上报
                            // Confirming always submits status 1. Cancel does nothing.
                            submit(bean.getId(), 1);
                        }

                        @Override
                        public void onCancleClick(View v) {

                        }
                    })
                    .show();
        }
    }

    @Override
    public void onEdit(View view, int position, TravelBean bean) {
        TravelEditActivity.start(instance, bean,true);
    }

    @Override
    public void onDelete(View view, int position, TravelBean bean) {
        // Deletion runs only after the user confirms the warning; cancel closes the dialog and
        // does nothing else.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    //上报网络请求
    private void submit(int id,int status) {
        Map<String,Object> stringMap = new HashMap<>();
        // The chosen status is sent as the only body field for the record id.
        stringMap.put("status",status);
        ProjectManageServiceManage.appearProvinceTravelApp(getClass().getSimpleName(),id,stringMap,new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> uploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance,"提交成功");
                // After a successful submit the list reloads from page 1 so the row shows its new
                // state.
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                // On failure the server's message is shown in a single-button dialog, and the list
                // is left unchanged.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        }
        );
    }

    //删除
    private void delete(TravelBean bean) {
        // The loading dialog stays up until the delete succeeds or fails; both callbacks dismiss
        // it.
        showLoadingDialog();
        ProjectManageServiceManage.deleteTravelApp(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> data) {

                        dismissDialog();
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                        // The row is removed locally, then the list reloads from page 1 so
                        // later pages line up with the server rows.
                        dataList.remove(bean);
                        adapter.updateAll(dataList);
                        data();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        // On failure the server's message is shown, and the row stays in the list.
                        new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(responeThrowable.message)
                                .setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .show();
                    }
                }
        );
    }

}
