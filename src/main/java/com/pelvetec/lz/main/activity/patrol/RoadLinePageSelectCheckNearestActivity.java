/*
 * Lets the user check up to ten road lines from a paged, searchable list, starting from lines a
 * caller passes in, and returns the choice together with each line's road sections. startIntent
 * marks the passed lines checked and opens the screen for a result. init then reads the extras,
 * wires the list, the pull-to-refresh and a tag row of pre-selected lines, and loads page 1. Check
 * state lives on the PatrolRoadLine objects themselves and is kept in step by code between
 * selectLines (the tags), roadLineList (the rows) and selectAllList (rows checked here). Pressing
 * OK merges those three lists by code, fetches sections for the chosen codes and finishes with
 * resultCode.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.patrol.SelectRoadLineCheckAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 路线选择页（每次进入都重新加载）
 *
 */
public class RoadLinePageSelectCheckNearestActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    //intent result
    public static final String resultRoadLine = "selectRoadLine";
    //路线名称
    public static final String resultRoadLineName = "selectRoadLineName";
    //路线code
    public static final String resultRoadLineCode = "selectRoadLineCode";
    /**
     * The caller matches onActivityResult against requestCode, which startIntent passes, and
     * resultCode, which define sets each time it returns a result.
     */
    public static final int requestCode = 211;
    public static final int resultCode = 212;


    /**
     * Filled only by requestNearest's success callback: the nearest road, plus an unchecked line
     * built from its path code and name.
     */
    private PatrolRoad nearestRoad;
    private PatrolRoadLine nearestLine;
    //最近位置
    private String latlng;

    //标题
    private Toolbar toolbar;
    private TextView toolbarTitle;
    //选中
    private TextView tvSelect;
    //搜索框
    private RoadSearchView roadSearchView;
    //刷新
    private SmartRefreshLayout refreshLayout;


    //recycle列表
    private RecyclerView rvList;
    /**
     * Holds the same roadLineList as this activity, so rows are added and cleared here and then
     * pushed with updateAll or notify calls. The adapter also keeps the current search text that
     * requestAllLine sends.
     */
    private SelectRoadLineCheckAdapter adapter;
    //确定
    private Button btnOk;
    //已选择的路线
    private List<PatrolRoadLine> selectLines = new ArrayList<>();
    private TagFlowLayout flowlayout;
    /**
     * Built over selectLines, which getIntentData has already replaced with the intent's list, so
     * the tags show the caller's lines. Checking a tag or a matching row changes those same
     * objects.
     */
    private TagAdapter<PatrolRoadLine> selectTagAdapter;
    /**
     * Rows currently shown: replaced on a first load, search or refresh, and extended on
     * load-more.
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    /**
     * Lines checked by tapping rows during this visit. Together with the checked entries of
     * selectLines, it makes up the count that is capped at 10.
     */
    private List<PatrolRoadLine> selectAllList = new ArrayList<>();

    /**
     * Next page to ask for. data() and pull-to-refresh reset it to 1, and each successful reply
     * sets it one past the page that was requested.
     */
    private int pageNo = 1;
    private int pageSize = 30;

    //状态布局管理器
    private StatusLayoutManager statusLayoutManager;

    /**
     * Sets the check flag on every passed line before putting the list in the intent, so the lines
     * arrive checked and count toward the limit. The list is cast to Serializable, so a List that
     * is not serializable fails here with a ClassCastException.
     */
    public static void startIntent(Activity context, List<PatrolRoadLine> selectLines, String latlng) {
        Intent intent = new Intent(context, RoadLinePageSelectCheckNearestActivity.class);
        for (PatrolRoadLine line : selectLines) {
            line.setCheck(true);
        }
        intent.putExtra("selectLines", (Serializable) selectLines);
        //最近位置
        intent.putExtra("latlng", latlng);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_patrol_roadline_select_check_nearest;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvSelect = findView(R.id.tv_select);
        roadSearchView = findView(R.id.searchView);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnOk = findView(R.id.btn_ok);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    /**
     * Order matters. getIntentData needs tvSelect from initFindView and must set selectLines
     * before initSelectFlow hands it to the tag adapter. initRecycle must build the adapter and
     * statusLayoutManager before data() uses them.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        getIntentData();
        initView();
        initRecycle();
        initSelectFlow();
        data();
    }


    /**
     * A missing extra becomes an empty list, and with no pre-selected lines the selected-lines
     * label is hidden.
     */
    private void getIntentData() {
        selectLines = (List<PatrolRoadLine>) getIntent().getSerializableExtra("selectLines");
        if (selectLines == null) {
            selectLines = new ArrayList<>();
        }
        if (selectLines.isEmpty()) {
            tvSelect.setVisibility(View.GONE);
        }

        latlng = getIntent().getStringExtra("latlng");

    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.route_selection));
        roadSearchView.setEditTextChangeListener(this);
        //关闭筛选
        roadSearchView.setFilter(false);
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));


    }

    private void initSelectFlow() {

        final LayoutInflater mInflater = LayoutInflater.from(instance);

        selectTagAdapter = new TagAdapter<PatrolRoadLine>(selectLines) {
            @Override
            public View getView(FlowLayout parent, int position, PatrolRoadLine bean) {
                View view = mInflater.inflate(R.layout.flowlayout_item_line,
                        flowlayout, false);

                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                checkBox.setChecked(bean.isCheck());
                TextView tvNmae = (TextView) view.findViewById(R.id.tv_name);
                tvNmae.setText(bean.getName());
                return view;
            }
        };
        flowlayout.setAdapter(selectTagAdapter);

        //设置选择监听
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Flips the tapped line's flag, its checkbox and every loaded row with the same code,
            // then redraws the list. The 10-line limit is checked only in onItemClickListner, not
            // here.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {


                //选中状态取反
                boolean isCheck = !selectLines.get(position).isCheck();
                selectLines.get(position).setCheck(isCheck);

                //设置checkbox状态
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                checkBox.setChecked(isCheck);

                //所有列表中的选中状态也要改变
                for (PatrolRoadLine road : roadLineList) {
                    if (road.getCode().equals(selectLines.get(position).getCode())) {
                        road.setCheck(isCheck);
                    }
                }
                adapter.notifyDataSetChanged();


                return true;
            }
        });


    }

    /**
     * Pull-to-refresh reloads from page 1, while load-more asks for pageNo as the last success
     * left it; requestAllLine tells the two apart by the refresh layout's state. Every retry
     * button on the status layout runs data(), which is a full reload.
     */
    private void initRecycle() {

        //设置item样式
        adapter = new SelectRoadLineCheckAdapter(instance, R.layout.road_recycle_item_patrol_roadline_check, roadLineList, true);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        //设置 Header
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                requestAllLine();

            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                requestAllLine();

            }
        });

        //初始化状态布局管理器
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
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
                })
                .build();

    }

    /**
     * Starts a fresh load of page 1 behind the loading layout. The refresh layout is then neither
     * Refreshing nor Loading, so requestAllLine replaces the list on success and shows the error
     * layout on failure.
     */
    private void data() {

        pageNo = 1;


        statusLayoutManager.showLoadingLayout();

        //请求数据
        requestAllLine();
    }

    //最近路线
    private void requestNearest() {
        // The county id is sent as an Integer parsed from the cached string, or as null when that
        // string is empty. The current user id is sent with it.
        PatrolServiceManage.getNearestSection(this.getClass().getSimpleName(), latlng, TextUtils.isEmpty(DemoCache.getCountyId()) ? null : Integer.valueOf(DemoCache.getCountyId()), DemoCache.getUserid(), new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoad> uploadHttpResult) {
                nearestRoad = uploadHttpResult.getData();
                nearestLine = new PatrolRoadLine(nearestRoad.getRdPathCode(), nearestRoad.getRdPathName());
                nearestLine.setCheck(false);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_the_closest_route) + responeThrowable.message);
            }
        });
    }

    //所有路线
    private void requestAllLine() {
        // Captured so that the next page number comes from the page this request asked for, even
        // if pageNo changes before the reply arrives.
        final int requestPageNo = pageNo;


        // Sends the current page, pageSize and the adapter's search text.
        PatrolServiceManage.getRoadPathPage(this.getClass().getSimpleName(), pageNo, pageSize, null, null, adapter.getSearchValue(), false, new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
            @Override
            public void onSucceed(HttpPageResult<PatrolRoadLine> roadLineHttpPageResult) {

                // Set past the requested page on every successful reply, before its contents are
                // checked, so the next load-more asks for the following page. Refresh and data()
                // set it back to 1.
                pageNo = requestPageNo + 1;


                // Any null or empty page lands here. The empty layout is shown only when this was
                // not a load-more, so an empty later page keeps the rows already shown.
                if (roadLineHttpPageResult.getList() == null || roadLineHttpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState()))
                        statusLayoutManager.showEmptyLayout();

                } else {
                    // Only a load-more keeps the earlier rows; a first load, search or refresh
                    // clears them before this page is appended.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState()))
                        //清空原来的数据
                        roadLineList.clear();

                    //设置选中状态
                    List<PatrolRoadLine> requestList = new ArrayList<>();
                    //复制请求回来的列表
                    requestList.addAll(roadLineHttpPageResult.getList());
                    //从请求列表的末尾开始遍历搜寻  同时遍历已选集合 若相等 则设置为选中
                    for (int i = requestList.size() - 1; i >= 0; i--) {
                        for (PatrolRoadLine line : selectLines) {
                            if (line.getCode().equals(requestList.get(i).getCode())
                                    &&
                                    line.isCheck()) {
                                requestList.get(i).setCheck(true);
                            }
                        }
                    }

                    roadLineList.addAll(requestList);
                    adapter.updateAll(roadLineList);

                    statusLayoutManager.showSuccessLayout();
                }
                //设置是否有更多数据
                if (roadLineList.size() >= roadLineHttpPageResult.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh keeps the rows already shown and shows the error layout only
                // when there are none. A failed load-more only ends the footer. A failed data()
                // load shows the error layout.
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


    //************************** 搜索
    @Override
    public void editTextEmpty() {
        // Clearing the text drops the rows and the search value, then reloads page 1 unfiltered.
        roadLineList.clear();
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String content) {
        // Each text change stores the text in the adapter, where requestAllLine reads it, and then
        // reloads from page 1.
        adapter.setSearchValue(content);

        data();
    }

    @Override
    public void filtrate() {

    }

    //*****************************

    @Override
    public void onClick(View v) {
        // initView gave this activity to the OK button's listener, so taps on that button arrive
        // here.
        if (v.getId() == R.id.btn_ok) {
            define();
        }
    }

    private void define() {
        //已选择的列表
        List<PatrolRoadLine> selects = new ArrayList<>();
        //已选择的编号集合
        List<String> selectCodes = new ArrayList<>();
        //已选择的名称集合
        List<String> selectNames = new ArrayList<>();

        // Each line adds a leading semicolon to both strings, and the first one is cut afterwards:
        // lines A and B give ";A;B", which becomes "A;B".
        StringBuffer strCodes = new StringBuffer();
        StringBuffer strNames = new StringBuffer();

        // The result is built from checked rows in the loaded list, the checked pre-selected
        // lines and the lines checked on this page, each code taken once.
        List<PatrolRoadLine> candidates = new ArrayList<>(roadLineList);
        candidates.addAll(selectLines);
        candidates.addAll(selectAllList);
        for (PatrolRoadLine line : candidates) {
            // The first object seen for a code wins, in the order roadLineList, selectLines,
            // selectAllList. Later objects with that code are skipped even when they are checked.
            if (line.isCheck() && !selectCodes.contains(line.getCode())) {
                selects.add(line);
                selectNames.add(line.getName());
                selectCodes.add(line.getCode());
                //默认分号分割
                strNames.append(";" + line.getName());
                strCodes.append(";" + line.getCode());
            }


        }

        //设置返回值
        //已选择的名称
        if (strNames.length() > 0)
            strNames.deleteCharAt(0);
        //已选择的编号
        if (strCodes.length() > 0)
            strCodes.deleteCharAt(0);

        //未选择路线 直接返回
        if (selectCodes.isEmpty()) {
            // With nothing checked, the result is an empty list and two empty strings, returned
            // without a network call.
            Intent intent = new Intent();
            intent.putExtra(resultRoadLine, (Serializable) selects);
            intent.putExtra(resultRoadLineName, strNames.toString());
            intent.putExtra(resultRoadLineCode, strCodes.toString());
            setResult(resultCode, intent);
            baseFinish();
            return;
        }

        //已选择路线 请求路段
        showLoadingDialog();
        // The reply maps each path code to its roads. Those roads are attached to the selected
        // line with the same code before the result is set and the page finishes.
        PatrolServiceManage.getRoadSectionByPathCodeList(this.getClass().getSimpleName(), selectCodes, new HttpResultSubscriber<HttpResult<Map<String, List<PatrolRoad>>>>() {
            @Override
            public void onSucceed(HttpResult<Map<String, List<PatrolRoad>>> mapHttpResult) {
                dismissDialog();
                Set<Map.Entry<String, List<PatrolRoad>>> entries = mapHttpResult.getData().entrySet();
                for (Map.Entry<String, List<PatrolRoad>> entry : entries) {
                    for (PatrolRoadLine line : selects) {

                        if (line.getCode().equals(entry.getKey())) {
                            line.setChildSection(entry.getValue());
                        }
                    }

                }

                Intent intent = new Intent();
                intent.putExtra(resultRoadLine, (Serializable) selects);
                intent.putExtra(resultRoadLineName, strNames.toString());
                intent.putExtra(resultRoadLineCode, strCodes.toString());
                setResult(resultCode, intent);
                baseFinish();

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the page stays open with the selection unchanged, so OK can be
                // pressed again.
                dismissDialog();
                super.error(responeThrowable);
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_road_info_error_try_again));

            }
        });


    }


    @Override
    public void onItemClickListner(View view, int position, Object model) {
        //选中与反选

        if (!roadLineList.get(position).isCheck()) {
            //超过10条
            if (getSelectSize() >= 10) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.choose_up_to_10_routes));
                return;
            }

            selectAllList.add((PatrolRoadLine) model);
        } else {
            selectAllList.remove(model);
        }

        //改变选中状态
        roadLineList.get(position).setCheck(!roadLineList.get(position).isCheck());
        adapter.notifyItemChanged(position);

        //标签栏在全部改变之后再改变
        for (PatrolRoadLine line : selectLines) {
            if (line.getCode().equals(roadLineList.get(position).getCode())) {
                line.setCheck(roadLineList.get(position).isCheck());
                selectTagAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Counts the checked pre-selected lines, then adds the size of selectAllList.
     */
    private int getSelectSize() {
        int size = 0;
        for (PatrolRoadLine line : selectLines) {
            if (line.isCheck())
                size++;
        }

        return size + selectAllList.size();
    }
}
