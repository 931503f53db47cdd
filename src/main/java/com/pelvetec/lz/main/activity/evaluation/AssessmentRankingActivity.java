/*
 * Lists the ranking of evaluated objects for one assessment plan. The launching screen passes the
 * plan as an AssessmentInfo under "resultInfo"; init reads it, sets the toolbar title, builds the
 * list and status layout, then calls data(). data() shows the loading layout and requests the
 * leader list by the plan's id and type, with the three remaining arguments passed as null. A
 * non-empty result shows the list, a null or empty one shows the empty layout, and a failure shows
 * the error layout plus a toast; every status button retries through data(). Tapping a row opens
 * AssessmentResultInfoActivity with the plan, the tapped ranking record, its 1-based rank and the
 * value 10322.
 */
package com.pelvetec.lz.main.activity.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessRankingAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 考核排名
 */
public class AssessmentRankingActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView rvList;

    /**
     * The "resultInfo" key must match the one read in init.
     */
    public static void startIntent(Activity context, AssessmentInfo info) {
        Intent intent = new Intent(context, AssessmentRankingActivity.class);
        intent.putExtra("resultInfo", info);
        context.startActivity(intent);
    }

    //考核排名适配器
    private AssessRankingAdapter assessListAdapter;
    /**
     * Replaced by the response list on each successful load, not filled in place.
     */
    private List<AssessmentRingingInfo> assessInfoList = new ArrayList<>();
    //考核结果
    private AssessmentInfo resultInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_ranking;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        resultInfo = getIntent().getParcelableExtra("resultInfo");
        initUI();
        initRecycle();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.eva_ranking));

    }

    private void initRecycle() {
        assessListAdapter = new AssessRankingAdapter(instance, R.layout.road_recycle_item_assessment_ranking, assessInfoList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(assessListAdapter);
        // Rows are separated by a divider whose size is the qb_px_8 dimension in pixels, cast to
        // int so any fraction is dropped.
        rvList.addItemDecoration(new LinearLayoutDivider(instance, 0, (int) getResources().getDimension(R.dimen.qb_px_8), ContextCompat.getColor(instance, R.color.bg_fff2f6f8), 0, 0));
        // Each status button retries the load through data(), so the loading layout is shown again
        // before the request.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvList).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        assessListAdapter.setOnItemClickListner(this);
    }

    /**
     * 加载布局
     */
    private void data() {
        // Loading is shown first so that a retry from the empty or error layout also passes
        // through the loading state.
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    /**
     * 请求排名列表
     */
    private void requestList() {
        OtherServiceManage.getEvaIndexLeader(getClass().getSimpleName(), resultInfo.getPlanId(), resultInfo.getPlanType(),
                null, null, null,
                new HttpResultSubscriber<HttpResult<List<AssessmentRingingInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AssessmentRingingInfo>> t) {
                        if (t.getData() != null && !t.getData().isEmpty()) {
                            statusLayoutManager.showSuccessLayout();
                            // The adapter keeps its own list, so the new reference must be passed
                            // on through updateAll.
                            assessInfoList = t.getData();
                            assessListAdapter.updateAll(assessInfoList);
                        } else {
                            statusLayoutManager.showEmptyLayout();
                        }

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    @Override
    public void onItemClickListner(View v, int postion, Object data) {
        // The adapter position is 0-based, so adding 1 gives the displayed rank: the first row
        // becomes rank 1. The row's data is cast to AssessmentRingingInfo, the item type this
        // adapter holds.
        AssessmentResultInfoActivity.startIntent(instance, resultInfo, (AssessmentRingingInfo) data, postion + 1, 10322);
    }
}
