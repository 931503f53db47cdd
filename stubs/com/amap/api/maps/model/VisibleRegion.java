// Stand-in for AMap 3D map SDK com.amap.api.maps.model.VisibleRegion (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

/** The part of the map the view shows. */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
