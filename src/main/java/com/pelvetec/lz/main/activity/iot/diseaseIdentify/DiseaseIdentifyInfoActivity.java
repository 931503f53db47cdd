/*
 * Shows one disease identification record passed in from the list: its area name, address,
 * formatted creation time, photo, and a map marker at its position. init reads the record from the
 * intent before filling the views and setting up the map, since both steps read it. If the record
 * is missing, the views stay unfilled and the map gets no marker.
 */
package com.pelvetec.lz.main.activity.iot.diseaseIdentify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.iot.diseaseIdentify.DiseaseIdentifyInfo;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

public class DiseaseIdentifyInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView ivPhoto;
    private TextureMapView mapView;
    private TextView tvArea;
    private TextView tvAdress;
    private TextView tvTime;

    private DrawMarker drawMarker;
    private AMapControlt aMapControlt;

    private Marker marker;
    private DiseaseIdentifyInfo info;//传过来的病害信息

    /**
     * @param info 从列表点击后传过来数据info
     */
    public static void startInstance(Context context, DiseaseIdentifyInfo info) {
        // The record travels as a parcelable extra under the key "info", the same key init reads.
        Intent intent = new Intent(context, DiseaseIdentifyInfoActivity.class);
        intent.putExtra("info", info);

        context.startActivity(intent);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_identify_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        tvAdress = findView(R.id.tv_adress);
        tvTime = findView(R.id.tv_time);
        ivPhoto = findView(R.id.iv_photo);
        mapView = findView(R.id.mapview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The extra key must match the one startInstance writes.
        info = getIntent().getParcelableExtra("info");

        initView();

        initMap(savedInstanceState);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.app_disease_identification_details));
        // 概况
        if (info != null) {
            tvArea.setText(info.getAreaName());
            tvAdress.setText(info.getAddress());
            tvTime.setText(DateTimeUtil.getTime(info.getCreateTime()));
            ImageLoader.imgLoader(instance, ivPhoto, info.getImage());
        }
    }

    private void initMap(Bundle savedInstanceState) {
        //初始化地图
        aMapControlt = new AMapControlt(this, mapView);
        // The map is created with the saved state before getAMap is used to build the marker
        // helper.
        aMapControlt.onCreateMap(savedInstanceState);
        //初始化markerOption
        drawMarker = new DrawMarker(aMapControlt.getAMap());

        drawMap();
    }

    private void drawMap() {
        // A latitude or longitude of exactly 0 is treated as having no position, so no marker is
        // drawn and the map is not moved.
        if (info != null && info.getLatitude() != 0 && info.getLongitude() != 0) {
            marker = drawMarker.drawMarkerLV(new LatLng(info.getLatitude(), info.getLongitude()), R.mipmap.icon_bh_map, 1.0f);
            if (marker != null) {
                // The map is moved to the marker only when drawMarkerLV returned one, passing 15
                // to animMove.
                aMapControlt.animMove(marker.getPosition(), 15);
            }
        }
    }

}
