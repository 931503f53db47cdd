/*
 * Shows a paged, filterable list of deduction records from OtherServiceManage.getDeductPage, with
 * filters for search keyword, date range, deduction type and selected area. The first load waits
 * for the area picker to finish loading, because every request reads the selected area from
 * townPopUtil. Fresh loads (area change, search, filter, status-layout retry, return from upload)
 * go through data(), which resets to page 1 and shows the loading layout. Pull-to-refresh and
 * load-more call request() directly. The success handler uses the refresh layout's state to decide
 * whether to replace the rows or append to them. Tapping a row opens the detail screen, and the
 * add button opens the upload screen.
 */
package com.pelvetec.lz.main.activity.assessment.penalties;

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
import com.pelvetec.lz.adapter.assessment.AssessPenaltiesListAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.assessment.penalties.PenaltiesInfo;
import com.pelvetec.lz.model.assessment.penalties.PenaltiesType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateAssessmentPenaltiesView;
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

public class AssessmentPenaltiesListActivity extends BaseActivity implements OnNoDoubleClickLisetener , BaseRecycleViewAdapter_T.OnItemClickListner,
        RoadSearchView.EditTextChangeListener, FiltrateAssessmentPenaltiesView.OnDateLintener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvArea;
    private RoadSearchView roadSearchView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private FiltrateAssessmentPenaltiesView filtrateView;

    private AssessPenaltiesListAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The adapter is built on this same list, and every change is followed by adapter.updateAll.
     * It is cleared on fresh loads and extended on load-more.
     */
    private List<PenaltiesInfo> penaltiesInfos = new ArrayList<>();
    private AreaSelectPopUtil townPopUtil;

    /**
     * startTime, endTime and deductType hold the current filter, set only by onFiltrate. Null
     * means no limit, and they are sent unchanged with every page request.
     */
    private String startTime;
    private String endTime;
    private PenaltiesType deductType;

    /**
     * pageNo is the next page to ask for. data() and pull-to-refresh reset it to 1, and each
     * successful response sets it to the page after the one it asked for, even an empty one.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    public static void startIntent(Context context, int functionId) {
        Intent intent = new Intent(context, AssessmentPenaltiesListActivity.class);
        intent.putExtra("functionId", functionId);
        context.startActivity(intent);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_penalties_list;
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
        filtrateView = (FiltrateAssessmentPenaltiesView) findView(R.id.filtrateView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.assessment_penalties));

        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);

        if (DemoCache.isZongLuZhang()) {
            tvArea.setClickable(true);
        } else {
            tvArea.setClickable(false);
        }

        // Both views send their clicks through NoDoubleClickLisetener to this activity's
        // onClick(View), which switches on the view id.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Area data loads from the cached area id and level. The list's first data() call happens
        // only in onAreaInitComplete, so no page is requested before getSelectArea() has a value.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onShowBefore() {
                // The loading dialog opened in onLoading is closed here, before the picker would
                // show.
                dismissDialog();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }
        });
    }

    private void initRecycle() {
        adapter = new AssessPenaltiesListAdapter(instance, R.layout.road_recycle_item_assessment_penalties, penaltiesInfos);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A pull-to-refresh restarts from page 1 without the loading layout, so the
                // current rows stay visible until the response replaces them.
                pageNo = 1;
                request();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for whatever pageNo the last successful response left, without
                // changing it first.
                request();
            }
        });

        // Empty, error and custom status views all retry the same way, with a full reload through
        // data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        // Each fresh load starts again from page 1 and shows the loading layout, which the
        // response later swaps for the success, empty or error layout.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The page number is captured when the request is sent, so the callback advances from the
        // page actually asked for. For example, a reply to page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("deductType", deductType == null ? null : deductType.getDeductCode());
        // The keyword is kept on the adapter, set by ediTextChange and cleared by editTextEmpty.
        map.put("keyWord", adapter.getSearchValue());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        OtherServiceManage.getDeductPage(getClass().getSimpleName() , map , new HttpResultSubscriber<HttpPageResult<PenaltiesInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<PenaltiesInfo> result) {
                pageNo = requestPageNo + 1;
                // For an empty page, the refresh spinner is closed if it is running. Unless this
                // was a load-more, the list is cleared and the empty layout shown. An empty
                // load-more page leaves the existing rows in place.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals((refreshLayout.getState()))) {
                        penaltiesInfos.clear();
                        adapter.updateAll(penaltiesInfos);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Rows are replaced for fresh loads and refreshes, and appended only while the
                    // layout is in the Loading (load-more) state.
                    if (!RefreshState.Loading.equals((refreshLayout.getState()))) {
                        penaltiesInfos.clear();
                    }
                    penaltiesInfos.addAll(result.getList());
                    adapter.updateAll(penaltiesInfos);
                    statusLayoutManager.showSuccessLayout();
                }
                // The number of rows held is compared with the server total to stop further
                // paging. With total 23 and pageSize 10, the third page brings the list to 23, so
                // no-more-data is set. After the second page, 20 < 23 keeps paging on.
                if (penaltiesInfos.size() >= result.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // A failed refresh closes the spinner and shows the error layout only when no rows
                // are held. A failed load-more just ends loading. Any other failure, such as one
                // from data(), shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (penaltiesInfos.isEmpty()) {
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
            case R.id.btn_add:
                // The upload screen receives the deduction types held by the filter view.
                AssessmentPenaltiesUploadActivity.startIntent(instance, filtrateView.getTypeList());
                break;

            case R.id.tv_area:
                // Choosing an area in the popup updates the area label and reloads from page 1
                // through recordAreaSelectListner.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> activityAreas, List<TownInfo> areas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The cast relies on the adapter holding only the PenaltiesInfo rows from penaltiesInfos.
        PenaltiesInfo info = (PenaltiesInfo) t;
        AssessmentPenaltiesInfoActivity.startIntent(instance, info);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search resets the adapter's keyword to "" before reloading, so the next
        // request sends an empty keyword.
        penaltiesInfos.clear();
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String key) {
        adapter.setSearchValue(key);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, PenaltiesType type) {
        // The filter icon shows as selected when any of the three criteria is set, and as
        // unselected when all are blank.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && type == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            // A day string D becomes "D 00:00:00" and the end day becomes "D 23:59:59", so both
            // chosen days are covered in full. Blank values become null and send no limit.
            this.startTime = startTime + " 00:00:00";
        }
        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = endTime + " 23:59:59";
        }
        this.deductType = type;

        // The filter panel is hidden, and the list reloads from page 1 with the new criteria.
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Dismissing the panel only hides it. The saved filter values and the list are left as
        // they were.
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the upload screen's requestCode comes back with its resultCode. Other
        // results leave the list untouched.
        if (AssessmentPenaltiesUploadActivity.requestCode == requestCode && AssessmentPenaltiesUploadActivity.resultCode == resultCode) {
            data();
        }
    }
}
