/*
 * Shows a paged, keyword-searchable list of road lines from the patrol service, then the sections
 * of whichever line is chosen, and returns that line to the caller as the activity result. A tap
 * on a line, or on the header for a preselected line, stores it in nowLine and shows the section
 * list; define() returns nowLine, or selectLine if nowLine is null, only if at least one section
 * is ticked. pageNo, roadLineList and the refresh layout's state coordinate first loads,
 * pull-to-refresh and load-more. init must run getIntentData, initView, initRecycle and data in
 * that order, because each step reads fields set by the one before.
 */
package com.pelvetec.lz.main.activity.evaluation.road;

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
 * 道路评定 路线选择
 */
public class RoadLinePageSelectRoadActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {
    /**
     * Request code passed to startActivityForResult; the caller matches its onActivityResult
     * against it.
     */
    public static final int requestCode = 2015;
    /**
     * Result code that define() sets when it returns a line with at least one ticked section.
     */
    public static final int resultCode = 2016;
    /**
     * Extra key used both for the preselected line passed in and for the line sent back in the
     * result.
     */
    public static final String resultRoad = "selectLine";
    /**
     * Read in getIntentData and defaults to false, since startIntent only puts this extra when a
     * line is passed.
     */
    private boolean isShowRoad;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private RecyclerView rvRoad;
    private TextView tvSelectStr;
    private TextView tvAllStr;
    private RelativeLayout rlSelectRoadLayout;
    private TextView tvSelectLineName;
    private TextView tvSelectLineCode;
    private RoadSearchView roadSearchView;
    private CheckBox nearestRoadCheckBox;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvLine;

    private PatrolRoadLine selectLine;//选中的路线 通过传参得到 路线
    /**
     * Set by a tap on a line or on the preselected header; while it is null, define() and
     * requestRoad() use selectLine instead.
     */
    private PatrolRoadLine nowLine;//路线
    /**
     * Holds every page loaded so far. A first load or refresh clears it, and load-more appends to
     * it.
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    private SelectRoadLineCheckAdapter lineAdapter;
    /**
     * This field is reassigned rather than changed in place, so each new list reaches roadAdapter
     * only through updateAll.
     */
    private List<PatrolRoad> roadList = new ArrayList<>();
    private AssementSelectRoadCheckAdapter roadAdapter;

    private Button btnOk;
    private Button btnCancel;


    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and each successful response
     * sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 30;


    private StatusLayoutManager statusLayoutManager;

    /**
     * When selectLine is null neither extra is added, so the activity opens on the line list with
     * isShowRoad false.
     */
    public static void startIntent(Activity context, PatrolRoadLine selectLine, boolean isShowRoad) {
        Intent intent = new Intent(context, RoadLinePageSelectRoadActivity.class);
        if (selectLine != null) {
            intent.putExtra(resultRoad, selectLine);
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
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        tvSelectStr = findView(R.id.tv_select);
        tvAllStr = findView(R.id.tv_all);
        roadSearchView = findView(R.id.searchView);
        refreshLayout = findView(R.id.refreshLayout);
        rvLine = findView(R.id.rv_line);
        rvRoad = findView(R.id.rv_road);

        btnOk = findView(R.id.btn_ok);
        btnCancel = findView(R.id.btn_cancel);
        tvSelectLineName = findView(R.id.tv_select_road_name);
        tvSelectLineCode = findView(R.id.tv_select_road_code);
        rlSelectRoadLayout = findView(R.id.rl_selectLayout);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getIntentData must come first because initView reads selectLine, and initRecycle must
        // come before data() because data() uses statusLayoutManager.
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
        roadSearchView.setFilter(false);//直接请求
        if (selectLine != null) {
            rlSelectRoadLayout.setVisibility(View.VISIBLE);
            tvSelectStr.setVisibility(View.VISIBLE);
            tvSelectLineCode.setText(selectLine.getCode());
            tvSelectLineName.setText(selectLine.getName());
            // initRecycle runs after this, so roadAdapter is built on the passed line's sections
            // and shows them without a network request.
            if (isShowRoad) {//是从选择路段点击过来的
                nowLine = selectLine;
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
        // Besides showing lines, lineAdapter stores the current search keyword, which
        // requestAllLine sends as a query parameter.
        lineAdapter = new SelectRoadLineCheckAdapter(instance, R.layout.road_recycle_item_patrol_roadline_check, roadLineList, false);
        rvLine.setLayoutManager(new LinearLayoutManager(instance));
        rvLine.setAdapter(lineAdapter);
        lineAdapter.setOnItemClickListner(this);

        roadAdapter = new AssementSelectRoadCheckAdapter(instance, R.layout.road_recycle_item_assement_select_road_check, roadList);
        rvRoad.setLayoutManager(new LinearLayoutManager(instance));
        rvRoad.setAdapter(roadAdapter);


        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Resetting to page 1 makes onSucceed replace the list rather than append, because
                // the layout state is then Refreshing, not Loading.
                pageNo = 1;
                requestAllLine();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo has already been advanced by the previous successful page, so this
                // fetches the next page.
                requestAllLine();
            }
        });

        statusLayoutManager = StatusLayoutManageUtils
                        .customStatusLayout(findView(R.id.statusLayout))
                        .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                            @Override
                            public void onEmptyChildClick(View view) {
                                // With the section list showing, a retry from the empty view
                                // reloads that line's sections; otherwise it reloads the line list
                                // from page 1.
                                if (rvRoad.getVisibility() == View.VISIBLE) {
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
                        })
                        .build();
    }

    /**
     * Full reload: shows the loading overlay and fetches page 1 with the current keyword.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestAllLine();
    }


    private void requestAllLine() {
        // Captured so the next page number is derived from the page this call actually asked for.
        // For example, a request for page 2 sets pageNo to 3 when it succeeds.
        final int requestPageNo = pageNo;
        PatrolServiceManage
                        .getRoadPathPage(getClass().getSimpleName()
                                , pageNo
                                , pageSize
                                , null
                                , null
                                , lineAdapter.getSearchValue()
                                , false
                                , new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
                                    @Override
                                    public void onSucceed(HttpPageResult<PatrolRoadLine> pageResult) {
                                        pageNo = requestPageNo + 1;

                                        // For an empty page outside load-more, the list is emptied
                                        // and the empty view shown. During load-more, the items
                                        // already loaded stay.
                                        if (pageResult.getList() == null || pageResult.getList().isEmpty()) {
                                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                                refreshLayout.finishRefresh(true);
                                            }
                                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                                roadLineList.clear();
                                                lineAdapter.updateAll(roadLineList);
                                                statusLayoutManager.showEmptyLayout();
                                            }

                                        } else {

                                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {//执行刷新
                                                refreshLayout.finishRefresh(true);
                                            }

                                            // Only a first load or refresh replaces the list;
                                            // load-more adds the new page to the end.
                                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                                roadLineList.clear();
                                            }
                                            roadLineList.addAll(pageResult.getList());
                                            lineAdapter.updateAll(roadLineList);

                                            statusLayoutManager.showSuccessLayout();

                                        }
                                        // Compares the items gathered with the server total. With
                                        // total 65 and pageSize 30, pages 1 and 2 give 60 < 65 so
                                        // loading stays enabled, and page 3 gives 65 >= 65 so no
                                        // more data is flagged. An empty result with total 0 gives
                                        // 0 >= 0 and also ends paging.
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
                                        // A failed refresh shows the error view only when nothing
                                        // is loaded, and a failed load-more keeps the current
                                        // list. Any other failed load, such as the first load or a
                                        // search, replaces the content with the error view.
                                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {//执行刷新
                                            refreshLayout.finishRefresh(false);
                                            if (roadLineList.isEmpty()) {
                                                statusLayoutManager.showErrorLayout();
                                            }
                                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {//执行加载
                                            refreshLayout.finishLoadMore(false);
                                        } else {
                                            statusLayoutManager.showErrorLayout();
                                        }
                                    }
                                });

    }

    @Override
    public void editTextEmpty() {
        roadLineList.clear();
        lineAdapter.setSearchValue("");
        lineAdapter.updateAll(roadLineList);
    }

    @Override
    public void ediTextChange(String value) {
        lineAdapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://确定
                define();
                break;
            case R.id.rl_selectLayout://选择路段
                // Reuses the sections already held by the preselected line, with no request, so
                // any earlier ticks still show.
                nowLine = selectLine;
                roadList = nowLine.getChildSection();
                tvAllStr.setText(nowLine.getName());
                rvRoad.setVisibility(View.VISIBLE);
                roadAdapter.updateAll(roadList);
                break;
            case R.id.btn_cancel://取消
                baseFinish();
                break;
            default:
                break;
        }

    }

    //确认 路段选择
    private void define() {
        // Both references are checked because either one may hold the line whose sections the user
        // ticked.
        if (selectLine == null && nowLine == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_road_segment_first));
            return;
        }
        // A line picked in this screen wins over the one passed in.
        PatrolRoadLine line = nowLine == null ? selectLine : nowLine;
        boolean isCheck = false;
        // At least one section must have its checkbox flag set. The whole line is then returned,
        // and each section keeps its own flag.
        for (PatrolRoad patrolRoad : line.getChildSection()) {
            if (patrolRoad.isCheckbox()) {
                isCheck = true;
                break;
            }
        }
        if (!isCheck) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_road_segment_first));
            return;
        }

        Intent intent = new Intent();
        // Sent back under the same key it arrived with, so the caller can read input and result
        // the same way.
        intent.putExtra(resultRoad, line);
        setResult(resultCode, intent);
        baseFinish();
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The adapter passes the tapped item, which for this list is a PatrolRoadLine.
        nowLine = (PatrolRoadLine) t;
        tvAllStr.setText(nowLine.getName());
        rvRoad.setVisibility(View.VISIBLE);
        requestRoad();
    }

    private void requestRoad() {
        statusLayoutManager.showLoadingLayout();
        // Falls back to the preselected line when none has been tapped, for example on an
        // empty-view retry.
        PatrolRoadLine roadLine = nowLine == null ? selectLine : nowLine;
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName()
                , roadLine.getAreaid()
                , null
                , roadLine.getCode()//路线code
                , false
                , false
                , true
                , new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoad>> result) {
                        // An empty result shows the empty view and leaves roadList and the line's
                        // stored sections as they were.
                        if (result.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            roadList = result.getData();
                            //按顺序排列
                            Collections.sort(roadList, new PatrolRoad());
                            //更新
                            nowLine.setChildSection(roadList);

                            // Because nowLine now holds this same sorted list, define() checks the
                            // section objects this adapter displays.
                            roadAdapter.updateAll(roadList);
                            statusLayoutManager.showSuccessLayout();
                        }

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // The error view and a toast both appear, and the toast appends the
                        // throwable's message to the fixed text.
                        super.error(throwable);
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_request_section) + "，" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // While sections are showing, back returns to the line list and resets the title instead
        // of closing. nowLine keeps its value, so define() still uses that line.
        if (rvRoad.getVisibility() == View.VISIBLE) {
            rvRoad.setVisibility(View.GONE);
            statusLayoutManager.showSuccessLayout();
            tvAllStr.setText(CommonUtils.getResString(R.string.all_routes));//全部路线
        } else {
            super.onBackPressed();
        }
    }
}
