// Stand-in for AMap 3D map SDK com.amap.api.maps.model.ArcOptions (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

/** Settings for an arc through a start, a passed and an end point. */
public final class ArcOptions {
    LatLng start;
    LatLng passed;
    LatLng end;
    int strokeColor = 0xff000000;

    public ArcOptions point(LatLng start, LatLng passed, LatLng end) {
        this.start = start;
        this.passed = passed;
        this.end = end;
        return this;
    }

    public ArcOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }
}
