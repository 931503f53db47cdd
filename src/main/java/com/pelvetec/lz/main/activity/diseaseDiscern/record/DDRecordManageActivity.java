/*
 * Displays a paged list of DiseaseOpRecord items. The list is filtered by a date range, an online
 * flag, a processing status, a keyword and a selected area, and is fetched through
 * OtherServiceManage.getGatherDealPage. init wires up the views, the RecyclerView with its
 * pull-to-refresh, and the filter tag row, and then starts the area lookup. The first load runs
 * only when that lookup completes, because request reads the selected area from townPopUtil. Each
 * filter change, tag removal, search edit, area pick, status-layout retry and qualifying return
 * from the detail screen goes back to page 1 through data(). Pull-to-refresh resets pageNo itself,
 * and load-more continues from the pageNo that the last success advanced. The filter fields
 * startTime, endTime, isEnable and status are shared between the filter panel, the removable tags
 * and the request parameters, so all three are kept in step by hand.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.record;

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
import com.pelvetec.lz.adapter.diseaseDiscern.DiseaseRecordListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseOpRecord;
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
import com.pelvetec.lz.widget.filtrate.diseaseDiscern.FiltrateDiseaseRecordView;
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
 * Registers itself for four kinds of callback: search text changes and the filter button from
 * RoadSearchView, the filter panel's confirm and dismiss, debounced clicks on the area label, and
 * list item clicks.
 */
public class DDRecordManageActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, FiltrateDiseaseRecordView.OnDateLintener, OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {


    private Toolbar toolbar;
    private TextView toolbatTitle;
    private DrawableTextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    /**
     * Backing list handed to the adapter; it is cleared on a first-page result and appended to on
     * load-more, so it holds every page fetched since the last reset.
     */
    private List<DiseaseOpRecord> dataList = new ArrayList<>();
    private DiseaseRecordListAdapter adapter;
    private RoadSearchView roadSearchView;
    private FiltrateDiseaseRecordView filtrateView;

    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    private List<String> tagList = new ArrayList<>();
    private AreaSelectPopUtil townPopUtil;
    /**
     * Page number the next request will ask for; data() and pull-to-refresh set it to 1, and a
     * successful response sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private StatusLayoutManager statusLayoutManager;

    public int setContentViewId() {
        return R.layout.road_activity_d_d_record;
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

    /**
     * Parsed values of the "yyyy-MM-dd" filter dates; null means that side of the range is open,
     * and onFiltrate turns a parsed 0 into null.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Online flag and processing status filters; null means unfiltered, and addTags maps 1/0 to
     * online/offline and 0–3 to the four status labels.
     */
    private Integer isEnable;
    private Integer status;

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before initProvinceArea, because the area callback calls data(),
        // which uses statusLayoutManager and adapter built there.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_d_d_record));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_device_number_and_reporter));
        filtrateView.setOnDateLintener(this);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        // At a level above 2 the area label is made unclickable and loses its arrow, so the area
        // stays fixed to the cached one.
        if (DemoCache.getLevel() > 2) {
            tvArea.setClickable(false);
            tvArea.cleanRightImg();
        }
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first data() is deferred to onAreaInitComplete, because request() calls
        // townPopUtil.getSelectArea() and needs an initialised selection.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo defaultAreaInfo) {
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
        // At startup all filter fields are still null, so these become empty strings and addTags
        // leaves tagList empty.
        String startTimes = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String endTimes = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(
                startTimes,
                endTimes,
                isEnable,
                status);
        filtrateView.setFiltrate(
                startTimes,
                endTimes,
                isEnable,
                status);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable rightImg = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Places the clear icon 10dp to the right of the text and makes it a square whose
                // side equals the text_size_12 dimension.
                rightImg.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, rightImg, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's text decides which filter it stands for. Online and offline labels
                // clear isEnable, and the four status labels clear status. Any other tag can only
                // be the date tag, so it clears both dates.
                if (CommonUtils.getResString(R.string.online).equals(tagList.get(position)) || CommonUtils.getResString(R.string.Offline).equals(tagList.get(position))) {
                    isEnable = null;
                } else if (CommonUtils.getResString(R.string.pending).equals(tagList.get(position)) || CommonUtils.getResString(R.string.by).equals(tagList.get(position)) || CommonUtils.getResString(R.string.refuse).equals(tagList.get(position)) || CommonUtils.getResString(R.string.not_reported).equals(tagList.get(position))) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Pushes the reduced filter back into the panel so that reopening it shows only
                // the filters still in force.
                filtrateView.setFiltrate(
                        startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"),
                        isEnable,
                        status
                );
                // The tag is removed after its field is cleared, so that isFiltrate sees the new
                // state. tagAdapter then redraws, and data() reloads page 1 with the remaining
                // filters.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * @param isEnable  是否在线
     * @param status    处理状态
     */
    private void addTags(String startTime, String endTime, Integer isEnable, Integer status) {
        // Rebuilds the tags from scratch in a fixed order: online state, then status, then date
        // range. Any value outside the handled ones adds no tag.
        tagList.clear();
        if (isEnable != null && isEnable == 1) {
            tagList.add(CommonUtils.getResString(R.string.online));
        } else if (isEnable != null && isEnable == 0) {
            tagList.add(CommonUtils.getResString(R.string.Offline));
        }

        //    处理状态 0待处理 1已处理, 2拒绝处理 3未上报
        if (status != null && status == 0) {
            tagList.add(CommonUtils.getResString(R.string.pending));
        } else if (status != null && status == 1) {
            tagList.add(CommonUtils.getResString(R.string.by));
        } else if (status != null && status == 2) {
            tagList.add(CommonUtils.getResString(R.string.refuse));
        } else if (status != null && status == 3) {
            tagList.add(CommonUtils.getResString(R.string.not_reported));
        }
        // Folds the range into one tag. Start S and end E give "S—E"; only S gives S followed by
        // the after_that text; only E gives E followed by the prior_to text.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append("—" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endTime)) {
                timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Lights the search view's filter indicator whenever any of the four filters is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && isEnable == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new DiseaseRecordListAdapter(instance, R.layout.road_recycle_item_d_d_record, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Unlike data(), a refresh resets the page without switching the status layout to
                // loading, so the old rows stay visible until the result arrives.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses pageNo as the last successful response left it, which is the
                // page after the one already shown.
                request();
            }
        });

        // Each of the empty, error and custom status views retries from page 1 when one of its
        // children is tapped.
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
                })
                .build();
    }


    /**
     * Entry point for every fresh query: back to page 1, show the loading layout, then fetch.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captures the page being asked for, so that the success handler advances from this page
        // rather than from whatever pageNo holds when the response arrives.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        // Widens each day to a whole day. The start becomes its day plus " 00:00:00", the end
        // becomes its day plus " 23:59:59", and an unset side is sent as null.
        String startTimes = startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00";
        String endTimes = endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59";
        map.put("startTime", startTimes);
        map.put("endTime", endTimes);
        // The search keyword is held by the adapter, where editTextEmpty and ediTextChange store
        // it.
        map.put("keyWord", adapter.getSearchValue());
        map.put("isEnable", isEnable);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("areaLevel", townPopUtil.getSelectArea().getLevel());
        map.put("status", status);
        OtherServiceManage.getGatherDealPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DiseaseOpRecord>>() {
            @Override
            public void onSucceed(HttpPageResult<DiseaseOpRecord> httpPageResult) {
                pageNo = requestPageNo + 1;
                // On an empty page during load-more, the rows already shown are kept. In any other
                // state, the list is cleared and the empty layout is shown.
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    // Only a load-more appends; a refresh or a data() call replaces the list with
                    // this page.
                    if (!RefreshState.Loading.equals(refreshLayout.getState()))
                        dataList.clear();
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Compares the rows held so far with the server total. With a total of 25 and a
                // page size of 10, the third page brings dataList to 25, so load-more is closed
                // with no more data.
                if (dataList.size() >= httpPageResult.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // During a refresh, the old rows stay visible and the error layout appears only if
                // none are shown. A failed load-more just ends the footer. A plain data() load
                // shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty())  statusLayoutManager.showErrorLayout();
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
        if (v.getId() == R.id.tv_area) {
            // The selection result comes back through recordAreaSelectListner, which updates the
            // label and reloads.
            townPopUtil.show(recordAreaSelectListner);
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object object) {
        // The clicked item is passed on as a DiseaseOpRecord to open its detail screen.
        DDRecordInfoActivity.startInstance(instance, (DiseaseOpRecord) object);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search drops the keyword and reloads page 1 without it.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Each text change stores the new keyword and restarts from page 1.
        adapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {
        // Only opens the panel; nothing is applied until onFiltrate or onDismiss.
        filtrateView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer isEnable, Integer status) {
        // The panel's date strings are parsed with the same "yyyy-MM-dd" pattern used when they
        // are formatted back for tags and requests.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        this.isEnable = isEnable;
        this.status = status;
        // A parsed value of 0 is read as no date, leaving that side of the range open.
        if (this.startTime == 0) this.startTime = null;
        if (this.endTime == 0) this.endTime = null;
        isFiltrate();
        // The tags are built from the panel's raw strings rather than from the parsed fields.
        addTags(startTime, endTime, isEnable, status);
        tagAdapter.notifyDataChanged();
        // The panel is hidden before reloading, so the loading layout shows over the list.
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Dismissing the panel keeps the previous filter and triggers no reload.
        filtrateView.setVisibility(View.GONE);
    }

    /**
     * Called after the user picks an area: the label is refreshed with the joined area name and
     * the list restarts from page 1 for that area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> lists, List<TownInfo> townInfos) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only DDRecordInfoActivity.requestCode answered with DDRecordInfoActivity.resultCode reloads the list from page 1.
        if (DDRecordInfoActivity.requestCode == requestCode && DDRecordInfoActivity.resultCode == resultCode) {
            data();
        }

    }

}
