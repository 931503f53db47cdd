/*
 * Shows one assessment object's result: a header built from the plan (name, type, period, date
 * range, description, remark) and the object's name, total score and rank, then a list of
 * per-index scores loaded from OtherServiceManage.getEvaIndexResult. onCreate reads the arguments.
 * init fills the header, builds the list and its status layout, then requests, and that order
 * matters because data() needs the status layout. The empty, error and custom status views all
 * retry the request. Tapping a score row opens AssessmentScoreItemInfoActivity with the loaded
 * list and the row's position.
 */
package com.pelvetec.lz.main.fragment.assessment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessSeeScoreAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.assessment.AssessmentScoreItemInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class AssessmentResultInfoFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private TextView tvTitle;
    private TextView tvPlanType;
    private TextView tvCycle;
    private TextView tvAssessTime;
    private TextView tvPlan;
    private TextView tvRemerk;
    private RecyclerView rvScore;

    private AssessSeeScoreAdapter scoreAdapter;

    private AssessmentInfo resultInfo; // 传递过来的考核基本信息
    private int ranking; // 传递过来的考核主体排名
    /**
     * Forwarded unchanged to getEvaIndexResult; it is 10322 when the argument is absent.
     */
    private int type;
    /**
     * Supplies the object's name and total score for the header and its evaObject for the request.
     * Both uses dereference it.
     */
    private AssessmentRingingInfo rankingInfo;
    private AssessmentInfo assessmentInfo;
    private TextView tvObject;
    private TextView tvScore;
    private TextView tvRanking;

    /**
     * Replaced by the response list on each successful load, so a row tap passes the latest data
     * to the detail screen.
     */
    private List<AssessmentInfo> scoreList = new ArrayList<>();

    /**
     * Created in initRecycle. data() calls it straight away, so initRecycle must run before the
     * first request.
     */
    private StatusLayoutManager statusLayoutManager;

    public AssessmentResultInfoFragment() {
        // Required empty public constructor
    }

    /**
     * @param resultInfo 传递过来的考核基本信息
     * @param ranking    传递过来的考核主体排名
     */
    public static AssessmentResultInfoFragment newInstance(AssessmentInfo resultInfo, AssessmentRingingInfo rankingInfo, int ranking,
                                                           int type) {
        Bundle data = new Bundle();
        data.putParcelable("rankingInfo", rankingInfo);
        data.putInt("ranking", ranking);
        data.putInt("type", type);
        data.putParcelable("resultInfo", resultInfo);

        AssessmentResultInfoFragment fragment = new AssessmentResultInfoFragment();
        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments are missing, the info fields stay null and ranking and type stay 0.
        // request() then fails on the null resultInfo.
        Bundle arguments = getArguments();
        if (arguments != null) {
            rankingInfo = arguments.getParcelable("rankingInfo");
            resultInfo = arguments.getParcelable("resultInfo");
            ranking = arguments.getInt("ranking", 0);
            // 10322 is the fallback code when no type was supplied.
            type = arguments.getInt("type", 10322);
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_assessment_result_info;
    }

    @Override
    public void initFindView() {
        tvTitle = findView(R.id.tv_title);
        tvPlanType = findView(R.id.tv_plan_type);
        tvCycle = findView(R.id.tv_cycle);
        tvAssessTime = findView(R.id.tv_assessment_time);
        tvPlan = findView(R.id.tv_plan);
        tvRemerk = findView(R.id.tv_remark);
        rvScore = findView(R.id.rv_score);
        tvObject = findView(R.id.tv_object);
        tvScore = findView(R.id.tv_score);
        tvRanking = findView(R.id.tv_ranking);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initView();
        initRecycle();
        data();
    }

    private void initView() {
        updateInfo();
    }

    private void initRecycle() {
        rvScore.setNestedScrollingEnabled(false);
        scoreAdapter = new AssessSeeScoreAdapter(instance, R.layout.road_recycle_item_assessment_result_score, scoreList);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListner(this);

        // Wraps rvScore so loading, empty, error and success states replace the list area. Every
        // child click re-runs data() as a retry.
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
                })
                .build();
    }

    /**
     * The header is skipped entirely when resultInfo is null, even though rankingInfo and ranking
     * may be set. The score and rank are concatenated onto "" so setText gets a String; an int
     * would be taken as a resource id.
     */
    private void updateInfo() {
        if (resultInfo == null)
            return;
        tvTitle.setText((resultInfo.getPlanName()));
        tvCycle.setText(resultInfo.getPlanPeriod());
        tvPlanType.setText(resultInfo.getPlanTypeName());
        // 起止时间
        String startTime = DateTimeUtil.longToString(resultInfo.getStartDate(), DateTimeUtil.DF_YYYYMMDD);
        // Start and end dates share the DF_YYYYMMDD format and are joined with "~".
        String endTime = DateTimeUtil.longToString(resultInfo.getEndDate(), DateTimeUtil.DF_YYYYMMDD);
        tvAssessTime.setText(startTime + "~" + endTime);
        tvPlan.setText(resultInfo.getPlanDesc());
        tvRemerk.setText(resultInfo.getRemark());
        // 考核主体
        tvObject.setText(rankingInfo.getEvaObjectName());
        // 总得分
        tvScore.setText("" + rankingInfo.getRealScoreTotal());
        // 排名
        tvRanking.setText("" + ranking);
    }

    private void data() {
        // The loading view stays until a callback switches it to success, empty or error.
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // Needs non-null resultInfo and rankingInfo: it uses the plan id, the object's evaObject
        // and the type code.
        OtherServiceManage.getEvaIndexResult(getClass().getSimpleName(), resultInfo.getPlanId(), rankingInfo.getEvaObject(), type, new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<AssessmentInfo>> listHttpResult) {
                // A null or empty response shows the error view, not the empty one, and returns
                // before scoreList changes, so the previous rows are kept.
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showErrorLayout();
                    return;
                }
                // After clearing, the field points at the response list, which is then handed to
                // the adapter and later to row taps.
                scoreList.clear();
                scoreList = listHttpResult.getData();
                if (scoreList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                scoreAdapter.updateAll(scoreList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base handler runs first, then the error view and a toast show the
                // throwable's message.
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Passes the whole list plus the tapped index rather than the single item.
        AssessmentScoreItemInfoActivity.startIntent(instance, scoreList, position);

    }

    /**
     * These visibility callbacks from BaseSingleLodingFragment have no behaviour in this fragment.
     */
    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
