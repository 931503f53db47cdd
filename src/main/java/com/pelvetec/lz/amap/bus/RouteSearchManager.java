/*
 * Wraps an AMap RouteSearch for bus routes. The constructor makes this object the search's
 * listener. calculateBusRouteAsyn turns two coordinate strings into a query and starts the search,
 * and onBusRouteSearched passes the result on with an error text. The listener has to be set
 * before a search starts, because a result that arrives with no listener is dropped. Drive, walk
 * and ride results are ignored.
 */
package com.pelvetec.lz.amap.bus;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;

/**
 * Runs AMap bus route searches between two "lng,lat" points and forwards the result to the
 * registered listener.
 */
public class RouteSearchManager implements RouteSearch.OnRouteSearchListener {

    /**
     * AMap search result code that means success.
     */
    public static final int succeedCode = 1000;

    private RouteSearch routeSearch;

    private onRouteSearchListener routeSearchListener;

    public RouteSearchManager(RouteSearch routeSearch) {
        this.routeSearch = routeSearch;
        // This replaces any listener already set on the RouteSearch, so each RouteSearch should
        // back only one manager.
        this.routeSearch.setRouteSearchListener(this);
    }

    public void setRouteSearchListener(onRouteSearchListener routeSearchListener) {
        this.routeSearchListener = routeSearchListener;
    }

    /**
     * 公交路径规划
     *
     * @param startLatlng 起点 "lng,lat"
     * @param endLatlng   终点 "lng,lat"
     * @param city        起点所在城市(城市名或区域编码)
     * @param mode        计算路径的模式，见RouteSearch.BUS_DEFAULT等
     */
    public void calculateBusRouteAsyn(String startLatlng, String endLatlng, String city, int mode) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                MapStringUtil.convertToLatLonPoint(MapStringUtil.getLatLngs(startLatlng)),
                MapStringUtil.convertToLatLonPoint(MapStringUtil.getLatLngs(endLatlng)));
        // 最后一个参数0表示不计算夜班车
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, city, 0);
        // Returns at once; the result comes back later through onBusRouteSearched.
        routeSearch.calculateBusRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        if (routeSearchListener == null) {
            return;
        }
        // The text is empty on success and the search_failed string for any other code. Listeners
        // should branch on errorCode and use errorValue only for display.
        String errorValue = errorCode == succeedCode ? "" : CommonUtils.getResString(R.string.search_failed);
        routeSearchListener.onBusRouteSearched(busRouteResult, errorCode, errorValue);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
    }
}
