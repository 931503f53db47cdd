/*
 * Runs a full-screen map that records a road line's collection session: the road axis, its
 * surveyed points, bridges, tunnels and culverts, and a live track built from location events. The
 * road line arrives through DataHolder. The saved track and the run and pause flags are loaded
 * from local storage on an IO thread, and only after that are the map layers drawn and the type
 * list fetched. Start, pause, resume and stop are posted over RxBus, while isStart and isPause
 * mirror that state on this screen. Ending either submits the track to the server or discards it
 * as too short, and both paths finish the screen with a result.
 */
package com.pelvetec.lz.main.activity.collect;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.collect.CollectPoiBean;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.model.collect.btc.CollectBridgeBean;
import com.pelvetec.lz.model.collect.btc.CollectCulvertBean;
import com.pelvetec.lz.model.collect.btc.CollectTunnelBean;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.service.patrol.CollectAllDataUtil;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.OpenPermissionUiUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 采集地图页面
 */
public class CollectMapActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMap.OnMarkerClickListener,
        AMap.OnMapClickListener, AMap.OnMapLongClickListener {

    private TextureMapView mapView;
    /**
     * True while the track is being recorded. drawTrack appends points only in this state, and the
     * toggle button, back handling and onDestroy all branch on it.
     */
    private boolean isStart = false;
    /**
     * True after a pause, whether chosen in the dialog or restored from storage. It decides
     * whether the toggle button offers resume or pause.
     */
    private boolean isPause = false;
    private TextView tvHint;
    private TextView tvMeasure;
    private ImageView ivLocate;
    private TextView tvImg;//加照片
    private TextView tvClean;//清除
    private TextView tvData;//采集数据
    private TextView tvSwitchMap;
    private TextView btnSubmit;
    private TextView btnStartOrStop;
    private DrawPolyLine drawPolyLine;
    /**
     * Polyline of the recorded track. initDraw creates it from trackLatlngList, and drawTrack
     * replaces it each time a segment is added.
     */
    private Polyline drawPathLine;
    /**
     * Points of the current track in order. data() seeds them from stored map data, drawTrack
     * appends to them, and end() or the clear action empties them.
     */
    public List<LatLng> trackLatlngList = new ArrayList<>();
    /**
     * Marker for the device position. It is created from the first location fix or from the last
     * saved track point, then moved in place.
     */
    private Marker myLocateMarker;
    private LocationManager lm;
    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    /**
     * Grey polyline of the road's reference axis taken from lineRoadInfo.getIndexVO(). It is
     * removed before each redraw in initDraw.
     */
    private Polyline yearPolyLine;

    /**
     * Road line being collected. startPatrol replaces it with the stored copy and requestInfo
     * replaces it with server data; every marker lookup reads from it.
     */
    private CollectLineRoadBase lineRoadInfo;
    /**
     * Drawn markers grouped under the type of the first item of each of the four lists.
     * cleanMarker destroys exactly the markers held here.
     */
    private Map<Integer, List<Marker>> poiMarkerMap = new HashMap<>();
    /**
     * Icon sizes in pairs: width and height for unselected markers, and the click pair for the
     * selected marker in showClickPointInfo. cleanClickMarker returns a marker to the first pair.
     */
    int markerWidth = 64;
    int markerHight = 90;
    int markerClickWidth = 86;
    int markerClickHight = 120;
    /**
     * Three conditions that choose the hint text in showErrorHint. getError sets the network flag,
     * the permission request in init sets the location flag, and premission sets the GPS flag.
     */
    private boolean PATROL_NETERROR = false;
    private boolean PATROL_NO_LOCATE_PERMISSION = false;
    private boolean PATROL_NO_GPS_PERMISSION = false;

    private TextView tvTitle;
    private TextView tvPoiAdd;
    /**
     * Collection type trees without line types, filled by sortType and passed to the add and data
     * screens.
     */
    private List<CollectType> typeTrees = new ArrayList<>();

    /**
     * Value that baseFinish returns under RESULT_SUCCEED.
     */
    private boolean isModely = false;
    public static final String RESULT_SUCCEED = "resultSucceed";
    private ImageView ivBack;

    /**
     * Both flags are written on the IO thread in data() from CollectAllSPHelper and read in its
     * main-thread subscriber. When both are set, the running state wins over the unfinished one.
     */
    private boolean isRun = false;
    private boolean isUnfinish = false;

    /**
     * Hands the road line over through the static DataHolder instead of Intent extras. init reads
     * it and resets the holder to null, so the holder must be set just before each launch. The
     * caller receives the result under requestCode.
     */
    public static void startIntent(Activity activity, CollectLineRoadBase lineRoadInfo) {
        Intent intent = new Intent(activity, CollectMapActivity.class);
        DataHolder.setData(lineRoadInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_collect_patrol_map;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Keeps the screen from turning off while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The holder is cleared right after reading so a later launch cannot pick up this road
        // line. The same object is registered with CollectAllDataUtil, which the submit, photo and
        // refresh calls read from.
        lineRoadInfo = (CollectLineRoadBase) DataHolder.getData();
        DataHolder.setData(null);
        CollectAllDataUtil.get().setRoadLine(lineRoadInfo);
        RxPermissions rxPermissions = new RxPermissions(instance);
        // requestEach emits one result per permission, and each result overwrites
        // PATROL_NO_LOCATE_PERMISSION, so the hint reflects the last result received. Below
        // Android Q the third entry repeats coarse location instead of asking for background
        // location.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // The flag is assigned inside the call, so it is already set when
                            // showErrorHint reads the fields.
                            showErrorHint(PATROL_NO_LOCATE_PERMISSION = false);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showErrorHint(PATROL_NO_LOCATE_PERMISSION = true);
                        } else {
                            // 不再提示的权限拒绝
                            showErrorHint(PATROL_NO_LOCATE_PERMISSION = true);
                        }
                    }
                }, new Consumer<Throwable>() {//异常处理
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the permission stream are only printed, and the location
                        // flag keeps its previous value.
                        throwable.printStackTrace();
                    }
                });
        // initUi must attach listeners and initMap must create the drawing helpers before data()
        // reaches its main-thread callback, because that callback changes button state and draws
        // on the map.
        hintDialog();
        initUi();
        initMap(savedInstanceState);
        data();
    }

    @Override
    protected void onResume() {
        // GPS state is checked again on every resume, so returning from the location settings
        // screen updates the hint. The DrawMarker sensor helper is registered here and removed
        // only in onDestroy.
        super.onResume();
        premission();
        if (drawMarker != null) {
            drawMarker.registSensorEventHelper();
        }
    }

    private void hintDialog() {
        // Reads the value stored under key "1" and writes "0" when it differs. Once "0" is stored,
        // nothing more is written, and no dialog is shown either way.
        String isFirst = (String) SharedPreferencesHelper.getInstance().getData("1", "");
        if (!"0".equals(isFirst)) {
            SharedPreferencesHelper.getInstance().saveData("1", "0");
        }
    }

    /**
     * 判断GPS权限是否打开
     */
    private void premission() {
        // When the GPS provider is enabled, the GPS flag is cleared. Otherwise the time since the
        // user last declined decides between showing only the hint and showing the settings
        // dialog.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showErrorHint(PATROL_NO_GPS_PERMISSION = false);
        } else {
            long spaceTime = 0;
            try {
                // The stamp difference is divided by 1000, 60 and 60, which turns milliseconds
                // into whole hours when both stamps are in milliseconds. Example: a decline 10
                // hours ago gives 36,000,000 / 3,600,000 = 10. With nothing stored, the default 0L
                // makes the difference large and the dialog is shown.
                spaceTime = (DateTimeUtil.currentDateParserLong() - ((Long) SharedPreferencesHelper.getInstance().getData("ISHINT_GPS_PERMISSION", 0L))) / 1000 / 60 / 60;
            } catch (Exception e) {

            }
            // If reading or casting the stored stamp throws, spaceTime stays 0 and lands in this
            // branch. Within the 24-hour window only the hint appears.
            if (spaceTime <= 24) {
                showErrorHint(PATROL_NO_GPS_PERMISSION = true);
                return;
            }
            // The dialog cannot be dismissed by tapping outside, so one of its two buttons must be
            // pressed.
            new AlertDialog.Builder(instance)
                    .setTitle(CommonUtils.getResString(R.string.gps_permissions))
                    .setMessage(CommonUtils.getResString(R.string.please_turn_on_GPS_positioning_to_increase_positioning_accuracy))
                    .setCancelable(false)
                    .setPositiveButton(CommonUtils.getResString(R.string.turn_on), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Opens the system location settings. premission runs again from
                            // onResume when the user comes back.
                            startActivityForResult(intent, 1315);
                        }
                    }).setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining saves the current time, which starts the 24-hour quiet period
                    // checked above.
                    SharedPreferencesHelper.getInstance().saveData("ISHINT_GPS_PERMISSION", DateTimeUtil.currentDateParserLong());
                    showErrorHint(PATROL_NO_GPS_PERMISSION = true);
                }
            }).show();
        }
    }

    @Override
    public void initFindView() {
        // Binds every view used by the click handler and by the point info panel. These fields
        // must be set before initUi attaches listeners to them.
        mapView = (TextureMapView) findView(R.id.mapview);
        tvHint = (TextView) findView(R.id.tv_hint);
        tvMeasure = (TextView) findView(R.id.tv_measure);
        ivLocate = (ImageView) findView(R.id.iv_locate);
        tvImg = (TextView) findView(R.id.tv_img);
        tvClean = (TextView) findView(R.id.tv_clean);
        tvSwitchMap = (TextView) findView(R.id.tv_switch_map);
        btnSubmit = (TextView) findView(R.id.btn_submit);
        btnStartOrStop = (TextView) findView(R.id.btn_patrol_start_or_stop);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvData = (TextView) findView(R.id.tv_data);
        ivBack = (ImageView) findView(R.id.iv_back);
        tvPoiAdd = (TextView) findView(R.id.tv_poi_add);
        tvPoiName = (TextView) findView(R.id.tv_poi_name);
        tvPoiType = (TextView) findView(R.id.tv_poi_type);
        tvPoiDelete = (TextView) findView(R.id.tv_poi_delete);
        tvPoiEdit = (TextView) findView(R.id.tv_poi_edit);
        tvPoiBack = (TextView) findView(R.id.tv_poi_back);
        ivPoiClose = (ImageView) findView(R.id.iv_poi_close);
        clPoiInfo = (ConstraintLayout) findView(R.id.cl_poi_info);
    }

    private void initUi() {
        LogUtil.patrolLog("打开巡检界面");
        // Shows the idle label on the toggle button. data() may replace it once the stored session
        // state is known.
        updateStopUi(R.mipmap.stop2, "开始采集", R.drawable.dialog_btn_blue_bg);
        // Each clickable view is wrapped in NoDoubleClickLisetener, which forwards to this
        // activity's onClick.
        btnStartOrStop.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        tvMeasure.setOnClickListener(new NoDoubleClickLisetener(this));
        ivLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        tvImg.setOnClickListener(new NoDoubleClickLisetener(this));
        tvHint.setOnClickListener(new NoDoubleClickLisetener(this));
        tvClean.setOnClickListener(new NoDoubleClickLisetener(this));
        tvSwitchMap.setOnClickListener(new NoDoubleClickLisetener(this));
        tvData.setOnClickListener(new NoDoubleClickLisetener(this));
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPoiAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPoiDelete.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPoiEdit.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPoiBack.setOnClickListener(new NoDoubleClickLisetener(this));
        ivPoiClose.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Resets both flags before the background read, so values from an earlier call cannot affect
     * this one.
     */
    private void data() {
        isRun = false;
        isUnfinish = false;
        // This loading dialog cannot be dismissed with the back button, and both onNext and
        // onError close it.
        showLoadingDialogNoBack();
        Observable.just(true)
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // Loads the stored session into CollectAllDataUtil on the IO thread.
                        // onNext then reads getPatrolLineMapData from it, so this load has to
                        // finish first.
                        CollectAllDataUtil.get().getPatrolMapDataToLocate();
                        isRun = CollectAllSPHelper.getInstance().isRun();
                        isUnfinish = CollectAllSPHelper.getInstance().isStop();
                        return true;
                    }
                }).compose(TransformUtils.io_main())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtil.showError(instance, "加载采集数据失败，请重新进入");
                    }

                    @Override
                    public void onNext(Object data) {
                        dismissDialog();
                        // Restores the saved track: the stored axis string is parsed into points
                        // and appended before initDraw draws the track line.
                        trackLatlngList.addAll(MapUtils.getLatLngsToString(CollectAllDataUtil.get().getPatrolLineMapData().getMapAxis()));
                        // A running session resumes recording at once and posts sendNeedLocate. An
                        // unfinished session comes back paused, with the clear and submit buttons
                        // shown. With neither flag set, the idle state from initUi remains.
                        if (isRun) {
                            LogUtil.patrolLog("activity_data--正在巡检");
                            isStart = true;
                            btnStartOrStop.setText("暂停采集");
                            tvClean.setVisibility(View.GONE);
                            btnStartOrStop.setBackgroundResource(R.drawable.dialog_btn_blue_bg);
                            btnSubmit.setVisibility(View.VISIBLE);
                            sendNeedLocate();
                        } else if (isUnfinish) {//有未完成巡检
                            LogUtil.patrolLog("activity_data--有未完成巡检");
                            isPause = true;
                            isStart = false;
                            btnSubmit.setVisibility(View.VISIBLE);
                            tvClean.setVisibility(View.VISIBLE);
                            updateStopUi(R.mipmap.play2, "继续采集", R.drawable.dialog_btn_red_bg);
                        }
                        // Map layers and type loading start only after the track is restored, so
                        // initDraw sees the saved points.
                        startMap();
                        getCollectType();
                    }
                });
    }

    /**
     * 地图初始化
     */
    private void initMap(Bundle savedInstanceState) {
        // Creates the map in satellite mode and routes marker clicks, map clicks and long clicks
        // back to this activity. It then draws the area bound saved under the user's area name.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.setMapType(aMapControlt.SATELLITE_TYPE);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawMarker.initSensorEventHelper(instance);
        aMapControlt.aMapOnMarkerClickListener(this);
        aMapControlt.aMapOnClickListener(this);
        aMapControlt.aMapLongClickListener(this);
        String boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        aMapControlt.drawAreaBound(drawPolyLine, boundLatLngs, false, false, 0xCC008FFF);
    }

    public void startMap() {
        // Draws the town bound and the road layers, then calls KeepManager.startCollectAll.
        drawTownBound();
        initDraw();
        KeepManager.startCollectAll();
    }

    /**
     * 绘制区域边界
     */
    private void drawTownBound() {
        // The bound string holds segments separated by "/", and each segment becomes one polyline,
        // drawn by the subscriber on the main thread.
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        String boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
                        return boundLatLngs;
                    }
                }).compose(TransformUtils.io_main())
                .subscribe(drawTownSubscriber);
    }

    /**
     * Stored as a field so it can unsubscribe itself once the bound is drawn. An empty bound
     * string draws nothing.
     */
    Subscriber drawTownSubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String boundLatLngs) {
            if (!boundLatLngs.isEmpty()) {
                // Example: a stored value "s1/s2" gives two polylines, each parsed from one
                // segment by MapStringUtil.
                String[] boundArr = boundLatLngs.split("/");
                for (String str : boundArr) {
                    drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(str), true, 0xCC008FFF, 1, 11);
                }
            }
            // Unsubscribes after the single value emitted by Observable.just.
            if (!drawTownSubscriber.isUnsubscribed()) {
                drawTownSubscriber.unsubscribe();
            }
        }
    };

    /**
     * 初始化绘制
     */
    private void initDraw() {
        LogUtil.patrolLog("绘制道路的默认巡路轨迹");
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Logs whether the drawing work is running on the main thread.
                        Log.d("patrol", "是否是主线程" + (Looper.getMainLooper() == Looper.myLooper()));
                        // Removes the earlier reference axis and markers so that a redraw does not
                        // stack duplicate layers.
                        if (yearPolyLine != null) {
                            yearPolyLine.remove();
                        }
                        cleanMarker();
                        // The reference axis is drawn only when the road line carries an index
                        // object.
                        if (lineRoadInfo.getIndexVO() != null) {
                            yearPolyLine = drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(lineRoadInfo.getIndexVO().getMapAxis()), false, CommonUtils.getResColor(R.color.color_BFBFBF), 1, 17);
                        }
                        drawMarker();
                        // The track line is created even when trackLatlngList is empty, so
                        // drawTrack and the clear action have a polyline to extend or reset.
                        drawPathLine = drawPolyLine.drawPolyline(trackLatlngList, false, CommonUtils.getResColor(R.color.colorPrimary), 2, 15);
                        // With a saved track, the locate marker is placed at the last point with
                        // zero accuracy, and the camera moves there at zoom 15.
                        if (!trackLatlngList.isEmpty()) {
                            LatLng lastLatLng = trackLatlngList.get(trackLatlngList.size() - 1);
                            if (myLocateMarker == null) {
                                myLocateMarker = drawMarker.drawMyLocatePointerMarker(lastLatLng, 0.0f);
                            } else {
                                drawMarker.updateMyLocatePointerMarker(myLocateMarker, lastLatLng, 0.0f);
                            }
                            aMapControlt.animMove(lastLatLng, 15);
                        }
                        return true;
                    }
                }).compose(TransformUtils.io_main())
                .subscribe(drawSubscriber);
    }

    /**
     * Field subscriber for initDraw. It unsubscribes after its one result, and onDestroy also
     * unsubscribes it if drawing has not finished.
     */
    Subscriber<Boolean> drawSubscriber = new Subscriber<Boolean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showInfo(instance, "绘制路线失败");
        }

        @Override
        public void onNext(Boolean aBoolean) {
            LogUtil.patrolLog("初始化绘制成功");
            if (!drawSubscriber.isUnsubscribed()) {
                drawSubscriber.unsubscribe();
            }
        }
    };

    /**
     * Draws one marker per item in the four lists of lineRoadInfo, using the type's icon at normal
     * size. Each item's id goes into the marker title and its type into the snippet, both as
     * strings, so onMarkerClick can parse them back and find the item. Items for which
     * drawMarkerWH returns null get no marker.
     */
    private void drawMarker() {
        {
            List<Marker> poarkers = new ArrayList<>();
            for (CollectPoiBean poiBean : lineRoadInfo.getPoints()) {
                Marker marker = drawMarker.drawMarkerWH(MapStringUtil.getLatLngs(poiBean.getMapAxis()), CollectConstant.getClickIconByType(poiBean.getTypeName()), markerWidth, markerHight);
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                    marker.setTitle(poiBean.getId() + "");
                    marker.setSnippet(poiBean.getType() + "");
                    poarkers.add(marker);
                }
            }
            // Each list's markers are filed under the type of its first item. An empty list adds
            // no entry.
            if (!lineRoadInfo.getPoints().isEmpty()) {
                poiMarkerMap.put(lineRoadInfo.getPoints().get(0).getType(), poarkers);
            }
        }
        {
            // Bridges, tunnels and culverts repeat the same steps as the points above, each with
            // its own list.
            List<Marker> bridgeMarkers = new ArrayList<>();
            for (CollectBridgeBean poiBean : lineRoadInfo.getBridges()) {
                Marker marker = drawMarker.drawMarkerWH(MapStringUtil.getLatLngs(poiBean.getMapAxis()), CollectConstant.getClickIconByType(poiBean.getTypeName()), markerWidth, markerHight);
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                    marker.setTitle(poiBean.getId() + "");
                    marker.setSnippet(poiBean.getType() + "");
                    bridgeMarkers.add(marker);
                }
            }
            if (!lineRoadInfo.getBridges().isEmpty()) {
                poiMarkerMap.put(lineRoadInfo.getBridges().get(0).getType(), bridgeMarkers);
            }
        }
        {
            List<Marker> tunnelMarkers = new ArrayList<>();
            for (CollectTunnelBean poiBean : lineRoadInfo.getTunnels()) {
                Marker marker = drawMarker.drawMarkerWH(MapStringUtil.getLatLngs(poiBean.getMapAxis()), CollectConstant.getClickIconByType(poiBean.getTypeName()), markerWidth, markerHight);
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                    marker.setTitle(poiBean.getId() + "");
                    marker.setSnippet(poiBean.getType() + "");
                    tunnelMarkers.add(marker);
                }
            }
            if (!lineRoadInfo.getTunnels().isEmpty()) {
                poiMarkerMap.put(lineRoadInfo.getTunnels().get(0).getType(), tunnelMarkers);
            }
        }
        {
            List<Marker> culvertMarkers = new ArrayList<>();
            for (CollectCulvertBean poiBean : lineRoadInfo.getCulverts()) {
                Marker marker = drawMarker.drawMarkerWH(MapStringUtil.getLatLngs(poiBean.getMapAxis()), CollectConstant.getClickIconByType(poiBean.getTypeName()), markerWidth, markerHight);
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                    marker.setTitle(poiBean.getId() + "");
                    marker.setSnippet(poiBean.getType() + "");
                    culvertMarkers.add(marker);
                }
            }
            if (!lineRoadInfo.getCulverts().isEmpty()) {
                poiMarkerMap.put(lineRoadInfo.getCulverts().get(0).getType(), culvertMarkers);
            }
        }
    }

    /**
     * Destroys every marker held in poiMarkerMap and then empties the map. Markers not held there
     * stay on the map.
     */
    private void cleanMarker() {
        for (Map.Entry<Integer, List<Marker>> entry : poiMarkerMap.entrySet()) {
            for (Marker marker : entry.getValue()) {
                marker.destroy();
            }
        }
        poiMarkerMap.clear();
    }

    /**
     * Fetches the type list from the server. On success the list is cached through
     * CollectAllSPHelper; on failure the cached copy is filtered instead, so the add screen still
     * has types without a connection.
     */
    private void getCollectType() {
        showLoadingDialog();
        CollectServiceManage.getCollectType(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<List<CollectType>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<CollectType>> result) {
                        dismissDialog();
                        CollectAllSPHelper.getInstance().saveTypeTrees(result.getData());
                        sortType(result.getData());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        dismissDialog();
                        super.error(throwable);
                        sortType(CollectAllSPHelper.getInstance().getTypeTrees());
                    }
                });
    }

    /**
     * Rebuilds typeTrees from the given list, keeping only entries whose isLine() is false.
     * Example: for types [point, line, bridge] where only the second is a line, the result is
     * [point, bridge].
     */
    private void sortType(List<CollectType> typeList) {
        typeTrees.clear();
        for (int i = 0; i < typeList.size(); i++) {
            if (!typeList.get(i).isLine()) {
                typeTrees.add(typeList.get(i));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch_map:
                switchMapType();
                break;
            case R.id.iv_locate://place
                if (myLocateMarker != null) {
                    aMapControlt.animMove(myLocateMarker.getPosition());
                }
                break;
            case R.id.tv_patrol_stop:
                if (isPause) {
                    playPatrolDialog();
                } else {
                    stopPatrolDialog();
                }
                break;
            case R.id.btn_patrol_start_or_stop://开始巡检
                // The session counts as active when this screen says so or when either stored flag
                // is set. That way a session left running or paused elsewhere is paused or resumed
                // instead of started again.
                if (isStart || CollectAllSPHelper.getInstance().isRun() || CollectAllSPHelper.getInstance().isStop()) {
                    if (isPause) {
                        playPatrolDialog();
                    } else {
                        stopPatrolDialog();
                    }
                } else {
                    startPatrol();
                }
                break;
            case R.id.btn_submit:
                endPatrolDialog();
                break;
            case R.id.tv_clean:
                // Clears both the stored track and the drawn one. The saved axis is emptied and
                // saved first, so a later reload from storage starts with no points.
                new PatrolDialog.Builder(instance)
                        .setImageView(null)
                        .setMessage("确认清除已经走过的轨迹？\n清除后无法恢复！")
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName("确认", "取消")
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                CollectAllDataUtil.get().getPatrolLineMapData().setMapAxis("");
                                CollectAllDataUtil.get().savePatrolData();
                                if (trackLatlngList != null) {
                                    trackLatlngList.clear();
                                }
                                if (drawPathLine != null) {
                                    List<LatLng> list = new ArrayList<>();
                                    if (myLocateMarker != null && myLocateMarker.getPosition() != null) {
                                        trackLatlngList.add(myLocateMarker.getPosition());
                                    }
                                    // The drawn track line is reset to an empty point list.
                                    drawPathLine.setPoints(list);
                                }
                            }

                            @Override
                            public void onCancleClick(View view) {
                            }
                        }).show();
                break;
            case R.id.tv_hint:
                // Opens the settings that match the hint being shown, in the same priority order
                // that showErrorHint uses.
                if (PATROL_NETERROR) {
                    OpenPermissionUiUtils.openNetwordSetting(instance);
                } else if (PATROL_NO_LOCATE_PERMISSION) {
                    OpenPermissionUiUtils.openGPSPermission(instance);
                } else if (PATROL_NO_GPS_PERMISSION) {
                    OpenPermissionUiUtils.openGPSPermission(instance);
                }
                break;
            case R.id.tv_img://增加照片
                PictureSelectUtil.imageMoreSelectResult(instance, new ArrayList<LocalMedia>(), 6, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        //结果回调函数
                        final List<String> pohotoPathList = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            // Uses the compressed file when the picker produced one, and the
                            // original path otherwise.
                            String photoPath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                            pohotoPathList.add(photoPath);
                        }
                        // The paths are converted to upload records and sent immediately by
                        // addImg.
                        addImg(StringUtil.getRequestImgs(pohotoPathList));
                    }

                    @Override
                    public void onCancel() {
                        //退出回调函数
                    }
                });
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_poi_add:
                // Passes the flattened filtered types, no existing point and the current road
                // line. onActivityResult refreshes the markers when the add screen reports
                // success.
                CollectAddActivity.start(instance, CollectType.getListByTree(typeTrees), null, lineRoadInfo, true);
                break;
            case R.id.tv_data:
                startPointData();
                break;
            case R.id.tv_poi_back:
                // Back and close both drop the selection and restore the marker's normal icon.
                cleanClickMarker();
                break;
            case R.id.iv_poi_close:
                cleanClickMarker();
                break;
            case R.id.tv_poi_edit:
                // Edit passes the type trees held in CollectAllSPHelper, not the filtered
                // typeTrees.
                if (selectPoiEasyBean != null) {
                    CollectAddActivity.start(instance, CollectAllSPHelper.getInstance()
                            .getTypeTrees(), selectPoiEasyBean, true);
                }
                break;
            case R.id.tv_poi_delete:
                // Delete runs only while a point is selected, and only after the user confirms.
                if (selectPoiEasyBean != null) {
                    new PatrolDialog.Builder(instance)
                            .setMessage("删除不可恢复，是否确认删除？")
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(null)
                            .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    delete(selectPoiEasyBean);
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * 切换地图 卫星/标准
     */
    private void switchMapType() {
        // Toggles between satellite and normal by reading the map's current type, so the label and
        // icon follow the actual map type.
        if (aMapControlt.getAMap().getMapType() == aMapControlt.SATELLITE_TYPE) {
            aMapControlt.getAMap().setMapType(aMapControlt.NORMAL_TYPE);
            tvSwitchMap.setText("标准");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtils.getResDrawable(R.mipmap.icon_map_bz), null, null);
        } else {
            aMapControlt.getAMap().setMapType(aMapControlt.SATELLITE_TYPE);
            tvSwitchMap.setText("卫星");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtils.getResDrawable(R.mipmap.icon_map_wx), null, null);
        }
    }

    /**
     * 打开采集数据页面
     */
    private void startPointData() {
        // For a road, the path code and the line's own code are sent as road and section. For any
        // other line, the line's code is sent with no section.
        CollectDataActivity.start(instance, null, CollectType.getListByTree(typeTrees), typeTrees,
                lineRoadInfo.isRoad() ? lineRoadInfo.getRdPathCode() : lineRoadInfo.getCode(), lineRoadInfo.isRoad() ? lineRoadInfo.getCode() : null);
    }

    /**
     * 增加相片
     */
    private void addImg(List<AnnexUpdateInfo> imgPathList) {
        // Attaches photos to the road line held in CollectAllDataUtil, identified by its id and
        // collect type. It only reports the outcome; nothing on the map changes.
        showLoadingDialog();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", CollectAllDataUtil.get().getRoadLineList().getId());
        paramMap.put("roadType", CollectAllDataUtil.get().getRoadLineList().getCollectType());
        CollectServiceManage.updatePic(getClass().getSimpleName(), paramMap, imgPathList,
                new HttpResultSubscriber<HttpResult<Object>>() {
                    @Override
                    public void onSucceed(HttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "添加成功，如需修改请返回");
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
     * 巡检页面开始巡检
     */
    private void startPatrol() {
        LogUtil.patrolLog("巡检界面--startPatrol");
        startUpdateUi();
        // Posts "start" over RxBus to subscribers of that tag.
        RxBus.get().post("start", "");
        // On the first start the road line is stored locally and replaced by the stored copy, so
        // later lookups and edits use that copy.
        if (!CollectAllDataUtil.get().isLocatePatrolLine()) {
            CollectAllDataUtil.get().savePatrolLine(lineRoadInfo);
            lineRoadInfo = CollectAllDataUtil.get().getLocatePatrolLine();
        }
    }

    private void startUpdateUi() {
        // Setting isStart lets drawTrack begin appending points from the next location fix.
        isStart = true;
        btnStartOrStop.setText("暂停采集");
        tvClean.setVisibility(View.GONE);
        btnStartOrStop.setBackgroundResource(R.drawable.dialog_btn_blue_bg);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * 暂停采集
     */
    private void stopPatrolDialog() {
        new PatrolDialog.Builder(this)
                .setImageView(R.mipmap.zanting)
                .setMessage("是否要暂停当前采集")
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.stop), "继续采集")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Pausing posts "pause" and shows the clear button, so the track can be
                        // wiped while paused.
                        RxBus.get().post("pause", "");
                        isPause = true;
                        isStart = false;
                        tvClean.setVisibility(View.VISIBLE);
                        updateStopUi(R.mipmap.play2, "继续采集", R.drawable.dialog_btn_red_bg);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * 继续巡检
     */
    private void playPatrolDialog() {
        new PatrolDialog.Builder(this)
                .setImageView(R.mipmap.zanting)
                .setMessage("是否要继续当前采集")
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("继续采集", CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Resuming posts "play" and hides the clear button again.
                        RxBus.get().post("play", "");
                        isPause = false;
                        isStart = true;
                        tvClean.setVisibility(View.GONE);
                        updateStopUi(R.mipmap.stop2, "暂停采集", R.drawable.dialog_btn_blue_bg);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * 结束巡检
     */
    private void endPatrolDialog() {
        // If CollectAllDataUtil holds no data, it is reloaded from lineRoadInfo before the length
        // check. Outside auto-patrol mode, a session for which isEffect() is false goes to
        // disableEnd with the too-short message; every other case uses the normal end dialog.
        boolean isEffectPatrol = true;
        String message = "是否结束采集";
        if (CollectAllDataUtil.get().isNull()) {
            CollectAllDataUtil.get().againGetData(lineRoadInfo);
        }
        if (!Constant.AutoPatrol && CollectAllDataUtil.get().getPatrolLineMapData() != null && !CollectAllDataUtil.get().isEffect()) {
            message = "采集里程不足20米，结束采集的话算此次采集无效";
            isEffectPatrol = false;
        }
        if (isEffectPatrol) {
            effectivityEnd(message);
        } else {
            disableEnd(message);
            // This runs right after the dialog is shown, before the user picks either button.
            LogUtil.deleteLogFile(1);
        }
    }

    /**
     * Confirming discards the session without submitting it. end() stops recording and posts
     * "destroy", and the invalid dialog finishes the screen when it is dismissed.
     */
    private void disableEnd(final String message) {
        new PatrolDialog.Builder(instance)
                .setMessage(message)
                .setImageView(R.mipmap.jinggao)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("结束采集", "继续采集")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        LogUtil.patrolLog("巡检界面--" + message);
                        dismissDialog();
                        invalidDialog("采集无效");
                        end();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * Confirming submits the session through requestEnd; cancelling keeps recording.
     */
    private void effectivityEnd(final String message) {
        new PatrolDialog.Builder(this)
                .setMessage(message)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("结束采集", "继续采集")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        LogUtil.patrolLog("巡检界面--" + message);
                        requestEnd();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * 提交采集数据
     */
    private void requestEnd() {
        // Uploads the stored patrol map data. On success the log is uploaded, the session ends
        // locally, and the success dialog finishes the screen. On failure the session stays open
        // behind an error dialog, so the user can try again.
        showLoadingDialog(CommonUtils.getResString(R.string.handle_data) + "...");
        CollectServiceManage.addCollectPatrol(getClass().getSimpleName(), CollectAllDataUtil.get().getPatrolLineMapData(),
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        dismissDialog();
                        LogUtil.uploadLogSyn(1);
                        // end() runs before the dialog opens, so recording stops even while the
                        // dialog is still showing.
                        end();
                        succeedDialog(CommonUtils.getResString(R.string.submitted_successfully), httpResult.getData());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        dismissDialog();
                        endErrorDialog(throwable.message);
                    }
                });
    }

    /**
     * Stops appending points, posts "destroy" over RxBus and empties the local track list.
     */
    private void end() {
        isStart = false;
        RxBus.get().post("destroy", "");
        trackLatlngList.clear();
    }

    private void endErrorDialog(String msg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.jinggao)
                .setMessage(CommonUtils.getResString(R.string.submission_failed) + "，" + msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    /**
     * Finishing is tied to dismissal rather than to the button, so any way of closing the dialog
     * ends the screen.
     */
    private void succeedDialog(String msg, Object inspectMainId) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                baseFinish();
            }
        }).show();
    }

    private void invalidDialog(String msg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // baseFinish then sets the result again with a new Intent, and the last setResult
                // before finishing is what the caller receives.
                setResult(resultCode, getIntent());
                baseFinish();
            }
        }).show();
    }

    @Override
    public void baseFinish() {
        // Returns resultCode with RESULT_SUCCEED set to isModely, then finishes through the base
        // class.
        Intent data = new Intent();
        data.putExtra(RESULT_SUCCEED, isModely);
        setResult(resultCode, data);
        super.baseFinish();
    }

    /**
     * startIntent launches with requestCode, and both finish paths return resultCode.
     */
    public static final int requestCode = 2001;
    public static final int resultCode = 2002;

    /**
     * Posts "sendNeedLocate" over RxBus. data() calls it when it finds a running session.
     */
    private void sendNeedLocate() {
        RxBus.get().post("sendNeedLocate", "");
    }

    /**
     * Error codes arrive as strings on the main thread. "4" sets the network flag and "0" clears
     * it; any other value leaves the hint unchanged.
     */
    @Subscribe(
            tags = {
                    @Tag("getError")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getError(String error) {
        if ("4".equals(error)) {//断网
            PATROL_NETERROR = true;
            showErrorHint(true);
        } else if ("0".equals(error)) {
            PATROL_NETERROR = false;
            showErrorHint(false);
        }
    }

    /**
     * Chooses the hint from the three flags in priority order: network error, then missing
     * location permission, then GPS off. With none set, the hint is hidden but keeps its layout
     * space. Android Q and later get a different permission message.
     */
    private void showErrorHint(boolean isShow) {
        if (PATROL_NETERROR) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.network_connect_error_click_select));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.network_connect_error_click_select));
        } else if (PATROL_NO_LOCATE_PERMISSION) {
            tvHint.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tvHint.setText(CommonUtils.getResString(R.string.no_open_locate_permision_click_open_Q));
            } else {
                tvHint.setText(CommonUtils.getResString(R.string.no_open_locate_permision_click_open));
            }
            LogUtil.patrolLog(CommonUtils.getResString(R.string.location_permission_is_not_turned_on));
        } else if (PATROL_NO_GPS_PERMISSION) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.please_gps_premission_click_open));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.please_gps_premission_click_open));
        } else {
            tvHint.setVisibility(View.INVISIBLE);
            tvHint.setText("");
        }
    }

    /**
     * Location fixes arrive on the "track" tag on a new thread. drawTrack is synchronized, so
     * fixes that arrive together are added to the track one at a time.
     */
    @Subscribe(
            tags = {
                    @Tag("track")
            },
            thread = EventThread.NEW_THREAD
    )
    public void getBusMessage(AMapLocation aMapLocation) {
        drawTrack(aMapLocation);
    }

    private synchronized void drawTrack(AMapLocation aMapLocation) {
        LatLng currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Before recording starts, a fix only moves the locate marker. The first fix also centres
        // the camera at zoom 13.
        if (!isStart) {//未启动巡检
            if (myLocateMarker == null) {
                aMapControlt.animMove(currentLatLng, 13);
                myLocateMarker = drawMarker.drawMyLocatePointerMarker(currentLatLng, aMapLocation.getAccuracy());
            } else {
                drawMarker.updateMyLocatePointerMarker(myLocateMarker, currentLatLng, aMapLocation.getAccuracy());
            }
        } else {
            // While recording, each fix is appended and only the newest segment is added to the
            // line. Example: with [A] stored, fix B gives [A, B] and draws the segment from A to
            // B. The very first fix has no segment and only moves the camera.
            trackLatlngList.add(currentLatLng);
            if (trackLatlngList.size() > 1) {
                drawPathLine = drawPolyLine.drawPolyline(drawPathLine
                        , trackLatlngList.get(trackLatlngList.size() - 2), trackLatlngList.get(trackLatlngList.size() - 1), false, CommonUtils.getResColor(R.color.colorPrimary), 2);
            } else {
                aMapControlt.animMove(currentLatLng);
            }
            // The marker is created if it is missing, then updated with the same fix and accuracy.
            if (myLocateMarker == null) {
                myLocateMarker = drawMarker.drawMyLocatePointerMarker(currentLatLng, aMapLocation.getAccuracy());
            }
            drawMarker.updateMyLocatePointerMarker(myLocateMarker, currentLatLng, aMapLocation.getAccuracy());
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.patrolLog("巡检界面activity - onDestroy ");
        // KeepManager.stopCollectAll is skipped only when this screen was recording and the stored
        // run flag is also set. Every other case stops it, including a paused session.
        if (!isStart || !CollectAllSPHelper.getInstance().isRun()) {
            LogUtil.patrolLog("结束service");
            KeepManager.stopCollectAll();
        }
        if (drawMarker != null) {
            drawMarker.removeSensorEventHelper();
        }
        // Unsubscribing keeps initDraw's result from reaching this activity after it is destroyed.
        if (!drawSubscriber.isUnsubscribed()) {
            drawSubscriber.unsubscribe();
        }
        // The map is destroyed last, after the sensor helper and the draw subscriber are released.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success result from the add screen or the data screen triggers a refresh of the
        // road line and its markers.
        if (requestCode == CollectAddActivity.requestCode && resultCode == CollectAddActivity.resultCode) {
            requestInfo();
        } else if (requestCode == CollectDataActivity.requestCode && resultCode == CollectDataActivity.resultCode) {
            requestInfo();
        }

    }

    /**
     * Reads the current road line from CollectAllDataUtil to build the query: road code, section
     * code only for roads, collect type, id and category 1.
     */
    private void requestInfo() {
        showLoadingDialog();
        Map<String, Object> paramMap = new HashMap<>();
        lineRoadInfo = CollectAllDataUtil.get().getRoadLineList();
        paramMap.put("roadCode", lineRoadInfo.getRdPathCode());
        if (lineRoadInfo.isRoad()) {
            paramMap.put("rdSectionCode", lineRoadInfo.getCode());
        }
        paramMap.put("collectType", lineRoadInfo.getCollectType());
        paramMap.put("id", lineRoadInfo.getId());
        paramMap.put("category", 1);
        CollectServiceManage.getCollectInfo(getClass().getSimpleName(),
                paramMap, new HttpResultSubscriber<HttpResult<Object>>() {
                    @Override
                    public void onSucceed(HttpResult<Object> result) {
                        dismissDialog();
                        // The response is converted to CollectLineRoadBase through a JSON round
                        // trip. If that gives null, the old road line and markers are kept.
                        CollectLineRoadBase newData = GsonUtil.GsonToBean(GsonUtil.GsonString(result.getData()), CollectLineRoadBase.class);
                        if (newData == null) {
                            return;
                        }
                        lineRoadInfo = newData;
                        // The new road line is stored, the selection is dropped and all markers
                        // are redrawn. The axis and track lines stay as they are.
                        CollectAllDataUtil.get().savePatrolLine(lineRoadInfo);
                        cleanClickMarker();
                        cleanMarker();
                        drawMarker();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        dismissDialog();
                        super.error(throwable);
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When not recording, back posts "stop" if the session is paused, or "activityDestory" if
        // the screen is idle, and KeepManager.startCollectAll is called in both cases. While
        // recording, nothing is posted.
        if (!isStart) {
            if (isPause) {
                RxBus.get().post("stop");
                LogUtil.patrolLog("结束service");
                KeepManager.startCollectAll();
            } else {
                RxBus.get().post("activityDestory", "");
                LogUtil.patrolLog("结束service");
                KeepManager.startCollectAll();
            }
        }
        super.onBackPressed();
    }

    /**
     * Selected item converted to CollectMapListBean. onMarkerClick sets it, cleanClickMarker
     * clears it, and the edit and delete actions read it.
     */
    private CollectMapListBean selectPoiEasyBean;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any earlier selection is reset first, so only one marker is enlarged at a time.
        cleanClickMarker();
        // Title and snippet hold the id and type that drawMarker wrote as strings.
        Integer id = Integer.valueOf(marker.getTitle());
        Integer type = Integer.valueOf(marker.getSnippet());
        if (id == null || type == null) {
            return true;
        }
        // The marker must be stored before showClickPointInfo runs, because that method changes
        // its icon.
        selectPoiMarker = marker;
        // The four lists are searched in order for an item matching both type and id. The first
        // match is converted to CollectMapListBean through JSON and shown. Returning true consumes
        // the click, so the map skips its default marker behaviour, even when nothing matched.
        for (CollectPoiBean poiBean : lineRoadInfo.getPoints()) {
            if (poiBean.getType() != null && poiBean.getType().intValue() == type.intValue()) {
                if (poiBean.getId() != null && id.intValue() == poiBean.getId().intValue()) {
                    selectPoiEasyBean = GsonUtil.GsonToBean(GsonUtil.GsonString(poiBean), CollectMapListBean.class);
                    showClickPointInfo(selectPoiEasyBean);
                    return true;
                }
            }
        }
        for (CollectBridgeBean poiBean : lineRoadInfo.getBridges()) {
            if (poiBean.getType() != null && poiBean.getType().intValue() == type.intValue()) {
                if (poiBean.getId() != null && id.intValue() == poiBean.getId().intValue()) {
                    selectPoiEasyBean = GsonUtil.GsonToBean(GsonUtil.GsonString(poiBean), CollectMapListBean.class);
                    showClickPointInfo(selectPoiEasyBean);
                    return true;
                }
            }
        }
        for (CollectTunnelBean poiBean : lineRoadInfo.getTunnels()) {
            if (poiBean.getType() != null && poiBean.getType().intValue() == type.intValue()) {
                if (poiBean.getId() != null && id.intValue() == poiBean.getId().intValue()) {
                    selectPoiEasyBean = GsonUtil.GsonToBean(GsonUtil.GsonString(poiBean), CollectMapListBean.class);
                    showClickPointInfo(selectPoiEasyBean);
                    return true;
                }
            }
        }
        for (CollectCulvertBean poiBean : lineRoadInfo.getCulverts()) {
            if (poiBean.getType() != null && poiBean.getType().intValue() == type.intValue()) {
                if (poiBean.getId() != null && id.intValue() == poiBean.getId().intValue()) {
                    selectPoiEasyBean = GsonUtil.GsonToBean(GsonUtil.GsonString(poiBean), CollectMapListBean.class);
                    showClickPointInfo(selectPoiEasyBean);
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    /**
     * Marker of the current selection, drawn with the enlarged icon while selected.
     */
    private Marker selectPoiMarker;
    private TextView tvPoiName;
    private TextView tvPoiType;

    private TextView tvPoiDelete;
    private TextView tvPoiEdit;
    private TextView tvPoiBack;
    private ImageView ivPoiClose;

    /**
     * Panel showing the selected item's name, type and actions.
     */
    private ConstraintLayout clPoiInfo;

    /**
     * The normal-size icon is restored only when both the marker and its data are known, because
     * the icon is chosen by the item's type name. The fields are cleared after that, and the panel
     * is hidden.
     */
    public void cleanClickMarker() {
        if (selectPoiMarker != null && selectPoiEasyBean != null) {
            selectPoiMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                    BitmapUtil.getBitmapFromResourceSize(ApplicationManage.getApplicationContext().getResources(),
                            CollectConstant.getClickIconByType(selectPoiEasyBean.getTypeName())
                            , markerWidth, markerHight)));
        }
        selectPoiMarker = null;
        selectPoiEasyBean = null;
        clPoiInfo.setVisibility(View.GONE);
    }

    /**
     * Requires selectPoiMarker to be set. It enlarges that marker's icon and fills the panel, and
     * it hides edit and delete when isYSH() is true for the item.
     */
    public void showClickPointInfo(CollectMapListBean poiBean) {
        selectPoiMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.getBitmapFromResourceSize(instance.getResources(),
                CollectConstant.getClickIconByType(poiBean.getTypeName())
                , markerClickWidth, markerClickHight)));
        clPoiInfo.setVisibility(View.VISIBLE);
        tvPoiName.setText(StringUtil.strEmptyBackLine(poiBean.getName()));
        tvPoiType.setText("类型：" + StringUtil.strEmptyBackLine(poiBean.getTypeName()));
        tvPoiEdit.setVisibility(poiBean.isYSH() ? View.GONE : View.VISIBLE);
        tvPoiDelete.setVisibility(poiBean.isYSH() ? View.GONE : View.VISIBLE);
    }

    // imgId is accepted but not shown on the button
    private void updateStopUi(int imgId, String str, int bgId) {
        // Sets the toggle button's label and background to the state the caller is switching into.
        btnStartOrStop.setText(str);
        btnStartOrStop.setBackgroundResource(bgId);
    }

    /**
     * Deletes the selected item on the server, identified by its category, collect type and id.
     */
    private void delete(CollectMapListBean poiEasyBean) {
        showLoadingDialog();
        CollectServiceManage.delete(getClass().getSimpleName(), poiEasyBean.getCategory()
                , poiEasyBean.getCollectType(), poiEasyBean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                // On success the marker is removed from the map before the selection and panel are
                // cleared.
                selectPoiMarker.destroy();
                cleanClickMarker();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage("删除失败" + throwable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
