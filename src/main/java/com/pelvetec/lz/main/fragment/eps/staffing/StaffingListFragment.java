/*
 * Shows a paged list of person records fetched with OtherServiceManage.getPassPersonsMesPage,
 * narrowed by area, search text, a date range and two fever flags. When the fragment first becomes
 * visible it sets up the area selector. The selector's completion callback stores the starting
 * area and triggers the first load. Every filter input saves its value into a field and then calls
 * data(), which goes back to page 1 and runs request(). The type argument decides the isReturn
 * value sent to the server, whether the search view shows its filter button, and which detail
 * screen opens on an item click.
 */
package com.pelvetec.lz.main.fragment.eps.staffing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.carRegister.CarRegisterItemAdapter;
import com.pelvetec.lz.main.activity.eps.staffing.ReturnInfoActivity;
import com.pelvetec.lz.main.activity.eps.staffing.ReturnSubmitActivity;
import com.pelvetec.lz.main.activity.eps.staffing.StaffingInfoActivity;
import com.pelvetec.lz.main.activity.eps.staffing.StaffingSubmitActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateCarRegistView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.FiltrateCarRegisterPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.scwang.smartrefresh.header.DeliveryHeader;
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

/**
 * The fragment is itself the listener for search text, item clicks, the filter popup, view clicks
 * and area initialisation, so all of these callbacks land in this class and share its filter
 * fields.
 */
public class StaffingListFragment extends BaseSingleLodingFragment implements RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner, FiltrateCarRegistView.OnDateLintener, OnNoDoubleClickLisetener, AreaSelectPopUtil.InitListener {

    private RoadSearchView searchView;
    private TextView tvAreaSelect;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private CarRegisterItemAdapter carRegisterItemAdapter;
    /**
     * This is the same list object handed to the adapter; request() clears it for a fresh load and
     * appends to it on load-more.
     */
    private List<CarRegisterInfo> registInfoList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * Holds the next page to ask for; it starts at 1 and only moves forward when a request
     * succeeds.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private TownInfo selectTown;
    private String searchValue;
    private FiltrateCarRegisterPopupwindow.Builder filterPopBuilder;
    private String startTime;
    private String endTime;
    private boolean isFever;
    /**
     * Defaults to 2 when no argument is given; a value of 1 selects the return variant throughout
     * the fragment.
     */
    private int type = 2;
    private AreaSelectPopUtil townPopUtil;
    private boolean isHealth;

    AreaSelectPopupwindow.AreaSelectListner endAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // The last entry of selectAreas is used as the deepest chosen level, and its level and
            // area id become the request's level and townCode.
            selectTown = selectAreas.get(selectAreas.size() - 1);
            StringBuilder areaName = new StringBuilder();
            for (TownInfo selectTownInfo : selectAreas) {
                // A name is added only if the label built so far does not already contain it, so
                // repeated names across levels appear once; names are separated by two spaces.
                if (!areaName.toString().contains(selectTownInfo.getName())) {
                    areaName.append(selectTownInfo.getName() + "  ");
                }
            }
            tvAreaSelect.setText(areaName);
            data();
        }
    };

    /**
     * The type is stored under the "type" key, which init() reads back with the same default of 2.
     */
    public static StaffingListFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        StaffingListFragment roadListFragment = new StaffingListFragment();
        roadListFragment.setArguments(bundle);
        return roadListFragment;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_eps_staffing;
    }

    @Override
    public void initFindView() {
        searchView = findView(R.id.searchView);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        tvAreaSelect = findView(R.id.tv_area);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 2);
        }
        // fragmentTag is added to the class's simple name to form the request tag, so type 1 gives
        // "StaffingListFragment1" and each type keeps its own tag.
        fragmentTag = type + "";
        initView();
        initRecycle();
    }

    private void initView() {
        // The search view's filter button is hidden only for type 1; for every other type
        // filtrate() can open the filter popup.
        searchView.setFilter(type != 1);
        searchView.setEditTextChangeListener(this);
        tvAreaSelect.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        carRegisterItemAdapter = new CarRegisterItemAdapter(instance, R.layout.road_recycle_item_car_register, registInfoList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(carRegisterItemAdapter);
        carRegisterItemAdapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh resets to page 1 but does not call data(), so the status layout
                // is not switched to loading while the header shows its own progress.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses pageNo, which onSucceed already moved one past the last page
                // loaded.
                request();
            }
        });
        // Clicking a child of the empty, error or custom status view retries the query from page
        // 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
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
                }).build();
    }

    /**
     * All filter changes go through here: page reset, full-screen loading, then the request.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The page is captured so that success sets pageNo from the page that was actually
        // requested; for example, a request for page 3 leaves pageNo at 4.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("isReturn", type);
        if (selectTown != null) {
            map.put("level", selectTown.getLevel());
            map.put("townCode", selectTown.getAreaid());
        }
        if (!TextUtils.isEmpty(startTime)) {
            // Start and end values get fixed time suffixes, 00:00:00 and 23:59:59, so the range
            // covers both whole days.
            map.put("startTime", startTime + " 00:00:00");
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime + " 23:59:59");
        }
        if (!TextUtils.isEmpty(searchValue)) {
            map.put("name", searchValue);
        }
        // Each flag is sent as 1 only when it is set; when false the key is left out of the map
        // entirely.
        if (isFever) {
            map.put("isFever", isFever ? 1 : 2);
        }
        if (isHealth) {
            map.put("notFever", isHealth ? 1 : 2);
        }

        OtherServiceManage.getPassPersonsMesPage(getClass().getSimpleName() + fragmentTag, map, new HttpResultSubscriber<HttpPageResult<CarRegisterInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<CarRegisterInfo> carRegisterInfoHttpPageResult) {
                pageNo = requestPageNo + 1;
                if (carRegisterInfoHttpPageResult.getList() != null && !carRegisterInfoHttpPageResult.getList().isEmpty()) {
                    // A refresh or data() call replaces the list, while a page that arrives in the
                    // Loading state is appended to the rows already shown.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        registInfoList.clear();
                    }
                    registInfoList.addAll(carRegisterInfoHttpPageResult.getList());
                    carRegisterItemAdapter.updateAll(registInfoList);
                    Log.d("lbw", "getstate = " + refreshLayout.getState());

                    statusLayoutManager.showSuccessLayout();
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // An empty page during load-more keeps the existing rows; in any other state
                    // the list is cleared and the empty layout is shown.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        registInfoList.clear();
                        carRegisterItemAdapter.updateAll(registInfoList);
                        statusLayoutManager.showEmptyLayout();
                    }
                }
                // The number of rows held is compared with the server total. For example, with
                // total 23 and pageSize 10, the list holds 10 and then 20 rows (more remain), and
                // after page 3 holds 23, which turns off further load-more.
                if (registInfoList.size() >= carRegisterInfoHttpPageResult.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);

                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);

                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // Failure handling depends on the layout state. During a refresh, the error layout
                // appears only if no rows are shown. During load-more, only the footer fails and
                // the rows stay. Otherwise the failed call was an initial data() load, so the
                // error layout replaces the list.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (registInfoList.isEmpty()) {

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


    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the name filter and reloads from page 1.
        searchValue = "";
        carRegisterItemAdapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        searchValue = value;
        carRegisterItemAdapter.setSearchValue("");
        data();
    }

    @Override
    public void filtrate() {
        // The popup builder is created once and reused, so later openings show the same popup
        // instance.
        if (filterPopBuilder == null) {
            filterPopBuilder = new FiltrateCarRegisterPopupwindow.Builder(instance)
                    .init()
                    .setOnFilterListener(this);
        }
        int[] xy = CommonUtils.getViewLocationInWindow(tvAreaSelect);
        // The popup's y position is the area label's window y, minus the status bar height, plus
        // the label's height, minus 48dp converted to pixels. For example, 300 - 60 + 40 - 144 =
        // 136 at a density of 3.
        filterPopBuilder.show(0, xy[1] - CommonUtils.getStatusBarHeight(getActivity()) + tvAreaSelect.getHeight() - CommonUtils.dip2px(getActivity(), 48));

    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, boolean isFever, boolean isHealth) {

        // The new date range and both flags replace the old ones before the popup closes and the
        // list reloads from page 1.
        this.startTime = startTime;
        this.endTime = endTime;
        this.isFever = isFever;
        this.isHealth = isHealth;
        if (filterPopBuilder != null) {
            filterPopBuilder.dismiss();
        }
        data();

    }

    @Override
    public void onDismiss(View view) {
        if (filterPopBuilder != null) {
            filterPopBuilder.dismiss();
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Items are CarRegisterInfo records. Type 1 opens the return detail screen; every other
        // type opens the staffing detail screen.
        CarRegisterInfo carRegisterInfo = (CarRegisterInfo) t;
        if (type == 1) {
            ReturnInfoActivity.startIntent(instance, carRegisterInfo);

        } else {
            StaffingInfoActivity.startIntent(instance, carRegisterInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only StaffingSubmitActivity.resultCode and ReturnSubmitActivity.resultCode reload the list; other results are ignored.
        if (resultCode == StaffingSubmitActivity.resultCode || resultCode == ReturnSubmitActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onFirstUserVisible() {
        // The area selector is created on first visibility. Its starting area is selectTown if one
        // is already set, otherwise the area id and level from DemoCache.
        townPopUtil = new AreaSelectPopUtil(getContext());
        townPopUtil.setMaxOrMinLevel(townPopUtil.getToVillTabMax(), townPopUtil.getDefault2TabClickEnablePositon());

        townPopUtil.initProvinceArea(selectTown == null ? DemoCache.getAreaid() : selectTown.getAreaid(), selectTown == null ? DemoCache.getLevel() : selectTown.getLevel(), this);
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
    public void onClick(View view) {
        if (view.getId() == R.id.tv_area) {
            // The popup reports a choice through endAreaSelectListner, which updates selectTown
            // and the label and then reloads.
            townPopUtil.show(endAreaSelectListner);
        }
    }

    @Override
    public void onAreaInitComplete(TownInfo townInfo) {
        // This is where the first data load happens, once the starting area is known; the label
        // uses the selector's joined area name.
        selectTown = townInfo;
        tvAreaSelect.setText(townPopUtil.getSpliceAreaName());
        data();
    }

    @Override
    public void onLoading() {
        // A loading dialog covers the area initialisation and is dismissed in onShowBefore.
        showLoadingDialog();
    }

    @Override
    public void onShowBefore() {
        dismissDialog();
    }
}
