/*
 * Lets the user pick a bridge, tunnel or culvert, either the nearest one to the current position
 * or one from a searchable list, and returns the pick to the caller. init runs the steps in order:
 * it reads the extras, fills the header, sets up the map, builds the list and loads data. Typing
 * in the search box stores the text in the adapter and reloads the list. Clicking a row or the
 * nearby block moves one marker and keeps the pick in selectBTInfo. The OK button passes that pick
 * to the static listener and to setResult, then finishes.
 */
package com.pelvetec.lz.main.activity.bridgeTunnelSignIn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bridgeTunnelSingin.BridgeTunnelSelectAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnel;
import com.pelvetec.lz.model.bridgeTunnelSingin.NearstBridgeTunnelInfo;
import com.pelvetec.lz.model.culvert.CulvertInfo;
import com.pelvetec.lz.model.poi.TunnelInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 搜索选择桥梁、隧道、涵洞
 */
public class BridgeTunnelSelectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        BaseRecycleViewAdapter_T.OnItemClickListner, View.OnClickListener, AMapLocationListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvNearName;
    private TextView tvNearCode;
    /**
     * Shown only when nearInfo.isInspect() is true, as set in nearUpdate.
     */
    private ImageView ivNearSignin;//是否签到
    private ConstraintLayout nearLayout;
    private RoadSearchView searchView;
    private RecyclerView rvList;
    private TextureMapView mapView;
    private CheckBox checkNear;
    private Button btnOk;
    private int type;
    /**
     * Coordinate string parsed by MapStringUtil.getLatLngs. When empty, startLocate fills it in
     * from onLocationChanged.
     */
    private String locateLatlng;//当前位置
    private String locateName;
    private String locateAdress;
    private StatusLayoutManager statusLayoutManager;
    private TextView tvAllTitle;
    /**
     * Static, so it is set by the second startIntent overload before the activity exists and read
     * later in resultData.
     */
    private static OnSelectListener onSelectListener; //选择结果监听

    /**
     * Passed to startActivityForResult. resultCode is what resultData sends back with the chosen
     * item under SELECT_BRIDGE_TUNNEL.
     */
    public static int requestCode = 3001;
    public static int resultCode = 3002;
    public static String SELECT_BRIDGE_TUNNEL = "SELECT_BRIDGE_TUNNEL";
    private TextView tvNearTitle;

    private NearstBridgeTunnelInfo nearInfo;//附近桥梁、涵洞、隧道签到信息
    private BridgeTunnelSelectAdapter adapter;
    private List<BridgeTunnel> bridgeTunnelList = new ArrayList<>();

    /**
     * Type codes that come in through the "type" extra. getDataIntent falls back to bridge when
     * the extra is absent.
     */
    private final int bridge = 1;
    private final int tunnel = 2;
    private final int culvert = 3;

    private Marker myLocate;//当前位置标记
    private AMapControlt aMapControlt;
    private AMapLocation locationControl;
    private DrawMarker drawMarkerControl;
    /**
     * The one marker for the chosen item. drawBridgeTunnelLoacte removes it before drawing a new
     * one, so no more than one shows at a time.
     */
    private Marker bridgeTunnleLocate;
    /**
     * Current pick handed back by resultData. It is set by a row click or by the nearby block.
     */
    private BridgeTunnel selectBTInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_tunnel_select;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvNearTitle = findView(R.id.tv_near_title);
        tvNearName = findView(R.id.tv_near_name);
        tvNearCode = findView(R.id.tv_near_code);
        ivNearSignin = findView(R.id.iv_near_signin);
        tvAllTitle = findView(R.id.tv_all_title);
        nearLayout = findView(R.id.nearLayout);
        searchView = findView(R.id.searchView);
        rvList = findView(R.id.rv_list);
        mapView = findView(R.id.mapview);
        checkNear = findView(R.id.check_near);
        btnOk = findView(R.id.btn_ok);
    }

    /**
     * Opens the screen for a result. nearInfo is put in only when non-null, so the screen then
     * asks the server for the nearest item itself, provided locateLatlng is given.
     */
    public static void startIntent(Activity activity, int type, NearstBridgeTunnelInfo nearInfo, String locateLatlng) {
        Intent intent = new Intent(activity, BridgeTunnelSelectActivity.class);
        intent.putExtra("type", type);
        if (nearInfo != null) {
            intent.putExtra("nearInfo", nearInfo);
        }
        intent.putExtra("locateLatlng", locateLatlng);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the overload above, but it also stores the listener in the static field so
     * resultData can call it back.
     */
    public static void startIntent(Activity activity, int type, NearstBridgeTunnelInfo nearInfo, String locateLatlng, OnSelectListener onSelectListener) {
        Intent intent = new Intent(activity, BridgeTunnelSelectActivity.class);
        intent.putExtra("type", type);
        if (nearInfo != null) {
            intent.putExtra("nearInfo", nearInfo);
        }
        intent.putExtra("locateLatlng", locateLatlng);
        BridgeTunnelSelectActivity.onSelectListener = onSelectListener;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: initView reads type and nearInfo, and data() needs the adapter and
        // statusLayoutManager that initRecycler creates.
        getDataIntent();
        initView();
        initMap(savedInstanceState);
        initRecycler();
        data();
    }

    private void getDataIntent() {
        // Missing extras become null, and type becomes bridge (1).
        type = getIntent().getIntExtra("type", bridge);
        nearInfo = getIntent().getParcelableExtra("nearInfo");
        locateLatlng = getIntent().getStringExtra("locateLatlng");
        locateName = getIntent().getStringExtra("locateName");
        locateAdress = getIntent().getStringExtra("locateAdress");
    }

    private void initView() {
        initToolbar(toolbar,toolbarTitle,CommonUtils.getResString(R.string.select_name));
        searchView.setFilter(false);
        searchView.setHintText(CommonUtils.getResString(R.string.search_name_and_code));
        searchView.setEditTextChangeListener(this);
        // The near and all headers are built from a location or all prefix plus the type name. Any
        // type other than 1 or 2 is labelled as a culvert.
        if (type == bridge) {
            tvNearTitle.setText(CommonUtils.getResString(R.string.current_location)+CommonUtils.getResString(R.string.bridge));
            tvAllTitle.setText(CommonUtils.getResString(R.string.all2)+CommonUtils.getResString(R.string.bridge));
        } else if (type == tunnel) {
            tvNearTitle.setText(CommonUtils.getResString(R.string.current_location)+CommonUtils.getResString(R.string.tunnel));
            tvAllTitle.setText(CommonUtils.getResString(R.string.all2)+CommonUtils.getResString(R.string.tunnel));
        } else {
            tvNearTitle.setText(CommonUtils.getResString(R.string.current_location)+CommonUtils.getResString(R.string.cuvlert));
            tvAllTitle.setText(CommonUtils.getResString(R.string.all2)+CommonUtils.getResString(R.string.cuvlert));
        }
        // With nearInfo given, the block is filled at once. Otherwise it stays hidden until
        // getNearstBridgeTunnel finds an item, which can only start here if a position is already
        // known.
        if (nearInfo != null) {//附近信息不为null的时候
            nearUpdate();
        } else {//附近信息为null的时候
            nearLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(locateLatlng)) { //已有当前位置时加载附近的点
                getNearstBridgeTunnel();
            }
        }
        nearLayout.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        // DrawMarker needs the loaded AMap, so the own-position marker is drawn and the camera
        // moved only once the map reports it has loaded.
        aMapControlt.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
                if (!TextUtils.isEmpty(locateLatlng)) {
                    myLocate = drawMarkerControl.drawMyLocateMarker(MapStringUtil.getLatLngs(locateLatlng));
                    aMapControlt.animMove(myLocate.getPosition());
                }
            }
        });
        startLocate();
    }

    /**
     * 开始定位
     */
    private void startLocate() {
        // Device location is requested only when the caller supplied no position. In that case
        // locationControl stays null and onDestroy skips it.
        if (!TextUtils.isEmpty(locateLatlng)) {
            return;
        }
        locationControl = AMapLocation.Builder().init(instance, this)
                .setModeToNetwork().start(0).build();
    }

    private void initRecycler() {
        adapter = new BridgeTunnelSelectAdapter(instance, R.layout.road_recycle_item_bridge_tunnel_select, bridgeTunnelList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        // Tapping the empty, error or custom child of the status layout reloads the list with the
        // current search text.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        data();
                    }
                }).build();
    }

    /**
     * Shows the loading layout first. allSucceed or allError then swaps it for the success, empty
     * or error layout.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestAll();
    }

    private void requestAll() {
        if (type == bridge) {
            // Only the search text from the adapter is sent, and the other filter arguments are
            // null. Each branch sends its result list to allSucceed or allError.
            POIServiceManage.getRoadBridgeIsInspectList(getClass().getSimpleName(), null, null,
                    null, adapter.getSearchValue(), null, new HttpResultSubscriber<HttpResult<List<BridgeInfo>>>() {

                        @Override
                        public void onSucceed(HttpResult<List<BridgeInfo>> listHttpResult) {
                            allSucceed(listHttpResult.getData());
                        }

                        @Override
                        public void error(ExceptionHandle.ResponeThrowable throwable) {
                            super.error(throwable);
                            allError(throwable);
                        }
                    });
        } else if (type == tunnel) {
            POIServiceManage.getRoadTunnelIsInspectList(getClass().getSimpleName(), null, null,
                    null, adapter.getSearchValue(), null, new HttpResultSubscriber<HttpResult<List<TunnelInfo>>>() {

                        @Override
                        public void onSucceed(HttpResult<List<TunnelInfo>> listHttpResult) {
                            allSucceed(listHttpResult.getData());
                        }

                        @Override
                        public void error(ExceptionHandle.ResponeThrowable throwable) {
                            super.error(throwable);
                            allError(throwable);
                        }
                    });
        }else if (type == culvert) {
            POIServiceManage.getRoadTunnelIsInspectList(getClass().getSimpleName(), null, null,
                    null, adapter.getSearchValue(), null, new HttpResultSubscriber<HttpResult<List<TunnelInfo>>>() {

                        @Override
                        public void onSucceed(HttpResult<List<TunnelInfo>> listHttpResult) {
                            allSucceed(listHttpResult.getData());
                        }

                        @Override
                        public void error(ExceptionHandle.ResponeThrowable throwable) {
                            super.error(throwable);
                            allError(throwable);
                        }
                    });
        }
    }

    private void allError(ExceptionHandle.ResponeThrowable throwable) {
        ToastUtil.showError(instance, throwable.message);
        statusLayoutManager.showErrorLayout();
    }

    /**
     * Every reload first clears the chosen-item marker. That removal path returns before it
     * touches drawMarkerControl, so it works even before the map has loaded. A non-empty result
     * replaces the backing list and refreshes the adapter. An empty result shows the empty layout
     * and leaves the list as it was.
     */
    private <T extends BridgeTunnel> void allSucceed(List<T> list) {
        drawBridgeTunnelLoacte(true, null);
        if (list.isEmpty()) {//所有取不到数据的时候
            statusLayoutManager.showEmptyLayout();
        } else {
            bridgeTunnelList.clear();
            bridgeTunnelList.addAll(list);
            statusLayoutManager.showSuccessLayout();
            adapter.updateAll(bridgeTunnelList);
        }
    }

    /**
     * 获取最近的桥梁或隧道签到信息
     */
    public void getNearstBridgeTunnel() {
        // Nearby lookup is only done for bridges and tunnels. For culverts the nearby block stays
        // as initView left it.
        if (type == culvert) {
            return;
        }
        EventServiceManage.getNearBridgeOrTunnel(getClass().getSimpleName(), type, locateLatlng,
                new HttpResultSubscriber<HttpResult<List<NearstBridgeTunnelInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<NearstBridgeTunnelInfo>> bridgeTunnelSigninBeanHttpResult) {
                        // Only the first returned entry is used as the nearby item. An empty list
                        // hides the block.
                        if (!bridgeTunnelSigninBeanHttpResult.getData().isEmpty()) {
                            nearInfo = bridgeTunnelSigninBeanHttpResult.getData().get(0);
                            //附近桥梁或隧道的签到更新
                            nearUpdate();
                        } else {
                            nearLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                    }
                });
    }

    /**
     * Reads the coordinate string from the item by casting it to the class that matches type.
     */
    public String getMapAxis(Object t) {
        if (type == bridge) {
            return ((BridgeInfo) t).getMapAxis();
        } else if (type == tunnel) {
            return ((TunnelInfo) t).getMapAxis();
        } else {
            return ((CulvertInfo) t).getMapAxis();
        }
    }

    /**
     * The type name in Chinese, used as the key for POITypeUtil.getSelelctTypeIcon when the marker
     * icon is chosen.
     */
    public String getTypeStr() {
        if (type == bridge) {
            return "桥梁";
        } else if (type == tunnel) {
            return "隧道";
        } else {
            return "涵洞";
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Picking from the list always unticks the nearby option, so there is only one source of
        // selection.
        checkNear.setChecked(false);
        // Single selection: the clicked row flips its check and every other row is cleared. For
        // example, with rows 0–2 and row 1 already checked, clicking row 1 unchecks it and removes
        // the marker, while clicking row 2 checks row 2, clears row 1 and draws row 2's marker.
        for (int i = bridgeTunnelList.size() - 1; i >= 0; i--) {
            if (i == position) {
                bridgeTunnelList.get(i).setCheck(!bridgeTunnelList.get(i).isCheck());
                if (bridgeTunnelList.get(i).isCheck()) {
                    selectBTInfo = bridgeTunnelList.get(i);
                    drawBridgeTunnelLoacte(false, getMapAxis(t));
                } else {
                    drawBridgeTunnelLoacte(true, getMapAxis(t));
                }
            } else {
                bridgeTunnelList.get(i).setCheck(false);
            }
        }
        adapter.updateAll(bridgeTunnelList);
    }

    /**
     * 绘制桥梁隧道定位点
     */
    private void drawBridgeTunnelLoacte(boolean isRemove, String latlng) {
        // Any previous marker is always removed first. With isRemove true the method stops there
        // and latlng is ignored.
        if (bridgeTunnleLocate != null) {
            bridgeTunnleLocate.remove();
        }
        if (isRemove) {
            return;
        }
        // Relies on drawMarkerControl, which exists only after the map's load callback, so drawing
        // needs a loaded map.
        bridgeTunnleLocate = drawMarkerControl.drawMarker(MapStringUtil.getLatLngs(latlng),
                POITypeUtil.getSelelctTypeIcon(getTypeStr()));

        // The camera fits whichever of the current position and the target are known, with
        // qb_px_20 padding. If neither is known, the camera stays put.
        List<LatLng> bounds = new ArrayList<>();
        if (!TextUtils.isEmpty(locateLatlng)) {
            bounds.add(MapStringUtil.getLatLngs(locateLatlng));
        }
        if (!TextUtils.isEmpty(latlng)) {
            bounds.add(MapStringUtil.getLatLngs(latlng));
        }
        if (!bounds.isEmpty()) {
            aMapControlt.animMoveCentral(bounds, (int) CommonUtils.getResDimen(R.dimen.qb_px_20));
        }
    }

    /**
     * No filter action here, since initView turns the search view's filter off.
     */
    @Override
    public void filtrate() {
    }

    private void resultData(BridgeTunnel t) {
        if (onSelectListener != null) {
            // Exactly one argument gets the item, cast to the class for the current type, and the
            // others are null. For example, type 2 gives (null, item, null).
            onSelectListener.onSelect(type == bridge ? (BridgeInfo) t : null,
                    type == tunnel ? (TunnelInfo) t : null,
                    type == culvert ? (CulvertInfo) t : null);
        }
        // The pick is also returned through setResult, so callers that used the overload without a
        // listener still receive it in onActivityResult.
        Intent intent = new Intent();
        intent.putExtra(SELECT_BRIDGE_TUNNEL, t);
        setResult(resultCode, intent);
        baseFinish();
    }

    /**
     * 附近桥梁或隧道的签到更新
     */
    private void nearUpdate() {
        // Fills and shows the nearby block. The block is GONE whenever nearInfo is null, so the
        // nearLayout click in onClick only fires once nearInfo is set.
        if (nearInfo == null) {
            return;
        }
        nearLayout.setVisibility(View.VISIBLE);
        tvNearName.setText(nearInfo.getName());
        tvNearCode.setText(nearInfo.getCode());
        ivNearSignin.setVisibility(nearInfo.isInspect() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void editTextEmpty() {
        // The search value lives in the adapter, and requestAll reads it from there. Clearing the
        // box reloads the full list.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Each text change starts a new request with the new value.
        adapter.setSearchValue(value);
        data();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nearLayout) {//附近签到
            // The whole block toggles the checkbox. Ticking it draws the nearby item's marker, and
            // for bridges and tunnels it builds a fresh model from the nearby fields to serve as
            // the pick.
            checkNear.setChecked(!checkNear.isChecked());
            if (checkNear.isChecked()) {
                drawBridgeTunnelLoacte(false, nearInfo.getMapAxis());
                if (type == bridge) {
                    BridgeInfo bridgeInfo = new BridgeInfo();
                    bridgeInfo.setName(nearInfo.getName());
                    bridgeInfo.setCode(nearInfo.getCode());
                    bridgeInfo.setRdPathCode(nearInfo.getRdPathCode());
                    bridgeInfo.setTownCode(nearInfo.getTownCode());
                    bridgeInfo.setTownName(nearInfo.getTownName());
                    selectBTInfo = bridgeInfo;
                } else if (type == tunnel) {
                    TunnelInfo tunnelInfo = new TunnelInfo();
                    tunnelInfo.setName(nearInfo.getName());
                    tunnelInfo.setCode(nearInfo.getCode());
                    tunnelInfo.setRdPathCode(nearInfo.getRdPathCode());
                    tunnelInfo.setTownCode(nearInfo.getTownCode());
                    tunnelInfo.setTownName(nearInfo.getTownName());
                    selectBTInfo = tunnelInfo;
                }
            } else {
                // Unticking removes the marker and clears the pick.
                drawBridgeTunnelLoacte(true, null);
                selectBTInfo = null;
            }
        } else if (id == R.id.btn_ok) {
            // Returns whatever is picked at that moment, which can be null if nothing has been
            // chosen.
            resultData(selectBTInfo);
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // An error code of 0 means the AMap fix succeeded. Failed fixes are ignored.
            if (aMapLocation.getErrorCode() == 0) {
                // The fix becomes the working position, which is needed before the nearby request
                // can run.
                locateLatlng = MapStringUtil.getStringToLatLng(aMapLocation);
                getNearstBridgeTunnel();
                locateName = aMapLocation.getPoiName();
                // A first address is built from the POI name and the address in the fix. The
                // geocoder callback below replaces it when the reverse lookup returns.
                locateAdress = locationControl.getAdress(locateName, aMapLocation.getAddress());

                locationControl.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = locationControl.getAdress(locateName, adress);
                    }
                });
            }
        }
    }

    /**
     * Callback for callers that start the screen with a listener. It gets one non-null argument,
     * chosen by type.
     */
    public interface OnSelectListener {
        void onSelect(BridgeInfo bridgeInfo, TunnelInfo tunnelInfo, CulvertInfo culvertInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of these is null-checked: the map controller is always created in initMap, while
        // the location client exists only when locating was started.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
        if (locationControl != null) {
            locationControl.onDestroy();
        }
    }
}
