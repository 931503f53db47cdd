// Stand-in for the JAnalytics SDK (not served): JAnalyticsInterface (debug switch only).
package cn.jiguang.analytics.android.api;

import cn.jiguang.analytics.android.util.logging.log;

public class JAnalyticsInterface {
    public static void setDebugMode(boolean debug) {
        log.setDebugMode(debug);
    }
}
