/*
 * Shows a paged list of farm-road events for the selected area and month, loaded ten at a time.
 * pageNo is the shared cursor: data() and pull-to-refresh reset it to 1, load-more keeps it, and
 * each successful response advances it. The success callback branches on the refresh layout's
 * state: Refreshing, Loading, or neither (first load or retry). It replaces or appends rows and
 * then compares the row count with the server total to decide whether load-more stays available.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.FarmRoadEventListAdapter;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.FarmRoadBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class StatisticalFarmRoadEventFragment extends BaseStaticalFragment {

    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    private FarmRoadEventListAdapter adapter;
    private RelativeLayout statusLayout;
    /**
     * The adapter gets this list when it is built; the list is then cleared and refilled in place,
     * and every updateAll passes this same list.
     */
    private List<FarmRoadBean> farmRoadEventLists = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    /**
     * The next page to request. It is reset to 1 by data() and by pull-to-refresh, and incremented
     * after every successful response, even one that returns an empty page.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_farm_road_event;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        rvList = (RecyclerView) findView(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        statusLayout = (RelativeLayout) findView(R.id.statuslayout);

    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRecycleView();
        initView();

    }

    @Override
    public void townComplete() {
        super.townComplete();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();


    }

    @Override
    public void initView() {
        super.initView();

        setHideDay(true);
        // Area clicks are turned off for these three DemoCache roles.
        if (DemoCache.isXiangLuZhang() || DemoCache.isZongLuZhang() || DemoCache.isCunLuZhang()) {
            setAreaClickEnable(false);
        }

        setShowTime(false);

        setIsDataMin(true);


    }

    private void initRecycleView() {
        adapter = new FarmRoadEventListAdapter(instance, R.layout.road_recycle_item_statistic_farm_road_event, farmRoadEventLists);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 without showing the loading layout, so the
                // current rows stay visible while it runs.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo, so it requests the page after the last one that
                // succeeded.
                request();
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(statusLayout)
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

    @Override
    protected void data() {

        pageNo = 1;
        // On a first load or a retry, the layout is in neither the Refreshing nor the Loading
        // state. Success therefore replaces the list, and failure shows the error layout.
        statusLayoutManager.showLoadingLayout();
        request();

    }


    private void request() {


        // Sends the month as "yyyy-MM" from selectDate, together with the page number and the page
        // size.
        StatisticalServiceManage.getCityPathEvents(getClass().getSimpleName(), selectTown.getAreaid(),
                selectTown.getLevel(), DateTimeUtil.longToString(selectDate, "yyyy-MM"),
                pageNo, pageSize, new HttpResultSubscriber<HttpPageResult<FarmRoadBean>>() {

                    @Override
                    public void onSucceed(HttpPageResult<FarmRoadBean> result) {
                        pageNo++;
                        if (result.getList() == null || result.getList().isEmpty()) {
// A pull-to-refresh that returns an empty page is still finished as a success.
if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
    refreshLayout.finishRefresh(true);
}

                            // An empty page during load-more keeps the rows already shown;
                            // otherwise the list is cleared and the empty layout is shown.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                farmRoadEventLists.clear();
                                adapter.updateAll(farmRoadEventLists);
                                statusLayoutManager.showEmptyLayout();
                            }


                        } else {

                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Only load-more appends to the rows; refresh, first load and retry
                            // start from a cleared list.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                farmRoadEventLists.clear();
                            }

                            farmRoadEventLists.addAll(result.getList());
                            adapter.updateAll(farmRoadEventLists);
                            statusLayoutManager.showSuccessLayout();

                        }
                        // For example, with a total of 23 and pages of 10, the third page brings
                        // the list to 23 >= 23, so no-more-data is set; after the second page, 20
                        // < 23 keeps load-more available.
                        if (farmRoadEventLists.size() >= result.getTotal()) {//如果总条目数小于等于当前条目集合数则显示没有更多内容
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
                        super.error(throwable);
                        // A failed refresh recomputes pageNo from the rows still shown. For
                        // example, 25 rows give (25+9)/10+1 = 4, 20 rows give 3, and no rows give
                        // 1. The error layout appears only when no rows are shown.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            pageNo = (farmRoadEventLists.size() + pageSize - 1) / pageSize + 1;
                            if (farmRoadEventLists.isEmpty()) {
                                statusLayoutManager.showErrorLayout();
                            }

                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            // A failed load-more leaves pageNo and the rows unchanged, so the next
                            // load-more asks for the same page.
                            refreshLayout.finishLoadMore(false);
                        } else {
                            // A failed first load or retry replaces the list area with the error
                            // layout.
                            statusLayoutManager.showErrorLayout();
                        }


                    }
                });
    }

    @Override
    public void onTownSelect(TownInfo selectTown) {
        super.onTownSelect(selectTown);
        // A new area reloads from page 1 through data().
        statusLayoutManager.showLoadingLayout();
        data();
    }
}
