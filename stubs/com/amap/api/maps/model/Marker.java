// Stand-in for AMap 3D map SDK com.amap.api.maps.model.Marker (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

/** A point marker kept in its map's overlay list until removed. */
public final class Marker {
    private final OverlayStore store;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private boolean clickable = true;
    private boolean infoWindowEnable = true;
    private Object object;
    private float rotateAngle;

    /**
     * Only position, title, snippet, icon and visibility are taken from the options here; anchor,
     * zIndex and draggable are not kept, unlike on the real map.
     */
    Marker(OverlayStore store, MarkerOptions options) {
        this.store = store;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) hideInfoWindow();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) hideInfoWindow();
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void showInfoWindow() {
        store.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        store.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return store.infoWindowMarker == this;
    }

    public void remove() {
        store.remove(this);
    }

    public void destroy() {
        remove();
        icon = null;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
