/*
 * Shows a paged list of bridge monitoring records fetched from the server, filtered by selected
 * area, search keyword, date range and collection status. Area setup finishes first and triggers
 * the first load through data(), which resets to page 1 and calls requestData(); pull-to-refresh
 * and load-more call requestData() directly. Each active filter appears as a removable tag, and
 * removing a tag clears that filter and reloads. The shared fields pageNo, bridgeList, startTime,
 * endTime and status are read when each request is built and updated when each response arrives.
 * The toolbar badge shows how many drafts are stored in the local database.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridgeMonitor.BridgeMonitorAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateBridgeMonitorView;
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

/**
 * Also acts as the listener for the toolbar button, the search box, the filter panel and the list
 * item's view and edit actions.
 */
public class BridgeMonitorActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, FiltrateBridgeMonitorView.OnDateLintener, BridgeMonitorAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarMore;
    private TextView toolbarBadge;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private FiltrateBridgeMonitorView filtrateView;
    private TagFlowLayout flowlayout;
    private RoadSearchView roadSearchView;
    private StatusLayoutManager statusLayoutManager;
    private TagAdapter<String> tagAdapter;
    private TextView tvArea;
    //数据
    private List<BridgeMonitorInfo> bridgeList = new ArrayList<>();
    private BridgeMonitorAdapter adapter;
    /**
     * Labels of the active filters, shared by addTags and tagAdapter; addTags puts the status tag
     * first and the date tag after it.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Bounds in milliseconds sent as startTime/endTime; null means no bound on that side.
     */
    private Long startTime;
    private Long endTime;
    /**
     * A value of 1 is shown as the tag "已采集" and a value of 2 as "未采集"; null means no status
     * filter.
     */
    private Integer status;

    //网络接口
    private int pageNo = 1;
    /**
     * pageNo above is the next page to request; it only moves forward after a non-empty page
     * arrives.
     */
    private int pageSize = 10;
    //地区
    private AreaSelectPopUtil townPopUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_monitor;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        filtrateView = (FiltrateBridgeMonitorView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        tvArea = (TextView) findView(R.id.tv_area);
        toolbarMore = (TextView) findView(R.id.toolbar_more);
        toolbarBadge = (TextView) findView(R.id.toolbar_badge);
    }

    /**
     * initRecycle must run before initProvinceArea, because the area callback calls data(), which
     * uses statusLayoutManager and adapter.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_bridge_monitor));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索桥梁名称/路线名称");
        roadSearchView.hintLineBottom(true);
        filtrateView.setOnDateLintener(this);
        // Clicks on the toolbar button are routed through NoDoubleClickLisetener to onClick.
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 初始化地区选择控件逻辑
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Starts from the cached default area; once it is ready the label is filled in and the
        // first page is loaded, and the loading dialog shown by onLoading is closed in
        // onShowBefore.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo defaultShowArea) {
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
     * 初始化tag数据
     */
    private void initTag() {
        // No filters are set at startup, so both strings are empty, addTags adds no tag and the
        // filter panel starts blank.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(start, end, status);
        filtrateView.setFiltrate(start, end, status);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String tagItem) {
                // Each tag shows a clear icon on its right, as wide and tall as the 12 text-size
                // dimension and shifted 10dp away from the text.
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable nav_up = instance.getResources().getDrawable(R.mipmap.clean_white);
                nav_up.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, nav_up, null);
                tv.setText(tagItem);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only two kinds of tag exist, so a status label clears the status filter and any
                // other tag is the date tag, which clears both bounds.
                if ("未采集".equals(tagList.get(position)) || "已采集".equals(tagList.get(position))) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Keeps the filter panel in step with the remaining filters before the tag is
                // removed and the list is reloaded from page 1.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), status);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds tagList from the given filters. With start S and end E the date tag is "S—E"; with
     * only S it is S followed by the after_that string; with only E it is E followed by the
     * prior_to string; with neither there is no date tag.
     */
    private void addTags(String start, String end, Integer status) {
        tagList.clear();
        if (status != null && status == 1) {
            tagList.add("已采集");
        } else if (status != null && status == 2) {
            tagList.add("未采集");
        }
        if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(start)) {
                stringBuffer.append(start);
                if (!TextUtils.isEmpty(end)) {
                    stringBuffer.append("—" + end);
                } else {
                    stringBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(end)) {
                stringBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
            }
            if (!stringBuffer.toString().isEmpty()) {
                tagList.add(stringBuffer.toString());
            }
        }
    }

    /**
     * Highlights the search view's filter button when a date or status filter is active; the
     * keyword is not counted.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        // The adapter shares bridgeList and also holds the search keyword that getRequestMap
        // sends.
        adapter = new BridgeMonitorAdapter(instance, R.layout.road_recycle_item_bridge_monitor, bridgeList);
        rvList.setAdapter(adapter);
        //开发侧滑效果
        WeSwipe.attach(rvList);
        //item点击监听
        adapter.setOnClickListener(this);

        // A refresh asks for page 1 again; load-more asks for the current pageNo, which is the
        // page after the last one loaded.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });


        // Tapping the empty, error or custom status view reloads from page 1 with a full loading
        // layout.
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
     * Counts the drafts saved in the local database; the badge is hidden when the count is zero or
     * less.
     */
    private void getDraft() {
        int badge = DatabaseManage.getInstance().getBridgeMonitorUpDataUtil().queryCount();
        toolbarBadge.setText(badge + "");
        toolbarBadge.setVisibility(badge <= 0 ? View.GONE : View.VISIBLE);
    }

    /***
     * 开始获取网络数据
     */
    public void data() {
        // Page 1 with the loading layout, used whenever a filter, the keyword or the area changes,
        // so the next response replaces the list.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();

    }

    /**
     * 添加参数
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The area parameters are sent only when the selected area differs from the cached default
        // area.
        if (townPopUtil.getSelectArea().getAreaid() != DemoCache.getAreaid()) {
            map.put("areaid", townPopUtil.getSelectArea().getAreaid());
            map.put("level", townPopUtil.getSelectArea().getLevel());
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The keyword is read from the adapter, where the search callbacks store it.
        map.put("keyWord", adapter.getKeyWord());
        map.put("status", status);
    }

    /**
     * 获取网络数据
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captured so the next page comes from the page this request asked for. For example, a
        // successful request for page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        POIServiceManage.getBridgeMonitorPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<BridgeMonitorInfo>
                >() {

            @Override
            public void onSucceed(HttpPageResult<BridgeMonitorInfo> data) {
                // An empty page during load-more keeps the rows already shown; in any other state
                // the list is cleared and the empty layout is shown.
                if (data.getList() == null || data.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                        adapter.updateAll(bridgeList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // A non-empty page is appended during load-more and replaces the list
                    // otherwise.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                    }
                    bridgeList.addAll(data.getList());
                    adapter.updateAll(bridgeList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Load-more is turned off once the list holds the server's total. With a total of
                // 23 and pageSize 10, pages 1, 2 and 3 give 23 rows, so no more is loaded after
                // page 3.
                if (bridgeList.size() >= data.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh keeps the old rows and shows the error layout only if there are
                // none; a failed load-more just ends the load; a failure after data() shows the
                // error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (bridgeList.isEmpty()) {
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_more) {
            BridgeMonitorDraftActivity.startIntent(instance);
        } else if (id == R.id.tv_area) {
            townPopUtil.show(recordAreaSelectListner);
        }
    }

    /**
     * Picking an area updates the label and reloads from page 1; getRequestMap reads the new area
     * from townPopUtil.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> dataList, List<TownInfo> currentSelect) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            //内部刷新网络数据
            data();
        }
    };

    /**
     * Clearing the search box removes the keyword filter and reloads from page 1.
     */
    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String text) {
        adapter.setKeyWord(text);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer status) {
        this.status = status;
        this.startTime = DateTimeUtil.stringParserLong(startTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        this.endTime = DateTimeUtil.stringParserLong(endTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        if (this.startTime == 0) this.startTime = null;
        if (this.endTime == 0) this.endTime = null;
        isFiltrate();
        // The tags are built from the raw day strings, not from the parsed bounds.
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
        // After saving in the edit screen the list is reloaded; after the draft screen the badge
        // is first set from the "resultBadge" extra, where a missing extra gives 0 and hides the
        // badge.
        if (BridgeMonitorEditActivity.requestCode == requestCode && BridgeMonitorEditActivity.resultCode == resultCode) {
            data();
        } else if (BridgeMonitorDraftActivity.requestCode == requestCode && BridgeMonitorDraftActivity.resultCode == resultCode) {
            if (data != null) {
                int badge = data.getIntExtra("resultBadge", 0);
                toolbarBadge.setText(badge + "");
                toolbarBadge.setVisibility(badge <= 0 ? View.GONE : View.VISIBLE);
            }
            //重新加载网络
            data();
        }
    }

    /**
     * Android calls onActivityResult before onResume, so this database count replaces the badge
     * value set from the draft screen's result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDraft();
    }

    @Override
    public void onItem(View view, int position, BridgeMonitorInfo bridgeMonitorInfo) {
        //进入详情
        requestInfo(bridgeMonitorInfo, false);
    }

    @Override
    public void onEdit(View view, int position, BridgeMonitorInfo bridgeMonitorInfo) {
        //进入编辑
        requestInfo(bridgeMonitorInfo, true);
    }

    /**
     * Loads the full record by id before opening the edit screen. The boolean chooses edit mode or
     * view mode, the loading dialog is closed on both success and failure, and on failure a toast
     * shows the error message.
     */
    private void requestInfo(BridgeMonitorInfo bridgeMonitorInfo, boolean isEdit) {
        showLoadingDialog();
        POIServiceManage.getBridgeMonitorInfo(getClass().getSimpleName(), bridgeMonitorInfo.getId(), new HttpResultSubscriber<HttpResult<BridgeMonitorInfo>>() {

            @Override
            public void onSucceed(HttpResult<BridgeMonitorInfo> data) {
                dismissDialog();
                if (isEdit) {
                    BridgeMonitorEditActivity.start(instance, data.getData(), true);
                } else {
                    BridgeMonitorEditActivity.start(instance, data.getData(), false);
                }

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
