/*
 * Runs a bridge and tunnel overview screen that shows the same records either on a map or in a
 * list, scoped to an administrative area the user picks. init wires the views, builds the list,
 * creates the map and starts location, then loads the area tree; once that tree is ready, and
 * again after each area pick, retry tap or filter change, the subclass hook data() reloads the
 * records. Text search filters overviewLists into searchOverviewLists, feeds the result to the
 * adapter and rebuilds both cluster overlays from it. Map marker clicks, map clicks and the
 * map/list tabs drive the shared clickMarker and the info panel, and subclasses supply loading,
 * navigation and item handling.
 */
package com.pelvetec.lz.main.activity.highway.info;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.overview.OverviewListAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.amap.cluster.ClusterOverLayManage;
import com.pelvetec.lz.amap.cluster.OnSingleMarkerClickListener;
import com.pelvetec.lz.main.activity.infocollect.poi.BridgeAndTunnelInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.poi.TunnelInfo;
import com.pelvetec.lz.model.statistical.overview.OverviewListImpl;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateOverviewBridgeTunnelView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.Subscriber;

/**
 * 描述：桥梁隧道概览基页面
 */
public abstract class BaseOverviewActivity extends BaseActivity
        implements RoadSearchView.EditTextChangeListener,
        OnNoDoubleClickLisetener,
        AMapLocationListener,
        OnSingleMarkerClickListener,
        BaseRecycleViewAdapter_T.OnItemClickListner,
        AMap.OnMapClickListener,
        FiltrateOverviewBridgeTunnelView.OnDateLintener {

    /**
     * Toolbar, map, area label, map/list tabs with their sliding indicator ivTab, search box and
     * list, all looked up in initFindView.
     */
    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    protected TextureMapView mapView;
    protected TextView tvArea;
    protected TextView tvMap;
    protected TextView tvList;
    protected ImageView ivTab;
    protected RoadSearchView searchView;
    protected RecyclerView rvList;

    /**
     * Info panel widgets that isShowInfo shows or hides together.
     */
    protected Button btnNavi;
    protected ImageView ivInfoIcon;
    protected TextView tvInfoTitle;
    protected TextView tvInfoStatus;
    protected TextView tvInfoValue1;
    protected TextView tvInfoValue2;
    protected TextView tvInfoValue3;
    protected TextView tvInfoValue4;
    protected TextView tvInfoValue5;
    protected FiltrateOverviewBridgeTunnelView bridgeTunnelFiltrateView;
    protected Button btnInfo;
    protected FrameLayout flInfoBg;

    protected AMapControlt aMapControlt;//地图函数封装

    protected AMapLocation locationControl;//定位

    protected OverviewListAdapter overviewListAdapter;//列表适配器

    protected DrawMarker drawMarkerControl;//绘制Marker
    protected DrawPolyLine drawPolyLineControl;//绘制线

    /**
     * updateCluster skips a manager that is still null, so either overlay may be left unset.
     */
    protected ClusterOverLayManage clusterBirdgeManage;//桥梁聚合管理
    protected ClusterOverLayManage clusterTunnelManage;//隧道聚合管理
    /**
     * Created on the first successful location fix and only moved after that; drawAreaBound
     * centres on it when no bound is stored.
     */
    protected Marker myLocate;//地图定位Marker
    /**
     * Highlight marker for the last clicked map marker; onMarkerClick replaces it each time.
     */
    protected Marker clickMarker;//点击的Marker

    /**
     * Full record list; the adapter is built on this list object, and updateSearch filters it.
     */
    protected List<OverviewListImpl> overviewLists = new ArrayList<>();//poi列表
    /**
     * Cleared and refilled on every updateSearch call; it stays empty while the search text is
     * empty.
     */
    protected List<OverviewListImpl> searchOverviewLists = new ArrayList<>();//poi搜索列表数据

    protected String searchValue = "";//搜索值
    /**
     * Set only in onFiltrate, which then calls data().
     */
    protected Integer isInspect = null;//是否检查 1是 0否 null全部

    protected StatusLayoutManager statusLayoutManager;
    protected AreaSelectPopupwindow.Builder areaSelectPopBuilder;//区域选择弹窗构建者

    /**
     * Stored area bound string loaded in initMap, "" when nothing is saved; onLocationChanged
     * centres on the fix only when this is null or empty.
     */
    protected String boundLatLngs;//边界

    /**
     * Created in getArea; updateArea, the area tap and getSelectTownInfo all dereference it, so
     * they need getArea to have run.
     */
    protected AreaSelectPopUtil townPopUtil;//区域弹窗Util

    //滚动动画
    protected ValueAnimator animator;

    /**
     * Reload hook, called when the area tree is ready, after an area pick, after a retry tap on
     * the empty, error or custom status view, and after a filter choice.
     */
    public abstract void data();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_overview_birdge;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        tvArea = findView(R.id.tv_area);
        tvMap = findView(R.id.tv_map);
        tvList = findView(R.id.tv_list);
        ivTab = findView(R.id.iv_tab);
        searchView = findView(R.id.searchView);
        rvList = findView(R.id.rv_list);
        btnNavi = findView(R.id.btn_navi);
        ivInfoIcon = findView(R.id.iv_icon);
        tvInfoStatus = findView(R.id.tv_status);
        bridgeTunnelFiltrateView = findView(R.id.filtrateView);
        flInfoBg = findView(R.id.fl_bg);
        tvInfoTitle = findView(R.id.tv_title);
        tvInfoValue1 = findView(R.id.tv_value1);
        tvInfoValue2 = findView(R.id.tv_value2);
        tvInfoValue3 = findView(R.id.tv_value3);
        tvInfoValue4 = findView(R.id.tv_value4);
        tvInfoValue5 = findView(R.id.tv_value5);
        btnInfo = findView(R.id.btn_info);
    }

    /**
     * Passed to townPopUtil.show when the area label is tapped; the selection arguments are not
     * used, since the label and later reads take the area back from townPopUtil.
     */
    protected AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner =
            new AreaSelectPopupwindow.AreaSelectListner() {
                @Override
                public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
                    updateArea();
                    data();
                }
            };

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initMap(savedInstanceState);
        getArea();
    }

    protected void getArea() {
        // Level bounds depend on the user's role: province users get (2,1), city users (2,2) and
        // all others (3,3).
        townPopUtil = new AreaSelectPopUtil(instance);
        if (DemoCache.isProvince()) {
            townPopUtil.setMaxOrMinLevel(2, 1);
        } else if (DemoCache.isCity()) {
            townPopUtil.setMaxOrMinLevel(2, 2);
        } else {
            townPopUtil.setMaxOrMinLevel(3, 3);
        }
        // The tree starts from the user's own area id and level, except that isZGY or
        // isXiangLuZhang users start from their county id at level 2.
        long areaId = DemoCache.getAreaid();
        int level = DemoCache.getLevel();
        if (DemoCache.isZGY() || DemoCache.isXiangLuZhang()) {
            areaId = Long.valueOf(DemoCache.getCountyId());
            level = 2;
        }
        // onLoading shows the loading dialog, onShowBefore dismisses it, and completion updates
        // the area label and loads data.
        townPopUtil.initProvinceArea(
                areaId,
                level,
                new AreaSelectPopUtil.InitListener() {
                    @Override
                    public void onAreaInitComplete(TownInfo townInfo) {
                        updateArea();
                        data();
                    }

                    @Override
                    public void onShowBefore() {
                        dismissDialog();
                    }

                    @Override
                    public void onLoading() {
                        showLoadingDialog();
                    }
                });
    }

    /**
     * Shows the spliced name of the selected area in the area label.
     */
    private void updateArea() {
        tvArea.setText(townPopUtil.getSpliceAreaName());
    }

    //初始化
    protected void initView() {
        // Navigation, info, tab and area taps each get their own NoDoubleClickLisetener, and all
        // of them route into onClick by view id.
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
        bridgeTunnelFiltrateView.setSearchShow(true);
        bridgeTunnelFiltrateView.setOnDateLintener(this);
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        tvList.setOnClickListener(new NoDoubleClickLisetener(this));
        tvMap.setOnClickListener(new NoDoubleClickLisetener(this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnInfo.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    //初始化列表
    protected void initRecycle() {
        // The adapter gets overviewLists itself; updateAll later swaps in the full or the filtered
        // list.
        overviewListAdapter = new OverviewListAdapter(instance, R.layout.road_recycle_item_overview_list, overviewLists);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(overviewListAdapter);
        overviewListAdapter.setOnItemClickListner(this);
        // All three status views retry the same way, by calling data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvList)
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

    //初始化地图
    protected void initMap(Bundle savedInstanceState) {
        // The marker and polyline helpers share the one AMap that this controller owns.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.aMapOnClickListener(this);
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
        drawPolyLineControl = new DrawPolyLine(aMapControlt.getAMap());
        // The key is "user_towm_bound" plus the area name, with "" as the default. isMove is true
        // here, so this draw does not replace childAreaBoundPolyLines.
        boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        drawAreaBound(boundLatLngs, false, true, 0xcc008fff);
        // A listener is attached only to managers that are already non-null at this point; a
        // manager assigned later gets none here.
        if (clusterBirdgeManage != null) {
            clusterBirdgeManage.setOnSingleMarkerClickListener(this);
        }
        if (clusterTunnelManage != null) {
            clusterTunnelManage.setOnSingleMarkerClickListener(this);
        }
        // This activity is the location listener, so fixes arrive in onLocationChanged.
        locationControl = AMapLocation.Builder()
                .init(instance, this)
                .start(1)
                .build();
    }

    @Override
    public void editTextEmpty() {
        updateSearch("");
    }

    @Override
    public void ediTextChange(String value) {
        updateSearch(value);
    }

    /**
     * Destroys the old overlay, then rebuilds it from overviewLists when value is empty, or from
     * searchOverviewLists otherwise. init is skipped for an empty list, so a search with no hits
     * leaves the overlay cleared. The cast to T is erased to ClusterItem, so every
     * OverviewListImpl here must implement ClusterItem or a ClassCastException is thrown; the t
     * argument only fixes the type.
     */
    protected <T extends ClusterItem> void updateCluster(String value, ClusterOverLayManage clusterOverLayManage, T t, String type) {
        if (clusterOverLayManage == null) {
            return;
        }
        clusterOverLayManage.onDestroy();
        List<ClusterItem> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            for (OverviewListImpl poiInfo : overviewLists) {
                list.add((T) poiInfo);
            }
        } else {
            for (OverviewListImpl poiInfo : searchOverviewLists) {
                list.add((T) poiInfo);
            }
        }
        if (!list.isEmpty()) {
            clusterOverLayManage.init(aMapControlt.getAMap(), list, type);
        }
    }

    /**
     * Matching is a case-insensitive substring test on name or code; for example value "k1"
     * matches code "K12" but not "K21". The adapter also gets the search value, then both overlays
     * are rebuilt from the same filtered result.
     */
    protected void updateSearch(String value) {
        searchValue = value;
        overviewListAdapter.setSearchValue(value);
        searchOverviewLists.clear();
        if (TextUtils.isEmpty(value)) {
            overviewListAdapter.updateAll(overviewLists);
        } else {
            for (OverviewListImpl overviewBean : overviewLists) {
                if (overviewBean.getOverviewListName().toLowerCase().contains(value.toLowerCase()) ||
                        overviewBean.getOverviewListCode().toLowerCase().contains(value.toLowerCase())) {
                    searchOverviewLists.add(overviewBean);
                } else {
                    continue;
                }
            }
            overviewListAdapter.updateAll(searchOverviewLists);
        }
        updateCluster(value, clusterBirdgeManage, new BridgeInfo(), "bridge");
        updateCluster(value, clusterTunnelManage, new TunnelInfo(), "tunnel");
    }

    @Override
    public void filtrate() {
        bridgeTunnelFiltrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navi:
                naviMarker();
                break;
            case R.id.btn_info:
                infoClick();
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_list:
                switchListOrMap(false);
                isShowInfo(false);
                break;
            case R.id.tv_map:
                switchListOrMap(true);
                break;
            default:
                break;
        }
    }

    /**
     * Empty hook for the info button; subclasses override it.
     */
    protected void infoClick() {
    }

    /**
     * Slides ivTab between the tabs over 150 ms. Going to the map animates from tvList's x to
     * tvMap's x and sets the translation to value minus tvList's x, so with x values 0 and 200 the
     * translation goes from 0 to 200. Going back animates from the current translation to 0.
     */
    protected void switchListOrMap(boolean isToMap) {
        if (isToMap) {
            tvList.setSelected(false);
            tvMap.setSelected(true);
            isShowInfo(false);
            ValueAnimator animator = ObjectAnimator.ofFloat(tvList.getX(), tvMap.getX());
            animator.setDuration(150);
            animator.setRepeatCount(0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ivTab.setTranslationX((Float) animation.getAnimatedValue() - tvList.getX());
                }
            });
            animator.start();
            mapView.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            tvList.setSelected(true);
            tvMap.setSelected(false);
            animator = ObjectAnimator.ofFloat(ivTab.getTranslationX(), 0);
            animator.setDuration(150);
            animator.setRepeatCount(0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ivTab.setTranslationX((Float) animation.getAnimatedValue());
                }
            });
            animator.start();
            rvList.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the navigation button is tapped.
     */
    protected abstract void naviMarker();

    /**
     * Bound polylines from the last draw made with isMove false.
     */
    private List<Polyline> childAreaBoundPolyLines = new ArrayList<>();

    /**
     * Draws a bound string on the map through the io_main transform; onError does nothing.
     */
    private void drawAreaBound(final String bound, final boolean isLimit, final boolean isMove, final int color) {
        Observable.just(bound)
                .compose(TransformUtils.<String>io_main())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String boundLatLngs) {
                        List<Polyline> polylines = new ArrayList<>();
                        // An empty bound draws nothing and leaves an empty list. It centres on
                        // the location marker only if a fix has already arrived; otherwise
                        // onLocationChanged does the centring later.
                        if (!boundLatLngs.isEmpty()) {
                            // The controller draws the bound with the given colour and returns the
                            // polylines it drew.
                            polylines = aMapControlt.animMoveAndAstrictTowmBound(
                                    boundLatLngs,
                                    drawPolyLineControl,
                                    color,
                                    isLimit,
                                    isMove,
                                    5,
                                    5,
                                    5,
                                    20);
                        } else {
                            if (myLocate != null) {
                                aMapControlt.animMove(myLocate.getPosition());
                            }
                        }
                        // Only draws with isMove false replace the stored polylines: initMap
                        // passes true and getAreaBoundary passes false.
                        if (!isMove) {
                            childAreaBoundPolyLines = polylines;
                        }
                    }
                });
    }

    /**
     * Uses the cached bound for the area when there is one. Otherwise it runs a district search
     * with a map-less controller and joins the boundary parts with "/", so {"a","b","c"} becomes
     * "a/b/c". The joined string is cached and drawn only when the first part is non-empty. The
     * result must hold at least one district for get(0) to succeed.
     */
    private void getAreaBoundary(final String areaManagerName) {
        String towmBound = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + areaManagerName, "");
        if (towmBound.isEmpty()) {
            final AMapControlt aMapControlt = new AMapControlt(instance, null);
            aMapControlt.getDistrictSearched(areaManagerName, new DistrictSearch.OnDistrictSearchListener() {
                @Override
                public void onDistrictSearched(DistrictResult districtResult) {
                    String[] towmBounds = districtResult.getDistrict().get(0).districtBoundary();
                    if (towmBounds != null && towmBounds.length > 0 && !towmBounds[0].isEmpty()) {
                        String towmBound = "";
                        for (int i = 0; i < towmBounds.length; i++) {
                            towmBound = towmBound + (towmBound.isEmpty() ? "" : "/") + towmBounds[i];
                        }
                        SharedPreferencesHelper.getInstance().saveData("user_towm_bound" + areaManagerName, towmBound);
                        drawAreaBound(towmBound, false, false, 0xccff2837);
                    }
                }
            });
        } else {
            drawAreaBound(towmBound, false, false, 0xccff2837);
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                LatLng locate = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (myLocate == null) {
                    if (boundLatLngs == null || boundLatLngs.isEmpty()) {
                        aMapControlt.animMove(locate);
                    }
                    myLocate = drawMarkerControl.drawMyLocateMarker(locate);
                    List<LatLng> latLngs = new ArrayList<>();
                    latLngs.add(locate);
                } else {
                    myLocate.setPosition(locate);
                }

            } else {
                Log.d("areamap", "定位失败" + aMapLocation.getErrorCode());
                aMapLocation.getErrorCode();
                aMapLocation.getErrorCode();
            }
        } else {
            Log.d("areamap", "定位失败 aMapLocation = null");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
        if (locationControl != null) {
            locationControl.onDestroy();
        }
        if (animator != null) {
            animator.end();
            animator.cancel();
        }
    }

    @Override
    public void onMarkerClick(Marker marker) {
        if (clickMarker != null) {
            clickMarker.destroy();
            clickMarker = null;
        }
        clickMarker = drawMarkerControl.drawMarkerLV(marker.getPosition(), R.mipmap.road_map_longclick_marker_icon, 2);
        clickMarker.setInfoWindowEnable(false);
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        itemClick(v, position, t);
    }

    /**
     * t must be an OverviewListImpl, or the cast throws a ClassCastException.
     */
    protected void startPoiInfoIntent(Object t) {
        BridgeAndTunnelInfoActivity.startIntent(instance, (OverviewListImpl) t);
    }

    /**
     * The icon is only ever hidden here, never shown, so callers that pass true must make
     * ivInfoIcon visible themselves.
     */
    protected void isShowInfo(boolean b) {
        int visibility = b ? View.VISIBLE : View.GONE;
        flInfoBg.setVisibility(visibility);
        tvInfoTitle.setVisibility(visibility);
        tvInfoStatus.setVisibility(visibility);
        tvInfoValue1.setVisibility(visibility);
        tvInfoValue2.setVisibility(visibility);
        tvInfoValue3.setVisibility(visibility);
        tvInfoValue4.setVisibility(visibility);
        tvInfoValue5.setVisibility(visibility);
        btnNavi.setVisibility(visibility);
        btnInfo.setVisibility(visibility);
        if (visibility == View.GONE) {
            ivInfoIcon.setVisibility(visibility);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (clickMarker != null) {
            clickMarker.remove();
        }
        isShowInfo(false);
    }

    /**
     * Subclass handling for a tapped list row; t is the row's data object.
     */
    public abstract void itemClick(View v, int position, Object t);

    /**
     * Needs getArea to have created townPopUtil.
     */
    protected TownInfo getSelectTownInfo() {
        return townPopUtil.getSelectArea();
    }

    @Override
    public void onFiltrate(View view, boolean isWt, boolean isNoWt) {
        if (!isWt && !isNoWt) {
            isInspect = null;
            searchView.setFilterSelect(false);
        } else if (isWt) {
            isInspect = 1;
        } else {
            isInspect = 0;
        }
        bridgeTunnelFiltrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        bridgeTunnelFiltrateView.setVisibility(View.GONE);
    }
}
