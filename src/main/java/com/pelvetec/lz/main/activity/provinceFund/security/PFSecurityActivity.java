/*
 * Shows the list of province-fund security records, which are read from the shared in-memory list
 * PFData.securityList rather than fetched. Each load path (first start, pull-to-refresh,
 * status-view retry and a successful return from the add screen) ends in request(). request()
 * hands the shared list to the adapter and switches the status layout to either empty or success.
 * Tapping a row opens PFSecurityInfoActivity with that record, and the add button starts
 * PFSecurityAddActivity for a result.
 */
package com.pelvetec.lz.main.activity.provinceFund.security;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.provinceFund.PFSecurityAdapter;
import com.pelvetec.lz.main.activity.provinceFund.PFData;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.provinceFund.PFSecurityInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class PFSecurityActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbatTitle, btnAdd;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;

    private StatusLayoutManager statusLayoutManager;
    /**
     * Starts as an empty list handed to the adapter; request() later repoints this field at
     * PFData.securityList itself, so from then on it is the same list the add screen appends to.
     */
    private List<PFSecurityInfo> dataList = new ArrayList<>();
    private PFSecurityAdapter adapter;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_province_fund_security;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_province_funds_af));
        tvArea.setVisibility(View.GONE);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getChildTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    private void initRecycle() {
        adapter = new PFSecurityAdapter(instance, R.layout.road_recycle_item_province_fund_security, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        // The data is an in-memory list read synchronously, so the refresh is finished as soon as
        // request() returns rather than from a callback.
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                request();
                refreshlayout.finishRefresh();
            }
        });
        // The whole list is shown in one pass, so paging is turned off.
        refreshLayout.setEnableLoadMore(false);
        // Every status-view button (empty, error and custom) retries through data(), which shows
        // the loading state before reading again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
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

    /**
     * The loading layout is shown first, but request() is synchronous, so within this same call it
     * is replaced by the empty or success layout.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * With an empty shared list it shows the empty layout and returns before calling the adapter.
     * Otherwise it passes the list to updateAll and shows the content.
     */
    private void request() {
        dataList = PFData.securityList;
        if (dataList.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
            return;
        }
        adapter.updateAll(dataList);
        statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;

            case R.id.btn_add:
                // Started for a result so that onActivityResult can reload once a record has been
                // added.
                baseStartActivityForResult(instance, PFSecurityAddActivity.class, PFSecurityAddActivity.requestCode);
                break;
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The adapter is built over PFSecurityInfo rows, so the item object is cast to that type
        // before being handed to the detail screen.
        PFSecurityInfoActivity.start(instance, (PFSecurityInfo) t);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes match: request code 204 and result code 205. The add screen
        // sets 205 only when its success dialog is dismissed, so a close without that result code
        // leaves the list as it is.
        if (PFSecurityAddActivity.requestCode == requestCode && PFSecurityAddActivity.resultCode == resultCode) {
            data();
        }
    }
}
