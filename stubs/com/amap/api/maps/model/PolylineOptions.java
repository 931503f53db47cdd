// Stand-in for AMap 3D map SDK com.amap.api.maps.model.PolylineOptions (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Settings for a polyline; each setter returns this options object. */
public final class PolylineOptions {
    /**
     * Only a round cap and a round join exist in this stub, while the SDK's LineCapType and
     * LineJoinType enums also offer other cap and join styles.
     */
    public enum LineCapType { LineCapRound }

    public enum LineJoinType { LineJoinRound }

    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int color = 0xff000000;
    float zIndex;
    boolean visible = true;
    boolean dottedLine;
    int dottedLineType;
    boolean geodesic;
    boolean useGradient;
    List<Integer> colorValues;
    List<BitmapDescriptor> customTextureList;
    List<Integer> customTextureIndex;
    LineCapType lineCapType;
    LineJoinType lineJoinType;

    public PolylineOptions add(LatLng... points) {
        Collections.addAll(this.points, points);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions setDottedLineType(int type) {
        this.dottedLineType = type;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        this.colorValues = colors;
        return this;
    }

    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> textures) {
        this.customTextureList = textures;
        return this;
    }

    public PolylineOptions setCustomTextureIndex(List<Integer> index) {
        this.customTextureIndex = index;
        return this;
    }

    public PolylineOptions lineCapType(LineCapType type) {
        this.lineCapType = type;
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType type) {
        this.lineJoinType = type;
        return this;
    }

    PolylineOptions copy() {
        PolylineOptions o = new PolylineOptions().addAll(points).width(width).color(color).zIndex(zIndex)
                .setDottedLine(dottedLine).setDottedLineType(dottedLineType).geodesic(geodesic)
                .useGradient(useGradient).colorValues(colorValues).setCustomTextureList(customTextureList)
                .setCustomTextureIndex(customTextureIndex).lineCapType(lineCapType).lineJoinType(lineJoinType);
        o.visible = visible;
        return o;
    }
}
