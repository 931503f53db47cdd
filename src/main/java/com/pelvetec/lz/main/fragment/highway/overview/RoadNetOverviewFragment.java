/*
 * Shows a road network summary: a pie chart of county, town and village road shares, a two-column
 * grid of mileage and patrol staff figures, a total-mileage line and five progress bars for road
 * grades. The grid starts as "---" placeholders, and data loads the first time the fragment
 * becomes visible, through date() and then request(). request() resets the view to a loading state
 * and makes one network call. On success, chartData() and updateUi() fill the chart, grid, total
 * and bars. On failure, the chart shows an error state, and the next touch on the chart calls
 * request() again. chartType is shared state: generateCenterSpannableText() sets it and the
 * chart's touch listener reads it.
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
import com.pelvetec.lz.main.activity.highway.info.OverviewRoadNetActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.statistical.RuWangDataViewBean;
import com.pelvetec.lz.model.statistical.overview.OverviewRoadNetInfo;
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
import com.pelvetec.lz.widget.popupwindow.statistic.RoadNetInfoPopupwindow;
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
 * 全省农村公路总概况里的路网情况 ；
 */
public class RoadNetOverviewFragment extends BaseSingleLodingFragment implements InfoClickListener, OnNoDoubleClickLisetener {

    /**
     * Filled in updateUi() with the sum of the three road distances; the last two characters of
     * that text get a separate color.
     */
    private TextView tvDistantAll; //距离总合
    /**
     * Acts as the clickable heading; onClick() opens the info popup when it is tapped.
     */
    private TextView tvDisInfo; //消息
    //路网数据列表
    private RecyclerView rvData;
    /**
     * The adapter is built over ruWangDataList itself, and updateData() clears and refills that
     * same list before calling updateAll.
     */
    private RuWangDataAdapter ruWangDataAdapter;
    private List<RuWangDataViewBean> ruWangDataList = new ArrayList<>();
    private PercentPieChart chart;

    //进度条
    private HProgressBar pbOne;
    private HProgressBar pbTwo;
    private HProgressBar pbThree;
    private HProgressBar pbFour;
    private HProgressBar pbOther;

    /**
     * Built on the first tap of the heading and then reused, so later taps only call show().
     */
    private RoadNetInfoPopupwindow.Builder roadNetPop;
    /**
     * Holds the data from the latest successful response, which may be null; updateUi() reads it.
     * An error does not clear it.
     */
    private OverviewRoadNetInfo overViewRoadNet;

    //图表状态
    private int chartLoading = 1;
    private int chartEmpty = 2;
    private int chartSucceed = 3;
    private int chartError = 4;
    /**
     * Current center-text state, one of the four constants above. Only
     * generateCenterSpannableText() changes it. It starts at chartSucceed to match the "公路分布情况"
     * text that initChart() sets.
     */
    private int chartType = chartSucceed;


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_overview_roadnet;
    }

    @Override
    public void initFindView() {
        tvDistantAll = (TextView) findView(R.id.tv_distant_all);
        tvDisInfo = (TextView) findView(R.id.tv_distant_info);
        chart = (PercentPieChart) findView(R.id.chart_road);
        rvData = (RecyclerView) findView(R.id.rv_data);
        pbOne = (HProgressBar) findView(R.id.pb_one);
        pbTwo = (HProgressBar) findView(R.id.pb_two);
        pbThree = (HProgressBar) findView(R.id.pb_three);
        pbFour = (HProgressBar) findView(R.id.pb_four);
        pbOther = (HProgressBar) findView(R.id.pb_other);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRecycleView() must run before updateData(null), because updateData() calls the
        // adapter it creates. No request is made here; loading waits for onFirstUserVisible().
        initView();
        initRecycleView();
        initChart();
        updateData(null);
    }

    private void initView() {
        tvDisInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        // The heading reads as province-wide, or as the names from DemoCache.getAllCityStr(),
        // followed by the same rural-road suffix.
        if (DemoCache.isProvince()) {
            tvDisInfo.setText("全省农村公路");
        } else {
            tvDisInfo.setText(DemoCache.getAllCityStr() + "农村公路");
        }
    }

    private void initRecycleView() {
        ruWangDataAdapter = new RuWangDataAdapter(instance, R.layout.road_recycle_item_tongji_ruwang_data, ruWangDataList);
        // Two columns, so the four rows built by updateData() show as a 2x2 grid.
        rvData.setLayoutManager(new GridLayoutManager(instance, 2));
        rvData.setItemAnimator(new DefaultItemAnimator());
        rvData.setAdapter(ruWangDataAdapter);
    }


    /**
     * Only forwards to request(); onFirstUserVisible() calls it.
     */
    private void date() {
        request();
    }

    /**
     * Always rebuilds exactly four rows in a fixed order: county, town and village mileage, then
     * patrol staff. With null, every value is "---". Otherwise each distance goes through
     * StringUtil.mToKMUnit, and the staff count gets the "people" string appended.
     */
    private void updateData(OverviewRoadNetInfo overViewRoadNet) {
        ruWangDataList.clear();
        if (overViewRoadNet == null) {
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.county_road), "---", R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.town_road), "---", R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.vill_road), "---", R.mipmap.chundaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(Constant.getZGYStr(), "---", R.mipmap.zgycount));
        } else {
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.county_road), StringUtil.mToKMUnit(Integer.valueOf(overViewRoadNet.getxDistance())), R.mipmap.xiandaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.town_road), StringUtil.mToKMUnit(Integer.valueOf(overViewRoadNet.getyDistance())), R.mipmap.xiangzhenglicheng));
            ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.vill_road), StringUtil.mToKMUnit(Integer.valueOf(overViewRoadNet.getcDistance())), R.mipmap.chundaolicheng));
            ruWangDataList.add(new RuWangDataViewBean(Constant.getZGYStr(), overViewRoadNet.getPatrolCount() + CommonUtils.getResString(R.string.people), R.mipmap.zgycount));
        }
        ruWangDataAdapter.updateAll(ruWangDataList);
    }


    private void initChart() {
        // The later setUsePercentValues(false) call in this method overrides this one.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(getResources().getDimension(R.dimen.qb_px_8), getResources().getDimension(R.dimen.qb_px_2),
                getResources().getDimension(R.dimen.qb_px_8), getResources().getDimension(R.dimen.qb_px_1));
        chart.setDragDecelerationFrictionCoef(0.95f);
        // Also sets chartType to chartSucceed as a side effect of generateCenterSpannableText().
        chart.setCenterText(generateCenterSpannableText(chartSucceed));
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setDrawEntryLabels(true);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(getResources().getDimension(R.dimen.qb_px_25));
        chart.setTransparentCircleRadius(getResources().getDimension(R.dimen.qb_px_27));
        chart.setDrawCenterText(true);
        // This is the last call, so it wins: slices keep the raw values from the scale getters,
        // and PercentFormatter adds the "%" sign without rescaling.
        chart.setUsePercentValues(false);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        // Taps do not highlight slices, so a touch only rotates the chart or, in the error state,
        // triggers a reload.
        chart.setHighlightPerTapEnabled(false);

        // Animates the slices in over 1400 ms.
        chart.animateY(1400, Easing.EaseInOutQuad);

        // Returns false, so the chart still gets every touch for its own rotation handling. In the
        // error state the first event of a gesture calls request(), which switches chartType to
        // chartLoading at once. Later move and up events of the same gesture therefore do not
        // start another request.
        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果饼状图为加载异常，触摸刷新一下饼状图的数据
                if (chartError == chartType) {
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
        l.setFormSize(getResources().getDimension(R.dimen.qb_px_8));
        l.setFormToTextSpace(10f);
        l.setStackSpace(20f);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(20f);
        l.setWordWrapEnabled(true);
    }

    /**
     * Besides building the text, it stores the given state in chartType. The last info.length()
     * characters are always made grey and 16-size. For error, the text is "reload\nmessage": the
     * reload word is red, 12-size and underlined, and only the message is grey. In the other
     * states s equals info, so the whole text is grey. For a value outside the four states, info
     * stays empty and the final spans cover zero characters.
     */
    private SpannableString generateCenterSpannableText(int chartType) {
        String info = "";
        String area = "";
        SpannableString s = new SpannableString(info);
        this.chartType = chartType;
        if (chartEmpty == chartType) {
            info = CommonUtils.getResString(R.string.excellent);
            s = new SpannableString(info);
        } else if (chartError == chartType) {
            info = CommonUtils.getResString(R.string.loading_failed_please_try_again);
            area = CommonUtils.getResString(R.string.reload);
            s = new SpannableString(area + "\n" + info);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.color_cb1904)), 0, area.length(), 0);
            s.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.qb_px_12)), 0, area.length(), 0);
            s.setSpan(new UnderlineSpan(), 0, area.length(), 0);
        } else if (chartLoading == chartType) {
            info = CommonUtils.getResString(R.string.loading);
            s = new SpannableString(info);
        } else if (chartSucceed == chartType) {
            info = "公路分布情况";
            s = new SpannableString(info);
        }
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(instance, R.color.textcolor_9a9a9a)), s.length() - info.length(), s.length(), 0);
        s.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.qb_px_16)), s.length() - info.length(), s.length(), 0);
        return s;
    }

    /**
     * With null, entries stays empty and the chart is cleared. Otherwise a road type gets a slice
     * only when its distance is non-zero. For example, x=100, y=0, c=300 gives two slices, county
     * and village. labelTexts follows the same order for PercentPieChart.
     */
    private void chartData(OverviewRoadNetInfo overViewRoadNet) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<String> labelTexts = new ArrayList<>();
        //县道，乡道，村道
        if (overViewRoadNet != null) {
            //县道
            if (overViewRoadNet.getxDistance() != 0) {
                entries.add(new PieEntry(overViewRoadNet.getXDistanceScale(), CommonUtils.getResString(R.string.county_road)));
                labelTexts.add(CommonUtils.getResString(R.string.county_road));
            }
            //乡道
            if (overViewRoadNet.getyDistance() != 0) {
                entries.add(new PieEntry(overViewRoadNet.getYDistanceScale(), CommonUtils.getResString(R.string.town_road)));
                labelTexts.add(CommonUtils.getResString(R.string.town_road));
            }
            //村道
            if (overViewRoadNet.getcDistance() != 0) {
                entries.add(new PieEntry(overViewRoadNet.getCDistanceScale(), CommonUtils.getResString(R.string.vill_road)));
                labelTexts.add(CommonUtils.getResString(R.string.vill_road));
            }
        }

        chart.setLabelText(labelTexts);

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(6f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Picks palette colors by slice index and stops at the shorter of the slice count and the
        // palette length. A slice whose label equals the "other" string gets
        // Constant.statisticalOther instead.
        for (int i = 0; i < entries.size() && i < Constant.statisticalColors.length; i++) {
            if (CommonUtils.getResString(R.string.other).equals(entries.get(i).getLabel())) {
                colors.add(Constant.statisticalOther);
            } else {
                colors.add(Constant.statisticalColors[i]);
            }
        }

        // The template colors are added after the palette picks. They are used only for slice
        // positions beyond what the palette loop covered.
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
        //数据和图表之间的线
        dataSet.setValueLinePart1OffsetPercentage(getResources().getDimension(R.dimen.qb_px_20));
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(getResources().getDimension(R.dimen.qb_px_4));
        data.setValueTextColor(ContextCompat.getColor(instance, R.color.color_black_ff666666));
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Resets the grid to placeholders and empties the chart under a loading label before the call,
     * so stale figures don't show while it runs. The simple class name is passed as the first
     * argument. On success with null data, the chart shows the empty state, while the grid keeps
     * its placeholders and the total and bars keep their earlier values. On error, a toast shows
     * the message and the error state allows a retry by touch.
     */
    private void request() {
        updateData(null);
        chart.setCenterText(generateCenterSpannableText(chartLoading));
        chartData(null);
        StatisticalServiceManage.getGeneralSituationRoadNet(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<OverviewRoadNetInfo>>() {
            @Override
            public void onSucceed(HttpResult<OverviewRoadNetInfo> overViewRoadNetHttpResult) {
                overViewRoadNet = overViewRoadNetHttpResult.getData();
                if (overViewRoadNet == null) {
                    chart.setCenterText(generateCenterSpannableText(chartEmpty));
                    chartData(null);
                } else {
                    chart.setCenterText(generateCenterSpannableText(chartSucceed));
                    chartData(overViewRoadNet);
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
     * Returns early on null, so it does nothing until a response with data has arrived.
     */
    private void updateUi() {
        if (overViewRoadNet == null) {
            return;
        }

        //农村公路总里程
        String all = StringUtil.mToKM(overViewRoadNet.getxDistance() + overViewRoadNet.getyDistance() + overViewRoadNet.getcDistance()) + CommonUtils.getResString(R.string.kilometers);
        SpannableStringUtils.setTextSpanColor(all, all.length() - 2, all.length(), R.color.textcolor_757575, tvDistantAll);
        updateData(overViewRoadNet);

        //路网等级进度条
        float totalDistance = overViewRoadNet.getLevel1Distance() + overViewRoadNet.getLevel2Distance() +
                overViewRoadNet.getLevel3Distance() + overViewRoadNet.getLevel4Distance() + overViewRoadNet.getLeveloDistance();

        pbOne.update(totalDistance, overViewRoadNet.getLevel1Distance(),
                "一级 " + StringUtil.mToKM(overViewRoadNet.getLevel1Distance()), String.format("%.2f", overViewRoadNet.getLevel1Distance() / totalDistance * 100) + "%");
        pbTwo.update(totalDistance, overViewRoadNet.getLevel2Distance(),
                "二级 " + StringUtil.mToKM(overViewRoadNet.getLevel2Distance()), String.format("%.2f", overViewRoadNet.getLevel2Distance() / totalDistance * 100) + "%");
        pbThree.update(totalDistance, overViewRoadNet.getLevel3Distance(),
                "三级 " + StringUtil.mToKM(overViewRoadNet.getLevel3Distance()), String.format("%.2f", overViewRoadNet.getLevel3Distance() / totalDistance * 100) + "%");
        pbFour.update(totalDistance, overViewRoadNet.getLevel4Distance(),
                "四级 " + StringUtil.mToKM(overViewRoadNet.getLevel4Distance()), String.format("%.2f", overViewRoadNet.getLevel4Distance() / totalDistance * 100) + "%");
        pbOther.update(totalDistance, overViewRoadNet.getLeveloDistance(),
                "等外 " + StringUtil.mToKM(overViewRoadNet.getLeveloDistance()), String.format("%.2f", overViewRoadNet.getLeveloDistance() / totalDistance * 100) + "%");
    }

    /**
     * Opens OverviewRoadNetActivity.
     */
    @Override
    public void infoClick() {
        startActivity(new Intent(instance, OverviewRoadNetActivity.class));
    }

    /**
     * The only place loading starts. Later visibility callbacks are empty, so data is fetched once
     * unless a chart-error touch calls request() again.
     */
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
     * Only the heading's id is handled, and other ids fall through; the popup builder is kept in
     * roadNetPop after its first use.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_distant_info:
                if (roadNetPop == null) {
                    roadNetPop = new RoadNetInfoPopupwindow.Builder(instance).init().show();
                } else {
                    roadNetPop.show();
                }
                break;
        }
    }

}
