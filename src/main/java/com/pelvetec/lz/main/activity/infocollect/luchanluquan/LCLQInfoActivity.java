/*
 * Shows the details of one road asset record, which arrives through the launching intent under the
 * key "lclqInfo". Its fields fill text views, its photo paths become a four-column preview grid,
 * and its coordinate string is drawn as a marker on an embedded map. init runs these steps in a
 * fixed order because each later step reads state that an earlier one set. The marker's position
 * is reused by the navigation button, and the map is torn down in onDestroy.
 */
package com.pelvetec.lz.main.activity.infocollect.luchanluquan;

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
import com.pelvetec.lz.model.luchanluquan.LCLQInfo;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 路产信息详情
 */
public class LCLQInfoActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner,
        OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private Button btnNavi;
    private TextureMapView mapView;
    private TextView toolbarTitle, tvName, tvAdress, tvType, tvStatus, tvXiangZhen, tvRoad, tvLatLng, tvCenterPile;
    private ImageView ivType;
    private RecyclerView rvPicture;
    private NoAddSitePhotoAdapter sitePhotoAdapter;
    /**
     * Backing list for the photo adapter; it is filled in place in initUI, so it must be populated
     * before initRecycle hands it to the adapter.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    private List<String> pohotoPathList = new ArrayList<>();
    /**
     * Null when the intent carries no "lclqInfo" extra; initUI and drawMap then skip all
     * record-dependent work.
     */
    private LCLQInfo lclqInfo;

    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    /**
     * Set only by drawMap; it stays null if there is no record or no marker was drawn, which
     * disables navigation.
     */
    private Marker poiMarker;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_lclqinfo;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        tvName = findView(R.id.tv_name);
        tvAdress = findView(R.id.tv_adress);
        tvType = findView(R.id.tv_type);
        tvStatus = findView(R.id.tv_status);
        tvXiangZhen = findView(R.id.tv_xiangzhen);
        tvRoad = findView(R.id.tv_road);
        tvLatLng = findView(R.id.tv_latlng);
        ivType = findView(R.id.iv_type);
        rvPicture = findView(R.id.rv_sitephotos);
        btnNavi = findView(R.id.btn_navi);
        tvCenterPile = findView(R.id.tv_centerPile);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The record must be loaded first, because initUI and drawMap both read lclqInfo.
        data();
        initUI();
        initMap(savedInstanceState);
        initRecycle();
    }

    private void data() {
        lclqInfo = (LCLQInfo) getIntent().getSerializableExtra("lclqInfo");
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, "路产路权详情");
        if (lclqInfo != null) {
            tvName.setText(lclqInfo.getName());
            tvAdress.setText("");//设施地址
            tvLatLng.setText(MapUtils.getLatlngUnitToString(lclqInfo.getMaix()));
            tvRoad.setText(lclqInfo.getPathName());
            tvStatus.setText("");//状态
            tvType.setText(lclqInfo.getType());
            tvXiangZhen.setText(lclqInfo.getArea());
            // Each stored path is converted to a LocalMedia entry, so that the grid and the
            // previewer share one list.
            if (!lclqInfo.getPhotoList().isEmpty()) {
                sitePhotoList.clear();
                // This assigns the record's own list rather than a copy, so both fields refer to
                // the same path list.
                pohotoPathList = lclqInfo.getPhotoList();
                for (int i = 0; i < pohotoPathList.size(); i++) {
                    sitePhotoList.add(PictureSelectUtil.getLocalMedia(pohotoPathList.get(i)));
                }
            }
        }
        // Clicks are routed through the wrapper listener into this activity's onClick.
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // The map must be created with the saved state before its AMap is handed to DrawMarker.
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawMap();
    }

    private void initRecycle() {
        sitePhotoAdapter = new NoAddSitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Four photos per row; setNestedScrollingEnabled(false) below lets the grid scroll with
        // its parent.
        GridLayoutManager sitePhotoGridLayoutManager = new GridLayoutManager(instance, 4);
        rvPicture.setLayoutManager(sitePhotoGridLayoutManager);
        rvPicture.setItemAnimator(new DefaultItemAnimator());
        rvPicture.setAdapter(sitePhotoAdapter);
        rvPicture.setNestedScrollingEnabled(false);
        sitePhotoAdapter.setOnItemClickListner(this);
    }

    /**
     * desc 绘制地图marker
     */
    private void drawMap() {
        if (lclqInfo != null) {
            // The record's maix string is parsed into coordinates and marked with a fixed icon at
            // an anchor or scale of 1.0.
            poiMarker = drawMarker.drawMarkerLV(
                    MapStringUtil.getLatLngs(lclqInfo.getMaix()),
                    R.mipmap.xinxidian, 1.0f);
            if (poiMarker != null) {
                // The camera animates to the marker at zoom level 15 only when a marker was
                // actually returned.
                aMapControlt.animMove(poiMarker.getPosition(), 15);
            }
        }
    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Only views tagged "SitePhotoAdapter" open the preview; clicks from other views are
        // ignored.
        if ("SitePhotoAdapter".equals(v.getTag())) {
            pictureSelectorItemClick(position);
        }
    }

    /**
     * 图片预览
     */
    private void pictureSelectorItemClick(int position) {
        // This guards against positions past the end of the list, for example a click on a
        // position the list no longer holds.
        if (position < sitePhotoList.size()) {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navi:
                // With no marker there is no destination, so the button does nothing.
                if (poiMarker != null) {
                    NaviUtils.startNavi(instance,poiMarker.getPosition(),"");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initMap ran.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }
}
