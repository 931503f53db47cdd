/*
 * Shows a paged, pull-to-refresh list of under-construction project records, filtered by keyword,
 * a date range and an administrative area. init builds the views, adapter, refresh listeners and
 * status layout, then loads the default area; once that area is ready the first data() call runs.
 * data() resets to page 1, shows the loading layout and calls request(). request() builds the
 * query from the current filter state and tags the call with a sequence number so only the newest
 * response is applied. Each search change, date filter, area pick, retry click and qualifying
 * return from the upload or detail screen reloads through data().
 */
package com.pelvetec.lz.main.activity.construct.under;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.constuct.under.ConstuctUnderListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.constuct.ConstuctServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 施工在建列表
 */

public class UnderConstuctListActivity extends BaseActivity implements OnNoDoubleClickLisetener
        , BaseRecycleViewAdapter_T.OnItemClickListner, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private StatusLayoutManager statusLayoutManager;
    //在建工程列表
    private List<UnderConstuctInfo> underList = new ArrayList<>();
    private ConstuctUnderListAdapter adapter;
    private RoadSearchView roadSearchView;
    private RecyclerView rvList;
    private TextView btnAdd;
    private FiltrateTimeView filtrateView;
    /**
     * Null means no bound on that side. onFiltrate sets them and turns a parsed value of 0 into
     * null.
     */
    private Long startTime, endTime;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to fetch. data() and pull-to-refresh reset it to 1, and only a current, successful
     * response advances it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    //最近一次请求的序号，用于丢弃过期的返回
    private int requestSeq = 0;
    private TextView tvArea;//区域选择器
    /**
     * Holds the selected area that request() reads for areaid, level and townCode.
     */
    private AreaSelectPopUtil townPopUtil;

    /**
     * 启动在建工程信息列表
     *
     * @param instance
     */
    public static void startIntent(Context instance, int functionId) {
        Intent intent = new Intent(instance, UnderConstuctListActivity.class);
        // The caller's functionId travels as an Intent extra under the key "functionId".
        intent.putExtra("functionId", functionId);
        instance.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_construct_under_list;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);


    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before initProvinceArea, because area completion calls data(),
        // which uses the adapter and statusLayoutManager.
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.construction_project_under));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);

        roadSearchView.setHintText(CommonUtils.getResString(instance, R.string.search_hint_constuct_name));

        filtrateView.setOnDateLintener(this);

        // Clicks pass through NoDoubleClickLisetener before reaching onClick below, which switches
        // on the view id.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));

        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 获取所有区域集合
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Limits the area picker's tab levels to the util's own defaults before any area is
        // loaded.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(),
                townPopUtil.getDefault2TabClickEnablePositon());
        // Starts from the area id and level cached in DemoCache. The listener below shows a
        // loading dialog while this runs and dismisses it before the popup shows.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(),
                DemoCache.getLevel(),
                new AreaSelectPopUtil.InitListener() {
                    @Override
                    public void onAreaInitComplete(TownInfo townInfo) {
                        // The first list load happens only here, once a selected area exists for
                        // request() to read.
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

    private void initRecycle() {
        adapter = new ConstuctUnderListAdapter(instance, R.layout.road_recycle_item_constuct_under, underList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        //设置 Header 为 Delivery 样式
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

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }

        });
        // Tapping the empty, error or custom status view restarts from page 1 through data().
        statusLayoutManager = StatusLayoutManageUtils
                .customStatusLayout(findView(R.id.statusLayout))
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

    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captured so the success handler advances from the page actually requested, even if
        // pageNo was reset while this call was in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Dates are widened to whole days. Picking the same day for start and end sends that day
        // at 00:00:00 and 23:59:59, covering it fully. A null bound is sent as a null value.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        // The keyword is kept on the adapter. ediTextChange sets it, and clearing the search sets
        // it to "".
        map.put("keyWord", adapter.getSearchValue());

        //行政区域参数：选中区域的id、级别及乡镇编码
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        // If getTownToLv(3) returns null, townCode is sent as null. Otherwise its areaid is turned
        // into a String.
        TownInfo hamletArea = townPopUtil.getTownToLv(3);
        map.put("townCode", hamletArea != null ? hamletArea.getAreaid() + "" : null);

        // Every request bumps the counter. Each callback keeps its own copy to compare against the
        // latest value.
        final int seq = ++requestSeq;

        ConstuctServiceManage.getPageConstruct(getClass().getSimpleName(), map,
                new HttpResultSubscriber<HttpPageResult<UnderConstuctInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<UnderConstuctInfo> highwayHandyBeanHttpPageResult) {
                        // A newer request has started since this one, so its result is dropped and
                        // the list is left to the newer call.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Advanced even when the page comes back empty.
                        pageNo = requestPageNo + 1;

                        if (highwayHandyBeanHttpPageResult.getList() == null
                                || highwayHandyBeanHttpPageResult.getList().isEmpty()) {
                            // The layout state tells the cases apart. Loading means a load-more is
                            // running, so an empty page leaves the list as it is. Any other state
                            // clears the list and shows the empty layout.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                    refreshLayout.finishRefresh(true);
                                }
                                underList.clear();
                                adapter.updateAll(underList);
                                statusLayoutManager.showEmptyLayout();
                            }
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // A load-more appends and anything else replaces. For example, page 1
                            // with 10 rows replaces the list, and a later load-more of page 2 with
                            // 10 rows brings it to 20.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                underList.clear();
                            }
                            underList.addAll(highwayHandyBeanHttpPageResult.getList());
                            adapter.updateAll(underList);
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Compares the rows held with the server total. With a total of 23, 20
                        // rows still allow load-more, while 23 rows lock it. An empty result with
                        // a total of 0 also locks it.
                        if (underList.size() >= highwayHandyBeanHttpPageResult.getTotal()) {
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
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // super.error runs even for stale responses. Only the UI handling below is
                        // skipped for them.
                        super.error(throwable);
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failed refresh keeps the rows already shown and shows the error layout
                        // only if there are none. A failed load-more just ends the footer. Any
                        // other failure, such as a data() load, shows the error layout.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (underList.isEmpty())
                                statusLayoutManager.showErrorLayout();

                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            statusLayoutManager.showErrorLayout();
                        }

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // UnderConstuctUploadActivity.requestCode is matched in onActivityResult together with its resultCode.
                baseStartActivityForResult(instance, UnderConstuctUploadActivity.class, UnderConstuctUploadActivity.requestCode);
                break;
            case R.id.tv_area:
                // Opens the area popup. Each tab the user selects comes back through
                // recordAreaSelectListner.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Adapter items are UnderConstuctInfo, so the item is cast and opened in the detail
        // screen.
        UnderConstuctInfoActivity.startIntent(instance, (UnderConstuctInfo) t);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads from page 1.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // The filter indicator is on when either date is filled in and off only when both are
        // empty.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }

        // An unparsable or empty date that yields 0 is mapped to null below, so no bound is sent
        // for it.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0L) {
            this.startTime = null;
        }
        if (this.endTime == 0L) {
            this.endTime = null;
        }

        // The filter panel closes before the reload, and the reload starts from page 1 with the
        // new dates.
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Closing the panel this way keeps the current dates and does not reload.
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an upload returns its resultCode, the list reloads. If the result carries the new record, its
        // detail screen opens.
        if (UnderConstuctUploadActivity.requestCode == requestCode && UnderConstuctUploadActivity.resultCode == resultCode) {
            //刷新数据
            this.data();
            // Here data is the returned Intent parameter, not the data() reload method called just
            // above.
            UnderConstuctInfo underConstuctInfo = data.getParcelableExtra("resultUnderInfo");
            if (underConstuctInfo != null) {
                UnderConstuctInfoActivity.startIntent(instance, underConstuctInfo);
            }
        } else if (UnderConstuctInfoActivity.requestCode == requestCode && UnderConstuctInfoActivity.resultCode == resultCode) {
            // Returning from the detail screen with its resultCode also reloads the list from page
            // 1.
            data();
        }
    }

    /**
     * 记录中的区域tab选择监听（每次点击返回的区域）
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        // Each area tab click updates the label and reloads from page 1 with the newly selected
        // area.
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            //加载区域
            tvArea.setText(townPopUtil.getSpliceAreaName());
            //加载数据
            data();
        }
    };

}
