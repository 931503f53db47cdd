/*
 * Shows one person's monthly assessment: a circular gauge holding the total score and its rating
 * band, a hint line below it, and a list of per-item scores. The activity is opened through
 * startIntent with an optional record and month. If a record is passed in, it is drawn at once.
 * Otherwise the first record from a paged statistics query is fetched and drawn. The adapter and
 * updateUI share scoreItemList, which is cleared on each successful query. Picking a new month
 * from the base activity's date selector runs the query again.
 */
package com.pelvetec.lz.main.activity.active.zgyassessment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.active.scoreinfo.AppActiveScoreAdapter;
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
 * 描述：zlz-zgy考核详情页
 */
public class ZGYAssessmentActivity extends BaseAppSccoreActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvScore;
    private AppActiveInfo appActiveInfo;
    /**
     * Month being viewed, as a string that ends in "-01 00:00:00"; it is sent with the query and
     * shown in the date selector.
     */
    private String selectTime;
    /**
     * The adapter is built over this same list, so updateUI fills it in place and then calls
     * update on the adapter.
     */
    private List<AppActiveScoreInfo> scoreItemList = new ArrayList<>();
    private AppActiveScoreAdapter appActiveScoreAdapter;
    private StatusLayoutManager statusLayoutManager;
    private CircleProgress circleProgress;
    private TextView tvHint;

    /**
     * The extra keys "appActiveInfo" and "selectTime" must match the keys read back in init; the
     * record travels as a Serializable extra.
     */
    public static void startIntent(Context context, AppActiveInfo appActiveInfo, String selectTime) {
        Intent intent = new Intent(context, ZGYAssessmentActivity.class);
        intent.putExtra("appActiveInfo", appActiveInfo);
        intent.putExtra("selectTime", selectTime);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_zgy;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvHint = findView(R.id.tv_hint);
        rvScore = findView(R.id.rv_list);
        circleProgress = findView(R.id.circle_progress);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle runs before any data() call because data() and requestData use
        // statusLayoutManager, which initRecycle builds.
        super.init(savedInstanceState);
        initView();
        initRecycle();
        appActiveInfo = (AppActiveInfo) getIntent().getSerializableExtra("appActiveInfo");
        selectTime = getIntent().getStringExtra("selectTime");
        if (!TextUtils.isEmpty(selectTime)) {
            tvDateSelect.setText(selectTime);
        }
        // With no record passed in, the screen loads its own. With a record, the area label shows
        // displayName, plus "(areaName)" only when areaName is non-empty, and this replaces the
        // cached label set in initView.
        if (appActiveInfo == null) {
            data();
        } else {
            tvAreaSelect.setText(appActiveInfo.getDisplayName() + (TextUtils.isEmpty(appActiveInfo.getAreaName()) ? "" : "(" + appActiveInfo.getAreaName() + ")"));
            updateUI();
        }
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(toolbar, toolbarTitle, Constant.getZGYStr() + CommonUtils.getResString(R.string.kaohe));
        // The date picker is limited to month granularity, and the area selector is disabled, so
        // the person shown can't be changed from this screen.
        setHideDay(true);
        setAreaClickEnable(false);
        tvAreaSelect.setText(DemoCache.getAreaName() + "（" + DemoCache.getDisplayName() + "）");
        // The gauge starts with a count of zero and the "now loading" unit until
        // updateScoreProgerss replaces them.
        circleProgress.setValue(0.0001f);
        circleProgress.setNValue(0);
        circleProgress.setUnit(CommonUtils.getResString(R.string.now_load));
    }

    public void initRecycle() {
        appActiveScoreAdapter = new AppActiveScoreAdapter(scoreItemList, instance);
        appActiveScoreAdapter.setZGY(true);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(appActiveScoreAdapter);
        // An empty, error or custom status view has children that, when tapped, all retry through
        // data(), which shows the loading layout again first.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvScore).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        // If no month was given, the base activity's selectDate is used: its yyyy-MM part gets
        // "-01 00:00:00" appended, which gives the first instant of that month.
        if (TextUtils.isEmpty(selectTime)) {
            selectTime = DateTimeUtil.longToString(selectDate, "yyyy-MM") + "-01 00:00:00";
        }
        circleProgress.setNValue(0);
        circleProgress.setUnit(CommonUtils.getResString(R.string.now_load));
        // Asks for page 1 with page size 10, tagged with this class's simple name. Once a record
        // has loaded, its admin user id is passed too, so later month changes query that same
        // person.
        StatisticalServiceManage.getActivityUserList(ZGYAssessmentActivity.this.getClass().getSimpleName(), 1, 10, null, null, selectTime, appActiveInfo == null ? null : appActiveInfo.getAdminUserId(), new HttpResultSubscriber<HttpPageResult<AppActiveInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<AppActiveInfo> result) {
                // Clearing the list before checking the result keeps a new month from adding items
                // on top of the previous month's items.
                scoreItemList.clear();
                if (result.getData() == null || result.getData().getList() == null || result.getData().getList().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // Only the first entry of the page is shown; any others are ignored.
                appActiveInfo = result.getData().getList().get(0);
                updateUI();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                ToastUtil.showError(instance, responeThrowable.message);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    private void updateUI() {
        updateScoreProgerss();
        // The child items under the record's activity item become the list rows.
        scoreItemList.addAll(appActiveInfo.getAppActivityItem().getChildItemList());
        appActiveScoreAdapter.update(scoreItemList);
        statusLayoutManager.showSuccessLayout();
    }

    private void updateScoreProgerss() {
        if (appActiveInfo == null) {
            return;
        }
        // The gauge maximum comes from getTotal2 of the activity item, and the score itself from
        // the record's getTotal.
        circleProgress.setMaxValue((float) appActiveInfo.getAppActivityItem().getTotal2());
        // Formatting to two decimals with Locale.US keeps '.' as the separator, so Float.valueOf
        // can parse the string. For example, 87.456 becomes "87.46", which gives 87.46f.
        circleProgress.setNValue(Float.valueOf(String.format(Locale.US, "%.2f", appActiveInfo.getTotal())));
        circleProgress.setValue(Float.valueOf(String.format(Locale.US, "%.2f", appActiveInfo.getTotal())));
        String strUnit;
        String strHint;
        // Bands are checked from the top down with inclusive lower bounds: 85 and above is
        // excellent, 75 to below 85 is good, 60 to below 75 is pass, and anything lower is no
        // pass. For example, 74.99 is rated pass.
        if (appActiveInfo.getTotal() >= 85) {
            strUnit = CommonUtils.getResString(R.string.excellent);
            strHint = CommonUtils.getResString(R.string.excellen_hint);
        } else if (appActiveInfo.getTotal() >= 75) {
            strUnit = CommonUtils.getResString(R.string.good);
            strHint = CommonUtils.getResString(R.string.the_current_rating_good_please_continue);
        } else if (appActiveInfo.getTotal() >= 60) {
            strUnit = CommonUtils.getResString(R.string.pass);
            strHint = CommonUtils.getResString(R.string.the_current_rating_passing_please_continue);
        } else {
            strUnit = CommonUtils.getResString(R.string.no_pass);
            strHint = CommonUtils.getResString(R.string.the_current_rating_failed_please_continue);
        }
        circleProgress.setUnit(strUnit);
        tvHint.setText(strHint);
    }

    @Override
    public void onDateSet(long time) {
        super.onDateSet(time);
        // Only the year and month of the picked time are kept, so any day in a month selects that
        // month's first day.
        selectTime = DateTimeUtil.longToString(time, "yyyy-MM") + "-01 00:00:00";
        data();
    }
}
