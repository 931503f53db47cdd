/*
 * Shows bridge flood-monitoring points for a selected area on a map, with counts per status, a
 * name search and a periodic reload. Once the area picker finishes initializing, the bridge list
 * is fetched, each bridge is sorted into exactly one of four status buckets, the count labels are
 * refreshed, and the buckets whose filter labels are selected are drawn through a cluster overlay.
 * A server-supplied interval in seconds drives a timer that repeats the same fetch, sort and draw
 * steps. The clickBridge field is the selection shared by marker taps, search taps, push warnings
 * and redraws: while it is set, each redraw keeps that bridge out of the clusters, draws a
 * separate click marker, moves the camera to it and fills the info view, and clearing it restores
 * the hidden cluster marker.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.flood;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.blankj.utilcode.util.KeyboardUtils;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bridgeMonitor.flood.BridgeFloodSearchAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.amap.cluster.ClusterOverLayManage;
import com.pelvetec.lz.amap.cluster.OnSingleMarkerClickListener;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodDeviceBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.preferencesUtil.StringUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.ShareUrlPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The fragment registers itself as the listener for search text and focus, camera moves, map taps,
 * single cluster-marker taps, the info view, view clicks and location fixes, so all of these
 * callbacks arrive on this one instance.
 */
public class BridgeFloodMapFragment extends BaseFragment implements RoadSearchView.EditTextChangeListener,
        AMap.OnCameraChangeListener, OnSingleMarkerClickListener, AMap.OnMapClickListener,
        BridgeFloodWarnInfoView.OnInfoViewListener, View.OnClickListener, RoadSearchView.OnSearchFocusChangeListener, AMapLocationListener {

    private RoadSearchView roadSearchView;

    private TextureMapView mapView;
    private AMapControlt aMapControlt;
    private AMapLocation locationControl;
    private DrawMarker drawMarkerControl;
    private DrawPolyLine drawPolyLineControl;
    private ClusterOverLayManage clusterBridgeManage;


    private AreaSelectPopUtil townPopUtil;
    private TextView tvWeather, tvShare, tvMapRefresh;
    private TextView tvCheckMs, tvCheckJjms, tvCheckAq, tvCheckWbd;
    private TextView tvYmsCount, tvJjCount, tvAqCount, tvWbdCount, tvJcCount, tvAllCount;
    private ImageView ivLocate;
    private DrawableTextView tvArea;

    private BridgeFloodWarnInfoView infoView;
    private RecyclerView rvSearchResult;
    private TextView tvSearchEmpty;

    /**
     * Replaced by each drawAreaBound call, and set to an empty list when no cached boundary string
     * exists.
     */
    private List<Polyline> childAreaBoundPolyLines = new ArrayList<>(); //本地区边界线
    /**
     * Read from SharedPreferences under "user_towm_bound" plus the current area name, with "" as
     * the default, so an area with no cached boundary draws no outline.
     */
    private String boundLatLngs; //边界点

    /**
     * Replaced as a whole by each successful fetch. It is the source for sorting, name search,
     * marker-tap lookup and push updates.
     */
    private List<BridgeFloodEasyBean> bridgeList = new ArrayList<>(); //桥梁数据
    /**
     * This and the three lists below are cleared and refilled by sortBridges, and each bridge
     * lands in exactly one of the four lists.
     */
    private List<BridgeFloodEasyBean> bridgeFloodList = new ArrayList<>(); //内涝点位
    private List<BridgeFloodEasyBean> bridgeSoonList = new ArrayList<>(); //即将点位
    private List<BridgeFloodEasyBean> bridgeSafetyList = new ArrayList<>(); //安全点位
    private List<BridgeFloodEasyBean> bridgeUnboundList = new ArrayList<>(); //未标定点位

    private Map<Integer, BridgeFloodDeviceBean> cacheBridgeFloods = new HashMap<>();//桥梁设备
    /**
     * Reload interval in seconds, null until requestTime gets a response.
     */
    private Integer time = null; //刷新时间
    /**
     * Repeating reload timer, cancelled in onDestroy.
     */
    private Subscription timeSub;//刷新计时任务
    private Marker myLocate;
    /**
     * Pending draw. A new drawBridge cancels it first, so only the latest selection reaches the
     * map.
     */
    private Subscription drawSub; //绘制点任务

    private Group groupCountViews;
    private ImageView ivCountOpen, ivCountClose;
    private List<BridgeFloodEasyBean> searchList = new ArrayList<>();//搜索结果
    private BridgeFloodSearchAdapter searchAdapter;//搜索结果适配器

    /**
     * Set only by the four filter toggles so that the next draw fits the camera to the drawn
     * points, then reset. Because timer reloads leave it false, they never move the camera.
     */
    private boolean isSelectDraw = false;//点击筛选绘制点
    private View vYMS, vJJMS, vAQ, vWBD;
    /**
     * The cluster-overlay marker of the selected bridge. It is hidden while that bridge is
     * selected and shown again by cleanClickMarker or by the next marker tap.
     */
    private Marker clusterOverLayClickMarker; //聚合点点击显示 点击点位（原始点位）
    /**
     * Separately drawn marker for the selected bridge, with a status icon chosen in
     * showClickMarker. It is removed by every cleanClickMarker call.
     */
    private Marker clickMarker; //地图列表点击列表点
    private BridgeFloodEasyBean clickBridge;//点击的桥梁
    private BridgeFloodEasyBean noticeBridge;//推送通知点击的桥梁

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_bridge_flood_map;
    }

    @Override
    public void initFindView() {
        tvArea = (DrawableTextView) findView(R.id.tv_area);
        roadSearchView = findView(R.id.searchView);
        tvYmsCount = findView(R.id.tv_yms_count);
        tvJjCount = findView(R.id.tv_jj_count);
        tvAqCount = findView(R.id.tv_aq_count);
        tvAllCount = findView(R.id.tv_all_count);
        infoView = findView(R.id.infoView);
        rvSearchResult = findView(R.id.rv_search_result);
        tvSearchEmpty = findView(R.id.tv_search_empty);
        mapView = findView(R.id.mapView);
        tvWeather = findView(R.id.tv_weather);
        tvShare = (TextView) findView(R.id.tv_share);
        tvMapRefresh = findView(R.id.tv_map_refresh);
        tvWbdCount = findView(R.id.tv_wbd_count);
        tvJcCount = findView(R.id.tv_jc_count);

        // The four filter labels are looked up by these generic ids. Their selected state is the
        // filter that drawBridge reads.
        tvCheckMs = findView(R.id.tv2);
        tvCheckJjms = findView(R.id.tv4);
        tvCheckAq = findView(R.id.tv6);
        tvCheckWbd = findView(R.id.tv12);

        groupCountViews = findView(R.id.group_count_views);
        ivCountOpen = findView(R.id.iv_count_open);
        ivCountClose = findView(R.id.iv_count_close);

        ivLocate = findView(R.id.iv_locate);

        vYMS = findView(R.id.v_yms);
        vJJMS = findView(R.id.v_jjms);
        vAQ = findView(R.id.v_aq);
        vWBD = findView(R.id.v_wbd);

    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map and cluster manager must exist before initProvinceArea, because its completion
        // callback calls data(), which draws on them. initRecycle must also run before any search
        // callback, since those use searchAdapter.
        initMap(savedInstanceState);
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        roadSearchView.setHintText("请搜索桥梁名称");
        roadSearchView.setFilter(false);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setOnSearchFocusChangeListener(this);

        // All four buckets start selected, so the first draw shows every bridge.
        tvCheckMs.setSelected(true); //内涝
        tvCheckJjms.setSelected(true); //即将内涝
        tvCheckAq.setSelected(true); //安全
        tvCheckWbd.setSelected(true); //未绑定

        // Tapping one of these views flips the matching filter label in onClick and redraws.
        vYMS.setOnClickListener(this);
        vJJMS.setOnClickListener(this);
        vAQ.setOnClickListener(this);
        vWBD.setOnClickListener(this);

        infoView.setOnInfoViewListener(this);
        tvWeather.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvMapRefresh.setOnClickListener(this);
        ivCountOpen.setOnClickListener(this);
        ivCountClose.setOnClickListener(this);
        ivLocate.setOnClickListener(this);

    }

    private void initRecycle() {
        // The adapter is given the same searchList instance that searchData refills in place
        // before updateAll is called.
        searchAdapter = new BridgeFloodSearchAdapter(instance, R.layout.road_recycler_item_bridge_flood_search, searchList);
        rvSearchResult.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListner(searchItemClickLisntner);
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(3, townPopUtil.getDefaultTabClickEnablePositon());
        // Area setup runs through initListener, and bridge loading starts only in
        // onAreaInitComplete. This ensures townPopUtil.getSelectArea() has a value before
        // requestBridge reads it.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), initListener);
    }

    AreaSelectPopUtil.InitListener initListener = new AreaSelectPopUtil.InitListener() {
        @Override
        public void onAreaInitComplete(TownInfo townInfo) {
            // The first data load is triggered here, after the picker has resolved the user's
            // area.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }

        // onLoading and onShowBefore bracket the area setup with the loading dialog.
        @Override
        public void onLoading() {
            showLoadingDialog();
        }

        @Override
        public void onShowBefore() {
            dismissDialog();
        }
    };

    private void initMap(Bundle savedInstanceState) {
        //初始化地图
        aMapControlt = new AMapControlt(instance, mapView);
        // The map control is created first because the marker and polyline helpers below are built
        // from its AMap.
        aMapControlt.onCreateMap(savedInstanceState);
        // The camera listener is registered before the cluster manager is assigned a few lines
        // below, which is why onCameraChangeFinish checks it for null.
        aMapControlt.aMapOnCameraChangeListener(this);
        //地图点位绘制
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
        drawMarkerControl.initSensorEventHelper(instance);
        //地图绘制线
        drawPolyLineControl = new DrawPolyLine(aMapControlt.getAMap());
        //聚合管理类
        clusterBridgeManage = new ClusterOverLayManage(instance, false);
        clusterBridgeManage.setOnSingleMarkerClickListener(this);
        //地图点击
        aMapControlt.aMapOnClickListener(this);
        // For area ids with these prefixes, the boundary is drawn with isMove false and the camera
        // is fitted instead to the two fixed corner points with padding 40. For any other area,
        // drawAreaBound moves the camera to the boundary itself.
        if (("" + DemoCache.getAreaid()).startsWith("460") || ("" + DemoCache.getAreaid()).startsWith("469")) {
            //移动查看界面
            boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");// 边界
            drawAreaBound(boundLatLngs, false, false, 0xCC008FFF);
            List<LatLng> moveBounds = new ArrayList<>(); //固定显示范围的两个角点
            moveBounds.add(new LatLng(20.316474, 108.196875));
            moveBounds.add(new LatLng(18.049046, 111.469485));
            aMapControlt.moveCentral(moveBounds, 40);
        } else {
            //移动查看边界
            boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");// 边界
            drawAreaBound(boundLatLngs, false, true, 0xCC008FFF);
        }
        //定位
        startLocate();
    }


    private void startLocate() {
        // Location fixes are delivered to onLocationChanged on this fragment. The same control is
        // destroyed in onDestroy.
        locationControl = AMapLocation.Builder().init(instance, this).start(1).build();
    }

    private void data() {
        // The dialog is dismissed by requestBridge's success or error callback. requestTime runs
        // alongside it, so periodic reloads begin only once the interval has arrived.
        showLoadingDialog();
        requestBridge();
        requestTime();
    }

    private void requestBridge() {
        // Queries the area currently selected in the picker. Area changes, push notices and timer
        // reloads therefore all fetch the live selection.
        POIServiceManage.getBridgeFloodAll(getClass().getSimpleName(), townPopUtil.getSelectArea().getAreaid(), new HttpResultSubscriber<HttpResult<List<BridgeFloodEasyBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<BridgeFloodEasyBean>> listHttpResult) {
                dismissDialog();
                // A successful fetch replaces the list and reruns sort and draw. On error, the
                // previous data stays on the map and only a toast is shown.
                bridgeList = listHttpResult.getData();
                sortBridges();
                drawBridge();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Checks the flags in a fixed priority order: flood, then about-to-flood, then normal. A bean
     * with none of the three set counts as unbound, and a bean with both flood and normal set
     * counts only as flood.
     */
    private void sortBridges() {
        bridgeFloodList.clear();
        bridgeSoonList.clear();
        bridgeSafetyList.clear();
        bridgeUnboundList.clear();
        for (BridgeFloodEasyBean bean : bridgeList) {
            if (bean.isFlood()) { //内涝
                bridgeFloodList.add(bean);
                continue;
            }
            if (bean.isAboutToFlood()) { //即将
                bridgeSoonList.add(bean);
                continue;
            }
            if (bean.isNormal()) { //安全
                bridgeSafetyList.add(bean);
                continue;
            }
            bridgeUnboundList.add(bean);//未绑定
        }
        tvYmsCount.setText(bridgeFloodList.size() + "");//内涝点位
        tvJjCount.setText(bridgeSoonList.size() + "");//即将点位
        tvAqCount.setText(bridgeSafetyList.size() + ""); //安全点位
        tvWbdCount.setText(bridgeUnboundList.size() + ""); //未绑定点位
        // The monitored count leaves out the unbound bucket, while the total includes it. For
        // example, 2 flood, 3 soon, 10 safe and 4 unbound give 15 monitored and 19 in total.
        tvJcCount.setText((bridgeFloodList.size() + bridgeSoonList.size() + bridgeSafetyList.size()) + "");
        tvAllCount.setText(bridgeList.size() + "");
    }

    private void requestTime() {
        POIServiceManage.getBridgeFloodRquestTime(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<Integer>>() {
            @Override
            public void onSucceed(HttpResult<Integer> result) {
                // A null interval from the server falls back to 60 seconds before the timer
                // starts.
                time = result.getData();
                if (time == null) {
                    time = 60;
                }
                timeRequestBridge();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                time = 60;
            }
        });
    }

    private void timeRequestBridge() {
        // Observable.interval first emits after time seconds and then every time seconds. With 60,
        // reloads happen at 60 s, 120 s and so on until timeSub is unsubscribed.
        timeSub = Observable.interval(time, TimeUnit.SECONDS).compose(TransformUtils.<Long>io_main()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                requestBridge();
            }
        });
    }

    private void drawBridge() {
        // The overlay is cleared and any pending draw cancelled before the new selection is built.
        // This way stale clusters or a late earlier draw cannot mix with the new set.
        clusterBridgeManage.onDestroy();
        if (drawSub != null && !drawSub.isUnsubscribed()) {
            drawSub.unsubscribe();
            drawSub = null;
        }
        // Selected buckets are concatenated in the fixed order flood, about-to-flood, safe,
        // unbound.
        List<BridgeFloodEasyBean> selectBridges = new ArrayList<>();
        if (tvCheckMs.isSelected()) {
            selectBridges.addAll(bridgeFloodList);
        }
        if (tvCheckJjms.isSelected()) {
            selectBridges.addAll(bridgeSoonList);
        }
        if (tvCheckAq.isSelected()) {
            selectBridges.addAll(bridgeSafetyList);
        }
        if (tvCheckWbd.isSelected()) {
            selectBridges.addAll(bridgeUnboundList);
        }
        drawSub = Observable.just(selectBridges).map(new Func1<List<BridgeFloodEasyBean>, Map>() {
            @Override
            public Map call(List<BridgeFloodEasyBean> bridges) {
                List<ClusterItem> list = new ArrayList<>();
                list.addAll(bridges);
                // If the selected bridge is no longer among the drawn bridges, for example because
                // its bucket was unchecked, the selection is dropped. Its hidden cluster marker is
                // then restored without reclustering, since the overlay is about to be rebuilt
                // anyway.
                if (clickBridge != null) {
                    boolean clickBridgeHave = false;
                    for (BridgeFloodEasyBean bean : bridges) {
                        if (clickBridge.getId() == bean.getId()) {
                            clickBridgeHave = true;
                            break;
                        }
                    }
                    if (!clickBridgeHave) {
                        clickBridge = null; //去除点击
                        cleanClickMarker(true, false); //去除点击点
                    }
                }
                // The list is wrapped in a map under the key "list" and read back by the same key
                // in the subscriber below.
                Map map = new HashMap();
                map.put("list", list);
                return map;
            }
        }).compose(TransformUtils.<Map>io_main()).subscribe(new Action1<Map>() {
            @Override
            public void call(Map map) {
                List<ClusterItem> list = (List<ClusterItem>) map.get("list");
                // An empty selection skips init, so the overlay stays cleared and no points are
                // shown.
                if (list != null && !list.isEmpty()) {
                    clusterBridgeManage.init(aMapControlt.getAMap(), list, "bridge_flood");
                }
                // A surviving selection is re-applied after every redraw: it stays out of the
                // clusters, gets a fresh click marker, the camera moves to it and the info view is
                // refilled.
                if (clickBridge != null) {
                    clusterBridgeManage.setNoDrawId(clickBridge.getTitle());
                    showClickMarker(clickBridge.getPositionLatlng(), clickBridge.getPOIType());
                    aMapControlt.animMove(MapStringUtil.getLatLngs(clickBridge.getMapAxis()));
                    infoView.setData(clickBridge);
                } else {
                    // With no selection, each redraw hides the info view. The camera refit happens
                    // only when the draw came from a filter toggle.
                    infoView.setVisibility(View.GONE); //重绘隐藏查看界面
                    if (isSelectDraw) {
                        moveBridges(list); //只移动数据集
                        isSelectDraw = false;
                    }
                }
            }
        });
    }


    /**
     * Collects the positions of the given items, skipping those with a null position, and fits the
     * camera to them with padding 100 on each side.
     */
    private void moveBridges(List<ClusterItem> list) {
        Observable.just(list).map(new Func1<List<ClusterItem>, List<LatLng>>() {
            @Override
            public List<LatLng> call(List<ClusterItem> clusterItems) {
                List<LatLng> latLngs = new ArrayList<>();
                for (ClusterItem item : clusterItems) {
                    if (item.getPositionLatlng() != null) {
                        latLngs.add(item.getPositionLatlng());
                    }
                }
                return latLngs;
            }
        }).compose(TransformUtils.<List<LatLng>>io_all()).subscribe(new Action1<List<LatLng>>() {
            @Override
            public void call(List<LatLng> latLngs) {
                aMapControlt.animMoveCentral(latLngs, 100, 100, 100, 100);
            }
        });
    }

    /**
     * isLimit, isMove and color are passed straight to the map control along with fixed padding
     * values. An empty boundary string draws nothing and leaves the field as an empty list. Errors
     * from the stream are ignored by the empty onError.
     */
    private void drawAreaBound(final String boundLatLngs, final boolean isLimit, boolean isMove, final int color) {
        Observable.just(boundLatLngs)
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
                        if (!boundLatLngs.isEmpty()) {
                            polylines = aMapControlt.animMoveAndAstrictTowmBound(boundLatLngs, drawPolyLineControl
                                    , color, isLimit, isMove, 5, 5, 5, 20);
                        }
                        childAreaBoundPolyLines = polylines;
                    }
                });
    }

    @Override
    public void editTextEmpty() {
        // Clearing the text resets the keyword and the results, and hides both the result list and
        // the empty hint.
        searchAdapter.setKeyWord("");
        searchList.clear();
        searchAdapter.updateAll(searchList);
        rvSearchResult.setVisibility(View.GONE);
        tvSearchEmpty.setVisibility(View.GONE);
    }

    @Override
    public void ediTextChange(String value) {
        // The keyword must be set first, because searchData reads it back from the adapter.
        // Afterwards, exactly one of the result list and the empty hint is visible.
        searchAdapter.setKeyWord(value);
        searchData();
        searchAdapter.updateAll(searchList);
        rvSearchResult.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);
        tvSearchEmpty.setVisibility(searchList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches by substring on the bridge name, using String.contains, which is case-sensitive. It
     * searches every loaded bridge regardless of the filter labels. For example, the keyword
     * "North" matches "North River Bridge".
     */
    private void searchData() {
        searchList.clear();
        for (BridgeFloodEasyBean bean : bridgeList) {
            if (bean.getBridgeName().contains(searchAdapter.getKeyWord())) {
                searchList.add(bean);
            }
        }
    }

    /**
     * When the box regains focus with text still in it, whichever of the result list and the empty
     * hint applies is shown again. Losing focus changes nothing here.
     */
    @Override
    public void focusChange(boolean hasFocus) {
        if (hasFocus) {
            if (!roadSearchView.getSearchValue().isEmpty()) {
                if (searchList.isEmpty()) {
                    tvSearchEmpty.setVisibility(View.VISIBLE);
                } else {
                    rvSearchResult.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void filtrate() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Reclusters after each finished camera move. The null check covers camera events that
        // arrive before initMap has created the manager.
        if (clusterBridgeManage != null) {
            clusterBridgeManage.onCameraChangeFinish(cameraPosition);
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map deselects, removes the click marker and reclusters so the deselected
        // bridge reappears in the overlay.
        infoView.setVisibility(View.GONE);
        clickBridge = null;
        cleanClickMarker(true, true);
    }

    /**
     * With showClusterOverLayClick, the hidden cluster marker is shown again and the no-draw id is
     * cleared. isUpdateCamera then also reclusters at the current camera, but only inside that
     * branch. The click marker is removed in every case. showClickMarker passes false and true, so
     * it only removes the old click marker and keeps the suppression in place.
     */
    private void cleanClickMarker(boolean showClusterOverLayClick, boolean isUpdateCamera) {
        if (clusterOverLayClickMarker != null && showClusterOverLayClick) {
            clusterOverLayClickMarker.setVisible(true);
        }
        if (clusterBridgeManage != null && showClusterOverLayClick) {
            clusterBridgeManage.setNoDrawId(null);
            if (isUpdateCamera) {
                clusterBridgeManage.onCameraChangeFinish(aMapControlt.getAMap().getCameraPosition());
            }
        }
        if (clickMarker != null) {
            clickMarker.remove();
            clickMarker = null;
        }
    }

    @Override
    public void onMarkerClick(Marker marker) {
        // The marker title carries the bridge id as a decimal string. It is parsed below and
        // compared with each bean's id.
        clusterBridgeManage.setNoDrawId(marker.getTitle());
        // Before hiding the newly tapped marker, the previously hidden one is made visible and the
        // clusters are recomputed.
        if (clusterOverLayClickMarker != null) {
            clusterOverLayClickMarker.setVisible(true);
            clusterBridgeManage.onCameraChangeFinish(aMapControlt.getAMap().getCameraPosition());
        }
        clusterOverLayClickMarker = marker;
        clusterOverLayClickMarker.setVisible(false);
        // clickBridge is assigned only when an id matches. The null check below deselects and
        // restores clusters when no bridge is selected at all.
        for (BridgeFloodEasyBean bean : bridgeList) {
            if (bean.getId() == Integer
                    .valueOf(marker.getTitle())) {
                clickBridge = bean;
                break;
            }
        }
        if (clickBridge == null) {
            infoView.setVisibility(View.GONE);
            cleanClickMarker(true, true);
            return;
        }
        infoView.setData(clickBridge);
        showClickMarker(marker.getPosition(), marker.getSnippet());
    }

    /**
     * Requires clickBridge to be non-null, because it chooses the icon from its flags. The icon
     * uses the same priority as sortBridges, and the initial icon is kept for a bridge with none
     * of the three flags.
     */
    private void showClickMarker(LatLng latLng, String snippet) {
        cleanClickMarker(false, true);
        int icon = R.mipmap.icon_wjc_x;
        if (clickBridge.isFlood()) {
            icon = R.mipmap.icon_msq_jb_m;
        } else if (clickBridge.isAboutToFlood()) {
            icon = R.mipmap.icon_jjms_m;
        } else if (clickBridge.isNormal()) {
            icon = R.mipmap.icon_msq_z_m;
        }
        clickMarker = drawMarkerControl.drawMarkerLV(latLng, icon, 5f);
        // The info window is disabled because details are shown in infoView instead. The snippet
        // is copied from the tapped marker or from the bridge's POI type.
        clickMarker.setInfoWindowEnable(false);
        clickMarker.setSnippet(snippet);
    }

    @Override
    public void onInfoViewCancle() {
        // Closing the info view deselects and restores the cluster marker, with a recluster.
        clickBridge = null;
        cleanClickMarker(true, true);
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // A new area clears the selection and info view before reloading. The running timer
            // keeps going and will also query the new area, because requestBridge reads the
            // picker's current selection.
            clickBridge = null;
            cleanClickMarker(true, true);
            infoView.setVisibility(View.GONE);
            tvArea.setText(townPopUtil.getSpliceAreaName());
            showLoadingDialog();
            requestBridge();
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_locate://定位
                // Locating does nothing until a first successful fix has created myLocate. After
                // that, the camera moves to the fix at zoom level 13.
                if (myLocate != null) {
                    aMapControlt.animMove(myLocate.getPosition(), 13);
                }
                break;
            case R.id.iv_count_close:
                switchOpen(false);
                break;
            case R.id.iv_count_open:
                switchOpen(true);
                break;
            case R.id.tv_share:
                // The fixed share link is copied to the clipboard and also shown in a popup.
                StringUtil.copy(instance, "http://share.example/manshui/#/");
                new ShareUrlPopupwindow.Builder(instance).init().show("http://share.example/manshui/#/");
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_map_refresh:
                // This branch checks a shorter prefix than initMap. Matching ids jump to the fixed
                // corner points and return. Other ids re-read the cached boundary and fit to it,
                // doing nothing when none is cached.
                if (("" + DemoCache.getAreaid()).startsWith("46")) { //区域编码以46开头时移动到固定显示范围
                    List<LatLng> moveBounds = new ArrayList<>(); //固定显示范围的两个角点
                    moveBounds.add(new LatLng(20.316474, 108.196875));
                    moveBounds.add(new LatLng(18.049046, 111.469485));
                    aMapControlt.moveCentral(moveBounds, 40);
                    return;
                }
                boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");// 边界
                if (!TextUtils.isEmpty(boundLatLngs)) {
                    aMapControlt.moveCentral(MapStringUtil.getLatLngsToString(boundLatLngs), 40);
                }
                break;
            case R.id.tv_weather:
                WebInfoActivity.startIntentUrl(instance, false, "", "http://typhoon.nmc.cn/web.html");
                break;
            case R.id.v_yms:
                // Each filter view flips its label's selected state and sets isSelectDraw, so the
                // redraw fits the camera to what remains visible.
                tvCheckMs.setSelected(!tvCheckMs.isSelected());
                isSelectDraw = true;
                drawBridge();
                break;
            case R.id.v_jjms:
                tvCheckJjms.setSelected(!tvCheckJjms.isSelected());
                isSelectDraw = true;
                drawBridge();
                break;
            case R.id.v_aq:
                tvCheckAq.setSelected(!tvCheckAq.isSelected());
                isSelectDraw = true;
                drawBridge();
                break;
            case R.id.v_wbd:
                tvCheckWbd.setSelected(!tvCheckWbd.isSelected());
                isSelectDraw = true;
                drawBridge();
                break;
        }
    }


    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix in the AMap location SDK. The first fix
            // creates the location marker, and later fixes update it in place along with its
            // accuracy.
            if (aMapLocation.getErrorCode() == 0) {
                LatLng mLocatePoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (myLocate == null) {
                    myLocate = drawMarkerControl.drawMyLocatePointerMarker(mLocatePoint, aMapLocation.getAccuracy());
                    myLocate.setInfoWindowEnable(false);
                } else {
                    drawMarkerControl.updateMyLocatePointerMarker(myLocate, mLocatePoint, aMapLocation.getAccuracy());
                }
            }
        }
    }


    private void switchOpen(boolean isOpen) {
        // Opening hides the open button and shows the count group, and closing does the reverse.
        ivCountOpen.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        groupCountViews.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * 搜索结果回调
     */
    BaseRecycleViewAdapter_T.OnItemClickListner searchItemClickLisntner = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // Selects a search result the same way a marker tap does, except no cluster marker is
            // hidden. The no-draw id alone keeps the bridge out of the clusters, and the camera
            // moves to the bridge's map axis.
            final BridgeFloodEasyBean info = (BridgeFloodEasyBean) t;
            rvSearchResult.setVisibility(View.GONE);
            infoView.setData(info); //查看数据展示
            clickBridge = info; //缓存当前点击
            clusterBridgeManage.setNoDrawId(info.getTitle()); //计算 聚合点屏蔽绘制
            showClickMarker(info.getPositionLatlng(), info.getPOIType()); //绘制 点位
            aMapControlt.animMove(MapStringUtil.getLatLngs(info.getMapAxis())); //移动到选中
            // The search box gives up focus, the keyboard is closed and the map takes focus, so
            // the search box cannot immediately reclaim it.
            roadSearchView.setSearchFocus(false); //让碎片交出焦点 去除键盘
            KeyboardUtils.hideSoftInput(instance); //强制关闭输入法
            mapView.setFocusable(true);
            mapView.setFocusableInTouchMode(true);
        }
    };

    /**
     * Replaces the bridge with a matching id by the pushed copy so that its new status is sorted
     * into the correct bucket. If no bridge matches, the list is unchanged. The pushed bridge is
     * still selected, but drawBridge then drops that selection because it is not among the drawn
     * items.
     */
    public void pushWarn(BridgeFloodEasyBean info) {
        Integer position = null;
        for (int i = 0; i < bridgeList.size(); i++) {
            if (bridgeList.get(i).getId() == info.getId()) {
                position = i;
                break;
            }
        }
        if (position != null) {
            bridgeList.set(position, info);
        }
        sortBridges();
        clickBridge = info;
        drawBridge();
    }

    /**
     * Stores the bridge as the selection. If data is already loaded, meaning the list is non-empty
     * and the helpers exist, a reload is started so the redraw shows it. Otherwise, the first
     * load's drawBridge applies the selection.
     */
    public void setNoticeBridge(BridgeFloodEasyBean info) {
        clickBridge = info;
        if (!bridgeList.isEmpty() && clusterBridgeManage != null && townPopUtil != null) { //数据初始化完毕
            requestBridge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sensor helper is registered on every resume and removed only in onDestroy.
        if (drawMarkerControl != null) {
            drawMarkerControl.registSensorEventHelper();
        }
    }

    /**
     * The timer, pending draw and location updates are stopped before the map is destroyed so no
     * callback touches a destroyed map.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeSub != null && !timeSub.isUnsubscribed()) {
            timeSub.unsubscribe();
        }
        if (drawSub != null && !drawSub.isUnsubscribed()) {
            drawSub.unsubscribe();
        }
        locationControl.onDestroy();
        aMapControlt.onDestroyMap();
        drawMarkerControl.removeSensorEventHelper();
    }

}
