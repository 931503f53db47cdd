// Stand-in for AMap 3D map SDK com.amap.api.maps.model.PolygonHoleOptions (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** The outline of a hole cut out of a polygon. */
public final class PolygonHoleOptions {
    final List<LatLng> points = new ArrayList<>();

    public PolygonHoleOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }
}
