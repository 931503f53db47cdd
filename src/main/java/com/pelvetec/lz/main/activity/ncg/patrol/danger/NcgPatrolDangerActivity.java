/*
 * Shows a paged list of roadside hazard inspection records, filtered by area, keyword and date
 * range, and opens the add, view, edit and delete actions for them. Start-up builds the views,
 * then the list with its pull-refresh and load-more handlers, then the date tag row, and last the
 * area picker, whose completion callback runs the first load. Each filter change (area, keyword,
 * dates, removing the date tag) goes through data(), which resets to page 1 and shows the loading
 * layout before calling requestData(). requestData() builds its query from pageNo, the dates, the
 * adapter's keyword and the selected area. It then merges the result into deviceList according to
 * the refresh layout's current state.
 */
package com.pelvetec.lz.main.activity.ncg.patrol.danger;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ncg.patrol.danger.DangerAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ncg.patrol.danger.DangerPatrolBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ncg.NcgServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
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
 * 公路沿线隐患检查记录表
 */
public class NcgPatrolDangerActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, DangerAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    private DangerAdapter adapter;
    /**
     * Backing list shared with the adapter; it is replaced on a first page and appended on
     * load-more, and each change is pushed with adapter.updateAll.
     */
    private List<DangerPatrolBean> deviceList = new ArrayList<>();
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Holds at most one entry, the date-range label, because addTags clears it before adding.
     */
    private List<String> tagList = new ArrayList<>();
    private RoadSearchView roadSearchView;
    /**
     * Next page to request; data() and pull-refresh reset it to 1, and a non-empty response
     * advances it past the page just loaded.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private TextView btnAdd;
    private StatusLayoutManager statusLayoutManager;
    private TextView tvArea;
    private AreaSelectPopUtil townPopUtil;
    /**
     * A null value means that side of the date range is open; getRequestMap then sends null for
     * it.
     */
    private Long startTime, endTime;//起止时间

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_danger;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);
        tvArea = findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Order matters: the adapter and statusLayoutManager must exist before initProvinceArea,
        // because its completion callback calls data(), which uses both.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "公路沿线隐患检查记录表-109");

        filtrateView.setSearchShow(true);
        filtrateView.setTitle("日期");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索单位名称/检查人");
        filtrateView.setOnDateLintener(this);
        // Both clicks are wrapped with an interval of 2000 and reach onClick below, which
        // dispatches on the view id.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }


    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Limits how many levels the area picker offers, using the helper's default bounds, before
        // its areas are loaded.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectArea) {
                tvArea.setText(townPopUtil.getSelectArea().getName());
                // The first list load happens here and not in init, so getRequestMap can read an
                // area that has already been chosen.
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
        // The locals shadow the fields and hold the formatted dates, or "" when a field is null,
        // so the tag row and the filter view start in step with the stored range.
        String startTime = "", endTime = "";
        if (this.startTime != null) {
            startTime = DateTimeUtil.longToString(this.startTime, "yyyy-MM-dd");
        }
        if (this.endTime != null) {
            endTime = DateTimeUtil.longToString(this.endTime, "yyyy-MM-dd");
        }
        addTags(startTime, endTime);
        filtrateView.setFiltrate(startTime, endTime);


        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Bounds run from 10dp to 10dp plus the 12-size text dimension, so the clear icon
                // is as wide and as tall as that text size and sits 10dp right of the label.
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
                // The only tag is the date range, so removing it clears both bounds; the ternaries
                // then pass null to the filter view, which resets its displayed range.
                NcgPatrolDangerActivity.this.startTime = null;
                NcgPatrolDangerActivity.this.endTime = null;
                filtrateView.setFiltrate(NcgPatrolDangerActivity.this.startTime == null ? null : DateTimeUtil.longToString(NcgPatrolDangerActivity.this.startTime, "yyyy-MM-dd"),
                        NcgPatrolDangerActivity.this.endTime == null ? null : DateTimeUtil.longToString(NcgPatrolDangerActivity.this.endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                // Steps run in order: clear the dates, sync the filter view, drop the tag, update
                // the filter indicator, redraw the tags, then reload from page 1.
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }


    /**
     * 传入起始时间与结束时间，标签中显示时间
     */
    private void addTags(String startTime, String endTime) {
        // Example: S and E give "S—E"; S alone gives S plus the after_that string; E alone gives E
        // plus the prior_to string; both empty leave no tag.
        tagList.clear();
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


    private void isFiltrate() {
        // Marks the search view's filter control as active when either date bound is set.
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }


    private void initRecycle() {
        adapter = new DangerAdapter(instance, R.layout.road_recycle_item_ncg_danger, deviceList);
        rvList.setAdapter(adapter);
        //启动支持滑动操作
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        // Pull-refresh restarts at page 1 without the loading layout, so the current rows stay
        // visible until the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo as it is, so the request fetches the page after the last
                // one that came back non-empty.
                requestData();
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Each status-layout child click retries a full reload from page 1.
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

    public void data() {
        // Resets paging and covers the list with the loading layout; requestData's callbacks later
        // replace it with the success, empty or error layout.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Dates are sent as yyyy-MM-dd text; a null field sends a null value for that key.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The search keyword is stored on the adapter by the search callbacks, and read back here.
        map.put("keyWord", adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captures the page being requested, so on success pageNo becomes that page plus one even
        // if pageNo changed while the call was in flight.
        final int requestPageNo = pageNo;
        NcgServiceManage.getNcgl109Page(this.getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DangerPatrolBean>>() {
            @Override
            public void onSucceed(HttpPageResult<DangerPatrolBean> result) {
                if (result.getList() != null && !result.getList().isEmpty()) {
                    // Only a pull-refresh needs its header closed here; a load started by data()
                    // is shown through the status layout instead.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);    //刷新状态时将刷新头部隐藏
                    }
                    //更新列表，数据是加载数据则列表添加，刷新则清空
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                    }
                    deviceList.addAll(result.getList());
                    adapter.updateAll(deviceList);
                    // Example: a successful request for page 2 sets pageNo to 3 for the next
                    // load-more.
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                } else {

                    //若是刷新则提示无数据，加载则不显示
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                        adapter.updateAll(deviceList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                }
                //如果当前长度大于等于总数
                if (deviceList.size() >= result.getTotal()) {
                    //数据加载完成,没有新的数据了
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    //未加载完成,还可以在加载
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                //不同状态显示不同的处理
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (deviceList.isEmpty()) {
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
            case R.id.btn_add:
                // A null record with true opens the add/edit screen as a blank, editable form.
                NcgPatrolDangerAddActivity.start(instance, null, true);
                break;
            case R.id.tv_area:
                // The picker reports through recordAreaSelectListner, which updates the area label
                // and reloads.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> groups, List<TownInfo> selectAreas) {
            //设定TextView文本显示所选地区
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };

    @Override
    public void editTextEmpty() {
        // Clearing the search box sends an empty keyword and reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String str) {
        // Each text change stores the new keyword and starts a fresh page-1 load.
        adapter.setKeyWord(str);
        data();
    }

    @Override
    public void filtrate() {
        // Shows the date filter panel; onFiltrate and onDismiss are the two ways it is hidden.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // A parse result of 0 is treated as no bound and stored as null, so getRequestMap sends
        // null for that side.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        // The tag label uses the raw strings passed in, not the parsed longs, so the tag shows
        // what the filter view returned.
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add/edit screen returns its own request and result codes; other
        // results leave the list as it is.
        if (NcgPatrolDangerAddActivity.requestCode == requestCode && NcgPatrolDangerAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View v, int position, DangerPatrolBean bean) {
        // Opens the record with false, as opposed to onEdit's true, so an item tap and the edit
        // action open the same screen in two modes.
        NcgPatrolDangerAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View v, int position, DangerPatrolBean bean) {
        NcgPatrolDangerAddActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View v, int position, DangerPatrolBean bean) {
        // Deletion runs only from the dialog's OK button; cancel does nothing and the list stays
        // untouched.
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE).
                setImageView(null).setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle)).
                setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    private void delete(int position, DangerPatrolBean bean) {

        // The server delete uses the record id, while the local removal uses the position the
        // adapter reported for the tapped row.
        NcgServiceManage.deleteNcgl109(this.getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance,"删除成功");
                // The row is removed locally. The server pages shift after a delete, so the list
                // is then reloaded from page 1.
                deviceList.remove(position);
                adapter.updateAll(deviceList);
                if(deviceList.isEmpty()){
                    // The layout is set from the local list at once, before the page-1 reload
                    // replaces it.
                    statusLayoutManager.showEmptyLayout();
                }else {
                    statusLayoutManager.showSuccessLayout();
                }
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // On failure the list is left unchanged and the error message from the response is
                // shown.
                ToastUtil.showError(instance, throwable.message);
            }
        });

    }

}
