/*
 * Shows collected items of one chosen collect type on a map. The user can pick the type, switch
 * the base map, jump to their own location and open the add or data screens. On start it builds
 * the views and the map helpers, then loads the type tree from the server, or from the copy cached
 * in preferences if the request fails. The flattened type list fills the type filter, and its
 * first entry is selected and requested. Each map request returns record and report lists; the map
 * is then cleared, the area bound and own-location marker are redrawn, and the data is drawn as
 * polylines for line types or as clustered markers for other types.
 */
package com.pelvetec.lz.main.activity.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.amap.cluster.ClusterOverLayManage;
import com.pelvetec.lz.amap.cluster.OnSingleMarkerClickListener;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.model.collect.body.CollectMapBody;
import com.pelvetec.lz.model.collect.map.CollectMapBean;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.service.patrol.CollectAllDataUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.filtrate.FiltrateCollectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Serves as the handler for every button click, cluster single-marker clicks, map clicks, location
 * fixes and camera changes. The single-marker, map-click and camera-change-start callbacks have
 * empty bodies.
 */
public class CollectActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        OnSingleMarkerClickListener, AMap.OnMapClickListener, AMapLocationListener, AMap.OnCameraChangeListener {

    private TextureMapView mapView;
    private Button btnStart;
    private TextView tvMeasure;
    private ImageView ivMoveLocate;//定位到当前点
    private TextView tvData;//数据
    private ImageView ivBack;

    private AMapControlt aMapControlt;//高德地图控制类
    private DrawMarker drawMarkerControl;//绘制点控制类
    private DrawPolyLine drawPolyLineControl;
    private Marker myLocate;//定位点Marker
    /**
     * Holds the polylines added by drawLine; cleanMap empties it together with the map so it only
     * ever refers to lines currently shown.
     */
    private List<Polyline> polylines = new ArrayList<>();
    private AMapLocation locationControl;//定位控制类
    /**
     * Position of the first successful location fix; drawObservable uses it to put the
     * own-location marker back after the map has been cleared.
     */
    private LatLng oldLocateLatLng;
    private float oldAcc;//上次gps精度
    private ClusterOverLayManage clusterManage;

    private View vType;
    private TextView tvType;
    private ImageView ivTuliLineYear;
    private ImageView ivTuliOtherYear;
    private ImageView ivTuliLine;
    private ImageView ivTuliOther;
    private TextView tvTuliYear;
    private TextView tvTuli;
    private TextView tvSwitchMap;//切换地图

    private FiltrateCollectView filterTypeView;
    /**
     * Server type tree as received or as cached; it is passed on to the data screen and saved in
     * preferences.
     */
    private List<CollectType> typeTrees = new ArrayList<>();

    /**
     * Flat list derived from typeTrees by CollectType.getListByTree; it drives the filter view,
     * and its first element is the default selection.
     */
    private List<CollectType> types = new ArrayList<>();

    private CollectType selectType = null;
    /**
     * Records of the selected type (getRecord of the response); drawn in the primary colour.
     */
    private List<CollectMapListBean> mapData = new ArrayList<>();
    /**
     * Report entries of the selected type (getReport); drawn grey and wider when they are lines.
     */
    private List<CollectMapListBean> mapYearData = new ArrayList<>();

    /**
     * Subscription of the running draw, kept so that a new draw can dispose the previous one
     * first.
     */
    private Disposable drawDisposable;

    // 绘制进行中标记，重新绘制时置为 false 以中断上一次绘制
    private boolean isDraw = false;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_collect_map;
    }

    @Override
    public void initFindView() {
        mapView = (TextureMapView) findView(R.id.mapview);
        btnStart = (Button) findView(R.id.btn_ok);
        tvMeasure = (TextView) findView(R.id.tv_measure);
        ivMoveLocate = (ImageView) findView(R.id.iv_move_locate);
        tvData = (TextView) findView(R.id.tv_data);
        ivBack = (ImageView) findView(R.id.iv_back);

        vType = findView(R.id.v_type);
        tvType = (TextView) findView(R.id.tv_type);
        filterTypeView = (FiltrateCollectView) findView(R.id.filterTypeView);

        ivTuliLineYear = (ImageView) findView(R.id.imageView40);
        ivTuliOtherYear = (ImageView) findView(R.id.imageView42);
        ivTuliLine = (ImageView) findView(R.id.imageView41);
        ivTuliOther = (ImageView) findView(R.id.imageView43);
        tvTuliYear = (TextView) findView(R.id.textView31);
        tvTuli = (TextView) findView(R.id.textView32);
        tvSwitchMap = (TextView) findView(R.id.tv_switch_map);
    }

    /**
     * The order matters: views must be found and the map controller created before getCollectType,
     * because its callback ends in initType and requestMap, which use both.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initMap(savedInstanceState);
        getCollectType();
    }

    private void initView() {
        btnStart.setText("开始采集");
        // The start button is shown only when CollectConstant reports add permission; otherwise it
        // is removed from the layout.
        btnStart.setVisibility(CollectConstant.isAddPermission() ? View.VISIBLE : View.GONE);
        // The start and data buttons pass a larger first argument (4000, 2000) to
        // NoDoubleClickLisetener than the other buttons, which use the one-argument constructor.
        btnStart.setOnClickListener(new NoDoubleClickLisetener(4000, this));
        ivMoveLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        tvMeasure.setOnClickListener(new NoDoubleClickLisetener(this));
        tvData.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
        vType.setOnClickListener(new NoDoubleClickLisetener(this));
        tvSwitchMap.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        // The camera listener is registered before clusterManage is created, which is why
        // onCameraChangeFinish checks it for null.
        aMapControlt.aMapOnCameraChangeListener(this);
        aMapControlt.setMapType(aMapControlt.SATELLITE_TYPE);
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
        drawMarkerControl.initSensorEventHelper(instance);
        drawPolyLineControl = new DrawPolyLine(aMapControlt.getAMap());
        clusterManage = new ClusterOverLayManage(instance, true);
        clusterManage.setOnSingleMarkerClickListener(this);
        aMapControlt.aMapOnClickListener(this);
        // The stored bound is keyed by "user_towm_bound" plus the current area name; the empty
        // default makes drawAreaBound draw nothing.
        String boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        drawAreaBound(boundLatLngs, false, false, 0xcc008fff);
        // Location updates are delivered to onLocationChanged because this activity is passed as
        // the listener.
        locationControl = AMapLocation.Builder().init(instance, this)
                .start(1).build();
    }

    /**
     * Runs after every getCollectType result, success or failure. With an empty list nothing is
     * selected, selectType stays null and no map request is made.
     */
    private void initType() {
        filterTypeView.setTypes(types);
        filterTypeView.setPosition(0);
        filterTypeView.setDefaultPositon(0);
        if (!types.isEmpty()) {
            selectType = types.get(0);
            tvType.setText(selectType.getCollectTypeName());
            requestMap();
        }
        // Choosing a type updates the label, the legend and the map data; switchTuli must run
        // after selectType is assigned because it reads it.
        filterTypeView.setOnFiltrateLintener(new FiltrateCollectView.OnFiltrateLintener() {
            @Override
            public void onSelect(View view, Integer position, CollectType type) {
                tvType.setText(type.getCollectTypeName());
                selectType = type;
                switchTuli();
                requestMap();
            }
        });
    }

    /**
     * Builds the bound polylines in onNext, on the main thread that io_main delivers to. Errors
     * are swallowed and the returned lines are not kept.
     */
    private void drawAreaBound(String boundLatLngs, boolean isLimit, boolean isMove, int color) {
        Observable.just(boundLatLngs)
                .compose(TransformUtils.io_main())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String boundLatLngs) {
                        // The string comes from preferences with an empty default, so an area
                        // without a stored bound skips the drawing.
                        if (!boundLatLngs.isEmpty()) {
                            aMapControlt.animMoveAndAstrictTowmBound(boundLatLngs, drawPolyLineControl, color, isLimit, isMove, 5, 5, 5, 20);
                        }
                    }
                });
    }

    /**
     * Updates the legend: line types show the two line icons, other types show group icons looked
     * up by the type name. For example, a non-line type named X shows the labels "年报X" and "已采集X".
     * Requires selectType to be non-null.
     */
    private void switchTuli() {
        boolean isLine = isLineType();
        ivTuliLineYear.setVisibility(isLine ? View.VISIBLE : View.GONE);
        ivTuliLine.setVisibility(isLine ? View.VISIBLE : View.GONE);
        ivTuliOtherYear.setVisibility(isLine ? View.GONE : View.VISIBLE);
        ivTuliOther.setVisibility(isLine ? View.GONE : View.VISIBLE);
        if (!isLine) {
            ivTuliOtherYear.setImageResource(CollectConstant.getIconGroupYearByType(selectType.getCollectTypeName()));
            ivTuliOther.setImageResource(CollectConstant.getIconGroupByType(selectType.getCollectTypeName()));
        }
        tvTuliYear.setText(isLine ? "年报轨迹" : "年报" + selectType.getCollectTypeName());
        tvTuli.setText(isLine ? "已采集轨迹" : "已采集" + selectType.getCollectTypeName());
    }

    private void getCollectType() {
        showLoadingDialog();
        CollectServiceManage.getCollectType(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<CollectType>>>() {
            @Override
            public void onSucceed(HttpResult<List<CollectType>> t) {
                dismissDialog();
                // The raw tree is cached before flattening, so the error branch can later rebuild
                // the same flat list offline.
                typeTrees = t.getData();
                types = CollectType.getListByTree(t.getData());
                CollectAllSPHelper.getInstance().saveTypeTrees(typeTrees);
                initType();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                dismissDialog();
                super.error(ex);
                // On failure the cached tree is used instead; initType still runs, so the screen
                // works with the last saved types, or with none if nothing was saved.
                typeTrees = CollectAllSPHelper.getInstance().getTypeTrees();
                types = CollectType.getListByTree(typeTrees);
                initType();
                ToastUtil.showError(instance, ex.message);
            }
        });
    }

    /**
     * Returns silently while no type is selected. Otherwise it asks for both record and report
     * data of the selected type (setReport(true)) and replaces the whole map content on success.
     * On error the map is left unchanged.
     */
    private void requestMap() {
        if (selectType == null) {
            return;
        }
        showLoadingDialog();
        CollectMapBody mapBody = new CollectMapBody();
        mapBody.setCollectId(selectType.getId());
        mapBody.setCategory(selectType.getCategory());
        mapBody.setReport(true);
        CollectServiceManage.getCollectMap(getClass().getSimpleName(), mapBody, new HttpResultSubscriber<HttpResult<CollectMapBean>>() {
            @Override
            public void onSucceed(HttpResult<CollectMapBean> t) {
                dismissDialog();
                // Both lists are replaced before cleanMap so that drawMap works only on the fresh
                // response.
                mapData = t.getData().getRecord();
                mapYearData = t.getData().getReport();
                cleanMap();
                drawMap();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                dismissDialog();
                super.error(ex);
                ToastUtil.showError(instance, ex.message);
            }
        });
    }

    /**
     * Wipes the map and the per-draw state before a redraw. AMap.clear also removes the
     * own-location marker, which drawObservable draws again.
     */
    private void cleanMap() {
        aMapControlt.getAMap().clear();
        polylines.clear();
        // The area bound was removed by clear as well, so it is drawn again.
        String boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        drawAreaBound(boundLatLngs, false, false, 0xcc008fff);
        // Cluster state from the previous type is released here; drawMarker initialises it again
        // with the new items.
        clusterManage.onDestroy();
    }

    private void drawMap() {
        drawObservable();
    }

    private void drawObservable() {
        // The old marker object vanished with clear, so a new one is drawn at the stored first-fix
        // position and assigned to myLocate; the next location update moves it.
        if (oldLocateLatLng != null) {
            myLocate = drawMarkerControl.drawMyLocatePointerMarker(oldLocateLatLng, oldAcc);
        }
        if (drawDisposable != null && !drawDisposable.isDisposed()) {
            drawDisposable.dispose();
        }
        // Set to false before the new chain starts so that drawLine calls still running in an
        // older chain stop at their next check. The new chain's map step sets it back to true.
        isDraw = false;
        io.reactivex.Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        isDraw = true;
                        List<LatLng> moveLatlng = new ArrayList<>();
                        // Line types draw record lines then report lines, collecting every parsed
                        // point into moveLatlng. Other types merge both lists into cluster items.
                        // In both cases the camera is then fitted to the collected points.
                        if (isLineType()) {
                            drawLine(mapData, moveLatlng);
                            drawLine(mapYearData, moveLatlng);
                            aMapControlt.moveCentral(moveLatlng, 80, 200
                                    , 80, 200);
                        } else {
                            List<ClusterItem> allDatas = new ArrayList<>();
                            allDatas.addAll(mapData);
                            allDatas.addAll(mapYearData);
                            drawMarker(allDatas);
                            for (ClusterItem data : allDatas) {
                                moveLatlng.add(data.getPositionLatlng());
                            }
                            aMapControlt.moveCentral(moveLatlng, 80, 200
                                    , 80, 200);
                        }
                        return s;
                    }
                }).compose(TransformUtils.io_main2())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        drawDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Depends on selectType being set; every caller runs only after a type has been chosen.
     */
    private boolean isLineType() {
        return selectType.isLine();
    }

    /**
     * Adds one polyline per entry to the map and to polylines, and appends its points to
     * moveLatlng for camera fitting. Entries with an empty axis string are skipped. A parse or
     * draw failure is printed and the loop goes on with the next entry. Each isDraw check lets a
     * newer draw end this loop between entries.
     */
    private void drawLine(List<CollectMapListBean> datas, List<LatLng> moveLatlng) {
        if (!isDraw) return;
        for (CollectMapListBean data : datas) {
            if (!isDraw) return;
            // Report entries get colour BFBFBF, width 17 and the argument 1; own records get
            // colorPrimary, width 15 and the argument 2.
            int color = CommonUtils.getResColor(data.isReportData() ? R.color.color_BFBFBF : R.color.colorPrimary);
            if (TextUtils.isEmpty(data.getMapAxis())) {
                continue;
            }
            if (!isDraw) return;
            try {
                int lineWidth = data.isReportData() ? 17 : 15;
                List<LatLng> latLngs = MapStringUtil.getLatLngsToString(data.getMapAxis());
                moveLatlng.addAll(latLngs);
                Polyline line = drawPolyLineControl.drawPolyline(latLngs, false, color, data.isReportData() ? 1 : 2, lineWidth);
                polylines.add(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isDraw) return;
        }
        if (!isDraw) return;
    }

    /**
     * An empty or null list leaves the cluster manager uninitialised after cleanMap, so no markers
     * appear. The icon size is passed as 30 px for both width and height from the dimension
     * resource.
     */
    private void drawMarker(List<ClusterItem> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        clusterManage.init(aMapControlt.getAMap(),
                0.5f, 1.0f,
                (int) CommonUtils.getResDimen(R.dimen.qb_px_30),
                (int) CommonUtils.getResDimen(R.dimen.qb_px_30), datas, "collect");
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Forwards each finished camera move so the cluster manager can regroup markers for the new
     * view.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (clusterManage != null)
            clusterManage.onCameraChangeFinish(cameraPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Opens the add screen with the current type and the flat type list; its result
                // comes back through onActivityResult.
                CollectAddActivity.start(instance, selectType, types, null, true);
                break;
            case R.id.iv_move_locate://移动到当前位置
                if (myLocate != null)
                    aMapControlt.animMove(myLocate.getPosition(), 15);
                break;
            case R.id.tv_data:
                CollectDataActivity.start(instance, selectType, types, typeTrees);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.v_type:
                // Acts as a toggle: each tap on the type bar shows the filter panel if hidden and
                // hides it if visible.
                if (filterTypeView.getVisibility() == View.VISIBLE)
                    filterTypeView.setVisibility(View.GONE);
                else
                    filterTypeView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_switch_map:
                switchMapType();
                break;
        }
    }

    /**
     * Toggles between satellite and normal map and updates the button text and top icon. initMap
     * starts in satellite mode, so the first tap switches to the normal map and shows "标准".
     */
    private void switchMapType() {
        if (aMapControlt.getAMap().getMapType() == aMapControlt.SATELLITE_TYPE) {
            aMapControlt.getAMap().setMapType(aMapControlt.NORMAL_TYPE);
            tvSwitchMap.setText("标准");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null,
                    CommonUtils.getResDrawable(R.mipmap.icon_map_bz), null, null);
        } else {
            aMapControlt.getAMap().setMapType(aMapControlt.SATELLITE_TYPE);
            tvSwitchMap.setText("卫星");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null,
                    CommonUtils.getResDrawable(R.mipmap.icon_map_wx), null, null);
        }
    }

    @Override
    public void onMarkerClick(Marker marker) {
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // An error code of 0 is AMap's success value. Only the first successful fix moves the
        // camera and creates the marker; later fixes update that marker's position and accuracy.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (this.myLocate == null) {
                    aMapControlt.animMove(latLng);
                    oldLocateLatLng = latLng;
                    this.myLocate = drawMarkerControl.drawMyLocatePointerMarker(latLng, aMapLocation.getAccuracy());
                    myLocate.setInfoWindowEnable(false);
                    List<LatLng> latLngs = new ArrayList<>();
                    latLngs.add(latLng);
                } else {
                    drawMarkerControl.updateMyLocatePointerMarker(this.myLocate, latLng, aMapLocation.getAccuracy());
                }
            } else {
                // Failed fixes are only logged with their error code; the marker keeps its last
                // position.
                Log.d("areamap", CommonUtils.getResString(R.string.road_location_loser) + aMapLocation.getErrorCode());
                aMapLocation.getErrorCode();
                aMapLocation.getErrorCode();
            }

        } else {
            Log.d("areamap", "定位失败 aMapLocation = null");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left open, for example when returning from another screen
        // during a request.
        dismissDialog();
        if (drawMarkerControl != null) {
            // Sensor listening is registered again on each resume; onDestroy removes it.
            drawMarkerControl.registSensorEventHelper();
        }
        // The check shows or hides its own loading dialog under the "isRunCollect" tag, so it does
        // not close dialogs shown by the map requests.
        CollectAllDataUtil.get().isRunCollect(instance, new CollectAllDataUtil.IsRunCollectListener() {
            @Override
            public void loading(boolean show) {
                if (show) {
                    showLoadingDialogTag("isRunCollect");
                } else {
                    dismissDialogTag("isRunCollect");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each controller is released only if initMap got far enough to create it.
        if (aMapControlt != null)
            aMapControlt.onDestroyMap();
        if (locationControl != null) {
            locationControl.onDestroy();
        }
        if (drawMarkerControl != null)
            drawMarkerControl.removeSensorEventHelper();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the data screen reloads the map for the current type, since data may have
        // changed there.
        if (requestCode == CollectDataActivity.requestCode && resultCode == CollectDataActivity.resultCode) {
            requestMap();
        }
        if (requestCode == CollectAddActivity.requestCode
                && resultCode == CollectAddActivity.resultCode) {
            // A result from the add screen without an intent does nothing. Otherwise the map is
            // reloaded, and if the intent carries the added type, the data screen is opened for
            // that type.
            if (data == null) return;
            CollectType addSucceedType = (CollectType) data.getParcelableExtra("addSucceedCollectType");
            requestMap();
            if (addSucceedType == null) return;
            CollectDataActivity.start(instance, addSucceedType, types, typeTrees);
        }
    }
}
