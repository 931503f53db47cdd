/*
 * Callback that receives the marker tapped when it holds one point.
 */
package com.pelvetec.lz.amap.cluster;

import com.amap.api.maps.model.Marker;

/**
 * 单点的点击回调接口
 */

public interface OnSingleMarkerClickListener {
    void onMarkerClick(Marker marker);
}
