// Stand-in for AMap 3D map SDK com.amap.api.maps.model.Polygon (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

/** A filled polygon, kept in its map's overlay list until removed. */
public final class Polygon {
    private final OverlayStore store;
    final PolygonOptions options;

    Polygon(OverlayStore store, PolygonOptions options) {
        this.store = store;
        this.options = options;
    }

    public void remove() {
        store.remove(this);
    }
}
