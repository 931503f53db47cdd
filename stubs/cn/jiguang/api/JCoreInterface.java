// Stand-in for the JCore SDK (not served), the base of JPush/JAnalytics: JCoreInterface.
// Reads the app key from the manifest meta-data and forwards page lifecycle to the analytics
// action registered by JAnalytics; there is no server connection.
package cn.jiguang.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

public class JCoreInterface {
    /** Page lifecycle hooks an analytics module registers through setAnalysisAction. */
    public interface AnalysisAction {
        void onResume(Context context);

        void onPause(Context context);
    }

    private static volatile AnalysisAction analysisAction;
    private static volatile String appKey;

    public static void setAnalysisAction(AnalysisAction action) {
        analysisAction = action;
    }

    public static void onResume(Context context) {
        readAppKey(context);
        AnalysisAction action = analysisAction;
        if (action != null) {
            action.onResume(context);
        }
    }

    public static void onPause(Context context) {
        readAppKey(context);
        AnalysisAction action = analysisAction;
        if (action != null) {
            action.onPause(context);
        }
    }

    /** The app key declared as meta-data "JPUSH_APPKEY", once a context has been seen. */
    public static String getAppKey() {
        return appKey;
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        readAppKey(context);
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static void readAppKey(Context context) {
        if (appKey != null || context == null) {
            return;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                appKey = meta.getString("JPUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
