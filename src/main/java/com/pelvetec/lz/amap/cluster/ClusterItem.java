/*
 * Contract for map points that Cluster groups by position and type.
 */
package com.pelvetec.lz.amap.cluster;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPositionLatlng();

    String getPOIType();
    String getChildType();
    String getTitle();
}
