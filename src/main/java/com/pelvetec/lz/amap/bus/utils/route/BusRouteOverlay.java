/*
 * Draws one bus transit plan from an AMap BusPath onto the map. addToMap walks the path's steps in
 * order. For each step it adds the dashed walking lines, each bus line's solid line with markers
 * at its boarding and alighting stations, and a railway line through its stops. It then adds the
 * start and end markers. Every line and station marker goes through RouteOverlay's add methods, so
 * they are recorded there. zoomToSpan is overridden to leave room at the bottom for the transfer
 * view.
 */
package com.pelvetec.lz.amap.bus.utils.route;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.WalkStep;
import com.pelvetec.lz.utils.MapStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交换乘路线覆盖物：步行段、公交段和铁路段的线路及上下车站点
 */
public class BusRouteOverlay extends RouteOverlay {
    private BusPath busPath;
    //换乘信息的控件，缩放地图时留出它的高度
    private View tabFlowLayoutRouteTransfer;

    public BusRouteOverlay(Context context, AMap amap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context);
        this.busPath = path;
        // Start and end arrive as service-side LatLonPoint and are stored as map LatLng for the
        // base class's markers and bounds.
        this.startPoint = MapStringUtil.convertToLatLng(start);
        this.endPoint = MapStringUtil.convertToLatLng(end);
        // The map must be set before addToMap, because the base add methods call mAMap without a
        // check.
        this.mAMap = amap;
    }

    public void setTabFlowLayoutRouteTransfer(View tabFlowLayoutRouteTransfer) {
        // The view's height is read at zoom time, so the view should be laid out by then. Before
        // layout getHeight returns 0, which leaves only the 50 px margin.
        this.tabFlowLayoutRouteTransfer = tabFlowLayoutRouteTransfer;
    }

    /**
     * 添加公交路线到地图中
     */
    public void addToMap() {
        if (busPath != null && busPath.getSteps() != null) {
            // A step can hold a walk, bus lines and a railway, and each helper skips what is null;
            // a walk-only step adds just the dashed line.
            for (BusStep busStep : busPath.getSteps()) {
                addWalkSteps(busStep.getWalk());
                if (busStep.getBusLines() != null) {
                    for (RouteBusLineItem busLine : busStep.getBusLines()) {
                        if (busLine != null) {
                            addBusLine(busLine);
                        }
                    }
                }
                addRailway(busStep.getRailway());
            }
        }
        addStartAndEndMarker();
    }

    private void addWalkSteps(RouteBusWalkItem walk) {
        if (walk == null || walk.getSteps() == null) {
            return;
        }
        for (WalkStep walkStep : walk.getSteps()) {
            // Walk steps with no points are skipped, so no empty polylines are added.
            if (walkStep.getPolyline() != null && !walkStep.getPolyline().isEmpty()) {
                addPolyLine(new PolylineOptions().width(getRouteWidth()).color(getWalkColor())
                        .setDottedLine(true).addAll(MapStringUtil.convertArrList(walkStep.getPolyline())));
            }
        }
    }

    private void addBusLine(RouteBusLineItem busLine) {
        if (busLine.getPolyline() != null && !busLine.getPolyline().isEmpty()) {
            addPolyLine(new PolylineOptions().width(getRouteWidth()).color(getBusColor())
                    .addAll(MapStringUtil.convertArrList(busLine.getPolyline())));
        }
        // Both station markers are added even when the line has no polyline to draw.
        addBusStation(busLine.getDepartureBusStation(), busLine.getBusLineName());
        addBusStation(busLine.getArrivalBusStation(), busLine.getBusLineName());
    }

    private void addBusStation(BusStationItem station, String snippet) {
        if (station == null || station.getLatLonPoint() == null) {
            return;
        }
        // Anchor 0.5, 0.5 centres the icon on the station, and nodeIconVisible decides whether the
        // marker starts visible.
        addStationMarker(new MarkerOptions().position(MapStringUtil.convertToLatLng(station.getLatLonPoint()))
                .title(station.getBusStationName()).snippet(snippet)
                .anchor(0.5f, 0.5f).visible(nodeIconVisible).icon(getBusBitmapDescriptor()));
    }

    private void addRailway(RouteRailwayItem railway) {
        if (railway == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        List<RailwayStationItem> stops = new ArrayList<>();
        // The departure stop, the via stops and the arrival stop are gathered in travel order so
        // the line follows the route. Null stops and stops without a location are dropped in the
        // loop below.
        stops.add(railway.getDeparturestop());
        if (railway.getViastops() != null) {
            stops.addAll(railway.getViastops());
        }
        stops.add(railway.getArrivalstop());
        for (RailwayStationItem stop : stops) {
            if (stop != null && stop.getLocation() != null) {
                points.add(MapStringUtil.convertToLatLng(stop.getLocation()));
            }
        }
        // At least two located stops are needed for a line; with one or none, nothing is drawn for
        // this railway.
        if (points.size() > 1) {
            addPolyLine(new PolylineOptions().width(getRouteWidth()).color(getBusColor()).addAll(points));
        }
    }

    @Override
    public void zoomToSpan(LatLngBounds bounds) {
        if (bounds == null || mAMap == null) {
            return;
        }
        // The bottom padding is the transfer view's height plus 50 px, so a 300 px view gives 350
        // px; the other three sides keep 50 px.
        int bottom = tabFlowLayoutRouteTransfer == null ? 50 : tabFlowLayoutRouteTransfer.getHeight() + 50;
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 50, bottom));
    }
}
