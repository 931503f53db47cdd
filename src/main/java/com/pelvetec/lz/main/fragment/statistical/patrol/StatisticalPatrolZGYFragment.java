/*
 * Fetches a list of patrol records for one town and date through
 * StatisticalServiceManage.getInspectDocList, shows them in a RecyclerView under a title taken
 * from Constant.getZGYStr(), and switches a status layout between loading, success, empty and
 * error. The town and date come from the arguments bundle read in onCreate, or from
 * setDataAndReflash, which stores them and requests again. Tapping a row opens
 * StatisticalPatrolCompletionActivity with that row's inspection map, display name and admin user
 * id, or shows an info toast when there is nothing to show. When built with a
 * ViewPagerForScrollView, it registers its root view at its page position and asks the pager to
 * recompute the page's height after layout passes and after a load succeeds or fails.
 */
package com.pelvetec.lz.main.fragment.statistical.patrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.StatisticalZGYPatrolListAdapter;
import com.pelvetec.lz.main.activity.statistical.patrol.StatisticalPatrolCompletionActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.patrol.StatisticalZGYPatrol;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.viewpage.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class StatisticalPatrolZGYFragment extends BaseFragment implements StatisticalZGYPatrolListAdapter.OnClickListener {
    private TextView tvZgyTitle;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private StatisticalZGYPatrolListAdapter statisticalPatrolListAdapter;
    /**
     * Same list instance the adapter was given; each successful response clears it and refills it
     * in place.
     */
    private List<StatisticalZGYPatrol> statisticalPatrolList = new ArrayList<>();
    /**
     * Null for instances built by the no-argument constructor or the two-argument newInstance;
     * every pager call checks for null.
     */
    private ViewPagerForScrollView viewPager;
    private TownInfo selectTownInfo;
    private String time;


    public StatisticalPatrolZGYFragment() {
    }

    /**
     * Keeps the pager reference and records the page position that setObjectForPosition and
     * resetHeight use later.
     */
    public StatisticalPatrolZGYFragment(ViewPagerForScrollView viewPager, int viewPagePosition) {
        this.viewPager = viewPager;
        setViewPagePosition(viewPagePosition);
    }

    public static StatisticalPatrolZGYFragment newInstance(TownInfo selectTownInfo,
                                                           String time) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);
        // Passes a null pager and position 0, so pager height handling is skipped for this
        // instance.
        StatisticalPatrolZGYFragment fragment = new StatisticalPatrolZGYFragment(null, 0);

        fragment.setArguments(args);
        return fragment;
    }

    public static StatisticalPatrolZGYFragment newInstance(ViewPagerForScrollView viewPager,
                                                           int viewPagePosition,
                                                           TownInfo selectTownInfo,
                                                           String time) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);
        StatisticalPatrolZGYFragment fragment = new StatisticalPatrolZGYFragment(viewPager, viewPagePosition);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing selectTownInfo stays null, and requestList calls getAreaid()
            // on it directly, so a town must be supplied.
            selectTownInfo = (TownInfo) bundle.getSerializable("selectTownInfo");
            // Falls back to an empty string when no time was put into the arguments.
            time = bundle.getString("time", "");

        }
    }

    @Override
    public void onCurrentTabClicked() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_patrol_zhuanguanyuan;
    }

    @Override
    public void initFindView() {
        rvList = findView(R.id.rv_list);
        // initView relies on this lookup, so initFindView must run before init sets the title.
        tvZgyTitle = findView(R.id.tv_zgy_title);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, getViewPagePosition());
        }
        // Never removed, so it fires on each layout pass and keeps the pager height matched to
        // this page as its content changes.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewPager != null) {
                    viewPager.resetHeight(getViewPagePosition());
                }
            }
        });
        // Order matters: the title view must exist before initView, and initRecycle must build the
        // adapter and status manager before data() starts the first request.
        initView();
        initRecycle();
        data();
    }

    private void initView() {
        tvZgyTitle.setText(Constant.getZGYStr());
    }

    private void initRecycle() {
        statisticalPatrolListAdapter = new StatisticalZGYPatrolListAdapter(instance,
                R.layout.
                        road_recycle_item_statistical_patrol_zhuanguanyuan, statisticalPatrolList);

        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(statisticalPatrolListAdapter);
        // Registers this fragment for row callbacks; onItemClick opens the detail screen and
        // onNoPatrolClick does nothing.
        statisticalPatrolListAdapter.setOnClickListener(this);
        // Empty, error and custom status clicks all retry with the current fields, so a retry
        // after setDataAndReflash uses the new town and date.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statuslayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        requestList(selectTownInfo, time);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        requestList(selectTownInfo, time);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        requestList(selectTownInfo, time);
                    }
                }).
                        build();
    }

    private void data() {
        requestList(selectTownInfo, time);
    }

    /**
     * Private, so outside callers refresh only through setDataAndReflash, which also updates the
     * fields used by retry clicks.
     */
    private void requestList(TownInfo townInfo, String date) {
        statusLayoutManager.showLoadingLayout();
        // The tag is the class simple name followed by the value of
        // DateTimeUtil.currentDateParserLong(), so it can differ from one call to the next.
        StatisticalServiceManage.getInspectDocList(this.getClass().getSimpleName()
                        + DateTimeUtil.currentDateParserLong(),
                townInfo.getAreaid(),
                date,
                townInfo.getLevel(),
                new HttpResultSubscriber<HttpResult<List<StatisticalZGYPatrol>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<StatisticalZGYPatrol>> listHttpResult) {
                        // Clearing first means a null or empty response also removes rows left
                        // from the previous town or date.
                        statisticalPatrolList.clear();
                        if (null != listHttpResult.getData() &&
                                !listHttpResult.getData().isEmpty()) {
                            statisticalPatrolList.addAll(listHttpResult.getData());
                            statisticalPatrolListAdapter.updateAll(statisticalPatrolList);
                            // Jumps back to the first row so a new result set is not shown from an
                            // old scroll offset.
                            rvList.scrollToPosition(0);
                            statusLayoutManager.showSuccessLayout();
                            // Height is resynced only while the fragment is not hidden; the empty
                            // branch below leaves height to the global layout listener.
                            if (!isHidden() && viewPager != null) {
                                viewPager.resetHeight(getViewPagePosition());
                            }
                        } else {
                            statisticalPatrolListAdapter.updateAll(statisticalPatrolList);
                            statusLayoutManager.showEmptyLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Runs the base subscriber's error handling before the toast and the error
                        // view.
                        super.error(responeThrowable);
                        ToastUtil.showError(instance, responeThrowable.message);
                        statusLayoutManager.showErrorLayout();
                        if (!isHidden() && viewPager != null) {
                            viewPager.resetHeight(getViewPagePosition());
                        }
                    }
                }
        );
    }

    @Override
    public void onNoPatrolClick(View view, int position, StatisticalZGYPatrol itemBean) {

    }

    @Override
    public void onItemClick(View view, int position, StatisticalZGYPatrol itemBean) {
        // A row opens only if it is non-null and at least one of its six lists is non-empty.
        // Otherwise an info toast says the route details are empty. getRoadInspectDocMap() must be
        // non-null.
        if (itemBean != null && !itemBean.getRoadInspectDocMap().isEmpty()) {
            // Passes the row's inspection map, display name and admin user id to the activity's
            // static starter with the hosting activity as context.
            StatisticalPatrolCompletionActivity.startIntent(getActivity(),
                    itemBean.getRoadInspectDocMap(), itemBean.getDisplayName(), itemBean.getAdminUserId());
        } else {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.route_details_are_empty));
        }
    }

    /**
     * Saves the new town and date before requesting, so a later retry through the status layout
     * asks for the same selection.
     */
    public void setDataAndReflash(TownInfo selectTownInfo, String time) {
        this.selectTownInfo = selectTownInfo;
        this.time = time;
        requestList(selectTownInfo, time);
    }
}
