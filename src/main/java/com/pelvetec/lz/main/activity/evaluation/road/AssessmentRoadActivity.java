/*
 * Lists the road routes of one assessment plan and lets the user open a route's scores, delete a
 * route or add one. startIntent passes an AssessmentInfo and an evaObject number as extras, and
 * getIntentData copies planId and planType out of the info; these three numbers key the list,
 * delete and add requests. onResume calls data(), so the list is fetched again each time the
 * screen comes back to the front, including after the add screen closes. planList is shared by the
 * fetch, which replaces it, and by the delete, which removes one entry by adapter position; each
 * change reaches the adapter through updateAll.
 */
package com.pelvetec.lz.main.activity.evaluation.road;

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
import com.pelvetec.lz.main.activity.evaluation.AssessmentScoreActivity;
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

public class AssessmentRoadActivity extends BaseActivity implements AssessRoadListAdapter.OnClickListener, OnNoDoubleClickLisetener {
    /**
     * Starts empty so the adapter can be built before any response arrives; each successful fetch
     * replaces it with the server's list.
     */
    private List<EvaOrgInfo> planList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private AssessRoadListAdapter adapter;
    private RecyclerView rvList;
    private AssessmentInfo assessmentInfo;
    private Button btnAdd;
    /**
     * planId and planType are read from assessmentInfo; evaObject comes from its own extra and is
     * -1 when that extra is absent.
     */
    private int planId;
    private int planType;
    private int evaObject;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * getIntentData reads both extras back under these keys and calls getters on info, so info
     * must not be null.
     */
    public static void startIntent(Activity activity, AssessmentInfo info, int evaObject) {
        Intent intent = new Intent(activity, AssessmentRoadActivity.class);
        intent.putExtra("assessmentInfo", info);
        intent.putExtra("evaObject", evaObject);
        activity.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_road_assment;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        btnAdd = (Button) findView(R.id.btn_add);
        rvList = (RecyclerView) findView(R.id.rv_list);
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
        evaObject = getIntent().getIntExtra("evaObject", -1);
        planId = assessmentInfo.getPlanId();
        planType = assessmentInfo.getPlanType();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.road_eva));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        adapter = new AssessRoadListAdapter(instance, R.layout.road_recycle_item_assessment_road_assement,
                planList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        adapter.setOnClickListener(this);
        WeSwipe.attach(rvList);
        // The child-click callbacks are empty, so tapping the empty or error view starts no new
        // fetch; only onResume does.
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
                }).build();
    }

    private void data() {
        // A negative value, such as the -1 default for a missing evaObject extra, shows the error
        // layout and a toast.
        if (planId < 0 || planType < 0 || evaObject < 0) {
            statusLayoutManager.showErrorLayout();
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.request_failed_please_try_again));
        }
        // The loading layout stays until request() swaps it for the empty, success or error
        // layout.
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("planId", planId);
        map.put("planType", planType);
        map.put("evaObject", evaObject);
        //获取数据
        OtherServiceManage.getEvaPathOrg(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<EvaOrgInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<EvaOrgInfo>> listHttpResult) {
                // The returned list replaces planList, so a later delete removes entries from this
                // new list.
                planList = listHttpResult.getData();
                if (planList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                // The adapter is refreshed after the layout is switched, whether or not the list
                // is empty.
                adapter.updateAll(planList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.request_failed) + "，" + responeThrowable.getMessage());
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    //查看评分
    private void requestScoreInfo(EvaOrgInfo evaOrgInfo) {
        // The dialog is closed in both callbacks, before any toast or navigation.
        showLoadingDialog(CommonUtils.getResString(R.string.loading));
        //获取数据
        OtherServiceManage.getEvaDataSelf(getClass().getSimpleName(),
                planId, planType, evaOrgInfo.getEvaObject(), new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AssessmentInfo>> listHttpResult) {
                        dismissDialog();
                        List<AssessmentInfo> sroeInfoList = listHttpResult.getData();
                        // Both a null list and an empty list count as a failure, and the score
                        // screen is not opened.
                        if (sroeInfoList == null || sroeInfoList.isEmpty()) {
                            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_details));
                            return;
                        }
                        // The fetched list is stored on the tapped EvaOrgInfo and also passed
                        // separately, together with the plan's status and the whole
                        // AssessmentInfo.
                        evaOrgInfo.setIndexList(listHttpResult.getData());
                        AssessmentScoreActivity.startIntent(instance, sroeInfoList,
                                evaOrgInfo, assessmentInfo.getAssmentStatus(), assessmentInfo);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    @Override
    public void onItem(View view, int position, EvaOrgInfo evaOrgInfo) {
        requestScoreInfo(evaOrgInfo);
    }

    @Override
    public void onDelete(View view, int position, EvaOrgInfo bean) {
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.cancle), CommonUtils.getResString(R.string.ok))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                    }

                    @Override
                    public void onCancleClick(View view) {
                        // The delete request is made from the dialog's onCancleClick callback;
                        // onOkClick has an empty body.
                        delete(position, bean);
                    }
                }).show();
    }

    private void delete(int position, EvaOrgInfo info) {
        showLoadingDialogNoBack("删除中...");
        Map<String, Object> params = new HashMap<>();
        // The server is told which route to drop by the row's evaObject value, sent as id,
        // together with planId.
        params.put("id", info.getEvaObject());
        params.put("planId", planId);
        OtherServiceManage.delPathPlan(getClass().getSimpleName(), params, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult jsonElements) {
                dismissDialog();
                // position is the adapter position passed to onDelete. Removing the same index
                // from planList and calling updateAll keeps the list and the adapter in step
                // without a new fetch.
                planList.remove(position);
                adapter.updateAll(planList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, "删除失败，" + responeThrowable.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // All three plan numbers are passed on so the new route is tied to this plan; the list
        // shows it after onResume refetches.
        if (view.getId() == R.id.btn_add) {
            AssessmentRoadAddActivity.startIntent(instance, planId, planType, evaObject);
        }
    }
}
