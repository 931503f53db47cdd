/*
 * Shows a monthly ranking list for the area held in DemoCache, with pull-to-refresh, loading,
 * empty and error states, and opens a score detail screen on tap. init first calls setTime(time)
 * with time still 0, which picks the current month without a request, then builds the list and
 * status layout. Loads with the loading layout go through data(): on first visibility, on
 * status-child taps, and when setTime gets a nonzero value. Pull-to-refresh calls requestList
 * directly. Rows come back as a plain list, are sorted with AppActiveInfo as comparator, and the
 * tapped row goes to the detail screen with the whole list and the month value.
 */
package com.pelvetec.lz.main.activity.active.biddingTownActive;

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

/**
 * <ViewPager对应的Fragment>
 */
public class BiddingAppActiveFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvList;
    private AppActiveRankingAdapter appActiveRankingAdapter;
    private List<AppActiveInfo> activeList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Always the first day of a month at midnight: a "yyyy-MM" string followed by "-01 00:00:00".
     */
    private String selectTime;
    /**
     * The value last handled by setTime, passed to the detail screen. It starts at 0 so the first
     * init selects the current month.
     */
    private long time=0;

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
        setTime(time);
        initView();
        initRecycle();
    }


    private void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    private void initRecycle() {
        // Same row layout as the other ranking list; only the last flag, false here, differs.
        appActiveRankingAdapter = new AppActiveRankingAdapter(instance, R.layout.road_recycle_item_active_ranking, activeList, false);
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

        refreshLayout.setEnableLoadMore(false);
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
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
        appActiveRankingAdapter.setOnItemClickListner(this);
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    public void requestList() {
        if (statusLayoutManager == null) {
            return;
        }
        // Area id and level come from DemoCache rather than from arguments. The reply is a plain
        // list with no paging.
        StatisticalServiceManage.geBiddingActivity(getClass().getSimpleName(),DemoCache.getAreaid(),DemoCache.getLevel(),selectTime,new HttpResultSubscriber<HttpResult<List<AppActiveInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<AppActiveInfo>> statisticalEventHttpResult) {
                activeList.clear();
                refreshLayout.finishRefresh();
                // A null or empty list shows the empty layout; activeList has already been cleared
                // above, so no old rows remain.
                if (statisticalEventHttpResult.getData() != null && !statisticalEventHttpResult.getData().isEmpty()) {
                    activeList.addAll(statisticalEventHttpResult.getData());
                    Collections.sort(activeList,new AppActiveInfo());
                    appActiveRankingAdapter.updateAll(activeList);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmptyLayout();
                }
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
     * 时间回调赋值
     *
     * @param mouth
     */
    public void setTime(long mouth) {
        if (mouth == 0) {
            // For 0, selectTime becomes the current month's first day and time becomes
            // currentDateParserLong(), so a later tap still passes a real value.
            selectTime = DateTimeUtil.getCurrentDateToString("yyyy-MM") + "-01 00:00:00";
            time=DateTimeUtil.currentDateParserLong();
        } else {
            // Any nonzero value is reduced to its month, so two dates in the same month give the
            // same selectTime. time keeps the exact value passed in.
            selectTime = DateTimeUtil.longToString(mouth, "yyyy-MM") + "-01 00:00:00";
            time=mouth;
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
        // The detail screen gets the tapped entry, the full sorted list and time, which is the
        // picked value or the current time when no date was picked.
        BiddingAppActiveScoreInfoActivity.startIntent(instance,(AppActiveInfo)t,activeList,time);
    }
}
