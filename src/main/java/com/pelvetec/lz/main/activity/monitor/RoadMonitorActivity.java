/*
 * Shows the road monitor entries for the area id held in DemoCache, fetched through
 * OtherServiceManage.getMonitorConfDetail and listed in a RecyclerView. init must run initView,
 * initRecycler and then data in that order, because data uses the statusLayoutManager that
 * initRecycler builds. The first load and every retry from the status layouts go through data,
 * which shows the loading layout before calling request. Pull-to-refresh calls request directly,
 * so it keeps the current content on screen. A tapped item opens RoadMonitorInfoActivity with that
 * entry, and the adapter receives the activity's resume, pause and destroy callbacks.
 */
package com.pelvetec.lz.main.activity.monitor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.monitor.RoadMonitorAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.monitor.RoadMonitorInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * @describe 路面监控
 */

public class RoadMonitorActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;

    /**
     * Starts as an empty list that the adapter is built on; a successful response repoints this
     * field to the returned list.
     */
    private List<RoadMonitorInfo> dataList = new ArrayList<>();
    private RoadMonitorAdapter adapter;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_road_monitor;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();

        initRecycler();

        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_lmjk));
    }

    private void initRecycler() {
        // Item clicks arrive in onItemClickListner below, which expects each item object to be a
        // RoadMonitorInfo.
        adapter = new RoadMonitorAdapter(instance, R.layout.road_recycle_item_road_monitor, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                request();
            }
        });
        // The request has no page parameter and returns the whole list at once, so only pull-down
        // refresh is enabled.
        refreshLayout.setEnableLoadMore(false);

        // All three child clicks run data, so a tap on the empty, error or custom layout shows
        // loading again and repeats the same request.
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

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * Both callbacks call finishRefresh, so the refresh header stops whether the call came from a
     * pull or from data.
     */
    private void request() {
        OtherServiceManage.getMonitorConfDetail(getClass().getSimpleName(), DemoCache.getAreaid(), new HttpResultSubscriber<HttpResult<List<RoadMonitorInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<RoadMonitorInfo>> result) {
                refreshLayout.finishRefresh();
                // On a null or empty list the empty layout is shown, and neither dataList nor the
                // adapter is changed.
                if (result.getData() == null || result.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }

                // The adapter gets the new list through updateAll.
                dataList = result.getData();
                adapter.updateAll(dataList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base subscriber's error handling runs first, and then the refresh, error
                // layout and toast are handled here.
                super.error(throwable);
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The unchecked cast relies on the adapter passing the RoadMonitorInfo at that position as
        // t.
        RoadMonitorInfo info = (RoadMonitorInfo) t;
        RoadMonitorInfoActivity.startIntent(instance, info);
    }

    @Override
    protected void onResume() {
        // Adapter lifecycle calls follow the activity's own, so anything the adapter holds per
        // item pauses, resumes and is released with the screen.
        super.onResume();
        adapter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.onDestroy();
    }
}
