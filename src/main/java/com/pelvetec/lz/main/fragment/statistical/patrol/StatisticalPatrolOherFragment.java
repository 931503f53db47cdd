/*
 * Shows one town's patrol statistics for a given time and user authorization type, as a list
 * inside one tab of a view pager whose height can be re-fitted. The factories store town, time and
 * type in the arguments, onCreate reads them back, and init sets up the pager hooks, the type
 * label, the list and the status layout before it loads. requestList moves the status layout from
 * loading to empty, success or error, and it runs again from every retry button and from
 * setDataAndReflash, always with the current selectTownInfo and time. Tapping a row opens a popup
 * that is reused for later taps, and the two ratio headers show toasts that explain them.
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

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.statistical.StatisticalOtherPatrolListAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.patrol.StatisticalOtherPatrol;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.OtherPerformancePopupwindow;
import com.pelvetec.lz.widget.viewpage.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * <p>
 * 统计</p>
 */

public class StatisticalPatrolOherFragment extends BaseFragment implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    private StatisticalOtherPatrolListAdapter statisticalPatrolListAdapter;
    /**
     * This is the list handed to the adapter in initRecycle; requestList clears and refills this
     * same instance instead of assigning a new one.
     */
    private List<StatisticalOtherPatrol> statisticalPatrolList = new ArrayList<>();
    private RecyclerView rvList;

    /**
     * Stays null when the fragment is built with the no-argument constructor or the short
     * newInstance; every pager call checks for null first, so height handling is then skipped.
     */
    private ViewPagerForScrollView viewPager;

    //加载动画
    private StatusLayoutManager statusLayoutManager;

    //全局
    private TownInfo selectTownInfo;
    private String time;
    /**
     * Sent with every request as the role filter; it is -1 when the argument is missing, and it
     * also becomes fragmentTag in onCreate.
     */
    private int userAuthType;

    private TextView tvUserType;

    /**
     * Built on the first row tap that has data, then reused; later taps only replace its data
     * before showing it.
     */
    private OtherPerformancePopupwindow.Builder performanceBuilder;

    private TextView tvNumberRatio;
    private TextView tvDistanceRatio;

    public StatisticalPatrolOherFragment() {
    }

    /**
     * Used by both factories; the position is stored through setViewPagePosition so that
     * setObjectForPosition and resetHeight refer to this page.
     */
    public StatisticalPatrolOherFragment(ViewPagerForScrollView viewPager, int viewPagePosition) {
        this.viewPager = viewPager;
        setViewPagePosition(viewPagePosition);
    }


    /**
     * Builds the fragment with no pager (null, position 0), so none of the pager height calls run.
     */
    public static StatisticalPatrolOherFragment newInstance(TownInfo selectTownInfo, String time, int type) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);
        args.putString("time", time);
        args.putInt("userAuthType", type);
        StatisticalPatrolOherFragment fragment = new StatisticalPatrolOherFragment(null, 0);
        fragment.setArguments(args);
        return fragment;
    }

    public static StatisticalPatrolOherFragment newInstance(ViewPagerForScrollView viewPager, int position, TownInfo selectTownInfo, String time, int type) {
        Bundle args = new Bundle();
        args.putSerializable("selectTownInfo", selectTownInfo);
        args.putString("time", time);
        args.putString("time", time);
        args.putInt("userAuthType", type);
        StatisticalPatrolOherFragment fragment = new StatisticalPatrolOherFragment(viewPager, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectTownInfo = (TownInfo) arguments.getSerializable("selectTownInfo");
            time = arguments.getString("time", "");
            // A missing type becomes -1, which matches no label case in initView.
            userAuthType = arguments.getInt("userAuthType", -1);

            // Tags the fragment with its type as text, for example 17 gives "17".
            fragmentTag = "" + userAuthType;
        }
    }

    @Override
    public void onCurrentTabClicked() {
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_patrol_other;
    }

    @Override
    public void initFindView() {
        rvList = (RecyclerView) findView(R.id.rv_list);

        tvUserType = (TextView) findView(R.id.tv_user_type);
        tvNumberRatio = (TextView) view.findViewById(R.id.tv_number_ratio);
        tvDistanceRatio = (TextView) view.findViewById(R.id.tv_distance_ratio);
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

        // The order matters: requestList uses statusLayoutManager and the adapter, and both are
        // created in initRecycle before data() runs.
        initView();

        initRecycle();

        data();

    }

    private void initView() {
        // Only types 4, 7 and 17 set the label, and any other value leaves tv_user_type as the
        // layout defines it.
        switch (userAuthType){
            case 4:
                tvUserType.setText(CommonUtils.getResString(R.string.township_personnel));
                break;
            case 7:
                tvUserType.setText(CommonUtils.getResString(R.string.insider));
                break;
            case 17:
                tvUserType.setText(CommonUtils.getResString(R.string.maintenance_staff));
                break;
        }



        // Both ratio headers send clicks through NoDoubleClickLisetener to this fragment's
        // onClick.
        tvNumberRatio.setOnClickListener(new NoDoubleClickLisetener(this));
        tvDistanceRatio.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {

        statisticalPatrolListAdapter = new StatisticalOtherPatrolListAdapter(instance, R.layout.road_recycle_item_statistical_patrol_other, statisticalPatrolList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(statisticalPatrolListAdapter);

        statisticalPatrolListAdapter.setOnItemClickListner(this);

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
     * Shows the loading view, then requests data by the town's area id and level, the time and
     * userAuthType. townInfo's getters are called directly, so it must not be null. The first
     * argument joins the class's simple name with DateTimeUtil.currentDateParserLong().
     */
    private void requestList(TownInfo townInfo, String time) {

        statusLayoutManager.showLoadingLayout();
        StatisticalServiceManage.getInspectDoc(getClass().getSimpleName() + DateTimeUtil.currentDateParserLong(), townInfo.getAreaid(), time, townInfo.getLevel(), userAuthType, new HttpResultSubscriber<HttpResult<List<StatisticalOtherPatrol>>>() {
            @Override
            public void onSucceed(HttpResult<List<StatisticalOtherPatrol>> httpResult) {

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
                super.error(responeThrowable);
                // Shows the server's message and then the error layout; its button retries with
                // the current town and time.
                ToastUtil.showError(instance, responeThrowable.message);
                statusLayoutManager.showErrorLayout();
                if (!isHidden() && viewPager != null) {
                    viewPager.resetHeight(getViewPagePosition());
                }
            }
        });
    }


    @Override
    public void onItemClickListner(View v, int pos, Object o) {

        //统计详情
        StatisticalOtherPatrol otherPatrol = (StatisticalOtherPatrol) o;
        // A null row, or a row whose inspection map reports isEmpty() for getX(), getY() and
        // getC() alike, only shows an info toast and opens no popup.
        if (otherPatrol == null || (otherPatrol.getRoadInspectDocMap().getX().isEmpty()
                && otherPatrol.getRoadInspectDocMap().getY().isEmpty()
                && otherPatrol.getRoadInspectDocMap().getC().isEmpty())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.route_details_are_empty));
            return;
        }

        // The builder is created on the first tap and reused after that.
        if (performanceBuilder == null) {
            performanceBuilder = new OtherPerformancePopupwindow.Builder(instance).init().setData(otherPatrol.getRoadInspectDocMap()).show();
        } else {
            performanceBuilder.setData(otherPatrol.getRoadInspectDocMap()).show();
        }

    }

    public void setDataAndReflash(TownInfo selectTownInfo, String time) {
        this.selectTownInfo = selectTownInfo;
        this.time = time;
        // statusLayoutManager is null until init has run, so an early call only stores the values,
        // and data() loads with them once the view is built.
        if (statusLayoutManager == null) {
            return;
        }
        requestList(selectTownInfo, time);
    }

    @Override
    public void onClick(View v) {
        // Each ratio header shows an info toast that explains how its ratio is formed; clicks from
        // other ids do nothing.
        switch (v.getId()){
            case R.id.tv_number_ratio:
                ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.number_completions_number_inspections));
                break;
            case R.id.tv_distance_ratio:
                ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.inspection_mileage_total_mileage));
                break;
        }
    }
}
