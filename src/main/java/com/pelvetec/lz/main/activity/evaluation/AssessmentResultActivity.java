/*
 * Lists assessment plans of one category, chosen by the "type" extra, which defaults to 10322.
 * initUI picks the toolbar title from the type and rewrites 10501 to 10322, so both load the same
 * plan list under different titles, while any other value keeps its own type. Plans load when the
 * screen opens, on pull-to-refresh and on any status-button retry, and every response ends a
 * running refresh. A tap on a plan opens the ranking screen when type is 10322, which includes a
 * rewritten 10501. For any other type, it goes straight to the result detail with a ringing record
 * built from the cached display name, the 1-based position and the type.
 */
package com.pelvetec.lz.main.activity.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessResultAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 考核结果
 */
public class AssessmentResultActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;

    /**
     * The "type" key must match the one read in init; callers choose the plan category through it.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, AssessmentResultActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //考核结果适配器
    private AssessResultAdapter assessListAdapter;
    /**
     * Replaced by the response list on each successful load.
     */
    private List<AssessmentInfo> assessInfoList = new ArrayList<>();
    //类型值
    private int type;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_result;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // With no extra, the screen behaves as type 10322.
        type = getIntent().getIntExtra("type", 10322);
        initUI();
        initRecycle();
        data();
    }

    private void initUI() {
        if (type == 10322) {
            initToolbar(toolbar, toolbatTitle, getString(R.string.assessment_result));
        } else if (type == 10501) {
            // The rewrite must happen before data() and before any click, because requestList and
            // onItemClickListner both read type; 10501 therefore loads and navigates exactly like
            // 10322.
            type = 10322;
            initToolbar(toolbar, toolbatTitle, getString(R.string.function_evaluation_result));
        } else {
            initToolbar(toolbar, toolbatTitle, getString(R.string.assessment_personal));
        }
    }

    private void initRecycle() {
        assessListAdapter = new AssessResultAdapter(instance, R.layout.road_recycle_item_assessment_result, assessInfoList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(assessListAdapter);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("dev", "刷新");
                // Pull-to-refresh calls requestList directly and skips the loading layout, so the
                // current list stays on screen while reloading.
                requestList();
            }
        });
        // Only pull-down refresh is used; loading more is turned off.
        refreshLayout.setEnableLoadMore(false);

        // The status layout wraps the refresh layout, so the empty, error and loading views
        // replace the whole pull-to-refresh area, and every retry goes through data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    /**
     * 请求考核计划列表
     */
    private void requestList() {
        OtherServiceManage.getEvaPlan(getClass().getSimpleName(), type,
                new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AssessmentInfo>> t) {
                        // The refresh is finished before the result is checked, so the header
                        // stops even when the list comes back empty; when no pull started it, this
                        // call has no refresh to end.
                        refreshLayout.finishRefresh(true);
                        if (t.getData() != null && !t.getData().isEmpty()) {
                            statusLayoutManager.showSuccessLayout();
                            assessInfoList = t.getData();
                            assessListAdapter.updateAll(assessInfoList);
                        } else {
                            statusLayoutManager.showEmptyLayout();
                        }

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        // Ends a running refresh as failed before the error layout and toast are
                        // shown.
                        refreshLayout.finishRefresh(false);
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    @Override
    public void onItemClickListner(View v, int postion, Object data) {
        // Type 10322 leads to the ranking list for the tapped plan, while other types skip
        // ranking.
        if (10322 == type) {
            AssessmentRankingActivity.startIntent(instance, (AssessmentInfo) data);
        } else {
            // The current user's cached display name stands in the ringing record, and position +
            // 1 turns the 0-based index into a rank, so the first row is rank 1.
            AssessmentResultInfoActivity.startIntent(instance, (AssessmentInfo) data, new AssessmentRingingInfo(DemoCache.getDisplayName()), postion + 1, type);
        }
    }
}
