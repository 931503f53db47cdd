/*
 * Reports whether Wi-Fi is switched on. It reads WifiManager through the application context and
 * counts a missing WifiManager as off.
 */
package com.zalveria.devicewifip2p.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiUitls {

    /**
     * 检测本机wifi是否打开
     */
    public static boolean checkWifiIsEnable(Activity activity) {
        boolean enable = false;
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (wifiManager.isWifiEnabled()) {
                enable = true;
            }
        }
        return enable;
    }
}
