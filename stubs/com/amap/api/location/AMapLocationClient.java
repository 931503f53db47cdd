// Stand-in for AMap location SDK com.amap.api.location.AMapLocationClient (navi-3dmap jar is native-only, not on the class path).
// There is no location server here; the only source is the device's own GPS through Android's LocationManager:
// a continuous client reports each GPS fix (nothing when there is none or no permission); a one-shot request
// is answered with the last GPS fix, or else a failed AMapLocation (error 13: no Wi-Fi, cell or GPS data).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final int ERROR_NO_WIFI_CELL_OR_GPS = 13;

    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable oneShotFailure = this::reportOneShotFailure;
    private final LocationManager locationManager;
    private final LocationListener gpsListener = this::report;

    /**
     * The flags from updatePrivacyShow and updatePrivacyAgree are never checked here, while AMap's
     * constructor throws until privacy consent has been recorded.
     */
    public AMapLocationClient(Context context) throws Exception {
        if (context == null) throw new IllegalArgumentException("Context参数不能为null");
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    /** A null listener is ignored. */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        if (option.isOnceLocation() || option.isOnceLocationLatest()) {
            handler.removeCallbacks(oneShotFailure);
            handler.post(oneShotFailure);
        } else {
            try {
                locationManager.removeUpdates(gpsListener);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener, Looper.getMainLooper());
            } catch (RuntimeException noGpsOrPermission) {
                // no GPS provider or no location permission: nothing is reported
            }
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(oneShotFailure);
        locationManager.removeUpdates(gpsListener);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** A GPS fix as AMap reports it: success, GPS type, good GPS accuracy. */
    private void report(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        location.setErrorCode(0);
        location.setLocationType(1);
        location.setGpsAccuracyStatus(1);
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    private void reportOneShotFailure() {
        started = false;
        Location last = null;
        try {
            last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException noPermission) {
            // answered as a failure below
        }
        if (last != null) {
            report(last);
            return;
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        location.setErrorCode(ERROR_NO_WIFI_CELL_OR_GPS);
        location.setErrorInfo("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用");
        location.setLocationDetail("no positioning device or location service in this environment");
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}
