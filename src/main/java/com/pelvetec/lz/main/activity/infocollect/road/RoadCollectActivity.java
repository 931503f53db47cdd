/*
 * Runs one road-collection session on an AMap screen. init loads the chosen road from DataHolder
 * into the shared CollectDateUtil, asks for location permissions, then data() restores any running
 * or unfinished session and draws the road axis, town boundary and collected track. The screen
 * talks to a background collection service over RxBus: it posts "start", "stop", "collectDestroy",
 * "activityDestory" and "sendNeedLocate", and receives "track", "getDurationTime",
 * "getGpsAccuracyStatusCollect" and "getError". The isStart flag decides whether location fixes
 * extend the red track or only move the position marker, what the end button does, and whether
 * back is allowed. Ending runs a chain of dialogs that uploads through PatrolServiceManage, falls
 * back to saving or choosing a road again, and finishes with result 211. Tapping a marker or
 * long-pressing the map reverse-geocodes the point into a custom info window with distance and a
 * navigation button.
 */
package com.pelvetec.lz.main.activity.infocollect.road;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.roadCollect.CollectInfo;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.service.patrol.CollectDateUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.OpenPermissionUiUtils;
import com.pelvetec.lz.utils.ServiceUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * desc   : 道路采集页面
 */
public class RoadCollectActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMapLongClickListener,
        GeocodeSearch.OnGeocodeSearchListener {


    /**
     * fbtnPoiAdd is made visible only when data() restores a collection that is still running.
     */
    private ImageView fbtnPoiAdd, fbtnMovelocate;

    /**
     * Has a leading space so it can be appended straight after a number, e.g. "0" + lenghtUnit in
     * initUi, or the truncated kilometre value in data().
     */
    private String lenghtUnit = " " + CommonUtils.getResString(R.string.kilometers);
    /**
     * tvHint shows at most one of the network, location-permission or GPS problems, chosen by
     * showErrorHint. tvGpsStatusHint is shown for about two seconds after a weak or unknown GPS
     * status.
     */
    private TextView tvPatrolTitle, tvPatrolTitle2, tvPatrolLenght, tvPatrolAllLenght,
            tvPatrolTime, tvPatrolLine, tvHint,tvGpsStatusHint;
    private ImageView ivBack,ivGpsStatus;
    private Button btnPatrolEnd;
    /**
     * Handed to AMapControlt in initMap, which creates the map on it. onDestroy destroys the map
     * through the same controller.
     */
    private TextureMapView mapView;

    /**
     * True while a collection is active on this screen. startUpdateUi and a restored running
     * session set it; end() and pausing clear it. drawTrack, the end button, onBackPressed and
     * onDestroy all branch on it.
     */
    private boolean isStart = false;

    /**
     * drawMarker and drawPolyLine are both built in initMap on the same AMap instance, so initDraw
     * and drawTrack must run after initMap.
     */
    private DrawMarker drawMarker;
    private DrawPolyLine drawPolyLine;

    private AMapControlt aMapControlt;
    /**
     * Filled from the stored map axis when a session is restored, appended once per fix in
     * drawTrack while isStart is true, and cleared by end(). initDraw and drawTrack treat its last
     * element as the current position.
     */
    public List<LatLng> trackLatlngList = new ArrayList<>(); //轨迹点  实时添加
    /**
     * The red collected-track polyline. initDraw creates it from the whole list, and drawTrack
     * passes it back to drawPolyline so each new fix adds one segment.
     */
    private Polyline drawPathLine;

    /**
     * Null until the first fix or a restored track. Once set, it is the reference point for
     * distances in getInfoWindow and the target of the locate button.
     */
    private Marker myLocateMarker;

    private int uploadRequestCode = 1, uploadResultCode = 2;
    /**
     * False while a reverse-geocode lookup started by a long press is pending. getInfoWindow shows
     * the loading animation until onRegeocodeSearched sets it true.
     */
    private boolean getAddressStatus;

    /**
     * showErrorHint reads these three flags directly, not its argument, so callers set a flag
     * before calling it. The network error takes priority, then location permission, then GPS.
     */
    private boolean PATROL_NETERROR = false;
    private boolean PATROL_NO_LOCATE_PERMISSION = false;
    private boolean PATROL_NO_GPS_PERMISSION = false;

    /**
     * isRun and isUnfinish are read from PatrolSPHelper in data(). If the service is found dead, a
     * running session is turned into an unfinished one.
     */
    private boolean isRun = false; // 记录巡逻采集service是否在运行中
    private boolean isUnfinish = false;    //  是否有未完成采集的数据

    private LocationManager locationManager;

    /**
     * Parsed from DataHolder in init and replaced by the road chosen in onActivityResult.
     * requestAgainEnd copies its id, path code and names into the CollectInfo it resubmits.
     */
    public PatrolRoad patrolRoad;
    /**
     * The text shown in the info window and the name passed to navigation. A long press resets it
     * to "".
     */
    private String addressName;   //反地理编码名字

    /**
     * Built in data() as a list holding a single entry: the road's map axis.
     */
    private List<List<LatLng>> defaultPathLatLngs;
    /**
     * allDistance is the road's total length shown in the all-length view. sumDistance is the
     * collected distance in meters, refreshed by getDurationTime and compared with 20 in
     * endPatrolDialog.
     */
    float allDistance, sumDistance;
    /**
     * Collected duration, passed to DateTimeUtil.getTimeToLong for display. getDurationTime only
     * changes it for non-negative values.
     */
    int sumDuration ;


    /**
     * otherInfoWindowsMarker is the marker created by a long press and is removed on a map click
     * or marker click. infoWindowsMarker is an existing marker that was tapped; a map click only
     * hides its window.
     */
    private Marker otherInfoWindowsMarker;//自定属性对象
    private Marker infoWindowsMarker;   //sdk用的属性对象

    /**
     * Receives the cached town-boundary string from drawTownBound. It draws one blue polyline per
     * "/"-separated segment, each parsed into coordinates by MapStringUtil.
     */
    Subscriber drawTownSubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String latlngs) {
            // An empty string is the preference default, which means no boundary is cached for the
            // current area, so nothing is drawn.
            if (!latlngs.isEmpty()) {
                String[] nets = latlngs.split("/");
                for (String net : nets) {
                    drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(net), true, 0xCC008FFF, 1, 11);
                }
            }
        }
    };
    /**
     * Receives the single result of initDraw and shows a toast if drawing fails. onDestroy
     * unsubscribes it if it is still active.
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
        }


    };

    /**
     * The upload body that collectAdd hands back through its listener before the HTTP result
     * arrives. The error paths reuse it for saving, for choosing a road again and for resubmitting
     * after onActivityResult.
     */
    private CollectInfo submitCollectInfoRequest;  //提交
    private String cacheInfo;

    /**
     * Passes the road through DataHolder rather than as an Intent extra. init reads it back from
     * DataHolder's map under "collectRoad" as a JSON string, so the storage and that key must
     * match.
     */
    public static void startIntent(Activity activity , PatrolRoad patrolRoad){
        Intent intent =new Intent(activity,RoadCollectActivity.class);
        DataHolder.setCollectData(patrolRoad);
        activity.startActivity(intent);
    }
    @Override
    public int setContentViewId() {
        // Sets a transparent status bar before handing the layout id back to the base class.
        setTranstStatusBar();
        return R.layout.road_activity_collect;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //添加 FLAG_KEEP_SCREEN_ON 使Activity处于显示状态的时候，手机不休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The road must be in CollectDateUtil before initUi and data() run, because both read the
        // length, title and endpoints from there.
        patrolRoad = GsonUtil.GsonToBean((String) DataHolder.getCollectDataMap().get("collectRoad"),PatrolRoad.class);
        CollectDateUtil.get().setPatrolRoad(patrolRoad);
        RxPermissions rxPermissions = new RxPermissions(instance);
        // requestEach emits one Permission per requested name, in order. From Android Q the third
        // entry is background location; below Q coarse location is simply requested twice. Each
        // emission overwrites PATROL_NO_LOCATE_PERMISSION, so the last result wins: for example,
        // fine and coarse granted but background denied leaves the flag true.
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                //Android Q 添加权限
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted){
                            PATROL_NO_LOCATE_PERMISSION = false;
                            showErrorHint(PATROL_NO_LOCATE_PERMISSION);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            PATROL_NO_LOCATE_PERMISSION = true;
                            showErrorHint(PATROL_NO_LOCATE_PERMISSION);
                        } else {
                            PATROL_NO_LOCATE_PERMISSION = true;
                            showErrorHint(PATROL_NO_LOCATE_PERMISSION);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        // initMap must run before data(), because data()'s result handler calls startMap, which
        // uses drawPolyLine, drawMarker and aMapControlt.
        hintDialog();
        initUi();
        initMap(savedInstanceState);


        data(savedInstanceState);

    }
    /**
     * Shows the map-usage tip once. Preference key "1" is set to "0" after showing, and any other
     * stored value, including the "" default, shows it.
     */
    private void hintDialog() {
        String isFirst = (String) SharedPreferencesHelper.getInstance().getData("1", "");
        if (!"0".equals(isFirst)) {
            new PatrolDialog.Builder(instance)
                    .setImageView("")
                    .setMessage(CommonUtils.getResString(R.string.reminder_click_or_long_map_show_info_and_navi))
                    .setType(PatrolDialog.SINGLE)
                    .setSingleBtnName(CommonUtils.getResString(R.string.ok) )
                    .show();
            SharedPreferencesHelper.getInstance().saveData("1", "0");
        }
    }

    @Override
    protected void onResume() {
        // The GPS check runs on every resume, so returning from the location-settings screen
        // opened in premission refreshes the hint.
        super.onResume();
        premission();
        // The sensor helper is registered on each resume and removed in onDestroy.
        if (drawMarker != null) {
            drawMarker.registSensorEventHelper();
        }
    }

    /**
     * Checks whether the GPS provider is enabled. If it is off and the user tapped cancel within
     * the last 24 hours, only the hint is shown; otherwise a non-cancelable dialog offers the
     * location settings.
     */
    private void premission() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!ok) {
            long spaceTime = 0;
            try {
                // Elapsed hours since the last cancel, treating both values as milliseconds and
                // using integer division. Example: a cancel 10 hours ago gives 10, which is at
                // most 24, so only the hint appears. With no stored time the default 0 gives a
                // huge value, so the dialog appears. If reading fails, 0 also leads to hint-only.
                spaceTime = ((DateTimeUtil.currentDateParserLong() - (Long) SharedPreferencesHelper.getInstance().getData("ISHINT_GPS_PERMISSION", 0l)) / 1000) / 60 / 60;
            } catch (Exception e) {
                spaceTime = 0;
            }
            if (spaceTime <= 24) {
                PATROL_NO_GPS_PERMISSION = true;
                showErrorHint(PATROL_NO_GPS_PERMISSION);
            } else {
                //提示用户所需权限
                new AlertDialog.Builder(instance)
                        .setTitle(CommonUtils.getResString(R.string.gps_permissions))
                        .setMessage(CommonUtils.getResString(R.string.please_turn_on_GPS_positioning_to_increase_positioning_accuracy ))
                        .setCancelable(false) //不可手动取消
                        .setPositiveButton(CommonUtils.getResString(R.string.turn_on), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The result of this request is not inspected here; onResume
                                // re-runs the check when the user comes back.
                                startActivityForResult(intent, 1315);//此为设置完成后返回到获取界面
                            }
                        })
                        .setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Recording the cancel time is what suppresses this dialog for the
                                // next 24 hours.
                                SharedPreferencesHelper.getInstance().saveData("ISHINT_GPS_PERMISSION", DateTimeUtil.currentDateParserLong());
                                PATROL_NO_GPS_PERMISSION = true;
                                showErrorHint(PATROL_NO_GPS_PERMISSION);
                            }
                        }).show();

            }
            return;
        } else {
            PATROL_NO_GPS_PERMISSION = false;
            showErrorHint(PATROL_NO_GPS_PERMISSION);
        }
    }

    @Override
    public void initFindView() {
        // tvPatrolLine, tvPatrolTitle and tvPatrolTitle2 show the road title, start and end;
        // data() and onActivityResult rewrite them.
        mapView = (TextureMapView) findView(R.id.mapview);
        tvPatrolLenght = (TextView) findView(R.id.tv_patrol_lenght_value);
        tvPatrolAllLenght = (TextView) findView(R.id.tv_patrol_overallLenght_value);

        tvPatrolTime = (TextView) findView(R.id.tv_patrol_time_value);
        tvPatrolTitle2 = (TextView) findView(R.id.tv_patrol_title2);

        tvPatrolLine = (TextView) findView(R.id.tv_patrol_line);
        tvHint = (TextView) findView(R.id.tv_hint);

        btnPatrolEnd = (Button) findView(R.id.btn_patrol_end);
        tvPatrolTitle = (TextView) findView(R.id.tv_patrol_title);
        fbtnMovelocate = (ImageView) findView(R.id.fbtn_movelocate);
        fbtnPoiAdd = (ImageView) findView(R.id.fbtn_poi_add);

        ivGpsStatus = (ImageView) findView(R.id.iv_gps);
        ivBack = (ImageView) findView(R.id.back);
        tvGpsStatusHint = (TextView) findView(R.id.tv_gps_status_hit);

    }

    /**
     * Shows zero distance and zero time as placeholders until data() finishes loading. allDistance
     * comes from CollectDateUtil, which already holds the road set in init. Every clickable view
     * goes through NoDoubleClickLisetener into onClick.
     */
    private void initUi() {
        LogUtil.patrolLog("打开采集界面");
        tvPatrolLenght.setText("0" + lenghtUnit);
        tvPatrolTime.setText(DateTimeUtil.getTimeToLong(0));
        allDistance = CollectDateUtil.get().getPatrolRoadlength();
        tvPatrolAllLenght.setText(StringUtil.mToKMUnit(allDistance));

        btnPatrolEnd.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));
        tvHint.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnPoiAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPatrolTitle.setOnClickListener(new NoDoubleClickLisetener(this));
        isCollectedDialog();
    }

    /**
     * desc   : 判断路段是否采集过，采集过给提示
     */
    private void isCollectedDialog() {
        // No dialog unless CollectDateUtil reports that this road section was collected before.
        if (!CollectDateUtil.get().getRoadIsColleted()) {
            return;
        }
        new PatrolDialog.Builder(this)
                .setMessage(CommonUtils.getResString(R.string.this_section_has_been_changed))
                .setImageView("")
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.ok))
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes directly through baseFinish, without the isStart check that
        // onBackPressed applies. Every menu item is reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                baseFinish();
        }
        return true;
    }

    /**
     * Resets the session fields, shows the road header, then loads stored collection state under a
     * loading dialog before deciding which session state to show.
     */
    private void data(final Bundle savedInstanceState) {
        isRun = false;
        isUnfinish = false;
        sumDuration = 0;
        sumDistance = 0;
        tvPatrolLine.setText(CollectDateUtil.get().getRoadTitle());
        SpannableStringUtils.setTextSearchSpan("起点：" + CollectDateUtil.get().getRoadStart(),
                CollectDateUtil.get().getRoadStart(), tvPatrolTitle, R.color.colorPrimary);

        SpannableStringUtils.setTextSearchSpan("终点：" + CollectDateUtil.get().getRoadEnd(),
                CollectDateUtil.get().getRoadEnd(), tvPatrolTitle2, R.color.colorPrimary);

        showLoadingDialog();
        // The doOnNext step writes defaultPathLatLngs, isRun, isUnfinish and the sums; onNext
        // reads them after TransformUtils.io_main hands the item back.
        Observable.just("")
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String o) {
                        defaultPathLatLngs = new ArrayList<>();
                        defaultPathLatLngs.add(CollectDateUtil.get().getPatrolRoad().getMapAxisLatLngs());
                        // Asks CollectDateUtil to load the stored collection data.
                        // getPatrolLineMapData below then returns the saved totals and axis.
                        CollectDateUtil.get().getCollectDataToLocate();

                        isRun = PatrolSPHelper.getInstance().isCollectRun();
                        isUnfinish = PatrolSPHelper.getInstance().isCollectStop();
                        sumDuration = CollectDateUtil.get().getPatrolLineMapData().getAllDuration();
                        sumDistance = CollectDateUtil.get().getPatrolLineMapData().getAllDistance();
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载采集出错
                        dismissDialog();
                        ToastUtil.showError(instance, "加载采集数据失败，请重新进入");
                    }

                    @Override
                    public void onNext(Object o) {
                        dismissDialog();
                        // A session counts as dead if the "onServiceKilled" preference is set or
                        // the named service class is not running. A dead running session becomes
                        // unfinished, and the flag is cleared only in that case. Example: isRun
                        // true with the service stopped becomes isRun false, isUnfinish true.
                        if ((boolean) SharedPreferencesHelper.getInstance().getData("onServiceKilled", false) ||
                                !ServiceUtils.isServiceWork(instance, "com.pelvetec.lz.serverkeep.daemon.locationserver.RoadCollectServiceImpl")) {
                            //如果服务被杀死  就要默认未采集数据
                            if (isRun) {
                                isRun = false;
                                isUnfinish = true;
                                SharedPreferencesHelper.getInstance().removeData("onServiceKilled");
                            }
                        }

                        // Running session: restore the stored track, mark the session started,
                        // show the POI button and ask the service for a location fix.
                        if (isRun) {//正在采集当中
                            LogUtil.patrolLog("activity_data--" + CommonUtils.getResString(R.string.road_iscollect));
                            trackLatlngList.addAll(MapUtils.getLatLngsToString(CollectDateUtil.get().getPatrolLineMapData().getTotalMapAxis()));
                            isStart = true;
                            fbtnPoiAdd.setVisibility(View.VISIBLE);
                            sendNeedLocate();
                            btnPatrolEnd.setText(R.string.road_collect_end);
                            btnPatrolEnd.setTextColor(ContextCompat.getColor(instance, R.color.color_40B3FD));
                            btnPatrolEnd.setBackgroundResource(R.drawable.dialog_btn_white_border_blue_bg);
                        } else if (isUnfinish) { //有未完成的采集
                            LogUtil.patrolLog("activity_data--有未完成采集");
                            trackLatlngList.addAll(MapUtils.getLatLngsToString(CollectDateUtil.get().getPatrolLineMapData().getTotalMapAxis()));
                            startUpdateUi();
                        }
                        tvPatrolTime.setText(DateTimeUtil.getTimeToLong(sumDuration));
                        // Meters to kilometres, truncated to two decimals. Example: 1234.5 m gives
                        // 1.2345 * 100 = 123.45, cast to 123, divided by 100 gives 1.23 km.
                        tvPatrolLenght.setText(((int) (sumDistance / 1000 * 100)) / 100f + lenghtUnit);
                        // Called after trackLatlngList is restored so that initDraw draws the
                        // restored track and places the marker at its last point.
                        startMap();
                    }
                });
    }

    private void initMap(Bundle savedInstanceState) {
        // The activity registers itself as marker-click, info-window, map-click and long-press
        // handler on the map created here.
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
     * drawTownBound and initDraw only schedule work, so KeepManager.startCollect runs before
     * either drawing finishes.
     */
    public void startMap() {
        drawTownBound();
        initDraw();
        KeepManager.startCollect();
    }

    /**
     * 绘制用户所在的城区边界
     */
    private void drawTownBound() {
        // Looks up the boundary cached under "user_towm_bound" plus the current area name. An
        // empty result draws nothing.
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        String latlngs = (String) SharedPreferencesHelper.getInstance().
                                getData("user_towm_bound" + DemoCache.getAreaName(), "");
                        return latlngs;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(drawTownSubscriber);
    }

    /**
     * 初始化绘制
     */
    private void initDraw() {
        LogUtil.patrolLog("绘制道路的默认巡路轨迹");
        // Draws the static parts and the restored track. The Log line records whether this map
        // step runs on the main looper, which depends on TransformUtils.io_main.
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String string) {
                        Log.d("patrol", "是否是主线程" + (Looper.getMainLooper() == Looper.myLooper()));
                        List<LatLng> mapAxisLatlngs = new ArrayList<>();
                        mapAxisLatlngs.addAll(CollectDateUtil.get().getPatrolRoad().getMapAxisLatLngs());
                        // Fits the camera to the whole road axis with padding 30 before anything
                        // is drawn.
                        aMapControlt.animMoveCentral(mapAxisLatlngs, 30);

                        //绘制默认轨迹
                        drawPolyLine.drawPolyline(CollectDateUtil.get().getPatrolRoad().getMapAxis(), false, 0x99888888, 1);
                        //绘制起始覆盖物
                        drawMarker.drawPaintMarker(CollectDateUtil.get().getPatrolRoad().getMapAxisStartEndLatLngs(), R.mipmap.road_patrol_point);

                        //绘制已采集的轨迹
                        drawPathLine = drawPolyLine.drawPolyline(trackLatlngList, false, 0x99FF0006, 2);
                        // With a restored track, the last point becomes the position marker,
                        // created or moved, and the camera zooms to level 15 there. This replaces
                        // the earlier fit-to-axis view.
                        if (!trackLatlngList.isEmpty()) {
                            LatLng location = trackLatlngList.get(trackLatlngList.size() - 1);
                            if (myLocateMarker == null) {
                                myLocateMarker = drawMarker.drawMyLocatePointerMarker(location, 0);
                            } else {
                                drawMarker.updateMyLocatePointerMarker(myLocateMarker, location, 0);
                            }
                            aMapControlt.animMove(location, 15);
                        }
                        return true;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(drawSubscriber);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                onBackPressed();
                break;
            // One button, two roles. While started it asks to end; otherwise it asks to start at
            // the current location.
            case R.id.btn_patrol_end: //结束巡逻
                if (isStart) {
                    endPatrolDialog();
                } else {
                    isStartPoint();
                }
                break;
            case R.id.fbtn_movelocate://定位当前位置
                // Does nothing before the first fix or restored track has created the marker.
                if (myLocateMarker != null) {
                    aMapControlt.animMove(myLocateMarker.getPosition());
                }
                break;
            case R.id.iv_patrol_stop://暂停采集
                // Pausing is offered only while a collection is active.
                if (isStart)
                    stopPatrolDialog();
                break;

            // Uses the same priority as showErrorHint. A network error gives no action; either
            // permission problem opens the GPS permission screen.
            case R.id.tv_hint: //网络异常提示
                if (PATROL_NETERROR) {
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
        }
    }

    /**
     * 发送 start 开启service
     */
    private void startPatrol() {
        LogUtil.patrolLog("采集界面--startPatrol");
        startUpdateUi();
        RxBus.get().post("start", "");
    }


    /**
     * Asks for confirmation before using the current location as the starting point; only OK calls
     * startPatrol.
     */
    private void isStartPoint(){
        new PatrolDialog.Builder(this)
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_set_your_location_as_the_starting_point))
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle) )
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener(){
                    @Override
                    public void onOkClick(View view) {
                        startPatrol();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }

                }).show();
    }

    /**
     * Sets isStart and gives the button its "end" label and colors. end() restores the "start"
     * style.
     */
    private void startUpdateUi() {
        isStart = true;
        btnPatrolEnd.setText(R.string.road_collect_end);
        btnPatrolEnd.setTextColor(ContextCompat.getColor(this, R.color.color_40B3FD));
        btnPatrolEnd.setBackgroundResource(R.drawable.dialog_btn_white_border_blue_bg);
    }

    /**
     * desc   : 暂停采集
     */
    private void stopPatrolDialog() {
        new PatrolDialog.Builder(this)
                .setImageView(R.mipmap.zanting)
                .setMessage(CommonUtils.getResString(R.string.whether_to_pause_the_current_acquisition ))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.continue_to_collect), CommonUtils.getResString(R.string.archive_and_exit) )
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {

                    }

                    @Override
                    public void onCancleClick(View v) {
                        RxBus.get().post("stop", "");
                        isStart = false;
                        LogUtil.patrolLog("结束service");
                        LogUtil.patrolLog("采集界面--暂停采集");
                        KeepManager.stopCollect();
                        setResult(212);
                        baseFinish();
                    }
                }).show();
    }

    /**
     * Collections of 20 meters or less count as invalid. Example: sumDistance 20 takes the invalid
     * path, 20.5 takes the valid one. Log file 1 is deleted as soon as the invalid-path dialog is
     * shown, before the user picks a button.
     */
    private void endPatrolDialog() {
        String message = CommonUtils.getResString(R.string.whether_to_end_the_collection); //默认是正常
        boolean isEffectPatrol;
        if (sumDistance <= 20)  //判断是否超过20米
        {
            message = CommonUtils.getResString(R.string.collection_mileage_is_less_than_20_meters);
            isEffectPatrol = false;
        } else {
            isEffectPatrol = true;
        }
        if (isEffectPatrol) {
            effectivityEnd(message);
        } else {
            disableEnd(message);
            //删除logger文件
            LogUtil.deleteLogFile(1);
        }
    }

    /**
     * desc   : 采集里程不足，结束后本次采集无效
     */
    private void disableEnd(final String message) {
        // OK ("end collection") ends without uploading. invalidDialog finishes the screen with 211
        // once it is dismissed, and end() resets the session right after that dialog is shown.
        new PatrolDialog.Builder(instance)
                .setMessage(message)
                .setImageView(R.mipmap.jinggao)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_collect_end), CommonUtils.getResString(R.string.continue_to_collect) )
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        LogUtil.patrolLog("采集界面--" + message);
                        dismissDialog();
                        invalidDialog("采集无效");
                        end();
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).show();
    }

    /**
     * Valid-length end: confirming leads to the choice between reporting and cancelling.
     */
    private void effectivityEnd(final String message) {
        new PatrolDialog.Builder(this)
                .setMessage(message)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_collect_end), CommonUtils.getResString(R.string.continue_to_collect) )
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        LogUtil.patrolLog("采集界面--" + message);
                        dialogEndOrCancle();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    /**
     * desc   : 结束采集或者取消采集对话框
     */
    private void dialogEndOrCancle() {

        // Report starts the upload in requestEnd; the other button goes to the cancel
        // confirmation.
        new PatrolDialog.Builder(this)
                .setMessage(CommonUtils.getResString(R.string.do_you_want_to_report_the_collected_data_or_cancel_this_collection ))
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.cancel_collection) )
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        LogUtil.patrolLog("采集界面--请问要上报采集数据还是取消本次采集 = 上报");
                        requestEnd();
                    }

                    @Override
                    public void onCancleClick(View v) {
                        dialogCancle();
                    }
                }).show();
    }

    /**
     * desc   : 取消采集
     */
    private void dialogCancle() {

        // OK runs end() without uploading. The dismiss listener sets result 211 and finishes the
        // screen whenever this dialog is dismissed.
        new PatrolDialog.Builder(this)
                .setMessage(CommonUtils.getResString(R.string.If_you_cancel_the_collection_this_collection_is_invalid ))
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back) )
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        LogUtil.patrolLog("采集界面--请问要上报采集数据还是取消本次采集 = " + "取消");
                        end();
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(211, getIntent());
                baseFinish();
            }
        })
                .show();
    }

    /**
     * Stamps the end time, reloads CollectDateUtil from patrolRoad if its data is empty, then
     * uploads. collectAdd reports the CollectInfo it built through the listener, which the error
     * path needs.
     */
    private void requestEnd() {
        showLoadingDialog(CommonUtils.getResString(R.string.reporting ));
        CollectDateUtil.get().getPatrolLineMapData().setEndTime(DateTimeUtil.currentDateParserLong());
        if (CollectDateUtil.get().isNull()) {
            if (patrolRoad != null) {
                CollectDateUtil.get().againGetData(patrolRoad);
            }
        }
        PatrolServiceManage.collectAdd(getClass().getSimpleName(), CollectDateUtil.get().getPatrolRoad(), CollectDateUtil.get().getPatrolLineMapData(), new PatrolServiceManage.CollectEndDataLintener() {
            @Override
            public void onCollectEndData(CollectInfo value) {
                submitCollectInfoRequest = value;
            }
        }, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> collectId) {
                dismissDialog();
                succeedDialog(CommonUtils.getResString(R.string.submitted_successfully ));
                end();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // A server message about a missing road section, or a request with section id 0,
                // leads to choosing a road again; any other failure offers local saving.
                if (e.message.contains("未指定详细路段") || submitCollectInfoRequest.getRdSectionId() == 0){
                    endRoadLoseDialog(e.message,submitCollectInfoRequest);
                }else {
                    endErrorDialog(e.message, submitCollectInfoRequest);
                }

            }
        });
    }

    /**
     * desc   : 重新选择路段后再次上报
     */
    private void requestAgainEnd(final CollectInfo collectInfo) {
        collectInfo.setRdSectionId(patrolRoad.getId());
        collectInfo.setRdPathCode(patrolRoad.getRdPathCode());
        collectInfo.setRoadName(patrolRoad.getRoadName());
        collectInfo.setRoadLineName(patrolRoad.getRdPathName());
        showLoadingDialog(CommonUtils.getResString(R.string.reporting ));
        PatrolServiceManage.collectAdd(getClass().getSimpleName(), collectInfo, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> collectId) {
                dismissDialog();
                succeedDialog(CommonUtils.getResString(R.string.submitted_successfully ));
                end();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                if (e.message.contains("未指定详细路段") || collectInfo.getRdSectionId() == 0){
                    endRoadLoseDialog(e.message,collectInfo);
                }else {
                    endErrorDialog(e.message, collectInfo);
                }
            }
        });
    }

    /**
     * Resets the UI to the not-started state, tells the service through "collectDestroy" to drop
     * the session, and clears the drawn-track list. It does not finish the screen; the success and
     * invalid dialogs do that on dismiss.
     */
    private void end() {
        isStart = false;

        btnPatrolEnd.setText(R.string.road_collect_start);
        btnPatrolEnd.setTextColor(ContextCompat.getColor(this, R.color.white));
        btnPatrolEnd.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
        RxBus.get().post("collectDestroy", "");

        trackLatlngList.clear();
    }

    /**
     * The save button stores the failed request through savepatrol; the back button leaves the
     * user on the screen with the session unchanged.
     */
    private void endErrorDialog(String message, CollectInfo collectInfo) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.jinggao)
                .setMessage(CommonUtils.getResString(R.string.submission_failed ) + "，" + message + CommonUtils.getResString(R.string.please_try_again_or_click_save_and_submit_later_cannot_modify_after_saving_but_only_submit ))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.string_back) )
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {

                    @Override
                    public void onOkClick(View v) {
                        LogUtil.patrolLog("采集界面--提交失败,保存本地，然后跳转到采集记录列表");
                        savepatrol(collectInfo);
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).show();
    }
    /*
     * desc   : 提交时未指定路段，重新选择路段或者保存
     */

    private void endRoadLoseDialog(String message, CollectInfo collectInfo) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.jinggao)
                .setMessage("出现异常，请再次选择要采集的路段，或者点击保存，稍后提交（注：保存后无法修改，只能提交）")
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("选择", "保存")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {

                    @Override
                    public void onOkClick(View v) {
                        SelectLineRoadPageActivity.start(instance);
                    }

                    @Override
                    public void onCancleClick(View v) {
                        savepatrol(collectInfo);
                    }
                }).show();

    }

    /**
     * A null request shows the save-failed dialog without any network call. On success the session
     * is ended and the success dialog finishes the screen.
     */
    private void savepatrol(final CollectInfo collectInfo) {
        if (collectInfo == null) {
            saveErrorDialog();
            return;
        }
        showLoadingDialog(CommonUtils.getResString(R.string.saving));
        PatrolServiceManage.saveCollect(getClass().getSimpleName(), collectInfo, new HttpResultSubscriber<Long>() {
            @Override
            public void onSucceed(Long collectId) {
                dismissDialog();
                succeedDialog(CommonUtils.getResString(R.string.saved_successfully));
                LogUtil.patrolLog("采集界面--提交失败,保存本地，保存成功");
                end();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                saveErrorDialog();
            }
        });
    }

    private void saveErrorDialog() {
        LogUtil.patrolLog("采集界面--提交失败,保存本地，保存失败");
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.save_failed ) )
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back) )
                .show();
    }

    /**
     * The screen finishes with result 211 only when this dialog is dismissed. Callers call end()
     * right after showing it.
     */
    private void succeedDialog(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back) )
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View v) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(211, getIntent());
                baseFinish();
            }
        })
                .show();

    }

    /**
     * Same finish-on-dismiss behaviour as succeedDialog, but with the failure icon.
     */
    private void invalidDialog(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View v) {

                    }

                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(211, getIntent());
                baseFinish();
            }
        })
                .show();
    }

    /**
     * The payload is "duration,distance", e.g. "125,1530.4". A negative duration is ignored, and a
     * distance of 0 or less is ignored. A payload without a comma or with non-numeric parts throws
     * from the indexing or parsing.
     */
    @Subscribe(tags = {
            @Tag("getDurationTime")
    }, thread = EventThread.MAIN_THREAD)
    public void getDurationTime(String durationAndDistance) {
        String[] results = durationAndDistance.split(",");
        int duration = Integer.valueOf(results[0]);
        if (duration >= 0) {
            tvPatrolTime.setText(DateTimeUtil.getTimeToLong(duration));
            sumDuration = duration;
        }
        float distance = Float.valueOf(results[1]);
        if (distance > 0) {
            // sumDistance changes only when the formatted text changes, so it can lag the service
            // by less than one display step, and it is the value checked against 20 m at the end.
            if (!tvPatrolLenght.getText().toString().equals(StringUtil.mToKMUnit(distance))) {
                sumDistance = distance;
                tvPatrolLenght.setText(StringUtil.mToKMUnit(distance));
            }
        }
    }

    /**
     * Starts at -2, a value no GPS status uses, so the first report, even -1, always updates the
     * icon.
     */
    private int gpsStatus = -2;

    @Subscribe(tags = {
            @Tag("getGpsAccuracyStatusCollect")
    }, thread = EventThread.MAIN_THREAD)
    public void getGpsAccuracyStatus(String value) {
        int aInt = -1;
        try {
            aInt = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Log.d("patrol", "GPS信号强度 = " + aInt);
        if (gpsStatus == aInt) return;
        gpsStatus = aInt;
        switch (aInt) {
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
            Observable.just("")
                    .debounce(2, TimeUnit.SECONDS)
                    .switchMap(new Func1<String, Observable<String>>() {
                        @Override
                        public Observable<String> call(String aLong) {
                            return Observable.just("");
                        }
                    });
            // 2 秒后隐藏 GPS 提示
            Observable.timer(2, TimeUnit.SECONDS)
                    .compose(TransformUtils.io_main())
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

    @Subscribe(tags = {
            @Tag("getError")
    }, thread = EventThread.MAIN_THREAD)
    public void getError(String str) {
        if ("4".equals(str)) {
            PATROL_NETERROR = true;
            showErrorHint(PATROL_NETERROR);
        } else if ("0".equals(str)) {
            PATROL_NETERROR = false;
            showErrorHint(PATROL_NETERROR);
        }
    }

    /**
     * Shows the highest-priority active problem in tvHint, or hides it when none is active. The
     * GPS case also forces the GPS icon to the unknown state.
     */
    private void showErrorHint(boolean t) {
        if (PATROL_NETERROR) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.now_networl_erroe_plaese_check_net));
            LogUtil.patrolLog(CommonUtils.getResString(R.string.now_networl_erroe_plaese_check_net));
        } else if (PATROL_NO_LOCATE_PERMISSION) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText( CommonUtils.getResString(R.string.no_open_locate_permision_click_open));
            LogUtil.patrolLog( CommonUtils.getResString(R.string.location_permission_is_not_turned_on ) );
        } else if (PATROL_NO_GPS_PERMISSION) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(CommonUtils.getResString(R.string.please_gps_premission_click_open ) );
            LogUtil.patrolLog(CommonUtils.getResString(R.string.please_gps_premission_click_open));
            getGpsAccuracyStatus("-1");
        } else {
            tvHint.setVisibility(View.INVISIBLE);
            tvHint.setText("");
        }
    }

    /**
     * Delivered on a new thread. drawTrack is synchronized so that fixes are appended and drawn
     * one at a time.
     */
    @Subscribe(tags = {
            @Tag("track")
    }, thread = EventThread.NEW_THREAD)
    public void getBusMessage(AMapLocation t) {
        LogUtil.patrolLog("接收定位传过来的点");
        drawTrack(t);
    }

    /**
     * Before start, a fix only places or moves the position marker; the very first one also fits
     * the camera to the road axis plus the fix. After start, each fix is appended and joined to
     * the previous point by one segment.
     */
    private synchronized void drawTrack(AMapLocation location) {
        LogUtil.patrolLog("drawTrack-isStart:" + isStart);
        LatLng latLng = new LatLng(location.getLatitude(), (location.getLongitude()));
        if (!isStart) {
            if (myLocateMarker == null) {
                LogUtil.patrolLog("drawTrack-是第一次定位");
                List<LatLng> mapLatlngList = new ArrayList<>();
                if (CollectDateUtil.get().getPatrolRoad() != null) {
                    mapLatlngList.addAll(CollectDateUtil.get().getPatrolRoad().getMapAxisLatLngs());
                }
                mapLatlngList.add(latLng);
                //移动到显示全部数据
                aMapControlt.animMoveCentral(mapLatlngList, 30);
                //显示定位蓝点
                myLocateMarker = drawMarker.drawMyLocatePointerMarker(latLng, location.getAccuracy());
            } else {
                LogUtil.patrolLog("drawTrack-不是第一次定位，修改自己的位置");
                drawMarker.updateMyLocatePointerMarker(myLocateMarker, latLng, location.getAccuracy());
            }
        } else {
            LogUtil.patrolLog("drawTrack-新加定位点" + latLng);
            trackLatlngList.add(latLng);

            // Two points are needed for a segment. The first fix of a session only centers the
            // camera on it.
            if (trackLatlngList.size() > 1) {
                //绘制中间路线
                LogUtil.patrolLog("drawTrack-定位点 大于1开始绘制线段和计算里程");
                //开始绘制采集点 线段
                LogUtil.patrolLog("drawTrack-绘制坐标点 " + trackLatlngList.get(trackLatlngList.size() - 2) + "到 " + trackLatlngList.get(trackLatlngList.size() - 1));
                drawPathLine = drawPolyLine.drawPolyline(drawPathLine, trackLatlngList.get(trackLatlngList.size() - 2), trackLatlngList.get(trackLatlngList.size() - 1), false, 0x99FF0006, 2);
            } else {
                //移动到中心
                aMapControlt.animMove(latLng);
            }
            // The marker is created here if needed and then updated at once with the same values,
            // so later fixes take the same update path.
            if (myLocateMarker == null) {
                myLocateMarker = drawMarker.drawMyLocatePointerMarker(latLng, location.getAccuracy());
            }
            drawMarker.updateMyLocatePointerMarker(myLocateMarker, latLng, location.getAccuracy());
        }
        LogUtil.patrolLog("drawTrack-end");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The service is stopped unless the screen is started and the preferences also say collection
     * is running. Example: isStart true and isCollectRun true keeps the service alive after this
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.patrolLog("采集界面activity - onDestroy ");

        if (!isStart ||!PatrolSPHelper.getInstance().isCollectRun() ) {
            LogUtil.patrolLog("结束service");
            KeepManager.stopCollect();
        }
        //覆盖物传感器清空
        if (drawMarker != null) {
            drawMarker.removeSensorEventHelper();
        }
        // Releases the initDraw subscription if drawing has not finished yet.
        if (!drawSubscriber.isUnsubscribed()) {
            drawSubscriber.unsubscribe();
        }

        //销毁地图
        if (aMapControlt != null){
            aMapControlt.onDestroyMap();
        }

    }

    //如果没在采集就直接关闭，正在采集则提示不能返回
    @Override
    public void onBackPressed() {
        // When no collection is active, the service is told through "activityDestory" and the
        // keep-alive collection is stopped before the normal back handling.
        if (!isStart) {
            RxBus.get().post("activityDestory", "");
            LogUtil.patrolLog("结束service");
            KeepManager.stopCollect();
            super.onBackPressed();
            return;
        }
        // While collecting, back only shows a notice; the session has to be ended or paused from
        // its dialogs.
        new PatrolDialog.Builder(instance)
                .setImageView("")
                .setMessage(CommonUtils.getResString(R.string.now_run_collect_no_back))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    // 通知定位 发送定位
    private void sendNeedLocate() {
        // The service answers with fixes on the "track" tag, which drawTrack consumes.
        RxBus.get().post("sendNeedLocate", "");
    }


    /**
     * 点击标记点回调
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
     * 长按点回调
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
        }
        otherInfoWindowsMarker = drawMarker.drawMarker(latLng, R.mipmap.road_map_longclick_marker_icon);
        addressName = "";
        getAddressStatus = false;
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.showInfoWindow();
        }
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        aMapControlt.getAddress(latLonPoint, this);
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        Log.d(com.pelvetec.lz.amap.AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
        if (otherInfoWindowsMarker == null && infoWindowsMarker == null) {
            return;
        }
        // A success with an empty formatted address shows a fixed
        // "no address" text instead of a blank.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                if (addressName.isEmpty()) {
                    addressName = getStringRes(R.string.road_locate_no_adress);
                }
            } else {
                // A successful lookup with no address object clears the text and shows a "no
                // result" toast.
                ToastUtil.showInfo(instance, getString(R.string.no_result));
                addressName = "";
            }
        } else {
            ToastUtil.showInfo(instance, getString(R.string.error_result));
            // 长按点优先，否则用点击的标记点
            Marker searchedMarker = otherInfoWindowsMarker != null ? otherInfoWindowsMarker : infoWindowsMarker;
            // On a failed lookup the window shows an error text followed by the marker's
            // coordinates in parentheses.
            addressName = CommonUtils.getResString(R.string.error_searching_address )+ "（" + MapUtils.getLatlngUnitToString(MapStringUtil.getStringToLatLng(searchedMarker.getPosition())) + "）";

        }
        // Calling showInfoWindow again makes the SDK call getInfoWindow, which rebuilds the view
        // with the new address and hides the loading animation.
        getAddressStatus = true;
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.showInfoWindow();
        } else {
            infoWindowsMarker.showInfoWindow();
        }
    }

    /**
     * 地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * 自定义 InfoWindow
     **/
    @Override
    public View getInfoWindow(final Marker marker) {
        View view;
        // The view is inflated fresh on every call because it is rebuilt after each geocode
        // result. Distance is measured from myLocateMarker and shown only once it is set.
        view = getLayoutInflater().inflate(R.layout.road_patrolmap_infowindows, null);
        TextView tvAdress = (TextView) view.findViewById(R.id.tv_adress);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        Button btnNavi = (Button) view.findViewById(R.id.btn_navi);
        final AVLoadingIndicatorView aviloading = (AVLoadingIndicatorView) view.findViewById(R.id.anim_loding);
        tvAdress.setText(addressName);
        if (myLocateMarker != null) {
            float distance = MapUtils.calculateLineDistance(myLocateMarker.getPosition(), marker.getPosition());
            tvDistance.setText(CommonUtils.getResString(R.string.distance_from_current_location) + StringUtil.mToKMUnit(distance));
        }
        // Shows the loading animation while the lookup is pending and removes it once the result
        // is in.
        if (getAddressStatus) {
            if (aviloading.isShown()) {
                aviloading.hide();
            }
            aviloading.setVisibility(View.GONE);
        } else {
            aviloading.show();
            aviloading.setVisibility(View.VISIBLE);
        }
        // addressName is read when the button is clicked, so navigation uses the latest lookup
        // result for the marker's position.
        btnNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NaviUtils.startNavi(instance, marker.getPosition(), addressName);
            }
        });
        return view;
    }

    /**
     * Returns null because getInfoWindow already supplies the whole custom window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * A tapped marker keeps existing and only hides its window; the long-press marker is removed
     * and its reference cleared.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (infoWindowsMarker != null) {
            infoWindowsMarker.hideInfoWindow();
        }
        if (otherInfoWindowsMarker != null) {
            otherInfoWindowsMarker.remove();
            otherInfoWindowsMarker = null;
        }
    }

    /**
     * Only roadRequestCode with roadResultCode is handled, and only when a ROAD extra is present. The
     * new road replaces patrolRoad and the shared CollectDateUtil road, the header is refreshed,
     * and the stored request is resubmitted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only after both codes match the road-selection page.
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            PatrolRoadLine patrolRoadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
            if (road != null) {
                patrolRoad = road;
                CollectDateUtil.get().setPatrolRoad(patrolRoad);
                tvPatrolLine.setText(CollectDateUtil.get().getRoadTitle());
                SpannableStringUtils.setTextSearchSpan("起点：" + CollectDateUtil.get().getRoadStart(),
                        CollectDateUtil.get().getRoadStart(), tvPatrolTitle, R.color.colorPrimary);

                SpannableStringUtils.setTextSearchSpan("终点：" + CollectDateUtil.get().getRoadEnd(),
                        CollectDateUtil.get().getRoadEnd(), tvPatrolTitle2, R.color.colorPrimary);
                // Resubmits submitCollectInfoRequest, the request saved from the failed upload,
                // now carrying the newly chosen road.
                requestAgainEnd(submitCollectInfoRequest);

            }
        }
    }

}
