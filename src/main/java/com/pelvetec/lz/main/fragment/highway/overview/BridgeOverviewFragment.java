/*
 * Shows a bridge statistics overview: a total label, a two-column grid of four count tiles, a pie
 * chart, and two groups of horizontal progress bars. Nothing loads until onFirstUserVisible calls
 * request(). request() first resets the tiles and chart to placeholders and a loading message,
 * then asks StatisticalServiceManage for an OverviewBirdgeTunnleInfo. On success, chartData and
 * updateUi fill in the views. On failure, the chart centre shows a reload prompt. The chartType
 * field is set as a side effect of generateCenterSpannableText, and the chart's touch listener
 * uses it so that a touch retries the request only after an error.
 */
package com.pelvetec.lz.main.fragment.highway.overview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.RuWangDataAdapter;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.statistical.RuWangDataViewBean;
import com.pelvetec.lz.model.statistical.overview.OverviewBirdgeTunnleInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.chart.PercentPieChart;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.statistic.BridgeInfoPopupwindow;
import com.pelvetec.lz.widget.progress.HProgressBar;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class BridgeOverviewFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener {

    /**
     * This list is shared with ruWangDataAdapter. updateData clears it and refills it with exactly
     * four entries each time, so the grid always shows four tiles.
     */
    private List<RuWangDataViewBean> ruWangDataList = new ArrayList<>();
    private TextView tvBridgeAll;
    private HProgressBar pbOne;

    /**
     * These are the chart state codes. chartType holds the last code passed to
     * generateCenterSpannableText, and the touch listener compares it with chartError.
     */
    private int chartLoading = 1;
    private int chartEmpty = 2;
    private int chartSucceed = 3;
    private int chartError = 4;
    private int chartType = chartSucceed;

    private HProgressBar pbTwo;
    private HProgressBar pbFour;
    private HProgressBar pbThree;
    private HProgressBar pbFive;
    private HProgressBar pbOther;
    private HProgressBar pbSmall;
    private HProgressBar pbCenter;
    private HProgressBar pbBig;
    private HProgressBar pbVeryBig;
    private TextView tvBridgeInfo;
    /**
     * Built on the first click of tvBridgeInfo and kept, so later clicks show the same popup
     * again.
     */
    private BridgeInfoPopupwindow.Builder roadNetPop;
    private RecyclerView rvData;
    private PercentPieChart chart;
    private RuWangDataAdapter ruWangDataAdapter;
    /**
     * Last data returned by a successful request, or null if the server sent none. updateUi reads
     * this field instead of taking a parameter.
     */
    private OverviewBirdgeTunnleInfo overviewInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_overview_bridge;
    }

    @Override
    public void initFindView() {
        tvBridgeAll = (TextView) findView(R.id.tv_bridge_all);
        pbOne = (HProgressBar) findView(R.id.pb_one);

        pbTwo = (HProgressBar) findView(R.id.pb_two);
        pbThree = (HProgressBar) findView(R.id.pb_three);
        pbFour = (HProgressBar) findView(R.id.pb_four);
        pbFive = (HProgressBar) findView(R.id.pb_five);
        pbOther = (HProgressBar) findView(R.id.pb_other);

        pbSmall = (HProgressBar) findView(R.id.pb_small);
        pbCenter = (HProgressBar) findView(R.id.pb_center);
        pbBig = (HProgressBar) findView(R.id.pb_big);
        pbVeryBig = (HProgressBar) findView(R.id.pb_verybig);

        tvBridgeInfo = (TextView) findView(R.id.tv_bridge_info);
        chart = (PercentPieChart) findView(R.id.chart_bridge);
        rvData = (RecyclerView) findView(R.id.rv_data);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        initRecycleView();
        initChart();
        updateData(null);
    }

    private void initView() {
        tvBridgeInfo.setOnClickListener(new NoDoubleClickLisetener(this));

        // The label reads as province-wide when DemoCache reports province mode; otherwise the
        // city string from DemoCache is prefixed to the bridge string.
        if (DemoCache.isProvince()) {
            tvBridgeInfo.setText(CommonUtils.getResString(R.string.bridges_across_the_province));
        } else {
            tvBridgeInfo.setText(DemoCache.getAllCityStr() + CommonUtils.getResString(R.string.bridge));
        }
    }

    private void initRecycleView() {
        // The adapter and this fragment use the same ruWangDataList. With two grid columns, the
        // four tiles form a 2x2 grid.
        ruWangDataAdapter = new RuWangDataAdapter(instance, R.layout.road_recycle_item_tongji_ruwang_data, ruWangDataList);
        rvData.setLayoutManager(new GridLayoutManager(instance, 2));
        rvData.setItemAnimator(new DefaultItemAnimator());
        rvData.setAdapter(ruWangDataAdapter);
    }

    /**
     * Only forwards to request(); onFirstUserVisible calls it.
     */
    private void date() {
        request();
    }

    /**
     * With null, every tile shows "---". Otherwise each tile shows its count followed by the seat
     * unit string; for example, an xCount of 12 shows "12" plus that string. The order is always
     * county, town, village, then dangerous bridge.
     */
    private void updateData(OverviewBirdgeTunnleInfo overviewInfo) {
        ruWangDataList.clear();
        if (overviewInfo == null) {
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.county_road), "---", R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.town_road), "---", R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.vill_road), "---", R.mipmap.chundaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.dangerous_bridge), "---", R.mipmap.icon_wq));
        } else {
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.county_road), overviewInfo.getxCount() + CommonUtils.getResString(R.string.seat), R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.town_road), overviewInfo.getyCount() + CommonUtils.getResString(R.string.seat), R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.vill_road), overviewInfo.getcCount() + CommonUtils.getResString(R.string.seat), R.mipmap.chundaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.dangerous_bridge), overviewInfo.getdCount() + CommonUtils.getResString(R.string.seat), R.mipmap.icon_wq));
        }
        ruWangDataAdapter.updateAll(ruWangDataList);
    }

    private void initChart() {
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(getResources().getDimension(R.dimen.qb_px_8), getResources().getDimension(R.dimen.qb_px_2), getResources().getDimension(R.dimen.qb_px_8), getResources().getDimension(R.dimen.qb_px_1));
        chart.setDragDecelerationFrictionCoef(0.95f);
        // Besides setting the text, this call sets chartType to chartSucceed.
        chart.setCenterText(generateCenterSpannableText(chartSucceed));
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setDrawEntryLabels(true);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(getResources().getDimension(R.dimen.qb_px_25));
        chart.setTransparentCircleRadius(getResources().getDimension(R.dimen.qb_px_27));
        chart.setDrawCenterText(true);
        chart.setUsePercentValues(false);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        // Taps do not highlight slices, so a touch is only a rotation gesture or, in the error
        // state, a retry.
        chart.setHighlightPerTapEnabled(false);
        chart.animateY(1400, Easing.EaseInOutQuad);
        // While chartType equals chartError, any touch event calls request(). request()
        // immediately switches chartType to chartLoading, so the later events of the same gesture
        // do not fire it again. Returning false leaves the chart's own gesture handling intact.
        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chartError == chartType) {
                    request();
                }
                return false;
            }
        });
        // Places the legend below the chart, centred, in a horizontal row that wraps when entries
        // do not fit.
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(true);
        l.setFormSize(getResources().getDimension(R.dimen.qb_px_8));
        l.setFormToTextSpace(10f);
        l.setStackSpace(20f);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(20f);
        l.setWordWrapEnabled(true);
    }

    /**
     * Builds the centre text and records chartType as a side effect. The grey 16-size style always
     * covers the last info.length() characters. In the error case, the text is the reload word, a
     * newline, then the message. For example, a 6-character reload word and a 10-character message
     * give 17 characters: indices 0–5 are red, 12-size and underlined, and 7–16 are grey. An
     * unrecognised code leaves both strings empty, so the spans cover the empty range.
     */
    private SpannableString generateCenterSpannableText(int chartType) {
        String info = "";
        SpannableString s = new SpannableString("");
        this.chartType = chartType;
        if (chartEmpty == chartType) {
            info = CommonUtils.getResString(R.string.excellent);
            s = new SpannableString(info);
        } else if (chartError == chartType) {
            info = CommonUtils.getResString(R.string.loading_failed_please_try_again);
            String area = CommonUtils.getResString(R.string.reload);
            s = new SpannableString(area + "\n" + info);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_cb1904)), 0, area.length(), 0);
            s.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.qb_px_12)), 0, area.length(), 0);
            s.setSpan(new UnderlineSpan(), 0, area.length(), 0);
        } else if (chartLoading == chartType) {
            info = CommonUtils.getResString(R.string.loading);
            s = new SpannableString(info);
        } else if (chartSucceed == chartType) {
            info = CommonUtils.getResString(R.string.bridge_distribution);
            s = new SpannableString(info);
        }
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.textcolor_9a9a9a)), s.length() - info.length(), s.length(), 0);
        s.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.qb_px_16)), s.length() - info.length(), s.length(), 0);
        return s;
    }

    /**
     * Only categories with a non-zero count get a slice. A slice's value is the matching distance
     * scale, not the count. Passing null yields an empty data set, which clears the pie.
     * labelTexts is handed to the chart in the same order as the entries.
     */
    private void chartData(OverviewBirdgeTunnleInfo overviewInfo) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<String> labelTexts = new ArrayList<>();
        if (overviewInfo != null) {
            if (overviewInfo.getxCount() != 0) {
                entries.add(new PieEntry(overviewInfo.getXDistanceScale(), CommonUtils.getResString(R.string.county_road)));
                labelTexts.add(CommonUtils.getResString(R.string.county_road));
            }
            if (overviewInfo.getyCount() != 0) {
                entries.add(new PieEntry(overviewInfo.getYDistanceScale(), CommonUtils.getResString(R.string.town_road)));
                labelTexts.add(CommonUtils.getResString(R.string.town_road));
            }
            if (overviewInfo.getcCount() != 0) {
                entries.add(new PieEntry(overviewInfo.getCDistanceScale(), CommonUtils.getResString(R.string.vill_road)));
                labelTexts.add(CommonUtils.getResString(R.string.vill_road));
            }
            if (overviewInfo.getdCount() != 0) {
                entries.add(new PieEntry(overviewInfo.getDDistanceScale(), CommonUtils.getResString(R.string.dangerous_bridge)));
                labelTexts.add(CommonUtils.getResString(R.string.dangerous_bridge));
            }
        }
        chart.setLabelText(labelTexts);
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(6f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours are assigned by entry index from Constant.statisticalColors, up to the shorter
        // of the two lengths; an entry labelled with the "other" string gets statisticalOther
        // instead. The library palettes appended afterwards supply colours for any entries beyond
        // that array.
        for (int i = 0; i < entries.size() && i < Constant.statisticalColors.length; i++) {
            if (CommonUtils.getResString(R.string.other).equals(entries.get(i).getLabel())) {
                colors.add(Constant.statisticalOther);
            } else {
                colors.add(Constant.statisticalColors[i]);
            }
        }
        for (int c : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.JOYFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.LIBERTY_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.PASTEL_COLORS) {
            colors.add(c);
        }
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        // Values are drawn outside the slices, joined to them by two-part leader lines.
        dataSet.setValueLinePart1OffsetPercentage(getResources().getDimension(R.dimen.qb_px_20));
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(getResources().getDimension(R.dimen.qb_px_4));
        data.setValueTextColor(ContextCompat.getColor(instance, R.color.color_black_ff666666));
        chart.setData(data);
        // Clears any previous highlight before redrawing with the new data.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Resets the tiles and chart to placeholders and loading before the call, so stale numbers are
     * not shown while a retry is in flight. The simple class name is passed as the request's tag.
     */
    private void request() {
        updateData(null);
        chart.setCenterText(generateCenterSpannableText(chartLoading));
        chartData(null);
        StatisticalServiceManage.getGeneralSituationBridge(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<OverviewBirdgeTunnleInfo>>() {
            @Override
            public void onSucceed(HttpResult<OverviewBirdgeTunnleInfo> overviewInfoHttpResult) {
                // The data is stored in the field because updateUi reads overviewInfo rather than
                // a parameter.
                overviewInfo = overviewInfoHttpResult.getData();
                // With no data, the chart shows the empty-state text and no slices. The tiles stay
                // as "---", and the total label and bars keep whatever they showed before.
                if (overviewInfo == null) {
                    chart.setCenterText(generateCenterSpannableText(chartEmpty));
                    chartData(null);//饼状图数据填空
                } else {
                    chart.setCenterText(generateCenterSpannableText(chartSucceed));
                    chartData(overviewInfo);
                    updateUi();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
                updateData(null);
                chart.setCenterText(generateCenterSpannableText(chartError));
                chartData(null);
            }
        });
    }

    /**
     * The total label is the total count plus the seat unit string, with only its last character
     * coloured grey. For example, a count of 250 gives "250" followed by the unit, and the span
     * starts at length minus one.
     */
    private void updateUi() {
        if (overviewInfo == null) {
            return;
        }
        String str = overviewInfo.getTotalCount() + CommonUtils.getResString(R.string.seat);
        SpannableStringUtils.setTextSpanColor(str, str.length() - 1, str.length(), R.color.textcolor_757575, tvBridgeAll);
        updateData(overviewInfo);
        int count;
        float max;
        // The six level bars share one maximum: the sum of the six level counts. Each bar's
        // percentage is its count divided by that sum times 100, to two decimals. For example,
        // counts 10, 30, 0, 0, 0, 0 give max 40, "25.00%" for level 1 and "75.00%" for level 2. A
        // zero count shows "0" without dividing, so an all-zero sum never reaches the division.
        count = overviewInfo.getLevel1Count() + overviewInfo.getLevel2Count() + overviewInfo.getLevel3Count() + overviewInfo.getLevel4Count() +
                overviewInfo.getLevel5Count() + overviewInfo.getLeveloCount();
        max = count;
        pbOne.update(max, overviewInfo.getLevel1Count(), CommonUtils.getResString(R.string.one_type) + StringUtil.mToKM(overviewInfo.getLevel1Count()), overviewInfo.getLevel1Count() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getLevel1Count() / max * 100)) + "%");
        pbTwo.update(max, overviewInfo.getLevel2Count(), CommonUtils.getResString(R.string.two_type) + " " + StringUtil.mToKM(overviewInfo.getLevel2Count()), overviewInfo.getLevel2Count() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getLevel2Count() / max * 100)) + "%");
        pbThree.update(max, overviewInfo.getLevel3Count(), CommonUtils.getResString(R.string.three_type) + " " + StringUtil.mToKM(overviewInfo.getLevel3Count()), overviewInfo.getLevel3Count() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getLevel3Count() / max * 100)) + "%");
        pbFour.update(max, overviewInfo.getLevel4Count(), CommonUtils.getResString(R.string.four_type) + " " + StringUtil.mToKM(overviewInfo.getLevel4Count()), overviewInfo.getLevel4Count() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getLevel4Count() / max * 100)) + "%");
        pbFive.update(max, overviewInfo.getLevel5Count(), CommonUtils.getResString(R.string.five_type) + " " + StringUtil.mToKM(overviewInfo.getLevel5Count()), overviewInfo.getLevel5Count() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getLevel5Count() / max * 100)) + "%");
        pbOther.update(max, overviewInfo.getLeveloCount(), CommonUtils.getResString(R.string.other) + " " + StringUtil.mToKM(overviewInfo.getLeveloCount()), overviewInfo.getLeveloCount() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getLeveloCount() / max * 100)) + "%");

        // The four size bars use their own sum as the maximum, computed the same way as the level
        // group but independently of it.
        count = overviewInfo.getSmallCount() + overviewInfo.getMiddleoCount() + overviewInfo.getGreatCount() + overviewInfo.getSuperCount();
        max = count;
        pbSmall.update(max, overviewInfo.getSmallCount(), CommonUtils.getResString(R.string.xiaoqiao) + " " + StringUtil.mToKM(overviewInfo.getSmallCount()), overviewInfo.getSmallCount() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getSmallCount() / max * 100)) + "%");
        pbCenter.update(max, overviewInfo.getMiddleoCount(), CommonUtils.getResString(R.string.zhongqiao) + " " + StringUtil.mToKM(overviewInfo.getMiddleoCount()), overviewInfo.getMiddleoCount() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getMiddleoCount() / max * 100)) + "%");
        pbBig.update(max, overviewInfo.getGreatCount(), CommonUtils.getResString(R.string.daqiao) + " " + StringUtil.mToKM(overviewInfo.getGreatCount()), overviewInfo.getGreatCount() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getGreatCount() / max * 100)) + "%");
        pbVeryBig.update(max, overviewInfo.getSuperCount(), CommonUtils.getResString(R.string.tedaqiao) + " " + StringUtil.mToKM(overviewInfo.getSuperCount()), overviewInfo.getSuperCount() == 0 ? "0" : String.format("%.2f", ((float) overviewInfo.getSuperCount() / max * 100)) + "%");
    }

    @Override
    public void onFirstUserVisible() {
        date();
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
     * Reached through NoDoubleClickLisetener, and only the info label is handled. The first click
     * builds and shows the popup; later clicks reuse the stored builder.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bridge_info:
                if (roadNetPop == null) {
                    roadNetPop = new BridgeInfoPopupwindow.Builder(instance)
                            .init()
                            .show();
                } else {
                    roadNetPop.show();
                }
                break;
        }
    }
}
