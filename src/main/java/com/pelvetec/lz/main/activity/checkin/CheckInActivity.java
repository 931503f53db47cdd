/*
 * Shows a month calendar of check-in records, either for the logged-in user or for another user
 * whose id is passed in. It marks each day that has a check-in and shows the selected day's time
 * and address, the month's count and percentage, the total days and the current streak. Two
 * requests run on start: the records for the shown month and the total days. Month changes, the
 * month picker and a successful check-in all reload the records. The selected day is kept as the
 * text of tvNowTime, and calendarTip, onCalendarSelect, getContinueSignDays and dayChickInInfoUI
 * all compare record dates against that text.
 */
package com.pelvetec.lz.main.activity.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.checkin.CheckInRecordInfo;
import com.pelvetec.lz.model.checkin.SignDaysInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.CheckInDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.progress.RingProgressBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CheckInActivity extends BaseActivity implements OnNoDoubleClickLisetener, CalendarView.OnMonthChangeListener
        , CalendarView.OnYearChangeListener, TimeSelectPopupwindow.Builder.OnClickListener, CalendarView.OnCalendarSelectListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvNowTime, tvSelectTime;

    private CalendarView mCalendarView;
    private TextView tvScrollNowDay;
    private ImageView ivTimeLeft, ivTimeRight;
    private Button btnSign;

    private ConstraintLayout checkInInfoLayout;
    private TextView tvCheckInTime, tvCheckInLoate;

    private TextView tvMothCheckIn, tvTotalSignDays, tvNoSign;
    private RingProgressBar ringProgressBar;
    private TextView tvContinuousSignDays;

    /**
     * Shown month as a DF_YYYYMM string; requestCheckIn parses it to build its query window, and
     * month changes and the picker rewrite it.
     */
    private String selectMonth;

    /**
     * Records of the loaded month, replaced on each successful load; getContinueSignDays reads
     * indexes into this list.
     */
    private List<CheckInRecordInfo> checkInRecordInfoList = new ArrayList<>();

    /**
     * Day marks keyed by the scheme Calendar's toString. A second record on the same day replaces
     * the first. The map is never cleared here, so marks from months loaded earlier stay in it and
     * are handed to the calendar again.
     */
    private Map<String, com.haibin.calendarview.Calendar> mapHistory = new HashMap<>();

    /**
     * -1, the default when the extra is missing, means the logged-in user's own records. Any other
     * value views that user and hides the sign button.
     */
    private Integer userId;
    private String userName;

    public static void startIntent(Context context, String selectDate, int userId) {
        Intent intent = new Intent(context, CheckInActivity.class);
        intent.putExtra("selectMonth", selectDate);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Same as the other starter, but the userName is appended to the toolbar title.
     */
    public static void startIntent(Context context, String selectDate, int userId, String userName) {
        Intent intent = new Intent(context, CheckInActivity.class);
        intent.putExtra("selectMonth", selectDate);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_chickin;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        tvNowTime = findView(R.id.tv_now_time);
        tvSelectTime = findView(R.id.tv_select_time);

        mCalendarView = findView(R.id.calendarView);

        tvScrollNowDay = findView(R.id.tv_select_now_day);
        ivTimeLeft = findView(R.id.iv_time_left);
        ivTimeRight = findView(R.id.iv_time_right);

        btnSign = findView(R.id.btn_chickin);

        checkInInfoLayout = findView(R.id.checkin_info_layout);

        tvCheckInTime = findView(R.id.tv_checkin_time);
        tvCheckInLoate = findView(R.id.tv_checkin_locate);

        tvMothCheckIn = findView(R.id.tv_moth_chickin);
        tvTotalSignDays = findView(R.id.tv_total_checkin);
        ringProgressBar = findView(R.id.progress_chickin);
        tvContinuousSignDays = findView(R.id.tv_continuous_checkin);

        tvNoSign = findView(R.id.tv_no_sing);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initCalendar();
        data();
    }

    private void getIntentData() {
        selectMonth = getIntent().getStringExtra("selectMonth");
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getIntExtra("userId", -1);
    }

    private void initView() {
        if (TextUtils.isEmpty(userName))
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.checkin_checkin));
        else
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.checkin_checkin) + "  " + userName);

        // The button stays disabled until records load and dayChickInInfoUI decides whether the
        // selected day can be signed.
        btnSign.setEnabled(false);

        tvNowTime.setText(DateTimeUtil.getCurrentDateToString(DateTimeUtil.DF_YYYYMMDD));
        // When no month was passed, the assignment inside the ternary also stores the current
        // month in selectMonth, which requestCheckIn then parses.
        tvSelectTime.setText(TextUtils.isEmpty(selectMonth) ? selectMonth = DateTimeUtil.getCurrentDateToString(DateTimeUtil.DF_YYYYMM)
                : selectMonth);

        if (userId != null && userId != -1) {
            btnSign.setVisibility(View.GONE);
        }

        tvScrollNowDay.setOnClickListener(new NoDoubleClickLisetener(this));
        tvSelectTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivTimeLeft.setOnClickListener(new NoDoubleClickLisetener(this));
        ivTimeRight.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSign.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initCalendar() {
        mCalendarView.setOnMonthChangeListener(this);

        mCalendarView.setOnYearChangeListener(this);

        mCalendarView.setOnCalendarSelectListener(this);
    }

    private void data() {
        requestCheckIn();
        requestSignDays();
    }

    private void requestSignDays() {
        // null requests the logged-in user's total; an id is sent only when another user is
        // viewed.
        Integer userSignId = null;
        if (userId != null && userId != -1) {
            userSignId = userId;
        }
        OtherServiceManage.getSignCountMesg(getClass().getSimpleName(), userSignId, new HttpResultSubscriber<HttpResult<SignDaysInfo>>() {
            @Override
            public void onSucceed(HttpResult<SignDaysInfo> httpResult) {
                if (httpResult.getData() != null) {
                    tvTotalSignDays.setText("" + httpResult.getData().getAllSignDays());
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_accumulated_checkin_days) + responeThrowable.message);
            }
        });
    }

    private void requestCheckIn() {
        showLoadingDialog();
        // The query window starts at the first moment of the selected month and ends at the time
        // getNextMouth computes from that start. Both ends are formatted as yyyy-MM-dd HH:mm:ss.
        long time = DateTimeUtil.stringParserLong(selectMonth, DateTimeUtil.DF_YYYYMM);
        String startTime = DateTimeUtil.longToString(time, "yyyy-MM-dd HH:mm:ss");
        String stopTime = DateTimeUtil.getNextMouth(DateTimeUtil.stringParserLong(startTime), "yyyy-MM-dd HH:mm:ss");
        String content = "";

        int id;
        if (userId != null && userId != -1) {
            id = userId;
        } else {
            id = DemoCache.getUserid();
        }
        OtherServiceManage.getHistory(getClass().getSimpleName(), id, startTime,
                stopTime, content, new HttpResultSubscriber<HttpResult<List<CheckInRecordInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<CheckInRecordInfo>> httpResult) {
                        // The list is cleared before the null check. A null data field therefore
                        // leaves an empty list, while the marks, counters and progress keep what
                        // they showed before.
                        checkInRecordInfoList.clear();
                        if (httpResult.getData() != null) {
                            checkInRecordInfoList.addAll(httpResult.getData());
                            calendarTip();
                            tvMothCheckIn.setText("" + checkInRecordInfoList.size());
                            // The number of days in the shown month, read back from tvSelectTime,
                            // is the progress maximum.
                            int day = DateTimeUtil.getMonthLastDay(DateTimeUtil.getLongTime(tvSelectTime.getText().toString(),
                                    DateTimeUtil.DF_YYYYMM));
                            ringProgressBar.setProgressAndMax(checkInRecordInfoList.size(), day);
                            // Example: 6 records in a 30-day month give 6 / 30 * 100, shown as
                            // 20.00%. With no records the text is set to 0% directly, without
                            // dividing.
                            if (checkInRecordInfoList.size() <= 0)
                                ringProgressBar.setText("0%");
                            else
                                ringProgressBar.setText(
                                        String.format("%.2f", (float) checkInRecordInfoList.size() / (float) day * 100) + "%");
                        }
                        // The dialog is closed whether or not data came back.
                        dismissDialog();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_request_signin_information_for_that_month) + responeThrowable.message);
                    }
                });
    }

    private void calendarTip() {
        boolean isNoSign = false;
        // Walks from the last record to the first. When several records fall on the selected day,
        // the one with the lowest index is handled last, so its details and streak are what remain
        // on screen.
        for (int i = checkInRecordInfoList.size() - 1; i >= 0; i--) {
            CheckInRecordInfo checkInRecordInfo = checkInRecordInfoList.get(i);

            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(checkInRecordInfo.getSignTime());
            int year = calendar.get(java.util.Calendar.YEAR);
            int month = calendar.get(java.util.Calendar.MONTH) + 1;// 从0开始计数
            int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            com.haibin.calendarview.Calendar schemeCalendar = getSchemeCalendar(year, month, day);
            mapHistory.put(schemeCalendar.toString(), schemeCalendar);

            // A record matches when its DF_YYYYMMDD text equals tvNowTime's text. It then fills
            // the detail panel, and its index starts the streak count.
            if (tvNowTime.getText().toString().equals(
                    DateTimeUtil.longToString(checkInRecordInfo.getSignTime(), DateTimeUtil.DF_YYYYMMDD))) {
                isNoSign = true;
                dayChickInInfoUI(checkInRecordInfo);
                getContinueSignDays(i);
            }
        }
        // No record on the selected day: show the unsigned state and a streak of 0.
        if (!isNoSign) {
            dayChickInInfoUI(null);
            getContinueSignDays(-1);
        }
        mCalendarView.setSchemeDate(mapHistory);
    }

    /**
     * Counts the streak from index i, expecting each later index to be one day earlier within the
     * selected day's year and month. Example: the selected day is the 10th and the records from i
     * are the 10th, 9th and 7th. At j=i the 10th matches (count 2, gap 1). At j=i+1 the 9th
     * matches (count 3, gap 2). At j=i+2 the 7th is not the 8th, so the count becomes the gap, 2.
     */
    private void getContinueSignDays(int i) {
        // -1 is the caller's signal that the selected day has no record.
        if (i == -1) {
            tvContinuousSignDays.setText(CommonUtils.getResString(R.string.already_continuously_checkedin)
                    + "0" + CommonUtils.getResString(R.string.day));
            return;
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(DateTimeUtil.stringParserLong(tvNowTime.getText().toString(),
                DateTimeUtil.DF_YYYYMMDD));
        int yearNow = calendar.get(java.util.Calendar.YEAR);
        int monthNow = calendar.get(java.util.Calendar.MONTH) + 1;// 从0开始计数
        int dayNow = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        int continueSignDay = 1;
        int dayGap = 0;
        // When i is the last index the loop does not run and the streak stays 1.
        for (int j = i; j < checkInRecordInfoList.size() - 1; j++) {
            java.util.Calendar recordCalendar = java.util.Calendar.getInstance();
            recordCalendar.setTimeInMillis(checkInRecordInfoList.get(j).getSignTime());
            int year = recordCalendar.get(java.util.Calendar.YEAR);
            int month = recordCalendar.get(java.util.Calendar.MONTH) + 1;
            int day = recordCalendar.get(java.util.Calendar.DAY_OF_MONTH);
            if (year == yearNow && month == monthNow && dayNow - dayGap == day) {
                continueSignDay++;
                dayGap++;
            } else {
                // At the first gap the result becomes the number of records matched so far.
                continueSignDay = dayGap;
                break;
            }
        }
        tvContinuousSignDays.setText(CommonUtils.getResString(R.string.already_continuously_checkedin)
                + continueSignDay + CommonUtils.getResString(R.string.day));
    }

    /**
     * null means the selected day has no record. Signing is offered only when that day equals the
     * current date; any other unsigned day shows a disabled grey button.
     */
    private void dayChickInInfoUI(CheckInRecordInfo checkInRecordInfo) {
        if (checkInRecordInfo == null) {
            checkInInfoLayout.setVisibility(View.INVISIBLE);
            tvNoSign.setVisibility(View.VISIBLE);
            if (DateTimeUtil.getCurrentDateToString(DateTimeUtil.DF_YYYYMMDD).equals(tvNowTime.getText().toString())) {
                btnSign.setText(CommonUtils.getResString(R.string.checkin_checkin));
                btnSign.setEnabled(true);
                btnSign.setBackgroundResource(R.drawable.road_btn_blue_bg);
            } else {
                btnSign.setText(CommonUtils.getResString(R.string.not_checked_in));
                btnSign.setEnabled(false);
                btnSign.setBackgroundResource(R.drawable.road_newpatrol_btn_bg_hui_n);
            }
        } else {
            // A recorded day always disables signing and shows the record's time and address.
            btnSign.setEnabled(false);
            btnSign.setText(CommonUtils.getResString(R.string.already_checked_in));
            btnSign.setBackgroundResource(R.drawable.road_newpatrol_btn_bg_hui_n);
            checkInInfoLayout.setVisibility(View.VISIBLE);
            tvNoSign.setVisibility(View.GONE);
            tvCheckInTime.setText(DateTimeUtil.longToString(checkInRecordInfo.getSignTime(), "yyyy-MM-dd HH:mm"));
            tvCheckInLoate.setText(checkInRecordInfo.getAddress());
        }
    }

    /**
     * Builds one day mark for the calendar library, with a white scheme colour and "签" as the
     * scheme text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFFFFFFFF);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("签");
        return calendar;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_chickin:
                // The dialog's callback passes the location text and lat/lon string on to sign;
                // the title argument is not used.
                CheckInDialog.Builder checkInDialog = new CheckInDialog.Builder(this);
                checkInDialog.setOnClickLestener(new CheckInDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onCheckInClick(View v, String title, String locate, String latLon) {
                        sign(locate, latLon);
                    }
                }).show();
                break;
            case R.id.tv_select_now_day:
                mCalendarView.scrollToCurrent();
                break;
            case R.id.tv_select_time:
                // Opens the picker on the shown month, with only the first of its three flags set
                // and this activity as listener, so onDateSet receives the choice.
                selectDateTimeShow(true, false, false, DateTimeUtil.stringParserLong(tvSelectTime.getText().toString(),
                        DateTimeUtil.DF_YYYYMM), DateTimeUtil.DF_YYYYMM, DateTimeUtil.DF_YYYYMM, this);
                break;
            case R.id.iv_time_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_time_right:
                mCalendarView.scrollToNext();
                break;
            default:
                break;
        }
    }

    /**
     * On success both the month's records and the total are fetched again, so the marks, button
     * state and counters show the new check-in.
     */
    private void sign(String locate, String latLon) {
        showLoadingDialog(CommonUtils.getResString(R.string.checking_in));
        OtherServiceManage.sign(getClass().getSimpleName(), locate, latLon, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.sign_in_successfully));
                requestCheckIn();
                requestSignDays();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showInfo(instance, responeThrowable.message);
            }
        });
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Builds the month text as a zero-padded year and month with Chinese unit characters, to
        // compare with tvSelectTime.
        String selectDay = String.format(Locale.CHINA, "%04d年%02d月", year, month);
        // Reloads only when the month differs from the one shown, so a callback for the month
        // already shown sends no second request.
        if (!tvSelectTime.getText().toString().equals(selectDay)) {
            selectMonth = selectDay;
            tvSelectTime.setText(selectDay);
            requestCheckIn();
        }
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSet(long time) {
        // selectMonth is overwritten even when the picked month equals the shown one.
        selectMonth = DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYYMM);
        if (!tvSelectTime.getText().toString().equals(selectMonth)) {
            tvSelectTime.setText(selectMonth);
            requestCheckIn();
            // tvSelectTime is updated before the calendar scrolls to day 1 of the picked month
            // without animation. onMonthChange compares against that text before it sends a
            // request of its own.
            java.util.Calendar picked = java.util.Calendar.getInstance();
            picked.setTimeInMillis(time);
            mCalendarView.scrollToCalendar(picked.get(java.util.Calendar.YEAR),
                    picked.get(java.util.Calendar.MONTH) + 1, 1, false);
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The text must be built in the same form as the DF_YYYYMMDD dates it is compared with.
        // Selecting the day already shown returns early.
        String selectDay = String.format("%04d年%02d月%02d日",
                calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (tvNowTime.getText().toString().equals(selectDay)) {
            return;
        }
        boolean isNoSign = false;

        // The selection is stored before the loop because each record comparison reads tvNowTime's
        // text.
        tvNowTime.setText(selectDay);
        // Same matching as calendarTip, but the marks are not rebuilt, since the month's records
        // are already loaded.
        for (int i = checkInRecordInfoList.size() - 1; i >= 0; i--) {
            if (tvNowTime.getText().toString().equals(
                    DateTimeUtil.longToString(checkInRecordInfoList.get(i).getSignTime(), DateTimeUtil.DF_YYYYMMDD))) {
                isNoSign = true;
                dayChickInInfoUI(checkInRecordInfoList.get(i));
                getContinueSignDays(i);
            }
        }
        if (!isNoSign) {
            dayChickInInfoUI(null);
            getContinueSignDays(-1);
        }
    }
}
