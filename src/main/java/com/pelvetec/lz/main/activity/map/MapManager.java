/*
 * Wraps the map and UiSettings of an AMap TextureMapView behind helpers that toggle gestures and
 * controls, limit where the camera may go, move or animate it to a point or to a box around a
 * point list, draw lines, polygons, circles, arcs and markers, and convert between screen pixels
 * and LatLng. The constructor fetches the map and its UiSettings once, and every instance method
 * then works through those cached fields. Each drawing method builds an options object, hands it
 * to the map and returns the overlay it creates, so removing it is left to the caller. Boxes
 * around point lists come from a hand-written min/max scan, in getBounds and in
 * changeCamera(List), or from the SDK bounds builder.
 */
package com.pelvetec.lz.main.activity.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Arc;
import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonHoleOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：地图操作类
 */
public class MapManager {
    //自定义地图样式文件名
    public static String CUSTOM_MAP_STYLE_NAME = "custom_map_style.data";
    //自定义地图样式文件路径，assets下二级目录
    public static String CUSTOM_MAP_STYLE_PATH = "/amap/";
    /**
     * Default duration in milliseconds for animateCamera, used by animChangeCamera(bounds,
     * callback) and animMoveCentral.
     */
    private final int ANIMATION_TIME = 300;
    /**
     * Default pixel margin kept between a fitted LatLngBounds and the view edge.
     */
    private final int PADDING = 20;

    Context context;
    TextureMapView mapView;
    /**
     * Both are taken from mapView in the constructor and cleared by setNull.
     */
    AMap aMap;
    UiSettings uiSettings;

    public MapManager(Context context, TextureMapView mapView) {
        this.context = context;
        this.mapView = mapView;
        // The map and its UiSettings are fetched once here, and later calls reuse these
        // references.
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();
    }

    /**
     * Stops any running camera animation before dropping the map so its callbacks no longer run;
     * afterwards only the four uiSettings setters below tolerate the cleared fields, every other
     * method dereferences aMap.
     */
    public void setNull() {
        this.context = null;
        if (aMap != null) {
            aMap.stopAnimation();
        }
        aMap = null;
        this.uiSettings = null;
    }


    /**
     * 设置地图旋转手势是否可用
     */
    public void setRotateGesturesEnabled(Boolean boo) {
        if (uiSettings != null) {
            uiSettings.setRotateGesturesEnabled(boo);
        }
    }

    /**
     * 设置地图倾斜手势是否可用
     */
    public void setTiltGesturesEnabled(Boolean boo) {
        if (uiSettings != null) {
            uiSettings.setTiltGesturesEnabled(boo);
        }
    }

    /**
     * 设置地图缩放控件是否可用,设置地图缩放控件,可设置展示/隐藏
     */
    public void setZoomControlsEnabled(Boolean boo) {
        if (uiSettings != null) {
            uiSettings.setZoomControlsEnabled(boo);
        }
    }

    /**
     * 设置指南针是否显示
     */
    public void setCompassEnabled(Boolean boo) {
        if (uiSettings != null) {
            uiSettings.setCompassEnabled(boo);
        }
    }

    /**
     * 设置是否显示定位层
     */
    public void setMyLocationEnabled(Boolean boo) {
        // Unlike the four UiSettings setters above, this has no null check, so it throws a
        // NullPointerException once setNull has cleared aMap.
        aMap.setMyLocationEnabled(boo);
    }

    /**
     * 功能：是否显示地图Logo和比例尺
     */
    public void showMapLogo(boolean isShow) {
        // The scale control is switched on in both branches, so only the logo's bottom margin
        // depends on isShow.
        if (isShow) {
            aMap.getUiSettings().setLogoBottomMargin(0);
            aMap.getUiSettings().setScaleControlsEnabled(true);
        } else {
            // A margin of -150 moves the logo below its normal spot, which is how it is hidden
            // here.
            aMap.getUiSettings().setLogoBottomMargin(-150);//隐藏logo
            aMap.getUiSettings().setScaleControlsEnabled(true);
        }
    }

    /**
     * 功能：是否使用自定义地图样式
     */
    public void useCustomMapStyle(boolean isUse) {
        if (isUse) {
            // The asset is copied first so that the file exists before the map is pointed at it;
            // both steps use the same public static path and name, so changing those fields
            // affects both.
            FileUtil.copyAssetsFileToData(context, CUSTOM_MAP_STYLE_PATH, CUSTOM_MAP_STYLE_NAME);
            // For a package named p this gives /data/data/p/amap/custom_map_style.data.
            aMap.setCustomMapStylePath("/data/data/" + context.getPackageName() + CUSTOM_MAP_STYLE_PATH + CUSTOM_MAP_STYLE_NAME);
            aMap.setMapCustomEnable(true);
        } else {
            aMap.setMapCustomEnable(false);
        }
    }

    /**
     * 功能：地图可以移动到的最大范围,地图状态限制
     */
    public void limitsMapViewBounds(LatLng southWestLatlng, LatLng northEastLatlng) {
        // The first argument must be the south-west corner and the second the north-east corner.
        LatLngBounds bounds = new LatLngBounds(southWestLatlng, northEastLatlng);
        aMap.setMapStatusLimits(bounds);
    }

    /**
     * Takes longitudes before latitudes, but LatLng wants latitude first; for example (116.0,
     * 117.0, 39.0, 40.0) gives south-west (39, 116) and north-east (40, 117).
     */
    public void limitsMapViewBounds(double left_longitude, double right_longitude, double bottom_latitude, double top_latitude) {
        LatLng southWestLatlng = new LatLng(bottom_latitude, left_longitude);  //西南方向（左下角）的经纬度
        LatLng northEastLatlng = new LatLng(top_latitude, right_longitude);      //东北方向（右上角）的经纬度
        LatLngBounds bounds = new LatLngBounds(southWestLatlng, northEastLatlng);
        aMap.setMapStatusLimits(bounds);
    }

    /**
     * 功能：限制地图缩放级别
     */
    public void limitsMapViewZoomLevel(float minZoomLevel, float maxZoomLevel) {
        // Sets the lower bound first, then the upper one.
        aMap.setMinZoomLevel(minZoomLevel);
        aMap.setMaxZoomLevel(maxZoomLevel);
    }

    public void limitsMapViewMinZoomLevel(float minZoomLevel) {
        aMap.setMinZoomLevel(minZoomLevel);
    }

    public void limitsMapViewMaxZoomLevel(float maxZoomLevel) {
        aMap.setMaxZoomLevel(maxZoomLevel);
    }

    /**
     * 功能：改变地图视野范围
     */
    public void animChangeCamera(LatLngBounds latLngBounds, int paddingPixel, int animationTime, final AMap.CancelableCallback cancelCallback) {
        // paddingPixel is the screen margin kept around the box, and the callback is told when the
        // animation finishes or is cancelled.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, paddingPixel), animationTime, cancelCallback);
    }

    public void animChangeCamera(LatLngBounds latLngBounds, final AMap.CancelableCallback cancelCallback) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, PADDING), ANIMATION_TIME, cancelCallback);
    }

    /**
     * 功能：根据点集合获取最大边界矩形，动态修改地图的区域
     */
    public void animMoveCentral(List<LatLng> latlngList, int paddingPixel) {
        // getBounds reads element 0 with no check, so null and empty lists must be stopped here.
        if (latlngList == null) return;
        if (latlngList.isEmpty()) return;

        CameraUpdate cameraUpdate = getLatLngBounds(latlngList, paddingPixel);
        aMap.animateCamera(cameraUpdate, ANIMATION_TIME, null);
    }

    /**
     * The box comes from the static getBounds, so it carries that method's latitude margin as well
     * as the paddingPixel screen margin.
     */
    public CameraUpdate getLatLngBounds(List<LatLng> latlngList, int paddingPixel) {
        LatLngBounds latLngBounds = getBounds(latlngList);

        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        float scale = dm.density;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, paddingPixel);

        return cameraUpdate;
    }

    /**
     * Despite their names, the four trackers hold the points with the largest longitude, the
     * smallest longitude, the smallest latitude and the largest latitude. An empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    public static LatLngBounds getBounds(List<LatLng> latlngList) {
        LatLng northEastLatLng = latlngList.get(0);
        LatLng southEastLatLng = latlngList.get(0);
        LatLng northWestLatLng = latlngList.get(0);
        LatLng southWestLatLng = latlngList.get(0);

        // Element 0 only seeds the trackers, so the loop compares elements 1 to size-1 against the
        // running extremes.
        for (int i = 0; i < latlngList.size() - 1; i++) {
            if (latlngList.get(i + 1).longitude > northEastLatLng.longitude) {
                northEastLatLng = latlngList.get(i + 1);
            }
            if (latlngList.get(i + 1).longitude < southEastLatLng.longitude) {
                southEastLatLng = latlngList.get(i + 1);
            }
            if (latlngList.get(i + 1).latitude < northWestLatLng.latitude) {
                northWestLatLng = latlngList.get(i + 1);
            }
            if (latlngList.get(i + 1).latitude > southWestLatLng.latitude) {
                southWestLatLng = latlngList.get(i + 1);
            }
        }

        // The margin is one eighth of the latitude span; longitudes get no margin, and a single
        // point or a list at one latitude gives a margin of zero.
        double top_bottom = Math.abs(southWestLatLng.latitude - northWestLatLng.latitude);
        double padding = top_bottom * 1 / 8;

        // The south edge is lowered by half the margin and the north edge raised by the full
        // margin; for latitudes 30 to 38 the span is 8 and the margin is 1, so the box runs from
        // 29.5 to 39.
        LatLng southWestlatLng = new LatLng(northWestLatLng.latitude - padding / 2, southEastLatLng.longitude);
        LatLng northEastLatLng2 = new LatLng(southWestLatLng.latitude + 1 * padding, northEastLatLng.longitude);
        LatLngBounds latLngBounds = new LatLngBounds(southWestlatLng, northEastLatLng2);

        return latLngBounds;
    }

    /**
     * 功能：改变地图视野中心点
     */
    public void animChangeCamera(LatLng latlng) {
        // Only the target changes, so the current zoom, tilt and bearing stay; with no duration
        // the SDK's default animation time applies.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latlng));
    }

    /**
     * 功能：改变地图视野
     */
    public void animChangeCamera(LatLng latlng, float zoom, float tilt, float bearing) {
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, zoom, tilt, bearing)));
    }

    /**
     * 功能：改变相机位置
     */
    public void changeCamera(LatLng latlng) {
        // moveCamera jumps to the new position at once, with no animation or callback.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
    }

    /**
     * 功能：改变相机位置
     */
    public void changeCamera(LatLng latlng, float zoom, float tilt, float bearing) {
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, zoom, tilt, bearing)));
    }

    /**
     * Runs the same extreme-point scan as getBounds but adds no latitude margin and jumps instead
     * of animating; an empty list returns early, while a null list throws at size().
     */
    public void changeCamera(List<LatLng> latlngList) {
        if (latlngList.size() <= 0) {
            return;
        }
        LatLng northEastLatLng = latlngList.get(0);
        LatLng southEastLatLng = latlngList.get(0);
        LatLng northWestLatLng = latlngList.get(0);
        LatLng southWestLatLng = latlngList.get(0);

        for (int i = 0; i < latlngList.size() - 1; i++) {
            if (latlngList.get(i + 1).longitude > northEastLatLng.longitude) {
                northEastLatLng = latlngList.get(i + 1);
            }
            if (latlngList.get(i + 1).longitude < southEastLatLng.longitude) {
                southEastLatLng = latlngList.get(i + 1);
            }
            if (latlngList.get(i + 1).latitude < northWestLatLng.latitude) {
                northWestLatLng = latlngList.get(i + 1);
            }
            if (latlngList.get(i + 1).latitude > southWestLatLng.latitude) {
                southWestLatLng = latlngList.get(i + 1);
            }
        }

        // Corners built from the smallest latitude and longitude and the largest latitude and
        // longitude, with no margin.
        LatLng southWestlatLng = new LatLng(northWestLatLng.latitude, southEastLatLng.longitude);
        LatLng northEastLatLng2 = new LatLng(southWestLatLng.latitude, northEastLatLng.longitude);
        LatLngBounds latLngBounds = new LatLngBounds(southWestlatLng, northEastLatLng2);

        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, PADDING));
    }

    /**
     * 功能：获取包含所有点的边界
     */
    private LatLngBounds getLatLngBounds(List<LatLng> boundsList) {
        // The builder widens its box to include each point, giving the tightest rectangle around
        // all of them with no margin, unlike getBounds.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < boundsList.size(); i++) {
            LatLng p = boundsList.get(i);
            b.include(p); // 把每个点都包含到视角里
        }

        return b.build();
    }

    /**
     * 功能：添加曲线，纯色实线
     */
    public Polyline drawPolylineSoild(List<LatLng> latlngList, int width, int alpha, int red, int green, int blue) {
        // Each of alpha, red, green and blue is packed by Color.argb and is expected to be in 0 to
        // 255.
        Polyline polyline = aMap.addPolyline(new PolylineOptions().
                addAll(latlngList).width(width).color(Color.argb(alpha, red, green, blue)));
        return polyline;
    }

    /**
     * Same as above, but the colour arrives already packed as one ARGB int.
     */
    public Polyline drawPolylineSoild(List<LatLng> latlngList, int width, int argb) {
        Polyline polyline = aMap.addPolyline(new PolylineOptions().
                addAll(latlngList).width(width).color(argb));

        return polyline;
    }

    /**
     * 功能：画虚线
     */
    public Polyline drawPolylineDotted(List<LatLng> latlngList, int width, int alpha, int red, int green, int blue) {
        Polyline polyline = aMap.addPolyline(new PolylineOptions().
                addAll(latlngList).setDottedLine(true).width(width).color(Color.argb(alpha, red, green, blue)));

        return polyline;
    }

    public Polyline drawPolylineDotted(List<LatLng> latlngList, int width, int argb) {
        Polyline polyline = aMap.addPolyline(new PolylineOptions().
                addAll(latlngList).setDottedLine(true).width(width).color(argb));

        return polyline;
    }

    /**
     * 功能：添加带图片纹理的实线
     */
    public Polyline drawPolylinesWithTexture(List<LatLng> latlngList, int drawble, int width) {
        // One texture loaded from the drawable resource, and an index list that holds only its
        // index 0.
        List<BitmapDescriptor> texTuresList = new ArrayList<BitmapDescriptor>();
        texTuresList.add(BitmapDescriptorFactory.fromResource(drawble));

        List<Integer> texIndexList = new ArrayList<Integer>();
        texIndexList.add(0);

        PolylineOptions options = new PolylineOptions();
        options.width(width);
        options.addAll(latlngList);

        options.setCustomTextureList(texTuresList);
        options.setCustomTextureIndex(texIndexList);

        Polyline polyline = aMap.addPolyline(options);

        return polyline;
    }

    /**
     * 功能：添加带颜色的渐变多段线
     */
    public Polyline drawPolylinesWithColors(List<LatLng> latlngList, List<Integer> colorList, int width, boolean isUseGradient) {

        PolylineOptions options = new PolylineOptions();
        options.width(width);
        options.addAll(latlngList);
        // The SDK applies colorList along the line; when isUseGradient is true the colours blend
        // into each other instead of changing sharply.
        options.colorValues(colorList);
        options.useGradient(isUseGradient);

        Polyline polyline = aMap.addPolyline(options);

        return polyline;
    }


    public Arc drawArc(LatLng end, LatLng direction, LatLng start) {
        // The three points go to point() in the order end, direction, start; the arc passes
        // through all three and its stroke is always red.
        ArcOptions arcOptions = new ArcOptions().point(end, direction, start).strokeColor(Color.RED);
        Arc arc = aMap.addArc(arcOptions);

        return arc;
    }

    /**
     * 绘制半径多边形，按半径画连线,圆
     */
    public Polyline drawPolylinesCircle(LatLng center, int radius, int width, int color, boolean isUseGradient) {
        // Mean Earth radius in metres, used to turn metre offsets into degrees.
        double radiusLat = 6371000.79;
        PolylineOptions options = new PolylineOptions();

        // One vertex per degree of angle; the loop stops at i = 359, so the start point is not
        // repeated.
        int numpoints = 360;
        double phase = 2 * Math.PI / numpoints;
        for (int i = 0; i < numpoints; i++) {
            // dx is the eastward offset and dy the northward offset, both in metres, for the
            // vertex at angle i * phase.
            double dx = radius * Math.cos(i * phase);
            double dy = radius * Math.sin(i * phase);

            // A degree of latitude is about 6371000.79 * pi / 180, roughly 111195 m, and a degree
            // of longitude shrinks by cos(latitude); at latitude 60 with radius 1000, the east
            // point is about 0.01799 degrees of longitude away and the north point about 0.00899
            // degrees of latitude away.
            double dlng = dx / (radiusLat * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180);
            double dlat = dy / (radiusLat * Math.PI / 180);

            double newlng = center.longitude + dlng;
            double newlat = center.latitude + dlat;

            options.add(new LatLng(newlat, newlng));
        }

        Polyline polyline = aMap.addPolyline(options.width(width).color(color).useGradient(isUseGradient).setDottedLine(false));

        return polyline;
    }

    /**
     * 功能：绘制指定长度的圆
     */
    public Circle drawCircle(LatLng p, int radius, int strokeColor, int fillColor, int strokeWidth) {
        // CircleOptions reads the radius in metres and strokeWidth in pixels.
        CircleOptions circleOptions = new CircleOptions().center(p).radius(radius).strokeColor(strokeColor).fillColor(fillColor).strokeWidth(strokeWidth);

        Circle circle = aMap.addCircle(circleOptions);

        return circle;
    }

    /**
     * 功能：绘制椭圆
     */
    public Polygon drawPolylgonEllipse(LatLng center, int points, float width, float height, int strokeWidth, int strokeColor, int fillColor) {
        PolygonOptions options = new PolygonOptions();

        int numpoints = points;
        double phase = 2 * Math.PI / numpoints;
        // Offsets are added straight to degrees: height moves latitude and width moves longitude.
        // Despite their names, newlng holds the latitude and newlat the longitude, and LatLng
        // receives them in that order. The loop runs to i <= numpoints, so the first vertex is
        // repeated at the end; for centre (30, 120), width 0.02, height 0.01 and 4 points, i = 0
        // gives (30, 120.02), i = 1 gives about (30.01, 120), and i = 4 returns to about (30,
        // 120.02).
        for (int i = 0; i <= numpoints; i++) {
            double newlng = center.latitude + height * Math.sin(i * phase);
            double newlat = center.longitude + width * Math.cos(i * phase);
            options.add(new LatLng(newlng, newlat));
        }

        Polygon polygon = aMap.addPolygon(options.strokeWidth(strokeWidth).strokeColor(strokeColor).fillColor(fillColor));

        return polygon;
    }

    /**
     * 功能：绘制椭圆线
     */
    public Polyline drawPolyllineEllipse(LatLng center, int points, float width, float height, int lineWidth, int lineColor) {
        PolylineOptions options = new PolylineOptions();

        int numpoints = points;
        double phase = 2 * Math.PI / numpoints;
        // Same vertex loop as the filled ellipse; the repeated first vertex closes the outline,
        // because a polyline does not close itself.
        for (int i = 0; i <= numpoints; i++) {
            double newlng = center.latitude + height * Math.sin(i * phase);
            double newlat = center.longitude + width * Math.cos(i * phase);
            options.add(new LatLng(newlng, newlat));
        }

        Polyline polyline = aMap.addPolyline(options.width(lineWidth).color(lineColor));

        return polyline;
    }

    /**
     * 功能：绘制多边形
     */
    public Polygon drawPolygon(List<LatLng> latlngList, int strokeColor, int fillColor, int strokeWidth) {
        PolygonOptions polylineOptions = new PolygonOptions().addAll(latlngList)
                .fillColor(fillColor)
                .strokeColor(strokeColor)  //边框颜色
                .strokeWidth(strokeWidth);

        Polygon polygon = aMap.addPolygon(polylineOptions);

        return polygon;
    }

    /**
     * 功能：绘制多边形
     */
    public Polygon drawPolygonWithHole(List<LatLng> outPolygonList, List<LatLng> innerPolygonList, int strokeColor, int fillColor, int strokeWidth) {
        PolygonOptions polygonOptions = new PolygonOptions();

        polygonOptions.addAll(outPolygonList);
        polygonOptions.strokeWidth(strokeWidth).strokeColor(strokeColor).fillColor(fillColor);

        // The inner list becomes a single hole cut out of the polygon's fill.
        PolygonHoleOptions polygonHoleOptions = new PolygonHoleOptions();
        polygonHoleOptions.addAll(innerPolygonList);

        polygonOptions.addHoles(polygonHoleOptions);

        return aMap.addPolygon(polygonOptions);
    }

    /**
     * 功能：地图上添加marker
     */
    public Marker addMarkersToMap(LatLng latlng, float anchorX, float anchorY, int drawbleId) {

        // Anchor values are fractions of the icon's width and height, so (0.5, 1) puts the bottom
        // centre of the icon on latlng; the marker cannot be dragged.
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(drawbleId))
                .anchor(anchorX, anchorY)
                .position(latlng)
                .draggable(false);

        Marker marker = aMap.addMarker(markerOption);

        return marker;
    }

    public Marker addMarkersToMap(LatLng latlng, float anchorX, float anchorY, View v) {

        // fromView renders the given view into the icon.
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(v))
                .anchor(anchorX, anchorY)
                .position(latlng)
                .draggable(false);

        Marker marker = aMap.addMarker(markerOption);

        return marker;
    }

    public Marker addMarkersToMap(LatLng latlng, float anchorX, float anchorY, Bitmap bitmap) {

        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(anchorX, anchorY)
                .position(latlng)
                .draggable(false);

        Marker marker = aMap.addMarker(markerOption);

        return marker;
    }

    /**
     * 功能：把布局View绘制成图片后作为marker添加到地图上
     */
    public Marker addMarkersByLayoutView(LatLng latlng, float anchorX, float anchorY, View view) {
        // The view is measured with UNSPECIFIED so it takes its own preferred size, then laid out
        // at that size; without a layout its size would be zero and it would have no drawing to
        // cache.
        view.setDrawingCacheEnabled(true);
        //测量使得view指定大小
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache(true);
        Bitmap bitmapTemp = view.getDrawingCache();
        Bitmap bitmap = null;
        // The cached bitmap is copied so the icon does not rely on the cache, which is turned off
        // once the copy is made; bitmap stays null if the cache is missing or recycled, or if the
        // copy throws.
        if (bitmapTemp != null) {
            try {
                if (!bitmapTemp.isRecycled()) {
                    bitmap = Bitmap.createBitmap(bitmapTemp);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        view.setDrawingCacheEnabled(false);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

        MarkerOptions markerOption = new MarkerOptions()
                .icon(bitmapDescriptor)
                .anchor(anchorX, anchorY)
                .position(latlng)
                .draggable(false);

        Marker marker = aMap.addMarker(markerOption);

        return marker;
    }

    /**
     * 功能：地图Marker - 获取屏幕窗口可视区域
     */
    public LatLngBounds getScreenMapBounds() {
        // The bounding box of the region now visible on screen, which changes as the camera moves.
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        LatLngBounds latLngBounds = visibleRegion.latLngBounds;

        return latLngBounds;
    }

    /**
     * 功能：地图Marker - 某点是否在屏幕可视区域内
     */
    public boolean isScreenMapContain(LatLng latlng) {
        // True when latlng falls inside that visible box.
        return getScreenMapBounds().contains(latlng);
    }

    /**
     * 功能：地图Marker - 屏幕位置转换为Latlng
     */
    public LatLng toGeoLocation(int x, int y) {
        LatLng mLatlng = null;
        // A negative pixel coordinate returns null without asking the projection; values beyond
        // the view's width or height are not checked.
        if ((x >= 0) && (y >= 0)) {
            Point mPoint = new Point(x, y);
            mLatlng = aMap.getProjection().fromScreenLocation(mPoint);
        }

        return mLatlng;
    }

    /**
     * 功能：地图Marker - Latlng转换为屏幕位置
     */
    public Point toScreenLocation(LatLng latlng) {
        // A null latlng returns null instead of reaching the projection.
        Point mPoint = null;
        if (latlng != null) {
            mPoint = aMap.getProjection().toScreenLocation(latlng);
        }

        return mPoint;
    }
}
