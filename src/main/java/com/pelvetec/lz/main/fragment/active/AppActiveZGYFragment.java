/*
 * Sets up a ranking screen on the same layout and adapter as the monthly ranking, with
 * pull-to-refresh, no load-more, retry buttons on the status page, and item taps that open
 * BiddingAppActiveScoreInfoActivity. Here the selected time is kept to the second as "yyyy-MM-dd
 * HH:mm:ss" instead of being reduced to a month start. data() shows the loading page and then
 * calls requestList. It runs on first visibility, from the status-page buttons and after a nonzero
 * setTime.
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

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.active.AppActiveRankingAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.active.biddingTownActive.BiddingAppActiveScoreInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class AppActiveZGYFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvList;
    private String selectTime;
    /**
     * Backing list handed to the adapter and passed along with item taps.
     */
    private List<AppActiveInfo> activeList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private AppActiveRankingAdapter appActiveRankingAdapter;
    private StatusLayoutManager statusLayoutManager;
    private long time;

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
        // With 0, setTime only records the current moment and does not call data(), which needs
        // the status manager that initRecycle builds next.
        setTime(0);
        initView();
        initRecycle();
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    private void initRecycle() {
        // Same row layout as the monthly ranking, but with the adapter's boolean flag set to true.
        appActiveRankingAdapter = new AppActiveRankingAdapter(instance, R.layout.road_recycle_item_active_ranking,
                activeList, true);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(appActiveRankingAdapter);
        // Pull-to-refresh calls requestList directly, skipping the loading page because the header
        // shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                requestList();
            }
        });
        // Load-more is off; the screen offers refresh only.
        refreshLayout.setEnableLoadMore(false);
        // Each status-page button retries through data().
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
     * Switches to the loading page before requesting, so it needs initRecycle to have run.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    public void requestList() {
        if (null == statusLayoutManager) return;
    }

    /**
     * @param mouth 时间
     */
    public void setTime(long mouth) {
        if (mouth == 0) {
            // The current moment is kept to the second, not reduced to the month's first day.
            this.selectTime = DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm:ss");
        } else {
            // A nonzero timestamp is formatted to the second and triggers an immediate reload.
            this.selectTime = DateTimeUtil.longToString(mouth, "yyyy-MM-dd HH:mm:ss");
            data();
        }
    }

    @Override
    public void onFirstUserVisible() {
        // The first load happens when the page first becomes visible.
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
        // Opens the score detail with the tapped item, the current list and the time field.
        BiddingAppActiveScoreInfoActivity.startIntent(instance, (AppActiveInfo) t, activeList, time);
    }
}
