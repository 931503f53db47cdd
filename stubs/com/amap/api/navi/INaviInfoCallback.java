// Stand-in for AMap navigation SDK com.amap.api.navi.INaviInfoCallback (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.navi;

/** Progress reports of the built-in navigation page; only the route failure is ever reported here. */
public interface INaviInfoCallback {
    void onCalculateRouteFailure(int errorCode);
}
