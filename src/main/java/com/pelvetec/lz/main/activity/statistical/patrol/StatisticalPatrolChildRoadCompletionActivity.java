/*
 * Shows the patrol completion of every child road section inside one selected patrol path for one
 * user. startIntent() packs a PerformanceInfo, user name, user id and line level into the intent,
 * and getIntentData() reads them back with the same keys before initView() uses them. If a
 * PerformanceInfo was passed, requestRoad() fetches the path's road sections and copies each
 * section's road name and distance onto the matching child entries by section code. The result, or
 * on failure the entries without those fields, is then handed to PatrolStatusView through
 * setData().
 */
package com.pelvetec.lz.main.activity.statistical.patrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.patrol.PatrolStatusView;

import java.util.List;

/**
 * 该页面显示选中巡查路段内的路段巡查完成
 */
public class StatisticalPatrolChildRoadCompletionActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvLineLv;
    private TextView tvLineName;
    private TextView tvLineCode;
    private TextView tvUserName;
    private RelativeLayout statusLayout;
    private PatrolStatusView statusView;
    private ConstraintLayout clLineInfo;

    private PerformanceInfo performanceInfo;
    private StatusLayoutManager statusLayoutManager;
    private String userName;
    private String lineLv;
    private int userId;

    /**
     * The extra keys here must match the ones read in getIntentData(); PerformanceInfo travels as
     * a Serializable extra.
     */
    public static void startIntent(Activity activityFrom, PerformanceInfo performanceInfo, String userName, int userId, String lineLv) {
        Intent intent = new Intent(activityFrom, StatisticalPatrolChildRoadCompletionActivity.class);
        intent.putExtra("performanceInfo", performanceInfo);
        intent.putExtra("userName", userName);
        intent.putExtra("userId", userId);
        intent.putExtra("lineLv", lineLv);
        activityFrom.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_statistical_patrol_child_road_completion;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvLineLv = findView(R.id.tv_line_lv);
        tvLineName = findView(R.id.tv_line_name);
        tvLineCode = findView(R.id.tv_line_code);
        tvUserName = findView(R.id.tv_user_name);
        statusView = findView(R.id.statusView);
        statusLayout =  findView(R.id.statusLayout);
        clLineInfo = findView(R.id.cl_line_info);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        performanceInfo = (PerformanceInfo) getIntent().getSerializableExtra("performanceInfo");
        userName = getIntent().getStringExtra("userName");
        // Falls back to 0 when the caller passed no user id.
        userId = getIntent().getIntExtra("userId", 0);
        lineLv = getIntent().getStringExtra("lineLv");
    }

    private void initView() {
        // The user name and two spaces prefix the title only when a name was passed; otherwise the
        // title is just the completion string.
        initToolbar(toolbar, toolbatTitle, (TextUtils.isEmpty(userName) ? "" : userName + "  ") + CommonUtils.getResString(R.string.inspection_completion));
        ImageView iv170 = findView(R.id.iv170);
        iv170.setImageResource(DemoCache.getCompletionSpeedIcon());
        // This label is hidden whenever DemoCache.isYHT() returns true.
        findView(R.id.textView175).setVisibility(DemoCache.isYHT() ? View.GONE : View.VISIBLE);
        tvLineLv.setText(lineLv);
        tvUserName.setText(userName);

        statusView.isShowListTitle(false);
        statusView.isRoadOrLine(true);
        statusView.setUserName(userName, userId);
        statusView.setListHeight();
        // Must be built before requestRoad(), which immediately calls showLoadingLayout() on it.
        statusLayoutManager = StatusLayoutManageUtils.customPatrolCompletionStatusLayout(statusLayout).build();
        // Without a PerformanceInfo, no request is made and the status view gets no data.
        if (performanceInfo != null) {
            tvLineCode.setText(performanceInfo.getRdPathCode());
            tvLineName.setText(performanceInfo.getRdPathName());
            requestRoad();
        }
    }

    // 获取道路信息（名字、公里数）
    private void requestRoad() {
        statusLayoutManager.showLoadingLayout();
        // Looks up road sections by the path code of the passed PerformanceInfo.
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), null, null, performanceInfo.getRdPathCode(), false, false, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                statusLayoutManager.showSuccessLayout();
                for (PatrolRoad road : listHttpResult.getData()) {
                    // Compares each returned road with every child section, so all children with
                    // the same section code receive that road's name and distance.
                    for (PerformanceInfo childSectionDocVO : performanceInfo.getChildSectionDocVOList()) {
                        if (childSectionDocVO.getRdSectionCode().equals(road.getCode())) {
                            childSectionDocVO.setRoadStartEndName(road.getRoadName());
                            childSectionDocVO.setRoadDistance(road.getDistance());
                        }
                    }
                }
                setData();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                // The error path still leaves the loading layout and calls setData(), so the list
                // appears without road names or distances.
                statusLayoutManager.showSuccessLayout();
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_the_name_of_the_road_section) + "，" + ex.getMessage());
                setData();
            }
        });
    }

    public void setData() {
        // Sets the status view's two column captions before the child section list is passed in.
        statusView.updateDis(CommonUtils.getResString(R.string.start_and_end_of_road_section), CommonUtils.getResString(R.string.section_number));
        statusView.setData(performanceInfo.getChildSectionDocVOList(),"");
    }
}
