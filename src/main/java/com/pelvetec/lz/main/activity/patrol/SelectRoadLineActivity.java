/*
 * Shows the patrol routes a user can pick from, then starts a patrol on the checked sections of
 * the selected routes. The route list comes from a static DataHolder handoff, an intent extra or a
 * server request, in that order. disposeRoadData then marks routes that have running or unfinished
 * cached patrols, moves them to the front, and decides which sections are checked. A one-shot
 * location request runs alongside. Whichever of the location fix and the route list arrives second
 * triggers the distance calculation and sort, coordinated by isLocateOk and isRequestLineOk. A
 * search box, a left drawer for editing a route's sections, and a last-inspection-interval check
 * on each newly selected route all work on the same adapter.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrol.SelectRoadLineAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.fragment.patrol.SelectRoadFragment;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLast;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.util.SelectLineSPUtil;
import com.pelvetec.lz.widget.NoClickShadowDrawerLaout;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 路线选择
 */
public class SelectRoadLineActivity extends BaseSelectRoadLineActivity implements
        RoadSearchView.EditTextChangeListener,
        OnNoDoubleClickLisetener,
        DrawerLayout.DrawerListener,
        SelectRoadLineAdapter.onItemClickListener,
        SelectRoadFragment.OnClickListener,
        NoClickShadowDrawerLaout.OnShadowClickListener,
        AMapLocationListener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView toolbarIvMore;

    private RecyclerView rvSelectRoad;
    private Button btnStartPartol;

    /**
     * Full route list, shown whenever no search is active. It is replaced wholesale (by the
     * handoff, the intent, the server response or the distance calculation), so an older reference
     * to it can go stale.
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    private SelectRoadLineAdapter selectRoadAdapter;
    /**
     * True when any route has a running or unfinished cached patrol. It switches the button to the
     * continue text, shows the running-route dialog and blocks switching to map mode.
     */
    private boolean isRun = false;
    /**
     * True only when some route is running, not merely unfinished. The start button then calls
     * startPatrol directly and skips the face step.
     */
    private boolean isBeBing = false;
    /**
     * Readiness flags for the location fix and the route list. The later of the two triggers
     * getNearRoadLine.
     */
    private boolean isLocateOk, isRequestLineOk;
    /**
     * Location kept as the string produced by MapStringUtil.getStringToLatLng. It is parsed back
     * with getLatLngs each time a distance is needed.
     */
    private String latLng;
    private AMapLocation aMapLocationClient;

    //左抽屉筛选
    private SelectRoadFragment selectRoadFragment;
    /**
     * Index of the item whose drawer was opened, relative to whichever list the adapter showed at
     * that moment (search results or the full list). It stays -1 until onUpdateScopeClick runs.
     */
    private int updateScopePosition = -1;
    private NoClickShadowDrawerLaout drawerLayout; //抽屉控件
    /**
     * Routes matching the current search text. While it is non-empty, onItemSelect treats adapter
     * positions as indexes into this list.
     */
    private List<PatrolRoadLine> searchList = new ArrayList<>();
    private RoadSearchView searchView;

    private StatusLayoutManager statusLayoutManager;
    private RefreshLayout refreshLayout;
    private String TAG_REQUEST = "TAG_REQUEST";
    /**
     * Names of running or unfinished routes joined with "、", for example "A、B", for the dialogs.
     */
    private String isRunLineNames = "";
    private float userDistance;

    /**
     * The list travels through the static DataHolder rather than intent extras, and data() reads
     * and clears it. The list selection mode is also recorded through SelectLineSPUtil.
     */
    public static void startIntent(AppCompatActivity context, List<PatrolRoadLine> dataList) {
        Intent intent = new Intent(context, SelectRoadLineActivity.class);
        DataHolder.setData(dataList);
        context.startActivity(intent);
        SelectLineSPUtil.saveSelectMode("modeList");
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_selectroadline;
    }

    @Override
    public void initFindView() {
        rvSelectRoad = (RecyclerView) findView(R.id.rv_road);
        btnStartPartol = (Button) findView(R.id.btn_navi);
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        toolbarIvMore = (ImageView) findView(R.id.toolbar_iv_more);
        searchView = (RoadSearchView) findView(R.id.search_view);
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        drawerLayout = (NoClickShadowDrawerLaout) findView(R.id.drawerLayout);
    }

    /**
     * Order matters: initRecycle creates statusLayoutManager and the adapter, and both must exist
     * before showLoadingLayout and data() use them.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initUi();
        initRecycle();
        statusLayoutManager.showLoadingLayout();
        data();
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.most_choice) + "10" + CommonUtils.getResString(R.string.t_routes));
        toolbarIvMore.setVisibility(View.VISIBLE);
        toolbarIvMore.setImageResource(R.mipmap.roadselect_type_map);

        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);

        // The fragment is declared in the layout under left_content and reports back through this
        // activity's SelectRoadFragment.OnClickListener callbacks.
        selectRoadFragment = (SelectRoadFragment) getSupportFragmentManager().findFragmentById(R.id.left_content);
        selectRoadFragment.setOnClickListener(this);

        // Locked closed, so the user cannot swipe the drawer open. It opens only through
        // openDrawer in drawerOpen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(this);
        drawerLayout.setOnShadowClickListener(this);

        // Both clicks are wrapped by NoDoubleClickLisetener and arrive in onClick(View) below.
        btnStartPartol.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarIvMore.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        selectRoadAdapter = new SelectRoadLineAdapter(instance, R.layout.road_recycle_item_selectroadline, roadLineList);
        selectRoadAdapter.setEnableNoDoubleClick(false);
        rvSelectRoad.setLayoutManager(new LinearLayoutManager(instance));
        rvSelectRoad.setItemAnimator(new DefaultItemAnimator());
        rvSelectRoad.setAdapter(selectRoadAdapter);
        rvSelectRoad.setNestedScrollingEnabled(true);
        selectRoadAdapter.setOnItemClickListener(this);


        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh reloads the routes from the server. Load-more is disabled because the
        // request returns the whole list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRoadSections();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // The empty, error and custom status views all retry the same way: show loading, then
        // request the routes again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.rl_statelayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        getRoadSections();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        getRoadSections();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        getRoadSections();
                    }
                })
                .build();
    }


    /**
     * Location starts first, so its fix may land before or after the route list is ready. The
     * handoff is cleared right after it is read, so a later launch cannot pick up a stale list.
     */
    private void data() {
        //  获取点击时的'我' 的位置
        getMyLocate();

        roadLineList = (List<PatrolRoadLine>) DataHolder.getData();
        DataHolder.setData(null);
        if (roadLineList != null && !roadLineList.isEmpty()) {
            isRun = false;
            statusLayoutManager.showSuccessLayout();
            disposeRoadData();
            return;
        }
        // Second source: a serializable extra under the key "roadLineList". Only if that is also
        // null or empty does the screen fall back to the network.
        roadLineList = (List<PatrolRoadLine>) getIntent().getSerializableExtra("roadLineList");
        if (roadLineList != null && !roadLineList.isEmpty()) {
            isRun = false;
            statusLayoutManager.showSuccessLayout();
            disposeRoadData();
            return;
        } else {
            // onSucceed calls roadLineList.clear(), so the field must be non-null before the
            // request is sent.
            roadLineList = new ArrayList<>();
            getRoadSections();
        }
    }

    /**
     * The result is delivered to onLocationChanged because this activity is passed as the
     * listener. The client is stored so it can be destroyed later.
     */
    private void getMyLocate() {
        isLocateOk = false;
        aMapLocationClient = AMapLocation.Builder().init(instance, this)
                .setPermissionHint(CommonUtils.getResString(R.string.no_open_locate_premission_near_route_please_open))
                .start(0).build();
    }

    private void getRoadSections() {
        // Reset so that a location fix arriving during the request does not sort a list that is
        // about to be replaced. disposeRoadData sets the flag back to true.
        isRequestLineOk =false;
        Log.d(TAG_REQUEST, "请求接口：" + DateTimeUtil.currentDateParserLong());
        PatrolServiceManage.getPathsAndSections(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {

                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoadLine>> patrolRoadLineHttpResult) {
                        Log.d(TAG_REQUEST, "请求接口完成：" + DateTimeUtil.currentDateParserLong());
                        // Both lists and both flags are reset here because disposeRoadData only
                        // ever sets isRun and isBeBing to true. Without the reset, a route that
                        // had been running would keep the continue state.
                        roadLineList.clear();
                        searchList.clear();

                        isRun = false;
                        isBeBing = false;

                        // For an empty or null response, isRequestLineOk stays false, so a later
                        // location fix does not try to sort.
                        if (patrolRoadLineHttpResult.getData() == null || patrolRoadLineHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            refreshLayout.finishRefresh(true);
                            return;
                        }

                        roadLineList = patrolRoadLineHttpResult.getData();

                        Log.d(TAG_REQUEST, "处理数据" + DateTimeUtil.currentDateParserLong());
                        disposeRoadData();
                        Log.d(TAG_REQUEST, "处理数据完毕" + DateTimeUtil.currentDateParserLong());

                        Log.d(TAG_REQUEST, "设置搜索数据" + DateTimeUtil.currentDateParserLong());
                        // Reapplies the current search text to the new data. search() returns
                        // without changes when the text is empty, so the full list set by
                        // disposeRoadData stays shown.
                        search(selectRoadAdapter.getSearchValue());
                        Log.d(TAG_REQUEST, "设置搜索数据完毕" + DateTimeUtil.currentDateParserLong());
                        refreshLayout.finishRefresh(true);
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        refreshLayout.finishRefresh(false);
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }


    /**
     * Rebuilds the display state from roadLineList. It checks routes that are running or
     * unfinished in PatrolCacheData, sorts them to the front, sets section checkboxes and pushes
     * the list to the adapter. If a location is already known, it also computes distances and
     * sorts, then updates the start button.
     */
    private void disposeRoadData() {
        isRunLineNames = "";
        for (PatrolRoadLine patrolRoadLine : roadLineList) {
            if (PatrolCacheData.getRunRoadLine(patrolRoadLine.getCode()) ||
                    PatrolCacheData.getUnfinishRoadLine(patrolRoadLine.getCode())) {
                isRun = true;
                patrolRoadLine.setCheck(true);
                // Builds the joined name string: for routes named A then B, the result is "A" and
                // then "A、B".
                isRunLineNames += (isRunLineNames.isEmpty() ? "" : "、") + patrolRoadLine.getName();
            } else {
                patrolRoadLine.setCheck(false);
            }

            // A running route also counts as unfinished above, but only running routes set
            // isBeBing.
            if (PatrolCacheData.getRunRoadLine(patrolRoadLine.getCode())) {
                isBeBing = true;
            }
        }

        Log.d(TAG_REQUEST, "处理数据：判断是否有在巡完毕" + DateTimeUtil.currentDateParserLong());
        // 获取正在巡检和没有完成巡检的路线，把所有正在巡检和没完成的放在前面
        Log.d(TAG_REQUEST, "处理数据：检查正在巡检和未完成巡检的路段，把正在巡检和未完成的放在前面" + DateTimeUtil.currentDateParserLong());
        sortRoad(roadLineList);
        Log.d(TAG_REQUEST, "处理数据：检查正在巡检和未完成巡检的路段，把正在巡检和未完成的放在前面完毕" + DateTimeUtil.currentDateParserLong());

        // 设置哪些路段可选哪些不能
        Log.d(TAG_REQUEST, "处理数据：设置选中" + DateTimeUtil.currentDateParserLong());
        tidyRoadData(roadLineList);
        Log.d(TAG_REQUEST, "处理数据：设置选中完毕" + DateTimeUtil.currentDateParserLong());

        selectRoadAdapter.updateAllSync(roadLineList);
        rvSelectRoad.smoothScrollToPosition(0);

        isRequestLineOk = true;

        // isRequestLineOk was just set, so this waits only on the location fix. If the fix is not
        // there yet, onLocationChanged does the sort later.
        if (isLocateOk && isRequestLineOk) {
            Log.d(TAG_REQUEST, "处理数据：计算最近路段" + DateTimeUtil.currentDateParserLong());
            getNearRoadLine(MapStringUtil.getLatLngs(latLng));
            Log.d(TAG_REQUEST, "处理数据：计算最近路段完毕" + DateTimeUtil.currentDateParserLong());
        }


        if (isRun) {
            btnStartPartol.setText(CommonUtils.getResString(R.string.carry_on));
            btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
            // Passes the joined names to the base class's dialog helper.
            patrolCollectDialogUtil.isRunDialog(isRunLineNames);
        } else {
            btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_hui_bg);
            btnStartPartol.setText(CommonUtils.getResString(R.string.confirm));
        }
    }


    /**
     * Decides which sections of each route start checked. If any section is unfinished or running
     * in the cache, only those sections are checked; otherwise every section is checked. Example:
     * with S1 running, S2 clean and S3 unfinished, S1 and S3 are checked and S2 is not.
     * getChildSection must not return null.
     */
    private void tidyRoadData(List<PatrolRoadLine> roadLineList) {
        for (PatrolRoadLine patrolRoadLine : roadLineList) {
            boolean isUnfinish = false;
            for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
                if (PatrolCacheData.getUnfinishRoad(patrolRoad.getCode())) {
                    isUnfinish = true;
                }

                if (PatrolCacheData.getRunRoad(patrolRoad.getCode())) {
                    isUnfinish = true;
                }
            }

            //判断该路线里面是否有在巡或未完成的路段
            if (isUnfinish) {
                // 有在巡或未完成的路段
                for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
                    if (PatrolCacheData.getUnfinishRoad(patrolRoad.getCode())) {
                        patrolRoad.setCheckbox(true);
                    } else if (PatrolCacheData.getRunRoad(patrolRoad.getCode())) {
                        patrolRoad.setCheckbox(true);
                    } else {
                        patrolRoad.setCheckbox(false);
                    }
                }
            } else {
                for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
                    patrolRoad.setCheckbox(true);
                }
            }
        }
    }


    /**
     * Moves running routes to index 0, and unfinished routes to index 1 once a running route has
     * been moved, otherwise to index 0. Removing at i and inserting at the front shifts the
     * earlier items right, so the next index still visits the next unvisited item. Example: [A, B
     * running] at i=1 becomes [B, A].
     */
    private void sortRoad(List<PatrolRoadLine> selectRoadList) {
        boolean isSort = false;
        for (int i = 0; i < selectRoadList.size(); i++) {
            if (PatrolCacheData.getRunRoadLine(selectRoadList.get(i).getCode())) {
                PatrolRoadLine patrolRoadT = selectRoadList.get(i);
                selectRoadList.remove(i);
                selectRoadList.add(0, patrolRoadT);
                isSort = true;
            } else if (PatrolCacheData.getUnfinishRoadLine(selectRoadList.get(i).getCode())) {
                PatrolRoadLine patrolRoadT = selectRoadList.get(i);
                selectRoadList.remove(i);
                selectRoadList.add(isSort ? 1 : 0, patrolRoadT);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The start button goes on only if no refresh is running, the adapter's isNull() returns
        // true, and the base helper does not end the previous patrol. Only then does it either
        // continue a running patrol or request the face step.
        switch (v.getId()) {
            case R.id.btn_navi:
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    return;
                }

                if (!selectRoadAdapter.isNull()) {
                    ToastUtil.showInfo(instance, getString(R.string.road_selectroadline_info));
                    return;
                }

                //是否结束上一次的巡检
                if (patrolCollectDialogUtil.isEndCollectRoad()) {
                    return;
                }

                if (isBeBing) {
                    startPatrol();
                } else {
                    patrolCollectDialogUtil.getIsEnableFace("FACETYPE_START");
                }

                break;
            // Switching to map mode is refused while any route is running or unfinished. Otherwise
            // the current list is handed to the map screen and this screen finishes.
            case R.id.toolbar_iv_more:
                if (isRun) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.have_no_compelate_patrol_router_not_switch_mode));
                    return;
                }
                SelectRoadLineMapActivity.startIntent(instance, roadLineList);
                baseFinish();
                break;
        }
    }

    /**
     * Flattens the checked sections of every selected route into one list. A section with an empty
     * path name takes its route's name. getRdPathName must not return null, because isEmpty() is
     * called on it.
     */
    @Override
    public void startPatrol() {
        List<PatrolRoadLine> roadLines = new ArrayList<>();
        roadLines.addAll(selectRoadAdapter.getSelectRoad());

        List<PatrolRoad> patrolRoadList = new ArrayList<>();
        for (PatrolRoadLine roadLine : roadLines) {
            for (PatrolRoad patrolRoad : roadLine.getChildSection()) {
                if (patrolRoad.isCheckbox()) {
                    if(patrolRoad.getRdPathName().isEmpty()){
                        patrolRoad.setRdPathName(roadLine.getName());
                    }
                    patrolRoadList.add(patrolRoad);
                }

            }
        }
        LogUtil.patrolLog("巡检路线选择：传递给巡检界面的数据---roadList.size = " + patrolRoadList.size() + ";roadLineList.size = " + roadLines.size());
        //选择路线 跳转
        PatrolMapActivity.startIntent(instance, false,
                patrolRoadList, roadLines);
    }

    /**
     * Clearing searchList also makes onItemSelect index roadLineList again.
     */
    @Override
    public void editTextEmpty() {
        selectRoadAdapter.setSearchValue("");
        searchList.clear();
        selectRoadAdapter.updateAll(roadLineList);
    }

    @Override
    public void ediTextChange(String value) {
        search(value);
    }


    /**
     * Matching is a case-sensitive substring test on name or code, so "G1" matches the code "G15".
     * Empty or null text returns early and leaves the adapter and searchList untouched. The found
     * entries are the same objects held by roadLineList at the time of the search.
     */
    private void search(String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        selectRoadAdapter.setSearchValue(value);
        searchList.clear();
        for (PatrolRoadLine patrolRoad : roadLineList) {
            if (patrolRoad.getName().contains(value) || patrolRoad.getCode().contains(value)) {
                searchList.add(patrolRoad);
            }
        }
        selectRoadAdapter.updateAll(searchList);
    }

    @Override
    public void filtrate() {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    /**
     * After the drawer closes, if a location is known, it recomputes the distance of the route
     * edited at updateScopePosition, whose sections may have changed, and re-sorts. With a search
     * active, both lists are sorted but the adapter shows searchList. Without a location fix
     * nothing changes.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        if (isLocateOk && selectRoadAdapter.getSearchValue().isEmpty()) {
            roadLineList.get(updateScopePosition).setDistanceFromUser(MapUtils.getDistanceToStationNumber(MapStringUtil.getLatLngs(latLng), roadLineList.get(updateScopePosition)));
            Collections.sort(roadLineList, new PatrolRoadLine());
            selectRoadAdapter.updateAll(roadLineList);
        } else if (isLocateOk && !selectRoadAdapter.getSearchValue().isEmpty()) {
            searchList.get(updateScopePosition).setDistanceFromUser(MapUtils.getDistanceToStationNumber(MapStringUtil.getLatLngs(latLng), searchList.get(updateScopePosition)));
            for (PatrolRoadLine patrolRoadLine : roadLineList) {
                if (searchList.get(updateScopePosition).getCode().equals(patrolRoadLine.getCode())) {
                    PatrolRoadLine line = searchList.get(updateScopePosition);
                }
            }
            Collections.sort(searchList, new PatrolRoadLine());
            selectRoadAdapter.updateAll(searchList);
            Collections.sort(roadLineList, new PatrolRoadLine());
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    ///////////////////////////////////////////修改抽屉/////////////////////////////////////////////////

    @Override
    public void onUpdateScopeClick(View view, int position, Object bean) {
        PatrolRoadLine patrolRoadLine = (PatrolRoadLine) bean;
        updateScopePosition = position;
        drawerOpen(patrolRoadLine);
    }

    @Override
    public void onIsRunPatrolLine(View view, int position, Object bean) {
        // Shows the base helper's end-running dialog with the running route names and the current
        // selection.
        patrolCollectDialogUtil.isEndRunRoadDialog(isRunLineNames, selectRoadAdapter.getSelectRoad());
    }

    @Override
    public void refresh() {
        // Result code 211 is the same one forwarded in onActivityResult, so the caller sees the
        // same result either way.
        setResult(211, getIntent());
        baseFinish();
    }

    /**
     * Toggles the tapped route in searchList when a search has results, otherwise in roadLineList.
     * Taps during a refresh are ignored because the list may be replaced mid-tap. Only a newly
     * checked route goes through the interval check.
     */
    @Override
    public void onItemSelect(View view, int position, Object bean) {
        if (roadLineList == null || roadLineList.isEmpty()) {
            return;
        }

        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            return;
        }

        if (!searchList.isEmpty()) {
            searchList.get(position).setCheck(!searchList.get(position).isCheck());

            //判断上次巡检是否超过间隔
            if (searchList.get(position).isCheck()) {
                isExceed(searchList.get(position));
            }

        } else {
            roadLineList.get(position).setCheck(!roadLineList.get(position).isCheck());

            //判断上次巡检是否超过间隔
            if (roadLineList.get(position).isCheck()) {
                isExceed(roadLineList.get(position));
            }
        }
    }


    /**
     * 判断路线是否超过上次巡检间隔
     */
    private void isExceed(final PatrolRoadLine roadLine) {
        // When isLast() is true, the dialog step runs at once. Otherwise the last inspection times
        // of the child ids are fetched, stored with setChildLastInfo, and then checked.
        if (roadLine.isLast()) {
            isLastDialog(roadLine);
        } else {
            showLoadingDialog();
            PatrolServiceManage.getLastInspectTime(getClass().getSimpleName(), roadLine.getChildIds(), new HttpResultSubscriber<HttpResult<List<PatrolRoadLast>>>() {
                @Override
                public void onSucceed(HttpResult<List<PatrolRoadLast>> listHttpResult) {
                    dismissDialog();
                    roadLine.setChildLastInfo(listHttpResult.getData());
                    isLastDialog(roadLine);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // On failure the route stays checked and only the button background is
                    // updated.
                    super.error(responeThrowable);
                    dismissDialog();
                    btnBg();
                }
            });
        }
    }

    /**
     * When isChildsExceed() is true, the route is accepted silently. Otherwise the user must
     * confirm: OK keeps it and updates the button, while Cancel unchecks it and redraws the whole
     * list.
     */
    private void isLastDialog(PatrolRoadLine roadLine) {
        if (roadLine.isChildsExceed()) {
            btnBg();
        } else {
            new PatrolDialog.Builder(instance)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setMessage(roadLine.getName() + "\n上次巡检间隔未超过4天，是否确认要选择该路线")
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName("确定", "取消")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            btnBg();
                        }

                        @Override
                        public void onCancleClick(View view) {
                            roadLine.setCheck(false);
                            selectRoadAdapter.notifyDataSetChanged();
                        }
                    })
                    .show();
        }
    }

    /**
     * Uses the active background when isNull() returns true, the same condition under which
     * onClick lets the start button proceed, and the grey one otherwise.
     */
    private void btnBg() {
        if (selectRoadAdapter.isNull()) {
            btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
        } else {
            btnStartPartol.setBackgroundResource(R.drawable.road_newpatrol_btn_hui_bg);
        }
    }

    /**
     * 打开抽屉
     */
    private void drawerOpen(PatrolRoadLine patrolRoadLine) {
        // The drawer is opened before the fragment gets the route, so the sections fill an already
        // visible panel.
        drawerLayout.openDrawer(Gravity.LEFT);
        selectRoadFragment.setRoadSections(patrolRoadLine);
    }


    @Override
    public void roadSelectConfirm(PatrolRoadLine patrolRoadLine) {
        // Closing the drawer fires onDrawerClosed, which recalculates and re-sorts the edited
        // route.
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void checkAllStatus(boolean isAllCheck) {
        if (isAllCheck) {
            drawerLayout.setNoClickColse(true);
        } else {
            drawerLayout.setNoClickColse(false);
        }
    }

    private void selectConfirm(int position) {
        // 设置item显示
        selectRoadAdapter.update(updateScopePosition);
    }

    /**
     * 设置最近路段 和 排序
     */
    public synchronized void getNearRoadLine(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // 设置距离
        if (roadLineList == null || roadLineList.isEmpty()) {
            return;
        }
        roadLineList = MapUtils.calculateDistanceToStationNumber(latLng, roadLineList);
        if (roadLineList == null) {
            return;
        }
        // 排序
        if (!roadLineList.isEmpty()) {
            Collections.sort(roadLineList, new PatrolRoadLine());
            selectRoadAdapter.updateAll(roadLineList);
            dismissDialog();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client can be null if onDestroy runs before data() has started location.
        if(aMapLocationClient!=null){
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    public void noClickColseTouch() {
        Log.d("noClickColseTouch","阴影区域的触摸回调");
        // Touch on the drawer's shadow area: shows an info toast.
        ToastUtil.showInfo(instance, getString(R.string.road_selectroad_info));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From request 210, result 211 is passed up to this screen's caller and this screen
        // finishes. Result 212 triggers an automatic refresh, which reaches getRoadSections
        // through onRefresh.
        if (requestCode == 210 && resultCode == 211) {
            setResult(211, data);
            baseFinish();
        }
        if (requestCode == 210 && resultCode == 212) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation location) {
        if (location != null) {
            // Error code 0 means the fix succeeded. Any other code leaves isLocateOk false, so
            // distances are never computed for this screen.
            if (location.getErrorCode() == 0) {  //定位成功
                latLng = MapStringUtil.getStringToLatLng(location);
                isLocateOk = true;
                if (isRequestLineOk) {
                    getNearRoadLine(MapStringUtil.getLatLngs(latLng));
                    // Re-applies the active search, since getNearRoadLine has just put the full
                    // list in the adapter.
                    search(selectRoadAdapter.getSearchValue());
                }
            }
            // One-shot: the client is destroyed after the first non-null callback, whether the fix
            // succeeded or failed.
            aMapLocationClient.onDestroy();
        }
    }
}
