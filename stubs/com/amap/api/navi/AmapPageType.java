// Stand-in for AMap navigation SDK com.amap.api.navi.AmapPageType (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.navi;

/**
 * Only ROUTE here; the SDK also has NAVI.
 */
public enum AmapPageType { ROUTE }
