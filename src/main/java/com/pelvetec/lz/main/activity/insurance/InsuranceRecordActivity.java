/*
 * Shows the user's insurance records as a paged list with pull-to-refresh and load-more. data()
 * always requests page 1, while load-more increases pageNo and requests the next page. The shared
 * success callback resets the list on page 1, appends on later pages, and sets the no-more-data
 * state by comparing the server total with the number loaded. Tapping a record opens the approval
 * detail screen with that record. The add button opens the upload screen, and when it returns with
 * addResultCode the list scrolls to the top and reloads from page 1.
 */
package com.pelvetec.lz.main.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.insurance.MyInsuranceRecordAdapter;
import com.pelvetec.lz.main.activity.approve.insurance.InsuranceApproveInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class InsuranceRecordActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvRecordList;
    private SmartRefreshLayout refreshLayout;
    private MyInsuranceRecordAdapter insuranceRecordAdapter;
    /**
     * This is the adapter's backing list. It builds up across pages and is cleared only when a
     * page-1 reply arrives.
     */
    private List<EventApprove> insuranceList = new ArrayList<>();
    private Button btnAdd;
    private StatusLayoutManager statusLayoutManager;
    /**
     * This is the last page requested by load-more. It is set back to 1 whenever a page-1 reply
     * succeeds and rolled back when a load-more request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * The upload screen is started with this request code. The list reloads only if it comes back
     * with addResultCode.
     */
    public final static int addRequestCode = 101;
    public final static int addResultCode = 211;



    @Override
    public int setContentViewId() {
        return R.layout.road_activity_insurance_record;
    }

    @Override
    public void initFindView() {
        refreshLayout = findView(R.id.refreshLayout);
        rvRecordList = findView(R.id.rv_recordlist);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbar = findView(R.id.toolbar_activity);
        btnAdd = findView(R.id.btn_add);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUi();
        initRecycle();
        // The loading layout is shown only before the first request. Pull-to-refresh and load-more
        // rely on the refresh layout's own indicators.
        statusLayoutManager.showLoadingLayout();
        data();
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.insurance_record));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        insuranceRecordAdapter = new MyInsuranceRecordAdapter(instance, R.layout.road_recycle_item_insurance_record_item, insuranceList);
        rvRecordList.setItemAnimator(new DefaultItemAnimator());
        rvRecordList.setLayoutManager(new LinearLayoutManager(instance));
        rvRecordList.setAdapter(insuranceRecordAdapter);
        insuranceRecordAdapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                data();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is raised before the request. Example: with pageNo at 2 the request is
                // for page 3, and if it fails while loading, the error callback sets pageNo back
                // to 3 - 1 = 2.
                pageNo = pageNo + 1;
                listRequst(pageNo, pageSize);
            }
        });
        // The status layout wraps the whole refresh layout, so the empty and error layouts replace
        // the list. Each retry shows loading and reloads page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }
                })
                .build();
    }

    /**
     * The list is cleared when the first page arrives, so the response treats this reply as a
     * first page. That is what allows the empty layout to appear.
     */
    private void data() {
        listRequst(1, pageSize);
    }

    /**
     * pageno is final because both callbacks capture it to tell a first-page reply from a later
     * one. The pageSize parameter hides the field, but both callers pass the field's value.
     */
    private void listRequst(final int pageno, int pageSize) {
        EventServiceManage.insuranceRecord(this.getClass().getSimpleName(), pageno, pageSize, new HttpResultSubscriber<HttpPageResult<EventApprove>>() {
            @Override
            public void onSucceed(HttpPageResult<EventApprove> httpPageResult) {
                // A page-1 reply clears the list, so a refresh replaces the data instead of
                // appending. The adapter is refreshed with the empty list at once.
                if (pageno == 1) {
                    insuranceList.clear();
                    pageNo = 1;
                    insuranceRecordAdapter.updateAll(insuranceList);
                }
                // The empty layout appears only when nothing is loaded and the reply has no items.
                // An empty later page while items exist falls through, adds nothing, and lets the
                // total check below end paging.
                if (insuranceList.isEmpty() && (httpPageResult.getList() == null || httpPageResult.getList().isEmpty())) {
                    statusLayoutManager.showEmptyLayout();
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // In SmartRefreshLayout, the arguments mean no delay, success, and no more
                    // data, so load-more is disabled while the list is empty.
                    refreshLayout.finishLoadMore(0, true, true);
                    return;
                }
                if (httpPageResult.getList() != null) {
                    insuranceList.addAll(httpPageResult.getList());
                }
                insuranceRecordAdapter.updateAll(insuranceList);
                Log.d("lbw", "getstate = " + refreshLayout.getState());
                statusLayoutManager.showSuccessLayout();
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(true);
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {

                }
                // Example: with a total of 23 and a page size of 10, pages 1 and 2 leave 10 and
                // then 20 items (below 23, so more data), and page 3 brings the count to 23, which
                // meets the total and turns load-more off.
                if (httpPageResult.getTotal() <= insuranceList.size()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);

                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);

                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                // The failure is handled by the refresh state. A failed refresh keeps the current
                // list, a failed load-more rolls pageNo back so the next attempt asks for the same
                // page, and any other failure (the first load, a retry, or a reload after an add)
                // shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    pageNo = pageno - 1;
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }


    @Override
    public void onItemClickListner(View view, int i, Object o) {
        // The clicked item must be an EventApprove. It is sent as an intent extra, so the type has
        // to be Serializable or Parcelable.
        EventApprove eventApprove = (EventApprove) o;
        Intent intent = new Intent(instance, InsuranceApproveInfoActivity.class);
        intent.putExtra("eventApprove",eventApprove);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            Intent intent = new Intent(instance,InsuranceUploadActivity.class);
            startActivityForResult(intent,addRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the upload screen returns addResultCode. Backing out leaves
        // the list as it is. The scroll to the top comes first, so the reloaded first page is
        // visible.
        if (requestCode == addRequestCode && resultCode == addResultCode) {
            rvRecordList.scrollToPosition(0);
            statusLayoutManager.showLoadingLayout();
            data();
        }
    }
}
