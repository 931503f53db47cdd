/*
 * Shows one month's safety-inspection counts as a percentage pie chart with a text legend, and
 * lets the user pick another month. On creation the selected month defaults to the current date,
 * the chart is set up empty, and data() requests that month's counts. The returned map of category
 * key to count goes to charData(), which turns each count into a two-decimal percentage of the
 * total and hands entries, legend texts and colours to PieChartManager. Picking a month in the
 * popup updates the shared time field and label, then calls data() again.
 */
package com.pelvetec.lz.main.activity.statistical.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.chart.PercentPieChart;
import com.pelvetec.lz.widget.chart.util.PieChartManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.github.mikephil.charting.data.PieEntry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 说明:安全检测统计
 */
public class SafatyStatisticFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener {
    private PercentPieChart chart;
    private TextView tvTime;
    private RecyclerView rvChartLabel;

    /**
     * Selected month as a long from DateTimeUtil; set in initView() and by the picker callback,
     * and formatted as "yyyy-MM" for each request.
     */
    private long time;
    private PieChartManager chartManager;
    /**
     * Built on the first tap of the month label and reused for later taps.
     */
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_daily_inspect_statistic_safaty;
    }

    @Override
    public void initFindView() {
        chart = findView(R.id.chart);
        tvTime = findView(R.id.tv_time);
        rvChartLabel = findView(R.id.rv_chart_label);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        data();
    }

    private void initView() {
        // Starts on the current date, so the first request is for the current month.
        time = DateTimeUtil.currentDateParserLong();
        tvTime.setText(DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYYMM));
        tvTime.setOnClickListener(new NoDoubleClickLisetener(this));

        chartManager = new PieChartManager(instance, chart, rvChartLabel, "");
        // Configures the chart before any data arrives; entries are supplied later by
        // setChartData() in charData().
        chartManager.settingChart(null, null);
    }

    private void data() {
        // The dialog is dismissed in both the success and error callbacks.
        showLoadingDialog();
        DailyInspectServiceManage.getStatisticSafatyMonth(getClass().getSimpleName(), DateTimeUtil.longToString(time, "yyyy-MM"), new HttpResultSubscriber<HttpResult<Map<String, Integer>>>() {
            @Override
            public void onSucceed(HttpResult<Map<String, Integer>> infoHttpResult) {
                dismissDialog();
                charData(infoHttpResult.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                dismissDialog();
                ToastUtil.showError(instance, "获取安全检测统计数据失败，" + ex.message);
            }
        });
    }

    /**
     * Two passes over the map: the first sums every non-null count into total, and the second uses
     * that sum to turn each count into a percentage.
     */
    private void charData(Map<String, Integer> data) {
        // Left null when the map is empty, in which case setChartData() receives null entries and
        // an empty label list.
        ArrayList<PieEntry> entries = null;
        List<String> labelTexts = new ArrayList<>();
        float total = 0;
        for (Map.Entry<String, Integer> entry : data.entrySet()) {
            if (entry.getValue() != null) {
                total += entry.getValue();
            }
        }
        for (Map.Entry<String, Integer> entry : data.entrySet()) {
            String name = "";
            // Category is chosen by the first digit test that matches, checked in order 1 to 4; a
            // key containing none of them keeps an empty name.
            if (entry.getKey().contains("1")) {
                name = "安全标志";
            } else if (entry.getKey().contains("2")) {
                name = "防火、防盗";
            } else if (entry.getKey().contains("3")) {
                name = "养护机械";
            } else if (entry.getKey().contains("4")) {
                name = "其           他";
            }
            float value = (entry.getValue() == null) ? 0 : entry.getValue();
            // Example: value 3, total 8 gives 3/8 = 0.375, times 100 = 37.5, formatted "37.50", so
            // valueP is 37.5; a zero total or zero count gives 0 without dividing.
            float valueP = (total == 0 || value == 0) ? 0 : new BigDecimal(String.format(Locale.US, "%.2f", BigDecimalUtil.bigMul(BigDecimalUtil.bigToDiv(value, total).toString(), "100").floatValue())).floatValue();
            if (entries == null) {
                entries = new ArrayList<>();
            }
            // Zero-percent slices get the "不显示" prefix on their label, and spaces are stripped
            // from the slice label only.
            entries.add(new PieEntry(valueP, (valueP == 0 ? "不显示" : "") + name.replace(" ", "")));
            // The legend keeps the padded name and shows the raw count, not the percentage.
            labelTexts.add(name + ":" + value);
        }
        // Four colours for the four named categories; the last argument is passed through to the
        // chart manager unchanged.
        chartManager.setChartData(entries, labelTexts, new Integer[]{Color.parseColor("#1695EC"), Color.parseColor("#F55849"), Color.parseColor("#7373FF"), Color.parseColor("#FEB521")}, 2);
    }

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

    /**
     * 点击屏蔽
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                if (timePickerPopupwindow == null) {
                    timePickerPopupwindow = new TimeSelectPopupwindow.Builder(instance).init()
                            .isShowTime(false).isShowDate(true).isHideDay(true)
                            .setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onDateSet(long longTime) {
                                    // Stores the new month before reloading, because data() reads
                                    // the field to build its request.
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
