/*
 * Configures a grouped bar chart in two steps. settingChart applies fixed styling, listeners and
 * zoom limits once. setChartData then builds one bar data set per series, sizes the axes from the
 * values and labels, and groups the bars so that each x slot holds one group. Both methods act on
 * the chart given to the constructor; setChartData overwrites any bottom offset set through
 * setTopBottomOffset.
 */
package com.pelvetec.lz.widget.chart.util;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.eps.unit.UnitChartMarkerView;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.chart.WrapXAxisRenderer;
import com.pelvetec.lz.widget.chart.renderer.RoundBarChartRenderer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图工具类
 */
public class BarChartManager {

    private Context context;
    private BarChart chart;

    public BarChartManager(Context context, BarChart chart) {
        this.context = context;
        this.chart = chart;
    }

    /**
     * 初始化设置
     *
     * @param round                      柱状图是否为圆角
     * @param onChartValueSelectedListener 图表点击事件
     * @param onTouchListener 图表Touch事件
     */
    public void settingChart(boolean round, OnChartValueSelectedListener onChartValueSelectedListener, View.OnTouchListener onTouchListener) {
        // When round is true, the default bar renderer is replaced by RoundBarChartRenderer, built
        // from the chart's own animator and viewport handler; the float array is passed to it
        // unchanged.
        if (round) {
            // 圆角设置
            chart.setRenderer(new RoundBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), new float[]{40, 40, 40, 40, 0, 0, 0, 0}));
        }
        // 数据为空时的提示语
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(CommonUtils.getResColor(R.color.colorPrimary));
        // 绘制动画
        chart.animateXY(1000, 1000);
        // 去掉右下方的描述部分
        chart.getDescription().setEnabled(false);
        // x坐标设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setYOffset(0.0f);
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
        xAxis.setDrawGridLines(false);
        // Centered labels work with groupBars in setChartData to place each label in the middle of
        // its group rather than at the group's left edge.
        xAxis.setCenterAxisLabels(true);
        // 右侧y轴设置
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);
        // 左侧y轴设置
        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
        leftYAxis.setTextSize(12);
        // 点击事件
        if (onChartValueSelectedListener != null) {
            chart.setOnChartValueSelectedListener(onChartValueSelectedListener);
        }
        if (onTouchListener != null) {
            chart.setOnTouchListener(onTouchListener);
        }
        // 高亮整根柱子
        chart.setHighlightFullBarEnabled(true);
        // 缩放拖动设置
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        Legend l = chart.getLegend();    //设置比例图标示，就是那个一组y的value的
        l.setEnabled(false);
    }

    /**
     * 设置图表顶部和底部偏移
     *
     * @param offsetTop    图表顶部偏移
     * @param offsetBottom 图表底部偏移
     */
    public void setTopBottomOffset(int offsetTop, int offsetBottom) {
        chart.setExtraTopOffset(offsetTop);
        chart.setExtraBottomOffset(offsetBottom);
    }

    /**
     * 设置图表数据
     *
     * @param entriesList          数据集
     * @param xNames               x轴集合
     * @param colors               bar颜色
     * @param lableNames           bar名称
     */
    public void setChartData(List<List<Float>> entriesList, final List<String> xNames, int[] colors, String[] lableNames) {
        //设置高亮显示样式
        IMarker chartMarkerView = new UnitChartMarkerView(context, chart, entriesList, colors, lableNames, true);
        // A new marker is created on every call from the same value lists, colors and names that
        // are used for the bars below.
        chart.setMarker(chartMarkerView);
        // 获取y轴
        int max = 10;
        YAxis leftAxis = chart.getAxisLeft();
        // The y maximum starts at 10 and rises to the largest value truncated to int. Above 10 it
        // is bumped to the next multiple of 10 strictly above, so 23.7 gives 23 and then 30, and
        // exactly 20 gives 30.
        for (List<Float> entries : entriesList) {
            for (float entry : entries) {
                if (max < entry) {
                    max = (int) entry;
                }
            }
        }
        if (max > 10) {
            max = max - max % 10 + 10;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // 获取x轴
        XAxis xAxis = chart.getXAxis();
        // There is one label per x name, and the axis runs from 0 to xNames.size(), so n groups of
        // width 1 fill it exactly.
        xAxis.setLabelCount(xNames.size(), false);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(xNames.size());
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Centered label positions can fall outside the name list, so out-of-range values
                // yield an empty label instead of an index error.
                if (value < 0 || value >= xNames.size()) {
                    return "";
                }
                return xNames.get((int) value);
            }
        });
        // Extra bottom padding grows with the tallest multi-line name. For example, "Mon\n3/1"
        // splits into 2 lines, giving 2 × 12 + 10 = 34, which the wrapping renderer needs to draw
        // every line.
        int bottomLabel = 1;
        for (String name : xNames) {
            int nameLine = name.split("\n").length;
            if (bottomLabel < nameLine) {
                bottomLabel = nameLine;
            }
        }
        xAxis.setTextSize(12);
        chart.setExtraBottomOffset(bottomLabel * 12 + 10);
        chart.setXAxisRenderer(new WrapXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(
                YAxis.AxisDependency.LEFT)));
        // 填充数据
        BarData barData;
        List<IBarDataSet> dataSets = null;
        // Series i takes its name from lableNames[i] and its color from colors[i], so both arrays
        // need at least as many entries as entriesList. Each bar's x is its index within its
        // series.
        for (int i = 0; i < entriesList.size(); i++) {
            if (dataSets == null) {
                dataSets = new ArrayList<>();
            }
            List<Float> datas = entriesList.get(i);
            List<BarEntry> entries = new ArrayList<>();
            for (int j = 0; j < datas.size(); j++) {
                entries.add(new BarEntry(j, datas.get(j)));
            }
            BarDataSet barDataSet = new BarDataSet(entries, lableNames[i]);
            barDataSet.setColor(colors[i]);
            barDataSet.setDrawValues(false);
            dataSets.add(barDataSet);
        }
        barData = new BarData(dataSets);
        // 设置bar和group的宽度，使柱状图分组居中显示
        int barAmount = dataSets.size();
        float groupSpace = 0.3f;
        float barSpace = 0.05f;
        // Widths are chosen so that a group spans exactly one x unit: (barWidth + barSpace) × n +
        // groupSpace = 1. With 2 series, barWidth is 0.7 / 2 − 0.05 = 0.3, and the group width is
        // 2 × 0.35 + 0.3 = 1.0.
        float barWidth = (1 - groupSpace) / barAmount - 0.05f;
        barData.setBarWidth(barWidth);
        // Grouping from x 0 places group j on [j, j + 1], which matches the 0 to xNames.size()
        // axis range set above.
        barData.groupBars(0f, groupSpace, barSpace);
        chart.setData(barData);
        chart.invalidate();
    }
}
