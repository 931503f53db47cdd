/*
 * Shows a pull-to-refresh list of prevention points for one area and opens a detail screen when an
 * item is tapped. The starting area comes in through the intent; the area popup then resolves its
 * own area asynchronously and reloads. Pull-to-refresh, status-view retry clicks and area
 * selection all lead to requst(), which needs selectTown to be set. On success, requst() fills
 * poiInfoList, which is shared with the adapter, and sets the status view; on failure it shows the
 * error view. The refresh header is finished only when a pull-to-refresh started the request.
 */
package com.pelvetec.lz.main.activity.eps.statistic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.infocollect.poi.POIInfoListAdapter;
import com.pelvetec.lz.main.activity.infocollect.poi.POIInfoActivity;
import com.pelvetec.lz.main.base.BaseSelectAreaActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class EPSStatisticQueryActivity extends BaseSelectAreaActivity implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbatTitle;


    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvRecordList;


    private StatusLayoutManager statusLayoutManager;
    private POIInfoListAdapter poiInfoListAdapter;
    /**
     * The adapter is built on this same list; onSucceed mutates it and then calls updateAll to
     * redraw.
     */
    private List<POIInfo> poiInfoList = new ArrayList<>();

    /**
     * The extra key must match the one read in init, or selectTown stays null and requst fails on
     * getAreaid().
     */
    public static void startIntent(Context context, TownInfo selectTownInfo) {
        Intent intent = new Intent(context, EPSStatisticQueryActivity.class);
        intent.putExtra("selectTownInfo", selectTownInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_statistic_eps_list;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvRecordList = (RecyclerView) findView(R.id.rv_recordlist);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Must run before data() below, since requst() dereferences selectTown.
        selectTown = (TownInfo) getIntent().getSerializableExtra("selectTownInfo");

        initView();
        initRecycle();
        // First load uses the town from the intent; onAreaInitComplete triggers a second load once
        // the popup has resolved its area.
        data();
    }

    @Override
    public void initView() {
        // initProvinceArea reports back through the listener: onLoading shows the dialog,
        // onShowBefore hides it, and onAreaInitComplete swaps the area and reloads.
        townPopUtil = new AreaSelectPopUtil(instance);
        //级联多少关就写多少,可根据需要有条件的设置
        townPopUtil.setMaxOrMinLevel(townPopUtil.getToVillTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo instance) {
                // The previous town is kept in oldTown before selectTown is replaced, then
                // initArea runs on the new value before the reload.
                oldTown = selectTown;
                selectTown = instance;
                initArea();
                dismissDialog();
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
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.epidemic_prevention_point));
    }

    private void initRecycle() {
        poiInfoListAdapter = new POIInfoListAdapter(instance, R.layout.road_recycle_item_poiinfo, poiInfoList);
        rvRecordList.setItemAnimator(new DefaultItemAnimator());
        rvRecordList.setLayoutManager(new LinearLayoutManager(instance));
        rvRecordList.setAdapter(poiInfoListAdapter);
        poiInfoListAdapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                data();
            }
        });

        // With load-more off, refresh layout state only reaches Refreshing, which matters for the
        // state checks in onSucceed.
        refreshLayout.setEnableLoadMore(false);

        // Empty, error and custom child clicks all retry the same way: show the loading view, then
        // reload through data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }
                }).build();

    }

    @Override
    public void data() {
        // The base class step runs before every request made through data(); the area-select path
        // calls requst() directly and skips it.
        super.data();
        requst();

    }

    private void requst() {
        Log.d("lbw", "请求");
        POIServiceManage.getEpsPoints(getClass().getSimpleName(), selectTown.getAreaid(), new HttpResultSubscriber<HttpResult<List<POIInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<POIInfo>> patrolRoadHttpPageResult) {

                // The list is replaced unless a load-more is running, in which case new rows are
                // appended. For example, 3 rows shown and a refresh returning 2 leaves 2 rows.
                if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                    poiInfoList.clear();
                }

                // getData() must be non-null here; an empty result switches to the empty status
                // view instead of redrawing the list.
                if (patrolRoadHttpPageResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    poiInfoList.addAll(patrolRoadHttpPageResult.getData());
                    poiInfoListAdapter.updateAll(poiInfoList);
                    Log.d("lbw", "getstate = " + refreshLayout.getState());
                    statusLayoutManager.showSuccessLayout();
                }
                // The header is finished only for a pull-to-refresh, so initial, retry and
                // area-select loads leave the refresh layout alone.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // The error view's child click retries through data(), so the user can reload from
                // here.
                statusLayoutManager.showErrorLayout();
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected void showAreaSelect() {
        //区域筛选
        townPopUtil.show(recordAreaSelectListner);
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        Intent intent = new Intent(instance, POIInfoActivity.class);
        // The clicked row object is cast to POIInfo and handed to the detail screen under the key
        // "poiInfo".
        intent.putExtra("poiInfo", (POIInfo) t);
        startActivity(intent);
    }

    @Override
    public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
        super.onAreaSelect(allAreas, selectAreas);
        //进行获取页面数据操作
        if (selectAreas.size() < 1) {
            return;
        }

        // Show the loading view first so the old list is covered while the new area's data is
        // fetched.
        statusLayoutManager.showLoadingLayout();
        requst();
    }
}
