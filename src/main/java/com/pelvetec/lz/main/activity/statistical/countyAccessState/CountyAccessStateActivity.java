/*
 * Lists access statistics for the areas under a selected region, with a horizontal breadcrumb of
 * the region path above the list. The path starts at the user's own area from DemoCache. Tapping a
 * list row drills one level down by appending to the path, and tapping a breadcrumb entry trims
 * the path back to that entry. Each path change sets selectTown to the last entry and calls
 * data(), which shows the loading state and requests figures for that area. Pull-to-refresh and
 * the status-layout retry buttons request again for the same area, and each response fills the
 * list and sums user and join counts into the totals.
 */
package com.pelvetec.lz.main.activity.statistical.countyAccessState;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.area.AreaSelectAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.statistical.countyAccessState.CountyAccessStateAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.countyAccessState.CountyAccessStateInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 区县接入情况
 */

public class CountyAccessStateActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView rvList;

    private CountyAccessStateAdapter adapter;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private RecyclerView rvArea;
    private AreaSelectAdapter areaSelectAdapter;

    private StatusLayoutManager statusLayoutManager;

    /**
     * 区县统计 用户统计
     */
    private TextView tvCountyOrDeveloper, tvCountyTotal, tvUserTotal;

    /**
     * 区县汇总
     */
    private Group groupCounty;

    /**
     * 当前选中
     */
    private TownInfo selectTown;

    /**
     * 已选择的地区层级
     */
    private List<TownInfo> townInfos = new ArrayList<>();

    /**
     * 接入情况信息
     */
    private List<CountyAccessStateInfo> accessStateList = new ArrayList<>();

    /**
     * Level of the user's own area. A selection deeper than this shows rows as child areas with
     * the county summary hidden, and drill-down stops one level below it.
     */
    private int defaultLevel;//根据级别显示不同的view

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_county_access_state;
    }


    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);

        tvCountyOrDeveloper = (TextView) findView(R.id.tv_county_or_developer);
        tvCountyTotal = (TextView) findView(R.id.tv_county_total);
        tvUserTotal = (TextView) findView(R.id.tv_user_total);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        rvArea = (RecyclerView) findView(R.id.rv_area);

        groupCounty = (Group) findView(R.id.county_group);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();

        initRecycler();

        // data() needs statusLayoutManager and selectTown, which are both created in initRecycler,
        // so this call must stay after it.
        data();

    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(instance, R.string.function_county_access_state));
    }

    private void initRecycler() {

        // The user's own area is the first breadcrumb entry; both click handlers keep selectTown
        // equal to the last entry of townInfos.
        selectTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getLevel(), DemoCache.getAreaName());
        defaultLevel = selectTown.getLevel();

        townInfos.add(selectTown);

        adapter = new CountyAccessStateAdapter(instance, R.layout.road_recycle_item_county_access_state, accessStateList);

        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);


        //地区
        areaSelectAdapter = new AreaSelectAdapter(instance, R.layout.road_recycle_item_contact_type, townInfos);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvArea.setLayoutManager(linearLayoutManager);
        rvArea.setItemAnimator(new DefaultItemAnimator());
        rvArea.setAdapter(areaSelectAdapter);

        areaSelectAdapter.setOnItemClickListner(areaItemClickListner);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh skips the loading layout so the pull indicator is the only progress
                // shown; finishRefresh in onSucceed closes it.
                request();
            }
        });
        refreshLayout.setEnableLoadMore(false);

        // The empty, error and custom status views all retry through data(), which shows the
        // loading layout again for the current selection.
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

    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // Queries by the selected area's id and level, passing the activity's simple class name as
        // the first argument.
        StatisticalServiceManage.getCountyAccessState(CountyAccessStateActivity.this.getClass().getSimpleName(), selectTown.getAreaid(), selectTown.getLevel(), new HttpResultSubscriber<HttpResult<List<CountyAccessStateInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<CountyAccessStateInfo>> countyAccessStateInfoHttpResult) {
                refreshLayout.finishRefresh();
                if (countyAccessStateInfoHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();

                    accessStateList = countyAccessStateInfoHttpResult.getData();
                    // A selection deeper than the user's own level means the rows are child areas,
                    // so the adapter switches mode and the county summary group is hidden.
                    if (selectTown.getLevel() > defaultLevel) {
                        adapter.setChildArea(true);
                        groupCounty.setVisibility(View.GONE);
                    } else {
                        adapter.setChildArea(false);
                        groupCounty.setVisibility(View.VISIBLE);
                    }

                    // Totals are summed over all returned rows; rows with user counts 3 and 5 and
                    // join counts 1 and 2 show totals of 8 and 3.
                    int userTotal = 0, countyTotal = 0;
                    for (CountyAccessStateInfo countyAccessStateInfo : accessStateList) {
                        userTotal += countyAccessStateInfo.getUserCount();
                        countyTotal += countyAccessStateInfo.getJoinCount();
                    }
                    tvUserTotal.setText(userTotal + "");
                    tvCountyTotal.setText(countyTotal + "");


                    adapter.updateAll(accessStateList);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(instance, throwable.getMessage());
                // The error layout's retry goes back through data().
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        tvCountyOrDeveloper.setText(CommonUtils.getResString(R.string.developer));
        CountyAccessStateInfo countyAccessStateInfo = (CountyAccessStateInfo) t;

        //如果级别不如下一级 拦截
        if (countyAccessStateInfo.getLevel() > defaultLevel + 1) return;


        // An accepted row becomes a new breadcrumb entry and the new selection. With defaultLevel
        // 2, a level-3 row passes the check above and a level-4 row is dropped, so drilling
        // reaches at most one level below the user's area.
        townInfos.add(new TownInfo(countyAccessStateInfo.getAreaid(), countyAccessStateInfo.getLevel(), countyAccessStateInfo.getAreaName()));
        selectTown = townInfos.get(townInfos.size() - 1);
        areaSelectAdapter.updateAll(townInfos);
        data();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            default:
        }
    }

    BaseRecycleViewAdapter_T.OnItemClickListner areaItemClickListner = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // Tapping the last entry, the current selection, does nothing, so the same area is not
            // reloaded.
            if ((townInfos.size() - 1) == position)
                return;

            tvCountyOrDeveloper.setText(CommonUtils.getResString(R.string.access_county));

            // 移除所点层级之后的所有层级
            int removeCount = townInfos.size() - 1 - position;
            // Removing at position + 1 repeatedly works because each removal shifts later entries
            // left. With five entries and position 1, removeCount is 3 and entries 2 to 4 go,
            // leaving two entries.
            for (int i = 0; i < removeCount; i++) {
                townInfos.remove(position + 1);
            }
            // The tapped entry is now last and becomes the selection that data() requests.
            selectTown = townInfos.get(townInfos.size() - 1);
            areaSelectAdapter.updateAll(townInfos);
            data();
        }
    };
}
