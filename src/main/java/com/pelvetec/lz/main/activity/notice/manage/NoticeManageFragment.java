/*
 * Shows a paged, pull-to-refresh list of notice records from the server, filtered by an optional
 * date range, a keyword and a fixed status, and lets the user act on each record. init wires the
 * views, attaches the adapter and refresh listeners, builds the date tag row, then calls data() to
 * load page one. Every load goes through requestData, which picks either the release/receive page
 * or, in implementation-status mode, the implementation page scoped by baseInfo. Both end in
 * requestSucceed or requestError, which reconcile noticeList, the refresh footer and the status
 * layout. Record actions confirm through a dialog, call the service and reload page one on
 * success; returning from the add, report, forward or info screens with their matching codes also
 * reloads.
 */
package com.pelvetec.lz.main.activity.notice.manage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.notice.NoticeManageAdapter;
import com.pelvetec.lz.main.activity.notice.manage.dialog.AssignedDialog;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.notice.NoticeServiceManage;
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
 * 公告/任务管理页面
 */
public class NoticeManageFragment extends BaseFragment implements OnNoDoubleClickLisetener
        , RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, NoticeManageAdapter.OnClickListener {

    private SmartRefreshLayout refreshLayout;//刷新控件
    private RecyclerView rvList;//列表
    /**
     * The adapter is built on this same list, so requestSucceed changes it in place and then hands
     * it back through updateAll.
     */
    private List<NoticeManageInfo> noticeList = new ArrayList<>();//列表集合
    private FiltrateTimeView filtrateView;//时间过滤
    private TagFlowLayout flowlayout;//过滤条件
    /**
     * Holds at most one entry, the whole date range as text, because addTags clears it and adds a
     * single string.
     */
    private List<String> tagList = new ArrayList<>();//过滤条件集合
    private TagAdapter<String> tagAdapter;//过滤条件适配器
    private RoadSearchView roadSearchView;//搜索框
    private StatusLayoutManager statusLayoutManager;//加载布局
    private NoticeManageAdapter adapter;//适配器
    private TextView btnAdd;//新增
    /**
     * Next page to request. It is reset to 1 for a fresh load and advanced only after a non-empty
     * page arrives, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;//页码
    private int pageSize = 20;//页容量
    /**
     * Null means no lower bound. Set in onFiltrate from a yyyy-MM-dd string and cleared when the
     * date tag is tapped.
     */
    private Long startTime;//开始时间
    private Long endTime;//截止时间
    private boolean isRelease;//是否为发布列表
    private boolean showAdd;//新增按钮是否显示
    /**
     * Put into the request map as is, even when null, under "state" or "publishState" depending on
     * the mode.
     */
    private Integer status;//列表筛选的状态

    /**
     * Release or receive list form: isImStatus stays false and baseInfo null, so requests go to
     * the release/receive page.
     */
    public NoticeManageFragment(boolean showAdd, boolean isRelease, Integer status) {
        this.status = status;
        this.isRelease = isRelease;
        this.showAdd = showAdd;
    }

    /**
     * Leaves every flag false and status and baseInfo null, so the add button is hidden and the
     * receive page is requested with no status.
     */
    public NoticeManageFragment() {
    }

    /**
     * Parent record whose id scopes the implementation-status request. It is also handed to the
     * adapter and to the report screen.
     */
    private NoticeManageInfo baseInfo;//实施情况填报管理基础信息
    private boolean isImStatus = false;//是否是实施情况

    /**
     * Implementation-status form: showAdd stays false, so the add button is hidden. baseInfo must
     * be non-null here, because requestImStatus reads its id on every load.
     */
    public NoticeManageFragment(boolean isImStatus, boolean isRelease, Integer status,
                                NoticeManageInfo baseInfo) {
        this.status = status;
        this.isRelease = isRelease;
        this.baseInfo = baseInfo;
        this.isImStatus = isImStatus;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_notice_manager;
    }

    @Override
    public void initFindView() {
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);
        btnAdd = findView(R.id.btn_add);
    }

    /**
     * Order matters. initRecycle creates the adapter and statusLayoutManager that data() uses, so
     * data() must run last to load page one.
     */
    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        data();
    }

    public void initView() {
        // The filter view reports chosen dates back through onFiltrate and onDismiss. The search
        // view reports keyword changes and filter taps to this fragment.
        filtrateView.setSearchShow(true);
        filtrateView.setTitle("截止时间");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("请输入主题内容");
        filtrateView.setOnDateLintener(this);
        // Implementation-status lists offer no keyword search, so the adapter's keyword is never
        // changed from here in that mode.
        if (isImStatus) {
            roadSearchView.setVisibility(View.GONE);
        }
        btnAdd.setVisibility(showAdd ? View.VISIBLE : View.GONE);
        // Clicks on the add button come back to onClick through NoDoubleClickLisetener with a 2000
        // value.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }

    /**
     * Formats any preset bounds as yyyy-MM-dd, or as empty strings when they are null, then builds
     * the tag list and mirrors the strings into the filter view. On the first run both bounds are
     * null, so the tag row starts empty.
     */
    private void initTag() {
        String start, end;
        if (this.startTime != null) {
            start = DateTimeUtil.longToString(this.startTime, "yyyy-MM-dd");
        } else {
            start = "";
        }
        if (this.endTime != null) {
            end = DateTimeUtil.longToString(this.endTime, "yyyy-MM-dd");
        } else {
            end = "";
        }
        addTags(start, end);
        filtrateView.setFiltrate(start, end);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is a TextView inflated from filtrate_text with a clear icon on its right. The
        // icon is text_size_12 square and shifted 10dp right by its bounds: left is 10dp and right
        // is size plus 10dp.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12)
                                + CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(o);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // Tapping the tag clears both bounds together, since the one tag stands for the whole
        // range. The filter view is reset with nulls, the tag is removed, the search view's filter
        // marker is updated and page one is reloaded.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime
                        , "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Turns the two date strings into one tag label. With start A and end B the label is "A—B".
     * With only A it is A followed by the after_that string. With only B it is B followed by
     * prior_to. With neither, the list is just emptied.
     */
    private void addTags(String startTime, String endTime) {
        tagList.clear();
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            return;
        }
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
        // Reaching here means at least one string was non-empty, so the buffer holds text and
        // exactly one tag is added.
        if (!timeBuffer.toString().isEmpty()) {
            tagList.add(timeBuffer.toString());
        }
    }

    /**
     * Marks the filter as active in the search view when either bound is set, and inactive only
     * when both are null.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new NoticeManageAdapter(instance, R.layout.road_recycler_item_notice_manage, noticeList);
        // The adapter gets the same mode flags and baseInfo as the requests, so the rows and the
        // query stay in the same mode.
        adapter.setRelease(isRelease);
        adapter.setImStatus(isImStatus, baseInfo);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        // Pull-to-refresh goes back to page one without the full-screen loading layout.
        // requestSucceed then sees the Refreshing state and replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });
        // Load-more requests the current pageNo, which already points past the last page that
        // arrived. requestSucceed sees the Loading state and appends.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Tapping the empty, error or custom child of the status layout retries from page one.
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
     * 从第一页重新加载数据
     */
    public void data() {
        // Unlike pull-to-refresh, this shows the full-screen loading layout. The refresh layout is
        // then idle, so the result handlers take their non-refresh branches, replacing the list
        // and showing error or empty layouts directly.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * Fills the shared query fields for both page requests. Date bounds widen to whole days: a
     * start day D is sent as "D 00:00:00" and an end day E as "E 23:59:59", so records on the end
     * day still match.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("beginDate", startTime == null ? null : (DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00"));
        map.put("endDate", endTime == null ? null : (DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59"));
        // The keyword is kept in the adapter, so search changes must set it there before data() is
        // called.
        map.put("keyWord", adapter.getKeyWord());
        // "publishState" is used only in implementation-status mode with a baseInfo; every other
        // case filters by "state".
        if (isImStatus && baseInfo != null) {
            map.put("publishState", status);
        } else {
            map.put("state", status);
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Every load, whether initial, refresh, load-more or retry, passes through here, so the
        // mode flag alone picks the endpoint.
        if (isImStatus) {
            requestImStatus();
        } else {
            requestPage();
        }
    }

    private void requestPage() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured before the call, so requestSucceed sets the next page from
        // the page actually requested.
        final int requestPageNo = pageNo;
        // The tag joins the class's simple name, 1 or 0 for the release flag, and the status if
        // any. A release list with status 2 on this class gives "NoticeManageFragment12".
        NoticeServiceManage.getNoticeReleaseOrReceivePage(getClass().getSimpleName() +
                (isRelease ? 1 : 0) + (status == null ? "" : status.toString()), isRelease, map, new HttpResultSubscriber<HttpPageResult<NoticeManageInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<NoticeManageInfo> data) {
                requestSucceed(data, requestPageNo);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                requestError();
            }
        });
    }

    private void requestImStatus() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Adds the parent record's id to the shared query fields, which scopes the page to that
        // record.
        map.put("id", baseInfo.getId());
        final int requestPageNo = pageNo;
        NoticeServiceManage.getImplementationPage(getClass().getSimpleName() +
                (isRelease ? 1 : 0) + (status == null ? "" : status.toString()), map, new HttpResultSubscriber<HttpPageResult<NoticeManageInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<NoticeManageInfo> data) {
                requestSucceed(data, requestPageNo);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                requestError();
            }
        });
    }

    /**
     * A failed pull-to-refresh keeps the rows already shown and falls back to the error layout
     * only when there are none. A failed load-more just stops the footer. Any other failure, such
     * as a data() load, shows the error layout. pageNo is never changed here.
     */
    private void requestError() {
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            if (noticeList.isEmpty()) {
                statusLayoutManager.showErrorLayout();
            }
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }

    /**
     * Merges a page into noticeList according to the refresh state, then decides whether more
     * pages exist from the server's total.
     */
    private void requestSucceed(HttpPageResult<NoticeManageInfo> data, int requestPageNo) {
        // An empty page during load-more leaves the current rows alone. In any other state it
        // clears the list and shows the empty layout.
        if (data.getList() == null || data.getList().isEmpty()) {
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                noticeList.clear();
                adapter.updateAll(noticeList);
                statusLayoutManager.showEmptyLayout();
            }
            refreshLayout.finishRefresh(true);
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            // Initial loads and refreshes replace the list; load-more appends to it.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                noticeList.clear();
            }
            noticeList.addAll(data.getList());
            adapter.updateAll(noticeList);
            // Advances only past the page that returned rows. After page 2 succeeds, the next
            // load-more asks for page 3.
            pageNo = requestPageNo + 1;
            statusLayoutManager.showSuccessLayout();
        }
        // With a total of 45 and pages of 20, the list holds 20 and then 40, so more data stays
        // enabled. After page 3 it holds 45, which reaches the total, so the footer switches to no
        // more data.
        if (noticeList.size() >= data.getTotal()) {
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            // Opens the add screen with no record and false, which is a new entry rather than an
            // edit. Its result is handled in onActivityResult.
            NoticeManageAddActivity.start(instance, null, false);
        }
    }

    /**
     * A cleared search box resets the keyword stored in the adapter and reloads page one.
     */
    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    /**
     * Each keyword change reloads page one with the new keyword.
     */
    @Override
    public void ediTextChange(String keyword) {
        adapter.setKeyWord(keyword);
        data();
    }

    /**
     * Called when the search view's filter is tapped. It only reveals the date filter panel;
     * onFiltrate or onDismiss hides it again.
     */
    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    /**
     * Parses each yyyy-MM-dd string into a long, and a parsed value of 0 is stored as null,
     * meaning no bound. The tag is built from the raw strings, while requests use the parsed
     * values.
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
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    public void onItem(View view, int position, NoticeManageInfo bean) {
        // Opening a record passes the list mode flags so the detail screen matches this list.
        NoticeManageInfoActivity.start(instance, isRelease, isImStatus, bean);
    }

    @Override
    public void onEdit(View view, int position, NoticeManageInfo bean) {
        // Edit reuses the add screen with the record and true.
        NoticeManageAddActivity.start(instance, bean, true);
    }

    /**
     * Asks for confirmation first; only the confirm button calls withdraw, and cancel does
     * nothing.
     */
    @Override
    public void onWithdraw(View view, int position, NoticeManageInfo bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("是否撤回？").setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName("撤回", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        withdraw(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * Examine, update-examine and in-examine all open the same detail screen as tapping the row.
     */
    @Override
    public void onExamine(View view, int position, NoticeManageInfo bean) {
        NoticeManageInfoActivity.start(instance, isRelease, isImStatus, bean);
    }

    @Override
    public void onUpdateExamine(View view, int position, NoticeManageInfo bean) {
        NoticeManageInfoActivity.start(instance, isRelease, isImStatus, bean);
    }

    @Override
    public void onInExamine(View view, int position, NoticeManageInfo bean) {
        NoticeManageInfoActivity.start(instance, isRelease, isImStatus, bean);
    }

    /**
     * The dialog starts empty with a hint. Its text is passed as the remark to assigned.
     */
    @Override
    public void onAssigned(View view, int position, NoticeManageInfo bean) {
        new AssignedDialog.Builder(instance).setValue("").setValueHint("请输入其他说明")
                .setOnClickLestener(new AssignedDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOk(String remerk, View view) {
                        assigned(position, bean, remerk);
                    }
                }).show();
    }

    @Override
    public void onReport(View view, int position, NoticeManageInfo bean) {
        // baseInfo is null outside implementation-status mode, so the report screen then receives
        // no parent record.
        NoticeManageReportActivity.start(instance, baseInfo, bean, isRelease);
    }

    @Override
    public void onForward(View view, int position, NoticeManageInfo bean) {
        NoticeManageForwardActivity.start(instance, bean, isRelease);
    }

    @Override
    public void onEnd(View view, int position, NoticeManageInfo bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("是否结束？").setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName("结束", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        end(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    @Override
    public void onImStatus(View view, int position, NoticeManageInfo bean) {
        NoticeManageImStatusActivity.start(instance, bean);
    }

    /**
     * Deletion asks for confirmation with a warning that it cannot be undone.
     */
    @Override
    public void onDelete(View view, int position, NoticeManageInfo bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete)
                        , CommonUtils.getResString(R.string.cancle))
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

    @Override
    public void onRelease(View view, int position, NoticeManageInfo bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("是否发布？").setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName("发布", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        release(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * Shows a loading dialog, asks the server to delete the record by id, and on success dismisses
     * it, toasts and reloads page one. On error the dialog is dismissed and the server's message
     * shown. release, withdraw, end and assigned follow the same pattern.
     */
    private void delete(int position, NoticeManageInfo bean) {
        showLoadingDialog();
        NoticeServiceManage.deleteNotice(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                ToastUtil.showError(instance, error.message);
            }
        });
    }

    private void release(int position, NoticeManageInfo bean) {
        showLoadingDialog();
        NoticeServiceManage.releaseNotice(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "发布成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                ToastUtil.showError(instance, error.message);
            }
        });
    }

    private void withdraw(int position, NoticeManageInfo bean) {
        showLoadingDialog();
        // Withdraw also sends the record's notice type along with its id.
        NoticeServiceManage.withdrawNotice(getClass().getSimpleName(), bean.getId(), bean.getNoticeType(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "撤回成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                ToastUtil.showError(instance, error.message);
            }
        });
    }

    private void end(int position, NoticeManageInfo bean) {
        showLoadingDialog();
        NoticeServiceManage.endNotice(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "结束成功");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                ToastUtil.showError(instance, error.message);
            }
        });
    }

    /**
     * 交办
     */
    public void assigned(int position, NoticeManageInfo record, String remerk) {
        showLoadingDialog();
        NoticeServiceManage.assignedNotice(getClass().getSimpleName(), record.getId(), remerk,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "交办成功");
                        data();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable error) {
                        super.error(error);
                        dismissDialog();
                        ToastUtil.showError(instance, error.message);
                    }
                });
    }

    /**
     * Each of the add, report, forward and info screens triggers a page-one reload only when both
     * the request code and the result code match that screen's own constants.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (NoticeManageAddActivity.requestCode == requestCode && NoticeManageAddActivity.resultCode == resultCode) {
            data();
        } else if (NoticeManageReportActivity.requestCode == requestCode && NoticeManageReportActivity.resultCode == resultCode) {
            data();
        }
        if (NoticeManageForwardActivity.requestCode == requestCode && NoticeManageForwardActivity.resultCode == resultCode) {
            data();
        }
        if (NoticeManageInfoActivity.requestCode == requestCode && NoticeManageInfoActivity.resultCode == resultCode) {
            data();
        }
    }
}
