/*
 * Fetches patrol statistics for one town and date through
 * StatisticalServiceManage.getTownInspectMesg and shows the rows in a RecyclerView wrapped by a
 * status layout that switches between loading, success, empty and error views. The town and date
 * come from the arguments bundle read in onCreate, and setDataAndReflash can replace them later
 * and request again. When the fragment is built with a ViewPagerForScrollView, it registers its
 * root view at its page position and asks the pager to recompute that page's height after layout
 * passes and after a load succeeds or fails. init must build the adapter and status manager before
 * the first request, because requestList uses both.
 */
package com.pelvetec.lz.main.fragment.statistical.patrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.StatisticalPatrolListAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.StatisticalPatrolAreaData;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.viewpage.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class StatisticalPatrolYHTXZFragment extends BaseFragment {
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private StatisticalPatrolListAdapter statisticalPatrolListAdapter;
    /**
     * Backing list handed to the adapter at construction; it is cleared and refilled in place on
     * every successful response, so the adapter and this field keep pointing at the same list
     * instance.
     */
    private List<StatisticalPatrolAreaData> statisticalPatrolList = new ArrayList<>();
    /**
     * Null when the fragment comes from the no-argument constructor or the two-argument
     * newInstance; each pager call below checks for null first.
     */
    private ViewPagerForScrollView viewPager;
    private TownInfo selectTownInfo;
    /**
     * Empty string when the arguments carry no time value; it is passed to the service unchanged.
     */
    private String time;


    /**
     * Leaves viewPager null and does not set a page position, so none of the pager height handling
     * runs for an instance built this way.
     */
    public StatisticalPatrolYHTXZFragment() {
    }

    public StatisticalPatrolYHTXZFragment(ViewPagerForScrollView viewPager, int viewPagePosition) {
        this.viewPager = viewPager;
        setViewPagePosition(viewPagePosition);
    }

    /**
     * Uses a null pager and position 0, so the fragment only loads and shows its list and never
     * touches pager height.
     */
    public static StatisticalPatrolYHTXZFragment newInstance(TownInfo selectTownInfo,
                                                             String time) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);
        StatisticalPatrolYHTXZFragment fragment = new StatisticalPatrolYHTXZFragment(null, 0);

        fragment.setArguments(args);
        return fragment;
    }

    public static StatisticalPatrolYHTXZFragment newInstance(ViewPagerForScrollView viewPager,
                                                             int viewPagePosition,
                                                             TownInfo selectTownInfo,
                                                             String time) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);
        StatisticalPatrolYHTXZFragment fragment = new StatisticalPatrolYHTXZFragment(viewPager, viewPagePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // selectTownInfo stays null if the key is absent, and requestList calls getAreaid() on
            // it directly, so callers must supply a town.
            selectTownInfo = (TownInfo) bundle.getSerializable("selectTownInfo");
            time = bundle.getString("time", "");
        }
    }

    @Override
    public void onCurrentTabClicked() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_patrol_xiangzhen_yht;
    }

    @Override
    public void initFindView() {
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this page's root view with the pager under this fragment's position so the
        // pager can measure it when resetting height.
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, getViewPagePosition());
        }
        // The listener is never removed, so it runs on every layout pass and keeps the pager
        // height in step as rows load or the status view changes.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewPager != null) {
                    viewPager.resetHeight(getViewPagePosition());
                }
            }
        });
        // initRecycle must come before data(), because requestList immediately calls
        // statusLayoutManager.showLoadingLayout() and the response handler uses the adapter.
        initRecycle();
        data();
    }

    private void initRecycle() {
        statisticalPatrolListAdapter = new StatisticalPatrolListAdapter(instance, R.layout.
                road_recycle_item_statistical_patrol_xiangzhen_yht, statisticalPatrolList);

        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(statisticalPatrolListAdapter);

        // All three status clicks retry with the current selectTownInfo and time fields, so a
        // retry after setDataAndReflash uses the new town and date.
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
     * Shows the loading view, then sends the class simple name as a tag together with the town's
     * area id, the date and the town's level; townInfo must be non-null.
     */
    public void requestList(TownInfo townInfo, String date) {
        statusLayoutManager.showLoadingLayout();
        StatisticalServiceManage.getTownInspectMesg(
                this.getClass().getSimpleName(),
                townInfo.getAreaid(),
                date,
                townInfo.getLevel(),
                new HttpResultSubscriber<HttpResult<List<StatisticalPatrolAreaData>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<StatisticalPatrolAreaData>> listHttpResult) {
                        // Clearing before the data check means an empty or null response also
                        // drops rows from an earlier town or date.
                        statisticalPatrolList.clear();
                        if (null != listHttpResult.getData() &&
                                !listHttpResult.getData().isEmpty()) {
                            statisticalPatrolList.addAll(listHttpResult.getData());
                            statisticalPatrolListAdapter.updateAll(statisticalPatrolList);
                            // Returns to the first row so a fresh result is not shown from a
                            // scroll position left by the previous list.
                            rvList.scrollToPosition(0);

                            statusLayoutManager.showSuccessLayout();
                            // Height is resynced only while the fragment is visible; the empty
                            // branch below does not call resetHeight here.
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
                        // Calls the base subscriber's error handling first, then shows the message
                        // toast and the error view.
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

    /**
     * Stores the new town and date before requesting so later retry clicks in the status layout
     * reuse them.
     */
    public void setDataAndReflash(TownInfo selectTownInfo, String time) {
        this.selectTownInfo = selectTownInfo;
        this.time = time;
        requestList(selectTownInfo, time);
    }
}
