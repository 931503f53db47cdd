/*
 * Shows the score result of one evaluated route: a header with the route's total score and route
 * details, and a list of per-index score results. The caller passes the plan (resultInfo), the
 * route's ranking entry (lineRingingInfo), another ranking entry and an index. init stores these,
 * sets up the header and the list, then runs data(). data() sends two separate requests:
 * getPathPlanById fills the route text views, and getEvaIndexResult fills the list under a status
 * layout. Tapping a row opens AssessmentScoreItemInfoActivity with the whole list and the tapped
 * position.
 */
package com.pelvetec.lz.main.activity.assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessSeeScoreAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.AssessmentLineInfo;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class AssessmentLineResultInfoActivity extends BaseActivity implements
        BaseRecycleViewAdapter_T.OnItemClickListner {
    /**
     * The keys written here must match the ones init reads; info goes under "rankingInfo" and
     * index under "ranking".
     */
    public static void startIntent(Activity context,
                                   AssessmentInfo resultInfo, AssessmentRingingInfo info,
                                   AssessmentRingingInfo lineRingingInfo, int index) {
        Intent intent = new Intent(context,
                AssessmentLineResultInfoActivity.class);
        intent.putExtra("rankingInfo", info);
        intent.putExtra("ranking", index);
        intent.putExtra("resultInfo", resultInfo);
        intent.putExtra("lineRingingInfo", lineRingingInfo);
        context.startActivity(intent);
    }

    //toolbar标题
    private TextView toolbarTitle;
    //toolbar
    private Toolbar toolbar;

    private RecyclerView rvScore;

    /**
     * After a successful load this field is pointed at the response list, and row clicks read
     * positions from it.
     */
    private List<AssessmentInfo> scoreList = new ArrayList<>();

    private AssessSeeScoreAdapter scoreAdapter;

    private AssessmentRingingInfo rankingInfo;


    private AssessmentInfo resultInfo;
    //路线评分
    private TextView tvScore;
    //路线代码
    private TextView tvLineCode;
    //路线名称
    private TextView tvLineName;
    //桩号
    private TextView tvPile;
    //行政区划
    private TextView tvVill;

    private int ranking;

    private AssessmentRingingInfo lineRingingInfo;


    private StatusLayoutManager statusLayoutManager;

    /**
     * Null until the route request succeeds, and only read inside its success callback.
     */
    private AssessmentLineInfo lineInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_line_result_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvScore = findView(R.id.rv_score);
        tvScore = findView(R.id.tv_score);
        tvLineName = findView(R.id.tv_line_name);
        tvLineCode = findView(R.id.tv_line_code);
        tvPile = findView(R.id.tv_pile);
        tvVill = findView(R.id.tv_vill);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        rankingInfo = getIntent().getParcelableExtra("rankingInfo");
        resultInfo = getIntent().getParcelableExtra("resultInfo");
        lineRingingInfo = getIntent().getParcelableExtra("lineRingingInfo");
        // Defaults to 0 when the caller gives no index.
        ranking = getIntent().getIntExtra("ranking", 0);

        initView();
        initRecycle();

        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle,
                CommonUtils.getResString(R.string.assessment_details));
        // Shows the route entry's real score total as text, made by concatenating it with an empty
        // string, and only when resultInfo is present.
        if (resultInfo != null) {
            tvScore.setText(lineRingingInfo.getRealScoreTotal() + "");
        }
    }


    private void initRecycle() {
        rvScore.setNestedScrollingEnabled(false);
        scoreAdapter = new AssessSeeScoreAdapter(instance, R.layout.road_recycle_item_assessment_result_score, scoreList);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListner(this);

        // Each retry tap on the status layout runs data(), which repeats both the route request
        // and the score request.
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

    private void data() {
        // The route request is not tied to the status layout; only the score request drives the
        // loading, error, empty and success states.
        requestLineInfo();
        statusLayoutManager.showLoadingLayout();
        requestScore();
    }

    private void requestLineInfo() {
        OtherServiceManage.getPathPlanById(getClass().getSimpleName(),
                lineRingingInfo.getEvaObject(),
                new HttpResultSubscriber<HttpResult<AssessmentLineInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<AssessmentLineInfo> listHttpResult) {
                        lineInfo = listHttpResult.getData();
                        updateLineInfoUI();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure, the fixed "failed to get route details" text is joined to
                        // the server message by a full-width comma, and the header keeps its
                        // previous text.
                        ToastUtil.showError(instance, CommonUtils.
                                getResString(R.string.failed_to_get_route_details) +
                                "，" + throwable.message);
                    }
                });
    }

    private void updateLineInfoUI() {
        tvLineName.setText(lineInfo.getRdPathName());
        tvLineCode.setText(lineInfo.getRdPathCode());
        // Every comma in the pile text is replaced by the R.string.to text, so a start,end pair
        // reads as a range.
        tvPile.setText(lineInfo.getPile().replace(",",
                CommonUtils.getResString(R.string.to)));
        tvVill.setText(lineInfo.getTownInformation());
    }

    private void requestScore() {
        // The request uses the plan id from resultInfo and the route's evaObject from
        // lineRingingInfo.
        OtherServiceManage.getEvaIndexResult(getClass().getSimpleName(),
                resultInfo.getPlanId(), lineRingingInfo.getEvaObject(), 10322,
                new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AssessmentInfo>> listHttpResult) {
                        // A null or empty response shows the error layout, which offers retry, and
                        // leaves the current rows as they were.
                        if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showErrorLayout();
                            return;
                        }
                        scoreList.clear();
                        // scoreList now refers to the response list, and that same list is given
                        // to updateAll, so click positions line up with the adapter's rows.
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
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Passes the whole current list and the tapped position, so the detail screen can start at
        // that item.
        AssessmentScoreItemInfoActivity.startIntent(instance, scoreList, position);
    }
}
