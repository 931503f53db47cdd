/*
 * Shows a paged list of patrol records for the selected area and month, loading one page of 10 at
 * a time. Data moves from loadPage through a subscriber whose handleResult appends or replaces
 * items in patrolRecordList, which the adapter also displays. Pull-to-refresh, area or month
 * changes and the status layout's retry buttons all restart at page 1, while load-more asks for
 * the next page. The refresh layout's current state tells a result or failure whether it belongs
 * to a refresh, a load-more, or a first load. statusLayoutManager is created in initList, so data,
 * onTownSelect and onTimeSelect need initList to have run first.
 */
package com.pelvetec.lz.main.fragment.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.patrol.MyPatrolRecordListAdapter;
import com.pelvetec.lz.main.activity.patrol.PatrolRecordInfoActivity;
import com.pelvetec.lz.main.fragment.statistical.BaseStaticalFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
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

/**
 * 巡查记录列表
 */
public class MaintainRecordPatrolFragment extends BaseStaticalFragment implements BaseRecycleViewAdapter_T.OnItemClickListner {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    private MyPatrolRecordListAdapter adapter;

    /**
     * Collects every page loaded so far and is shared with the adapter, so it must be changed only
     * together with adapter.updateAll.
     */
    private List<PatrolRecordInfo> patrolRecordList = new ArrayList<>();

    /**
     * pageIndex starts at 1 and names the next page to request.
     */
    private int pageSize = 10, pageIndex = 1;

    @Override
    protected void data() {
        statusLayoutManager.showLoadingLayout();
        resetAndLoad();
    }

    @Override
    public void initFindView() {
        super.initFindView();
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.rv_recordlist);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initSelectView();
        initList();
        initView();
    }

    public void initSelectView() {
        setShowArea(true);
        // Town-level users do not get the time selector, so their requests use whatever selectDate
        // already holds.
        if (DemoCache.isTown()) {
            setShowTime(false);
        }
    }

    private void initList() {
        adapter = new MyPatrolRecordListAdapter(instance, R.layout.road_recycle_item_maintain_patrolrecord, patrolRecordList);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(instance));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                resetAndLoad();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request, and the error handler takes it back
                // down if the load fails.
                pageIndex++;
                loadPage();
            }
        });

        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                resetAndLoad();
            }

            @Override
            public void onErrorChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                resetAndLoad();
            }

            @Override
            public void onCustomerChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                resetAndLoad();
            }
        }).build();
    }

    private void resetAndLoad() {
        pageIndex = 1;

        loadPage();
    }

    private void loadPage() {
        // Asks for the whole selected month as a half-open range, from the first of that month at
        // midnight to the first of the following month at midnight.
        PatrolServiceManage.getRoadInspectPage(getClass().getSimpleName(), pageIndex
                                , pageSize
                                , selectTown.getAreaid()
                                , selectTown.getLevel()
                                , DateTimeUtil.formatDateTime(selectDate, "yyyy-MM") + "-01 00:00:00"
                                , DateTimeUtil.getNextMouth(selectDate, "yyyy-MM") + "-01 00:00:00"
                                , "", new HttpResultSubscriber<HttpPageResult<PatrolRecordInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<PatrolRecordInfo> data) {
                        handleResult(data);
                    }


                    public void handleResult(HttpPageResult<PatrolRecordInfo> result) {
                        // Items are kept when the list is non-null and this is either a load-more
                        // or a non-empty reply; an empty reply to a refresh or first load falls
                        // through to the empty layout.
                        if (result.getList() != null && (RefreshState.Loading.equals(refreshLayout.getState()) || !result.getList().isEmpty())) {
                            // Anything other than a load-more replaces the list, so old rows are
                            // cleared and the view jumps back to the top.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                patrolRecordList.clear();
                                recyclerView.scrollToPosition(0);
                            }
                            patrolRecordList.addAll(result.getList());
                            adapter.updateAll(patrolRecordList);
                            Log.d("lbw", "getstate = " + refreshLayout.getState());
                            statusLayoutManager.showSuccessLayout();

                        } else if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                            statusLayoutManager.showEmptyLayout();
                        }
                        // Only a pull-to-refresh puts the layout in the refreshing state, so first
                        // loads and selection reloads skip this step.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(true);
                        }
                        // Turns off load-more once the rows shown reach the server total; for
                        // example, with a total of 23, pages of 10, 10 and 3 give 23, so no more
                        // pages are requested.
                        if (patrolRecordList.size() >= result.getTotal()) {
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
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            // The current rows are kept on a failed refresh, so pageIndex is set
                            // to the number of pages they fill, and the next load-more carries on
                            // after them; 23 rows give (23 + 9) / 10 = 3, and 0 rows give 1.
                            pageIndex = Math.max(1, (patrolRecordList.size() + pageSize - 1) / pageSize);
                            ToastUtil.showToast(instance, "刷新失败", android.widget.Toast.LENGTH_SHORT);
                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            refreshLayout.finishLoadMore(false);
                            // Takes back the increment from onLoadMore so a retry asks for the
                            // same page again.
                            pageIndex--;
                        } else {
                            // A failed first load or selection reload has no rows to fall back on,
                            // so the error view with its retry button is shown.
                            statusLayoutManager.showErrorLayout();
                        }

                    }
                });
    }

    @Override
    public void onItemClickListner(View view, int position, Object item) {
        Intent intent = new Intent(instance, PatrolRecordInfoActivity.class);
        // The detail screen reads the record under the "patrolInfo" key.
        intent.putExtra("patrolInfo", (PatrolRecordInfo) item);
        startActivity(intent);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_maintainrecord_patrol;
    }


    @Override
    public void onTownSelect(TownInfo townInfo) {
        // The base class stores the new selection before the reload, so loadPage sees the new
        // area.
        super.onTownSelect(townInfo);
        statusLayoutManager.showLoadingLayout();
        resetAndLoad();
    }

    @Override
    public void onTimeSelect(long time) {
        // The base class stores the new time before the reload, so the month range is worked out
        // from it.
        super.onTimeSelect(time);
        statusLayoutManager.showLoadingLayout();
        resetAndLoad();
    }
}
