/*
 * Shows a list of patrol area records for a selected town and month, optionally as a page inside a
 * height-adjusting pager. The selected TownInfo and time come from the arguments bundle in
 * onCreate and can be replaced later by setDataAndReflash. Data is requested as soon as init has
 * built the list and status layout, and the empty, error and custom status views retry with the
 * stored town and time. After a load, and on every layout pass, the pager, if there is one, is
 * asked to recompute this page's height.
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
import com.pelvetec.lz.adapter.statistical.StatisticalPatrolCoverAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.StatisticalPatrolAreaData;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.viewpage.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class StatisticalPatrolCityCoverFragment extends BaseFragment {

    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private StatisticalPatrolCoverAdapter statisticalPatrolListAdapter;
    private List<StatisticalPatrolAreaData> statisticalPatrolList = new ArrayList<>();
    /**
     * Kept whole, serialized in the arguments, because requestList reads both area id and level
     * from it.
     */
    private TownInfo selectTownInfo;
    private String time;

    private ViewPagerForScrollView viewPager;

    public StatisticalPatrolCityCoverFragment() {
    }

    public StatisticalPatrolCityCoverFragment(ViewPagerForScrollView viewPager, int position) {
        this.viewPager = viewPager;
        setViewPagePosition(position);
    }

    /**
     * Builds a standalone instance with no pager and position 0, so every height call is skipped.
     */
    public static StatisticalPatrolCityCoverFragment newInstance(TownInfo selectTownInfo, String time) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);

        StatisticalPatrolCityCoverFragment fragment = new StatisticalPatrolCityCoverFragment(null, 0);
        fragment.setArguments(args);
        return fragment;
    }

    public static StatisticalPatrolCityCoverFragment newInstance(ViewPagerForScrollView viewPager, int position, TownInfo selectTownInfo, String time) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);

        StatisticalPatrolCityCoverFragment fragment = new StatisticalPatrolCityCoverFragment(viewPager, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Restores the TownInfo that newInstance stored as Serializable.
            selectTownInfo = (TownInfo) bundle.getSerializable("selectTownInfo");
            time = bundle.getString("time", "");
        }
    }

    @Override
    public void onCurrentTabClicked() {
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_patrol_cover;
    }

    @Override
    public void initFindView() {
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Registers the root view for this page position before the layout listener starts
        // measuring.
        if (viewPager != null)
            viewPager.setObjectForPosition(view, getViewPagePosition());

        // The listener stays attached, so the pager height is recomputed after every layout pass
        // and not just after loads.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewPager != null)
                    viewPager.resetHeight(getViewPagePosition());
            }
        });

        // initRecycle must run first because it creates statusLayoutManager, which requestList
        // uses directly.
        initRecycle();
        data();
    }

    private void initRecycle() {
        statisticalPatrolListAdapter = new StatisticalPatrolCoverAdapter(instance, R.layout.road_recycle_item_statistical_patrol_cover, statisticalPatrolList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(statisticalPatrolListAdapter);

        // Each retry path passes the current fields, so retries follow the last setDataAndReflash.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statuslayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View v) {
                        requestList(selectTownInfo, time);
                    }

                    @Override
                    public void onErrorChildClick(View v) {
                        requestList(selectTownInfo, time);
                    }

                    @Override
                    public void onCustomerChildClick(View v) {
                        requestList(selectTownInfo, time);
                    }
                }).build();
    }


    private void data() {
        requestList(selectTownInfo, time);
    }

    /**
     * The parameters shadow the fields, so calling this directly does not change what later
     * retries request.
     */
    public void requestList(TownInfo selectTownInfo, String time) {
        statusLayoutManager.showLoadingLayout();
        // Sends area id, time and level in that order, tagged with the class name plus the current
        // time.
        StatisticalServiceManage.getTownInspectMesg(getClass().getSimpleName() + DateTimeUtil.currentDateParserLong(),
                selectTownInfo.getAreaid(),
                time,
                selectTownInfo.getLevel(),
                new HttpResultSubscriber<HttpResult<List<StatisticalPatrolAreaData>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<StatisticalPatrolAreaData>> listHttpResult) {
                        // Cleared before the empty check so stale rows do not stay in the backing
                        // list.
                        statisticalPatrolList.clear();
                        // A null or an empty data list both end on the empty view.
                        if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            return;
                        }
                        statisticalPatrolList.addAll(listHttpResult.getData());
                        statisticalPatrolListAdapter.updateAll(statisticalPatrolList);
                        // After refilling, the list scrolls back to its first row so a new query
                        // starts at the top.
                        rvList.scrollToPosition(0);
                        statusLayoutManager.showSuccessLayout();
                        if (!isHidden() && viewPager != null)
                            viewPager.resetHeight(getViewPagePosition());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        ToastUtil.showError(instance, throwable.message);
                        statusLayoutManager.showErrorLayout();
                        if (!isHidden() && viewPager != null)
                            viewPager.resetHeight(getViewPagePosition());
                    }
                });
    }

    /**
     * Stores town and time before requesting so retries and later loads reuse them.
     */
    public void setDataAndReflash(TownInfo selectTownInfo, String time) {
        this.selectTownInfo = selectTownInfo;
        this.time = time;
        requestList(selectTownInfo, time);
    }
}
