/*
 * Shows a paged list of bus stop reports fetched from the server, filtered by a keyword and an
 * optional date range, and lets the user add, open, edit or delete entries. Every change of
 * keyword, date range or tag, every status-view retry and every matching activity result goes
 * through data(), which resets to page 1 before calling requestData(); pull-to-load-more calls
 * requestData() directly so the shared pageNo carries on. requestData() reads the keyword from the
 * adapter and the date bounds from startTime and endTime, and its callback checks the refresh
 * layout's state to decide whether to replace or append rows in busList. The date range is kept in
 * step in three places: the two Long fields, the filter panel and a single removable tag in the
 * flow layout.
 */
package com.pelvetec.lz.main.activity.stopReport.bus;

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
import com.pelvetec.lz.adapter.stopReport.StopReportBusAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.stopReport.StopReportBusBean;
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

public class StopReportBusActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, StopReportBusAdapter.OnClickListener,
        FiltrateTimeView.OnDateLintener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;

    /**
     * Date bounds of the current filter. Null means no bound on that side, and requestData() then
     * sends null for it.
     */
    private Long startTime;
    private Long endTime;

    private StopReportBusAdapter adapter;
    /**
     * Rows shown by the adapter. Refresh and first-page loads replace its content, load-more
     * appends to it, and a successful delete removes one row before reloading.
     */
    private List<StopReportBusBean> busList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    /**
     * Holds at most one entry, the date-range text built by addTags().
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;

    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and it advances only after a
     * non-empty page arrives.
     */
    private int pageNo = 1;//页码
    private int pageSize = 10;//每页条数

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
     * initRecycle() must run before data(), because requestData() reads the keyword from the
     * adapter and data() uses statusLayoutManager, both created there. initTag() runs while both
     * bounds are still null, so the tag list starts empty.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        data();
    }


    public void initView() {
        initToolbar(toolbar, toolbarTitle, "公交车");
        roadSearchView.setFilter(true);
        roadSearchView.setHintText("搜索车牌号码/填报人员");
        roadSearchView.setEditTextChangeListener(this);

        filtrateView.setSearchShow(false);
        filtrateView.setOnDateLintener(this);

        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Builds the date-range tag from the current bounds, gives the filter panel the same strings,
     * and wires the tag view and its click handler.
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
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(
                        R.mipmap.clean_white);
                // These bounds make the clear icon a square whose side equals the text_size_12
                // dimension, shifted right by 10dp: left 10dp, top 0, right size plus 10dp, bottom
                // size.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) +
                                CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(bean);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Any tag click drops both bounds, not just the side the tag shows. Since
                // addTags() makes at most one tag, this clears the whole date filter, and the
                // panel, the search filter icon and the list are then reset to match.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(
                        startTime, "yyyy-MM-dd"), endTime == null ? null :
                        DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * 只负责添加tag
     */
    private void addTags(String startTime, String endTime) {
        // With start S and end E: both set gives "S—E", only S gives S followed by the after_that
        // string, and only E gives E followed by the prior_to string. If neither is set, the list
        // stays empty. Clearing first keeps the list at one tag or none.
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
            } else {
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Marks the search view's filter button as selected while either date bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new StopReportBusAdapter(instance, R.layout.road_recycle_item_stop_report_bus, busList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 without the loading layout, so the current
                // rows stay visible until the reply replaces them.
                pageNo = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current pageNo, which the last successful page already
                // advanced.
                requestData();
            }
        });

        // Every retry target in the empty, error and custom status views reloads from page 1.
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
     * 从第一页加载数据
     */
    public void data() {
        // Shows the full-screen loading layout, unlike pull-to-refresh. The callback later swaps
        // it for the empty, success or error layout.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // Captured so that the counter advanced in the callback follows the page this request
        // asked for, even if data() resets pageNo before the reply arrives.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Each bound is sent as a yyyy-MM-dd string, or null when unset. The keyword comes from
        // the adapter, where the search callbacks store it.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(
                startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(
                endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getKeyWord());

        StopReportServiceManage.getBusPage(getClass().getSimpleName(), map,
                new HttpResultSubscriber<HttpPageResult<StopReportBusBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<StopReportBusBean> result) {
                        // An empty page on refresh or first load clears the rows and shows the
                        // empty layout. On load-more the existing rows are kept, and only the
                        // load-more footer is finished below.
                        if (result.getList() == null || result.getList().isEmpty()) {
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                busList.clear();
                                adapter.updateAll(busList);
                                statusLayoutManager.showEmptyLayout();
                            }
                            refreshLayout.finishRefresh(true);
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }

                            // Outside load-more the page replaces the rows. During load-more it is
                            // appended.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                busList.clear();
                            }

                            busList.addAll(result.getList());
                            adapter.updateAll(busList);
                            // Advances only here, so an empty or failed reply leaves the next page
                            // unchanged.
                            pageNo = requestPageNo + 1;
                            statusLayoutManager.showSuccessLayout();
                        }
                        // With total 23 and pageSize 10, pages 1, 2 and 3 leave 10, 20 and 23
                        // rows. Only the third reaches total, which marks no more data and stops
                        // further load-more. An empty first page with total 0 also stops it.
                        if (busList.size() >= result.getTotal()) {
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
                        // A failed refresh keeps any rows already shown and shows the error layout
                        // only when there are none. A failed load-more just finishes the footer
                        // and leaves pageNo alone, so the same page is retried. Any other failure,
                        // such as a load started by data(), replaces the screen with the error
                        // layout.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (busList.isEmpty()) {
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
        // Opens the add screen with no bean. The false flag matches the one onItem() passes, while
        // onEdit() passes true.
        if (v.getId() == R.id.btn_add) {
            StopReportBusAddActivity.start(instance, null, false);
        }
    }

    @Override
    public void editTextEmpty() {
        // The keyword is kept on the adapter and read back by requestData(). Clearing it reloads
        // the unfiltered list from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        // Only shows the date panel. onFiltrate() or onDismiss() hides it again.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // A parsed value of 0 is stored as null, the same as an unset bound.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();

        // The tag is built from the raw strings passed in, while requests use the parsed fields.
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
        // Reloads from page 1 only when both the request and result codes equal the static values
        // declared by StopReportBusAddActivity.
        if (StopReportBusAddActivity.requestCode == requestCode && StopReportBusAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, StopReportBusBean bean) {
        // Opens the selected report with the flag false. onEdit() opens the same screen with true.
        StopReportBusAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View view, int position, StopReportBusBean bean) {
        StopReportBusAddActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View view, int position, StopReportBusBean bean) {
        // Asks for confirmation first. Only the confirm button calls delete(), and cancel does
        // nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setTitle("确认删除")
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


    private void delete(int position, StopReportBusBean bean) {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog();
        StopReportServiceManage.deleteBus(getClass().getSimpleName(), bean.getId(),
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                        // The row is dropped locally at the position passed from the swipe menu.
                        // The empty layout shows once the last row is gone, and the list then
                        // reloads from page 1 so later pages line up with the server rows.
                        busList.remove(position);
                        adapter.updateAll(busList);
                        if (busList.isEmpty()) {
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
