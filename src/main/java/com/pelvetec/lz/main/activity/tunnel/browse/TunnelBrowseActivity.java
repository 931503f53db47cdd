/*
 * Shows a paged tunnel list filtered by area, keyword and date range, and handles viewing, adding,
 * editing, deleting and exporting its rows. `data()` resets to page 1, shows the loading layout
 * and calls `requestData()`, which builds the query with `getRequestMap()` and sends it through
 * `BTCServiceManage`. Pull-to-refresh and load-more on the `SmartRefreshLayout` call
 * `requestData()` as well, and the success callback either replaces or appends to the shared
 * `tunnelList` depending on the refresh state. The first load waits for the area picker to finish
 * initialising, because `getRequestMap()` reads its selected area. Export goes through the same
 * `getRequestMap()` with `isExcel` switched to 1.
 */
package com.pelvetec.lz.main.activity.tunnel.browse;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.tunnel.TunnelBrowseAdapter;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceImp;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ExportNameUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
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
 * Acts as its own click handler, search-box listener, date-filter listener and row-action listener
 * for the adapter, so the overrides below are all entry points triggered by user actions.
 */
public class TunnelBrowseActivity extends BaseExportActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener,TunnelBrowseAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private RoadSearchView roadSearchView;
    private TunnelBrowseAdapter adapter;
    /**
     * The same list instance is handed to the adapter and passed back to `updateAll()`. Refreshes
     * clear it and load-more appends to it, so it always holds every page fetched so far.
     */
    private List<TunnelBrowseBean> tunnelList = new ArrayList<>();
    /**
     * Holds at most one entry, the date-range label, because `addTags()` clears it before adding.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * A null bound means no date limit in that direction. `onFiltrate()` turns a parsed value of 0
     * into null so both states mean the same thing.
     */
    private Long startTime;
    private Long endTime;
    /**
     * The next page to ask the server for. `data()` and pull-to-refresh reset it to 1, and it only
     * moves forward after a non-empty successful response.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private TagAdapter<String> tagAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Created in `initProvinceArea()`. Its selected area feeds the request map, the area label and
     * the export file name.
     */
    private AreaSelectPopUtil townPopUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_browse;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        this.toolbar = findView(R.id.toolbar_activity);
        this.toolbarTitle = findView(R.id.toolbar_title);
        this.refreshLayout = findView(R.id.refreshLayout);
        this.rvList = findView(R.id.rv_list);
        this.btnAdd = findView(R.id.btn_add);
        this.filtrateView = findView(R.id.filtrateView);
        this.flowlayout = findView(R.id.flowlayout);
        this.roadSearchView = findView(R.id.searchView);
        this.tvArea = findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // `initRecycle()` must run before `initProvinceArea()`: the area init callback calls
        // `data()`, which uses `statusLayoutManager` and the adapter's keyword, and both are set
        // up in `initRecycle()`.
        super.init(savedInstanceState);
        initView();
        initRecycle();
        initTag();
        initProvinceArea();

    }

    /**
     * 初始化界面
     */
    public void initView() {
        // Turns on the search box in the date filter view and turns off the search view's own
        // filter mode. Typed text reaches this class through `ediTextChange()`/`editTextEmpty()`,
        // and the date filter through `onFiltrate()`/`onDismiss()`.
        initToolbar(toolbar, toolbarTitle, "隧道一览表");
        filtrateView.setSearchShow(true);
        roadSearchView.setFilter(false);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索隧道名称/隧道编码");
        filtrateView.setOnDateLintener(this);
        toolbarExport.setText("查看");
        TextViewUtil.tvAddLeftImg(toolbarExport, R.mipmap.icon_ck,
                (int) CommonUtils.getResDimen(R.dimen.qb_px_14),
                (int) CommonUtils.getResDimen(R.dimen.qb_px_16),
                (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        // The area label only opens the picker when neither `DemoCache.isZGY()` nor
        // `DemoCache.isXiangLuZhang()` is true. Otherwise it just gets a location icon and shows
        // the fixed area without reacting to taps.
        if (!DemoCache.isZGY() && !DemoCache.isXiangLuZhang()) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        } else {
            TextViewUtil.tvAddLeftImg(tvArea, R.mipmap.location3,
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_10),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_12),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        }

    }

    /**
     * Runs after the user picks an area in the popup: it updates the label with the joined area
     * name and reloads from page 1 so the list matches the new area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    /**
     * 初始化层级管理器
     */
    private void initProvinceArea() {
        // The level limits come from the util's own defaults, and the starting area is the cached
        // user area and level. `onLoading`/`onShowBefore` show and hide the loading dialog around
        // the area fetch.
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // The first list load happens here, only once the area tree is ready, so
                // `getSelectArea()` is valid when `getRequestMap()` runs.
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
     * 初始化时间标签
     */
    private void initTag() {
        String start = "";
        String end = "";
        // Both bounds start out null, so on first entry `start` and `end` stay empty. `addTags()`
        // then adds no tag, and the filter view is reset to blank fields.
        if (startTime != null) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(start, end);
        filtrateView.setFiltrate(start, end);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is a `filtrate_text` `TextView` with a clear icon on its right. The icon's left
        // edge is inset by 10dp, and its width and height both equal the `text_size_12` dimension,
        // so it scales with that text size.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10)
                        , (int) getResources().getDimension(R.dimen.text_size_12));

                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // The only tag is the date range, so tapping it clears both bounds. `start` and
                // `end` therefore stay null and the filter view is reset to empty.
                startTime = null;
                endTime = null;
                String start = null;
                String end = null;
                if (startTime != null) {
                    start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
                }
                if (endTime != null) {
                    end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
                }
                filtrateView.setFiltrate(start == null ? null : start, end == null ? null : end);
                // The tag is removed by position, the filter icon state is recomputed, the tag
                // view is redrawn, and the list is reloaded from page 1 without a date limit.
                tagList.remove(i);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * 添加标签 时间
     */
    private void addTags(String startTime, String endTime) {
        // Builds the label from the raw date strings. With both set it is "start—end", with only a
        // start it is the start plus the `after_that` text, and with only an end it is the end
        // plus the `prior_to` text. With neither set the list stays empty.
        tagList.clear();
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
     * 判断是否筛选
     */
    private void isFiltrate() {
        // Highlights the search view's filter marker whenever at least one date bound is set.
        if (this.startTime == null && this.endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        // The adapter also stores the search keyword, which `getRequestMap()` and the export file
        // name read back from it.
        adapter = new TunnelBrowseAdapter(instance, R.layout.road_recycle_item_bridge_browse, tunnelList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        // Attaches the swipe helper, which presumably exposes the edit and delete actions that
        // reach `onEdit()` and `onDelete()`.
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 but skips the loading layout that `data()`
                // shows, so the current rows stay visible while fetching.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current `pageNo`, which the previous successful response
                // already advanced to the next page.
                requestData();
            }
        });
        // Tapping the empty, error or custom status view retries with a full reload from page 1.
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
     * 初始化数据
     */
    public void data() {
        // Every filter change goes through here, so changing area, keyword or dates always
        // restarts paging instead of mixing pages from different queries.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        /**
         * 请求数据
         */
        requestData();
    }

    /**
     * Fills the query shared by the list and export requests. Date bounds are sent as null values
     * when unset, and the keyword comes from the adapter.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The area is only sent when the picked area differs from the user's cached area. For the
        // default area, `areaid` and `level` are left out of the request.
        if (townPopUtil.getSelectArea().getAreaid() != DemoCache.getAreaid()) {
            map.put("areaid", townPopUtil.getSelectArea().getAreaid());
            map.put("level", townPopUtil.getSelectArea().getLevel());
        }
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getKeyWord());
        // Value 2 is used for the paged list request. `setRequeseExportOb()` overwrites it with 1
        // for the spreadsheet download.
        map.put("isExcel", 2);
    }


    /**
     * 网络请求
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captures the page this request was built with, so the page counter advances from the
        // page actually fetched. For example, a response for page 3 sets `pageNo` to 4, even if
        // `pageNo` changed while the request was in flight.
        final int requestPageNo = pageNo;
        BTCServiceManage.getTunnelBrowsePage(
                getClass().getSimpleName(), map
                , new HttpResultSubscriber<HttpPageResult<TunnelBrowseBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<TunnelBrowseBean> workMovingInfoHttpPageResult) {
                        if ((workMovingInfoHttpPageResult.getList() == null
                                || workMovingInfoHttpPageResult.getList().isEmpty())) {
                            // An empty page during load-more keeps the existing rows. In any other
                            // state it means the query has no results, so the list is cleared and
                            // the empty layout shown. `finishRefresh` is called either way to end
                            // any pull gesture.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                tunnelList.clear();
                                adapter.updateAll(tunnelList);
                                statusLayoutManager.showEmptyLayout();
                            }
                            refreshLayout.finishRefresh(true);
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Outside load-more, including a first load or refresh, the new page
                            // replaces the list; during load-more it is appended.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                tunnelList.clear();
                            }
                            tunnelList.addAll(workMovingInfoHttpPageResult.getList());
                            adapter.updateAll(tunnelList);
                            pageNo = requestPageNo + 1;
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Compares rows held with the server total. For example, with a total of
                        // 23 and a page size of 10, after the third page 23 ≥ 23, so load-more is
                        // switched off. An empty result with a total of 0 also stops load-more.
                        if (tunnelList.size() >= workMovingInfoHttpPageResult.getTotal()) {
                            refreshLayout.finishLoadMore(0, true, true);
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.finishLoadMore(0, true, false);
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        // A failed refresh keeps the old rows and only shows the error layout if
                        // there are none, and a failed load-more just closes the footer. A failure
                        // with neither gesture running, such as a `data()` load, replaces the list
                        // with the error layout.
                        super.error(e);
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (tunnelList.isEmpty()) {
                                statusLayoutManager.showErrorLayout();
                            }
                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            statusLayoutManager.showErrorLayout();
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // Routes taps on the toolbar action, the add button and the area label. The area label
        // only gets a listener when the area picker is enabled in `initView()`.
        switch (v.getId()) {
            case R.id.toolbar_more:
                baseStartActivity(instance, TunnelBrowseLookActivity.class);
                break;
            case R.id.btn_add:
                // Passing null opens the add screen for a new tunnel, while `onEdit()` passes an
                // existing row. The result comes back through `onActivityResult()`.
                TunnelBrowseAddActivity.start(instance, null);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }


    /**
     * 设置导出参数
     */
    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        // Export uses the same area, date and keyword filters as the visible list, including the
        // current `pageNo` and `pageSize` entries.
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("isExcel", 1);
        return BTCServiceImp.outTunnelBrowseExcel(map);
    }

    @Override
    protected String setExportFileName() {
        // Builds the file name from the title, the selected area name, the keyword and both
        // formatted date bounds, which may be null when unset.
        return ExportNameUtil.exportBridgeTunnelCulvertFileName("隧道一览表",
                townPopUtil.getSelectArea().getName(),
                adapter.getKeyWord(),
                DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads from page 1 with the remaining
        // filters.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // The keyword is stored on the adapter, where `getRequestMap()` reads it, so each text
        // change starts a new first-page query.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // The parsed values drive the request, while the tag below is built from the raw strings,
        // so the two stay consistent only because a parsed 0 is mapped back to null here.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();
        // The filter panel is hidden after a selection and the list reloaded from page 1.
        // `onDismiss()` hides it without changing any filter.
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
        // Coming back from the detail screen or the add/edit screen with their matching result
        // codes reloads page 1 so changes made there appear in the list.
        if (TunnelBrowseInfoActivity.requestCode == requestCode && TunnelBrowseInfoActivity.resultCode == resultCode) {
            data();
        }else if (TunnelBrowseAddActivity.requestCode == requestCode && TunnelBrowseAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, TunnelBrowseBean tunnelBrowseBean) {
        // Tapping a row opens its detail screen with the row's bean.
        TunnelBrowseInfoActivity.start(instance, tunnelBrowseBean);
    }

    @Override
    public void onEdit(View view, int position, TunnelBrowseBean tunnelBrowseBean) {
        TunnelBrowseAddActivity.start(instance, tunnelBrowseBean);
    }

    @Override
    public void onDelete(View view, int position, TunnelBrowseBean tunnelBrowseBean) {
        // Asks for confirmation first; only the OK button calls `delete()`, and cancel does
        // nothing.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(tunnelBrowseBean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    /**
     * 删除数据
     */
    private void delete(TunnelBrowseBean tunnelBrowseBean) {
        BTCServiceManage.deleteTunnelBrowse(
                getClass().getSimpleName(), tunnelBrowseBean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                        // Closes any loading dialog before showing the success dialog. The list is
                        // only updated after that dialog is dismissed.
                        dismissDialog();
                        new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_succes)
                                .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                                .setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // The row is removed locally when the success dialog
                                        // closes, then the list reloads from page 1 so later
                                        // pages line up with the server rows.
                                        tunnelList.remove(tunnelBrowseBean);
                                        adapter.updateAll(tunnelList);
                                        data();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        // On failure nothing is removed from the list, and the dialog shows the
                        // error message carried by the exception.
                        dismissDialog();
                        new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(e.message)
                                .setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .show();
                    }
                }
        );
    }

}
