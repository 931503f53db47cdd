/*
 * Shows a paged list of road project records from the server and lets the user narrow it by
 * keyword, area, date range and status, then view, edit, submit, delete or export the records.
 * Every change to a filter, area or record goes through data(), which resets to page 1, shows the
 * loading layout and calls request(). getRequestMap builds the query for both the list and the
 * export from shared fields: pageNo, status, startTime and endTime, the keyword held by the
 * adapter, and the area selected in townPopUtil. The first load starts only when the area picker
 * reports its initial area, so the adapter, status layout and area helper must exist before any
 * request. functionId picks the title, the export name, the "type" parameter and which row and
 * filter actions appear.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.twoThree;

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
import com.pelvetec.lz.adapter.projectManage.curing.twoThree.TwoThreeRoadAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildAppearActivity;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.curing.twoThree.TwoThreeRoadBean;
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
 * Implements the search, filter-panel, row-action and single-click interfaces, so the views built
 * here report their events back to this activity.
 */
public class TwoThreeRoadActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener,
        FiltratePMCuringBuildView.OnDateLintener, TwoThreeRoadAdapter.OnClickListener, OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltratePMCuringBuildView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Rows shown by the adapter. A load-more appends to it, and any other successful load replaces
     * it.
     */
    private List<TwoThreeRoadBean> dataList = new ArrayList<>();
    private TwoThreeRoadAdapter adapter;

    /**
     * Chip labels for the active filters. addTags rebuilds it with at most one status chip and one
     * time chip.
     */
    private List<String> tagList = new ArrayList<>();

    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and a successful response
     * sets it to one past the page that was sent.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * A null status means no status filter. addTags gives a chip only to the values 1 to 4.
     */
    private Integer status;
    /**
     * A null bound leaves that side of the range open. Both bounds are stored as longs and
     * formatted as "yyyy-MM-dd HH:mm:ss" when sent or shown.
     */
    private Long endTime;
    private Long startTime;

    private int functionId;
    private AreaSelectPopUtil townPopUtil;
    private DrawableTextView tvArea;

    /**
     * Passes functionId as an extra. If the extra is missing, init reads 0, which falls into the
     * second-level title and type 2.
     */
    public static void startIntent(Activity activity, int functionId) {
        Intent intent = new Intent(activity, TwoThreeRoadActivity.class);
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

    /**
     * The order matters. initView reads functionId, and initRecycle creates the adapter and
     * statusLayoutManager that data() needs. initProvinceArea runs last because its completion
     * callback starts the first load.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        functionId = getIntent().getIntExtra("functionId", 0);
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        // Only functionIds 105723 and 1057210 get the third-level title. Every other id gets the
        // second-level title.
        if (functionId == 105723 || functionId == 1057210)
            initToolbar(toolbar, toolbatTitle, "乡镇通三级公路");
        else
            initToolbar(toolbar, toolbatTitle, "乡镇通二级公路");
        roadSearchView.setHintText("搜索项目名称/路线编号");
        filtrateView.setSearchShow(true);
        // The approve option in the filter panel is hidden only for 1057210 and 1057211.
        if (functionId == 1057210 || functionId == 1057211) {
            filtrateView.setShowApprove(false);
        }
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        // Below level 2 the area label opens the picker. At other levels it gets no listener, so
        // the list stays on the initial area.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    /**
     * 初始化区域选择
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Sets up the picker from the cached area id and level. Its loading callbacks show the
        // loading dialog and dismiss it, and on completion the label shows the joined area name
        // and the first page is fetched.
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

    /**
     * On the first call from init, startTime, endTime and status are still null, so both strings
     * stay empty, tagList ends up empty and the filter panel starts blank.
     */
    private void initTag() {
        String start = "";
        if (startTime != null)
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss");
        String end = "";
        if (endTime != null)
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss");
        addTags(start, end, status);
        filtrateView.setFiltrate(start, end, status);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The view is inflated with attachToRoot set to false because TagFlowLayout adds
                // each returned view itself.
                final TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The left edge is 10dp and the right edge is text_size_12 plus 10dp. The icon is
                // therefore a square of text_size_12 placed 10dp away from the label text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A chip with one of the four status labels clears only the status filter. Any
                // other chip is the time chip and clears both time bounds. The panel, chip list,
                // filter-button state and list are then brought in line with the reduced filter.
                if (tagList.get(position).equals("未上报") || tagList.get(position).equals("退回") || tagList.get(position).equals("已上报") || tagList.get(position).equals("未审核")) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"), status);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds the chips from the panel's string values. With start S and end E the time chip reads
     * "S—E". With only S it is S followed by the after_that string, and with only E it is E
     * followed by the prior_to string. A status outside 1 to 4 adds no chip.
     */
    private void addTags(String startTime, String endTime, Integer status) {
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
            if (!timeBuffer.toString().isEmpty())
                tagList.add(timeBuffer.toString());
        }
    }

    /**
     * 根据是否有筛选条件更新筛选按钮的选中状态
     */
    private void isFiltrate() {
        // The keyword does not count as a filter here. Only the status and the two time bounds
        // mark the filter button as selected.
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new TwoThreeRoadAdapter(instance, R.layout.road_recycle_item_pm_curing_county_road, dataList);
        rvList.setAdapter(adapter);
        // Swipe actions are attached unless isProvinceT is true. For functionIds 1057210 and
        // 1057211 they are attached either way.
        if (!DemoCache.isProvinceT() || functionId == 1057210 || functionId == 1057211)
            WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d("lbw", "刷新");
                // A refresh starts again from page 1. A load-more uses the current pageNo, which
                // the last successful response advanced.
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
        // Retry taps on the empty, error and custom layouts all reload from page 1.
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
     * Every reload that restarts the list goes through here. It shows the full-screen loading
     * layout, unlike pull-to-refresh, which keeps the rows visible.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * After the user picks an area, the label shows the new joined name and the list reloads for
     * that area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    /**
     * Only tv_area is wired to this handler, through NoDoubleClickLisetener, and only when the
     * user's level is below 2.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    /**
     * The export sends the same query as the list, including pageNo and pageSize, with isExcel set
     * to 1.
     */
    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> params = new HashMap<>();
        getRequestMap(params);
        params.put("isExcel", 1);
        return ProjectManageServiceImp.getTwoThreeExcel(functionId, params);
    }

    @Override
    protected String setExportFileName() {
        // The export name uses the third-level title for functionId 1057210 or 105723 and the
        // second-level title for every other id.
        return ProjectManageUtil.exportReserveFileName(functionId == 1057210 || functionId == 105723 ? "乡镇通三级公路" : "乡镇通二级公路", townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), status, startTime, endTime);
    }

    private void request() {
        Map<String, Object> params = new HashMap<>();
        getRequestMap(params);
        // The page is captured before the call, so success sets pageNo to the page that was sent
        // plus one. For example, a load-more that sent page 3 sets pageNo to 4.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getTwoThreeRoadPage(getClass().getSimpleName(), functionId,
                params, new HttpResultSubscriber<HttpPageResult<TwoThreeRoadBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<TwoThreeRoadBean> httpPageResult) {
                        pageNo = requestPageNo + 1;
                        // For an empty page, an active refresh is finished. If the request was not
                        // a load-more, the rows are cleared and the empty layout is shown. An
                        // empty load-more keeps the rows already loaded.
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
                            // The list is replaced unless the state is Loading, in which case the
                            // new page is appended to the existing rows.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                            }
                            dataList.addAll(httpPageResult.getList());
                            adapter.updateAll(dataList);
                            statusLayoutManager.showSuccessLayout();
                        }
                        // The end of the list is judged against the server's total. With pageSize
                        // 10 and a total of 25, the third page brings the list to 25 rows and
                        // marks it as having no more data.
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

    /**
     * Fills the caller's map. The status and time entries may hold null. type is 1 for the same
     * functionIds that get the third-level title and 2 for all others.
     */
    private void getRequestMap(Map<String, Object> params) {
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("areaid", townPopUtil.getSelectArea().getAreaid());
        params.put("keyWord", adapter.getKeyWord());
        params.put("status", status);
        params.put("type", functionId == 1057210 || functionId == 105723 ? 1 : 2);
        params.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss") : null);
        params.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss") : null);
    }

    /**
     * Clearing the search box clears the stored keyword and reloads from page 1.
     */
    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    /**
     * Each text change stores the keyword in the adapter, where getRequestMap and the export name
     * read it, and reloads from page 1.
     */
    @Override
    public void ediTextChange(String key) {
        adapter.setKeyWord(key);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    /**
     * An empty string from the panel clears that bound, and any other value is parsed with the
     * same pattern used for sending. The chips are built from the raw strings, then the panel is
     * hidden and the list reloads.
     */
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

    /**
     * Hides the panel without changing any filter.
     */
    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    /**
     * Reloads from page 1 when the edit screen or the report screen returns its own request and
     * result codes. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TwoThreeRoadEditActivity.requestCode && resultCode == TwoThreeRoadEditActivity.resultCode) {
            this.data();
        } else if (requestCode == CountyBuildAppearActivity.requestCode && resultCode == CountyBuildAppearActivity.resultCode) {
            this.data();
        }
    }

    /**
     * A tap on a row opens the edit screen with the flag false. onEdit opens the same screen with
     * the flag true.
     */
    @Override
    public void onItem(View view, int position, TwoThreeRoadBean data) {
        TwoThreeRoadEditActivity.start(instance, data, false, functionId);
    }

    /**
     * For a record that is not yet submitted, isProvinceT opens the report screen. Otherwise an
     * approve dialog appears, where a null choice does nothing, 1 submits status 1 and any other
     * value submits status 2. An already submitted record asks for confirmation and then submits
     * status 1.
     */
    @Override
    public void onSubmit(View view, int position, TwoThreeRoadBean data) {
        if (!data.isSubmit()) {
            if (DemoCache.isProvinceT()) {
                CountyBuildAppearActivity.start(instance, data, functionId);
            } else {
                new PMApproveDialog.Builder(instance).setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onApproveStatus(View v, Integer status) {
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
            new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.is_it_reported))
                    .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancle))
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
    public void onEdit(View view, int position, TwoThreeRoadBean data) {
        TwoThreeRoadEditActivity.start(instance, data, true, functionId);
    }

    /**
     * Deletes only after the user confirms in the dialog. Cancel does nothing.
     */
    @Override
    public void onDelete(View view, int position, TwoThreeRoadBean data) {
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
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

    //上报
    private void submit(int id, int status) {
        // Posts the chosen status for the record id. On success a toast is shown and the list
        // reloads. On failure the server's message appears in a single-button dialog.
        Map params = new HashMap<String, Object>();
        params.put("status", status);
        ProjectManageServiceManage.appearProvinceTwoThreeApp(getClass().getSimpleName(), id, params, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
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
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }

    //删除
    private void delete(TwoThreeRoadBean data) {
        // A loading dialog covers the request and is dismissed on both success and failure. A
        // failure shows the server's message and leaves the list unchanged.
        showLoadingDialog();
        ProjectManageServiceManage.deleteTwoThreeApp(getClass().getSimpleName(), data.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // The deleted row is dropped locally, then the list reloads from page 1 so later
                // pages line up with the server rows.
                dataList.remove(data);
                adapter.updateAll(dataList);
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
