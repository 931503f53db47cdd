/*
 * Shows one law-enforcement device's details and draws its movement track on an AMap view for a
 * chosen date range. start() passes the device as a Parcelable extra, and init reads it, fills the
 * text fields and sets both dates to today. init then sets up the map, drawing the stored area
 * boundary if one is saved, and requests today's track. Tapping either date opens a picker, and a
 * changed date that keeps the range under seven days updates the field and requests the track
 * again. Each successful track response replaces the previously drawn polyline, and onDestroy
 * releases the map.
 */
package com.pelvetec.lz.main.activity.iot.lawEI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.iot.lawEI.LawEiDevices;
import com.pelvetec.lz.model.iot.lawEI.LawEiTrack;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class LawEIInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextureMapView mapView;

    /**
     * Read from the intent and possibly null; initView and requeseTract both check for null before
     * using it.
     */
    private LawEiDevices lawEiDevices;
    private LawEiTrack lawEiTrack;

    private TextView tvName, tvSno, tvStatus, tvType, tvNet, tvMonitorYes, tvMonitorNo,
            tvOpenTime, tvGpsLastTime;

    private AMapControlt aMapControlt;
    private String boundLatLngs;
    private DrawPolyLine polyLineUtil;

    /**
     * The dates shown in the two fields, as the long values DateTimeUtil parses from their text;
     * data() treats 0 as unset.
     */
    private long startTime, endTime;
    /**
     * The track lines currently on the map; the list is created on the first successful response.
     */
    private List<Polyline> trackPolylineList;


    /**
     * The extra key must match the one read in getIntentData.
     */
    public static void start(Context context, LawEiDevices lawEiDevices) {
        Intent starter = new Intent(context, LawEIInfoActivity.class);
        starter.putExtra("lawEiDevices", lawEiDevices);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_iot_law_e_i_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvStartTime = findView(R.id.tv_start_time);
        tvEndTime = findView(R.id.tv_end_time);

        mapView = findView(R.id.mapview);

        tvName = findView(R.id.tv_name);
        tvSno = findView(R.id.tv_sno);
        tvStatus = findView(R.id.tv_status);
        tvType = findView(R.id.tv_type);
        tvNet = findView(R.id.tv_net);
        tvMonitorYes = findView(R.id.tv_monitor_yes);
        tvMonitorNo = findView(R.id.tv_monitor_no);
        tvOpenTime = findView(R.id.tv_open_time);
        tvGpsLastTime = findView(R.id.tv_gps_last_time);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: initView needs the device from getIntentData, and data() needs the
        // dates set in initView and the polyline helper created in initMap.
        getIntentData();
        initView();
        initMap(savedInstanceState);
        data();
    }

    private void getIntentData() {
        lawEiDevices = getIntent().getParcelableExtra("lawEiDevices");
    }

    private void data() {
        // After initView, both dates hold today, so opening the screen requests today's track.
        if (startTime != 0 && endTime != 0) {  //请求轨迹数据
            requeseTract();
        }

    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        // The saved state is passed on so the map view can restore itself.
        aMapControlt.onCreateMap(savedInstanceState);
        polyLineUtil = new DrawPolyLine(aMapControlt.getAMap());

        // The key joins a fixed prefix with the current area name, so each area keeps its own
        // boundary string; the empty default means nothing is drawn.
        boundLatLngs = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        if (!boundLatLngs.isEmpty()) {
            drawAreaBound(boundLatLngs, false, true, -872378369);
        }
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.law_enforcement_device_details));

        // Both fields start at today, and the long values are parsed back from the displayed text
        // so that each field and its value agree.
        tvStartTime.setText(DateTimeUtil.getCurrentDateToString(DateTimeUtil.DF_YYYYMMDD));
        tvEndTime.setText(tvStartTime.getText().toString());
        startTime = DateTimeUtil.stringParserLong(tvStartTime.getText().toString(), DateTimeUtil.DF_YYYYMMDD);
        endTime = DateTimeUtil.stringParserLong(tvEndTime.getText().toString(), DateTimeUtil.DF_YYYYMMDD);

        if (lawEiDevices != null) {
            tvName.setText(lawEiDevices.getDevice_name());
            tvSno.setText(lawEiDevices.getDevice_id() + "");
            tvStatus.setText(lawEiDevices.getDeviceStatusStr());
            // Only status 1 turns green; other statuses keep the layout's colour.
            if (lawEiDevices.getStatus() == 1) {
                tvStatus.setTextColor(CommonUtils.getResColor(R.color.color_2BB820));
            }
            tvType.setText(lawEiDevices.getDeviceCatalogStr());
            tvNet.setText(lawEiDevices.getDeviceNetTypeStr());
            // Exactly one of the two monitor labels is turned red: "yes" when the flag is 0 and
            // "no" for any other value.
            if (lawEiDevices.getFlag_mon() == 0) {
                tvMonitorYes.setTextColor(CommonUtils.getResColor(R.color.red));
            } else {
                tvMonitorNo.setTextColor(CommonUtils.getResColor(R.color.red));
            }
            tvOpenTime.setText(lawEiDevices.getDev_actived());
            tvGpsLastTime.setText(lawEiDevices.getLast_gpstimestr());
        }

        // Both date fields route taps through the double-click guard to onClick below.
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    /**
     * The boundary is drawn in onNext, on the main thread. The returned polylines are not kept,
     * and errors are ignored.
     */
    private void drawAreaBound(String latlngS, boolean isRanging, boolean isMove, int color) {
        // The string is wrapped in an Observable so that delivery passes through
        // TransformUtils.io_main() before onNext; color and the two flags are captured from the
        // parameters.
        Observable.just(latlngS)
                .compose(TransformUtils.io_main())
                .subscribe(new EasySubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String latlngS) {
                        if (!latlngS.isEmpty())
                            aMapControlt.animMoveAndAstrictTowmBound(latlngS, polyLineUtil, color, isRanging, isMove,
                                    5, 5, 5, 20);
                    }
                });
    }

    private void requeseTract() {
        // The start day is formatted with a midnight time and the end day with 23:59:59, so the
        // request covers whole days; e.g. today to today covers all of today.
        String startTimeStr = DateTimeUtil.longToString(startTime, "yyyy-MM-dd 00:00:00");
        String endTimeStr = DateTimeUtil.longToString(endTime, "yyyy-MM-dd" + " 23:59:59");
        // With no device, no request is sent.
        if (lawEiDevices == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", lawEiDevices.getDevice_id());
        map.put("startTime", startTimeStr);
        map.put("endTime", endTimeStr);

        OtherServiceManage.getNewLawEITrack(getClass().getSimpleName(), map,
                new HttpResultSubscriber<HttpResult<String>>() {
                    @Override
                    public void onSucceed(HttpResult<String> httpResult) {
                        // Removing the old lines before drawing keeps only the newest track on the
                        // map.
                        if (trackPolylineList != null) {
                            for (Polyline polyline : trackPolylineList) {
                                polyline.remove();
                            }
                            trackPolylineList.clear();
                        } else {
                            trackPolylineList = new ArrayList<>();
                        }
                        List<LatLng> listLs = new ArrayList<>();
                        // The response is one string that MapStringUtil turns into points; these
                        // are drawn as a single polyline, and the camera then moves to them.
                        List<LatLng> moveMapLatlng = MapStringUtil.getLatLngsToString(httpResult.getData());
                        trackPolylineList.add(polyLineUtil.drawPolyline(moveMapLatlng, false, -9726473, 1, 18));
                        aMapControlt.animMoveCentral(moveMapLatlng, 40);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // The toast is posted through runOnUiThread so it is shown on the main
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_tract_error) + CommonUtils.getResString(R.string.request_failed));
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                selectDateTimeShow(false, false, false, startTime,
                        DateTimeUtil.DF_YYYYMMDD, "yyyy-MM-dd",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                // A new start date is accepted only when it is within seven days
                                // of the current end date, and an unchanged date sends no request;
                                // e.g. with end on day 10, picking day 2 gives 8 days and is
                                // refused.
                                if (startEndDiffer7(longTime, endTime)) {
                                    if (startTime != longTime) {
                                        startTime = longTime;
                                        tvStartTime.setText(DateTimeUtil.longToString(startTime, DateTimeUtil.DF_YYYYMMDD));
                                        requeseTract();
                                    }
                                }
                            }
                        });
                break;

            case R.id.tv_end_time:
                selectDateTimeShow(false, false, false, endTime,
                        DateTimeUtil.DF_YYYYMMDD, "yyyy-MM-dd",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                // The same rule applies to the end date, checked against the
                                // current start.
                                if (startEndDiffer7(startTime, longTime)) {
                                    if (endTime != longTime) {
                                        endTime = longTime;
                                        tvEndTime.setText(DateTimeUtil.longToString(endTime, DateTimeUtil.DF_YYYYMMDD));
                                        requeseTract();
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Math.abs makes the order of the two dates irrelevant. The limit is 7*24*60*60*1000 =
     * 604,800,000 ms, which fits in an int. The test is strict, so dates exactly seven days apart
     * (day 1 and day 8) are refused.
     */
    private boolean startEndDiffer7(long start, long end) {//开始时间和结束时间相差是否小于7天
        long startEndDiffer = Math.abs(start - end);
        if (startEndDiffer < 7 * 24 * 60 * 60 * 1000) {
        } else {
            ToastUtil.showError(instance, "" + "开始时间和结束时间相差不能超过7天");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initMap never ran.
        if (aMapControlt != null)
            aMapControlt.onDestroyMap();
    }
}
