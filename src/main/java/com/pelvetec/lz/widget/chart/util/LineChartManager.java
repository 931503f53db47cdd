/*
 * Configures a line chart. settingChart applies base styling once, several setters record line
 * appearance in fields, and setChartData turns lists of y values into one LineDataSet per line,
 * sizes both axes and redraws. The appearance fields (line width, circles, fill, value drawing)
 * are read only when setChartData builds the data sets, so those setters take effect on the next
 * setChartData call. setScaleEnabled, setMarker, setxAixsOffset and setTopBottomOffset change the
 * chart at once.
 */
package com.pelvetec.lz.widget.chart.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.chart.WrapXAxisRenderer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线(曲线)图表工具类
 */
public class LineChartManager {

    /**
     * setChartData compares against these modes: LINEMODE_BEZIER (2) selects cubic Bezier curves,
     * and any other value draws straight segments.
     */
    public static int LINEMODE_LINE = 1;
    public static int LINEMODE_BEZIER = LINEMODE_LINE + 1;
    private Context context;
    private LineChart chart;
    /**
     * Set by setxAixsOffset together with offSet; that method also applies the axis offset to the
     * chart directly.
     */
    private float xAixsYOffset = 0;
    private float offSet = 0;
    /**
     * The style fields below are copied into every LineDataSet built by getLineDataSet. drawValues
     * defaults to true, and the other boolean flags default to false.
     */
    private float lineWidth = 1.5f;
    private boolean drawCircles;
    private boolean drawCircleHole;
    private boolean drawFilled;
    private Drawable[] drawFillDrawable;
    private boolean drawValues = true;

    public LineChartManager(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
    }

    /**
     * 初始化基础设置
     */
    public void settingChart(OnChartValueSelectedListener onChartValueSelectedListener,
                             View.OnTouchListener onTouchListener) {
        //去掉描述部分
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(true);
        //数据为空的提示语
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(CommonUtils.getResColor(R.color.colorPrimary));
        //设置x轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        //设置坐标值之间的最小间隔（避免拖拽后出现重复值）
        xAxis.setGranularity(1);
        xAxis.setYOffset(0f);
        xAxis.setTextSize(12);
        xAxis.setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
        //设置y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setStartAtZero(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
        leftAxis.setTextSize(12);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);//不显示右边y轴
        //设置动画
        chart.animateY(1000);
        // 拖动设置
        chart.setTouchEnabled(true);
        //显示的x轴范围设置
        chart.setVisibleXRangeMaximum(10f);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * 设置缩放拖动
     *
     * @param enabled 图标是否可缩放
     */
    public void setScaleEnabled(boolean enabled) {
        // settingChart turns pinch zoom on; this method switches pinch, double-tap and scale zoom
        // on or off together.
        chart.setPinchZoom(enabled);
        chart.setDoubleTapToZoomEnabled(enabled);
        chart.setScaleEnabled(enabled);
    }

    /**
     * 设置是否显示线条上的值
     *
     * @param drawValues true显示， false不显示（默认值为true）
     */
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /**
     * 设置高亮显示样式
     *
     * @param chartMarkerView 高亮样式
     */
    public void setMarker(IMarker chartMarkerView) {
        chart.setMarker(chartMarkerView);
    }

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置图表X轴偏移
     *
     * @param xAixsYOffset X轴Y方向偏移
     */
    public void setxAixsOffset(float xAixsYOffset, float offSet) {
        // Only xAixsYOffset reaches the chart here; both values are also kept in fields.
        this.xAixsYOffset = xAixsYOffset;
        this.offSet = offSet;
        XAxis xAxis = chart.getXAxis();
        xAxis.setYOffset(xAixsYOffset);
    }

    /**
     * 设置画笔粗细
     *
     * @param width 划线的粗细
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * 设置顶点圆的样式
     *
     * @param drawCircles    true画圆
     * @param drawCircleHole true画圆中心点
     */
    public void drawCirclesAndHole(boolean drawCircles, boolean drawCircleHole) {
        this.drawCircles = drawCircles;
        this.drawCircleHole = drawCircleHole;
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
     * 设置图表填充
     *
     * @param drawFilled         折线图是否填充
     * @param drawFillDrawable 填充的渐变图片
     */
    public void setDrawFilled(boolean drawFilled, Drawable[] drawFillDrawable) {
        this.drawFilled = drawFilled;
        this.drawFillDrawable = drawFillDrawable;
    }

    /**
     * 设置单条或多条曲线
     *
     * @param bothSides             x轴两端是否留空
     * @param valueFormatter        线条上值的格式化
     * @param xAxisValues           x轴数据
     * @param lineValues            点对应的y轴集合
     * @param lineMode              线条样式
     * @param colors                折线颜色,int类型的color
     * @param holeColors            圆圈中心点颜色
     * @param lineTitle             折线标题
     */
    public void setChartData(final boolean bothSides, ValueFormatter valueFormatter, final List<String> xAxisValues, List<List<Float>> lineValues,
                             int lineMode, int[] colors, int[] holeColors, String[] lineTitle) {
        //设置x轴的数据
        final XAxis xAxis = chart.getXAxis();
        // With bothSides, the axis gains one empty slot at each end, so two extra labels are
        // requested. For example, 5 values span x 0..4, the axis spans -1..5, and 7 labels are
        // requested.
        xAxis.setLabelCount(xAxisValues.size() + (bothSides ? 2 : 0));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Positions outside 0..size−1, including the padded ends, show an empty label.
                if ((value < 0) || (value > xAxisValues.size() - 1)) {
                    return "";
                } else {
                    return xAxisValues.get((int) value);
                }
            }

        });
        // Bottom padding follows the tallest label. Names with 3 lines give 3 × 12 + 10 = 46, room
        // the wrapping renderer uses to draw each line.
        int bottomLabel = 1;
        for (String name : xAxisValues) {
            int nameLine = name.split("\n").length;
            if (bottomLabel < nameLine) {
                bottomLabel = nameLine;
            }
        }
        xAxis.setTextSize(12);
        // This overwrites any bottom offset set earlier through setTopBottomOffset.
        chart.setExtraBottomOffset(bottomLabel * 12 + 10);
        chart.setXAxisRenderer(new WrapXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(
                YAxis.AxisDependency.LEFT)));
        // 设置y轴的数据()
        YAxis leftAxis = chart.getAxisLeft();
        // The y maximum is 10 or the largest value truncated to int, rounded up above 10 to the
        // next multiple of 10. So 47.2 gives 47 and then 50, while exactly 50 gives 60.
        int max = 10;
        for (List<Float> lineValue : lineValues) {
            for (float entry : lineValue) {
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
        // 设置折线的样式
        LineData lineData = null;
        LineDataSet.Mode mode = LineDataSet.Mode.LINEAR;
        if (lineMode == LINEMODE_BEZIER) {
            mode = LineDataSet.Mode.CUBIC_BEZIER;
        }
        // Line i uses colors[i], holeColors[i], lineTitle[i] and, when set, drawFillDrawable[i],
        // so each array needs at least lineValues.size() entries. The first line creates the
        // LineData, and the rest are added to it.
        for (int i = 0; i < lineValues.size(); i++) {
            List<Float> lineValue = lineValues.get(i);
            if (lineData == null) {
                lineData = generateLineData(lineValue, valueFormatter, colors[i], holeColors[i], mode, lineTitle[i],
                        YAxis.AxisDependency.LEFT, drawFillDrawable != null ? drawFillDrawable[i] : null);
            } else {
                lineData.addDataSet(getLineDataSet(lineValue, valueFormatter, colors[i], holeColors[i], mode, lineTitle[i],
                        YAxis.AxisDependency.LEFT, drawFillDrawable != null ? drawFillDrawable[i] : null));
            }
        }
        chart.setData(lineData);
        // With no lines, lineData stays null and the x-axis bounds keep their previous values.
        // Otherwise the x range comes from the data, widened by 1 on each side when bothSides is
        // set.
        if (lineData != null) {
            xAxis.setAxisMinimum(this.chart.getLineData().getXMin() - (bothSides ? 1 : 0));
            xAxis.setAxisMaximum(this.chart.getLineData().getXMax() + (bothSides ? 1 : 0));
        }
        chart.invalidate();
    }

    /**
     * Wraps the first line's data set in a new LineData and sets the value text size to 10.
     */
    private LineData generateLineData(List<Float> lineValues, ValueFormatter valueFormatter, int color, int holeColor, LineDataSet.Mode mode, String lineTitle, YAxis.AxisDependency axisDependency, Drawable fillDrawable) {
        LineDataSet lineDataSet = getLineDataSet(lineValues, valueFormatter, color, holeColor, mode, lineTitle, axisDependency, fillDrawable);
        LineData lineData = new LineData(lineDataSet);
        lineData.setValueTextSize(10f);
        return lineData;
    }

    /**
     * Each value becomes an Entry whose x is its list index, so every line shares x positions 0,
     * 1, 2… with the x labels. The field flags are read here, at build time.
     */
    private LineDataSet getLineDataSet(List<Float> lineValues, ValueFormatter valueFormatter, int color, int holeColor, LineDataSet.Mode mode, String lineTitle, YAxis.AxisDependency axisDependency, Drawable fillDrawable) {
        ArrayList<Entry> lineEntries = new ArrayList<>();
        int n = lineValues.size();
        for (int i = 0; i < n; i++) {
            lineEntries.add(new Entry(i, lineValues.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, lineTitle);
        lineDataSet.setColor(color);
        lineDataSet.setDrawCircles(drawCircles);
        lineDataSet.setDrawCircleHole(drawCircleHole);
        lineDataSet.setHighLightColor(color);
        lineDataSet.setDrawValues(drawValues);
        // Only the vertical highlight line is drawn, in the line's own color.
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawFilled(drawFilled);
        // A null fill drawable leaves the data set's default fill in place.
        if (fillDrawable != null) {
            lineDataSet.setFillDrawable(fillDrawable);
        }
        lineDataSet.setLineWidth(lineWidth);
        lineDataSet.setCircleColor(color);
        lineDataSet.setCircleHoleColor(holeColor);
        lineDataSet.setAxisDependency(axisDependency);
        lineDataSet.setMode(mode);
        lineDataSet.setValueFormatter(valueFormatter);
        return lineDataSet;
    }
}
