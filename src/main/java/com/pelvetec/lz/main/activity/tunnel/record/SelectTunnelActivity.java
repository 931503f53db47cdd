/*
 * Lets the user pick one tunnel from a list fetched from the server and returns it to the caller
 * as an activity result. On start, on every pull-to-refresh and on any status-view tap, data()
 * shows the loading view and request() fetches the list. A successful fetch replaces tunnelList
 * and feeds the adapter, while a failure shows a toast and the error view. Typing in the search
 * view filters a copy of tunnelList by name and shows the matches, and clearing the text restores
 * the full list. Tapping a row puts that item under TUNNEL with resultCode and finishes.
 */
package com.pelvetec.lz.main.activity.tunnel.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.tunnel.SelectTunnelAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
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

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 选择隧道
 */
public class SelectTunnelActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {

    /**
     * Extra key under which the chosen TunnelBrowseBean is returned.
     */
    public final static String TUNNEL = "TUNNEL";
    /**
     * Request code used by start(), which callers match in onActivityResult together with
     * resultCode.
     */
    public final static int requestCode = 202;
    public final static int resultCode = 207;
    private TextView toolbatTitle;
    private Toolbar toolbar;
    private RecyclerView rvList;
    private RoadSearchView searchView;
    private TextView tvAllStr;
    private StatusLayoutManager statusLayoutManager;
    private SelectTunnelAdapter adapter;
    /**
     * Full, unfiltered list from the last successful request; searches read from copies of it and
     * never write back here.
     */
    private List<TunnelBrowseBean> tunnelList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    /**
     * Opens the picker for a result, so the caller must be an Activity that handles requestCode.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, SelectTunnelActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_bridge;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        searchView = findView(R.id.search_view);
        tvAllStr = findView(R.id.tv_allroad);
        rvList = findView(R.id.rv_list);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initRecycle builds statusLayoutManager, which data() uses at once to show
        // the loading view.
        initUI();
        initRecycle();
        data();
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, "隧道选择");
        tvAllStr.setText("所有隧道");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
        searchView.setHintText("搜索隧道名称");
        tvAllStr.setVisibility(View.VISIBLE);
    }

    private void initRecycle() {
        // The adapter starts with the current tunnelList reference, and later lists reach it
        // through updateAll.
        adapter = new SelectTunnelAdapter(instance, R.layout.road_recycle_item_select_bridge, tunnelList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position, Object o) {
                Intent intent = new Intent();
                // The adapter hands back the clicked item as Object, so this cast relies on its
                // rows being TunnelBrowseBean.
                intent.putExtra(TUNNEL, (TunnelBrowseBean) o);
                setResult(resultCode, intent);
                baseFinish();
            }
        });
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                data();
            }
        });
        // Only pull-down refresh is used, since the request has no paging.
        refreshLayout.setEnableLoadMore(false);

        // The empty, error and custom child views all retry the same way: show the loading view
        // and fetch again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout))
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


    private void request() {
        // The parameter map is sent empty, so the request carries no filter; the simple class name
        // is passed as the first argument of the service call.
        Map<String, Object> params = new HashMap<>();
        BTCServiceManage.getSelectTunnelBrowse(getClass().getSimpleName(), params, new HttpResultSubscriber<HttpResult<List<TunnelBrowseBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<TunnelBrowseBean>> result) {
                tunnelList.clear();
                // The refresh indicator is closed in both the success and the error path so it
                // does not keep spinning.
                refreshLayout.finishRefresh();
                // An empty result returns before updateAll, so only the empty view is switched to.
                if (result.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // The field is replaced by the response list rather than filled, so later searches
                // copy this new list.
                tunnelList = result.getData();
                adapter.updateAll(tunnelList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                refreshLayout.finishRefresh();
                ToastUtil.showError(instance, e.message);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void editTextEmpty() {
        adapter.setSearchValue("");
        // Any filter still running is cancelled so its late result cannot overwrite the restored
        // full list.
        if (null != searchSub && !searchSub.isUnsubscribed()) {
            searchSub.unsubscribe();
        }
        adapter.updateAll(tunnelList);
    }

    @Override
    public void ediTextChange(final String value) {
        adapter.setSearchValue(value);
        // Cancelling the previous search keeps only the newest query's result; for example typing
        // "A" and then "AB" quickly ends with only the matches for "AB".
        if (null != searchSub && !searchSub.isUnsubscribed()) {
            searchSub.unsubscribe();
        }
        // The background filter iterates this snapshot, so a refresh that replaces tunnelList in
        // the meantime does not change this pass.
        final List<TunnelBrowseBean> source = new ArrayList<>(tunnelList);
        searchSub = Observable.just(value)
                .map(new Func1<String, List<TunnelBrowseBean>>() {
                    @Override
                    public List<TunnelBrowseBean> call(String s) {
                        List<TunnelBrowseBean> searchs = new ArrayList<>();
                        for (TunnelBrowseBean t : source) {
                            // Case-sensitive substring match on the tunnel name; for example "Tun"
                            // matches "Tunnel 3", but "tun" does not.
                            if (t.getTunnelName().contains(value)) {
                                searchs.add(t);
                            }
                        }
                        return searchs;
                    }
                })
                .compose(TransformUtils.<List<TunnelBrowseBean>>io_main())
                .subscribe(new Action1<List<TunnelBrowseBean>>() {
                    @Override
                    public void call(List<TunnelBrowseBean> searchs) {
                        adapter.updateAll(searchs);
                    }
                });
    }

    @Override
    public void filtrate() {

    }

    /**
     * Holds the latest search subscription so the next keystroke or a cleared field can cancel it.
     */
    Subscription searchSub;
}
