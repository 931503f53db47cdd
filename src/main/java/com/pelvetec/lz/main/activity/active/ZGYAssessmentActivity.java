/*
 * Shows one monthly assessment score: a circular gauge with the score and its rating, a hint line,
 * and a list of the score's child items. init builds the toolbar and filters, then the list and
 * its status layout, then loads data; loadData depends on the status layout built in initList, so
 * that order must hold. Each load asks the statistics service for the first page of activity users
 * for queryMonth and uses only the first record. Picking a new date resets queryMonth and reloads.
 */
package com.pelvetec.lz.main.activity.active;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.active.scoreinfo.AppActiveScoreAdapter;
import com.pelvetec.lz.main.base.BaseStaticalActivity;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.PageBean;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.progress.CircleProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class ZGYAssessmentActivity extends BaseStaticalActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView hintText;
    private RecyclerView recyclerView;
    private CircleProgress circleProgress;

    private StatusLayoutManager statusLayoutManager;

    private String queryMonth;

    private AppActiveInfo activeInfo;
    private AppActiveScoreAdapter scoreAdapter;
    private List<AppActiveScoreInfo> scoreInfos = new ArrayList<>();

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        hintText = (TextView) findView(R.id.tv_hint);
        recyclerView = (RecyclerView) findView(R.id.rv_list);

        circleProgress = (CircleProgress) findView(R.id.circle_progress);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar();
        initList();
        loadData();
    }

    public void initToolbar() {
        initToolbar(toolbar, toolbarTitle, "专管员考核");
        setupFilters();
        setAreaEnabled(false);
        // Area selection is turned off, and the area label shows a fixed text built from cached
        // values.
        tvArea.setText(DemoCache.getDisplayName() + "（" + DemoCache.getAreaName() + "）");
        circleProgress.setValue(0.0001f);
        circleProgress.setNValue(0);
        circleProgress.setUnit("正在加载");
    }

    public void initList() {
        scoreAdapter = new AppActiveScoreAdapter(scoreInfos, instance);
        scoreAdapter.setZGY(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(instance));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(scoreAdapter);

        // Tapping the empty, error or custom status view retries the whole load.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(recyclerView).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                loadData();
            }

            @Override
            public void onErrorChildClick(View view) {
                loadData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                loadData();
            }
        }).build();
    }

    private void loadData() {
        statusLayoutManager.showLoadingLayout();
        requestScores();
    }

    private void requestScores() {
        // Defaults to the first day of the currently selected month
        if (TextUtils.isEmpty(queryMonth)) {
            queryMonth = DateTimeUtil.formatTime(selectedDate, "yyyy-MM") + "-01 00:00:00";
        }

        // Resets the gauge's number and label to the loading state before each request.
        circleProgress.setNValue(0);
        circleProgress.setUnit("正在加载");

        // Requests page 1 with a page size of 10 for queryMonth; only the first row returned is
        // used.
        StatisticalServiceManage.getActivityUserList(getClass().getSimpleName(), 1, 10, null, null, queryMonth, null,
                new HttpResultSubscriber<HttpPageResult<AppActiveInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<AppActiveInfo> data) {
                        handleResult(data.getData());
                    }

                    public void handleResult(PageBean<AppActiveInfo> httpResult) {
                        // Cleared first so a successful reload does not append to the previous
                        // month's items, including when the new result is empty.
                        scoreInfos.clear();

                        // A null or empty list shows the empty layout and leaves the gauge in its
                        // loading state.
                        if (httpResult.getList() == null || httpResult.getList().size() < 1) {
                            statusLayoutManager.showEmptyLayout();
                            return;
                        }

                        activeInfo = httpResult.getList().get(0);
                        updateScoreView();

                        // The list rows come from the child items of the first record's activity
                        // item.
                        scoreInfos.addAll(activeInfo.getAppActivityItem().getChildItemList());
                        scoreAdapter.update(scoreInfos);

                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // After the base handling, the message is shown as a toast and the error
                        // layout offers a retry.
                        super.error(responeThrowable);
                        ToastUtil.showError(instance, responeThrowable.message);
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    private void updateScoreView() {
        if (activeInfo == null) {
            return;
        }

        // The gauge's maximum is the activity item's total, while its value is the record's own
        // total.
        circleProgress.setMaxValue((float) activeInfo.getAppActivityItem().getTotal());
        // Rounding to one decimal with Locale.US keeps the dot separator that Float.valueOf needs;
        // for example a total of 87.46 becomes "87.5" and then 87.5f.
        circleProgress.setNValue(Float.valueOf(String.format(Locale.US, "%.1f", activeInfo.getTotal())));
        circleProgress.setValue(Float.valueOf(String.format(Locale.US, "%.1f", activeInfo.getTotal())));
        String status, hint;
        // Ratings go by the unrounded total: 85 and up, 75 and up, 60 and up, else the lowest; a
        // total of 74.96 shows 75.0 on the gauge yet falls into the third band.
        if (activeInfo.getTotal() >= 85) {
            status = "优秀";
            hint = "当前评级优秀，请继续保持";
        } else if (activeInfo.getTotal() >= 75) {
            status = "良好";
            hint = "当前评级良好，请继续加油";
        } else if (activeInfo.getTotal() >= 60) {
            status = "及格";
            hint = "当前评级良好，请继续加油";
        } else {
            status = "不及格";
            hint = "当前评级不及格，请继续加油";
        }
        circleProgress.setUnit(status);
        hintText.setText(hint);
    }

    @Override
    public void onDateSet(long time) {
        // The base class handles the picked date first; then queryMonth is rebuilt from it and the
        // screen reloaded.
        super.onDateSet(time);
        queryMonth = DateTimeUtil.formatTime(time, "yyyy-MM") + "-01 00:00:00";
        loadData();
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_zgy;
    }
}
