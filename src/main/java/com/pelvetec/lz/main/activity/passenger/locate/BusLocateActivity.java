/*
 * Shows a map screen that follows the device's position with a marker and lets the user pick a
 * recorded route to draw and replay. `init` builds the views, creates the map and helper drawers,
 * fills the route list and wires the list adapter. Once location permission is granted, fixes
 * arrive in `onLocationChanged`: the first one centres the map and draws a marker, and later ones
 * only move that marker. Tapping a route hides the list, draws the route line, places a start
 * marker and submits a replay task to a shared thread pool, cancelling any replay still running.
 * The back key closes an open list before leaving, and `onDestroy` stops the pool and the location
 * client.
 */
package com.pelvetec.lz.main.activity.passenger.locate;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.busLocate.TrackAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.TraceRePlay;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.busLocate.BusLocateTrackInfo;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Acts as its own location listener and click listener, so the AMap client and both buttons call
 * back into this instance.
 */
public class BusLocateActivity extends BaseActivity implements AMapLocationListener, OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextureMapView mapView;
    private Button btnTrack;
    private Button btnVedio;
    private RecyclerView rvTrack;
    private TrackAdapter trackAdapter;
    /**
     * The adapter is given this same list object, so entries must be added before `initRecycle`
     * runs or the list starts out empty.
     */
    private List<BusLocateTrackInfo> trackList = new ArrayList<>();
    private RecyclerView rvVedio;
    private AMapControlt aMapControlt;
    /**
     * Stays null until location permission is granted, which is why `onDestroy` checks it before
     * use.
     */
    private AMapLocation locationControl;
    private DrawMarker drawMarkerControl;
    /**
     * Created on the first successful fix and only repositioned afterwards.
     */
    private Marker myLocate;    //定位标志
    /**
     * Drawn on the first route tap and reused for every later route and every replay step.
     */
    private Marker mOriginRoleMarker;  //线路起点
    private DrawPolyLine drawPolyLineControl;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bus_locate;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        btnTrack = findView(R.id.btn_track);
        btnVedio = findView(R.id.btn_vedio);
        rvTrack = findView(R.id.rv_track);
        rvVedio = findView(R.id.rv_vedio);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: the map and its drawers must exist before a route tap uses them, and
        // `data` must fill `trackList` before `initRecycle` hands it to the adapter.
        initView();
        initMap(savedInstanceState);
        data();
        initRecycle();
    }

    private void data() {
        // Each route's map axis is a single string of "longitude,latitude;" pairs, and
        // `MapStringUtil` parses it into map points when the route is tapped.
        trackList.add(new BusLocateTrackInfo("zhuang1", "119.31511284722222,26.340849066840278;119.31511938176642,26.340831913661777;119.3151518107321,26.340797167795678;119.31531398292042,26.340679120622507;119.31540412851673,26.34059352856489;119.31547626762503,26.340476725489317;119.3155354620803,26.340322766862194;119.31561435183382,26.340172840175214;119.31573258663948,26.34004014715118;119.31587475878888,26.33991739125095;119.31603477217959,26.339817451102736;119.31620343528068,26.339735529885726;119.31637060947936,26.339665393529472;119.31690413625944,26.339392126802448;119.31726481877222,26.339174497552925;119.31764984351761,26.338985459243393;119.31782261416546,26.338887908189026;119.31794685395359,26.338736401894163;119.31799407975622,26.338585538879126;119.31797139839846,26.338431308405607;119.31795485630998,26.338270491487;119.31799642274382,26.338126575173774;119.31811135921465,26.338005241906536;119.31849493405322,26.337770059915453;119.31873219344666,26.337637204595463;119.31894149047207,26.337488451412273;119.31910953205477,26.337306484510243;119.31923761157523,26.33709030492713;119.31933218377993,26.336852412502378;119.31937242230276,26.33658861138409;119.31936944703415,26.336318564693446;119.31934686440245,26.33606934687646;119.31931964324947,26.33584063312429;119.31938181870133,26.33535789205626;119.31937480148063,26.335109890552456;119.31933836344118,26.33486308309;119.31924829668239,26.334362266912073;119.31922310124315,26.33409165968142;119.3191908905585,26.33383920523892;119.31911722536354,26.33360432966043;119.3190249553148,26.333347031882553;119.3189120482779,26.33309212650963;119.3187708117166,26.332874291041914;119.31865578969985,26.332718653777544;119.31860389805017,26.332604177281627;119.31855787690905,26.332456310390373;119.31854950365644,26.33240590774469;119.31853901451356,26.332393639335173;119.31853945523324,26.332411036153548;119.31855137520198,26.33243250170222;119.31857823806615,26.33244975123315;119.31859424573823,26.33247311655241;119.31860406768448,26.3324728952112;119.31859099449893,26.332479186937963;119.3185994144784,26.33249490779944;119.31858484226595,26.33251040072391;119.3185750214844,26.33253999973196;119.31858167747775,26.332565501372716;119.31859690578327,26.33257209843145;119.31860558348532,26.332552169978623;119.31860411053368,26.33251140849441;119.31857382475972,26.332387242083175;119.31857236060242,26.33229782043813;119.31877258018875,26.332337414494248;119.31895283563601,26.3324469095581;119.31914376879911,26.33259110274782;119.31953949844666,26.33293258531433;119.31974248856899,26.333082566814056;119.31999036835093,26.333220658733897;119.32046450292728,26.33346617848875;119.32071067512426,26.333576014797078;119.32090836459886,26.333717485234423;119.32106127348635,26.333900786484033;119.32124105763285,26.334078402478724;119.32142262054323,26.334248578007696;119.32157205759081,26.334429449760517;119.32168370108313,26.334612799315693;119.32179049471027,26.334805612314433;119.32189079066355,26.335009419002482;119.32198096612457,26.335207238067287;119.32207984386919,26.335338050025555;119.3221807633184,26.335402673445348;119.32227409459146,26.335405075428394;119.32236473545208,26.335367820351415;119.32246154463435,26.33527144364932;119.32257342091545,26.335114888821526;119.3227862910707,26.334735739794073;119.32295372660448,26.33441311054902;119.32313030312231,26.33419383867871;119.32320235237293,26.334145160186267;119.32326557971379,26.334120338427194;119.32327582108822,26.334106894118516;119.32326520398723,26.334099116321458;119.32326125432452,26.334081031689493;119.32324255059882,26.33409721457918;119.3232009700657,26.33409710117862;119.32314343619876,26.33408770149528;119.32300414849487,26.334094699110913;119.32295158123611,26.334083998934542;119.32292232642381,26.334051413301292;119.32291639117565,26.334017791905264;119.32292957876916,26.334001433598104;119.32296229826174,26.334002263856746;119.32298806113255,26.33401347229417;119.32300924958986,26.334067763005528;119.32299976310172,26.334103072701698;119.32298210504821,26.334110241189148;119.32296562492195,26.334099273292825;119.32294398161166,26.33407225282813;119.32286630293952,26.334076109046368;119.3228090861023,26.33409405939392;119.32276644645025,26.334080600502507;119.32284273396374,26.3340022179807;119.32290195858165,26.33398054005462;119.32297678143293,26.333993975210806;119.32299992712127,26.33404547419823;119.32298349313649,26.33405666432843;119.32298076857016,26.334095347968837;119.32299356866204,26.334133261073067;", "福田线", "2019-11-24 09：01", "2.3公里", "17分20秒"));
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, getStringRes(R.string.function_bus_locate));
        // Both buttons share one `NoDoubleClickLisetener` wrapper around this activity, and
        // `onClick` tells them apart by view id.
        btnTrack.setOnClickListener(new NoDoubleClickLisetener(this));
        btnVedio.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Created in `initMap`, used by `rePlayTrace` for every replay, and shut down in `onDestroy`.
     */
    private ExecutorService mThreadPool;

    private void initMap(Bundle savedInstanceState) {

        aMapControlt = new AMapControlt(this, mapView);
        // Called with the saved state before `getAMap()` is read for the marker and polyline
        // drawers, so the map is created first.
        aMapControlt.onCreateMap(savedInstanceState);
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());
        drawPolyLineControl = new DrawPolyLine(aMapControlt.getAMap());

        // Sized from the core count, for example 4 processors give 4 * 2 + 3 = 11 fixed threads.
        int threadPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 3;
        mThreadPool = Executors.newFixedThreadPool(threadPoolSize);

        RxPermissions rxPermissions = new RxPermissions(instance);
        // Location updates start only inside this callback, so if permission is refused the marker
        // never appears and `locationControl` stays null.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                locationControl = AMapLocation.Builder()
                        .init(instance, BusLocateActivity.this)
                        .start(1)
                        .build();
            }
        });
    }

    private void initRecycle() {
        trackAdapter = new TrackAdapter(instance, R.layout.road_recycle_item_bus_locate_track, trackList);
        rvTrack.setLayoutManager(new LinearLayoutManager(instance));
        rvTrack.setAdapter(trackAdapter);
        // A tap replaces whatever route and replay were shown before with the chosen route.
        trackAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner<BusLocateTrackInfo>() {
            @Override
            public void onItemClickListner(View v, int position, BusLocateTrackInfo busLocateTrackInfo) {
                rvTrack.setVisibility(View.GONE);
                // The polyline drawn for the tapped route supplies its own points, and the camera
                // is moved to frame them.
                aMapControlt.animMoveCentral(drawPolyLineControl.drawPolyline(busLocateTrackInfo.getMapAxis(), true, 0x99FF0006, 1).getPoints(), 30);

                // Parses the same axis string again to get the points for the marker and the
                // replay; index 0 is read below, so an axis with no points would throw here.
                List<LatLng> latLngs = MapStringUtil.getLatLngsToString(busLocateTrackInfo.getMapAxis());
                //模拟定位标志
                if (mOriginRoleMarker == null) {
                    mOriginRoleMarker = drawMarkerControl.drawMarker(latLngs.get(0), R.mipmap.logistics_sd);
                } else {
                    mOriginRoleMarker.setPosition(latLngs.get(0));
                }
                // Only the latest replay is kept in mRePlay; a new click stops the one before it.
                if (mRePlay != null) {
                    // Passing true interrupts the running replay thread instead of waiting for it,
                    // so two replays never move the same marker at once.
                    mRePlay.cancel(true);
                }
                mRePlay = rePlayTrace(latLngs, mOriginRoleMarker);
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvVedio).build();
    }

    /**
     * Holds the handle of the latest replay so the next tap can cancel it; it is replaced on each
     * tap.
     */
    private Future<?> mRePlay;

    /**
     * 轨迹回放
     *
     * @param lists
     * @param updateMarker
     */
    private Future<?> rePlayTrace(List<LatLng> lists, Marker updateMarker) {
        // The task walks the point list and reports each step through `onTraceUpdating`; it is
        // only built here and runs once it is submitted to the pool.
        TraceRePlay traceRePlay = new TraceRePlay(lists, 100, new TraceRePlay.TraceRePlayListener() {
            @Override
            public void onTraceUpdating(LatLng latLng) {
                // Guards against a null marker because the listener only moves whatever marker was
                // passed in.
                if (updateMarker != null) {
                    updateMarker.setPosition(latLng);
                }
            }

            @Override
            public void onTraceUpdateFinish() {

            }
        });
        // Returns the Future so the caller can keep it and cancel the replay later.
        return mThreadPool.submit(traceRePlay);
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null result and a non-zero error code are both only logged, so the marker keeps its
        // last position.
        if (aMapLocation != null) {
            //errorCode=0，表示成功
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLngS = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The first valid fix both moves the camera and creates the marker, and later
                // fixes only update the position so the camera is not pulled back each time.
                if (myLocate == null) {
                    aMapControlt.animMove(latLngS);
                    myLocate = drawMarkerControl.drawMyLocateMarker(latLngS);

                    List<LatLng> latLngs = new ArrayList<>();
                    latLngs.add(latLngS);
                } else {
                    myLocate.setPosition(latLngS);
                }
            } else {
                // The error code is put in the log message so a failed fix can be traced.
                Log.d("areamap", "定位失败" + aMapLocation.getErrorCode());
                aMapLocation.getErrorCode();
                aMapLocation.getErrorCode();
            }
        } else {
            //显示定位失败
            Log.d("areamap", "定位失败 aMapLocation = null");
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are matched against the two buttons that were given this listener in `initView`, and
        // any other id does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.btn_track:
                // Only shows the route list; it is hidden again by a route tap or by the back key.
                rvTrack.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_vedio:
                rvVedio.setVisibility(View.VISIBLE);
                // The video list is shown with the empty state every time it is opened.
                statusLayoutManager.showEmptyLayout();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Open lists are closed one per back press, the route list first, and the activity is left
        // only when neither is visible.
        if (rvTrack.getVisibility() == View.VISIBLE) {
            rvTrack.setVisibility(View.GONE);
        } else if (rvVedio.getVisibility() == View.VISIBLE) {
            // The status layout is reset to its success state before the video list is hidden.
            statusLayoutManager.showSuccessLayout();
            rvVedio.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mThreadPool != null) {
            // `shutdownNow` interrupts any replay still running so it stops moving the marker
            // after the screen is gone.
            mThreadPool.shutdownNow();
        }
        if (locationControl != null) {
            // Stops the location client that was started in the permission callback.
            locationControl.onDestroy();
        }
    }
}
