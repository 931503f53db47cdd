/*
 * Lists version records page by page, filtered by keyword, date range and area. Search edits, the
 * date filter, removing a tag, picking an area and the retry taps on the status layout all go
 * through data(). data() resets to page 1, shows the loading layout and calls request().
 * Pull-to-refresh also restarts at page 1, while load-more calls request() with whatever pageNo
 * already holds. request() builds its query from startTime, endTime, the adapter's search value
 * and the selected area, and its callback uses the refresh layout's state to decide whether to
 * replace dataList or append to it.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.version;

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
import com.pelvetec.lz.adapter.diseaseDiscern.DiseaseVersionListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseVersion;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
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

public class DDVersionManageActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;
    private DrawableTextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private List<DiseaseVersion> dataList = new ArrayList<>();
    private DiseaseVersionListAdapter adapter;
    private AreaSelectPopUtil townPopUtil;
    /**
     * A null startTime or endTime means that side of the range is open. onFiltrate sets both, and
     * a tag click clears both.
     */
    private Long startTime;
    private Long endTime;
    private TagFlowLayout flowlayout;
    /**
     * addTags rebuilds this list each time, so it holds at most one entry, the date-range label.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * pageNo is the next page to request, starting at 1. Only the success callback moves it
     * forward, and data() or a refresh resets it.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_d_d_version;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle has to come before initProvinceArea because it creates the adapter and
        // statusLayoutManager that data() and request() use. The first data() call fires when area
        // initialisation completes.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    /**
     * 初始化View
     */
    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_d_d_version));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_device_number_apk_version_engine_version));
        filtrateView.setOnDateLintener(this);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 初始化区域ID
     */
    private void initProvinceArea() {
        // When the cached level is above 2, the area view stops responding to clicks and loses its
        // arrow icon, so the initial area cannot be changed.
        if (DemoCache.getLevel() > 2) {
            tvArea.setClickable(false);
            tvArea.cleanRightImg();
        }
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first load starts only in onAreaInitComplete, because request() reads the selected
        // area from townPopUtil and needs it to exist. The loading dialog shown in onLoading is
        // dismissed in onShowBefore.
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

    /**
     * 初始化标签List
     */
    private void initTag() {
        // Both times are null when this first runs, so start and end are empty and addTags leaves
        // no tag. The filter view is still synced so it matches the fields.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(start, end);
        filtrateView.setFiltrate(start, end);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable leftDraw = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The icon starts 10dp from the left edge and is a square whose side is the
                // 12-size text dimension. It is set as the right-hand compound drawable, so it
                // sits after the text.
                leftDraw.setBounds(CommonUtils.dip2px(instance, 10.0f), 0, (int) getResources().getDimension(R.dimen.text_size_12) + (CommonUtils.dip2px(instance, 10.0f)), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, leftDraw, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The only tag is the date tag, so clicking any tag clears the whole range. It
                // then resets the filter view, drops the tag, turns the filter highlight off and
                // reloads from page 1.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * 添加标签
     */
    private void addTags(String start, String end) {
        // Clearing first keeps the list to a single date tag however often the filter is applied.
        tagList.clear();
        // 日期标签
        if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(start)) {
                timeBuffer.append(start);
                if (!TextUtils.isEmpty(end)) {
                    timeBuffer.append("—" + end);
                } else {
                    // 结束时间为空
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(end)) {
                    // 开始时间为空
                    timeBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * The search view's filter marker is on whenever at least one date bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    /**
     * 初始化recycle
     */
    private void initRecycle() {
        adapter = new DiseaseVersionListAdapter(instance, R.layout.road_recycle_item_d_d_version, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("dev", "刷新");
                // A refresh skips the loading layout, so the current rows stay visible during the
                // pull. The callback sees the Refreshing state and replaces the list instead of
                // appending.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current pageNo, which the last successful response left one
                // past the page it loaded.
                request();
            }
        });
        // Tapping the empty, error or custom view all retry with a full reload from page 1.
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
    }

    /**
     * 获取数据
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * 获取分页基础数据
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Capturing the page number lets the callback advance from the page actually sent, not
        // from whatever pageNo holds when the response arrives.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The dates become whole-day bounds: the start at 00:00:00 and the end at 23:59:59, so the
        // end day is included. An unset bound is sent as null.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        map.put("keyWord", adapter.getSearchValue());
        // These read the area chosen in townPopUtil, which is why no request may run before area
        // initialisation has completed.
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("areaLevel", townPopUtil.getSelectArea().getLevel());

        OtherServiceManage.getDiseaseVersionPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DiseaseVersion>>() {
            @Override
            public void onSucceed(HttpPageResult<DiseaseVersion> data) {
                // Set past the requested page before the result is checked, so an empty page still
                // moves the counter.
                pageNo = requestPageNo + 1;
                // An empty page during load-more keeps the rows already loaded. In any other state
                // the list is cleared and the empty layout is shown.
                if (data.getList() == null || data.getList().isEmpty()) {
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
                    // Outside load-more (first load, refresh or filter change) the new page
                    // replaces the old rows. During load-more it is appended.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(data.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Example with a total of 23 and a page size of 10: after page 2 the list holds 20
                // rows, so load-more stays enabled. After page 3 it holds 23, so it is disabled.
                if (dataList.size() >= data.getTotal()) {
                    Log.d("dev", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("dev", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // During a refresh the error layout appears only if no rows are loaded. A failed
                // load-more just ends the footer and keeps the rows. A failure after data() shows
                // the error layout in place of the loading one.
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
        switch (v.getId()) {
            case R.id.tv_area:
                // recordAreaSelectListner, declared at the end of the class, handles the area the
                // user picks.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void onItemClickListner(View view, int position, Object o) {
        // The adapter is built on dataList, so the clicked item is cast to DiseaseVersion and
        // opened in the detail screen.
        DDVersionInfoActivity.startInstance(instance, (DiseaseVersion) o);
    }

    @Override
    public void editTextEmpty() {
        // The keyword is stored on the adapter, and request() reads it from there as keyWord.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String text) {
        adapter.setSearchValue(text);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end) {
        // A parsed value of 0 is treated as an unset bound and becomes null, which request() and
        // the tag click rely on.
        startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        isFiltrate();
        // The tag is built from the raw input strings, not the parsed values, and the filter panel
        // closes before reloading from page 1.
        addTags(start, end);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    /**
     * Picking an area refreshes the area label and reloads the list from page 1 under the new
     * area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> listItems, List<TownInfo> townInfos) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };
}
