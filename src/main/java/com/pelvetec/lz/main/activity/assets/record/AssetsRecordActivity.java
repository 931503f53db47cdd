/*
 * Shows a paged, pull-to-refresh list of asset records that can be narrowed by a search keyword,
 * an optional date range and a status, and opens a detail screen when a record is tapped. Keyword
 * edits, filter results and removed filter tags all go back to page one through data(), which
 * shows the loading layout and then calls requestData(). Refresh and load-more call requestData()
 * directly. The filter state lives in startTime, endTime and status. It is mirrored in the
 * removable tag list, the filter view's fields and the search view's filter indicator.
 * requestData() builds the query from that state and either replaces or appends rows, depending on
 * the refresh layout's state.
 */
package com.pelvetec.lz.main.activity.assets.record;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assets.AssetsRecordAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.assets.AssetsServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.assets.FiltrateAssetsRecordView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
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

public class AssetsRecordActivity extends BaseActivity

        implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, FiltrateAssetsRecordView.OnDateLintener,
        BaseRecycleViewAdapter_T.OnItemClickListner {

    private TextView toolbarTitle;
    private Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;
    private AssetsRecordAdapter adapter;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltrateAssetsRecordView filtrateView;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Rows loaded so far across pages; it is cleared and refilled in place and then passed to
     * adapter.updateAll, so load-more appends to it rather than replacing it.
     */
    private List<AssetsBean> assetsList = new ArrayList<>();
    /**
     * pageNo is the 1-based page to request next; it advances only after a non-empty response.
     */
    private int pageNo = 1, pageSize = 10;
    /**
     * Epoch values parsed from yyyy-MM-dd strings; null means that side of the range is unset.
     */
    private Long startTime, endTime;
    /**
     * 1 shows the checked tag and 2 the not-checked tag; null means no status filter, and the
     * value is sent as "state".
     */
    private Integer status;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Holds at most two labels, the status tag first and then the date-range tag, rebuilt by
     * addTags.
     */
    private List<String> tagList = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assets_record;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltrateAssetsRecordView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before data(), because data() uses statusLayoutManager and
        // requestData() reads the keyword from the adapter.
        initView();
        initRecycle();
        initTag();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_assets_record));
        roadSearchView.setFilter(true);
        roadSearchView.setHintText("搜索资产名称/负责人名称");
        roadSearchView.setEditTextChangeListener(this);

        filtrateView.setOnDateLintener(this);

    }

    private void initTag() {
        // Empty strings stand for unset dates, so addTags adds no date tag while both are empty.
        String startTimes = "", endTimes = "";
        if (null != startTime) {
            startTimes = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (null != endTime) {
            endTimes = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startTimes, endTimes, status);
        filtrateView.setFiltrate(startTimes, endTimes, status);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);

                // The clear icon is shifted 10dp right and sized as a square with the 12-size text
                // dimension for both width and height, so it sits after the label text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);

                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag whose text contains the checked or not-checked string is taken as the
                // status tag and clears only status; any other tag is the date tag and clears both
                // dates.
                if (tagList.get(position).contains(CommonUtils.getResString(R.string.checked)) || tagList.get(position).contains(CommonUtils.getResString(R.string.not_checked))) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Unlike initTag, unset dates are passed here as null rather than as empty
                // strings.
                String startTimeS = null, endTimeS = null;
                if (null != startTime) {
                    startTimeS = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
                }
                if (null != endTime) {
                    endTimeS = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
                }
                filtrateView.setFiltrate(startTimeS, endTimeS, status);
                // The tag is removed only after the filter view is synced; then the indicator, the
                // tag views and the list (from page one) are refreshed.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });

    }


    /**
     * Rebuilds tagList from scratch, so repeated calls never duplicate tags. A status other than 1
     * or 2 adds no tag. With both dates set, the label is start + "至" + end; with only a start, it
     * is the start followed by the after_that string; with only an end, it is the end followed by
     * the prior_to string.
     */
    private void addTags(String startTimes, String endTimes, Integer status){
        tagList.clear();
        if (null != status && status == 1) {
            tagList.add(CommonUtils.getResString(R.string.checked));
        } else if (null != status && status == 2) {
            tagList.add(CommonUtils.getResString(R.string.not_checked));
        }

        if (!(TextUtils.isEmpty(startTimes) && TextUtils.isEmpty(endTimes))) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTimes)) {
                timeBuffer.append(startTimes);
                if (!TextUtils.isEmpty(endTimes)) {
                    timeBuffer.append("至" + endTimes);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }

            } else if (!TextUtils.isEmpty(endTimes)) {
                timeBuffer.append(endTimes + CommonUtils.getResString(R.string.prior_to));
            }

            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }

        }



    }

    /**
     * The filter indicator is lit when any of the three filters is set; the search keyword does
     * not count.
     */
    private void isFiltrate() {
        if (null == startTime && null == endTime && null == status) {
            roadSearchView.setFilterSelect(false);

        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycle() {
        adapter = new AssetsRecordAdapter(instance, R.layout.road_recycle_item_assets_record, assetsList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts at page one without showing the loading layout, so
                // the current rows stay visible until the response arrives.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests whatever pageNo the last successful response left behind.
                requestData();
            }
        });
        // Clicks in the empty, error or custom status views all trigger a full reload from page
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

    /**
     * 数据初始化
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);

        map.put("pageSize", pageSize);

        // Each date becomes its yyyyMMdd text with 000001 appended for the start or 235959 for the
        // end, parsed as a long, so the range covers the whole end day; an unset date sends null.
        map.put("startTimeSeq", null == startTime ? null : Long.parseLong(DateTimeUtil.longToString(startTime, "yyyyMMdd") + "000001"));
        map.put("endTimeSeq", null == endTime ? null : Long.parseLong(DateTimeUtil.longToString(endTime, "yyyyMMdd") + "235959"));

        // The keyword is stored on the adapter, which is the single place it is kept between
        // requests.
        map.put("keyWord", adapter.getKeyWord());

        map.put("state", status);
    }

    /**
     * 正式请求数据
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();

        getRequestMap(map);
        // Captured so that pageNo advances from the page that was actually requested, even if
        // pageNo changed while the call was in flight.
        final int requestPageNo = pageNo;

        AssetsServiceManage.getPageRecord(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<AssetsBean>>() {
            @Override
            public void onSucceed(HttpPageResult<AssetsBean> result) {
                if (result.getList() == null || result.getList().isEmpty()) {
                    // An empty page during load-more keeps the existing rows. Otherwise (first
                    // load or refresh), the list is cleared and the empty layout is shown.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        assetsList.clear();
                        adapter.updateAll(assetsList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);

                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);

                    }
                    // Any state other than load-more replaces the rows; load-more appends the new
                    // page to them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        assetsList.clear();
                    }

                    assetsList.addAll(result.getList());
                    adapter.updateAll(assetsList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Ends the load-more footer and sets the no-more-data flag by comparing loaded
                // rows to the server total. For example, with a total of 25 and a pageSize of 10,
                // the third page brings the size to 25, and 25 >= 25 turns load-more off.
                if (assetsList.size() >= result.getTotal()) {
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
                // A failed refresh shows the error layout only when there are no rows to keep. A
                // failed load-more just stops the footer. Any other failure, such as the first
                // load from data(), replaces the list with the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (assetsList.isEmpty()) {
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
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box resets the keyword and reloads from page one.
        adapter.setKeyWord("");
        data();

    }

    @Override
    public void ediTextChange(String s) {
        // Every text change stores the new keyword and reloads from page one.
        adapter.setKeyWord(s);
        data();
    }

    @Override
    public void filtrate() {
        // Opens the filter panel; its result comes back through onFiltrate.
        filtrateView.show();

    }

    @Override
    public void onFiltrate(View view, String startTimes, String endTimes, Integer status) {
        this.status = status;

        // A parsed value of 0 is treated as no date, and the next lines turn it into null.
        AssetsRecordActivity.this.startTime = DateTimeUtil.stringParserLong(startTimes, "yyyy-MM-dd");
        AssetsRecordActivity.this.endTime = DateTimeUtil.stringParserLong(endTimes, "yyyy-MM-dd");

        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        // The indicator, tags and list are updated from the new state before the panel is hidden
        // and the data is reloaded.
        isFiltrate();
        addTags(startTimes, endTimes, status);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);

        data();
    }

    @Override
    public void onDismiss(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClickListner(View v, int position, Object s) {
        // Pass the start time, or the end time when only the end time is set
        Long time = startTime;
        if (startTime == null && endTime != null) {
            time = endTime;
        }
        // The item is cast to AssetsBean; time is null when neither date is set.
        AssetsRecordInfoActivity.start(instance, (AssetsBean) s, time);
    }
}
