/*
 * Shows road-collection tasks in a pull-to-refresh list with a status layout for the loading,
 * empty, error and success states. init builds the views, shows the loading state and calls
 * data(), which resets the page to 1 and calls listRequst. listRequst clears roadCollectList,
 * fills it with two fixed RoadCollect records, hands the list to the adapter, disables load-more
 * and ends any refresh. Tapping a row opens RoadCollectActivity for a result, and a 211 result
 * triggers an automatic refresh that reloads through the same path. The navigation button turns a
 * record's axis string into coordinates and starts navigation.
 */
package com.pelvetec.lz.main.fragment.infocollect;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.road.RoadCollectListAdapter;
import com.pelvetec.lz.main.activity.infocollect.road.RoadCollectActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.poi.RoadCollect;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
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

public class RoadCollectFragment extends BaseFragment implements RoadSearchView.EditTextChangeListener, RoadCollectListAdapter.OnClickListener {

    private RecyclerView rvList;
    private RoadCollectListAdapter roadCollectListAdapter;
    private RoadSearchView searchView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Backing list for the adapter: it is passed to the adapter's constructor and re-sent through
     * updateAll after listRequst clears and refills it.
     */
    private List<RoadCollect> roadCollectList = new ArrayList<>();
    /**
     * 页码
     */
    private int pageNo = 1;
    /**
     * 每一页的大小
     */
    private int pageSize = 10;

    private String searchValue;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_roadcollect;
    }

    @Override
    public void initFindView() {
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_show);
        searchView = findView(R.id.roadSearchView);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initUi();
        initRecycle();
        // Must follow initRecycle, because statusLayoutManager is only built there and would still
        // be null before it.
        statusLayoutManager.showLoadingLayout();
        data();
    }

    @Override
    public void onCurrentTabClicked() {

    }

    /**
     * Search text is only stored in searchValue; neither callback below triggers a request.
     */
    private void initUi() {
        searchValue = "";
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);

    }

    private void initRecycle() {
        roadCollectListAdapter = new RoadCollectListAdapter(instance, R.layout.road_recycle_item_roadcollect
                , roadCollectList);

        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(roadCollectListAdapter);
        roadCollectListAdapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // A pull-down refresh goes through data(), so it always restarts from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                data();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; data() sets it back to 1 on every full
                // reload.
                pageNo++;
                listRequst(pageNo, pageSize);
            }
        });
        // The empty, error and custom child views all act as a retry: they switch back to the
        // loading state and reload from page 1.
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
                })
                .build();
    }

    /**
     * Resets paging so that a reload always asks for the first page.
     */
    private void data() {
        pageNo = 1;
        listRequst(pageNo, pageSize);
    }

    private void listRequst(int pageno, int pageSize) {
        Log.d("lbw", "请求");
        // Clearing first means each call replaces the list instead of appending to it.
        roadCollectList.clear();
        statusLayoutManager.showSuccessLayout();
        // Marks the list as complete, so the footer stops offering load-more after this call.
        refreshLayout.setNoMoreData(true);
        roadCollectList.add(new RoadCollect("k12542000", "路线采集任务", "钟山村", "118.23368,25.137118", "2018-8-24 11:17:12"));
        roadCollectList.add(new RoadCollect("k12542001", "路线采集任务", "新山村", "118.1585,25.156509", "2018-8-24 15:24:53"));
        roadCollectListAdapter.updateAll(roadCollectList);
        // Ends the pull-down animation when the call came from a refresh; it passes true to report
        // success.
        refreshLayout.finishRefresh(true);
    }


    private void requestError() {
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }

    private void requestSucceed(HttpPageResult<RoadCollect> patrolRoadHttpPageResult) {
        if (!RefreshState.Loading.equals(refreshLayout.getState())) {
            roadCollectList.clear();
        }
        if ((patrolRoadHttpPageResult.getList() != null && !patrolRoadHttpPageResult.getList().isEmpty())
                || RefreshState.Loading.equals(refreshLayout.getState())) {
            roadCollectList.addAll(patrolRoadHttpPageResult.getList());
            roadCollectListAdapter.updateAll(roadCollectList);
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
        }
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(true);
        }
        if (roadCollectList.size() >= patrolRoadHttpPageResult.getTotal()) {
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
    public void editTextEmpty() {
        // Clears the stored search and resets paging; the list is not reloaded here.
        searchValue = "";
        pageNo = 1;
    }


    @Override
    public void ediTextChange(String value) {
        // Keeps the latest search text and resets paging without starting a request.
        searchValue = value;
        pageNo = 1;
    }

    @Override
    public void filtrate() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 210 is the request code used by onItem, and 211 is the result code that asks for a
        // reload; autoRefresh fires the refresh listener, which calls data().
        if (requestCode == 210 && resultCode == 211) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItem(View view, int position, Object bean) {
        // The adapter hands over the row object untyped, so it is cast back to RoadCollect. It is
        // sent to the detail screen under the key "roadCollect" with request code 210, which
        // onActivityResult checks.
        RoadCollect roadCollect = (RoadCollect) bean;
        Intent intent;
        intent = new Intent(instance, RoadCollectActivity.class);
        intent.putExtra("roadCollect", roadCollect);
        startActivityForResult(intent, 210);
    }

    @Override
    public void onItemNavi(View view, int position, Object bean) {
        RoadCollect roadCollect = (RoadCollect) bean;
        // The record's axis string is converted by MapStringUtil.getLatLngs into coordinates for
        // NaviUtils.startNavi; the third argument is passed as an empty string.
        NaviUtils.startNavi(instance, MapStringUtil.getLatLngs(roadCollect.getAxis()), "");
    }
}
