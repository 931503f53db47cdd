/*
 * Shows a ranking list of evaluated objects for one assessment plan, fetched from the server into
 * a RecyclerView with loading, empty and error states. newInstance stores the plan, the ranking
 * entry the screen was opened for and its rank in a Bundle, and onCreate reads them back. init
 * builds the list and status layout, then requests the ranking. Tapping a row opens a line-result
 * detail screen that receives the plan, the original ranking entry, the tapped entry and the rank.
 */
package com.pelvetec.lz.main.fragment.eva;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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

    private StatusLayoutManager statusLayoutManager;
    private RecyclerView rvList;
    private AssessRankingAdapter assessListAdapter;

    private AssessmentInfo resultInfo, assessmentInfo;
    private AssessmentRingingInfo rankingInfo;
    private int ranking;

    private List<AssessmentRingingInfo> assessInfoList = new ArrayList<>();


    /**
     * The keys written here are the ones onCreate reads; unlike the score fragment, no type value
     * is passed.
     */
    public static AssessmentRrsultLineRankingFragment newInstance(AssessmentInfo resultInfo, AssessmentRingingInfo rankingInfo,
                                                                  int ranking) {

        Bundle args = new Bundle();
        args.putParcelable("rankingInfo", rankingInfo);
        args.putInt("ranking", ranking);
        args.putParcelable("resultInfo", resultInfo);
        AssessmentRrsultLineRankingFragment fragment = new AssessmentRrsultLineRankingFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankingInfo = bundle.getParcelable("rankingInfo");
            resultInfo = bundle.getParcelable("resultInfo");
            // The rank defaults to 0 when missing; it is never displayed here and is only
            // forwarded to the detail screen on item click.
            ranking = bundle.getInt("ranking", 0);
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_assessment_result_line_ranking;
    }

    @Override
    public void initFindView() {
        rvList = (RecyclerView) findView(R.id.rv_list);
    }


    @Override
    public void init(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView();
        data();
    }

    private void initView() {
        assessListAdapter = new AssessRankingAdapter(instance, R.layout.road_recycle_item_assessment_ranking, assessInfoList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(assessListAdapter);
        // getDimension returns pixels as a float, and the cast truncates it to the whole-pixel gap
        // drawn in the given colour; the other numeric arguments are 0.
        rvList.addItemDecoration(new LinearLayoutDivider(instance, 0,
                (int) (getResources().getDimension(R.dimen.qb_px_8)), ContextCompat.getColor(instance, R.color.bg_fff2f6f8), 0, 0));

        // The retry child on each of the empty, error and custom status views calls data() again,
        // which shows loading and repeats the request.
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
        }).build();
        // The click listener is attached after the status layout is built; rows route to
        // onItemClickListner below.
        assessListAdapter.setOnItemClickListner(this);

    }


    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // Plan id and plan type come from resultInfo and the evaluated object from rankingInfo;
        // one argument is passed as null and another as the literal 1.
        OtherServiceManage.getEvaIndexLeader(getClass().getSimpleName(), resultInfo.getPlanId(), resultInfo.getPlanType(), null, 1, rankingInfo.getEvaObject(),
                new HttpResultSubscriber<HttpResult<List<AssessmentRingingInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<AssessmentRingingInfo>> listHttpResult) {
                        // Here a null or empty result shows the empty layout, and the adapter
                        // keeps whatever rows it already had.
                        if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            return;
                        }
                        statusLayoutManager.showSuccessLayout();
                        // The field is pointed at the server's list and the adapter is refreshed
                        // with it; clicks use the item the adapter hands back, not this field.
                        assessInfoList = listHttpResult.getData();
                        assessListAdapter.updateAll(assessInfoList);

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // After the base subscriber's handling, the error layout with its retry
                        // child is shown along with a toast of the message.
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The tapped item is cast to the adapter's row type; rankingInfo is still the entry this
        // fragment was opened with, so the detail screen gets both.
        AssessmentLineResultInfoActivity.startIntent(instance, resultInfo, rankingInfo, (AssessmentRingingInfo) t, ranking);
    }


    /**
     * This callback and the three after it are required by the base fragment and are left empty;
     * loading is started from init.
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
