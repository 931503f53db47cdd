// Stand-in for AMap 3D map SDK com.amap.api.maps.model.Circle (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

/** A circle on the map, kept in its map's overlay list until removed. */
public final class Circle {
    private final OverlayStore store;
    private LatLng center;
    private double radius;
    private boolean visible = true;

    Circle(OverlayStore store, CircleOptions options) {
        this.store = store;
        this.center = options.center;
        this.radius = options.radius;
    }

    /**
     * No getters here; the real Circle also has getCenter and getRadius.
     */
    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        store.remove(this);
    }
}
