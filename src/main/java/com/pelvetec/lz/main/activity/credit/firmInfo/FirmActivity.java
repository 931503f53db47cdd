/*
 * Shows a paged, pull-to-refresh list of firm records fetched from a credit service, narrowed by a
 * search keyword and an optional date range. The first load starts only after the area helper
 * finishes initializing and calls data(). Search edits, date-filter confirmation, tag removal,
 * area selection, status-layout retry taps and a successful return from the add screen all go
 * through data(), which resets to page one and shows the loading layout. Load-more calls request()
 * directly and relies on pageNo having been advanced by the previous successful response;
 * startTime, endTime and pageNo are the shared state read by request().
 */
package com.pelvetec.lz.main.activity.credit.firmInfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.credit.FirmAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.credit.CreditServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Implements the search, date-filter, click and item-click listener interfaces, so each widget is
 * handed this activity as its callback target.
 */
public class FirmActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private FirmAdapter adapter;
    private List<FirmInfo> dataList = new ArrayList<>();
    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;
    /**
     * Open-ended bounds of the date filter: null means that side of the range is unbounded, and
     * non-null values are formatted back to yyyy-MM-dd for the request and for the tag text.
     */
    private Long startTime, endTime;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Holds at most one entry, the formatted date range shown as a removable chip, because addTags
     * clears it before adding.
     */
    private List<String> tagList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * Next page to request; data() and pull-to-refresh reset it to 1, and each successful response
     * sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private TextView btnAdd;

    //行政区域
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_firm;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before initProvinceArea, because the area callback calls data(),
        // which uses statusLayoutManager and, through request(), the adapter.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_xypj_child_qyda));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(FirmActivity.this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_company_name));
        roadSearchView.setFilter(false);
        filtrateView.setOnDateLintener(FirmActivity.this);
        // The area label is hidden here, although its click listener is still attached below.
        tvArea.setVisibility(View.GONE);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(FirmActivity.this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(FirmActivity.this));
    }

    private void initProvinceArea() {
        // Below county level the area can't be changed
        if (DemoCache.getLevel() > 2) {
            tvArea.setClickable(false);
            tvArea.cleanRightImg();
        }
        // The popup is limited to its default tab range before initProvinceArea, which loads from
        // the cached area id and level; the completion callback sets the label and performs the
        // first data load.
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo defaultSelectArea) {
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


    private void initTag() {
        // On first call both bounds are null, so empty strings reach addTags and no tag is
        // created.
        String start = "", end = "";
        if (startTime != null) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(start, end);
        filtrateView.setFiltrate(start, end);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Makes the clear icon a square whose side is the text_size_12 dimension, shifted
                // 10dp to the right of the text.
                drawable.setBounds(com.pelvetec.lz.utils.CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + com.pelvetec.lz.utils.CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(o);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The only tag is the date range, so tapping it clears both bounds and passes null
                // strings to reset the filter view.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime,
                        "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                // Updates the filter icon before redrawing the tags and reloading from page one.
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String startTimeStr, String endTimeStr) {
        tagList.clear();
        // Builds one label from whichever bounds are present: start S and end E give "S—E", start
        // only gives S followed by the after_that string, and end only gives E followed by the
        // prior_to string.
        if (!TextUtils.isEmpty(startTimeStr) || (!TextUtils.isEmpty(endTimeStr))) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTimeStr)) {
                timeBuffer.append(startTimeStr);
                if (!TextUtils.isEmpty(endTimeStr)) {
                    timeBuffer.append("—" + endTimeStr);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endTimeStr)) {
                timeBuffer.append(endTimeStr + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new FirmAdapter(instance, R.layout.road_recycle_item_credit_qyda, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(FirmActivity.this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh restarts at page one but does not show the loading layout, since the
        // refresh header already shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("devtag", "刷新");
                pageNo = 1;
                request();
            }
        });
        // Load-more keeps pageNo, so it requests the page after the last successful one.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // Empty, error and custom-view taps on the status layout all retry by reloading from page
        // one.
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

    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captured so the success handler derives the next page from the page this call actually
        // asked for.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // A missing bound is sent as a null value instead of being left out of the map.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getSearchValue());
        CreditServiceManage.getPageFirm(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<FirmInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<FirmInfo> result) {
                // For example, a successful request for page 1 sets pageNo to 2, so the next
                // load-more asks for page 2.
                pageNo = requestPageNo + 1;
                // An empty page ends any refresh; the rows are cleared and the empty layout shown
                // unless this was a load-more, which keeps the rows already loaded.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A refresh or first load replaces the rows, while a load-more appends to
                    // them; with 10 rows shown, a second page of 10 gives 20.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Compares the rows held with the server's total: with a total of 25, the third
                // page of 5 rows brings the size to 25, so load-more is switched off as having no
                // more data.
                if (dataList.size() >= result.getTotal()) { //加载完了
                    Log.d("devtag", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("devtag", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // A failed refresh shows the error layout only when there are no rows to keep, a
                // failed load-more keeps the current rows, and any other failure, such as the
                // first load from data(), shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id, since one no-double-click listener is shared by the add button
        // and the area label.
        int i = v.getId();
        if (i == R.id.btn_add) {
            // Opened for a result so that onActivityResult can reload the list after a firm is
            // added.
            baseStartActivityForResult(instance, FirmAddActivity.class, FirmAddActivity.requestCode);
        } else if (i == R.id.tv_area) {
            townPopUtil.show(recordAreaSelectListner);

        }
    }


    @Override
    public void onItemClickListner(View v, int position, Object model) {
        // Opens the detail screen for the tapped record, cast from the adapter's untyped model.
        FirmInfoActivity.startInstance(instance, (FirmInfo) model);
    }

    @Override
    public void editTextEmpty() {
        // request() reads the keyword from the adapter, so the value is stored there before
        // reloading from page one.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {
        // Only reveals the date panel; the bounds change when onFiltrate is called.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View v, String startTimeStr, String endTimeStr) {
        // A parse result of 0 is treated as no bound and stored as null, so request() and
        // isFiltrate see that side as open.
        startTime = DateTimeUtil.stringParserLong(startTimeStr, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(endTimeStr, "yyyy-MM-dd");
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        // Updates the filter icon, rebuilds the tag from the raw strings, redraws the tags and
        // hides the panel before reloading from page one.
        isFiltrate();
        addTags(startTimeStr, endTimeStr);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View v) {
        // Closing the panel without confirming leaves the current bounds and list unchanged.
        filtrateView.setVisibility(View.GONE);
    }

    //行政区域选择完成后
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        // Called when the user picks an area; the label shows the helper's joined area name and
        // the list reloads from page one.
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FirmAddActivity.requestCode is the request code used for the add screen. Only its
        // resultCode reloads the list from the first page.
        if (FirmAddActivity.requestCode == requestCode && FirmAddActivity.resultCode == resultCode) {
            data();
        }
    }
}
