/*
 * Wraps one OfflineMapManager for the life of this object. The constructor creates it with the
 * caller's listener, isDownloadOfflineMapCity checks its list of downloaded cities, and onClean
 * destroys it. After onClean, this object must not be queried.
 */
package com.pelvetec.lz.utils.offlinemap;

import android.content.Context;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.List;

/**
 * 高德离线地图：查询某城市的离线包是否已下载
 */
public class OfflineMapUtil {

    private OfflineMapManager offlineMapManager;

    public OfflineMapUtil(Context context, OfflineMapManager.OfflineMapDownloadListener listener) {
        offlineMapManager = new OfflineMapManager(context, listener);
    }

    /**
     * cityCode 为定位结果中的城市编码
     */
    public boolean isDownloadOfflineMapCity(String cityCode) {
        List<OfflineMapCity> cities = offlineMapManager.getDownloadOfflineMapCityList();
        if (cities == null || cityCode == null) {
            return false;
        }
        for (OfflineMapCity city : cities) {
            // An exact string match against each downloaded city's code.
            if (cityCode.equals(city.getCode())) {
                return true;
            }
        }
        return false;
    }

    public void onClean() {
        if (offlineMapManager != null) {
            // Destroyed and set to null once, so later onClean calls do nothing.
            offlineMapManager.destroy();
            offlineMapManager = null;
        }
    }
}
