/*
 * Shows one monthly score in a circular progress gauge, loaded from the statistics service for a
 * chosen month. init runs initView, which puts the gauge in a loading state and records the
 * current month from selectDate, and then data(), which calls requestData. requestData sends
 * selectTime in yyyy-MM form. On success it parses the returned string into score, and
 * updateScoreProgerss rounds it to one decimal and picks a unit label. onDateSet stores a new
 * selectTime and requests again.
 */
package com.pelvetec.lz.main.activity.active;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseAppSccoreActivity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.progress.CircleProgress;

import java.util.Locale;

public class ZlzActiviteActivity extends BaseAppSccoreActivity {
    private TextView toolbarTitle;
    private Toolbar toolbar;
    private TextView tvHint;
    private CircleProgress circleProgress;
    /**
     * Month sent to the server in yyyy-MM form; it stays empty until the first request fills it
     * from selectDate.
     */
    private String selectTime;
    /**
     * Two-digit month number, such as "05", placed before the monthly-score label.
     */
    private String selectMouth;
    private float score;
    /**
     * yyyy-MM month captured once in initView; it is compared with selectTime to choose the "this
     * month" label.
     */
    private String mouth;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_zlz;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = ((Toolbar) findView(R.id.toolbar_activity));
        toolbarTitle = findView(R.id.toolbar_title);
        tvHint = findView(R.id.tv_hint);
        circleProgress = findView(R.id.circle_progress);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Base setup runs first, then the view setup, then the first request.
        super.init(savedInstanceState);
        initView();
        data();
    }

    @Override
    public void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(0);
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.app_activity_assessment));
        this.setHideDay(true);
        this.setAreaClickEnable(false);
        tvAreaSelect.setText(DemoCache.getAreaName() + DemoCache.getAreaName());
        // The gauge shows a near-empty value with the loading label until the request answers.
        circleProgress.setValue(0.0001f);
        circleProgress.setNValue(0F);
        circleProgress.setUnit(CommonUtils.getResString(R.string.now_load));
        // Filled only while empty, so the month captured at first setup stays fixed for later
        // comparisons.
        if (TextUtils.isEmpty(mouth)) {
            mouth = DateTimeUtil.longToString(selectDate, "yyyy-MM");
            selectMouth = DateTimeUtil.longToString(selectDate, "MM");
        }
    }


    private void data() {

        requestData();
    }


    private void requestData() {
        // On the first call selectTime is empty and takes the month of selectDate; later calls
        // keep the value onDateSet stored.
        if (TextUtils.isEmpty(selectTime)) {
            selectTime = DateTimeUtil.longToString(selectDate, "yyyy-MM");
        }
        // Resets the label to loading before each request, so an earlier result's label is not
        // shown while waiting.
        circleProgress.setNValue(0F);
        circleProgress.setUnit(CommonUtils.getResString(R.string.now_load));
        StatisticalServiceManage.getProv(getClass().getSimpleName(), selectTime, new HttpResultSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> httpResult) {
                // Empty data means no score for that month; the gauge shows the no-data label and
                // score keeps its earlier value.
                if (TextUtils.isEmpty(httpResult.getData())) {
                    circleProgress.setUnit(CommonUtils.getResString(R.string.no_data));
                    return;
                }
                // The data string must be a decimal number, for example "86.47".
                score = Float.valueOf(httpResult.getData());
                updateScoreProgerss();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
                circleProgress.setUnit(CommonUtils.getResString(R.string.load_failed_toast));
            }
        });
    }

    /**
     * 设置绩效进度
     */
    private void updateScoreProgerss() {
        circleProgress.setMaxValue(100F);
        // Locale.US keeps a dot as the decimal separator so Float.valueOf can parse the formatted
        // text; for example 86.47 becomes "86.5" and then 86.5f.
        circleProgress.setNValue(Float.valueOf(String.format(Locale.US, "%.1f", score))); //String.format("%.1f", score) 等价于score.toFixed(1)
        circleProgress.setValue(Float.valueOf(String.format(Locale.US, "%.1f", score)));   //String.format("%.1f", score) 等价于score.toFixed(1)
        // When the selected month is the one captured at setup, the label reads "this month";
        // otherwise it is the month number followed by the monthly-score text, for example "05"
        // plus that text.
        if (selectTime.equals(mouth)) {
            circleProgress.setUnit(CommonUtils.getResString(R.string.score_this_month));
        } else {
            circleProgress.setUnit(selectMouth + CommonUtils.getResString(R.string.monthly_score));
        }
        tvHint.setText(CommonUtils.getResString(R.string.total_score) + "为100");
    }

    @Override
    public void onDateSet(long longTime) {
        super.onDateSet(longTime);
        // The new month is stored in yyyy-MM form before data() sends the request.
        selectTime = DateTimeUtil.longToString(longTime, "yyyy-MM");
        selectMouth = DateTimeUtil.longToString(selectDate, "MM");
        data();
    }


}
