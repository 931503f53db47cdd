/*
 * Lists AssessmentInfo plans fetched for an integer type, with pull-to-refresh, and routes item
 * taps based on that type. The type comes from the Intent, defaulting to 10322. initUI picks the
 * toolbar title and turns 10501 into 10322, so the later request and click handling see 10322. The
 * first load goes through data(), which shows the loading view, while pull-to-refresh calls
 * requestList directly. Both outcomes of the request end the refresh. With type 10322 a tap opens
 * the ranking screen; with any other type it opens the detail screen for the current user.
 */
package com.pelvetec.lz.main.activity.assessment;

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
 * 考核结果列表
 */

public class AssessmentResultActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvList;
    private Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;
    private TextView toolbatTitle;
    private AssessResultAdapter assessListAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * This can change after launch: initUI rewrites 10501 to 10322, and requestList and
     * onItemClickListner read the rewritten value.
     */
    private int type;
    private List<AssessmentInfo> assessInfoList = new ArrayList<>();

    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, AssessmentResultActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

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
        // When the extra is missing the screen behaves as type 10322.
        type = getIntent().getIntExtra("type", 10322);
        // initUI must run before data(), because it may rewrite type before requestList sends it.
        initUI();
        initRecycle();
        data();
    }

    private void initUI() {
        if (type == 10322) {
            initToolbar(toolbar, toolbatTitle, getString(R.string.assessment_result));
        } else if (type == 10501) {
            // Example: launched with 10501, the title becomes function_evaluation_result and type
            // becomes 10322. getEvaPlan is then called with 10322, and taps open
            // AssessmentRankingActivity.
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
                Log.d("lbw", "刷新");
                // A pull calls requestList instead of data(), so the list stays on screen under
                // the refresh header and no loading view is shown.
                requestList();
            }
        });
        // Load more is turned off because each request returns the whole list in one response.
        refreshLayout.setEnableLoadMore(false);
        // The status layout wraps refreshLayout rather than rvList, so the empty, error and
        // loading views replace the whole refresh container.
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
        })
                .build();
        assessListAdapter.setOnItemClickListner(this);
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    private void requestList() {
        OtherServiceManage.getEvaPlan(getClass().getSimpleName(), type, new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<AssessmentInfo>> listHttpResult) {
                // The refresh is finished on success here and on failure in error(). This stops
                // the header whether the request came from a pull or from data().
                refreshLayout.finishRefresh(true);
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                    // The field is pointed at the response list, and updateAll then redraws the
                    // rows from it.
                    assessInfoList = listHttpResult.getData();
                    assessListAdapter.updateAll(assessInfoList);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // Passing false tells the refresh header that the refresh failed. Then the error
                // view and a toast with the throwable's message follow.
                refreshLayout.finishRefresh(false);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Uses the possibly rewritten type, so screens opened with 10322 or 10501 both lead to the
        // ranking list for the tapped plan.
        if (10322 == type) {
            AssessmentRankingActivity.startIntent(instance, (AssessmentInfo) t);
        } else {
            // The row is built from DemoCache.getDisplayName(), and its rank is position + 1. For
            // example, the second row with type 10323 opens with ranking 2 and type 10323, which
            // leaves the route tab out of the detail screen.
            AssessmentResultInfoActivity.startIntent(instance,
                    (AssessmentInfo) t,
                    new AssessmentRingingInfo(DemoCache.getDisplayName()), position + 1, type);
        }
    }
}
