/*
 * Shows one bus station returned by the AMap search SDK: its name, a marker at its position on a
 * map, and a list of the bus lines that stop there. The station arrives as a Parcelable extra.
 * init reads it, fills the list from the station's own line items, then sets up the map and the
 * list. Tapping a line starts a search by line ID through the search manager. The result callback
 * then opens the line detail screen with the first line found and this station.
 */
package com.pelvetec.lz.main.activity.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusStationItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bus.BusStationInfoLinesAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.bus.BusStationOrLineSearchManager;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;

public class BusStationInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        BaseRecycleViewAdapter_T.OnItemClickListner, BusStationOrLineSearchManager.OnGetLineSearchResultLintener {

    private BusStationItem busStationItem;

    private ImageView ivBack;

    private AMapControlt aMapControlt;
    private DrawMarker drawMarkerControlt;

    private TextureMapView mapView;
    private TextView tvStationName;
    private RecyclerView rvLines;

    //从此站经过的线路
    private List<BusLineItem> busLineItems = new ArrayList<>();
    private BusStationInfoLinesAdapter adapter;
    private BusStationOrLineSearchManager searchManager;

    /**
     * The station extra is required: init reads the same "busStationItem" key and uses the item
     * straight away.
     */
    public static void startIntent(Context context, BusStationItem item) {
        Intent intent = new Intent(context, BusStationInfoActivity.class);
        intent.putExtra("busStationItem", item);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bus_station_info;
    }

    @Override
    public void initFindView() {
        ivBack = findView(R.id.iv_back);
        tvStationName = findView(R.id.tv_station_name);
        rvLines = findView(R.id.rv_list);
        mapView = findView(R.id.mapview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        busStationItem = getIntent().getParcelableExtra("busStationItem");
        busLineItems = busStationItem.getBusLineItems();
        // The search manager and its result listener are created before initRecycler attaches the
        // item click listener, so every tapped line has a manager to query.
        searchManager = new BusStationOrLineSearchManager(instance);
        searchManager.setOnBusLineSearched(this);
        initView();
        initMap(savedInstanceState);
        initRecycler();
    }

    private void initView() {
        tvStationName.setText(busStationItem.getBusStationName());
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        adapter = new BusStationInfoLinesAdapter(instance,
                R.layout.road_recycle_bus_station_info_lines, busLineItems);
        rvLines.setLayoutManager(new LinearLayoutManager(instance));
        rvLines.addItemDecoration(new LinearLayoutDivider(instance, 0,
                1, CommonUtils.getResColor(instance, R.color.road_line_color), 0, 0));
        rvLines.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(instance, mapView);
        // The saved state is handed to the map control so the texture map view can be created or
        // restored as its lifecycle expects.
        aMapControlt.onCreateMap(savedInstanceState);
        // Drawing the marker and moving the camera wait until the map reports that it has loaded.
        aMapControlt.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //画点
                drawMarkerControlt = new DrawMarker(aMapControlt.getAMap());
                drawMarkerControlt.drawMarker(MapStringUtil.convertToLatLng(busStationItem
                        .getLatLonPoint()), R.mipmap.road_map_longclick_marker_icon);
                // Centres the camera on the station at zoom level 16.
                aMapControlt.animMove(MapStringUtil.convertToLatLng(busStationItem.getLatLonPoint()), 16);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            baseFinish();
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The adapter hands back the BusLineItem of the tapped row. The loading dialog stays up
        // until onBusLineSearched runs.
        BusLineItem item = (BusLineItem) t;
        showLoadingDialog();
        searchManager.requestLine(item.getBusLineId(), item.getCityCode(), BusLineQuery.SearchType.BY_LINE_ID);
    }

    @Override
    public void onBusLineSearched(List<BusLineItem> busLineItems, int rCode) {
        dismissDialog();
        // 1000 is the AMap search success code. Any other code ends with an error toast and no
        // navigation.
        if (rCode != 1000) {
            ToastUtil.showError(instance, "获取路线信息失败！");
            return;
        }
        // Opens the first result line together with this station; the last argument is passed as
        // null.
        BusLineInfoActivity.startIntent(instance, busLineItems.get(0), busStationItem, null);
    }
}
