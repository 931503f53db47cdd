// Stand-in for the JAnalytics SDK (not served): util.common.JsonUtil.
package cn.jiguang.analytics.android.util.common;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static boolean isEmpty(JSONObject json) {
        return json == null || json.length() == 0;
    }

    public static boolean isEmpty(JSONArray json) {
        return json == null || json.length() == 0;
    }
}
