// Stand-in for AMap 3D map SDK com.amap.api.maps.CameraUpdateFactory (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Builds camera changes; bounds are fitted with the same Mercator maths as Projection. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop, final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                // Fit the box into the view less the padding, then shift the camera so the box
                // centre sits at the centre of the padded rectangle; bearing and tilt are reset.
                double x0 = Projection.worldX(bounds.southwest.longitude, 0), x1 = Projection.worldX(bounds.northeast.longitude, 0);
                double y0 = Projection.worldY(bounds.northeast.latitude, 0), y1 = Projection.worldY(bounds.southwest.latitude, 0);
                if (x1 < x0) x1 += 256.0;
                double w = Math.max(1, width - paddingLeft - paddingRight);
                double h = Math.max(1, height - paddingTop - paddingBottom);
                double scale = Math.min(x1 > x0 ? w / (x1 - x0) : Double.MAX_VALUE, y1 > y0 ? h / (y1 - y0) : Double.MAX_VALUE);
                float zoom = (float) Math.min(AMap.MAX_ZOOM, Math.log(scale) / Math.log(2));
                double factor = Math.pow(2, zoom);
                double cx = (x0 + x1) / 2 * factor + (paddingRight - paddingLeft) / 2.0;
                double cy = (y0 + y1) / 2 * factor + (paddingBottom - paddingTop) / 2.0;
                return new CameraPosition(Projection.fromWorld(cx, cy, zoom), zoom, 0, 0);
            }
        };
    }
}
