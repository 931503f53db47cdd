/*
 * Runs a road "light patrol" session on a map: the user starts, pauses, resumes and finally
 * submits a patrol while location fixes arriving over RxBus are drawn as a track. The road and
 * line lists come in through DataHolder and are shared with LightPatrolDataUtil. data() restores
 * any running or paused patrol from saved state, and startMap then draws the area boundary, the
 * roads with their pile markers and earlier server records. The isStart and isPause fields mirror
 * the saved run and stop flags of LightPatrolSPHelper and decide what drawTrack, the start/stop
 * button and back navigation do. State changes are posted on RxBus under tags such as "start",
 * "pause", "play" and "destroy", and a successful submission finishes with RESULT_SUCCEED returned
 * to the caller.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.lightPatrol.LightPatrolBody;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordChildBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordChildRoadBean;
import com.pelvetec.lz.model.lightPatrol.PunchInBean;
import com.pelvetec.lz.model.map.RoadMapDraw;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.service.patrol.LightPatrolDataUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.OpenPermissionUiUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.preferencesUtil.util.WeatherSPUtil;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity itself is every listener it implements: initMap registers it for marker clicks,
 * info windows, map clicks and long clicks, getWeather registers it for weather results, and
 * NoDoubleClickLisetener forwards view clicks to onClick.
 */
public class LightPatrolMapActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMapLongClickListener, WeatherSearch.OnWeatherSearchListener {
    /**
     * Extra key that succeedDialog sets to true in the result Intent.
     */
    public static final String RESULT_SUCCEED = "resultSucceed";
    /**
     * Request code startIntent passes to startActivityForResult; the caller matches it with
     * resultCode.
     */
    public static final int requestCode = 2001;
    /**
     * Result code succeedDialog sets after a successful submission; invalidDialog uses 211
     * instead.
     */
    public static final int resultCode = 2002;
    private AMapControlt aMapControlt;
    private String addressName;
    private TextView btnReset;
    private TextView btnStartOrStop;
    private TextView btnSubmit;
    private String cacheInfo;
    private Marker clickPileMarker;
    /**
     * Rebuilt by data() on the I/O thread, one coordinate list per road, in the order of
     * LightPatrolDataUtil's road list.
     */
    private List<List<LatLng>> defaultPathLatLngs;
    private DrawMarker drawMarker;
    private Polyline drawPathLine;
    private DrawPolyLine drawPolyLine;
    private boolean getAddressStatus;
    private Marker infoWindowsMarker;
    private ImageView ivGpsStatus;
    private ImageView ivLocate;
    private LocationManager lm;
    private TextureMapView mapView;
    private WeatherSearchQuery mqueryLive;
    private WeatherSearch mweathersearchLive;
    private Marker myLocateMarker;
    private PatrolRoad nowPossibleRoad;
    private Marker otherInfoWindowsMarker;
    private PunchInBean punchInInfo;
    private LightPatrolBody submitPatrolTotalRequest;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvCheckin;
    private TextView tvError;
    private TextView tvGpsStatusHint;
    private TextView tvHint;
    private TextView tvMeasure;
    private String lenghtUnit = " " + CommonUtils.getResString(R.string.kilometers);
    /**
     * True while points are being recorded: drawTrack appends fixes only when this is set, and
     * end() clears it.
     */
    private boolean isStart = false;
    /**
     * Set after a confirmed pause or when data() finds a saved unfinished patrol; decides whether
     * the start/stop button pauses or resumes.
     */
    private boolean isPause = false;
    /**
     * Road code to the drawn grey polyline and its road, filled by initDraw.
     */
    private Map<String, RoadMapDraw> defaultRoadMap = new HashMap();
    private Map<String, RoadMapDraw> drawRoadPolyline = new HashMap();
    /**
     * Road code to that road's start and end pile markers; initDraw destroys and refills it, and
     * drawClickNearPile reads it so it does not draw a pile where one already stands.
     */
    private Map<String, List<Marker>> markerMap = new HashMap();
    /**
     * Recorded track in order of arrival; data() preloads it from the saved patrol so a resumed
     * patrol continues the same line, and end() empties it.
     */
    public List<LatLng> trackLatlngList = new ArrayList();
    private List<PatrolRoad> selectErrorRoadList = new ArrayList();
    private List<PatrolRoad> roadList = new ArrayList();
    private List<PatrolRoadLine> roadLineList = new ArrayList();
    private int uploadRequestCode = 1;
    private int uploadResultCode = 2;
    /**
     * The three hint flags are read in this priority order by showErrorHint and by the tv_hint
     * click, so the network error wins over both location problems.
     */
    private boolean PATROL_NETERROR = false;
    private boolean PATROL_NO_LOCATE_PERMISSION = false;
    private boolean PATROL_NO_GPS_PERMISSION = false;
    /**
     * Records of earlier patrols, flattened from every LightPatrolRecordBean returned by
     * requestRecord.
     */
    private List<LightPatrolRecordChildBean> beforeRecords = new ArrayList();
    /**
     * Section code to the polyline drawn for that earlier record, so drawBeforeRecords and resert
     * can remove them from the map.
     */
    private Map<String, Polyline> beforeRecordTrackMap = new HashMap();
    /**
     * isRun and isUnfinish are written inside data()'s I/O step and read in its onNext, after the
     * saved flags have been loaded.
     */
    private boolean isRun = false;
    private boolean isUnfinish = false;
    /**
     * Single-use subscriber for drawTownBound: onNext draws one polyline per "/"-separated ring of
     * the stored boundary, then the subscriber unsubscribes itself.
     */
    Subscriber drawTownSubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String bound) {
            if (!bound.isEmpty()) {
                for (String str : bound.split("/")) {
                    LightPatrolMapActivity.this.drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(str), true, -872378369, 1, 11);
                }
            }
            if (!LightPatrolMapActivity.this.drawTownSubscriber.isUnsubscribed()) {
                LightPatrolMapActivity.this.drawTownSubscriber.unsubscribe();
            }
        }
    };
    /**
     * Completion signal for initDraw; an error shows a toast, a success only logs, and onDestroy
     * unsubscribes it if it is still active.
     */
    Subscriber<Boolean> drawSubscriber = new Subscriber<Boolean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showInfo(LightPatrolMapActivity.this.instance, "绘制路线失败");
        }

        @Override
        public void onNext(Boolean o) {
            LogUtil.patrolLog("初始化绘制成功");
            if (!LightPatrolMapActivity.this.drawSubscriber.isUnsubscribed()) {
                LightPatrolMapActivity.this.drawSubscriber.unsubscribe();
            }
        }
    };
    /**
     * Last GPS status shown; it starts at -2 so the first report, even -1, differs and updates the
     * icon, while a repeated value returns early in getGpsAccuracyStatus.
     */
    private int gpsStatus = -2;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_light_patrol_map;
    }

    /**
     * Only the punch-in bean travels in the Intent; the road lists go through DataHolder. init
     * reads them and clears the holder, so use this entry point, which sets the holder before the
     * activity starts.
     */
    public static void startIntent(Activity activity, List<PatrolRoad> datalist, List<PatrolRoadLine> roadLineList, PunchInBean punchInBean) {
        Intent intent = new Intent(activity, LightPatrolMapActivity.class);
        intent.putExtra("punchInInfo", punchInBean);
        DataHolder.setData(datalist, roadLineList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Order matters: the DataHolder lists must be read before anything uses roadList, initUi and
     * initMap must run before data(), because data()'s onNext changes the buttons and startMap
     * draws through aMapControlt and drawPolyLine.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Keeps the screen on for as long as the activity's window is shown during a patrol.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.punchInInfo = (PunchInBean) getIntent().getParcelableExtra("punchInInfo");
        this.roadList = (List) DataHolder.getData();
        this.roadLineList = (List) DataHolder.getData2();
        // The holder is cleared right after reading, so the lists exist only here and in
        // LightPatrolDataUtil; opening the activity without startIntent leaves them null, and the
        // size() calls in the next log line then throw.
        DataHolder.setData(null, null);
        LogUtil.patrolLog("巡检界面：获取传递过来的数据---roadList.size = " + this.roadList.size() + ";roadLineList.size = " + this.roadLineList.size());
        LightPatrolDataUtil.get().setRoadDatalist(this.roadList);
        LightPatrolDataUtil.get().setRoadLineList(this.roadLineList);
        RxPermissions rxPermissions = new RxPermissions(this.instance);
        String[] permissions = new String[3];
        permissions[0] = "android.permission.ACCESS_FINE_LOCATION";
        permissions[1] = "android.permission.ACCESS_COARSE_LOCATION";
        // On Android Q and later the third entry asks for background location; below Q the coarse
        // permission is simply requested a second time.
        permissions[2] = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.permission.ACCESS_BACKGROUND_LOCATION" : "android.permission.ACCESS_COARSE_LOCATION";
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission value) throws Exception {
                // requestEach emits one result per requested permission, and each result
                // overwrites PATROL_NO_LOCATE_PERMISSION, so the result processed last decides the
                // hint.
                if (value.granted) {
                    // The assignment inside the call sets the flag and passes the same value to
                    // showErrorHint in one step.
                    LightPatrolMapActivity.this.showErrorHint(LightPatrolMapActivity.this.PATROL_NO_LOCATE_PERMISSION = false);
                } else if (value.shouldShowRequestPermissionRationale) {
                    LightPatrolMapActivity.this.showErrorHint(LightPatrolMapActivity.this.PATROL_NO_LOCATE_PERMISSION = true);
                } else {
                    LightPatrolMapActivity.this.showErrorHint(LightPatrolMapActivity.this.PATROL_NO_LOCATE_PERMISSION = true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        hintDialog();
        initUi();
        initMap(savedInstanceState);
        data();
    }

    @Override
    protected void onResume() {
        super.onResume();
        premission();
        if (this.drawMarker != null) {
            this.drawMarker.registSensorEventHelper();
        }
    }

    /**
     * Only writes "0" under the preference key "1" the first time it finds any other value; no
     * dialog is shown here.
     */
    private void hintDialog() {
        String isFirst = (String) SharedPreferencesHelper.getInstance().getData("1", "");
        if (!"0".equals(isFirst)) {
            SharedPreferencesHelper.getInstance().saveData("1", "0");
        }
    }

    /**
     * When the GPS provider is off, the enable-GPS dialog appears only if more than 24 hours have
     * passed since the user last cancelled it. Example: saved time 0 (never cancelled) gives a
     * huge hour count and the dialog shows; a cancel 3 hours ago gives 3, so only the hint flag is
     * set; an exception while reading leaves 0 and also skips the dialog.
     */
    private void premission() {
        this.lm = (LocationManager) getSystemService("location");
        if (!this.lm.isProviderEnabled("gps")) {
            long spaceTime = 0;
            try {
                // Milliseconds are divided by 1000, 60 and 60, so spaceTime is whole hours,
                // truncated.
                spaceTime = (DateTimeUtil.currentDateParserLong() - (Long) SharedPreferencesHelper.getInstance().getData("ISHINT_GPS_PERMISSION", 0L)) / 1000 / 60 / 60;
            } catch (Exception e) {
            }
            if (spaceTime > 24) {
                new AlertDialog.Builder(this.instance).setTitle(CommonUtils.getResString(R.string.gps_permissions)).setMessage(CommonUtils.getResString(R.string.please_turn_on_GPS_positioning_to_increase_positioning_accuracy)).setCancelable(false).setPositiveButton(CommonUtils.getResString(R.string.turn_on), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                        // onActivityResult does not handle 1315; the new GPS state is picked up by
                        // premission on the next onResume.
                        LightPatrolMapActivity.this.startActivityForResult(intent, 1315);
                    }
                }).setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving the cancel time starts the next 24-hour quiet period.
                        SharedPreferencesHelper.getInstance().saveData("ISHINT_GPS_PERMISSION", DateTimeUtil.currentDateParserLong());
                        LightPatrolMapActivity.this.showErrorHint(LightPatrolMapActivity.this.PATROL_NO_GPS_PERMISSION = true);
                    }
                }).show();
            } else {
                this.PATROL_NO_GPS_PERMISSION = true;
                showErrorHint(true);
            }
        } else {
            this.PATROL_NO_GPS_PERMISSION = false;
            showErrorHint(false);
        }
    }

    @Override
    public void initFindView() {
        this.mapView = (TextureMapView) findView(R.id.mapview);
        this.tvHint = (TextView) findView(R.id.tv_hint);
        this.tvMeasure = (TextView) findView(R.id.tv_measure);
        this.ivLocate = (ImageView) findView(R.id.iv_locate);
        this.tvCheckin = (TextView) findView(R.id.tv_checkin);
        this.tvError = (TextView) findView(R.id.tv_error);
        this.btnSubmit = (TextView) findView(R.id.btn_submit);
        this.btnStartOrStop = (TextView) findView(R.id.btn_patrol_start_or_stop);
        this.btnReset = (TextView) findView(R.id.btn_resert);
        this.toolbar = (Toolbar) findView(R.id.toolbar_activity);
        this.toolbarTitle = (TextView) findView(R.id.toolbar_title);
        this.tvGpsStatusHint = (TextView) findView(R.id.tv_gps_status_hit);
        this.ivGpsStatus = (ImageView) findView(R.id.iv_gps);
    }

    /**
     * Every clickable view goes through NoDoubleClickLisetener, which hands the click to onClick;
     * the initial label is the start-patrol text.
     */
    private void initUi() {
        initToolbar(this.toolbar, this.toolbarTitle, "我的检测");
        LogUtil.patrolLog("打开巡检界面");
        updateStopUi(R.mipmap.stop2, "开始检测");
        this.btnStartOrStop.setOnClickListener(new NoDoubleClickLisetener(this));
        this.btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        this.btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        this.tvMeasure.setOnClickListener(new NoDoubleClickLisetener(this));
        this.ivLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        this.tvCheckin.setOnClickListener(new NoDoubleClickLisetener(this));
        this.tvHint.setOnClickListener(new NoDoubleClickLisetener(this));
        this.tvError.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Loads the patrol state off the main thread, then on the result restores one of three cases:
     * a running patrol (track restored, recording on, location requested), an unfinished paused
     * patrol (track restored, isPause set, resume label), or neither (fresh start). startMap runs
     * afterwards in every success case, so initDraw already sees the restored trackLatlngList; on
     * error only a toast appears and the map is not drawn.
     */
    private void data() {
        this.isRun = false;
        this.isUnfinish = false;
        showLoadingDialogNoBack();
        Observable.just(true).observeOn(Schedulers.io()).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                LightPatrolMapActivity.this.defaultPathLatLngs = new ArrayList();
                List<PatrolRoad> datalist = LightPatrolDataUtil.get().getRoadDatalist();
                for (PatrolRoad bean : datalist) {
                    LightPatrolMapActivity.this.defaultPathLatLngs.add(bean.getMapAxisLatLngs());
                }
                // Loads the locally saved patrol map data; the onNext branches read
                // getPatrolLineMapData() from it.
                LightPatrolDataUtil.get().getPatrolMapDataToLocate();
                LightPatrolMapActivity.this.isRun = LightPatrolSPHelper.getInstance().isRun();
                LightPatrolMapActivity.this.isUnfinish = LightPatrolSPHelper.getInstance().isStop();
                return true;
            }
        }).compose(TransformUtils.io_main()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LightPatrolMapActivity.this.dismissDialog();
                ToastUtil.showError(LightPatrolMapActivity.this.instance, "加载检测数据失败，请重新进入");
            }

            @Override
            public void onNext(Object o) {
                LightPatrolMapActivity.this.dismissDialog();
                if (LightPatrolMapActivity.this.isRun) {
                    LogUtil.patrolLog("activity_data--正在巡检");
                    // The saved total axis string is turned back into points so drawTrack
                    // continues from the last recorded point.
                    LightPatrolMapActivity.this.trackLatlngList.addAll(MapUtils.getLatLngsToString(LightPatrolDataUtil.get().getPatrolLineMapData().getTotalMapAxis()));
                    LightPatrolMapActivity.this.isStart = true;
                    LightPatrolMapActivity.this.btnStartOrStop.setText("暂停检测");
                    LightPatrolMapActivity.this.btnSubmit.setVisibility(View.VISIBLE);
                    // Posted on RxBus so listeners know a running patrol needs location fixes
                    // again.
                    LightPatrolMapActivity.this.sendNeedLocate();
                } else if (LightPatrolMapActivity.this.isUnfinish) {
                    LogUtil.patrolLog("activity_data--有未完成巡检");
                    LightPatrolMapActivity.this.trackLatlngList.addAll(MapUtils.getLatLngsToString(LightPatrolDataUtil.get().getPatrolLineMapData().getTotalMapAxis()));
                    LightPatrolMapActivity.this.isPause = true;
                    LightPatrolMapActivity.this.isStart = false;
                    LightPatrolMapActivity.this.btnSubmit.setVisibility(View.VISIBLE);
                    LightPatrolMapActivity.this.updateStopUi(R.mipmap.play2, "继续检测");
                }
                LightPatrolMapActivity.this.startMap();
            }
        });
    }

    /**
     * Creates the map controller and the polyline and marker drawers that all later drawing goes
     * through, then registers this activity for marker clicks, info windows, clicks and long
     * clicks.
     */
    private void initMap(Bundle savedInstanceState) {
        this.aMapControlt = new AMapControlt(this, this.mapView);
        this.aMapControlt.onCreateMap(savedInstanceState);
        this.drawPolyLine = new DrawPolyLine(this.aMapControlt.getAMap());
        this.drawMarker = new DrawMarker(this.aMapControlt.getAMap());
        this.drawMarker.initSensorEventHelper(this.instance);
        this.aMapControlt.aMapOnMarkerClickListener(this);
        this.aMapControlt.aMapInfoWindowAdapter(this);
        this.aMapControlt.aMapOnClickListener(this);
        this.aMapControlt.aMapLongClickListener(this);
    }

    /**
     * Draws the boundary and roads first, then starts the light patrol through KeepManager, then
     * fetches earlier server records, which are drawn over the roads.
     */
    public void startMap() {
        drawTownBound();
        initDraw();
        KeepManager.startLightPatrol();
        requestRecord();
    }

    /**
     * Builds one request body (area id, line code) per line whose isHadRecord is true; an empty
     * result means requestRecord and resert send nothing.
     */
    public List<LightPatrolBeforeRecordBody> getHadRecordLines() {
        List<LightPatrolBeforeRecordBody> hadRecordLines = new ArrayList<>();
        for (PatrolRoadLine line : this.roadLineList) {
            if (line.isHadRecord()) {
                hadRecordLines.add(new LightPatrolBeforeRecordBody(line.getAreaid(), line.getCode()));
            }
        }
        return hadRecordLines;
    }

    /**
     * Returns with no request when no line has earlier records. When no patrol is saved locally,
     * the button is relabelled to continue the last patrol. On success every bean's main list is
     * merged into beforeRecords and drawn.
     */
    private void requestRecord() {
        List<LightPatrolBeforeRecordBody> hadRecordLines = getHadRecordLines();
        if (hadRecordLines.isEmpty()) {
            return;
        }
        if (!LightPatrolDataUtil.get().isRunOrStop()) {
            this.btnStartOrStop.setText("继续上次检测");
        }
        showLoadingDialog();
        LightPatrolServiceManage.getRecordsByLines(getClass().getSimpleName(), hadRecordLines, new HttpResultSubscriber<HttpResult<List<LightPatrolRecordBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<LightPatrolRecordBean>> httpResult) {
                LightPatrolMapActivity.this.dismissDialog();
                LightPatrolMapActivity.this.beforeRecords = new ArrayList();
                for (LightPatrolRecordBean bean : httpResult.getData()) {
                    LightPatrolMapActivity.this.beforeRecords.addAll(bean.getMainVOList());
                }
                LightPatrolMapActivity.this.drawBeforeRecords();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                LightPatrolMapActivity.this.dismissDialog();
                ToastUtil.showError(LightPatrolMapActivity.this.instance, "获取上次检测记录失败 " + responeThrowable.message);
            }
        });
    }

    /**
     * Removes the polylines from any earlier draw first, so repeated calls do not stack tracks on
     * the map. Each record's sections are drawn in the primary colour and stored by section code,
     * and the camera is then fitted to all their points plus the current location marker with a
     * padding of 200.
     */
    private void drawBeforeRecords() {
        if (this.beforeRecordTrackMap != null) {
            for (Map.Entry<String, Polyline> item : this.beforeRecordTrackMap.entrySet()) {
                item.getValue().remove();
            }
        }
        this.beforeRecordTrackMap = new HashMap();
        Observable.just(this.beforeRecords).map(new Func1<List<LightPatrolRecordChildBean>, String>() {
            @Override
            public String call(List<LightPatrolRecordChildBean> recordInfo) {
                List<LatLng> moveLatlngs = new ArrayList<>();
                for (LightPatrolRecordChildBean recordsBean : recordInfo) {
                    for (LightPatrolRecordChildRoadBean detailBean : recordsBean.getDetailList()) {
                        Polyline polyline = LightPatrolMapActivity.this.drawPolyLine.drawPolyline(detailBean.getMapAxis(), false, 12, CommonUtils.getResColor(R.color.colorPrimary), 4);
                        moveLatlngs.addAll(MapStringUtil.getLatLngsToString(detailBean.getMapAxis()));
                        if (polyline != null) {
                            LightPatrolMapActivity.this.beforeRecordTrackMap.put(detailBean.getRdSectionCode(), polyline);
                        }
                    }
                }
                if (LightPatrolMapActivity.this.myLocateMarker != null && LightPatrolMapActivity.this.myLocateMarker.getPosition() != null) {
                    moveLatlngs.add(LightPatrolMapActivity.this.myLocateMarker.getPosition());
                }
                LightPatrolMapActivity.this.aMapControlt.animMoveCentral(moveLatlngs, 200);
                // The empty string only carries completion to the subscriber.
                return "";
            }
        }).compose(TransformUtils.io_main()).subscribe(new EasySubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The boundary is stored per area name; several rings are separated by "/". An empty value
     * draws nothing. The value is read on the I/O scheduler and drawn by the subscriber on the
     * main thread.
     */
    private void drawTownBound() {
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                return (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
            }
        }).compose(TransformUtils.io_main()).subscribe(this.drawTownSubscriber);
    }

    /**
     * Fits the camera to every road point, destroys the previous pile markers, draws each road in
     * grey with its start and end pile markers, then draws the restored track. When a track
     * exists, the location marker is placed on its last point and the camera zooms to 15 there.
     */
    private void initDraw() {
        LogUtil.patrolLog("绘制道路的默认巡路轨迹");
        Observable.just("").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                Log.d("patrol", "是否是主线程" + (Looper.getMainLooper() == Looper.myLooper()));
                List<LatLng> latLngs = new ArrayList<>();
                for (PatrolRoad pathBean : LightPatrolDataUtil.get().getRoadDatalist()) {
                    latLngs.addAll(pathBean.getMapAxisLatLngs());
                }
                LightPatrolMapActivity.this.aMapControlt.animMoveCentral(latLngs, 30);
                for (Map.Entry<String, List<Marker>> item : LightPatrolMapActivity.this.markerMap.entrySet()) {
                    for (Marker marker : item.getValue()) {
                        marker.destroy();
                    }
                }
                LightPatrolMapActivity.this.markerMap.clear();
                List<String> cacheKeyList = new ArrayList<>();
                for (PatrolRoad pathBean : LightPatrolDataUtil.get().getRoadDatalist()) {
                    RoadMapDraw bean = new RoadMapDraw();
                    int color = CommonUtils.getResColor(R.color.color_BFBFBF);
                    bean.setPatrolRoad(pathBean);
                    bean.setPolyline(LightPatrolMapActivity.this.drawPolyLine.drawPolyline(pathBean.getMapAxis(), false, color, 1));
                    LightPatrolMapActivity.this.defaultRoadMap.put(pathBean.getCode(), bean);
                    LightPatrolMapActivity.this.markerMap.put(pathBean.getCode(), LightPatrolMapActivity.this.getMarker(color, pathBean, cacheKeyList));
                }
                // drawPathLine is created even for an empty track, because drawTrack later extends
                // this same polyline one segment at a time.
                LightPatrolMapActivity.this.drawPathLine = LightPatrolMapActivity.this.drawPolyLine.drawPolyline(LightPatrolMapActivity.this.trackLatlngList, false, CommonUtils.getResColor(R.color.colorPrimary), 2);
                if (!LightPatrolMapActivity.this.trackLatlngList.isEmpty()) {
                    LatLng lastPoint = LightPatrolMapActivity.this.trackLatlngList.get(LightPatrolMapActivity.this.trackLatlngList.size() - 1);
                    if (LightPatrolMapActivity.this.myLocateMarker == null) {
                        LightPatrolMapActivity.this.myLocateMarker = LightPatrolMapActivity.this.drawMarker.drawMyLocatePointerMarker(lastPoint, 0.0f);
                    } else {
                        LightPatrolMapActivity.this.drawMarker.updateMyLocatePointerMarker(LightPatrolMapActivity.this.myLocateMarker, lastPoint, 0.0f);
                    }
                    LightPatrolMapActivity.this.aMapControlt.animMove(lastPoint, 15);
                }
                return true;
            }
        }).compose(TransformUtils.io_main()).subscribe(this.drawSubscriber);
    }

    /**
     * Returns up to two markers, a start pile and an end pile, each labelled
     * "<pileFormat(pile)>(<rdPathCode>)"; a pile whose code already appears in key is skipped.
     */
    private List<Marker> getMarker(int color, PatrolRoad pathInfo, List<String> key) {
        List<Marker> markers = new ArrayList<>();
        boolean isShowStart = true;
        boolean isShowEnd = true;
        for (String str : key) {
            if (str.equals(pathInfo.getStartPile())) {
                isShowStart = false;
            }
            if (str.equals(pathInfo.getEndPile())) {
                isShowEnd = false;
            }
        }
        if (isShowStart) {
            String text = MapUtils.pileFormat(pathInfo.getStartPile()) + "(" + pathInfo.getRdPathCode() + ")";
            Marker marker = this.drawMarker.drawClickNearRoadPileMarker(this.instance, MapStringUtil.getLatLngs(pathInfo.getStartAxis()), text, color);
            markers.add(marker);
        }
        if (isShowEnd) {
            String text = MapUtils.pileFormat(pathInfo.getEndPile()) + "(" + pathInfo.getRdPathCode() + ")";
            Marker marker = this.drawMarker.drawClickNearRoadPileMarker(this.instance, MapStringUtil.getLatLngs(pathInfo.getEndAxis()), text, color);
            markers.add(marker);
        }
        return markers;
    }

    /**
     * Single dispatch for every registered view; ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                return;
            case R.id.btn_cancle:
                new PatrolDialog.Builder(this.instance).setImageView(R.mipmap.icon_qxxj).setMessage("取消检测后，巡检记录将不保存").setType(PatrolDialog.DOUBLE).setTwoBtnName("确认取消", "继续检测").setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v2) {
                        LightPatrolMapActivity.this.end();
                        LightPatrolMapActivity.this.baseFinish();
                    }

                    @Override
                    public void onCancleClick(View v2) {
                    }
                }).show();
                return;
            case R.id.btn_patrol_start_or_stop:
                // A new patrol starts only when nothing is recording and no run or stop flag is
                // saved; otherwise the button toggles on isPause. Example: after data() restores a
                // paused patrol (isStart false, isPause true, saved stop flag set), a tap opens
                // the resume dialog; while recording (isStart true, isPause false), it opens the
                // pause dialog.
                if (!this.isStart && !LightPatrolSPHelper.getInstance().isRun() && !LightPatrolSPHelper.getInstance().isStop()) {
                    startPatrol();
                    hintNearPile();
                    return;
                } else if (!this.isPause) {
                    stopPatrolDialog();
                    return;
                } else {
                    playPatrolDialog();
                    return;
                }
            case R.id.btn_resert:
                new PatrolDialog.Builder(this.instance).setImageView(null).setTitle("警告").setMessage("您确认删除之前的检测记录，重新检测吗？").setType(PatrolDialog.DOUBLE).setTwoBtnName("确定", "取消").setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v2) {
                        LightPatrolMapActivity.this.resert();
                    }

                    @Override
                    public void onCancleClick(View v2) {
                    }
                }).show();
                return;
            case R.id.btn_submit:
                endPatrolDialog();
                return;
            case R.id.iv_locate:
                // Does nothing until the first location fix has created the marker.
                if (this.myLocateMarker != null) {
                    this.aMapControlt.animMove(this.myLocateMarker.getPosition());
                    return;
                }
                return;
            case R.id.tv_checkin:
                // Punch-in is allowed only once a patrol is saved as running or stopped.
                if (!LightPatrolSPHelper.getInstance().isRun() && !LightPatrolSPHelper.getInstance().isStop()) {
                    ToastUtil.showInfo(this.instance, "请先开始检测");
                    return;
                } else {
                    LightPatrolPunchInActivity.start(this.instance, null, false, null);
                    return;
                }
            case R.id.tv_error:
                baseStartActivity(this.instance, LightErrorLineSelectActivity.class);
                return;
            case R.id.tv_hint:
                // Opens the settings page for the highest-priority problem, in the same order
                // showErrorHint uses to pick the text.
                if (this.PATROL_NETERROR) {
                    OpenPermissionUiUtils.openNetwordSetting(this.instance);
                    return;
                } else if (this.PATROL_NO_LOCATE_PERMISSION) {
                    OpenPermissionUiUtils.openGPSPermission(this.instance);
                    return;
                } else if (this.PATROL_NO_GPS_PERMISSION) {
                    OpenPermissionUiUtils.openGPSPermission(this.instance);
                    return;
                } else {
                    return;
                }
            case R.id.tv_patrol_stop:
                if (!this.isPause) {
                    stopPatrolDialog();
                    return;
                } else {
                    playPatrolDialog();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Does nothing when no line has records. Otherwise it deletes the server records of those
     * lines, and only after the server confirms does it remove their drawn tracks, hide the reset
     * button and start a new patrol.
     */
    private void resert() {
        List<LightPatrolBeforeRecordBody> hadRecordLines = getHadRecordLines();
        if (hadRecordLines.isEmpty()) {
            return;
        }
        showLoadingDialog();
        LightPatrolServiceManage.deleteByPath(getClass().getSimpleName(), hadRecordLines, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadHttpResult) {
                LightPatrolMapActivity.this.dismissDialog();
                for (Map.Entry<String, Polyline> item : LightPatrolMapActivity.this.beforeRecordTrackMap.entrySet()) {
                    item.getValue().remove();
                }
                LightPatrolMapActivity.this.beforeRecordTrackMap.clear();
                LightPatrolMapActivity.this.btnReset.setVisibility(View.GONE);
                LightPatrolMapActivity.this.startPatrol();
                LightPatrolMapActivity.this.hintNearPile();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                LightPatrolMapActivity.this.dismissDialog();
                ToastUtil.showError(LightPatrolMapActivity.this.instance, "清除检测记录失败 " + responeThrowable.message);
            }
        });
    }

    /**
     * Shows the pile code of the nearest point on the locally saved roads to the current location;
     * it returns silently when there is no location, no saved road, no nearest point or an empty
     * pile code.
     */
    private void hintNearPile() {
        if (this.myLocateMarker == null || this.myLocateMarker.getPosition() == null) {
            return;
        }
        List<PatrolRoad> roadList = LightPatrolDataUtil.get().getLocatePatrolRoad();
        if (roadList == null || roadList.isEmpty()) {
            return;
        }
        Bundle bundle = MapUtils.getClickRoadInfo(roadList, this.myLocateMarker.getPosition());
        float nearestDistance = bundle.getFloat("nearestDistance");
        PatrolRoad clickRaodInfo = (PatrolRoad) bundle.getSerializable("roadInfo");
        LatLng nearClickLatlng = (LatLng) bundle.getParcelable("nearPoint");
        if (nearClickLatlng == null) {
            return;
        }
        String pileCode = MapUtils.calculatePileByRoad(nearClickLatlng, clickRaodInfo);
        if (TextUtils.isEmpty(pileCode)) {
            return;
        }
        ToastUtil.showInfo(this.instance, "当前桩号：" + pileCode);
    }

    /**
     * The UI changes and the "start" event come first. The line and road lists are saved locally
     * only when none are saved yet, and the fields are then replaced with the saved copies so
     * later calls use them. Finally the punch-in passed at launch, if any, is reported.
     */
    private void startPatrol() {
        LogUtil.patrolLog("巡检界面--startPatrol");
        this.btnReset.setVisibility(View.GONE);
        startUpdateUi();
        RxBus.get().post("start", "");
        if (!LightPatrolDataUtil.get().isLocatePatrolLine()) {
            LightPatrolDataUtil.get().savePatrolLine(this.roadLineList);
            LightPatrolDataUtil.get().savePatrolRoad(this.roadList);
            this.roadLineList = LightPatrolDataUtil.get().getLocatePatrolLine();
            this.roadList = LightPatrolDataUtil.get().getLocatePatrolRoad();
        }
        punchInResult(this.punchInInfo);
    }

    private void startUpdateUi() {
        this.isStart = true;
        this.btnStartOrStop.setText("暂停检测");
        this.btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Confirming posts "pause", stops recording in drawTrack (isStart false) and shows the resume
     * label.
     */
    private void stopPatrolDialog() {
        new PatrolDialog.Builder(this).setImageView(R.mipmap.zanting).setMessage("是否要暂停当前检测").setType(PatrolDialog.DOUBLE).setTwoBtnName(CommonUtils.getResString(R.string.stop), "继续检测").setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View v) {
                RxBus.get().post("pause", "");
                LightPatrolMapActivity.this.isPause = true;
                LightPatrolMapActivity.this.isStart = false;
                LightPatrolMapActivity.this.updateStopUi(R.mipmap.play2, "继续检测");
                LightPatrolMapActivity.this.hintNearPile();
            }

            @Override
            public void onCancleClick(View v) {
            }
        }).show();
    }

    /**
     * Confirming posts "play", turns recording back on and shows the pause label.
     */
    private void playPatrolDialog() {
        new PatrolDialog.Builder(this).setImageView(R.mipmap.zanting).setMessage("是否要继续当前检测").setType(PatrolDialog.DOUBLE).setTwoBtnName("继续检测", CommonUtils.getResString(R.string.string_back)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View v) {
                RxBus.get().post("play", "");
                LightPatrolMapActivity.this.isPause = false;
                LightPatrolMapActivity.this.isStart = true;
                LightPatrolMapActivity.this.updateStopUi(R.mipmap.stop2, "暂停检测");
                LightPatrolMapActivity.this.hintNearPile();
            }

            @Override
            public void onCancleClick(View v) {
            }
        }).show();
    }

    /**
     * When the shared patrol data is empty, it is reloaded from this activity's lists before the
     * end dialog, so requestEnd has data to submit.
     */
    private void endPatrolDialog() {
        boolean isEffectPatrol = true;
        String message = "是否结束检测";
        if (LightPatrolDataUtil.get().isNull()) {
            LightPatrolDataUtil.get().againGetData(this.roadList, this.roadLineList);
        }
        if (isEffectPatrol) {
            effectivityEnd(message);
        } else {
            disableEnd(message);
            LogUtil.deleteLogFile(LogUtil.LOG_PATROL);
        }
    }

    private void disableEnd(final String message) {
        new PatrolDialog.Builder(this.instance).setMessage(message).setImageView(R.mipmap.jinggao).setType(PatrolDialog.DOUBLE).setTwoBtnName("结束检测", "继续检测").setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View v) {
                LogUtil.patrolLog("巡检界面--" + message);
                LightPatrolMapActivity.this.dismissDialog();
                LightPatrolMapActivity.this.invalidDialog("检测无效");
                LightPatrolMapActivity.this.end();
            }

            @Override
            public void onCancleClick(View v) {
            }
        }).show();
    }

    /**
     * Confirming logs the dialog message and submits through requestEnd.
     */
    private void effectivityEnd(final String message) {
        new PatrolDialog.Builder(this).setMessage(message).setImageView(R.mipmap.road_dialog_warn).setType(PatrolDialog.DOUBLE).setTwoBtnName("结束检测", "继续检测").setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View v) {
                LogUtil.patrolLog("巡检界面--" + message);
                LightPatrolMapActivity.this.requestEnd();
            }

            @Override
            public void onCancleClick(View v) {
            }
        }).show();
    }

    /**
     * Stamps the end time, refreshes both lists from local storage and submits them with the
     * patrol map data. The progress text updates the loading dialog, and the built request body is
     * kept while the patrol log is uploaded. On success end() runs before the success dialog; on
     * failure end() is not called, so the patrol keeps its state and can be submitted again.
     */
    private void requestEnd() {
        showLoadingDialog(CommonUtils.getResString(R.string.handle_data) + "...");
        LightPatrolDataUtil.get().setPatrolLineMapDataEndTime(DateTimeUtil.currentDateParserLong());
        this.roadLineList = LightPatrolDataUtil.get().getLocatePatrolLine();
        this.roadList = LightPatrolDataUtil.get().getLocatePatrolRoad();
        LightPatrolServiceManage.submitLightPatrol(getClass().getSimpleName(), this.roadLineList, this.roadList, LightPatrolDataUtil.get().getPatrolLineMapData(), new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                LightPatrolMapActivity.this.showLoadingDialog(text);
            }
        }, new LightPatrolServiceManage.PatrolEndDataLintener() {
            @Override
            public void onPatrolEndData(LightPatrolBody body) {
                LightPatrolMapActivity.this.submitPatrolTotalRequest = body;
                LogUtil.uploadLogSyn(LogUtil.LOG_PATROL);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                LightPatrolMapActivity.this.dismissDialog();
                LightPatrolMapActivity.this.end();
                LightPatrolMapActivity.this.succeedDialog(CommonUtils.getResString(R.string.submitted_successfully), httpResult.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                LightPatrolMapActivity.this.dismissDialog();
                LightPatrolMapActivity.this.endErrorDialog(responeThrowable.message, LightPatrolMapActivity.this.submitPatrolTotalRequest);
            }
        });
    }

    /**
     * Stops recording, posts "destroy" on RxBus and drops the drawn track points; isPause is left
     * unchanged.
     */
    private void end() {
        this.isStart = false;
        RxBus.get().post("destroy", "");
        this.trackLatlngList.clear();
    }

    private void endErrorDialog(String message, final LightPatrolBody patrolBody) {
        new PatrolDialog.Builder(this.instance).setImageView(R.mipmap.jinggao).setMessage(CommonUtils.getResString(R.string.submission_failed) + "，" + message).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
    }

    /**
     * The result is set when the dialog is dismissed, whichever way that happens, and the activity
     * then finishes with resultCode and RESULT_SUCCEED = true.
     */
    private void succeedDialog(String message, Object inspectMainId) {
        new PatrolDialog.Builder(this.instance).setImageView(R.mipmap.road_dialog_succes).setMessage(message).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
            @Override
            public void onCenterClick(View v) {
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intentExt = new Intent();
                intentExt.putExtra(LightPatrolMapActivity.RESULT_SUCCEED, true);
                // The caller reads RESULT_SUCCEED from the extras.
                LightPatrolMapActivity.this.setResult(LightPatrolMapActivity.resultCode, intentExt);
                LightPatrolMapActivity.this.baseFinish();
            }
        }).show();
    }

    /**
     * On dismiss the activity finishes with result code 211 and its own launch Intent as the data.
     */
    private void invalidDialog(String message) {
        new PatrolDialog.Builder(this.instance).setImageView(R.mipmap.road_dialog_loser).setMessage(message).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
            @Override
            public void onCenterClick(View v) {
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LightPatrolMapActivity.this.setResult(211, LightPatrolMapActivity.this.getIntent());
                LightPatrolMapActivity.this.baseFinish();
            }
        }).show();
    }

    @Subscribe(tags = {@Tag("getDurationTime")}, thread = EventThread.MAIN_THREAD)
    public void getDurationTime(String s) {
        // Expects two comma-separated numbers, an int then a float, for example "120,3.5"; a value
        // without a comma throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        String[] parts = s.split(",");
        int time = Integer.valueOf(parts[0]);
        float distance = Float.valueOf(parts[1]);
    }

    @Subscribe(tags = {@Tag("patrolSpeed")}, thread = EventThread.MAIN_THREAD)
    public void patrolSpeed(String speed) {
    }

    /**
     * Maps the status to the GPS icon: -1 unknown (also used for unparsable input), 0 weak, 1
     * good, which hides the hint. Other values are only cached. Example: "0" after "1" shows the
     * weak icon and hint; a second "0" returns early with nothing changed.
     */
    @Subscribe(tags = {@Tag("getGpsAccuracyStatus")}, thread = EventThread.MAIN_THREAD)
    public void getGpsAccuracyStatus(String gpsStatusStr) {
        int gpsStatus = -1;
        try {
            // A non-numeric value keeps -1, so it is shown as unknown.
            gpsStatus = Integer.valueOf(gpsStatusStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Log.d("patrol", "GPS信号强度 = " + gpsStatus);
        if (this.gpsStatus == gpsStatus) {
            return;
        }
        this.gpsStatus = gpsStatus;
        if (gpsStatus != -1) {
            if (gpsStatus != 0) {
                if (gpsStatus == 1) {
                    this.ivGpsStatus.setImageResource(R.mipmap.map_gps_3);
                    this.tvGpsStatusHint.setVisibility(View.GONE);
                }
            } else {
                this.ivGpsStatus.setImageResource(R.mipmap.map_gps_2);
                this.tvGpsStatusHint.setVisibility(View.VISIBLE);
                this.tvGpsStatusHint.setText(getResources().getString(R.string.gps_bad));
            }
        } else {
            this.ivGpsStatus.setImageResource(R.mipmap.map_gps_1);
            this.tvGpsStatusHint.setVisibility(View.VISIBLE);
            this.tvGpsStatusHint.setText(getResources().getString(R.string.gps_unknown));
        }
        if (this.tvGpsStatusHint.getVisibility() == View.VISIBLE) {
            Observable.just("").debounce(2L, TimeUnit.SECONDS).switchMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String value) {
                    return Observable.just("");
                }
            });
            // hide the GPS hint again after two seconds
            Observable.timer(2L, TimeUnit.SECONDS).compose(TransformUtils.io_main()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // An error in the timer also hides the hint, so the hint never stays visible
                    // because of a failed timer.
                    LightPatrolMapActivity.this.tvGpsStatusHint.setVisibility(View.GONE);
                }

                @Override
                public void onNext(Object o) {
                    LightPatrolMapActivity.this.tvGpsStatusHint.setVisibility(View.GONE);
                }
            });
        }
    }

    @Subscribe(tags = {@Tag("getError")}, thread = EventThread.MAIN_THREAD)
    public void getError(String getError) {
        // "4" turns the network error flag on and "0" turns it off; any other value leaves the
        // flag and the hint as they are.
        if ("4".equals(getError)) {
            this.PATROL_NETERROR = true;
            showErrorHint(true);
        } else if ("0".equals(getError)) {
            this.PATROL_NETERROR = false;
            showErrorHint(false);
        }
    }

    @Subscribe(tags = {@Tag("weather")}, thread = EventThread.MAIN_THREAD)
    public void getWeather(String city) {
        // WEATHER_TYPE_LIVE asks for live weather, which is why only onWeatherLiveSearched does anything.
        this.mqueryLive = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        try {
            // A new WeatherSearch is built for each event; if setting it up throws AMapException,
            // the failure is logged and no search runs.
            this.mweathersearchLive = new WeatherSearch(this);
            this.mweathersearchLive.setOnWeatherSearchListener(this);
            this.mweathersearchLive.setQuery(this.mqueryLive);
            this.mweathersearchLive.searchWeatherAsyn();
        } catch (AMapException e) {
            Log.e("LightPatrolMapActivity", "weather search setup failed", e);
        }
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int code) {
        // Saved only when CODE_AMAP_SUCCESS comes with a non-null live result. Otherwise the earlier
        // saved weather stays.
        if (code == AMapException.CODE_AMAP_SUCCESS && weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
            LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
            WeatherSPUtil.saveNowDayWeather(weatherlive.getWeather());
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int code) {
    }

    /**
     * Picks the hint text from the three flags in priority order (network, location permission,
     * GPS), so one call shows the most important problem whatever the argument. With none set, the
     * hint is made invisible and its text is cleared.
     */
    private void showErrorHint(boolean visible) {
        if (this.PATROL_NETERROR) {
            this.tvHint.setVisibility(View.VISIBLE);
            this.tvHint.setText(CommonUtils.getResString(R.string.network_connect_error_click_select));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.network_connect_error_click_select));
        } else if (this.PATROL_NO_LOCATE_PERMISSION) {
            this.tvHint.setVisibility(View.VISIBLE);
            // On Q and later the text refers to the background location permission that init
            // requests there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.tvHint.setText(CommonUtils.getResString(R.string.no_open_locate_permision_click_open_Q));
            } else {
                this.tvHint.setText(CommonUtils.getResString(R.string.no_open_locate_permision_click_open));
            }
            LogUtil.patrolLog(CommonUtils.getResString(R.string.location_permission_is_not_turned_on));
        } else if (this.PATROL_NO_GPS_PERMISSION) {
            this.tvHint.setVisibility(View.VISIBLE);
            this.tvHint.setText(CommonUtils.getResString(R.string.please_gps_premission_click_open));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.please_gps_premission_click_open));
            // With GPS off the status is forced to -1, so the icon also shows unknown.
            getGpsAccuracyStatus("-1");
        } else {
            this.tvHint.setVisibility(View.INVISIBLE);
            this.tvHint.setText("");
        }
    }

    /**
     * Fixes arrive on a new thread, which is why drawTrack is synchronized: fixes handled at the
     * same time cannot interleave their changes to the track list and the polyline.
     */
    @Subscribe(tags = {@Tag("track")}, thread = EventThread.NEW_THREAD)
    public void getBusMessage(AMapLocation aMapLocation) {
        drawTrack(aMapLocation);
    }

    /**
     * Before recording, a fix only places or moves the location marker, and the first fix also
     * fits the camera to all roads plus that fix with padding 30. While recording, each fix is
     * appended and only the newest segment is added to drawPathLine. Example: the track holds [A];
     * fix B makes the size 2, so segment A–B is drawn. A lone first point only moves the camera.
     */
    private synchronized void drawTrack(AMapLocation aMapLocation) {
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        if (!this.isStart) {
            if (this.myLocateMarker == null) {
                List<LatLng> latLngs = new ArrayList<>();
                for (PatrolRoad pathBean : LightPatrolDataUtil.get().getRoadDatalist()) {
                    latLngs.addAll(pathBean.getMapAxisLatLngs());
                }
                latLngs.add(latLng);
                this.aMapControlt.animMoveCentral(latLngs, 30);
                this.myLocateMarker = this.drawMarker.drawMyLocatePointerMarker(latLng, aMapLocation.getAccuracy());
            } else {
                this.drawMarker.updateMyLocatePointerMarker(this.myLocateMarker, latLng, aMapLocation.getAccuracy());
            }
        } else {
            this.trackLatlngList.add(latLng);
            if (this.trackLatlngList.size() > 1) {
                this.drawPathLine = this.drawPolyLine.drawPolyline(this.drawPathLine, this.trackLatlngList.get(this.trackLatlngList.size() - 2), this.trackLatlngList.get(this.trackLatlngList.size() - 1), false, -1711341562, 2);
            } else {
                this.aMapControlt.animMove(latLng);
            }
            // The first fix creates the marker and the next line updates it anyway, so the
            // accuracy is applied on both paths.
            if (this.myLocateMarker == null) {
                this.myLocateMarker = this.drawMarker.drawMyLocatePointerMarker(latLng, aMapLocation.getAccuracy());
            }
            this.drawMarker.updateMyLocatePointerMarker(this.myLocateMarker, latLng, aMapLocation.getAccuracy());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The patrol is stopped through KeepManager unless it is actively recording and saved as
     * running. Example: isStart true and the saved run flag true keep it running after the
     * activity closes, while a paused patrol (isStart false) stops it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.patrolLog("巡检界面activity - onDestroy ");
        if (!this.isStart || !LightPatrolSPHelper.getInstance().isRun()) {
            LogUtil.patrolLog("结束service");
            KeepManager.stopLightPatrol();
        }
        if (this.drawMarker != null) {
            this.drawMarker.removeSensorEventHelper();
        }
        if (!this.drawSubscriber.isUnsubscribed()) {
            this.drawSubscriber.unsubscribe();
        }
        if (this.aMapControlt != null) {
            this.aMapControlt.onDestroyMap();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intention) {
        super.onActivityResult(requestCode, resultCode, intention);
        // Only a punch-in screen result with its own result code is handled; a null Intent reports
        // nothing.
        if (requestCode == LightPatrolPunchInActivity.requestCode && resultCode == LightPatrolPunchInActivity.resultCode) {
            PunchInBean bean = intention != null ? (PunchInBean) intention.getParcelableExtra("resultInfo") : null;
            punchInResult(bean);
        }
    }

    /**
     * Posts "rdPathCode;id", for example "R1;42", so the punch-in is linked to the patrol report;
     * a null bean posts nothing.
     */
    private void punchInResult(PunchInBean punchInBean) {
        if (punchInBean != null) {
            RxBus.get().post("addReportPunchInId", punchInBean.getRdPathCode() + ";" + punchInBean.getId());
        }
    }

    /**
     * While recording, back navigation posts nothing and leaves the patrol running. Otherwise a
     * paused patrol posts "stop" and a never-started one posts "activityDestory", and both stop
     * the patrol through KeepManager before the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (!this.isStart) {
            if (this.isPause) {
                RxBus.get().post("stop");
                LogUtil.patrolLog("结束service");
                KeepManager.stopLightPatrol();
            } else {
                RxBus.get().post("activityDestory", "");
                LogUtil.patrolLog("结束service");
                KeepManager.stopLightPatrol();
            }
        }
        super.onBackPressed();
    }

    private void sendNeedLocate() {
        RxBus.get().post("sendNeedLocate", "");
    }

    /**
     * Removes any long-press marker, remembers the tapped marker for the reverse-geocode callback
     * and starts the address lookup; returning false keeps the map's default marker-click
     * handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (this.otherInfoWindowsMarker != null) {
            this.otherInfoWindowsMarker.remove();
            this.otherInfoWindowsMarker = null;
        }
        this.infoWindowsMarker = marker;
        LatLng target = marker.getPosition();
        this.aMapControlt.getAddress(new LatLonPoint(target.latitude, target.longitude), this);
        return false;
    }

    /**
     * Replaces any earlier long-press marker. The address is cleared and the status is reset
     * before the info window opens, so it first shows the loading indicator until
     * onRegeocodeSearched fills in the address.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (this.otherInfoWindowsMarker != null) {
            this.otherInfoWindowsMarker.remove();
        }
        this.otherInfoWindowsMarker = this.drawMarker.drawMarker(latLng, R.mipmap.road_map_longclick_marker_icon);
        this.addressName = "";
        this.getAddressStatus = false;
        if (this.otherInfoWindowsMarker != null) {
            this.otherInfoWindowsMarker.showInfoWindow();
        }
        this.aMapControlt.getAddress(new LatLonPoint(latLng.latitude, latLng.longitude), this);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        Log.d(com.pelvetec.lz.amap.AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
        // No marker is left to show the result on.
        if (this.otherInfoWindowsMarker == null && this.infoWindowsMarker == null) {
            return;
        }
        // Only CODE_AMAP_SUCCESS counts as success. A success with an empty address shows the "no address"
        // text. A failure shows the searched marker's coordinates instead.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                this.addressName = result.getRegeocodeAddress().getFormatAddress();
                if (this.addressName.isEmpty()) {
                    this.addressName = getStringRes(R.string.road_locate_no_adress);
                }
            } else {
                ToastUtil.showInfo(this.instance, getString(R.string.no_result));
                this.addressName = "";
            }
        } else {
            ToastUtil.showInfo(this.instance, getString(R.string.error_result));
            // the long-click marker is the one being searched when it exists
            Marker searchedMarker = this.otherInfoWindowsMarker != null ? this.otherInfoWindowsMarker : this.infoWindowsMarker;
            StringBuilder sb = new StringBuilder();
            sb.append(CommonUtils.getResString(R.string.error_searching_address));
            sb.append("（");
            sb.append(MapUtils.getLatlngUnitToString(MapStringUtil.getStringToLatLng(searchedMarker.getPosition())));
            sb.append("）");
            this.addressName = sb.toString();
        }
        // With the status set, calling showInfoWindow again builds the window anew, with the
        // indicator hidden and the new address shown.
        this.getAddressStatus = true;
        if (this.otherInfoWindowsMarker != null) {
            this.otherInfoWindowsMarker.showInfoWindow();
        } else {
            this.infoWindowsMarker.showInfoWindow();
        }
    }

    /**
     * Builds a new view on each call from the shared addressName and getAddressStatus, not from
     * per-marker data. The distance appears only once a location marker exists, and the navigation
     * button reads addressName when it is tapped.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.road_patrolmap_infowindows, null);
        TextView tvAdress = (TextView) view.findViewById(R.id.tv_adress);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        Button btnNavi = (Button) view.findViewById(R.id.btn_navi);
        AVLoadingIndicatorView avi = (AVLoadingIndicatorView) view.findViewById(R.id.anim_loding);
        tvAdress.setText(this.addressName);
        if (this.myLocateMarker != null) {
            tvDistance.setText(CommonUtils.getResString(R.string.distance_from_current_location) + StringUtil.mToKMUnit(MapUtils.calculateLineDistance(this.myLocateMarker.getPosition(), marker.getPosition())));
        }
        if (this.getAddressStatus) {
            if (avi.isShown()) {
                avi.hide();
            }
            avi.setVisibility(View.GONE);
        } else {
            avi.show();
            avi.setVisibility(View.VISIBLE);
        }
        btnNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviUtils.startNavi(LightPatrolMapActivity.this.instance, marker.getPosition(), LightPatrolMapActivity.this.addressName);
            }
        });
        return view;
    }

    /**
     * Returning null here is fine because getInfoWindow always supplies a complete window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Closes the marker's info window, discards the long-press marker, and then may show the
     * nearest pile for the tapped point.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (this.infoWindowsMarker != null) {
            this.infoWindowsMarker.hideInfoWindow();
        }
        if (this.otherInfoWindowsMarker != null) {
            this.otherInfoWindowsMarker.remove();
            this.otherInfoWindowsMarker = null;
        }
        drawClickNearPile(latLng);
    }

    /**
     * Removes the previous tap marker, then finds the nearest road point using the field list or,
     * when that list is empty, the saved roads. It stops if there is no road, a negative distance,
     * or a distance above the zoom-dependent limit. Example: with a limit of 100 and a tap 80
     * away, the pile marker is drawn unless a road's start or end marker already sits at that
     * exact position, and the camera zooms to 15 if it was zoomed out further.
     */
    private void drawClickNearPile(LatLng latLng) {
        if (this.clickPileMarker != null) {
            this.clickPileMarker.destroy();
            this.clickPileMarker = null;
        }
        Bundle bundle = MapUtils.getClickRoadInfo((this.roadList == null || this.roadList.isEmpty()) ? LightPatrolDataUtil.get().getLocatePatrolRoad() : this.roadList, latLng);
        float nearestDistance = bundle.getFloat("nearestDistance");
        PatrolRoad clickRaodInfo = (PatrolRoad) bundle.getSerializable("roadInfo");
        LatLng nearClickLatlng = (LatLng) bundle.getParcelable("nearPoint");
        if (clickRaodInfo == null || nearestDistance < 0.0f) {
            return;
        }
        int dis = MapUtils.getDisByMapZoom(this.aMapControlt.getNowZoom());
        if (nearestDistance > dis) {
            return;
        }
        boolean isEx = false;
        for (Map.Entry<String, List<Marker>> item : this.markerMap.entrySet()) {
            for (Marker marker : item.getValue()) {
                // Positions are compared by their toString() text, so only identical coordinates
                // count as an existing pile.
                if (nearClickLatlng.toString().equals(marker.getPosition().toString())) {
                    isEx = true;
                }
            }
        }
        if (!isEx) {
            this.clickPileMarker = this.drawMarker.drawClickNearRoadPileMarker(this.instance, clickRaodInfo, nearClickLatlng, "", CommonUtils.getResColor(R.color.color_BFBFBF));
            this.clickPileMarker.setInfoWindowEnable(false);
        }
        if (this.aMapControlt.getNowZoom() < 15.0f) {
            this.aMapControlt.animMove(nearClickLatlng, 15);
        }
    }

    /**
     * Only the text is applied; the icon id argument is not used.
     */
    private void updateStopUi(int id, String text) {
        this.btnStartOrStop.setText(text);
    }
}
