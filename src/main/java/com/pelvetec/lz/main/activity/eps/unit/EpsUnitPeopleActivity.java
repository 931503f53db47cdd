/*
 * Shows, for one selected month, per-unit epidemic-check figures fetched from the server: a total
 * headcount, three count summaries, one bar chart and two line charts. init sets up the toolbar,
 * month label and chart styling, then requests the month's data. A successful response is stored
 * in info, and editUi fills the texts and builds two-series data for each chart from the same
 * detail list. Picking another month in the date popup replaces month and requests again, so the
 * screen always reflects the last month loaded.
 */
package com.pelvetec.lz.main.activity.eps.unit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.eps.unit.EpsUnitDetail;
import com.pelvetec.lz.model.eps.unit.EpsUnitPeopleInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.eps.EpsServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.chart.util.BarChartManager;
import com.pelvetec.lz.widget.chart.util.LineChartManager;
import com.pelvetec.lz.widget.chart.util.MPChartsHelper;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class EpsUnitPeopleActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvTime;
    private TextView tvTotal;
    private TextView tvTemError;
    private TextView tvStrokeError;
    private TextView tvCodeError;

    private BarChart chartTem;
    private LineChart chartStroke, chartHealth;

    private BarChartManager temBarChartManager;
    private LineChartManager strokeChartManager, healthChartManager;

    /**
     * Latest response payload; stays null until a request succeeds, and editUi returns early while
     * it is null.
     */
    private EpsUnitPeopleInfo info;
    /**
     * Selected month as a long handed to DateTimeUtil; set to the current date in initView and
     * replaced in onDateSet, then formatted as "yyyy-MM" for the request and DF_YYYYMM for the
     * label.
     */
    private long month;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_unit_people;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvTime = findView(R.id.tv_time);
        tvTotal = findView(R.id.tv_total);
        tvTemError = findView(R.id.tv_tem_error);
        tvStrokeError = findView(R.id.tv_stroke_error);
        tvCodeError = findView(R.id.tv_code_error);
        chartTem = findView(R.id.chart_tem);
        chartStroke = findView(R.id.chart_stroke);
        chartHealth = findView(R.id.chart_health);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView must run first: requestData reads month and editUi uses the chart managers, and
        // initView creates both.
        initView();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "各单位人员防疫情况");
        month = DateTimeUtil.currentDateParserLong();
        tvTime.setText(DateTimeUtil.longToString(month, DateTimeUtil.DF_YYYYMM));
        tvTime.setOnClickListener(this);

        initChart();
    }

    private void initChart() {
        // The bar chart gets only basic settings here; the two line charts below share the same
        // non-default styling.
        temBarChartManager = new BarChartManager(instance, chartTem);
        temBarChartManager.settingChart(true, null, null);
        strokeChartManager = new LineChartManager(instance, chartStroke);
        strokeChartManager.settingChart(null, null);
        healthChartManager = new LineChartManager(instance, chartHealth);
        healthChartManager.settingChart(null, null);

        // Point values, zoom and point circles are turned off so the bezier lines draw as plain
        // filled curves.
        strokeChartManager.setDrawValues(false);
        healthChartManager.setDrawValues(false);

        strokeChartManager.setScaleEnabled(false);
        healthChartManager.setScaleEnabled(false);

        strokeChartManager.drawCirclesAndHole(false, false);
        healthChartManager.drawCirclesAndHole(false, false);

        // Each line chart gets two fill drawables, matching the two series its data method builds;
        // the first is shared and the second differs per chart.
        strokeChartManager.setDrawFilled(true,
                new Drawable[]{CommonUtils.getResDrawable(R.drawable.bg_1123aa3e),
                        CommonUtils.getResDrawable(R.drawable.bg_11ff9300)});
        healthChartManager.setDrawFilled(true,
                new Drawable[]{CommonUtils.getResDrawable(R.drawable.bg_1123aa3e),
                        CommonUtils.getResDrawable(R.drawable.bg_11ff4e42)});

        strokeChartManager.setLineWidth(2);
        healthChartManager.setLineWidth(2);
    }

    private void data() {
        requestData();
    }

    private void requestData() {
        // The dialog is dismissed in both callbacks, so every request that ends in success or
        // error closes it.
        showLoadingDialog();
        // The simple class name is passed as the first argument, and the month goes as "yyyy-MM".
        EpsServiceManage.getCalculate(EpsUnitPeopleActivity.this.getClass().getSimpleName(),
                DateTimeUtil.longToString(month, "yyyy-MM"),
                new HttpResultSubscriber<HttpResult<EpsUnitPeopleInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<EpsUnitPeopleInfo> result) {
                        EpsUnitPeopleActivity.this.dismissDialog();
                        // getData may leave info null; editUi checks for that before touching any
                        // field.
                        info = result.getData();
                        editUi();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        EpsUnitPeopleActivity.this.dismissDialog();
                        super.error(throwable);
                        ToastUtil.showError(EpsUnitPeopleActivity.this.instance, throwable.message);
                    }
                });
    }

    private void editUi() {
        if (info == null) {
            return;
        }
        // The total is turned into a string so it can serve as the search term for the span; for a
        // total of 25 the digits "25" are drawn white at tvTotal's text size plus 4 px.
        String total = info.getTotalPerson() + "";
        String totalText = "总人数" + total + "人";

        SpannableStringUtils.setTextSearchSpan(totalText, total, tvTotal,
                R.color.white, (int) (tvTotal.getTextSize() + 4), false);

        // The three counts get a "次" suffix, drawn white at tvTotal's size minus 4 px; all three
        // use tvTotal's size rather than their own view's size.
        SpannableStringUtils.setTextSearchSpan(info.getNum1() + "次", "次", tvTemError,
                R.color.white, (int) (tvTotal.getTextSize() - 4), false);

        SpannableStringUtils.setTextSearchSpan(info.getNum2() + "次", "次", tvStrokeError,
                R.color.white, (int) (tvTotal.getTextSize() - 4), false);

        SpannableStringUtils.setTextSearchSpan(info.getNum3() + "次", "次", tvCodeError,
                R.color.white, (int) (tvTotal.getTextSize() - 4), false);

        // Each chart method loops over getDetails(), so the list must be non-null; an empty list
        // gives each chart empty series and no x labels.
        temChartData(info.getDetails());
        strokehartData(info.getDetails());
        healthChartData(info.getDetails());
    }

    /**
     * Plots detail5 and detail6 for each unit as two bezier lines and attaches a tap marker that
     * reads values from the same lists.
     */
    private void healthChartData(List<EpsUnitDetail> details) {
        List<List<Float>> entriesList = new ArrayList<>();
        List<Float> temList = new ArrayList<>();
        List<Float> temErrorList = new ArrayList<>();
        List<String> xName = new ArrayList<>();

        int[] chartColors = new int[]{CommonUtils.getResColor(R.color.color_23AA3E),
                CommonUtils.getResColor(R.color.color_FF4E42)};
        String[] labelNames = new String[]{CommonUtils.getResString(R.string.health_code_normal),
                CommonUtils.getResString(R.string.health_code_error)};

        // Each detail adds one value to both series and one x label at the same index; the marker
        // relies on this to find both values from an entry's x position.
        for (EpsUnitDetail detail : details) {
            temList.add((float) detail.getDetail5());
            temErrorList.add((float) detail.getDetail6());
            xName.add(detail.getUnitNameNewline());
        }
        entriesList.add(temList);
        entriesList.add(temErrorList);

        healthChartManager.setMarker(new UnitChartMarkerView(instance, chartStroke, entriesList,
                chartColors, labelNames, true));

        healthChartManager.setChartData(false, null, xName,
                entriesList, MPChartsHelper.LINEMODE_BEZIER,
                chartColors, chartColors, labelNames);
    }

    /**
     * Same build as healthChartData, but for detail3 and detail4, with the orange colour for the
     * second series.
     */
    private void strokehartData(List<EpsUnitDetail> details) {
        List<List<Float>> entriesList = new ArrayList<>();
        List<Float> temList = new ArrayList<>();
        List<Float> temErrorList = new ArrayList<>();
        List<String> xName = new ArrayList<>();

        int[] chartColors = new int[]{CommonUtils.getResColor(R.color.color_23AA3E),
                CommonUtils.getResColor(R.color.color_FF9300)};
        String[] labelNames = new String[]{CommonUtils.getResString(R.string.health_code_normal),
                CommonUtils.getResString(R.string.health_code_error)};

        for (EpsUnitDetail detail : details) {
            temList.add((float) detail.getDetail3());
            temErrorList.add((float) detail.getDetail4());
            xName.add(detail.getUnitNameNewline());
        }
        entriesList.add(temList);
        entriesList.add(temErrorList);

        strokeChartManager.setMarker(new UnitChartMarkerView(instance, chartStroke, entriesList,
                chartColors, labelNames, true));

        strokeChartManager.setChartData(false, null, xName,
                entriesList, MPChartsHelper.LINEMODE_BEZIER,
                chartColors, chartColors, labelNames);
    }

    /**
     * Builds the bar chart from detail1 and detail2 with the two tem_* labels; unlike the line
     * charts, it attaches no marker.
     */
    private void temChartData(List<EpsUnitDetail> details) {
        List<List<Float>> entriesList = new ArrayList<>();
        List<Float> temList = new ArrayList<>();
        List<Float> temErrorList = new ArrayList<>();
        List<String> xName = new ArrayList<>();

        int[] chartColors = new int[]{CommonUtils.getResColor(R.color.color_1378FF),
                CommonUtils.getResColor(R.color.color_FF4E42)};

        for (EpsUnitDetail detail : details) {
            temList.add((float) detail.getDetail1());
            temErrorList.add((float) detail.getDetail2());
            xName.add(detail.getUnitNameNewline());
        }
        entriesList.add(temList);
        entriesList.add(temErrorList);

        temBarChartManager.setChartData(entriesList, xName, chartColors,
                new String[]{CommonUtils.getResString(R.string.tem_normal),
                        CommonUtils.getResString(R.string.tem_error)});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time) {
            // Both format arguments are DF_YYYYMM, so the popup selects a year and a month only.
            selectDateTimeShow(true, false, false, 0L,
                    DateTimeUtil.DF_YYYYMM, DateTimeUtil.DF_YYYYMM,
                    new TimeSelectPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onDateSet(long longTime) {
                            tvTime.setText(DateTimeUtil.longToString(longTime, DateTimeUtil.DF_YYYYMM));
                            // month is updated before requestData, because the request formats its
                            // month from this field.
                            month = longTime;
                            requestData();
                        }
                    });
        }
    }
}
