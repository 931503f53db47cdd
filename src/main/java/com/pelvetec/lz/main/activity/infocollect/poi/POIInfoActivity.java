/*
 * Shows read-only details of one information point that arrives in the launching Intent under
 * "poiInfo": text fields, a type icon, a photo grid and a map marker. init runs four steps in a
 * fixed order. data() sets poiInfo, initUI reads it to fill the views and build sitePhotoList,
 * initMap draws the marker, and initRecycle wraps sitePhotoList in the grid adapter. The marker is
 * kept in poiMarker for the navigation button. The map controller is released in onDestroy.
 */
package com.pelvetec.lz.main.activity.infocollect.poi;

import android.graphics.Paint;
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
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息点 查看信息点详情页面
 */
public class POIInfoActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    private AMapControlt aMapControlt;
    private POIInfo poiInfo;
    private DrawMarker drawMarker;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextureMapView mapView;
    private TextView tvName;
    private TextView tvAdress;
    private TextView tvType;
    private TextView tvStatus;
    private TextView tvXiangZhen;
    private TextView tvRoad;
    private TextView tvLatLng;
    private ImageView ivType;
    private RecyclerView rvPicture;
    private NoAddSitePhotoAdapter sitePhotoAdapter;
    /**
     * Backing list shared by the grid adapter and the full-screen preview, filled from
     * pohotoPathList in initUI before the adapter is created.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    private List<String> pohotoPathList = new ArrayList<>();
    private Button btnNavi;
    private Marker poiMarker;
    private TextView tvTime, tvDisplayName, tvPhone, tvPile;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_poiinfo;

    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        mapView = (TextureMapView) findView(R.id.mapview);
        tvName = (TextView) findView(R.id.tv_name);
        tvAdress = (TextView) findView(R.id.tv_adress);
        tvType = (TextView) findView(R.id.tv_type);
        tvStatus = (TextView) findView(R.id.tv_status);
        tvXiangZhen = (TextView) findView(R.id.tv_xiangzhen);
        tvRoad = (TextView) findView(R.id.tv_road);
        tvLatLng = (TextView) findView(R.id.tv_latlng);
        ivType = (ImageView) findView(R.id.iv_type);
        rvPicture = (RecyclerView) findView(R.id.rv_sitephotos);
        btnNavi = (Button) findView(R.id.btn_navi);
        tvTime = (TextView) findView(R.id.tv_time);
        tvDisplayName = (TextView) findView(R.id.tv_display_name);
        tvPhone = (TextView) findView(R.id.tv_phone);
        tvPile = (TextView) findView(R.id.tv_pile);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initUI needs poiInfo from data(), and sitePhotoList must be filled before
        // initRecycle hands it to the adapter, since nothing notifies the adapter later.
        data();
        initUI();
        initMap(savedInstanceState);
        initRecycle();
    }

    private void data() {
        poiInfo = (POIInfo) getIntent().getSerializableExtra("poiInfo");
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.information_point_details));
        if (poiInfo != null) {
            tvName.setText(poiInfo.getName());
            tvAdress.setText(poiInfo.getAddress());
            tvLatLng.setText(MapUtils.getLatlngUnitToString(poiInfo.getMapAxis()));
            tvRoad.setText(poiInfo.getRdPathName());
            tvStatus.setText(poiInfo.getStatusString());
            tvType.setText(poiInfo.getPointTypeName());
            // Town and village are joined with one space; by Java string concatenation a null name
            // shows as the word "null".
            tvXiangZhen.setText(poiInfo.getTownName() + " " + poiInfo.getVillName());
            // 展示名称
            tvDisplayName.setText(poiInfo.getDisplayName());
            // 桩号
            tvPile.setText(poiInfo.getMileage());
            // 创建时间
            tvTime.setText(DateTimeUtil.getTime(poiInfo.getCreateTime()));
            // 联系方式
            tvPhone.setText(poiInfo.getMobile());
            // setFlags replaces the paint's whole flag set with the underline flag rather than
            // adding it to the existing flags.
            tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // The same type name also picks the marker icon in drawMap, through
            // POITypeUtil.getSelelctTypeIcon.
            ivType.setImageResource(POITypeUtil.getTypeIcon(poiInfo.getPointTypeName()));

            // getPicUrl() must not return null here. Only the one URL is added, so the grid shows
            // a single photo, and an empty URL leaves the grid empty.
            if (!poiInfo.getPicUrl().isEmpty()) {
                sitePhotoList.clear();
                pohotoPathList.add(poiInfo.getPicUrl());
                for (int i = 0; i < pohotoPathList.size(); i++) {
                    sitePhotoList.add(PictureSelectUtil.getLocalMedia(pohotoPathList.get(i)));
                }
            }
        }
        // Both clicks go through NoDoubleClickLisetener and end up in this activity's onClick.
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPhone.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        // The controller receives savedInstanceState through onCreateMap, and the marker helper is
        // then built on the AMap it exposes.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawMap();
    }

    private void initRecycle() {

        sitePhotoAdapter = new NoAddSitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Four photos per row.
        GridLayoutManager sitePhotoGridLayoutManager = new GridLayoutManager(instance, 4);
        rvPicture.setLayoutManager(sitePhotoGridLayoutManager);
        rvPicture.setItemAnimator(new DefaultItemAnimator());
        rvPicture.setAdapter(sitePhotoAdapter);
        rvPicture.setNestedScrollingEnabled(false);
        sitePhotoAdapter.setOnItemClickListner(this);
    }

    private void drawMap() {
        if (poiInfo != null) {
            // The axis string is turned into a position by MapStringUtil, and the marker uses the
            // type's selected-state icon.
            poiMarker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(poiInfo.getMapAxis()), POITypeUtil.getSelelctTypeIcon(poiInfo.getPointTypeName()), 1.0f);
            if (poiMarker != null) {
                // The camera moves to the marker at zoom level 15. If no marker was made, the map
                // keeps its default view.
                aMapControlt.animMove(poiMarker.getPosition(), 15);
            }
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        Object tag = v.getTag();
        // Only views tagged "SitePhotoAdapter" open the preview; clicks from any other tag do
        // nothing.
        if ("SitePhotoAdapter".equals(tag)) {
            pictureSelectorItemClick(position);
        }
    }

    /**
     * 照片 item 点击 事件
     *
     * @param position item 位置
     */
    private void pictureSelectorItemClick(int position) {
        // Keeps a click position beyond the list from reaching the preview.
        if (position < sitePhotoList.size()) {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navi:
                // poiMarker is only set inside drawMap's poiInfo null check, so a non-null marker
                // also means poiInfo is present for getAddress(). Without a marker the button does
                // nothing.
                if (poiMarker != null) {
                    NaviUtils.startNavi(instance, poiMarker.getPosition(), poiInfo.getAddress());
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is null if init never reached initMap, so the map is released only when
        // it was created.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }
}
