/*
 * Lists rural passenger bus lines fetched from the server, with pull-to-refresh, a keyword search
 * over line names and a status layout for loading, empty, error and no-match states. init binds
 * the toolbar and search view, builds the adapter, refresh header and status manager, then starts
 * the first request. Each successful fetch replaces passengerList, which the search callbacks
 * filter locally without new requests, and tapping a row opens PassengerInfoActivity for that
 * line.
 */
package com.pelvetec.lz.main.activity.passenger;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.passenger.PassengerAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.passenger.PassengerInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Acts as the row click listener, the search box listener and the click target for the add button.
 */
public class RuralPassengerTransportActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvList;
    private RoadSearchView searchView;
    private SmartRefreshLayout refreshLayout;
    private TextView btnAdd;

    /**
     * Holds the last fetched list; search results are built from it and never stored back into it.
     */
    private List<PassengerInfo> passengerList = new ArrayList<>();
    private PassengerAdapter passengerAdapter;
    private StatusLayoutManager statusLayoutManager;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_rural_passenger_transport;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rvList = (RecyclerView) findView(R.id.rv_list);
        searchView = (RoadSearchView) findView(R.id.searchView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        btnAdd = (TextView) findView(R.id.btn_add);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycler();
        // statusLayoutManager is only built in initRecycler, so that call must come before this
        // one.
        statusLayoutManager.showLoadingLayout();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_nongcunkeyun));
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
        searchView.setHintText(CommonUtils.getResString(R.string.search_line_route));
        // The add button is hidden, so its click handler is not reachable from the screen.
        btnAdd.setVisibility(View.GONE);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        passengerAdapter = new PassengerAdapter(instance, R.layout.road_recycle_item_pasenger, passengerList);
        passengerAdapter.setOnItemClickListner(this);

        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(passengerAdapter);


        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling down reruns the same request; load-more is turned off, so the whole list
                // comes from this one request.
                data();
            }
        });

        refreshLayout.setEnableLoadMore(false);

        // Tapping a child view of the empty, error or custom status screen shows the loading view
        // and retries the request.
        statusLayoutManager = StatusLayoutManageUtils
                .customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestData();

                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestData();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestData();
                    }
                })
                .build();
    }

    private void data() {
        requestData();
    }


    private void requestData() {
        statusLayoutManager.showLoadingLayout();
        Map params = new HashMap<>();
        OtherServiceManage.getBusLine(getClass().getSimpleName(), params, new HttpResultSubscriber<HttpResult<List<PassengerInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<PassengerInfo>> result) {
                refreshLayout.finishRefresh();
                // An empty result shows the empty layout and leaves passengerList and the adapter
                // holding the previous data.
                if (result.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // The list is replaced, not merged, so a refresh drops lines that the server no
                // longer returns.
                passengerList = result.getData();
                passengerAdapter.updateAll(passengerList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // Stopping the refresh here too keeps the header from spinning after a failed
                // pull.
                super.error(e);
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, e.message);
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Only the add button is wired to this handler; reading the id has no effect.
        view.getId();
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        PassengerInfoActivity.startIntent(instance, (PassengerInfo) t);
    }

    /**
     * Clearing the box resets the adapter keyword and shows the full last fetched list again.
     */
    @Override
    public void editTextEmpty() {
        passengerAdapter.setKeyWord("");
        statusLayoutManager.showSuccessLayout();
        passengerAdapter.updateAll(passengerList);
    }

    /**
     * Filters the last fetched list by a case-sensitive substring match on the line name, e.g.
     * typing "1" keeps "1路" and "K12"; no request is made, and the status layout switches to its
     * search-empty view when nothing matches.
     */
    @Override
    public void ediTextChange(String value) {
        passengerAdapter.setKeyWord(value);
        List<PassengerInfo> searchList = new ArrayList<>();
        for (PassengerInfo pi : passengerList) {
            if (pi.getBusLineName().contains(value)) {
                searchList.add(pi);
            }
        }

        if (searchList.isEmpty()) {
            statusLayoutManager.showSearchEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        passengerAdapter.updateAll(searchList);
    }

    /**
     * The search view's filter is switched off in initView, and this callback does nothing.
     */
    @Override
    public void filtrate() {

    }
}
