/*
 * Lets the user pick one road section and hands it back to the calling screen as an activity
 * result. The choice is either the section the server reports as nearest to a coordinate passed in
 * the intent, or a section picked from a two-level list: a paged, searchable list of routes, then
 * the sections of a tapped route. init fetches the intent data, wires the views, builds the
 * adapters and then starts loading. Selection state is shared through selectRoad, nearestRoad and
 * selectLines. Tapping the nearest row clears the list checks, and tapping a list row clears the
 * nearest check.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.patrol.SelectRoadCheckAdapter;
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

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class RoadPageSelectNearestActivity extends BaseActivity implements
        RoadSearchView.EditTextChangeListener,
        BaseRecycleViewAdapter_T.OnItemClickListner,
        OnNoDoubleClickLisetener {

    /**
     * 描述:选择路段
     */

    public static final String resultRoad = "selectRoad";
    /**
     * Request code passed to startActivityForResult in startIntent, so callers match on it in
     * onActivityResult.
     */
    public static final int requestCode = 2015;
    /**
     * Passed to setResult in define, so the caller receives this value rather than RESULT_OK when
     * a section was chosen.
     */
    public static final int resultCode = 2016;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvSelectStr;
    private TextView tvAllStr;
    private RoadSearchView roadSearchView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvLine, rvRoad;
    private Button btnOk;

    private SelectRoadLineCheckAdapter lineAdapter;
    private SelectRoadCheckAdapter roadAdapter;
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    private List<PatrolRoad> roadList = new ArrayList<>();
    /**
     * Next route page to request, 1-based. data and pull-to-refresh reset it to 1, and each
     * successful page moves it to the requested page plus one.
     */
    private int pageNo = 1;
    /**
     * Number of routes requested per page.
     */
    private int pageSize = 30;
//    loading加载时View切换管理
    private StatusLayoutManager statusLayoutManager;
    private RelativeLayout rlNearestRoadLayout;
    private TextView tvNearestRoadName;
    private TextView tvNearestRoadCode;
    private CheckBox nearestRoadCheckBox;

    /**选中的路段 */
    private PatrolRoad selectRoad;
    /**离我最近的路段 */
    private PatrolRoad nearestRoad;
    /**
     * Coordinate string from the intent, passed unchanged to the nearest-section request. When it
     * is null or empty, that request is never made.
     */
    private String latlng;


    /**
     * Launches this screen for a result from the given activity. The coordinate is carried in the
     * "latlng" extra, which getIntentData reads.
     */
    public static void startIntent(Activity context, String latlng) {
        Intent intent = new Intent(context, RoadPageSelectNearestActivity.class);
        intent.putExtra("latlng", latlng);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_patrol_road_select_nearest;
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
        tvNearestRoadName = findView(R.id.tv_nearest_road_name);
        tvNearestRoadCode = findView(R.id.tv_nearest_road_code);
        nearestRoadCheckBox = findView(R.id.nearest_road_checkBox);
        rlNearestRoadLayout = findView(R.id.nearestLayout);
    }

    /**
     * The order matters. latlng must be read before data checks it, and initRecycle must build
     * statusLayoutManager and lineAdapter before data uses both.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
        data();
    }

    private void getIntentData() {
        latlng = getIntent().getStringExtra("latlng");
    }


    private void initView() {
        initToolbar(toolbar, toolbarTitle, "所在路段");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setFilter(false);
        // Both the confirm button and the nearest row route into onClick, which dispatches on the
        // view id.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        rlNearestRoadLayout.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        //路线列表
        lineAdapter = new SelectRoadLineCheckAdapter(instance,
                R.layout.road_recycle_item_patrol_roadline_check,
                roadLineList,
                false);
        rvLine.setLayoutManager(new LinearLayoutManager(instance));
        rvLine.setAdapter(lineAdapter);
        //路线列表点击监听
        lineAdapter.setOnItemClickListner(this);
        //路段列表
        roadAdapter = new SelectRoadCheckAdapter(instance,
                R.layout.road_recycle_item_patrol_roadline_check,
                roadList);

        rvRoad.setLayoutManager(new LinearLayoutManager(instance));
        rvRoad.setAdapter(roadAdapter);
        //路段列表点击监听
        roadAdapter.setOnItemClickListner(roadItemClick);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh restarts at page 1. Because the layout is not in the Loading state, the
        // success handler replaces the route list instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                requestAllLine();
            }
        });
        // Load-more keeps pageNo, so it fetches the next page. The Loading state makes the success
        // handler append to the rows already shown.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestAllLine();
            }
        });

        // 当状态显示再不同的屏幕上需要传递事件时，可以用如下方式预留事件接口
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Retry from the empty view depends on which list is showing. The section
                        // list is visible only after a route tap and until back is pressed, so
                        // requestRoad then has selectLines to use.
                        if(rvRoad.getVisibility() == View.VISIBLE){
                            //如果路段是显示状态，则重新获取路段列表
                            requestRoad();
                        }else {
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
     * Full reload. It resets paging to page 1, shows the loading view, and fetches the nearest
     * section only once per screen, while nearestRoad is still null and a coordinate exists.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();

        if (this.nearestRoad == null && !TextUtils.isEmpty(latlng)) {
            requestNearest();
        }
        requestAllLine();
    }


    /**
     * 请求路段
     */
    private void requestRoad() {
        statusLayoutManager.showLoadingLayout();
        // Fetches the sections of the route in selectLines, using that route's area id and code.
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(),
                selectLines.getAreaid(),
                null,
                selectLines.getCode(),
                false, false, true,
                new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                // An empty result shows the empty view and returns before roadList and the adapter
                // are replaced.
                if (listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                roadList = listHttpResult.getData();

                //处理路段复选框默认选项
                for (PatrolRoad road:
                        roadList) {
                    // Marks the row whose code matches the current selection, so a section chosen
                    // earlier stays checked when its route is reopened. Rows are matched by code,
                    // not by object identity.
                    if (selectRoad != null && road.getCode().equals(selectRoad.getCode())) {
                        road.setCheckbox(true);
                    }else {
                        road.setCheckbox(false);
                    }
                }

                roadAdapter.updateAll(roadList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
            }
        });
    }


    /**
     * 请求离我最近的路段
     */
    private void requestNearest() {
        // The county id defaults to the cached area id. A non-empty cached county id string
        // overrides it, and Integer.valueOf throws if that string is not numeric.
        int countyid = DemoCache.getAreaid();
        if (!TextUtils.isEmpty(DemoCache.getCountyId())) {
            countyid = Integer.valueOf(DemoCache.getCountyId());
        }
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(),
                latlng, countyid, null,
                new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> patrolRoadHttpResult) {
                        // The nearest section starts unchecked. Its row and label become visible
                        // only after this success, so the nearest row stays hidden unless this
                        // request succeeds.
                        nearestRoad = patrolRoadHttpResult.getData();
                        nearestRoad.setCheckbox(false);
                        rlNearestRoadLayout.setVisibility(View.VISIBLE);
                        tvSelectStr.setVisibility(View.VISIBLE);
                        tvNearestRoadName.setText(nearestRoad.getRoadName());
                        tvNearestRoadCode.setText(nearestRoad.getCode());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure, a toast shows the failure text with the error message
                        // appended.
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_the_closest_road_segment) + throwable.message);
                    }
                });
    }

    /**
     * 请求所有路线
     */
    private void requestAllLine() {
        // The page number is captured when the request is sent, so the next page is derived from
        // the page actually fetched. For example, fetching page 1 sets pageNo to 2, and a
        // load-more of page 2 sets it to 3.
        final int requestPageNo = pageNo;
        PatrolServiceManage.getRoadPathPage(getClass().getSimpleName(),
                pageNo,
                pageSize,
                null,
                null,
                lineAdapter.getSearchValue(),
                false,
                new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
                    @Override
                    public void onSucceed(HttpPageResult<PatrolRoadLine> pageResult) {
                        pageNo = requestPageNo + 1;
                        // For an empty page, the list is cleared and the empty view shown unless
                        // this was a load-more. During a load-more, the rows already loaded stay.
                        if (pageResult.getList() == null || pageResult.getList().isEmpty()) {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            if (!RefreshState.Loading.equals(refreshLayout.getState())){
                                roadLineList.clear();
                                lineAdapter.updateAll(roadLineList);
                                statusLayoutManager.showEmptyLayout();
                            }
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }

                            // A first load or refresh replaces the rows. A load-more, detected by
                            // the Loading state, appends the new page to them.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                roadLineList.clear();
                            }
                            roadLineList.addAll(pageResult.getList());
                            lineAdapter.updateAll(roadLineList);
                            statusLayoutManager.showSuccessLayout();
                        }


                        //没有更多数据了
                        if (roadLineList.size() >= pageResult.getTotal()) {
                            // Reached once the loaded rows cover the server total. With a total of
                            // 45, page 1 leaves 30 rows and more remain, while page 2 brings 45
                            // rows and load-more is switched off.
                            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                            refreshLayout.finishLoadMore(0, true,true);
                            //设置为没有更多数据
                            refreshLayout.setNoMoreData(true);
                        } else {
                            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                            // Rows remain on the server, so load-more stays enabled.
                            refreshLayout.finishLoadMore(0, true,false);
                            //设置为有更多数据
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);

                        // pageNo is not advanced on failure, so a retry asks for the same page. A
                        // failed refresh shows the error view only if nothing is loaded, a failed
                        // load-more keeps the current rows, and a failed first load shows the
                        // error view.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())){
                          refreshLayout.finishRefresh(false);
                            if (roadLineList.isEmpty()){
                                statusLayoutManager.showErrorLayout();
                            }
                        }else if (RefreshState.Loading.equals(refreshLayout.getState())){
                          refreshLayout.finishLoadMore(false);
                        }else {
                            statusLayoutManager.showErrorLayout();
                        }
                    }
                });
    }


    @Override
    public void editTextEmpty() {
        // The cleared search text is stored on the adapter, where requestAllLine reads it, and the
        // route list reloads from page 1 without a filter.
        roadLineList.clear();
        lineAdapter.setSearchValue("");
        data();

    }

    @Override
    public void ediTextChange(String value) {
        // Each text change stores the new filter on the adapter and reloads the routes from page
        // 1, so results for an earlier filter are replaced.
        lineAdapter.setSearchValue(value);
        data();

    }

    @Override
    public void filtrate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                define();
                break;
            case R.id.nearestLayout:
                // Toggles the nearest section. nearestRoad is set before this row is made visible
                // in requestNearest's success handler.
                nearestRoad.setCheckbox(!nearestRoad.isCheckbox());
                nearestRoadCheckBox.setChecked(nearestRoad.isCheckbox());

                if (nearestRoad.isCheckbox()){
                    selectRoad = nearestRoad;
                }else {
                    // Unchecking the nearest row clears the selection only when the selected
                    // section is the nearest one, matched by code.
                    if (selectRoad != null && selectRoad.getCode().equals(nearestRoad.getCode())){
                        selectRoad = null;
                    }
                }

                // Every list row is unchecked, so only the nearest row appears selected.
                if (roadList != null){
                    for (PatrolRoad road:
                            roadList) {
                        road.setCheckbox(false);
                    }
                    roadAdapter.updateAll(roadList);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns the chosen section under the resultRoad key and closes the screen. If nothing is
     * selected, it shows a hint and stays open.
     */
    private void define() {
        if (selectRoad == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_road_segment_first));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(resultRoad, selectRoad);
        setResult(resultCode, intent);
        baseFinish();
    }


    //复选框点击
    BaseRecycleViewAdapter_T.OnItemClickListner roadItemClick = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // Tapping a section makes it the selection and checks only the row with its code.
            selectRoad = (PatrolRoad) t;
            for (PatrolRoad road : roadList) {
                if (road.getCode().equals(selectRoad.getCode())) {
                    road.setCheckbox(true);
                } else {
                    road.setCheckbox(false);
                }
            }
            roadAdapter.updateAll(roadList);

            // Clears the nearest row's check so that only one choice appears selected.
            if (nearestRoad != null){
                nearestRoad.setCheckbox(false);
                nearestRoadCheckBox.setChecked(false);
            }
        }
    };

    /**选中的路线 */
    private PatrolRoadLine selectLines;

    /**
     * Tapping a route records it for requestRoad, shows its name as the header and switches to its
     * section list.
     */
    @Override
    public void onItemClickListner(View v, int position, Object t) {
        selectLines = (PatrolRoadLine) t;
        tvAllStr.setText(selectLines.getName());
        rvRoad.setVisibility(View.VISIBLE);
        requestRoad();
    }

    @Override
    public void onBackPressed() {
        //再路段页面，返回路线列表
        if (rvRoad.getVisibility() == View.VISIBLE) {
            rvRoad.setVisibility(View.GONE);
            statusLayoutManager.showSuccessLayout();
            tvAllStr.setText(CommonUtils.getResString(R.string.all_routes));
        } else {
            super.onBackPressed();
        }

    }
}
