// Stand-in for AMap 3D map SDK com.amap.api.maps.CoordinateConverter (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/** Converts a point into the map's GCJ-02 system. Google (China) coordinates already are GCJ-02. */
public class CoordinateConverter {
    /**
     * Only GOOGLE exists here; the real enum also has GPS, BAIDU and others.
     */
    public enum CoordType { GOOGLE }

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    public LatLng convert() {
        if (from == null || coord == null) return null;
        return new LatLng(coord.latitude, coord.longitude);
    }
}
