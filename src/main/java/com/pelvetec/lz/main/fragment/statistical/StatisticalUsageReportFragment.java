/*
 * Loads the usage-report list for the selected date and shows it with loading, empty and error
 * states. data() shows the loading view and calls requestInfo, whose callback refills the shared
 * list and picks the status view. A new date from onDateSet triggers data(), while picking an area
 * only updates the base class and sends no request. Pull and load-more gestures are disabled, so
 * reloads come only from a date change or a status-view click.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.UsageReportAdapter;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.active.UsageReportBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * <p>描述：使用情况上报</p>
 */
public class StatisticalUsageReportFragment extends BaseStaticalFragment {

    public static int requestCode = 501;
    public static int resultCode = 502;
    /**
     * Backing list handed to UsageReportAdapter; requestInfo clears and refills it in place.
     */
    private List<UsageReportBean> usageReportList = new ArrayList<>();

    private RecyclerView rvList;
    private UsageReportAdapter usageReportAdapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_usage_report;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        rvList = findView(R.id.rv_list);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRecycle();
        initView();
        // setAreaClickEnable(false) is called both before super.initView and again here after it,
        // so the last call made is with false.
        setAreaClickEnable(false);
    }

    @Override
    public void townComplete() {
        super.townComplete();
    }

    @Override
    public void initView() {
        setHideDay(true);
        setAreaClickEnable(false);
        super.initView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    private void initRecycle() {
        usageReportAdapter = new UsageReportAdapter(usageReportList, instance);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(usageReportAdapter);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The status layout wraps the refresh layout itself, and each click callback re-runs
        // data(), the only retry path since refresh is disabled.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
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
                }).build();
    }

    @Override
    protected void data() {
        statusLayoutManager.showLoadingLayout();
        requestInfo();
    }

    public void requestInfo() {
        // The request date comes from the base-class selectDate, formatted with requestFormDate.
        StatisticalServiceManage.getUsageReport(getClass().getSimpleName(), DateTimeUtil.longToString(selectDate, requestFormDate),
                new HttpResultSubscriber<HttpResult<List<UsageReportBean>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<UsageReportBean>> statisticalEventHttpResult) {
                        // The list is cleared before the null/empty check, and finishRefresh is
                        // called on both outcomes.
                        usageReportList.clear();
                        refreshLayout.finishRefresh();
                        if (statisticalEventHttpResult.getData() == null || statisticalEventHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            usageReportList.addAll(statisticalEventHttpResult.getData());
                            usageReportAdapter.update(usageReportList);
                            statusLayoutManager.showSuccessLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // The error path does not clear the list; it only swaps in the error
                        // layout after the toast.
                        refreshLayout.finishRefresh();
                        ToastUtil.showError(instance, throwable.message);
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    @Override
    public void onTownSelect(TownInfo selectTown) {
        // Only the base class handles area changes; no request is sent here.
        super.onTownSelect(selectTown);
    }

    @Override
    public void onDateSet(long longTime) {
        super.onDateSet(longTime);
        // Each date change reloads through data(), which also shows the loading view.
        data();
    }
}
