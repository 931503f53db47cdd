/*
 * Shows a paged, pull-to-refresh list of notice forms, filtered by a project-name keyword, a date
 * range and a status, and opens screens to add, view, edit or delete them. Most reloads go through
 * data(), which returns to page 1 and shows the loading layout before calling request(). Refresh
 * and load-more call request() directly. request() builds the query from the filter fields and the
 * keyword held by the adapter. Choices from the filter panel become removable tags in the flow
 * layout, and removing a tag clears that filter and reloads. The WEEK type ignores the date filter
 * and asks for a fixed seven-day window instead.
 */
package com.pelvetec.lz.main.activity.noticeForm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.noticeForm.NoticeFormAdapter;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.noticeForm.NoticeFormInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.noticeForm.NoticeFormServiceManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateNoticeFormView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class NoticeFormFragment extends BaseSingleLodingFragment implements RoadSearchView.EditTextChangeListener, FiltrateNoticeFormView.OnDateLintener, OnNoDoubleClickLisetener, NoticeFormAdapter.OnClickListener {
    private RoadSearchView roadSearchView;
    private FiltrateNoticeFormView filtrateView;
    private TagFlowLayout flowlayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    /**
     * The same list the adapter was built on. request() either replaces or appends to it, then
     * hands it to updateAll.
     */
    private List<NoticeFormInfo> dataList = new ArrayList<>();
    /**
     * Texts of the active filter tags, at most two: a status tag first, then one date-range tag.
     * The tag adapter reads this list, so every edit must be followed by notifyDataChanged.
     */
    private List<String> tagList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private TagAdapter<String> tagAdapter;
    private NoticeFormAdapter adapter;
    /**
     * The next page to request. It is reset to 1 for a full reload or refresh, and set past the
     * requested page after every successful response, so load-more asks for the following page.
     */
    private int pageNo = 1;
    /**
     * Rows per page. Load-more stops once the rows held reach the total the server reports.
     */
    private int pageSize = 10;
    /**
     * Either ALL or WEEK. It decides whether the user's date filter or a fixed seven-day window
     * goes into the query, and whether the time filter is shown.
     */
    private int type = 1;

    public final static int ALL = 1;
    public final static int WEEK = 2;

    /**
     * Date bounds in milliseconds, parsed from yyyy-MM-dd text. Null means no bound on that side.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Null means no status filter. The values 1 and 2 are the two that addTags turns into a tag.
     */
    private Integer status;

    /**
     * Leaves type as ALL unless the arguments restore another value in init.
     */
    public NoticeFormFragment() {
    }

    public NoticeFormFragment(int type) {
        this.type = type;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads it back in init.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_notice_form;
    }

    @Override
    public void initFindView() {
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to the field's current value when the key is missing.
            type = getArguments().getInt("type", type);
        }
        // The order matters: initRecycle creates statusLayoutManager and adapter, which data() and
        // request() use once the fragment first becomes visible.
        // The ALL and WEEK pages share one screen; a tag per type keeps the page built second from
        // cancelling the first page's list request when its view is created.
        fragmentTag = type + "";
        initView();
        initRecycle();
        initTag();
    }

    private void initView() {
        filtrateView.setSearchShow(true);
        // The WEEK list uses its own fixed window, so its date filter is hidden.
        if (type == WEEK) {
            filtrateView.isShowTimeFilter(false);
        }
        // The add button is hidden when DemoCache.isZGY() or DemoCache.isSGF() returns true.
        btnAdd.setVisibility((DemoCache.isZGY() || DemoCache.isSGF()) ? View.GONE : View.VISIBLE);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("请搜索工程名称");
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTag() {
        // Turns the current filter into tags and pushes the same values into the filter panel, so
        // both start out in step. With no dates set, both strings are empty and no date tag is
        // made.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(start, end, status);
        filtrateView.setFiltrate(start, end, status);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawableRight = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square whose side equals the text_size_12 dimension, placed
                // 10dp to the right of the text.
                drawableRight.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) (getResources().getDimension(R.dimen.text_size_12)));
                tv.setCompoundDrawables(null, null, drawableRight, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A status tag clears only the status. Any other tag is the date-range tag and
                // clears both bounds.
                if ("已处理".equals(tagList.get(position))
                        || "未处理".equals(tagList.get(position))) {
                    status = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // The panel gets null for a cleared date, so it matches the fields.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"),
                        status);
                // The tag is removed only after its filter field is cleared. Then the filter icon,
                // the tag views and the list are refreshed in turn.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String start, String end, Integer status) {
        tagList.clear();
        // Rebuilds the tags from scratch. Status 1 or 2 gives a status tag; any other value gives
        // none.
        if (status != null && status == 1) {
            tagList.add("已处理");
        } else if (status != null && status == 2) {
            tagList.add("未处理");
        }
        // One date tag covers both bounds. Start S with end E gives "S—E". Only S gives S followed
        // by the after_that string. Only E gives E followed by the prior_to string.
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

    private void isFiltrate() {
        // Marks the search view's filter control as active while any of the three filter fields is
        // set. The search keyword does not count.
        if (startTime == null && endTime == null && status == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        // The adapter is built on dataList itself. It also stores the search keyword that
        // request() reads back.
        adapter = new NoticeFormAdapter(instance, R.layout.road_recycle_item_notice_form, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 but skips the loading layout, so the pull header is
                // the only indicator.
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for pageNo as left by the last success, which is the page after
                // the last one received.
                request();
            }
        });
        // Tapping the empty, error or custom view retries from page 1.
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

    private void data() {
        // Resets to the first page and covers the list with the loading layout. The success or
        // error handler replaces that layout.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }


    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The requested page is captured, so the success handler advances from the page actually
        // asked for even if pageNo was reset while the call was running.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        if (type == WEEK) {
            // The window starts at today's 00:00:00 minus 6 days (6 × 86,400,000 = 518,400,000 ms)
            // and ends at today's 23:59:59. That makes seven calendar days including today,
            // whatever dates the user picked.
            map.put("startTime", DateTimeUtil.stringParserLong(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss") - 60 * 60 * 24 * 1000 * 6);
            map.put("endTime", DateTimeUtil.stringParserLong(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        } else {
            // Null bounds go into the map as null values.
            map.put("startTime", startTime == null ? null : startTime);
            map.put("endTime", endTime == null ? null : endTime);
        }
        map.put("areaid", DemoCache.getAreaid());
        // The keyword comes from the adapter, where the search callbacks store it.
        map.put("projectName", adapter.getKeyWord());
        map.put("state", status);

        // The request tag combines the class name with fragmentTag, so the ALL and WEEK pages use
        // different tags.
        NoticeFormServiceManager.getPage(getClass().getSimpleName() + fragmentTag, map, new HttpResultSubscriber<HttpPageResult<NoticeFormInfo>>() {


            @Override
            public void onSucceed(HttpPageResult<NoticeFormInfo> result) {
                // Example: after a request for page 2 succeeds, the next load-more asks for page
                // 3.
                pageNo = requestPageNo + 1;
                // An empty page ends a refresh. The empty layout is shown unless this was a
                // load-more, in which case the rows already shown stay.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Unless this is a load-more, the page replaces the list. A load-more appends
                    // it.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Example: total 23 and pageSize 10. After page 1 (10 rows) and page 2 (20 rows),
                // load-more stays on. Page 3 brings 23 ≥ 23 and turns it off. A first page with
                // total 0 also turns it off.
                if (dataList.size() >= result.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }


            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed refresh keeps any rows already shown and shows the error layout only
                // when there are none. A failed load-more just ends the footer. A plain load from
                // data() switches to the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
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
        switch (view.getId()) {
            case R.id.btn_add:
                // Opens the add screen with no form, so it starts blank.
                NoticeFormAddActivity.start(instance, null);
                break;
        }
    }


    @Override
    public void onItem(View view, int position, final NoticeFormInfo bean) {
        // Opens the read-only detail screen for the tapped row.
        NoticeFormInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int position, NoticeFormInfo bean) {
        // Opens the add screen filled with this row for editing.
        NoticeFormAddActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, final NoticeFormInfo bean) {
        // Asks for confirmation first. Only the OK button starts the delete; Cancel does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("确定要删除该条记录吗？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        deleteCollect(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void deleteCollect(NoticeFormInfo bean) {
        // On success the list reloads from page 1, so the removed row disappears. dismissDialog
        // runs first on both paths.
        NoticeFormServiceManager.deleteRecord(getClass().getSimpleName() + fragmentTag, bean.getId(), new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                dismissDialog();
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
            }

            @Override
            public void onSucceed(UploadHttpResult uploadResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                data();
            }
        });
    }


    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads the whole list.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String string) {
        // Each text change stores the new keyword and reloads from page 1.
        adapter.setKeyWord(string);
        data();
    }

    @Override
    public void filtrate() {
        // Only shows the panel; the filter is applied later in onFiltrate.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end, Integer status) {
        // A date that parses to 0 is stored as null, so it counts as no bound in request(),
        // isFiltrate() and the tag click handler.
        startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        this.status = status;
        if (startTime == 0) startTime = null;
        if (endTime == 0) endTime = null;
        isFiltrate();
        // Tags are built from the raw strings the panel sent, not from the parsed values.
        addTags(start, end, status);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes match the ones NoticeFormAddActivity exposes.
        if (NoticeFormAddActivity.requestCode == requestCode && NoticeFormAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onFirstUserVisible() {
        // The page loads the first time it becomes visible. Later visibility changes do not reload
        // it.
        data();
    }

    @Override
    public void onFirstUserInvisible() {

    }
}
