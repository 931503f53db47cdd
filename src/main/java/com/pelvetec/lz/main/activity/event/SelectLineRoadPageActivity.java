/*
 * Lets the user pick a patrol route, and optionally one of its sections, and hands the choice back
 * to the caller as a result and through a static listener. A paged, searchable route list loads
 * through requestRoadLine, with pull-to-refresh and load-more, while a panel at the top shows a
 * nearest route or section. That panel is either passed in through DataHolder or found from a
 * location fix by requestNearRoad and requestLine. Taps on the list or the panel go through
 * getRoadList, which fetches and caches a route's sections and may open SelectRoadActivity. Every
 * path ends in result, which completes a route whose id is 0 through getLineInfo before resultData
 * finishes the activity.
 */
package com.pelvetec.lz.main.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.EventUploadSelectRoadLineAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.RoadSearchFilterView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalrovik.uisdk.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Serves as the click handler for the nearest-route panel, wrapped in NoDoubleClickLisetener, and
 * as the listener for the location fix requested in startLocation.
 */
public class SelectLineRoadPageActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    /**
     * Views of the nearest-route panel, which showPossibleRoad fills either in section mode or in
     * route-only mode.
     */
    protected View nowPossibleRoadLayout;
    protected TextView tvPossibleId, tvPossibleRoadName, tvPossibleTown, tvPossibleTitle;
    protected ImageView ivPossibleArrow;

    /**
     * Assigned in startLocation; its fixes arrive in onLocationChanged.
     */
    protected AMapLocation aMapLocationClient;

    /**
     * Set only from a fix with error code 0, just before requestNearRoad sends it to the server.
     */
    protected LatLng myLocate;

    /**
     * selectRoadLine is the route the user last tapped, which onActivityResult pairs with the
     * section returned by SelectRoadActivity. nearestRoadLine is the route shown in the top panel.
     */
    protected PatrolRoadLine selectRoadLine, nearestRoadLine;
    /**
     * The section shown in the panel; null when only a route is known, which switches the panel to
     * route-only mode.
     */
    protected PatrolRoad nearestRoad;

    /**
     * The same list instance is given to the adapter and passed again to updateAll after each
     * change. Page 1 replaces its contents and a load-more appends to them.
     */
    protected List<PatrolRoadLine> roadLineList = new ArrayList<>();

    /**
     * pageNo is the next page to request. data and the search listener reset it to 1, and
     * getLineSucceed advances it.
     */
    protected int pageNo = 1, pageSize = 20;

    protected Toolbar toolbar;
    protected TextView tvAllRoad, toolbatTitle;
    protected RecyclerView rvRoadLine;
    protected RoadSearchFilterView searchView;
    protected EventUploadSelectRoadLineAdapter roadLineAdapter;
    protected StatusLayoutManager statusLayoutManager;

    protected SmartRefreshLayout refreshLayout;

    /**
     * When true and no route was passed in, data starts a location lookup. It also makes a tapped
     * list route go through getRoadList.
     */
    protected boolean isNearRoad = true;

    /**
     * When true, a route with sections opens SelectRoadActivity and the adapter shows arrows. When
     * false, the route is returned directly.
     */
    protected boolean isSelectRoad = true;

    /**
     * Passed to every route and section request and to SelectRoadActivity, and it also chooses the
     * panel's section layout.
     */
    protected boolean isHnSafaty;

    /**
     * Static, so a listener set through start or setOnSelectListener is held by the class rather
     * than by one instance, and resultData calls whatever it holds.
     */
    protected static OnSelectListener onSelectListener;

    /**
     * Extra keys for the chosen section and route in the result Intent built by resultData.
     */
    public static final String ROAD = "ROAD";
    public static final String LINE = "LINE";

    /**
     * When true, a tapped list route fetches or shows its sections even if isNearRoad is false.
     */
    protected boolean isLineChild = true;

    /**
     * Toolbar title from the "title" extra; when it is missing or empty, initUI uses the
     * route_selection string.
     */
    protected String title;

    /**
     * resultData calls it with a null View, the chosen route, and the chosen section, which may be
     * null.
     */
    public interface OnSelectListener {
        void onSelect(View Parent, PatrolRoadLine roadLine, PatrolRoad road);
    }

    /**
     * Every start overload except the one that takes a requestCode uses roadRequestCode.
     * resultData always sets roadResultCode.
     */
    public static final int roadRequestCode = 1013;
    public static final int roadResultCode = 1014;

    public static void start(final Activity mActivity) {
        Intent intent = new Intent(mActivity, SelectLineRoadPageActivity.class);
        mActivity.startActivityForResult(intent, roadRequestCode);
    }

    /**
     * Same launch as above, with a caller-chosen request code, so the caller must match that code
     * when it reads the result.
     */
    public static void start(final Activity mActivity, int requestCode) {
        Intent intent = new Intent(mActivity, SelectLineRoadPageActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }


    public static void start(final Activity mActivity, boolean isNearRoad) {
        Intent intent = new Intent(mActivity, SelectLineRoadPageActivity.class);
        intent.putExtra("selectRoad", isNearRoad);
        mActivity.startActivityForResult(intent, roadRequestCode);
    }

    /**
     * Preselects a route and section by placing them in DataHolder rather than in the extras. init
     * reads them, shows them in the panel and skips the location lookup. isNearRoad and
     * isLineChild keep their default of true.
     */
    public static void start(
            final Activity mActivity, PatrolRoadLine roadLine, PatrolRoad road, boolean selectRoad, boolean isHnSafaty) {
        Intent intent = new Intent(mActivity, SelectLineRoadPageActivity.class);
        intent.putExtra("isSelectRoad", selectRoad);
        intent.putExtra("isHnSafaty", isHnSafaty);
        Map<String, Object> map = new HashMap<>();
        map.put("roadLine", roadLine);
        map.put("road", road);
        DataHolder.setDataMap(map);
        mActivity.startActivityForResult(intent, roadRequestCode);
    }


    public static void start(
            final Activity mActivity, boolean isNearRoad, boolean isSelectRoad, boolean isLineChild) {
        Intent intent = new Intent(mActivity, SelectLineRoadPageActivity.class);
        intent.putExtra("isNearRoad", isNearRoad);
        intent.putExtra("isSelectRoad", isSelectRoad);
        intent.putExtra("isLineChild", isLineChild);
        mActivity.startActivityForResult(intent, roadRequestCode);
    }

    /**
     * A null or empty title falls back to the route_selection string in initUI.
     */
    public static void start(
            final Activity mActivity, String title, boolean isNearRoad, boolean isSelectRoad, boolean isLineChild) {
        Intent intent = new Intent(mActivity, SelectLineRoadPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isNearRoad", isNearRoad);
        intent.putExtra("isSelectRoad", isSelectRoad);
        intent.putExtra("isLineChild", isLineChild);
        mActivity.startActivityForResult(intent, roadRequestCode);
    }

    /**
     * The listener is stored in the static field before launch, so it is in place when resultData
     * runs.
     */
    public static void start(
            final Activity mActivity, String title, boolean isNearRoad, boolean isSelectRoad, boolean isLineChild, OnSelectListener onSelectLister) {
        Intent intent = new Intent(mActivity, SelectLineRoadPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isNearRoad", isNearRoad);
        intent.putExtra("isSelectRoad", isSelectRoad);
        intent.putExtra("isLineChild", isLineChild);
        SelectLineRoadPageActivity.onSelectListener = onSelectLister;
        mActivity.startActivityForResult(intent, roadRequestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_line_road_page;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        searchView = findView(R.id.search_view);
        tvAllRoad = findView(R.id.tv_allroad);
        rvRoadLine = findView(R.id.rv_line_select);
        toolbatTitle = findView(R.id.toolbar_title);

        nowPossibleRoadLayout = findView(R.id.nowPossibleRoadLayout);
        tvPossibleId = findView(R.id.tv_id);
        tvPossibleTown = findView(R.id.tv_town);
        tvPossibleRoadName = findView(R.id.tv_road_name);
        tvPossibleTitle = findView(R.id.textView11);
        ivPossibleArrow = findView(R.id.iv_arrow);

        refreshLayout = findView(R.id.refreshLayout);

    }

    /**
     * Extras default to isNearRoad, isSelectRoad and isLineChild true and isHnSafaty false. initUI
     * and initRecycle must run before data, because data uses statusLayoutManager, and
     * requestRoadLine reads the search value from roadLineAdapter.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        isHnSafaty = getIntent().getBooleanExtra("isHnSafaty", false);
        isNearRoad = getIntent().getBooleanExtra("isNearRoad", true);
        isSelectRoad = getIntent().getBooleanExtra("isSelectRoad", true);
        isLineChild = getIntent().getBooleanExtra("isLineChild", true);
        title = getIntent().getStringExtra("title");
        // The "roadLine" and "road" entries are set only by the start overload that takes them.
        // The holder is cleared after reading, so the entries serve this launch.
        Map<String, Object> map = DataHolder.getDataMap();
        if (map.get("roadLine") != null) {
            nearestRoadLine = (PatrolRoadLine) map.get("roadLine");
        }
        if (map.get("road") != null) {
            nearestRoad = (PatrolRoad) map.get("road");
        }
        DataHolder.cleanDataMap();
        initUI();
        initRecycle();
        data();
    }

    /**
     * Fills the panel from the preset route, or starts a location lookup. In both cases it then
     * reloads page 1 of the list, so the list request runs alongside the location lookup.
     */
    protected void data() {
        if (nearestRoadLine != null) {
            showPossibleRoad(nearestRoadLine, nearestRoad);
        } else if (isNearRoad) {
            showLoadingDialog();
            startLocation();
        }
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }


    protected void initUI() {
        initToolbar(toolbar, toolbatTitle, TextUtils.isEmpty(title) ? CommonUtils.getResString(R.string.route_selection) : title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initSearchView();
        tvAllRoad.setVisibility(View.VISIBLE);
        // Clicks reach onClick only through NoDoubleClickLisetener, which wraps this activity.
        nowPossibleRoadLayout.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    protected void initSearchView() {
        searchView.setSearchChangeListener(new RoadSearchFilterView.SearchChangeListener() {
            @Override
            public void searchChange(String searchValue) {
                // The adapter holds the search text, and requestRoadLine reads it back from there,
                // so later pages, refreshes and retries keep the same filter.
                roadLineAdapter.setSearchValue(searchValue);
                pageNo = 1;
                statusLayoutManager.showLoadingLayout();
                requestRoadLine();
            }
        });
        searchView.setFilter(false);
    }

    protected void initRecycle() {
        roadLineAdapter = new EventUploadSelectRoadLineAdapter(
                instance, R.layout.road_recycle_item_uploadroadline, roadLineList);
        // Arrows are shown only when tapping a route can lead on to the section list.
        roadLineAdapter.setShowArrow(isSelectRoad);
        rvRoadLine.setLayoutManager(new LinearLayoutManager(instance));
        rvRoadLine.setItemAnimator(new DefaultItemAnimator());
        rvRoadLine.setAdapter(roadLineAdapter);

        roadLineAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner<PatrolRoadLine>() {
            @Override
            public void onItemClickListner(View view, int position, PatrolRoadLine patrolRoadLine) {
                // Stored before any request, so the section returned later by SelectRoadActivity
                // can be paired with this route in onActivityResult.
                selectRoadLine = patrolRoadLine;
                // With both isNearRoad and isLineChild false, the tapped route is returned at once
                // without a section.
                if (isNearRoad || isLineChild) {
                    getRoadList(patrolRoadLine);
                } else {
                    result(selectRoadLine, null);
                }
            }
        });

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // data resets pageNo again and also repeats the location lookup unless a route was
                // passed in. A refresh therefore renews both the panel and page 1.
                pageNo = 1;
                data();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests pageNo as the last successful load left it. After page 1 succeeds this
                // is page 2.
                requestRoadLine();
            }
        });

        // The empty, error and custom buttons all retry the same way: they show loading and rerun
        // data.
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

    /**
     * @category 开始定位
     */
    protected void startLocation() {
        // The built client delivers its fixes to onLocationChanged on this activity.
        aMapLocationClient = AMapLocation.Builder().init(instance, this).start(0).build();
    }

    /**
     * @param aMapLocation
     * @category 定位回调
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null fix is ignored. A non-zero error code shows a toast and closes the loading dialog
        // opened in data, and the panel stays as it was.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                myLocate = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                requestNearRoad();
            } else {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_location_loser));
                dismissDialog();
            }
        }
    }

    /**
     * @category 请求所属路段
     */
    protected void requestNearRoad() {
        // Both values are cleared first, so an empty result or a failed requestLine cannot show a
        // stale route from an earlier lookup.
        nearestRoad = null;
        nearestRoadLine = null;
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(),
                MapStringUtil.getStringToLatLng(myLocate),
                Integer.valueOf(DemoCache.getCountyId()),
                null,
                new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> patrolRoadHttpResult) {
                        requestNearRoadSucceed(patrolRoadHttpResult);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        requestNeadRoadError(e);
                    }


                });
    }

    /**
     * @category 获取附近路线失败
     */
    protected void requestNeadRoadError(ExceptionHandle.ResponeThrowable e) {
        dismissDialog();
        ToastUtil.showError(instance, "获取附近路线失败，" + e.message);
    }

    /**
     * @param patrolRoadHttpResult
     * @category 获取附近路线成功
     */
    protected void requestNearRoadSucceed(UploadHttpResult<PatrolRoad> patrolRoadHttpResult) {
        // Closes the dialog opened in data. When the server returns no section, an info toast
        // appears and the panel is left unchanged.
        dismissDialog();
        if (patrolRoadHttpResult.getData() == null) {
            ToastUtil.showInfo(instance, "附近没有所属路段");
        } else {
            // For area ids whose text starts with "46", requestLine fetches every section of the
            // found route so the found section can be matched within it. Other areas build the
            // route locally from the section alone.
            if (("" + DemoCache.getAreaid()).startsWith("46")) {
                requestLine(patrolRoadHttpResult.getData());
            } else {
                nearestRoad = patrolRoadHttpResult.getData();
                // This route carries only code, name and area id. It has no sections yet, so
                // getRoadList fetches them when the panel is tapped.
                nearestRoadLine = new PatrolRoadLine(nearestRoad.getRdPathCode(), nearestRoad.getRdPathName());
                nearestRoadLine.setAreaid(nearestRoad.getAreaid());
                showPossibleRoad(nearestRoadLine, nearestRoad);
            }
        }
    }

    protected void requestLine(PatrolRoad data) {
        showLoadingDialog();
        PatrolServiceManage.getRoadSectionByPathCode(
                getClass().getSimpleName(), null, null, data.getRdPathCode(), isHnSafaty, false,
                true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                        dismissDialog();
                        //在路线的分段中查找所属路段
                        Integer position = null;
                        // Takes the first section that matches. On failure, position stays null
                        // and the panel falls back to route-only mode.
                        for (int i = 0; i < listHttpResult.getData().size(); i++) {
                            if (DemoCache.isHN()) {
                                //根据起止桩号进行匹配
                                try {
                                    // Matches by the formatted start and end piles. Any exception
                                    // while formatting or comparing skips that section and does
                                    // not end the search.
                                    if (MapUtils.pileFormat(data.getStartPile())
                                            .equals(MapUtils.pileFormat(listHttpResult.getData().get(i).getStartPile())) &&
                                            MapUtils.pileFormat(data.getEndPile())
                                                    .equals(MapUtils.pileFormat(listHttpResult.getData().get(i).getEndPile()))) {
                                        position = i;
                                        break;
                                    }
                                } catch (Exception e) {
                                }

                            } else {
                                //根据code 进行匹配
                                if (data.getCode().equals(listHttpResult.getData().get(i).getCode())) {
                                    position = i;
                                    break;
                                }
                            }
                        }

                        // With no match, nearestRoad stays null, so showPossibleRoad shows the
                        // route with an arrow, and a tap opens its section list.
                        if (position != null) {
                            //将匹配到的路段信息设置为所属路段
                            nearestRoad = listHttpResult.getData().get(position);
                        } else {
                            nearestRoad = null;
                        }

                        //将所有分段设置为所属路线
                        nearestRoadLine = new PatrolRoadLine(data.getRdPathCode(), data.getRdPathName());
                        nearestRoadLine.setAreaid(data.getAreaid());
                        // The fetched sections are kept on the route, so a later getRoadList call
                        // uses them without a second request.
                        nearestRoadLine.setChildSection(listHttpResult.getData());
                        showPossibleRoad(nearestRoadLine, nearestRoad);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        // requestNearRoad cleared both values before this request, so on failure
                        // both are null and showPossibleRoad hides the panel.
                        showPossibleRoad(nearestRoadLine, nearestRoad);
                    }
                });
    }

    /**
     * @category 请求路线
     */
    protected void requestRoadLine() {
        // The page number is captured when the request is sent. getLineSucceed advances from that
        // value and not from whatever pageNo holds when the response arrives.
        final int requestPageNo = pageNo;
        PatrolServiceManage.getRoadPathPage(getClass().getSimpleName(), pageNo, pageSize, DemoCache.getAreaid(), DemoCache.getLevel(),
                roadLineAdapter.getSearchValue(), isHnSafaty,
                new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
                    @Override
                    public void onSucceed(HttpPageResult<PatrolRoadLine> listHttpResult) {
                        getLineSucceed(listHttpResult, requestPageNo);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        getLineError();
                    }
                });
    }

    /**
     * @category 获取路线失败
     */
    protected void getLineError() {
        // A failed pull-to-refresh shows the error layout only when nothing is listed yet, and
        // otherwise puts the list back in place of the loading layout. A failed load-more keeps
        // the list. A failed initial or search load always shows the error layout.
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            if (roadLineList.isEmpty()) {
                statusLayoutManager.showErrorLayout();
            } else {
                statusLayoutManager.showSuccessLayout();
            }
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }

    /**
     * @param listHttpResult
     * @category 获取路线成功
     */
    protected void getLineSucceed(HttpPageResult<PatrolRoadLine> listHttpResult, int requestPageNo) {
        // With pageSize 20, a successful page 1 sets pageNo to 2, so the next load-more asks for
        // page 2.
        pageNo = requestPageNo + 1;
        if (listHttpResult.getList() != null
                && !listHttpResult.getList().isEmpty()) {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            // Initial, search and refresh loads replace the list. Only a load-more appends to it.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                roadLineList.clear();
            }
            roadLineList.addAll(listHttpResult.getList());
            roadLineAdapter.updateAll(roadLineList);

            statusLayoutManager.showSuccessLayout();
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            // An empty page during load-more keeps the rows already shown. In any other state, an
            // empty reply clears the list and shows the empty layout.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                roadLineList.clear();
                roadLineAdapter.updateAll(roadLineList);
                statusLayoutManager.showEmptyLayout();
            }
        }
        // With a total of 45 and pages of 20, the list holds 20, then 40, then 45 rows. Only after
        // the third page is 45 >= 45, which turns off load-more. An empty reply with a total of 0
        // turns it off at once.
        if (roadLineList.size() >= listHttpResult.getTotal()) {
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);
        } else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * @category 显示可能的路线
     */
    protected void showPossibleRoad(PatrolRoadLine roadLine, PatrolRoad patrolRoad) {
        // A null route hides the panel. A non-null section gives section mode without an arrow,
        // and a route with no section gives route-only mode with an arrow.
        if (roadLine == null) {
            nowPossibleRoadLayout.setVisibility(View.GONE);
        } else {
            nowPossibleRoadLayout.setVisibility(View.VISIBLE);
            if (patrolRoad != null) {
                ivPossibleArrow.setVisibility(View.GONE);
                // Area ids starting with "46" combined with isHnSafaty show the route name, the
                // pile range and the route code. Otherwise the panel shows the section code, the
                // route name with positions, and the town.
                if (("" + DemoCache.getAreaid()).startsWith("46") && isHnSafaty) {
                    tvPossibleId.setText(
                            patrolRoad.getRdPathName());
                    tvPossibleId.setTextSize(CommonUtils.px2dip(instance, CommonUtils.getResDimen(R.dimen.qb_px_16)));
                    tvPossibleId.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
                    tvPossibleRoadName.setText(patrolRoad.getStartPile() + " — " + patrolRoad.getEndPile());
                    tvPossibleTown.setText(patrolRoad.getRdPathCode());
                } else {
                    tvPossibleId.setText(
                            patrolRoad.getCode());
                    tvPossibleRoadName.setText(patrolRoad.getRdPathName() + "    " + patrolRoad.getStartPosition() + "—" + patrolRoad.getEndPosition());
                    tvPossibleTown.setText(patrolRoad.getTownName());
                }
            } else {
                ivPossibleArrow.setVisibility(View.VISIBLE);
                // Only this branch writes the current_route string into the title. onClick
                // compares against that string to decide whether a tap opens the section list.
                tvPossibleTitle.setText(CommonUtils.getResString(R.string.current_route));
                tvPossibleId.setText(roadLine.getName());
                tvPossibleId.setTextSize(CommonUtils.px2dip(instance, CommonUtils.getResDimen(R.dimen.qb_px_16)));
                tvPossibleId.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
                tvPossibleRoadName.setText(MapUtils.getStartAndEndPileToLineStr(roadLine));
                tvPossibleTown.setText(roadLine.getCode());
            }
        }
    }

    /**
     * @param roadLine
     * @category 获取路线list
     */
    protected void getRoadList(PatrolRoadLine roadLine) {
        // Sections already on the route are used as they are. Otherwise they are fetched once and
        // stored on the same route object, which is also the adapter's list item.
        if (!roadLine.getChildSection().isEmpty()) {
            if (isSelectRoad) {
                SelectRoadActivity.start(instance, roadLine.getChildSection(), isHnSafaty);
            } else {
                // Without section selection, the route is returned with whatever nearestRoad
                // currently holds.
                result(roadLine, nearestRoad);
            }
        } else {
            showLoadingDialog();
            PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), null, null, roadLine.getCode(), isHnSafaty, false, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
                @Override
                public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                    dismissDialog();
                    // A route with no sections returns nothing: only a toast appears, and the
                    // activity stays open.
                    if (listHttpResult.getData().isEmpty()) {
                        ToastUtil.showInfo(instance, "该路线没有路段信息");
                    } else {
                        roadLine.setChildSection(listHttpResult.getData());
                        if (isSelectRoad) {
                            SelectRoadActivity.start(instance, roadLine.getChildSection(), isHnSafaty);
                        } else {
                            result(roadLine, nearestRoad);
                        }
                    }
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    dismissDialog();
                    ToastUtil.showError(instance, "获取路段信息失败" + e.message);
                    // When sections are not required, a failed fetch still returns the route.
                    if (!isSelectRoad) {
                        result(roadLine, nearestRoad);
                    }
                }
            });

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nowPossibleRoadLayout:
                // In route-only mode with section selection on, the tap opens the nearest route's
                // sections and sets selectRoadLine, so onActivityResult pairs the pick with that
                // route. Otherwise the panel's route and section are returned directly.
                if (isSelectRoad && tvPossibleTitle.getText().toString().equals(CommonUtils.getResString(R.string.current_route))) {
                    selectRoadLine = nearestRoadLine;
                    getRoadList(selectRoadLine);
                } else {
                    result(nearestRoadLine, nearestRoad);
                }
                break;
        }
    }

    /**
     * Every path that picks a route or section ends here, including routes built locally from a
     * section's path code and name.
     */
    protected void result(PatrolRoadLine selectRoadLine, PatrolRoad patrolRoad) {
        //id 为 0 时先从后台获取完整的路线信息
        if (selectRoadLine.getId() == 0) {
            getLineInfo(selectRoadLine, patrolRoad);
        } else {
            resultData(selectRoadLine, patrolRoad);
        }
    }

    /**
     * resultData sets the result and notifies the static listener before finishing. The ROAD extra
     * is null when no section was chosen.
     */
    protected void resultData(PatrolRoadLine selectRoadLine, PatrolRoad patrolRoad) {
        Intent intent = new Intent();
        intent.putExtra(LINE, selectRoadLine);
        intent.putExtra(ROAD, patrolRoad);
        setResult(roadResultCode, intent);
        if (onSelectListener != null) {
            onSelectListener.onSelect(null, selectRoadLine, patrolRoad);
        }
        baseFinish();
    }

    /**
     * @param selectRoadLine
     * @param patrolRoad
     * @category 根据路线编码获取路线信息
     */
    protected void getLineInfo(PatrolRoadLine selectRoadLine, PatrolRoad patrolRoad) {
        // The route is looked up by code and area id, and the section is passed through unchanged.
        // A null reply or an error still finishes, returning the route as it was given, so the
        // user is never left without a result.
        showLoadingDialog();
        PatrolServiceManage.getLineByCode(
                getClass().getSimpleName(),
                selectRoadLine.getCode(),
                selectRoadLine.getAreaid(),
                new HttpResultSubscriber<UploadHttpResult<PatrolRoadLine>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoadLine> result) {
                        dismissDialog();
                        if (result.getData() == null) {
                            //后台没有查询到路线，直接返回选择的路线
                            resultData(selectRoadLine, patrolRoad);
                        } else {
                            // The server's route replaces the local one, so the caller receives
                            // its full fields, including the id.
                            resultData(result.getData(), patrolRoad);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        dismissDialog();
                        super.error(e);
                        resultData(selectRoadLine, patrolRoad);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only SelectRoadActivity.roadRequestCode with SelectRoadActivity.roadResultCode is handled. Its ROAD extra is paired with the route
        // kept in selectRoadLine.
        if (requestCode == SelectRoadActivity.roadRequestCode && resultCode == SelectRoadActivity.roadResultCode) {
            // The returned section goes through result, so a route with id 0 is completed by
            // getLineInfo before the activity finishes.
            result(selectRoadLine, (PatrolRoad) data.getSerializableExtra("ROAD"));
        }
    }


    /**
     * Writes the static field, so the listener also applies to later instances until something
     * replaces it.
     */
    public void setOnSelectListener(OnSelectListener onSelectLister) {
        SelectLineRoadPageActivity.onSelectListener = onSelectLister;
    }
}
