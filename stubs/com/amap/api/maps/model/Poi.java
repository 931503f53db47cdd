// Stand-in for AMap 3D map SDK com.amap.api.maps.model.Poi (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

/** A named place: name, position and POI id. */
public class Poi {
    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    /**
     * No getters here, unlike the SDK's Poi.
     */
    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }
}
