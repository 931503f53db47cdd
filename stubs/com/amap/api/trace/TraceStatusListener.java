// Stand-in for AMap trace SDK com.amap.api.trace.TraceStatusListener (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceStatusListener {
    /** Raw points so far, their rectified track, and an error text ("" when all is well). */
    void onTraceStatus(List<TraceLocation> locations, List<LatLng> rectifications, String errorInfo);
}
