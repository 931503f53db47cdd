/*
 * Shows a road network on an AMap map for a selected area and lets the user pick, search and
 * filter road lines. Startup sets up the views, the map and the cached area boundary, then loads
 * the area picker; its completion callback calls requestRoads. Each road request replaces the road
 * list and redraws through drawLineObservable, which wipes the map (cleanMap) before drawLine
 * rebuilds the polyline, colour and road lookup maps. Map taps and search picks go through
 * lineClick and drawMarker, which read those maps. The first location fix can reverse-geocode and
 * re-initialise the area, which loads the roads again.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.lightPatrol.LightMapLineSearchAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.filtrate.cunstomView.adapter.TagFilterAdapter;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TagChildBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 轻量化路线图
 */

public class LightLineMapActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMap.OnMapClickListener, AMapLocationListener
        , RoadSearchView.EditTextChangeListener {

    private TextView toolbarTitle;
    private Toolbar toolbar;
    private TextureMapView mapView;

    private ImageView ivArea;
    private TextView tvAreaSelect;//乡镇选择
    private ImageView fbtnMovelocate;//定位

    /**
     * Road segments from the latest request; drawLine, onMapClick, moveRoadsMap and the search
     * index all read this one list, and each successful request replaces it.
     */
    private List<PatrolRoad> roads = new ArrayList<>();
    /**
     * Search index of distinct lines keyed by rdPathCode, with lineList holding them in first-seen
     * order; ediTextChange builds both lazily and requestRoads clears them so they follow the
     * current road list.
     */
    private Map<String, PatrolRoadLine> lineMap = new HashMap<>();
    private List<PatrolRoadLine> lineList = new ArrayList<>();

    private Map<String, Integer> colorByLineMap = new HashMap<>();//路线颜色
    private Map<String, String> rdCodeByPolyIdMap = new HashMap<>();//折线id对应的路线编码
    /**
     * Like the two maps below, the outer key is a line's rdPathCode and the inner key is a road
     * segment code; drawLine fills them, and cleanMap empties them before each redraw.
     */
    private Map<String, Map<String, PatrolRoad>> roadByLineCodeMap = new HashMap<>();//已绘制的分路段或路线集合
    private Map<String, Map<String, Polyline>> roadPolyLineByLineCodeMap = new HashMap<>();//已绘制的分路段或路线集合
    private Map<String, Map<String, List<Marker>>> roadMarkerByLineCodeMap = new HashMap<>();//已绘制路线关键点集合（起点终点）

    /**
     * Polylines are drawn at lineWidth; lineClick raises a whole line to lineSelectWidth and
     * removeLineClick sets it back.
     */
    private int lineWidth = 15;//路线宽度
    private int lineSelectWidth = 20;//选中路线宽度

    private Marker clickPileMarker;//路线上点击点的Marker
    private TownInfo areaInfo;
    private AMapLocation locationControl;//定位
    private Marker myLocate;//定位图标
    private AMapControlt aMapControlt;
    private DrawMarker drawMarkerControl;
    private DrawPolyLine drawPolyLineControl;
    /**
     * Boundary polylines from drawAreaBound; the list stays empty when no boundary string is
     * cached.
     */
    private List<Polyline> childAreaBoundPolyLines = new ArrayList<>();

    /**
     * Boundary string read from preferences, "" when none is stored; onLocationChanged only
     * centres the map on the first fix when this is empty.
     */
    private String boundLatLngs;//区域撒点数据

    //搜索
    private RoadSearchView roadSearchView;
    private RecyclerView rvSearchResult;
    private TextView tvSearchEmpty;//搜索空布局
    /**
     * This list instance is handed to the search adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<PatrolRoadLine> searchList = new ArrayList<>();
    private LightMapLineSearchAdapter searchAdapter;

    //标签筛选
    private RecyclerView rvTag;
    private TagFilterAdapter tagAdapter;
    private List<TagChildBean> tagList = new ArrayList<>();

    private TextView tvLineName;//路线名称
    private TextView tvLineCode;//路线编码
    private TextView tvLinePile;//起止桩号
    private TextView tvLineDis;//长度
    private LinearLayout llInfo;

    /**
     * Filter values sent with the road request; state takes the id of the selected detection tag
     * and roadType the id of the selected road-type tag, and each stays null while no tag in its
     * group is selected.
     */
    private Integer state = null;
    private Integer roadType = null;
    private float oldAcc;//上一次定位的精度
    private LatLng oldLocateLatLng;//上一次定位信息的经纬度

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_light_line_map;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fbtnMovelocate = findView(R.id.fbtn_movelocate);
        mapView = findView(R.id.mapview);
        tvAreaSelect = findView(R.id.tv_area);
        ivArea = findView(R.id.iv_area);
        tvLineName = findView(R.id.tv_line_name);
        tvLineCode = findView(R.id.tv_line_code);
        tvLinePile = findView(R.id.tv_line_pile);
        tvLineDis = findView(R.id.tv_line_dis);
        llInfo = findView(R.id.ll_info);
        rvSearchResult = findView(R.id.rv_search_result);
        tvSearchEmpty = findView(R.id.tv_search_empty);
        rvTag = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views and adapters must exist before the map and area picker, because the picker's
        // completion callback writes to tvAreaSelect and starts requestRoads, which uses the map
        // and search view.
        initView();
        initRecycle();
        initMap(savedInstanceState);
        defultArea();
        startLocate();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "路网地图");

        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索路线名称/编码");
        roadSearchView.setFilter(false);
        roadSearchView.hintLineBottom(true);
        // When the search box regains focus with text still in it, the earlier results (or the
        // empty view) are shown again without searching anew.
        roadSearchView.setOnSearchFocusChangeListener(new RoadSearchView.OnSearchFocusChangeListener() {
            @Override
            public void focusChange(boolean hasFocus) {
                if (!hasFocus || roadSearchView.getSearchValue().isEmpty()) {
                    return;
                }

                if (searchList.isEmpty()) {
                    tvSearchEmpty.setVisibility(View.VISIBLE);
                } else {
                    rvSearchResult.setVisibility(View.VISIBLE);
                }
            }
        });
        tvSearchEmpty.setOnClickListener(new NoDoubleClickLisetener(this));
        tvAreaSelect.setOnClickListener(new NoDoubleClickLisetener(this));
        ivArea.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));
        llInfo.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        // The adapter shares searchList, so ediTextChange only needs to refill that list and call
        // updateAll.
        searchAdapter = new LightMapLineSearchAdapter(instance, R.layout.road_recycler_item_light_map_line_search, searchList);
        rvSearchResult.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListner(searchItemClickLisntner);

        tagList = new ArrayList<>();
        int bgNoSelect = R.drawable.road_shaixuan_time_bg_n;
        int bgSelect = R.drawable.bg_round3_eaeeff;
        int textColorNoSelect = CommonUtils.getResColor(R.color.color_A2A2A2);
        int textColorSelect = CommonUtils.getResColor(R.color.color_2E5BFD);
        // Each tag's id becomes the request value when it is selected: 101, 102 and 103 go to
        // roadType, and 1 and 2 go to state (see tagClickLintener).
        tagList.add(new TagChildBean(101, "县道", "县道", bgNoSelect, bgSelect, textColorNoSelect, textColorSelect));
        tagList.add(new TagChildBean(102, "乡道", "乡道", bgNoSelect, bgSelect, textColorNoSelect, textColorSelect));
        tagList.add(new TagChildBean(103, "村道", "村道", bgNoSelect, bgSelect, textColorNoSelect, textColorSelect));
        tagList.add(new TagChildBean(1, "已检测", "已检测", bgNoSelect, bgSelect, textColorNoSelect, textColorSelect));
        tagList.add(new TagChildBean(2, "未检测", "未检测", bgNoSelect, bgSelect, textColorNoSelect, textColorSelect));

        tagAdapter = new TagFilterAdapter(instance, R.layout.road_recycle_item_filtrate_tag2, tagList);
        tagAdapter.setOnSelectListener(tagClickLintener);
        rvTag.setAdapter(tagAdapter);
    }

    private void initMap(Bundle savedInstanceState) {
        //地图控制器
        aMapControlt = new AMapControlt(this, mapView);
        // The map must be created before getAMap is handed to the draw controllers below.
        aMapControlt.onCreateMap(savedInstanceState);
        //地图监听
        aMapControlt.aMapOnClickListener(this);

        //绘制控制器
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
        drawMarkerControl.initSensorEventHelper(instance);
        drawPolyLineControl = new DrawPolyLine(aMapControlt.getAMap());
        //初始化区域控件
        String areaKey = "user_towm_bound" + DemoCache.getAreaName();
        boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData(areaKey, "");
        //绘制区域边界
        drawAreaBound(boundLatLngs, false, false, -872378369);
        // When DemoCache.isHN() is true, the camera is fitted to a fixed two-corner box with 40 px
        // padding, whatever boundary was drawn.
        if (DemoCache.isHN()) {
            List<LatLng> moveBounds = new ArrayList<>();
            moveBounds.add(new LatLng(20.316474, 108.196875));
            moveBounds.add(new LatLng(18.049046, 111.469485));
            aMapControlt.moveCentral(moveBounds, 40);
        }
    }

    private void startLocate() {
        // The location callback is this activity's onLocationChanged.
        locationControl = AMapLocation.Builder()
                .init(instance, this)
                .start(1)
                .build();
    }

    protected AreaSelectPopUtil townPopUtil;

    private void initProvinceArea(int defaultAreaid, int defaultLevel) {
        // The picker is limited to levels 2 down to 0 and starts at the given area and level; the
        // listener shows a loading dialog while areas load and dismisses it before the picker
        // shows.
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(2, 0);
        townPopUtil.initProvinceArea(defaultAreaid, defaultLevel, new AreaSelectPopUtil.InitListener() {

            @Override
            public void onShowBefore() {
                dismissDialog();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvAreaSelect.setText(townInfo.getName());
                areaInfo = townInfo;
                requestRoads();
            }
        });
        // Set as soon as the picker object exists, not when loading completes, so onClick can open
        // the popup while areas are still loading.
        isInitArea = true;
    }

    private boolean isInitArea = false;
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        // After the user picks an area from the popup, the picker's current selection becomes
        // areaInfo and the roads are reloaded.
        @Override
        public void onAreaSelect(List<List<TownInfo>> areas, List<TownInfo> selectAreas) {
            areaInfo = townPopUtil.getSelectArea();
            tvAreaSelect.setText(areaInfo.getName());
            requestRoads();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the sensor helper that drawMarkerControl set up in initMap; onDestroy removes
        // it.
        if (drawMarkerControl != null) {
            drawMarkerControl.registSensorEventHelper();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before init finished creating these
        // controllers.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
        if (locationControl != null) {
            locationControl.onDestroy();
        }
        if (drawMarkerControl != null) {
            drawMarkerControl.removeSensorEventHelper();
        }
    }


    /**
     * Handle of the running redraw; requestRoads and drawLineObservable dispose it before starting
     * another.
     */
    private Disposable drawDisposable;

    //请求路线
    private void requestRoads() {
        // Clearing the search text drops any results that belong to the old road list.
        showLoadingDialog();
        roadSearchView.setText("");

        // The area comes from areaInfo, so this must only run after the picker has set it; null
        // filters are still put into the map.
        Map<String, Object> map = new HashMap<>();
        map.put("areaid", areaInfo.getAreaid());
        map.put("level", areaInfo.getLevel());
        map.put("detectionState", state);
        map.put("type", roadType);
        // Any redraw still pending is dropped, and isDraw is cleared so a drawLine loop that is
        // running stops at its next check.
        if (drawDisposable != null && !drawDisposable.isDisposed()) {
            drawDisposable.dispose();
        }
        isDraw = false;

        LightPatrolServiceManage.getRoads(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> data) {
                dismissDialog();
                // Replacing roads invalidates the search index, so lineMap and lineList are
                // emptied and rebuilt on the next search.
                roads = data.getData();
                lineMap.clear();
                lineList.clear();

                moveRoadsMap();
                drawLineObservable();
                // Resets the reverse-geocode flag after either outcome of the request.
                isRegeocodeSearch = false;
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable exceptionHandel) {
                dismissDialog();
                super.error(exceptionHandel);
                ToastUtil.showError(instance, exceptionHandel.message);
                isRegeocodeSearch = false;
            }
        });
    }

    /**
     * 移动地图到路线绘制完成状态
     */
    private void moveRoadsMap() {
        // Collects every axis point of every road so the camera fits the whole network, with
        // padding 100, 200, 100, 200.
        List<LatLng> roundLatlngs = new ArrayList<>();
        for (PatrolRoad road : roads) {
            roundLatlngs.addAll(road.getMapAxisLatLngs());
        }
        aMapControlt.animMoveCentral(roundLatlngs, 100, 200, 100, 200);//移动并收缩边界
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
            case R.id.iv_area:
                if (isInitArea) {
                    townPopUtil.show(recordAreaSelectListner);//区域
                }
                break;
            case R.id.fbtn_movelocate://移动到定位
                if (myLocate == null || myLocate.getPosition() == null) {
                    return;
                }
                aMapControlt.animMove(myLocate.getPosition(), 13);
                break;
            default:
                break;
        }
    }

    /**
     * 绘制区域边界
     */
    private void drawAreaBound(String boundLatLngs, boolean isLimit, boolean isMove, int color) {
        // Runs through TransformUtils.io_main and hands the string to onNext; an empty string
        // yields an empty polyline list, and errors are swallowed.
        Observable.just(boundLatLngs)
                .compose(TransformUtils.io_main())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String boundLatLngs) {
                        List<Polyline> areaPolys = new ArrayList<>();
                        if (!boundLatLngs.isEmpty()) {
                            // Draws the boundary in the given colour and may limit or move the
                            // camera (both off from initMap), with padding 5, 5, 5, 20.
                            areaPolys = aMapControlt.animMoveAndAstrictTowmBound(boundLatLngs, drawPolyLineControl, color, isLimit, isMove, 5, 5, 5, 20);
                        }
                        childAreaBoundPolyLines = areaPolys;
                    }
                });
    }

    /**
     * Cleared to abort a drawLine pass; set again when a new pass starts.
     */
    private boolean isDraw = false;//是否需要绘制
    /**
     * Disposes any earlier redraw and clears isDraw before scheduling the new one, so only the
     * latest road list is drawn.
     */
    private void drawLineObservable() {
        if (drawDisposable != null && !drawDisposable.isDisposed()) {
            drawDisposable.dispose();
        }
        isDraw = false;
        // The work sits in map() and is subscribed on the Android main thread, since polylines and
        // markers are changed on the UI.
        io.reactivex.Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        //绘制路网
                        isDraw = true;
                        // The map is wiped before redrawing; all lookup maps are rebuilt by
                        // drawLine, so none of them may be read between these two calls. Both
                        // run on the UI thread, which reads these maps on a map tap.
                        cleanMap();
                        drawLine();
                        return s;
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the handle so the next requestRoads or redraw can dispose this
                        // one.
                        drawDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 清除地图
     */
    private void cleanMap() {
        // Removes every drawn road polyline from the map before the lookup maps are cleared;
        // polylines not in these maps are untouched.
        for (Map.Entry<String, Map<String, Polyline>> mapEntry : roadPolyLineByLineCodeMap.entrySet()) {
            for (Map.Entry<String, Polyline> roadPolyLineEntry : mapEntry.getValue().entrySet()) {
                Polyline polyline = roadPolyLineEntry.getValue();
                polyline.remove();
            }
        }
        roadPolyLineByLineCodeMap.clear();

        // Pile markers are destroyed, not just hidden, because drawMarker creates them again after
        // a redraw.
        for (Map.Entry<String, Map<String, List<Marker>>> mapEntry : roadMarkerByLineCodeMap.entrySet()) {
            for (Map.Entry<String, List<Marker>> roadMarkerEntry : mapEntry.getValue().entrySet()) {
                for (Marker marker : roadMarkerEntry.getValue()) {
                    marker.destroy();
                }
            }
        }
        roadMarkerByLineCodeMap.clear();
        // Colours, the polyline-id index and the road grouping are cleared too, so drawLine
        // rebuilds them from the new road list.
        colorByLineMap.clear();
        rdCodeByPolyIdMap.clear();
        roadByLineCodeMap.clear();

        // The info panel belongs to the old selection, which is dropped here together with any tap
        // marker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llInfo.setVisibility(View.GONE);
            }
        });
        selectPolyLine = null;
        if (clickPileMarker != null) {
            clickPileMarker.destroy();
            clickPileMarker = null;
        }
    }

    /**
     * 绘制路线
     */
    private void drawLine() {
        // For each road this picks the line colour, draws one polyline per segment code, indexes
        // polyline id to rdPathCode, and groups the road under its line; isDraw is rechecked
        // between steps so a cleared flag stops the pass.
        for (PatrolRoad patrolRoad : roads) {
            if (!isDraw) {
                return;
            }

            // Colour is fixed per line (rdPathCode) from the road's type and the current state
            // filter; for example, two segments of one line both take the colour chosen for the
            // first.
            Integer color = colorByLineMap.get(patrolRoad.getRdPathCode());
            if (color == null) {
                color = LightPatrolConstant.getLineColor(patrolRoad.getType(), state);
                colorByLineMap.put(patrolRoad.getRdPathCode(), color);
            }
            if (!isDraw) {
                return;
            }

            Map<String, Polyline> roadPolyMap = roadPolyLineByLineCodeMap.get(patrolRoad.getRdPathCode());
            Polyline polyLine = null;
            // A polyline is drawn only when this line has none yet for this segment code; a
            // repeated code reuses the earlier polyline.
            if (roadPolyMap == null || roadPolyMap.isEmpty() || roadPolyMap.get(patrolRoad.getCode()) == null) {
                polyLine = drawPolyLineControl.drawPolyline(patrolRoad.getMapAxisLatLngs(), false, color, 1, lineWidth);
            }

            if (!isDraw) {
                return;
            }

            if (roadPolyMap == null) {
                roadPolyMap = new HashMap<>();
                roadPolyLineByLineCodeMap.put(patrolRoad.getRdPathCode(), roadPolyMap);
            }

            if (!isDraw) {
                return;
            }
            // Stores the new polyline under its segment code; an existing entry is kept.
            if (roadPolyMap.isEmpty() || roadPolyMap.get(patrolRoad.getCode()) == null) {
                roadPolyMap.put(patrolRoad.getCode(), polyLine);
            }

            if (!isDraw) {
                return;
            }

            // Reads back from the map, so polyLine is the stored one even when no new polyline was
            // drawn in this pass.
            polyLine = roadPolyMap.get(patrolRoad.getCode());
            // The polyline id lets removeLineClick find the line of selectPolyLine.
            if (TextUtils.isEmpty(rdCodeByPolyIdMap.get(polyLine.getId()))) {
                rdCodeByPolyIdMap.put(polyLine.getId(), patrolRoad.getRdPathCode());
            }

            if (!isDraw) {
                return;
            }

            // This local roads is a per-line map of segments and shadows the roads field inside
            // the loop body.
            Map<String, PatrolRoad> roads = roadByLineCodeMap.get(patrolRoad.getRdPathCode());
            if (roads == null) {
                roads = new HashMap<>();
                roadByLineCodeMap.put(patrolRoad.getRdPathCode(), roads);
            }

            if (!isDraw) {
                return;
            }
            if (roads.get(patrolRoad.getCode()) == null) {
                roads.put(patrolRoad.getCode(), patrolRoad);
            }

            if (!isDraw) {
                return;
            }
            // Each polyline is made visible after its lookup entries exist.
            polyLine.setVisible(true);

        }
    }

    /***
     * 图像单击监听
     **/
    @Override
    public void onMapClick(LatLng latLng) {
        // MapUtils.getClickRoadInfo returns the nearest road, its distance and the nearest point
        // on it, all taken from the bundle below.
        Bundle bundle = MapUtils.getClickRoadInfo(roads, latLng);
        float nearestDistance = bundle.getFloat("nearestDistance");
        PatrolRoad roadInfo = (PatrolRoad) bundle.getSerializable("roadInfo");
        LatLng nearPoint = bundle.getParcelable("nearPoint");

        // The hit radius comes from the current zoom, so the tolerance changes with zoom level.
        int dis = MapUtils.getDisByMapZoom(aMapControlt.getNowZoom());//根据地图缩放获取识别范围
        // A tap counts only with a road found and 0 <= distance <= dis; any other tap clears the
        // current selection.
        if (roadInfo != null && nearestDistance >= 0 && nearestDistance <= dis) {
            lineClick(roadInfo.getRdPathCode(), roadInfo.getCode(), nearPoint);
        } else {
            removeLineClick();
        }
    }

    /**
     * One polyline of the selected line; removeLineClick uses its id to find which line to
     * restore.
     */
    private Polyline selectPolyLine;

    /**
     * Selects a whole line: clears the previous selection, widens every polyline of rdCode, fills
     * the info panel from its segments, then shows its pile markers through drawMarker.
     */
    private void lineClick(String rdCode, String roadCode, LatLng nearPoint) {
        removeLineClick();
        if (TextUtils.isEmpty(rdCode)) {
            return;
        }
        // Every segment polyline of the line is widened; selectPolyLine ends as the last one
        // iterated, which is enough to map back to rdCode.
        Map<String, Polyline> polyLineMap = roadPolyLineByLineCodeMap.get(rdCode);
        for (Map.Entry<String, Polyline> mapEntry : polyLineMap.entrySet()) {
            selectPolyLine = mapEntry.getValue();
            mapEntry.getValue().setWidth(lineSelectWidth);
        }

        // Null segment entries are skipped so the info panel only uses real roads.
        Map<String, PatrolRoad> roads = roadByLineCodeMap.get(rdCode);
        List<PatrolRoad> roadList = new ArrayList<>();

        if (roads != null) {
            for (Map.Entry<String, PatrolRoad> newEntry : roads.entrySet()) {
                if (newEntry.getValue() != null)
                    roadList.add(newEntry.getValue());
            }
        }

        if (!roadList.isEmpty()) {
            // Name and code are taken from the first segment in HashMap order; all segments share
            // the rdPathCode key, so the code shown matches rdCode.
            PatrolRoad roadInfo = roadList.get(0);
            tvLineName.setText("路线名称：" + roadInfo.getRdPathName());
            tvLineCode.setText("路线编码：" + roadInfo.getRdPathCode());

            PatrolRoadLine roadLine = new PatrolRoadLine();
            roadLine.setChildSection(roadList);
            // Start and end piles are computed over all segments, with StringUtil.strEmptyBackLine
            // applied to each end.
            String[] startAndEndPile = MapUtils.getStartAndEndPileToLineStrs(roadLine);
            tvLinePile.setText("桩号：" + StringUtil.strEmptyBackLine(startAndEndPile[0]) + "至" + StringUtil.strEmptyBackLine(startAndEndPile[1]));

            int lineDis = 0;
            List<LatLng> roadLatlngs = new ArrayList<>();

            for (PatrolRoad roadPolyline : roadList) {
                roadLatlngs.addAll(roadPolyline.getMapAxisLatLngs());
                // Distance is summed through BigDecimalUtil and truncated to int after each
                // addition; for example, 100 and 250.7 give 350.
                lineDis = BigDecimalUtil.bigToAdd(lineDis, roadPolyline.getDistance()).intValue();//计算距离
            }

            tvLineDis.setText("养护里程：" + StringUtil.mToKMUnit(lineDis));
            llInfo.setVisibility(View.VISIBLE);

            // Only a pick with no segment code and no point (the search list passes "" and null)
            // fits the camera to the whole line; map taps are handled by drawClickNearRoadMarker.
            if (TextUtils.isEmpty(roadCode) && nearPoint == null) {
                aMapControlt.animMoveCentral(roadLatlngs, 40, 100, 40, 400);
            }
        }
        drawMarker(rdCode, roadCode, nearPoint);
    }

    private Disposable markerDisposable = null;

    /**
     * 绘制路线关键点
     */
    private void drawMarker(String rdCode, String roadCode, LatLng nearPoint) {
        if (markerDisposable != null && !markerDisposable.isDisposed()) {
            markerDisposable.isDisposed();
        }
        // Also runs through map() on the main thread; markers are built once per line and only
        // shown again on later picks.
        io.reactivex.Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Cached markers for this line are made visible again instead of being
                        // redrawn.
                        Map<String, List<Marker>> roadMarker = roadMarkerByLineCodeMap.get(rdCode);
                        if (roadMarker != null && !roadMarker.isEmpty()) {
                            for (Map.Entry<String, List<Marker>> roadMarkerEntry : roadMarker.entrySet()) {
                                for (Marker marker : roadMarkerEntry.getValue()) {
                                    marker.setVisible(true);
                                }
                            }
                        } else {
                            // First pick of this line: an empty marker map is stored before
                            // building, so the next pick takes the cached branch.
                            roadMarker = new HashMap<>();
                            roadMarkerByLineCodeMap.put(rdCode, roadMarker);
                            // Pile markers use the colour drawLine stored for this line.
                            int markerColor = colorByLineMap.get(rdCode);
                            Map<String, PatrolRoad> roads = roadByLineCodeMap.get(rdCode);
                            if (roads != null) {
                                // Shared across all segments of the line, so getMarker can skip a
                                // pile that is already in it.
                                List<String> pileList = new ArrayList<>();
                                for (Map.Entry<String, PatrolRoad> newEntry : roads.entrySet()) {
                                    PatrolRoad roadInfo = newEntry.getValue();
                                    List<Marker> markers = getMarker(markerColor, roadInfo, pileList);
                                    roadMarker.put(roadInfo.getCode(), markers);
                                }
                            }
                        }
                        // Runs after the pile markers exist, so the tap point can be compared with
                        // their positions.
                        drawClickNearRoadMarker(rdCode, roadCode, nearPoint);
                        return s;
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markerDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 绘制点击点的Marker
     */
    private void drawClickNearRoadMarker(String rdCode, String roadCode, LatLng nearPoint) {
        // Search picks pass no point, so they get no tap marker and no zoom.
        if (nearPoint == null) {
            return;
        }
        Map<String, List<Marker>> roadMarker = roadMarkerByLineCodeMap.get(rdCode);
        boolean isEx = false;
        for (Map.Entry<String, List<Marker>> roadMarkerEntry : roadMarker.entrySet()) {
            for (Marker marker : roadMarkerEntry.getValue()) {
                // Positions are compared by their toString text; a tap that lands exactly on a
                // pile marker gets no extra marker.
                if (nearPoint.toString().equals(marker.getPosition().toString())) {
                    isEx = true;
                }
            }
        }

        if (!isEx) {
            Map<String, PatrolRoad> roads = roadByLineCodeMap.get(rdCode);
            // The tap marker is drawn for the tapped segment in the line's colour and kept in
            // clickPileMarker so it can be destroyed later.
            clickPileMarker = drawMarkerControl.drawClickNearRoadPileMarker(instance, roads.get(roadCode), nearPoint, "", colorByLineMap.get(rdCode));
        }

        //地图聚焦到点位经纬度
        if (aMapControlt.getNowZoom() < 15) {
            // Zooms in to level 15 only when the map is zoomed out farther than that.
            aMapControlt.animMove(nearPoint, 15);
        }
    }

    /**
     * 获取路线关键点Marker
     */
    private List<Marker> getMarker(int markerColor, PatrolRoad roadInfo, List<String> pileList) {
        // Returns up to two markers (start and end pile) for one segment, labelled with the
        // formatted pile and the line code in brackets.
        List<Marker> markerList = new ArrayList<>();
        boolean startMarkerExists = true;
        boolean endMarkerExists = true;

        // A pile equal to one already in pileList suppresses that marker, so a pile shared by two
        // segments is drawn once.
        for (String pile : pileList) {
            if (pile.equals(roadInfo.getStartPile())) {
                startMarkerExists = false;
            }
            if (pile.equals(roadInfo.getEndPile())) {
                endMarkerExists = false;
            }
        }

        // Start and end positions are parsed from the segment's axis strings by
        // MapStringUtil.getLatLngs.
        if (startMarkerExists) {
            String markStartPile = MapUtils.pileFormat(roadInfo.getStartPile()) + "(" + roadInfo.getRdPathCode() + ")";
            Marker startMarker = drawMarkerControl.drawClickNearRoadPileMarker(instance, MapStringUtil.getLatLngs(roadInfo.getStartAxis()), markStartPile, markerColor);
            markerList.add(startMarker);
        }
        if (endMarkerExists) {
            String markEndPile = MapUtils.pileFormat(roadInfo.getEndPile()) + "(" + roadInfo.getRdPathCode() + ")";
            Marker endMarker = drawMarkerControl.drawClickNearRoadPileMarker(instance, MapStringUtil.getLatLngs(roadInfo.getEndAxis()), markEndPile, markerColor);
            markerList.add(endMarker);
        }
        return markerList;
    }

    /**
     * 清除路线选择
     */
    private void removeLineClick() {
        // The info panel is hidden even when nothing is selected.
        llInfo.setVisibility(View.GONE);
        // selectPolyLine is not cleared here; lineClick replaces it on the next selection.
        if (selectPolyLine == null)
            return;
        // Maps the remembered polyline back to its line through the id index; after a redraw the
        // index no longer holds it, and the method returns early.
        String lineId = selectPolyLine.getId();
        String rdPathCode = rdCodeByPolyIdMap.get(lineId);
        if (TextUtils.isEmpty(rdPathCode)) {
            return;
        }
        Map<String, Polyline> polyLineMap = roadPolyLineByLineCodeMap.get(rdPathCode);
        // Every segment of the line goes back to normal width.
        for (Map.Entry<String, Polyline> mapEntry : polyLineMap.entrySet()) {
            mapEntry.getValue().setWidth(lineWidth);
        }

        if (clickPileMarker != null) {
            clickPileMarker.destroy();
            clickPileMarker = null;
        }

        // Pile markers are hidden, not destroyed, so drawMarker can show them again; only the tap
        // marker is destroyed.
        Map<String, List<Marker>> roadMarker = roadMarkerByLineCodeMap.get(rdPathCode);
        if (roadMarker != null) {
            for (Map.Entry<String, List<Marker>> roadMarkerEntry : roadMarker.entrySet()) {
                if (roadMarkerEntry.getValue() == null)
                    continue;
                for (Marker marker : roadMarkerEntry.getValue()) {
                    marker.setVisible(false);
                }
            }
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation location) {
        // An error code of 0 means a good fix; other callbacks only mark the first location as
        // done.
        if (location != null && location.getErrorCode() == 0) {
            LatLng myLocateLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Last fix and its accuracy are kept in fields.
            oldLocateLatLng = myLocateLatLng;
            oldAcc = location.getAccuracy();

            // The first good fix creates the location marker; later fixes move it and update its
            // accuracy.
            if (myLocate == null) {
                // The map centres on the user only when no area boundary was cached, so a drawn
                // boundary keeps its view.
                if (boundLatLngs == null || boundLatLngs.isEmpty()) {
                    aMapControlt.animMove(myLocateLatLng);
                }

                myLocate = drawMarkerControl.drawMyLocatePointerMarker(myLocateLatLng, location.getAccuracy());
                myLocate.setInfoWindowEnable(false);
                List<LatLng> locateLatLngs = new ArrayList<>();
                locateLatLngs.add(myLocateLatLng);
            } else {
                drawMarkerControl.updateMyLocatePointerMarker(myLocate, myLocateLatLng, location.getAccuracy());
            }

            // Reverse geocoding runs at most once, on the first good fix.
            if (!isFirstLocate) {
                isFirstLocate = true;
                getCodeByLocate(myLocateLatLng);
            }
        } else {
            // A failed first callback also sets the flag, so a later good fix does not trigger the
            // reverse geocode.
            if (!isFirstLocate) {
                isFirstLocate = true;
            }
        }
    }

    //是否已完成首次定位
    private boolean isFirstLocate = false;

    /**
     * 默认区域
     */
    private void defultArea() {
        // Starts from the area and level stored in DemoCache; the picker's completion callback
        // loads the roads.
        initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel());
    }

    //逆地理编码是否已经请求
    private boolean isRegeocodeSearch = false;

    /**
     * 定位到区域
     */
    private void getCodeByLocate(LatLng latLng) {
        // Reverse-geocodes the location to an area code and, if it parses as an int and
        // DemoCache.isHN(areaId) accepts it, rebuilds the area picker at level 2 for that area,
        // which loads its roads.
        aMapControlt.getAddress(new LatLonPoint(latLng.latitude, latLng.longitude), new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                // The code string must parse as an int; a NumberFormatException is printed and the
                // area is left as it is.
                String adCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                if (!TextUtils.isEmpty(adCode)) {
                    try {
                        int areaId = Integer.valueOf(adCode);
                        isRegeocodeSearch = true;
                        if (DemoCache.isHN(areaId)) {
                            initProvinceArea(areaId, 2);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    @Override
    public void editTextEmpty() {
        // Clearing the text resets the keyword highlight and empties and hides both the result
        // list and the empty view.
        searchAdapter.setKeyWord("");
        searchList.clear();
        searchAdapter.updateAll(searchList);
        rvSearchResult.setVisibility(View.GONE);
        tvSearchEmpty.setVisibility(View.GONE);
    }

    @Override
    public void ediTextChange(String inputStr) {
        // Results are rebuilt from scratch on every change.
        searchList.clear();
        if (lineList == null) {
            lineList = new ArrayList<>();
        }

        if (lineMap == null) {
            lineMap = new HashMap<>();
        }

        // The index is built from roads only when empty, one entry per rdPathCode in first-seen
        // order; for example, segments with codes A, A, B give two lines.
        if (lineList.isEmpty()) {
            lineMap.clear();
            for (PatrolRoad road : roads) {
                if (lineMap.get(road.getRdPathCode()) == null) {
                    PatrolRoadLine line = new PatrolRoadLine(road.getRdPathCode(), road.getRdPathName());
                    lineMap.put(road.getRdPathCode(), line);
                    lineList.add(line);

                }
            }
        }

        for (PatrolRoadLine line : lineList) {
            // Plain case-sensitive substring match on line code or name.
            if (line.getCode().contains(inputStr) || line.getName().contains(inputStr)) {
                searchList.add(line);
            }
        }

        searchAdapter.setKeyWord(inputStr);
        searchAdapter.updateAll(searchList);
        // Exactly one of the result list and the empty view is shown.
        rvSearchResult.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);
        tvSearchEmpty.setVisibility(searchList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void filtrate() {

    }

    /**
     * 搜索点击事件监听
     */
    private BaseRecycleViewAdapter_T.OnItemClickListner searchItemClickLisntner = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View view, int position, Object item) {
            // Search picks go through lineClick with an empty segment code and no point, which
            // fits the camera to the whole line.
            PatrolRoadLine line = (PatrolRoadLine) item;
            lineClick(line.getCode(), "", null);
            rvSearchResult.setVisibility(View.GONE);
            tvSearchEmpty.setVisibility(View.GONE);
            CommonUtils.hiddenKeyboard(instance);
        }
    };

    /**
     * 标签选择事件监听
     */
    private TagFilterAdapter.OnSelectListener tagClickLintener = new TagFilterAdapter.OnSelectListener() {
        @Override
        public void onSelect(View view, int position, TagChildBean tagBean) {
            // The three road-type tags act as one single-choice group: tapping a tag toggles it
            // and clears the other two, so tapping one tag while another in the group is selected
            // switches the selection to the tapped tag.
            if (tagBean.getName().equals("县道") || tagBean.getName().equals("乡道") || tagBean.getName().equals("村道")) {
                for (TagChildBean tag : tagList) {
                    if (tag.getName().equals("县道") || tag.getName().equals("乡道") || tag.getName().equals("村道")) {
                        if (tag.getName().equals(tagBean.getName())) {
                            if (tag.isSelect()) {
                                tag.setSelect(false);
                            } else {
                                tag.setSelect(true);
                            }
                        } else {
                            tag.setSelect(false);
                        }
                    }
                }
            } else if (tagBean.getName().equals("已检测") || tagBean.getName().equals("未检测")) {
                // The two detection tags behave the same way as a separate group.
                for (TagChildBean tag : tagList) {
                    if (tag.getName().equals("已检测") || tag.getName().equals("未检测")) {
                        if (tag.getName().equals(tagBean.getName())) {
                            if (tag.isSelect()) {
                                tag.setSelect(false);
                            } else {
                                tag.setSelect(true);
                            }
                        } else {
                            tag.setSelect(false);
                        }
                    }
                }
            }

            //组合
            Integer tempState = null;
            // The selected tag ids become the filters, and a group with nothing selected stays
            // null; for example, the first road-type tag plus the first detection tag give
            // roadType 101 and state 1.
            Integer tempType = null;
            for (TagChildBean tag : tagList) {
                if (tag.getName().equals("县道") || tag.getName().equals("乡道") || tag.getName().equals("村道")) {
                    if (tag.isSelect()) {
                        tempType = tag.getId();
                    }
                } else if (tag.getName().equals("已检测") || tag.getName().equals("未检测")) {
                    if (tag.isSelect()) {
                        tempState = tag.getId();
                    }
                }
            }

            state = tempState;
            roadType = tempType;
            tagAdapter.updateAll(tagList);
            // The current selection is cleared before the roads are reloaded with the new filters.
            removeLineClick();
            requestRoads();
        }
    };
}
