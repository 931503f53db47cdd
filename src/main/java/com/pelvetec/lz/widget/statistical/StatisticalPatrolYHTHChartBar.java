/*
 * Custom view showing six horizontal progress bars, each with a value label, beside seven axis
 * labels, filled from one network statistics response. requestChartData clears the display, then
 * fetches distances for the chosen town and time through StatisticalServiceManage. On success,
 * setChatData converts the six values, picks a unit, and rescales every bar and axis label
 * together. On failure it shows an error text and a retry link, and the retry reuses the stored
 * town and time. An optional OnChartLintener is told whether each request ended with data or with
 * an error.
 */
package com.pelvetec.lz.widget.statistical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.StatisticalPatrolAreaData;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ProgressBarUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;

/**
 * Handles its own clicks so the retry link inflated in init can register this view as its
 * listener.
 */
public class StatisticalPatrolYHTHChartBar extends FrameLayout implements View.OnClickListener {

    /**
     * Kept for inflating the layout, resolving colours and showing toasts from the request
     * callbacks.
     */
    private Context context;
    /**
     * inflate with this as parent attaches the layout and returns this view, so lookups through
     * view search this view's own children.
     */
    private View view;

    private TextView tvTitle;
    private ProgressBar xianDaoProgressBar;
    private ProgressBar xiangDaoProgressBar;
    private ProgressBar cunDaoProgressBar;
    private ProgressBar pbNation;
    private ProgressBar pbPro;
    private ProgressBar pbCity;

    private TextView tvXianDaoValue;
    private TextView tvXiangDaoValue;
    private TextView tvNationValue;
    private TextView tvProValue;
    private TextView tvCityValue;
    private TextView tvCunDaoValue;

    private TextView tvErrorText;
    private TextView tvAfreshRequest;

    private TextView tvUnit;
    /**
     * Seven axis labels, filled in order with one to seven times the current axis step.
     */
    private TextView tvA, tvB, tvC, tvD, tvE, tvF, tvG;
    /**
     * Last successful response. It is only assigned here and is not read again for redrawing.
     */
    private StatisticalPatrolAreaData chartData;

    /**
     * Town and time of the last request, kept so onClick can repeat it unchanged, including a null
     * town.
     */
    private TownInfo selectTownInfo;
    private String time;

    private OnChartLintener onChartLintener;

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnChartLintener(OnChartLintener onChartLintener) {
        this.onChartLintener = onChartLintener;
    }

    public StatisticalPatrolYHTHChartBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StatisticalPatrolYHTHChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Called from both constructors: binds the child views, sets the role-based title, gives each
     * bar its colour and sets a default scale of 7000.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_include_statistical_patrol_yht, this);

        tvTitle = view.findViewById(R.id.tvTitle);

        xianDaoProgressBar = view.findViewById(R.id.progressBar1);
        xiangDaoProgressBar = view.findViewById(R.id.progressBar2);
        cunDaoProgressBar = view.findViewById(R.id.progressBar3);

        pbNation = view.findViewById(R.id.pb_nation);
        pbPro = view.findViewById(R.id.pb_pro);
        pbCity = view.findViewById(R.id.pb_city);


        tvXianDaoValue = view.findViewById(R.id.tv_xiandao_value);
        tvXiangDaoValue = view.findViewById(R.id.tv_xiangdao_value);

        tvNationValue = view.findViewById(R.id.tv_nation_value);
        tvProValue = view.findViewById(R.id.tv_pro_value);
        tvCityValue = view.findViewById(R.id.tv_city_value);
        tvCunDaoValue = view.findViewById(R.id.tv_cundao_value);

        tvErrorText = view.findViewById(R.id.textView44);
        tvAfreshRequest = view.findViewById(R.id.tv_afresh_request);
        tvUnit = view.findViewById(R.id.textView47);

        tvA = view.findViewById(R.id.textView48);
        tvB = view.findViewById(R.id.textView49);
        tvC = view.findViewById(R.id.textView50);
        tvD = view.findViewById(R.id.textView51);
        tvE = view.findViewById(R.id.textView52);
        tvF = view.findViewById(R.id.textView53);
        tvG = view.findViewById(R.id.textView54);
        // Only the first matching role flag sets the title. If none match, the title stays as the
        // layout defines it until setChartTitle is called.
        if (DemoCache.isXiangLuZhang()) {
            tvTitle.setText(CommonUtils.getResString(R.string.effective_inspection_mileage_of_the_whole_town));
        } else if (DemoCache.isCity()) {
            tvTitle.setText(DemoCache.getAllCityStr() + "有效巡查里程");
        } else if (DemoCache.isZongLuZhang()) {
            tvTitle.setText(DemoCache.getAllCountStr() + CommonUtils.getResString(R.string.effe_patrol_dis));
        }

        // Each bar gets a transparent first colour and its own distinct second colour.
        ProgressBarUtil.setColors(pbNation, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.color_b82d75));
        ProgressBarUtil.setColors(pbPro, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.color_a07d66));
        ProgressBarUtil.setColors(pbCity, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.color_d6c000));
        ProgressBarUtil.setColors(xianDaoProgressBar, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.color_4fc177));
        ProgressBarUtil.setColors(xiangDaoProgressBar, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.color_9d2078));
        ProgressBarUtil.setColors(cunDaoProgressBar, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.color_414acc));

        // Default maximum used until setChatData rescales the bars to the first response.
        pbNation.setMax(7000);
        pbPro.setMax(7000);
        pbCity.setMax(7000);
        xianDaoProgressBar.setMax(7000);
        xiangDaoProgressBar.setMax(7000);
        cunDaoProgressBar.setMax(7000);

        tvAfreshRequest.setOnClickListener(this);

    }

    /**
     * Resets every bar to empty and every value label to "---" so values from an earlier town or
     * time are not shown while a new request runs.
     */
    private void initChatView() {
        pbNation.setProgress(0);
        pbPro.setProgress(0);
        pbCity.setProgress(0);
        xianDaoProgressBar.setProgress(0);
        xiangDaoProgressBar.setProgress(0);
        cunDaoProgressBar.setProgress(0);

        tvNationValue.setText("---");
        tvProValue.setText("---");
        tvCityValue.setText("---");
        tvXianDaoValue.setText("---");
        tvXiangDaoValue.setText("---");
        tvCunDaoValue.setText("---");
    }

    public void setChartTitle(String value) {
        tvTitle.setText(value);
    }

    /**
     * All six values go through StringUtil.bigMToKM before comparison, so the unit choice, axis
     * step and bar lengths below work on the converted values, not on the raw response fields.
     */
    private void setChatData(StatisticalPatrolAreaData chartData) {
        double gData = StringUtil.bigMToKM(chartData.getgDistance()).doubleValue();
        double pData = StringUtil.bigMToKM(chartData.getsDistance()).doubleValue();
        double sData = StringUtil.bigMToKM(chartData.getSzDistance()).doubleValue();
        double xianData = StringUtil.bigMToKM(chartData.getxDistance()).doubleValue();
        double xiangData = StringUtil.bigMToKM(chartData.getyDistance()).doubleValue();
        double cunData = StringUtil.bigMToKM(chartData.getcDistance()).doubleValue();

        // The largest of the six values, truncated toward zero. It decides both the unit and the
        // axis scale.
        int max = (int) Math.max(Math.max(Math.max(Math.max(Math.max(xianData, xiangData), cunData), sData), pData), gData);

        String unit = CommonUtils.getResString(R.string.kilometers);
        boolean qkl = false;
        if (max >= 1000) {
            // values of a thousand kilometres and more are shown in thousands of kilometres
            qkl = true;
            unit = CommonUtils.getResString(R.string.thousand_kilometers);
            tvNationValue.setText(StringUtil.bigMToKM(Double.valueOf(gData)).toString() + unit);
            tvProValue.setText(StringUtil.bigMToKM(Double.valueOf(pData)).toString() + unit);
            tvCityValue.setText(StringUtil.bigMToKM(Double.valueOf(sData)).toString() + unit);
            tvXianDaoValue.setText(StringUtil.bigMToKM(Double.valueOf(xianData)).toString() + unit);
            tvXiangDaoValue.setText(StringUtil.bigMToKM(Double.valueOf(xiangData)).toString() + unit);
            tvCunDaoValue.setText(StringUtil.bigMToKM(Double.valueOf(cunData)).toString() + unit);
        } else {
            // Below the threshold, the labels are built from the raw response fields again, not
            // from the doubles computed above.
            tvNationValue.setText(StringUtil.bigMToKM(Integer.valueOf(chartData.getgDistance())).toString() + unit);
            tvProValue.setText(StringUtil.bigMToKM(Integer.valueOf(chartData.getsDistance())).toString() + unit);
            tvCityValue.setText(StringUtil.bigMToKM(Integer.valueOf(chartData.getSzDistance())).toString() + unit);
            tvXianDaoValue.setText(StringUtil.bigMToKM(Integer.valueOf(chartData.getxDistance())).toString() + unit);
            tvXiangDaoValue.setText(StringUtil.bigMToKM(Integer.valueOf(chartData.getyDistance())).toString() + unit);
            tvCunDaoValue.setText(StringUtil.bigMToKM(Integer.valueOf(chartData.getcDistance())).toString() + unit);
        }

        // One unit label serves the whole chart, so all six value labels share the unit chosen
        // above.
        tvUnit.setText(unit);

        // Axis top in display units. With the thousand unit, 2500 becomes 2.5, and the ceil below
        // rounds it up to 3.
        double d;
        if (qkl) {
            d = max / 1000.0F;
        } else {
            d = max;
        }

        max = (int) Math.ceil(d);

        // axis step: 1 for small values, otherwise rounded up to a multiple of ten
        int singleNumber = 1;
        // After the ceil, the axis top is an integer, so 1 to 7 covers any top of 7 or less with a
        // step of 1.
        if (max <= 7) {
            tvA.setText("1");
            tvB.setText("2");
            tvC.setText("3");
            tvD.setText("4");
            tvE.setText("5");
            tvF.setText("6");
            tvG.setText("7");
        } else {
            // Division is done in floating point. For max = 95, 95 / 7 = 13.57, then ceil(1.357) * 10 = 20,
            // giving labels 20 to 140. For max = 8 the step is 10, giving labels 10 to 70.
            singleNumber = (int) (Math.ceil(max / 7.0f / 10.0f) * 10);
            tvA.setText(1 * singleNumber + "");
            tvB.setText(2 * singleNumber + "");
            tvC.setText(3 * singleNumber + "");
            tvD.setText(4 * singleNumber + "");
            tvE.setText(5 * singleNumber + "");
            tvF.setText(6 * singleNumber + "");
            tvG.setText(7 * singleNumber + "");
        }

        // Bar maximum is the top axis label, multiplied back by 1000 with the thousand unit
        // because progress is set from the unscaled values. For 2500 the step is 1 and the max is
        // 7000, so a progress of 2500 fills 2.5 of the 7 label steps.
        pbNation.setMax(singleNumber * 7 * (qkl ? 1000 : 1));
        pbPro.setMax(singleNumber * 7 * (qkl ? 1000 : 1));
        pbCity.setMax(singleNumber * 7 * (qkl ? 1000 : 1));
        xianDaoProgressBar.setMax(singleNumber * 7 * (qkl ? 1000 : 1));
        xiangDaoProgressBar.setMax(singleNumber * 7 * (qkl ? 1000 : 1));
        cunDaoProgressBar.setMax(singleNumber * 7 * (qkl ? 1000 : 1));

        // Progress is truncated to whole units, so a value below 1 leaves its bar empty.
        pbNation.setProgress((int) gData);
        pbPro.setProgress((int) pData);
        pbCity.setProgress((int) sData);
        xianDaoProgressBar.setProgress((int) xianData);
        xiangDaoProgressBar.setProgress((int) xiangData);
        cunDaoProgressBar.setProgress((int) cunData);
    }

    /**
     * Stores the arguments before checking them, so a retry after a failure sends the same town
     * and time again.
     */
    public void requestChartData(TownInfo selectTownInfo, String time) {
        this.selectTownInfo = selectTownInfo;
        this.time = time;
        // Clearing first means a failed or empty response leaves "---" rather than the previous
        // figures.
        initChatView();
        // Without a town, no request is sent: the error views are shown and the listener gets
        // false at once.
        if (selectTownInfo == null) {
            ToastUtil.showError(context, CommonUtils.getResString(R.string.please_choose_the_type));
            tvErrorText.setVisibility(VISIBLE);
            tvAfreshRequest.setVisibility(VISIBLE);
            if (onChartLintener != null) {
                onChartLintener.onChartRequestEnd(false);
            }
            return;
        }
        // Uses the simple class name as the first argument, with the town's area id, the time and
        // the town's level.
        StatisticalServiceManage.getXYCDistance(getClass().getSimpleName(), selectTownInfo.getAreaid(), time,
                selectTownInfo.getLevel(), new HttpResultSubscriber<HttpResult<StatisticalPatrolAreaData>>() {
                    @Override
                    public void onSucceed(HttpResult<StatisticalPatrolAreaData> statisticalPatrolAreaDataHttpResult) {
                        // Error views are hidden as soon as any success callback arrives, even one
                        // without data.
                        tvErrorText.setVisibility(GONE);
                        tvAfreshRequest.setVisibility(GONE);
                        // With no data, the bars keep the cleared state and the listener is not
                        // called for this request.
                        if (statisticalPatrolAreaDataHttpResult.getData() == null){
                            return;
                        }
                        chartData = statisticalPatrolAreaDataHttpResult.getData();
                        setChatData(chartData);
                        if (onChartLintener != null) {
                            onChartLintener.onChartRequestEnd(true);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // Runs the base subscriber's own error handling before this view shows its
                        // retry link and toast.
                        super.error(throwable);
                        tvErrorText.setVisibility(VISIBLE);
                        tvAfreshRequest.setVisibility(VISIBLE);
                        ToastUtil.showError(context, throwable.message);
                        if (onChartLintener != null) {
                            onChartLintener.onChartRequestEnd(false);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the retry link is handled; any other view that uses this listener is ignored.
        if (v.getId() == R.id.tv_afresh_request) {
            tvErrorText.setVisibility(GONE);
            tvAfreshRequest.setVisibility(GONE);
            // Hides the error views first. A null stored town makes requestChartData show them
            // again immediately.
            requestChartData(selectTownInfo, time);
        }
    }

    /**
     * Receives true after data has been drawn, and false when there is no town or the request
     * fails.
     */
    public interface OnChartLintener {
        void onChartRequestEnd(boolean isSuc);
    }

}
