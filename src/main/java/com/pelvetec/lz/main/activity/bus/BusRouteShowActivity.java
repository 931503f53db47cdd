/*
 * Shows one planned bus route in detail. startIntent packs a BusPath and two LocationHistory
 * endpoints into the Intent, and init reads them back, closing the screen with an error toast when
 * the path is missing. Only after that check does it build the map and route overlay from the
 * endpoints' lat/lng strings, and then the views: a flow layout of transfer tags, a
 * duration-and-description line and a list of BusStep rows. The overlay is drawn and zoomed once
 * the map reports it has loaded, and tapping a walk or bus-line row zooms the map to that row's
 * bounds.
 */
package com.pelvetec.lz.main.activity.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bus.BusRouterTransferInfoAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.bus.utils.BusUtils;
import com.pelvetec.lz.amap.bus.utils.route.BusRouteOverlay;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.history.LocationHistory;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划详细展示
 */
public class BusRouteShowActivity extends BaseActivity implements BusRouterTransferInfoAdapter.OnClickLintener, OnNoDoubleClickLisetener {
    private ImageView ivBack;
    private LinearLayout llPlanInfo;
    private TagFlowLayout flowPlanTransfer;
    private RecyclerView rvPlanInfo;
    private TextureMapView mapView;
    private BusRouterTransferInfoAdapter transferInfoAdapter;
    /**
     * Starts empty and is replaced by the path's own step list in getIntentData; initView hands
     * this same list to the transfer adapter.
     */
    private List<BusStep> busSteps = new ArrayList<>();
    private TextView tvPlanDesc;

    //传递过来的规划路线BusPath
    private BusPath busPath;
    private BusRouteOverlay mBusrouteOverlay;
    private AMapControlt aMapControlt;
    //起点和终点地址
    private LocationHistory startLocate, endLocate;

    /**
     * The extra keys here must match the ones getIntentData reads: the BusPath goes in as a
     * Parcelable, and the two locations are read back with getSerializableExtra.
     */
    public static void startIntent(Context context, BusPath busPath, LocationHistory startLocate, LocationHistory endLocate) {
        Intent intent = new Intent(context, BusRouteShowActivity.class);
        intent.putExtra("busPath", busPath);
        intent.putExtra("startLocate", startLocate);
        intent.putExtra("endLocate", endLocate);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bus_route_show;
    }

    @Override
    public void initFindView() {
        ivBack = (ImageView) findView(R.id.iv_back);
        llPlanInfo = (LinearLayout) findView(R.id.ll_plan_info);
        flowPlanTransfer = (TagFlowLayout) findView(R.id.rv_plan_transfer);
        rvPlanInfo = (RecyclerView) findView(R.id.rv_plan_info);
        tvPlanDesc = (TextView) findView(R.id.tv_plan_desc);
        mapView = (TextureMapView) findView(R.id.mapview);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initMap and initView both dereference busPath, so the null check has to come before
        // them, and the return after baseFinish keeps the rest of init from running.
        getIntentData();
        if (busPath == null) {
            ToastUtil.showError(instance, "出错，请重试");
            baseFinish();
            return;
        }
        initMap(savedInstanceState);
        initView();
    }

    /**
     * 获取传递过来的数据
     */
    private void getIntentData() {
        busPath = getIntent().getParcelableExtra("busPath");
        startLocate = (LocationHistory) getIntent().getSerializableExtra("startLocate");
        endLocate = (LocationHistory) getIntent().getSerializableExtra("endLocate");
        if (busPath != null) {
            busSteps = busPath.getSteps();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Each empty string in this list becomes an image tag in getView below, and every other
        // string becomes a text tag showing that string.
        List<String> planTransferList = BusUtils.getPlanTransferListCenterInsert(busPath);
        final TagAdapter poiTypeTagAdapter = new TagAdapter<String>(planTransferList) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                if (!bean.isEmpty()) {
                    TextView view = (TextView) LayoutInflater.from(instance).inflate(R.layout.tabflowlayout_bus_text,
                            flowPlanTransfer, false);
                    view.setText(bean);
                    return view;
                }
                ImageView view = (ImageView) LayoutInflater.from(instance).inflate(R.layout.tabflowlayout_bus_img,
                        flowPlanTransfer, false);
                return view;
            }
        };
        flowPlanTransfer.setAdapter(poiTypeTagAdapter);

        // The path duration is formatted by DateTimeUtil and joined with a single space to the
        // description BusUtils builds from the same path.
        tvPlanDesc.setText(DateTimeUtil.getFriendlyTime(busPath.getDuration()) + " " + BusUtils.getBusRouteDesc(busPath));
        //传递数据包含公交线路的信息
        transferInfoAdapter = new BusRouterTransferInfoAdapter(instance, R.layout.road_recycle_item_bus_route_plan_info, busSteps);
        transferInfoAdapter.setEndLocate(endLocate);
        rvPlanInfo.setLayoutManager(new LinearLayoutManager(instance));
        rvPlanInfo.setAdapter(transferInfoAdapter);
        // Row clicks come back through onWalkItemClick and onBusLineItemClick, which rely on
        // mBusrouteOverlay having been built by initMap earlier in init.
        transferInfoAdapter.setOnClickLintener(this);
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 初始化地图及绘制线路
     */
    private void initMap(Bundle savedInstanceState) {
        // onCreateMap receives the saved state and runs before getAMap is passed to the overlay.
        aMapControlt = new AMapControlt(this, mapView);
        //创建地图
        aMapControlt.onCreateMap(savedInstanceState);
        //路径覆盖
        mBusrouteOverlay = new BusRouteOverlay(this, aMapControlt.getAMap(), busPath,
                MapStringUtil.convertToLatLonPoint(MapStringUtil.getLatLngs(startLocate.getLatlng())),
                MapStringUtil.convertToLatLonPoint(MapStringUtil.getLatLngs(endLocate.getLatlng())));
        mBusrouteOverlay.setTabFlowLayoutRouteTransfer(flowPlanTransfer);
        // Drawing and zooming wait for this load callback instead of running here, so the span is
        // fitted on a map that has finished loading.
        aMapControlt.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //路径覆盖物添加到地图上
                mBusrouteOverlay.addToMap();
                //根据行动范围缩放地图
                mBusrouteOverlay.zoomToSpan();
            }
        });
    }

    @Override
    public void onWalkItemClick(int position, int linePosition, BusStep busStep, LatLngBounds bounds) {
        // The bounds come from the adapter for the clicked row, so the map fits just that walk or
        // ride segment rather than the whole route.
        mBusrouteOverlay.zoomToSpan(bounds);
    }

    @Override
    public void onBusLineItemClick(int position, int linePosition, BusStep busStep, LatLngBounds bounds) {
        mBusrouteOverlay.zoomToSpan(bounds);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                baseFinish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // aMapControlt stays null when init returned early on a missing path, because initMap
        // never ran.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }
}
