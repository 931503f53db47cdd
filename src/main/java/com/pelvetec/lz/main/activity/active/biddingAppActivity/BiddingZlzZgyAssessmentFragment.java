/*
 * Shows a ranked list of activity entries for one area and a selected date in a pull-to-refresh
 * screen, and opens a detail screen when an entry is tapped. newInstance packs the area and date
 * into the arguments, and init reads them back before building the list and status layout. Every
 * load with a loading indicator goes through data(), which shows the loading layout and calls
 * requestList(). requestList fetches all rows as one page, sorts them and switches the status
 * layout to success, empty or error. setTime and setTownInfo change the query fields and reload,
 * and the first load runs when the fragment first becomes visible.
 */
package com.pelvetec.lz.main.activity.active.biddingAppActivity;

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
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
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

public class BiddingZlzZgyAssessmentFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvList;
    private AppActiveRankingAdapter appActiveRankingAdapter;
    /**
     * The adapter is built on this same list, and onSucceed clears and refills it before calling
     * updateAll.
     */
    private List<AppActiveInfo> activeList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Date filter sent with each request in "yyyy-MM-dd HH:mm:ss" form; onItemClickListner parses
     * it back with that same pattern.
     */
    private String selectTime;
    private TownInfo townInfo;

    /**
     * Values go into the fragment arguments rather than fields, and init reads them back under the
     * same two keys.
     */
    public static BiddingZlzZgyAssessmentFragment newInstance(TownInfo value,String selectTime) {
        Bundle args = new Bundle();
        args.putString("selectTime", selectTime);
        args.putSerializable("townInfo", value);
        BiddingZlzZgyAssessmentFragment fragment = new BiddingZlzZgyAssessmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
        if (getArguments() != null) {
            selectTime = getArguments().getString("selectTime");
            townInfo = (TownInfo) getArguments().getSerializable("townInfo");
        }
        // Runs after the arguments are read; without a passed date selectTime starts as the current
        // date and time. With 0 no request is made; the first load comes from onFirstUserVisible.
        if (selectTime == null) {
            setTime(0);
        }
        initView();
        initRecycle();
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    private void initRecycle() {
        appActiveRankingAdapter = new AppActiveRankingAdapter(instance, R.layout.road_recycle_item_active_ranking, activeList, true);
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

        // Load-more stays off because requestList always asks for page 1 with a page size of
        // 100000, so there is no next page to fetch.
        refreshLayout.setEnableLoadMore(false);
        // The status layout wraps refreshLayout, and a tap on the empty, error or custom child
        // reloads through data() so the loading layout shows first.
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
        // setTime and setTownInfo can call this before initRecycle has built the status layout;
        // the check drops the load, and the values they set are still used by the next request.
        if (statusLayoutManager == null) {
            return;
        }
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    public void requestList() {
        if (statusLayoutManager == null) {
            return;
        }
        // Pull-to-refresh calls this directly, so its header shows progress instead of the loading
        // layout. With a null townInfo, both the area id and the level are sent as null.
        StatisticalServiceManage.getActivityUserList(getClass().getSimpleName(), 1, 100000, townInfo == null ? null : townInfo.getAreaid(),
                townInfo == null ? null : townInfo.getLevel(), selectTime, null, new HttpResultSubscriber<HttpPageResult<AppActiveInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<AppActiveInfo> statisticalEventHttpResult) {
                        // The list is cleared before the result is checked, so an empty or null
                        // reply leaves activeList empty and shows the empty layout.
                        activeList.clear();
                        refreshLayout.finishRefresh();
                        if (statisticalEventHttpResult.getData() != null && statisticalEventHttpResult.getData().getList() != null && !statisticalEventHttpResult.getData().getList().isEmpty()) {
                            activeList.addAll(statisticalEventHttpResult.getData().getList());
                            // A fresh AppActiveInfo serves as the Comparator, so the ranking order
                            // is whatever that class defines.
                            Collections.sort(activeList, new AppActiveInfo());
                            appActiveRankingAdapter.updateAll(activeList);
                            statusLayoutManager.showSuccessLayout();
                        } else {
                            statusLayoutManager.showEmptyLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // The refresh header is closed on failure too, otherwise a failed
                        // pull-to-refresh would keep spinning.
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
        // Zero means "now" and does not reload. Any other value is formatted with the same pattern
        // and triggers a reload through data().
        if (mouth == 0) {
            selectTime = DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm:ss");
        } else {
            selectTime = DateTimeUtil.longToString(mouth, "yyyy-MM-dd HH:mm:ss");
            data();
        }

    }


    public void setTownInfo(TownInfo townInfo){
        // A null town is ignored: the previous area is kept and nothing reloads.
        if (townInfo!=null){
            this.townInfo=townInfo;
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
        // selectTime is parsed with the full pattern and reformatted as DF_YYYYMM, so the detail
        // screen gets only the selected month, together with the tapped entry.
        BiddingZGYAssessmentActivity.startIntent(instance, (AppActiveInfo) t, DateTimeUtil.longToString(DateTimeUtil.stringParserLong(selectTime,"yyyy-MM-dd HH:mm:ss"), DateTimeUtil.DF_YYYYMM));
    }
}
