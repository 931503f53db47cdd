/*
 * Shows every record returned for misjudge=1 as clustered markers on an AMap, inside the stored
 * area boundary. init runs initView, which starts the list request, and then initMap, which
 * creates the cluster manager that drawMap later fills from the response. Tapping a single marker
 * finds the record whose dealId equals the marker title and fills the info panel. Tapping the map
 * clears the selection and hides the panel. Finished camera moves are forwarded to the cluster
 * manager.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.errorPic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.amap.cluster.ClusterOverLayManage;
import com.pelvetec.lz.amap.cluster.OnSingleMarkerClickListener;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseOpRecord;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 误判区域
 */
public class DDErrorAreaActivity extends BaseActivity implements OnSingleMarkerClickListener,
        AMap.OnCameraChangeListener, AMap.OnMapClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TextureMapView mapView;//地图控件
    /**
     * Owns the clustered markers; it is rebuilt in drawMap and released in onDestroy.
     */
    private ClusterOverLayManage clusterZgyManage;

    private DrawMarker drawMarker;//绘制marker工具

    private List<DiseaseOpRecord> errorList = new ArrayList<>();//误判区域
    /**
     * Set by a marker tap and cleared by a map tap; showInfo reads it.
     */
    private DiseaseOpRecord clickRecord;//点击项

    private DrawPolyLine polyLineUtil;//地图绘制线工具

    private AMapControlt aMapControlt;//amap控制器
    private String boundLatLngs;

    private ConstraintLayout clInfo;
    private TextView tvInfoDevice;
    private TextView tvInfoTime;
    private TextView tvInfoUser;
    private TextView tvInfoArea;
    private ImageView ivInfoPic;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_error_area;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);

        mapView = (TextureMapView) findView(R.id.mapview);


        clInfo = (ConstraintLayout) findView(R.id.cl_info);
        tvInfoDevice = (TextView) findView(R.id.tv_device);
        tvInfoTime = (TextView) findView(R.id.tv_time);
        tvInfoUser = (TextView) findView(R.id.tv_user);
        tvInfoArea = (TextView) findView(R.id.tv_area);
        ivInfoPic = (ImageView) findView(R.id.iv_pic);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initMap(savedInstanceState);
    }


    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.misjudgment_area));

        // The request is fired before initMap runs, and its result is drawn through the cluster
        // manager built there.
        requestList();
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        polyLineUtil = new DrawPolyLine(aMapControlt.getAMap());
        aMapControlt.aMapOnCameraChangeListener(this);
        aMapControlt.aMapOnClickListener(this);
        // This activity receives single-marker taps through onMarkerClick.
        clusterZgyManage = new ClusterOverLayManage(instance, false);
        clusterZgyManage.setOnSingleMarkerClickListener(this);


        //获取用户所在区域，经纬度边界
        boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        // An empty stored boundary skips drawing, so the camera stays at its default position.
        if (!boundLatLngs.isEmpty()) {

            drawAreaBound(boundLatLngs, false, true, 0xCC008FFF);
        }
    }

    private void requestList() {
        showLoadingDialog();

        //获取误判区域
        Map<String, Object> params = new HashMap<>();
        // Asks the list service only for records flagged as misjudged.
        params.put("misjudge", 1);
        OtherServiceManage.getGatherDealList(getClass().getSimpleName(), params,
                new HttpResultSubscriber<HttpResult<List<DiseaseOpRecord>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<DiseaseOpRecord>> listHttpResult) {
                        dismissDialog();

                        // Replaces the whole list, which is also the list onMarkerClick searches.
                        errorList = listHttpResult.getData();
                        drawMap();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, e.message);
                    }
                });
    }

    private void drawMap() {
        // Tears down the current cluster overlay before building a new one from errorList.
        clusterZgyManage.onDestroy();

        List<ClusterItem> marks = new ArrayList<>();
        // Each record is added as a ClusterItem. With an empty list, init is skipped and the map
        // shows no clusters.
        for (int i = 0; i < errorList.size(); i++) {
            marks.add(errorList.get(i));
        }

        if (!marks.isEmpty()) {
            clusterZgyManage.init(aMapControlt.getAMap(), marks, "disease_error");
        }
    }

    /**
     * Errors are dropped by the empty onError. The boundary is drawn in onNext only for a
     * non-empty string.
     */
    private void drawAreaBound(String boundLatLngs, final boolean isLimit, final boolean isMove, final int color) {
        Observable.just(boundLatLngs)
                .compose(TransformUtils.<String>io_main())
                .subscribe(new EasySubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (!s.isEmpty()) {
                            aMapControlt.animMoveAndAstrictTowmBound(s, polyLineUtil, color, isLimit, isMove, 5, 5, 5, 20);
                        }
                    }
                });
    }


    private void showInfo() {
        // Guards against being called with no record selected.
        if (clickRecord == null) {
            return;
        }
        clInfo.setVisibility(View.VISIBLE);
        tvInfoDevice.setText(clickRecord.getDeviceSN());
        tvInfoTime.setText(DateTimeUtil.getTime(clickRecord.getScrutinyTime()));
        tvInfoUser.setText(clickRecord.getScrutineerName());
        tvInfoArea.setText(clickRecord.getAreaName());
        // The record's image is loaded into the panel through ImageLoader.
        ImageLoader.imgLoader(instance, ivInfoPic, clickRecord.getImage());
    }

    @Override
    public void onMarkerClick(Marker marker) {

        // Markers without a title carry no dealId and are ignored.
        if (TextUtils.isEmpty(marker.getTitle())) {
            return;
        }

        for (DiseaseOpRecord record : errorList) {
            // The title is parsed as an integer and compared with dealId, and the first match
            // wins. For example, title "42" selects the record with dealId 42. With no match, the
            // panel keeps its previous state.
            if (record.getDealId() == Integer.valueOf(marker.getTitle()).intValue()) {
                clickRecord = record;
                showInfo();
                return;
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any map tap outside a marker drops the selection and hides the panel.
        clickRecord = null;
        clInfo.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Forwards the final camera position to the cluster manager; the check covers events
        // arriving before initMap has created it.
        if (clusterZgyManage != null) {
            clusterZgyManage.onCameraChangeFinish(cameraPosition);
        }
    }

    @Override
    protected void onDestroy() {
        // Map and cluster resources are released after the base teardown, each behind a null
        // check.
        super.onDestroy();
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
        if (clusterZgyManage != null) {
            clusterZgyManage.onDestroy();
        }
    }
}
