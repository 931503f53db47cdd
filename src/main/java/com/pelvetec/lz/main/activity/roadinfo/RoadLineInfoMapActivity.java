/*
 * Shows one patrol road line on a map screen. The line record passed in the launching Intent fills
 * the text panel, an area boundary cached in preferences is drawn on the map, and the line's road
 * sections are fetched from the server and drawn as coloured polylines. init runs in a fixed
 * order: read the extra, fill views and listeners, create the map and drawing helper, then request
 * sections, because each later step uses objects the earlier ones set. The map helper aMapControlt
 * is shared by the drawing steps and by the lifecycle overrides, which pass pause, resume and
 * destroy on to it.
 */
package com.pelvetec.lz.main.activity.roadinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class RoadLineInfoMapActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private TextureMapView mapView;
    private AMapControlt aMapControlt;
    private DrawPolyLine drawPolyLine;
    private String boundLatLngs;
    private ImageView ivBack;
    private TextView tvLineName;
    private TextView tvLineStartEnd;
    private ScrollView scrollInfo;
    private ImageView ivArrow;
    /**
     * Whether the details scroll panel is shown; it starts false, so the first arrow tap expands
     * it.
     */
    private boolean isExpand;
    private PatrolRoadLine patrolRoadLine;
    private TextView tvAdminLv;
    private TextView tvRoadLenght;
    private TextView tvRoadLv;
    private TextView tvSupervisePhone;
    private TextView tvZgyName;
    private TextView tvZgyPhone;
    private TextView tvZlzName;
    private ImageView ivNavi;
    private TextView tvZgyTitle;

    /**
     * Puts the line into the Intent under "patrolRoadLine", the same key init reads back with
     * getSerializableExtra.
     */
    public static void startInstance(Activity activity, PatrolRoadLine patrolRoadLine) {
        Intent intent = new Intent(activity, RoadLineInfoMapActivity.class);
        intent.putExtra("patrolRoadLine", patrolRoadLine);
        activity.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_roadline_info;
    }

    @Override
    public void initFindView() {
        mapView = findViewById(R.id.mapview);
        ivBack = findViewById(R.id.back);
        tvLineName = findViewById(R.id.tv_line_name);
        tvLineStartEnd = findViewById(R.id.tv_line_start_end);
        ivArrow = findViewById(R.id.iv_arrow);
        scrollInfo = findViewById(R.id.sv_expandLayout);

        tvRoadLv = findViewById(R.id.tv_roadlv);
        tvRoadLenght = findViewById(R.id.tv_roadlenght);
        tvAdminLv = findViewById(R.id.tv_admin_lv);

        tvZlzName = findViewById(R.id.tv_zlz_name);
        tvZgyName = findViewById(R.id.tv_zgy_name);
        tvZgyTitle = findViewById(R.id.tv_zgy_title);

        tvZgyPhone = findViewById(R.id.tv_zgy_phone);
        tvSupervisePhone = findViewById(R.id.tv_supervise_phone);
        ivNavi = findViewById(R.id.iv_navi);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read first because initView and data both dereference patrolRoadLine; a launch without
        // this extra leaves it null and the next calls throw.
        patrolRoadLine = (PatrolRoadLine) getIntent().getSerializableExtra("patrolRoadLine");
        initView();
        // The map and drawPolyLine must exist before data(), whose success callback draws sections
        // with them.
        initMap(savedInstanceState);
        data();
    }

    private void initView() {
        updateRoadInfo();
        // The label is Constant.getZGYStr() followed by the xingming resource string.
        tvZgyTitle.setText(Constant.getZGYStr() +
                CommonUtils.getResString(R.string.xingming));
        ivArrow.setOnClickListener(new NoDoubleClickLisetener(this));
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
        ivNavi.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(instance, mapView);
        // savedInstanceState is handed to the map helper so the map view is created with the
        // activity's saved state.
        aMapControlt.onCreateMap(savedInstanceState);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
        // The boundary string is cached per area under "user_towm_bound" plus the area name; the
        // default "" means nothing is cached, so no boundary is drawn.
        boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        if (!boundLatLngs.isEmpty()) {
            drawAreaBound(boundLatLngs);
        }
    }

    private void data() {
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), patrolRoadLine.getAreaid(), -1, patrolRoadLine.getCode(), false, false, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                // Sections are stored on the line object because drawRoad reads them from there,
                // not from the response.
                patrolRoadLine.setChildSection(listHttpResult.getData());
                drawRoad();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // After the base handling the error message is shown as a toast; the map then
                // keeps only the boundary, if one was drawn.
                ToastUtil.showError(instance, e.message);
            }
        });

    }

    private void updateRoadInfo() {
        // The title is the line code, two spaces, then the line name.
        tvLineName.setText(patrolRoadLine.getCode() + "  " + patrolRoadLine.getName());
        tvLineStartEnd.setText(CommonUtils.getResString(R.string.starting_point_maohao) + patrolRoadLine.getStartPosition() + " / "
                + CommonUtils.getResString(R.string.end_point_maohao) + patrolRoadLine.getEndPosition());
        tvAdminLv.setText(patrolRoadLine.getAdminGrade());
        // The distance goes through Integer.valueOf into StringUtil.mToKM, and the kilometers unit
        // string is appended.
        tvRoadLenght.setText(StringUtil.mToKM(Integer.valueOf(patrolRoadLine.getDistance())) + CommonUtils.getResString(R.string.kilometers));
        tvRoadLv.setText(patrolRoadLine.getTechGrade());
        tvSupervisePhone.setText(patrolRoadLine.getSupportMobile());
        tvZgyName.setText(patrolRoadLine.getPatrolName());
        tvZgyPhone.setText(patrolRoadLine.getPatrolMobile());
        tvZlzName.setText(patrolRoadLine.getMasterName());
    }

    private void drawRoad() {
        // The sections are wrapped in an Observable so the drawing runs inside map() and the
        // result passes through TransformUtils.io_main(); onNext has nothing left to do.
        Observable.just(patrolRoadLine.getChildSection()).map(new Func1<List<PatrolRoad>, List<PatrolRoad>>() {
            @Override
            public List<PatrolRoad> call(List<PatrolRoad> roads) {
                List<LatLng> latLngs = new ArrayList<LatLng>();
                for (PatrolRoad patrolRoad : roads) {
                    // Colour comes from the first letter of the section code, case-insensitively:
                    // Y gives road_lv_xiang, X gives road_lv_xian and C gives road_lv_cun. Any
                    // other letter, or an empty code, keeps the road_lv_cun default. For example,
                    // code "x105" has first letter "x", which equals "X" lowercased, so it is
                    // drawn in road_lv_xian.
                    int color = ContextCompat.getColor(instance, R.color.road_lv_cun);
                    if (!patrolRoad.getCode().isEmpty()) {
                        if ("Y".toLowerCase().equals(patrolRoad.getCode().substring(0, 1).toLowerCase())) {
                            color = ContextCompat.getColor(instance, R.color.road_lv_xiang);
                        } else if ("X".toLowerCase().equals(patrolRoad.getCode().substring(0, 1).toLowerCase())) {
                            color = ContextCompat.getColor(instance, R.color.road_lv_xian);
                        } else if ("C".toLowerCase().equals(patrolRoad.getCode().substring(0, 1).toLowerCase())) {
                            color = ContextCompat.getColor(instance, R.color.road_lv_cun);
                        }
                    }
                    // Each section is drawn as its own polyline from getMapAxisLatLngs in the
                    // chosen colour.
                    drawPolyLine.drawPolyline(patrolRoad.getMapAxisLatLngs(), false,
                            color, 1, 18);
                    // Points from both the parsed getMapAxis string and getMapAxisLatLngs are
                    // gathered so that the camera move below covers every section drawn.
                    latLngs.addAll(MapStringUtil.getLatLngsToString(patrolRoad.getMapAxis()));
                    latLngs.addAll(patrolRoad.getMapAxisLatLngs());
                }
                // A single camera move after the loop fits all gathered points, instead of one
                // move per section.
                aMapControlt.animMoveCentral(latLngs, 20, 20, 20, 100);
                return roads;
            }
        }).compose(TransformUtils.<List<PatrolRoad>>io_main()).subscribe(new EasySubscriber<List<PatrolRoad>>() {
            @Override
            public void onNext(List<PatrolRoad> roads) {
            }
        });
    }

    private void drawAreaBound(String bound) {
        // The bound is drawn and the camera is moved in onNext, on the main thread.
        Observable.just(bound).compose(TransformUtils.<String>io_main())
                .subscribe(new EasySubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        aMapControlt.animMoveAndAstrictTowmBound(s, drawPolyLine, 0xcc008fff, false, true, 5, 5, 5, 20);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.iv_arrow:
                // Toggles the details panel; the arrow shows down while it is expanded and up
                // while it is collapsed.
                if (isExpand) {
                    scrollInfo.setVisibility(View.GONE);
                    isExpand = false;
                    ivArrow.setImageResource(R.mipmap.up__arrow);
                } else {
                    scrollInfo.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.down__arrow);
                    isExpand = true;
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMapControlt.onPauseMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        aMapControlt.onResumeMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        aMapControlt.onDestroyMap();
    }
}
