/*
 * Shows a paged, pull-to-refresh list of stop-report records loaded through
 * StopReportServiceManage, narrowed by a search keyword and an optional date range. The search
 * view, the filter panel and the date tag change the adapter's keyword or the startTime/endTime
 * fields, then call data(). data() resets to page 1, shows the loading layout and calls
 * requestData(). requestData's callback either replaces or extends toList depending on the refresh
 * layout's state, then advances pageNo. Adding, opening or editing a record launches
 * StopReportTOAddActivity, and a matching activity result reloads the list.
 */
package com.pelvetec.lz.main.activity.stopReport.twoOne;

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
import com.pelvetec.lz.adapter.stopReport.StopReportTOAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.stopReport.StopReportTOBean;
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

public class StopReportTOActivity extends BaseActivity
        implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener,
        StopReportTOAdapter.OnClickListener, FiltrateTimeView.OnDateLintener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;

    /**
     * Backing rows handed to the adapter through updateAll; cleared when page 1 arrives and
     * extended while a load-more is in progress.
     */
    private List<StopReportTOBean> toList = new ArrayList<>();
    private StopReportTOAdapter adapter;
    private TagAdapter<String> tagAdapter;

    /**
     * Holds at most one entry, the formatted date range, because addTags clears it before adding a
     * single string.
     */
    private List<String> tagList = new ArrayList<>();

    private StatusLayoutManager statusLayoutManager;
    /**
     * Next page to request: data() and pull-to-refresh set it to 1, and only a non-empty
     * successful response moves it forward.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Epoch values of the chosen start and end dates, or null when that bound is unset; null
     * bounds are sent to the server as null values.
     */
    private Long startTime, endTime;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_stop_report_bus;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    /**
     * Order matters: initRecycle creates the adapter and statusLayoutManager that data() uses, so
     * data() must run last.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "两客一危");
        roadSearchView.setFilter(true);
        roadSearchView.setHintText("搜索车牌号码/填报人员");
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setSearchShow(false);
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * On first launch both dates are null, so no tag is added and the filter view receives empty
     * strings.
     */
    private void initTag() {
        String startDate = "";
        if (startTime != null) {
            startDate = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        String endDate = "";
        if (endTime != null) {
            endDate = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startDate, endDate);
        filtrateView.setFiltrate(startDate, endDate);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                //使用代码设置图片
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The icon is a square whose side equals the text_size_12 dimension, shifted right
                // by 10dp so it sits apart from the tag text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };

        flowlayout.setAdapter(tagAdapter);
        //添加点击事件
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clearing both bounds works for any tapped position because tagList never holds
                // more than the one date-range tag.
                startTime = null;
                endTime = null;
                // Passes null rather than the empty strings used in initTag, since both bounds
                // were just cleared.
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
     * Rebuilds the single tag text from two date strings. With start A and end B it reads "A—B".
     * With only A, the after_that string is appended to A. With only B, the prior_to string is
     * appended to B. With neither, the list stays empty.
     */
    private void addTags(String startDate, String endDate) {
        tagList.clear();
        if (!TextUtils.isEmpty(startDate) || !TextUtils.isEmpty(endDate)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startDate)) {
                timeBuffer.append(startDate);
                if (!TextUtils.isEmpty(endDate)) {
                    timeBuffer.append("—" + endDate);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endDate)) {
                timeBuffer.append(endDate + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Highlights the search view's filter icon whenever at least one date bound is set.
     */
    private void isFiltrate() {
        if (startTime != null || endTime != null) {
            roadSearchView.setFilterSelect(true);
        } else {
            roadSearchView.setFilterSelect(false);
        }
    }

    /**
     * Wires the list, swipe handling, paging listeners and the status layout; statusLayoutManager
     * is only valid after this runs.
     */
    private void initRecycle() {
        adapter = new StopReportTOAdapter(instance, R.layout.road_recycle_item_stop_report_to, toList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 without showing the full-screen loading
                // layout.
                pageNo = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current pageNo, which the last successful response
                // already advanced.
                requestData();
            }
        });

        // Each empty, error or custom status button restarts loading from page 1 through data().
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
     * Shared entry point for every filter, keyword, delete or result-driven reload.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * Sends one page request with the current filters. The callback uses the refresh layout's
     * state to tell a refresh or first load apart from a load-more.
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The page number sent is captured so the callback advances from that request's page: a
        // successful page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getKeyWord());
        StopReportServiceManage.getTOPage(this.getClass().getSimpleName(),
                map, new HttpResultSubscriber<HttpPageResult<StopReportTOBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<StopReportTOBean> result) {
                        // An empty page during load-more leaves existing rows in place. Otherwise
                        // the list is cleared and the empty layout is shown.
                        if (result.getList() == null || result.getList().isEmpty()) {
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                toList.clear();
                                adapter.updateAll(toList);
                                statusLayoutManager.showEmptyLayout();
                            }
                            refreshLayout.finishRefresh(true);
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Outside load-more the new page replaces the rows; during load-more
                            // it is appended.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                toList.clear();
                            }
                            toList.addAll(result.getList());
                            adapter.updateAll(toList);
                            pageNo = requestPageNo + 1;
                            statusLayoutManager.showSuccessLayout();
                        }
                        // Stops further paging once the rows held reach the server total. Example:
                        // with total 25 and pageSize 10, the third page brings toList to 25 rows,
                        // and 25 >= 25 turns on no-more-data.
                        if (toList.size() >= result.getTotal()) {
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
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (toList.isEmpty()) {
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
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add) {
            // A null bean with the flag false starts a new record.
            StopReportTOAddActivity.start(instance, null, false);
        }
    }

    /**
     * Clearing the search text drops the keyword and reloads from page 1.
     */
    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    /**
     * Each text change stores the keyword on the adapter, where requestData reads it, and reloads
     * from page 1.
     */
    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    /**
     * Called from the search view's filter button; it only reveals the date panel.
     */
    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    /**
     * The parameters shadow the fields: the raw strings build the tag, while the parsed values
     * drive the request. A parsed value of 0 is treated as an unset bound.
     */
    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();

        // The panel is hidden before reloading so the loading layout is visible.
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    /**
     * Reloads only when both codes match those declared by StopReportTOAddActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (StopReportTOAddActivity.requestCode == requestCode && StopReportTOAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, StopReportTOBean bean) {
        // Opens the tapped record with the flag false.
        StopReportTOAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View view, int position, StopReportTOBean bean) {
        // Same launch as onItem, but with the flag set to true.
        StopReportTOAddActivity.start(instance, bean, true);
    }

    /**
     * Deletion happens only through the dialog's confirm button; cancel does nothing.
     */
    @Override
    public void onDelete(View view, int position, StopReportTOBean bean) {
        // The position and bean are captured here and used later by delete when the server
        // replies.
        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance);
        builder.setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE).setTitle("确认删除")
                .setImageView(null)
                .setTwoBtnName("确认", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * The loading dialog is dismissed on both success and failure. A failure leaves toList
     * untouched and shows the server message.
     */
    private void delete(final int position, StopReportTOBean bean) {
        showLoadingDialog();
        StopReportServiceManage.deleteTO(this.getClass().getSimpleName(),
                bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                        // Removes the row by the position captured when the dialog opened, then
                        // reloads from page 1 so later pages line up with the server rows.
                        toList.remove(position);
                        adapter.updateAll(toList);
                        // Deleting the last visible row switches to the empty layout.
                        if (toList.isEmpty()) {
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
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }
}
