// Stand-in for AMap location SDK com.amap.api.location.AMapLocationClient (navi-3dmap jar is native-only, not on the class path).
// There is no positioning device or location server here: a continuous client starts and reports nothing;
// a one-shot request is answered with a failed AMapLocation (error 13: no Wi-Fi, cell or GPS data).
package com.amap.api.location;

import android.content.Context;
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

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) throw new IllegalArgumentException("Context参数不能为null");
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
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(oneShotFailure);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void reportOneShotFailure() {
        started = false;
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
