/*
 * Draws a monthly bar chart of patrol counts per category. For the selected month it requests a
 * map from category key to count. Each key is turned into a fixed vertical label by matching the
 * digit it contains, and its count is plotted as one bar. The month defaults to the current date
 * and is changed through a month-only picker, built on first use, that stores the time, relabels
 * the field and reloads. Loading happens from init and from the picker; the visibility hooks are
 * empty.
 */
package com.pelvetec.lz.main.activity.statistical.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.chart.util.MPChartsHelper;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 巡检统计
 **/
public class PatrolStatisticFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener {

    /**
     * Milliseconds of the selected month. Only its year-month string is sent.
     */
    private long time;
    private TextView tvTime;
    private BarChart barChart;
    /**
     * Built once on the first tap and reused on later taps.
     */
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_daily_inspect_statistic_patrol;
    }

    @Override
    public void initFindView() {
        // The bar chart is looked up under the combineChart id of this layout.
        barChart = (BarChart) findView(R.id.combineChart);
        tvTime = (TextView) findView(R.id.tv_time);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        // The initial load uses the current month set in initView.
        data();
    }

    private void initView() {
        time = DateTimeUtil.currentDateParserLong();
        tvTime.setText(DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYYMM));
        tvTime.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        showLoadingDialog();
        // The loading dialog stays up until either callback closes it.
        DailyInspectServiceManage.getStatisticPatrolMonth(getClass().getSimpleName(),
                DateTimeUtil.longToString(time, "yyyy-MM"), new HttpResultSubscriber<HttpResult<Map<String, Integer>>>() {


                    @Override
                    public void onSucceed(HttpResult<Map<String, Integer>> result) {
                        dismissDialog();
                        // The label and value lists are kept index-aligned: one of each is added
                        // for every map entry.
                        List<String> xData = new ArrayList<>();
                        List<Float> yData = new ArrayList<>();

                        // Bars appear in the iteration order of the returned map.
                        for (Map.Entry<String, Integer> entry : result.getData().entrySet()) {
                            String name = "";
                            // Labels are picked by testing the digits 1 through 9 in order, and
                            // the first digit the key contains wins. A key such as "12" therefore
                            // gets the label for "1". A key with none of these digits gets an
                            // empty label but still produces a bar. Each label puts a newline
                            // between its characters so it renders stacked vertically under the
                            // bar.
                            if (entry.getKey().contains("1")) {
                                name = "侵\n占\n公\n路";
                            } else if (entry.getKey().contains("2")) {
                                name = "路\n面\n污\n染";
                            } else if (entry.getKey().contains("3")) {
                                name = "设\n路\n施\n工";
                            } else if (entry.getKey().contains("4")) {
                                name = "路\n树\n倾\n倒";
                            } else if (entry.getKey().contains("5")) {
                                name = "设\n施\n倾\n倒";
                            } else if (entry.getKey().contains("6")) {
                                name = "路\n产\n损\n坏";
                            } else if (entry.getKey().contains("7")) {
                                name = "路\n基";
                            } else if (entry.getKey().contains("8")) {
                                name = "水\n沟\n堵\n塞";
                            } else if (entry.getKey().contains("9")) {
                                name = "其\n他";
                            }
                            xData.add(name);
                            // A null count is plotted as 0 so the label still has a bar.
                            yData.add(entry.getValue() == null ? 0 : entry.getValue().floatValue());
                        }

                        // Bar values are printed as whole numbers by casting to int, so 4.0 shows
                        // as "4" and any fraction is dropped.
                        MPChartsHelper.setBarChart(barChart, new ValueFormatter() {
                            @Override
                            public String getFormattedValue(float value) {
                                return "" + (int) value;
                            }
                        }, true, xData, yData, "");
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // On failure the dialog is closed and the server message is appended to a
                        // fixed prefix in a toast.
                        ToastUtil.showError(instance, "获取巡检统计数据失败，" + throwable.message);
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
                if (timePickerPopupwindow == null) {
                    // Builds a date-only picker with the day hidden, so only a month can be
                    // chosen. Its callback stores the time, relabels the field and reloads the
                    // chart.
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
