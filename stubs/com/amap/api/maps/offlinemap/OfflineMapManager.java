// Stand-in for AMap 3D map SDK com.amap.api.maps.offlinemap.OfflineMapManager (navi-3dmap jar is native-only,
// not on the class path). No offline data can be downloaded here.
package com.amap.api.maps.offlinemap;

public class OfflineMapManager {
    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String downName);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    /**
     * The listener is dropped: no download callbacks ever arrive, unlike the SDK.
     */
    public OfflineMapManager(android.content.Context context, OfflineMapDownloadListener listener) {
    }

    /** No offline city data can be downloaded here: the list is empty. */
    public java.util.List<OfflineMapCity> getDownloadOfflineMapCityList() {
        return new java.util.ArrayList<>();
    }

    public void destroy() {
    }
}
