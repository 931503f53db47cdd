// Stand-in for AMap location SDK com.amap.api.location.AMapLocationQualityReport (navi-3dmap jar is native-only,
// not on the class path). The app only copies it from one location to another.
package com.amap.api.location;

public class AMapLocationQualityReport {
}
