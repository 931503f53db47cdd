// Stand-in for AMap navigation SDK com.amap.api.navi.NaviSetting (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.navi;

import android.content.Context;

/** Keeps the privacy-notice flags the navigation SDK asks for before use. */
public final class NaviSetting {
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    private NaviSetting() {
    }

    /**
     * Only stored: nothing here refuses use before agreement, unlike the SDK.
     */
    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
