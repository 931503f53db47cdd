// Stand-in for AMap 3D map SDK com.amap.api.maps.CameraUpdate (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera change, worked out against the current camera and the view size when applied. */
public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
