/*
 * Shows one patrol record's roads on a map, with one swipeable card per road. startIntent hands
 * the record and its child list over through DataHolder, and init reads them and then creates the
 * map. For each child it draws the recorded track and the road's system axis as two polylines,
 * kept in polyLineInfoList at that child's index. The card pager is built only after drawing
 * finishes; scrolling it shows just the current road's lines and moves the camera onto them.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.map.RoadMapDraw;
import com.pelvetec.lz.model.patrol.PatrolRecordChildInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.viewpage.BezierViewPager;
import com.pelvetec.lz.widget.viewpage.CardPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class PatrolRecordRoadInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnNoDoubleClickLisetener {

    private TextureMapView mapView;
    private BezierViewPager viewPager;
    private ConstraintLayout constraintLayout;
    private ImageView ivBack;

    private AMapControlt aMapControlt;
    private CardPagerAdapter cardAdapter;
    private DrawPolyLine drawPolyLineControlt;
    private DrawMarker drawMarkerControlt;

    /**
     * Index-aligned with polyLineInfoList: card i, child i and drawn lines i all describe the same
     * road.
     */
    private List<PatrolRecordChildInfo> roadPatrolList = new ArrayList<>();
    private PatrolRecordInfo patrolRecordInfo;
    private List<PatrolRoad> systemRoadInfoList = new ArrayList<>();
    private List<RoadMapDraw> polyLineInfoList = new ArrayList<>();

    /**
     * The lists travel through the static DataHolder rather than Intent extras. data() reads them
     * once and then clears the holder; onSaveInstanceState keeps them for a screen made again.
     */
    public static void startIntent(Activity context, PatrolRecordInfo patrolRecordInfo,
                                   List<PatrolRecordChildInfo> patrolRequestList) {
        Intent intent = new Intent(context, PatrolRecordRoadInfoActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("patrolRequestList", patrolRequestList);
        map.put("patrolRecordInfo", patrolRecordInfo);
        DataHolder.setDataMap(map);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_mypatrilrecord_road_info;
    }

    @Override
    public void initFindView() {
        mapView = (TextureMapView) findView(R.id.mapview);
        viewPager = (BezierViewPager) findView(R.id.view_page);
        constraintLayout = (ConstraintLayout) findView(R.id.constraintLayout);
        ivBack = (ImageView) findView(R.id.iv_back);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: data fills roadPatrolList, initMap creates drawPolyLineControlt, and
        // drawMap needs both of them.
        data(savedInstanceState);
        initView();
        initMap(savedInstanceState);
        drawMap();
    }

    private void initView() {
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initViewPage() {
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();

        float heightRatio = 0.55f;

        cardAdapter = new CardPagerAdapter(getApplicationContext());
        cardAdapter.addList(roadPatrolList);

        // The card elevation limit scales with the screen, at one twenty-fifth of its width.
        int maxFactor = mWidth / 25;
        cardAdapter.setMaxElevationFactor(maxFactor);

        // Example with a 1080 px wide screen and dip2px(instance, 3.0f) giving 9: maxFactor is 43
        // and mWidthPading is 180. heightMore = 64.5 + 9 - 52 × 0.55 = 44.9, so the vertical
        // padding is (int)(99 - 44.9) = 54, the side padding is 120, and the pager is 594 px high.
        int mWidthPading = mWidth / 6;
        float heightMore = maxFactor * 1.5f + CommonUtils.dip2px(instance, 3.0f) - (CommonUtils.dip2px(instance, 3.0f) + maxFactor) * heightRatio;
        int mHeightPading = (int) (mWidthPading * heightRatio - heightMore);

        BezierViewPager viewPager = (BezierViewPager) findViewById(R.id.view_page);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // The pager is resized in code to the full screen width and 0.55 of that in height, so the
        // padding computed above matches its real size.
        constraintSet.constrainWidth(R.id.view_page, mWidth);
        constraintSet.constrainHeight(R.id.view_page, (int) (mWidth * heightRatio));
        constraintSet.applyTo(constraintLayout);

        // Padding with clipToPadding turned off leaves the neighbouring cards partly visible
        // beside the current one.
        viewPager.setPadding((int) (mWidthPading / 1.5), mHeightPading, (int) (mWidthPading / 1.5), mHeightPading);
        viewPager.setClipToPadding(false);
        viewPager.setAdapter(cardAdapter);
        viewPager.showTransformer(0.2f);
        viewPager.addOnPageChangeListener(this);
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // The map is created from the saved state before the draw helpers take its AMap instance.
        aMapControlt.onCreateMap(savedInstanceState);
        drawPolyLineControlt = new DrawPolyLine(aMapControlt.getAMap());
        drawMarkerControlt = new DrawMarker(aMapControlt.getAMap());
    }

    private void data(Bundle savedInstanceState) {
        Map<String, Object> map = DataHolder.getDataMap();
        // A screen made again (rotation, process restore) finds the holder cleared, so it reads
        // back what onSaveInstanceState kept.
        if (savedInstanceState != null) {
            roadPatrolList = savedInstanceState.getParcelableArrayList("patrolRequestList");
            patrolRecordInfo = (PatrolRecordInfo) savedInstanceState.getSerializable("patrolRecordInfo");
        } else if (map != null) {
            roadPatrolList = (List<PatrolRecordChildInfo>) map.get("patrolRequestList");
            patrolRecordInfo = (PatrolRecordInfo) map.get("patrolRecordInfo");
        }
        // The holder is cleared on every start, so a later start that supplies no fresh data
        // cannot read this record's lists again.
        DataHolder.setDataMap(null);
    }

    private void drawMap() {
        // Observable.just emits the whole list once. The drawing loop runs in doOnNext ahead of
        // the TransformUtils.io_main() step, so onNext builds the pager only after every road's
        // lines are already in polyLineInfoList.
        Observable.just(roadPatrolList).doOnNext(new Action1<List<PatrolRecordChildInfo>>() {
            @Override
            public void call(List<PatrolRecordChildInfo> submitPatrolRequests) {
                for (int i = 0; i < submitPatrolRequests.size(); i++) {
                    PatrolRecordChildInfo submitPatrolRequest = submitPatrolRequests.get(i);
                    // Each road gets two polylines from drawPolyline, the recorded path from the
                    // child's own map axis and the road's system axis, each drawn with its own
                    // fixed colour and size arguments.
                    RoadMapDraw roadMapDraw = new RoadMapDraw(new RoadMapDraw.Builder()
                            .setPatrolRoad(submitPatrolRequest.getRdSectionInfo())
                            .setPolyline(drawPolyLineControlt.drawPolyline(submitPatrolRequest.getMapAxis(), false,
                                    -1711341562, 2))
                            .setSystemPolyline(drawPolyLineControlt.drawPolyline(submitPatrolRequest.getRdSectionInfo().getMapAxis(),
                                    false, -9726473, 1)));
                    polyLineInfoList.add(roadMapDraw);
                    // Only the first road starts visible and has the camera moved onto it; every
                    // other road is drawn hidden.
                    if (i == 0) {
                        updateRoadMapDraw(true, roadMapDraw);
                    } else {
                        updateRoadMapDraw(false, roadMapDraw);
                    }
                }
            }
        }).compose(TransformUtils.io_main()).subscribe(new Subscriber<List<PatrolRecordChildInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A drawing failure is only printed. onNext is then never called, so no pager is
                // built.
                e.printStackTrace();
            }

            @Override
            public void onNext(List<PatrolRecordChildInfo> submitPatrolRequests) {
                initViewPage();
            }
        });
    }

    private void updateRoadMapDraw(boolean b, RoadMapDraw roadMapDraw) {
        // Either line may be null; a null line is skipped both when visibility changes and when
        // points are collected.
        if (roadMapDraw.getPolyline() != null) {
            roadMapDraw.getPolyline().setVisible(b);
        }

        if (roadMapDraw.getSystemPolyline() != null) {
            roadMapDraw.getSystemPolyline().setVisible(b);
        }
        if (b) {
            // The points of the recorded line and the system line are merged, so the camera
            // movement covers the whole road; 300 is passed on to animMoveCentral.
            List<LatLng> latLngs = new ArrayList<>();
            if (roadMapDraw.getPolyline() != null) {
                latLngs.addAll(roadMapDraw.getPolyline().getPoints());
            }
            if (roadMapDraw.getSystemPolyline() != null) {
                latLngs.addAll(roadMapDraw.getSystemPolyline().getPoints());
            }
            aMapControlt.animMoveCentral(latLngs, 300);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList takes an ArrayList, so the list is copied into one; a null list
        // is stored as null and reads back as null.
        outState.putParcelableArrayList("patrolRequestList", roadPatrolList == null ? null : new ArrayList<>(roadPatrolList));
        outState.putSerializable("patrolRecordInfo", patrolRecordInfo);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called many times during a swipe, with position being the page at the left edge. Each
        // call hides every road except that page's and re-centres the camera on it, so only one
        // road's lines stay shown.
        for (int i = 0; i < roadPatrolList.size(); i++) {
            if (i == position) {
                updateRoadMapDraw(true, polyLineInfoList.get(i));
            } else {
                updateRoadMapDraw(false, polyLineInfoList.get(i));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


}
