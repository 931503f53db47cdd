// Stand-in for AMap navigation SDK com.amap.api.navi.AmapNaviPage (navi-3dmap jar is native-only, not on the class path).
// The SDK's route/navigation screens need its native engine and route server, neither of which exists here:
// a route request fails at once (a short toast, and onCalculateRouteFailure for a given callback).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class AmapNaviPage {
    /** Reported as a network failure: the route server cannot be reached. */
    private static final int ROUTE_FAILURE = 2;
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * params is never read, so no route screen opens, unlike the SDK.
     */
    public void showRouteActivity(final Context context, AmapNaviParams params, final INaviInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(context, "路线规划失败：导航服务不可用", Toast.LENGTH_SHORT).show();
            if (callback != null) callback.onCalculateRouteFailure(ROUTE_FAILURE);
        });
    }
}
