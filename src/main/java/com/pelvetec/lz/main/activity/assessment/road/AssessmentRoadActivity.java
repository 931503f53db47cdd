/*
 * Lists the route organizations of one assessment plan and lets the user open a route's scoring
 * screen, delete a route by swiping, or go on to add a route. planId and planType come from the
 * AssessmentInfo extra, and evaObject comes from its own int extra; these three values key the
 * list request. init builds the views and the adapter once, while onResume calls data() on every
 * return to the screen, so the list is fetched again after adding a route or leaving the score
 * page. planList is the list the adapter shows: a fetch replaces it, a delete removes from it, and
 * updateAll pushes it to the adapter each time.
 */
package com.pelvetec.lz.main.activity.assessment.road;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessRoadListAdapter;
import com.pelvetec.lz.main.activity.assessment.AssessmentScoreActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.EvaOrgInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Receives item taps and swipe deletes from AssessRoadListAdapter, and add-button clicks through
 * onClick.
 */
public class AssessmentRoadActivity extends BaseActivity implements AssessRoadListAdapter.OnClickListener, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnAdd;
    private RecyclerView rvList;
    private AssessRoadListAdapter adapter;
    /**
     * Replaced by each successful fetch, and removed from by index on delete, so its order must
     * match the adapter rows.
     */
    private List<EvaOrgInfo> planList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private AssessmentInfo assessmentInfo;

    /**
     * The three keys are copied from the intent in getIntentData, and any negative value makes
     * data() refuse to send a request.
     */
    private int planId;
    private int planType;
    private int evaObject;

    /**
     * Passes the plan as a parcelable and evaObject as an int, which getIntentData reads back
     * under the same keys.
     */
    public static void startIntent(Activity instance, AssessmentInfo info, int evaObject) {
        Intent intent = new Intent(instance, AssessmentRoadActivity.class);
        intent.putExtra("assessmentInfo", info);
        intent.putExtra("evaObject", evaObject);
        instance.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_road_assment;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        btnAdd = findView(R.id.btn_add);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        data();
    }

    private void getIntentData() {
        assessmentInfo = getIntent().getParcelableExtra("assessmentInfo");
        // When the extra is missing the value is -1, which data() treats as invalid.
        evaObject = getIntent().getIntExtra("evaObject", -1);
        planId = assessmentInfo.getPlanId();
        planType = assessmentInfo.getPlanType();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.route_evaluation));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        adapter = new AssessRoadListAdapter(instance, R.layout.road_recycle_item_assessment_road_assement, planList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        adapter.setOnClickListener(this);
        //使能删除
        WeSwipe.attach(rvList);
        // All three status-child callbacks are empty, so tapping the empty or error view does
        // nothing and a reload only comes from onResume.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {

                    }

                    @Override
                    public void onErrorChildClick(View view) {

                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    private void data() {
        // For example, if evaObject was never put in the intent it is -1, so the error layout and
        // toast appear and no request is sent.
        if (planId < 0 || planType < 0|| evaObject <0 ) {
            statusLayoutManager.showErrorLayout();
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.request_failed_please_try_again));
            return;
        }
        // The loading layout stays up until onSucceed or error replaces it.
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map map = new HashMap();
        map.put("planId", planId);
        map.put("planType", planType);
        map.put("evaObject", evaObject);
        OtherServiceManage
                .getEvaPathOrg(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<EvaOrgInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<EvaOrgInfo>> listHttpResult) {
                        // This replaces the list rather than appending, and null data becomes an
                        // empty list so that isEmpty and the adapter never see null.
                        planList = listHttpResult.getData();
                        if (planList == null) {
                            planList = new ArrayList<>();
                        }
                        if (planList.isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                        // The adapter gets the new list even when it is empty, so stale rows from
                        // an earlier load are cleared.
                        adapter.updateAll(planList);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // The error layout is shown after the toast, with no automatic retry.
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.request_failed) + "，" + throwable.getMessage());
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    //获取评分信息
    private void requestScoreInfo(EvaOrgInfo bean) {
        // The loading dialog is dismissed in both callbacks, so it cannot stay open after either
        // outcome.
        showLoadingDialog(CommonUtils.getResString(R.string.loading));
        OtherServiceManage
                .getEvaDataSelf(getClass().getSimpleName(), planId, planType, bean.getEvaObject(), new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {

                    @Override
                    public void onSucceed(HttpResult<List<AssessmentInfo>> listHttpResult) {

                        dismissDialog();
                        List<AssessmentInfo> beanList = listHttpResult.getData();
                        // A null or empty index list leaves the user here with a toast and opens
                        // nothing.
                        if (beanList == null || beanList.isEmpty()) {
                            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_details));
                        } else {
                            // The bean carries its index list into the score page together with
                            // the list passed separately.
                            bean.setIndexList(listHttpResult.getData());
                            //跳到评分页面
                            AssessmentScoreActivity.startIntent(instance, beanList, bean, assessmentInfo.getAssmentStatus(), assessmentInfo);
                        }

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    @Override
    public void onItem(View v, int pos, EvaOrgInfo bean) {
        //进入评分页面
        requestScoreInfo(bean);
    }

    @Override
    public void onDelete(View v, final int pos, final EvaOrgInfo bean) {
        // Confirms the deletion in a two-button dialog before any request is sent.
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.cancle), CommonUtils.getResString(R.string.ok))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                    }

                    // delete runs from onCancleClick, while onOkClick has an empty body.
                    @Override
                    public void onCancleClick(View view) {
                        delete(pos, bean);
                    }
                })
                .show();
    }

    /**
     * pos is captured when the swipe happens and is used after the server call returns.
     */
    private void delete(final int position, EvaOrgInfo bean) {
        showLoadingDialogNoBack("删除中...");
        Map map = new HashMap();
        // The row is identified to the server by its evaObject value under the key "id", together
        // with this plan's id.
        map.put("id", bean.getEvaObject());
        map.put("planId", planId);
        OtherServiceManage
                .delPathPlan(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult>() {
                    @Override
                    public void onSucceed(UploadHttpResult httpResult) {
                        dismissDialog();
                        // Only the local list is changed and nothing is fetched again, so position
                        // must still point at the same row when this callback runs.
                        planList.remove(position);
                        adapter.updateAll(planList);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // On failure the row stays in the list and only a toast is shown.
                        ToastUtil.showError(instance, "删除失败，" + throwable.getMessage());
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // btn_add is the only view wired to this listener, so other ids fall through.
        switch (v.getId()) {
            case R.id.btn_add:
                jump2AddRoad();
                break;
        }
    }

    private void jump2AddRoad() {
        // The three plan keys are forwarded so the new route is added to the same plan, and
        // onResume reloads the list when the user comes back.
        AssessmentRoadAddActivity.startIntent(instance, planId, planType, evaObject);
    }
}
