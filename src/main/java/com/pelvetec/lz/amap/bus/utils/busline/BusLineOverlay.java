/*
 * Draws one bus line on an AMap map: a polyline along the line's coordinates, a centred marker for
 * each station, and start and end markers. If a station was given, it also opens that station's
 * info window. The constructors only record the line, the map, and start/end points taken from the
 * first and last stations; nothing is drawn until addMap is called. Polylines, station markers and
 * start/end markers go through helpers inherited from RouteOverlay.
 */
package com.pelvetec.lz.amap.bus.utils.busline;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteBusLineItem;
import com.pelvetec.lz.amap.bus.utils.route.RouteOverlay;
import com.pelvetec.lz.utils.MapStringUtil;

import java.util.List;

public class BusLineOverlay extends RouteOverlay {
    /**
     * addMap reads this field; the two full constructors both set it.
     */
    private BusLineItem busLineItem;

    private RouteBusLineItem routeBusLineItem;

    private BusStationItem busStationItem;//根据这个显示某个站名的气泡


    /**
     * Sets neither the line, the map nor the start and end points.
     */
    public BusLineOverlay(Context context) {
        super(context);
    }

    public BusLineOverlay(Context context, AMap amap, BusLineItem busLineItem, BusStationItem busStationItem) {
        super(context);
        this.busLineItem = busLineItem;
        this.busStationItem = busStationItem;
        // get(0) and the last index require at least one station; an empty station list makes get
        // throw.
        this.startPoint = MapStringUtil.convertToLatLng(busLineItem.getBusStations().get(0).getLatLonPoint());
        this.endPoint = MapStringUtil.convertToLatLng(busLineItem.getBusStations().get(busLineItem.getBusStations().size() - 1).getLatLonPoint());
        mAMap = amap;
    }

    /**
     * Same one-station minimum applies; this constructor also uses the route line as busLineItem,
     * which addMap reads.
     */
    public BusLineOverlay(Context context, AMap amap, RouteBusLineItem routeBusLineItem) {
        super(context);
        this.routeBusLineItem = routeBusLineItem;
        this.busLineItem = routeBusLineItem;
        this.startPoint = MapStringUtil.convertToLatLng(routeBusLineItem.getBusStations().get(0).getLatLonPoint());
        this.endPoint = MapStringUtil.convertToLatLng(routeBusLineItem.getBusStations().get(routeBusLineItem.getBusStations().size() - 1).getLatLonPoint());
        mAMap = amap;
    }

    /**
     * 向地图添加用于路线的marker和polyline
     */
    public void addMap() {
        // The polyline and station markers are drawn only when stations exist, but start and end
        // markers are always added.
        if (busLineItem.getBusStations() != null) {
            addBusLine(busLineItem.getDirectionsCoordinates());
            addBusStationMarkers(busLineItem.getBusStations());
            for (Marker stationMarker : this.stationMarkers) {
                // Titles are compared with "(公交站)" removed from both sides. Only the first
                // matching marker opens its window, and the loop then stops.
                if (busStationItem != null && stationMarker.getTitle().replace("(公交站)", "").equals(busStationItem.getBusStationName().replace("(公交站)", ""))) {
                    stationMarker.showInfoWindow();
                    break;
                }
            }
        }
        addStartAndEndMarker();
    }


    private void addBusStationMarkers(List<BusStationItem> busStations) {
        for (BusStationItem busStation : busStations) {
            LatLng position = MapStringUtil.convertToLatLng(busStation.getLatLonPoint());
            String title = busStation.getBusStationName();
            // Anchor 0.5,0.5 centres the icon on the station. Visibility follows the inherited
            // nodeIconVisible flag.
            addStationMarker(new MarkerOptions().position(position).title(title)
                    .anchor(0.5f, 0.5f).visible(nodeIconVisible)
                    .icon(getBusBitmapDescriptor()));
        }
    }

    /**
     * 加载公交路段数据（一条公交路线）
     */
    private void addBusLine(List<LatLonPoint> listPoints) {
        // An empty coordinate list draws no polyline.
        if (listPoints.size() < 1) {
            return;
        }
        addPolyLine(new PolylineOptions().width(getRouteWidth()).color(getBusColor())
                .addAll(MapStringUtil.convertArrList(listPoints)));
    }
}
