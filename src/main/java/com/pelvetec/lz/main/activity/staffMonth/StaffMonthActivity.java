/*
 * Shows a paged list of monthly staff records for the status type passed in the launching intent,
 * loaded from the server through StaffMonthServiceManage, with a keyword search box and a
 * date-range filter whose active range appears as one removable tag. Paging state (pageNo), the
 * date bounds and carList are shared between the refresh, load-more, filter and delete paths, and
 * the search keyword is kept in the adapter, where requestData reads it. init must run initRecycle
 * before data(), because requestData reads the adapter and data() uses statusLayoutManager. Rows
 * open the add screen to view or edit, and delete calls the server after a confirmation dialog.
 */
package com.pelvetec.lz.main.activity.staffMonth;

import android.app.Activity;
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
import com.pelvetec.lz.adapter.staffMonth.StaffMonthAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.staffMonth.StaffMonthBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.staffMonth.StaffMonthServiceManage;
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

public class StaffMonthActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, StaffMonthAdapter.OnClickListener, FiltrateTimeView.OnDateLintener {

    /**
     * Status type from the "type" extra (0 when absent); it is sent as statusType and also picks
     * the title and is handed to the add screen.
     */
    private int type;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;
    private StaffMonthAdapter adapter;
    /**
     * Backing list handed to the adapter: replaced when page 1 arrives, appended to on load-more,
     * and trimmed by delete.
     */
    private List<StaffMonthBean> carList = new ArrayList<>();
    /**
     * Next 1-based page to request. data() and pull-to-refresh reset it to 1, and a non-empty
     * response moves it one past the page that request asked for.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Epoch bounds of the date filter; null means that side is open.
     */
    private Long startTime, endTime;
    private TagFlowLayout flowlayout;
    /**
     * Holds at most one entry, the text of the current date range, built by addTags.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;


    /**
     * Starts this screen with the status type as the "type" extra, which init reads back.
     */
    public static void startIntent(Activity context, int type) {
        Intent intent = new Intent(context, StaffMonthActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_staff_month;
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
        // The order matters: views are configured, the adapter and status layout are built, the
        // tag row is set up, and only then is the first page requested.
        type = getIntent().getIntExtra("type", 0);
        initView();
        initRecycle();
        initTag();
        data();
    }

    public void initView() {

        initToolbar(toolbar, toolbarTitle, StaffMonthCommon.getTitle(type));
        roadSearchView.setFilter(true);
        roadSearchView.setHintText("搜索从业人员姓名/填报人员");
        roadSearchView.setEditTextChangeListener(this);

        filtrateView.setSearchShow(false);
        filtrateView.setOnDateLintener(this);

        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTag() {

        //初始化标签列表
        String startTimeStr = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        // When called from init no date has been chosen yet, so both strings are empty, the tag
        // list starts empty and the filter view starts blank.
        String endTimeStr = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";

        addTags(startTimeStr, endTimeStr);

        filtrateView.setFiltrate(startTimeStr, endTimeStr);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {

                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is sized text_size_12 wide and tall and shifted 10dp to the right
                // of the text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The list only ever holds the date tag, so removing it clears both bounds, blanks
                // the filter view, unhighlights the filter button and reloads from page 1.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    //生成标签
    private void addTags(String startTimeStr, String endTimeStr) {

        // Rebuilds the list from scratch, so the tag row reflects only the latest range.
        tagList.clear();

        // Both set gives "start—end"; only a start gives the start followed by the after_that
        // string; only an end gives the end followed by the prior_to string; neither set leaves
        // the list empty.
        if (!TextUtils.isEmpty(startTimeStr) || !TextUtils.isEmpty(endTimeStr)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTimeStr)) {
                timeBuffer.append(startTimeStr);
                if (!TextUtils.isEmpty(endTimeStr)) {
                    timeBuffer.append("—" + endTimeStr);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(endTimeStr)) {
                    timeBuffer.append(endTimeStr + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    //判断是否设置了任何筛选条件
    private void isFiltrate() {
        // The filter button stays highlighted while either bound is set.
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new StaffMonthAdapter(instance, R.layout.road_recycle_item_staff_month, carList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 without showing the loading layout, so
                // current rows stay visible until the response replaces them.
                pageNo = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests pageNo as left by the last successful response, without
                // resetting it.
                requestData();
            }
        });

        // Every retry tap on the empty, error or custom status views reloads from page 1 through
        // data().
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
        // Called for the first load and after any change to search, filter or data; it restarts
        // paging and covers the list with the loading layout until requestData answers.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // Captured so the next page is computed from the page this request asked for, not from
        // whatever pageNo holds when the response arrives.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("isExcel", 2);
        // Dates go out as yyyy-MM-dd strings, or null for an open side.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getKeyWord());
        map.put("statusType", type);

        StaffMonthServiceManage.getStaffMonthPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<StaffMonthBean>>() {
            @Override
            public void onSucceed(HttpPageResult<StaffMonthBean> result) {
                // An empty page during load-more keeps the rows already shown; in any other state
                // the list is cleared and the empty layout shown.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        carList.clear();
                        adapter.updateAll(carList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A refresh or first load replaces the rows, while load-more appends. For
                    // example, page 1 with 10 rows sets pageNo to 2, and a load-more then adds the
                    // next 10 rows.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        carList.clear();
                    }
                    carList.addAll(result.getList());
                    adapter.updateAll(carList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // With a total of 25 and pageSize 10, pages of 10, 10 and 5 reach 25 rows, so the
                // footer switches to no more data; before that, load-more stays enabled.
                if (carList.size() >= result.getTotal()) {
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
                // A failed refresh keeps the rows already shown and shows the error layout only
                // when there are none; a failed load-more only stops the footer; a failed first
                // load from data() replaces the loading layout with the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (carList.isEmpty()) {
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
        // The add button opens the add screen with no record.
        if (v.getId() == R.id.btn_add) {
            StaffMonthAddActivity.start(instance, null, false, type);
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String keyWords) {
        // Each keyword change reloads from page 1 with the new keyword.
        adapter.setKeyWord(keyWords);
        data();
    }

    @Override
    public void filtrate() {
        // The filter panel stays hidden until the search view's filter control asks for it.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        // A parsed value of 0 counts as no bound on that side.
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }

        isFiltrate();

        // The tag text is built from the date strings as received, not from the parsed values.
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
        // Reloads only when the add screen returns its own request and result codes.
        if (StaffMonthAddActivity.requestCode == requestCode && StaffMonthAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, StaffMonthBean entity) {
        // Opens the record with false where onEdit passes true for the same flag.
        StaffMonthAddActivity.start(instance, entity, false, type);

    }

    @Override
    public void onEdit(View view, int position, StaffMonthBean entity) {
        StaffMonthAddActivity.start(instance, entity, true, type);
    }

    @Override
    public void onDelete(View view, int position, StaffMonthBean entity) {
        // Nothing is deleted until the user confirms; cancelling only closes the dialog.
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE)
                .setTitle("确认删除")
                .setImageView(null)
                .setTwoBtnName("确认", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(position, entity);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }

                }).show();
    }

    /**
     * The row is removed by the position captured when the dialog opened. Emptying the list
     * switches to the empty layout, and the list then reloads from page 1 so later pages line up
     * with the server rows.
     */
    private void delete(int position, StaffMonthBean entity) {
        // The loading dialog covers the screen until the delete call succeeds or fails.
        showLoadingDialog();
        StaffMonthServiceManage.deleteStaffMonth(getClass().getSimpleName(), entity.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // The position is the one captured when the row's delete was tapped.
                carList.remove(position);
                adapter.updateAll(carList);
                if (carList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the list is left unchanged and the server's message is shown.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });

    }
}
