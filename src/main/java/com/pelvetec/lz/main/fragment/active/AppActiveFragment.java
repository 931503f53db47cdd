/*
 * Shows a month's activity ranking for the area and level held in DemoCache. setTime turns a
 * timestamp (or the current date when given 0) into the month's first instant, "yyyy-MM" plus "-01
 * 00:00:00", and stores it as the query time. data() and pull-to-refresh both lead to requestList.
 * requestList fetches the list through StatisticalServiceManage.geActivity, sorts it, hands it to
 * the adapter and moves the status page between loading, empty, success and error. init must run
 * before any nonzero setTime, because data() uses the status manager that initRecycle builds.
 */
package com.pelvetec.lz.main.fragment.active;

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
import com.pelvetec.lz.adapter.active.AppActiveRankingAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.active.biddingTownActive.BiddingAppActiveScoreInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class AppActiveFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvList;
    /**
     * Month-start string sent as the query time; setTime sets it.
     */
    private String selectTime;
    /**
     * Backing list handed to the adapter at construction; updateAll later receives this same
     * instance, and item taps pass it to the detail screen.
     */
    private List<AppActiveInfo> activeList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private AppActiveRankingAdapter appActiveRankingAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Starts at 0, so the setTime call in init takes the current-month branch and replaces it with
     * the current timestamp.
     */
    private long time = 0;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_active_ranking;
    }

    @Override
    public void initFindView() {
        rvList = (RecyclerView) findView(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // time is 0 here, so setTime only computes the current month and sends no request; the
        // first load waits for onFirstUserVisible.
        setTime(time);
        initView();
        initRecycle();
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    private void initRecycle() {
        appActiveRankingAdapter = new AppActiveRankingAdapter(instance, R.layout.road_recycle_item_active_ranking,
                activeList, false);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(appActiveRankingAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                requestList();
            }
        });
        // The whole ranking comes back in one response, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        // Each button on the empty, error and custom status pages retries through data(), which
        // shows the loading page first.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        appActiveRankingAdapter.setOnItemClickListner(this);

    }

    /**
     * Shows the loading page and then requests. Pull-to-refresh calls requestList directly
     * instead, because the refresh header already shows progress.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    public void requestList() {
        // requestList is public and may run before initRecycle has built the status manager; the
        // request is skipped until then.
        if (null == statusLayoutManager) return;
        StatisticalServiceManage.geActivity(getClass().getSimpleName(), DemoCache.getAreaid()
                , DemoCache.getLevel(), selectTime, new HttpResultSubscriber<HttpResult<List<AppActiveInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AppActiveInfo>> statisticalEventHttpResult) {
                        // Cleared before the empty check, so a new response replaces the old rows
                        // instead of adding to them.
                        activeList.clear();
                        refreshLayout.finishRefresh();
                        // A null list and an empty list both end on the empty page, from which a
                        // tap retries.
                        if (statisticalEventHttpResult.getData() == null || statisticalEventHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            return;
                        }
                        activeList.addAll(statisticalEventHttpResult.getData());
                        // A fresh AppActiveInfo serves as the Comparator, so the ranking order is
                        // whatever that class defines.
                        Collections.sort(activeList, new AppActiveInfo());
                        appActiveRankingAdapter.updateAll(activeList);
                        statusLayoutManager.showSuccessLayout();


                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        refreshLayout.finishRefresh();
                        ToastUtil.showError(instance, throwable.message);
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    /**
     * @param mouth 时间
     */
    public void setTime(long mouth) {
        if (mouth == 0) {
            // Any day of the current month maps to the first second of that month, because only
            // the year and month are kept from the date.
            this.selectTime = DateTimeUtil.getCurrentDateToString("yyyy-MM") + "-01 00:00:00";
            // The current timestamp is kept for item taps, which pass it to the detail screen.
            this.time = DateTimeUtil.currentDateParserLong();
        } else {
            // A nonzero value is a timestamp; only its month is kept for the query, the raw value
            // is stored in time, and the list reloads at once.
            this.selectTime = DateTimeUtil.longToString(mouth, "yyyy-MM") + "-01 00:00:00";
            this.time = mouth;
            data();
        }
    }

    @Override
    public void onFirstUserVisible() {
        data();
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Opens the score detail with the tapped item, the whole sorted list and the selected
        // timestamp.
        BiddingAppActiveScoreInfoActivity.startIntent(instance, (AppActiveInfo) t, activeList, time);
    }
}
