/*
 * Shows the province fund summary records held in PFData.summaryList in a RecyclerView, with
 * pull-to-refresh and a status layout for the loading, empty and error states. init binds the
 * views, builds the adapter and the status manager, then calls data(). data() shows the loading
 * layout and runs request(), which reads the shared list synchronously and switches to the empty
 * or success layout. The add button opens PFSummaryAddActivity for a result; when it returns with
 * that screen's result code, the list reloads the same way, so records appended there show up
 * here. Tapping a row opens PFSummaryInfoActivity for that record.
 */
package com.pelvetec.lz.main.activity.provinceFund.summary;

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
import com.pelvetec.lz.adapter.provinceFund.PFSummaryAdapter;
import com.pelvetec.lz.main.activity.provinceFund.PFData;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.provinceFund.SummaryInfo;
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

/**
 * Describe:汇总列表
 */
public class PFSummaryActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private DrawableTextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private PFSummaryAdapter adapter;
    /**
     * Starts as an empty list so the adapter has rows to hold before the first request; request()
     * later points this field at the shared PFData.summaryList.
     */
    private List<SummaryInfo> dataList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private TextView btnAdd;

    private AreaSelectPopUtil townPopUtil; // 区域选择

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_province_fund_summary;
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
        // Order matters here: initRecycle must create the adapter and statusLayoutManager before
        // data() uses both.
        initView();
        initRecycle();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_province_funds_hz));
        tvArea.setVisibility(View.GONE);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Builds the area picker from the cached area id and level, limited to its default tab range.
     * When loading completes, it writes the joined area name into tvArea and reloads the list.
     * onLoading and onShowBefore show the loading dialog and then dismiss it around that lookup.
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getChildTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(),
                new AreaSelectPopUtil.InitListener() {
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

    private void initRecycle() {
        adapter = new PFSummaryAdapter(instance, R.layout.road_recycle_item_province_fund_summary, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("PFSummary", "刷新");
                // request() runs synchronously, so calling finishRefresh right after it closes the
                // header once the rows have already been updated.
                request();
                refreshlayout.finishRefresh();
            }
        });
        // Load-more is turned off because request() hands over the whole list at once.
        refreshLayout.setEnableLoadMore(false);
        // A click on the empty, error or custom view all retries through data(), so the loading
        // layout shows before the result does.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).
                setOnStatusChildClickListener(new OnStatusChildClickListener() {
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

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // Reads the in-memory list that PFSummaryAddActivity appends to; no network request is
        // made.
        dataList = PFData.summaryList;
        // On an empty list, the empty layout shows and the adapter is not updated, so it keeps
        // whatever rows it had before.
        if (dataList.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
            return;
        }
        adapter.updateAll(dataList);
        statusLayoutManager.showSuccessLayout();
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());

            data();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                // The request code lets onActivityResult tell this launch apart from any other.
                baseStartActivityForResult(instance, PFSummaryAddActivity.class, PFSummaryAddActivity.requestCode);
                break;
            default:

                break;
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // t is the item the adapter bound at that position, cast back to the record the row shows.
        SummaryInfo summaryInfo = (SummaryInfo) t;
        PFSummaryInfoActivity.start(instance, summaryInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the add screen returns both its request code and its own
        // result code; leaving that screen any other way keeps the current rows.
        if (PFSummaryAddActivity.requestCode == requestCode
                && PFSummaryAddActivity.resultCode == resultCode) {
            data();
        }
    }
}
