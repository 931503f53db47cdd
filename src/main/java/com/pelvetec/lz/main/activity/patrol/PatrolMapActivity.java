/*
 * Runs the patrol screen on an AMap map: it shows the planned roads and the live track, keeps the
 * duration, distance, speed and GPS readouts current, and moves the patrol through start, pause,
 * resume, end or cancel. Road and line data arrive as JSON through DataHolder, are parsed in init
 * and stored in PatrolDataUtil, which later steps read back. After a server check of the phone
 * clock, data() restores a running or unfinished patrol from PatrolSPHelper or starts a ten-second
 * countdown, and then draws the map. Commands go out as RxBus posts with tags such as "start",
 * "pause", "play" and "destroy", while locations, durations, speeds, GPS and network states and
 * weather come in through @Subscribe methods. Ending may pass a liveness face check, then submits
 * through PatrolServiceManage, can fall back to saving the built request, and closes with result
 * 211; back navigation returns 212.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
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
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelSigninActivity;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.AddPOIUploadActivity;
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
import com.pelvetec.lz.service.patrol.LocateService;
import com.pelvetec.lz.service.patrol.PatrolDataUtil;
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
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.evrozo.liveness.motion.util.ResultUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.io.Serializable;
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
 * Registers itself with the map as marker click, map click, long click and info window handler,
 * and with the geocode and weather searches as their callback, so all of those results arrive in
 * methods of this class and share the same fields.
 */
public class PatrolMapActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMapLongClickListener, WeatherSearch.OnWeatherSearchListener {

    /**
     * Owns the map view lifecycle and camera moves; created in initMap and needed by every later
     * drawing step, so initMap has to run before data() can reach startMap.
     */
    private AMapControlt aMapControlt;
    /**
     * DrawPolyLine and DrawMarker are both built from aMapControlt.getAMap() in initMap.
     */
    private DrawPolyLine drawPolyLine;

    private TextureMapView mapView;
    private ImageView ivBack;
    private TextView tvPatrolLenght, tvPatrolAllLenght, tvPatrolSpeed, tvPatrolTime, tvHint, tvPatrolTitle;
    private ImageView hintBg, fbtnMovelocate;
    private TextView fbtnPatrolStop, fbtnPoiAdd, fbtnBTSignin, tvGpsStatusHint;//巡检状态暂停/开始、添加兴趣点、添加桥闸隧道签到
    private ImageView ivGpsStatus;
    private Button btnUpload, btnCancle, btnPatrolEnd;

    /**
     * A space followed by the kilometers resource string, appended to numbers such as the planned
     * total so that 12.5 is shown with its unit.
     */
    private String lenghtUnit = " " + CommonUtils.getResString(R.string.kilometers);
    /**
     * isStart is true while track points are recorded; the pause dialog sets isPause and clears
     * isStart, resume does the reverse, and end() clears isStart only. Together they decide what
     * the end button and back navigation do.
     */
    private boolean isStart = false, isPause = false;

    private Marker myLocateMarker;
    private DrawMarker drawMarker;
    private Polyline drawPathLine;
    /**
     * The recorded track in arrival order; restored from the cached total axis in data(), extended
     * by drawTrack and cleared by end(). drawTrack only reads its last two entries to extend the
     * drawn line.
     */
    public List<LatLng> trackLatlngList = new ArrayList<>();

    /**
     * Handed to PatrolServiceManage.submitPatrol in requestEnd; this class itself only creates it
     * empty.
     */
    private List<PatrolRoad> selectErrorRoadList = new ArrayList<>();//数据格式有误的巡检路线
    private List<PatrolRoad> roadList = new ArrayList<>();
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    /**
     * Used as the result extra key for the id of the submitted patrol in succeedDialog, so the
     * caller reads the id with this same key.
     */
    public static String inspectMainId = "inspectMainId";
    /**
     * The four PATROL_ flags are the inputs of showErrorHint, which shows the message of the first
     * flag set in the order speed, network, locate permission, GPS.
     */
    private boolean PATROL_NETERROR = false;
    private boolean PATROL_NO_LOCATE_PERMISSION = false, PATROL_NO_GPS_PERMISSION = false, PATROL_SPEED_EXCEED = false;//此时是否达到超出限定的速度

    private PatrolRoad nowPossibleRoad;
    private LocationManager lm;//位置管理器

    /**
     * uploadRequestCode (1) goes with startActivityForResult for event upload, and
     * onActivityResult only reads the returned ids when the result code equals uploadResultCode
     * (2).
     */
    private int uploadRequestCode = 1;//标记事件上报
    private int uploadResultCode = 2;//标记事件上报

    private SubmitPatrolTotalRequest submitPatrolTotalRequest;

    /**
     * Copied from PatrolSPHelper in data(): isRun marks a patrol that was running, isUnfinish one
     * left stopped, and they pick which of the three start paths onNext takes.
     */
    private boolean isRun = false, isUnfinish = false;

    private String cacheInfo;

    /**
     * Filled by initDraw with one entry per road code, holding the road and its drawn axis
     * polyline; a repeated code replaces the earlier entry, though that polyline stays on the map.
     */
    private Map<String, RoadMapDraw> defaultRoadMap = new HashMap<>();//key-路线编号，所有路线
    private Map<String, RoadMapDraw> drawRoadPolyline = new HashMap<>();

    /**
     * Receives the stored town bound string, draws every "/"-separated part as a separate polyline
     * and then unsubscribes itself, so later values are not drawn. Errors are ignored and leave
     * the map without the bound.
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
            // The preference default is the empty string, so an area with no stored bound draws
            // nothing.
            if (!boundLatLngs.isEmpty()) {
                String[] boundLatlng = boundLatLngs.split("/");
                for (String latlngs : boundLatlng) {
                    // Each part is turned into a coordinate list by MapStringUtil and drawn with
                    // the ARGB colour 0xCC008FFF.
                    drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(latlngs), true, 0xCC008FFF, 1, 11);
                }
            }
            if (!drawTownSubscriber.isUnsubscribed())
                drawTownSubscriber.unsubscribe();
        }
    };

    /**
     * Result of initDraw: onNext only logs and unsubscribes, onError toasts that drawing failed;
     * onDestroy also unsubscribes it.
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
            if (!drawSubscriber.isUnsubscribed())
                drawSubscriber.unsubscribe();
        }
    };

    /**
     * Gets the values 10 down to 0 from countDownStart and shows each on the end button;
     * onCompleted starts the patrol. Unsubscribing it, as the end button and onDestroy do, keeps
     * onCompleted from firing, so the patrol is not started a second time.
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
            // For the value 7 the text is a space, the countdown resource string, two spaces and
            // "7".
            btnPatrolEnd.setText(" " + CommonUtils.getResString(R.string.start_inspection_countdown) + "  " + aLong);
        }
    };

    /**
     * 跳转到页面
     *
     * @param activity           activity对象
     * @param hasMapAxis         是否有地图轴线数据
     * @param patrolRoadlist     路段数据list
     * @param patrolRoadLinelist 路线数据list
     */
    public static void startIntent(Activity activity, boolean hasMapAxis, List<PatrolRoad> patrolRoadlist, List<PatrolRoadLine> patrolRoadLinelist) {
        Intent intent = new Intent(activity, PatrolMapActivity.class);
        intent.putExtra("hasMapAxis", hasMapAxis);
        // init casts both entries of this map to String and parses them with GsonUtil, so the
        // lists are read back as JSON under the keys "roadList" and "roadLine".
        DataHolder.setPatrolDataMap(patrolRoadlist, patrolRoadLinelist);//临时保存数据
        // Request code 210; this screen answers with 211 after a patrol is ended, cancelled or
        // found invalid, and with 212 on back or home.
        activity.startActivityForResult(intent, 210);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_patrolmap;
    }

    /**
     * The order counts: the parsed lists are stored in PatrolDataUtil before initUi reads the
     * total distance, and initMap creates the map helpers before data(), whose asynchronous result
     * calls startMap to draw.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Keeps the screen on while this window is shown, for the whole patrol.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        String patrolRoadListStr = (String) DataHolder.getPatrolDataMap().get("roadList");
        String patrolRoadLineListStr = (String) DataHolder.getPatrolDataMap().get("roadLine");

        roadList = GsonUtil.jsonToList(patrolRoadListStr, PatrolRoad.class);
        roadLineList = GsonUtil.jsonToList(patrolRoadLineListStr, PatrolRoadLine.class);

        LogUtil.patrolLog("巡检界面：获取传递过来的数据---roadList.size = " + roadList.size() + ";roadLineList.size = " + roadLineList.size());
        // Everything after this reads the roads and lines back through PatrolDataUtil.get() rather
        // than the local fields.
        PatrolDataUtil.get().setRoadDatalist(roadList);
        PatrolDataUtil.get().setRoadLineList(roadLineList);

        // Coarse, fine and background location are requested together; a partial grant (all false)
        // is handled like a denial, so without background location the locate-permission hint
        // stays up.
        XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_BACKGROUND_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all)
                            showErrorHint(PATROL_NO_LOCATE_PERMISSION = false);
                        else
                            showErrorHint(PATROL_NO_LOCATE_PERMISSION = true);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showErrorHint(PATROL_NO_LOCATE_PERMISSION = true);
                    }
                });

        // hintDialog only records the first-entry flag; it shows nothing.
        hintDialog();
        initUi();
        initMap(savedInstanceState);
        data();
    }

    /**
     * GPS is checked on every resume, so coming back from the location settings screen refreshes
     * the GPS hint; the sensor helper of DrawMarker is registered here and removed in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        premission();
        if (drawMarker != null)
            drawMarker.registSensorEventHelper();
    }

    /**
     * Writes "0" under the preference key "1" on first entry; once "0" is stored the write is
     * skipped.
     */
    private void hintDialog() {
        String isFirst = (String) SharedPreferencesHelper.getInstance().getData("1", "");
        if (!"0".equals(isFirst)) {
            SharedPreferencesHelper.getInstance().saveData("1", "0");
        }
    }

    /**
     * Reads whether the GPS provider is on. When it is off, the settings dialog is limited to one
     * per 24 hours through the timestamp saved under ISHINT_GPS_PERMISSION; inside that window
     * only the hint bar is shown.
     */
    private void premission() {
        lm = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            showErrorHint(PATROL_NO_GPS_PERMISSION = false);
        } else {
            long spaceTime = 0;
            try {
                // Hours since the last Cancel, by whole-number division: a save 30 hours ago gives
                // 108,000,000 ms / 1000 / 60 / 60 = 30 and the dialog shows; 24 h 59 min gives 24
                // and it is still skipped. With nothing saved the default 0 gives a very large
                // value, so the first time the dialog appears; if reading fails, spaceTime stays 0
                // and only the hint shows.
                spaceTime = (DateTimeUtil.currentDateParserLong() - (long) SharedPreferencesHelper.getInstance().getData("ISHINT_GPS_PERMISSION", 0l)) / 1000 / 60 / 60;
            } catch (Exception e) {
            }
            if (spaceTime <= 24) {
                showErrorHint(PATROL_NO_GPS_PERMISSION = true);
                return;
            }
            // Not cancelable, so a button must be picked. Opening the settings saves no timestamp,
            // so if GPS is still off on the next resume the dialog appears again; only Cancel
            // starts the 24-hour quiet period.
            new AlertDialog.Builder(instance)
                    .setTitle(CommonUtils.getResString(R.string.gps_permissions))//这里是表头的内容
                    .setMessage(CommonUtils.getResString(R.string.please_turn_on_GPS_positioning_to_increase_positioning_accuracy))//这里是中间显示的具体信息
                    .setCancelable(false)
                    .setPositiveButton(CommonUtils.getResString(R.string.turn_on),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent();
                                    i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(i, 1315);
                                }
                            })
                    .setNegativeButton(CommonUtils.getResString(R.string.cancle),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferencesHelper.getInstance().saveData("ISHINT_GPS_PERMISSION", DateTimeUtil.currentDateParserLong());
                                    showErrorHint(PATROL_NO_GPS_PERMISSION = true);
                                }
                            })

                    .show();
        }
    }

    /**
     * Binds the view fields that initUi, data() and the RxBus handlers all use, so it has to have
     * run before any of those.
     */
    @Override
    public void initFindView() {
        mapView = (TextureMapView) findView(R.id.mapview);
        tvPatrolLenght = (TextView) findView(R.id.tv_patrol_lenght_value);
        tvPatrolAllLenght = (TextView) findView(R.id.tv_patrol_overallLenght_value);
        tvPatrolSpeed = (TextView) findView(R.id.tv_patrol_speed);
        tvPatrolTime = (TextView) findView(R.id.tv_patrol_time_value);
        tvHint = (TextView) findView(R.id.tv_hint);
        hintBg = (ImageView) findView(R.id.hint_bg);
        btnUpload = (Button) findView(R.id.btn_upload);
        btnCancle = (Button) findView(R.id.btn_cancle);
        btnPatrolEnd = (Button) findView(R.id.btn_patrol_end);
        fbtnPatrolStop = (TextView) findView(R.id.tv_patrol_stop);
        tvPatrolTitle = (TextView) findView(R.id.tv_patrol_title);
        fbtnMovelocate = (ImageView) findView(R.id.fbtn_movelocate);
        fbtnPoiAdd = (TextView) findView(R.id.cardview_poi_add);
        fbtnBTSignin = (TextView) findView(R.id.cardview_bt_signin);
        ivGpsStatus = (ImageView) findView(R.id.iv_gps);
        ivBack = (ImageView) findView(R.id.back);
        tvGpsStatusHint = (TextView) findView(R.id.tv_gps_status_hit);
    }

    /**
     * UI初始化
     */
    private void initUi() {
        LogUtil.patrolLog("打开巡检界面");

        updateStopUi(R.mipmap.stop2, CommonUtils.getResString(R.string.stop));//开始巡检时，初始设置为暂停状态
        tvPatrolLenght.setText("0" + lenghtUnit);

        tvPatrolTime.setText(DateTimeUtil.getTimeToLong(0));

        // The planned total is treated as meters and shown in kilometers: 12500 becomes 12.5
        // followed by the unit.
        allDistance = PatrolDataUtil.get().getRoadTotalDistance();
        tvPatrolAllLenght.setText(allDistance / 1000f + lenghtUnit);

        // Every click goes through NoDoubleClickLisetener back to this class, and onClick picks
        // the action by view id.
        btnPatrolEnd.setOnClickListener(new NoDoubleClickLisetener(this));
        btnUpload.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnPatrolStop.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));
        hintBg.setOnClickListener(new NoDoubleClickLisetener(this));

        fbtnPoiAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnBTSignin.setOnClickListener(new NoDoubleClickLisetener(this));
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(212);
            baseFinish();
        }
        return true;
    }

    /**
     * Running totals shown on screen: restored from the cached patrol data in data() and replaced
     * by every getDurationTime message. sumDistance is in meters; sumDuration is formatted by
     * DateTimeUtil.getTimeToLong.
     */
    float sumDistance;
    int sumDuration;

    /**
     * Runs in steps on alternating threads: build the clock-check call, run it on an io thread,
     * show the wrong-time dialog on the main thread, drop the chain when the check failed, load
     * cached state on an io thread, then update the views and draw the map in onNext.
     */
    private void data() {
        isRun = false;
        isUnfinish = false;
        sumDuration = 0;
        sumDistance = 0;

        String linesName = PatrolDataUtil.get().getTotalLineNames();
        // With no line names the title keeps the visibility set in the layout.
        if (!linesName.isEmpty()) {
            tvPatrolTitle.setText(CommonUtils.getResString(R.string.route_name_maohao) + linesName);
            tvPatrolTitle.setVisibility(View.VISIBLE);
        }

        /**
         * 请求时间检验，手机时间是否正确
         */
        showLoadingDialogNoBack();
        // Observable.just evaluates its argument at once, on the calling thread, so only the Call
        // object is built here; the request itself runs in the next map, after observeOn(io).
        Observable.just(OtherServiceImp.canInspectStart(DateTimeUtil.currentDateParserLong()))
                .observeOn(Schedulers.io())
                .map(new Func1<Call<HttpResult<Boolean>>, Boolean>() {
                    @Override
                    public Boolean call(Call<HttpResult<Boolean>> httpResultCall) {
                        // Only a definite rejection blocks the patrol: a null body or an
                        // IOException lets it go on (true), while code 400 or a false data flag
                        // returns false.
                        try {
                            HttpResult<Boolean> httpResult = httpResultCall.execute().body();
                            if (httpResult == null) {
                                LogUtil.patrolLog("手机时间比对，调用接口失败，httpResult == null");
                                return true;
                            } else if (httpResult.getCode() == 400 || !httpResult.getData()) {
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
                        // Shown on the main thread; its only button goes back, so a rejected clock
                        // closes the screen.
                        if (!aBoolean) {
                            new PatrolDialog.Builder(instance)
                                    .setMessage(CommonUtils.getResString(R.string.the_phone_time_is_wrong_please_adjust_and_try_again))
                                    .setImageView(R.mipmap.road_dialog_warn)
                                    .setType(PatrolDialog.SINGLE)
                                    .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                    .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                                        @Override
                                        public void onCenterClick(View dialog) {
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
                        return aBoolean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {

                        // One point list per road, kept in defaultPathLatLngs.
                        defaultPathLatLngs = new ArrayList<>();
                        for (PatrolRoad patrolRoad : PatrolDataUtil.get().getRoadDatalist()) {
                            defaultPathLatLngs.add(patrolRoad.getMapAxisLatLngs());
                        }
                        // Called before the cached line data is read just below, and before onNext
                        // replays its total axis into the track.
                        PatrolDataUtil.get().getPatrolMapDataToLocate();
                        isRun = PatrolSPHelper.getInstance().isRun();
                        isUnfinish = PatrolSPHelper.getInstance().isStop();
                        // Without cached line data the totals stay at the zero set at the top of
                        // data().
                        if (PatrolDataUtil.get().getPatrolLineMapData() != null) {
                            sumDuration = PatrolDataUtil.get().getPatrolLineMapData().getAllDuration();
                            sumDistance = PatrolDataUtil.get().getPatrolLineMapData().getAllDistance();
                        }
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

                    // Three start paths: a running patrol is shown as started and posts
                    // sendNeedLocate at once; an unfinished one gets its track back and the
                    // started UI, with no "start" post; otherwise the ten-second countdown begins.
                    // startMap runs last in every case, after the track list is refilled, so
                    // initDraw draws the restored track.
                    @Override
                    public void onNext(Object o) {
                        dismissDialog();
                        if (!PatrolDataUtil.get().getRoadDatalist().isEmpty()) {
                            if (isRun) {//巡检正在运行
                                LogUtil.patrolLog("activity_data--正在巡检");
                                //实时路径
                                trackLatlngList.addAll(MapUtils.getLatLngsToString(PatrolDataUtil.get().getPatrolLineMapData().getTotalMapAxis()));
                                isStart = true;
                                btnUpload.setVisibility(View.VISIBLE);
                                btnCancle.setVisibility(View.VISIBLE);

                                fbtnPatrolStop.setVisibility(View.VISIBLE);
                                fbtnPoiAdd.setVisibility(View.VISIBLE);

                                //巡检的数据，需要马上进行一次定位
                                sendNeedLocate();
                                btnPatrolEnd.setText(R.string.road_patrol_end);
                                btnPatrolEnd.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
                            } else if (isUnfinish) {
                                LogUtil.patrolLog("activity_data--有未完成巡检");
                                trackLatlngList.addAll(MapUtils.getLatLngsToString(PatrolDataUtil.get().getPatrolLineMapData().getTotalMapAxis()));
                                startUpdateUi();
                            } else {
                                countDownStart();
                            }
                            tvPatrolTime.setText(DateTimeUtil.getTimeToLong(sumDuration));
                            tvPatrolLenght.setText(StringUtil.mToKMUnit(sumDistance));
                        }
                        // Runs even with an empty road list; onError skips it, so a failed load
                        // leaves the map undrawn.
                        startMap();
                    }
                });
    }

    /**
     * Marker placed by a long press; at most one exists at a time, and a marker click or map click
     * removes it.
     */
    private Marker otherInfoWindowsMarker;

    /**
     * 开启地图
     */
    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);

        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawMarker.initSensorEventHelper(instance);

        aMapControlt.aMapOnMarkerClickListener(this);
        aMapControlt.aMapInfoWindowAdapter(this);
        aMapControlt.aMapOnClickListener(this);
        aMapControlt.aMapLongClickListener(this);
    }

    /**
     * Draws the town bound, then the roads and track, then calls KeepManager.startPatrol;
     * onDestroy and onBackPressed call KeepManager.stopPatrol.
     */
    public void startMap() {
        drawTownBound();

        initDraw();

        KeepManager.startPatrol();
    }

    /**
     * 绘制乡镇边界
     */
    private void drawTownBound() {
        // Reads the bound for the current area name. Several polylines are stored in one string,
        // separated by "/". An empty value draws nothing. The subscriber draws on the main thread.
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        String boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
                        return boundLatLngs;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(drawTownSubscriber);
    }

    /**
     * Fits the camera on the points of every road with padding 30, draws each road axis in
     * 0xFF6B95F7 and records it in defaultRoadMap, then draws the track polyline even when it is
     * empty, because drawTrack later extends drawPathLine segment by segment.
     */
    private void initDraw() {
        LogUtil.patrolLog("绘制道路的默认巡路轨迹");
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        Log.d("patrol", "是否是主线程" + (Looper.getMainLooper() == Looper.myLooper()));

                        List<LatLng> latLngList = new ArrayList<>();
                        for (PatrolRoad patrolRoad : PatrolDataUtil.get().getRoadDatalist()) {
                            latLngList.addAll(patrolRoad.getMapAxisLatLngs());
                        }

                        aMapControlt.animMoveCentral(latLngList, 30);

                        for (PatrolRoad patrolRoad : PatrolDataUtil.get().getRoadDatalist()) {
                            RoadMapDraw roadMapDraw = new RoadMapDraw();
                            roadMapDraw.setPatrolRoad(patrolRoad);
                            roadMapDraw.setPolyline(drawPolyLine.drawPolyline(patrolRoad.getMapAxis(), false, 0xFF6B95F7, 1));
                            defaultRoadMap.put(patrolRoad.getCode(), roadMapDraw);
                        }

                        //实时路径
                        drawPathLine = drawPolyLine.drawPolyline(trackLatlngList, false, 0x99FF0006, 2);
                        // With a restored track the position marker goes on its last point, with
                        // accuracy 0, and the camera moves there at zoom 15.
                        if (!trackLatlngList.isEmpty()) {
                            LatLng myLatlng = trackLatlngList.get(trackLatlngList.size() - 1);
                            if (myLocateMarker == null) {
                                myLocateMarker = drawMarker.drawMyLocatePointerMarker(myLatlng, 0);//默认加载一个圈
                            } else {
                                drawMarker.updateMyLocatePointerMarker(myLocateMarker, myLatlng, 0);
                            }
                            aMapControlt.animMove(myLatlng, 15);
                        }

                        return true;
                    }
                }).compose(TransformUtils.io_main())
                .subscribe(drawSubscriber);
    }

    /**
     * 倒计时
     */
    private void countDownStart() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 10 - aLong;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(countDownSubscriber);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_patrol_end:
                // While started or paused, this button ends the patrol. Before that, it skips the countdown.
                if (isStart || isPause) {
                    endPatrolDialog();
                } else {
                    // Unsubscribing first keeps the countdown's onCompleted from calling
                    // startPatrol a second time.
                    if (!countDownSubscriber.isUnsubscribed())
                        countDownSubscriber.unsubscribe();
                    startPatrol();
                }
                break;
            case R.id.btn_upload:
                LogUtil.patrolLog("点击事件上报");
                // The nearest road is computed from the marker's position; with no marker yet,
                // nowPossibleRoad is sent instead and myLocate is the empty string.
                PatrolRoad nearestPatrolRoad = null;
                if (myLocateMarker != null)
                    nearestPatrolRoad = (PatrolRoad) MapUtils.calculateNearestRoad(myLocateMarker.getPosition(), PatrolDataUtil.get().getRoadDatalist()).getSerializable("nearestRoad");
                Intent intent = new Intent(instance, EventUploadActivity.class);

                Map map = new HashMap<>();
                map.put("patrolRoadList", PatrolDataUtil.get().getRoadDatalist());
                DataHolder.setDataMap(map);//上报事件选择路段时需要

                // The road list is stored twice: in the data map under "patrolRoadList" and as the
                // plain data object.
                DataHolder.setData(PatrolDataUtil.get().getRoadDatalist());

                intent.putExtra("nowPossibleRoad", nearestPatrolRoad == null ? nowPossibleRoad : nearestPatrolRoad);//最近路段，用来标记当前位置所对应的路线
                intent.putExtra("myLocate", myLocateMarker == null ? "" : MapStringUtil.getStringToLatLng(myLocateMarker.getPosition()));//当前点位置，如果没有则为空

                intent.putExtra("type", "patrol");
                // Returns through onActivityResult, which forwards the saved event ids only for
                // the expected result code.
                startActivityForResult(intent, uploadRequestCode);
                break;
            case R.id.tv_patrol_stop:
                // The same button pauses or resumes, chosen by isPause; each choice goes through a
                // confirmation dialog.
                if (!isPause)
                    stopPatrolDialog();
                else
                    playPatrolDialog();
                break;
            case R.id.cardview_poi_add:
                LogUtil.patrolLog("添加兴趣点");
                // Opened without a result; the road list goes as a Serializable extra along with
                // nowPossibleRoad.
                Intent intentPOI = new Intent(instance, AddPOIUploadActivity.class).putExtra("activityType", "patrol")
                        .putExtra("patrolRoadList", (Serializable) PatrolDataUtil.get().getRoadDatalist())
                        .putExtra("nowPossibleRoad", nowPossibleRoad);
                startActivity(intentPOI);
                break;
            case R.id.cardview_bt_signin:
                baseStartActivity(instance, BridgeTunnelSigninActivity.class);
                break;

            case R.id.fbtn_movelocate:
                if (myLocateMarker != null)
                    aMapControlt.animMove(myLocateMarker.getPosition());
                break;
            case R.id.hint_bg:
                // Same order as showErrorHint, so the tap opens the screen for the message on
                // display; both permission cases open the same GPS permission screen and the speed
                // warning opens nothing.
                if (PATROL_NETERROR)
                    OpenPermissionUiUtils.openNetwordSetting(instance);
                else if (PATROL_NO_LOCATE_PERMISSION)
                    OpenPermissionUiUtils.openGPSPermission(instance);
                else if (PATROL_NO_GPS_PERMISSION)
                    OpenPermissionUiUtils.openGPSPermission(instance);
                break;
            case R.id.back:
                onBackPressed();
                break;
            // Cancel confirms first, then clears the track and posts "destroy" through end() and
            // returns 211 with an empty intent, without submitting anything.
            case R.id.btn_cancle:
                new PatrolDialog
                        .Builder(instance)
                        .setImageView(R.mipmap.icon_qxxj)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancle_patrol_hint))
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName("确认取消", "继续巡查")
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View dialog) {
                                end();
                                setResult(211, new Intent());
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View dialog) {
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Continue restarts the countdown; Back writes status "2" to the cache for every road and
     * every line.
     */
    private void unFinishedDialog() {
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.whether_to_continue_the_last_track_inspection))
                .setImageView(R.mipmap.jinggao)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.carry_on), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View dialog) {
                        countDownStart();
                    }

                    @Override
                    public void onCancleClick(View dialog) {

                        for (PatrolRoad patrolRoad : PatrolDataUtil.get().getRoadDatalist()) {
                            PatrolCacheData.updateRoadStatus(patrolRoad.getCode(), "2");
                        }
                        for (PatrolRoadLine patrolRoadLine : PatrolDataUtil.get().getRoadLineList()) {
                            PatrolCacheData.updateLineStatus(patrolRoadLine.getCode(), "2");

                        }
                    }
                }).show();
    }

    /**
     * 开始巡检
     */
    private void startPatrol() {
        LogUtil.patrolLog("巡检界面--startPatrol");

        startUpdateUi();
        sendStartPatrol();
    }

    /**
     * Setting isStart makes drawTrack append points and makes the end button open the end dialog;
     * both the countdown path and the unfinished path arrive here.
     */
    private void startUpdateUi() {
        isStart = true;
        btnPatrolEnd.setText(R.string.road_patrol_end);
        btnPatrolEnd.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
        btnUpload.setVisibility(View.VISIBLE);
        btnCancle.setVisibility(View.VISIBLE);

        fbtnPoiAdd.setVisibility(View.VISIBLE);
        fbtnPatrolStop.setVisibility(View.VISIBLE);
    }

    /**
     * On confirm "pause" is posted and isStart is cleared, so drawTrack stops adding points and
     * only moves the position marker; the button switches to the play icon.
     */
    private void stopPatrolDialog() {
        new PatrolDialog
                .Builder(this)
                .setImageView(R.mipmap.zanting)
                .setMessage(CommonUtils.getResString(R.string.whether_to_suspend_the_current_inspection))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.stop), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View dialog) {
                        sendPausePatrol();
                        isPause = true;
                        isStart = false;
                        updateStopUi(R.mipmap.play2, CommonUtils.getResString(R.string.carry_on));
                    }

                    @Override
                    public void onCancleClick(View dialog) {

                    }
                }).show();
    }

    /**
     * The reverse of stopPatrolDialog: "play" is posted, isStart is set again so recording
     * resumes, and the button goes back to the stop icon.
     */
    private void playPatrolDialog() {
        new PatrolDialog
                .Builder(this)
                .setImageView(R.mipmap.zanting)
                .setMessage(CommonUtils.getResString(R.string.do_you_want_to_continue_the_current_inspection))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.continue_patrol), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View dialog) {
                        sendPlayPatrol();
                        isPause = false;
                        isStart = true;
                        updateStopUi(R.mipmap.stop2, CommonUtils.getResString(R.string.stop));
                    }

                    @Override
                    public void onCancleClick(View dialog) {

                    }
                }).show();
    }

    /**
     * 结束巡检弹框
     */
    private void endPatrolDialog() {
        boolean isEffectPatrol = true;
        String message = CommonUtils.getResString(R.string.whether_to_end_the_inspection);
        if (PatrolDataUtil.get().isNull()) {
            PatrolDataUtil.get().againGetData(roadList, roadLineList);
        }
        if (!Constant.AutoPatrol && (PatrolDataUtil.get().getPatrolLineMapData()) != null && PatrolDataUtil.get().getPatrolLineMapData().getDistance() < 20) {
            message = CommonUtils.getResString(R.string.if_the_inspection_mileage_is_less_than_20_meters);
            isEffectPatrol = false;
        }
        if (isEffectPatrol)
            effectivityEnd(message);
        else {
            disableEnd(message);
            // Runs as the dialog opens, whichever button is then pressed.
            LogUtil.deleteLogFile(1);
        }
    }

    /**
     * Confirming ends without submitting: the invalid-patrol dialog is shown, end() posts
     * "destroy", and dismissing the dialog returns 211.
     */
    private void disableEnd(final String message) {
        new PatrolDialog.Builder(instance)
                .setMessage(message)
                .setImageView(R.mipmap.jinggao)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_patrol_end), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View dialog) {
                        LogUtil.patrolLog("巡检界面--" + message);
                        dismissDialog();
                        invalidDialog(CommonUtils.getResString(R.string.invalid_inspection));
                        end();
                    }

                    @Override
                    public void onCancleClick(View dialog) {

                    }
                }).show();
    }

    /**
     * Confirming goes through a liveness check only when all three face switches in DemoCache are
     * on; its result comes back through onActivityResult and faceComp, which call requestEnd on a
     * match. Otherwise requestEnd runs at once.
     */
    private void effectivityEnd(String message) {
        new PatrolDialog.Builder(this)
                .setMessage(message)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_patrol_end), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View dialog) {
                        LogUtil.patrolLog("巡检界面--" + message);
                        if (DemoCache.isOpenFace() && DemoCache.isOpenPatrolFace() && DemoCache.isEnterFace()) {//人脸识别开关开启，且当前人员已录入人脸信息
                            Boolean sounds = (Boolean) SharedPreferencesHelper.getInstance().getData("face_setting_sound", true);
                            MotionLivenessActivity.startIntent(instance, sounds);
                        } else
                            requestEnd();
                    }

                    @Override
                    public void onCancleClick(View dialog) {

                    }
                }).show();
    }

    /**
     * 提交巡检数据
     */
    private void requestEnd() {
        showLoadingDialog(CommonUtils.getResString(R.string.handle_data) + "...");

        PatrolDataUtil.get().setPatrolLineMapDataEndTime(DateTimeUtil.currentDateParserLong());

        PatrolServiceManage.submitPatrol(getClass().getSimpleName(), PatrolDataUtil.get().getRoadLineList(), PatrolDataUtil.get().getRoadDatalist(),
                PatrolDataUtil.get().getPatrolLineMapData(), selectErrorRoadList, new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String t) {
                        showLoadingDialog(t);
                    }
                }, new PatrolServiceManage.PatrolEndDataLintener() {
                    @Override
                    public void onPatrolEndData(SubmitPatrolTotalRequest submitPatrolTotalRequest) {
                        // Kept so endErrorDialog can offer to save it; if the failure comes before
                        // this callback, the field is still null and savepatrol shows the
                        // save-failed dialog instead.
                        PatrolMapActivity.this.submitPatrolTotalRequest = submitPatrolTotalRequest;
                        LogUtil.uploadLogSyn(1);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Long>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Long> longUploadHttpResult) {
                        // Each line code is recorded through PatrolCacheData.saveToDay24H before
                        // the screen closes.
                        for (PatrolRoadLine patrolRoadLine : PatrolDataUtil.get().getRoadLineList()) {
                            PatrolCacheData.saveToDay24H(patrolRoadLine.getCode());
                        }

                        dismissDialog();
                        end();
                        // The returned id goes into the result intent when the success dialog is
                        // dismissed.
                        succeedDialog(CommonUtils.getResString(R.string.submitted_successfully), longUploadHttpResult.getData());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable payException) {
                        dismissDialog();
                        LogUtil.patrolLog(payException.messageDetail);
                        endErrorDialog(payException.message, submitPatrolTotalRequest);
                    }
                });
    }

    /**
     * Stops recording and posts "destroy"; isPause is left as it is.
     */
    private void end() {
        isStart = false;
        btnPatrolEnd.setText(R.string.road_patrol_start);

        sendStopService();
        trackLatlngList.clear();
    }

    /**
     * 提交失败弹框
     *
     * @param message
     * @param submitPatrolTotalRequest
     */
    private void endErrorDialog(String message, SubmitPatrolTotalRequest submitPatrolTotalRequest) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.jinggao)
                .setMessage(CommonUtils.getResString(R.string.submission_failed) + "，"
                        + message + CommonUtils.getResString(R.string.please_try_again_or_click_save_and_submit_later_cannot_modify_after_saving_but_only_submit))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View dialog) {
                        LogUtil.patrolLog("巡检界面--提交失败,保存本地，然后跳转到巡检记录列表");
                        savepatrol(submitPatrolTotalRequest);
                    }

                    @Override
                    public void onCancleClick(View dialog) {

                    }
                }).show();
    }

    /**
     * 保存提交的数据
     *
     * @param submitPatrolTotalRequest
     */
    private void savepatrol(SubmitPatrolTotalRequest submitPatrolTotalRequest) {
        if (submitPatrolTotalRequest == null) {
            saveErrorDialog();
            return;
        }
        showLoadingDialog(CommonUtils.getResString(R.string.saving));
        PatrolServiceManage.savePatrol(getClass().getSimpleName(), submitPatrolTotalRequest, new HttpResultSubscriber<Long>() {
            @Override
            public void onSucceed(Long aLong) {
                dismissDialog();
                succeedDialog(CommonUtils.getResString(R.string.saved_successfully), -1l);
                LogUtil.patrolLog("巡检界面--提交失败,保存本地，保存成功");
                end();//清空数据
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
     * Has no click or dismiss listener, so closing it keeps the screen open.
     */
    private void saveErrorDialog() {
        LogUtil.patrolLog("巡检界面--提交失败,保存本地，保存失败");
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.save_failed))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
    }

    /**
     * 提交成功弹框
     *
     * @param message 提示
     */
    private void succeedDialog(String message, Long inspectMainId) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View dialog) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent();
                intent.putExtra(PatrolMapActivity.inspectMainId, inspectMainId);
                setResult(211, intent);
                baseFinish();
            }
        }).show();
    }

    /**
     * On dismiss it returns 211 with the intent that opened this screen, so no id extra is added.
     */
    private void invalidDialog(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View dialog) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(211, getIntent());
                baseFinish();
            }
        }).show();
    }

    /**
     * -2 matches none of the reported states, so the first GPS report always updates the icon.
     */
    private int gpsStatus = -2;

    /**
     * The message is "duration,distance", for example "125,340.5": 125 is shown through
     * getTimeToLong and stored, and 340.5 meters is formatted by mToKMUnit. A negative duration or
     * a distance of 0 or less is skipped, and a distance whose text would not change is not stored
     * again.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("getDurationTime"))
    public void getDurationTime(String msg) {
        String[] str = msg.split(",");
        int duration = Integer.valueOf(str[0]);
        if (duration >= 0) {
            tvPatrolTime.setText(DateTimeUtil.getTimeToLong(duration));
            sumDuration = duration;
        }
        float distance = Float.valueOf(str[1]);
        if (distance > 0 && !tvPatrolLenght.getText().toString().equals(StringUtil.mToKMUnit(distance))) {
            sumDistance = distance;
            tvPatrolLenght.setText(StringUtil.mToKMUnit(distance));
        }

    }

    /**
     * Planned total from initUi, in meters.
     */
    float allDistance;

    /**
     * msg is the current speed in km/h as a whole number. The average is distance / duration *
     * 3.6, which turns meters per second into km/h: 1500 m over 600 s is 2.5 m/s, shown as 9 km/h.
     * A part turns red when it is over LocateService.speedLimit, and the current speed also sets
     * the speed flag of the hint bar.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("patrolSpeed"))
    public void patrolSpeed(String msg) {//时速
        // When the speed readout is switched off, the line is hidden and the speed flag is left as
        // it is.
        if (!PatrolSPHelper.getInstance().isSpeedUI()) {
            tvPatrolSpeed.setVisibility(View.GONE);
            return;
        }

        tvPatrolSpeed.setVisibility(View.VISIBLE);

        if (PatrolDataUtil.get().getPatrolLineMapData() == null)
            return;

        double h = PatrolDataUtil.get().getPatrolLineMapData().getDistance() / PatrolDataUtil.get().getPatrolLineMapData().getDuration() * 3.6;//平均时速
        Log.d("patrolSpeed", "时长 = " + PatrolDataUtil.get().getPatrolLineMapData().getDuration() + "--距离 = " + PatrolDataUtil.get().getPatrolLineMapData().getDistance() + "--平均时速 = " + h);
        String speed = CommonUtils.getResString(R.string.now_speed_maohao) + msg + "km/h\n" + CommonUtils.getResString(R.string.average_speed_maohao) + (int) h + "km/h";
        if (Integer.valueOf(msg) > LocateService.speedLimit) {
            showErrorHint(PATROL_SPEED_EXCEED = true);
            // Current speed over the limit: only the text before the average label is red while
            // the average is below the limit, otherwise the whole text.
            if (h < LocateService.speedLimit) {
                int index = speed.indexOf(CommonUtils.getResString(R.string.average_speed_maohao));
                SpannableStringUtils.setTextSpanColor(speed, 0, index, R.color.red, tvPatrolSpeed);
            } else {
                SpannableStringUtils.setTextSpanColor(speed, 0, speed.length(), R.color.red, tvPatrolSpeed);
            }
        } else {
            showErrorHint(PATROL_SPEED_EXCEED = false);
            // Current speed within the limit: plain text, unless the average is at or over the
            // limit, in which case only the average part is red.
            if (h < LocateService.speedLimit) {
                tvPatrolSpeed.setText(speed);
            } else {
                int index = speed.indexOf(CommonUtils.getResString(R.string.average_speed_maohao));
                SpannableStringUtils.setTextSpanColor(speed, index, speed.length(), R.color.red, tvPatrolSpeed);
            }
        }
    }

    /**
     * 获取GPS信号强度：
     * -1 - 不可用
     * 0 - 较差
     * 1 - 较好
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("getGpsAccuracyStatus"))
    public void getGpsAccuracyStatus(String msg) {//GPS信号是否良好
        final int status;
        int tempStatus = -1;
        try {
            tempStatus = Integer.valueOf(msg);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        status = tempStatus;
        Log.d("patrol", "GPS信号强度 = " + status);
        if (gpsStatus == status)
            return;
        gpsStatus = status;
        switch (status) {
            case 1://较好
                ivGpsStatus.setImageResource(R.mipmap.map_gps_3);
                tvGpsStatusHint.setVisibility(View.GONE);
                break;
            case 0://较差
                ivGpsStatus.setImageResource(R.mipmap.map_gps_2);
                tvGpsStatusHint.setVisibility(View.VISIBLE);
                tvGpsStatusHint.setText(getResources().getString(R.string.gps_bad));
                break;
            case -1://不可用
                ivGpsStatus.setImageResource(R.mipmap.map_gps_1);
                tvGpsStatusHint.setVisibility(View.VISIBLE);
                tvGpsStatusHint.setText(getResources().getString(R.string.gps_unknown));
                break;
        }

        if (tvGpsStatusHint.getVisibility() == View.VISIBLE) {
            Observable
                    .just("")
                    .debounce(2, TimeUnit.SECONDS)
                    .switchMap(
                            new Func1<String, Observable<String>>() {
                                @Override
                                public Observable<String> call(String aLong) {
                                    return Observable.just("");
                                }
                            }
                    );

            // Hides the poor or unknown GPS hint two seconds after it was shown, and also on
            // error.
            Observable.timer(2, TimeUnit.SECONDS)
                    .compose(TransformUtils.io_main())
                    .subscribe(
                            new Subscriber() {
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
                            }
                    );
        }
    }

    /**
     * Only "4" and "0" change the network flag; any other message leaves the flag and the hint as
     * they are.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("getError"))
    public void getError(String msg) {//网络连接状态
        if ("4".equals(msg)) {
            showErrorHint(PATROL_NETERROR = true);
        } else if ("0".equals(msg))
            showErrorHint(PATROL_NETERROR = false);
    }

    /**
     * Weather query and search, replaced by every weather message.
     */
    private WeatherSearchQuery mqueryLive;
    private WeatherSearch mweathersearchLive;

    /**
     * msg is passed as the city of a live weather query; the answer arrives asynchronously in
     * onWeatherLiveSearched.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("weather"))
    public void getWeather(String msg) {
        mqueryLive = new WeatherSearchQuery(msg, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        //异步搜索实况天气
        try {
            mweathersearchLive = new WeatherSearch(this);
            mweathersearchLive.setOnWeatherSearchListener(this);
            mweathersearchLive.setQuery(mqueryLive);
            mweathersearchLive.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            // A failure to create the search is logged and the live weather is skipped.
            Log.e("PatrolMapActivity", "weather search setup failed", e);
        }

    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // Only a successful search with a live result saves the current weather text through
        // WeatherSPUtil; anything else is dropped.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                WeatherSPUtil.saveNowDayWeather(weatherlive.getWeather());
            }
        }
    }

    /**
     * Only WEATHER_TYPE_LIVE queries are built here, so there is no forecast to handle.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
    }

    /**
     * 根据当前的异常状态显示顶部提示
     */
    private void showErrorHint(boolean isShow) {
        if (PATROL_SPEED_EXCEED) {
            hintBg.setVisibility(View.VISIBLE);
            tvHint.setText("时速超过25KM/h,请减速慢行！");
            Log.d("patrol", "时速超过25KM/h,请减速慢行！");
        } else if (PATROL_NETERROR) {
            hintBg.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.network_connect_error_click_select));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.network_connect_error_click_select));
        } else if (PATROL_NO_LOCATE_PERMISSION) {
            hintBg.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tvHint.setText(CommonUtils.getResString(R.string.no_open_locate_permision_click_open_Q));
            } else {
                tvHint.setText(CommonUtils.getResString(R.string.no_open_locate_permision_click_open));
            }
            LogUtil.patrolLog(CommonUtils.getResString(R.string.location_permission_is_not_turned_on));
        } else if (PATROL_NO_GPS_PERMISSION) {
            hintBg.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.please_gps_premission_click_open));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.please_gps_premission_click_open));
            // Forces the GPS icon to the unavailable state while GPS is off.
            getGpsAccuracyStatus("-1");
        } else {
            hintBg.setVisibility(View.INVISIBLE);
            tvHint.setText("");
        }
    }

    /**
     * Locations are delivered on a new thread per the annotation, and drawTrack is synchronized,
     * so fixes that arrive together are appended to the track one at a time.
     */
    @Subscribe(tags = @Tag("track"), thread = EventThread.NEW_THREAD)
    public void getBusMessage(AMapLocation locate) {
        drawTrack(locate);
    }

    /**
     * Before the patrol starts, the first fix fits the camera on all roads plus the position and
     * creates the marker; later fixes only move it. While started, each fix is appended; from the
     * second point on only the newest segment is added to drawPathLine, and the very first point
     * just moves the camera there.
     */
    private synchronized void drawTrack(AMapLocation locate) {
        LatLng myLatlng = new LatLng(locate.getLatitude(), locate.getLongitude());
        if (!isStart) {
            if (myLocateMarker == null) {
                List<LatLng> latLngList = new ArrayList<>();
                for (PatrolRoad patrolRoad : PatrolDataUtil.get().getRoadDatalist()) {
                    latLngList.addAll(patrolRoad.getMapAxisLatLngs());
                }
                latLngList.add(myLatlng);
                aMapControlt.animMoveCentral(latLngList, 30);
                myLocateMarker = drawMarker.drawMyLocatePointerMarker(myLatlng, locate.getAccuracy());
            } else {
                drawMarker.updateMyLocatePointerMarker(myLocateMarker, myLatlng, locate.getAccuracy());
            }
        } else {
            trackLatlngList.add(myLatlng);
            if (trackLatlngList.size() > 1) {
                drawPathLine = drawPolyLine.drawPolyline(drawPathLine, trackLatlngList.get(trackLatlngList.size() - 2),
                        trackLatlngList.get(trackLatlngList.size() - 1), false, 0x99FF0006, 2);
            } else {
                aMapControlt.animMove(myLatlng);
            }
            // A marker created here is updated right after with the same values.
            if (myLocateMarker == null)
                myLocateMarker = drawMarker.drawMyLocatePointerMarker(myLatlng, locate.getAccuracy());
            drawMarker.updateMyLocatePointerMarker(myLocateMarker, myLatlng, locate.getAccuracy());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * KeepManager.stopPatrol runs unless a patrol is started here and PatrolSPHelper still reports
     * it running, so closing the screen does not stop an active patrol. Both subscribers are
     * unsubscribed so a late countdown cannot start a patrol on a destroyed screen, and the map is
     * destroyed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.patrolLog("巡检界面activity - onDestroy ");
        //未处于巡检中时结束后台定位服务
        if (!isStart || !PatrolSPHelper.getInstance().isRun()) {
            LogUtil.patrolLog("结束service");
            KeepManager.stopPatrol();
        }
        if (drawMarker != null)
            drawMarker.removeSensorEventHelper();
        if (!drawSubscriber.isUnsubscribed())
            drawSubscriber.unsubscribe();
        if (!countDownSubscriber.isUnsubscribed())
            countDownSubscriber.unsubscribe();
        if (aMapControlt != null)
            aMapControlt.onDestroyMap();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An id or key of 0 means it was not returned; each non-zero value is posted on RxBus
        // together with the road code.
        if (requestCode == uploadRequestCode && resultCode == uploadResultCode) {
            int reportEventId = data.getIntExtra("reportEventId", 0);
            long reportEventKey = data.getLongExtra("eventKey", 0);
            String code = data.getStringExtra("roadCode");
            Log.d("locateData", "事件保存成功后巡检界面接收的 key=" + reportEventKey);
            if (reportEventId != 0)
                RxBus.get().post("addReportEventId", new Object[]{reportEventId, code});//传事件上报id
            if (reportEventKey != 0)
                RxBus.get().post("addReportEventkey", new Object[]{reportEventKey, code});
        }
        // Request code 2 is the liveness check.
        if (requestCode == 2) { // 如果用 MotionLivenessActivity
            // 返回码，这里是 2，主要用于校验
            if (RESULT_OK == resultCode) { // 对应 Activity 中的 RESULT_OK
                faceComp();
            } else {
                // Any other result of the liveness screen is turned into an error message by
                // ResultUtils.
                ToastUtil.showError(instance, ResultUtils.getErrorMessage(instance, resultCode));
            }
        }
    }

    /**
     * 人脸识别接口-对比
     */
    private void faceComp() {
        LogUtil.patrolLog("比对人脸图片");

        showLoadingDialog(getString(R.string.face_discern_loding));

        OtherServiceManage.faceCompRd(getClass().getSimpleName(), ResultUtils.getResultImgFile(), new HttpResultSubscriber<HttpResult<FaceCompData>>() {
            @Override
            public void onSucceed(HttpResult<FaceCompData> stringHttpResult) {
                dismissDialog();
                if (stringHttpResult.getData().isPass()) {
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

    /**
     * Always answers 212. If the patrol is not started, "stop" is posted when paused or
     * "activityDestory" otherwise, and KeepManager.stopPatrol runs; a started patrol is left
     * running after the screen closes. During the countdown isStart is still false, so that path
     * applies.
     */
    @Override
    public void onBackPressed() {
        setResult(212);
        if (!isStart) {
            if (isPause) {
                RxBus.get().post("stop");
                LogUtil.patrolLog("结束service");
                KeepManager.stopPatrol();
            } else {
                sendActivityDestroy();
                LogUtil.patrolLog("结束service");
                KeepManager.stopPatrol();

            }
        }
        super.onBackPressed();
    }

    /**
     * 向服务发送巡检已开始消息
     */
    private void sendStartPatrol() {
        // RxBus matches on the tag string, so each tag posted by these senders has to equal the
        // tag of its receiving subscriber exactly.
        RxBus.get().post("start", "");
    }

    /**
     * 向服务发送巡检暂停消息
     */
    private void sendPausePatrol() {
        RxBus.get().post("pause", "");
    }

    /**
     * 向服务发送巡检继续消息
     */
    private void sendPlayPatrol() {
        RxBus.get().post("play", "");
    }

    /**
     * 结束定位服务
     */
    private void sendStopService() {
        RxBus.get().post("destroy", "");
    }

    /**
     * 向服务发送界面销毁消息
     */
    private void sendActivityDestroy() {
        RxBus.get().post("activityDestory", "");
    }

    /**
     * 需要定位的消息
     */
    private void sendNeedLocate() {
        // Posted from data() when a running patrol is restored, to ask for a location right away.
        RxBus.get().post("sendNeedLocate", "");
    }

    private Marker infoWindowsMarker;//自带弹框 Marker对象，Marker的InfoWindow内容由AMap.InfoWindowAdapter类自定义View提供
    private String addressName;//地址名称
    /**
     * False while a reverse geocode is pending, which makes getInfoWindow show the loading
     * animation; addressName holds the last result.
     */
    private boolean getAddressStatus = false;

    /**
     * Clears any long-press marker so the geocode result goes to the clicked one, then starts a
     * reverse geocode. Returning false leaves the map's default marker click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
            otherInfoWindowsMarker = null;
        }
        infoWindowsMarker = marker;
        LatLng latLng = marker.getPosition();
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        aMapControlt.getAddress(latLonPoint, this);
        return false;
    }

    /**
     * Replaces the previous long-press marker, resets the address and shows the info window at
     * once with the loading animation; onRegeocodeSearched fills it in.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (otherInfoWindowsMarker != null)
            otherInfoWindowsMarker.remove();
        otherInfoWindowsMarker = drawMarker.drawMarker(latLng, R.mipmap.road_map_longclick_marker_icon);
        addressName = "";
        getAddressStatus = false;
        if (otherInfoWindowsMarker != null)
            otherInfoWindowsMarker.showInfoWindow();
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        aMapControlt.getAddress(latLonPoint, this);
    }

    /**
     * A found address is used, with an empty one replaced by the no-address string; a success
     * without an address clears it. On a failed search the text is the error string with the
     * coordinates of the long-press marker, or of the clicked marker if there is none. Then
     * showInfoWindow is called again so getInfoWindow rebuilds the view with the new text.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rcode) {
        Log.d(com.pelvetec.lz.amap.AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                if (addressName.isEmpty())
                    addressName = getStringRes(R.string.road_locate_no_adress);
            } else {
                ToastUtil.showInfo(instance, getString(R.string.no_result));
                addressName = "";
            }
        } else {
            ToastUtil.showInfo(instance, getString(R.string.error_result));
            // 长按产生的标记优先，否则取点击的标记
            Marker addressMarker = otherInfoWindowsMarker != null ? otherInfoWindowsMarker : infoWindowsMarker;
            if (addressMarker != null)
                addressName = CommonUtils.getResString(R.string.error_searching_address) +
                    "（" + MapUtils.getLatlngUnitToString(MapStringUtil.getStringToLatLng(addressMarker.getPosition())) + "）";
        }
        getAddressStatus = true;
        if (otherInfoWindowsMarker != null)
            otherInfoWindowsMarker.showInfoWindow();
        else if (infoWindowsMarker != null)
            infoWindowsMarker.showInfoWindow();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * Builds a new view on every call from the shared addressName and getAddressStatus. The
     * distance line needs a known position, and the navigation button reads addressName when it is
     * tapped.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.road_patrolmap_infowindows,
                null);
        TextView tvAdress = (TextView) view.findViewById(R.id.tv_adress);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        Button btnNavi = (Button) view.findViewById(R.id.btn_navi);
        final AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.anim_loding);

        tvAdress.setText(addressName);
        if (myLocateMarker != null && myLocateMarker.getPosition() != null) {
            tvDistance.setText(CommonUtils.getResString(R.string.distance_from_current_location) +
                    StringUtil.mToKMUnit(MapUtils.calculateLineDistance(myLocateMarker.getPosition(), marker.getPosition())));
            tvDistance.setVisibility(View.VISIBLE);
        } else
            tvDistance.setVisibility(View.GONE);

        if (getAddressStatus) {
            if (loadingView.isShown())
                loadingView.hide();
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.show();
            loadingView.setVisibility(View.VISIBLE);
        }

        btnNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NaviUtils.startNavi(instance, marker.getPosition(), addressName);
            }
        });
        return view;
    }

    /**
     * Returns null; getInfoWindow in this class returns a view on every call.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * The clicked marker's window is only hidden, while the long-press marker is removed entirely.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        //隐藏marker infowindow
        if (infoWindowsMarker != null)
            infoWindowsMarker.hideInfoWindow();
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
            otherInfoWindowsMarker = null;
        }
    }

    /**
     * Sets a 13 dp square icon on the left of the pause button and the text next to it;
     * setCompoundDrawables draws with the bounds set on the drawable.
     */
    private void updateStopUi(int imgId, String text) {
        Drawable drawable = ContextCompat.getDrawable(ApplicationManage.getApplicationContext(), imgId);
        drawable.setBounds(0, 0, CommonUtils.dip2px(ApplicationManage.getApplicationContext(), 13), CommonUtils.dip2px(ApplicationManage.getApplicationContext(), 13));//必须设置图片大小，否则不显示
        fbtnPatrolStop.setCompoundDrawables(drawable, null, null, null);// 因为要在左边，所以正好是第一个参数的位置
        fbtnPatrolStop.setText(text);
    }

    /**
     * One point list per road, filled in data() from each road's axis.
     */
    private List<List<LatLng>> defaultPathLatLngs;
}
