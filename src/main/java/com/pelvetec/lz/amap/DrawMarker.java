/*
 * Draws markers and an accuracy circle on an AMap passed in at construction; each draw method
 * builds a MarkerOptions, adds it, and returns the marker or markers so callers can move or remove
 * them. The own-position pointer follows a fixed order: initSensorEventHelper, then
 * drawMyLocatePointerMarker, which stores the circle in mCircle and hands the marker to the sensor
 * helper, then updateMyLocatePointerMarker to move both, and removeSensorEventHelper to detach.
 * Icons come from drawable resources, size-sampled bitmaps, or bitmaps built from inflated
 * layouts. An anchor of (0.5, 1) pins the icon's bottom centre to the point; (0.5, 0.5) centres
 * it.
 */
package com.pelvetec.lz.amap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DrawMarker {

    /**
     * Null until initSensorEventHelper and again after removeSensorEventHelper.
     */
    private SensorEventHelper mSensorHelper;
    private Circle mCircle;
    private AMap aMap;
    /**
     * Stroke is mostly opaque blue; the fill alpha of 10 out of 255 keeps the accuracy area nearly
     * transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    public DrawMarker(AMap aMap) {
        this.aMap = aMap;
    }

    public void initSensorEventHelper(Context context) {
        // Created once; repeated calls reuse the existing helper.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(context);
        }
    }

    public void registSensorEventHelper() {
        // Does nothing before initSensorEventHelper.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    public void removeSensorEventHelper() {
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            // Detaches the marker before the helper is dropped, so the helper no longer holds it.
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
    }

    public Marker drawMyLocateMarker(LatLng latLng) {
        MarkerOptions mOverlayOptions = new MarkerOptions();
        mOverlayOptions.anchor(0.5f, 0.5f);
        mOverlayOptions
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.road_mylacate_icon));
        mOverlayOptions.position(latLng);
        // z-index 10 draws this icon above the markers added here at z-index 1.
        mOverlayOptions.zIndex(10);
        return aMap.addMarker(mOverlayOptions);
    }

    public Marker drawMyLocatePointerMarker(LatLng latLng, float mAccuracy) {
        MarkerOptions mOverlayOptions = new MarkerOptions();
        mOverlayOptions.anchor(0.5f, 0.5f);
        mOverlayOptions
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.road_map_gps_locked));
        mOverlayOptions.position(latLng);
        // The circle is added before the marker, and mCircle always refers to the most recently
        // drawn circle.
        addCircle(latLng, mAccuracy);
        Marker mLocMarker = aMap.addMarker(mOverlayOptions);
        // The marker is handed to the sensor helper only if initSensorEventHelper has already run.
        if (mLocMarker != null && mSensorHelper != null) {
            mSensorHelper.setCurrentMarker(mLocMarker);
        }
        return mLocMarker;
    }

    public void updateMyLocatePointerMarker(Marker mLocMarker, LatLng latLng, float mAccuracy) {
        // Requires drawMyLocatePointerMarker to have run first, because mCircle is set there. If
        // the pointer was drawn more than once, only the latest circle moves.
        mCircle.setCenter(latLng);
        mCircle.setRadius(mAccuracy);
        mLocMarker.setPosition(latLng);
    }

    private void addCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1.0f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        // radius is the accuracy value given to drawMyLocatePointerMarker, in the map's distance
        // units.
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    /**
     * 标记MarkerOptions 指定图片大小
     */
    public Marker drawMarker(LatLng location, int id, int w_size, int h_size) {
        MarkerOptions mp = new MarkerOptions();
        // The bitmap is decoded with w_size and h_size as size hints, anchored at the bottom
        // centre, with z-index 1.
        mp.anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(ApplicationManage
                                .getApplicationContext().getResources(), id, w_size,
                        h_size))).position(location).zIndex(1f);
        return aMap.addMarker(mp);
    }

    public Marker drawMarker(LatLng location, int id) {
        MarkerOptions mp = new MarkerOptions();
        // Same as the sized overload with a fixed 70 by 70 size hint.
        mp.anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(ApplicationManage
                        .getApplicationContext().getResources(), id, 70, 70))).position(location).zIndex(1f);
        return aMap.addMarker(mp);
    }

    public Marker drawMarkerWH(LatLng location, int id, int w, int h) {
        MarkerOptions mp = new MarkerOptions();
        // Builds the bitmap with BitmapUtil.getBitmapFromResourceSize instead of the sampled
        // decoder used by drawMarker.
        mp.anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.getBitmapFromResourceSize(ApplicationManage
                        .getApplicationContext().getResources(), id, w, h))).position(location).zIndex(1f);
        return aMap.addMarker(mp);
    }

    public Marker drawMarkerLV(LatLng location, int id, float Lv) {
        MarkerOptions mp = new MarkerOptions();
        mp.anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(ApplicationManage
                        .getApplicationContext().getResources(), id, 70, 70))).position(location).zIndex(Lv);
        return aMap.addMarker(mp);
    }

    /**
     * 将布局转为Bitmap进行绘制图标
     *
     * @param location 绘制位置
     * @param resid    <b>数字背景</b>地图中的图片
     * @return Marker
     */
    public Marker drawMarkerToLayout(Context context, LatLng location, int resid) {
        MarkerOptions mp = new MarkerOptions();
        mp.anchor(0.5f, 1f);
        // resid is drawn into the road_poi_select_bg layout, and the resulting bitmap is used as
        // the icon.
        mp.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.getViewBitmap(context, R.layout.road_poi_select_bg
                , resid)));
        mp.position(location);
        return aMap.addMarker(mp);
    }

    /**
     * 将布局转为Bitmap进行绘制图标
     *
     * @param location 绘制位置
     * @param bitmap   绘制View转换的Bitmap
     * @return Marker
     */
    public Marker drawMarkerToLayout(Context context, LatLng location, Bitmap bitmap, float anchorU, float anchorV) {
        MarkerOptions mp = new MarkerOptions();
        // The caller chooses the anchor instead of the bottom-centre default used elsewhere.
        mp.anchor(anchorU, anchorV);
        mp.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        mp.position(location);
        return aMap.addMarker(mp);
    }

    public Marker drawMarkerDrag(LatLng location, int id) {
        MarkerOptions mp = new MarkerOptions();
        mp.anchor(0.5f, 1f);
        // Draggable, with an 80 by 80 size hint.
        mp.draggable(true);
        mp.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(ApplicationManage
                .getApplicationContext().getResources(), id, 80, 80)));
        mp.position(location);
        return aMap.addMarker(mp);
    }

    public List<Marker> drawMyLocateMarker(List<String> markerList, int resId) {
        List<Marker> markers = new ArrayList<>();
        if (!markerList.isEmpty()) {
            for (String s : markerList) {
                // Each entry is "longitude,latitude" with semicolons removed; for example,
                // "120.1,30.2;" becomes LatLng(30.2, 120.1). Entries with fewer than two parts are
                // skipped, and a non-numeric part throws NumberFormatException.
                String[] split = s.replace(";", "").split(",");
                if (split.length >= 2) {
                    LatLng latLng = new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
                    MarkerOptions mOverlayOptions = new MarkerOptions();
                    mOverlayOptions.anchor(0.5f, 0.5f);
                    mOverlayOptions
                            .icon(BitmapDescriptorFactory
                                    .fromResource(resId));
                    mOverlayOptions.position(latLng);
                    markers.add(aMap.addMarker(mOverlayOptions));
                }
            }
            return markers;
        } else {
            return markers;
        }
    }

    public List<Marker> drawPaintMarker(List<LatLng> routeList) {
        List<Marker> markerList = new ArrayList<>();
        // Adds one centred road_patrol_point marker per point, and returns them in the order of
        // routeList.
        for (LatLng l : routeList) {
            MarkerOptions mOverlayOptions = new MarkerOptions();
            mOverlayOptions.anchor(0.5f, 0.5f);
            mOverlayOptions
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.road_patrol_point));
            mOverlayOptions.position(l);
            markerList.add(aMap.addMarker(mOverlayOptions));
        }
        return markerList;
    }

    public List<Marker> drawPaintMarker(List<LatLng> routeList, int id) {
        List<Marker> markerList = new ArrayList<>();
        for (LatLng l : routeList) {
            MarkerOptions mOverlayOptions = new MarkerOptions();
            mOverlayOptions.anchor(0.5f, 0.5f);
            mOverlayOptions
                    .icon(BitmapDescriptorFactory
                            .fromResource(id));
            // Every marker gets the fixed title "a" and snippet "b".
            mOverlayOptions.position(l).title("a").snippet("b");
            markerList.add(aMap.addMarker(mOverlayOptions));
        }
        return markerList;
    }

    public Marker setMarkerIcon(Marker marker, int id) {
        // Changes the icon in place and returns the same marker.
        marker.setIcon(BitmapDescriptorFactory
                .fromResource(id));
        return marker;
    }

    /**
     * 绘制路桩号+偏移值的Marker
     *
     * @param bridgePileAdditional 路桩号+偏移
     * @param bgColor              定位点背景圆圈颜色
     */
    public Marker drawClickNearRoadPileMarker(Activity context, PatrolRoad roadInfo, LatLng
            latLng, String bridgePileAdditional, int bgColor) {
        // Returns null without drawing when either the road or the point is missing.
        if (roadInfo == null || latLng == null) {
            return null;
        }
        // The displayed label is the pile computed from the point and the road, followed by
        // bridgePileAdditional.
        String _bridgePile = MapUtils.calculatePileByRoad(latLng, roadInfo);
        Marker marker = drawClickNearRoadPileMarker(context, latLng, _bridgePile +
                bridgePileAdditional, bgColor);
        return marker;
    }

    /**
     * 绘制点击点+桩号的Makrer
     *
     * @param showPile 需要显示的桩号
     * @param bgColor  定位点背景圆圈颜色
     */
    public Marker drawClickNearRoadPileMarker(Activity context, LatLng latLng, String showPile,
                                              int bgColor) {
        if (latLng == null) {
            return null;
        }
        // The layout is inflated with no parent, so it exists only to be turned into a bitmap.
        View inflate = context.getLayoutInflater().inflate(R.layout.road_marker_road_start_end,
                null);
        TextView tvPile = (TextView) inflate.findViewById(R.id.tv_name);
        CircleImageView circleImageView = (CircleImageView) inflate.findViewById(R.id.iv_icon);
        circleImageView.setBorderColor(bgColor);
        tvPile.setText(showPile);
        Marker marker = drawMarkerToLayout(context, latLng, BitmapUtil.getViewBitmap(context,
                inflate), 0.5f, 0.25f);
        // Info window and clicks are disabled, so this marker is display-only.
        marker.setInfoWindowEnable(false);
        marker.setClickable(false);
        return marker;
    }

}
