/*
 * The base for route overlays. It keeps the map, the start and end points, and lists of the
 * station markers and polylines it has added, and it gives subclasses the helpers that add them.
 * zoomToSpan() builds bounds from the start, the end and every recorded polyline point, then
 * animates the camera to them. Icons, line width and colours come from overridable getters, so
 * subclasses can restyle a route.
 */
package com.pelvetec.lz.amap.bus.utils.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.pelvetec.lz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物基类：起终点Marker、站点Marker和线路Polyline的添加与缩放
 */
public class RouteOverlay {
    /**
     * Filled only by addStationMarker and addPolyLine. getLatLngBounds reads allPolyLines, so
     * lines added straight to the map are left out of the zoom.
     */
    protected List<Marker> stationMarkers = new ArrayList<>();
    protected List<Polyline> allPolyLines = new ArrayList<>();
    protected Marker startMarker;
    protected Marker endMarker;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected AMap mAMap;
    protected Context mContext;
    /**
     * Read by subclasses when they build station markers, so changing it later does not affect
     * markers already added.
     */
    protected boolean nodeIconVisible = true;

    public RouteOverlay(Context context) {
        mContext = context;
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_dz_qd);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_dz_zd);
    }

    protected BitmapDescriptor getBusBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_bus_station);
    }

    protected void addStartAndEndMarker() {
        if (startPoint != null) {
            // mAMap must be set before this call, and a null point simply gets no marker.
            startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(getStartBitmapDescriptor()).title("起点"));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(getEndBitmapDescriptor()).title("终点"));
        }
    }

    /**
     * 移动镜头到起点和终点所在的范围
     */
    public void zoomToSpan() {
        // Both points are required because getLatLngBounds includes them without a check.
        if (startPoint != null && endPoint != null && mAMap != null) {
            zoomToSpan(getLatLngBounds());
        }
    }

    public void zoomToSpan(LatLngBounds bounds) {
        if (bounds == null || mAMap == null) {
            return;
        }
        // The 50 is the padding in pixels kept around the bounds on every side.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }

    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(startPoint);
        b.include(endPoint);
        for (Polyline line : allPolyLines) {
            for (LatLng point : line.getPoints()) {
                b.include(point);
            }
        }
        return b.build();
    }

    protected void addStationMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        // A null result from the map is not recorded, so the lists hold only markers and lines the
        // map returned.
        Marker marker = mAMap.addMarker(options);
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    protected float getRouteWidth() {
        // The width in pixels of every route line; walk and bus lines share it.
        return 18f;
    }

    protected int getWalkColor() {
        return Color.parseColor("#6db74d");
    }

    protected int getBusColor() {
        return Color.parseColor("#537edc");
    }
}
