// Stand-in for AMap 3D map SDK com.amap.api.maps.utils.overlay.SmoothMoveMarker (navi-3dmap jar is native-only,
// not on the class path). Keeps one marker on the map at the start of the given track; the app never starts the move.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final AMap map;
    private BitmapDescriptor descriptor;
    private Marker marker;
    private final List<LatLng> points = new ArrayList<>();
    private int totalDurationSeconds;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) marker.setIcon(descriptor);
    }

    public void setPosition(LatLng position) {
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(position).icon(descriptor).anchor(0.5f, 0.5f));
        } else {
            marker.setPosition(position);
        }
    }

    public void setPoints(List<LatLng> track) {
        points.clear();
        if (track != null) points.addAll(track);
        if (!points.isEmpty()) setPosition(points.get(0));
    }

    /**
     * Only stored: the marker is never moved along the track, while the SDK spreads its move over
     * this many seconds.
     */
    public void setTotalDuration(int seconds) {
        totalDurationSeconds = seconds;
    }
}
