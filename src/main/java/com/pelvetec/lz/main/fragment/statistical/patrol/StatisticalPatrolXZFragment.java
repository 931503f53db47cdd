/*
 * Shows one town's patrol statistics by area for a given time, as a list inside one tab of a view
 * pager whose height can be re-fitted. A factory stores the town and time in the arguments, and
 * onCreate restores them. init then hooks the pager, builds the list and status layout, and loads.
 * requestList moves the status layout from loading to empty, success or error, and the retry
 * buttons and setDataAndReflash call it again. Rows have no click handling here.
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
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.viewpage.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * <p>
 * 统计-巡查</p>
 */

public class StatisticalPatrolXZFragment extends BaseFragment {

    private StatisticalPatrolListAdapter statisticalPatrolListAdapter;
    /**
     * This is the list handed to the adapter in initRecycle; requestList clears and refills this
     * same instance instead of assigning a new one.
     */
    private List<StatisticalPatrolAreaData> statisticalPatrolList = new ArrayList<>();
    private RecyclerView rvList;

    /**
     * Stays null when the fragment is built with the no-argument constructor or the short
     * newInstance; each pager call checks for null first, so height handling is then skipped.
     */
    private ViewPagerForScrollView viewPager;

    //加载动画
    private StatusLayoutManager statusLayoutManager;

    //全局
    private TownInfo selectTownInfo;
    private String time;


    public StatisticalPatrolXZFragment() {
    }

    /**
     * Used by both factories; the position is stored through setViewPagePosition so that
     * setObjectForPosition and resetHeight refer to this page.
     */
    public StatisticalPatrolXZFragment(ViewPagerForScrollView viewPager, int viewPagePosition) {
        this.viewPager = viewPager;
        setViewPagePosition(viewPagePosition);
    }


    /**
     * Builds the fragment with no pager (null, position 0), so none of the pager height calls run.
     */
    public static StatisticalPatrolXZFragment newInstance(TownInfo selectTownInfo, String time) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);
        StatisticalPatrolXZFragment fragment = new StatisticalPatrolXZFragment(null, 0);
        fragment.setArguments(args);
        return fragment;
    }

    public static StatisticalPatrolXZFragment newInstance(ViewPagerForScrollView viewPager, int position, TownInfo selectTownInfo, String time) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);
        StatisticalPatrolXZFragment fragment = new StatisticalPatrolXZFragment(viewPager, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectTownInfo = (TownInfo) arguments.getSerializable("selectTownInfo");
            // A missing time becomes an empty string and is sent in that form.
            time = arguments.getString("time", "");
        }
    }

    @Override
    public void onCurrentTabClicked() {
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_patrol_xiangzhen;
    }

    @Override
    public void initFindView() {
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Gives this page's root view to the pager under its position; this is skipped when no
        // pager was supplied.
        if(viewPager!=null) {
            viewPager.setObjectForPosition(view, getViewPagePosition());
        }
        // On every layout pass of the root view the pager re-fits its height for this position, so
        // the tab follows content changes such as the list filling in.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewPager != null) {
                    viewPager.resetHeight(getViewPagePosition());
                }
            }
        });
        // initRecycle must run before data(), because requestList uses the statusLayoutManager and
        // the adapter that it creates.
        initRecycle();

        data();

    }

    private void initRecycle() {

        statisticalPatrolListAdapter = new StatisticalPatrolListAdapter(instance, R.layout.road_recycle_item_statistical_patrol_xiangzhen, statisticalPatrolList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(statisticalPatrolListAdapter);

        // The empty, error and custom buttons all retry with the current fields, so a retry after
        // setDataAndReflash uses the newer town and time.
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
                }).build();

    }

    private void data() {
        requestList(selectTownInfo, time);
    }

    /**
     * Shows the loading view, then requests area data by the town's area id and level and the
     * time. It needs init to have run and townInfo to be non-null, since both are used directly.
     * The first argument joins the class's simple name with DateTimeUtil.currentDateParserLong().
     */
    public void requestList(TownInfo townInfo, String time) {

        statusLayoutManager.showLoadingLayout();
        StatisticalServiceManage.getTownInspectMesg(getClass().getSimpleName() + DateTimeUtil.currentDateParserLong(), townInfo.getAreaid(), time, townInfo.getLevel(), new HttpResultSubscriber<HttpResult<List<StatisticalPatrolAreaData>>>() {
            @Override
            public void onSucceed(HttpResult<List<StatisticalPatrolAreaData>> httpResult) {

                // The list is cleared before the empty check, so a null or empty reply leaves it
                // empty and switches to the empty layout, whose button retries.
                statisticalPatrolList.clear();

                if (httpResult.getData() == null || httpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }

                statisticalPatrolList.addAll(httpResult.getData());
                statisticalPatrolListAdapter.updateAll(statisticalPatrolList);
                // After a refill the list goes back to the top and the content view is shown; the
                // pager height is re-fitted only while this fragment is not hidden.
                rvList.scrollToPosition(0);
                statusLayoutManager.showSuccessLayout();

                if (!isHidden() && viewPager != null) {
                    viewPager.resetHeight(getViewPagePosition());
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Shows the server's message and then the error layout; its button retries with
                // the current town and time.
                super.error(responeThrowable);
                ToastUtil.showError(instance, responeThrowable.message);
                statusLayoutManager.showErrorLayout();
                if (!isHidden() && viewPager != null) {
                    viewPager.resetHeight(getViewPagePosition());
                }
            }
        });
    }

    /**
     * Stores the new town and time, so later retries use them, and then reloads at once; this
     * needs statusLayoutManager, so it may only be called after init.
     */
    public void setDataAndReflash(TownInfo selectTownInfo, String time) {
        this.selectTownInfo = selectTownInfo;
        this.time = time;
        requestList(selectTownInfo, time);
    }
}
