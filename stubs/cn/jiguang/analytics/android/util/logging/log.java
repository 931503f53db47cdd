// Stand-in for the JAnalytics SDK (not served): util.logging.log, android.util.Log wrapper whose
// verbose/debug output is shown only in debug mode.
package cn.jiguang.analytics.android.util.logging;

import android.util.Log;

public final class log {
    private static volatile boolean debugMode;

    private log() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void verbose(String tag, String msg) {
        if (debugMode) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
