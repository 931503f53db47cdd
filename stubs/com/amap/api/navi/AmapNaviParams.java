// Stand-in for AMap navigation SDK com.amap.api.navi.AmapNaviParams (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

/** Start (null = current position), way points, end, travel mode and first page of a navigation request. */
public class AmapNaviParams {
    final Poi start;
    final List<Poi> ways;
    final Poi end;
    final AmapNaviType naviType;
    final AmapPageType pageType;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }
}
