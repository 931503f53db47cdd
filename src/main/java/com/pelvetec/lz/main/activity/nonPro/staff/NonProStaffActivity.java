/*
 * Shows a paged list of staff records for non-professional transport companies, with keyword
 * search, an optional date-range filter, and add, view, edit and delete actions. Every full reload
 * goes through data(), which resets to page 1 and shows the loading layout before requestData()
 * fetches a page. Pull-to-refresh and load-more call requestData() directly and rely on the
 * refresh layout's state to decide whether rows are replaced or appended. The keyword lives on the
 * adapter, while the date bounds live in startTime and endTime. Both are read back on every
 * request, so any change to them must be followed by data().
 */
package com.pelvetec.lz.main.activity.nonPro.staff;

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
import com.pelvetec.lz.adapter.nonPro.staff.NonProStaffAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.nonPro.staff.NonProStaffBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.NonPro.NonProServiceManage;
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

/**
 * 非专业运输企业人员
 */
public class NonProStaffActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener,
        NonProStaffAdapter.OnClickListener, FiltrateTimeView.OnDateLintener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;

    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;

    private TagFlowLayout flowlayout;
    /**
     * Drives the chip row under the search bar; its backing list is tagList, so callers must call
     * notifyDataChanged() after changing tagList.
     */
    private TagAdapter<String> tagAdapter;

    private StatusLayoutManager statusLayoutManager;
    private NonProStaffAdapter adapter;
    /**
     * Row list shared with the adapter by reference and passed back through updateAll() after each
     * change; holds every page loaded so far.
     */
    private List<NonProStaffBean> staffList = new ArrayList<>();
    /**
     * Holds at most one entry, the date-range chip built by addTags().
     */
    private List<String> tagList = new ArrayList<>();

    /**
     * Date bounds as epoch values from DateTimeUtil; null means that side of the range is open,
     * and both null means no date filter.
     */
    private Long startTime, endTime;

    /**
     * Next page to request: set to 1 by data() and pull-to-refresh, and advanced only after a
     * non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_nonpro_staff;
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

    @Override
    public void init(Bundle savedInstanceState) {
        // Views are set up before data() because requestData() reads the adapter's keyword and
        // data() needs the status layout built in initRecycle().
        initView();
        initRecycle();
        initTag();

        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "非专业运输企业人员");

        roadSearchView.setFilter(true);
        roadSearchView.setHintText("搜索企业人员/填报人员");
        roadSearchView.setEditTextChangeListener(this);

        filtrateView.setSearchShow(false);
        filtrateView.setOnDateLintener(this);

        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTag() {
        // On first launch both bounds are still null, so the chip list stays empty and the filter
        // panel gets empty strings.
        String startTimeStr = "", endTimeStr = "";

        if (startTime != null) {
            startTimeStr = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }

        if (endTime != null) {
            endTimeStr = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }

        addTags(startTimeStr, endTimeStr);
        filtrateView.setFiltrate(startTimeStr, endTimeStr);

        final LayoutInflater mInflater = LayoutInflater.from(instance);

        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                // Each chip shows a clear icon on its right; tapping any chip removes the date
                // filter.
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);

                // Bounds run from 10dp to text_size_12 + 10dp in x and 0 to text_size_12 in y,
                // giving a square icon the size of the 12 text dimension, shifted 10dp right of
                // the text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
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
                // Both bounds are cleared whichever chip was tapped, since the date range is the
                // only chip addTags() can create.
                startTime = endTime = null;

                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);

                tagList.remove(position);
                isFiltrate();
                // The chip is removed and the filter icon state is reset before data() reloads
                // page 1 without dates.
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String startTime, String endTime) {
        // Rebuilds the single date chip from the given strings. Both set gives "start—end", start
        // only gives start plus the after_that string, end only gives end plus the prior_to
        // string, and neither leaves the list empty.
        tagList.clear();

        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();

            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) timeBuffer.append("—" + endTime);
                else timeBuffer.append(CommonUtils.getResString(R.string.after_that));
            } else if (!TextUtils.isEmpty(endTime)) timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));

            if (!timeBuffer.toString().isEmpty()) tagList.add(timeBuffer.toString());
        }
    }

    private void isFiltrate() {
        // Highlights the search bar's filter icon while either date bound is set.
        if (startTime != null || endTime != null) roadSearchView.setFilterSelect(true);
        else roadSearchView.setFilterSelect(false);
    }

    private void initRecycle() {
        adapter = new NonProStaffAdapter(instance, R.layout.road_recycle_item_nonpro_staff, staffList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 without showing the loading layout. onSucceed
                // sees the Refreshing state and replaces the rows.
                pageNo = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo as it is. It already points past the last page that
                // loaded, and onSucceed appends rows because the state is Loading.
                requestData();
            }
        });

        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Tapping the empty, error or custom status view retries a full reload
                        // from page 1.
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

    public void data() {
        pageNo = 1;

        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // A null bound is sent as a null value, not as an empty string; both bounds use the same
        // yyyy-MM-dd format the filter panel uses.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
        // The search keyword is kept on the adapter and read back here, so setKeyWord() must be
        // called before data().
        map.put("keyWord", adapter.getKeyWord());
        map.put("isExcel", 2);

        NonProServiceManage.getNonProStaffPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<NonProStaffBean>>() {
            @Override
            public void onSucceed(HttpPageResult<NonProStaffBean> result) {
                // An empty page during load-more keeps the rows already shown. An empty first page
                // or refresh clears the list and shows the empty layout.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        staffList.clear();
                        adapter.updateAll(staffList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);

                    // Rows are replaced unless this is a load-more, in which case the new page is
                    // appended to the earlier ones.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) staffList.clear();
                    staffList.addAll(result.getList());

                    adapter.updateAll(staffList);

                    // pageNo advances only here, so a failed or empty load-more asks for the same
                    // page next time.
                    pageNo = pageNo + 1;

                    statusLayoutManager.showSuccessLayout();
                }

                // Paging ends once the loaded row count reaches the server total. With total 23
                // and pageSize 10, sizes go 10, 20, 23, and the third page sets noMoreData.
                if (staffList.size() >= result.getTotal()) {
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

                // A failed refresh keeps any rows already shown and only shows the error layout
                // when nothing is loaded. A failed load-more just stops the footer, and any other
                // failure, such as the first load from data(), shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (staffList.isEmpty()) statusLayoutManager.showErrorLayout();
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else statusLayoutManager.showErrorLayout();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // A null bean with false opens the add screen for a new record; its result comes
                // back through onActivityResult.
                NonProStaffAddActivity.start(instance, null, false);
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // An emptied search box clears the stored keyword and reloads page 1 without it.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Every text change stores the new keyword and starts a full reload from page 1.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        // The search bar's filter button only reveals the date panel; the filter takes effect in
        // onFiltrate.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // A parsed value of 0 is treated as no bound, so an empty field clears that side of the
        // range instead of filtering from epoch 0.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");

        if (this.startTime == 0) this.startTime = null;
        if (this.endTime == 0) this.endTime = null;
        isFiltrate();

        // The chip is built from the raw strings the panel passed in, not from the parsed values.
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

        // The list reloads only when the add or edit screen returns the request and result codes
        // it declares, so other results leave the list as it is.
        if (NonProStaffAddActivity.requestCode == requestCode && NonProStaffAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, NonProStaffBean bean) {
        // Tapping a row opens the record with false; the edit swipe action below opens the same
        // screen with true.
        NonProStaffAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View view, int position, NonProStaffBean bean) {
        NonProStaffAddActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View view, int position, final NonProStaffBean bean) {
        // Deletion happens only after the user confirms in this two-button dialog; cancel just
        // closes it.
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？")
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

    private void delete(final int position, NonProStaffBean bean) {
        // The loading dialog is dismissed on both success and error, so it never stays open after
        // the call returns.
        showLoadingDialog();

        NonProServiceManage.deleteNonProStaff(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();

                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // The deleted row is removed locally by its position, then the list
                // reloads from page 1 so later pages line up with the server rows.
                staffList.remove(position);

                adapter.updateAll(staffList);

                // The empty or success layout is set right away, before data() switches to the
                // loading layout and fetches page 1.
                if (staffList.isEmpty()) statusLayoutManager.showEmptyLayout();
                else statusLayoutManager.showSuccessLayout();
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
