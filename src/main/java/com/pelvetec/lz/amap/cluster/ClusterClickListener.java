/*
 * Callback receiving a clicked cluster marker and its grouped items.
 */
package com.pelvetec.lz.amap.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
