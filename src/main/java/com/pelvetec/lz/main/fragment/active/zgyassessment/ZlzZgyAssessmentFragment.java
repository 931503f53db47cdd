/*
 * Shows a paged assessment ranking for one area. The area and time come from newInstance
 * arguments, or else from the cached area and the current moment. data() resets to page 1, fills
 * in the area, chooses the page size and calls requestList, which fetches through
 * getActivityUserList. The success handler reads the SmartRefreshLayout state to decide whether to
 * replace or append rows, and compares the row count with the server total to turn load-more on or
 * off. Areas of level 2 or higher fetch everything in one large page and sort it locally; other
 * areas page through server order 30 rows at a time.
 */
package com.pelvetec.lz.main.fragment.active.zgyassessment;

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
import com.pelvetec.lz.adapter.active.AppZGYActiveRankingAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.active.zgyassessment.ZGYAssessmentActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class ZlzZgyAssessmentFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvList;
    /**
     * Query time as "yyyy-MM-dd HH:mm:ss"; item taps parse it back with the same pattern.
     */
    private String selectTime;
    private List<AppActiveInfo> activeList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private AppZGYActiveRankingAdapter appActiveRankingAdapter;
    private StatusLayoutManager statusLayoutManager;
    private long time;
    /**
     * Area being ranked; null until it is set from arguments or setTownInfo, then filled lazily
     * from DemoCache.
     */
    private TownInfo townInfo;
    /**
     * Next page to request, 1-based. It advances after each non-empty page and is reset to 1 by
     * data() and by refresh.
     */
    private int pageNo = 1;
    /**
     * Rows per request; data() recomputes it for each area.
     */
    private int pageSize = 30;

    /**
     * The arguments are stored in a Bundle, so they outlive fragment recreation; init reads them
     * back.
     */
    public static ZlzZgyAssessmentFragment newInstance(TownInfo townInfo, String selectTime) {
        Bundle arguments = new Bundle();
        arguments.putString("selectTime", selectTime);
        arguments.putSerializable("townInfo", townInfo);
        ZlzZgyAssessmentFragment fragment = new ZlzZgyAssessmentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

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
            this.selectTime = getArguments().getString("selectTime");
            this.townInfo = (TownInfo) getArguments().getSerializable("townInfo");
        }
        // With no arguments, or no time in them, the current moment is used; setTime(0) does not
        // reload.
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
        appActiveRankingAdapter = new AppZGYActiveRankingAdapter(instance, R.layout.road_recycle_item_active_ranking_zgy,
                activeList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(appActiveRankingAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Refresh restarts at page 1; the success handler sees the Refreshing state and
                // replaces the list.
                pageNo = 1;
                requestList();
            }
        });

        // Load-more keeps pageNo, which already points past the last page loaded, and the Loading
        // state makes the handler append.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestList();
            }
        });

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

    private void data() {
        statusLayoutManager.showLoadingLayout();
        // Page 1 again, and the page size is recomputed because setTownInfo may have switched to
        // an area of another level.
        pageNo = 1;
        if (townInfo == null) {
            townInfo = new TownInfo(DemoCache.getAreaid(), DemoCache.getLevel(), DemoCache.getAreaName());
        }
        // Example: a level-2 area requests up to 100000 rows at once, so the local sort ranks the
        // whole set; a level-1 area gets 30 rows per page in server order.
        pageSize = isSort() ? 100000 : 30;
        requestList();
    }

    /**
     * 区域级别 >= 2 时进行排序
     */
    private boolean isSort() {
        // townInfo must be non-null here; both callers run after it has been filled.
        return townInfo.getLevel() >= 2;
    }

    public void requestList() {
        if (null == statusLayoutManager)
            return;
        // Covers a public call to requestList that arrives before data() has set the area.
        if (townInfo == null) {
            townInfo = new TownInfo(DemoCache.getAreaid(), DemoCache.getLevel(), DemoCache.getAreaName());
        }
        // The adapter is told the current area before each request.
        appActiveRankingAdapter.setSelectTown(townInfo);
        StatisticalServiceManage.getActivityUserList(getClass().getSimpleName(), pageNo, pageSize, townInfo.getAreaid()
                , townInfo.getLevel(), selectTime, null, new HttpResultSubscriber<HttpPageResult<AppActiveInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<AppActiveInfo> result) {

                        // An empty page during load-more leaves the loaded rows on screen;
                        // otherwise the empty page is shown. finishRefresh ends any header spin
                        // either way.
                        if (result.getList() == null || result.getList().isEmpty()) {
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                statusLayoutManager.showEmptyLayout();
                            }
                            refreshLayout.finishRefresh(true);
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }

                            // Load-more appends and anything else replaces. Example: page 1
                            // returns 30 rows and replaces the list; page 2 adds 30 more for 60.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                activeList.clear();
                            }
                            activeList.addAll(result.getList());
                            // Sorting after an append would reorder rows already shown, which is
                            // why only the single large page of level-2+ areas is sorted.
                            if (isSort()) {
                                Collections.sort(activeList, new AppActiveInfo());
                            }
                            appActiveRankingAdapter.updateAll(activeList);
                            // The page advances only when rows arrived, so an empty reply is
                            // requested again on the next load-more.
                            pageNo++;
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Example: with a total of 45, after page 1 30 < 45 keeps load-more on;
                        // after page 2 brings 15 more, 45 ≥ 45 marks no more data. An empty reply
                        // with total 0 also ends load-more.
                        if (activeList.size() >= result.getTotal()) {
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
                        // A failed refresh keeps the old rows and shows the error page only when
                        // there is nothing to show. A failed load-more only stops the footer. A
                        // failed first load shows the error page.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (activeList.isEmpty()) {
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

    /**
     * @param mouth 时间
     */
    public void setTime(long mouth) {
        // With 0 the current moment is used to the second, with no reload.
        if (mouth == 0) {
            this.selectTime = DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm:ss");
        } else {
            // A nonzero timestamp is formatted to the second and reloads from page 1.
            this.selectTime = DateTimeUtil.longToString(mouth, "yyyy-MM-dd HH:mm:ss");
            data();
        }
    }


    /**
     * null is ignored. Another area replaces the current one and reloads from page 1 with a
     * recomputed page size, so init must have built the status manager first.
     */
    public void setTownInfo(TownInfo townInfo) {
        if (null != townInfo) {
            this.townInfo = townInfo;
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

    /**
     * selectTime is parsed with the pattern setTime writes, so a time passed through newInstance
     * must use that pattern too; DF_YYYYMM then formats the result for the assessment screen.
     */
    @Override
    public void onItemClickListner(View v, int position, Object t) {
        //时间戳转为年月
        ZGYAssessmentActivity.startIntent(instance, (AppActiveInfo) t,
                DateTimeUtil.longToString(DateTimeUtil.stringParserLong(selectTime, "yyyy-MM-dd HH:mm:ss"), DateTimeUtil.DF_YYYYMM));
    }
}
