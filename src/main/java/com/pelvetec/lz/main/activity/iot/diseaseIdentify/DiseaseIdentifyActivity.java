/*
 * Shows a paged list of disease identification records, filtered by a selected area and by an
 * optional start and end day, and opens a record's details when it is tapped. At startup the
 * activity wires the views, the list and the area picker. Once the area picker finishes loading,
 * it fills the area label and triggers the first load through data(). data() and pull-to-refresh
 * restart at page one, while load-more asks for the next page; one requestData callback then uses
 * the refresh layout's state to decide whether to replace or append rows. The area, date and retry
 * controls all lead back to data(), so every filter change reloads from the first page.
 */
package com.pelvetec.lz.main.activity.iot.diseaseIdentify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.iot.diseaseIdentify.DiseaseIdentifyListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.iot.diseaseIdentify.DiseaseIdentifyInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Acts as the row-click listener for the adapter and as the click target for the filter labels;
 * onClick dispatches by view id.
 */
public class DiseaseIdentifyActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView tvArea;
    private TextView toolbarTitle;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private DiseaseIdentifyListAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    private AreaSelectPopUtil townPopUtil;
    /**
     * Rows currently shown; the same list is given to the adapter at construction and passed again
     * to updateAll after each change.
     */
    private List<DiseaseIdentifyInfo> dataList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 before a full reload and advanced only after a page
     * that returned rows, so a failed or empty load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_identify_list;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        tvArea = findView(R.id.tv_area);
        toolbarTitle = findView(R.id.toolbar_title);
        tvStartTime = findView(R.id.tv_start_time);
        tvEndTime = findView(R.id.tv_end_time);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The list and status layout must exist before initProvinceArea, because its completion
        // callback calls data(), which shows the loading layout and fills the adapter.
        initView();
        initRecycle();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, getStringRes(R.string.function_iot_disease_identify));
        // Tapping the empty, error or custom status view restarts the load from page one.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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

        // Each filter label goes through NoDoubleClickLisetener, which forwards the click to this
        // activity's onClick.
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Initializing provincial regions
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // 设置区域地址Tab显示级别
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Starts from the area id and level held in DemoCache; the util loads the area data and
        // reports progress through the callbacks below.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo currectSelectTownInfo) {
                // Without a selected area nothing is requested, since requestData reads the
                // selection's areaid and level.
                if (currectSelectTownInfo == null) {
                    return;
                }
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                // A loading dialog covers the area data load and is dismissed in onShowBefore.
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    private void initRecycle() {
        adapter = new DiseaseIdentifyListAdapter(instance, R.layout.road_recycle_item_disease_identify, dataList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);

        //Drop down list
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down refresh restarts at page one without data(), so the pull indicator,
                // not the full loading layout, shows progress.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo as advanced by the last successful page, so it fetches
                // the following page for appending.
                requestData();
            }
        });
        adapter.setOnItemClickListner(this);
    }

    public void data() {
        pageNo = 1;
        // A full reload swaps the content for the loading layout before requesting.
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Dates are sent only when chosen; the start day is padded to its first second and the end
        // day to its last, so both picked days are included in full.
        if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
            map.put("startTime", tvStartTime.getText().toString() + " 00:00:00");
        }
        if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
            map.put("endTime", tvEndTime.getText().toString() + " 23:59:59");
        }
        // Calls getAreaid directly on the selection, so this relies on the area picker already
        // having one, as checked in onAreaInitComplete.
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());

        OtherServiceManage.getDiseaseGatherPageOfLogin(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DiseaseIdentifyInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<DiseaseIdentifyInfo> httpPageResult) {
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    // An empty page clears the list and shows the empty layout only on a first
                    // load or a refresh. During load-more the rows already shown stay, and only
                    // the end-of-data check below applies.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // The Loading state means load-more, so rows are appended; in any other state
                    // (first load or refresh) the new page replaces the list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    // Advanced only after rows arrived, so the next load-more asks for the page
                    // after this one.
                    pageNo++;
                    statusLayoutManager.showSuccessLayout();
                }

                // Example with a total of 23 and a page size of 10: after page one 10 < 23, so
                // more can load; after page two 20 < 23; after page three 23 >= 23, so load-more
                // is closed with no more data. finishLoadMore with delay 0 also ends a load-more
                // that was running.
                if (dataList.size() >= httpPageResult.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                // A failed refresh keeps any rows already shown and shows the error layout only
                // when there are none.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    // A failed load-more leaves pageNo unchanged, so the next attempt retries the
                    // same page.
                    refreshLayout.finishLoadMore(false);
                } else {
                    // Otherwise this was a full reload from data(), which had shown the loading
                    // layout, so the error layout replaces it.
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_start_time:
                // The current start text is parsed as the picker's initial time; picking a day
                // writes it back with formatDate and reloads from page one.
                selectDateTimeShow(false, false, false, DateTimeUtil.stringParserLong(tvStartTime.getText().toString(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd", "yy-MM-dd HH:mm:ss", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long timeMillis) {
                        tvStartTime.setText(DateTimeUtil.longToString(timeMillis, formatDate));
                        pageNo = 1;
                        data();
                    }
                });
                break;
            case R.id.tv_end_time:
                // Same flow as the start day, applied to the end day label.
                selectDateTimeShow(false, false, false, DateTimeUtil.stringParserLong(tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd", "yy-MM-dd HH:mm:ss", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long timeMillis) {
                        tvEndTime.setText(DateTimeUtil.longToString(timeMillis, formatDate));
                        pageNo = 1;
                        data();
                    }
                });
                break;
        }
    }


    @Override
    public void onItemClickListner(View view, int position, Object obj) {
        // The row object is cast to DiseaseIdentifyInfo and handed to the detail screen, which
        // reads it back from the intent.
        DiseaseIdentifyInfoActivity.startInstance(instance, (DiseaseIdentifyInfo) obj);
    }

    /**
     * 病害清单区域选择监听
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> area, List<TownInfo> selectArea) {
            // The callback's arguments are ignored; the selection is read back from townPopUtil,
            // which requestData also uses.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

}
