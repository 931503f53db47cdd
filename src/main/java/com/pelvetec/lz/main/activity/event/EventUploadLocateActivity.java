/*
 * Lets the user pick a location on an AMap map and hands it back, in one of three modes chosen by
 * intent extras: return the chosen point with its name and address, return a map screenshot with
 * its coordinates (send mode), or show a fixed point and start navigation (info mode). init reads
 * the extras, sets up the views, creates the map, draws stored town boundaries and starts location
 * updates. The first location fix places the selection marker and fills in the address. Long
 * click, marker drag, marker click and the locate button all set selectLatlng and ask for a
 * reverse geocode, whose callback rewrites the address text. Search opens the input-tips screen
 * with the city from the last fix, and the confirm button acts on selectLatlng according to the
 * mode.
 */
package com.pelvetec.lz.main.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.chat.util.BitmapLoader;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

//定位搜索
public class EventUploadLocateActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener,
        OnNoDoubleClickLisetener, PoiSearch.OnPoiSearchListener, AMap.OnMarkerDragListener, AMap.OnMapLongClickListener,
        AMapLocationListener, AMap.OnMarkerClickListener {
    /**
     * Toolbar title; falls back to the current_position string when the extra is absent or empty.
     */
    private String title;
    private DrawMarker drawMarker;
    private AMapControlt aMapControlt;
    private float space = 20;
    private boolean isFirst = true;//控制第一次开启地图时。把地图移到我的位置。
    private AMapLocation aMapLocationClient;
    /**
     * Mode flags from the intent. With neither set, confirming returns the chosen point with
     * locateResultCode.
     */
    private boolean isSendLocate, isLocateInfo;
    /**
     * The single draggable marker showing the selection; longClickMarker() creates it once and
     * then only moves it.
     */
    private Marker longClickMarker;
    private Marker myLocateMarker;
    /**
     * selectLatlng is the point the confirm button acts on and must be non-null there; infoLatLng
     * is the point passed in info mode, left null when either coordinate is 0.
     */
    private LatLng selectLatlng, infoLatLng;
    private PoiResult poiResult; // poi返回的结果
    /**
     * Set from each successful location fix; search opens only once this is non-empty.
     */
    private String city;
    private int currentPage = 1;// 当前页面
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private Marker marker;
    private LatLng oldPoint;
    /**
     * Latest address text, also used as the destination name when navigating.
     */
    private String addressName;
    private int areaCode;
    private Marker infoMarker;

    /**
     * REQUEST_CODE starts the tips screen, which answers with RESULT_CODE_INPUTTIPS;
     * locateResultCode is set when the plain chosen point is returned.
     */
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE_INPUTTIPS = 101;
    public static final int RESULT_CODE_KEYWORDS = 102;
    public static final int locateRequestCode = 1005;
    public static final int locateResultCode = 1006;


    private Toolbar toolbar;
    private TextureMapView mapView;
    private ImageView fbtnMovelocate;
    private ConstraintLayout rlSearch;
    private TextView tvName;
    private TextView tvAdress;
    private Button btnOk;
    private TextView toolbatTitle;

    /**
     * Send mode: the result arrives with code 25 and carries latitude, longitude, the camera zoom
     * under "mapview", the street text and the saved image path.
     */
    public static void startSendLocateForResult(Activity activity, String title, int code) {
        Intent intent = new Intent(activity, EventUploadLocateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isSendLocate", true);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Info mode is started without a result; the address extra is read later by data().
     */
    public static void startLocateInfoForResult(Activity activity, String title, double lat, double lng, String adress) {
        Intent intent = new Intent(activity, EventUploadLocateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", true);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("adress", adress);
        activity.startActivity(intent);
    }


    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        mapView = findView(R.id.mapview);
        fbtnMovelocate = findView(R.id.fbtn_movelocate);
        rlSearch = findView(R.id.rl_search);
        tvName = findView(R.id.tv_locate2);
        tvAdress = findView(R.id.tv_locate);
        btnOk = findView(R.id.btn_save);
        toolbatTitle = findView(R.id.toolbar_title);

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eventlocate;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: the flags set by getIntentData drive initUi and initMap, and initMap
        // creates the aMapControlt and drawMarker that data() uses.
        getIntentData();
        initUi();
        initMap(savedInstanceState);
        data();
    }


    private void getIntentData() {
        title = getIntent().getStringExtra("title");
        isSendLocate = getIntent().getBooleanExtra("isSendLocate", false);
        isLocateInfo = getIntent().getBooleanExtra("isLocateInfo", false);
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        // 0 is the default for an absent extra, so a coordinate of exactly 0 is treated as no
        // point.
        if (lat != 0 && lng != 0)
            infoLatLng = new LatLng(lat, lng);

        if (title == null || title.isEmpty())
            title = CommonUtils.getResString(R.string.current_position);
    }

    private void initUi() {
        initToolbar(toolbar, toolbatTitle, title);
        // Info mode relabels the confirm button as navigation and hides the search bar.
        if (isLocateInfo) {
            btnOk.setText(CommonUtils.getResString(R.string.navigation));
            rlSearch.setVisibility(View.GONE);
        }
        // All three clicks reach onClick(View) through NoDoubleClickLisetener.
        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));
        rlSearch.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        // Optional preset point: when one is parsed, the passed address is shown without a name,
        // and the marker, the camera and the selection move to it.
        LatLng latLng = MapStringUtil.getLatLngs(getIntent().getStringExtra("latlng"));
        addressName = getIntent().getStringExtra("adress");
        // Because this sets longClickMarker, the first location fix later leaves the selection
        // alone.
        if (latLng != null) {
            updateAdress("", addressName);
            longClickMarker(latLng);
            aMapControlt.animMove(latLng, 15);
            selectLatlng = latLng;
        }
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawTownBound();
        // Fixes arrive asynchronously in onLocationChanged, so the listeners registered below are
        // in place before the user can act.
        startLocate();
        aMapControlt.aMapOnMarkerDragListener(this);
        aMapControlt.aMapOnMarkerClickListener(this);
        aMapControlt.aMapLongClickListener(this);

        if (isLocateInfo) {
            if (infoLatLng != null) {
                // Drawn apart from the selection marker; navigation prefers this marker's
                // position.
                infoMarker = drawMarker.drawMarker(infoLatLng, R.mipmap.road_map_info_marker_icon);
            }
        }
    }

    /**
     * Receives the stored boundary string on the main thread; errors and completion are ignored.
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
                // Each '/'-separated piece becomes one polyline, so "a/b" draws two lines in a
                // translucent blue.
                String[] townBounds = townBound.split("/");
                for (String s : townBounds) {
                    DrawPolyLine drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
                    drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(s), true, 0xcc008fff, 1, 11);
                }
            }
        }
    };

    /**
     * Draws every stored town boundary for the current area. The stored value holds boundaries
     * separated by '/', each a coordinate string for one polyline. An empty value draws nothing.
     * The value is read on the I/O scheduler and drawn by the subscriber on the main thread.
     */
    private void drawTownBound() {
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String noceList) {
                // The key joins "user_towm_bound" with the current area name, so each area has its
                // own entry; the default is "".
                String townBound = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
                return townBound;
            }
        }).compose(TransformUtils.io_main()).subscribe(drawTownSubscriber);
    }


    // 开始定位
    private void startLocate() {
        // Builds a network-mode location client with this activity as its listener.
        aMapLocationClient = AMapLocation.Builder().init(instance,
                this)
                .setModeToNetwork()
                .start(1)
                .build();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aMapControlt != null)
            aMapControlt.onDestroyMap();
        if (aMapLocationClient != null)
            aMapLocationClient.onDestroy();
    }

    /**
     * Hides each text view whose text is empty so the layout collapses; a null name counts as "".
     * For example, updateAdress("", "X") shows only the address line.
     */
    private void updateAdress(String name, String adress) {
        tvName.setText(name == null ? "" : name);
        tvAdress.setText(adress);

        if (adress == null || adress.isEmpty()) {
            tvAdress.setVisibility(View.GONE);
        } else {
            tvAdress.setVisibility(View.VISIBLE);
        }
        if (tvName.getText().toString().isEmpty()) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Callback for every aMapControlt.getAddress call made here; it closes the loading dialog the
     * trigger opened.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        Log.d(AMapLocation.NTAG, "逆地理编码 --- onRegeocodeSearched ");
        dismissDialog();
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // A successful but empty address is replaced by the road_locate_no_adress text.
                if (addressName.isEmpty()) {
                    addressName = ApplicationManage.getApplicationContext().getString(R.string.road_locate_no_adress);
                }
                updateAdress("", addressName);
            } else {
                ToastUtil.showInfo(instance, getString(R.string.no_result));
                addressName = "";
            }
        } else {
            ToastUtil.showInfo(instance, getString(R.string.error_result));
            // On failure only addressName changes, set to an error text holding the selected
            // coordinates; the views keep their old text.
            addressName = CommonUtils.getResString(R.string.error_searching_address) + "（" + MapUtils.getLatlngUnitToString(MapStringUtil.getStringToLatLng(selectLatlng)) + "）";

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Every mode needs a selection first; otherwise a hint is shown.
                if (selectLatlng != null) {
                    if (isSendLocate) {
                        sendLocate();
                    } else if (isLocateInfo) {
                        // Navigates to the info marker when there is one, otherwise to the current
                        // selection.
                        NaviUtils.startNavi(instance, infoMarker != null ? infoMarker.getPosition() : selectLatlng, addressName);
                    } else {
                        // Reuses the launching intent as the result. The point is written
                        // longitude first, so longitude 120.1 and latitude 30.2 give "120.1,30.2".
                        // Name and address are read back from the text views, so they match the
                        // last updateAdress call.
                        Intent resultIntent = getIntent();
                        resultIntent.putExtra("latlng", selectLatlng.longitude + "," + selectLatlng.latitude);
                        resultIntent.putExtra("name", tvName.getText().toString());
                        resultIntent.putExtra("adress", tvAdress.getText().toString());
                        resultIntent.putExtra("areaCode", areaCode);
                        EventUploadLocateActivity.this.setResult(locateResultCode, resultIntent);
                        baseFinish();
                    }
                } else {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_a_location));
                }
                break;
            case R.id.rl_search:
                searchClick();
                break;
            case R.id.fbtn_movelocate:
                // Needs a location fix first; it then moves the camera, marker and selection to
                // the device position and reverse-geocodes it.
                if (myLocateMarker != null) {
                    aMapControlt.animMove(myLocateMarker.getPosition(), 15);
                    longClickMarker(myLocateMarker.getPosition());
                    selectLatlng = myLocateMarker.getPosition();
                    aMapControlt.getAddress(new LatLonPoint(myLocateMarker.getPosition().latitude, myLocateMarker.getPosition().longitude), this);
                } else {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.blocking_point));
                }
                break;
        }

    }


    // 发送当前定位
    private void sendLocate() {
        // The screenshot arrives asynchronously; the dialog is closed in the callback.
        showLoadingDialog();
        mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                dismissDialog();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // A null bitmap returns quietly and leaves the activity open.
                if (null == bitmap) {
                    return;
                }
                try {
                    FileOutputStream fos = new FileOutputStream(
                            Environment.getExternalStorageDirectory() + "/test_" + sdf.format(new Date()) + ".png");
                    boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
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
                    // b is the PNG compress result. On success the bitmap is also saved through
                    // BitmapLoader under a random UUID name, and that path is what gets returned.
                    if (b) {//截图成功
                        String randomFileName = UUID.randomUUID().toString();
                        String imgPath = BitmapLoader.saveBitmapToLocal(bitmap, randomFileName);
                        Intent intent = new Intent();
                        intent.putExtra("latitude", selectLatlng.latitude);
                        intent.putExtra("longitude", selectLatlng.longitude);
                        intent.putExtra("mapview", mapView.getMap().getCameraPosition().zoom);
                        intent.putExtra("street", tvName.getText().toString());
                        intent.putExtra("path", imgPath);
                        // Callers must check for result code 25 to read this.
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
        // Without a city from a location fix, tapping search does nothing.
        if (city != null && !city.isEmpty()) {
            Intent intent = new Intent(instance, EventUploadLocateSearchInputTipsActivity.class);
            intent.putExtra("city", city);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code; only a tip from the search screen is handled.
        switch (resultCode) {
            case RESULT_CODE_INPUTTIPS: {
                if (data != null) {
                    Tip tip = data.getParcelableExtra("tip");
                    // A tip with no POI id falls back to a keyword POI search by its name;
                    // otherwise its point is used directly for the selection, address, camera and
                    // marker.
                    if (tip.getPoiID() == null || "".equals(tip.getPoiID())) {
                        doSearchQuery(tip.getName());// 进行poi搜索
                    } else {
                        selectLatlng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                        updateAdress(tip.getName(), tip.getAddress());
                        LatLng latLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                        aMapControlt.animMove(latLng, 15);
                        longClickMarker(latLng);
                    }
                }
            }
            break;

        }
    }


    /**
     * A null point is ignored.
     */
    private void longClickMarker(LatLng latLng) {
        if (latLng == null) {
            return;
        } else if (longClickMarker == null) {
            longClickMarker = drawMarker.drawMarkerDrag(latLng, R.mipmap.road_map_longclick_marker_icon);
        }
        longClickMarker.setPosition(latLng);
    }


    // 搜索地址。
    protected void doSearchQuery(String key) {
        showLoadingDialog();
        // Each new search restarts at page 1 with up to 10 items, limited to the current city.
        currentPage = 1;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(key, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // A failure building the search is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * POI信息查询回调方法(搜索监听回调)
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Closes the loading dialog that doSearchQuery opened.
        dismissDialog();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        Log.d("eventlocate", "onMarkerDragStart");
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        showLoadingDialog();
        // The dropped position becomes the selection, and its address is fetched.
        selectLatlng = marker.getPosition();
        aMapControlt.getAddress(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), this);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // Moves or creates the selection marker at the pressed point, then fetches its address.
        longClickMarker(latLng);
        showLoadingDialog();
        selectLatlng = latLng;
        aMapControlt.getAddress(new LatLonPoint(latLng.latitude, latLng.longitude), this);

    }


    // 定位监听
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is a successful fix. Error code 4 switches to device sensors, and any
            // other error switches to high accuracy unless that mode is already set.
            if (amapLocation.getErrorCode() == 0) {
                final LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // The device marker is created on the first fix and moved on later ones.
                if (myLocateMarker == null) {
                    myLocateMarker = drawMarker.drawMyLocateMarker(latLng);
                } else {
                    myLocateMarker.setPosition(latLng);
                }
                // Runs only while no selection marker exists, so a preset point or an earlier user
                // choice is never overridden; isFirst is cleared only when the address arrives.
                if (isFirst && longClickMarker == null) {
                    longClickMarker(latLng);
                    aMapControlt.animMove(latLng, 15);
                    aMapLocationClient.getAdress(instance, amapLocation, new OnGeocoderSearchResult() {
                        @Override
                        public void onResult(String adress) {
                            // The name comes from the fix's POI name and the address from the
                            // geocoder.
                            updateAdress(amapLocation.getPoiName(), adress);
                            selectLatlng = latLng;
                            isFirst = false;
                        }
                    });


                }


                // Refreshed on every successful fix; searchClick depends on it.
                city = amapLocation.getCity();
            } else if (amapLocation.getErrorCode() == 4) {
                aMapLocationClient.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            } else {
                if (aMapLocationClient.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
                    aMapLocationClient.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showLoadingDialog();
        selectLatlng = marker.getPosition();
        aMapControlt.getAddress(new LatLonPoint(selectLatlng.latitude, selectLatlng.longitude), this);
        return false;
    }
}
