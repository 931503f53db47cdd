/*
 * Shows one assessment score screen: a circular gauge with a rating band, a list of scored items,
 * and a pop-up panel of detail rows for some items. The record comes from the AppActiveInfo passed
 * to startIntent and is drawn at once by updateUI, or, when none is passed, from a statistics
 * request whose first result is drawn. scoreItemList and popDataList belong to the activity and
 * are shared by reference with their adapters, so refreshes clear and refill them in place.
 * Picking a new month in onDateSet rebuilds the month-start time string and requests again.
 */
package com.pelvetec.lz.main.activity.active.biddingAppActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseAppSccoreActivity;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.progress.CircleProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 养护管理考核
 */
public class BiddingZGYAssessmentActivity extends BaseAppSccoreActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvHint;
    private CircleProgress circleProgress;
    private RecyclerView rvScore;
    /**
     * Query time sent to the server; onDateSet and requestData build it as the month start,
     * "yyyy-MM-01 00:00:00", but an intent value is used exactly as passed.
     */
    private String selectTime;
    /**
     * Record on screen; stays null until the first request succeeds when the caller passed none,
     * and once set, its admin user id filters every later request.
     */
    private AppActiveInfo appActiveInfo;
    //有多级条目父条目弹窗查看
    private TextView tvPopTitle;
    private TextView tvPopRwValue;
    private RecyclerView rvPop;
    private TextView tvPopClose;
    /**
     * Container of the detail pop-up; popData shows it and the close button hides it.
     */
    private ConstraintLayout clPop;
    private BaddingAppActivePopAdapter popAdapter;


    private BaddingAppActiveScoreAdapter appActiveScoreAdapter;
    /**
     * The same list object is given to the score adapter, and updateUI only appends to it, so any
     * path that refills it must clear it first.
     */
    private List<AppActiveScoreInfo> scoreItemList = new ArrayList<>();
    private List<String> popDataList = new ArrayList<>();

    private StatusLayoutManager statusLayoutManager;

    /**
     * The extra keys must match those read in init; a non-empty time is shown as the selected
     * date.
     */
    public static void startIntent(Context context, AppActiveInfo appActiveInfo, String time) {
        Intent intent = new Intent(context, BiddingZGYAssessmentActivity.class);
        intent.putExtra("appActiveInfo", appActiveInfo);
        intent.putExtra("selectTime", time);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_badding_assessment_zgy;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvHint = (TextView) findView(R.id.tv_hint);
        rvScore = (RecyclerView) findView(R.id.rv_list);

        tvPopTitle = (TextView) findView(R.id.tv_pop_title);
        tvPopRwValue = (TextView) findView(R.id.tv_pop_rw_value);
        rvPop = (RecyclerView) findView(R.id.rv_pop);
        clPop = (ConstraintLayout) findView(R.id.cl_pop);
        tvPopClose = (TextView) findView(R.id.tv_close);
        circleProgress = (CircleProgress) findView(R.id.circle_progress);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        appActiveInfo = (AppActiveInfo) getIntent().getSerializableExtra("appActiveInfo");
        selectTime = getIntent().getStringExtra("selectTime");
        // initView runs after the extras are read so the title can use the record; initRecycle
        // must run before data(), which needs the status layout it builds.
        initView();
        initRecycle();

        if (!TextUtils.isEmpty(this.selectTime)) {
            tvDateSelect.setText(this.selectTime);
        }
        // Without a record the screen loads from the server; with one it renders at once with no
        // request.
        if (appActiveInfo == null) {
            data();
        } else {
            // Replaces the cached work-area text that initView wrote with the record's own name
            // and area.
            tvAreaSelect.setText(appActiveInfo.getDisplayName() + (TextUtils.isEmpty(appActiveInfo.getAreaName()) ? "" : "(" + appActiveInfo.getAreaName() + ")"));
            updateUI();
        }
        tvPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clPop.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initView() {
        super.initView();

        // The title defaults to the string resource and uses the record's display name when one
        // was passed.
        String title = CommonUtils.getResString(R.string.assess);
        if (appActiveInfo != null) {
            title = appActiveInfo.getDisplayName();
        }
        initToolbar(toolbar, toolbarTitle, title);
        setHideDay(true);
        setAreaClickEnable(false);
        //显示主数据作业区没有选择 返回区域显示当前主数据作业区
        tvAreaSelect.setText(DemoCache.getAreaName() + "（" + DemoCache.getDisplayName() + "）");

        circleProgress.setValue(0.0001f);
        circleProgress.setNValue(0.0f);
        circleProgress.setUnit(CommonUtils.getResString(R.string.now_load));

    }

    public void initRecycle() {
        appActiveScoreAdapter = new BaddingAppActiveScoreAdapter(scoreItemList, instance);
        appActiveScoreAdapter.setZGY(true);
        appActiveScoreAdapter.setChildPop(true);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(appActiveScoreAdapter);

        popAdapter = new BaddingAppActivePopAdapter(instance, R.layout.road_rv_item_badding_active_pop, popDataList);
        rvPop.setAdapter(popAdapter);


        // The status layout wraps the score list, and its empty, error and custom child clicks all
        // retry through data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvScore).
                setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        data();
                    }
                }).build();

        // Both the type click and the title click send the item title to popData.
        appActiveScoreAdapter.setOnTypeClickListener(new BaddingAppActiveScoreInfoAdapter.OnTypeClickListener() {
            @Override
            public void typeClick(String bean) {
                popData(bean);
            }

            @Override
            public void titleInfoClick(String bean) {
                popData(bean);
            }
        });

    }

    /**
     * Fills the pop-up from the clicked title: two titles must match exactly, while the event
     * title only needs to contain its text. Every row value is a fixed zero, each row being a
     * label and a value joined by a comma. Any other title still opens the panel, with an empty
     * list, and the summary text keeps whatever the last match set.
     */
    private void popData(String bean) {
        clPop.setVisibility(View.VISIBLE);

        popDataList.clear();

        if (bean.equals("巡查里程得分")) {
            popDataList.add("巡查里程：,0");
            popDataList.add("未巡查里程：,0");
            popDataList.add("被扣：,0");

            tvPopRwValue.setText("待巡查里程                0.000KM");
        } else if (bean.equals("巡检路段得分")) {
            popDataList.add("巡查路段：,0");
            popDataList.add("未巡查路段：,0");
            popDataList.add("被扣：,0");

            tvPopRwValue.setText("待巡查路段                0条");
        } else if (bean.contains("当月事件处置")) {
            popDataList.add("已上报：,0");
            popDataList.add("未上报：,0");
            popDataList.add("被扣：,0");

            tvPopRwValue.setText("待上报事件                0件");
        }
        popAdapter.updateAll(popDataList);
    }

    /**
     * Shows the loading view, then requests; statusLayoutManager must already be built.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        // With no time yet, uses the month of the base class's selectDate; any day in month M of
        // year Y becomes "Y-M-01 00:00:00".
        if (TextUtils.isEmpty(selectTime)) {
            selectTime = DateTimeUtil.longToString(selectDate, "yyyy-MM") + "-01 00:00:00";
        }
        circleProgress.setNValue(0.0f);
        circleProgress.setUnit(CommonUtils.getResString(R.string.now_load));

        // Asks for page 1 with a page size of 100000, so all rows come in one page; only the first
        // entry is used.
        StatisticalServiceManage.getActivityUserList(this.getClass().getSimpleName(), 1, 100000, null, null, selectTime, appActiveInfo == null ? null : appActiveInfo.getAdminUserId(), new HttpResultSubscriber<HttpPageResult<AppActiveInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<AppActiveInfo> statisticalEventHttpResult) {
                // Clearing here stops updateUI from appending the new rows after the old ones.
                scoreItemList.clear();

                if (statisticalEventHttpResult.getData() == null || statisticalEventHttpResult.getData().getList() == null || statisticalEventHttpResult.getData().getList().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }

                // The first entry becomes the shown record.
                appActiveInfo = statisticalEventHttpResult.getData().getList().get(0);
                updateUI();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Shows the server message and the error view, whose retry calls data() again.
                super.error(responeThrowable);
                ToastUtil.showError(instance, responeThrowable.message);
                statusLayoutManager.showErrorLayout();
            }
        });
    }


    /**
     * Redraws the gauge, then appends the record's child items and shows the list; the record and
     * its activity item must be non-null.
     */
    private void updateUI() {
        updateScoreProgerss();
        scoreItemList.addAll(appActiveInfo.getAppActivityItem().getChildItemList());
        appActiveScoreAdapter.update(scoreItemList);
        statusLayoutManager.showSuccessLayout();
    }

    /**
     * The gauge maximum is the activity item's total, and the score is the record's total rounded
     * to two decimals.
     */
    private void updateScoreProgerss() {
        if (appActiveInfo == null) {
            return;
        }
        circleProgress.setMaxValue((float) appActiveInfo.getAppActivityItem().getTotal());
        // Locale.US keeps a dot as the decimal separator so Float.valueOf can parse the text; a
        // total of 87.456 formats as "87.46" and becomes 87.46f.
        circleProgress.setNValue(Float.valueOf(String.format(Locale.US, "%.2f", appActiveInfo.getTotal())));
        circleProgress.setValue(Float.valueOf(String.format(Locale.US, "%.2f", appActiveInfo.getTotal())));

        String hintStr;
        String unit;
        // Bands from the top: 85 and up is excellent, 75 up to 85 is good, 60 up to 75 is a pass,
        // and below 60 fails; 75 gives good and 59.99 fails.
        if (appActiveInfo.getTotal() >= 85) {
            hintStr = CommonUtils.getResString(R.string.excellent);
            unit = CommonUtils.getResString(R.string.excellen_hint);
        } else if (appActiveInfo.getTotal() >= 75) {
            hintStr = CommonUtils.getResString(R.string.good);
            unit = CommonUtils.getResString(R.string.the_current_rating_good_please_continue);
        } else if (appActiveInfo.getTotal() >= 60) {
            hintStr = CommonUtils.getResString(R.string.pass);
            unit = CommonUtils.getResString(R.string.the_current_rating_passing_please_continue);
        } else {
            hintStr = CommonUtils.getResString(R.string.no_pass);
            unit = CommonUtils.getResString(R.string.the_current_rating_failed_please_continue);
        }
        circleProgress.setUnit(hintStr);
        tvHint.setText(unit);
    }


    @Override
    public void onDateSet(long timeMillis) {
        super.onDateSet(timeMillis);
        // A picked date always resets the time to its month start, replacing any time from the
        // intent, and then reloads.
        selectTime = DateTimeUtil.longToString(timeMillis, "yyyy-MM") + "-01 00:00:00";
        data();
    }

}
