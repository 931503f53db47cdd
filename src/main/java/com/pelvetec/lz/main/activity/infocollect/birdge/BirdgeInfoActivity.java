/*
 * Shows the details of one bridge passed in by the list screen: text fields, a marker on an AMap
 * map and a photo grid. init reads the bridge first because initUI and drawMap both use it. The
 * map is created next, a DrawMarker wraps it, and the marker is drawn and the camera moved to it.
 * That same marker is the destination of the navigation button, and the map is destroyed in
 * onDestroy.
 */
package com.pelvetec.lz.main.activity.infocollect.birdge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.NoAddSitePhotoAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class BirdgeInfoActivity extends BaseActivity implements
        BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {
    private TextureMapView mapView;
    private Button btnNavi;
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    private TextView tvName;
    private TextView tvAdress;
    private TextView tvLeight;
    private TextView tvStatus;
    private TextView tvCenterPile;
    private TextView tvRoad;
    private TextView tvLatLng;
    private NoAddSitePhotoAdapter sitePhotoAdapter;
    private RecyclerView rvPicture;
    private BridgeInfo birdgeInfo;
    private List<String> pohotoPathList = new ArrayList<>();
    private DrawMarker drawMarker;
    private AMapControlt aMapControlt;
    /**
     * Null when no bridge was passed or no marker was drawn; onClick checks it before starting
     * navigation.
     */
    private Marker poiMarker;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView ivType;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_birdgeinfo;
    }

    @Override
    public void initFindView() {
        toolbar=findView(R.id.toolbar_activity);
        toolbarTitle=findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        tvName = findView(R.id.tv_name);
        tvAdress = findView(R.id.tv_adress);
        tvLeight = findView(R.id.tv_leight);
        tvStatus = findView(R.id.tv_status);
        tvCenterPile = findView(R.id.tv_centerPile);
        tvRoad = findView(R.id.tv_road);
        tvLatLng = findView(R.id.tv_latlng);
        ivType = findView(R.id.iv_type);
        rvPicture = findView(R.id.rv_sitephotos);
        btnNavi = findView(R.id.btn_navi);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() must run first because initUI and initMap read birdgeInfo.
        data();
        initUI();
        initMap(savedInstanceState);
        initRecycle();
    }

    private void data() {
        birdgeInfo = (BridgeInfo) getIntent().getSerializableExtra("birdgeInfo");
    }

    private void initUI() {
        initToolbar(toolbar,toolbarTitle, CommonUtils.getResString(R.string.bridge_details));
        // Without a bridge extra the text fields stay as laid out, and drawMap draws nothing.
        if (birdgeInfo != null) {
            tvName.setText(birdgeInfo.getName());
            tvAdress.setText(birdgeInfo.getLocation());
            tvLeight.setText(birdgeInfo.getLength());
            tvCenterPile.setText(birdgeInfo.getCenterPile());
            tvRoad.setText(birdgeInfo.getRdPathName());
            tvLatLng.setText(MapUtils.getLatlngUnitToString(birdgeInfo.getMapAxis()));
        }
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 地图初始化
     *
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {
        //创建地图
        aMapControlt = new AMapControlt(this, mapView);
        // The map is created with the saved state before DrawMarker asks for the AMap object.
        aMapControlt.onCreateMap(savedInstanceState);
        //添加绘制点、线、面纪律类
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        // Runs after drawMarker exists, since drawMap draws through it.
        drawMap();
    }

    private void initRecycle() {
        sitePhotoAdapter = new NoAddSitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Photos are laid out four per row.
        GridLayoutManager sitePhotoGridLayoutManager = new GridLayoutManager(instance, 4);
        rvPicture.setLayoutManager(sitePhotoGridLayoutManager);
        rvPicture.setItemAnimator(new DefaultItemAnimator());
        rvPicture.setAdapter(sitePhotoAdapter);
        rvPicture.setNestedScrollingEnabled(false);
        sitePhotoAdapter.setOnItemClickListner(this);
    }

    /**
     * 功能：在地图上绘制图形
     */
    private void drawMap() {
        if (birdgeInfo != null) {
            //绘制巡查点
            poiMarker = drawMarker.drawMarkerLV(
                    MapStringUtil.getLatLngs(birdgeInfo.getMapAxis()), R.mipmap.xinxidian,1f);
            if (poiMarker != null) {
                //移动到地点
                aMapControlt.animMove(poiMarker.getPosition(), 15);
            }
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Only clicks from views tagged "SitePhotoAdapter" open the preview.
        if ("SitePhotoAdapter".equals(v.getTag())) {
            pictureSelectorItemClick(position);
        }
    }



    private void pictureSelectorItemClick(int position) {
        // Positions outside sitePhotoList are ignored.
        if (position < sitePhotoList.size()) {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navi:
                if (poiMarker != null) {
                    // birdgeInfo is non-null here because poiMarker is only set inside drawMap's
                    // null check.
                    NaviUtils.startNavi(instance, poiMarker.getPosition() ,birdgeInfo.getName());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // aMapControlt is null if init never reached initMap.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }
}
