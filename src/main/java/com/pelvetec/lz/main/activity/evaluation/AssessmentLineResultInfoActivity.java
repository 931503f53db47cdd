/*
 * Shows one line's assessment detail: header fields for the line, its total score, and a list of
 * per-index scores. The launching screen passes three parcelable records and a rank through
 * startIntent, and init reads them back before building the toolbar and list. data() then sends
 * two independent requests: one by lineRingingInfo's evaluation object for the line's name, code,
 * pile range and town, and one for the score list using resultInfo's plan id, the same evaluation
 * object and the fixed value 10322. Only the score request drives the loading, empty and error
 * status layouts; a failed line-info request is reported by a toast alone. Tapping a score row
 * opens the item detail screen with the whole list and the tapped position.
 */
package com.pelvetec.lz.main.activity.evaluation;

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

/**
 * 线路详情
 */
public class AssessmentLineResultInfoActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner {
    private TextView tvPile, tvVill, tvLineCode, tvLineName, tvScore, toolbarTitle;
    private Toolbar toolbar;
    private RecyclerView rvScore;
    /**
     * Plan-level record from the caller; supplies the plan id for the score request.
     */
    private AssessmentInfo resultInfo;
    //考核结果列表
    private List<AssessmentInfo> scoreList = new ArrayList<>();
    /**
     * Bound to the initial scoreList at creation; later results reach it only through updateAll,
     * because requestScore replaces the scoreList reference instead of filling the old list.
     */
    private AssessSeeScoreAdapter scoreAdapter;
    private StatusLayoutManager statusLayoutManager;
    //序号
    private int ranking;
    private AssessmentRingingInfo rankingInfo;
    //线路考核结果
    private AssessmentRingingInfo lineRingingInfo;

    /**
     * Filled by requestLineInfo and null until that request succeeds.
     */
    private AssessmentLineInfo lineInfo;

    /**
     * The extra keys written here must match the ones read in init, or those fields come back
     * null.
     */
    public static void startIntent(Activity context, AssessmentInfo info, AssessmentRingingInfo ringingInfo, AssessmentRingingInfo lineRingingInfo, int ranking) {
        Intent intent = new Intent(context, AssessmentLineResultInfoActivity.class);
        intent.putExtra("rankingInfo", ringingInfo);
        intent.putExtra("ranking", ranking);
        intent.putExtra("resultInfo", info);
        intent.putExtra("lineRingingInfo", lineRingingInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_line_result_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rvScore = (RecyclerView) findView(R.id.rv_score);
        tvScore = (TextView) findView(R.id.tv_score);
        tvLineName = (TextView) findView(R.id.tv_line_name);
        tvLineCode = (TextView) findView(R.id.tv_line_code);
        tvPile = (TextView) findView(R.id.tv_pile);
        tvVill = (TextView) findView(R.id.tv_vill);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        rankingInfo = getIntent().getParcelableExtra("rankingInfo");
        resultInfo = getIntent().getParcelableExtra("resultInfo");
        lineRingingInfo = getIntent().getParcelableExtra("lineRingingInfo");
        // A missing rank extra reads as 0.
        ranking = getIntent().getIntExtra("ranking", 0);
        // initRecycle must run before data(), because data() calls showLoadingLayout on the
        // statusLayoutManager that initRecycle builds.
        initView();
        initRecycle();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.eva_info));

        if (resultInfo != null) {
            // Appending "" turns the numeric total into text for setText.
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
        // The status layout wraps rvScore; the empty, error and custom buttons all retry through
        // data(), which re-sends both the line-info and score requests.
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

    private void data() {
        requestLineInfo();
        // The loading layout covers only the score list; the line-info request fills the header
        // text views on its own and never changes the status layout.
        statusLayoutManager.showLoadingLayout();
        requestScore();
    }

    //请求线路数据
    private void requestLineInfo() {
        // The line is looked up by the evaluation object of lineRingingInfo, the same key the
        // score request uses.
        OtherServiceManage.getPathPlanById(getClass().getSimpleName(), lineRingingInfo.getEvaObject(), new HttpResultSubscriber<HttpResult<AssessmentLineInfo>>() {
            @Override
            public void onSucceed(HttpResult<AssessmentLineInfo> t) {
                lineInfo = t.getData();
                updateLineInfoUI();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // The toast joins the localized failure text, a full-width comma and the exception
                // message.
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_route_details)+"，"+responeThrowable.message);
            }
        });
    }

    private void updateLineInfoUI() {
        tvLineName.setText(lineInfo.getRdPathName());
        tvLineCode.setText(lineInfo.getRdPathCode());
        // The pile value holds two ends joined by a comma, which is replaced by the localized "to"
        // string, so "K1,K5" is shown as "K1", then that string, then "K5".
        tvPile.setText(lineInfo.getPile().replace(",", CommonUtils.getResString(R.string.to)));
        tvVill.setText(lineInfo.getTownInformation());
    }

    /**
     * 请求考核得分列表
     */
    private void requestScore() {
        OtherServiceManage.getEvaIndexResult(getClass().getSimpleName(), resultInfo.getPlanId(),
                lineRingingInfo.getEvaObject(), 10322,
                new HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AssessmentInfo>> t) {
                        // A non-empty result clears the previous list and adopts the returned one;
                        // a null or empty response shows the error layout rather than the empty
                        // one.
                        if (t.getData() != null && !t.getData().isEmpty()) {
                            scoreList.clear();
                            scoreList = t.getData();
                            if (scoreList.isEmpty()) {
                                statusLayoutManager.showEmptyLayout();
                            } else {
                                statusLayoutManager.showSuccessLayout();
                            }
                            // Hands the new list object to the adapter, since scoreList now points
                            // to the response data.
                            scoreAdapter.updateAll(scoreList);
                        } else {
                            statusLayoutManager.showErrorLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    @Override
    public void onItemClickListner(View v, int postion, Object data) {
        // Passes the whole current list and the tapped index so the detail screen can show that
        // item within the full set.
        AssessmentScoreItemInfoActivity.startIntent(instance, scoreList, postion);
    }
}
