/*
 * Shows one assessment plan's details and the organisations scored under it, and routes the user
 * into scoring. The plan arrives as a parcelable extra. updateInfo fills the header and sets the
 * status icon, label and action button from the plan's status code, while request loads the
 * organisation list. The action button, a row click or a curing click fetches one organisation's
 * score items and opens the scoring screen with them. When that screen returns a saved result,
 * onActivityResult totals the item scores, swaps the matching organisation into the list and
 * refreshes the adapter. A road click opens the road screen instead.
 */
package com.pelvetec.lz.main.activity.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessEvaOrgAdapter;
import com.pelvetec.lz.main.activity.evaluation.road.AssessmentRoadActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.EvaOrgInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 考核信息界面
 */

public class AssessmentInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener, AssessEvaOrgAdapter.OnItemClickListener {
    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvPlanType;
    private TextView tvCycle;
    private TextView tvAssessTime;
    private TextView tvEvaTime;
    private TextView tvPlan;
    private TextView tvRemerk;
    private ImageView ivStatus;
    private RecyclerView rvScore;
    private Button btnStatus;

    private StatusLayoutManager statusLayoutManager;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private AssessmentInfo assessmentInfo;

    private AssessEvaOrgAdapter assessEvaOrgAdapter;
    /**
     * Backing list handed to the adapter at construction; request and onActivityResult change it
     * in place rather than replacing it.
     */
    private List<EvaOrgInfo> evaOrgListList = new ArrayList<>();

    /**
     * The extra key must match the one read back in init.
     */
    public static void startIntent(Activity context, AssessmentInfo bean) {
        Intent intent = new Intent(context, AssessmentInfoActivity.class);
        intent.putExtra("assessmentInfo", bean);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eva_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        tvTitle = findView(R.id.tv_title);
        tvStatus = findView(R.id.tv_status);
        tvPlanType = findView(R.id.tv_plan_type);
        tvCycle = findView(R.id.tv_cycle);
        tvAssessTime = findView(R.id.tv_assessment_time);
        tvEvaTime = findView(R.id.tv_eva_time);
        tvPlan = findView(R.id.tv_plan);
        tvRemerk = findView(R.id.tv_remark);
        ivStatus = findView(R.id.iv_status);
        rvScore = findView(R.id.rv_score);
        btnStatus = findView(R.id.btn_status);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before initView and initRecycle, both of which use the plan.
        assessmentInfo = getIntent().getParcelableExtra("assessmentInfo");
        initView();
        initRecycle();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.eva_info));
        updateInfo();
        // Clicks on the status button reach this activity's onClick through a
        // NoDoubleClickLisetener built with this activity.
        btnStatus.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        rvScore.setNestedScrollingEnabled(false);
        int layoutResId;
        // 计划类型为3时使用另一种列表布局
        if (assessmentInfo.getPlanType() == 3){
            layoutResId = R.layout.road_recycle_item_eva_info_all_list;
        }else {
            layoutResId = R.layout.road_recycle_item_assessment_info_list;
        }
        // The same planType == 3 test also sets the adapter's boolean flag, so the row layout and
        // the flag always agree.
        assessEvaOrgAdapter = new AssessEvaOrgAdapter(instance, layoutResId, evaOrgListList,assessmentInfo.getPlanType()==3?true:false);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));//这里用线性显示 类似于listview
        rvScore.setItemAnimator(new DefaultItemAnimator());//设置默认动画
        rvScore.setAdapter(assessEvaOrgAdapter);
        assessEvaOrgAdapter.setOnItemClickListener(this);

        // The status layout is built around rvScore, not the whole screen; each of its retry
        // clicks reloads through data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvScore)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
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

    /**
     * The header is first reset to the not-rated icon, label and colour, then the switch overrides
     * parts of it by status code. A code outside 1–6 keeps that look and leaves the button's text
     * and background as they were. Codes 1 to 4 set the button non-clickable; 5 and 6 give it the
     * active background and new text. Case 1 changes the button's text but not its background.
     */
    private void updateInfo() {
        if (assessmentInfo == null)
            return;
        tvTitle.setText(assessmentInfo.getPlanName());
        ivStatus.setImageResource(R.mipmap.weipingfen);
        tvStatus.setText(CommonUtils.getResString(R.string.not_rated));
        tvStatus.setTextColor(ContextCompat.getColor(instance, R.color.color_E09F1B));
        switch (assessmentInfo.getAssmentStatus()) {
            case 1: // 已评分
                btnStatus.setClickable(false);
                ivStatus.setImageResource(R.mipmap.yipingfen);
                tvStatus.setText(CommonUtils.getResString(R.string.graded));
                btnStatus.setText(CommonUtils.getResString(R.string.graded));
                tvStatus.setTextColor(ContextCompat.getColor(instance, R.color.color_40B3FD));
                break;
            case 2:  // 未开始
                btnStatus.setClickable(false);
                btnStatus.setText(CommonUtils.getResString(R.string.has_not_started));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_hui_bg));
                break;
            case 3: // 已结束
                btnStatus.setClickable(false);
                btnStatus.setText(CommonUtils.getResString(R.string.over));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_hui_bg));
                break;
            case 4: // 已结束
                btnStatus.setClickable(false);
                btnStatus.setText(CommonUtils.getResString(R.string.over));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_hui_bg));
                break;
            case 5: // 继续评分
                btnStatus.setText(CommonUtils.getResString(R.string.continue_to_rate));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_bg));
                break;
            case 6: // 开始评分
                btnStatus.setText(CommonUtils.getResString(R.string.start_rating));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_bg));
                break;
        }
        // Both ranges are built as start~end, with each long value formatted through DF_YYYYMMDD.
        tvCycle.setText(assessmentInfo.getPlanPeriod());
        tvPlanType.setText(assessmentInfo.getPlanTypeName());
        tvAssessTime.setText(DateTimeUtil.longToString(assessmentInfo.getStartDate(),
                DateTimeUtil.DF_YYYYMMDD) + "~" + DateTimeUtil.longToString(assessmentInfo.getEndDate(),
                DateTimeUtil.DF_YYYYMMDD));
        tvEvaTime.setText(DateTimeUtil.longToString(assessmentInfo.getEvaStartDate(),
                DateTimeUtil.DF_YYYYMMDD) + "~" + DateTimeUtil.longToString(assessmentInfo.getEvaEndDate(),
                DateTimeUtil.DF_YYYYMMDD));
        tvPlan.setText(assessmentInfo.getPlanDesc());
        tvRemerk.setText(assessmentInfo.getRemark());
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // The organisation list is requested by the plan's id and plan type.
        OtherServiceManage.getEvaOrg(getClass().getSimpleName(), assessmentInfo.getPlanId(),assessmentInfo.getPlanType(),new HttpResultSubscriber<HttpResult<List<EvaOrgInfo>>>() {

            @Override
            public void onSucceed(HttpResult<List<EvaOrgInfo>> HttpResult) {
                // The list is cleared first so a retry never appends to old rows. A null payload
                // leaves it empty and shows the empty layout, while an empty non-null list shows
                // the success layout with no rows.
                evaOrgListList.clear();
                if (HttpResult.getData() == null) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                evaOrgListList.addAll(HttpResult.getData());
                statusLayoutManager.showSuccessLayout();
                assessEvaOrgAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * The button targets the first organisation in list order whose isComplate is false. If every
     * organisation is complete, or the list is still empty, nothing happens. For example, with
     * entries complete, incomplete, incomplete, only the second one is requested.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_status:
                for (EvaOrgInfo evaOrgInfo : evaOrgListList) {
                    if (!evaOrgInfo.isComplate()) {
                        requestScoreInfo(evaOrgInfo);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Shows a loading dialog that each callback path dismisses. On success, the returned items are
     * attached to the organisation through setIndexList. They are also passed on their own to the
     * scoring screen, together with the plan's status code and the plan itself. A null or empty
     * list shows a failure toast instead.
     */
    private void requestScoreInfo(final EvaOrgInfo evaOrgInfo) {
        showLoadingDialog(CommonUtils.getResString(R.string.loading));
        OtherServiceManage.getEvaDataSelf(getClass().getSimpleName(), assessmentInfo.getPlanId(),assessmentInfo.getPlanType(),
                evaOrgInfo.getEvaObject(), new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {

            @Override
            public void onSucceed(HttpResult<List<AssessmentInfo>> HttpResult) {
                dismissDialog();
                List<AssessmentInfo> assessmentInfos = HttpResult.getData();
                if (assessmentInfos == null || assessmentInfos.isEmpty()){
                    ToastUtil.showError(instance,CommonUtils.getResString(R.string.failed_to_get_details));
                }else {
                    evaOrgInfo.setIndexList(HttpResult.getData());
                    AssessmentScoreActivity.startIntent(instance, assessmentInfos, evaOrgInfo, assessmentInfo.getAssmentStatus(),assessmentInfo);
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


    /**
     * Only results carrying AssessmentScoreActivity's request and result codes are handled. The
     * isAbandonEdit extra defaults to true, so the update runs only when the scoring screen
     * explicitly sets it to false and also returns an organisation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AssessmentScoreActivity.requestCode) {
            if (resultCode == AssessmentScoreActivity.resultCode) {
                boolean isAbandonedEdit = data.getBooleanExtra("isAbandonEdit", true);
                EvaOrgInfo evaOrgInfo = data.getParcelableExtra("evaOrgInfo");
                if (!isAbandonedEdit && evaOrgInfo != null) {
                    // The total is recomputed from the item values; for example, items scored 2.5,
                    // 4 and 3.5 give a real score total of 10.0.
                    float realScore = 0;
                    for (AssessmentInfo index : evaOrgInfo.getIndexList()) {
                        realScore+=index.getScoringValue();
                    }
                    evaOrgInfo.setRealScoreTotal(realScore);
                    // Replaces only the first entry whose evaObject matches the returned one. If
                    // none matches, the list keeps its old entries, but the adapter is still
                    // refreshed.
                    for (int i = 0; i < evaOrgListList.size(); i++) {
                        if (evaOrgListList.get(i).getEvaObject() == evaOrgInfo.getEvaObject()) {
                            evaOrgListList.set(i, evaOrgInfo);
                            break;
                        }
                    }
                    assessEvaOrgAdapter.updateAll(evaOrgListList);
                }
            }
        }
    }


    /**
     * Row clicks and curing clicks both open scoring for the tapped organisation, whatever its
     * completion state.
     */
    @Override
    public void onItemClick(View view, int position, EvaOrgInfo bean) {
        requestScoreInfo(bean);
    }

    @Override
    public void onCuringClick(View view, int position, EvaOrgInfo bean) {
        requestScoreInfo(bean);
    }

    @Override
    public void onRoadClick(View view, int position, EvaOrgInfo bean) {
        // A road click skips the score request and passes only the plan and the organisation's
        // evaObject.
        AssessmentRoadActivity.startIntent(instance,assessmentInfo,bean.getEvaObject());
    }
}
