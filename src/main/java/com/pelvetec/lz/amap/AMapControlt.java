/*
 * Wraps an AMap TextureMapView for one screen: it forwards the host's lifecycle calls to the view,
 * sets up gestures and controls once the map exists, registers listeners, and moves or animates
 * the camera. Camera fitting goes through getBounds, which pads the points' box north and south
 * before the factory builds the update. Boundary strings of "/"-separated rings are drawn through
 * a DrawPolyLine and can also clamp panning with setMapStatusLimits. Address and district lookups
 * build AMap search objects and report only through the caller's listener. onCreateMap must run
 * first, because most methods use aMap directly and only the UiSettings setters check for null.
 */
package com.pelvetec.lz.amap;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Registers itself as the map-loaded listener in onCreateMap, so onMapLoaded can record when the
 * map has finished loading.
 */
public class AMapControlt implements AMap.OnMapLoadedListener {


    private Context context;
    /**
     * Stays null with the context-only constructor, so onCreateMap and the lifecycle methods need
     * the two-argument constructor.
     */
    private TextureMapView mMapView = null;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private AMap aMap = null;

    private GeocodeSearch geocoderSearch;

    /**
     * Set to true only by onMapLoaded or by setMapLoding; nothing here sets it back to false.
     */
    private boolean isMapLoding = false;

    public boolean isMapLoding() {
        return isMapLoding;
    }

    public void setMapLoding(boolean mapLoding) {
        isMapLoding = mapLoding;
    }

    
    //卫星地图类型
    public int SATELLITE_TYPE = AMap.MAP_TYPE_SATELLITE; // 卫星地图模式
    public int NORMAL_TYPE = AMap.MAP_TYPE_NORMAL; // 矢量地图模式

    /**
     * Duration passed to animateCamera in the animMoveCentral overloads, in milliseconds.
     */
    private static final int ANIMATION_TIME = 400;

    public AMapControlt(Context context) {
        this.context = context;
    }

    public AMapControlt(Context context, TextureMapView mapView) {
        this.mMapView = mapView;
        this.context = context;
    }

    public void onCreateMap(Bundle savedInstanceState) {
        // The view gets its onCreate call before getMap is asked for the AMap instance.
        mMapView.onCreate(savedInstanceState);
        // Both privacy calls pass true, recording that the privacy notice was shown and accepted
        // before the map object is fetched.
        MapsInitializer.updatePrivacyShow(context,true,true);
        MapsInitializer.updatePrivacyAgree(context,true);
        // A map obtained earlier through getAMap is reused rather than fetched again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // If setOnMapLoadedListener later installs another listener, it replaces this one and
        // onMapLoaded no longer sets isMapLoding.
        aMap.setOnMapLoadedListener(this);

        if (aMap != null) {
            mUiSettings = aMap.getUiSettings();
            // Defaults applied on every create: rotation and tilt gestures off, zoom buttons off,
            // scale bar on, logo at its normal position.
            setRotateGesturesEnabled(false);
            setTiltGesturesEnabled(false);
            setZoomControlsEnabled(false);
            //比例尺控件，默认不显示
            mUiSettings.setScaleControlsEnabled(true);
            //控制logo显示，默认显示
            isShowMapLogo(true);
        }
    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        // Replaces the listener set in onCreateMap rather than adding a second one.
        aMap.setOnMapLoadedListener(listener);
    }

    public void setMapType(int mapType) {
        aMap.setMapType(mapType);
    }

    public AMap getAMap() {
        if (aMap != null) {
            return aMap;
        }
        // Lazily fetches the map from the view, so this works before onCreateMap only when a view
        // was given to the constructor.
        return aMap = mMapView.getMap();
    }


    //是否启用使用地图的旋转手势功能
    public void setRotateGesturesEnabled(Boolean bln) {
        // Does nothing until onCreateMap has stored the UiSettings; the next two setters follow
        // the same rule.
        if (mUiSettings != null) {
            mUiSettings.setRotateGesturesEnabled(bln);
        }
    }

    //是否启用使用地图的倾斜手势功能
    public void setTiltGesturesEnabled(Boolean bln) {
        if (mUiSettings != null) {
            mUiSettings.setTiltGesturesEnabled(bln);
        }
    }


    /**
     * 是否允许地图放大一级按钮、缩小一级按钮
     *
     * @param bln
     */
    public void setZoomControlsEnabled(Boolean bln) {
        if (mUiSettings != null) {
            mUiSettings.setZoomControlsEnabled(bln);
        }
    }


    /**
     * 点击事件查看方法
     *
     * @param listener
     */
    public void aMapOnClickListener(AMap.OnMapClickListener listener) {
        aMap.setOnMapClickListener(listener);
    }


    /**
     * 当前地图显示状态的监听
     *
     * @param listener
     */
    public void aMapOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        aMap.setOnCameraChangeListener(listener);
    }

    /**
     * 地图触屏事件的监听提供简单的事件的起始事件和终止事件
     *
     * @param listener
     */
    public void aMapOnMapTouchListener(AMap.OnMapTouchListener listener) {
        aMap.setOnMapTouchListener(listener);
    }


    /**
     * 点击线的监听
     *
     * @param listener
     */
    public void aMapOnPolylineClickListener(AMap.OnPolylineClickListener listener) {
        aMap.setOnPolylineClickListener(listener);
    }


    /**
     * 信息窗口的点击事件监听类
     *
     * @param listener
     */
    public void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener) {
        aMap.setOnInfoWindowClickListener(listener);
    }

    /**
     * 拖拽标记事件
     *
     * @param listener
     */
    public void aMapOnMarkerDragListener(AMap.OnMarkerDragListener listener) {
        aMap.setOnMarkerDragListener(listener);
    }

    /**
     * 点击事件查看方法
     *
     * @param listener
     */
    public void aMapOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        aMap.setOnMarkerClickListener(listener);
    }

    /**
     * 设置infowindow适配器
     *
     * @param listener
     */
    public void aMapInfoWindowAdapter(AMap.InfoWindowAdapter listener) {
        aMap.setInfoWindowAdapter(listener);
    }

    /**
     * 改变地图显示范围
     *
     * @param cameraUpdate
     */
    private void changeCamera(CameraUpdate cameraUpdate) {
        // Jumps the camera with no animation; the animMove methods animate instead.
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * 地图long点击事件
     * @param listener
     */
    public void aMapLongClickListener(AMap.OnMapLongClickListener listener){
        aMap.setOnMapLongClickListener(listener);
    }

    public void onMapLongClick(LatLng latLng) {

    }

    /**
     * 地图缩放到指定级别
     */
    public void setZoomIn(int erectionLevel) {
        // Zooms to an absolute level, unlike zoomOut, which steps down one level from the current
        // zoom.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(erectionLevel));
    }

    /**
     * 地图缩小
     */
    public void zoomOut() {
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    /**
     * 移动到指定方位
     * @param latLngBounds
     * @param padding
     */
    public void moveCentral(LatLngBounds latLngBounds, int padding){
        // Applies the given bounds directly, without the north and south margin that getBounds
        // adds.
        changeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding));
    }


    /**
     * 获取包含所有点的经纬度范围
     * @param latLngs
     * @return
     */
    public LatLngBounds getLatLngBounds(List<LatLng> latLngs){
        // Builds the tightest box around the points; unlike getBounds it adds no margin.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < latLngs.size(); i++) {
            LatLng p = latLngs.get(i);
            b.include(p);
        }
        return b.build();
    }

    /**
     * 替换当前地图的样式
     * @param path
     * @param pathExtra
     */
    public void replaceMapStyle(String path, String pathExtra){
        // Any Throwable from building or applying the style is only logged with its message, and
        // the map keeps its current style.
        try {
            CustomMapStyleOptions options = new CustomMapStyleOptions()
                    .setEnable(true).setStyleDataPath(path)
                    .setStyleExtraPath(pathExtra);
            aMap.setCustomMapStyle(options);
        } catch (Throwable e) {
            Log.d("replaceMapStyle", "replaceMapStyle --- " + e.getMessage());
        }
    }


    /**
     * 隐藏或显示地图logo
     * @param bln
     */
    public void isShowMapLogo(boolean bln){
        if (bln) {
            // A bottom margin of 0 keeps the logo in its usual corner; the negative margin of 150
            // below moves it past the map's bottom edge.
            aMap.getUiSettings().setLogoBottomMargin(0);//显示logo
        } else {
            aMap.getUiSettings().setLogoBottomMargin(-150);//隐藏logo
        }
    }


    public void setCunstomInfoWindow(AMap.InfoWindowAdapter listener) {
        aMap.setInfoWindowAdapter(listener);
    }

    /**
     * 生命周期管理
     */
    public void onDestroyMap() {
        // Each lifecycle method forwards straight to the view and needs mMapView to be non-null.
        mMapView.onDestroy();
    }

    public void onResumeMap() {
        mMapView.onResume();
    }

    public void onPauseMap() {
        mMapView.onPause();
    }

    public void onSaveInstanceStateMap(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 当前视角的缩放级别
     * @return
     */
    public  float getNowZoom(){
        return aMap.getCameraPosition().zoom;
    }

    /**
     * 当前屏幕每个像素点实际代表的长度
     * @return
     */
    public float getNowZoomOnePxDis(){
        return aMap.getScalePerPixel();
    }

    /**
     * 计算两点之间的距离，返回单位为米
     * @param startLatlng
     * @param endLatlng
     * @return
     */
    public  float getTwoDistance(LatLng startLatlng, LatLng endLatlng){
        return  AMapUtils.calculateLineDistance(startLatlng,endLatlng);
    }


    /**
     * 移动到指点经纬度
     * @param latLng
     */
    public void animMove(LatLng latLng){
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }


    /**
     * 移动到指点经纬度
     * @param latLng
     */
    public void animMove(LatLng latLng,int lv){
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, lv));
    }

    //onMap绘制成功后会回调
    @Override
    public void onMapLoaded() {
        // Called by the map once it has finished loading; it only sets the flag.
        isMapLoding = true;
    }



    /**
     * An empty string draws nothing and the camera stays put. The drawing and limiting run in
     * onNext on the main thread; any error in them reaches onError, which ignores it, and the
     * returned polylines are not used here.
     */
    public void drawAreaBound(DrawPolyLine drawPolyLineControl,String boundLatLngs,
                              boolean isLimit, boolean isMove, int color){
        Observable.just(boundLatLngs)
                .compose(TransformUtils.io_main())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(String boundLatLngs) {
                        // Paddings passed on are 5 left, top and right and 20 bottom.
                        if(!boundLatLngs.isEmpty()){
                            animMoveAndAstrictTowmBound(boundLatLngs,drawPolyLineControl,
                                    color,isLimit,isMove,5,5,5,20);
                        }
                    }
                });
    }

    /**
     * 移动到中央并且绘制区域边界
     * @param bounds
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void animMoveAndShowTowmBound(List<LatLng> bounds,DrawPolyLine drawPolyLineControl
            ,int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        // Draws the outline first, then animates the camera to fit the same points.
        drawPolyLineControl.drawPolyline(bounds,true,0xcc008fff,1,11);
        animMoveCentral(bounds,paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 绘制区域边界
     * @param boundLatLngs
     */
    public List<Polyline> animMoveAndAstrictTowmBound(String boundLatLngs, DrawPolyLine drawPolyLine, int lineColor,
                                                      boolean isLimit, boolean isMove,
                                                      int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        List<Polyline> boundPolylines = new ArrayList<>();
        // Each "/"-separated segment is parsed and drawn as its own polyline; segments for which
        // drawPolyline returns null are left out of the returned list.
        for (String latLngs : boundLatLngs.split("/")){
            Polyline polyline = drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(latLngs),true,lineColor,1,11);
            if(polyline != null)
                boundPolylines.add(polyline);
        }

        // Turning every "/" into ";" joins all segments into one point list, so the bounds cover
        // every ring together.
        List<LatLng> bounds = MapStringUtil.getLatLngsToString(boundLatLngs.replace("/",";"));
        LatLngBounds latLngBounds = getBounds(bounds);
        LatLng southwestLatLng = latLngBounds.southwest;//西南角
        LatLng northeastLatLng = latLngBounds.northeast;//东北角
        //获取区域宽高比并根据当前屏幕宽高比大小设置行政区活动的范围大小

        float wh = (float) ((northeastLatLng.latitude - southwestLatLng.latitude) /
                (northeastLatLng.longitude - southwestLatLng.longitude));//获取区域宽高比

        // Screen y divided by screen x from CommonUtils.getScreenMetrics, scaling the longitude
        // margin below.
        float screenR = CommonUtils.getScreenMetrics().y / CommonUtils.getScreenMetrics().x;

        float wh1 = wh * screenR;//宽高比大于当前屏幕宽高比,说明当前区域较长需要根据长度设置活动范围
        // The corners go through the string form and lose the ";" so they can be split on ",",
        // where the code reads longitude from the first field and latitude from the second.
        String southwest = MapStringUtil.getStringToLatLng(southwestLatLng).replace(";","");//西南角
        String northeast = MapStringUtil.getStringToLatLng(northeastLatLng).replace(";","");//东北角

        if (isLimit){
            float south = Float.valueOf(southwest.split(",")[1]);
            float west = Float.valueOf(southwest.split(",")[0]);
            float north = Float.valueOf(northeast.split(",")[1]);
            float east = Float.valueOf(northeast.split(",")[0]);

            // Latitude gets a fixed 0.2-degree margin and longitude gets wh1 times 0.2; with wh
            // 0.5 and screenR 2, wh1 is 1 and both margins are 0.2 degrees.
            LatLng southwestLatLng2 = new LatLng(south - 0.2, west - wh1 * 0.2);
            LatLng northeastLatLng2 = new LatLng(north + 0.2, east + wh1* 0.2);

            LatLngBounds AstrictlatLngBounds = new LatLngBounds(southwestLatLng2, northeastLatLng2);
            // From here on the user cannot pan or zoom the map outside this padded box.
            aMap.setMapStatusLimits(AstrictlatLngBounds);
        }

        if(isMove){
            animMoveCentral(bounds,paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        return boundPolylines;
    }

    /**
     * 移动到指定方位
     * @param latLngs
     */
    public void animMoveCentral(List<LatLng> latLngs,int padding){
        // getBounds reads element 0, so an empty or null list returns here before any camera
        // change.
        if(latLngs == null || latLngs.isEmpty()) return;
        aMap.animateCamera(getLatLngBounds(latLngs,padding)
                ,ANIMATION_TIME,null);
    }

    /**
     * 移动到指定方位
     * @param latLngs
     */
    public void animMoveCentral(List<LatLng> latLngs,int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        if(latLngs == null || latLngs.isEmpty()) return;
        // Animates over ANIMATION_TIME with no completion callback.
        aMap.animateCamera(getLatLngBoundsRect(latLngs,paddingLeft, paddingTop, paddingRight, paddingBottom)
                ,ANIMATION_TIME,null);
    }

    /**
     * 移动到指定方位
     * @param latLngs
     */
    public void moveCentral(List<LatLng> latLngs, int padding){
        if(latLngs != null && !latLngs.isEmpty())
            aMap.moveCamera(getLatLngBounds(latLngs,padding));
    }

    /**
     * 移动到指定方位
     * @param latLngs
     */
    public void moveCentral(List<LatLng> latLngs,int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        // Unlike the other overloads this one has no empty check, so the list must hold at least
        // one point for getBounds.
        aMap.moveCamera(getLatLngBoundsRect(latLngs,paddingLeft, paddingTop, paddingRight, paddingBottom));
    }

    public CameraUpdate getLatLngBounds(List<LatLng> latLngs,int padding){
        // The bounds come from getBounds, so they carry its extra space to the north and south.
        LatLngBounds latLngBounds = getBounds(latLngs);
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        float density = dm.density;
        return CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);
    }

    public CameraUpdate getLatLngBoundsRect(List<LatLng> latLngs,int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        LatLngBounds latLngBounds = getBounds(latLngs);
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        float density = dm.density;
        // The paddings are passed in left, right, top, bottom order.
        return CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, paddingLeft
                , paddingRight, paddingTop, paddingBottom);
    }


    public static LatLngBounds getBounds(List<LatLng> latLngs) {
        // All four extremes start at the first point, so an empty list throws on this call.
        LatLng east =  latLngs.get(0);//东
        LatLng west =  latLngs.get(0);//西
        LatLng south = latLngs.get(0);//南
        LatLng north = latLngs.get(0);//北
        // The loop compares each later point, index 1 to the last, against the current extremes;
        // one point leaves all four equal to it.
        for(int i = 0;i < latLngs.size()-1;i++){
            if(latLngs.get(i+1).longitude > east.longitude)
                east = latLngs.get(i+1);
            if(latLngs.get(i+1).longitude < west.longitude)
                west = latLngs.get(i+1);
            if(latLngs.get(i+1).latitude < south.latitude)
                south = latLngs.get(i+1);
            if(latLngs.get(i+1).latitude > north.latitude)
                north = latLngs.get(i+1);
        }
        double dy = north.latitude - south.latitude;
        // One eighth of the latitude span; for a south of 30 and north of 32, dy is 2 and pb is
        // 0.25.
        double pb = dy * 0.125;//宽高像素系，上下值设置为高度的八分之一

        // South drops by half of pb and north rises by a full pb, so the example gives 29.875 to
        // 32.25, with longitudes left unchanged.
        LatLng southWest = new LatLng(south.latitude - pb/2,west.longitude);
        LatLng northEast = new LatLng(north.latitude + pb*1,east.longitude);

        LatLngBounds latLngBounds = new LatLngBounds(southWest,northEast);

        return latLngBounds;
    }


    /**
     * 根据经纬度获取地址
     * @param latLonPoint
     * @param onGeocodeSearchListener
     */
    public void getAddress(LatLonPoint latLonPoint, GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener){
        try {
            // A new GeocodeSearch is made on each call and kept in the field, replacing the
            // previous one.
            geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
            // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,500.0f,GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        } catch (AMapException e) {
            // The checked AMapException is rethrown unchecked, so the caller sees a
            // RuntimeException instead of a listener callback.
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据经纬度查询他身边的poi数据
     * @param context
     * @param latLng
     */
    public void getNearbyPoisByLatlng(Context context, LatLng latLng){

    }
    /**
     * 根据区域名称获取区域范围
     * @param districtName
     * @param onDistrictSearchListener
     */
    public void getDistrictSearched(String districtName,final DistrictSearch.OnDistrictSearchListener
            onDistrictSearchListener){
        try {
            DistrictSearch districtSearch = new DistrictSearch(context);
            DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();

            districtSearchQuery.setKeywords(districtName);//传入关键字
            // Asks the service to include the district's boundary points in the result passed to
            // the listener.
            districtSearchQuery.setShowBoundary(true);//是否返回边界值
            districtSearch.setQuery(districtSearchQuery);

            // The listener is attached before the asynchronous search starts, so its callback is
            // in place when the result is delivered.
            districtSearch.setOnDistrictSearchListener(onDistrictSearchListener);
            districtSearch.searchDistrictAsyn();
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }
    public LatLng fromScreenLocation(Point paramPoint){
        // Converts a screen pixel position to a map coordinate using the map's current projection.
        return aMap.getProjection().fromScreenLocation(paramPoint);
    }

}
