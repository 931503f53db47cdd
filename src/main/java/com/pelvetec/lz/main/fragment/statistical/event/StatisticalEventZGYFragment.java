/*
 * Shows a list of per-person event totals for one area, level and month inside a pager page, and
 * opens an approval screen for the tapped person. Area id, level and time come from the arguments
 * bundle in onCreate and are later replaced by setDataAndReflash or setSelectTown. Loading is
 * lazy: the first request fires from onFirstUserVisible, and retries come from the empty, error
 * and custom views of the status layout. After each response the status layout changes state and,
 * when a pager exists and the fragment is not hidden, the pager is asked to recompute this page's
 * height.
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

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.statistical.StatisticalZGYEventListAdapter;
import com.pelvetec.lz.main.activity.statistical.StatisticalEventApproveActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.statistical.EventTotalsBean;
import com.pelvetec.lz.model.statistical.StatisticalEvent;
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
 * Registers itself as the adapter's item click listener in initRecycle.
 */
public class StatisticalEventZGYFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner {

    private RecyclerView rvList;
    private TextView tvZgyTitle;
    private StatusLayoutManager statusLayoutManager;
    private StatisticalZGYEventListAdapter statisticalZGYEventListAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each successful response
     * and read again on item click to build the full person list.
     */
    private List<EventTotalsBean> statisticalZGYEventList = new ArrayList<>();
    private int areaId;
    private int level;
    /**
     * Query parameters reused by every retry; time must parse with the yyyy-MM pattern when an
     * item is clicked.
     */
    private String time;
    /**
     * Stays null when the fragment is created through the no-arg constructor, as on system
     * recreation, and every height call below checks for that.
     */
    private ViewPagerForScrollView viewPager;

    public StatisticalEventZGYFragment() {
    }

    /**
     * Also records the page position that serves as the key for the pager's height calls.
     */
    public StatisticalEventZGYFragment(ViewPagerForScrollView viewPager, int position) {
        this.viewPager = viewPager;
        setViewPagePosition(position);
    }

    /**
     * Only area id and level are copied out of the TownInfo into the arguments, so the town object
     * itself is not kept.
     */
    public static StatisticalEventZGYFragment newInstance(ViewPagerForScrollView viewPager, int position, TownInfo selectTownInfo, String time) {
        Bundle args = new Bundle();
        args.putInt("areaId", selectTownInfo.getAreaid());
        args.putInt("level", selectTownInfo.getLevel());
        args.putString("time", time);

        StatisticalEventZGYFragment fragment = new StatisticalEventZGYFragment(viewPager, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            areaId = bundle.getInt("areaId");
            level = bundle.getInt("level");
            // Falls back to an empty time string when the key is absent.
            time = bundle.getString("time", "");
        }
    }

    @Override
    public void onCurrentTabClicked() {
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_event_zgy;
    }

    @Override
    public void initFindView() {
        rvList = (RecyclerView) findView(R.id.rv_list);
        tvZgyTitle = (TextView) findView(R.id.tv_zgy_title);
    }

    @Override
    public void init(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Registers the root view under this page's position so the pager can measure it.
        if (viewPager != null)
            viewPager.setObjectForPosition(view, getViewPagePosition());

        // The listener is never removed, so it runs on every layout pass and keeps the pager
        // height in step with the list as rows are laid out.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewPager != null) {
                    viewPager.resetLinearLayoutHeight(getViewPagePosition());
                }
            }
        });
        // Both helpers use tvZgyTitle and rvList, which initFindView must already have filled.
        initView();
        initRecycle();
    }

    private void initView() {
        tvZgyTitle.setText(Constant.getZGYStr());
    }

    private void initRecycle() {
        statisticalZGYEventListAdapter = new StatisticalZGYEventListAdapter(instance, R.layout.road_recycle_item_statistical_event_zgy, statisticalZGYEventList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(statisticalZGYEventListAdapter);
        statisticalZGYEventListAdapter.setOnItemClickListner(this);

        // All three status views retry with the stored fields, so a retry after setSelectTown uses
        // the new area and level.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statuslayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View v) {
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View v) {
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View v) {
                        data();
                    }
                }).build();
    }


    private void data() {
        requestList(areaId, level, time);
    }

    public void requestList(int areaId, int level, String time) {
        // Before init has built the status layout a request is dropped, so an early
        // setDataAndReflash only updates the fields.
        if (statusLayoutManager == null)
            return;

        statusLayoutManager.showLoadingLayout();
        // The first argument is a tag built from the class name and the current time; the constant
        // 2 is passed unchanged to the service.
        StatisticalServiceManage.getStatisticalEventList(getClass().getSimpleName() + DateTimeUtil.currentDateParserLong(),
                areaId,
                level,
                time, 2,
                new HttpResultSubscriber<HttpResult<StatisticalEvent>>() {
                    @Override
                    public void onSucceed(HttpResult<StatisticalEvent> statisticalEventHttpResult) {
                        // Cleared before the empty check, so an empty response leaves the list
                        // empty for later item clicks.
                        statisticalZGYEventList.clear();
                        // A null or an empty totals list both end on the empty view.
                        if (statisticalEventHttpResult.getData().getEventTotals() == null || statisticalEventHttpResult.getData().getEventTotals().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            if (!isHidden() && viewPager != null)
                                viewPager.resetLinearLayoutHeight(getViewPagePosition());
                            return;
                        }
                        statisticalZGYEventList.addAll(statisticalEventHttpResult.getData().getEventTotals());
                        // The adapter is refreshed before the success view is shown and the height
                        // reset comes last, so the pager measures the filled list.
                        statisticalZGYEventListAdapter.updateAll(statisticalZGYEventList);
                        statusLayoutManager.showSuccessLayout();
                        // The height reset runs only while the fragment is not hidden and a pager
                        // exists.
                        if (!isHidden() && viewPager != null)
                            viewPager.resetLinearLayoutHeight(getViewPagePosition());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // Shows the message and then the error view, whose click retries through
                        // data().
                        ToastUtil.showError(instance, throwable.message);
                        statusLayoutManager.showErrorLayout();
                        if (!isHidden() && viewPager != null)
                            viewPager.resetLinearLayoutHeight(getViewPagePosition());
                    }
                });
    }

    /**
     * Updates all three query fields before requesting, so later retries repeat this same query.
     */
    public void setDataAndReflash(TownInfo selectTownInfo, String time) {
        areaId = selectTownInfo.getAreaid();
        level = selectTownInfo.getLevel();
        this.time = time;
        requestList(areaId, level, time);
    }

    @Override
    public void onFirstUserVisible() {
        // The first load happens here rather than in init.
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
    public void onItemClickListner(View v, int position, Object item) {
        // The tapped row becomes the selected person, keeping only its display name and admin user
        // id.
        EventTotalsBean eventTotalsBean = (EventTotalsBean) item;
        AdminUserVOS selectZgy = new AdminUserVOS();
        selectZgy.setDisplayName(eventTotalsBean.getDisplayName());
        selectZgy.setId(eventTotalsBean.getAdminUserId());

        List<AdminUserVOS> adminUserVOSList = new ArrayList<>();
        // Every loaded row is converted the same way, so the activity receives the selected person
        // plus the whole list in display order.
        for (EventTotalsBean eventTotalsBeanModel : statisticalZGYEventList) {
            AdminUserVOS adminUserVOSModel = new AdminUserVOS();
            adminUserVOSModel.setDisplayName(eventTotalsBeanModel.getDisplayName());
            adminUserVOSModel.setId(eventTotalsBeanModel.getAdminUserId());
            adminUserVOSList.add(adminUserVOSModel);
        }

        // time is parsed with the yyyy-MM pattern into a long; the second argument is passed as
        // null.
        StatisticalEventApproveActivity.startIntent(getActivity(), null, selectZgy, adminUserVOSList, DateTimeUtil.stringParserLong(time, "yyyy-MM"));

    }

    /**
     * Changes area and level without loading or touching time; the next data() call picks them up.
     */
    public void setSelectTown(TownInfo currentTownInfo) {
        areaId = currentTownInfo.getAreaid();
        level = currentTownInfo.getLevel();
    }
}
