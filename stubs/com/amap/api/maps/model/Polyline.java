// Stand-in for AMap 3D map SDK com.amap.api.maps.model.Polyline (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on the map, kept in its map's overlay list until removed. */
public final class Polyline {
    private final OverlayStore store;
    private final String id;
    private PolylineOptions options;

    Polyline(OverlayStore store, PolylineOptions options) {
        this.store = store;
        this.id = store.nextId("Polyline");
        this.options = options.copy();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    /**
     * Changes only the stored copy and draws nothing, whereas the SDK redraws the line on the map.
     */
    public void setPoints(List<LatLng> points) {
        options.points.clear();
        options.points.addAll(points);
    }

    public int getColor() {
        return options.color;
    }

    public void setColor(int color) {
        options.color = color;
    }

    public void setWidth(float width) {
        options.width = width;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public void setDottedLine(boolean dottedLine) {
        options.dottedLine = dottedLine;
    }

    /** A copy: changes to it show only after setOptions. */
    public PolylineOptions getOptions() {
        return options.copy();
    }

    public void setOptions(PolylineOptions options) {
        this.options = options.copy();
    }

    public void remove() {
        store.remove(this);
    }
}
