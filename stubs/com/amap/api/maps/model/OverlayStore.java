// Stand-in internals for the AMap 3D map SDK (navi-3dmap jar is native-only, not on the class path):
// not an SDK class. Holds the overlays one AMap draws, in drawing order, and its open info window.
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class OverlayStore {
    public final List<Object> overlays = new ArrayList<>();
    public AMap.InfoWindowAdapter infoWindowAdapter;
    /** The marker whose info window is open, and the view the adapter made for it. */
    public Marker infoWindowMarker;
    public View infoWindowView;
    private int nextId;

    String nextId(String kind) {
        return kind + (++nextId);
    }

    <T> T add(T overlay) {
        overlays.add(overlay);
        return overlay;
    }

    void remove(Object overlay) {
        overlays.remove(overlay);
        if (overlay == infoWindowMarker) hideInfoWindow(infoWindowMarker);
    }

    public <T> List<T> ofType(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object o : overlays) {
            if (type.isInstance(o)) out.add(type.cast(o));
        }
        return out;
    }

    public void clear() {
        if (infoWindowMarker != null) hideInfoWindow(infoWindowMarker);
        overlays.clear();
    }

    void showInfoWindow(Marker marker) {
        if (!overlays.contains(marker) || !marker.isInfoWindowEnable()) return;
        if (infoWindowMarker != null && infoWindowMarker != marker) hideInfoWindow(infoWindowMarker);
        View view = null;
        // The adapter is asked for a whole window first, then for contents; without one the
        // title and snippet are the window.
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null && marker.getTitle() == null && marker.getSnippet() == null) return;
        infoWindowMarker = marker;
        infoWindowView = view;
    }

    void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    // ---- factory methods used by AMap ----

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(this, options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(this, options));
    }

    public Polygon addPolygon(PolygonOptions options) {
        return add(new Polygon(this, options));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(this, options));
    }

    public Arc addArc(ArcOptions options) {
        return add(new Arc(this, options));
    }
}
