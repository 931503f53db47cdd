// Stand-in for AMap 3D map SDK com.amap.api.maps.model.BitmapDescriptor (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** An icon image for a marker or a line texture. */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
