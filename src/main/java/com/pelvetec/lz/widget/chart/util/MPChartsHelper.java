/*
 * Static helpers that set up MPAndroidChart line, bar and combined line-plus-bar charts from plain
 * lists of floats, where a value's index in its list is its x position and the index into a label
 * list picks its x-axis text. Each public setter styles the chart, fits its y axes to the data,
 * builds datasets through the private generate/get helpers, attaches them, and then pads the x
 * range by one unit on each side. The setters read back the chart's own data to set the x bounds,
 * so data must be attached before those calls. Line colours are passed in as resolved colour ints,
 * while bar colours are resource ids that generateBarData resolves itself.
 */
package com.pelvetec.lz.widget.chart.util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.eps.unit.UnitChartMarkerView;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.chart.WrapXAxisRenderer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class MPChartsHelper {
    /**
     * Values for lineMode in setLineChart; any value other than LINEMODE_BEZIER draws straight
     * segments.
     */
    public static int LINEMODE_LINE = 1;
    public static int LINEMODE_BEZIER = 2;


    /**
     * Draws one line per inner list of lineValues, all on the left axis; lineColumColors,
     * pointDotColors and lineTitle are indexed by series, so each must hold at least as many items
     * as lineValues. At least one series is needed, because the x bounds are read back from the
     * chart's line data after it is set.
     */
    public static void setLineChart(Context context, final LineChart mLineChart, final ValueFormatter formatter,
                                    boolean canWrap, int lineMode,
                                    final List<String> xAxisValues, List<List<Float>> lineValues,
                                    int[] lineColumColors, int[] pointDotColors, String[] lineTitle) {

        mLineChart.getDescription().setEnabled(false);
        mLineChart.setPinchZoom(true);

        // The marker receives the raw series, colours and titles, so the popup shown on highlight
        // can draw from every series, not only the touched one.
        IMarker mv = new UnitChartMarkerView(context, mLineChart, lineValues, lineColumColors, lineTitle, true);
        mLineChart.setMarker(mv);

        mLineChart.setDrawGridBackground(true);
        mLineChart.setGridBackgroundColor(Color.WHITE);
        mLineChart.setDrawBorders(true);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false); //代表每个x轴值
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1);
        xAxis.setYOffset(0);

        xAxis.setTextSize(12); //x轴字体
        // Two extra labels cover the padding slots at x = -1 and x = size, which the formatter
        // below renders as blank text.
        xAxis.setLabelCount(xAxisValues.size() + 2);

        // Maps an x position back to its label by truncating it to an int, so 2.0 gives label 2;
        // anything below 0 or past the last label, such as the padding slots, gives "".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                if (value < 0 || value > xAxisValues.size() - 1) {
                    return "";
                }
                return xAxisValues.get((int) value);
            }
        });


        // WrapXAxisRenderer is bound to the left-axis transformer, the same axis every line series
        // uses. The bottom offset of 30 set near the end of this method replaces the 12 set here.
        if (canWrap) {
            xAxis.setTextSize(12); //x轴字体
            mLineChart.setExtraBottomOffset(12);
            mLineChart.setXAxisRenderer(
                    new WrapXAxisRenderer(
                            mLineChart.getViewPortHandler(),
                            mLineChart.getXAxis(),
                            mLineChart.getTransformer(YAxis.AxisDependency.LEFT)));

        }

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setDrawGridLines(true);
        leftAxis.setStartAtZero(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
        leftAxis.setTextSize(12);

        // The y ceiling starts at 10 and is raised only by values above 10, so all-small or empty
        // data still gets a 0–10 axis. A larger value is truncated with intValue(), so 37.8 makes
        // max 37.
        int max = 10;

        for (List<Float> lineValue : lineValues) {
            for (Float left : lineValue) {
                if (max < left) {
                    max = left.intValue();
                }
            }
        }

        // Rounds up to the next multiple of 10, always adding a full step. For example, 37 becomes
        // 37 - 7 + 10 = 40, and 40 becomes 40 - 0 + 10 = 50, so the highest point never touches
        // the top.
        if (max > 10) {
            max = max - max % 10 + 10;
        }

        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(0f);


        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend mLegend = mLineChart.getLegend();
        mLegend.setEnabled(false);

        LineData lineData = null;

        LineDataSet.Mode mode = LineDataSet.Mode.LINEAR;
        if (lineMode == LINEMODE_BEZIER) {
            mode = LineDataSet.Mode.CUBIC_BEZIER;
        }

        // The first series creates the LineData through generateLineData, and later series are
        // appended to it. All series use the same axis dependency and value formatter.
        for (int i = 0; i < lineValues.size(); i++) {
            List<Float> msq3 = lineValues.get(i);
            if (lineData == null)
                lineData = generateLineData(msq3, formatter, true, lineColumColors[i], pointDotColors[i], mode, lineTitle[i], YAxis.AxisDependency.LEFT);
            else {
                lineData.addDataSet(getLineDataSet(msq3, formatter, true, lineColumColors[i], pointDotColors[i], mode, lineTitle[i], YAxis.AxisDependency.LEFT));
            }
        }
        if (lineData != null)
            mLineChart.setData(lineData);

        // Pads the x range by one unit on each side, so with 5 points the axis runs from -1 to 5
        // and the first and last points sit off the borders.
        xAxis.setAxisMinimum(mLineChart.getLineData().getXMin() - 1);
        xAxis.setAxisMaximum(mLineChart.getLineData().getXMax() + 1);

        mLineChart.setExtraTopOffset(10);
        mLineChart.setExtraBottomOffset(30);
        mLineChart.animateY(1000);
        mLineChart.invalidate();
        mLineChart.setTouchEnabled(true);
        // Applied after data is attached; with more than 10 x units the chart shows a window that
        // can be scrolled.
        mLineChart.setVisibleXRangeMaximum(10);
    }

    /**
     * Draws a single bar series from msq3 on the left axis. The bars take their colour from the
     * fixed resource passed to generateBarData.
     */
    public static void setBarChart(BarChart mBarChart, ValueFormatter formatter, boolean canWrap,
                                   final List<String> xAxisValues,
                                   List<Float> msq3,
                                   String title) {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(true);

        mBarChart.setDrawGridBackground(true);
        mBarChart.setGridBackgroundColor(Color.WHITE);
        mBarChart.setDrawBorders(true);
        mBarChart.setBorderColor(CommonUtils.getResColor(R.color.color_9EC2FF));

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true); //代表每个x轴值
        xAxis.setDrawLabels(true);
        xAxis.enableGridDashedLine(10, 0, 0);
        xAxis.setGranularity(1);
        xAxis.setYOffset(0);
        xAxis.setLabelCount(xAxisValues.size() + 2);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0 || value > xAxisValues.size() - 1) {
                    return "";
                }
                return xAxisValues.get((int) value);
            }
        });


        // Adds bottom room in proportion to the longest label, counted without its newline
        // characters. maxLength starts at 1, so an empty label list still reserves 22 units.
        if (canWrap) {
            //最大显示长度
            int maxLength = 1;
            for (String xAxisValue : xAxisValues) {
                String tempLength = xAxisValue.replace("\n", "");
                if (maxLength <= tempLength.length()) {
                    maxLength = tempLength.length();
                }
            }
            xAxis.setTextSize(12); //x轴字体
            // Example: labels "ab\ncd" and "xyz" give maxLength 4, so the offset is 4 * 12 + 10 =
            // 58.
            mBarChart.setExtraBottomOffset(maxLength * 12f + 10);
            mBarChart.setXAxisRenderer(
                    new WrapXAxisRenderer(
                            mBarChart.getViewPortHandler(),
                            mBarChart.getXAxis(),
                            mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));
        }

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(CommonUtils.getResColor(R.color.color_9EC2FF));
        leftAxis.setStartAtZero(true);

        int max = 10;

        // Same ceiling rule as setLineChart: start at 10, truncate any larger value, then round up
        // to the next multiple of ten with a full extra step.
        for (Float left : msq3) {
            if (max < left) {
                max = left.intValue();
            }
        }

        if (max > 10) {
            max = max - max % 10 + 10;
        }

        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend mLegend = mBarChart.getLegend();
        mLegend.setEnabled(false);

        // R.color.color_7373ff is passed as a resource id; generateBarData resolves it to a colour
        // int.
        BarData barData = generateBarData(msq3, formatter, R.color.color_7373ff, true, title, YAxis.AxisDependency.LEFT);
        mBarChart.setData(barData);
        xAxis.setAxisMinimum(mBarChart.getBarData().getXMin() - 1);
        xAxis.setAxisMaximum(mBarChart.getBarData().getXMax() + 1);

        mBarChart.setExtraTopOffset(10);

        mBarChart.animateY(1000);
        mBarChart.invalidate();
        mBarChart.setTouchEnabled(true);
        mBarChart.setVisibleXRangeMaximum(10);
    }

    /**
     * Plots cs as a line on the left axis and jc as bars on the right axis. Each axis gets its own
     * ceiling, so the two series may use different scales, and neither series shows value labels.
     */
    public static void setCombineChart(CombinedChart combinedChart, ValueFormatter formatter,
                                       final List<String> xAxisValues,
                                       List<Float> cs,
                                       List<Float> jc,
                                       String cstitle,
                                       String jctitle) {
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setPinchZoom(true);
        combinedChart.setDrawGridBackground(true);
        combinedChart.setGridBackgroundColor(Color.WHITE);
        combinedChart.setDrawBorders(true);
        combinedChart.setBorderColor(CommonUtils.getResColor(R.color.color_9EC2FF));

        // Bars are listed before the line, so the line is painted over the bars.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]
                {
                        CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BAR,
                        CombinedChart.DrawOrder.LINE
                });

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true); //代表每个x轴值
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1);
        xAxis.setYOffset(20);
        xAxis.setLabelCount(xAxisValues.size() + 2);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0 || value > xAxisValues.size() - 1) {
                    return "";
                }
                return xAxisValues.get((int) value);
            }
        });

        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(CommonUtils.getResColor(R.color.color_9EC2FF));
        leftAxis.setStartAtZero(true);

        // The left ceiling follows cs only. A value above 10 is converted through BigDecimalUtil
        // before being cast to int.
        int max = 10;

        for (Float left : cs) {
            if (max < left) {
                max = (int) BigDecimalUtil.getBig(left).floatValue();
            }
        }

        // The last character of max's decimal string is its units digit. That digit and "10" are
        // passed to the BigDecimalUtil helpers to compute the left-axis top.
        if (max > 10) {
            String maxsStr = String.valueOf(max);
            int end = BigDecimalUtil.getBig(String.valueOf(maxsStr.charAt(maxsStr.length() - 1))).intValue();
            max = (int) BigDecimalUtil.add(BigDecimalUtil.bigToSub(max, (end % 10)).toString(), "10").floatValue();
        }

        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(false);

        // The right ceiling follows the bar values jc with plain int arithmetic. For example, a
        // largest bar of 23 gives 23 - 3 + 10 = 30, while all bars at or below 10 keep the axis at
        // 0–10.
        int RMax = 10;

        for (Float left : jc) {
            if (RMax < left) {
                RMax = left.intValue();
            }
        }

        if (RMax > 10) {
            RMax = RMax - RMax % 10 + 10;
        }

        rightAxis.setAxisMaximum(RMax);
        rightAxis.setAxisMinimum(0f);

        Legend mLegend = combinedChart.getLegend();
        mLegend.setEnabled(false);

        CombinedData data = new CombinedData();

        // The line colours are resolved here, before the call, unlike the bar colour below, which
        // is passed as a resource id.
        data.setData(generateLineData(cs, formatter, false,
                CommonUtils.getResColor(R.color.color_fc5f21),
                CommonUtils.getResColor(R.color.color_FC8969),
                LineDataSet.Mode.LINEAR,
                cstitle, YAxis.AxisDependency.LEFT)
        );

        data.setData(generateBarData(jc, formatter, R.color.color_7373ff, false, jctitle, YAxis.AxisDependency.RIGHT));

        combinedChart.setData(data);

        // CombinedData's x range spans both the line and the bars; both are built with x = list
        // index, so this is 0 to the longer list's size minus one, padded by one.
        xAxis.setAxisMinimum(combinedChart.getCombinedData().getXMin() - 1);
        xAxis.setAxisMaximum(combinedChart.getCombinedData().getXMax() + 1);

        combinedChart.setExtraTopOffset(10);
        combinedChart.setExtraBottomOffset(30);

        combinedChart.animateY(1000);
        combinedChart.invalidate();
        combinedChart.setTouchEnabled(true);
        // Allows one fewer visible x unit than the other two setters.
        combinedChart.setVisibleXRangeMaximum(9);


    }

    /**
     * Wraps a single line dataset in a new LineData and sets the value text size to 10.
     */
    private static LineData generateLineData(List<Float> msq3, ValueFormatter formatter, boolean isShowVlue, int lineColor, int pointColor, LineDataSet.Mode mode, String title, YAxis.AxisDependency aldendency) {
        LineDataSet line = getLineDataSet(msq3, formatter, isShowVlue, lineColor, pointColor, mode, title, aldendency);
        LineData mLineData = new LineData(line);
        mLineData.setValueTextSize(10.0F);
        return mLineData;
    }

    private static LineDataSet getLineDataSet(List<Float> msq3, ValueFormatter formatter,
                                              boolean isShowVlue, int lineColor,
                                              int pointColor, LineDataSet.Mode mode, String title, YAxis.AxisDependency aldendency) {
        ArrayList<Entry> lineEntries = new ArrayList<>();

        for (int i = 0; i < msq3.size(); i++) {
            // The x value is the list index, which is what lets the x-axis formatters map
            // positions back to labels.
            lineEntries.add(new Entry(i, msq3.get(i)));
        }
        LineDataSet set = new LineDataSet(lineEntries, title);

        set.setColor(lineColor);
        set.setLineWidth(1.5F);
        // The outer ring of each point uses the line colour, and pointColor fills the hole inside
        // it.
        set.setCircleColor(lineColor);
        set.setCircleHoleColor(pointColor);
        set.setAxisDependency(aldendency);
        set.setDrawValues(isShowVlue);
        set.setMode(mode);
        set.setValueFormatter(formatter);
        return set;
    }


    /**
     * barColor is a colour resource id, not a colour int. Each bar's x is its index in msq3.
     */
    private static BarData generateBarData(List<Float> msq3, ValueFormatter formatter, int barColor, boolean isShowValue, String title, YAxis.AxisDependency dependency) {
        BarData barData = null;
        ArrayList<BarEntry> barEntries = null;
        for (int i = 0; i < msq3.size(); i++) {
            if (barEntries == null) {
                barEntries = new ArrayList<>();
            }
            barEntries.add(new BarEntry(i, msq3.get(i)));
        }


        BarDataSet set1 = new BarDataSet(barEntries, title);
        set1.setColor(CommonUtils.getResColor(barColor));
        // Value labels use the bar colour at alpha 200 of 255, so they appear slightly lighter
        // than the bars.
        set1.setValueTextColor(ColorUtils.setAlphaComponent(CommonUtils.getResColor(barColor), 200));
        set1.setAxisDependency(dependency);
        set1.setDrawValues(isShowValue);
        set1.setHighLightColor(CommonUtils.getResColor(R.color.color_9EC2FF));
        set1.setValueFormatter(formatter);
        barData = new BarData(set1);
        barData.setValueTextSize(10);
        // Bars are 0.6 x units wide, leaving a 0.4 unit gap between neighbours.
        barData.setBarWidth(0.6f);


        return barData;
    }
}
