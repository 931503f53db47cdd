/*
 * Drives a pie chart together with a RecyclerView legend of coloured labels, and shows a status
 * text in the chart centre. The expected order of calls is: construct with the chart, the list and
 * a centre title; call settingChart to style the chart and create the label adapter; then call
 * setCenterText and setChartData as results arrive. setChartData uses the adapter that
 * settingChart creates, so it relies on settingChart having run first. The last status drawn in
 * the centre is kept in chartType and returned by getChartType.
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

/**
 * PieChartManager
 * 统计饼图管理类
 */
public class PieChartManager {

    /**
     * 加载错误
     */
    public static final int chartError = 4;
    /**
     * 加载成功
     */
    public static final int chartSucceed = 3;
    /**
     * 数据为空
     */
    public static final int chartEmpty = 2;
    /**
     * 数据加载中
     */
    public static final int chartLoading = 1;
    private Context context;
    private PercentPieChart chart;
    private RecyclerView rvChartLabel;
    private String centerTitle;
    private LabelAdapter labelAdapter;
    /**
     * This same list object is handed to the adapter in settingChart and refilled in place by
     * setChartData.
     */
    private List<LabelInfo> labelInfoList = new ArrayList<>();
    /**
     * Starts as chartSucceed and changes only when a centre text is generated.
     */
    private int chartType = chartSucceed;

    /**
     * Limits int parameters and fields annotated with it to the four status constants, checked
     * only at compile time because the retention is SOURCE.
     */
    @IntDef({chartError, chartSucceed, chartEmpty, chartLoading})
    @Retention(RetentionPolicy.SOURCE)
    public @interface chartStatus {

    }

    /**
     * @param context 上下文
     * @param chart   图
     * @param rv      说明列表
     * @param title   中心title
     */
    public PieChartManager(Context context, PercentPieChart chart, RecyclerView rv, String title) {
        this.context = context;
        this.chart = chart;
        this.centerTitle = title;
        this.rvChartLabel = rv;
    }


    /**
     * 图表的基础配置
     */
    public void settingChart(
            OnChartValueSelectedListener onChartValueSelectedListener,
            View.OnTouchListener onChartGestureListener
    ) {
        // This is overridden further down by setUsePercentValues(false), so slices take their size
        // from absolute entry values.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(65, 20, 65, 20);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setNoDataText(CommonUtils.getResString(R.string.no_data));
        chart.setDrawHoleEnabled(false);
        chart.setHoleColor(Color.WHITE);
        chart.setDrawEntryLabels(true);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(CommonUtils.getResDimen(R.dimen.qb_px_25));
        chart.setTransparentCircleRadius(CommonUtils.getResDimen(R.dimen.qb_px_27));

        chart.setDrawCenterText(true);
        chart.setUsePercentValues(false);//改为绝对值还是比例值
        chart.setRotationAngle(0);

        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.animateY(1400, Easing.EaseInOutQuad);
        if (onChartValueSelectedListener != null)
            chart.setOnChartValueSelectedListener(onChartValueSelectedListener);
        if (onChartGestureListener != null) {
            chart.setOnTouchListener(onChartGestureListener);
        }
        Legend l = chart.getLegend();
        l.setEnabled(false);

        // The adapter is created only here, so calling setChartData before settingChart fails.
        labelAdapter = new LabelAdapter(context, R.layout.chart_label_item, labelInfoList);

        ((GridLayoutManager) rvChartLabel.getLayoutManager()).setSpanCount(4);

        // The cast above requires that the RecyclerView already has a GridLayoutManager; the
        // legend starts with four columns.
        rvChartLabel.setAdapter(labelAdapter);
    }

    public int getChartType() {
        return chartType;
    }

    /**
     * 设置chart中间文字内容
     */
    public void setCenterText(int chartType) {
        // chartType should be one of the chartStatus constants; generating the text also records
        // it as the current status.
        chart.setCenterText(generateCenterSpannableText(chartType));
    }

    /**
     * 生成中间文字内容
     */
    private SpannableString generateCenterSpannableText(int chartType) {
        String info = "";
        String title = centerTitle;
        SpannableString s = new SpannableString("");
        this.chartType = chartType;

        // Empty status: the centre title in black at the larger size, followed by the no-data
        // text.
        if (chartEmpty == chartType) {
            info = CommonUtils.getResString(R.string.no_data);

            s = new SpannableString(title + "\n" + info);
            s.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.black))
                    , 0, title.length(), 0); //设置字体颜色

            s.setSpan(new AbsoluteSizeSpan((int) CommonUtils.getResDimen(R.dimen.qb_px_16))
                    , 0, title.length(), 0); //设置字体大小

        } else if (chartError == chartType) {

            info = CommonUtils.getResString(R.string.loading_failed_please_try_again);
            title = CommonUtils.getResString(R.string.reload);

            s = new SpannableString(title + "\n" + info);
            s.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.color_cb1904))
                    , 0, title.length(), 0); //设置字体颜色

            s.setSpan(new AbsoluteSizeSpan((int) CommonUtils.getResDimen(R.dimen.qb_px_12))
                    , 0, title.length(), 0); //设置字体大小
            //设置文字下划线
            s.setSpan(new UnderlineSpan(), 0, title.length(), 0);
        } else if (chartLoading == chartType) {
            info = CommonUtils.getResString(R.string.loading);
            title = "";

            s = new SpannableString(title + "\n" + info);

        } else if (chartSucceed == chartType) {
            info = "";

            s = new SpannableString(title + "\n" + info);

            s.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.black))
                    , 0, title.length(), 0); //设置字体颜色

            s.setSpan(new AbsoluteSizeSpan((int) CommonUtils.getResDimen(R.dimen.qb_px_16))
                    , 0, title.length(), 0); //设置字体大小
        }
        // If chartType matches none of the four cases, s and info both stay empty, and these spans
        // cover 0 to 0.
        s.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.textcolor_9a9a9a))
                , (s.length() - info.length()), s.length(), 0); //设置字体颜色
        s.setSpan(new AbsoluteSizeSpan((int) CommonUtils.getResDimen(R.dimen.qb_px_12))
                , (s.length() - info.length()), s.length(), 0); //设置字体大小
        return s;
    }

    /**
     * Replaces the pie data and the legend together. labelTexts items take the form "name:value",
     * and the i-th label takes the i-th slice colour. A null spanCount leaves the legend's column
     * count unchanged.
     */
    public void setChartData(ArrayList<PieEntry> entries,
                             List<String> labelTexts,
                             Integer[] chartColors,
                             Integer spanCount) {

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(5f);

        //数据和颜色  (用哪些颜色表示)
        List<Integer> colors = new ArrayList<>();
        // Without explicit colours, each slice takes the palette entry at its own index. The loop
        // stops at whichever runs out first, the entries or the palette, and holo blue is always
        // appended after the last one.
        if (chartColors == null) {
            for (int i = 0; i < entries.size() && i < Constant.statisticalColors.length; i++) {
                // A slice whose label equals the localised "other" text gets the dedicated other
                // colour instead, so that category keeps one colour in every chart.
                if (CommonUtils.getResString(R.string.statistical_event_type_other).equals(entries.get(i).getLabel())) {
                    colors.add(Constant.statisticalOther);
                } else {
                    colors.add(Constant.statisticalColors[i]);
                }
            }
            colors.add(ColorTemplate.getHoloBlue());
        } else {
            for (Integer chartColor : chartColors) {
                colors.add(chartColor);
            }
        }

        if (spanCount != null) {
            ((GridLayoutManager) rvChartLabel.getLayoutManager()).setSpanCount(spanCount);
        }

        // The list is cleared and refilled in place, because the adapter holds this same instance.
        labelInfoList.clear();


        for (int i = 0; i < labelTexts.size(); i++) {
            // A text without ':' or an index beyond the colour list throws, and that label is then
            // silently left out, so the legend can hold fewer items than labelTexts.
            try {
                String[] labelInfo = labelTexts.get(i).split(":");

                labelInfoList.add(new LabelInfo(
                        colors.get(i),
                        labelInfo[0],
                        labelInfo[1])
                );
            } catch (Throwable e) {
            }

        }

        // The legend is refreshed before the chart, using the list just rebuilt.
        labelAdapter.updateAll(labelInfoList);

        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(30); // 线从开始点多少百分比的位置开始画
        dataSet.setValueLinePart1Length(0.7f);
        dataSet.setValueLinePart2Length(0.7f);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(CommonUtils.getResDimen(R.dimen.qb_px_4));
        // Each value label outside its slice uses that slice's colour, matching the value line
        // drawn to it.
        data.setValueTextColors(colors);

        chart.setData(data);
        // Clears any slice selection left over from earlier data before redrawing.
        chart.highlightValues(null);
        chart.invalidate();
    }

}
