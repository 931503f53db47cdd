/*
 * Shows the details of one assessment plan passed in through the intent, and lists the evaluated
 * organisations fetched from the server for that plan. init reads the AssessmentInfo extra, fills
 * the header views and the action button from it, builds the list inside a status layout, then
 * calls data(), which shows loading and requests the list; the status layout's empty, error and
 * custom taps all run data() again. The action button, row clicks and curing clicks all go through
 * requestScoreInfo, which fetches that organisation's index list and opens
 * AssessmentScoreActivity. The edited EvaOrgInfo it sends back is totalled and swapped into
 * evaOrgListList, the list shared with the adapter, while road clicks open AssessmentRoadActivity
 * instead.
 */
package com.pelvetec.lz.main.activity.assessment;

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
import com.pelvetec.lz.main.activity.assessment.road.AssessmentRoadActivity;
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

public class AssessmentInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        AssessEvaOrgAdapter.OnItemClickListener {
    /**
     * Puts the plan under the "assessmentInfo" key, which init reads back, so both places must use
     * the same key.
     */
    public static void startIntent(Activity context, AssessmentInfo bean) {
        Intent intent = new Intent(context,
                AssessmentInfoActivity.class);
        intent.putExtra("assessmentInfo", bean);
        context.startActivity(intent);
    }

    //toolbar标题
    private TextView toolbarTitle;
    //toolbar
    private Toolbar toolbar;
    //考核名称
    private TextView tvTitle;
    //考核状态
    private TextView tvStatus;
    //考核类型
    private TextView tvPlanType;
    //计划周期
    private TextView tvCycle;
    //考核时间
    private TextView tvAssessTime;
    //评分时间
    private TextView tvEvaTime;
    //计划描述
    private TextView tvPlan;
    //备注
    private TextView tvRemerk;

    /**
     * Read once in init. initRecycle and request call getPlanType and getPlanId on it without a
     * null check, so the screen needs this extra; only updateInfo guards against null.
     */
    private AssessmentInfo assessmentInfo;

    private ImageView ivStatus;

    private RecyclerView rvScore;

    /**
     * The same list instance is handed to the adapter, so it is changed in place (clear, addAll,
     * set) and then the adapter is told to refresh; rows track this list.
     */
    private List<EvaOrgInfo> evaOrgListList = new ArrayList<>();

    private AssessEvaOrgAdapter assessEvaOrgAdapter;

    /**
     * Built in initRecycle; data() calls it straight away, so initRecycle must run before data().
     */
    private StatusLayoutManager statusLayoutManager;

    private Button btnStatus;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_info;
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
        // Read before initView and initRecycle because both use the plan's fields.
        assessmentInfo = getIntent().getParcelableExtra("assessmentInfo");
        initView();
        initRecycle();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle,
                CommonUtils.getResString(R.string.assessment_details));
        updateInfo();
        btnStatus.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {

        // Turns off nested scrolling for the RecyclerView.
        rvScore.setNestedScrollingEnabled(false);
        // Plan type 3 picks the "all" row layout and passes true to the adapter; any other type
        // gets the plain layout and false.
        assessEvaOrgAdapter =
                new AssessEvaOrgAdapter(instance,
                        assessmentInfo.getPlanType() == 3 ?
                                R.layout.road_recycle_item_assessment_info_all_list :
                                R.layout.road_recycle_item_assessment_info_list
                        , evaOrgListList, assessmentInfo.getPlanType() == 3);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(assessEvaOrgAdapter);
        assessEvaOrgAdapter.setOnItemClickListener(this);
        // Wraps rvScore in a status layout, and each of its three retry taps reloads the list
        // through data().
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

    private void updateInfo() {
        // With no plan, the header views keep whatever the layout defines.
        if (assessmentInfo == null) {
            return;
        }
        tvTitle.setText(assessmentInfo.getPlanName());
        // The "not rated" icon, text and colour are set first as defaults; only status 1 overrides
        // them, so statuses 2 to 6 and any other value show as not rated.
        ivStatus.setImageResource(R.mipmap.weipingfen);
        tvStatus.setText(CommonUtils.getResString(R.string.not_rated));
        tvStatus.setTextColor(ContextCompat.getColor(instance, R.color.color_E09F1B));
        // Statuses 1 to 4 call setClickable(false) and change the button text, and 2 to 4 also
        // grey it out. Statuses 5 and 6 only change text and background, and a value outside 1 to
        // 6 leaves the button as laid out.
        switch (assessmentInfo.getAssmentStatus()) {
            case 1:  //1已评分，2未开始，3、4已结束，5继续评分，6开始评分
                btnStatus.setClickable(false);
                ivStatus.setImageResource(R.mipmap.yipingfen);
                tvStatus.setText(CommonUtils.getResString(R.string.graded));
                btnStatus.setText(CommonUtils.getResString(R.string.graded));
                tvStatus.setTextColor(ContextCompat.getColor(instance, R.color.color_40B3FD));

                break;
            case 2:
                btnStatus.setClickable(false);
                btnStatus.setText(CommonUtils.getResString(R.string.has_not_started));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_hui_bg));

                break;
            case 3:
                btnStatus.setClickable(false);
                btnStatus.setText(CommonUtils.getResString(R.string.over));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_hui_bg));

                break;
            case 4:
                btnStatus.setClickable(false);
                btnStatus.setText(CommonUtils.getResString(R.string.over));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_hui_bg));
                break;
            case 5:
                btnStatus.setText(CommonUtils.getResString(R.string.continue_to_rate));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_bg));
                break;
            case 6:
                btnStatus.setText(CommonUtils.getResString(R.string.start_rating));
                btnStatus.setBackground(ContextCompat.getDrawable(instance, R.drawable.road_newpatrol_btn_bg));
                break;
        }

        tvCycle.setText(assessmentInfo.getPlanPeriod());
        tvPlanType.setText(assessmentInfo.getPlanTypeName());
        // Both ranges are formatted with DF_YYYYMMDD and joined as start~end.
        tvAssessTime.setText(DateTimeUtil.longToString(assessmentInfo.getStartDate(),DateTimeUtil.DF_YYYYMMDD) +
                "~" + DateTimeUtil.longToString(assessmentInfo.getEndDate(),DateTimeUtil.DF_YYYYMMDD));
        tvEvaTime.setText(DateTimeUtil.longToString(assessmentInfo.getEvaStartDate(),DateTimeUtil.DF_YYYYMMDD) +
                "~" + DateTimeUtil.longToString(assessmentInfo.getEvaEndDate(),DateTimeUtil.DF_YYYYMMDD));
        tvPlan.setText(assessmentInfo.getPlanDesc());
        tvRemerk.setText(assessmentInfo.getRemark());
    }

    private void data() {
        // The loading layout is shown before each request, so a retry from the empty or error
        // layout also shows loading.
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        OtherServiceManage.getEvaOrg(getClass().getSimpleName(),
                assessmentInfo.getPlanId(), assessmentInfo.getPlanType(),
                new HttpResultSubscriber<HttpResult<List<EvaOrgInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<EvaOrgInfo>> listHttpResult) {
                        // Cleared before the null check, so a null payload leaves no rows and
                        // shows the empty layout. A non-null but empty list goes to the success
                        // layout with zero rows.
                        evaOrgListList.clear();
                        if (listHttpResult.getData() == null) {
                            statusLayoutManager.showEmptyLayout();
                            assessEvaOrgAdapter.notifyDataSetChanged();
                            return;
                        }
                        evaOrgListList.addAll(listHttpResult.getData());
                        statusLayoutManager.showSuccessLayout();
                        assessEvaOrgAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure the error layout appears, which offers retry, and the server
                        // message is toasted.
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_status:
                // Opens scoring for the first organisation, in list order, whose isComplate() is
                // false. If the list is empty or every entry is complete, the tap does nothing.
                for (EvaOrgInfo evaOrgInfo : evaOrgListList) {
                    if (!evaOrgInfo.isComplate()) {
                        requestScoreInfo(evaOrgInfo);
                        break;
                    }
                }
                break;
        }
    }


    private void requestScoreInfo(EvaOrgInfo bean) {
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog(CommonUtils.getResString(R.string.loading));
        OtherServiceManage.getEvaDataSelf(getClass().getSimpleName(),
                assessmentInfo.getPlanId(), assessmentInfo.getPlanType(), bean.getEvaObject(),
                new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AssessmentInfo>> listHttpResult) {
                        dismissDialog();
                        List<AssessmentInfo> list = listHttpResult.getData();
                        // A null or empty index list toasts a failure and stays on this screen.
                        if (list == null || list.isEmpty()) {
                            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_details));
                            return;
                        }
                        // Stores the indices on the organisation so they travel with it to the
                        // score screen, which later returns it with edited values.
                        bean.setIndexList(listHttpResult.getData());
                        AssessmentScoreActivity.startIntent(instance, list, bean,
                                assessmentInfo.getAssmentStatus(), assessmentInfo);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that match both AssessmentScoreActivity's request code and its result code
        // are handled here.
        if (requestCode == AssessmentScoreActivity.requestCode
                && resultCode == AssessmentScoreActivity.resultCode) {
            // A missing flag defaults to true and counts as abandoned, so without an explicit
            // false, or without a returned organisation, the list is left untouched.
            boolean abandonEdit = data.getBooleanExtra("isAbandonEdit", true);
            EvaOrgInfo bean = data.getParcelableExtra("evaOrgInfo");

            if (abandonEdit || bean == null) {
                return;
            }
            // Sums every index's scoring value into the organisation's real total; for example,
            // indices scored 2.5, 3 and 4.5 give 10.0.
            float total = 0;
            for (AssessmentInfo assessmentInfo : bean.getIndexList()) {
                total += assessmentInfo.getScoringValue();
            }
            bean.setRealScoreTotal(total);
            // Replaces only the first entry with the same evaObject. If none matches, the list is
            // unchanged, but updateAll still runs.
            for (int i = 0; i < evaOrgListList.size(); i++) {
                if (evaOrgListList.get(i).getEvaObject() == bean.getEvaObject()) {
                    evaOrgListList.set(i, bean);
                    break;
                }
            }

            assessEvaOrgAdapter.updateAll(evaOrgListList);
        }
    }


    /**
     * A row tap opens scoring for that organisation whether or not it is complete.
     */
    @Override
    public void onItemClick(View view, int position, EvaOrgInfo bean) {
        requestScoreInfo(bean);
    }

    /**
     * Takes the same path as a row tap.
     */
    @Override
    public void onCuringClick(View view, int position, EvaOrgInfo bean) {
        requestScoreInfo(bean);
    }

    @Override
    public void onRoadClick(View view, int position, EvaOrgInfo bean) {
        // Passes the whole plan along with the organisation's evaObject to the road screen.
        AssessmentRoadActivity.startIntent(instance, assessmentInfo, bean.getEvaObject());
    }
}
