/*
 * Hosts an AMap map next to an area label. initMap builds the map controller, the marker and
 * polyline drawers and a cluster manager, and initView loads the user's area into an area
 * selection popup. Once the area is ready, the label shows its name and the area boundary is
 * drawn. The boundary is read from SharedPreferences, or fetched by a district search and then
 * stored there. Tapping the label opens the popup, whose choice updates the label and reaches the
 * areaSelect hook; initView must run after initMap, because boundary drawing uses the controller
 * and polyline drawer that initMap creates.
 */
package com.pelvetec.lz.main.fragment.eps.statistic;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.cluster.ClusterOverLayManage;
import com.pelvetec.lz.amap.cluster.OnSingleMarkerClickListener;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BaseSelectAreaXtoCFragment extends BaseSingleLodingFragment implements View.OnClickListener, AMap.InfoWindowAdapter, OnSingleMarkerClickListener, AMap.OnCameraChangeListener {
    protected AMapControlt aMapControlt;
    protected ClusterOverLayManage clusterPoiManage;
    public TextView tvAreaSelect;
    protected DrawMarker drawMarkerControl;
    protected DrawPolyLine drawPolyLineControl;
    protected int areaLeftIcon = R.mipmap.area_select;
    private AreaSelectPopUtil areaSelectPopUtil;
    private List<Polyline> childAreaBoundPolyLines = new ArrayList<>();
    private String boundLatLngs;
    private TextureMapView mapView;

    /**
     * Returns no layout here; a subclass supplies its own layout, which initFindView then searches
     * for tv_area and mapview.
     */
    @Override
    public int setContentViewId() {
        return 0;
    }

    /**
     * 初始化子view
     */
    @Override
    public void initFindView() {
        tvAreaSelect = findView(R.id.tv_area);
        mapView = findView(R.id.mapview);
    }


    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initMap(savedInstanceState);
    }

    /**
     * Creates the map from the saved state and registers this fragment as info window adapter and
     * camera listener. It builds both drawers on the same AMap and routes single-marker clicks
     * from the cluster manager back to onMarkerClick.
     */
    protected void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(instance, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.aMapInfoWindowAdapter(this);
        aMapControlt.aMapOnCameraChangeListener(this);
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
        drawPolyLineControl = new DrawPolyLine(aMapControlt.getAMap());

        clusterPoiManage = new ClusterOverLayManage(instance, false);
        clusterPoiManage.setOnSingleMarkerClickListener(this);
    }

    public void setAreaLeftIcon(int areaLeftIcon) {
        this.areaLeftIcon = areaLeftIcon;
    }

    public void initView() {

        initProvinceArea();
    }

    /**
     * Configures the popup with level bounds 4 and 3 and starts loading from the cached area id
     * and level. The listener shows the loading dialog while loading, dismisses it in
     * onShowBefore, and calls initArea once the area is available.
     */
    private void initProvinceArea() {
        areaSelectPopUtil = new AreaSelectPopUtil(instance);
        areaSelectPopUtil.setMaxOrMinLevel(4, 3);
        areaSelectPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo tabAreaInfos) {
                initArea();
                dismissDialog();

            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    /**
     * Decorates the label only when the layout has one: an area icon sized from qb_px_14 on the
     * left and a dropdown arrow sized from qb_px_12 by qb_px_6 on the right. The boundary is drawn
     * whether or not the label exists.
     */
    private void initArea() {
        if (tvAreaSelect != null) {
            tvAreaSelect.setText(areaSelectPopUtil.getSelectArea().getName());
            tvAreaSelect.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(instance, areaLeftIcon);
            drawable.setBounds(0,
                    0, getResources().getDimensionPixelOffset(R.dimen.qb_px_14),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_14));
            Drawable drawableRight = ContextCompat.getDrawable(instance, R.mipmap.xiala);
            drawableRight.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_12), getResources().getDimensionPixelOffset(R.dimen.qb_px_6));
            tvAreaSelect.setCompoundDrawables(drawable, null, drawableRight, null);
            tvAreaSelect.setOnClickListener(this);
        }
        getAreaBoundary(areaSelectPopUtil.getSelectArea().getName());
    }

    private void getAreaBoundary(final String areaName) {
        // Boundaries are cached per area name under "user_towm_bound" plus the name, so a later
        // call for the same name skips the network search.
        String towmBound = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + areaName, "");
        if (towmBound.isEmpty()) {
            // This local controller has no map view and only runs the district search; drawing
            // still goes through the field aMapControlt.
            AMapControlt aMapControlt = new AMapControlt(instance, null);
            aMapControlt.getDistrictSearched(areaName, new DistrictSearch.OnDistrictSearchListener() {
                @Override
                public void onDistrictSearched(DistrictResult result) {
                    if (result.getDistrict() == null || result.getDistrict().isEmpty()) {
                        return;
                    }
                    DistrictItem item = result.getDistrict().get(0);
                    String[] towmBounds = item.districtBoundary();
                    // With no district or an empty first boundary, the method returns without
                    // caching anything, so the next call searches again.
                    if (towmBounds == null || towmBounds.length <= 0 || towmBounds[0].isEmpty()) {
                        return;
                    }
                    // Joins every boundary string with "/", for example ["A", "B"] becomes "A/B",
                    // which is the same form the cache branch reads back.
                    String towmBoundStr = "";
                    for (int i = 0; i < towmBounds.length; i++) {
                        towmBoundStr += (towmBoundStr.isEmpty() ? "" : "/") + towmBounds[i];
                    }
                    SharedPreferencesHelper.getInstance().saveData("user_towm_bound" + areaName, towmBoundStr);
                    // A fresh search draws with isMove false, while the cached branch below passes
                    // true; both pass isLimit false and the same color.
                    drawAreaBound(towmBoundStr, false, false, 0xccff2837);
                }
            });
        } else {
            drawAreaBound(towmBound, false, true, 0xccff2837);
        }
    }

    /**
     * Wraps the string in an Observable so that drawing happens in the subscriber after
     * TransformUtils.io_main has applied its scheduling. onNext hands the string, flags and color
     * to animMoveAndAstrictTowmBound together with the polyline drawer from initMap.
     */
    private void drawAreaBound(String boundLatLngs, final boolean isLimit, final boolean isMove, final int color) {
        rx.Observable.just(boundLatLngs)
                .compose(TransformUtils.io_main())
                .subscribe(new EasySubscriber<String>() {
                    @Override
                    public void onNext(String boundLatLngs) {
                        // An empty boundary string skips the map controller.
                        if (!boundLatLngs.isEmpty()) {
                            aMapControlt.animMoveAndAstrictTowmBound(boundLatLngs, drawPolyLineControl, color, isLimit, isMove, 5, 5, 5, 20);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                showAreaSelect();
                break;
        }
    }


    /**
     * Opens the popup; the selection comes back through recordAreaSelectListner.
     */
    protected void showAreaSelect() {
        areaSelectPopUtil.show(recordAreaSelectListner);
    }

    /**
     * Sets the label to the popup's spliced area name before calling the hook, so an override
     * already sees the updated label.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {

        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvAreaSelect.setText(areaSelectPopUtil.getSpliceAreaName());
            areaSelect(allAreas, selectAreas);
        }
    };

    /**
     * Empty hook run after each popup selection; a subclass overrides it to reload its data for
     * the new area.
     */
    protected void areaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {

    }

    protected TownInfo getSelectArea() {
        return areaSelectPopUtil.getSelectArea();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Forwards finished camera moves to the cluster manager. The null check covers camera events
     * that arrive before initMap has created the manager, since the listener is registered first.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (clusterPoiManage != null) {
            clusterPoiManage.onCameraChangeFinish(cameraPosition);
        }
    }

    @Override
    public void onMarkerClick(Marker marker) {

    }

    /**
     * Releases the map and the cluster manager after the base teardown; each null check covers a
     * fragment destroyed before initMap ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
        if (clusterPoiManage != null) {
            clusterPoiManage.onDestroy();
        }
    }
}
