/*
 * Lists historical capture pictures for one device, page by page, with pull-to-refresh and
 * load-more. startIntent passes the device id as the "id" extra, and init reads it back. data()
 * and refresh restart from page 1, while load-more asks for the page after the last one received.
 * onSucceed uses the refresh layout's state to decide whether to replace or append the list, and
 * compares the list size with the server total to decide whether more pages exist. The status
 * layout's empty, error and custom buttons all call data() again.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.flood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridgeMonitor.flood.BridgeFloodCaptureAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodCaptrueInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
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
 * 历史抓拍图片
 */
public class BridgeFloodCaptureActivity extends BaseActivity {

    private TextView toolbatTitle;
    private Toolbar toolbar;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;

    private BridgeFloodCaptureAdapter adapter;

    private StatusLayoutManager statusLayoutManager;

    private List<BridgeFloodCaptrueInfo> dataList = new ArrayList<>();
    /**
     * Next page to request: starts at 1, is reset to 1 by refresh and data(), and is incremented
     * only after a successful response.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Sent as the request's keyWord; it stays null if the screen was opened without the "id"
     * extra.
     */
    private String deviceId;

    public static void startIntent(Activity context, String id) {
        Intent intent = new Intent(context, BridgeFloodCaptureActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood_capture;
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
        deviceId = getIntent().getStringExtra("id");
        initView();
        initRecycle();
        // data() must run after initRecycle, because it uses the statusLayoutManager built there.
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "历史抓拍图片");
    }

    private void initRecycle() {
        // The adapter receives the same dataList instance that the callbacks edit, and updateAll
        // is called after each change.
        adapter = new BridgeFloodCaptureAdapter(instance, R.layout.road_recycle_item_bridge_flood_capture, dataList);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // With pageNo back at 1 and the state Refreshing rather than Loading, onSucceed
                // clears the old items before adding the first page.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is not reset, so this asks for the page after the last successful one,
                // and the result is appended.
                request();
            }
        });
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
        pageNo = 1;
        // The loading layout stays until onSucceed shows the success or empty layout, or error
        // shows the error layout.
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("keyWord", deviceId);
        POIServiceManage.getPictureHistoryPage(getClass().getSimpleName(), map,
                new HttpResultSubscriber<HttpPageResult<BridgeFloodCaptrueInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<BridgeFloodCaptrueInfo> bridgeFloodCaptrueInfoHttpPageResult) {
                        // Incremented even when the page comes back empty.
                        pageNo++;
                        if (bridgeFloodCaptrueInfoHttpPageResult.getList() == null || bridgeFloodCaptrueInfoHttpPageResult.getList().isEmpty()) {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // An empty page during load-more keeps the existing items. In any
                            // other state (first load or refresh), the list is cleared and the
                            // empty layout is shown.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                                adapter.updateAll(dataList);
                                statusLayoutManager.showEmptyLayout();
                            }
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Replace on first load or refresh, append on load-more. For example,
                            // page 1 gives 20 items, and load-more adds page 2's 20 items for 40
                            // in total.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                            }
                            dataList.addAll(bridgeFloodCaptrueInfoHttpPageResult.getList());
                            adapter.updateAll(dataList);
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Compares the list size with the server total. With total 45 and pageSize
                        // 20, the list holds 40 items after two pages, so more can load. Page 3
                        // adds 5 items, making 45, which marks no more data. An empty result with
                        // total 0 also ends paging.
                        if (dataList.size() >= bridgeFloodCaptrueInfoHttpPageResult.getTotal()) {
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
                    public void error(ExceptionHandle.ResponeThrowable error) {
                        super.error(error);
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (dataList.isEmpty()) {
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

}
