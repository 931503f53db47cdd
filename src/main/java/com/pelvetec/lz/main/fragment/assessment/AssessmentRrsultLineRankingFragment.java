/*
 * Lists the ranking entries that getEvaIndexLeader returns for the plan in resultInfo, filtered by
 * the assessment object in rankingInfo, with an 8-unit divider between rows. onCreate reads the
 * arguments, and init builds the list and status layout before the first request. The status
 * layout's empty, error and custom views retry. Tapping an entry opens
 * AssessmentLineResultInfoActivity with the plan, the parent ranking info, the tapped entry and
 * the rank passed in.
 */
package com.pelvetec.lz.main.fragment.assessment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessRankingAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.assessment.AssessmentLineResultInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class AssessmentRrsultLineRankingFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvList;

    private AssessRankingAdapter assessListAdapter;

    /**
     * Replaced wholesale by each successful non-empty response.
     */
    private List<AssessmentRingingInfo> assessInfoList = new ArrayList<>();

    /**
     * Its evaObject filters the request, and the object itself is forwarded on every row tap.
     */
    private AssessmentRingingInfo rankingInfo;
    private AssessmentInfo resultInfo;
    /**
     * Not shown in this list; forwarded unchanged to the detail screen and 0 when absent.
     */
    private int ranking;
    private AssessmentInfo assessmentInfo;

    private StatusLayoutManager statusLayoutManager;

    public AssessmentRrsultLineRankingFragment() {
        // Required empty public constructor
    }

    /**
     * @param rankingInfo 当前考核主体（处）信息
     * @param ranking     当前考核主体（处）的排名次
     */
    public static AssessmentRrsultLineRankingFragment newInstance(AssessmentInfo resultInfo, AssessmentRingingInfo rankingInfo, int ranking) {
        Bundle data = new Bundle();
        data.putParcelable("rankingInfo", rankingInfo);
        data.putInt("ranking", ranking);
        data.putParcelable("resultInfo", resultInfo);
        AssessmentRrsultLineRankingFragment fragment = new AssessmentRrsultLineRankingFragment();
        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // request() dereferences both parcelables, so callers must pass non-null resultInfo and
        // rankingInfo.
        Bundle arguments = getArguments();
        if (arguments != null) {
            rankingInfo = arguments.getParcelable("rankingInfo");
            resultInfo = arguments.getParcelable("resultInfo");
            ranking = arguments.getInt("ranking", 0);
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_assessment_result_line_ranking;
    }

    @Override
    public void initFindView() {
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because it creates statusLayoutManager, which data() uses right
        // away.
        initView();
        data();
    }

    private void initView() {
        assessListAdapter = new AssessRankingAdapter(instance, R.layout.road_recycle_item_assessment_ranking, assessInfoList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(assessListAdapter);
        // The qb_px_8 dimension is cast to int, which truncates any fraction, and is drawn in
        // bg_fff2f6f8 between rows.
        LinearLayoutDivider divider = new LinearLayoutDivider(instance, 0,
                (int) getResources().getDimension(R.dimen.qb_px_8),
                ContextCompat.getColor(instance, R.color.bg_fff2f6f8), 0, 0);
        rvList.addItemDecoration(divider);

        // Every clickable child of the status views re-runs data(), acting as a retry.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(rvList)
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

        assessListAdapter.setOnItemClickListner(this);
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * Passes the plan id and plan type, null and 1 as the next two arguments, and the object's
     * evaObject.
     */
    private void request() {
        // 获取排名
        OtherServiceManage.getEvaIndexLeader(getClass().getSimpleName(), resultInfo.getPlanId(), resultInfo.getPlanType(), null, 1, rankingInfo.getEvaObject(), new HttpResultSubscriber<HttpResult<List<AssessmentRingingInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<AssessmentRingingInfo>> listHttpResult) {
                // Null or empty data shows the empty view and leaves the adapter holding its
                // previous rows.
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                // Replacing the field keeps it in step with the adapter's contents.
                assessInfoList = listHttpResult.getData();
                assessListAdapter.updateAll(assessInfoList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base handler runs first, then the error view and a toast show the message.
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Uses the item the adapter passes with the tap rather than indexing assessInfoList, and
        // assumes it is an AssessmentRingingInfo.
        AssessmentRingingInfo clickedInfo = (AssessmentRingingInfo) t;
        AssessmentLineResultInfoActivity.startIntent(instance, resultInfo, rankingInfo, clickedInfo, ranking);
    }

    /**
     * These visibility callbacks have no behaviour here.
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
