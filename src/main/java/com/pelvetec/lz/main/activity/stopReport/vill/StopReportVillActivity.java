/*
 * Shows a paged, pull-to-refresh list of town and village passenger transport reports, narrowed by
 * an optional date range and a search keyword that is stored in the adapter. Search edits,
 * confirming or clearing the date filter, status-layout retries, a result from the add screen and
 * a finished delete all call data(). data() goes back to page 1, shows the loading layout and
 * calls requestData(). The response callback reads the refresh layout's state to decide whether to
 * replace or append villList and whether more pages remain. startTime, endTime, tagList and the
 * search view's filter mark are kept in step by onFiltrate and the tag click handler.
 */
package com.pelvetec.lz.main.activity.stopReport.vill;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.stopReport.StopReportVillAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.stopReport.StopReportVillBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.stopReport.StopReportServiceManage;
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

public class StopReportVillActivity extends BaseActivity implements
        OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, StopReportVillAdapter.OnClickListener, FiltrateTimeView.OnDateLintener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private StopReportVillAdapter adapter;
    /**
     * Backing list handed to the adapter. Each response either replaces it or appends to it, and
     * it is passed back through updateAll.
     */
    private List<StopReportVillBean> villList = new ArrayList<>();
    /**
     * Next page to request. It goes back to 1 on refresh or data(), and it only moves forward
     * after a non-empty successful response.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    private List<String> tagList = new ArrayList<>();
    /**
     * Epoch values of the date filter bounds, where null means no bound on that side. requestData
     * formats them as yyyy-MM-dd.
     */
    private Long startTime;
    private Long endTime;

    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_stop_report_bus;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);

        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltrateTimeView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initRecycle builds statusLayoutManager and initTag builds tagAdapter, and
        // data() and the filter callbacks use both.
        initView();
        initRecycle();
        initTag();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "镇村客运");

        roadSearchView.setFilter(true);
        roadSearchView.setHintText("搜索车牌号码/填报人员");
        roadSearchView.setEditTextChangeListener(this);

        filtrateView.setSearchShow(false);
        filtrateView.setOnDateLintener(this);

        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Both bounds are still null when this first runs, so start and end are empty and tagList
     * stays empty. The same path would also show a tag for bounds set beforehand.
     */
    private void initTag() {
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

        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(
                        R.mipmap.clean_white);
                // setCompoundDrawables draws the drawable with the bounds set here. The clear icon
                // is a square whose side is text_size_12, moved 10dp right to leave a gap after
                // the text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(
                        R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(
                        R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // addTags keeps at most one tag, the date range, so clicking any tag clears both
                // bounds at once. It then removes that tag and reloads from page 1.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                // 判断搜索条件是否全为空
                isFiltrate();
                //更新adapter
                tagAdapter.notifyDataChanged();
                data();

                return true;
            }
        });

    }

    /**
     * Builds the single date-range tag from the raw strings. With start S and end E it gives
     * "S—E". With only S it gives S plus the after_that string, and with only E it gives E plus
     * the prior_to string. With neither, the tag list is left empty.
     */
    private void addTags(String start, String end) {
        tagList.clear();

        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) return;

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

    /**
     * The filter mark on the search view is selected while either bound is set and cleared when
     * both are null.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new StopReportVillAdapter(instance, R.layout.road_recycle_item_stop_report_vill, villList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        // 刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });

        // 加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        // Every retry action on the empty, error or custom layouts does a full reload from page 1.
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
     * Needs initRecycle to have run first, since statusLayoutManager is null until then.
     */
    public void data() {
        // 请求数据 页码恢复
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The page actually sent is captured so pageNo moves forward from it. For example, if page
        // 2 is sent, a non-empty success sets pageNo to 3.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // With no filter the map holds null for the date keys rather than leaving them out.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The keyword is read from the adapter, where the search callbacks store it.
        map.put("keyWord", adapter.getKeyWord());
        StopReportServiceManage.getVallPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<StopReportVillBean>>() {
            @Override
            public void onSucceed(HttpPageResult<StopReportVillBean> result) {
                // An empty page during load more keeps the rows already shown. In any other state,
                // an empty page clears the list and shows the empty layout.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        villList.clear();
                        adapter.updateAll(villList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // Rows are appended only while loading more. A refresh or a data() call
                    // replaces the list with this page.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }

                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        villList.clear();
                    }
                    villList.addAll(result.getList());
                    adapter.updateAll(villList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Compares the rows gathered so far with the server total. With total 23 and
                // pageSize 10, after pages 1, 2 and 3 the size is 23, so load more is closed with
                // no more data. After page 2 the size is 20, so load more stays open.
                if (villList.size() >= result.getTotal()) {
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
                // A failed pull refresh keeps any rows already shown and shows the error layout
                // only when there are none. A failed load more only ends the load. A failure from
                // data() always shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (villList.isEmpty()) {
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
                // Opens the add screen with no bean and the flag false, the same flag onItem
                // passes, while onEdit passes true.
                StopReportVillAddActivity.start(instance, null, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search text stores an empty keyword and reloads from page 1. Each text
        // change does the same with the new text.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String text) {
        adapter.setKeyWord(text);
        data();
    }

    @Override
    public void filtrate() {
        // The date panel is only shown here. It is hidden again by onFiltrate or onDismiss.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end) {
        // A parsed value of 0 is stored as null, meaning no bound on that side. The tag is built
        // from the raw strings, not from these parsed values.
        startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        // 判断搜索条件是否全为空
        isFiltrate();
        // 添加tag标签
        addTags(start, end);
        //更新adapter
        tagAdapter.notifyDataChanged();

        // The panel is hidden before the reload, which shows the loading layout.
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
        // Reloads from page 1 only for StopReportVillAddActivity.requestCode with StopReportVillAddActivity.resultCode. Any other result leaves the
        // list as it is.
        if (StopReportVillAddActivity.requestCode == requestCode && StopReportVillAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, StopReportVillBean bean) {
        // Tapping a row opens the add screen with that bean and the flag false. The edit action
        // passes true.
        StopReportVillAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View view, int position, StopReportVillBean bean) {
        StopReportVillAddActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View view, int position, StopReportVillBean bean) {
        // Nothing is deleted until the user confirms. Cancel leaves the list unchanged.
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setTitle("确认删除")
                .setImageView(null)
                .setTwoBtnName("确认", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                })
                .show();
    }

    private void delete(int position, StopReportVillBean bean) {
        // The loading dialog is dismissed on both success and error, so it cannot stay on screen
        // after the request ends.
        showLoadingDialog();
        StopReportServiceManage.deleteVill(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // The row is dropped from the local list by the position the adapter reported. The
                // list then reloads from page 1 so later pages line up with the server rows.
                villList.remove(position);
                adapter.updateAll(villList);
                // The layout is first set from the local list. data() then switches it back to
                // loading for the reload.
                if (villList.isEmpty()) {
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
                // On failure the list is left untouched and only the error message is shown.
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }
}
