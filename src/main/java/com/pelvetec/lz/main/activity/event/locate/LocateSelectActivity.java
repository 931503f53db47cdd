/*
 * Lets the user pick a point on a map and hands it back to the caller. The static starters pack
 * extras (and, for road lines, DataHolder) and launch for a result. init reads them, builds the
 * views, list and map, and reverse-geocodes any starting point. The selected point infoLatLng is
 * shared state, set by map drags, list taps, search results or the first location fix; each change
 * reverse-geocodes it to refresh the labels and the nearby POI list. Confirming either returns a
 * map screenshot, starts navigation, or returns the point by result, RxBus and a static listener.
 */
package com.pelvetec.lz.main.activity.event.locate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.LocatePoiItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.chat.util.BitmapLoader;
import com.pelvetec.lz.main.activity.event.EventUploadLocateSearchInputTipsActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.history.LocationHistory;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 位置选择
 */
public class LocateSelectActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, OnNoDoubleClickLisetener, AMapLocationListener, BaseRecycleViewAdapter_T.OnItemClickListner, AMap.OnCameraChangeListener {

    /**
     * searchClick starts the tip search with this request code, but onActivityResult checks only
     * the result code and acts on RESULT_CODE_INPUTTIPS; RESULT_CODE_KEYWORDS is not read in this
     * class.
     */
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE_INPUTTIPS = 101;
    public static final int RESULT_CODE_KEYWORDS = 102;

    /**
     * Static, so a starter can set it before the activity instance exists. determine calls it on a
     * plain confirmation, and onDestroy clears it so it does not outlive the screen.
     */
    private static OnLocateSelectListener onLocateSelectListener;

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextureMapView mapView;
    private AMapControlt aMapControlt;
    private ImageView fbtnMovelocate;
    private ConstraintLayout rlSearch;
    private TextView tvName;
    private TextView tvAdress;
    private ConstraintLayout selectLocateInfo;
    private TextView tvNearby;
    private ImageView ivLocateInfoSelect, ivLocate;
    private RecyclerView rvNearby;
    private ConstraintLayout infoLayout;
    private TextView tvSwitchMap;

    private LocatePoiItemAdapter locatePoiItemAdapter;

    private DrawMarker drawMarker;
    private DrawPolyLine drawLine;

    /**
     * The current selection's name, address, area code and city; updateAdress turns a null name or
     * address into "", and determine copies areaCode and city into the result.
     */
    private String locateName;
    private String locateAdress;
    private String areaCode;
    private String city;
    /**
     * Optional second point from the intent, drawn by drawOthers as its own marker with
     * otherMarkerIcon.
     */
    private String otherLatlng;
    private int otherMarkerIcon;

    /**
     * Device-position marker, created on the first successful fix and moved on later fixes; the
     * move-to-my-location button does nothing while it is null.
     */
    private Marker myLocateMarker;
    private Marker otherMarker;
    /**
     * Filled with one polyline per child section of roadLine in drawOthers.
     */
    private List<Polyline> roadPolyLines;

    private RegeocodeQuery regeocodeQuery;
    private GeocodeSearch geocodeSearch;
    private PatrolRoadLine roadLine;
    private PoiResult poiResult;

    /**
     * Each of these three flags makes onCameraChangeFinish ignore one camera stop after a
     * programmatic move, so the point under the pin does not replace a point that was just chosen
     * by search, list tap or the intent.
     */
    private boolean isSearch = false;
    private boolean isNearby = false;
    private boolean isTrans = false;
    private int currentPage = 0;


    /**
     * 位置信息
     */
    private LatLng infoLatLng;

    /**
     * Confirmation mode: determine checks isSendLocate first, then isLocateInfo, and otherwise
     * returns the point to the caller.
     */
    private boolean isSendLocate;
    private boolean isLocateInfo;

    /**
     * Every startIntent overload launches with locateRequestCode; determine returns
     * locateResultCode with the chosen point.
     */
    public static final int locateRequestCode = 1005;
    public static final int locateResultCode = 1006;

    /**
     * Send mode: confirming screenshots the map and sendLocate returns coordinates, zoom, street,
     * image path and areaCode under result code 25, instead of the usual locateResult result.
     */
    public static void startSendLocateForResult(Activity activity, String title, int requestCode) {
        Intent intent = new Intent(activity, LocateSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isSendLocate", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param activity
     * @param isLocateInfo
     * @param title        标题
     * @param latlng       当前的定位信息
     * @param locateName   定位名称
     * @param locateAdress 定位详细地址
     */
    public static void startIntent(Activity activity, boolean isLocateInfo, String title, String latlng,
                                   String locateName, String locateAdress) {
        // latlng is parsed by MapStringUtil.getLatLngs in getIntentData; a parsed point becomes
        // the starting selection and sets isTrans.
        Intent intent = new Intent(activity, LocateSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        intent.putExtra("latlng", latlng);
        intent.putExtra("locateName", locateName);
        intent.putExtra("adress", locateAdress);
        activity.startActivityForResult(intent, locateRequestCode);

    }

    public static void startIntent(Activity activity, boolean isLocateInfo, String title, String latlng,
                                   String locateName, String locateAdress, int markerIcon, int mapType,
                                   LocateSelectActivity.OnLocateSelectListener onLocateSelectListener) {
        // Stored in the static field before launch, so the new instance can call it from
        // determine.
        LocateSelectActivity.onLocateSelectListener = onLocateSelectListener;
        Intent intent = new Intent(activity, LocateSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        intent.putExtra("latlng", latlng);
        intent.putExtra("locateName", locateName);
        intent.putExtra("adress", locateAdress);
        // initUi shows markerIcon as the center pin, falling back to
        // road_map_longclick_marker_icon when absent; initMap treats mapType 2 as satellite and
        // any other value as the normal map.
        intent.putExtra("markerIcon", markerIcon);
        intent.putExtra("mapType", mapType);
        activity.startActivityForResult(intent, locateRequestCode);
    }

    /**
     * @param activity
     * @param isLocateInfo
     * @param title        标题
     * @param latlng       当前的定位信息
     * @param locateName   定位名称
     * @param locateAdress 定位详细地址
     */
    public static void startIntent(Activity activity, boolean isLocateInfo, String title, String latlng,
                                   String locateName, String locateAdress, String otherLatlng, int otherMarkerIcon) {
        Intent intent = new Intent(activity, LocateSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        intent.putExtra("latlng", latlng);
        intent.putExtra("locateName", locateName);
        intent.putExtra("adress", locateAdress);
        intent.putExtra("otherLatlng", otherLatlng);
        intent.putExtra("otherMarkerIcon", otherMarkerIcon);
        activity.startActivityForResult(intent, locateRequestCode);

    }

    /**
     * @param activity
     * @param isLocateInfo
     * @param title        标题
     * @param latlng       当前的定位信息
     * @param locateName   定位名称
     * @param locateAdress 定位详细地址
     */
    public static void startIntent(Activity activity, boolean isLocateInfo, String title, String latlng,
                                   String locateName, String locateAdress, PatrolRoadLine roadLine) {
        Intent intent = new Intent(activity, LocateSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        intent.putExtra("latlng", latlng);
        intent.putExtra("locateName", locateName);
        intent.putExtra("adress", locateAdress);
        // The road line goes through DataHolder, not the intent; getIntentData takes it and clears
        // the holder, so the holder must not be changed between this call and the new activity's
        // init.
        DataHolder.setData(roadLine);
        activity.startActivityForResult(intent, locateRequestCode);

    }

    /**
     * @param activity
     * @param isLocateInfo
     * @param title        标题
     * @param latlng       当前的定位信息
     * @param locateName   定位名称
     * @param locateAdress 定位详细地址
     */
    public static void startIntent(Activity activity, boolean isLocateInfo, String title, String latlng,
                                   String locateName, String locateAdress, String otherLatlng, int otherMarkerIcon, PatrolRoadLine roadLine) {
        Intent intent = new Intent(activity, LocateSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        intent.putExtra("latlng", latlng);
        intent.putExtra("locateName", locateName);
        intent.putExtra("adress", locateAdress);
        intent.putExtra("otherLatlng", otherLatlng);
        intent.putExtra("otherMarkerIcon", otherMarkerIcon);
        DataHolder.setData(roadLine);
        activity.startActivityForResult(intent, locateRequestCode);

    }

    /**
     * @param activity
     * @param isLocateInfo
     * @param title        标题
     * @param latlng       当前的定位信息
     * @param locateName   定位名称
     * @param locateAdress 定位详细地址
     */
    public static void startIntent(Activity activity, boolean isLocateInfo, String title, String latlng,
                                   String locateName, String locateAdress, String areaCode) {
        Intent intent = new Intent(activity, LocateSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        intent.putExtra("latlng", latlng);
        intent.putExtra("locateName", locateName);
        intent.putExtra("adress", locateAdress);
        // The area code is kept and returned unchanged unless a reverse-geocode, list tap or
        // search replaces it.
        intent.putExtra("areaCode", areaCode);
        activity.startActivityForResult(intent, locateRequestCode);
    }

    /**
     * @param activity
     * @param isLocateInfo
     * @param title        标题
     */
    public static void startIntent(Activity activity, boolean isLocateInfo, String title, LocationHistory locationInfo) {
        Intent intent = new Intent(activity, LocateSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        // The LocationHistory is passed as a Serializable extra; getIntentData lets its name,
        // address, point and area code override the separate extras.
        intent.putExtra("locationInfo", locationInfo);
        activity.startActivityForResult(intent, locateRequestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_locate_select;
    }

    @Override
    public void initFindView() {
        // Binds every view field; tvSearcherValue is declared further down but is bound here with
        // the rest.
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        mapView = (TextureMapView) findView(R.id.mapview);
        fbtnMovelocate = (ImageView) findView(R.id.fbtn_movelocate);
        rlSearch = (ConstraintLayout) findView(R.id.rl_search);
        tvName = (TextView) findView(R.id.tv_locate_name);
        tvAdress = (TextView) findView(R.id.tv_locate_adress);
        tvName = (TextView) findView(R.id.tv_locate_name);
        tvAdress = (TextView) findView(R.id.tv_locate_adress);
        selectLocateInfo = (ConstraintLayout) findView(R.id.select_locate_info);
        tvNearby = (TextView) findView(R.id.tv_nearby);
        ivLocateInfoSelect = (ImageView) findView(R.id.iv_locate_info_select);
        ivLocate = (ImageView) findView(R.id.iv_locate);
        rvNearby = (RecyclerView) findView(R.id.rv_locate);
        infoLayout = (ConstraintLayout) findView(R.id.info_layout);
        tvSearcherValue = (TextView) findView(R.id.et_search_value);
        tvSwitchMap = (TextView) findView(R.id.tv_switch_map);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: intent data first, because initUi needs title and initMap needs mapType.
        // Recycle and map setup come before data(), since getPoint uses statusLayoutManager and
        // aMapControlt.
        getIntentData();
        initUi();
        initRecycle();
        initMap(savedInstanceState);
        data();
    }

    private String title;

    private void getIntentData() {
        title = getIntent().getStringExtra("title");
        locateName = getIntent().getStringExtra("locateName");
        locateAdress = getIntent().getStringExtra("adress");
        isSendLocate = getIntent().getBooleanExtra("isSendLocate", false);
        isLocateInfo = getIntent().getBooleanExtra("isLocateInfo", false);

        // Starting selection from the "latlng" extra, in the format MapStringUtil.getLatLngs
        // reads.
        infoLatLng = MapStringUtil.getLatLngs(getIntent().getStringExtra("latlng"));

        areaCode = getIntent().getStringExtra("areaCode");

        locateInfo = (LocationHistory) getIntent().getSerializableExtra("locationInfo");

        otherLatlng = getIntent().getStringExtra("otherLatlng");
        otherMarkerIcon = getIntent().getIntExtra("otherMarkerIcon", 0);

        mapType = getIntent().getIntExtra("mapType", 1);

        // The holder is cleared after reading so a later launch without a road line does not pick
        // up this one.
        if (DataHolder.getData() != null) {
            roadLine = (PatrolRoadLine) DataHolder.getData();
            DataHolder.setData(null);
        }

        // A passed point means data() animates the camera to it; skipping that one camera stop
        // keeps the passed name and address instead of replacing them with the point under the
        // pin.
        if (infoLatLng != null) {
            isTrans = true;
        }

        // isTrans is set above this block, so a point that arrives only through locationInfo does
        // not set it.
        if (locateInfo != null) {
            locateName = locateInfo.getName();
            locateAdress = locateInfo.getAdress();
            infoLatLng = MapStringUtil.getLatLngs(locateInfo.getLatlng());
            areaCode = locateInfo.getAreaCode();
            city = locateInfo.getAreaCode();
        }
        //防止空指针
        if (title == null || title.isEmpty()) {
            title = CommonUtils.getResString(R.string.current_position);
        }

    }


    private void initUi() {
        initToolbar(toolbar, toolbatTitle, title);

        // The select button is filled with the primary color and the name text uses the same
        // color.
        ivLocateInfoSelect.setImageResource(R.color.colorPrimary);
        tvName.setTextColor(ContextCompat.getColor(instance, R.color.colorPrimary));
        ivLocate.setImageResource(getIntent().getIntExtra("markerIcon", R.mipmap.road_map_longclick_marker_icon));

        // Each listener wraps this activity, so the clicks reach onClick through
        // NoDoubleClickLisetener.
        tvSwitchMap.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));
        rlSearch.setOnClickListener(new NoDoubleClickLisetener(this));
        selectLocateInfo.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    private List<PoiItem> poiItemList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    private void initRecycle() {
        // The adapter starts on poiItemList; later results replace the field and are pushed to the
        // adapter with updateAll.
        locatePoiItemAdapter = new LocatePoiItemAdapter(instance, R.layout.road_recycle_item_locate_info, poiItemList);
        rvNearby.setLayoutManager(new LinearLayoutManager(instance));
        rvNearby.addItemDecoration(new LinearLayoutDivider(instance, 0, 1, ContextCompat.getColor(instance, R.color.road_line_color), 24, 24));
        rvNearby.setItemAnimator(new DefaultItemAnimator());
        rvNearby.setAdapter(locatePoiItemAdapter);
        locatePoiItemAdapter.setOnItemClickListner(this);

        // Tapping the empty, error or custom child of the status layout retries the
        // reverse-geocode of infoLatLng with getPoint(false), which refreshes the list but keeps
        // the current labels.
        statusLayoutManager = StatusLayoutManageUtils
                .customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        getPoint(false);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        getPoint(false);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        getPoint(false);
                    }
                }).build();
    }


    private void data() {

        // Without a starting point nothing is geocoded here; onLocationChanged fills the selection
        // from the first fix.
        if (infoLatLng != null) {
            getPoint(false);
        }

        // Shows the passed name and address (or blanks) before any geocode result arrives, then
        // centers on the starting point.
        updateAdress();
        moveMapToMyAndOther();

    }


    private void initMap(Bundle savedInstanceState) {
        // Camera stops are reported to this activity; markers and lines are drawn through helpers
        // bound to the same map.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.aMapOnCameraChangeListener(this);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawLine = new DrawPolyLine(aMapControlt.getAMap());
        // Only 2 selects satellite; the default 1 and any other value give the normal map.
        if (mapType == 2) {
            switchMapType(2);
        } else {
            switchMapType(1);
        }
        // The town bound is loaded asynchronously; location updates start and the extra marker and
        // road lines are drawn after it.
        drawTownBound();

        startLocate();
        drawOther();

    }

    private void drawOther() {
        // drawOthers runs inside the map step of a one-item stream passed through
        // TransformUtils.io_main, and the subscriber ignores the result.
        Observable.just("").map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                drawOthers();
                return null;
            }
        }).compose(TransformUtils.io_main()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        });

    }

    private void drawOthers() {
        // The extra marker is drawn only for a non-empty otherLatlng.
        if (!TextUtils.isEmpty(otherLatlng)) {
            otherMarker = drawMarker.drawMarker(MapStringUtil.getLatLngs(otherLatlng), otherMarkerIcon);
        }
        // One polyline per child section of the road line, built from that section's map axis.
        if (roadLine != null && !roadLine.getChildSection().isEmpty()) {
            roadPolyLines = new ArrayList<>();
            for (PatrolRoad patrolRoad : roadLine.getChildSection()) {
                roadPolyLines.add(drawLine.drawPolyline(patrolRoad.getMapAxis(), false, 12, 0x99FF0006, 2));
            }
        }
    }

    private void moveMapToMyAndOther() {
        if (infoLatLng != null) {
            // Centers on the selection at zoom 15, the same level used by the other moves in this
            // class.
            aMapControlt.animMove(infoLatLng, 15);
        }
    }

    private void drawTownBound() {
        // The subscription is registered with RxApiManager under this class's simple name and the
        // "drawTown" tag. The map step reads the stored bound string for the current area name
        // from preferences, with "" as the default.
        RxApiManager.get().add(this.getClass().getSimpleName(), "drawTown", Observable.just("")
                //开始执行任务
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String result) {
                        String appAreaName = (String) SharedPreferencesHelper.getInstance().
                                getData("user_towm_bound" + DemoCache.getAreaName(), "");
                        // drawTownSubscriber draws the returned value on the main thread.
                        return appAreaName;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(drawTownSubscriber));
    }

    /**
     * Draws the bounds that drawTownBound reads, on the main thread. An error is dropped without
     * notice.
     */
    Subscriber drawTownSubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String appAreaName) {
            // The stored value holds several bounds joined by "/"; each piece becomes one
            // polyline, so "a/b" draws two lines and an empty value draws none.
            if (!appAreaName.isEmpty()) {
                for (String bound : appAreaName.split("/")) {
                    DrawPolyLine drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
                    drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(bound), true, 0xCC008FFF, 1, 11);
                }
            }
        }
    };

    private AMapLocation aMapLocationClient;

    private void startLocate() {
        // Starts a network-mode location client that reports to onLocationChanged; that callback
        // may switch the mode later.
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this)
                .setModeToNetwork()
                .start(1)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map and the location client, then drops the static listener.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        onLocateSelectListener = null;
    }


    private void updateAdress() {
        // Null becomes "" so the isEmpty checks here and in onLocationChanged work. The name row
        // falls back to the address, so a name of "" with the address "X" shows "X" on both rows.
        if (locateName == null) {
            locateName = "";
        }
        if (locateAdress == null) {
            locateAdress = "";
        }
        tvName.setText(locateName.isEmpty() ? locateAdress : locateName);
        tvAdress.setText(locateAdress);

    }

    private boolean isUpdateNoAddress = true;

    /**
     * Stores the flag that onRegeocodeSearched reads and resets to true, then asks for the address
     * of infoLatLng, which must be non-null here; the result arrives in this activity's
     * onRegeocodeSearched.
     */
    private void getPoint(boolean isUpdateNoAddress) {
        this.isUpdateNoAddress = isUpdateNoAddress;

        statusLayoutManager.showLoadingLayout();
        aMapControlt.getAddress(new LatLonPoint(infoLatLng.latitude, infoLatLng.longitude), this);

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        Log.d(AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
        dismissDialog();
        // Any other code shows the error layout with a
        // retry.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            statusLayoutManager.showSuccessLayout();
            if (result != null && result.getRegeocodeAddress() != null) {
                // The name is cleared so updateAdress shows the formatted address as the name; a
                // blank address becomes the no-address placeholder.
                locateName = "";
                locateAdress = result.getRegeocodeAddress().getFormatAddress();
                areaCode = result.getRegeocodeAddress().getAdCode();
                city = result.getRegeocodeAddress().getCity();
                if (locateAdress.isEmpty()) {
                    locateAdress = getStringRes(R.string.road_locate_no_adress);
                }
                // The fields above are always overwritten on success, but the labels change only
                // when isUpdateNoAddress is true. So after getPoint(false) the labels keep the
                // passed name while areaCode and city come from the geocode.
                if (isUpdateNoAddress) {
                    updateAdress();
                }
            } else {
                ToastUtil.showInfo(instance, getString(R.string.no_result));
                locateAdress = "";
            }
            // The POI list is replaced, or emptied when there is no address; the layout then shows
            // success for a non-empty list and the empty state otherwise.
            poiItemList = (result != null && result.getRegeocodeAddress() != null)
                    ? result.getRegeocodeAddress().getPois() : new ArrayList<PoiItem>();
            locatePoiItemAdapter.updateAll(poiItemList);

            if (poiItemList != null && !poiItemList.isEmpty()) {
                statusLayoutManager.showSuccessLayout();
            } else {
                statusLayoutManager.showEmptyLayout();
            }
        } else {
            statusLayoutManager.showErrorLayout();
        }
        // Reset so the next call that does not set the flag updates the labels.
        isUpdateNoAddress = true;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the search text, flies to the device marker and reverse-geocodes that spot;
            // this does nothing before the first fix.
            case R.id.fbtn_movelocate:
                tvSearcherValue.setText("");
                if (myLocateMarker != null) {
                    aMapControlt.animMove(myLocateMarker.getPosition(), 15);
                    aMapControlt.getAddress(new LatLonPoint(myLocateMarker.getPosition().latitude, myLocateMarker.getPosition().longitude)
                            , LocateSelectActivity.this);
                }
                break;
            case R.id.rl_search:
                searchClick();
                break;
            case R.id.select_locate_info:
                determine();
                break;
            case R.id.tv_switch_map:
                switchMapType();
                break;

        }

    }

    private void determine() {
        // Nothing is confirmed without a point; the modes are tried in the order send, navigate,
        // then return.
        if (infoLatLng != null) {
            if (isSendLocate) {
                sendLocate();
            } else if (isLocateInfo) {
                NaviUtils.startNavi(instance, infoLatLng, "");
            } else {
                Intent intent = getIntent();
                // The point is written as "longitude,latitude", so latitude 30.5 and longitude
                // 114.3 give "114.3,30.5". The name and address are read from the labels, not from
                // the fields.
                intent.putExtra("latlng", infoLatLng.longitude + "," + infoLatLng.latitude);
                intent.putExtra("name", tvName.getText().toString());
                intent.putExtra("adress", tvAdress.getText().toString());
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("city", city);

                // A passed LocationHistory is reused, so fields this method does not set are kept.
                if (locateInfo == null) {
                    locateInfo = new LocationHistory();
                }

                locateInfo.setName(tvName.getText().toString());
                locateInfo.setLatlng(MapStringUtil.getStringToLatLng(infoLatLng));
                locateInfo.setAdress(tvAdress.getText().toString());
                locateInfo.setAreaCode(areaCode);
                locateInfo.setCity(city);
                intent.putExtra("locateInfo", locateInfo);
                // The same LocationHistory goes out three ways: as the activity result, as an
                // RxBus post on "rxLocateSelectTag", and to the static listener when one is set.
                setResult(locateResultCode, intent);
                RxBus.get().post("rxLocateSelectTag", locateInfo);
                if (onLocateSelectListener != null) {
                    onLocateSelectListener.onLocateSelect(locateInfo);
                }
                baseFinish();
            }
        } else {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_a_location));
        }
    }

    private void sendLocate() {
        // The screenshot arrives asynchronously; the loading dialog stays up until the callback.
        showLoadingDialog();
        mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                dismissDialog();
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyyMMddHHmmss");
                // With no bitmap the method returns without a result or a message, and the screen
                // stays open.
                if (bitmap == null) {
                    return;
                }
                try {
                    // The PNG is first written to the root of external storage under a "test_"
                    // name with a time stamp; its compress result decides between returning and
                    // showing the failure toast.
                    FileOutputStream fos = new FileOutputStream(
                            Environment
                                    .getExternalStorageDirectory()
                                    + "/test_" + sdf.format(new Date())
                                    + ".png");
                    boolean b = bitmap.compress(
                            Bitmap.CompressFormat.PNG, 100, fos);
                    try {
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    StringBuffer buffer = new StringBuffer();
                    if (b) {
                        String mId = UUID.randomUUID().toString();
                        // The returned path is for a second copy saved by BitmapLoader under a
                        // random UUID, not for the file written above.
                        String path = BitmapLoader.saveBitmapToLocal(bitmap, mId);

                        Intent intent = new Intent();
                        intent.putExtra("latitude", infoLatLng.latitude);
                        intent.putExtra("longitude", infoLatLng.longitude);
                        // The current camera zoom is returned under "mapview".
                        intent.putExtra("mapview", mapView.getMap().getCameraPosition().zoom);
                        intent.putExtra("street", tvName.getText().toString());
                        intent.putExtra("path", path);
                        intent.putExtra("areaCode", areaCode);
                        setResult(25, intent);
                        baseFinish();
                    } else {
                        buffer.append("截屏失败 ");
                        ToastUtil.showError(instance, buffer.toString());
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.showError(instance, "截屏失败 ");
                }

            }
        });

    }


    private void searchClick() {
        // The tip search reports back through onActivityResult.
        Intent intent = new Intent(instance, EventUploadLocateSearchInputTipsActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }


    private LocationHistory locateInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a tip result with a point is used. The flag isSearch skips the camera stop caused
        // by animMove, and getNearby then refreshes only the list, so the tip's own name and
        // address stay on the labels.
        if (resultCode == RESULT_CODE_INPUTTIPS && data != null) {
            Tip tip = (Tip) data.getParcelableExtra("tip");
            if (tip != null && tip.getPoint() != null) {
                infoLatLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                locateName = tip.getName();
                locateAdress = tip.getAddress();
                areaCode = tip.getAdcode();
                updateAdress();
                tvSearcherValue.setText(tvName.getText().toString());
                isSearch = true;
                aMapControlt.animMove(infoLatLng, 15);
                getNearby();
            } else {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_location_please_try_again));
            }
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is a successful fix; other codes only change the location mode below.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                // A successful fix sets the selected point to the device position only when no
                // point is chosen yet. The device marker is created once and then moved.
                boolean hasPoint = infoLatLng != null;
                if (!hasPoint) {
                    infoLatLng = latLng;
                }
                if (myLocateMarker == null) {
                    myLocateMarker = drawMarker.drawMyLocateMarker(latLng);
                } else {
                    myLocateMarker.setPosition(latLng);
                }
                city = amapLocation.getCity();
                // The labels are filled from the fix only when nothing was shown and no point was
                // set before this fix. The POI name is used first, and the async address callback
                // then sets the address and area code and loads the nearby list.
                if (locateName.isEmpty() && locateAdress.isEmpty() && !hasPoint) {
                    locateName = amapLocation.getPoiName();
                    //获取逆地理信息
                    aMapLocationClient.getAdress(instance, amapLocation, new OnGeocoderSearchResult() {
                        @Override
                        public void onResult(String adress) {
                            locateAdress = adress;
                            areaCode = amapLocation.getAdCode();
                            updateAdress();
                            getPoint(false);
                        }
                    });
                }

            } else if (amapLocation.getErrorCode() == 4) {
                // Error code 4 switches to sensor mode; any other error switches to high accuracy
                // unless that mode is already set.
                aMapLocationClient.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            } else {
                if (aMapLocationClient.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
                    aMapLocationClient.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                }
            }
        }
    }


    //-----------------------------------------列表Adapter点击选中地址----------------------------------------------
    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // A tapped POI becomes the selection. isNearby skips the camera stop from animMove, and
        // getNearby reloads the POIs around the new point.
        PoiItem poiItem = (PoiItem) t;
        infoLatLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        locateName = poiItem.getTitle();
        locateAdress = poiItem.getSnippet();
        areaCode = poiItem.getAdCode();
        city = poiItem.getCityName();
        updateAdress();
        isNearby = true;
        aMapControlt.animMove(infoLatLng, 15);
        getNearby();
    }


    /**
     * Parses an area code as an int, or -1 when it is not a number; "420100" gives 420100, while
     * "abc" or null give -1, because Integer.valueOf throws NumberFormatException for both.
     */
    private int getLocateAreaIdToString(String code) {
        try {
            return Integer.valueOf(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void getNearby() {
        // Uses its own listener, so unlike onRegeocodeSearched it ignores the result code and
        // leaves labels, fields and the status layout alone; a missing result empties the list.
        aMapControlt.getAddress(new LatLonPoint(infoLatLng.latitude, infoLatLng.longitude), new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                Log.d(AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
                poiItemList = (result != null && result.getRegeocodeAddress() != null)
                        ? result.getRegeocodeAddress().getPois() : new ArrayList<PoiItem>();
                locatePoiItemAdapter.updateAll(poiItemList);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

        });
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    private TextView tvSearcherValue;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // The flags are checked in order and only the first one set is cleared per callback, so
        // two flags set together skip two camera stops.
        if (isSearch) {
            isSearch = false;
            return;
        }

        if (isNearby) {
            isNearby = false;
            return;
        }
        if (isTrans) {
            isTrans = false;
            return;
        }

        // The map point is taken at the horizontal center of the pin view and half its height
        // above its top edge; a 60×80 pin at (500, 800) gives the screen point (530, 760).
        int[] myLocateXY = CommonUtils.getViewLocationOnScreen(ivLocate);

        infoLatLng = aMapControlt.fromScreenLocation
                (new Point(myLocateXY[0] + (ivLocate.getWidth() / 2), (myLocateXY[1]) - (ivLocate.getHeight() / 2)));
        // A drag updates the labels, because getPoint(true) lets onRegeocodeSearched rewrite them,
        // and it clears the search text.
        animaCenterPoint();
        getPoint(true);
        tvSearcherValue.setText("");
    }

    private void animaCenterPoint() {
        // The pin grows 1.2× and rises 40 px, then returns, over 500 ms. The pivot at the bottom
        // center keeps its tip anchored while it scales.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(ivLocate, "ScaleX", 1f, 1.2f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(ivLocate, "ScaleY", 1f, 1.2f, 1f);
        ObjectAnimator animatorLiftUp = ObjectAnimator.ofFloat(ivLocate, "translationY", 0f, -40f, 0);
        ivLocate.setPivotX(ivLocate.getWidth() / 2);
        ivLocate.setPivotY(ivLocate.getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorLiftUp);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /*************************
     * 切换正常地图与卫星地图
     *************************/

    private final int DEFAULT = 1;    //普通模式
    /**
     * These are the values switchMapType(int) compares against; mapType is overwritten in
     * getIntentData, with 1 when the extra is absent.
     */
    private final int SATELLITE = 2;  //卫星模式
    private int mapType = DEFAULT;

    /**
     * Toggles from the map's current type, so a map already in satellite goes back to normal.
     */
    private void switchMapType() {
        if (aMapControlt.getAMap().getMapType() == aMapControlt.SATELLITE_TYPE) {
            switchMapType(DEFAULT);
        } else {
            switchMapType(SATELLITE);
        }
    }

    /**
     * Any value other than SATELLITE sets the normal map; the button text and top icon change with
     * the type.
     */
    private void switchMapType(int type) {

        if (type == SATELLITE) {
            aMapControlt.getAMap().setMapType(aMapControlt.SATELLITE_TYPE);  //卫星地图模式
            tvSwitchMap.setText("卫星");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtils.getResDrawable(R.mipmap.icon_map_wx), null, null);
        } else {
            aMapControlt.getAMap().setMapType(aMapControlt.NORMAL_TYPE); //矢量地图模式
            tvSwitchMap.setText("标准");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtils.getResDrawable(R.mipmap.icon_map_bz), null, null);
        }

    }

    /**
     * Receives the LocationHistory that determine builds on a plain confirmation; it is set only
     * through the startIntent overload that takes it.
     */
    public interface OnLocateSelectListener {
        void onLocateSelect(LocationHistory data);
    }
}
