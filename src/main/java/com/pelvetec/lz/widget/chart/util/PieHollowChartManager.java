/*
 * Sets up a PercentPieChart as a hollow (donut) chart with a RecyclerView grid of labels beside
 * it, and shows a load status as styled text in the hole. The constructor only stores references;
 * settingChart must run before either data setter, because it creates the label adapter that those
 * setters refresh. That adapter is built over labelInfoList, the same list instance the data
 * setters clear and refill. Each center-text change records its status in chartType, which
 * getChartType reports.
 */
package com.pelvetec.lz.widget.chart.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.chart.LabelAdapter;
import com.pelvetec.lz.widget.chart.LabelInfo;
import com.pelvetec.lz.widget.chart.PercentPieChart;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/*
 * 空心饼状图管理
 **/
public class PieHollowChartManager {

    /** 图表状态：loading*/
    public final static int chartLoading = 0x01;// 正在加载
    /** 图表状态：空数据*/
    public final static int chartEmpty = 0x02;// 空数据
    /** 图表状态：数据正常*/
    public final static int chartSucceed = 0x03;// 加载成功
    /** 图表状态：加载失败*/
    public final static int chartError = 0x04;// 加载失败
    private Context context;
    private PercentPieChart chart;
    private RecyclerView rvChartLabel;

    /** 图表中心文本*/
    private String centerTitle;

    /**
     * Null until settingChart runs, so setHollowChartData or setChartData called before it fail
     * when they refresh the labels.
     */
    private LabelAdapter labelAdapter;

    /** 图表数据*/
    private List<LabelInfo> labelInfoList = new ArrayList<>();

    /** 图表状态：默认加载成功*/
    private int chartType = chartSucceed;


    /**
     * Does no chart setup. centerTitle must be non-null for the empty and succeed states, because
     * its length bounds their spans.
     */
    public PieHollowChartManager(Context context, PercentPieChart chart, RecyclerView rvChartLabel
            , String centerTitle) {
        this.context = context;
        this.chart = chart;
        this.centerTitle = centerTitle;
        this.rvChartLabel = rvChartLabel;
    }


    /**
     * 初始化图表，并给图标设置一些基础的属性，例如图表的显示
     */
    public void settingChart(OnChartValueSelectedListener onChartValueSelectedListener,
                             View.OnTouchListener onTouchListener) {

        // 把用于显示百分比值的属性设置为true
        chart.setUsePercentValues(true);

        // 关闭图表的描述
        Description description = chart.getDescription();
        description.setEnabled(false);

        // 设置图表四周的额外偏移量
        chart.setExtraOffsets(16f, 16f, 16f, 16f);

        // 设置转轮旋转摩擦系数，值在0-1范围内
        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterTextSize(10f);
        // Shows the loading text first. This also sets chartType to chartLoading, replacing the
        // chartSucceed default.
        chart.setCenterText(generateCenterSpannableText(chartLoading));
        chart.setDrawHoleEnabled(true); // 设置图标是否为中空
        chart.setHoleColor(Color.WHITE); // 中空的颜色
        chart.setDrawEntryLabels(true); // 在每个切片上画自己的标签
        chart.setTransparentCircleColor(Color.WHITE); // 半透明圈的颜色
        chart.setTransparentCircleAlpha(110); // 透明圈的透明度
        chart.setHoleRadius(50f); // 设置中空圈的半径
        chart.setTransparentCircleRadius(52f); // 半透明圈的半径

        chart.setDrawCenterText(true);// 设置是否显示正中间文字
        chart.setUsePercentValues(false); // 设置是否使用百分比值
        // A start angle of 0 degrees places the first slice from the chart's right-hand side.
        chart.setRotationAngle(0);

        chart.setRotationEnabled(true); // 设置是否可以通过手势旋转
        chart.setHighlightPerTapEnabled(true); // 设置是否可以点击高亮
        // Animates the slices growing in over 1400 ms.
        chart.animateY(1400, Easing.EaseInOutQuad); // 设置动画

        // Listeners are attached only when non-null, so passing null leaves any listener already
        // on the chart in place.
        if (onChartValueSelectedListener != null) {
            chart.setOnChartValueSelectedListener(onChartValueSelectedListener);
        }

        if (onTouchListener != null) {
            chart.setOnTouchListener(onTouchListener);
        }

        // 图例相关
        Legend l = chart.getLegend();
        // The built-in legend is turned off because the RecyclerView labels take its place.
        l.setEnabled(false);

        labelAdapter = new LabelAdapter(context, R.layout.chart_label_item, labelInfoList);
        // The cast needs rvChartLabel to already have a GridLayoutManager; with none or another
        // type this line throws. The grid starts at 4 columns until a data setter passes
        // labelColumn.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) rvChartLabel.getLayoutManager();
        gridLayoutManager.setSpanCount(4);
        rvChartLabel.setAdapter(labelAdapter);
    }

    /**
     * Returns the last status given to generateCenterSpannableText, including the loading status
     * set in settingChart.
     */
    public int getChartType() {
        return chartType;
    }

    /**
     * Changes both the displayed text and the recorded status.
     */
    public void setCenterText(@chartStatus int type) {
        chart.setCenterText(generateCenterSpannableText(type));
    }

    /**
     * 设置图表区域内部显示的文字
     */
    public SpannableString generateCenterSpannableText(@chartStatus int type) {
        String centerSecTitle = "";
        String centerText = centerTitle;
        SpannableString s = new SpannableString("");

        // Generating text always updates the stored status, even when the result is not shown.
        chartType = type;

        if (chartEmpty == type) {
            centerSecTitle = CommonUtils.getResString(R.string.no_data);
            s = new SpannableString(centerText + "\n" + centerSecTitle); // 没有数据
            s.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.black)), 0, centerText.length(), 0);
            s.setSpan(new AbsoluteSizeSpan((int) CommonUtils.getResDimen(R.dimen.qb_px_10)), 0, centerText.length(), 0);
        } else if (chartError == type) {
            centerSecTitle = CommonUtils.getResString(R.string.loading_failed_please_try_again);
            centerText = CommonUtils.getResString(R.string.reload);
            s = new SpannableString(centerText + "\n" + centerSecTitle); // 加载失败
            s.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.color_cb1904)), 0, centerText.length(), 0);
            s.setSpan(new AbsoluteSizeSpan((int) CommonUtils.getResDimen(R.dimen.qb_px_8)), 0, centerText.length(), 0);
            s.setSpan(new UnderlineSpan(), 0, centerText.length(), 0);
        } else if (chartLoading == type) {
            centerSecTitle = CommonUtils.getResString(R.string.loading);
            s = new SpannableString(centerSecTitle); // 正在加载
        } else if (chartSucceed == type) {
            centerSecTitle = "";
            s = new SpannableString(centerText); // 加载成功
            s.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.black)), 0, centerText.length(), 0);
            s.setSpan(new AbsoluteSizeSpan((int) CommonUtils.getResDimen(R.dimen.qb_px_10)), 0, centerText.length(), 0);
        }

        // The gray span starts at s.length() - centerSecTitle.length(). For the title "Sales" and
        // the secondary text "No data", that is 13 - 7 = 6, just after the newline. In the succeed
        // state the secondary text is empty, so both tail spans have zero length.
        s.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_9a9a9a)), s.length() - centerSecTitle.length(), s.length(), 0);
        s.setSpan(new AbsoluteSizeSpan((int) CommonUtils.getResDimen(R.dimen.qb_px_8)), s.length() - centerSecTitle.length(), s.length(), 0);

        return s;
    }


    /**
     * 设置饼状图的数据（分割了的饼状图，如各类型事件占比）
     *
     * @param entries
     */
    public void setHollowChartData(ArrayList<PieEntry> entries, List<String> labels,
                                Integer[] colors, Integer labelColumn) {

        PieDataSet dataSet = new PieDataSet(entries, "");

        //设置图表每个块之间的间隔
        dataSet.setSliceSpace(6f);
        //选中态多出的长度（点击之后凸出）
        dataSet.setSelectionShift(5f);

        List<Integer> colorList = new ArrayList<>();

        // With no colors given, each entry gets the palette color at its own index, up to the
        // palette's length. An entry whose label equals the localized "other" string gets the
        // dedicated other color instead. One Holo blue is then appended, so 3 entries give 4
        // colors.
        if (colors == null) {
            for (int i = 0; i < entries.size() && i < Constant.statisticalColors.length; i++) {
                if (CommonUtils.getResString(R.string.statistical_event_type_other).equals(entries.get(i).getLabel())) {
                    colorList.add(Constant.statisticalOther);
                } else {
                    colorList.add(Constant.statisticalColors[i]);
                }
            }

            colorList.add(ColorTemplate.getHoloBlue());
        } else {
            for (Integer color : colors) {
                colorList.add(color);
            }
        }

        // A null labelColumn keeps the current column count: 4 from settingChart, or the last
        // value passed.
        if (labelColumn != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) rvChartLabel.getLayoutManager();
            gridLayoutManager.setSpanCount(labelColumn);
        }

        // Clearing first means labels are replaced, not appended.
        labelInfoList.clear();
        for (int i = 0; i < labels.size(); i++) {
            try {
                // Each label must look like "name:value". "A:30" splits into "A" and "30". A
                // string with no colon has no second part and throws. A label beyond the end of
                // colorList also throws. Either way the label is silently skipped, and its
                // following labels keep their own indices for colors.
                String labelInfoArray[] = labels.get(i).split(":");
                LabelInfo labelInfo = new LabelInfo(colorList.get(i), labelInfoArray[0], labelInfoArray[1]);
                labelInfoList.add(labelInfo);
            } catch (Throwable e) {
            }
        }

        labelAdapter.updateAll(labelInfoList);

        dataSet.setColors(colorList);
        dataSet.setValueLinePart1OffsetPercentage(CommonUtils.getResDimen(R.dimen.qb_px_14));
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.5f);
        // Values are drawn outside their slices on two-segment leader lines, with segment lengths
        // 0.4 and 0.5.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(CommonUtils.getResDimen(R.dimen.qb_px_4));
        data.setValueTextColor(CommonUtils.getResColor(R.color.color_black_ff666666));
        chart.setData(data);
        // Clears any highlight left over from the previous data before the redraw.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * 设置饼状图的数据（分割了的饼状图，如各类型事件占比）
     * @param entries
     */
    public void setChartData(ArrayList<PieEntry> entries, List<String> labels,
                        Integer[] colors, Integer labelColumn) {
        PieDataSet dataSet = new PieDataSet(entries, "");

        //设置图表每个块之间的间隔
        dataSet.setSliceSpace(1f);
        //选中态多出的长度（点击之后凸出）
        dataSet.setSelectionShift(5f);

        List<Integer> colorList = new ArrayList<>();

        if (colors == null) {
            for (int i = 0; i < entries.size() && i < Constant.statisticalColors.length; i++) {
                if (CommonUtils.getResString(R.string.statistical_event_type_other).equals(entries.get(i).getLabel())) {
                    colorList.add(Constant.statisticalOther);
                } else {
                    colorList.add(Constant.statisticalColors[i]);
                }
            }

            colorList.add(ColorTemplate.getHoloBlue());
        } else {
            for (Integer color : colors) {
                colorList.add(color);
            }
        }

        if (labelColumn != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) rvChartLabel.getLayoutManager();
            gridLayoutManager.setSpanCount(labelColumn);
        }

        labelInfoList.clear();
        for (int i = 0; i < labels.size(); i++) {
            try {
                String labelInfoArray[] = labels.get(i).split(":");
                LabelInfo labelInfo = new LabelInfo(colorList.get(i), labelInfoArray[0], labelInfoArray[1]);
                labelInfoList.add(labelInfo);
            } catch (Throwable e) {
            }
        }

        labelAdapter.updateAll(labelInfoList);

        dataSet.setColors(colorList);
        dataSet.setValueLinePart1OffsetPercentage(CommonUtils.getResDimen(R.dimen.qb_px_14));
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.5f);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(CommonUtils.getResDimen(R.dimen.qb_px_4));
        data.setValueTextColors(colorList);
        chart.setData(data);
        chart.highlightValues(null);
        chart.invalidate();
    }

    @IntDef({chartLoading, chartEmpty, chartSucceed, chartError})
    @Retention(RetentionPolicy.SOURCE)
    public @interface chartStatus {
    }
}
