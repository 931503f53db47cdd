/*
 * Shows the x, y and c distances of a selected area as three horizontal bars against a seven-step
 * scale whose labels and unit adapt to the largest value. A caller may first register an
 * OnChartLintener, then calls requestChartData with a town and a time; that resets the bars to
 * placeholders and asks StatisticalServiceManage for the data. On success setChatData rescales the
 * labels and bars and the listener hears true. On a missing town or a request error the error text
 * and retry button appear and the listener hears false. The retry button replays the last town and
 * time.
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

public class StatisticalPatrolHChartBar extends FrameLayout implements View.OnClickListener {
    private ProgressBar xianDaoProgressBar;
    private ProgressBar xiangDaoProgressBar;
    private ProgressBar cunDaoProgressBar;
    private TextView tvXianDaoValue;
    private TextView tvXiangDaoValue;
    private TextView tvCunDaoValue;
    private Context context;
    private TextView tvTitle;
    private View view;
    /**
     * Last successful response, kept after setChatData draws it.
     */
    private StatisticalPatrolAreaData chartData;

    /**
     * Told when a request ends: true only after data was drawn, false for a missing town or a
     * request error; not called when the response carries no data.
     */
    public interface OnChartLintener {
        void onChartRequestEnd(boolean isSuccess);
    }

    private OnChartLintener onChartLintener;

    private TextView tvUnit;
    /**
     * Seven scale labels, tvA to tvG, showing one to seven steps of the scale computed in
     * setChatData.
     */
    private TextView tvA;
    private TextView tvB;
    private TextView tvC;
    private TextView tvD;
    private TextView tvE;
    private TextView tvF;
    private TextView tvG;
    private TextView tvErrorText;
    private TextView tvAfreshRequest;

    /**
     * Arguments of the last requestChartData call, stored so the retry button can repeat it.
     */
    private TownInfo selectTownInfo;
    private String time;

    public StatisticalPatrolHChartBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StatisticalPatrolHChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void setOnChartLintener(OnChartLintener onChartLintener) {
        this.onChartLintener = onChartLintener;
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_include_statistical_patrol, this);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        xianDaoProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        xiangDaoProgressBar = (ProgressBar) view.findViewById(R.id.progressBar2);
        cunDaoProgressBar = (ProgressBar) view.findViewById(R.id.progressBar3);
        tvXianDaoValue = (TextView) view.findViewById(R.id.tv_xiandao_value);
        tvXiangDaoValue = (TextView) view.findViewById(R.id.tv_xiangdao_value);
        tvCunDaoValue = (TextView) view.findViewById(R.id.tv_cundao_value);
        tvErrorText = (TextView) view.findViewById(R.id.textView44);
        tvAfreshRequest = (TextView) view.findViewById(R.id.tv_afresh_request);
        tvUnit = (TextView) view.findViewById(R.id.textView47);
        tvA = (TextView) view.findViewById(R.id.textView48);
        tvB = (TextView) view.findViewById(R.id.textView49);
        tvC = (TextView) view.findViewById(R.id.textView50);
        tvD = (TextView) view.findViewById(R.id.textView51);
        tvE = (TextView) view.findViewById(R.id.textView52);
        tvF = (TextView) view.findViewById(R.id.textView53);
        tvG = (TextView) view.findViewById(R.id.textView54);


        // The title depends on the role flags in DemoCache; when none of them matches, the title
        // from the layout stays.
        if(DemoCache.isXiangLuZhang()) {
            tvTitle.setText(CommonUtils.getResString(R.string.effective_inspection_mileage_of_the_whole_town));
        }else if (DemoCache.isCity()){
            tvTitle.setText(DemoCache.getAllCityStr() + "有效巡查里程");
        }else if (DemoCache.isZongLuZhang()){
            tvTitle.setText(DemoCache.getAllCountStr() + CommonUtils.getResString(R.string.effe_patrol_dis));

        }
        // Each bar gets a transparent track and its own fill colour, so only the filled part
        // shows.
        ProgressBarUtil.setColors(xianDaoProgressBar,
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.color_4fc177));
        ProgressBarUtil.setColors(xiangDaoProgressBar,
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.color_9d2078));
        ProgressBarUtil.setColors(cunDaoProgressBar,
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.color_414acc));

        // Placeholder maximum until setChatData derives the real one from the data.
        xianDaoProgressBar.setMax(7000);
        xiangDaoProgressBar.setMax(7000);
        cunDaoProgressBar.setMax(7000);

        tvAfreshRequest.setOnClickListener(this);
    }

    /**
     * Resets the bars to zero and the values to dashes, so stale numbers don't show while a
     * request runs or after it fails.
     */
    private void initChatView() {
        xianDaoProgressBar.setProgress(0);
        xiangDaoProgressBar.setProgress(0);
        cunDaoProgressBar.setProgress(0);
        tvXianDaoValue.setText("---");
        tvXiangDaoValue.setText("---");
        tvCunDaoValue.setText("---");
    }

    /**
     * 修改图表的标题
     *
     * @param value 图表的标题
     */
    public void setChartTitle(String value) {
        tvTitle.setText(value);
    }

    /**
     * 初始化数据
     *
     * @param chartData
     */
    private void setChatData(StatisticalPatrolAreaData chartData) {
        double xianData = StringUtil.bigMToKM(chartData.getxDistance()).doubleValue();
        double xiangData = StringUtil.bigMToKM(chartData.getyDistance()).doubleValue();
        double cunData = StringUtil.bigMToKM(chartData.getcDistance()).doubleValue();

        // Largest of the three converted values, truncated to int; it chooses both the unit and
        // the scale.
        int max = (int) Math.max(Math.max(xianData, xiangData), cunData);
        // 单位 默认是千米
        String unit = CommonUtils.getResString(R.string.kilometers);
        boolean qkl = false;

        // At 1000 or more the unit switches to thousands of kilometres, and each label passes the
        // already converted value through bigMToKM again; below that, each label converts the raw
        // distance once.
        if (max >= 1000) {
            qkl = true;
            unit = CommonUtils.getResString(R.string.thousand_kilometers);
            tvXianDaoValue.setText(StringUtil.bigMToKM(Double.valueOf(xianData))
                    .toString() + unit);
            tvXiangDaoValue.setText(StringUtil.bigMToKM(Double.valueOf(xiangData))
                    .toString() + unit);
            tvCunDaoValue.setText(StringUtil.bigMToKM(Double.valueOf(cunData))
                    .toString() + unit);
        } else {
            tvXianDaoValue.setText(StringUtil.bigMToKM(Integer.valueOf(chartData.getxDistance())).toString() + unit);
            tvXiangDaoValue.setText(StringUtil.bigMToKM(Integer.valueOf(chartData.getyDistance())).toString() + unit);
            tvCunDaoValue.setText(StringUtil.bigMToKM(Integer.valueOf(chartData.getcDistance())).toString() + unit);
        }
        tvUnit.setText(unit);// 单位
        // 计算数据的最大值
        max = (int) Math.ceil(qkl ? max / 1000f : max);// 获取数据的最大值 单位

        int singleNumber = 1;
        // 修改尺度值
        if (max <= 7) {
            tvA.setText("1");
            tvB.setText("2");
            tvC.setText("3");
            tvD.setText("4");
            tvE.setText("5");
            tvF.setText("6");
            tvG.setText("7");
        } else {
            singleNumber = (int) (Math.ceil((max / 7f) / 10f) * 10);
            tvA.setText("" + singleNumber * 1);
            tvB.setText("" + singleNumber * 2);
            tvC.setText("" + singleNumber * 3);
            tvD.setText("" + singleNumber * 4);
            tvE.setText("" + singleNumber * 5);
            tvF.setText("" + singleNumber * 6);
            tvG.setText("" + singleNumber * 7);
        }

        // The bar maximum matches the last label, in the same unit as the progress values: with
        // qkl it is scaled back by 1000, so a value of 2500 against 7 thousand-unit steps fills
        // 2500 of 7000. Progress values are truncated to int.
        xianDaoProgressBar.setMax(singleNumber * 7 * (qkl ? 1000 : 1));
        xiangDaoProgressBar.setMax(singleNumber * 7 * (qkl ? 1000 : 1));
        cunDaoProgressBar.setMax(singleNumber * 7 * (qkl ? 1000 : 1));
        xianDaoProgressBar.setProgress((int) xianData);
        xiangDaoProgressBar.setProgress((int) xiangData);
        cunDaoProgressBar.setProgress((int) cunData);
    }

    /**
     * 请求数据
     *
     * @param selectTownInfo
     * @param time
     */
    public void requestChartData(TownInfo selectTownInfo, String time) {
        // The arguments are stored before the null check, so a retry after a missing town repeats
        // the same error path.
        this.selectTownInfo = selectTownInfo;
        this.time = time;
        initChatView();
        if (selectTownInfo == null) {
            ToastUtil.showError(context, CommonUtils.getResString(R.string.please_choose_the_type));
            tvErrorText.setVisibility(View.VISIBLE);
            tvAfreshRequest.setVisibility(View.VISIBLE);
            if (onChartLintener != null) {
                onChartLintener.onChartRequestEnd(false);
            }
            return;
        }
        // The class's simple name is passed as the first argument of the request, alongside the
        // area id, the time and the area level.
        StatisticalServiceManage.getXYCDistance(getClass().getSimpleName(), selectTownInfo.getAreaid(),
                time, selectTownInfo.getLevel(),
                new HttpResultSubscriber<HttpResult<StatisticalPatrolAreaData>>() {
                    @Override
                    public void onSucceed(HttpResult<StatisticalPatrolAreaData> statisticalPatrolAreaDataHttpResult) {
                        // The error views are hidden as soon as any response arrives, even one
                        // without data; such a response leaves the placeholders in place and skips
                        // the listener.
                        tvErrorText.setVisibility(View.GONE);
                        tvAfreshRequest.setVisibility(View.GONE);
                        if (statisticalPatrolAreaDataHttpResult.getData() == null) {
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
                        // Base handling runs first; then the error text and retry button are shown
                        // and the message is toasted.
                        super.error(throwable);
                        tvErrorText.setVisibility(View.VISIBLE);
                        tvAfreshRequest.setVisibility(View.VISIBLE);
                        ToastUtil.showError(context, throwable.message);
                        if (onChartLintener != null) {
                            onChartLintener.onChartRequestEnd(false);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Hides the error views before re-requesting; requestChartData shows them again if the
        // stored town is still null or the request fails.
        if (v.getId() == R.id.tv_afresh_request) {
            tvErrorText.setVisibility(View.GONE);
            tvAfreshRequest.setVisibility(View.GONE);
            requestChartData(selectTownInfo, time);
        }
    }
}
