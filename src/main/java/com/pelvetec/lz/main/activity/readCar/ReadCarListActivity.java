/*
 * Lists read-car records page by page, filtered by area, keyword and date range, and opens a
 * record's details on tap. init wires the toolbar and listeners, then the RecyclerView with
 * pull-to-refresh and load-more, then the area picker, whose completion callback triggers the
 * first load. data() resets to page 1 and shows the loading layout before request(), which builds
 * the query from the date fields, the adapter's search value and the selected area. underList is
 * both the adapter's data and the pages gathered so far, and the refresh layout's state decides
 * whether a result replaces or extends it. Returning from the upload screen with its result code
 * reloads the list.
 */
package com.pelvetec.lz.main.activity.readCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.readCar.ReadCarListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.model.readCar.ReadCarInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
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

/*
 * 读办车辆
 *
 * */
public class ReadCarListActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        BaseRecycleViewAdapter_T.OnItemClickListner,
        RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvArea;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private SmartRefreshLayout refreshLayout;
    private ReadCarListAdapter adapter;
    private FiltrateTimeView filtrateView;
    /**
     * This is the backing list handed to the adapter. request() either clears it before adding a
     * page or appends to it while loading more.
     */
    private List<ReadCarInfo> underList = new ArrayList<>();
    private UnderConstuctInfo underConstuctInfo;
    /**
     * This is the next page to ask for. data() and pull-to-refresh reset it to 1, and only a
     * successful response advances it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private StatusLayoutManager statusLayoutManager;
    private AreaSelectPopUtil townPopUtil;
    /**
     * These are null when no bound is chosen; otherwise they hold the picked day with a time of
     * day appended by onFiltrate.
     */
    private String startTime;
    private String endTime;
    private TextView btnAdd;

    public static void startIntent(Context context, int functionId) {
        Intent intent = new Intent(context, ReadCarListActivity.class);
        intent.putExtra("functionId", functionId);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_read_car_list;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tvArea = (TextView) findView(R.id.tv_area);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        filtrateView = (FiltrateTimeView) findView(R.id.filtrateView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_read_car));
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        if (DemoCache.isZongLuZhang() || DemoCache.isXiangLuZhang()) {
            tvArea.setClickable(true);
        } else {
            tvArea.setClickable(false);
        }
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);

        townPopUtil.setMaxOrMinLevel(townPopUtil.getToVillTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The picker starts from the user's cached area id and level. No list request is made
        // until onAreaInitComplete, because request() reads townPopUtil.getSelectArea().
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    private void initRecycle() {
        adapter = new ReadCarListAdapter(instance, R.layout.road_recycle_item_read_car, underList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Refresh resets pageNo but skips data(), so the loading layout is not drawn over the list
        // being pulled.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });
        // Load-more reuses the current pageNo, which the previous successful response already
        // advanced.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // Tapping the empty, error or custom status view retries from page 1.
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
     * This is the entry point for every fresh load: area change, search, filter, retry and upload
     * result.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The page number is captured so the callback advances from the page actually requested,
        // even if pageNo changed meanwhile. For example, a load-more for page 3 sets pageNo to 4
        // when it succeeds.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // When no date filter is set, null bounds are put into the map as they are.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("keyWord", adapter.getSearchValue());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());

        OtherServiceManage.getRegisterPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<ReadCarInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<ReadCarInfo> result) {
                pageNo = requestPageNo + 1;
                // On an empty page, a running refresh is finished. Unless this was a load-more,
                // the list is cleared and the empty layout shown; an empty load-more keeps the
                // rows already listed.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        underList.clear();
                        adapter.updateAll(underList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Outside load-more (after a refresh or data()) the page replaces the list;
                    // during load-more it is appended.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        underList.clear();
                    }
                    underList.addAll(result.getList());
                    adapter.updateAll(underList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Loaded rows are compared with the server total. With a total of 23 and pageSize
                // 10, two pages give 20 < 23, so load-more stays open; the third brings 23, so
                // no-more-data is set.
                if (underList.size() >= result.getTotal()) {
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
                // A failed refresh shows the error view only when nothing is loaded yet. A failed
                // load-more just ends its spinner and keeps the rows. Any other failure, such as
                // one from data(), shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (underList.isEmpty()) {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // Choosing an area in the popup updates the label and reloads through
                // recordAreaSelectListner.
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                // The upload screen is started for a result, and onActivityResult reloads when its
                // matching code comes back.
                baseStartActivityForResult(instance, ReadCarUploadActivity.class, ReadCarUploadActivity.requestCode);
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The item object is cast to ReadCarInfo, the type the adapter was built with.
        ReadCarInfoActivity.startIntent(instance, (ReadCarInfo) t);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the upload screen answers its requestCode with its resultCode. Any
        // other result leaves the list as it is.
        if (ReadCarUploadActivity.requestCode == requestCode && ReadCarUploadActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search text empties both the list and the keyword without making a request,
        // so the list stays empty until the next load.
        underList.clear();
        adapter.setSearchValue("");
        adapter.updateAll(underList);
    }

    @Override
    public void ediTextChange(String value) {
        // Each text change sets the keyword that request() reads and reloads from page 1.
        adapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {
        // The date panel stays visible until onFiltrate or onDismiss hides it.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // The filter icon is marked as selected whenever at least one bound is set.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            // The start day is widened to its first second and the end day to its last, so both
            // boundary days are included in full.
            this.startTime = startTime + " 00:00:00";
        }
        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = endTime + " 23:59:59";
        }
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Dismissing the panel keeps the previous bounds and does not reload.
        filtrateView.setVisibility(View.GONE);
    }
}
