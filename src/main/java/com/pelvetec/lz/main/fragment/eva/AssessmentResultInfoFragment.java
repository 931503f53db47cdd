/*
 * Shows one assessment result for one evaluated object. The header comes from the plan and ranking
 * objects passed in as arguments, and a list of per-index scores is fetched from the server.
 * newInstance packs the arguments into a Bundle and onCreate reads them back into fields. init
 * fills the header, builds the list and its status layout, then starts the request, which reuses
 * the plan id and evaluated object from those arguments. Tapping a score row opens a detail
 * activity with the whole loaded list and the tapped position.
 */
package com.pelvetec.lz.main.fragment.eva;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class AssessmentResultInfoFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener,
        BaseRecycleViewAdapter_T.OnItemClickListner {
    private TextView tvTitle;
    private TextView tvPlanType;
    private TextView tvCycle;
    private TextView tvAssessTime;
    private TextView tvPlan;
    private TextView tvRemerk;
    private RecyclerView rvScore;
    private StatusLayoutManager statusLayoutManager;
    private int ranking;

    private AssessmentInfo resultInfo, assessmentInfo;
    private AssessmentRingingInfo rankingInfo;
    private int type;
    private TextView tvObject;
    private TextView tvScore;
    private TextView tvRanking;
    private List<AssessmentInfo> scoreList = new ArrayList<>();
    private AssessSeeScoreAdapter scoreAdapter;


    /**
     * Arguments travel in the Bundle so they are restored when the fragment is re-created; each
     * key here must match the one read in onCreate.
     */
    public static AssessmentResultInfoFragment newInstance(AssessmentInfo resultInfo, AssessmentRingingInfo rankingInfo,
                                                           int ranking, int type) {

        Bundle args = new Bundle();
        args.putParcelable("rankingInfo", rankingInfo);
        args.putInt("ranking", ranking);
        args.putInt("type", type);
        args.putParcelable("resultInfo", resultInfo);
        AssessmentResultInfoFragment fragment = new AssessmentResultInfoFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default (null or 0), and updateInfo then returns
        // before touching any view.
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankingInfo = bundle.getParcelable("rankingInfo");
            resultInfo = bundle.getParcelable("resultInfo");
            ranking = bundle.getInt("ranking", 0);
            // When "type" is absent this default is used; the value is only forwarded unchanged to
            // the score request.
            type = bundle.getInt("type", 10322);
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_eva_result_info;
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
    public void init(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView();
        initRecycle();
        data();

    }

    private void initView() {
        updateInfo();
    }

    private void initRecycle() {
        rvScore.setNestedScrollingEnabled(false);
        // The adapter starts with the empty scoreList; results that arrive later are pushed in
        // through updateAll rather than by changing this list.
        scoreAdapter = new AssessSeeScoreAdapter(instance, R.layout.road_recycle_item_assessment_result_score, scoreList);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListner(this);
        // The empty, error and custom status views each have a retry child, and every one reruns
        // data(), so the loading view shows again and the request repeats.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvScore).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
     * Only resultInfo is checked here; the title, period, type, dates, description and remark come
     * from it, while the object name and total score come from rankingInfo and the rank from the
     * ranking argument.
     */
    private void updateInfo() {
        if (resultInfo == null) {
            return;
        }
        tvTitle.setText(resultInfo.getPlanName());
        tvCycle.setText(resultInfo.getPlanPeriod());
        tvPlanType.setText(resultInfo.getPlanTypeName());
        // The assessment time is two dates, each formatted with DF_YYYYMMDD and joined by "~".
        tvAssessTime.setText(DateTimeUtil.longToString(resultInfo.getStartDate(), DateTimeUtil.DF_YYYYMMDD) + "~" + DateTimeUtil.longToString(resultInfo.getEndDate(), DateTimeUtil.DF_YYYYMMDD));
        tvPlan.setText(resultInfo.getPlanDesc());
        tvRemerk.setText(resultInfo.getRemark());
        tvObject.setText(rankingInfo.getEvaObjectName());
        tvScore.setText("" + rankingInfo.getRealScoreTotal());
        // Concatenating with "" turns the int into text; passing an int straight to setText would
        // look it up as a string resource id.
        tvRanking.setText("" + ranking);
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // The call carries the class's simple name, the plan id from resultInfo, the evaluated
        // object from rankingInfo and the type argument.
        OtherServiceManage.getEvaIndexResult(getClass().getSimpleName(), resultInfo.getPlanId(), rankingInfo.getEvaObject(), type,
                new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AssessmentInfo>> listHttpResult) {
                        // A null or empty list from the server is shown as the error layout, and
                        // the method stops before the current list or the adapter is touched.
                        if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showErrorLayout();
                            return;
                        }
                        scoreList.clear();
                        // scoreList now refers to the list returned by the server, and
                        // onItemClickListner passes this same list to the detail screen.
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
                        super.error(throwable);
                        // The base subscriber handles the error first; then the error layout,
                        // whose retry child reloads, is shown together with a toast of the
                        // message.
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
        // The whole list goes along with the position, so the detail screen gets every score and
        // knows which one was tapped.
        AssessmentScoreItemInfoActivity.startIntent(instance, scoreList, position);
    }


    /**
     * This callback and the three after it are required by the base fragment and do nothing here;
     * loading starts in init.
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
