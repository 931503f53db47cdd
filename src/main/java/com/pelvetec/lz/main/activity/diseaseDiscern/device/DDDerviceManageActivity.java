/*
 * Shows a paged, pull-to-refresh list of device records fetched from the server, filtered by area,
 * search keyword, an optional date range and an online/offline state. Setup wires the views, list,
 * filter tags and area picker, and the first load runs only once the area picker reports its
 * initial area. Every filter change (search text, filter panel, tag removal, area choice,
 * status-layout retry, upload result) goes through data(), which resets to page one and calls
 * request(). request() builds its query from shared fields (pageNo, startTime, endTime, isEnable,
 * the adapter's keyword, the selected area). tagList mirrors the active filters as removable
 * chips.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.device;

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
import com.pelvetec.lz.adapter.diseaseDiscern.DiseaseDeviceListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseDeviceInfo;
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
import com.pelvetec.lz.widget.filtrate.diseaseDiscern.FiltrateDiseaseDeviceView;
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
 * Acts as its own listener for search text, the filter panel, no-double-click taps and list item
 * taps, so each callback below feeds back into the shared filter fields and data().
 */
public class DDDerviceManageActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        FiltrateDiseaseDeviceView.OnDateLintener, OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private DrawableTextView tvArea;
    private RoadSearchView roadSearchView;
    private FiltrateDiseaseDeviceView filtrateView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private DiseaseDeviceListAdapter adapter;
    private List<DiseaseDeviceInfo> dataList = new ArrayList<>();
    private TagFlowLayout flowlayout;
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Page the next request() asks for; data() and pull-to-refresh reset it to 1, and a successful
     * response sets it to the requested page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Date bounds parsed from "yyyy-MM-dd" strings; null means that side of the range is
     * unfiltered.
     */
    private Long startTime;
    private Long endTime;
    private AreaSelectPopUtil townPopUtil;
    /**
     * Status filter: null means no filter, 1 yields the online tag and 0 the offline tag in
     * addTags().
     */
    private Integer isEnable;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_d_d_device;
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
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_d_d_device));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_device_num_or_principal));
        filtrateView.setOnDateLintener(this);

        // The add button stays visible only when DemoCache.isZongLuZhang() returns true.
        if (!DemoCache.isZongLuZhang()) {
            btnAdd.setVisibility(View.GONE);
        }

        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {

        // At levels above 2 the area label is made non-clickable and loses its arrow icon, so the
        // user cannot change the area.
        if (DemoCache.getLevel() > 2) {
            tvArea.setClickable(false);
            tvArea.cleanRightImg();
        }

        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first load is started from onAreaInitComplete rather than from init(), since
        // request() reads townPopUtil.getSelectArea() and needs the initial area to be resolved.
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

    private void initTag() {
        // On the first call every filter is null, so both strings are empty, no tags are added and
        // the filter panel starts blank.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(start, end, isEnable);
        filtrateView.setFiltrate(start, end, isEnable);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Bounds start 10dp from the left and end at text_size_12 plus 10dp, so the clear
                // icon is a square of text_size_12 on each side, shifted 10dp away from the text.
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

                // A tag whose text matches the online or offline string clears only the status
                // filter; any other tag is the date tag and clears both bounds together.
                if (CommonUtils.getResString(R.string.online).equals(tagList.get(position)) || CommonUtils.getResString(R.string.Offline).equals(tagList.get(position))) {
                    isEnable = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Missing dates are passed as null here, whereas initTag() passes empty strings.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null, isEnable);
                // The tag is removed only after its text has been read above; the filter icon,
                // chips and list are then refreshed to match the reduced filters.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds tagList from scratch: at most one status tag first, then at most one date tag. Null
     * and empty date strings are treated alike by TextUtils.isEmpty. With both dates the tag reads
     * "start—end"; with only a start it reads start plus the after_that text; with only an end it
     * reads end plus the prior_to text.
     */
    private void addTags(String startTime, String endTime, Integer isEnable) {
        tagList.clear();
        if (isEnable != null && isEnable == 1) {
            tagList.add(CommonUtils.getResString(R.string.online));
        } else if (isEnable != null && isEnable == 0) {
            tagList.add(CommonUtils.getResString(R.string.Offline));
        }
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime))
            return;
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

    /**
     * The search view's filter marker is lit when any of the three panel filters is set; the
     * keyword does not count.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && isEnable == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new DiseaseDeviceListAdapter(instance,
                R.layout.road_recycle_item_d_d_device, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh restarts at page 1 without showing the loading layout, so current rows
        // stay visible until the response replaces them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });
        // Load-more reuses pageNo as left by the last successful response.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });

        // Each status-layout button (empty, error, custom) retries with a full reload from page 1.
        statusLayoutManager = StatusLayoutManageUtils
                .customStatusLayout(findView(R.id.statusLayout))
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
     * Full reload: page 1 with the loading layout shown. Every filter change and retry goes
     * through here.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {

        Map<String, Object> map = new HashMap<>();
        // The requested page is captured so the success handler advances from the page actually
        // fetched, even if pageNo changed while the call was in flight; fetching page 2 sets
        // pageNo to 3.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Date bounds are widened to whole days, starting at 00:00:00 on the start date and ending
        // at 23:59:59 on the end date, so a one-day range covers that full day. Unset filters are
        // put in the map as null.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59" : null);
        // The keyword lives on the adapter, set by the two search callbacks below.
        map.put("keyWord", adapter.getSearchValue());
        map.put("isEnable", isEnable);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("areaLevel", townPopUtil.getSelectArea().getLevel());

        OtherServiceManage.getDiseaseDevicePage(getClass().getSimpleName(), map,
                new HttpResultSubscriber<HttpPageResult<DiseaseDeviceInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<DiseaseDeviceInfo> objectHttpPageResult) {
                        pageNo = requestPageNo + 1;
                        if (objectHttpPageResult.getList() == null
                                || objectHttpPageResult.getList().isEmpty()) {
                            // On an empty page a refresh is finished. Unless this is a load-more,
                            // the list is cleared and the empty layout is shown; during a
                            // load-more the existing rows stay.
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
                            // Loading state means a load-more, so the page is appended; a refresh
                            // or data() load replaces the list instead.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                dataList.clear();
                            }
                            dataList.addAll(objectHttpPageResult.getList());
                            adapter.updateAll(dataList);
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Paging ends once the list holds as many rows as the server's total. With
                        // a total of 23 and a page size of 10, the third page brings the list to
                        // 23 and no-more-data is set.
                        if (dataList.size() >= objectHttpPageResult.getTotal()) {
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
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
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
                // The popup reports the choice through recordAreaSelectListner, which updates the
                // label and reloads.
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                // Opens the upload screen for a result; onActivityResult reloads the list when it
                // returns the matching code.
                baseStartActivityForResult(instance, DDDeeviceUploadActivity.class, DDDeeviceUploadActivity.requestCode);
                break;

        }
    }

    @Override
    public void onItemClickListner(View view, int position, Object item) {
        // The cast holds because the adapter is built over dataList, a list of DiseaseDeviceInfo.
        DDDeviceInfoActivity.startInstance(instance, (DiseaseDeviceInfo) item);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search sets an empty keyword and reloads from page 1.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String text) {
        // Each keyword change reloads from page 1 with the new text.
        adapter.setSearchValue(text);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer isEnable) {
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        this.isEnable = isEnable;
        // A parsed value of 0 is treated as no bound and stored as null, so isFiltrate() and
        // request() see it as unset.
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        addTags(startTime, endTime, isEnable);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Dismissing the panel hides it without changing any filter or reloading.
        filtrateView.setVisibility(View.GONE);
    }

    /**
     * Area choices from the popup update the label from townPopUtil's combined name and reload
     * from page 1.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> provinceText, List<TownInfo> provinceId) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DDDeeviceUploadActivity.requestCode is the request code used when opening the upload screen; its resultCode
        // triggers a reload.
        if (DDDeeviceUploadActivity.requestCode == requestCode && DDDeeviceUploadActivity.resultCode == resultCode) {
            data();
        }
    }
}
