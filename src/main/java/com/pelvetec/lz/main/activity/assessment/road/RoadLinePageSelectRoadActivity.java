/*
 * Lets the user pick a road line from a paged, searchable list, then tick road sections of that
 * line, and returns the chosen line to the calling activity. Lines come from
 * PatrolServiceManage.getRoadPathPage with pull-to-refresh and load-more. Tapping a line shows a
 * second list and fetches that line's sections. The fields nowLine (the line tapped here) and
 * selectLine (the line passed in) are shared by the section request, the header row and the
 * confirm step, and nowLine wins whenever it is set. Back first closes the section list before
 * leaving the screen.
 */
package com.pelvetec.lz.main.activity.assessment.road;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssementSelectRoadCheckAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.patrol.SelectRoadLineCheckAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 考核路线选择
 */
public class RoadLinePageSelectRoadActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvSelectStr;
    private RoadSearchView roadSearchView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvLine;
    private RecyclerView rvRoad;
    private Button btnOk;
    /**
     * Line passed in through the intent under resultRoad; null when the caller gave none, which
     * keeps the header row's texts unset.
     */
    private PatrolRoadLine selectLine;
    private SelectRoadLineCheckAdapter lineAdapter;
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by data() and by pull-to-refresh, and advanced only when a
     * page request succeeds.
     */
    private int pageNo = 1;
    private int pageSize = 30;

    private AssementSelectRoadCheckAdapter roadAdapter;
    private List<PatrolRoad> roadList = new ArrayList<>();
    private TextView tvAllStr;
    /**
     * Line whose sections are shown; once set, it takes precedence over selectLine for section
     * requests and for the result.
     */
    private PatrolRoadLine nowLine;
    private TextView tvSelectLineName;
    private TextView tvSelectLineCode;
    private Button btnCancel;
    private StatusLayoutManager statusLayoutManager;
    private RelativeLayout rlSelectRoadLayout;
    private CheckBox nearestRoadCheckBox;
    /**
     * When true together with a non-null selectLine, the screen opens straight on that line's
     * existing child sections.
     */
    private boolean isShowRoad;

    /**
     * Same key is used for the incoming extra and for the result extra, so the caller reads back
     * the object type it sent.
     */
    public static final String resultRoad = "selectLine";

    public static final int requestCode = 2015;
    public static final int resultCode = 2016;

    /**
     * isShowRoad is only written when selectLines is non-null; otherwise getIntentData falls back
     * to false.
     */
    public static void startIntent(Activity context, PatrolRoadLine selectLines, boolean isShowRoad) {
        Intent intent = new Intent(context, RoadLinePageSelectRoadActivity.class);
        if (selectLines != null) {
            intent.putExtra(resultRoad, selectLines);
            intent.putExtra("isShowRoad", isShowRoad);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_road_select;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvSelectStr = (TextView) findView(R.id.tv_select);
        tvAllStr = (TextView) findView(R.id.tv_all);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvLine = (RecyclerView) findView(R.id.rv_line);
        rvRoad = (RecyclerView) findView(R.id.rv_road);
        btnOk = (Button) findView(R.id.btn_ok);
        btnCancel = (Button) findView(R.id.btn_cancel);
        tvSelectLineName = (TextView) findView(R.id.tv_select_road_name);
        tvSelectLineCode = (TextView) findView(R.id.tv_select_road_code);
        rlSelectRoadLayout = (RelativeLayout) findView(R.id.rl_selectLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initView reads selectLine from the intent, and data() needs the
        // statusLayoutManager and lineAdapter created in initRecycle.
        getIntentData();
        initView();
        initRecycle();
        data();
    }

    private void getIntentData() {
        selectLine = (PatrolRoadLine) getIntent().getSerializableExtra(resultRoad);
        isShowRoad = getIntent().getBooleanExtra("isShowRoad", false);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.route_selection));
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setFilter(false);
        if (selectLine != null) {
            rlSelectRoadLayout.setVisibility(View.VISIBLE);
            tvSelectStr.setVisibility(View.VISIBLE);
            tvSelectLineCode.setText(selectLine.getCode());
            tvSelectLineName.setText(selectLine.getName());
            if (isShowRoad) {
                nowLine = selectLine;
                // roadList is replaced before initRecycle runs, so roadAdapter is built directly
                // on the passed line's child sections without a request.
                roadList = nowLine.getChildSection();
                rvRoad.setVisibility(View.VISIBLE);
                tvAllStr.setText(selectLine.getName());
            }
        }
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        rlSelectRoadLayout.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        lineAdapter = new SelectRoadLineCheckAdapter(instance, R.layout.road_recycle_item_patrol_roadline_check, roadLineList, false);
        rvLine.setLayoutManager(new LinearLayoutManager(instance));
        rvLine.setAdapter(lineAdapter);
        lineAdapter.setOnItemClickListner(this);

        roadAdapter = new AssementSelectRoadCheckAdapter(instance, R.layout.road_recycle_item_assement_select_road_check, roadList);
        rvRoad.setLayoutManager(new LinearLayoutManager(instance));
        rvRoad.setAdapter(roadAdapter);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A refresh restarts at page 1, while load-more below reuses the current pageNo.
                pageNo = 1;
                requestAllLine();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestAllLine();
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                // Retry from the empty view reloads sections when the section list is showing,
                // otherwise the line list.
                if (rvRoad.getVisibility() == View.VISIBLE) {
                    //请求路段
                    requestRoad();
                } else {
                    data();
                }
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
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestAllLine();
    }

    private void requestAllLine() {
        // The page number is captured so success advances from the page actually requested; e.g.
        // requesting page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        // The search text is read from lineAdapter, where ediTextChange and editTextEmpty store
        // it.
        PatrolServiceManage.getRoadPathPage(getClass().getSimpleName(), pageNo, pageSize, null, null, lineAdapter.getSearchValue(), false, new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
            @Override
            public void onSucceed(HttpPageResult<PatrolRoadLine> pageResult) {
                pageNo = requestPageNo + 1;
                if (pageResult.getList() == null || pageResult.getList().isEmpty()) {
                    // Refresh is finished first so the state is no longer Refreshing; the Loading
                    // check below then tells load-more apart from a first load or refresh.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    //无数据
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                        lineAdapter.updateAll(roadLineList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // First loads and refreshes replace the list; load-more appends to it.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                    }
                    roadLineList.addAll(pageResult.getList());
                    lineAdapter.updateAll(roadLineList);

                    statusLayoutManager.showSuccessLayout();
                }
                // Compares the rows held against the server total; e.g. total 45 with pageSize 30
                // gives 30 rows after page 1 (more to load) and 45 after page 2 (no more data).
                if (roadLineList.size() >= pageResult.getTotal()) {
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
                // A failed refresh keeps rows already shown and only shows the error view when
                // nothing is listed; a failed load-more only stops the footer; a failed first load
                // shows the error view.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (roadLineList.isEmpty()) {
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
        // Clearing the search empties the list without a network request.
        roadLineList.clear();
        lineAdapter.setSearchValue("");
        lineAdapter.updateAll(roadLineList);
    }

    @Override
    public void ediTextChange(String value) {
        // Any new search text restarts at page 1 with the loading view.
        lineAdapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                define();
                break;
            case R.id.btn_cancel://取消
                baseFinish();
                break;
            case R.id.rl_selectLayout:
                // Header row goes back to the passed-in line and shows its cached child sections
                // without requesting them again.
                nowLine = selectLine;
                roadList = nowLine.getChildSection();
                tvAllStr.setText(nowLine.getName());
                rvRoad.setVisibility(View.VISIBLE);
                roadAdapter.updateAll(roadList);
                break;
        }
    }

    private void define() {
        // Requires a line and at least one section of it with isCheckbox set; the sections checked
        // are the line's childSection list, which is the same list handed to roadAdapter in
        // requestRoad and in the header click.
        if (selectLine == null && nowLine == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_road_segment_first));
            return;
        }
        boolean isCheck = false;
        PatrolRoadLine checkLine = nowLine == null ? selectLine : nowLine;
        if (checkLine.getChildSection() != null) {
            for (PatrolRoad patrolRoad : checkLine.getChildSection()) {
                if (patrolRoad.isCheckbox()) {
                    isCheck = true;
                    break;
                }
            }
        }
        if (!isCheck) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_road_segment_first));
            return;
        }
        Intent intent = new Intent();
        // The whole line, including its child sections and their check flags, is returned under
        // resultRoad with resultCode.
        intent.putExtra(resultRoad, nowLine ==null?selectLine:nowLine);
        setResult(resultCode, intent);
        baseFinish();
    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Tapping a line makes it the current line and switches to its section list, which is then
        // fetched from the server.
        nowLine = (PatrolRoadLine) t;
        tvAllStr.setText(nowLine.getName());
        rvRoad.setVisibility(View.VISIBLE);

        requestRoad();
    }

    private void requestRoad() {
        statusLayoutManager.showLoadingLayout();
        // Falls back to the passed-in line when no line has been tapped, e.g. on retry before any
        // tap.
        PatrolRoadLine roadLine = nowLine == null ? selectLine : nowLine;
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), roadLine.getAreaid(), null, roadLine.getCode(), false, false, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> result) {
                // An empty section list shows the empty view and leaves roadList and the adapter
                // as they were.
                if (result.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                roadList = result.getData();
                // A PatrolRoad instance serves as the comparator that orders the sections.
                Collections.sort(roadList, new PatrolRoad());
                // Storing the list on the line lets define() and a later return of this line see
                // the fetched sections.
                nowLine.setChildSection(roadList);
                roadAdapter.updateAll(roadList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_request_section) + "，" + throwable.getMessage());
            }
        });
    }


    @Override
    public void onBackPressed() {
        // While sections are shown, back only hides them and restores the line list and its title;
        // a second back leaves the screen.
        if (rvRoad.getVisibility() == View.VISIBLE) {
            rvRoad.setVisibility(View.GONE);
            statusLayoutManager.showSuccessLayout();
            tvAllStr.setText(CommonUtils.getResString(R.string.all_routes));
        } else {
            super.onBackPressed();
        }
    }
}
