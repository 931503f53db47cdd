// Stand-in for the JPush Android SDK (not served): JPushInterface. No push server is reachable,
// so nothing is registered and no push ever arrives; init logs that, and alias/tag requests are
// logged as not sent (no operation result ever comes back).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.w(TAG, "push service not available: not connected");
    }

    public static void initCrashHandler(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.w(TAG, "alias " + alias + " not set (sequence " + sequence + "): not connected");
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.w(TAG, "tags " + tags + " not set (sequence " + sequence + "): not connected");
    }
}
