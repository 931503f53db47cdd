// Stand-in for AMap 3D map SDK com.amap.api.maps.model.CustomMapStyleOptions (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

/** A custom map style given by style files; there is no renderer here, so it is only kept. */
public final class CustomMapStyleOptions {
    private boolean enable;
    private String styleDataPath;
    private String styleExtraPath;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String path) {
        this.styleDataPath = path;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraPath(String path) {
        this.styleExtraPath = path;
        return this;
    }
}
