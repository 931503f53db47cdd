// Stand-in for AMap 3D map SDK com.amap.api.maps.TextureMapView (navi-3dmap jar is native-only, not on the class path).
// A plain FrameLayout with no renderer: it owns the in-memory AMap and turns taps into map clicks.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private AMap map;
    private boolean destroyed;
    private float downX;
    private float downY;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /** The map counts as loaded on the next main-loop turn, when OnMapLoadedListener is told. */
    public void onCreate(Bundle savedInstanceState) {
        final AMap aMap = getMap();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) aMap.onLoaded();
        });
    }

    /**
     * Resume, pause and state saving do nothing here; the real view pauses and resumes map
     * rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        if (map != null) map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null || destroyed) return super.onTouchEvent(event);
        map.onTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    boolean longPress = event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout();
                    map.onTap(event.getX(), event.getY(), longPress);
                }
                return true;
            default:
                return true;
        }
    }
}
