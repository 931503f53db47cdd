/*
 * Wraps an AMap location client for one-shot or repeating fixes, plus helpers that turn a location
 * result into address text. The init methods create the client and an empty option object and
 * attach a listener. The start methods fill that single shared option for either a single fix or a
 * patrol interval, apply it, and start the client; onStop and onDestroy stop it and tear it down.
 * init must run before start, setLocationMode, getLocationMode or isStart, because those use the
 * client and option it creates. The address helpers take the first non-empty text from a result,
 * falling back to an asynchronous reverse geocode or a resource string.
 */
package com.pelvetec.lz.amap;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.Utils;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 高德定位
 */

public class AMapLocation {
    /**
     * HTTP timeout in milliseconds, applied by all three option builders.
     */
    private final long timeOut = 5000;
    public String permissionHint = "请开启定位权限";
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Mode written into the option by every builder; setModeToNetwork switches it to
     * Battery_Saving and onDestroy resets it to Hight_Accuracy.
     */
    private AMapLocationClientOption.AMapLocationMode aMapLocationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
    /**
     * No-op default, so init(Context) still registers a listener; results delivered to it are
     * discarded.
     */
    private AMapLocationListener onAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        }
    };
    private Context context;
    /**
     * Values accepted by start; any other value skips the switch and leaves the client's
     * previously applied option in place.
     */
    public static final int LOCATION_SINGLE = 0;//单次定位
    public static final int LOCATION_PATROL = 1;//巡查定位

    public AMapLocation() {
    }

    /**
     * 复用另一个实例的定位客户端、配置和监听
     */
    public AMapLocation(AMapLocation aMapLocation) {
        mLocationClient = aMapLocation.mLocationClient;
        mLocationOption = aMapLocation.mLocationOption;
        onAMapLocationListener = aMapLocation.onAMapLocationListener;
    }

    public AMapLocationClient getmLocationClient() {
        return mLocationClient;
    }

    public void setmLocationClient(AMapLocationClient mLocationClient) {
        this.mLocationClient = mLocationClient;
    }

    public AMapLocationClientOption getmLocationOption() {
        return mLocationOption;
    }

    public void setmLocationOption(AMapLocationClientOption mLocationOption) {
        this.mLocationOption = mLocationOption;
    }

    /**
     * Static factory, equivalent to the no-argument constructor.
     */
    public static AMapLocation Builder() {
        return new AMapLocation();
    }

    /**
     * Registers the no-op listener, so results are only seen if a real listener is passed to the
     * other overload.
     */
    public AMapLocation init(Context context) {
        initLocate(context, onAMapLocationListener);
        return this;
    }

    public AMapLocation init(Context context, AMapLocationListener amapLocationListener) {
        initLocate(context, amapLocationListener);
        return this;
    }

    private void initLocate(Context context, AMapLocationListener amapLocationListener) {
        this.context = context;
        //初始化定位
        try {
            // The privacy show and agree flags are recorded before the client is constructed, as
            // the SDK requires.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            // Construction failure is rethrown unchecked, so init fails immediately instead of
            // leaving mLocationClient null.
            throw new RuntimeException(e);
        }
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // Kept so onDestroy unregisters the same listener instance that was attached here.
        onAMapLocationListener = amapLocationListener;
        //设置定位回调监听
        mLocationClient.setLocationListener(amapLocationListener);
    }

    /**
     * The client is started from onGranted, from onDenied, and when the permission request throws,
     * so a denial does not stop location from starting.
     */
    public AMapLocation start(int location) {
        //启动定位
        switch (location) {
            case LOCATION_SINGLE:
                mLocationClient.setLocationOption(singleLocation());
                break;
            case LOCATION_PATROL:
                mLocationClient.setLocationOption(patrolLocation());
                break;
        }
        try {
            // Background location is requested together with coarse and fine location.
            XXPermissions.with(context)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            mLocationClient.startLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // isGranted is true only when both listed permissions are held. For
                            // example, if coarse and fine are granted and only background is
                            // denied, no toast is shown.
                            if (!XXPermissions.isGranted(context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                                ToastUtil.showInfo(Utils.getApp(), "请开启定位权限");
                            }
                            mLocationClient.startLocation();
                        }
                    });
        } catch (Exception e) {
            // Starts the client even when the permission request itself fails, for example when
            // context is null.
            mLocationClient.startLocation();
        }
        return this;
    }

    /**
     * 自定义时间间隔
     */
    public AMapLocation start(int location, int mills) {
        //启动定位
        switch (location) {
            case LOCATION_SINGLE:
                mLocationClient.setLocationOption(singleLocation());
                break;
            case LOCATION_PATROL:
                mLocationClient.setLocationOption(patrolLocation(mills));
                break;
        }
        mLocationClient.startLocation();
        return this;
    }

    /**
     * 手动设置定位模式
     */
    public AMapLocation setLocationMode(AMapLocationClientOption.AMapLocationMode mode) {
        // Pushes the change to the client at once, but aMapLocationMode is not updated, so the
        // next start call overwrites this mode with the field's value.
        mLocationOption.setLocationMode(mode);
        mLocationClient.setLocationOption(mLocationOption);
        return this;
    }

    /**
     * 获取定位模式
     */
    public AMapLocationClientOption.AMapLocationMode getLocationMode() {
        return mLocationOption.getLocationMode();
    }

    /**
     * 返回单次定位
     */
    private AMapLocationClientOption singleLocation() {
        // The builders mutate the same option object. The patrol builders never reset
        // setOnceLocation, so a true flag set here stays on that object for later patrol starts.
        mLocationOption
                .setLocationMode(aMapLocationMode)//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
                .setOnceLocation(true)   //是否只定位一次
                .setNeedAddress(true)// 地址信息
                .setMockEnable(true)
                .setHttpTimeOut(timeOut);
        return mLocationOption;
    }

    /**
     * 返回巡查定位
     */
    private AMapLocationClientOption patrolLocation() {
        // Repeats every 3000 ms without address lookup.
        mLocationOption
                .setLocationMode(aMapLocationMode)//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
                .setInterval(3000)   //设置定位间隔,3000毫秒
                .setNeedAddress(false)// 地址信息
                .setMockEnable(true)
                .setHttpTimeOut(timeOut);
        return mLocationOption;
    }

    /**
     * 返回自定义时间间隔
     */
    private AMapLocationClientOption patrolLocation(int mills) {
        // mills is the repeat interval in milliseconds; for example, 10000 gives a fix every 10
        // seconds.
        mLocationOption
                .setLocationMode(aMapLocationMode)//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
                .setInterval(mills)   //设置定位间隔（毫秒）
                .setNeedAddress(false)// 地址信息
                .setMockEnable(true)
                .setHttpTimeOut(timeOut);
        return mLocationOption;
    }

    /**
     * Only replaces the stored field and does not register the listener with the client. onDestroy
     * will then unregister this listener rather than the one attached in init.
     */
    public AMapLocation setOnAMapLocationListener(AMapLocationListener listener) {
        this.onAMapLocationListener = listener;
        return this;
    }

    /**
     * Affects only later start calls, because the mode is copied into the option only by the
     * builders.
     */
    public AMapLocation setModeToNetwork() {
        aMapLocationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving;
        return this;
    }

    /**
     * Requires init first, since the client is dereferenced without a null check.
     */
    public boolean isStart() {
        return mLocationClient.isStarted();
    }

    /**
     * 停止定位
     */
    public AMapLocation onStop() {
        // The client is kept, so start can run again after this.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
        }
        return this;
    }

    /**
     * Stops and unregisters before destroying the client. Afterwards the option is null and the
     * mode is back to its default, so the instance must be initialised again before use.
     */
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.unRegisterLocationListener(onAMapLocationListener);
            mLocationClient.onDestroy();
        }
        mLocationOption = null;
        aMapLocationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        if (onAMapLocationListener != null) {
            onAMapLocationListener = null;
        }
        context = null;
    }

    public AMapLocation setPermissionHint(String permissionHint) {
        this.permissionHint = permissionHint;
        return this;
    }

    public String getPermissionHint() {
        return permissionHint;
    }

    /**
     * 定位监听回调
     */
    public interface OnAMapLocationListener {
        void onLocationChange(com.amap.api.location.AMapLocation aMapLocation);
    }

    public AMapLocation build() {
        return this;
    }

    public static String NTAG = "onRegeocodeSearched";
    /**
     * Replaced on every reverse geocode call.
     */
    private GeocodeSearch geocoderSearch;

    /**
     * @param location 需解析的对象
     * @return 详细地址
     * @Description 根据定位信息获取详细地址
     */
    public String getAdress(com.amap.api.location.AMapLocation location) {
        // Priority order: full address, POI name, district + street + street number concatenated,
        // description, then the "no address" resource string. For example, district "A" with an
        // empty street and number gives "A".
        String adress = "";
        if (location.getAddress() != null && !location.getAddress().isEmpty()) {
            adress = location.getAddress();
        } else if (location.getPoiName() != null && !location.getPoiName().isEmpty()) {
            adress = location.getPoiName();
        } else if (!(location.getDistrict() + location.getStreet() + location.getStreetNum()).isEmpty()) {
            adress = location.getDistrict() + location.getStreet() + location.getStreetNum();
        } else if (location.getDescription() != null && !location.getDescription().isEmpty()) {
            adress = location.getDescription();
        } else {
            adress = CommonUtils.getResString(ApplicationManage.getApplicationContext(), R.string.road_locate_no_adress);
        }
        return adress;
    }

    /**
     * Uses the same priority as the single-argument version, but the last fallback is an
     * asynchronous reverse geocode. The listener is called once: synchronously for the first four
     * cases, or later from onRegeocodeSearched.
     */
    public void getAdress(Context context, com.amap.api.location.AMapLocation location,
                          OnGeocoderSearchResult listener) {
        if (location.getAddress() != null && !location.getAddress().isEmpty()) {
            listener.onResult(location.getAddress());
        } else if (location.getPoiName() != null && !location.getPoiName().isEmpty()) {
            listener.onResult(location.getPoiName());
        } else if (!(location.getDistrict() + location.getStreet() + location.getStreetNum()).isEmpty()) {
            listener.onResult(location.getDistrict() + location.getStreet() + location.getStreetNum());
        } else if (location.getDescription() != null && !location.getDescription().isEmpty()) {
            listener.onResult(location.getDescription());
        } else {
            // LatLonPoint takes latitude first, then longitude.
            inverseLocation(context, new LatLonPoint(location.getLatitude(),
                    location.getLongitude()), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    Log.d(NTAG, "逆地理编码 --- onRegeocodeSearched ");
                    String adress = CommonUtils.getResString(ApplicationManage.getApplicationContext(),
                            R.string.road_locate_no_adress);
                    // Any other code, or a missing result,
                    // reports the "no address" string.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        adress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    }
                    listener.onResult(adress);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike; the resource string is returned only when both
     * inputs are empty.
     */
    public String getAdress(String adress, String formatAdress) {
        if (!TextUtils.isEmpty(adress)) {
            return adress;
        } else if (!TextUtils.isEmpty(formatAdress)) {
            return formatAdress;
        } else {
            return CommonUtils.getResString(R.string.road_locate_no_adress);
        }
    }

    /**
     * 格式化位置信息
     */
    public String getAdressName(String adress, String formatAdress) {
        // If either value is empty, the other is returned; if both are empty, formatAdress itself
        // (null or "") is returned.
        if (TextUtils.isEmpty(adress) || TextUtils.isEmpty(formatAdress)) {
            return !TextUtils.isEmpty(adress) ? adress : formatAdress;
        }
        // Example: adress "Gate 3" with formatAdress "East Road" gives "East Road（Gate 3）". If
        // formatAdress were "East Road Gate 3", only "Gate 3" is returned.
        if (!formatAdress.contains(adress)) {
            return formatAdress + "（" + adress + "）";
        } else {
            return adress;
        }
    }

    /**
     * 逆地址转换
     */
    private void inverseLocation(Context context, LatLonPoint latLonPoint, GeocodeSearch.OnGeocodeSearchListener listener) {
        try {
            // A new search object is created per call, so each request gets its own listener.
            geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(listener);
            // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            // Checked AMap failure is rethrown unchecked, so the caller's listener is never called
            // in that case.
            throw new RuntimeException(e);
        }
    }
}
