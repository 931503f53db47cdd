// Stand-in for AMap 3D map SDK com.amap.api.maps.AMap (navi-3dmap jar is native-only, not on the class path).
// Nothing is rendered: the camera, overlays and listeners are kept in memory so the app's own drawing,
// clustering and route code runs and can be checked; taps on the TextureMapView reach the listeners.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.Arc;
import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.OverlayStore;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final TextureMapView view;
    private final OverlayStore store = new OverlayStore();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private LatLngBounds statusLimits;
    private CustomMapStyleOptions customMapStyle;
    private String customMapStylePath;
    private boolean mapCustomEnable;
    private boolean myLocationEnabled;
    boolean loaded;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    private OnMapLoadedListener mapLoadedListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(TextureMapView view) {
        this.view = view;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        return store.addMarker(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return store.addPolyline(options);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return store.addPolygon(options);
    }

    public Circle addCircle(CircleOptions options) {
        return store.addCircle(options);
    }

    public Arc addArc(ArcOptions options) {
        return store.addArc(options);
    }

    public void clear() {
        store.clear();
    }

    /** The visible markers whose position lies in the part of the map the view shows. */
    public List<Marker> getMapScreenMarkers() {
        LatLngBounds screen = getProjection().getVisibleRegion().latLngBounds;
        List<Marker> out = new ArrayList<>();
        for (Marker m : store.ofType(Marker.class)) {
            if (m.isVisible() && screen.contains(m.getPosition())) out.add(m);
        }
        return out;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        store.infoWindowAdapter = adapter;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight());
    }

    /** Metres on the ground per screen pixel at the camera target. */
    public float getScalePerPixel() {
        return (float) (2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(camera.target.latitude))
                / Projection.worldSize(camera.zoom));
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        applyCamera(update);
        handler.post(this::notifyCameraFinished);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    /** The camera takes the new position at once; the finish callbacks run on the next main-loop turn. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        stopAnimation();
        applyCamera(update);
        pendingCallback = callback;
        pendingAnimation = () -> {
            pendingAnimation = null;
            CancelableCallback cb = pendingCallback;
            pendingCallback = null;
            notifyCameraFinished();
            if (cb != null) cb.onFinish();
        };
        handler.post(pendingAnimation);
    }

    public void stopAnimation() {
        if (pendingAnimation == null) return;
        handler.removeCallbacks(pendingAnimation);
        pendingAnimation = null;
        CancelableCallback cb = pendingCallback;
        pendingCallback = null;
        notifyCameraFinished();
        if (cb != null) cb.onCancel();
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = Math.max(MIN_ZOOM, Math.min(zoom, maxZoom));
        setCamera(camera);
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = Math.min(MAX_ZOOM, Math.max(zoom, minZoom));
        setCamera(camera);
    }

    public void setMapStatusLimits(LatLngBounds bounds) {
        // Only the camera target is clamped in setCamera, so the view may still show area outside
        // the box, while AMap keeps the whole shown region inside it.
        statusLimits = bounds;
        setCamera(camera);
    }

    private void applyCamera(CameraUpdate update) {
        setCamera(update.apply(camera, viewWidth(), viewHeight()));
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    private void setCamera(CameraPosition c) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, c.zoom));
        LatLng target = c.target;
        if (statusLimits != null) {
            // The camera target is held inside the limit box.
            target = new LatLng(
                    Math.max(statusLimits.southwest.latitude, Math.min(statusLimits.northeast.latitude, target.latitude)),
                    Math.max(statusLimits.southwest.longitude, Math.min(statusLimits.northeast.longitude, target.longitude)));
        }
        camera = new CameraPosition(target, zoom, c.tilt, c.bearing);
    }

    private void notifyCameraFinished() {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
    }

    private int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    // ---- map type, style, settings ----

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** There is no rendered map to capture, so the listener gets no image and status 0 (not complete). */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        handler.post(() -> {
            listener.onMapScreenShot(null);
            listener.onMapScreenShot(null, 0);
        });
    }

    // ---- listeners ----

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    // ---- called by TextureMapView ----

    void onLoaded() {
        if (loaded) return;
        loaded = true;
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
    }

    /** A tap goes to the top-most clickable marker within 24 px, else a polyline within reach, else the map. */
    void onTap(float x, float y, boolean longPress) {
        Projection projection = getProjection();
        LatLng latLng = projection.fromScreenLocation(new Point((int) x, (int) y));
        if (longPress) {
            if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(latLng);
            return;
        }
        float touchSlop = 24 * view.getResources().getDisplayMetrics().density;
        List<Marker> markers = store.ofType(Marker.class);
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible() || !m.isClickable() || m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= touchSlop) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) m.showInfoWindow();
                return;
            }
        }
        if (polylineClickListener != null) {
            for (Polyline line : store.ofType(Polyline.class)) {
                if (line.isVisible() && nearLine(projection, line.getPoints(), x, y, touchSlop)) {
                    polylineClickListener.onPolylineClick(line);
                    return;
                }
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    private static boolean nearLine(Projection projection, List<LatLng> points, float x, float y, float reach) {
        for (int i = 0; i + 1 < points.size(); i++) {
            Point a = projection.toScreenLocation(points.get(i));
            Point b = projection.toScreenLocation(points.get(i + 1));
            double dx = b.x - a.x, dy = b.y - a.y, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2));
            if (Math.hypot(a.x + t * dx - x, a.y + t * dy - y) <= reach) return true;
        }
        return false;
    }
}
