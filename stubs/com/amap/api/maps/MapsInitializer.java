// Stand-in for AMap 3D map SDK com.amap.api.maps.MapsInitializer (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps;

import android.content.Context;

/**
 * Keeps the privacy-notice flags the map SDK asks for before use. The map SDK shares them with AMap's
 * search SDK (served, com.amap.api.services), so they are handed on to it.
 */
public final class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(context, isContains, isShow);
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(context, isAgree);
    }
}
