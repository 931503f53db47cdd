// Stand-in for AMap 3D map SDK com.amap.api.maps.offlinemap.OfflineMapActivity (navi-3dmap jar is native-only,
// not on the class path). The SDK's offline-map download screen; here it only says that offline maps are unavailable.
package com.amap.api.maps.offlinemap;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class OfflineMapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("离线地图不可用");
        setContentView(text);
    }
}
