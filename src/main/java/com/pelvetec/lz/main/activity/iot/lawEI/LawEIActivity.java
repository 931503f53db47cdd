/*
 * Shows a searchable list of law-enforcement devices loaded from the server. init sets up the
 * toolbar and search view, then wires the adapter and pull-to-refresh, and finally calls data(),
 * which shows the loading state before calling requestList(). Pull-to-refresh calls requestList()
 * directly, and taps on the empty, error or custom status views go through data(). A successful
 * response replaces dataList and pushes it to the adapter, and search text filters dataList
 * through getSearchList without changing it. Tapping a row opens LawEIInfoActivity for that
 * device, and the video button opens a player on a stream address built from the device id.
 */
package com.pelvetec.lz.main.activity.iot.lawEI;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.iot.lawEI.LawEIListAdapter;
import com.pelvetec.lz.main.activity.unmannedplane.VideoPlayActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.iot.lawEI.LawEiDevices;
import com.pelvetec.lz.model.iot.lawEI.LawEiInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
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
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * The activity is its own listener for search text, clicks and adapter rows, so the callbacks
 * below are reached from the search view and the adapter.
 */
public class LawEIActivity extends BaseActivity implements
        RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener, LawEIListAdapter.OnItemClickListener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;

    /**
     * Holds the last successful server list; the adapter is built on it and every search filters
     * it.
     */
    private List<LawEiDevices> dataList = new ArrayList<>();
    private List<LawEiDevices> searchList = new ArrayList<>();
    private LawEIListAdapter adapter;

    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_iat_low_e_i;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();

        // Must run after initRecycle, because data() uses the status layout manager created there.
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_iot_law_e_i));

        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_device_sno_or_name));
        roadSearchView.setFilter(false);
    }

    private void initRecycle() {
        // The adapter starts on the still-empty dataList and gets data only after requestList
        // succeeds.
        adapter = new LawEIListAdapter(instance, R.layout.road_recycle_item_iot_law_e_i, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("LawEIActivity", "刷新");
                requestList();
            }
        });

        // Load-more is off because the whole device list arrives in one request.
        refreshLayout.setEnableLoadMore(false);
        // Each of the three status-view taps calls data(), so the loading layout shows again
        // before the retry.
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
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    private void requestList() {
        OtherServiceManage.getLawEIDevices(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<LawEiInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<LawEiInfo> listHttpResult) {
                        refreshLayout.finishRefresh();
                        // An empty device list shows the empty layout and leaves dataList and the
                        // adapter as they were.
                        if (listHttpResult.getData().getDevices().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            dataList.clear();
                            dataList.addAll(listHttpResult.getData().getDevices());
                            // The adapter is handed dataList itself.
                            adapter.updateAll(dataList);
                            statusLayoutManager.showSuccessLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // The base handler runs first, then this screen stops the refresh header,
                        // shows the error layout and shows a toast.
                        super.error(throwable);
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                        Log.e(instance.getClass().getSimpleName(), "执法仪请求失败" + throwable.message);
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.request_failed));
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
        // Clearing the search resets the adapter's search value and shows the full list, because
        // getSearchList returns dataList for empty text.
        adapter.setSearchValue("");
        adapter.updateAll(getSearchList(""));
    }

    @Override
    public void ediTextChange(String value) {
        // The adapter receives both the raw text and the filtered list.
        adapter.setSearchValue(value);
        adapter.updateAll(getSearchList(value));
    }

    /**
     * 按设备编号或设备名称筛选设备
     */
    public List<LawEiDevices> getSearchList(String search) {
        // Null or empty text returns dataList itself rather than a new list.
        if (TextUtils.isEmpty(search)) {
            return dataList;
        }
        List<LawEiDevices> list = new ArrayList<>();
        for (LawEiDevices lawEiInfo : dataList) {
            // The numeric id becomes a string so that a partial number matches, e.g. id 10234
            // matches search "023"; matching is a case-sensitive substring test on the id or the
            // name.
            String sno = lawEiInfo.getDevice_id() + "";
            if (sno.contains(search) || lawEiInfo.getDevice_name().contains(search)) {
                list.add(lawEiInfo);
                continue;
            }
        }
        return list;
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onItemClick(View view, int postion, LawEiDevices bean) {
        LawEIInfoActivity.start(instance, bean);

    }

    @Override
    public void onVedioClick(View view, int postion, LawEiDevices bean) {
        // The stream address is a fixed RTMP base path followed by the device id.
        String vedioUrl = "rtmp://203.0.113.135:1935/myapp/" + bean.getDevice_id();
        VideoPlayActivity.startIntent(instance, vedioUrl, false, false);
    }
}
