/*
 * Shows a ranked list of AssessmentRingingInfo entries for the single AssessmentInfo passed in the
 * launching Intent. init reads that extra, sets the toolbar, builds the RecyclerView and the
 * status layout, and then calls data(). data() shows the loading view and calls requestList, whose
 * response switches to the empty, success or error view. Retry clicks on the empty, error or
 * custom status child all run data() again. Tapping a row opens AssessmentResultInfoActivity with
 * the row's 1-based position as its rank.
 */
package com.pelvetec.lz.main.activity.assessment;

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
 * 考核排名界面
 */

public class AssessmentRankingActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvList;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private AssessRankingAdapter assessListAdapter;
    private StatusLayoutManager statusLayoutManager;
    private AssessmentInfo resultInfo;
    /**
     * Starts empty so the adapter has a list before the first response arrives; a successful
     * response replaces it.
     */
    private List<AssessmentRingingInfo> assessInfoList = new ArrayList<>();

    /**
     * The plan goes into the Intent as a parcelable under "resultInfo", the same key that init
     * reads back.
     */
    public static void startIntent(Activity context, AssessmentInfo resultInfo) {
        Intent intent = new Intent(context, AssessmentRankingActivity.class);
        intent.putExtra("resultInfo", resultInfo);
        context.startActivity(intent);
    }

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
        // resultInfo is read before data() runs because requestList takes the plan id and plan
        // type from it, so the screen needs this extra to load.
        resultInfo = getIntent().getParcelableExtra("resultInfo");
        initUI();
        // initRecycle has to run before data(), because data() uses statusLayoutManager and that
        // is only created here.
        initRecycle();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.assessment_ranking));
    }

    private void initRecycle() {
        assessListAdapter = new AssessRankingAdapter(instance, R.layout.road_recycle_item_assessment_ranking, assessInfoList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(assessListAdapter);
        rvList.addItemDecoration(new LinearLayoutDivider(instance, 0, (int) getResources().getDimension(R.dimen.qb_px_8),
                ContextCompat.getColor(instance, R.color.bg_fff2f6f8), 0, 0));
        // The status layout wraps rvList. Each of its three child clicks reloads through data(),
        // so the loading view shows again before the retry.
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
        })
                .build();
        assessListAdapter.setOnItemClickListner(this);
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    private void requestList() {
        // The plan id and plan type of the passed-in plan select which ranking is fetched. The
        // simple class name is passed as the first argument.
        OtherServiceManage.getEvaIndexLeader(getClass().getSimpleName(), resultInfo.getPlanId(),
                resultInfo.getPlanType(), null, null, null, new HttpResultSubscriber<HttpResult<List<AssessmentRingingInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AssessmentRingingInfo>> listHttpResult) {
                        // A null list and an empty list are treated the same. In both cases the
                        // adapter is not updated, so it keeps whatever rows it had before.
                        if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                            // The field is pointed at the response list and then handed to the
                            // adapter, so the field and the adapter both show the latest result.
                            assessInfoList = listHttpResult.getData();
                            assessListAdapter.updateAll(assessInfoList);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // The base handling runs first, then the error view with its retry child
                        // is shown and the throwable's message appears as a toast.
                        super.error(throwable);
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // position is 0-based, so the rank shown is position + 1. For example, the third row
        // (position 2) opens with ranking 3, and type is fixed at 10322.
        AssessmentResultInfoActivity.startIntent(instance, resultInfo, (AssessmentRingingInfo) t, position + 1, 10322);
    }
}
