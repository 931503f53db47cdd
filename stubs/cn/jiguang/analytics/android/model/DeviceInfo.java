// Stand-in for the JAnalytics SDK (not served): model.DeviceInfo, a snapshot of the device.
package cn.jiguang.analytics.android.model;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String manufacturer;
    private String model;
    private String osVersion;
    private int sdkInt;
    private String resolution;

    public void collect(Context context) {
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        sdkInt = Build.VERSION.SDK_INT;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            resolution = dm.widthPixels + "*" + dm.heightPixels;
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("manufacturer", manufacturer);
            json.put("model", model);
            json.put("os_version", osVersion);
            json.put("sdk_int", sdkInt);
            json.put("resolution", resolution);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
