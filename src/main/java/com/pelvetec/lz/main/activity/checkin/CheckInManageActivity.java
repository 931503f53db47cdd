/*
 * Shows sign-in statistics for one day and links to the record and ranking screens. The chosen day
 * is held only as the text of tvSelectTime. Every request and every navigation reads that text
 * back and parses it with DF_YYYYMMDD. The arrows and the date picker rewrite the text and then
 * call requestStatistic again. requestStatistic fills the ring with the "had/ought" counts and the
 * not-signed-in line, and falls back to a message without a count when the reply has no data or
 * the call fails.
 */
package com.pelvetec.lz.main.activity.checkin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.checkin.fragment.CheckInRecordFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.checkin.CheckInRecordInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.progress.RingProgressBar;

/**
 * @ Describe 签到管理
 */
public class CheckInManageActivity extends BaseActivity implements OnNoDoubleClickLisetener, TimeSelectPopupwindow.Builder.OnClickListener {

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_checkin_manage;
    }

    private Toolbar toolbar;
    private TextView toolbarTitle;
    //环形ProgressBar
    private RingProgressBar ringProgressBar;
    //签到记录
    private ConstraintLayout clCheckInRecord;
    //未签到人数
    private TextView tvNoCheckIn, tvNoCheckInClick;
    //签到排行榜
    private ConstraintLayout clCheckInRanking;
    //选择时间
    private TextView tvSelectTime;
    private ImageView ivTimeLeft, ivTimeRight;

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        ringProgressBar = (RingProgressBar) findView(R.id.progress_check_in);
        clCheckInRecord = (ConstraintLayout) findView(R.id.checkin_record);
        clCheckInRanking = (ConstraintLayout) findView(R.id.checkin_ranking);
        tvNoCheckIn = (TextView) findView(R.id.tv_no_check_in);
        tvNoCheckInClick = (TextView) findView(R.id.tv_no_check_in_click);
        tvSelectTime = (TextView) findView(R.id.tv_select_time);
        ivTimeLeft = (ImageView) findView(R.id.iv_time_left);
        ivTimeRight = (ImageView) findView(R.id.iv_time_right);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView must run before data, because requestStatistic parses the date that initView
        // writes into tvSelectTime.
        initView();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.checkin_checkinnmanage));
        ringProgressBar.setProgress(0);
        tvSelectTime.setText(DateTimeUtil.getCurrentDateToString(DateTimeUtil.DF_YYYYMMDD));
        // Every clickable view goes through this activity's onClick, wrapped in
        // NoDoubleClickLisetener, and onClick tells the views apart by id.
        clCheckInRecord.setOnClickListener(new NoDoubleClickLisetener(this));
        tvNoCheckInClick.setOnClickListener(new NoDoubleClickLisetener(this));
        clCheckInRanking.setOnClickListener(new NoDoubleClickLisetener(this));
        tvSelectTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivTimeLeft.setOnClickListener(new NoDoubleClickLisetener(this));
        ivTimeRight.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        requestStatistic();
    }

    /**
     * 请求签到统计
     */
    private void requestStatistic() {
        showLoadingDialog();
        // Parses the shown day and reformats it into the full timestamp pattern the request takes;
        // this value is the start of the queried window.
        String startTime = DateTimeUtil.longToString(DateTimeUtil.stringParserLong(tvSelectTime.getText().toString(), DateTimeUtil.DF_YYYYMMDD), "yyyy-MM-dd HH:mm:ss");
        // The end is the start passed through getTimeBackward, the same helper the right arrow
        // uses to step to the next day, so the window runs from the shown day to that neighbouring
        // step.
        String endTime = DateTimeUtil.getTimeBackward(DateTimeUtil.stringParserLong(startTime), "yyyy-MM-dd HH:mm:ss");
        OtherServiceManage.getSignStatis(getClass().getSimpleName(),
                -1,
                startTime,
                endTime, new HttpResultSubscriber<HttpResult<CheckInRecordInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<CheckInRecordInfo> checkInStatisticInfoHttpResult) {
                        // 应签到：ougthSignCount 已签到：hadSignCount
                        dismissDialog();
                        // The loading dialog is closed before this check, so it goes away whether
                        // or not data came back.
                        if (checkInStatisticInfoHttpResult.getData() != null) {
                            // The ring text reads "had/ought", so 7 signed in out of 10 expected
                            // shows "7/10".
                            ringProgressBar.setText(checkInStatisticInfoHttpResult.getData().getHadSignCount() + "/" + checkInStatisticInfoHttpResult.getData().getOugthSignCount());
                            int noSignPeople = checkInStatisticInfoHttpResult.getData().getOugthSignCount() - checkInStatisticInfoHttpResult.getData().getHadSignCount();
                            // Clamped so that more sign-ins than expected never shows a negative
                            // count: ought 10 and had 12 gives -2, which is shown as 0.
                            if (noSignPeople <= 0) {
                                noSignPeople = 0;
                            }
                            tvNoCheckIn.setText(CommonUtils.getResString(R.string.there_are_currently) + noSignPeople + CommonUtils.getResString(R.string.people));
                        } else {
                            // Without data, the message without a count replaces any number left
                            // over from an earlier day.
                            tvNoCheckIn.setText(CommonUtils.getResString(R.string.there_are_currently_people));
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // After super.error, the dialog is closed, the message is toasted and the
                        // count text is reset, so a failed day does not keep the previous day's
                        // figure.
                        super.error(throwable);
                        dismissDialog();
                        ToastUtil.showError(instance, throwable.message);
                        tvNoCheckIn.setText(CommonUtils.getResString(R.string.there_are_currently_people));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkin_record://签到记录
                // Both record entries open the same screen for the shown day. Only the last
                // argument differs: CheckedIn here and NotCheckedIn below.
                CheckInRecordActicity.startIntent(instance, tvSelectTime.getText().toString(), CheckInRecordFragment.CheckedIn);
                break;
            case R.id.tv_no_check_in_click://未签到
                CheckInRecordActicity.startIntent(instance, tvSelectTime.getText().toString(), CheckInRecordFragment.NotCheckedIn);
                break;
            case R.id.checkin_ranking://个人排行榜
                CheckInRankingActicity.startIntent(instance);
                break;
            case R.id.tv_select_time:
                // The picker opens at the currently shown day, and its result comes back through
                // onDateSet.
                selectDateTimeShow(false, false, false, DateTimeUtil.stringParserLong(tvSelectTime.getText().toString(), DateTimeUtil.DF_YYYYMMDD), DateTimeUtil.DF_YYYYMMDD, DateTimeUtil.DF_YYYYMMDD, this);
                break;
            case R.id.iv_time_left:
                // The left arrow reparses the shown day, steps it with getTimeForward, writes it
                // back and reloads; the text must be written first because requestStatistic reads
                // it.
                tvSelectTime.setText(DateTimeUtil.getTimeForward(DateTimeUtil.stringParserLong(tvSelectTime.getText().toString(), DateTimeUtil.DF_YYYYMMDD), DateTimeUtil.DF_YYYYMMDD));
                requestStatistic();
                break;
            case R.id.iv_time_right:
                // The right arrow does the same with getTimeBackward, the helper also used to
                // build the request's end time.
                tvSelectTime.setText(DateTimeUtil.getTimeBackward(DateTimeUtil.stringParserLong(tvSelectTime.getText().toString(), DateTimeUtil.DF_YYYYMMDD), DateTimeUtil.DF_YYYYMMDD));
                requestStatistic();
                break;
        }

    }


    @Override
    public void onDateSet(long longTime) {
        // The picked time is written in the day pattern so that later parses with DF_YYYYMMDD
        // succeed.
        tvSelectTime.setText(DateTimeUtil.longToString(longTime, DateTimeUtil.DF_YYYYMMDD));
        requestStatistic();
    }
}
