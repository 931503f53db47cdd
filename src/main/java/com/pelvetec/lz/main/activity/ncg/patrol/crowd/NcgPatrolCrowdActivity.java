/*
 * Paged list of crowd patrol records, filtered by area, date range and search keyword, with add,
 * view, edit and delete. init wires the views, then the list and status layout, then the date
 * chip, and finally the area utility, whose completion callback starts the first load. Every
 * filter change (search text, date panel, chip removal, area pick) and every retry goes through
 * data(). data() resets to page 1 and calls requestData, which builds the query from the shared
 * filter fields and merges the response into deviceList according to the refresh layout's state.
 * Deleting a row calls the delete service and then reloads.
 */
package com.pelvetec.lz.main.activity.ncg.patrol.crowd;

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
import com.pelvetec.lz.adapter.ncg.patrol.crowd.CrowdAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolBean;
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

public class NcgPatrolCrowdActivity extends BaseActivity implements OnNoDoubleClickLisetener
        , RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, CrowdAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private RoadSearchView roadSearchView;

    private CrowdAdapter adapter;
    /**
     * deviceList is the one list handed to the adapter. requestData and delete change it in place
     * and then push it back with adapter.updateAll.
     */
    private List<CrowdPatrolBean> deviceList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * A null bound means that date limit is not sent. onFiltrate turns a parsed value of 0 into
     * null.
     */
    private Long startTime, endTime;
    /**
     * pageNo is the next page to request. It goes back to 1 in data() and on pull-to-refresh, and
     * moves forward only after a non-empty page arrives.
     */
    private int pageNo = 1, pageSize = 10;

    /**
     * getRequestMap reads the selected area id from townPopUtil, which is why the first load
     * starts from its init callback and not directly from init().
     */
    private AreaSelectPopUtil townPopUtil;
    private TextView tvArea;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_crowd;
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
        // Runs last because its completion callback calls data(), which needs the adapter and
        // statusLayoutManager built in initRecycle.
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "农村公路群众性养护日常巡查/养护记录用表-101");

        filtrateView.setSearchShow(true);
        filtrateView.setTitle("日期");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索路线/记录人");
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(2000, this));

    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo initTownInfo) {
                // Once the area is resolved, the label shows its name and the first page load
                // starts.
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

    private void initTag() {
        // On the first call both bounds are still null, so start and end stay empty, addTags adds
        // nothing and the flow layout begins with no chip.
        String start = "";
        if (startTime != null) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        String end = "";
        if (endTime != null) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(start, end);
        filtrateView.setFiltrate(start, end);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The bounds make the close icon a square with sides equal to text_size_12,
                // shifted right by 10dp so there is a gap between the text and the icon.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping any chip clears both bounds, because the only chip is the date range.
                // The panel is reset to nulls, the chip is dropped, the filter indicator is
                // updated and the list reloads.
                startTime = endTime = null;
                filtrateView.setFiltrate(startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : null,
                        endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String start, String end) {
        // tagList is rebuilt from scratch each time, so it holds at most one entry. For example,
        // start S with end E gives "S—E"; only S gives S plus the after_that string; only E gives
        // E plus the prior_to string; neither gives no entry.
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
     * The search view shows as filter-selected while either bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new CrowdAdapter(instance, R.layout.road_recycle_item_ncg_crowd, deviceList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 but, unlike data(), does not switch to the
                // loading layout.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the current pageNo, which the previous successful page has
                // already advanced.
                requestData();
            }
        });

        // The empty, error and custom retry views all run a full reload through data().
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

    public void data() {
        // A full reload always starts from page 1 behind the loading layout, so requestData's
        // success path clears rather than appends.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // A missing bound is put into the map as a null value rather than left out.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The search keyword is kept on the adapter; editTextEmpty and ediTextChange set it there,
        // and it is read back here.
        map.put("keyWord", adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captures the page that was sent, so on success pageNo becomes that value plus one. For
        // example, a request for page 2 leaves pageNo at 3.
        final int requestPageNo = pageNo;
        NcgServiceManage.getNcgl101Page(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CrowdPatrolBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CrowdPatrolBean> data) {
                // An empty page clears the list and shows the empty layout, except during
                // load-more, where the rows already shown are kept. The refresh is finished in
                // both cases.
                if (data.getList() == null || data.getList().isEmpty()) {
                    if (!(RefreshState.Loading.equals(refreshLayout.getState()))) {
                        deviceList.clear();
                        adapter.updateAll(deviceList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // Only a pull-to-refresh needs finishing here; an initial load from data() is
                    // not in the Refreshing state.
                    if ((RefreshState.Refreshing.equals(refreshLayout.getState()))) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Outside load-more the new page replaces the list; during load-more it is
                    // appended.
                    if (!(RefreshState.Loading.equals(refreshLayout.getState()))) {
                        deviceList.clear();
                    }
                    deviceList.addAll(data.getList());
                    adapter.updateAll(deviceList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Paging stops once the number of rows held reaches the server total. With a total
                // of 23 and pageSize 10, pages 1 to 3 give 23 rows, and load-more is then
                // disabled.
                if (deviceList.size() >= data.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // A failed refresh keeps any rows already shown and shows the error layout only if
                // there are none. A failed load-more just ends the spinner. Any other failure,
                // such as a load from data(), shows the error layout.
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
                // Opens the add screen with no bean and the flag true. onItem and onEdit pass a
                // bean and differ only in this flag (false and true).
                NcgPatrolCrowdAddActivity.start(instance, null, true);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String content) {
        adapter.setKeyWord(content);
        data();
    }

    @Override
    public void filtrate() {
        // The date panel is shown here and hidden again by onFiltrate or onDismiss.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View v, String startTime, String endTime) {
        // Both strings are parsed with the same pattern used to format the tag and the request. A
        // result of 0 is treated as no bound.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();

        // The chip text is built from the raw strings the panel returned, not from the parsed
        // values.
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View v) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when NcgPatrolCrowdAddActivity.requestCode comes back with NcgPatrolCrowdAddActivity.resultCode; any other result
        // leaves the list as it is.
        if (NcgPatrolCrowdAddActivity.requestCode == requestCode && NcgPatrolCrowdAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, CrowdPatrolBean bean) {
        NcgPatrolCrowdAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View view, int position, CrowdPatrolBean bean) {
        NcgPatrolCrowdAddActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View view, int position, CrowdPatrolBean bean) {
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // The record is deleted only on confirm; cancel closes the dialog and
                        // leaves the list untouched.
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    private void delete(int position, CrowdPatrolBean bean) {
        NcgServiceManage.deleteNcgl101(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> data) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                // Removes the row at the position captured when the dialog opened, updates the
                // status layout, then data() reloads the list from page 1 anyway.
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
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // On failure the server message is shown and the list is left as it was.
                ToastUtil.showError(instance, e.message);
            }
        });
    }

    /**
     * The selection lists passed in are not used. The label and the next request both read the
     * util's current selected area, and then the list reloads.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> dataList, List<TownInfo> select) {
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };
}
