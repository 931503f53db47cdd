// Stand-in for AMap trace SDK com.amap.api.trace.TraceLocation (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.trace;

/** One raw track point: position, speed, bearing and time. */
public class TraceLocation {
    private final double latitude;
    private final double longitude;
    private final float speed;
    private final float bearing;
    private final long time;

    /**
     * Unlike the SDK, there are no getters, so these values cannot be read back.
     */
    public TraceLocation(double latitude, double longitude, float speed, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
    }
}
