/*
 * Lists event-report totals for each sub-area of the chosen area and month, inside a view pager
 * that sizes itself to the page it shows. The pager and page index come through the constructor,
 * while the area and month travel in the arguments. init registers the root view with the pager
 * and asks the pager to remeasure after every layout pass. Every request outcome (empty, success
 * or error) also remeasures the pager when the page is not hidden. Tapping a row opens the
 * approval statistics for that town and month.
 */
package com.pelvetec.lz.main.fragment.statistical.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.statistical.StatisticalEventListAdapter;
import com.pelvetec.lz.main.activity.statistical.StatisticalEventApproveActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.EventTotalsBean;
import com.pelvetec.lz.model.statistical.StatisticalEvent;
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

/**
 * @describe 事件上报统计列表
 */

public class StatisticalEventXZFragment extends BaseSingleLodingFragment
        implements BaseRecycleViewAdapter_T.OnItemClickListner {

    /**
     * Null when the no-argument constructor is used; every use is guarded by a null check.
     */
    private ViewPagerForScrollView viewPager;
    //区划类型
    private TownInfo townInfo;
    //查询日期
    private String time;

    private RecyclerView rvList;

    private TextView tvAreaTitle;

    private StatisticalEventListAdapter statisticalEventListAdapter;
    /**
     * Backing list shared with the adapter, cleared and refilled in place on each successful
     * reply.
     */
    private List<EventTotalsBean> statisticalEventList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    public StatisticalEventXZFragment() {
    }

    /**
     * Keeps the pager in a field and stores the page index through the base class; neither is put
     * into the arguments bundle.
     */
    public StatisticalEventXZFragment(ViewPagerForScrollView viewPager, int viewpagePosition) {
        this.viewPager = viewPager;
        setViewPagePosition(viewpagePosition);
    }
    /**
     * Only townInfo and time go into the bundle; the pager and position are held in fields set by
     * the constructor.
     */
    public static StatisticalEventXZFragment newInstance(ViewPagerForScrollView viewPager, int viewpagePosition, TownInfo townInfo, String time) {
        Bundle args = new Bundle();
        args.putSerializable("townInfo", townInfo);
        args.putString("time", time);
        StatisticalEventXZFragment fragment = new StatisticalEventXZFragment(viewPager, viewpagePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            townInfo = (TownInfo) arguments.getSerializable("townInfo");
            time = arguments.getString("time", "");
        }
    }

    @Override
    public void onCurrentTabClicked() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_event_xiangzhen;
    }

    @Override
    public void initFindView() {
        rvList = (RecyclerView) findView(R.id.rv_list);

        tvAreaTitle = (TextView) findView(R.id.tv_area_title);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewPager != null) {
            // Registers this page's root view under its index so the pager can measure it.
            viewPager.setObjectForPosition(view, getViewPagePosition());
        }
        // Fires on every layout pass of the view tree, so the pager height follows any change in
        // this page's content size.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewPager != null) {
                    viewPager.resetLinearLayoutHeight(getViewPagePosition());
                }
            }
        });
        initView();

        initRecycle();
    }

    private void initView() {
        // Province shows the city heading and city shows the county heading; any other level keeps
        // the layout's own text.
        if (townInfo.isProvince()) {
            tvAreaTitle.setText(CommonUtils.getResString(R.string.city));
        } else if (townInfo.isCity()) {
            tvAreaTitle.setText(CommonUtils.getResString(R.string.county));
        }
    }

    private void initRecycle() {
        statisticalEventListAdapter = new StatisticalEventListAdapter(instance, R.layout.road_recycle_item_statistical_event_xiangzhen, statisticalEventList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(statisticalEventListAdapter);
        statisticalEventListAdapter.setOnItemClickListner(this);

        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statuslayout))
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


    private void data() {
        requestList();
    }


    /**
     * 获取事件统计列表
     */
    public void requestList() {

        if (statusLayoutManager == null) return;

        statusLayoutManager.showLoadingLayout();

        // Tag appends DateTimeUtil.currentDateParserLong() to the class name rather than a fixed
        // suffix; area id, level, month and the constant 1 are sent.
        StatisticalServiceManage.getStatisticalEventList(getClass().getSimpleName() + DateTimeUtil.currentDateParserLong(),
                townInfo.getAreaid(),
                townInfo.getLevel(),
                time,
                1,
                new HttpResultSubscriber<HttpResult<StatisticalEvent>>() {
                    @Override
                    public void onSucceed(HttpResult<StatisticalEvent> statisticalEventHttpResult) {
                        statisticalEventList.clear();

                        // Treats a null total list the same as an empty one: empty layout, then
                        // remeasure the pager if this page is not hidden.
                        if (statisticalEventHttpResult.getData().getEventTotals() == null || statisticalEventHttpResult.getData().getEventTotals().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            if (!isHidden() && viewPager != null) {
                                viewPager.resetLinearLayoutHeight(getViewPagePosition());
                            }
                            return;
                        }

                        statisticalEventList.addAll(statisticalEventHttpResult.getData().getEventTotals());
                        // Same list the adapter was created with, passed back after it has been
                        // refilled.
                        statisticalEventListAdapter.updateAll(statisticalEventList);

                        statusLayoutManager.showSuccessLayout();
                        if (!isHidden() && viewPager != null) {
                            viewPager.resetLinearLayoutHeight(getViewPagePosition());
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // Base handling first, then a toast with the message and the error layout
                        // whose button retries; the pager is resized as in the success path.
                        super.error(throwable);
                        ToastUtil.showError(instance, throwable.message);
                        statusLayoutManager.showErrorLayout();
                        if (!isHidden() && viewPager != null) {
                            viewPager.resetLinearLayoutHeight(getViewPagePosition());
                        }
                    }
                });
    }

    /**
     * Replaces both area and month and reloads at once; this does nothing beyond storing them
     * until init has built the status layout.
     */
    public void setDataAndReflash(TownInfo townInfo,String time) {
        this.townInfo = townInfo;
        this.time = time;
        requestList();
    }


    @Override
    public void onFirstUserVisible() {
        data();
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

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        EventTotalsBean eventTotalsBean = (EventTotalsBean) t;

        // Row's town id and name form the new TownInfo through the two-argument constructor; two
        // null arguments follow, then the month parsed as "yyyy-MM" into milliseconds.
        TownInfo selectTown = new TownInfo(eventTotalsBean.getTownid(), eventTotalsBean.getTownName());
        StatisticalEventApproveActivity.startIntent(getActivity(), selectTown, null, null, DateTimeUtil.stringParserLong(time, "yyyy-MM"));
    }

    /**
     * Only stores the area; nothing reloads until requestList is called again.
     */
    public void setSelectTown(TownInfo townInfo) {
        this.townInfo = townInfo;
    }
}
