/*
 * Shows one deduction record that arrives in the launching intent as text fields, and marks its
 * location on an embedded map. init reads the record first, then fills the labels, then builds the
 * map and drops a marker at the record's coordinates. initUI and drawMap each skip their work when
 * no record was passed, so the screen then shows only the toolbar and an empty map. The map
 * controller is created in initMap and released in onDestroy.
 */
package com.pelvetec.lz.main.activity.assessment.penalties;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assessment.penalties.PenaltiesInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class AssessmentPenaltiesInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener{

    private Toolbar toolbar;
    private TextView toolbarTitle;
    // 基础地图
    private TextureMapView mapView;
    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    private Marker poiMarker;

    private TextView tvLocate;
    private TextView tvType;
    private TextView tvArea;
    private TextView tvTime;
    private TextView tvRemark;
    private TextView tvUser;
    private TextView tvLineName;
    private TextView tvPile;

    private PenaltiesInfo penaltiesInfo;

    /**
     * Stores the record under the "penaltiesInfo" key, which data() reads back with
     * getParcelableExtra, so PenaltiesInfo must be Parcelable for the round trip to work.
     */
    public static void startIntent(Context context, PenaltiesInfo penaltiesInfo) {
        Intent intent = new Intent(context, AssessmentPenaltiesInfoActivity.class);
        intent.putExtra("penaltiesInfo", penaltiesInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_penalties_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        mapView = (TextureMapView) findView(R.id.mapview);
        tvLocate = (TextView) findView(R.id.tv_locate);
        tvType = (TextView) findView(R.id.tv_type);
        tvArea = (TextView) findView(R.id.tv_area);
        tvTime = (TextView) findView(R.id.tv_time);
        tvRemark = (TextView) findView(R.id.tv_remark);
        tvUser = (TextView) findView(R.id.tv_user);
        tvLineName = (TextView) findView(R.id.tv_line_name);
        tvPile = (TextView) findView(R.id.tv_pile);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: penaltiesInfo must be loaded before initUI and drawMap read it, and
        // drawMap in turn needs the drawMarker created inside initMap.
        data();
        initUI();
        initMap(savedInstanceState);
    }

    private void data() {
        // This gives null when the extra is missing, and the null checks in initUI and drawMap
        // then skip filling labels and drawing the marker.
        penaltiesInfo = getIntent().getParcelableExtra("penaltiesInfo");
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.points_deduction_details));
        if (penaltiesInfo != null) {
            // Each label gets the matching field as returned, except the creation time, which is
            // formatted by DateTimeUtil.getTime first.
            tvLineName.setText(penaltiesInfo.getRdPathNameAndRoadName());
            tvArea.setText(penaltiesInfo.getTownName());
            tvTime.setText(DateTimeUtil.getTime(penaltiesInfo.getCreateTime()));
            tvType.setText(penaltiesInfo.getDeductTypeName());
            tvLocate.setText(penaltiesInfo.getPosition());
            tvRemark.setText(penaltiesInfo.getReason());
            tvPile.setText(penaltiesInfo.getMileage());
            tvUser.setText(penaltiesInfo.getEvaDeductObjectVOStrings());
        }
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this , mapView);
        // onCreateMap runs before getAMap() is called, and the map it returns is the one
        // DrawMarker draws on.
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawMap();

    }

    private void drawMap() {
        if (penaltiesInfo != null) {
            // The stored mapAxis string is turned into coordinates by MapStringUtil, and
            // drawMarkerLV may return null, so the camera only moves when a marker was placed.
            poiMarker = drawMarker.drawMarkerLV(MapStringUtil.getLatLngs(penaltiesInfo.getMapAxis()), R.mipmap.road_map_longclick_marker_icon, 1.0f);
            if (poiMarker != null) {
                aMapControlt.animMove(poiMarker.getPosition(), 15);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // aMapControlt is null if the activity is destroyed before initMap ran, and this check
        // keeps onDestroy from failing in that case.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }
}
