/*
 * Shows the capture records of one vehicle as a paged, pull-to-refresh list under a header
 * describing that vehicle. start() packs the vehicle, a day value and a video channel id into the
 * Intent. init() reads them back, fills the header, wires the list and refresh callbacks, then
 * calls data() for the first page. Every load goes through requestData(), which sends pageNo with
 * the other filters. On reply it either replaces or appends to detailList, depending on whether
 * the refresh layout is in its load-more state. pageNo and detailList are shared by the first
 * load, pull-down refresh and load more.
 */
package com.pelvetec.lz.main.activity.holdLawCapture.statistic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.holdLawCapture.CaptureDetailAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureDetail;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.holdLawCapture.HoldLawCaptureServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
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

public class CaptureDetailActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private CaptureDetailAdapter adapter;

    /**
     * Owned by this activity and handed to the adapter; every reply edits this list in place and
     * then passes it back to the adapter with updateAll.
     */
    private List<CaptureDetail> detailList = new ArrayList<>();

    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives and
     * goes back to 1 on a first load or a pull-down refresh.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private TextView tvCarNumber;
    private TextView tvStatus;
    private TextView tvCarColor;
    private CaptureCarBean info;
    private TextView tvCount;
    private int day;
    private String videoChannelId;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Extras are read back in init() under the same keys, so a rename here must be matched there.
     */
    public static void start(Context context, CaptureCarBean info, String videoChannelId, int day) {
        Intent starter = new Intent(context, CaptureDetailActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("day", day);
        starter.putExtra("videoChannelId", videoChannelId);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_holdlaw_capture_detail;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        tvCarNumber = (TextView) findView(R.id.tv_car_number);
        tvStatus = (TextView) findView(R.id.tv_status);
        tvCarColor = (TextView) findView(R.id.tv_car_color);
        tvCount = (TextView) findView(R.id.tv_count);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        // With no "day" extra the request falls back to a day value of 1.
        day = getIntent().getIntExtra("day", 1);
        videoChannelId = getIntent().getStringExtra("videoChannelId");
        initView();
        initRecycle();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "抓拍明细");
        // Without the vehicle extra the header keeps its layout text, and the request sends a null
        // carNumber.
        if (info != null) {
            tvCarNumber.setText(StringUtil.strEmptyBackLine(info.getCarNumber()));
            tvStatus.setText(StringUtil.strEmptyBackLine(info.getStatusStr()));
            tvStatus.setTextColor(CommonUtils.getResColor(info.getStatusColor()));
            tvStatus.setBackgroundResource(info.getStatusBg());
            tvCarColor.setText(StringUtil.strEmptyBackLine(info.getCarColour()));
            tvCount.setText(StringUtil.strEmptyBackLine(info.getCarTotal() + ""));
        }
    }

    private void initRecycle() {
        adapter = new CaptureDetailAdapter(instance, R.layout.road_recycle_item_capture_detail_img, detailList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);

        // Pull-down restarts from the first page; the reply then replaces the list because the
        // layout is not in its load-more state.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });
        // Load more sends the current pageNo, which already points past the last page received.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Retrying from the empty, error or custom status view runs a full first load, the same as
        // opening the screen.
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

    /**
     * Resets paging and shows the loading view before asking for page 1; used for the first load
     * and for every retry.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * pageNo is read here, so callers must set it before building the request.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("carNumber", info != null ? info.getCarNumber() : null);
        map.put("videoChannelId", videoChannelId);
        map.put("dayTime", day);

    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        HoldLawCaptureServiceManage.getCarNumberDetail(getClass().getSimpleName(), map,
                new HttpResultSubscriber<HttpPageResult<CaptureDetail>>() {
                    @Override
                    public void onSucceed(HttpPageResult<CaptureDetail> result) {
                        // An empty page during load more leaves the list and pageNo unchanged; in
                        // any other state it means no records, so the list is cleared and the
                        // empty view shown.
                        if (result.getList() == null || result.getList().isEmpty()) {
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                detailList.clear();
                                adapter.updateAll(detailList);
                                statusLayoutManager.showEmptyLayout();
                            }
                            refreshLayout.finishRefresh(true);
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Outside load more the page starts a fresh list; during load more it
                            // is appended.
                            if (!RefreshState.Loading.equals(refreshLayout.getState()))
                                detailList.clear();
                            detailList.addAll(result.getList());
                            adapter.updateAll(detailList);
                            // Advancing only here means an empty or failed load more asks for the
                            // same page next time.
                            pageNo++;
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Stops load more once the list holds as many items as the server total.
                        // With a total of 23 and pages of 10, the list holds 10, then 20, then 23,
                        // and the third reply turns load more off.
                        if (detailList.size() >= result.getTotal()) {
                            refreshLayout.finishLoadMore(0, true, true);
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.finishLoadMore(0, true, false);
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // A failed refresh keeps rows already shown and shows the error view only
                        // if there are none; a failed load more keeps the list; a failure in a
                        // first load or retry always shows the error view.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (detailList.isEmpty()) statusLayoutManager.showErrorLayout();
                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            statusLayoutManager.showErrorLayout();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
