// Stand-in for AMap trace SDK com.amap.api.trace.LBSTraceClient (navi-3dmap jar is native-only, not on the class path).
// Tracing needs positioning and the track-rectifying server, neither of which exists here: startTrace reports
// one failure with no points.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

public class LBSTraceClient {
    private static LBSTraceClient instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TraceStatusListener listener;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) throws Exception {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (instance == null) instance = new LBSTraceClient();
        return instance;
    }

    public void startTrace(final TraceStatusListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (this.listener == listener && listener != null) {
                listener.onTraceStatus(new ArrayList<TraceLocation>(), new ArrayList<LatLng>(), "定位失败：无定位设备");
            }
        });
    }

    public void stopTrace() {
        listener = null;
    }
}
