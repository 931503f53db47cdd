/*
 * Drives the map screen of a patrol that records no track on the server side. The screen takes its
 * roads and route lines from DataHolder, asks the server whether the phone clock is acceptable,
 * then restores a running or unfinished patrol from cached data or runs a ten-second countdown
 * before a new one. Start, pause, play, cancel and end reach the background service as RxBus
 * string posts. The service sends back location fixes, duration and distance strings, GPS
 * accuracy, network errors and weather city codes through tagged subscribers. isStart and isPause
 * hold the patrol state and decide what a location fix draws and what the end button does. Ending
 * checks the distance, may require a liveness check and face comparison, and then submits, with
 * local saving offered if submission fails.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.map.RoadMapDraw;
import com.pelvetec.lz.model.patrol.FaceCompData;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceImp;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.service.patrol.PatrolNoTrackDateUtil;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.OpenPermissionUiUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.preferencesUtil.util.WeatherSPUtil;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.evrozo.liveness.motion.util.ResultUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 无轨迹巡检
 */
public class PatrolNoTrackMapActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMapLongClickListener, WeatherSearch.OnWeatherSearchListener {

    //地图视图控件
    private TextureMapView mapView;

    //巡检路程
    private TextView tvPatrolLenght;
    //巡检用时
    private TextView tvPatrolTime;
    //单位
    private String lenghtUnit = " KM";
    //开始结束巡检
    private Button btnPatrolEnd;
    /**
     * btnUpload opens event reporting and btnCancle asks before dropping the patrol. Both stay
     * hidden until startUpdateUi or the running-patrol branch of data() makes them visible.
     */
    private Button btnUpload, btnCancle;
    /**
     * Toggles between pause and resume through onClick. updateStopUi swaps its icon and text to
     * match isPause.
     */
    private TextView fbtnPatrolStop;

    //是否正开始巡检
    private boolean isStart = false;
    //是否停止巡检
    private boolean isPause = false;

    //移动视角到我的位置
    private ImageView fbtnMovelocate;

    //巡检线路选择TextView
    private TextView tvPatrolLine;
    //显示隐藏的view
    private TextView tvHint;
    /**
     * Made visible by showErrorHint whenever a problem flag is set. Tapping it opens the settings
     * screen for the flag that showErrorHint ranks first.
     */
    private ImageView hintBg;
    /**
     * Icon for the accuracy level last applied by getGpsAccuracyStatus.
     */
    private ImageView ivGpsStatus;
    /**
     * Text shown for unknown or bad accuracy. A two-second timer in getGpsAccuracyStatus hides it
     * again.
     */
    private TextView tvGpsStatusHint;
    private ImageView ivBack;

    private LocationManager lm;
    private String cacheInfo;
    float allDistance;

    /*-----------------存储用户走过的轨迹坐标list-----------*/
    private Map<String, RoadMapDraw> defaultRoadMap = new HashMap<>();//初始化总地图需要绘制的底图
    /**
     * Walked points in the order they arrived. data() refills it from the cached axis of a resumed
     * patrol, drawTrack appends to it while isStart is true, and end() clears it.
     */
    public List<LatLng> trackLatlngList = new ArrayList<>();
    /**
     * Replaced by the parsed DataHolder lists in init, by the singleton's lists once data()
     * finishes, and rebuilt from child sections after a route change.
     */
    private List<PatrolRoad> roadList = new ArrayList<>();
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    private PatrolRoad nowPossibleRoad;
    //地图工具
    private AMapControlt aMapControlt;
    //地图标签自定义
    private Marker infoWindowsMarker;
    /**
     * False while a reverse-geocode for a long-pressed point is pending and true once
     * onRegeocodeSearched has run. getInfoWindow shows its loading spinner only while this is
     * false.
     */
    private boolean getAddressStatus;
    /**
     * Address text for the current info window. It is also handed to navigation as the destination
     * name.
     */
    private String addressName;
    //AMap.InfoWindowAdapter
    //点击长按生成的标记
    private Marker otherInfoWindowsMarker;

    //点标记绘制
    private DrawMarker drawMarker;
    //折线绘制工具
    private DrawPolyLine drawPolyLine;
    //总地图我的位置标记
    private Marker myLocateMarker;
    //用户巡检轨迹线
    private Polyline drawPathLine;

    /*---------------------------------上报事件回调code--------------------------*/
    private int uploadRequestCode = 1;
    /**
     * The result code EventUploadActivity must return for onActivityResult to record the report id
     * and key.
     */
    private int uploadResultCode = 2;

/*------------------------------问题提示变量  无网络 、无权限、没有开gps                  gps信号提示见getGpsAccuracyStatus------------------------*/

    private boolean PATROL_NETERROR = false;

    /**
     * showErrorHint checks the problem flags in a fixed order: speed, network, location
     * permission, then GPS. Only the first flag that is set produces a message.
     */
    private boolean PATROL_NO_LOCATE_PERMISSION = false;

    private boolean PATROL_NO_GPS_PERMISSION = false;

    /**
     * Checked first by showErrorHint. While it is true, its message hides every other hint.
     */
    private boolean PATROL_SPEED_EXCEED = false;

    /**
     * The lists go through DataHolder rather than the intent, and init reads them back as JSON
     * strings under "roadList" and "roadLine". Request code 210 identifies this screen to the
     * caller, which receives result 211 after a finished patrol and 212 after leaving by back or
     * home.
     */
    public static void startIntent(Activity activity, boolean needShowMapAxis, List<PatrolRoad> patrolRoadList, List<PatrolRoadLine> patrolRoadLineList) {
        Intent intent = new Intent(activity, PatrolNoTrackMapActivity.class);
        intent.putExtra("hasMapAxis", needShowMapAxis);
        DataHolder.setPatrolDataMap(patrolRoadList, patrolRoadLineList);
        activity.startActivityForResult(intent, 210);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_patrolmap_no_track;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Parses the JSON handed over by startIntent. A null parse result is replaced with an
        // empty list just below, so later loops over these lists do not meet null.
        roadList = GsonUtil.jsonToList((String) DataHolder.getPatrolDataMap().get("roadList"), PatrolRoad.class);
        roadLineList = GsonUtil.jsonToList((String) DataHolder.getPatrolDataMap().get("roadLine"), PatrolRoadLine.class);
        if (null == roadList) {
            roadList = new ArrayList<>();
        }
        if (null == roadLineList) {
            roadLineList = new ArrayList<>();
        }
        if (null == roadLineList || roadLineList.isEmpty()) {
        } else {
            // The shared PatrolNoTrackDateUtil receives this screen's lists only when at least one
            // route line arrived. With none, it keeps the lists it already holds, such as those of
            // a cached unfinished patrol.
            PatrolNoTrackDateUtil.get().setRoadDatalist(roadList);
            PatrolNoTrackDateUtil.get().setRoadLineList(roadLineList);
        }

        //定位权限提示，提示打开定位权限
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant (all == false) is treated like a denial. The assignment
                        // inside the call sets the flag, and showErrorHint then reads the flag
                        // fields rather than its argument.
                        if (!all) {//判断是否授权正常打开
                            showErrorHint(PATROL_NO_LOCATE_PERMISSION = true);
                            return;
                        }
                        showErrorHint(PATROL_NO_LOCATE_PERMISSION = false);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showErrorHint(PATROL_NO_LOCATE_PERMISSION = true);
                    }
                });

        // initMap must run before data(), because data() ends in startMap, which draws with the
        // drawPolyLine and drawMarker objects created in initMap.
        initUi();
        initMap(savedInstanceState);
        data(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Re-checks GPS on every resume, so returning from the location settings screen opened
        // with request 1315 updates the hint without further work.
        premission();

        //重新注册传感器
        if (drawMarker != null) {
            // Pairs with removeSensorEventHelper in onDestroy.
            drawMarker.registSensorEventHelper();
        }
    }

    /**
     * Shows the GPS hint when the GPS provider is off. The blocking dialog appears only if the
     * user has not cancelled it within the last 24 hours.
     */
    private void premission() {

        //检查gps，提示gps检查gps
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        //判断是否开启GPS
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showErrorHint(PATROL_NO_GPS_PERMISSION = false);
        } else {
            // 一天只提示一次
            long space = 0;
            try {
                // Hours since the saved cancel time. Example: a saved time 90,000,000 ms ago gives
                // 25 hours, so the dialog appears again. A saved value of 0 gives a very large gap
                // and also shows the dialog. If the lookup throws, space stays 0, which counts as
                // recently prompted, so only the hint appears.
                space = (DateTimeUtil.currentDateParserLong() - (long) SharedPreferencesHelper.getInstance().getData("ISHINT_GPS_PERMISSION", 0L)) / 1000 / 60 / 60;
            } catch (Exception e) {
            }
            // Within a day of the last cancel, only the hint bar is updated and the dialog is
            // skipped.
            if (space <= 24) {
                showErrorHint(PATROL_NO_GPS_PERMISSION = true);
                return;
            }
            new AlertDialog.Builder(instance)
                    .setTitle(CommonUtils.getResString(R.string.gps_permissions))
                    .setMessage(CommonUtils.getResString(R.string.please_turn_on_GPS_positioning_to_increase_positioning_accuracy))
                    .setCancelable(false)
                    .setPositiveButton(CommonUtils.getResString(R.string.turn_on), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Opens the system location settings. The check is repeated in
                            // onResume when the user comes back.
                            startActivityForResult(intent, 1315);
                        }
                    })
                    .setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                            // Records when the dialog was dismissed, so premission suppresses it
                            // for the next 24 hours.
                            SharedPreferencesHelper.getInstance().saveData("ISHINT_GPS_PERMISSION", DateTimeUtil.currentDateParserLong());
                            showErrorHint(PATROL_NO_GPS_PERMISSION = true);
                        }
                    })
                    .show();
        }
    }

    /**
     * Binds every view field. initUi and the RxBus handlers dereference these fields without null
     * checks.
     */
    @Override
    public void initFindView() {
        //地图视图
        mapView = (TextureMapView) findView(R.id.mapview);
        //巡检距离
        tvPatrolLenght = (TextView) findView(R.id.tv_patrol_lenght_value);
        //巡检时间
        tvPatrolTime = (TextView) findView(R.id.tv_patrol_time_value);
        //显示隐藏的view
        tvHint = (TextView) findView(R.id.tv_hint);
        //提示背景图
        hintBg = (ImageView) findView(R.id.hint_bg);
        //事件上报
        btnUpload = (Button) findView(R.id.btn_upload);
        //开始结束巡检
        btnPatrolEnd = (Button) findView(R.id.btn_patrol_end);

        btnCancle = (Button) findView(R.id.btn_cancle);
        //停止巡检
        fbtnPatrolStop = (TextView) findView(R.id.tv_patrol_stop);
        //巡检选择线路tv
        tvPatrolLine = (TextView) findView(R.id.tv_patrol_line);
        //定位
        fbtnMovelocate = (ImageView) findView(R.id.fbtn_movelocate);

        ivGpsStatus = (ImageView) findView(R.id.iv_gps);
        ivBack = (ImageView) findView(R.id.back);

        tvGpsStatusHint = (TextView) findView(R.id.tv_gps_status_hit);
    }


    private void initUi() {
        LogUtil.patrolLog("打开巡检界面");
        // Sets the starting state: pause icon and text, zero distance and zero elapsed time.
        updateStopUi(R.mipmap.stop2, CommonUtils.getResString(R.string.stop));

        tvPatrolLenght.setText("0" + lenghtUnit);
        tvPatrolTime.setText(DateTimeUtil.getTimeToLong(0));

        // Every clickable view goes through NoDoubleClickLisetener to this activity's onClick,
        // which branches on the view id.
        btnPatrolEnd.setOnClickListener(new NoDoubleClickLisetener(this));

        btnUpload.setOnClickListener(new NoDoubleClickLisetener(this));

        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));

        fbtnPatrolStop.setOnClickListener(new NoDoubleClickLisetener(this));

        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));

        hintBg.setOnClickListener(new NoDoubleClickLisetener(this));

        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));

        tvPatrolLine.setOnClickListener(new NoDoubleClickLisetener(this));
        // The arrow and the route text both open route selection.
        findView(R.id.iv_arrow).setOnClickListener(new NoDoubleClickLisetener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sets result 212 and finishes directly, without the service messages that
            // onBackPressed posts.
            setResult(212);
            baseFinish();
        }
        return true;
    }

    /**
     * Read from PatrolSPHelper in data(). isRun marks a patrol still running and isUnfinish marks
     * one stopped but not ended.
     */
    private boolean isRun = false;
    private boolean isUnfinish = false;
    /**
     * Elapsed time as reported by the service or cache, formatted by DateTimeUtil.getTimeToLong.
     */
    int sumDuration;
    /**
     * Distance in metres, as mToKMUnit formats it and endPatrolDialog compares it with 20.
     */
    float sumDistance;

    /**
     * A four-stage chain: the server time check runs on IO, a warning dialog shows on the main
     * thread, a false result is filtered out, cached patrol data loads on IO, and the subscriber
     * restores the UI on the main thread. The counters are reset first so stale values never reach
     * the UI.
     */
    private void data(Bundle savedInstanceState) {
        isRun = false;
        isUnfinish = false;
        sumDuration = 0;
        sumDistance = 0;
        showLoadingDialog();
        // canInspectStart is evaluated right here on the calling thread and only builds the Call.
        // The blocking execute happens in the next map on the IO scheduler.
        Observable.just(OtherServiceImp.canInspectStart(DateTimeUtil.currentDateParserLong()))
                .observeOn(Schedulers.io())
                .map(new Func1<Call<HttpResult<Boolean>>, Boolean>() {
                    @Override
                    public Boolean call(Call<HttpResult<Boolean>> httpResultCall) {
                        // A network failure or an empty body counts as a pass, so an offline phone
                        // can still patrol. Only code 400 or an explicit false blocks the patrol.
                        try {
                            HttpResult<Boolean> httpResult = httpResultCall.execute().body();
                            if (httpResult == null) {
                                LogUtil.patrolLog("手机时间比对，调用接口失败，httpResult == null");
                                return true;
                            }
                            if (httpResult.getCode() == 400 || httpResult.getData() == false) {
                                LogUtil.patrolLog("手机时间比对，后台校验时间不一致");
                                return false;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtil.patrolLog("手机时间比对，调用接口失败," + e.getMessage());
                            return true;
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // A failed time check shows a dialog whose single button leaves the screen
                        // through onBackPressed.
                        if (!aBoolean) {
                            new PatrolDialog.Builder(instance)
                                    .setMessage(CommonUtils.getResString(R.string.the_phone_time_is_wrong_please_adjust_and_try_again))
                                    .setImageView(R.mipmap.road_dialog_warn)
                                    .setType(PatrolDialog.SINGLE)
                                    .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                    .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                                        @Override
                                        public void onCenterClick(View view) {
                                            onBackPressed();
                                        }
                                    }).show();
                        }
                        return aBoolean;
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // A false result ends the chain here, so no cached data is loaded and the
                        // map is not drawn.
                        return aBoolean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        //获取巡检中需要显示数据
                        PatrolNoTrackDateUtil.get().getPatrolMapDataToLocate();
                        // The cached patrol is loaded into the singleton first, so the flags and
                        // totals read next match that data.
                        isRun = PatrolSPHelper.getInstance().isNoTrackRun();
                        isUnfinish = PatrolSPHelper.getInstance().isNoTrackStop();

                        LogUtil.patrolLog("巡检界面-巡检数据，patrolLineMapData = " + PatrolNoTrackDateUtil.get().getPatrolLineMapData().toString());
                        sumDuration = PatrolNoTrackDateUtil.get().getPatrolLineMapData().getAllDuration();
                        sumDistance = PatrolNoTrackDateUtil.get().getPatrolLineMapData().getAllDistance();
                        return true;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtil.showError(instance, "加载巡检数据失败，请重新进入");
                    }

                    @Override
                    public void onNext(Object o) {
                        // Three outcomes: a running patrol resumes with locating, an unfinished
                        // one is shown as started, and otherwise the countdown begins.
                        dismissDialog();

                        if (isRun) {
                            LogUtil.patrolLog("activity_data--正在巡检");
                            // Restores the walked points from the cached axis string, so initDraw,
                            // called through startMap below, redraws the path already covered.
                            trackLatlngList.addAll(MapUtils.getLatLngsToString(PatrolNoTrackDateUtil.get().getPatrolLineMapData().getTotalMapAxis()));
                            isStart = true;
                            btnUpload.setVisibility(View.VISIBLE);
                            btnCancle.setVisibility(View.VISIBLE);
                            fbtnPatrolStop.setVisibility(View.VISIBLE);
                            // 通知service继续定位，绘制已走过轨迹
                            sendNeedLocate();
                            btnPatrolEnd.setText(R.string.road_patrol_end);
                            btnPatrolEnd.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
                        } else if (isUnfinish) {
                            LogUtil.patrolLog("activity_data--有未完成巡检");
                            trackLatlngList.addAll(MapUtils.getLatLngsToString(PatrolNoTrackDateUtil.get().getPatrolLineMapData().getTotalMapAxis()));
                            // The unfinished patrol gets the started UI and isStart, but no
                            // "start" or "sendNeedLocate" post is made here.
                            startUpdateUi();
                        } else {
                            // A fresh screen counts down ten seconds and then calls startPatrol,
                            // unless the user taps start earlier.
                            countDownStart();
                        }

                        tvPatrolTime.setText(DateTimeUtil.getTimeToLong(sumDuration));
                        tvPatrolLenght.setText(StringUtil.mToKMUnit(Float.valueOf(sumDistance)));

                        // Takes the lists back from the singleton, which may now hold the routes
                        // of the restored patrol instead of those passed in.
                        roadLineList = PatrolNoTrackDateUtil.get().getRoadLineList();
                        roadList = PatrolNoTrackDateUtil.get().getRoadDatalist();
                        tvPatrolLine.setText(CommonUtils.getResString(R.string.route_name_maohao) + PatrolRoadLine.getLineNamesStr(roadLineList));

                        // Drawing waits for the data, so the roads and restored track are on the
                        // singleton before initDraw reads them.
                        startMap();
                    }
                });
    }


    private void initMap(Bundle savedInstanceState) {
        //地图工具初始化
        aMapControlt = new AMapControlt(this, mapView);
        // The map view needs savedInstanceState for its own lifecycle. onDestroy later calls
        // onDestroyMap.
        aMapControlt.onCreateMap(savedInstanceState);
        //初始化路线绘制
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());

        //初始化标记绘制
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        // Both drawing helpers wrap the same AMap. The marker helper's sensor is registered again
        // in onResume and removed in onDestroy.
        drawMarker.initSensorEventHelper(instance);

        //地图标记点击事件
        aMapControlt.aMapOnMarkerClickListener(this);

        // This activity supplies the info window view through getInfoWindow, using the address
        // state set by the geocode callbacks.
        aMapControlt.aMapInfoWindowAdapter(this);

        //地图点击监听
        aMapControlt.aMapOnClickListener(this);

        aMapControlt.aMapLongClickListener(this);
    }

    /**
     * 地图初始化
     */
    public void startMap() {
        //绘制城市边界
        drawTownBound();
        //繪制底图
        initDraw(true);
        // Starts the no-track patrol through KeepManager after the drawing is queued. onDestroy
        // and onBackPressed stop it again depending on the patrol state.
        KeepManager.startPatrolNoTrack();
    }


    /**
     * 通过缓存的城市边界坐标绘制多边形
     */
    private void drawTownBound() {
        // The cache read is done inside the chain, on the scheduler chosen by
        // TransformUtils.io_main, and the result is delivered to drawTownSubscriber.
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // The boundary is cached per area name as '/'-separated coordinate groups,
                        // each drawn as its own polyline by the subscriber on the main thread.
                        // An empty cache draws nothing.
                        String townBound = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
                        return townBound;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(drawTownSubscriber);
    }

    /**
     * A single field instance that unsubscribes itself after the first boundary arrives. An
     * unsubscribed Subscriber receives nothing further, so this field serves one drawTownBound
     * call.
     */
    Subscriber drawTownSubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String townBound) {
            if (!townBound.isEmpty()) {
                // Each '/'-separated group becomes its own polyline. A value with two groups draws
                // two lines, each parsed by MapStringUtil.getLatLngsToString.
                String[] townBoundArry = townBound.split("/");
                for (String bound : townBoundArry) {
                    drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(bound), true, 0xCC008FFF, 1, 11);
                }
            }
            if (!drawTownSubscriber.isUnsubscribed()) {
                drawTownSubscriber.unsubscribe();
            }
        }
    };

    /**
     * 绘制巡检道路底图
     */
    private void initDraw(final boolean isDRawUserPath) {
        // With true, also redraws the user's path and position marker from trackLatlngList. The
        // route-change path passes false, which leaves the existing path and marker as they are.
        LogUtil.patrolLog("绘制道路的默认巡路轨迹");
        // drawSubscriber unsubscribes itself after each draw, so a used one is replaced before
        // subscribing. Without this, a second call would draw nothing.
        if (drawSubscriber.isUnsubscribed()) {
            drawSubscriber = newDrawSubscriber();
        }
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Logs whether this body runs on the main thread. Which thread it uses is
                        // decided by TransformUtils.io_main.
                        Log.d("patrol", "是否是主线程" + (Looper.getMainLooper() == Looper.myLooper()));
                        //移动视角到所有道路范围
                        List<LatLng> latLngList = new ArrayList<>();
                        for (PatrolRoad patrolRoad : PatrolNoTrackDateUtil.get().getRoadDatalist()) {
                            latLngList.addAll(patrolRoad.getMapAxisLatLngs());
                        }
                        // Fits the camera to every point of every road, with padding 30.
                        aMapControlt.animMoveCentral(latLngList, 30);
                        //绘制需要巡检的默认轨迹
                        for (PatrolRoad patrolRoad : PatrolNoTrackDateUtil.get().getRoadDatalist()) {
                            RoadMapDraw roadMapDraw = new RoadMapDraw();
                            roadMapDraw.setPatrolRoad(patrolRoad);
                            // Each road is drawn from its own axis and remembered together with
                            // its polyline, so a route change can remove exactly these lines.
                            roadMapDraw.setPolyline(drawPolyLine.drawPolyline(patrolRoad.getMapAxis(), false, 0xFF6B95F7, 1));
                            // Keyed by road code, so a later road with the same code replaces the
                            // earlier entry in the map.
                            defaultRoadMap.put(patrolRoad.getCode(), roadMapDraw);
                        }
                        if (isDRawUserPath) {
                            // drawPathLine is replaced by a line over all stored points. drawTrack
                            // later extends this line one segment at a time.
                            drawPathLine = drawPolyLine.drawPolyline(trackLatlngList, false, 0x99FF0006, 2);
                            if (!trackLatlngList.isEmpty()) {
                                // The last stored point is taken as the current position for the
                                // marker and the camera, at zoom 15.
                                LatLng maker = trackLatlngList.get(trackLatlngList.size() - 1);
                                if (myLocateMarker == null) {
                                    myLocateMarker = drawMarker.drawMyLocatePointerMarker(maker, 0);
                                } else {
                                    drawMarker.updateMyLocatePointerMarker(myLocateMarker, maker, 0);
                                }

                                aMapControlt.animMove(maker, 15);
                            }
                        }
                        return true;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(drawSubscriber);
    }

    /**
     * Field instance used by initDraw and unsubscribed in onDestroy. newDrawSubscriber replaces it
     * once it is spent.
     */
    Subscriber<Boolean> drawSubscriber = newDrawSubscriber();

    private Subscriber<Boolean> newDrawSubscriber() {
        return new Subscriber<Boolean>() {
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
            // Ends its own subscription after the single result, which is why initDraw checks
            // isUnsubscribed and makes a new one.
            if (!drawSubscriber.isUnsubscribed()) {
                drawSubscriber.unsubscribe();
            }
        }
    };
    }

    /**
     * onCompleted fires only after the last countdown tick and then starts the patrol. onClick
     * unsubscribes it when the user starts early, and onDestroy unsubscribes it too.
     */
    private Subscriber countDownSubscriber = new Subscriber<Long>() {
        @Override
        public void onCompleted() {
            startPatrol();
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Long aLong) {
            // Shows the remaining seconds on the start button.
            btnPatrolEnd.setText(" " + CommonUtils.getResString(R.string.start_inspection_countdown) + "  " + aLong);
        }
    };


    private void countDownStart() {
        // interval with take(11) emits 0 to 10, one per second starting immediately. The map turns
        // them into 10 down to 0: the first tick shows 10, the eleventh at ten seconds shows 0,
        // and completion then calls startPatrol.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(11).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return 10 - aLong;
            }
        }).compose(TransformUtils.<Long>io_main()).subscribe(countDownSubscriber);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_patrol_end:
                // A started or paused patrol can only be ended here. Otherwise the tap starts
                // early, and the countdown is cancelled first so its onCompleted cannot call
                // startPatrol a second time.
                if (isStart || isPause) {
                    endPatrolDialog();
                } else {
                    if (!countDownSubscriber.isUnsubscribed()) {
                        countDownSubscriber.unsubscribe();
                    }
                    startPatrol();
                }

                break;

            case R.id.btn_upload:
                Bundle nearestResult;
                PatrolRoad patrolRoad = null;
                LogUtil.patrolLog("点击事件上报");
                // With a known position, the nearest road is computed from the marker. Without
                // one, patrolRoad stays null and nowPossibleRoad is sent instead.
                if (myLocateMarker != null) {
                    nearestResult = MapUtils.calculateNearestRoad(myLocateMarker.getPosition(), PatrolNoTrackDateUtil.get().getRoadDatalist());
                    patrolRoad = (PatrolRoad) nearestResult.getSerializable("nearestRoad");
                }
                Intent intent = new Intent(instance, EventUploadActivity.class);
                Map map = new HashMap<>();
                // The full road list goes through DataHolder rather than the intent.
                map.put("patrolRoadList", PatrolNoTrackDateUtil.get().getRoadDatalist());
                DataHolder.setDataMap(map);
                intent.putExtra("nowPossibleRoad", patrolRoad == null ? nowPossibleRoad : patrolRoad);
                intent.putExtra("isNoTrackPatrol", true);
                // An empty string stands for no known position.
                intent.putExtra("myLocate", myLocateMarker != null ? MapStringUtil.getStringToLatLng(myLocateMarker.getPosition()) : "");
                intent.putExtra("type", "patrol");
                // The reply arrives in onActivityResult under uploadRequestCode.
                startActivityForResult(intent, uploadRequestCode);
                break;

            case R.id.back:
                onBackPressed();
                break;

            case R.id.btn_cancle:
                // Confirming calls end(), which posts "destroy" and clears the track, and then
                // finishes the activity without submitting anything.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.icon_qxxj)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancle_patrol_hint))
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName("确认取消", "继续巡查")
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            /**
                             * 取消巡检，关闭界面
                             */
                            @Override
                            public void onOkClick(View view) {
                                PatrolNoTrackMapActivity.this.end();
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
                break;

            case R.id.tv_patrol_stop:
                // isPause decides which confirmation appears, so the same button pauses and
                // resumes.
                if (!isPause) {
                    stopPatrolDialog();
                } else {
                    playPatrolDialog();
                }
                break;

            case R.id.fbtn_movelocate://移动到我的位置
                if (myLocateMarker != null) {
                    aMapControlt.animMove(myLocateMarker.getPosition());
                }
                break;

            case R.id.hint_bg:
                // Same priority as showErrorHint, so the tap opens the settings for the message
                // currently shown. Location permission and GPS open the same screen.
                if (PATROL_NETERROR) {
                    OpenPermissionUiUtils.openNetwordSetting(instance);
                    return;
                }
                if (PATROL_NO_LOCATE_PERMISSION) {
                    OpenPermissionUiUtils.openGPSPermission(instance);
                    return;
                }
                if (PATROL_NO_GPS_PERMISSION) {
                    OpenPermissionUiUtils.openGPSPermission(instance);
                    return;
                }
                break;
            case R.id.iv_arrow:
            case R.id.tv_patrol_line:
                // The chosen lines come back in onActivityResult and are matched by
                // RoadLinePageSelectCheckNearestActivity's request and result codes.
                RoadLinePageSelectCheckNearestActivity.startIntent(instance, roadLineList, myLocateMarker != null ? MapStringUtil.getStringToLatLng(myLocateMarker.getPosition()) : "");
                break;
            default:

                break;
        }
    }

    private void startPatrol() {
        LogUtil.patrolLog("巡检界面--startPatrol");
        LogUtil.patrolLog("巡检界面--startPatrol");
        // Updates the UI and isStart before telling the service to start, so the first fix after
        // "start" is already appended to the track.
        startUpdateUi();
        RxBus.get().post("start", "");
    }

    private void startUpdateUi() {
        // Once this is true, drawTrack appends fixes to the track instead of only moving the
        // marker.
        isStart = true;
        btnPatrolEnd.setText(R.string.road_patrol_end);
        btnPatrolEnd.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
        btnUpload.setVisibility(View.VISIBLE);
        btnCancle.setVisibility(View.VISIBLE);
        fbtnPatrolStop.setVisibility(View.VISIBLE);
    }

    /**
     * 巡检暂停点击弹框
     */
    private void stopPatrolDialog() {
        new PatrolDialog.Builder(this)
                .setImageView(R.mipmap.zanting)
                .setMessage(CommonUtils.getResString(R.string.whether_to_suspend_the_current_inspection))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.stop), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // isStart becomes false and isPause true, so fixes no longer extend the
                        // track while the end button still opens the end dialog.
                        RxBus.get().post("pause", "");
                        PatrolNoTrackMapActivity.this.isPause = true;
                        PatrolNoTrackMapActivity.this.isStart = false;
                        updateStopUi(R.mipmap.play2, CommonUtils.getResString(R.string.carry_on));
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    /**
     * 巡检恢复点击弹框
     */
    private void playPatrolDialog() {
        new PatrolDialog.Builder(this)
                .setImageView(R.mipmap.zanting)
                .setMessage(CommonUtils.getResString(R.string.do_you_want_to_continue_the_current_inspection))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.continue_patrol), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Restores isStart, so drawTrack appends fixes again after the "play"
                        // post.
                        RxBus.get().post("play", "");
                        PatrolNoTrackMapActivity.this.isPause = false;
                        PatrolNoTrackMapActivity.this.isStart = true;
                        updateStopUi(R.mipmap.stop2, CommonUtils.getResString(R.string.stop));
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();

    }

    /**
     * 巡检结束分有效和无效两种
     * 巡检结束弹框
     */
    private void endPatrolDialog() {

        //巡检大于20m 为有效巡检
        boolean isEffectPatrol = true;

        // Starts with the normal end message. Distances of 20 m or less switch it to the invalid
        // message below.
        String dialogMessage = CommonUtils.getResString(R.string.whether_to_end_the_inspection);

        //================有效性判断===================
        if (sumDistance <= 20) {
            // Example: sumDistance 20 ends as invalid, while 20.5 goes to submission.
            dialogMessage = CommonUtils.getResString(R.string.if_the_inspection_mileage_is_less_than_20_meters);
            isEffectPatrol = false;
        }
        //====================================

        if (isEffectPatrol) {
            // A valid end goes through effectivityEnd, which may require face checking before
            // requestEnd submits.
            effectivityEnd(dialogMessage);
        } else {
            disableEnd(dialogMessage);
            // Deletes the type-1 log file as soon as the invalid dialog is shown, before the user
            // chooses either button.
            LogUtil.deleteLogFile(1);
        }
    }

    /**
     * 无效巡检的结束，不提交
     *
     * @param message
     */
    private void disableEnd(final String message) {
        // Confirming shows the invalid-patrol dialog and calls end() without submitting.
        // Dismissing that dialog finishes the activity with result 211.
        new PatrolDialog.Builder(instance)
                .setMessage(message)
                .setImageView(R.mipmap.jinggao)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_patrol_end), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        LogUtil.patrolLog("巡检界面--" + message);
                        dismissDialog();
                        invalidDialog(CommonUtils.getResString(R.string.invalid_inspection));
                        end();
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * 有效巡检的提交
     *
     * @param message
     */
    private void effectivityEnd(final String message) {
        new PatrolDialog.Builder(this)
                .setMessage(message)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_patrol_end), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        LogUtil.patrolLog("巡检界面--" + message);
                        // Face verification runs only when all three DemoCache flags are true.
                        // Otherwise the patrol is submitted at once.
                        if (!(DemoCache.isOpenFace() && DemoCache.isOpenPatrolFace() && DemoCache.isEnterFace())) {
                            requestEnd();
                            return;
                        }
                        boolean isSound = (boolean) SharedPreferencesHelper.getInstance().getData("face_setting_sound", true);
                        // The liveness screen's result comes back to onActivityResult, which
                        // treats request code 2 as the face result and then calls faceComp, which
                        // calls requestEnd on a match.
                        MotionLivenessActivity.startIntent(instance, isSound);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * 提交失败时用于保存的巡检请求
     */
    private SubmitPatrolTotalRequest submitPatrolTotalRequest;

    /**
     * 提交有效巡检
     */
    private void requestEnd() {

        showLoadingDialog(CommonUtils.getResString(R.string.reporting));
        // Rebuilds the singleton's data from this screen's lists when it reports empty, so the
        // submission has a body.
        if (PatrolNoTrackDateUtil.get().isNull()) {
            PatrolNoTrackDateUtil.get().againGetData(roadList, roadLineList);
        }
        // The end time is stamped just before submission.
        PatrolNoTrackDateUtil.get().getPatrolLineMapData().setEndTime(DateTimeUtil.currentDateParserLong());
        PatrolServiceManage.submitPatrolNoTrack(this.getClass().getSimpleName(), PatrolNoTrackDateUtil.get().getPatrolLineMapData(), new PatrolServiceManage.PatrolEndDataLintener() {
            @Override
            public void onPatrolEndData(SubmitPatrolTotalRequest submitPatrolTotalRequest) {
                // Keeps the request built for upload, so a failed upload can still be saved
                // locally through endErrorDialog.
                PatrolNoTrackMapActivity.this.submitPatrolTotalRequest = submitPatrolTotalRequest;
                LogUtil.uploadLogSyn(1);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Long>>() {

            @Override
            public void onSucceed(UploadHttpResult<Long> data) {
                // Each route line of the submitted patrol is recorded through
                // PatrolCacheData.saveToDay24H.
                for (PatrolRoadLine patrolRoadLine : PatrolNoTrackDateUtil.get().getRoadLineList()) {
                    PatrolCacheData.saveToDay24H(patrolRoadLine.getCode());
                }
                dismissDialog();
                succeedDialog(CommonUtils.getResString(R.string.submitted_successfully));
                // end() runs after the success dialog is shown. Dismissing that dialog sets result
                // 211 and finishes.
                end();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // Passes the stored request on. If the data callback never ran, it is null and
                // savepatrol goes straight to the save-failed dialog.
                endErrorDialog(throwable.message, submitPatrolTotalRequest);
            }
        });
    }


    /**
     * Returns the screen to the not-started state and tells the service through "destroy" to stop
     * the patrol. isPause is left unchanged here.
     */
    private void end() {
        isStart = false;
        btnPatrolEnd.setText(R.string.road_patrol_start);
        RxBus.get().post("destroy", "");
        // Clears the walked points so nothing of this patrol is redrawn.
        trackLatlngList.clear();
    }


    /**
     * "Save" stores the request for later submission. "Back" only closes the dialog, leaving the
     * patrol state intact so the user can try ending again.
     */
    private void endErrorDialog(String message, SubmitPatrolTotalRequest submitPatrolTotalRequest) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.jinggao)
                .setMessage(CommonUtils.getResString(R.string.submission_failed) + "，" + message + CommonUtils.getResString(R.string.please_try_again_or_click_save_and_submit_later_cannot_modify_after_saving_but_only_submit))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        LogUtil.patrolLog("巡检界面--提交失败,保存本地，然后跳转到巡检记录列表");
                        savepatrol(submitPatrolTotalRequest);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * 保存巡检数据
     *
     * @param submitPatrolTotalRequest
     */
    private void savepatrol(final SubmitPatrolTotalRequest submitPatrolTotalRequest) {
        // Without a built request there is nothing to save, so only the failure dialog appears.
        if (null == submitPatrolTotalRequest) {
            saveErrorDialog();
            return;
        }
        showLoadingDialog(CommonUtils.getResString(R.string.saving));
        PatrolServiceManage.savePatrol(this.getClass().getSimpleName(), submitPatrolTotalRequest, new HttpResultSubscriber<Long>() {

            @Override
            public void onSucceed(Long data) {
                dismissDialog();
                succeedDialog(CommonUtils.getResString(R.string.saved_successfully));
                LogUtil.patrolLog("巡检界面--提交失败,保存本地，保存成功");
                // Saving completes the patrol like a successful submit. succeedDialog finishes the
                // activity when it is dismissed.
                end();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                saveErrorDialog();
            }
        });
    }

    /**
     * 保存失败
     */
    private void saveErrorDialog() {
        LogUtil.patrolLog("巡检界面--提交失败,保存本地，保存失败");
        // Has no dismiss listener, so the activity stays open and the patrol is not ended.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.save_failed))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    /**
     * 成功提示，关闭后结束界面
     *
     * @param title
     */
    private void succeedDialog(String title) {
        // Any dismissal, including the single button, sets result 211 and finishes.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(title)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setResult(211, getIntent());
                baseFinish();
            }
        }).show();


    }

    /**
     * 无效提示关闭
     *
     * @param title
     */
    private void invalidDialog(String title) {
        // Like succeedDialog, any dismissal returns 211 and finishes.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(title)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setResult(211, getIntent());
                baseFinish();
            }
        }).show();
    }


    /**
     * 更新界面UI
     */
    @Subscribe(tags = {@Tag("getDurationTime")}, thread = EventThread.MAIN_THREAD)
    public void getDurationTime(String timeS) {
        //记录器反馈出的数据
        String[] times = timeS.split(",");
        // The service sends "duration,distance". Example: "125,350.5" shows 125 through
        // getTimeToLong and sets sumDistance to 350.5 when the formatted text changes. A negative
        // duration is ignored.
        int duration = Integer.valueOf(times[0]);
        if (duration >= 0) {
            tvPatrolTime.setText(DateTimeUtil.getTimeToLong(duration));
            sumDuration = duration;
        }
        // Only a positive distance is applied. A zero distance keeps the previous display and
        // sumDistance.
        float distance = Float.valueOf(times[1]);
        // sumDistance is only updated together with the text, so a change too small to alter the
        // formatted value leaves it at its previous value.
        if (distance > 0 && !tvPatrolLenght.getText().toString().equals(StringUtil.mToKMUnit(distance))) {
            sumDistance = distance;
            tvPatrolLenght.setText(StringUtil.mToKMUnit(Float.valueOf(distance)));
        }

    }

    /**
     * Starts at -2, outside the handled values, so the first report always updates the icon.
     */
    private int gpsStatus = -2;

    @Subscribe(tags = {@Tag("getGpsAccuracyStatus")}, thread = EventThread.MAIN_THREAD)
    public void getGpsAccuracyStatus(String gpsAccuracyStatus) {
        // Unparseable input is treated as -1, the unknown level.
        int status = -1;
        try {
            status = Integer.valueOf(gpsAccuracyStatus);
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
        Log.d("patrol", "GPS信号强度 = " + status);
        // A repeated level is ignored, so the hint is not shown again on every update.
        if (gpsStatus == status) {
            return;
        }
        gpsStatus = status;
        // Only -1, 0 and 1 change the UI. Any other value is stored in gpsStatus but leaves the
        // icon and hint unchanged.
        switch (status) {
            case -1:
                ivGpsStatus.setImageResource(R.mipmap.map_gps_1);
                tvGpsStatusHint.setVisibility(View.VISIBLE);
                tvGpsStatusHint.setText(getResources().getString(R.string.gps_unknown));
                break;
            case 0:
                ivGpsStatus.setImageResource(R.mipmap.map_gps_2);
                tvGpsStatusHint.setVisibility(View.VISIBLE);
                tvGpsStatusHint.setText(getResources().getString(R.string.gps_bad));
                break;
            case 1:
                ivGpsStatus.setImageResource(R.mipmap.map_gps_3);
                tvGpsStatusHint.setVisibility(View.GONE);
                break;
        }
        if (tvGpsStatusHint.getVisibility() == View.VISIBLE) {
            Observable.just("").debounce(2, TimeUnit.SECONDS).switchMap(new Func1<String, Observable<String>>() {
                                                                            @Override
                                                                            public Observable<String> call(String s) {
                                                                                return Observable.just("");
                                                                            }
                                                                        }
            );
            // Hides the hint two seconds after it was shown, and also hides it if the timer
            // errors.
            Observable.timer(2, TimeUnit.SECONDS).compose(TransformUtils.io_main())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            tvGpsStatusHint.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(Object o) {
                            tvGpsStatusHint.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * 无网络状态提示显示或者消失
     */
    @Subscribe(tags = {@Tag("getError")}, thread = EventThread.MAIN_THREAD)
    public void getError(String isError) {
        // "4" sets the network error and "0" clears it. Any other string leaves the flag as it is.
        if ("4".equals(isError)) {
            showErrorHint(PATROL_NETERROR = true);
        } else if ("0".equals(isError)) {
            showErrorHint(PATROL_NETERROR = false);
        }
    }

    private WeatherSearchQuery mqueryLive;// 天气查询条件
    private WeatherSearch mweathersearchLive; //live天气搜索包

    //获取天气
    @Subscribe(tags = {@Tag("weather")}, thread = EventThread.MAIN_THREAD)
    public void getWeather(String cityCode) {
        // Requests live weather for the city code the service posts. The result arrives in
        // onWeatherLiveSearched.
        mqueryLive = new WeatherSearchQuery(cityCode, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2

        try {
            mweathersearchLive = new WeatherSearch(this);
            mweathersearchLive.setOnWeatherSearchListener(this);//设置回调方法
            mweathersearchLive.setQuery(mqueryLive);//设置检索条件
            mweathersearchLive.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            // A failure to create the weather search is logged and the live weather is skipped.
            Log.e("PatrolNoTrackMapActivity", "weather search setup failed", e);
        }
    }


    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int code) {
        // Only the live weather text is stored.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                WeatherSPUtil.saveNowDayWeather(weatherlive.getWeather());
            }

        }

    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    /**
     * The first flag that is set decides the message. For example, with both a network error and
     * GPS off, only the network message shows. When no flag is set, the bar is hidden and the text
     * cleared.
     */
    private void showErrorHint(boolean b) {

        if (PATROL_SPEED_EXCEED) {
            hintBg.setVisibility(View.VISIBLE);
            tvHint.setText("时速超过25KM/h,请减速慢行！");
            Log.d("patrol", "时速超过25KM/h,请减速慢行！");
            return;
        }
        if (PATROL_NETERROR) {
            hintBg.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.network_connect_error_click_select));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.network_connect_error_click_select));
            return;
        }

        if (PATROL_NO_LOCATE_PERMISSION) {
            hintBg.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.no_open_locate_permision_click_open));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.location_permission_is_not_turned_on));
            return;
        }
        if (PATROL_NO_GPS_PERMISSION) {
            hintBg.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.please_gps_premission_click_open));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.please_gps_premission_click_open));

            //GPS未开启时，主动触发gps提示
            getGpsAccuracyStatus("-1");
            // The GPS branch also forces the unknown accuracy level through
            // getGpsAccuracyStatus("-1"), which changes the icon and shows the two-second hint.
            return;
        }

        hintBg.setVisibility(View.INVISIBLE);
        tvHint.setText("");
    }


    /**
     * 接受定位返回数据绘制轨迹
     */
    @Subscribe(tags = {@Tag("noTrack")}, thread = EventThread.NEW_THREAD)
    public void getBusMessage(AMapLocation aMapLocation) {
        // Runs on a new thread for each event. drawTrack is synchronized, so fixes are drawn one
        // at a time and trackLatlngList is appended in arrival order.
        drawTrack(aMapLocation);
    }

    private synchronized void drawTrack(AMapLocation aMapLocation) {

        LatLng newPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Before a start, or while paused, a fix only places or moves the position marker and
        // never extends the track.
        if (!isStart) {
            if (myLocateMarker == null) {
                LogUtil.patrolLog("drawTrack-是第一次定位");
                List<LatLng> latLngList = new ArrayList<>();
                for (PatrolRoad patrolRoad : PatrolNoTrackDateUtil.get().getRoadDatalist()) {
                    latLngList.addAll(patrolRoad.getMapAxisLatLngs());
                }
                // The first fix is added to the road points, so the camera frames both the roads
                // and the user.
                latLngList.add(newPoint);
                aMapControlt.animMoveCentral(latLngList, 30);
                myLocateMarker = drawMarker.drawMyLocatePointerMarker(newPoint, aMapLocation.getAccuracy());
            } else {
                LogUtil.patrolLog("drawTrack-不是第一次定位，修改自己的位置");
                drawMarker.updateMyLocatePointerMarker(myLocateMarker, newPoint, aMapLocation.getAccuracy());
            }

        } else {
            // While patrolling, each fix is stored and the path line grows by one segment.
            trackLatlngList.add(newPoint);
            if (trackLatlngList.size() > 1) {
                // Only the newest segment, from the second-to-last to the last point, is added to
                // the existing drawPathLine.
                drawPathLine = drawPolyLine.drawPolyline(drawPathLine, trackLatlngList.get(trackLatlngList.size() - 2), trackLatlngList.get(trackLatlngList.size() - 1), false, 0x99FF0006, 2);
            } else {
                // The first point of a track has no segment yet, so the camera moves to it
                // instead.
                aMapControlt.animMove(newPoint);//移动中心点
            }

            if (myLocateMarker == null) {
                myLocateMarker = drawMarker.drawMyLocatePointerMarker(newPoint, aMapLocation.getAccuracy());
            }
            drawMarker.updateMyLocatePointerMarker(myLocateMarker, newPoint, aMapLocation.getAccuracy());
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
        // The service stays alive only when a patrol is running both in memory and in preferences.
        // Leaving during a countdown, a pause or after the end stops it.
        if (!(isStart && PatrolSPHelper.getInstance().isNoTrackRun())){
            LogUtil.patrolLog("结束service");
            KeepManager.stopPatrolNoTrack();
        }
        if (drawMarker != null) {
            drawMarker.removeSensorEventHelper();
        }
        // Stops pending draw and countdown work, so none of their callbacks touch the destroyed
        // views.
        if (!drawSubscriber.isUnsubscribed()) {
            drawSubscriber.unsubscribe();
        }
        if (!countDownSubscriber.isUnsubscribed()) {
            countDownSubscriber.unsubscribe();
        }
        if (null != aMapControlt) {
            // Releases the map created in initMap.
            aMapControlt.onDestroyMap();
        }

    }


    /**
     * 接收事件上报、更换路线和人脸识别的结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == uploadRequestCode) {

            if (resultCode == uploadResultCode) {
                // A zero id or key means the upload returned none, and only nonzero values are
                // stored in the singleton.
                int reportId = data.getIntExtra("reportEventId", 0);
                long key = data.getLongExtra("eventKey", 0);
                data.getStringExtra("roadCode");
                Log.d("locateData", "事件保存成功后巡检界面接收的 key=" + key);
                if (0 != reportId) {
                    PatrolNoTrackDateUtil.get().setReportEventId(reportId);
                }
                if (0 != key) {
                    PatrolNoTrackDateUtil.get().setReportEventKey(key);
                }


            }

        } else if (RoadLinePageSelectCheckNearestActivity.requestCode == requestCode && RoadLinePageSelectCheckNearestActivity.resultCode == resultCode) {//更换路线回调事件
            // After a route change, roadList is rebuilt from the child sections of the chosen
            // lines, the cached patrol gets the new codes, names and lines and is saved, and every
            // old road polyline is removed before redrawing.
            roadLineList = (List<PatrolRoadLine>) data.getSerializableExtra("selectRoadLine");
            String roadLineNames = data.getStringExtra("selectRoadLineName");
            String roadLineCodes = data.getStringExtra("selectRoadLineCode");
            tvPatrolLine.setText(CommonUtils.getResString(R.string.route_name_maohao) + roadLineNames);
            roadList.clear();
            for (PatrolRoadLine patrolRoadLine : roadLineList) {
                roadList.addAll(patrolRoadLine.getChildSection());
            }
            //更新缓存的巡检数据
            PatrolNoTrackDateUtil.get().getPatrolLineMapData().setRdPathCode(roadLineCodes);
            PatrolNoTrackDateUtil.get().getPatrolLineMapData().setRdPathName(roadLineNames);
            PatrolNoTrackDateUtil.get().getPatrolLineMapData().setRoadLines(roadLineList);

            PatrolNoTrackDateUtil.get().savePatrolData();


            // Removes each polyline kept in defaultRoadMap, so initDraw does not draw the new
            // roads over the old ones.
            for (Map.Entry entry : defaultRoadMap.entrySet()) {
                RoadMapDraw roadMapDraw = (RoadMapDraw) entry.getValue();
                roadMapDraw.getPolyline().remove();
            }
            defaultRoadMap.clear();
            // false leaves the user's path and marker as they are and only redraws the roads and
            // the camera.
            initDraw(false);
        } else if (requestCode == 2) {//人脸识别回调
            if (RESULT_OK == resultCode) {
                faceComp();
            } else {
                // A failed liveness result is shown as a toast and the patrol stays open.
                ToastUtil.showError(instance, ResultUtils.getErrorMessage(instance, resultCode));
            }
        }
    }

    /**
     * 进行人脸比对
     */
    private void faceComp() {
        LogUtil.patrolLog("比对人脸图片");
        showLoadingDialog(getString(R.string.face_discern_loding));
        // Uploads the image the liveness screen produced. A match submits the patrol through
        // requestEnd, and a mismatch or error only shows a message.
        OtherServiceManage.faceCompRd(getClass().getSimpleName(), ResultUtils.getResultImgFile(), new HttpResultSubscriber<HttpResult<FaceCompData>>() {
            @Override
            public void onSucceed(HttpResult<FaceCompData> data) {
                dismissDialog();
                if (data.getData().isPass()) {
                    ToastUtil.showInfo(instance, getString(R.string.face_comp_succeed));
                    LogUtil.patrolLog("人脸比对成功");
                    requestEnd();
                } else {
                    ToastUtil.showInfo(instance, getString(R.string.face_comp_error));
                    LogUtil.patrolLog("人脸比对失败");
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, getString(R.string.face_discern_error));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Result 212 is set on every back press. A running patrol keeps its service, while an idle
        // or paused screen notifies it and stops it.
        setResult(212);
        if (!isStart) {
            // The paused case posts "stop" and the idle case posts "activityDestory".
            // KeepManager.stopPatrolNoTrack follows in both.
            if (isPause) {
                RxBus.get().post("stop");
                LogUtil.patrolLog("结束service");
                KeepManager.stopPatrolNoTrack();
            } else {
                RxBus.get().post("activityDestory", "");
                LogUtil.patrolLog("结束service");
                KeepManager.stopPatrolNoTrack();
            }
        }
        super.onBackPressed();
    }


    //告诉service需要继续定位把已经经历过的路径绘制出来
    private void sendNeedLocate() {
        // Asks the service to resume locating for a restored running patrol, so new fixes reach
        // drawTrack.
        RxBus.get().post("sendNeedLocate", "");
    }


    /*----------------- AMap.OnMarkerClickListener--------------*/
    @Override
    public boolean onMarkerClick(Marker marker) {
        //若有长按标记点，则先删除长按标记点
        if (otherInfoWindowsMarker != null) {
            // Only one temporary long-press marker exists at a time, so it is dropped when a real
            // marker is tapped.
            otherInfoWindowsMarker.remove();
            otherInfoWindowsMarker = null;
        }
        infoWindowsMarker = marker;
        LatLng lonlatNow = marker.getPosition();

        // The reverse-geocode result arrives in onRegeocodeSearched, which fills addressName and
        // re-shows this marker's info window.
        aMapControlt.getAddress(new LatLonPoint(lonlatNow.latitude, lonlatNow.longitude), this);
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    /*--------------------------------------AMap.OnMapLongClickListener------------------------------*/
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
        }

        // Replaces the previous long-press marker. The new one shows its info window at once, with
        // a loading spinner until the address arrives.
        Marker mark = drawMarker.drawMarker(latLng, R.mipmap.road_map_longclick_marker_icon);
        otherInfoWindowsMarker = mark;
        //获取点击地址之前要清空存储地址名字的变量以及查询是否已经成功返回的标识
        addressName = "";
        // Reset before the request, so getInfoWindow shows the spinner instead of an old address.
        getAddressStatus = false;

        if (mark != null) {
            mark.showInfoWindow();
        }
        aMapControlt.getAddress(new LatLonPoint(latLng.latitude, latLng.longitude), this);
    }

    /*--------------------------------------GeocodeSearch.OnGeocodeSearchListener------------------------------*/
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        Log.d(com.pelvetec.lz.amap.AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
        // Success with an address uses it, or a no-address text if it is empty. Success without an
        // address gives an empty name. Failure shows an error text with the coordinates of the
        // marker being searched.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = result.getRegeocodeAddress().getFormatAddress();
                if (addressName.isEmpty()) {
                    addressName = getStringRes(R.string.road_locate_no_adress);
                }
            } else {
                ToastUtil.showInfo(instance, getString(R.string.no_result));
                addressName = "";
            }
        } else {

            ToastUtil.showInfo(instance, getString(R.string.error_result));
            // The long-press marker wins over a tapped marker, matching which window is shown
            // below.
            Marker searchedMarker = otherInfoWindowsMarker != null ? otherInfoWindowsMarker : infoWindowsMarker;
            if (searchedMarker != null) {
                addressName = CommonUtils.getResString(R.string.error_searching_address) + "（" + MapUtils.getLatlngUnitToString(MapStringUtil.getStringToLatLng(searchedMarker.getPosition())) + "）";
            }
        }
        // Calling showInfoWindow again makes getInfoWindow rebuild the view with the new address
        // and no spinner.
        getAddressStatus = true;
        //有长按标记点时显示其信息窗口，否则显示点击的标记的信息窗口
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.showInfoWindow();
        } else if (infoWindowsMarker != null) {
            infoWindowsMarker.showInfoWindow();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /*--------------------------------------AMap.InfoWindowAdapter------------------------------*/

    /**
     * 返回空，使用getInfoWindow返回的自定义view
     *
     * @param marker
     * @return
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here means the view from getInfoWindow is used.
        return null;
    }

    /**
     * 返回自定义view
     *
     * @param marker
     * @return
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        //创建  自定义view
        View infoWindow = getLayoutInflater().inflate(R.layout.road_patrolmap_infowindows, null);
        // A fresh view is built on each call from the shared addressName and getAddressStatus, so
        // it shows the latest geocode result for whichever marker opens it.
        TextView tv_address = (TextView) infoWindow.findViewById(R.id.tv_adress);
        TextView tvDistance = (TextView) infoWindow.findViewById(R.id.tv_distance);
        Button btnNavi = (Button) infoWindow.findViewById(R.id.btn_navi);
        AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) infoWindow.findViewById(R.id.anim_loding);

        tv_address.setText(addressName);
        //尚未定位时没有我的位置，不显示距离
        if (myLocateMarker != null) {
            // The distance is shown only once a position is known. The straight-line distance in
            // metres is formatted by mToKMUnit.
            tvDistance.setText(CommonUtils.getResString(R.string.distance_from_current_location) + StringUtil.mToKMUnit(Float.valueOf(MapUtils.calculateLineDistance(myLocateMarker.getPosition(), marker.getPosition()))));
        }
        // The spinner hides once the geocode callback has run and shows while a lookup is pending.
        if (getAddressStatus) {
            if (avLoadingIndicatorView.isShown()) {
                avLoadingIndicatorView.hide();
            }
            avLoadingIndicatorView.setVisibility(View.GONE);
        } else {
            avLoadingIndicatorView.show();
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }


        //设置监听
        btnNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates to this marker using the address name current at the time of the tap.
                NaviUtils.startNavi(instance, marker.getPosition(), addressName);

            }
        });
        return infoWindow;
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // A tapped marker only hides its window, while the long-press marker is removed entirely.
        if (infoWindowsMarker != null) {
            infoWindowsMarker.hideInfoWindow();
        }
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
            otherInfoWindowsMarker = null;
        }

    }

    /**
     * 更新暂停恢复按钮UI
     *
     * @param iconResId 按钮资源图片
     * @param stopStr   按钮描述文字
     */
    private void updateStopUi(int iconResId, String stopStr) {
        Drawable iconDrawable = ContextCompat.getDrawable(ApplicationManage.getApplicationContext(), iconResId);
        // setCompoundDrawables uses the drawable's bounds as given, so a 13 dp square is set
        // first, or the icon would not show.
        iconDrawable.setBounds(0, 0, CommonUtils.dip2px(ApplicationManage.getApplicationContext(), 13.0F), CommonUtils.dip2px(ApplicationManage.getApplicationContext(), 13.0F));
        fbtnPatrolStop.setCompoundDrawables(iconDrawable, null, null, null);
        fbtnPatrolStop.setText(stopStr);
    }
}
