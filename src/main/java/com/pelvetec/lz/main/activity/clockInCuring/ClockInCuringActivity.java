/*
 * Shows the signed-in user's clock-in state for the day, lets them clock in or out at their
 * current location, and records and uploads a location track between clock-in and clock-out. A
 * status request fills clockInBean, and updateStatus sorts its records into four slots by code: 1
 * and 2 are the up/down pair before 12:30, and 3 and 4 are the pair after it. Tapping the check-in
 * view locates the device, posts the clock-in, then reloads the slots. trackStartOrEnd then starts
 * or ends the track that ClockTrackManager keeps. Track state lives in shared preferences under
 * the CLOCK_TRACK keys, so an upload that did not finish can be sent by a later status request.
 */
package com.pelvetec.lz.main.activity.clockInCuring;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ClockIn.ClockInBean;
import com.pelvetec.lz.model.ClockIn.ClockInChildInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.clockIn.ClockInServiceManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ClockInCuringActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvHead;
    private TextView tvName;
    private TextView tvOffice;
    private TextView tvAfUpCkeckin;
    private TextView tvAfDownCkeckin;
    private TextView tvPfUpCkeckin;
    private TextView tvPfDownCkeckin;
    private TextView tvCheckIn;
    private Button btnRecord;
    private ClockInBean clockInBean;
    /**
     * The four slots are filled by codes 1 to 4 from clockInBean's list; null means no record for
     * that slot.
     */
    private ClockInChildInfo afUpInfo, afDownInfo, pfUpInfo, pfDownInfo;
    /**
     * Server time in milliseconds, advanced locally once per second by the ticker in timing().
     */
    private long currentTime;
    /**
     * Handle for the one-second ticker; unTiming() cancels it and sets it back to null.
     */
    private Subscription timeSub;
    private AMapLocation aMapLocationClient;
    /**
     * Last successful location as produced by MapStringUtil; trackStartOrEnd also stores it as the
     * first point of a new track.
     */
    private String latLng = "";
    private String address = "";

    /**
     * Label prefix for the check-in view; onClick checks the view's text for the off-duty text to
     * decide whether to ask for confirmation.
     */
    private String upOrDown = "下班打卡";

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_clockin_curing;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvHead = (TextView) findView(R.id.tv_head);
        tvName = (TextView) findView(R.id.tv_name);
        tvOffice = (TextView) findView(R.id.tv_office);
        tvAfUpCkeckin = (TextView) findView(R.id.tv_af_up_ckeckin);
        tvAfDownCkeckin = (TextView) findView(R.id.tv_af_down_ckeckin);
        tvPfUpCkeckin = (TextView) findView(R.id.tv_pf_up_ckeckin);
        tvPfDownCkeckin = (TextView) findView(R.id.tv_pf_down_ckeckin);
        tvCheckIn = (TextView) findView(R.id.tv_check_in);
        btnRecord = (Button) findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Keeps the screen on while this window is visible, so the ticking clock stays readable.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_yjyh));
        initView();
        data();
    }

    private void initView() {
        // Uses the first character of the display name as the avatar text, so the display name
        // must not be empty.
        tvHead.setText(DemoCache.getDisplayName().charAt(0) + "");
        tvName.setText(DemoCache.getDisplayName());
        // Shows the job title, or, if it is empty, the text for the user's auth type.
        tvOffice.setText(TextUtils.isEmpty(DemoCache.getJob()) ? DemoCache.getStringByUserAuthType(DemoCache.getUserAuthType()) : DemoCache.getJob());
        btnRecord.setText(CommonUtils.getResString(R.string.inspection_record));
        tvCheckIn.setOnClickListener(new NoDoubleClickLisetener(this));
        btnRecord.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        requestStatus();
    }

    /**
     * 请求上下班状态
     */
    private void requestStatus() {
        showLoadingDialogTag("requestStatus");
        ClockInServiceManager.getClockIn(this.getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<ClockInBean>>() {
            @Override
            public void onSucceed(HttpResult<ClockInBean> clockInMonthInfoHttpResult) {
                dismissDialogTag("requestStatus");
                clockInBean = clockInMonthInfoHttpResult.getData();
                updateStatus();
                String trackStr = SharedPreferencesHelper.getInstance().getString("CLOCK_TRACK", "");
                if (!TextUtils.isEmpty(trackStr)) {
                    // Uploads the stored track when a track string exists and either no records
                    // exist yet for the day, or a code-1 record exists with no code-3 record while
                    // the bean is not af.
                    if ((null != afUpInfo && null == pfUpInfo && !clockInBean.isAf()) || (null == afUpInfo && null == afDownInfo && null == pfUpInfo && null == pfDownInfo)) {
                        uploadTrack();
                    }
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialogTag("requestStatus");
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * The loop only assigns slots, so a code missing from the list leaves that slot's earlier
     * value in place.
     */
    private void updateStatus() {
        if (null == clockInBean) {
            return;
        }
        List<ClockInChildInfo> list = clockInBean.getList();
        for (ClockInChildInfo info : list) {
            switch (info.getClockIn()) {
                case 1:
                    afUpInfo = info;
                    break;
                case 2:
                    afDownInfo = info;
                    break;
                case 3:
                    pfUpInfo = info;
                    break;
                case 4:
                    pfDownInfo = info;
                    break;
            }
        }
        // The ticker starts before the labels are drawn; timing() reads the slots that the loop
        // just filled.
        timing();
        clockInStatusUi(clockInBean, afUpInfo, tvAfUpCkeckin, true);
        clockInStatusUi(clockInBean, afDownInfo, tvAfDownCkeckin, false);
        clockInStatusUi(clockInBean, pfUpInfo, tvPfUpCkeckin, true);
        clockInStatusUi(clockInBean, pfDownInfo, tvPfDownCkeckin, false);
    }

    /**
     * For example, a clock time with a time part of 08:05:13 is shown as its HH:mm value, 08:05,
     * then the signed text and the on-duty or off-duty suffix chosen by b. With no record, the
     * unsigned text is shown and the view is not selected.
     */
    private void clockInStatusUi(ClockInBean bean, ClockInChildInfo info, TextView tv, boolean b) {
        if (null != info) {
            tv.setText(DateTimeUtil.longToString(DateTimeUtil.stringParserLong(info.getClockTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm") + "已打卡" + (b ? "(上班)" : "(下班)"));
            tv.setSelected(true);
        } else {
            tv.setText("未打卡" + (b ? "(上班)" : "(下班)"));
            tv.setSelected(false);
        }
    }

    private void timing() {
        if (null == clockInBean)
            return;
        // Cancels any earlier ticker first, so reloading the status never leaves two tickers
        // adding time.
        unTiming();
        //计时
        upOrDown = "下班打卡";
        long longTime = clockInBean.getTime();
        String time = DateTimeUtil.longToString(longTime, "yyyy-MM-dd");
        // The 12:30 split on the server's own day chooses which pair the next tap belongs to.
        long pfBeginTime = DateTimeUtil.stringParserLong(time + " 12:30:00", "yyyy-MM-dd HH:mm:ss");
        // For example, at 09:00 with no code-1 record, or at 13:00 with no code-3 record, the
        // label becomes on-duty; otherwise it stays off-duty. The label is fixed here and does not
        // change at 12:30 until timing() runs again.
        if ((null == afUpInfo && longTime < pfBeginTime) || (null == pfUpInfo && longTime >= pfBeginTime)) {
            upOrDown = "上班打卡";
        }
        tvCheckIn.setText(upOrDown + "\n" + DateTimeUtil.longToString(clockInBean.getTime(), "HH:mm:ss"));
        // interval(0, ...) emits right away, so the first tick already adds one second to the time
        // shown on the line above.
        timeSub = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(TransformUtils.io_main())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Changes the bean's time in place, so a later call to timing() on the
                        // same bean starts from the advanced time.
                        clockInBean.setTime(clockInBean.getTime() + 1000L);
                        tvCheckIn.setText(upOrDown + "\n" + DateTimeUtil.longToString(clockInBean.getTime(), "HH:mm:ss"));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Only valid after a status or clock-in response has set clockInBean.
     */
    public boolean isAf() {
        return clockInBean.isAf();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                baseStartActivity(instance, ClockInRecordActivity.class);
                break;
            case R.id.tv_check_in:
                // The text was set by timing(), so an off-duty tap must be confirmed before
                // locating, while an on-duty tap locates at once.
                if (tvCheckIn.getText().toString().contains("下班打卡")) {
                    new PatrolDialog.Builder(instance)
                            .setImageView(R.mipmap.icon_dialog_xbdk)
                            .setMessage("确定下班打卡吗？")
                            .setType(PatrolDialog.DOUBLE)
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    startLocate();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            }).show();
                } else {
                    startLocate();
                }
                break;
        }
    }

    /**
     * 启动定位获取经纬度
     */
    private void startLocate() {
        // The "clockin" loading tag is dismissed by clockIn's callbacks once the request ends.
        showLoadingDialogTag("clockin");
        aMapLocationClient = AMapLocation.Builder().init(instance, this)
                .setModeToNetwork()//设置定位模式为网络定位
                .start(0)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so it does not keep updating views after the activity is gone.
        unTiming();
    }

    private void unTiming() {
        // The null and isUnsubscribed checks make repeated calls harmless.
        if (timeSub != null && !timeSub.isUnsubscribed()) {
            timeSub.unsubscribe();
            timeSub = null;
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An AMap error code of 0 means the fix succeeded; any other code shows a
            // location-failure toast, and no clock-in is sent.
            if (amapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(amapLocation);
                address = aMapLocationClient.getAdress(amapLocation.getPoiName(), amapLocation.getAddress());
                clockIn(latLng, address);
            } else {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_location_loser));
                dismissDialog();
            }
        }
    }

    private void clockIn(String latLng, String address) {
        // The request body holds only the position text and its readable address; the user is not
        // added here.
        Map params = new HashMap<>();
        params.put("location", latLng);
        params.put("address", address);
        ClockInServiceManager.clockIn(this.getClass().getSimpleName(), params, new HttpResultSubscriber<HttpResult<ClockInBean>>() {
            @Override
            public void onSucceed(HttpResult<ClockInBean> clockInBeanHttpResult) {
                ToastUtil.showInfo(instance, "打卡成功");
                dismissDialogTag("clockin");
                // The response replaces the bean, so the slots, labels and ticker show the new
                // record before the track is started or ended.
                clockInBean = clockInBeanHttpResult.getData();
                updateStatus();
                trackStartOrEnd();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialogTag("clockin");
                ToastUtil.showError(instance, "打卡失败" + throwable.message);
            }
        });
    }

    private void trackStartOrEnd() {
        // A clock-in that opened a pair with no closing record yet starts a track. Example: the
        // first clock-in of the day with isAf true fills only the code-1 slot, so status 1 and
        // that record's time are saved, and the track begins at the current latLng.
        if ((null != pfUpInfo && null == pfDownInfo) || (null != afUpInfo && null == afDownInfo)) {
            SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_START", true);
            if (null != afUpInfo && null == afDownInfo && null == pfUpInfo && null == pfDownInfo && isAf()) {
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_AF_OR_PF", 1);
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_CLOCK_UP_TIME", afUpInfo.getClockTime());
            } else if (!isAf()) {
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_AF_OR_PF", 2);
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_CLOCK_UP_TIME", pfUpInfo.getClockTime());
            }
            // Saving latLng replaces any leftover track text, so the new track's first point is
            // this clock-in's position.
            SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK", latLng);
            ClockTrackManager.getInstance().start();
        } else if (null != pfDownInfo || (null == pfUpInfo && null != afDownInfo)) {
            if (null == pfUpInfo && isAf()) {
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_CLOCK_DOWN_TIME", afDownInfo.getClockTime());
            } else if (!isAf()) {
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_CLOCK_DOWN_TIME", pfDownInfo.getClockTime());
            }
            uploadTrack();
        }
    }

    private void uploadTrack() {
        // Stops recording and clears the started flag before reading the track, so no new points
        // are added while it is sent.
        ClockTrackManager.getInstance().end();
        SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_START", false);
        showLoadingDialogTag("uploadTrack");
        Map params = new HashMap<>();
        String trackStr = SharedPreferencesHelper.getInstance().getString("CLOCK_TRACK", "");
        // Mileage is computed from the lat/lng list parsed from the stored track text by
        // MapUtils.calculateLineDistance.
        params.put("patrolMileage", MapUtils.calculateLineDistance(MapStringUtil.getLatLngsToString(trackStr)));
        params.put("track", trackStr);
        // Falls back to status 0 and null times when no start or end was saved.
        params.put("status", SharedPreferencesHelper.getInstance().getInt("CLOCK_TRACK_AF_OR_PF", 0));
        params.put("beginTime", SharedPreferencesHelper.getInstance().getString("CLOCK_TRACK_CLOCK_UP_TIME", null));
        params.put("finishTime", SharedPreferencesHelper.getInstance().getString("CLOCK_TRACK_CLOCK_DOWN_TIME", null));
        ClockInServiceManager.addColockTrack(this.getClass().getSimpleName(), params, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadHttpResult) {
                dismissDialogTag("uploadTrack");
                // Success resets every track key, so requestStatus finds an empty track and does
                // not upload again.
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_AF_OR_PF", 0);
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_CLOCK_UP_TIME", "");
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK_CLOCK_DOWN_TIME", "");
                SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK", "");
                Log.d(this.getClass().getSimpleName(), "提交成功");
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the keys are kept, so a later requestStatus can retry the upload if
                // its condition holds.
                super.error(throwable);
                dismissDialogTag("uploadTrack");
                ToastUtil.showError(instance, "轨迹提交失败" + throwable.message);
            }
        });
    }
}
