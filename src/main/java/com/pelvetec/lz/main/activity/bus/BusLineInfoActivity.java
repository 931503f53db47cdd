/*
 * Shows one bus line described by a map-service BusLineItem. It sets a header with the name, stop
 * count and duration, direction, and running times. A horizontal strip lists the stations and
 * marks the optional boarding and alighting stops. The route is drawn on the map only after the
 * map finishes loading. The boarding and alighting stations are found in the line's station list
 * by name, after the "(公交站)" suffix is removed. The map is released in onDestroy.
 */
package com.pelvetec.lz.main.activity.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bus.BusLineInfoStationListAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.bus.utils.BusUtils;
import com.pelvetec.lz.amap.bus.utils.busline.BusLineOverlay;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * @skip 公交线路详情
 */
public class BusLineInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private ImageView ivBack;
    private TextureMapView mapView;
    private AMapControlt aMapControlt;
    private TextView tvLineName, tvLineDesc, tvLineDirection, tvLineTime;
    private RecyclerView rvStationList;
    private BusLineInfoStationListAdapter stationAdapter;
    private BusLineItem busLineItem;
    private BusStationItem upStation, downStation;
    private BusLineOverlay busLineOverlay;
    private List<BusStationItem> stationList;


    /**
     * Each station extra is added only when it is not null. An absent one reads back as null in
     * getIntentData, and initRecycler checks for that.
     */
    public static void startIntent(Context context, BusLineItem busLineItem, BusStationItem
            upStationItem, BusStationItem downStationItem) {
        Intent intent = new Intent(context, BusLineInfoActivity.class);
        intent.putExtra("busLineItem", busLineItem);
        if (upStationItem != null) {
            intent.putExtra("upStation", upStationItem);
        }

        if (downStationItem != null) {
            intent.putExtra("downStation", downStationItem);
        }
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bus_line_info;
    }


    @Override
    public void initFindView() {
        ivBack = (ImageView) findView(R.id.iv_back);
        tvLineName = (TextView) findView(R.id.tv_line_name);
        tvLineDesc = (TextView) findView(R.id.tv_line_desc);
        tvLineDirection = (TextView) findView(R.id.tv_direction);
        tvLineTime = (TextView) findView(R.id.tv_line_time);
        rvStationList = (RecyclerView) findView(R.id.rv_station_list);
        mapView = (TextureMapView) findView(R.id.mapview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();

        initView();

        initRecycler();

        initMap(savedInstanceState);
    }

    private void getIntentData() {
        busLineItem = getIntent().getParcelableExtra("busLineItem");
        upStation = getIntent().getParcelableExtra("upStation");
        downStation = getIntent().getParcelableExtra("downStation");

        // busLineItem is used without a null check, so the caller must always pass a line. Its
        // station list feeds both the adapter and the index search.
        stationList = busLineItem.getBusStations();
    }

    private void initView() {
        tvLineName.setText(BusUtils.getSimpleBusLineName(busLineItem.getBusLineName()));
        tvLineDesc.setText(BusUtils.getBusLineStationAndDuration(busLineItem));
        tvLineDirection.setText(busLineItem.getOriginatingStation() + " → " + busLineItem.getTerminalStation());
        tvLineTime.setText(BusUtils.getBusLineRunTime(busLineItem));

        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        stationAdapter = new BusLineInfoStationListAdapter(instance, R.layout.road_recycle_item_bus_lins_info_station, stationList);

        // With no boarding station, or with no name match, setStartPosition is never called and
        // the adapter keeps its own default.
        if (upStation != null) {
            for (int i = 0; i < stationList.size(); i++) {
                BusStationItem busStationItem = stationList.get(i);
                // Both names lose the "(公交站)" suffix before they are compared, so "人民广场(公交站)"
                // matches "人民广场". The loop breaks at the first match, so a name listed twice marks
                // its earliest index.
                if (busStationItem.getBusStationName().replace("(公交站)", "")
                        .equals(upStation.getBusStationName().replace("(公交站)", ""))) {
                    stationAdapter.setStartPosition(i);
                    break;
                }
            }
        }

        // The alighting station is matched the same way and sets the end position instead.
        if (downStation != null) {
            for (int i = 0; i < stationList.size(); i++) {
                BusStationItem busStationItem = stationList.get(i);
                if (busStationItem.getBusStationName().replace("(公交站)", "")
                        .equals(downStation.getBusStationName().replace("(公交站)", ""))) {
                    stationAdapter.setEndPosition(i);

                    break;
                }
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStationList.setLayoutManager(linearLayoutManager);
        rvStationList.setItemAnimator(new DefaultItemAnimator());
        rvStationList.setAdapter(stationAdapter);
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(instance, mapView);
        aMapControlt.onCreateMap(savedInstanceState);

        // The overlay needs a loaded map, so it is built in this callback rather than straight
        // after onCreateMap.
        aMapControlt.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // upStation is passed on even when it is null, and the overlay receives it as
                // given.
                busLineOverlay = new BusLineOverlay(instance, aMapControlt.getAMap(), busLineItem, upStation);
                busLineOverlay.addMap();
                // The line's bounds are converted to a point list, turned into LatLngBounds, and
                // used to fit the camera to the whole route.
                busLineOverlay.zoomToSpan(aMapControlt.getLatLngBounds(MapStringUtil.convertArrList(busLineItem.getBounds())));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            baseFinish();
        }
    }

    /**
     * The null check covers the case where the activity is destroyed before initMap has created
     * the controller.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }
}
