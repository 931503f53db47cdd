/*
 * Shows network-entry statistics for the selected area: four summary cards (three road mileages
 * and a head count), a combined mileage total, and a per-sub-area list. data(), pull-to-refresh,
 * the status-layout retry clicks and onTownSelect all end in questData(). On success, questData
 * fills both lists through updateData and the sub-area adapter; on error, it shows the error
 * layout. Until a response arrives, updateData(null) fills the cards with "---" placeholders. Role
 * checks on DemoCache decide which widgets show and whether the sub-area list is filled at all.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.RuWangDataAdapter;
import com.pelvetec.lz.adapter.statistical.RuWangXianListAdapter;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.RuWangData;
import com.pelvetec.lz.model.statistical.RuWangDataViewBean;
import com.pelvetec.lz.model.statistical.RuWangXianList;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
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
 * des ：入网统计界面
 */
public class StatisticalNetInFragment extends BaseStaticalFragment {

    /**
     * Last successful response; only ever written in questData's success callback.
     */
    private RuWangData ruWangData;
    /**
     * The same list instance is handed to ruWangDataAdapter, so it is cleared and refilled in
     * place by updateData rather than replaced.
     */
    private List<RuWangDataViewBean> ruWangDataList = new ArrayList<>();
    private RecyclerView rvData, rvXianList;
    private RuWangDataAdapter ruWangDataAdapter;
    /**
     * Backs ruWangXianListAdapter the same way; filled only from the response's child statistics
     * and left untouched for DemoCache.isXiangLuZhang() users.
     */
    private List<RuWangXianList> ruWangXianList = new ArrayList<>();
    private RuWangXianListAdapter ruWangXianListAdapter;
    private Group cityListGroup;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout statusLayout;
    /**
     * Built in initRecycleView, so initRecycleView must run before data(), a refresh or
     * onTownSelect call its show methods.
     */
    private StatusLayoutManager statusLayoutManagerList;
    private TextView tvListName, tvDisAll, tvDisAllValue;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_netin;
    }

    @Override
    public void initFindView() {
        tvAreaSelect = (TextView) findView(R.id.tv_area);
        rvData = (RecyclerView) findView(R.id.rv_data);
        rvXianList = (RecyclerView) findView(R.id.rv_xian_list);
        cityListGroup = (Group) findView(R.id.city_group);
        tvListName = (TextView) findView(R.id.tv_xian_name);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        statusLayout = (RelativeLayout) findView(R.id.statuslayout_xian_list);
        tvDisAll = (TextView) findView(R.id.tv_dis_all);
        tvDisAllValue = (TextView) findView(R.id.tv_dis_all_value);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRecycleView runs first because it creates the adapters and the status layout manager
        // that later loading and refresh code depends on.
        initRecycleView();
        initView();
    }

    @Override
    public void townComplete() {
        super.townComplete();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public void initView() {
        super.initView();
        // Configures the base class's date controls: day picker hidden, time hidden, minimum-data
        // mode on.
        setHideDay(true);
        if (DemoCache.isXiangLuZhang() || DemoCache.isZongLuZhang() || DemoCache.isCunLuZhang()) {
            // These three roles cannot change the area, so requests stay on their own region.
            setAreaClickEnable(false);
        }
        setShowTime(false);
        setIsDataMin(true);

        // The sub-area list group is shown only for city, province and DemoCache.isZongLuZhang()
        // users; everyone else sees just the cards and total.
        if (DemoCache.isCity() || DemoCache.isZongLuZhang() || DemoCache.isProvince()) {//是否显示城区
            cityListGroup.setVisibility(View.VISIBLE);
        } else {
            cityListGroup.setVisibility(View.GONE);
        }

        // The list heading follows the user's level: province users see cities, city users see
        // counties, everyone else sees townships.
        if (DemoCache.isProvince()) {//省级用户，显示市
            tvListName.setText(CommonUtils.getResString(R.string.city_name));
        } else if (DemoCache.isCity()) {//市级用户,显示县
            tvListName.setText(CommonUtils.getResString(R.string.county_name));
        } else {//县级乡级用户，显示乡镇
            tvListName.setText(CommonUtils.getResString(R.string.township_name));
        }
        // Placeholder until updateData receives real data.
        tvDisAllValue.setText("--");
        if (DemoCache.isProvince()) {
            tvDisAll.setText(CommonUtils.getResString(R.string.total_mileage_of_the_province));
        } else if (DemoCache.isCity()) {
            tvDisAll.setText(DemoCache.getAllCityStr() + CommonUtils.getResString(R.string.all_dis));
        } else if (DemoCache.isZongLuZhang()) {
            tvDisAll.setText(DemoCache.getAllCountStr() + CommonUtils.getResString(R.string.all_dis));
        } else if (DemoCache.isXiangLuZhang()) {
            tvDisAll.setText(CommonUtils.getResString(R.string.total_mileage_of_the_whole_town));
        } else {
            // Roles matching none of the branches above get no total label.
            tvDisAll.setVisibility(View.GONE);
        }
    }

    private void initRecycleView() {
        ruWangDataAdapter = new RuWangDataAdapter(instance, R.layout.road_recycle_item_tongji_ruwang_data, ruWangDataList);
        // Two columns, so the four cards built by updateData form a 2x2 grid.
        rvData.setLayoutManager(new GridLayoutManager(instance, 2));
        rvData.setItemAnimator(new DefaultItemAnimator());
        rvData.setAdapter(ruWangDataAdapter);

        ruWangXianListAdapter = new RuWangXianListAdapter(instance, R.layout.road_recycle_item_tongji_ruwang_xiandata, ruWangXianList);
        rvXianList.setLayoutManager(new LinearLayoutManager(instance));
        rvXianList.setItemAnimator(new DefaultItemAnimator());
        rvXianList.setAdapter(ruWangXianListAdapter);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull resets the cards to placeholders before re-requesting. The list
                // switches to loading only for roles that show it.
                updateData(null);
                if (!DemoCache.isXiangLuZhang()) {
                    statusLayoutManagerList.showLoadingLayout();
                }
                questData();
            }
        });
        // The response is a single snapshot, so paging is turned off.
        refreshLayout.setEnableLoadMore(false);

        // The empty, error and custom child clicks all do the same retry: show loading, then
        // request again.
        statusLayoutManagerList = StatusLayoutManageUtils.customStatusLayout(statusLayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManagerList.showLoadingLayout();
                        questData();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManagerList.showLoadingLayout();
                        questData();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManagerList.showLoadingLayout();
                        questData();
                    }
                }).build();
    }

    @Override
    protected void data() {
        // Same reset-then-request sequence as pull-to-refresh, run when the base class asks for
        // data.
        updateData(null);
        if (!DemoCache.isXiangLuZhang()) {
            statusLayoutManagerList.showLoadingLayout();
        }
        questData();
    }

    /**
     * 请求数据
     */
    private void questData() {
        // Users at level 2 or above send a null area id; lower levels send the id of the inherited
        // selectTown field. For example, getLevel() of 3 sends null, while 1 sends the selected
        // area's id.
        StatisticalServiceManage.getAccessMesg(this.getClass().getSimpleName(), DemoCache.getLevel() >= 2 ? null : selectTown.getAreaid(), new HttpResultSubscriber<HttpResult<RuWangData>>() {
            @Override
            public void onSucceed(HttpResult<RuWangData> ruWangDataHttpResult) {
                // A response without data only stops the refresh animation; the cards keep their
                // placeholders and the list keeps whatever layout it had.
                if (null == ruWangDataHttpResult.getData()) {
                    refreshLayout.finishRefresh(true);
                    return;
                }
                ruWangData = ruWangDataHttpResult.getData();
                updateData(ruWangData);
                if (!DemoCache.isXiangLuZhang()) {
                    // Cleared before the empty check, so an empty response cannot leave the
                    // previous area's rows behind.
                    ruWangXianList.clear();
                    if (ruWangDataHttpResult.getData().getChildStatisVO() == null
                            || ruWangDataHttpResult.getData().getChildStatisVO().isEmpty()) {
                        statusLayoutManagerList.showEmptyLayout();
                        refreshLayout.finishRefresh(true);
                        return;
                    }
                    // updateAll gets the same list the adapter was built with; scrolling to 0
                    // keeps a long previous list from leaving the view mid-way.
                    ruWangXianList.addAll(ruWangDataHttpResult.getData().getChildStatisVO());
                    ruWangXianListAdapter.updateAll(ruWangXianList);
                    rvXianList.scrollToPosition(0);
                    statusLayoutManagerList.showSuccessLayout();
                }
                // Reached both for DemoCache.isXiangLuZhang() users, whose list is skipped, and
                // after a filled list.
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // Shows the error, swaps the list to its retry-capable error layout and ends the
                // refresh as failed.
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
                statusLayoutManagerList.showErrorLayout();
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Rebuilds the four cards in a fixed order: county, township and village mileage, then the
     * head count. Passing null gives "---" values. The null branch leaves tvDisAllValue as it was,
     * so callers that switch areas reset it themselves.
     */
    private void updateData(RuWangData ruWangData) {
        ruWangDataList.clear();
        if (null == ruWangData) {
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_county_roads), "---", R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_township_roads), "---", R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_villge_roads), "---", R.mipmap.chundaolicheng));
            // The head-count label depends on DemoCache.isYHT(): a fixed literal when true,
            // Constant.getZGYStr() otherwise.
            ruWangDataList.add(new RuWangDataViewBean((DemoCache.isYHT() ? "巡查员及同级人员" : Constant.getZGYStr()) + CommonUtils.getResString(R.string.total_people), "---", R.mipmap.zgycount));
        } else {
            // Each mileage is formatted separately through StringUtil.mToKMUnit, while the people
            // count is the raw number plus a unit string.
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_county_roads), StringUtil.mToKMUnit(ruWangData.getCountyDistance()), R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_township_roads), StringUtil.mToKMUnit(ruWangData.getCountryDistance()), R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_villge_roads), StringUtil.mToKMUnit(ruWangData.getVillageDistance()), R.mipmap.chundaolicheng));
            ruWangDataList.add(new RuWangDataViewBean((DemoCache.isYHT() ? "巡查员及同级人员" : Constant.getZGYStr()) + CommonUtils.getResString(R.string.total_people), ruWangData.getPatrolCount() + CommonUtils.getResString(R.string.people), R.mipmap.zgycount));
            // The total is the raw sum of the three distances, formatted once. County 1000,
            // township 2000 and village 500 pass 3500 to StringUtil.mToKM.
            tvDisAllValue.setText(StringUtil.mToKM(ruWangData.getCountyDistance() + ruWangData.getCountryDistance() + ruWangData.getVillageDistance()) + "");
        }
        ruWangDataAdapter.updateAll(ruWangDataList);
    }

    @Override
    public void onTownSelect(final TownInfo selectTown) {
        super.onTownSelect(selectTown);
        //如果选择的是用户所在区域,则展示区县
        if (selectTown.getAreaid() == DemoCache.getAreaid()) {
            tvListName.setText(CommonUtils.getResString(R.string.county_name));
        } else {
            tvListName.setText(CommonUtils.getResString(R.string.township_name));
        }
        // Clears the previous area's figures at once so they are not shown against the new
        // selection while the request runs.
        updateData(null);
        tvDisAllValue.setText("--");
        // The total label follows the selected area's own level rather than the user's role, and
        // it is hidden only when the area is none of province, city, county or town.
        if (selectTown.isProvince()) {
            tvDisAll.setText(CommonUtils.getResString(R.string.total_mileage_of_the_province));
            tvDisAll.setVisibility(View.VISIBLE);
        } else if (selectTown.isCity()) {
            tvDisAll.setText(DemoCache.getAllCityStr() + "总里程");
            tvDisAll.setVisibility(View.VISIBLE);
        } else {
            tvDisAll.setVisibility(View.VISIBLE);
            if (selectTown.isCounty()) {
                tvDisAll.setText(DemoCache.getAllCountStr() + CommonUtils.getResString(R.string.all_dis));
                tvDisAll.setVisibility(View.VISIBLE);
            } else if (selectTown.isTown()) {
                tvDisAll.setText(CommonUtils.getResString(R.string.total_mileage_of_the_whole_town));
                tvDisAll.setVisibility(View.VISIBLE);
            } else {
                tvDisAll.setVisibility(View.GONE);
            }
        }
        // Unlike data() and refresh, this shows the list loading layout for every role before
        // requesting.
        statusLayoutManagerList.showLoadingLayout();
        questData();
    }
}
