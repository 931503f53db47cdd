/*
 * Shows a paged list of rural-road patrol records of one record type, with filters for date range,
 * keyword and area, and with add, view, edit and delete actions. init reads the type, wires views,
 * the list, the date tag row and the area picker. The first load starts only when the area picker
 * reports its initial area, because every request sends that area's id. Any filter, area change,
 * delete or matching add result calls data(), which goes back to page 1. requestData then either
 * replaces or appends rows in the shared deviceList, depending on the refresh layout's state.
 */
package com.pelvetec.lz.main.activity.ncg.patrol.daily;

import android.content.Context;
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
import com.pelvetec.lz.adapter.ncg.patrol.daily.DailyAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ncg.patrol.daily.DailyPatrolBean;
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
 * The activity is its own listener for button clicks, search-box text, the date-filter panel and
 * the adapter's row actions, so each of those callbacks ends by changing a filter field or calling
 * data().
 */
public class NcgPatrolDailyActivity extends BaseActivity implements
        OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, DailyAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * The int is passed under the "type" extra. init reads it with a default of 0, and then no
     * toolbar title is set but 0 is still sent as the request status.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, NcgPatrolDailyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    private SmartRefreshLayout refreshLayout;

    private StatusLayoutManager statusLayoutManager;
    /**
     * Chooses the toolbar title, is sent as "status" in every list request, and is forwarded to
     * the add/edit screen.
     */
    private int type;
    private RecyclerView rvList;
    /**
     * Backing list shared with the adapter. It is cleared on fresh loads and appended to on
     * load-more, and after every change it is handed back through updateAll.
     */
    private List<DailyPatrolBean> deviceList = new ArrayList<>();
    private DailyAdapter adapter;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Millisecond bounds of the date filter; null means that side of the range is open.
     */
    private Long startTime;
    private Long endTime;
    private RoadSearchView roadSearchView;
    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and only a non-empty
     * successful page moves it forward.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private TextView tvArea;

    private TextView btnAdd;
    private AreaSelectPopUtil townPopUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_daily;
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
        type = getIntent().getIntExtra("type", 0);
        initView();
        initRecycle();
        initTag();
        // Must run after initRecycle and initTag, because its completion callback calls data(),
        // which needs statusLayoutManager, adapter and townPopUtil.
        initProvinceArea();
    }

    public void initView() {
        // Only types 1 and 2 get a title; any other value leaves the toolbar untitled.
        if (type == 1) {
            initToolbar(toolbar, toolbarTitle, "农村公路管理单位日常巡查用记录表 -102");
        } else if (type == 2) {
            initToolbar(toolbar, toolbarTitle, "农村公路路政巡查记录表-103");
        }
        filtrateView.setSearchShow(true);

        filtrateView.setTitle("日期");

        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索养护管理所/记录人");
        filtrateView.setOnDateLintener(this);
        // Both clickable views are routed to onClick through the same wrapper, which is built with
        // this activity and 2000.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Starts from the cached area id and level. The loading dialog is shown while areas load
        // and dismissed before the picker shows.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // Only here does the first list load happen, after the label shows the initially
                // selected area.
                tvArea.setText(townPopUtil.getSelectArea().getName());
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
     * At startup both bounds are null, so start and end stay empty, addTags adds no tag and the
     * filter panel starts blank.
     */
    private void initTag() {
        String start = "", end = "";
        if (null != startTime) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (null != endTime) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(start, end);
        filtrateView.setFiltrate(start, end);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is drawn as a TextView with a clear icon on its right. The icon is a square as
        // wide and tall as text_size_12, shifted right by 10dp: its bounds run from 10dp to
        // text_size_12 + 10dp across and from 0 to text_size_12 down.
        TagAdapter<String> flowAdapter = tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String filter) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(filter);
                return tv;
            }
        };

        flowlayout.setAdapter(flowAdapter);
        // The only tag is the date range, so a click on any tag clears both bounds, empties the
        // filter panel, removes the tag, turns off the filter marker and reloads from page 1.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(null == startTime ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd")
                        , null == endTime ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });


    }

    /**
     * Builds at most one tag from the raw filter strings. With start S and end E it gives "S—E".
     * With only S it gives S followed by the after_that string, and with only E it gives E
     * followed by prior_to. With neither, the tag list ends empty.
     */
    private void addTags(String start, String end) {
        tagList.clear();
        if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(start)) {
                timeBuffer.append(start);
                if (!TextUtils.isEmpty(end)) {
                    timeBuffer.append("—" + end);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(end)) {
                timeBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Marks the search view's filter button as active whenever either date bound is set.
     */
    private void isFiltrate() {
        if (null == startTime && null == endTime) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new DailyAdapter(instance, R.layout.road_recycle_item_ncg_patrol, deviceList);
        rvList.setAdapter(adapter);
        // WeSwipe is attached to the list; the adapter's onEdit and onDelete callbacks below lead
        // into the edit screen and the delete flow.
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 but keeps the current rows until the reply
                // arrives, unlike data(), which switches to the loading layout.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not touch pageNo, because after each successful page it already
                // points at the next one.
                requestData();
            }
        });

        // Retry taps on the empty, error and custom layouts all do a full reload.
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

    /**
     * Full reload entry point: page 1 plus the loading layout. Because the refresh layout is then
     * neither refreshing nor loading, a successful reply replaces the rows and a failure shows the
     * error layout.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * Dates go out as yyyy-MM-dd strings or null. The keyword is held on the adapter, the area id
     * comes from the picker's current selection and the status is the screen type.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", null == startTime ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", null == endTime ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("status", type);
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured now, so the next page is computed from the page this request
        // actually asked for.
        final int requestPageNo = pageNo;
        NcgServiceManage.getNcgl102Page(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DailyPatrolBean>>() {
            @Override
            public void onSucceed(HttpPageResult<DailyPatrolBean> pageResult) {
                // An empty page during load-more keeps the rows already shown. In any other state
                // it clears the list and shows the empty layout.
                if (pageResult.getList() == null || pageResult.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                        adapter.updateAll(deviceList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // A non-empty page appends during load-more and replaces otherwise. For
                    // example, page 1 with 10 rows sets pageNo to 2, and a later load-more appends
                    // page 2 and sets pageNo to 3.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                    }
                    deviceList.addAll(pageResult.getList());
                    adapter.updateAll(deviceList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Load-more is closed once the loaded count reaches the server total. With a total
                // of 25, rows of 10+10 keep it open and a third page of 5 closes it. An empty
                // load-more page leaves the count unchanged, so the outcome depends only on the
                // total.
                if (deviceList.size() >= pageResult.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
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
                // Opens the add/edit screen with no record. The trailing flag is true here and for
                // edit, but false when a row is just opened.
                NcgPatrolDailyAddActivity.start(instance, null, type, true);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }


    @Override
    public void editTextEmpty() {
        // Clearing the search box resets the adapter's keyword to "" so the next request sends an
        // empty keyword.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String keyWord) {
        // The keyword lives on the adapter and is read back by getRequestMap. Each text change
        // starts a full reload.
        adapter.setKeyWord(keyWord);
        data();
    }

    @Override
    public void filtrate() {
        // The filter button only reveals the date panel; nothing reloads until a range is
        // confirmed.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end) {
        // A parsed value of 0 is treated as no bound, so a side left blank ends up null rather
        // than the epoch.
        startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        isFiltrate();
        // The tag text is built from the raw strings the panel returned, not from the parsed
        // values.
        addTags(start, end);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Closing the panel without confirming leaves the current filters and list unchanged.
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for NcgPatrolDailyAddActivity.requestCode with NcgPatrolDailyAddActivity.resultCode; any other result leaves the list as
        // it is.
        if (NcgPatrolDailyAddActivity.requestCode == requestCode && NcgPatrolDailyAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, DailyPatrolBean bean) {
        // Opening a row passes the record with the flag false; onEdit passes the same record with
        // true.
        NcgPatrolDailyAddActivity.start(instance, bean, type,false);
    }

    @Override
    public void onEdit(View view, int position, DailyPatrolBean bean) {
        NcgPatrolDailyAddActivity.start(instance, bean, type, true);
    }

    @Override
    public void onDelete(View view, final int position, final DailyPatrolBean bean) {
        // Nothing is deleted until the dialog's confirm button is pressed; cancel does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    private void delete(final int position, final DailyPatrolBean bean) {
        // The delete request is sent with the record's id. A failure shows the server message and
        // leaves the list as it was.
        NcgServiceManage.deleteNcgl102(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                // Removes by the position captured when the swipe action fired. The server pages
                // shift after a delete, so the list is then reloaded from page 1.
                deviceList.remove(position);
                adapter.updateAll(deviceList);
                // The empty or success layout is shown at once, before data() switches to the
                // loading layout for the reload.
                if (deviceList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    /**
     * Picking an area updates the label from the picker's current selection and reloads from page
     * 1; the callback's lists are not read here.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> listList, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };
}
