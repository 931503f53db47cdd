/*
 * Shows a paged, pull-to-refresh list of ConsutctCuringInfo records filtered by area, keyword and
 * date range. Startup sets up the views, the list and the refresh layout, then loads the default
 * area. Once the area is ready, data() makes the first request. Every filter change (search text,
 * date range, area pick), a retry tap and a successful return from the upload or info screen also
 * go through data(), which restarts at page 1. request() builds the query from the shared filter
 * fields and the area util, then either replaces or appends into underList depending on the
 * refresh layout's state.
 */
package com.pelvetec.lz.main.activity.construct.curing;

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
import com.pelvetec.lz.adapter.constuct.curing.ConstuctCuringListAdapter;
import com.pelvetec.lz.adapter.interfaceListener.OnClickEditItemListener;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.constuct.curing.ConsutctCuringInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.constuct.ConstuctServiceManage;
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

public class ConstuctCuringListActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, OnClickEditItemListener<ConsutctCuringInfo> {
    private Toolbar toolbar;
    private TextView toolbatTitle, btnAdd;
    private TextView tvArea;
    private RoadSearchView roadSearchView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    /**
     * The adapter is built on this same list instance; request() clears or extends it and then
     * hands it back through updateAll.
     */
    private List<ConsutctCuringInfo> underList = new ArrayList<>();
    private UnderConstuctInfo underConstuctInfo;

    /**
     * Next page to ask for. data() and pull-to-refresh reset it to 1; only a successful response
     * advances it, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Null means no lower bound. Otherwise it holds the picked day plus " 00:00:00", set by
     * onFiltrate.
     */
    private String startTime;
    private String endTime;

    private ConstuctCuringListAdapter adapter;
    private FiltrateTimeView filtrateView;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Built in initProvinceArea; request() reads the selected area and the level-3 town from it on
     * every call.
     */
    private AreaSelectPopUtil townPopUtil;

    /**
     * Puts the function value under the "functionId" extra and starts this screen from the given
     * context.
     */
    public static void startIntent(Context context, int function) {
        Intent intent = new Intent(context, ConstuctCuringListActivity.class);
        intent.putExtra("functionId", function);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_construct_curing_list;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        roadSearchView = findView(R.id.searchView);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The list and status layout are created before the area load starts, because that load's
        // completion callback calls data(), which uses statusLayoutManager.
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.construction_project_curing));
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(instance, R.string.search_hint_constuct_name));
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Area loading begins from the cached area id and level; the loading dialog runs until the
        // popup is about to show.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefault2TabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // Once the default area resolves, its joined name is shown and the first page is
                // loaded.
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
        adapter = new ConstuctCuringListAdapter(instance, R.layout.road_recycle_item_constuct_curing, underList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);
        adapter.setListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh restarts at page 1 but does not show the loading layout, so the
                // current items stay visible until the response replaces them.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                request();
            }
        });

        // The empty, error and custom status views all retry the same way: a full reload from page
        // 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                //重试的回调
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                //重试的回调
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                //重试的回调
                data();
            }
        }).build();
    }

    /**
     * Full reload: page 1 plus the loading layout. Because the refresh layout is neither
     * Refreshing nor Loading at that point, the response replaces the whole list.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The page number this call asked for is captured, so success sets pageNo from it even if
        // pageNo changed while the call was in flight. For example, a request for page 2 succeeds
        // and leaves pageNo at 3.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The search keyword is stored on the adapter, not in this activity.
        map.put("keyWord", adapter.getSearchValue());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        TownInfo townInfo = townPopUtil.getTownToLv(3);
        // The level-3 town's areaid is sent as a string, or null when no town at that level is
        // selected.
        map.put("townCode", townInfo != null ? townInfo.getAreaid() + "" : null);

        ConstuctServiceManage.getPageMaintain(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<ConsutctCuringInfo>>() {

            @Override
            public void onSucceed(HttpPageResult<ConsutctCuringInfo> data) {
                pageNo = requestPageNo + 1;
                // An empty page during load-more leaves the list untouched. In any other state the
                // list is cleared and the empty layout shown.
                if (data.getList() == null || data.getList().isEmpty()) {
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
                    // Not Loading means a first load or a refresh, so the old items are replaced.
                    // During load-more, the new page is appended after them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        underList.clear();
                    }
                    underList.addAll(data.getList());
                    adapter.updateAll(underList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Compares the accumulated count with the server total. With total 23 and pageSize
                // 10, the third page brings the list to 23, so no more data is flagged. An empty
                // result with total 0 is also flagged, because 0 >= 0.
                if (underList.size() >= data.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    // Ends the load-more at once, marks it successful and marks that no further
                    // data exists.
                    refreshLayout.finishLoadMore(0, true, true);//完成加载并标记没有更多数据 的状态
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                // A failed refresh keeps the items already shown and only switches to the error
                // layout if nothing is listed. A failed load-more just stops the footer. Any other
                // failure, such as a data() reload, shows the error layout.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // Started for a result so that onActivityResult can reload the list after an
                // upload.
                baseStartActivityForResult(instance, ConstuctCuringUploadActivity.class, ConstuctCuringUploadActivity.requestCode);

                break;
            case R.id.tv_area:
                // The picked area arrives through recordAreaSelectListner, which relabels the area
                // and reloads.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search drops the keyword and reloads from page 1, just as typing a new
        // value does.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {
        // Opens the date filter panel. onFiltrate or onDismiss hides it again.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // The filter icon shows as selected when either bound is set.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            // The chosen day gets times attached so the range covers whole days: a start of "X"
            // becomes "X 00:00:00" and an end of "Y" becomes "Y 23:59:59", so records on day Y are
            // included.
            this.startTime = startTime + " 00:00:00";
        }
        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = endTime + " 23:59:59";
        }
        filtrateView.setVisibility(View.GONE);

        // The panel is hidden before reloading so the list and its loading layout can be seen.
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload screen's resultCode on its requestCode means the upload succeeded: reload, then open the returned
        // record when one comes back.
        if (ConstuctCuringUploadActivity.requestCode == requestCode && ConstuctCuringUploadActivity.resultCode == resultCode) {//上报成功后刷新列表并打开详情
            data();
            // Reads the uploaded record from the returned intent. A detail screen opens only if
            // one came back.
            ConsutctCuringInfo consutctCuringInfo = data.getParcelableExtra("consutctCuringInfo");
            if (consutctCuringInfo != null) {
                ConstructCuringInfoActivity.startIntent(instance, consutctCuringInfo, false);
            }
        }
        // The info screen's result only reloads the list.
        if (ConstructCuringInfoActivity.requestCode == requestCode && ConstructCuringInfoActivity.resultCode == resultCode) {
            data();
        }
    }


    @Override
    public void onItemClick(View view, int position, ConsutctCuringInfo maintainInfo) {
        // A row tap opens the info screen with false, and the edit action opens it with true.
        ConstructCuringInfoActivity.startIntent(instance, maintainInfo, false);
    }

    @Override
    public void onEditClick(View view, int position, ConsutctCuringInfo maintainInfo) {
        ConstructCuringInfoActivity.startIntent(instance, maintainInfo, true);

    }


    /**
     * Invoked after the user confirms an area in the popup. It shows the newly joined area name
     * and restarts the list from page 1 under that area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {

            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();

        }
    };
}
