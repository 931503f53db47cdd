/*
 * Lets the user pick a start point and an end point on an AMap map and returns both, with their
 * addresses, to the caller. A fixed pin image sits over the map. Each time the camera stops, the
 * screen point under the pin's tip becomes a coordinate in infoLatLng, is reverse-geocoded, and is
 * shown with its address. The add button then stores that candidate first as the start and then as
 * the end. Location fixes, pin picks, search results and edit data all overwrite the shared
 * candidate fields infoLatLng and locateAdress, and drawStart and drawEnd copy them. Once both
 * points exist, camera moves stop picking new candidates until delete clears them, and the points
 * are handed back only when back is pressed.
 */
package com.pelvetec.lz.widget.form;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.EventUploadLocateSearchInputTipsActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.network.rxjava.RxApiManager;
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
import rx.Subscriber;
import rx.functions.Func1;

/**
 *  开始和结束选择
 * */
public class StartEndLatlngSelectActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, OnNoDoubleClickLisetener, AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    /**
     * Passed by startIntent to startActivityForResult.
     */
    public static int requestCode = 3121;
    /**
     * Result code set by result() instead of RESULT_OK, so a caller has to compare against this
     * value.
     */
    public static int resultCode = 3122;
    /**
     * Result extra keys. They differ from the lowercase keys startIntent writes, and both sets
     * come back because result() reuses the launching intent.
     */
    public static String STARTLATLNG = "STARTLATLNG";
    public static String STARTADDRESS = "STARTADDRESS";
    public static String ENDLATLNG = "ENDLATLNG";
    public static String ENDADDRESS = "ENDADDRESS";

    /**
     * Request code for the search-tips screen; onActivityResult checks only the result code, not
     * this value.
     */
    public static final int REQUEST_CODE = 100;

    private AMapControlt aMapControlt;

    private AMapLocation aMapLocationClient;

    private GeocodeSearch geocodeSearch;

    private Marker myLocateMarker;

    private DrawMarker drawMarker;

    public static final int locateRequestCode = 1005;

    public static final int locateResultCode = 1006;

    private String areaCode;

    private String city;

    private Toolbar toolbar;
    private RegeocodeQuery regeocodeQuery;
    private PoiResult poiResult;

    private Group groupAdd;

    private ImageView ivLocateInfoSelect;

    private ImageView ivLocate;

    private ImageView fbtnMovelocate;

    private ConstraintLayout rlSearch;

    private TextureMapView  mapView;

    /**
     * Address of infoLatLng; it can lag behind the point until the reverse geocode answers.
     */
    private String locateAdress;

    private TextView toolbatTitle;

    private ConstraintLayout infoLayout;

    /**
     * Current candidate point, written by location fixes, pin picks, search results and initMap,
     * and copied into start or end by drawStart and drawEnd.
     */
    private LatLng infoLatLng;

    public static final int RESULT_CODE_INPUTTIPS = 101;

    public static final int RESULT_CODE_KEYWORDS = 102;

    /**
     * Set after a search moves the camera, so the onCameraChangeFinish that follows keeps the
     * searched point instead of reading the pin.
     */
    private boolean isSearch = false;

    private boolean isNearby = false;

    private TextView tvAddress, tvLatlng;

    private CheckBox checkWx, checkBz;

    private TextView tvSearcherValue, tvAdd, tvDelete;

    /**
     * Chosen points; when both are non-null, picking is finished and camera moves no longer change
     * the candidate.
     */
    private LatLng startLatlng, endLatlng;

    private Marker startMarker, endMarker;

    private String startAddress, endAddress;

    /**
     * Marker titles, which onMarkerClick uses to tell the start marker from the end marker.
     */
    private String START_POINT = "START_POINT";

    private String END_POINT = "END_POINT";

    /**
     * Draws the outlines that the drawTownBound chain reads, on the main thread.
     */
    Subscriber drawTownSubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String town) {
            // An empty string means no outline is stored for this area, so nothing is drawn;
            // otherwise each '/'-separated segment becomes its own polyline, e.g. "a/b" draws two
            // outlines.
            if (!town.isEmpty()) {
                String[] bounds = town.split("/");
                for (String bound : bounds) {
                    DrawPolyLine drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
                    drawPolyLine.drawPolyline(MapStringUtil.getLatLngsToString(bound), true, 0xCC008FFF, 1, 11);
                }
            }
        }
    };

    private int currentPage = 0;


    /**
     * Any argument may be null; initMap decides from which points are present whether this is a
     * new pick or an edit.
     */
    public static void startIntent(Activity activity, LatLng startLatlng, String startAddress, LatLng endLatlng, String endAddress) {
        Intent intent = new Intent(activity, StartEndLatlngSelectActivity.class);
        intent.putExtra("startLatlng", startLatlng);
        intent.putExtra("startAddress", startAddress);
        intent.putExtra("endLatlng", endLatlng);
        intent.putExtra("endAddress", endAddress);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_start_end_latlng_select;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        fbtnMovelocate = findView(R.id.fbtn_movelocate);
        rlSearch = findView(R.id.rl_search);
        tvAddress = findView(R.id.tv_address);
        tvLatlng = findView(R.id.tv_latlng);
        ivLocateInfoSelect = findView(R.id.iv_locate_info_select);
        ivLocate = findView(R.id.iv_locate);
        infoLayout = findView(R.id.info_layout);
        tvSearcherValue = findView(R.id.et_search_value);
        tvAdd = findView(R.id.tv_add);
        tvDelete = findView(R.id.tv_delete);
        groupAdd = findView(R.id.group_add);
        checkWx = findView(R.id.check_wx);
        checkBz = findView(R.id.check_bz);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Intent data must be read before initMap, which branches on the start and end points.
        getIntentData();
        initUi();
        initMap(savedInstanceState);
        // In the edit case this reverse-geocodes the candidate initMap left behind; in the new
        // case infoLatLng is still null until the first location fix arrives.
        data();
    }

    private void getIntentData() {
        startLatlng = getIntent().getParcelableExtra("startLatlng");
        startAddress = getIntent().getStringExtra("startAddress");
        endLatlng = getIntent().getParcelableExtra("endLatlng");
        endAddress = getIntent().getStringExtra("endAddress");

    }


    private void initUi() {

        initToolbar(toolbar, toolbatTitle, "选择地址");
        fbtnMovelocate.setOnClickListener(new NoDoubleClickLisetener(this));
        rlSearch.setOnClickListener(new NoDoubleClickLisetener(this));
        tvAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvDelete.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWx.setOnClickListener(new NoDoubleClickLisetener(this));
        checkBz.setOnClickListener(new NoDoubleClickLisetener(this));


    }

    private void data() {
        if (infoLatLng != null) {
            getPoint();
        }
    }


    private void initMap(Bundle savedInstanceState) {

        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        aMapControlt.aMapOnCameraChangeListener(this);
        aMapControlt.aMapOnMarkerClickListener(this);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        // The boundary lines load in the background and are drawn whenever the stored string
        // arrives, independent of the point logic below.
        drawTownBound();
        if (startLatlng == null && endLatlng == null) {
            //起点和终点都没有为空的情况说明新增的
            startLocate();
            // infoLatLng is still null here, so the labels stay unchanged until a fix or a pin
            // pick sets it.
            updateAdress();
        } else {

            //有终点说明编辑的数据
            if (endLatlng != null) {
                // drawStart and drawEnd read infoLatLng and locateAdress, so each point is staged
                // there before its draw call; afterwards the candidate is the end point.
                infoLatLng = startLatlng;
                locateAdress = startAddress;
                drawStart();
                infoLatLng = endLatlng;
                locateAdress = endAddress;
                drawEnd();
                if (startLatlng != null) {
                    List<LatLng> latLngs = new ArrayList<LatLng>();
                    latLngs.add(startLatlng);
                    latLngs.add(endLatlng);
                    // With both points known, the camera is fitted to show the two together.
                    aMapControlt.moveCentral(latLngs, 20);
                } else {
                    aMapControlt.animMove(endLatlng, 12);
                }
            } else {
                //只有起点，并且起点不为空
                if (startLatlng != null) {
                    infoLatLng = startLatlng;
                    locateAdress = startAddress;
                    drawStart();
                    aMapControlt.animMove(startLatlng, 12);
                }
            }
            // When both points are set, this shows the end point's address and coordinates.
            updateAdress();
        }
    }


    /**
     * 移動中心點
     */
    private void moveMapToMyAndOther() {

        // Prefers the user's own location marker and falls back to the candidate point; with
        // neither, the camera stays put.
        if (myLocateMarker != null) {
            List<LatLng> latlngs = new ArrayList<>();
            latlngs.add(myLocateMarker.getPosition());
            aMapControlt.animMoveCentral(latlngs, 20);
        } else {
            if (infoLatLng != null) {
                aMapControlt.animMove(infoLatLng, 7);
            }
        }

    }

    /*
     * 画当前用户的区域范围
     * */
    private void drawTownBound() {

        // Registered with RxApiManager under this class name and the tag "drawTown". The
        // preference read runs in the map step, and drawTownSubscriber draws what it returns.
        RxApiManager.get().add(
                getClass().getSimpleName(), "drawTown",
                Observable.just("").map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {

                        // The key is the prefix plus the current area name, so each area keeps its
                        // own stored outline; a missing entry yields an empty string.
                        String town = (String) SharedPreferencesHelper.getInstance().getData
                                ("user_towm_bound" + DemoCache.getAreaName(), "");
                        return town;
                    }

                }).compose(TransformUtils.io_main()).subscribe(drawTownSubscriber)
        );
    }

    private void startLocate() {
        // The earlier client is destroyed before a new one is built, so the old one stops
        // delivering fixes to this listener.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        aMapLocationClient = AMapLocation.Builder().init(instance, this)
                .setModeToNetwork()
                .start(0)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both guards are needed: aMapLocationClient exists only if startLocate ran, and
        // aMapControlt only once initMap ran.
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }

    /**
     * 更新地址提示
     */

    private void updateAdress() {
        // When both points are chosen the end point is shown; otherwise the candidate is shown,
        // and nothing changes while infoLatLng is null.
        if (startLatlng != null && endLatlng != null) {
            tvAddress.setText(StringUtil.strEmptyBackLine(endAddress));
            tvLatlng.setText("经度：" + endLatlng.longitude + "\n纬度：" + endLatlng.latitude);
        } else {
            if (infoLatLng != null) {
                tvAddress.setText(StringUtil.strEmptyBackLine(locateAdress));
                tvLatlng.setText("经度：" + infoLatLng.longitude + "\n纬度：" + infoLatLng.latitude);
            }
        }

    }

    /**
     * 地址坐标转换
     */

    private void getPoint() {

        // The answer arrives in onRegeocodeSearched, because this activity is passed as the
        // listener.
        aMapControlt.getAddress(new LatLonPoint(infoLatLng.latitude, infoLatLng.longitude), this);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        //解析result获取地址描述信息
        Log.d(this.getClass().getSimpleName(), "逆地理编码 --- onRegeocodeSearched ");
        dismissDialog();

        // Only CODE_AMAP_SUCCESS is handled. Any other code leaves the address, area code and labels as
        // they were.
        if (i == AMapException.CODE_AMAP_SUCCESS) {

            if (result != null && result.getRegeocodeAddress() != null) {
                locateAdress = result.getRegeocodeAddress().getFormatAddress();

                areaCode = result.getRegeocodeAddress().getAdCode();

                city = result.getRegeocodeAddress().getCity();

                // An empty formatted address is replaced by a placeholder string, so the label
                // does not go blank.
                if (locateAdress.isEmpty()) {
                    locateAdress = getStringRes(R.string.road_locate_no_adress);
                }

                updateAdress();
            } else {
                ToastUtil.showInfo(instance, getString(R.string.no_result));
                // The labels are not refreshed here, so they keep the previous address while
                // locateAdress is cleared.
                locateAdress = "";
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.check_wx:
                // The click has already toggled the box, so this reads the state after the toggle.
                // Unchecking the only checked box re-checks it, and checking this box unchecks the
                // other, which keeps one map type selected.
                if (!checkBz.isChecked() && !checkWx.isChecked()) {
                    checkWx.setChecked(true);
                } else if (checkBz.isChecked()) {
                    checkBz.setChecked(false);
                }
                if (checkWx.isChecked()) {
                    aMapControlt.setMapType(aMapControlt.SATELLITE_TYPE);
                }
                break;
            case R.id.check_bz:
                // Mirror of the satellite case: after this, only the standard box is checked and
                // the normal map type is applied.
                if (!checkWx.isChecked() && !checkBz.isChecked()) {
                    checkBz.setChecked(true);
                } else if (checkWx.isChecked()) {
                    checkWx.setChecked(false);
                }
                if (checkBz.isChecked()) {
                    aMapControlt.setMapType(aMapControlt.NORMAL_TYPE);
                }
                break;


            case R.id.tv_delete:
                // Clearing both points lets onCameraChangeFinish pick again. The pin returns to
                // the start image, the add group reappears, and the pin position is read at once
                // rather than waiting for a camera move.
                startLatlng = null;
                endLatlng = null;
                startAddress = null;
                endAddress = null;
                if (startMarker != null) {
                    startMarker.destroy();
                }
                if (endMarker != null) {
                    endMarker.destroy();
                }

                ivLocate.setImageResource(R.mipmap.icon_dz_qd);
                groupAdd.setVisibility(View.VISIBLE);
                getPointByXY();

                break;
            case R.id.tv_add:
                // The first add stores the candidate as the start and the next one as the end.
                if (startLatlng == null) {
                    drawStart();
                } else {
                    drawEnd();
                }
                break;
            case R.id.fbtn_movelocate:
                tvSearcherValue.setText("");
                // With a known own position, the camera jumps there and that position is
                // reverse-geocoded; otherwise locating restarts and the jump waits for a fix.
                if (myLocateMarker != null) {
                    aMapControlt.animMove(myLocateMarker.getPosition(), 15);
                    aMapControlt.getAddress(new LatLonPoint(myLocateMarker.getPosition().latitude, myLocateMarker.getPosition().longitude), this);
                } else {
                    startLocate();
                }

                break;
            case R.id.rl_search:
                searchClick();
                break;
        }
    }

    /**
     * Copies the candidate into the end point and drops a marker there. The pin switches back to
     * the start image, and the add controls are hidden.
     */
    private void drawEnd() {

        endLatlng = infoLatLng;
        endAddress = locateAdress;
        ivLocate.setImageResource(R.mipmap.icon_dz_qd);

        endMarker = drawMarker.drawMarker(endLatlng, R.mipmap.icon_dz_zd, (int) CommonUtils.getResDimen(R.dimen.qb_px_22), (int) CommonUtils.getResDimen(R.dimen.qb_px_32));
        endMarker.setTitle(END_POINT);
        groupAdd.setVisibility(View.GONE);
    }

    /**
     * Copies the candidate into the start point and drops a marker there. The pin switches to the
     * image the end marker uses, matching that the next add stores the end.
     */
    private void drawStart() {

        startLatlng = infoLatLng;
        startAddress = locateAdress;
        ivLocate.setImageResource(R.mipmap.icon_dz_zd);

        startMarker = drawMarker.drawMarker(startLatlng, R.mipmap.icon_dz_qd, (int) CommonUtils.getResDimen(R.dimen.qb_px_22), (int) CommonUtils.getResDimen(R.dimen.qb_px_32));
        startMarker.setTitle(START_POINT);

    }


    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // gets no data.
        result();
        super.onBackPressed();

    }

    private void result() {
        // Reuses the launching intent, so the caller also gets its original extras back; any point
        // or address may be null after a delete.
        Intent intent = getIntent();

        intent.putExtra(STARTLATLNG, startLatlng);
        intent.putExtra(ENDLATLNG, endLatlng);
        intent.putExtra(STARTADDRESS, startAddress);
        intent.putExtra(ENDADDRESS, endAddress);
        setResult(resultCode, intent);
    }

    private void searchClick() {

        Intent intent = new Intent(instance, EventUploadLocateSearchInputTipsActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked. The tip's point and name become the candidate, and the
        // camera moves to it.
        if (resultCode == RESULT_CODE_INPUTTIPS && data != null) {

            Tip tip = data.getParcelableExtra("tip");

            if (tip == null || tip.getPoint() == null) {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_location_please_try_again));
                return;
            }

            infoLatLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());

            locateAdress = StringUtil.getAdressName(tip.getName(), tip.getAddress());
            areaCode = tip.getAdcode();
            updateAdress();
            tvSearcherValue.setText(tvAddress.getText().toString());
            // Set before the camera move, so the onCameraChangeFinish that follows returns early
            // instead of replacing the searched address with a pin pick.
            isSearch = true;
            aMapControlt.animMove(infoLatLng, 15);
        }

    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means the fix succeeded; any other code only changes the location mode.
            if (aMapLocation.getErrorCode() == 0) {

                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                // A successful fix overwrites the candidate, even one that came from a pin pick.
                infoLatLng = latLng;

                if (myLocateMarker == null) {
                    myLocateMarker = drawMarker.drawMyLocateMarker(latLng);
                } else {
                    myLocateMarker.setPosition(latLng);
                }

                moveMapToMyAndOther();

                city = aMapLocation.getCity();

                //定位成功回调信息，设置相关消息
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        areaCode = aMapLocation.getAdCode();
                        updateAdress();
                        getPoint();
                    }
                });
            } else {
                // 4: 定位失败，改用设备传感器定位
                if (aMapLocation.getErrorCode() == 4) {

                    aMapLocationClient.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);

                } else {
                    // Any other error switches to Hight_Accuracy unless that mode is already set.
                    if (aMapLocationClient.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
                        aMapLocationClient.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    }
                }
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Once both points exist, camera moves leave the candidate alone.
        if (startLatlng != null && endLatlng != null) {
            return;
        }

        if (isSearch) {
            isSearch = false;
            return;
        }

        if (isNearby) {
            isSearch = false;
            return;
        }

        //描点
        getPointByXY();
    }

    private void getPointByXY() {

        int[] xy = new int[]{0, 0};

        // x is the pin's horizontal centre and y is just above its bottom edge, shifted up by the
        // toolbar height. E.g. left 500, width 60, top 800, height 100, toolbar 150 gives x=530,
        // y=800+100-150-1=749.
        xy[0] = ivLocate.getLeft() + ivLocate.getWidth() / 2;
        xy[1] = ivLocate.getTop() + ivLocate.getHeight() - toolbar.getHeight() - 1;

        //中心点写死，坐标转换
        infoLatLng = aMapControlt.fromScreenLocation(new Point(xy[0], xy[1]));

        // The bounce gives feedback for the pick, and getPoint then fetches the address of the new
        // candidate.
        animaCenterPoint();
        getPoint();
        tvSearcherValue.setText("");
    }

    /**
     * 动画描点
     */

    private void animaCenterPoint() {

        // The pin grows to 1.2 times its size and rises 40 pixels, then returns, all within 500
        // ms.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(ivLocate, "ScaleX", 1f, 1.2f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ivLocate, "ScaleY", 1f, 1.2f, 1f);
        ObjectAnimator objectAnimatorTran = ObjectAnimator.ofFloat(ivLocate, "translationY", 0f, -40, 0f);

        // A pivot at the bottom centre keeps the pin's tip in place while it scales.
        ivLocate.setPivotX(ivLocate.getWidth() / 2);
        ivLocate.setPivotY(ivLocate.getHeight());

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorTran);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // The titles identify the markers; a marker with any other title changes nothing.
        if (marker.getTitle().equals(START_POINT)) {
            if (startLatlng != null) {

                tvAddress.setText(StringUtil.strEmptyBackLine(startAddress));
                tvLatlng.setText("经度：" + startLatlng.longitude + "\n纬度：" + startLatlng.latitude);
            }
        } else if (marker.getTitle().equals(END_POINT)) {
            if (endLatlng != null) {
                tvAddress.setText(StringUtil.strEmptyBackLine(endAddress));
                tvLatlng.setText("经度：" + endLatlng.longitude + "\n纬度：" + endLatlng.latitude);
            }
        }
        // Returning true consumes the tap, so the map skips its own default marker-click handling.
        return true;
    }
}
