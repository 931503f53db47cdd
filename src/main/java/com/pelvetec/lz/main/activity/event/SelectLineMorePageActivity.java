/*
 * Shows the full list of patrol road lines, lets the user tick several of them (optionally
 * narrowed by a text search), and returns the ticked lines to the calling activity as its result.
 * init reads the intent extras, builds the toolbar, list, pull-to-refresh and status layout, then
 * data() requests every line; lines whose code matches a preselected line are ticked. Tick state
 * lives on the PatrolRoadLine objects in roadLineList, which searchList shares, and isSelect
 * enables the OK button while any line is ticked. Pressing OK collects the ticked lines,
 * optionally fetches their child road sections by line code, and finishes with roadResultCode and
 * the LINES extra. Each background step is an Rx Observable composed with
 * TransformUtils.io_main(), and a previous subscription of the same kind is unsubscribed before a
 * new one starts.
 */
package com.pelvetec.lz.main.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SelectLineMoreAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 描述:路线选择界面
 */
public class SelectLineMorePageActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        OnNoDoubleClickLisetener {

    /**
     * Views are bound in initFindView; statusLayoutManager is only built in initRecycle, so
     * anything calling data() or the status layout must run after initRecycle.
     */
    private Toolbar toolbar;
    private RoadSearchView searchView;
    private RecyclerView rvRoadLine;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private Button btnOk;
    private StatusLayoutManager statusLayoutManager;

    private SelectLineMoreAdapter roadLineAdapter;
    /**
     * Full server list, replaced in place on each successful load; the adapter is constructed over
     * this same list object and the check flags on its items are the selection state.
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    /**
     * Holds the current search hits, which are the same objects as in roadLineList, so a tick on a
     * hit is a tick on the full list.
     */
    private List<PatrolRoadLine> searchList = new ArrayList<>();
    //选中的路线，回显
    private List<PatrolRoadLine> selectLines = new ArrayList<>();

    /**
     * Intent extra key under which result() returns the chosen lines.
     */
    public static final String LINES = "LINES";

    //请求和结果码
    public static final int roadRequestCode = 1003;
    /**
     * Passed to setResult instead of RESULT_OK, so callers must compare the result code against
     * this value.
     */
    public static final int roadResultCode = 1004;
    /**
     * Both flags default to true, matching the defaults used when the extras are absent in
     * getIntentData.
     */
    private boolean isLineChild = true;
    private boolean isRoadDelete = true;

    /**
     * 选择路线
     *
     * @param context
     */
    public static void start(Activity context, List<PatrolRoadLine> selectLines) {
        // The cast to Serializable requires the passed List implementation to be serializable (an
        // ArrayList is), otherwise the cast throws ClassCastException.
        Intent intent = new Intent(context, SelectLineMorePageActivity.class);
        intent.putExtra("selectLines", (Serializable) selectLines);
        context.startActivityForResult(intent, roadRequestCode);
    }

    /**
     * @param context
     * @param selectLines 选中的路线
     * @param title       标题
     */
    public static void start(Activity context, List<PatrolRoadLine> selectLines, String title) {
        // A null or empty title falls back to the route_selection string in initUI.
        Intent intent = new Intent(context, SelectLineMorePageActivity.class);
        intent.putExtra("selectLines", (Serializable) selectLines);
        intent.putExtra("title", title);
        context.startActivityForResult(intent, roadRequestCode);
    }

    /**
     * @param context
     * @param isLineChild  是否获取路线下属路段信息
     * @param isRoadDelete 是否清除路段坐标信息，默认清除
     */
    public static void start(Activity context, boolean isLineChild, boolean isRoadDelete) {
        // No selectLines extra is put here, so this start leaves nothing pre-ticked.
        Intent intent = new Intent(context, SelectLineMorePageActivity.class);
        intent.putExtra("isLineChild", isLineChild);
        intent.putExtra("isRoadDelete", isRoadDelete);
        context.startActivityForResult(intent, roadRequestCode);

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_line_more_page;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        searchView = findView(R.id.search_view);
        rvRoadLine = findView(R.id.rv_line_select);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        btnOk = findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: intent data first, then views, then the adapter and status layout, and
        // only then the first request, which uses both.
        getIntentData();
        initUI();
        initRecycle();
        data();
    }

    private void getIntentData() {
        // getBooleanExtra returns true when the extra is missing, so the first two start overloads
        // get section loading and coordinate removal.
        isLineChild = getIntent().getBooleanExtra("isLineChild", true);
        isRoadDelete = getIntent().getBooleanExtra("isRoadDelete", true);
        //回显数据
        selectLines = (List<PatrolRoadLine>) getIntent().getSerializableExtra("selectLines");
    }

    private boolean isSearch() {
        // Search mode is defined by the adapter's stored search text, which ediTextChange sets and
        // editTextEmpty resets to an empty string.
        return !TextUtils.isEmpty(roadLineAdapter.getSearchValue());
    }

    private void data() {
        // Shared entry for the first load, pull-to-refresh and every status-layout retry click.
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    private void initUI() {
        String title = getIntent().getStringExtra("title");
        initToolbar(toolbar, toolbatTitle, TextUtils.isEmpty(title) ?
                CommonUtils.getResString(R.string.route_selection) : title);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        // The button stays disabled until isSelect finds at least one ticked line.
        btnClickEnable(false);
    }

    private void btnClickEnable(boolean b) {
        // true switches to the active background and enables the button; false shows the grey
        // background and disables it.
        if (b) {
            btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
            btnOk.setEnabled(true);
        } else {
            btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_bg_hui_n);
            btnOk.setEnabled(false);
        }
    }

    private void initRecycle() {
        roadLineAdapter = new SelectLineMoreAdapter(instance, R.layout.road_recycle_item_line_select_more,
                roadLineList);
        rvRoadLine.setLayoutManager(new LinearLayoutManager(instance));
        rvRoadLine.setItemAnimator(new DefaultItemAnimator());
        rvRoadLine.setAdapter(roadLineAdapter);
        roadLineAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                //选择或取消选择
                if (isSearch()) {
                    // In search mode position indexes searchList; serchPositionMap translates it
                    // to the roadLineList index, e.g. if the first hit is roadLineList item 5 the
                    // map holds 0 to 5 and both references are updated.
                    boolean select = !searchList.get(position).isCheck();
                    searchList.get(position).setCheck(select);
                    roadLineList.get(serchPositionMap.get(position)).setCheck(select);
                } else {
                    roadLineList.get(position).setCheck(!roadLineList.get(position).isCheck());
                }
                // Only the tapped row is redrawn, then the OK button state is recomputed.
                roadLineAdapter.update(position);
                isSelect();
            }
        });

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("SelectLineMore", "刷新");
                data();
            }
        });
        // Load-more is off because one request returns the whole list.
        refreshLayout.setEnableLoadMore(false);

        // Empty, error and custom child clicks all retry the same way: show loading and reload
        // everything.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }
                }).build();
    }

    private Subscription isSelectSub;


    private void isSelect() {
        // Cancelling the pending check keeps an older result from overwriting the button state
        // after a newer tap.
        if (isSelectSub != null && !isSelectSub.isUnsubscribed()) {
            isSelectSub.unsubscribe();
        }
        // Scans roadLineList rather than searchList, so a ticked line hidden by the current search
        // still enables OK.
        isSelectSub = Observable.just(roadLineList)
                .map(new Func1<List<PatrolRoadLine>, Boolean>() {
                    @Override
                    public Boolean call(List<PatrolRoadLine> patrolRoadLines) {
                        for (PatrolRoadLine line : patrolRoadLines) {
                            if (line.isCheck()) {
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        btnClickEnable(b);
                    }
                });
    }

    /**
     * 获取路线
     */
    private void requestRoadLine() {
        // The full list is always requested; a refresh during a search filters it again locally.
        PatrolServiceManage.getRoadPathList(getClass().getSimpleName(), null,
                null, "", new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoadLine>> listHttpResult) {
                        // Null or empty data shows the empty layout and stops the refresh without
                        // touching roadLineList, so any earlier list stays in memory.
                        if (listHttpResult.getData() == null ||
                                listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            refreshLayout.finishRefresh();
                            return;
                        }
                        statusLayoutManager.showSuccessLayout();
                        // Replaced in place so the list reference held by the adapter and the
                        // other methods stays valid; ticks made on the previous objects are not
                        // carried over, only codes from selectLines are re-ticked below.
                        roadLineList.clear();
                        roadLineList.addAll(listHttpResult.getData());
                        //选择回显
                        if (selectLines == null || selectLines.isEmpty()) {
                            showRoadLines();
                            refreshLayout.finishRefresh();
                        } else {
                            //回显数据不为空，匹配数据
                            showLoadingDialog();
                            Observable.just(selectLines)
                                    .map(new Func1<List<PatrolRoadLine>, Object>() {
                                        @Override
                                        public Object call(List<PatrolRoadLine> patrolRoadLines) {
                                            // Matches by code; the break stops at the first
                                            // matching line for each preselected code, and codes
                                            // absent from the server list are skipped.
                                            for (PatrolRoadLine selectLine : selectLines) {
                                                for (PatrolRoadLine line : roadLineList) {
                                                    if (line.getCode().equals(selectLine.getCode())) {
                                                        line.setCheck(true);
                                                        break;
                                                    }
                                                }
                                            }
                                            return 1;
                                        }
                                    })
                                    .compose(TransformUtils.io_main())
                                    .subscribe(new Action1<Object>() {
                                        @Override
                                        public void call(Object o) {
                                            // After ticking, the list is rendered (through the
                                            // search filter if one is active) and isSelect enables
                                            // OK when any preselected line was found.
                                            dismissDialog();
                                            showRoadLines();
                                            refreshLayout.finishRefresh();
                                            isSelect();
                                        }
                                    });
                        }
                    }


                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // Failure stops the refresh and shows the error layout, whose retry click
                        // reloads via data().
                        super.error(throwable);
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    private void showRoadLines() {
        // Re-running the active search rebuilds searchList and serchPositionMap against the newly
        // loaded roadLineList, so click positions map to the new objects.
        if (isSearch()) {
            ediTextChange(roadLineAdapter.getSearchValue());
        } else {
            roadLineAdapter.updateAll(roadLineList);
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search value makes isSearch false, so clicks index roadLineList directly
        // again; the status layout then reflects whether the full list is empty.
        searchList.clear();
        roadLineAdapter.setSearchValue("");
        roadLineAdapter.updateAll(roadLineList);
        //搜索为空，显示原数据，查看原数据是否有数据
        if (roadLineList.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    private Subscription searchSub;
    //搜索的结果，是在原列表中的第n个位置
    private Map<Integer, Integer> serchPositionMap = new HashMap<>();

    @Override
    public void ediTextChange(String s) {
        // Cancelling an earlier filter prevents a slower previous search from replacing newer
        // results.
        if (searchSub != null && !searchSub.isUnsubscribed()) {
            searchSub.unsubscribe();
        }
        // Stored before filtering so isSearch already reports search mode while the filter runs.
        roadLineAdapter.setSearchValue(s);
        searchList.clear();
        statusLayoutManager.showLoadingLayout();
        searchSub = Observable.just(s)
                .map(new Func1<String, List<PatrolRoadLine>>() {
                    @Override
                    public List<PatrolRoadLine> call(String s) {
                        List<PatrolRoadLine> searchs = new ArrayList<>();
                        for (int i = 0; i < roadLineList.size(); i++) {
                            PatrolRoadLine line = roadLineList.get(i);
                            // String.contains is case-sensitive and matches anywhere, e.g. "12"
                            // hits a code "L12" or a name containing "12"; an empty string matches
                            // every line.
                            if (line.getCode().contains(s) || line.getName().contains(s)) {
                                searchs.add(line);
                                // Key is the hit's index in the result list, value its index in
                                // roadLineList.
                                serchPositionMap.put(searchs.size() - 1, i);
                            }
                        }
                        return searchs;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(new Action1<List<PatrolRoadLine>>() {
                    @Override
                    public void call(List<PatrolRoadLine> searchs) {
                        // The field is swapped for the new result list, which the item click
                        // handler reads by position.
                        searchList = searchs;
                        roadLineAdapter.updateAll(searchList);
                        if (searchList.isEmpty()) {
                            statusLayoutManager.showSearchEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                    }
                });
    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onClick(View v) {
        // Only the OK button is routed here, through the NoDoubleClickLisetener set in initUI.
        if (v.getId() == R.id.btn_ok) {
            sortDate();
        }
    }

    private Subscription sortSub;

    /**
     * 处理数据
     */
    private void sortDate() {
        // The dialog is dismissed when nothing is ticked and in both getRoadList callbacks.
        showLoadingDialog();
        if (sortSub != null && !sortSub.isUnsubscribed()) {
            sortSub.unsubscribe();
        }
        // This local list shadows the field and is rebuilt on each press, in roadLineList order
        // whatever the current search; lineCodes is filled in step with it.
        List<PatrolRoadLine> selectLines = new ArrayList<>();
        List<String> lineCodes = new ArrayList<>();
        sortSub = Observable.just(roadLineList)
                .map(new Func1<List<PatrolRoadLine>, List<PatrolRoadLine>>() {
                    @Override
                    public List<PatrolRoadLine> call(List<PatrolRoadLine> patrolRoadLines) {

                        for (PatrolRoadLine line : patrolRoadLines) {
                            if (line.isCheck()) {
                                selectLines.add(line);
                                //保存选中的路线code
                                lineCodes.add(line.getCode());
                            }
                        }
                        return selectLines;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(new Action1<List<PatrolRoadLine>>() {
                    @Override
                    public void call(List<PatrolRoadLine> patrolRoadLines) {
                        // Tests the captured local list, which the map step has filled by the time
                        // this runs.
                        if (selectLines.isEmpty()) {
                            dismissDialog();
                            ToastUtil.showInfo(instance, "请勾选路线");
                        } else {
                            //获取路段信息
                            if (isLineChild) {
                                getRoadList(selectLines, lineCodes);
                            } else {
                                // Without isLineChild the lines are returned as they are, with no
                                // section request.
                                result(selectLines);
                            }
                        }
                    }
                });

    }

    /**
     * 获取 路段信息
     *
     * @param selectLines
     * @param lineCodes
     */
    private void getRoadList(List<PatrolRoadLine> selectLines, List<String> lineCodes) {
        // One request for all selected codes; the response map is keyed by line code.
        PatrolServiceManage.getRoadSectionByPathCodeList(getClass().getSimpleName(), lineCodes, new HttpResultSubscriber<HttpResult<Map<String, List<PatrolRoad>>>>() {
            @Override
            public void onSucceed(HttpResult<Map<String, List<PatrolRoad>>> result) {
                dismissDialog();
                Map<String, List<PatrolRoad>> map = result.getData();
                for (PatrolRoadLine selectLine : selectLines) {
                    // A line whose code is missing from the map is left unchanged and still
                    // returned.
                    List<PatrolRoad> roads = map.get(selectLine.getCode());
                    //设置下属路段
                    if (roads != null) {
                        // With isRoadDelete, each road's mapAxis is set to an empty string before
                        // the roads are attached to the line.
                        if (isRoadDelete) {
                            //去除路段的地图坐标信息
                            for (PatrolRoad road : roads) {
                                road.setMapAxis("");
                            }
                        }
                        selectLine.setChildSection(roads);
                    }
                }
                // Returns every selected line, including any for which no sections came back.
                SelectLineMorePageActivity.this.result(selectLines);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // On failure the screen stays open with the ticks intact, so pressing OK again
                // retries the request.
                ToastUtil.showError(instance, "获取路段信息失败" + throwable.message);

            }
        });
    }

    /**
     * 返回数据
     *
     * @param lines
     */
    private void result(List<PatrolRoadLine> lines) {
        // The lines go back under LINES with roadResultCode, then the activity finishes through
        // baseFinish.
        Intent intent = new Intent();
        intent.putExtra(LINES, (Serializable) lines);
        setResult(roadResultCode, intent);
        baseFinish();
    }
}
