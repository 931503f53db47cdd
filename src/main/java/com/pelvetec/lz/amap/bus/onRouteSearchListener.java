/*
 * Callback receiving a bus route result, its error code and the start name.
 */
package com.pelvetec.lz.amap.bus;

import com.amap.api.services.route.BusRouteResult;

public interface onRouteSearchListener {
    void onBusRouteSearched(BusRouteResult result, int errorCode, String startName);
}
