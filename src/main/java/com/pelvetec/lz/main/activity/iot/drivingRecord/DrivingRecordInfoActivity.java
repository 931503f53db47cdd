/*
 * Shows one vehicle with its first device, that device's online state and its GPS track for a
 * chosen date range, drawn on an AMap map. The static start method packs the vehicle and company
 * list into the intent. init then reads them, fills the labels, sets both dates to today, builds
 * the map and draws any stored area boundary, and data() sends the status and track requests.
 * Tapping either date opens a picker, and an accepted new date resends the track request, which
 * replaces the polyline drawn before. startTime, endTime, trackPolyline and gdTrackList are shared
 * between the click handlers and the network callbacks.
 */
package com.pelvetec.lz.main.activity.iot.drivingRecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.iot.drivingRecord.CompanysBean;
import com.pelvetec.lz.model.iot.drivingRecord.DlBean;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingStatus;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingTrackInfo;
import com.pelvetec.lz.model.iot.drivingRecord.VehiclesBean;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.requset.drivingRecord.DrivingRecordServiceManage;
import com.pelvetec.lz.network.requset.drivingRecord.ErrorInfo;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Date-label taps arrive here through onClick, which NoDoubleClickLisetener forwards.
 */
public class DrivingRecordInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * Epoch milliseconds parsed from the date labels. Zero means unset, and data() then skips the
     * track request.
     */
    private long startTime, endTime;
    private TextView tvStartTime, tvEndTime;
    private TextView tvCarNm, tvCarCompany, tvCarColor, tvCarType;
    private TextView tvDeviceNm, tvDeviceType, tvDeviceCompany, tvDeviceSim, tvDeviceEnable, tvDeviceOnline;
    private Group groupOnline;

    private AMapControlt aMapControlt;
    private TextureMapView mapView;
    private DrawPolyLine polyLineUtil;

    /**
     * Boundary text read from shared preferences for the current area; empty when nothing was
     * stored.
     */
    private String boundLatLngs;
    private VehiclesBean vehiclesBean;
    /**
     * The track line now on the map, kept so the next track response can remove it before drawing.
     */
    private Polyline trackPolyline;
    private DrivingStatus.OnlinesBean onlinesBean;

    private List<CompanysBean> companyList = new ArrayList<>();
    private List<DrivingTrackInfo.TracksBean> trackList = new ArrayList<>();
    /**
     * Track points after conversion by MapUtils.LatLng2Gd, rebuilt on every successful track
     * response.
     */
    private List<LatLng> gdTrackList = new ArrayList<>();

    /**
     * companyList must really be an ArrayList, because the cast to ArrayList fails on any other
     * List implementation.
     */
    public static void start(Context context, VehiclesBean vehiclesBean, List<CompanysBean> companyList) {
        Intent starter = new Intent(context, DrivingRecordInfoActivity.class);
        starter.putExtra("vehiclesBean", vehiclesBean);
        starter.putParcelableArrayListExtra("companyList", (ArrayList) companyList);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_iot_driving_record_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvStartTime = (TextView) findView(R.id.tv_start_time);
        tvEndTime = (TextView) findView(R.id.tv_end_time);
        tvCarNm = (TextView) findView(R.id.tv_car_nm);
        tvCarCompany = (TextView) findView(R.id.tv_car_company);
        tvCarColor = (TextView) findView(R.id.tv_car_color);
        tvCarType = (TextView) findView(R.id.tv_car_type);
        tvDeviceNm = (TextView) findView(R.id.tv_drvice_nm);
        tvDeviceCompany = (TextView) findView(R.id.tv_drvice_company);
        tvDeviceSim = (TextView) findView(R.id.tv_drvice_sim);
        tvDeviceEnable = (TextView) findView(R.id.tv_drvice_enable);
        tvDeviceOnline = (TextView) findView(R.id.group_tv_drvice_online);
        tvDeviceType = (TextView) findView(R.id.tv_drvice_type);
        groupOnline = (Group) findView(R.id.group_online);

        mapView = (TextureMapView) findView(R.id.mapview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initView reads the intent fields and sets startTime and endTime, initMap
        // creates polyLineUtil, and only then can data() send requests whose callbacks use them.
        getIntentData();
        initView();
        initMap(savedInstanceState);
        data();
    }

    private void getIntentData() {
        vehiclesBean = getIntent().getParcelableExtra("vehiclesBean");
        companyList = getIntent().getParcelableArrayListExtra("companyList");
    }

    /**
     * The status request goes out only when the first device's us value is 0, the same case
     * initView colours green. The track request needs both dates set and at least one device.
     */
    private void data() {
        if (!vehiclesBean.getDl().isEmpty()) {
            if (vehiclesBean.getDl().get(0).getUs() == 0) {
                requestOnline();
            }
        }
        if (startTime != 0 && endTime != 0) {
            if (!vehiclesBean.getDl().isEmpty()) {
                requeseTract();
            }
        }
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        polyLineUtil = new DrawPolyLine(aMapControlt.getAMap());
        // The key joins a fixed prefix with the area name. The "" default means no boundary is
        // drawn when nothing was saved.
        boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData
                ("user_towm_bound" + DemoCache.getAreaName(), "");
        if (!boundLatLngs.isEmpty()) {
            // isLimit is false and isMove is true. The colour is an ARGB int.
            drawAreaBound(boundLatLngs, false, true, 0xcc008fff);
        }
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_iot_driving_record) +
                CommonUtils.getResString(R.string.details));
        // Both labels start at today's date, and both times are parsed back from that same text,
        // so the first range covers a single day.
        tvStartTime.setText(DateTimeUtil.getCurrentDateToString(DateTimeUtil.DF_YYYYMMDD));
        tvEndTime.setText(tvStartTime.getText().toString());
        startTime = DateTimeUtil.stringParserLong(tvStartTime.getText().toString(), DateTimeUtil.DF_YYYYMMDD);
        endTime = DateTimeUtil.stringParserLong(tvEndTime.getText().toString(), DateTimeUtil.DF_YYYYMMDD);
        if (vehiclesBean != null) {
            CompanysBean carCompany = null;
            CompanysBean deviceCompany = null;
            // No break: when several companies share a pid, the last match wins. The device
            // company is matched against the first device's pid.
            for (CompanysBean bean : companyList) {
                if (bean.getPid() == vehiclesBean.getPid()) {
                    carCompany = bean;
                }
                if (!vehiclesBean.getDl().isEmpty()) {
                    if (bean.getPid() == vehiclesBean.getDl().get(0).getPid()) {
                        deviceCompany = bean;
                    }
                }
            }
            tvCarNm.setText(vehiclesBean.getNm());
            // A missing vehicle company clears the label, while a missing device company leaves
            // the layout's text in place.
            tvCarCompany.setText(carCompany != null ? carCompany.getNm() : "");
            tvCarColor.setText(vehiclesBean.getPt());
            if (!vehiclesBean.getDl().isEmpty()) {
                tvCarType.setText(vehiclesBean.getDl().get(0).getVtString());
                tvDeviceNm.setText(vehiclesBean.getDl().get(0).getId());
                if (deviceCompany != null) {
                    tvDeviceCompany.setText(deviceCompany.getNm());
                }
                tvDeviceSim.setText(vehiclesBean.getDl().get(0).getSim());
                tvDeviceEnable.setText(vehiclesBean.getDl().get(0).getUsName());
                // us == 0 is shown in green and any other value in grey.
                if (vehiclesBean.getDl().get(0).getUs() == 0) {
                    tvDeviceEnable.setTextColor(CommonUtils.getResColor(R.color.color_2BB820));
                } else {
                    tvDeviceEnable.setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
                }
                tvDeviceType.setText(vehiclesBean.getDl().get(0).getIsbName());
            }
        }
        // Both labels share one click handler, which tells them apart by view id.
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void drawAreaBound(String boundLatLngs, boolean isLimit, boolean isMove, int color) {
        // The boundary polylines are built in onNext, on the main thread. Errors and the result
        // are both ignored.
        Observable.just(boundLatLngs).compose(TransformUtils.<String>io_main()).subscribe(new EasySubscriber<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                // An empty string skips drawing. The four trailing numbers go unchanged to
                // animMoveAndAstrictTowmBound.
                if (!s.isEmpty()) {
                    //显示镇区范围边界
                    aMapControlt.animMoveAndAstrictTowmBound(s, polyLineUtil,
                            color, isLimit, isMove,
                            5, 5, 5, 20);
                }
            }
        });
    }

    /**
     * The first device's id is queried from the start of the start date to the last second of the
     * end date. The time part is fixed text in the pattern, so a start of 2024-03-01 gives
     * "2024-03-01 00:00:00".
     */
    private void requeseTract() {
        if (vehiclesBean.getDl().isEmpty()) {
            return;
        }
        String startDateTime = DateTimeUtil.longToString(startTime, "yyyy-MM-dd 00:00:00");
        String endDateTime = DateTimeUtil.longToString(endTime, "yyyy-MM-dd 23:59:59");
        DrivingRecordServiceManage.getDrivingTrack(getClass().getSimpleName(), vehiclesBean.getDl()
                .get(0).getId(), startDateTime, endDateTime, new Subscriber<DrivingTrackInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error toast is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_tract_error)
                                        + CommonUtils.getResString(R.string.request_failed));
                            }
                        });

                    }

                    @Override
                    public void onNext(DrivingTrackInfo drivingTrackInfo) {
                        // A non-zero result shows the mapped error text and returns early, so the
                        // previous polyline and point list stay as they were.
                        if (drivingTrackInfo.getResult() != 0) {
                            ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_tract_error) +
                                    ErrorInfo.getError(drivingTrackInfo.getResult()));
                            return;
                        }
                        trackList = drivingTrackInfo.getTracks();
                        // Cleared first so points from an earlier range never mix with the new
                        // ones.
                        gdTrackList.clear();
                        for (DrivingTrackInfo.TracksBean tracksBean : trackList) {
                            try {
                                // Coordinates arrive as text in millionths of a degree: "31230416"
                                // becomes 31.230416. Unparseable text throws, is caught and
                                // logged, and that point is skipped, as is a null conversion
                                // result.
                                LatLng latLng = new LatLng(Double.valueOf(tracksBean.getLat()) / 1000000,
                                        Double.valueOf(tracksBean.getLng()) / 1000000);
                                LatLng gdLatLng = MapUtils.LatLng2Gd(instance, latLng, CoordinateConverter.CoordType.GOOGLE);
                                if (gdLatLng != null) {
                                    gdTrackList.add(gdLatLng);
                                }
                            } catch (Exception e) {
                                Log.d(getClass().getSimpleName(), "转换坐标为高德坐标失败");
                            }
                        }
                        // Removing the old line first leaves only the latest range on the map. A
                        // new line is drawn even when no point survived conversion.
                        if (trackPolyline != null) {
                            trackPolyline.remove();
                        }
                        // The points are turned into string form by MapStringUtil before drawing.
                        // 16, the colour and 1 are passed through unchanged.
                        trackPolyline = polyLineUtil.drawPolyline(MapStringUtil.getStringToLatlng(gdTrackList),
                                false, 16, 0xff6b95f7, 1);
                        // Moves the camera to the converted points, passing 40 unchanged.
                        aMapControlt.animMoveCentral(gdTrackList, 40);
                    }
                });
    }

    private void requestOnline() {
        // Queried by the first device's id and the vehicle name. The only caller, data(), has
        // already checked that a device exists.
        DrivingRecordServiceManage.getDrivingStatus(getClass().getSimpleName(),
                vehiclesBean.getDl().get(0).getId(), vehiclesBean.getNm(), new Subscriber<DrivingStatus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_status_error)
                                + CommonUtils.getResString(R.string.request_failed));
                    }

                    @Override
                    public void onNext(DrivingStatus drivingStatus) {
                        if (drivingStatus.getResult() != 0) {
                            ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_status_error)
                                    + ErrorInfo.getError(drivingStatus.getResult()));
                            return;
                        }
                        // Only the first online entry is read. online == 1 shows online in green,
                        // and any other value shows offline in grey. An empty list leaves the
                        // label untouched.
                        if (!drivingStatus.getOnlines().isEmpty()) {
                            onlinesBean = drivingStatus.getOnlines().get(0);
                            if (onlinesBean != null) {
                                if (onlinesBean.getOnline() == 1) {
                                    tvDeviceOnline.setText(CommonUtils.getResString(R.string.online));
                                    tvDeviceOnline.setTextColor(CommonUtils.getResColor(R.color.color_2BB820));
                                } else {
                                    tvDeviceOnline.setText(CommonUtils.getResString(R.string.Offline));
                                    tvDeviceOnline.setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_time) {
            selectDateTimeShow(false, false, false,
                    startTime, DateTimeUtil.DF_YYYYMMDD, "yyyy-MM-dd",
                    new TimeSelectPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onDateSet(long time) {
                            // A new start is taken only if it lies within seven days of the
                            // current end and differs from the current start. Otherwise the pick
                            // is dropped, with a toast only when the range is too long.
                            if (startEndDiffer7(time, endTime)&&startTime != time) {
                                startTime = time;
                                tvStartTime.setText(DateTimeUtil.longToString(startTime, DateTimeUtil.DF_YYYYMMDD));
                                requeseTract();
                            }
                        }
                    });
        } else if (id == R.id.tv_end_time) {
            selectDateTimeShow(false, false, false,
                    endTime, DateTimeUtil.DF_YYYYMMDD, "yyyy-MM-dd",
                    new TimeSelectPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onDateSet(long time) {
                            // Same check for the end date: a rejected or unchanged pick leaves
                            // endTime, the label and the map as they were.
                            if (startEndDiffer7(startTime, time)&&endTime != time) {
                                endTime = time;
                                tvEndTime.setText(DateTimeUtil.longToString(endTime, DateTimeUtil.DF_YYYYMMDD));
                                requeseTract();
                            }
                        }
                    });
        }
    }

    /**
     * Math.abs lets the two dates come in either order, so a start after the end still passes when
     * they are close.
     */
    private boolean startEndDiffer7(long start, long end) {
        // 7 * 24 * 3600 * 1000 = 604,800,000, which still fits in an int. The comparison is
        // strict, so two midnights exactly seven days apart are rejected and six days apart pass.
        if (Math.abs(start - end) < 7 * 24 * 3600 * 1000) {
            return true;
        } else {
            ToastUtil.showError(instance, "开始时间和结束时间相差不能超过7天");
            return false;
        }
    }

    /**
     * The null check covers a destroy that comes before initMap created the controller.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aMapControlt != null) {
            aMapControlt.onDestroyMap();
        }
    }
}
