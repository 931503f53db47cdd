/*
 * Shows culvert periodic inspection records as a paged list, filtered by area, a date range and a
 * search keyword, and opens NcgPatrolCulvertAddActivity to add, view or edit one record. After
 * setup, the area picker loads the starting area, and its completion makes the first data() call.
 * Every later filter change (area, keyword, date, tag removal), a matching activity result and a
 * delete also go through data(), which resets to page 1 before requestData. requestData builds its
 * query from the shared fields startTime, endTime and pageNo, the adapter's keyword and the
 * selected area. The response handler reads the refresh layout's state to decide whether to
 * replace the list or append to it.
 */
package com.pelvetec.lz.main.activity.ncg.patrol.culvert;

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
import com.pelvetec.lz.adapter.ncg.patrol.culvert.CulvertAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ncg.patrol.culvert.CulvertPatrolBean;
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
 * The activity itself is the listener for clicks, search text, the date filter and row actions, so
 * each callback below edits shared filter state and then reloads.
 */
public class NcgPatrolCulvertActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, CulvertAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;

    /**
     * The one list behind the adapter: it is replaced on a first page or refresh and appended to
     * on load-more.
     */
    private List<CulvertPatrolBean> deviceList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Holds at most one entry, the date-range text shown as a removable tag; addTags clears it
     * before adding.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Date filter bounds in milliseconds; null means that side is unbounded and is sent as null.
     */
    private Long startTime, endTime;
    private CulvertAdapter adapter;
    /**
     * The next page to request: data() and pull-to-refresh reset it to 1, and it only advances
     * after a non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private RoadSearchView roadSearchView;

    private StatusLayoutManager statusLayoutManager;
    private TextView tvArea;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_culvert;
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
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }


    public void initView() {
        initToolbar(toolbar, toolbarTitle, "涵洞定期检查记录表-108");
        filtrateView.setSearchShow(true);
        filtrateView.setTitle("检查时间");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索路线名称/编号");
        filtrateView.setOnDateLintener(this);
        // Both clicks go through the wrapper, given 2000, to this activity's onClick, which
        // dispatches by view id.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }

    private AreaSelectPopUtil townPopUtil;

    /**
     * townPopUtil must exist before getRequestMap reads its selected area; the first list load is
     * started only from onAreaInitComplete.
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(),
                DemoCache.getLevel(),
                new AreaSelectPopUtil.InitListener() {
                    @Override
                    public void onAreaInitComplete(TownInfo areaInfo) {
                        // The list loads only once an area is selected, so the first request
                        // carries an areaid.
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
     * The local startTime and endTime shadow the fields. At startup both fields are null, so both
     * strings are empty and tagList stays empty. The tag adapter holds tagList itself, so later
     * edits to it show after notifyDataChanged.
     */
    private void initTag() {
        String startTime = "";
        String endTime = "";
        if (this.startTime != null) {
            startTime = DateTimeUtil.longToString(this.startTime, "yyyy-MM-dd");
        }
        if (this.endTime != null) {
            endTime = DateTimeUtil.longToString(this.endTime, "yyyy-MM-dd");
        }
        addTags(startTime, endTime);
        filtrateView.setFiltrate(startTime, endTime);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set
                // here: a square the size of text_size_12, shifted 10dp to the right.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The single tag stands for the whole date range, so clicking it clears both
                // bounds.
                NcgPatrolCulvertActivity.this.startTime = null;
                NcgPatrolCulvertActivity.this.endTime = null;
                // Both bounds were just cleared, so this always passes nulls and resets the date
                // view.
                filtrateView.setFiltrate(NcgPatrolCulvertActivity.this.startTime == null ? null : DateTimeUtil.longToString(NcgPatrolCulvertActivity.this.startTime, "yyyy-MM-dd"),
                        NcgPatrolCulvertActivity.this.endTime == null ? null : DateTimeUtil.longToString(NcgPatrolCulvertActivity.this.endTime, "yyyy-MM-dd"));
                // The tag is removed before notifyDataChanged, so the redraw no longer shows it;
                // isFiltrate then turns the filter indicator off.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds the tag text from the raw date strings: start "A" and end "B" give "A—B", only "A"
     * gives A plus the after_that string, and only "B" gives B plus prior_to. With both empty, no
     * tag is added.
     */
    private void addTags(String startTime, String endTime) {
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
            if (!timeBuffer.toString().isEmpty())
                tagList.add(timeBuffer.toString());
        }
    }

    /**
     * Marks the search view's filter as active when either bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new CulvertAdapter(instance, R.layout.road_recycle_item_ncg_culvert, deviceList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1 but keeps the current rows on screen
                // instead of showing the loading layout.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses pageNo, which the last successful page already advanced.
                requestData();
            }
        });
        // The empty, error and custom status views all retry with a full reload from page 1.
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
     * Resets paging and shows the loading layout; requestData then sees a state that is neither
     * Refreshing nor Loading, so results replace the list and errors show the error layout.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Dates are sent as yyyy-MM-dd strings, or null when unbounded.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The keyword is stored on the adapter by the search callbacks and read back here.
        map.put("keyWord", adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captured so that pageNo advances from the page that was actually requested, even if
        // pageNo changes before the reply arrives.
        final int requestPageNo = pageNo;
        NcgServiceManage.getNcgl108Page(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CulvertPatrolBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CulvertPatrolBean> result) {
                // An empty page during load-more keeps the existing rows. In any other state it
                // clears the list and shows the empty layout.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                        adapter.updateAll(deviceList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    // The refresh is finished in this branch even when none is running, so a
                    // pull-to-refresh that returns nothing does not stay open.
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Loading means load-more, so rows are appended; any other state replaces the
                    // list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                    }
                    deviceList.addAll(result.getList());
                    adapter.updateAll(deviceList);
                    // Requesting page 1 successfully sets pageNo to 2 for the next load-more.
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // With a total of 25 and pages of 10, after three pages the list holds 25 and 25 ≥
                // 25, so load-more is disabled; after two pages it holds 20 and stays enabled.
                if (deviceList.size() >= result.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // Errors are handled by state: a failed refresh keeps the current rows and shows
                // the error layout only if none are left. A failed load-more only stops the
                // footer.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (deviceList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }

                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    // The remaining case is a data() load, whose loading layout is replaced by the
                    // error layout.
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // Opens the add screen with no record; the flag is the same one onEdit passes.
                NcgPatrolCulvertAddActivity.start(instance, null, true);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    /**
     * Called after the user picks an area, which then drives both the label and the next query.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };

    /**
     * Clearing the search text resets the keyword to empty and reloads.
     */
    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    /**
     * Each text change reloads from page 1 with the new keyword.
     */
    @Override
    public void ediTextChange(String changeText) {
        adapter.setKeyWord(changeText);
        data();
    }

    /**
     * Opens the date filter panel; onFiltrate and onDismiss hide it again.
     */
    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startDate, String endDate) {
        // A parsed value of 0 is stored as null below, so that bound is neither sent nor counted
        // by isFiltrate.
        startTime = DateTimeUtil.stringParserLong(startDate, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(endDate, "yyyy-MM-dd");
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }

        isFiltrate();
        // The tag is built from the raw input strings, not the parsed values.
        addTags(startDate, endDate);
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
        // The list reloads only when both the request code and the result code match the ones the
        // add activity defines.
        if (NcgPatrolCulvertAddActivity.requestCode == requestCode && NcgPatrolCulvertAddActivity.resultCode == resultCode) {
            data();
        }

    }


    @Override
    public void onItem(View itemView, int position, CulvertPatrolBean bean) {
        // A tapped row opens the record with the flag false; the edit action below passes true.
        NcgPatrolCulvertAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View editView, int position, CulvertPatrolBean bean) {
        NcgPatrolCulvertAddActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View deleteView, int position, CulvertPatrolBean bean) {
        // The record is deleted only after the user confirms; cancelling does nothing.
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE).setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete),
                        CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }


    /**
     * The position is the row index the adapter reported, and it is used to remove the row from
     * deviceList once the server confirms.
     */
    private void delete(int position, CulvertPatrolBean bean) {
        NcgServiceManage.deleteNcgl108(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                // Removing the row locally updates the list and status layout at once; data() then
                // reloads page 1 from the server.
                deviceList.remove(position);
                adapter.updateAll(deviceList);
                if (deviceList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // On failure the list is left unchanged and the server's message is shown.
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

}
