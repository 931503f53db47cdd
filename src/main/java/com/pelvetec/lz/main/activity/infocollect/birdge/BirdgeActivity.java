/*
 * Shows a paged, pull-to-refresh list of bridges from the server, with a search box that filters
 * the rows already loaded and a row of removable type tags. init builds the views and the status
 * layout, then data() resets to page 1 and requests both the first page and the type list.
 * Refresh, the status layout's retry clicks, tag removal and filter changes all go back through
 * data() or listRequst. listRequst uses the refresh layout's state when the reply arrives to
 * decide whether the reply replaces the list or is appended, and uses the page size to decide
 * whether more pages remain. Tapping a row opens its details, and the add button opens a form
 * whose returned bridge is put at the top of the list.
 */
package com.pelvetec.lz.main.activity.infocollect.birdge;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.infocollect.birdge.BirdgeInfoListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltratePOIView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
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
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 功能：桥梁页面
 */

public class BirdgeActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener,
        FiltratePOIView.OnFiltrateLintener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView searchView;
    private FiltratePOIView filtratePOIView;
    private Button btnAdd;
    private TagFlowLayout flowlayout;

    /**
     * Holds every page loaded so far and backs the adapter; ediTextChange hands the adapter only a
     * filtered copy, so this full list survives a search.
     */
    private List<BridgeInfo> birdgeInfoList = new ArrayList<>();
    private BirdgeInfoListAdapter birdgeInfoListAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Pages start at 1. They reset to 1 on reload, tag removal and filter change, and are
     * incremented only by load-more, which steps back again if its request fails.
     */
    private int pageNo = 1;
    /**
     * Sent to the server as the page length and also used by listRequst as a threshold: a page
     * with fewer items than this ends load-more.
     */
    private int pageSize = 10;
    /**
     * Passed as the search argument of each page request. Only initUi and editTextEmpty assign it,
     * both to an empty string, and typing does not change it, so text search works only on loaded
     * rows.
     */
    private String searchValue;
    /**
     * Chosen types, given to the tag adapter. It is changed in place (remove, clear, addAll) and
     * followed by poiTypeTagAdapter.notifyDataChanged() so the tags redraw.
     */
    private List<POIType> selectType = new ArrayList<>();
    /**
     * Types from the last non-empty server reply, kept so the filter panel can be reopened without
     * a new request.
     */
    private List<POIType> allType = new ArrayList<>();
    private TagAdapter<POIType> poiTypeTagAdapter;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_birdge;
    }

    @Override
    public void initFindView() {
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_show);
        searchView = findView(R.id.roadSearchView);
        filtratePOIView = findView(R.id.filtrateView);
        btnAdd = (Button) findView(R.id.btn_add);
        flowlayout = findView(R.id.flowlayout);
        toolbar=findView(R.id.toolbar_activity);
        toolbarTitle=findView(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before showLoadingLayout because it builds statusLayoutManager;
        // data() then fetches page 1 and the types.
        initUi();
        initRecycle();
        statusLayoutManager.showLoadingLayout();
        data();
    }

    private void initUi() {
        initToolbar(toolbar,toolbarTitle, CommonUtils.getResString(R.string.function_qiaoliancaiji));
        searchValue = "";
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        filtratePOIView.setOnFiltrateLintener(this);
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        poiTypeTagAdapter = new TagAdapter<POIType>(selectType) {
            @Override
            public View getView(FlowLayout parent, int position, POIType bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable;
                // 右侧的清除图标：左、上、右、下边界
                drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The left edge is offset by 10dp and the width equals the height (text_size_12),
                // giving a square icon set 10dp away from the label.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) (CommonUtils.dip2px(instance, 10) + getResources().getDimension(R.dimen.text_size_12)), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(bean.getName());
                return tv;
            }
        };
        flowlayout.setAdapter(poiTypeTagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A click anywhere on a tag removes that type; then page 1 is requested again with
                // the types that remain.
                selectType.remove(position);
                poiTypeTagAdapter.notifyDataChanged();
                pageNo = 1;
                listRequst(pageNo, pageSize);
                return true;
            }
        });
    }

    private void initRecycle() {
        birdgeInfoListAdapter = new BirdgeInfoListAdapter(instance, R.layout.road_recycle_item_birdgeinfo, birdgeInfoList);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(birdgeInfoListAdapter);
        birdgeInfoListAdapter.setOnItemClickListner(this);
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
                // The page is advanced before the request; listRequst's error callback steps it
                // back on failure, so the next attempt asks for the same page.
                pageNo++;
                listRequst(pageNo, pageSize);
            }
        });
        // Each of the three status child clicks shows the loading layout and reloads from page 1
        // through data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelLayout)).
                setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
                }).build();
    }

    private void data() {
        // Resetting the counter here makes a later load-more continue from page 2.
        pageNo = 1;
        listRequst(1, pageSize);
        TypeRequest();
    }

    /**
     * 功能：加载分类的网络请求
     */

    private void TypeRequest() {
        POIServiceManage.getPointTypes(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<POIType>>>() {
            @Override
            public void onSucceed(HttpResult<List<POIType>> listHttpResult) {
                // A missing or empty type list is ignored, which leaves allType and the filter
                // panel as they were.
                if (listHttpResult != null && listHttpResult.getData() != null && !listHttpResult.getData().isEmpty()) {
                    allType = listHttpResult.getData();
                    filtratePOIView.setType(allType, selectType);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }

    /**
     * @param pageno
     * @param pageSize 功能：加载桥梁信息的分页请求
     */
    private void listRequst(int pageno, int pageSize) {
        Log.d("lbw", "请求");
        List<Integer> typeIds = new ArrayList<>();
        for (POIType poiType : selectType) {
            typeIds.add(poiType.getId());
        }
        // The reply is read against refreshLayout's state at callback time: Loading means a
        // load-more was in progress, Refreshing a pull-to-refresh.
        POIServiceManage.getRoadBridgePage(getClass().getSimpleName(), pageNo, pageSize, searchValue, new HttpResultSubscriber<HttpResult<List<BridgeInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<BridgeInfo>> patrolRoadHttpPageResult) {
                // Any reply that is not from load-more replaces the list, and load-more replies
                // are appended.
                if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                    birdgeInfoList.clear();
                }
                // The success layout is shown when the reply has items or when appending, so an
                // empty extra page keeps the loaded rows visible; an empty first page shows the
                // empty layout.
                if (patrolRoadHttpPageResult.getData() != null && !patrolRoadHttpPageResult.getData().isEmpty() ||
                        RefreshState.Loading.equals(refreshLayout.getState())) {
                    birdgeInfoList.addAll(patrolRoadHttpPageResult.getData());
                    birdgeInfoListAdapter.updateAll(birdgeInfoList);
                    Log.d("lbw", "getstate = " + refreshLayout.getState());
                    statusLayoutManager.showSuccessLayout();
                } else {
                    birdgeInfoListAdapter.updateAll(birdgeInfoList);
                    statusLayoutManager.showEmptyLayout();
                }
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(true);
                    //若有更新，则重置无更多数据
                    refreshLayout.setNoMoreData(false);
                }
                // With pageSize 10, a page of 10 items keeps load-more enabled; a page of 7 items,
                // or no data, marks no more data so the footer stops requesting.
                if (patrolRoadHttpPageResult.getData() != null &&
                        patrolRoadHttpPageResult.getData().size() >= pageSize) {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                } else {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed pull-to-refresh or load-more only closes its indicator and keeps the
                // rows shown; a failed first load, with neither in progress, shows the error
                // layout, whose retry calls data().
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    // Undoes the increment from onLoadMore so the page counter matches the last
                    // page loaded.
                    pageNo--;
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Request code 210 is matched in onActivityResult together with result code 211.
                Intent intent = new Intent(instance, AddBirdgeUploadActivity.class);
                intent.putExtra("activityType", "default");
                startActivityForResult(intent, 210);
                break;
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        Intent intent = new Intent(instance, BirdgeInfoActivity.class);
        // The bridge is passed as a Serializable extra; BirdgeInfoActivity reads it back under the
        // same key.
        intent.putExtra("birdgeInfo", (BridgeInfo) t);
        startActivity(intent);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the box drops the adapter's search value and restores the full loaded list.
        searchValue = "";
        birdgeInfoListAdapter.setSearchValue("");
        birdgeInfoListAdapter.updateAll(birdgeInfoList);
    }

    @Override
    public void ediTextChange(String value) {
        //查询
        birdgeInfoListAdapter.setSearchValue(value);
        // Filters only rows already loaded, by names that contain the typed text; nothing is
        // requested and birdgeInfoList itself is left unchanged.
        List<BridgeInfo> searchList = new ArrayList<>();
        for (BridgeInfo birdgeInfo : birdgeInfoList) {
            if (birdgeInfo.getName().contains(value) || birdgeInfo.getName().contains(value)) {
                searchList.add(birdgeInfo);
            }
        }
        birdgeInfoListAdapter.updateAll(searchList);
    }

    @Override
    public void filtrate() {
        // Opens the panel with the latest known types and the current selection.
        filtratePOIView.setVisibility(View.VISIBLE);
        filtratePOIView.setType(allType, selectType);
    }

    @Override
    public void onDismiss(View view, List<POIType> poiTypeList) {
        filtratePOIView.setVisibility(View.GONE);
        // isSame stays false when nothing was selected before, so the first filter choice always
        // triggers a reload.
        boolean isSame = false;
        if (!selectType.isEmpty()) {
            int sameCount = 0;
            for (POIType poiType : poiTypeList) {
                for (POIType type : selectType) {
                    if (type.getCode().equals(poiType.getId())) {
                        sameCount++;
                    }
                }
            }
            if (sameCount == selectType.size()) {
                isSame = true;
            }
        }
        selectType.clear();
        selectType.addAll(poiTypeList);
        poiTypeTagAdapter.notifyDataChanged();
        // The list is reloaded from page 1 unless the match count equalled the size of the
        // previous selection; the tags are redrawn in both cases.
        if (!isSame) {
            pageNo = 1;
            listRequst(1, pageSize);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 210 && resultCode == 211 && data.getSerializableExtra("birdgeInfo") != null) {
            // A new bridge the form returns is put at the top of the loaded list without a server
            // reload.
            birdgeInfoList.add(0, (BridgeInfo) data.getSerializableExtra("birdgeInfo"));
            birdgeInfoListAdapter.notifyDataSetChanged();
        }
    }
}
