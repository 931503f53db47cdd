/*
 * Shows a tunnel statistics overview: a total-count label, a two-column grid of four road-category
 * counts, a pie chart of per-category distance scales, and two groups of progress bars for tunnel
 * levels and tunnel sizes. init wires the views and fills the grid with "---" placeholders; the
 * first time the fragment becomes visible, date() calls request(), which fetches the data and fans
 * the result out to chartData, updateData and updateUi. The chartType field is shared state:
 * generateCenterSpannableText writes it each time the chart's center text changes, and the chart's
 * touch listener reads it so that a touch retries the request only after a failure. Clicking the
 * header label opens a popup that is built once and then reused, while infoClick opens a separate
 * detail activity.
 */
package com.pelvetec.lz.main.fragment.highway.overview;

import android.content.Intent;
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
import com.pelvetec.lz.main.activity.highway.info.OverviewTunnleActivity;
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
import com.pelvetec.lz.widget.popupwindow.statistic.TunnelInfoPopupwindow;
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

/**
 * @Description:隧道总览
 */

public class TunnelOverviewFragment extends BaseSingleLodingFragment implements InfoClickListener, OnNoDoubleClickLisetener {

    /**
     * Total tunnel count plus the unit string, set in updateUi with its last character recolored.
     */
    private TextView tvTunnelAll;

    /**
     * Header label whose text depends on whether the cache is in province mode; clicks reach
     * onClick through a NoDoubleClickLisetener.
     */
    private TextView tvTunnelInfo;

    /**
     * The same list instance is handed to the adapter, and updateData clears and refills it on
     * every call, so it always holds exactly four entries.
     */
    private List<RuWangDataViewBean> ruWangDataList = new ArrayList<>();
    private RecyclerView rvData;

    private RuWangDataAdapter ruWangDataAdapter;
    /**
     * Last response body; it stays null until a request succeeds and is overwritten with null when
     * a response carries no data.
     */
    private OverviewBirdgeTunnleInfo overviewInfo;

    private PercentPieChart chart;
    /**
     * pbOne to pbFive share the total of the level counts; pbSmall, pbCenter, pbBig and pbVeryBig
     * share the total of the size counts.
     */
    private HProgressBar pbOne, pbTwo, pbThree, pbFour, pbFive, pbSmall, pbCenter, pbBig, pbVeryBig;
    /**
     * Created on the first click on the header label and reused for every click after that.
     */
    private TunnelInfoPopupwindow.Builder roadNetPop;

    //图表中心文字的类型 1 代表加载中  2 代表空数据  3 代表正常获取  4 代表加载失败
    private int chartLoading = 1, chartEmpty = 2, chartSucceed = 3, chartError = 4;
    /**
     * Starts as chartSucceed to match the center text set in initChart; only
     * generateCenterSpannableText assigns it.
     */
    private int chartType = chartSucceed;

    @Override
    public int setContentViewId() {
        // The layout must contain every id looked up in initFindView, or the later setup calls hit
        // null views.
        return R.layout.road_fragment_overview_tunnel;
    }

    @Override
    public void initFindView() {
        tvTunnelAll = findView(R.id.tv_tunnel_all);
        tvTunnelInfo = findView(R.id.tv_tunnel_info);
        chart = findView(R.id.chart_tunnel);
        rvData = findView(R.id.rv_data);
        pbOne = findView(R.id.pb_one);
        pbTwo = findView(R.id.pb_two);
        pbThree = findView(R.id.pb_three);
        pbFour = findView(R.id.pb_four);
        pbFive = findView(R.id.pb_five);
        pbSmall = findView(R.id.pb_small);
        pbCenter = findView(R.id.pb_center);
        pbBig = findView(R.id.pb_big);
        pbVeryBig = findView(R.id.pb_verybig);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initRecycleView must create the adapter before updateData calls updateAll
        // on it. No request is made here; loading waits for onFirstUserVisible.
        initView();
        initRecycleView();
        initChart();
        // A null argument fills the grid with "---" placeholders until real data arrives.
        updateData(null);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tvTunnelInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        if (DemoCache.isProvince()) {
            tvTunnelInfo.setText("全省隧道");
        } else {
            // Outside province mode, the label is the cached city string followed by the tunnel
            // resource string.
            tvTunnelInfo.setText(DemoCache.getAllCityStr() + CommonUtils.getResString(R.string.tunnel));
        }
    }

    private void initRecycleView() {
        ruWangDataAdapter = new RuWangDataAdapter(instance, R.layout.road_recycle_item_tongji_ruwang_data,
                ruWangDataList);
        // Two columns lay the four category entries out as a 2x2 grid.
        rvData.setLayoutManager(new GridLayoutManager(instance, 2));
        rvData.setItemAnimator(new DefaultItemAnimator());
        rvData.setAdapter(ruWangDataAdapter);
    }

    /**
     * Only delegates to request(); its single caller is onFirstUserVisible.
     */
    private void date() {
        request();
    }

    /**
     * 更新数据
     */
    private void updateData(OverviewBirdgeTunnleInfo overview) {
        // Clearing first keeps the list at four entries instead of growing by four on each
        // refresh.
        ruWangDataList.clear();
        if (overview == null) {
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.county_road), "---", R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.town_road), "---", R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.vill_road), "---", R.mipmap.chundaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.other), "---", R.mipmap.icon_wq));
        } else {
            // Each value is the raw count joined with the seat unit string, so an xCount of 12 is
            // shown as "12" followed by that unit.
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.county_road), overview.getxCount() + CommonUtils.getResString(R.string.seat), R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.town_road), overview.getyCount() + CommonUtils.getResString(R.string.seat), R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.vill_road), overview.getcCount() + CommonUtils.getResString(R.string.seat), R.mipmap.chundaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.other), overview.getoCount() + CommonUtils.getResString(R.string.seat), R.mipmap.icon_wq));
        }
        ruWangDataAdapter.updateAll(ruWangDataList);
    }

    /**
     * 初始化图表
     */
    private void initChart() {
        // The later setUsePercentValues(false) in this method overrides this call, so the slices
        // are drawn from the raw scale values.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(getResources().getDimension(R.dimen.qb_px_8),
                getResources().getDimension(R.dimen.qb_px_2),
                getResources().getDimension(R.dimen.qb_px_8),
                getResources().getDimension(R.dimen.qb_px_1));
        chart.setDragDecelerationFrictionCoef(0.95f);
        // Calling the generator with chartSucceed also sets chartType, so touches do not trigger a
        // retry at this point.
        chart.setCenterText(generateCenterSpannableText(chartSucceed));
        //设置中间圆是否显示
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
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        // Tap highlighting is off; touches on the chart are used for rotation and for retrying a
        // failed load.
        chart.setHighlightPerTapEnabled(false);

        // The entry animation runs once here, when the chart is set up, and not on each later data
        // change.
        chart.animateY(1400, Easing.EaseInOutQuad);
        /**
         * 重新加载数据
         */
        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the chart keep handling the gesture. request() switches
                // chartType to loading right away, so more touches do nothing until another
                // failure sets it back to error.
                if (chartError == chartType) {//加载失败时，准许重新加载数据
                    request();
                }
                return false;
            }
        });
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(true);
        // The legend form size is a dimension resource in pixels, while the spacing values that
        // follow are fixed floats.
        l.setFormSize(getResources().getDimension(R.dimen.qb_px_8));
        l.setFormToTextSpace(10f);
        l.setStackSpace(20f);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(20f);
        l.setWordWrapEnabled(true);
    }

    /**
     * Builds the center text and records the requested type in chartType as a side effect. If the
     * type matches none of the four constants, the text stays empty.
     */
    private SpannableString generateCenterSpannableText(int chartType) {
        //图表中心显示的文字
        String info = "";
        SpannableString s = new SpannableString(info);
        this.chartType = chartType;
        if (chartEmpty == chartType) {
            info = CommonUtils.getResString(R.string.excellent);
            s = new SpannableString(info);
        } else if (chartError == chartType) {
            info = CommonUtils.getResString(R.string.loading_failed_please_try_again);
            String area = CommonUtils.getResString(R.string.reload);
            // The error text has two lines, the reload prompt and then the failure message; only
            // the prompt, from 0 to area.length(), gets the red, 12-size and underline spans.
            s = new SpannableString(area + "\n" + info);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_cb1904)), 0, area.length(), 0);
            s.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.qb_px_12)), 0, area.length(), 0);
            s.setSpan(new UnderlineSpan(), 0, area.length(), 0);
        } else if (chartLoading == chartType) {
            info = CommonUtils.getResString(R.string.loading);
            s = new SpannableString(info);
        } else if (chartSucceed == chartType) {
            info = CommonUtils.getResString(R.string.tunnel_distribution);
            s = new SpannableString(info);
        }
        // 设置textcolor字体颜色
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.textcolor_9a9a9a)), s.length() - info.length(), s.length(), 0);
        // 设置字体大小
        s.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.qb_px_16)), s.length() - info.length(), s.length(), 0);
        // The gray and 16-size spans cover the last info.length() characters, which is the whole
        // string in the single-line cases and only the message line in the error case; with empty
        // info that range is empty.
        return s;

    }

    /**
     * Adds one slice per category whose count is non-zero, valued by that category's distance
     * scale. A null argument produces an empty data set, which clears the chart.
     */
    private void chartData(OverviewBirdgeTunnleInfo overview) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<String> labelTexts = new ArrayList<>();
        if (overview != null) {
            // A category with a zero count is left out even if its distance scale is non-zero.
            if (overview.getxCount() != 0) {
                float mult = overview.getXDistanceScale();
                entries.add(new PieEntry(mult, CommonUtils.getResString(R.string.county_road)));
                labelTexts.add(CommonUtils.getResString(R.string.county_road));
            }
            if (overview.getyCount() != 0) {
                float all = overview.getYDistanceScale();
                entries.add(new PieEntry(all, CommonUtils.getResString(R.string.town_road)));
                labelTexts.add(CommonUtils.getResString(R.string.town_road));
            }
            if (overview.getcCount() != 0) {
                float all = overview.getCDistanceScale();
                entries.add(new PieEntry(all, CommonUtils.getResString(R.string.vill_road)));
                labelTexts.add(CommonUtils.getResString(R.string.vill_road));

            }
            if (overview.getoCount() != 0) {
                float all = overview.getODistanceScale();
                entries.add(new PieEntry(all, CommonUtils.getResString(R.string.other)));
                labelTexts.add(CommonUtils.getResString(R.string.other));

            }
        }
        // labelTexts is filled in step with entries, so the chart's label list matches the slice
        // order.
        chart.setLabelText(labelTexts);
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(6f);
        dataSet.setSelectionShift(5f);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors go by slice position, not by category: if xCount is 0, the town-road slice takes
        // statisticalColors[0]. The other category always takes statisticalOther. The loop stops
        // at whichever is shorter, entries or the color array.
        for (int i = 0; i < entries.size() && i < Constant.statisticalColors.length; i++) {
            if (CommonUtils.getResString(R.string.other).equals(entries.get(i).getLabel())) {
                colors.add(Constant.statisticalOther);
            } else {
                colors.add(Constant.statisticalColors[i]);
            }
        }
        // The template colors come after the per-slice colors, so they only color slices whose
        // index is past the end of statisticalColors.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(getResources().getDimension(R.dimen.qb_px_20));
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        // PercentFormatter adds a percent sign, but the values are the raw scales because percent
        // values are disabled.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(getResources().getDimension(R.dimen.qb_px_4));
        data.setValueTextColor(ContextCompat.getColor(instance, R.color.color_black_ff666666));
        chart.setData(data);
        // Clears any highlight carried over from the previous data before redrawing.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * 总体情况概览
     */
    private void request() {
        // Before the call, the grid goes back to placeholders and the chart is emptied with
        // loading text, so old figures are not shown while the request is in flight.
        updateData(null);
        chart.setCenterText(generateCenterSpannableText(chartLoading));
        chartData(null);
        // The simple class name is passed as the request's tag.
        StatisticalServiceManage.getGeneralSituationTunnel(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<OverviewBirdgeTunnleInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<OverviewBirdgeTunnleInfo> result) {
                        overviewInfo = result.getData();
                        // With no data, the chart shows the empty state and the grid keeps its
                        // placeholders; the total label and the bars are not touched and keep any
                        // earlier values.
                        if (overviewInfo == null) {
                            chart.setCenterText(generateCenterSpannableText(chartEmpty));
                            chartData(null);
                            return;
                        }
                        chart.setCenterText(generateCenterSpannableText(chartSucceed));
                        chartData(overviewInfo);
                        // updateUi reads overviewInfo, which was assigned above, to fill the total
                        // label, the grid and the bars.
                        updateUi();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure the grid and chart are reset, and the error center text sets
                        // chartType to error, which enables retry by touching the chart.
                        super.error(responeThrowable);
                        ToastUtil.showError(instance, responeThrowable.message);
                        updateData(null);
                        chart.setCenterText(generateCenterSpannableText(chartError));
                        chartData(null);
                    }
                });
    }

    /**
     * 显示更新基本情况
     */
    private void updateUi() {
        // Guards calls made when no data is stored; request() only calls this after a non-null
        // check.
        if (overviewInfo == null) {
            return;
        }
        String tunnelAll = overviewInfo.getTotalCount() + CommonUtils.getResString(R.string.seat);
        // The color span covers only the final character of the string, which is the end of the
        // appended unit.
        SpannableStringUtils.setTextSpanColor(tunnelAll, tunnelAll.length() - 1, tunnelAll.length(), R.color.textcolor_757575, tvTunnelAll);
        updateData(overviewInfo);
        // The denominator adds leveloCount to the five levels shown. For example, level1=3,
        // leveloCount=1 and all others 0 gives a total of 4, so pbOne shows 75.00% and the five
        // bars together reach 75%.
        float pbLevel = overviewInfo.getLevel1Count() + overviewInfo.getLevel2Count() + overviewInfo.getLevel3Count() +
                overviewInfo.getLevel4Count() + overviewInfo.getLevel5Count() + overviewInfo.getLeveloCount();
        // Each bar is labeled with the type name and the count passed through StringUtil.mToKM. A
        // zero count shows "0" with no percent sign, which also avoids dividing by a zero total;
        // otherwise it shows count / total * 100 to two decimals.
        pbOne.update(pbLevel, (float) overviewInfo.getLevel1Count(), CommonUtils.getResString(R.string.one_type) + " " + StringUtil.mToKM(overviewInfo.getLevel1Count()), overviewInfo.getLevel1Count() == 0 ? "0" : String.format("%.2f", (float) overviewInfo.getLevel1Count() / pbLevel * 100) + "%");
        pbTwo.update(pbLevel, (float) overviewInfo.getLevel2Count(), CommonUtils.getResString(R.string.two_type) + " " + StringUtil.mToKM(overviewInfo.getLevel2Count()), overviewInfo.getLevel2Count() == 0 ? "0" : String.format("%.2f", (float) overviewInfo.getLevel2Count() / pbLevel * 100) + "%");
        pbThree.update(pbLevel, (float) overviewInfo.getLevel3Count(), CommonUtils.getResString(R.string.three_type) + " " + StringUtil.mToKM(overviewInfo.getLevel3Count()), overviewInfo.getLevel3Count() == 0 ? "0" : String.format("%.2f", (float) overviewInfo.getLevel3Count() / pbLevel * 100) + "%");
        pbFour.update(pbLevel, (float) overviewInfo.getLevel4Count(), CommonUtils.getResString(R.string.four_type) + " " + StringUtil.mToKM(overviewInfo.getLevel4Count()), overviewInfo.getLevel4Count() == 0 ? "0" : String.format("%.2f", (float) overviewInfo.getLevel4Count() / pbLevel * 100) + "%");
        pbFive.update(pbLevel, (float) overviewInfo.getLevel5Count(), CommonUtils.getResString(R.string.five_type) + " " + StringUtil.mToKM(overviewInfo.getLevel5Count()), overviewInfo.getLevel5Count() == 0 ? "0" : String.format("%.2f", (float) overviewInfo.getLevel5Count() / pbLevel * 100) + "%");
        // pbLevel is reused as the sum of the four size counts for the size bars below.
        pbLevel = overviewInfo.getSmallCount() + overviewInfo.getMiddleoCount() + overviewInfo.getGreatCount() + overviewInfo.getSuperCount();
        pbSmall.update(pbLevel, (float) overviewInfo.getSmallCount(), CommonUtils.getResString(R.string.short_tunnel) + " " + StringUtil.mToKM(overviewInfo.getSmallCount()), overviewInfo.getSmallCount() == 0 ? "0" : String.format("%.2f", (float) overviewInfo.getSmallCount() / pbLevel * 100) + "%");
        pbCenter.update(pbLevel, (float) overviewInfo.getMiddleoCount(), CommonUtils.getResString(R.string.during_tunnel) + " " + StringUtil.mToKM(overviewInfo.getMiddleoCount()), overviewInfo.getMiddleoCount() == 0 ? "0" : String.format("%.2f", (float) overviewInfo.getMiddleoCount() / pbLevel * 100) + "%");
        pbBig.update(pbLevel, (float) overviewInfo.getGreatCount(), CommonUtils.getResString(R.string.long_tunnel) + " " + StringUtil.mToKM(overviewInfo.getGreatCount()), overviewInfo.getGreatCount() == 0 ? "0" : String.format("%.2f", (float) overviewInfo.getGreatCount() / pbLevel * 100) + "%");
        pbVeryBig.update(pbLevel, (float) overviewInfo.getSuperCount(), CommonUtils.getResString(R.string.te_long_tunnel) + " " + StringUtil.mToKM(overviewInfo.getSuperCount()), overviewInfo.getSuperCount() == 0 ? "0" : String.format("%.2f", (float) overviewInfo.getSuperCount() / pbLevel * 100) + "%");
    }

    @Override
    public void infoClick() {//跳转到隧道概览界面
        // Runs through the InfoClickListener callback and opens the tunnel detail activity.
        startActivity(new Intent(instance, OverviewTunnleActivity.class));
    }

    @Override
    public void onFirstUserVisible() {
        // The only trigger for loading; later visibility callbacks are empty, so returning to this
        // fragment does not refresh the data.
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

    @Override
    public void onClick(View v) {
        // Only the header label is handled; the popup builder is created and initialized once, and
        // later clicks show the same instance again.
        if (v.getId() == R.id.tv_tunnel_info) {
            if (roadNetPop == null)
                roadNetPop = new TunnelInfoPopupwindow.Builder(instance).init().show();
            else  roadNetPop.show();
        }
    }
}
