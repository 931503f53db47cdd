/*
 * Shows one location on an AMap map, with its name and address in two text views and a marker at
 * its coordinates. It also draws a town boundary polyline read from shared preferences, while a
 * network-mode location client tracks the device with a separate "my location" marker. Callers
 * open it for a result through a startIntent overload; init reads the extras, builds the toolbar,
 * creates the map, starts locating, then shows the target. When no name, address or coordinates
 * arrive, the first successful fix becomes the shown location, and a reverse geocode callback
 * fills in its address. The two buttons recenter on the device or start navigation to the target.
 */
package com.pelvetec.lz.main.activity.event.locate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.history.LocationHistory;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class LocateInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    private String title;

    /**
     * Location client wrapper built in startLocate and destroyed in onDestroy; onLocationChanged
     * also uses it to switch location modes and to reverse-geocode a fix.
     */
    private com.pelvetec.lz.amap.AMapLocation aMapLocationClient;
    /**
     * Either value may arrive null from the intent; updateAdress, called from data(), replaces
     * null with an empty string, and onLocationChanged relies on that when it calls isEmpty on
     * both.
     */
    private String locateName, locateAdress;
    private ImageView fbtnMovelocate;//移动到当前位置
    private ImageView fbtnNavi;//导航
    private TextView tvName, tvAdress;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private AMapControlt aMapControlt;
    private TextureMapView mapView;
    private DrawMarker drawMarker;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Null together with an empty name and address means nothing was passed in, so the first
     * device fix is adopted as the shown location.
     */
    private LatLng infoLatLng;//经纬度
    private Marker infoMarker;//定位的点
    /**
     * Created on the first successful fix and only moved afterwards; while null, the recenter
     * button shows a toast instead of moving the map.
     */
    private Marker myLocateMarker;
    private boolean isLocateInfo;

    private TextView tvSearcherValue;

    private boolean isSearch = false;
    private boolean isNearby = false;
    private LocationHistory locateInfo;
    private String areaCode;
    private String city;

    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE_INPUTTIPS = 101;
    public static final int RESULT_CODE_KEYWORDS = 102;

    /**
     * The latlng string is parsed by MapStringUtil.getLatLngs in getIntentData; this overload
     * sends no areaCode, so areaCode stays null unless a fix later fills it.
     */
    public static void startIntent(Activity context, boolean isLocateInfo, String title, String latlng, String locateName, String locateAdress) {
        Intent intent = new Intent(context, LocateInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        intent.putExtra("latlng", latlng);
        intent.putExtra("locateName", locateName);
        intent.putExtra("adress", locateAdress);
        context.startActivityForResult(intent, locateRequestCode);
    }

    public static void startIntent(Activity context, boolean isLocateInfo, String title, String latlng, String locateName, String locateAdress, String areaCode) {
        Intent intent = new Intent(context, LocateInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        intent.putExtra("latlng", latlng);
        intent.putExtra("locateName", locateName);
        intent.putExtra("adress", locateAdress);
        intent.putExtra("areaCode", areaCode);
        context.startActivityForResult(intent, locateRequestCode);
    }

    /**
     * The LocationHistory travels as a Serializable extra, and its fields replace every loose
     * string extra in getIntentData.
     */
    public static void startIntent(Activity context, boolean isLocateInfo, String title, LocationHistory locationInfo) {
        Intent intent = new Intent(context, LocateInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isLocateInfo", isLocateInfo);
        intent.putExtra("locationInfo", locationInfo);
        context.startActivityForResult(intent, locateRequestCode);
    }

    /**
     * Request code that every startIntent overload passes to startActivityForResult, so the caller
     * can match the result in its onActivityResult.
     */
    public static final int locateRequestCode = 1005;
    public static final int locateResultCode = 1006;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_locate_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        mapView = (TextureMapView) findView(R.id.mapview);
        fbtnMovelocate = (ImageView) findView(R.id.fbtn_movelocate);
        fbtnNavi = (ImageView) findView(R.id.fbtn_navi);
        tvName = (TextView) findView(R.id.tv_locate_name);
        tvAdress = (TextView) findView(R.id.tv_locate_adress);
        tvName = (TextView) findView(R.id.tv_locate_name);
        tvAdress = (TextView) findView(R.id.tv_locate_adress);
        tvSearcherValue = (TextView) findView(R.id.et_search_value);
    }

    @Override
    public void init(Bundle saveInstanceState) {
        // Order matters: initUi needs the title read here, and data() uses aMapControlt and
        // drawMarker, which are only created in initMap.
        getIntentData();
        initUi();
        initMap(saveInstanceState);
        data();
    }

    private void getIntentData() {
        title = getIntent().getStringExtra("title");
        locateName = getIntent().getStringExtra("locateName");
        locateAdress = getIntent().getStringExtra("adress");
        isLocateInfo = getIntent().getBooleanExtra("isLocateInfo", false);
        infoLatLng = MapStringUtil.getLatLngs(getIntent().getStringExtra("latlng"));
        areaCode = getIntent().getStringExtra("areaCode");
        // Null when the activity was started through a string-based overload, which leaves the
        // values read above in place.
        locateInfo = (LocationHistory) getIntent().getSerializableExtra("locationInfo");

        if (locateInfo != null) {
            locateName = locateInfo.getName();
            locateAdress = locateInfo.getAdress();
            infoLatLng = MapStringUtil.getLatLngs(locateInfo.getLatlng());
            areaCode = locateInfo.getAreaCode();
            city = locateInfo.getAreaCode();
        }

        // A missing or empty title falls back to the current-position string resource.
        if (title == null || title.isEmpty())
            title = CommonUtils.getResString(R.string.current_position);
    }

    private void initUi() {
        initToolbar(toolbar, toolbatTitle, title);

        tvName.setTextColor(ContextCompat.getColor(instance, R.color.colorPrimary));
        // Both buttons share this activity as the listener; onClick tells them apart by view id.
        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));
        fbtnNavi.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void data() {
        updateAdress();
        drawMarker.drawMarker(infoLatLng, R.mipmap.road_map_longclick_marker_icon);
        // Zoom level 15 is the same level used when recentering on the device and when adopting a
        // fix.
        aMapControlt.animMove(infoLatLng, 15);
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(LocateInfoActivity.this, mapView);
        // The map must be created with the saved state before getAMap is handed to DrawMarker.
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawTownBound();
        // Locating starts only after drawMarker exists, because onLocationChanged draws the device
        // marker through it.
        startLocate();
        if (isLocateInfo) {

        }

    }


    /**
     * Receives the boundary string from drawTownBound, which uses "/" to separate segments; each
     * segment is parsed by MapStringUtil.getLatLngsToString and drawn as its own polyline in ARGB
     * 0xCC008FFF, so "a/b" gives two lines. Errors are ignored.
     */
    Subscriber drawTownSubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String s) {
            // The preference lookup defaults to "", so a missing boundary draws nothing.
            if (!s.isEmpty()) {
                String[] latlngData = s.split("/");
                for (String latlng : latlngData) {
                    DrawPolyLine drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
                    drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString
                            (latlng), true, 0xCC008FFF, 1, 11);
                }
            }
        }
    };

    /**
     * 画出行政边界
     */
    private void drawTownBound() {
        // Observable.just("") is only a trigger; the map step reads the boundary saved under
        // "user_towm_bound" plus the area name from DemoCache.
        Observable<String> observable = Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        String latlngString = (String) SharedPreferencesHelper.getInstance()
                                .getData("user_towm_bound" + DemoCache.getAreaName(), "");
                        return latlngString;
                    }
                });

        // The subscription is registered with RxApiManager under this class's simple name and the
        // tag "drawTown".
        RxApiManager.get().add(getClass().getSimpleName(), "drawTown",
                observable.compose(TransformUtils.
                        <String>
                                io_main())
                        .
                                subscribe(drawTownSubscriber));
    }

    private void startLocate() {
        // This activity is the listener, so every fix from the client arrives in
        // onLocationChanged.
        aMapLocationClient = AMapLocation.Builder().init(instance, this)
                .setModeToNetwork()
                .start(1)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each release is guarded, since a field may never have been assigned.
        if (aMapControlt != null) aMapControlt.onDestroyMap();
        if (aMapLocationClient != null)
            aMapLocationClient.onDestroy();
    }

    /**
     * The name view falls back to the address when the name is empty: name "" with address "X"
     * shows "X" in both views.
     */
    private void updateAdress() {
        if (locateName == null)
            locateName = "";
        if (locateAdress == null)
            locateAdress = "";
        tvName.setText(locateName.isEmpty() ? locateAdress : locateName);
        tvAdress.setText(locateAdress);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fbtn_movelocate://移动到当前位置
                // Recentering also clears the search field text.
                tvSearcherValue.setText("");
                if (myLocateMarker != null)
                    aMapControlt.animMove(myLocateMarker.getPosition(), 15);
                else
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_current_location_information_has_not_been_obtained));
                break;
            case R.id.fbtn_navi://导航
                // Navigation needs target coordinates; without them the click does nothing.
                if (infoLatLng == null) return;
                NaviUtils.startNavi(instance, infoLatLng, locateName);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is a successful fix; only then is the device marker drawn or moved.
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (myLocateMarker == null) {
                    myLocateMarker = drawMarker.drawMyLocateMarker(latLng);
                } else {
                    myLocateMarker.setPosition(latLng);
                }
                // infoLatLng is set only inside the geocode callback, so later fixes can enter
                // this branch again until that callback runs or the POI name makes locateName
                // non-empty.
                if (locateName.isEmpty() && locateAdress.isEmpty() && infoLatLng == null) {
                    aMapControlt.animMove(latLng, 15);
                    locateName = aMapLocation.getPoiName();
                    city = aMapLocation.getCity();
                    aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                        @Override
                        public void onResult(String adress) {
                            locateAdress = adress;
                            // The area code comes from the fix's adcode, not from the geocode
                            // result.
                            areaCode = aMapLocation.getAdCode();
                            updateAdress();
                            infoLatLng = latLng;
                        }
                    });
                }

            } else if (aMapLocation.getErrorCode() == 4) {
                // Error code 4 switches the client to device-sensor mode; any other nonzero code
                // takes the branch below.
                aMapLocationClient.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            } else {
                // The mode is switched to high accuracy only when it isn't already, so repeated
                // failures don't reset it each time.
                if (aMapLocationClient.getLocationMode() !=
                        AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    aMapLocationClient.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            }

        }
    }
}
