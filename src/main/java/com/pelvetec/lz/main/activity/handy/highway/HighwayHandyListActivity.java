/*
 * Lists highway records page by page from EventServiceManage.getHighwayHandy, filtered by search
 * keyword, date range, type and selected area. init wires the views, the list and refresh
 * handlers, and then the area selector. The first load waits for onAreaInitComplete, because
 * request reads townPopUtil.getSelectArea. A new filter, search, area change, status-layout tap or
 * return from the upload screen calls data(), which restarts at page 1. Pull-to-refresh and
 * load-more call request directly. onSucceed checks the refresh layout's state to decide whether a
 * page replaces the list or is appended to it.
 */
package com.pelvetec.lz.main.activity.handy.highway;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.HighwayHandyListAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.HighwayHandyBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateHighwayHandyView;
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

public class HighwayHandyListActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner, RoadSearchView.EditTextChangeListener, FiltrateHighwayHandyView.OnDateLintener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvArea;
    private RoadSearchView roadSearchView;
    private TextView btnAdd;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;

    private HighwayHandyListAdapter adapter;
    private List<HighwayHandyBean> handyList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    /**
     * pageNo is the next page to fetch. It is reset to 1 by data() and refresh, and advanced only
     * by a successful response.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private FiltrateHighwayHandyView filtrateView;
    //传给后台的筛选条件参数
    private Long startTime;
    private Long endTime;
    private Integer selectType;

    //区域选择弹框
    private AreaSelectPopUtil townPopUtil;

    //选择的区域
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_highway_handy_list;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tvArea = (TextView) findView(R.id.tv_area);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        filtrateView = (FiltrateHighwayHandyView) findView(R.id.filtrateView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_highway_handy));

        filtrateView.setSearchShow(true);
        roadSearchView.setFilter(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);

        if (DemoCache.isZongLuZhang() || DemoCache.isXiangLuZhang()) {
            tvArea.setClickable(true);
        } else {
            tvArea.setClickable(false);
        }

        if (DemoCache.isZongLuZhang()) {
            // The add button is hidden for the role checked above.
            btnAdd.setVisibility(View.GONE);
        }

        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 区域选择弹框
     */
    private void initProvinceArea() {
        //区域选择工具类初始化
        townPopUtil = new AreaSelectPopUtil(instance);
        //设置最大/小级别
        townPopUtil.setMaxOrMinLevel(4, 0);
        // Starts from the cached area id and level. onLoading shows a dialog, onShowBefore
        // dismisses it, and onAreaInitComplete triggers the first data() load.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo initSelectTownInfo) {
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
        adapter = new HighwayHandyListAdapter(instance, R.layout.road_recycle_item_highway_handy, handyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Resetting to page 1 makes onSucceed see the Refreshing state and replace the
                // list instead of appending.
                pageNo = 1;
                request();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo, which the last success already moved one past the page
                // it fetched.
                request();
            }
        });

        // Every status child (empty, error, custom) retries with a full reload from page 1.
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

    private void data() {
        // Shows the loading layout for a fresh query; refresh and load-more skip it and call
        // request directly.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The requested page is captured so success sets pageNo from it: a request for page 2
        // leads to pageNo 3 even if pageNo changed meanwhile.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The keyword comes from the adapter's stored search value, which ediTextChange and
        // editTextEmpty set.
        map.put("keyword", adapter.getSearchValue());
        map.put("type", selectType);
        // Needs the area selector initialised, which is why the first request waits for
        // onAreaInitComplete.
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());

        EventServiceManage.getHighwayHandy(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<HighwayHandyBean>>() {
            @Override
            public void onSucceed(HttpPageResult<HighwayHandyBean> honourTownBeanHttpPageResult) {
                pageNo = requestPageNo + 1;
                // A null or empty list takes this branch in any state.
                if (honourTownBeanHttpPageResult.getList() == null || honourTownBeanHttpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    //集合为空
                    //不是加载更多的动作，去显示空布局
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        handyList.clear();
                        adapter.updateAll(handyList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {

                    //不是加载更多，那就是刷新的动作
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }

                    //不是加载更多，那就是刷新的动作，那就清空数据
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        handyList.clear();
                    }

                    handyList.addAll(honourTownBeanHttpPageResult.getList());
                    adapter.updateAll(handyList);
                    //刷新list集合,刷新以下
                    statusLayoutManager.showSuccessLayout();
                }

                //返回成功后加载数据小于总条目的，就让上拉加载，反之，就不让继续加载
                if (handyList.size() >= honourTownBeanHttpPageResult.getTotal()) {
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
                // pageNo is not advanced here, so a retry asks for the same page again.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    // A failed refresh shows the error layout only if nothing is listed. A failed
                    // load-more keeps the current items. Any other failure, such as a data() load,
                    // shows the error layout.
                    if (handyList.isEmpty()) {//如果没数据，则在加载失败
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // The upload screen's answer is handled in onActivityResult, which reloads the
                // list.
                baseStartActivityForResult(instance, HighwayHandyUploadActivity.class, HighwayHandyUploadActivity.requestCode);
                break;
            //点击选择区域选择
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The clicked item object is cast straight to a bean and opened in the detail screen.
        HighwayHandyBean highwayHandyBean = (HighwayHandyBean) t;
        HighwayHandyInfoActivity.startIntent(instance, highwayHandyBean);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search empties the shown list and the stored keyword without sending a
        // request.
        handyList.clear();
        adapter.setSearchValue("");
        adapter.updateAll(handyList);
    }

    @Override
    public void ediTextChange(String context) {
        // Each text change stores the keyword and runs a new query from page 1.
        adapter.setSearchValue(context);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer type) {
        // Both dates are parsed with the yyyy-MM-dd pattern.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");


        // A parse result of 0 becomes null, so that bound is sent as unset.
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        this.selectType = type;

        // The panel is hidden before reloading with the new filters.
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Dismissing only hides the panel; the filters and the list stay as they were.
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the upload screen answers its requestCode with its resultCode.
        if (HighwayHandyUploadActivity.requestCode == requestCode && HighwayHandyUploadActivity.resultCode == resultCode) {
            data();
        }
    }
}
