// Stand-in for AMap location SDK com.amap.api.location.AMapLocationListener (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
