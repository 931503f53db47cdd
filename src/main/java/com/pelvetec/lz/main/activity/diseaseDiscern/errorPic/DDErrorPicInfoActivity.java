/*
 * Detail screen for one record, which startInstance passes in as a Parcelable extra. init reads
 * the record first, then fills the labels, two info rows and the image, sets up the map, and binds
 * the row list. The map draws the area boundary cached in shared preferences for the user's area
 * name, if one exists, then places a marker at the record's location and moves the camera there.
 * initView fills infoItems before initRecycle creates the adapter over that same list.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.errorPic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseOpRecord;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * description
 * 错判记录详情
 */
public class DDErrorPicInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvArea;
    private TextView tvDeviceNum;
    private TextView tvTime;
    private RecyclerView rvInfo;
    private ImageView ivPic;
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoListItemAdapter;
    private TextureMapView mapView;//地图
    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    private DrawPolyLine polyLineUtil;
    private Marker marker;
    private String boundLatLngs;

    private DiseaseOpRecord info;

    /**
     * The extra key "info" must match the key read with getParcelableExtra in init.
     */
    public static void startInstance(Context context, DiseaseOpRecord info) {
        Intent intent = new Intent(context, DDErrorPicInfoActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_error_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvArea = (TextView) findView(R.id.tv_area);
        tvDeviceNum = (TextView) findView(R.id.tv_device_num);
        tvTime = (TextView) findView(R.id.tv_time);
        mapView = (TextureMapView) findView(R.id.mapview);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
        ivPic = (ImageView) findView(R.id.iv_pic);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before initView and initMap, both of which skip their record-dependent work when
        // this is null.
        info = getIntent().getParcelableExtra("info");
        initView();
        initMap(savedInstanceState);
        initRecycle();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_d_d_error) + CommonUtils.getResString(R.string.info));
        // Without a record the labels stay blank, no rows are added and no image loads.
        if (info != null) {
            tvDeviceNum.setText(info.getDeviceSN());
            tvArea.setText(info.getAreaName());
            tvTime.setText(DateTimeUtil.getTime(info.getCreateTime()));

            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.upload_nowlocate), info.getAddress()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.report_people), info.getScrutineerName()));
            ImageLoader.imgLoader(instance, ivPic, info.getImage());
        }
    }

    private void initRecycle() {
        infoListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoListItemAdapter);
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // The map receives the saved state before the marker and polyline helpers are built on its
        // AMap instance.
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        polyLineUtil = new DrawPolyLine(aMapControlt.getAMap());
        // The boundary string is cached per area name; the empty default means none is stored, and
        // drawing is skipped.
        boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        if (!boundLatLngs.isEmpty()) {
            drawAreaBound(boundLatLngs, false, false, 0xCC008FFF);
        }
        drawMap();
    }

    private void drawMap() {
        // A marker is drawn only for a non-empty location, and the camera moves to zoom 15 only if
        // drawMarkerLV returned a marker.
        if (info != null && !info.getLocation().isEmpty()) {
            marker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(info.getLocation()), R.mipmap.icon_d_d_error_map, 1);
            if (marker != null) {
                aMapControlt.animMove(marker.getPosition(), 15);
            }
        }
    }

    /**
     * bound is the cached boundary string; topLayer, iszoom and color are passed through unchanged
     * to animMoveAndAstrictTowmBound.
     */
    private void drawAreaBound(String bound, boolean topLayer, boolean iszoom, int color) {
        // The boundary is drawn in onNext, on the main thread. The subscriber ignores both the
        // returned polylines and any error.
        Observable.just(bound)
                .compose(TransformUtils.io_main())
                .subscribe(new EasySubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        // An empty string skips drawing.
                        if (!s.isEmpty()) {
                            aMapControlt.animMoveAndAstrictTowmBound(
                                    s,
                                    polyLineUtil,
                                    color,
                                    topLayer,
                                    iszoom,
                                    5,
                                    5,
                                    5,
                                    20);
                        }
                    }
                });
    }
}
