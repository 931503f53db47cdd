/*
 * Draws a monthly combined chart of curing statistics. For the selected month it requests a map
 * whose keys become x-axis labels, and plots two series from each value: one from the distance and
 * one from the workdays. The month defaults to the current date. A month-only picker, built on
 * first use, stores the new time, updates the label and reloads. Data loads from init and from the
 * picker only; the visibility hooks do nothing.
 */
package com.pelvetec.lz.main.activity.statistical.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.minorRepairs.CuringStatisticBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.NumberUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.chart.util.MPChartsHelper;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 养护统计
 **/
public class CuringStatisticFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener {

    /**
     * Milliseconds of the selected month. Only its year and month are sent in the request.
     */
    private long time;
    private TextView tvTime;
    private CombinedChart combinedChart;
    /**
     * Built once on the first tap and reused on later taps.
     */
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_daily_inspect_statistic_curing;
    }

    @Override
    public void initFindView() {
        combinedChart = (CombinedChart) findView(R.id.combineChart);
        tvTime = (TextView) findView(R.id.tv_time);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        // The first load runs as soon as the view is set up, using the current month.
        data();
    }

    private void initView() {
        time = DateTimeUtil.currentDateParserLong();
        tvTime.setText(DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYYMM));
        tvTime.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        showLoadingDialog();
        // The month is sent as a year-month string, and the loading dialog stays up until either
        // callback closes it.
        DailyInspectServiceManage.getStatisticCuringMonth(getClass().getSimpleName(),
                DateTimeUtil.longToString(time, "yyyy-MM"), new HttpResultSubscriber<HttpResult<Map<String, CuringStatisticBean>>>() {


                    @Override
                    public void onSucceed(HttpResult<Map<String, CuringStatisticBean>> result) {
                        dismissDialog();
                        // Three parallel lists are kept index-aligned: one label and two values
                        // are added for every map entry.
                        List<String> xData = new ArrayList<>();
                        List<Float> yData = new ArrayList<>();
                        List<Float> y2Data = new ArrayList<>();

                        // The x-axis order is the iteration order of the returned map.
                        for (Map.Entry<String, CuringStatisticBean> entry : result.getData().entrySet()) {
                            xData.add(entry.getKey());
                            if (entry.getValue() != null) {
                                // A null distance or null workdays counts as 0. Otherwise the
                                // distance goes through StringUtil.bigMToKM and the workdays
                                // through NumberUtil.getNumber before being taken as floats.
                                yData.add(entry.getValue().getDistance() == null ? 0 : StringUtil.bigMToKM(entry.getValue().getDistance()).floatValue());
                                y2Data.add(entry.getValue().getWorkdays() == null ? 0 : NumberUtil.getNumber(entry.getValue().getWorkdays()).floatValue());
                            } else {
                                // An entry with a null bean still gets its label, plotted as zero
                                // in both series, so the lists stay aligned.
                                yData.add(0f);
                                y2Data.add(0f);
                            }
                        }
                        // Null formatter and empty strings are passed for the remaining chart
                        // parameters.
                        MPChartsHelper.setCombineChart(combinedChart, null, xData, yData, y2Data, "", "");
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // On failure the dialog is closed and the server message is appended to a
                        // fixed prefix in a toast.
                        ToastUtil.showError(instance, "获取小修统计数据失败，" + throwable.message);
                    }
                });
    }

    /**
     * Visibility changes trigger no reload; data refreshes only from init and from the picker.
     */
    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // Builds a date-only picker with the day hidden, so only a month can be chosen.
                // Its callback stores the time, relabels the field and reloads.
                if(timePickerPopupwindow == null) {
                    timePickerPopupwindow = new TimeSelectPopupwindow.Builder(instance).init()
                            .isShowTime(false)
                            .isShowDate(true)
                            .isHideDay(true)
                            .setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onDateSet(long longTime) {
                                    time = longTime;
                                    tvTime.setText(DateTimeUtil.longToString(longTime, DateTimeUtil.DF_YYYYMM));
                                    data();
                                }
                            });
                }
                timePickerPopupwindow.show();
                break;
        }
    }
}
