// Stand-in for AMap trace SDK com.amap.api.trace.TraceOverlay (navi-3dmap jar is native-only, not on the class path).
// The app only declares a field of this type.
package com.amap.api.trace;

public class TraceOverlay {
    private TraceOverlay() {
    }
}
