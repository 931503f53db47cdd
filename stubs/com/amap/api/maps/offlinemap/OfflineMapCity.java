// Stand-in for AMap 3D map SDK com.amap.api.maps.offlinemap.OfflineMapCity (navi-3dmap jar is native-only,
// not on the class path): a downloaded city's code.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    /**
     * Never set, so getCode always gives null.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
