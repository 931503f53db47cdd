/*
 * Shows road-network statistics for the area chosen in the base statistical fragment: seven
 * summary cards, a combined mileage total, and, for roles other than the one tested by
 * DemoCache.isXiangLuZhang, a list of child-area rows under a loading/empty/error status layout.
 * data(), pull-to-refresh and onTownSelect all reset the cards to placeholders, then call
 * questData, whose callback fills the cards through updateData and replaces the child rows.
 * initRecycleView must build statusLayoutManagerList and the adapters before any of these paths
 * can run.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.RuWangDataAdapter;
import com.pelvetec.lz.adapter.statistical.RuWangXianListYHTAdapter;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.RuWangData;
import com.pelvetec.lz.model.statistical.RuWangDataViewBean;
import com.pelvetec.lz.model.statistical.RuWangXianList;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.BigDecimalUtil;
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

public class StatisticalNetInYHTFragment extends BaseStaticalFragment {

    /**
     * Backing list of the summary cards; updateData clears and refills it in place with exactly
     * seven entries, so ruWangDataAdapter keeps working on the same list instance.
     */
    private List<RuWangDataViewBean> ruWangDataList = new ArrayList<>();
    private RecyclerView rvData, rvXianList;
    private RuWangDataAdapter ruWangDataAdapter;
    private SmartRefreshLayout refreshLayout;
    private Group cityListGroup;
    private TextView tvDisAll, tvDisAllValue, tvListName;
    private RuWangData ruWangData;
    private RuWangXianListYHTAdapter RuWangXianListYHTAdapter;
    private StatusLayoutManager statusLayoutManagerList;
    private ConstraintLayout statusLayout;
    /**
     * Backing list of the child-area rows, shared with the second adapter and refilled only by a
     * successful questData response for roles other than isXiangLuZhang.
     */
    private List<RuWangXianList> ruWangXianList = new ArrayList<>();


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_netin_yht;
    }

    @Override
    public void initFindView() {
        tvAreaSelect = findView(R.id.tv_area);
        rvData = findView(R.id.rv_data);
        rvXianList = findView(R.id.rv_xian_list);
        cityListGroup = findView(R.id.city_group);
        tvListName = findView(R.id.tv_xian_name);
        refreshLayout = findView(R.id.refreshLayout);
        statusLayout = findView(R.id.statuslayout_xian_list);
        tvDisAll = findView(R.id.tv_dis_all);
        tvDisAllValue = findView(R.id.tv_dis_all_value);
    }


    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRecycleView runs before initView and any data load because it creates
        // statusLayoutManagerList, which the refresh, data and town-selection paths dereference.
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
        setHideDay(true);
        if (DemoCache.isXiangLuZhang() || DemoCache.isZongLuZhang() || DemoCache.isCunLuZhang()) {
            setAreaClickEnable(false);
        }
        setShowTime(false);
        setIsDataMin(true);

        // The child-area list is shown only for the three roles tested here; the header label
        // below names the child level: city for isProvince, county for isCity, township otherwise.
        if (DemoCache.isCity() || DemoCache.isZongLuZhang() || DemoCache.isProvince()) {
            cityListGroup.setVisibility(View.VISIBLE);
        } else {
            cityListGroup.setVisibility(View.GONE);
        }

        if (DemoCache.isProvince()) {
            tvListName.setText(CommonUtils.getResString(R.string.city_name));
        } else if (DemoCache.isCity()) {
            tvListName.setText(CommonUtils.getResString(R.string.county_name));
        } else {
            tvListName.setText(CommonUtils.getResString(R.string.township_name));
        }

        // The total value starts as a placeholder until questData fills it; the label names the
        // scope by role, and for a role matching none of the branches the label is hidden while
        // the value view is left as it is.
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
            tvDisAll.setVisibility(View.GONE);
        }

    }

    /**
     * Each status-view click (empty, error, custom) shows loading and re-requests without calling
     * updateData(null), so a retry does not blank the summary cards the way refresh does.
     */
    private void initRecycleView() {

        ruWangDataAdapter = new RuWangDataAdapter(instance, R.layout.road_recycle_item_tongji_ruwang_data, ruWangDataList);
        rvData.setAdapter(ruWangDataAdapter);

        RuWangXianListYHTAdapter = new RuWangXianListYHTAdapter(instance, R.layout.road_recycle_item_tongji_ruwang_xiandata_yht, ruWangXianList);
        rvXianList.setAdapter(RuWangXianListYHTAdapter);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Refresh blanks the cards before the request; isXiangLuZhang users have no child list, so
        // its loading layout is skipped for them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                updateData(null);
                if (!DemoCache.isXiangLuZhang()) {
                    statusLayoutManagerList.showLoadingLayout();
                }
                questData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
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
                })
                .build();
    }


    @Override
    protected void data() {
        updateData(null);
        if (!DemoCache.isXiangLuZhang()) {
            statusLayoutManagerList.showLoadingLayout();
        }
        questData();
    }

    /**
     * The area id is sent as null when DemoCache.getLevel() is 2 or higher, otherwise as the
     * selected town's area id; e.g. level 1 sends selectTown.getAreaid(), level 3 sends null.
     * Every path ends with finishRefresh: true on success or null data, false on error.
     */
    private void questData() {
        StatisticalServiceManage.getAccessMesg(getClass().getSimpleName(), DemoCache.getLevel() >= 2 ? null : selectTown.getAreaid(),
                new HttpResultSubscriber<HttpResult<RuWangData>>() {
                    @Override
                    public void onSucceed(HttpResult<RuWangData> ruWangDataHttpResult) {
                        // A null payload leaves the cards at the placeholders set before the
                        // request, and the empty layout is shown only where the child list exists.
                        if (ruWangDataHttpResult.getData() == null) {
                            if (!DemoCache.isXiangLuZhang()) {
                                statusLayoutManagerList.showEmptyLayout();
                            }
                            refreshLayout.finishRefresh(true);
                            return;
                        }
                        ruWangData = ruWangDataHttpResult.getData();
                        updateData(ruWangData);
                        if (!DemoCache.isXiangLuZhang()) {
                            // The child list is cleared before the new rows are checked; a null or
                            // empty getChildStatisVO gives the empty layout, otherwise the list is
                            // refilled, scrolled back to the top and shown.
                            ruWangXianList.clear();
                            if (ruWangDataHttpResult.getData().getChildStatisVO() == null || ruWangDataHttpResult.getData().getChildStatisVO().isEmpty()) {
                                statusLayoutManagerList.showEmptyLayout();
                            } else {
                                ruWangXianList.addAll(ruWangDataHttpResult.getData().getChildStatisVO());
                                RuWangXianListYHTAdapter.updateAll(ruWangXianList);
                                rvXianList.scrollToPosition(0);
                                statusLayoutManagerList.showSuccessLayout();
                            }
                        }
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        ToastUtil.showError(instance, throwable.message);
                        // Unlike the success path, the error layout is shown for every role,
                        // including isXiangLuZhang.
                        statusLayoutManagerList.showErrorLayout();
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * Rebuilds the seven cards in a fixed order: six road-mileage cards, then a head-count card.
     * With null each value is a placeholder; otherwise each distance is formatted by
     * StringUtil.mToKMUnit and the count gets the people suffix. The total view is written only
     * for non-null data.
     */
    private void updateData(RuWangData ruWangData) {
        ruWangDataList.clear();
        String inspectorStr = "巡查员及同级人员";
        if (ruWangData == null) {
            ruWangDataList.add(new RuWangDataViewBean("国道总里程", "---", R.mipmap.icon_gdlc));
            ruWangDataList.add(new RuWangDataViewBean("省道总里程", "---", R.mipmap.icon_sdlc));
            ruWangDataList.add(new RuWangDataViewBean("市政道路总里程", "---", R.mipmap.icon_szdllc));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_county_roads), "---", R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_township_roads), "---", R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_villge_roads), "---", R.mipmap.chundaolicheng));
            // The head-count label prefix is the fixed inspector string when DemoCache.isYHT() is
            // true and Constant.getZGYStr() otherwise.
            ruWangDataList.add(new RuWangDataViewBean((DemoCache.isYHT() ? inspectorStr : Constant.getZGYStr()) + CommonUtils.getResString(R.string.total_people), "---", R.mipmap.zgycount));

        } else {
            ruWangDataList.add(new RuWangDataViewBean("国道总里程", StringUtil.mToKMUnit(ruWangData.getgDistance()), R.mipmap.icon_gdlc));
            ruWangDataList.add(new RuWangDataViewBean("省道总里程", StringUtil.mToKMUnit(ruWangData.getsDistance()), R.mipmap.icon_sdlc));
            ruWangDataList.add(new RuWangDataViewBean("市政道路总里程", StringUtil.mToKMUnit(ruWangData.getSzDistance()), R.mipmap.icon_szdllc));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_county_roads), StringUtil.mToKMUnit(ruWangData.getCountyDistance()), R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_township_roads), StringUtil.mToKMUnit(ruWangData.getCountryDistance()), R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.total_mileage_villge_roads), StringUtil.mToKMUnit(ruWangData.getVillageDistance()), R.mipmap.chundaolicheng));
            ruWangDataList.add(new RuWangDataViewBean((DemoCache.isYHT() ? inspectorStr : Constant.getZGYStr()) + CommonUtils.getResString(R.string.total_people), ruWangData.getPatrolCount() + CommonUtils.getResString(R.string.people), R.mipmap.zgycount));
            // The six raw distances are summed with BigDecimalUtil.adds before one
            // StringUtil.mToKM conversion, so the total comes from the raw sum rather than from
            // the six formatted card strings.
            tvDisAllValue.setText("" + StringUtil.mToKM(BigDecimalUtil.adds(ruWangData.getgDistance(), ruWangData.getsDistance(),
                    ruWangData.getSzDistance(), ruWangData.getCountyDistance(),
                    ruWangData.getCountryDistance(), ruWangData.getVillageDistance())));
        }
        ruWangDataAdapter.updateAll(ruWangDataList);
    }

    @Override
    public void onTownSelect(TownInfo selectTown) {
        super.onTownSelect(selectTown);
        //选择完地区之后 更新界面
        if (selectTown.getAreaid() == DemoCache.getAreaid()) {
            tvListName.setText(CommonUtils.getResString(R.string.county_name));
        } else {
            tvListName.setText(CommonUtils.getResString(R.string.township_name));
        }
        updateData(null);
        tvDisAllValue.setText("--");
        // The total label follows the picked area's level: province, city, county or town; an area
        // matching none of these hides it.
        if (selectTown.isProvince()) {
            tvDisAll.setText(CommonUtils.getResString(R.string.total_mileage_of_the_province));
            tvDisAll.setVisibility(View.VISIBLE);
        } else if (selectTown.isCity()) {
            // The city case appends a fixed literal suffix instead of the R.string.all_dis
            // resource used in initView.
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
        // Loading is shown here without the isXiangLuZhang check that data() and refresh apply.
        statusLayoutManagerList.showLoadingLayout();
        questData();
    }
}
