/*
 * Shows the device's current location on an AMap map along with up to three nearest road sections
 * from the patrol service: the nearest road in the user's county, the nearest road the user is
 * responsible for, and the nearest road in the district the device is in. The map's load callback
 * creates the drawing helpers and starts network location. Each successful fix moves the marker.
 * The first fix, and any fix at least dis away from the last refresh, calls data(), which issues
 * the requests. Each response replaces that road's info panel and polyline, reframes the camera,
 * and rechecks the empty hint through the shared requestCom map of pending flags.
 */
package com.pelvetec.lz.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.approve.EventUploadListActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveActivity;
import com.pelvetec.lz.main.activity.patrol.PatrolRecordActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.NowLocateRoadInfo;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is both the location listener and the target of every debounced click wrapper, so
 * all fixes arrive in onLocationChanged and all clicks arrive in onClick.
 */
public class NowLocateInfoActivity extends BaseActivity implements AMapLocationListener, OnNoDoubleClickLisetener {

    /**
     * Read from the launching intent; when false, the county and responsible-road requests are
     * skipped and the county panel stays hidden.
     */
    private boolean isLogin;


    /**
     * Position at the last data() refresh; it is null until the first good fix, which forces the
     * first refresh.
     */
    private LatLng oldLocate;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextureMapView mapView;
    private NowLocateRoadInfo clNearMineRoad;
    private NowLocateRoadInfo clNearRoad;
    private NowLocateRoadInfo clNearLocateRoad;
    private Button btnSubmit;
    private Button btnCancle;
    private ConstraintLayout clBottombtn;

    private AMapControlt aMapControlt;
    private AMapLocation locationManager;
    private DrawPolyLine polyLineUtil;
    private DrawMarker drawMarkerUtil;
    /**
     * Each road keeps its Polyline handle so the previous line can be removed before a new one is
     * drawn; the colour fields hold resource ids that are resolved with CommonUtils.getResColor at
     * draw time.
     */
    private Polyline nearRoadPL;
    private int nearRoadColor = R.color.color_00A651;
    private Polyline nearMineRoadPL;
    private int nearMineRoadColor = R.color.color_E5B32B;
    private Polyline nearLocatePL;
    private int nearLocateRoadColor = R.color.color_3766B0;
    /**
     * Created on the first successful fix; every request reads its position, and data() is only
     * reached from onLocationChanged after it has been set.
     */
    private Marker locateMarker;
    private PatrolRoad nearMineRoadInfo;
    private PatrolRoad nearRoadInfo;
    private PatrolRoad nearLocateRoad;
    private ImageView ivMoveLocate;
    private TextView tvEmpty;
    /**
     * Area code of the latest fix, passed to Integer.valueOf for the district request.
     */
    private String areaCode;
    /**
     * Threshold compared against MapUtils.calculateLineDistance between oldLocate and a new fix.
     */
    private final int dis = 500;
    private String areaName = "--";
    /**
     * Keys are "requestNoLoginRoad", "requestRoad1" (responsible road) and "requestRoad2" (county
     * road); a value is true while that request is in flight. Entries are flipped, never removed.
     */
    private Map<String, Boolean> requestCom = new HashMap<>();

    /**
     * Uses the same "isLogin" extra key that init reads back.
     */
    public static void startIntent(Context context, boolean isLogin) {
        Intent intent = new Intent(context, NowLocateInfoActivity.class);
        intent.putExtra("isLogin", isLogin);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as startIntent but returns it without starting it.
     */
    public static Intent getIntent(Context context, boolean isLogin) {
        Intent intent = new Intent(context, NowLocateInfoActivity.class);
        intent.putExtra("isLogin", isLogin);
        return intent;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_now_locate_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        clNearMineRoad = findView(R.id.cl_near_mine_road);
        clNearRoad = findView(R.id.cl_near_road);
        clNearLocateRoad = findView(R.id.cl_near_locate_road);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        clBottombtn = findView(R.id.cl_bottombtn);
        ivMoveLocate = findView(R.id.fbtn_movelocate);
        tvEmpty = findView(R.id.tv_empty);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to false when the extra is absent, so only the district request can run.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        initView();
        initMap(savedInstanceState);
    }

    /**
     * The responsible-road panel and the bottom buttons are shown only when DemoCache.isZGY(); the
     * county panel is shown only when logged in. The district panel's visibility is set later by
     * data() and the request callbacks.
     */
    private void initView() {
        initToolbar(toolbar, toolbarTitle,
                CommonUtils.getResString(R.string.location_information));
        if (DemoCache.isZGY()) {
            clNearMineRoad.setVisibility(View.VISIBLE);
        }
        if (isLogin) {
            clNearRoad.setVisibility(View.VISIBLE);
        }
        if (DemoCache.isZGY()) {
            clBottombtn.setVisibility(View.VISIBLE);
        }
        btnSubmit.setText(CommonUtils.getResString(R.string.road_upload));
        // This button opens PatrolRecordActivity in onClick.
        btnCancle.setText(CommonUtils.getResString(R.string.function_xunjian));
        clNearRoad.setTitle(DemoCache.getCountyName() + CommonUtils.getResString(R.string.recent_road), nearRoadColor);
        clNearMineRoad.setTitle(CommonUtils.getResString(R.string.responsible_for_the_recent_road), nearMineRoadColor);
        clNearMineRoad.setOnClickListener(new NoDoubleClickLisetener(this));
        clNearRoad.setOnClickListener(new NoDoubleClickLisetener(this));
        clNearLocateRoad.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        ivMoveLocate.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * The helpers are created and location is started only in onMapLoaded, so polyLineUtil and
     * drawMarkerUtil exist before any fix draws with them.
     */
    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                polyLineUtil = new DrawPolyLine(aMapControlt.getAMap());
                drawMarkerUtil = new DrawMarker(aMapControlt.getAMap());
                startLocate();
            }
        });
    }

    /**
     * Network-mode location with this activity as the listener; fixes are delivered to
     * onLocationChanged.
     */
    private void startLocate() {
        locationManager = AMapLocation.Builder().init(instance, this)
                .setModeToNetwork().start(1).build();
    }

    /**
     * The county request always runs when logged in, and the responsible-road request is added for
     * ZGY. If the fix's district name equals the user's county name, for example both "X", the
     * district panel is hidden and no district request is sent, because the county panel already
     * covers that area.
     */
    private void data() {
        if (isLogin) {
            requestRoad(false);
            if (DemoCache.isZGY())
                requestRoad(true);
        }
        if (!TextUtils.isEmpty(areaName) && areaName.equals(DemoCache.getCountyName())) {
            clNearLocateRoad.setVisibility(View.GONE);
        } else {
            requestNoLoginRoad();
        }
    }

    /**
     * Without an areaCode it shows a toast and returns before setting its pending flag, so isEmpty
     * is not held up. The loading dialog is used only for this request.
     */
    private void requestNoLoginRoad() {
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtil.showError(instance, "未获取到当前位置所在区域信息");
            return;
        }
        showLoadingDialog();
        requestCom.put("requestNoLoginRoad", true);
        PatrolServiceManage.getNearestNoLogin(this.getClass().getSimpleName(),
                MapStringUtil.getStringToLatLng(locateMarker.getPosition()), Integer.valueOf(areaCode),
                new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> uploadHttpResult) {
                        // The flag is cleared before isEmpty runs at the end, so this request no
                        // longer counts as pending.
                        requestCom.put("requestNoLoginRoad", false);
                        dismissDialog();
                        nearLocateRoad = uploadHttpResult.getData();
                        clNearLocateRoad.setVisibility(View.VISIBLE);
                        // The old line is removed before the null check, so an empty result leaves
                        // no earlier district road drawn.
                        if (nearLocatePL != null) {
                            nearLocatePL.remove();
                        }
                        if (nearLocateRoad != null) {
                            clNearLocateRoad.setData(areaName
                                            + CommonUtils.getResString(R.string.recent_road),
                                    nearLocateRoad, locateMarker.getPosition());
                            nearLocatePL = polyLineUtil.drawPolyline(nearLocateRoad.getMapAxisLatLngs(),
                                    false, CommonUtils.getResColor(nearLocateRoadColor), 1, 18);
                        }
                        updateRoadInfo();
                        isEmpty();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        requestCom.put("requestNoLoginRoad", false);
                        dismissDialog();
                        clNearLocateRoad.setVisibility(View.GONE);
                        isEmpty();
                    }
                });
    }

    /**
     * isUser true uses key requestRoad1 and sends the user id; false uses requestRoad2 and sends
     * null. Both searches use the user's county id, not the fix's area code.
     */
    private void requestRoad(final boolean isUser) {
        requestCom.put("requestRoad" + (isUser ? 1 : 2), true);
        PatrolServiceManage.getNearestSection(this.getClass().getSimpleName(),
                MapStringUtil.getStringToLatLng(locateMarker.getPosition()), Integer.valueOf(DemoCache.getCountyId()),
                isUser ? Integer.valueOf(DemoCache.getUserid()) : null,
                new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(final UploadHttpResult<PatrolRoad> uploadHttpResult) {
                        requestCom.put("requestRoad" + (isUser ? 1 : 2), false);
                        // Both branches follow the same pattern: store the result, remove the old
                        // line, and then fill the panel and draw only when the result is non-null.
                        if (isUser) {
                            nearMineRoadInfo = uploadHttpResult.getData();
                            if (nearMineRoadPL != null) {
                                nearMineRoadPL.remove();
                            }
                            if (nearMineRoadInfo != null) {
                                clNearMineRoad.setData(CommonUtils.getResString(R.string.responsible_for_the_recent_road),
                                        nearMineRoadInfo, locateMarker.getPosition());
                                nearMineRoadPL = polyLineUtil.drawPolyline(nearMineRoadInfo.getMapAxisLatLngs(),
                                        false, CommonUtils.getResColor(nearMineRoadColor), 1, 18);
                            }
                        } else {
                            nearRoadInfo = uploadHttpResult.getData();
                            if (nearRoadPL != null) {
                                nearRoadPL.remove();
                            }
                            if (nearRoadInfo != null) {
                                clNearRoad.setData(DemoCache.getCountyName() + CommonUtils.getResString(R.string.recent_road),
                                        nearRoadInfo, locateMarker.getPosition());
                                nearRoadPL = polyLineUtil.drawPolyline(nearRoadInfo.getMapAxisLatLngs(),
                                        false, CommonUtils.getResColor(nearRoadColor), 1, 18);
                            }
                        }
                        updateRoadInfo();
                        isEmpty();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        requestCom.put("requestRoad" + (isUser ? 1 : 2), false);
                        isEmpty();
                    }
                });
    }

    /**
     * Collects the marker position and every point of the drawn road lines, then asks the map
     * control to fit them all, so the camera frames the user together with each road found.
     */
    private void updateRoadInfo() {
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(locateMarker.getPosition());

        if (nearRoadPL != null)
            latLngList.addAll(nearRoadPL.getPoints());
        if (nearMineRoadPL != null)
            latLngList.addAll(nearMineRoadPL.getPoints());
        if (nearLocateRoad != null)
            latLngList.addAll(nearLocatePL.getPoints());
        aMapControlt.animMoveCentral(latLngList, 40);
    }

    // Shows the empty hint once no request is pending and no road was found.
    private void isEmpty() {
        // For example, if the county request returned null while requestRoad1 is still true, the
        // hint is left unchanged. When that request also returns null and no district road exists,
        // the hint becomes visible.
        boolean isLoading = false;
        for (Map.Entry<String, Boolean> entry : requestCom.entrySet()) {
            if (entry.getValue() != null && entry.getValue()) {
                isLoading = true;
                break;
            }
        }
        if (!isLoading)
            tvEmpty.setVisibility((nearRoadInfo == null && nearMineRoadInfo == null
                    && nearLocateRoad == null) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null fix is ignored. A non-zero error code only shows a toast: the marker does not
        // move and no refresh runs.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                // The area code, name and district title are updated on every good fix, even when
                // no refresh follows.
                areaCode = aMapLocation.getAdCode();
                areaName = aMapLocation.getDistrict();
                clNearLocateRoad.setTitle(areaName + CommonUtils.getResString(R.string.recent_road),
                        nearLocateRoadColor);
                // The first fix creates the marker and animates to zoom 15; later fixes only move
                // the marker.
                if (locateMarker == null) {
                    locateMarker = drawMarkerUtil.drawMyLocateMarker(latLng);
                    aMapControlt.animMove(latLng, 15);
                } else {
                    locateMarker.setPosition(latLng);
                }
                if (oldLocate == null) {
                    data();
                    oldLocate = latLng;
                } else {
                    // A new fix triggers a refresh only once it lies at least dis from the
                    // position of the last refresh. oldLocate is updated only when a refresh
                    // happens.
                    if (MapUtils.calculateLineDistance(oldLocate, latLng) >= dis) {
                        // Example with dis 500: a fix 300 from oldLocate does nothing, while a
                        // later fix 520 from oldLocate refreshes and becomes the new oldLocate.
                        data();
                        oldLocate = latLng;
                    }
                }
            } else {
                ToastUtil.showError(instance, getString(R.string.get_locate_error_examine_locate_or_net_permission));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks let the activity close before the map has loaded, when the location
        // client has not been created yet.
        super.onDestroy();
        if (aMapControlt != null)
            aMapControlt.onDestroyMap();
        if (locationManager != null)
            locationManager.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The locate button recentres at zoom 12. Each road panel frames its own polyline and does
        // nothing while that line has not been drawn.
        switch (v.getId()) {
            case R.id.fbtn_movelocate:
                if (locateMarker != null)
                    aMapControlt.animMove(locateMarker.getPosition(), 12);
                break;
            case R.id.cl_near_mine_road:
                if (nearMineRoadPL == null) break;
                aMapControlt.animMoveCentral(nearMineRoadPL.getPoints(), 40);
                break;
            case R.id.cl_near_road:
                if (nearRoadPL == null) break;
                aMapControlt.animMoveCentral(nearRoadPL.getPoints(), 40);
                break;
            case R.id.cl_near_locate_road:
                if (nearLocatePL == null) break;
                aMapControlt.animMoveCentral(nearLocatePL.getPoints(), 40);
                break;
            case R.id.btn_submit:
                // ZGY users open EventUploadListActivity; everyone else opens
                // EventApproveActivity.
                if (DemoCache.isZGY()) {
                    ((BaseActivity) instance).baseStartActivity(instance, EventUploadListActivity.class);
                } else {
                    ((BaseActivity) instance).baseStartActivity(instance, EventApproveActivity.class);
                }
                break;
            case R.id.btn_cancle:
                baseStartActivity(instance, PatrolRecordActivity.class);
                break;
        }
    }

}
