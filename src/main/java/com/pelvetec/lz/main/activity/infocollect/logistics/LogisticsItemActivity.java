/*
 * Lists logistics points from a paged server query, with pull-to-refresh, load-more and a name
 * search. Every request goes through listRequst. requestSucceed and requestError read the refresh
 * layout's current state to decide whether to replace or append results and which animation to
 * finish. pageNo moves only after a successful load-more, and search changes restart from page 1.
 * Tapping an item opens its detail screen. A result of 211 from the add screen triggers a refresh.
 */
package com.pelvetec.lz.main.activity.infocollect.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.infocollect.poi.POIInfoListAdapter;
import com.pelvetec.lz.main.activity.infocollect.poi.AddPOIUploadActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.POIInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 描述:    物流点列表
 */

public class LogisticsItemActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private RoadSearchView searchView;

    private TagAdapter<POIType> poiTypeTagAdapter;
    private POIInfoListAdapter poiInfoListAdapter;
    private List<POIInfo> poiInfoList = new ArrayList<>();


    /**
     * Last page loaded successfully. It is reset to 1 on refresh or search and incremented only
     * after a load-more succeeds.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Sent with every request; search callbacks set it and then request page 1.
     */
    private String searchValue;


    private List<POIType> allType = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_logistics;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_show);
        searchView = findView(R.id.roadSearchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUi();
        initRecycle();
        data();
    }


    private void initUi() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.logistics_find));

        // Set before init calls data(), so the first request already carries a non-null search
        // value.
        searchValue = "";
        searchView.setHintText(CommonUtils.getResString(instance, R.string.search_hint_logistics_name));
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
        
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {

        poiInfoListAdapter = new POIInfoListAdapter(instance, R.layout.road_recycle_item_poiinfo, poiInfoList);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(poiInfoListAdapter);
        poiInfoListAdapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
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
                // Asks for the page after the last successful one, so a failed load-more retries
                // the same page next time.
                listRequst(pageNo + 1, pageSize);
            }
        });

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


    private void data() {
        // A refresh, retry or first load always starts at page 1; requestSucceed then clears the
        // old list because the state is not Loading.
        listRequst(1, pageSize);
    }

    private void listRequst(int pageno, int pageSize) {
        Log.d("lbw", "请求");
        List<String> types = new ArrayList<>();
        // A single fixed type code that limits the query to this kind of point.
        types.add("1102");

        // The class name is passed as the first argument alongside the page, filter and search
        // parameters.
        POIServiceManage.pointLogistics(getClass().getSimpleName(), pageno, pageSize, types, searchValue, new HttpResultSubscriber<HttpPageResult<POIInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<POIInfo> patrolRoadHttpPageResult) {
                requestSucceed(patrolRoadHttpPageResult);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // Runs the base error handling before the screen-specific recovery.
                super.error(throwable);
                requestError();
            }
        });
    }

    private void requestError() {

        // Only the gesture in progress is ended as failed, so the current list stays visible. The
        // full error layout appears only when no gesture is active, as on first load or search.
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }

    }

    private void requestSucceed(HttpPageResult<POIInfo> patrolRoadHttpPageResult) {
        // Any result other than load-more replaces the list. For example, after a search the old
        // rows are cleared before page 1 is added.
        if (!(RefreshState.Loading.equals(refreshLayout.getState()))) {
            poiInfoList.clear();
            pageNo = 1;
        } else {
            pageNo++;
        }

        // An empty page shows the empty layout only for a fresh load. During load-more the
        // existing rows stay and the success layout is kept.
        if (patrolRoadHttpPageResult.getList() != null && !patrolRoadHttpPageResult.getList().isEmpty()
                || RefreshState.Loading.equals(refreshLayout.getState())) {
            if (patrolRoadHttpPageResult.getList() != null) {
                poiInfoList.addAll(patrolRoadHttpPageResult.getList());
            }
            poiInfoListAdapter.updateAll(poiInfoList);
            Log.d("lbw", "getstate = " + refreshLayout.getState());
            statusLayoutManager.showSuccessLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
        }

        // The refresh animation is ended here; load-more is ended below together with the
        // no-more-data flag.
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(true);
        }

        // With total 23 and page size 10, the list reaches 10, 20 and then 23 rows, and only the
        // third page disables further load-more.
        if (poiInfoList.size() >= patrolRoadHttpPageResult.getTotal()) {
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            // Arguments are delay 0, success true, and noMoreData true or false.
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);
        } else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the add button reacts. It starts the add screen with request code 210, which
        // onActivityResult checks.
        if (view.getId() == R.id.btn_add) {
            Intent intent = new Intent(instance, AddPOIUploadActivity.class);
            intent.putExtra("activityType", "default");
            startActivityForResult(intent, 210);
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        Intent intent = new Intent(instance, POIInfoActivity.class);
        // The clicked row's POIInfo is passed whole as the "poiInfo" extra.
        intent.putExtra("poiInfo", (POIInfo) t);
        startActivity(intent);
    }

    @Override
    public void editTextEmpty() {
        searchValue = "";
        // Clears the adapter's search value together with the query.
        poiInfoListAdapter.setSearchValue("");
        pageNo = 1;
        listRequst(1, pageSize);
    }

    @Override
    public void ediTextChange(String value) {
        searchValue = value;
        // Updates the adapter's search value together with the query, then reloads from page 1.
        poiInfoListAdapter.setSearchValue(value);
        pageNo = 1;
        listRequst(1, pageSize);
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the add screen launched with 210 returns result code 211.
        if (requestCode == 210 && resultCode == 211) {
            // autoRefresh runs the refresh listener, which calls data() and reloads page 1.
            refreshLayout.autoRefresh();
        }
    }
}
