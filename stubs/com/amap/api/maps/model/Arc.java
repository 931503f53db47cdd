// Stand-in for AMap 3D map SDK com.amap.api.maps.model.Arc (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

/** An arc on the map, kept in its map's overlay list. */
public final class Arc {
    /**
     * No remove() here, unlike the SDK's Arc.
     */
    private final OverlayStore store;
    final ArcOptions options;

    Arc(OverlayStore store, ArcOptions options) {
        this.store = store;
        this.options = options;
    }
}
