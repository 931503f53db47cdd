/*
 * Shows a paged list of tasks fetched from the server, with summary counts, keyword search and a
 * status filter dialog. The callbacks in loadFirstPage and loadNextPage turn response entries into
 * TaskListItem objects kept in tasks. Each change of data, keyword or status rebuilds
 * keywordFilteredTasks from tasks, then statusFilteredTasks from that, and hands the result to the
 * adapter. Both loaders share one requestCall, so starting either one cancels any pending request.
 * The page field tracks the last page loaded, and load-more is switched off once a page returns
 * fewer than pageSize entries.
 */
package com.pelvetec.lz.main.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.task.viewholder.TaskViewHolder;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.TaskListModel;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 任务列表页面
 */

public class TaskListActivity extends UI implements View.OnClickListener {

    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Toolbar toolbar;
    AppBarLayout appBar;
    CollapsingToolbarLayout collapsingToolbar;
    StatusLayoutManager statusLayoutManager;
    /**
     * Only one request is kept at a time; loadFirstPage, loadNextPage and onDestroy each cancel it
     * before replacing or dropping it.
     */
    Call requestCall;

    private ImageView searchClearIcon;
    private EditText searchEdit;
    private TextWatcher searchTextWatcher;
    //筛选框参数
    private boolean enablePickTime;
    private long timeStart;
    private long timeEnd;
    private ImageView filterIcon;
    //页面统计信息
    private TextView unfinishedNumText;//待处理数量
    private TextView totalNumText;//总数量
    private TextView okNumText;//已处理数量
    private TextView percentText;//完成百分比
    private TextView toolbarTitle;//顶部标题
    private TabLayout tabLayout;
    private TaskListItemAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private LinearLayout statusBox;
    //数据集合
    protected List<TaskListItem> tasks = new ArrayList<>();
    protected List<TaskListItem> keywordFilteredTasks = new ArrayList<>();//关键词过滤后的数据
    /**
     * statusFilteredTasks is the list the adapter displays, so adapter positions (as in
     * onActivityResult) index this list, not tasks.
     */
    protected List<TaskListItem> statusFilteredTasks = new ArrayList<>();//最终过滤后的数据
    //筛选条件
    private TaskListItem.STATUS filterStatus = TaskListItem.STATUS.UNKONW;
    //网络请求相关
    private int page = 1;
    /**
     * Entries requested per page; a response with fewer entries marks the end of the data, e.g. 3
     * of 5 turns load-more off.
     */
    private int pageSize = 5;
    private boolean isLoading = false;
    private boolean initialized = false;//页面view是否已经初始化


    /**
     * initViews runs first and, through initRefresh, already starts the first request; the
     * toolbar's own title is blanked so only toolbarTitle shows the screen name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.road_task_contacts);
        initViews();


        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigateUpClicked();
            }
        });
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        appBar = findView(R.id.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) findView(R.id.ct_toolbar);


    }


    private void initViews() {
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.task_item_recyclerview);

        filterIcon = findView(R.id.iv_filter);
        filterIcon.setOnClickListener(this);

        searchClearIcon = findView(R.id.iv_search_clear);
        searchEdit = findView(R.id.et_search_key);
        searchClearIcon.setOnClickListener(this);

        toolbarTitle = findView(R.id.toolbar_title);
        // User auth type 5 selects the alternative screen title; any other value gets the default
        // title.
        if (DemoCache.getUserAuthType() == 5) {
            toolbarTitle.setText(getString(R.string.function_yanghurenwu));
        } else {
            toolbarTitle.setText(getString(R.string.function_renwu));
        }

        tabLayout = findView(R.id.tab_task_type);
        unfinishedNumText = findView(R.id.tv_task_unnum);
        totalNumText = findView(R.id.tv_task_total_num);
        okNumText = findView(R.id.tv_task_ok_num);
        percentText = findView(R.id.tv_task_percent);

        statusBox = findView(R.id.ll_box);
        //构建多种状态布局管理器
        statusLayoutManager = new StatusLayoutManager.Builder(statusBox)
                .setDefaultEmptyText("暂时没有任务")
                .setDefaultEmptyClickViewText("刷新一下")
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Tapping the empty view retries the first page without switching to the
                        // loading layout, whereas the error handler below does switch to it.
                        loadFirstPage();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        loadFirstPage();
                        statusLayoutManager.showLoadingLayout();//进入到加载状态
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                    }
                }).build();

        // Order matters: the adapter must exist before initRefresh, whose load callback calls
        // adapter.updateData. statusLayoutManager is built above, before initRefresh shows the
        // loading layout.
        initRecyclerView();
        initRefresh();
        initSearch();
        initTabs();

        initialized = true;
    }

    private void initTabs() {
        // The only tab is added before the listener is attached, so its automatic selection on
        // adding does not trigger a reload; later selections reload and scroll back to the top.
        tabLayout.addTab(tabLayout.newTab().setText("派发事件"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.select();
                //重新加载数据
                loadFirstPage();
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initSearch() {
        searchTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                if (searchEdit.getText().length() > 0) {
                    searchClearIcon.setVisibility(View.VISIBLE);
                } else {
                    searchClearIcon.setVisibility(View.GONE);
                }
                //刷新列表
                keywordFilteredTasks = new FilterTaskData().filterByKeyword(TaskListActivity.this.tasks, searchEdit.getText().toString());
                // Keyword filtering always starts from the full tasks list and status filtering
                // narrows that result, so both filters apply together.
                statusFilteredTasks = new FilterTaskData().filterByStatus(TaskListActivity.this.keywordFilteredTasks, filterStatus);
                adapter.updateData(statusFilteredTasks, searchEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        searchEdit.addTextChangedListener(searchTextWatcher);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The anonymous ISwipeListener overrides nothing, so swipe events get only the interface's
        // default behaviour.
        adapter = new TaskListItemAdapter(this, new TaskViewHolder.ISwipeListener() {
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 801 for request 800 with data is handled. The status extra must be the
        // name of a STATUS constant, because valueOf throws for any other string or for null. A
        // missing position extra defaults to 0.
        if (requestCode == 800 && resultCode == 801 && data != null) {
            //更新状态
            TaskListItem.STATUS status = TaskListItem.STATUS.valueOf(data.getStringExtra("status"));
            int position = data.getIntExtra("position", 0);
            // The position indexes the displayed (filtered) list. Out-of-range values are ignored.
            if (statusFilteredTasks.size() > position && position >= 0) {
                statusFilteredTasks.get(position).setStatus(status);
                adapter.notifyItemChanged(position);
            }
        }
    }


    //block-----网络请求刷新
    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets paging to the first page before reloading.
                page = 1;
                loadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                loadNextPage();
                // Fallback that stops the load-more indicator after 15 seconds (1000 * 15 ms),
                // even if the request callback never calls finishLoadMore.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishLoadMore();
                    }
                }, 1000 * 15);
            }
        });
        // The loading layout stays up until the first response or failure switches it to success,
        // empty or error.
        statusLayoutManager.showLoadingLayout();
        loadFirstPage();
    }

    //获取第一页数据
    private void loadFirstPage() {
        // Re-enables load-more, which a short earlier page may have turned off. It then requests
        // the current value of page, and only the refresh listener resets that to 1.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setNoMoreData(false);

        final List<TaskListItem> newTasks = new ArrayList<>();
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
        requestCall = NetRequest.loadTaskList(page, pageSize, new CustomInterCallBack<TaskListModel>() {
            @Override
            public void onResp(Call<TaskListModel> call, Response<TaskListModel> response) {
                if (response != null) {
                    // Only HTTP 200 updates the list; other codes and failures stop the refresh
                    // spinner and show the error layout, leaving tasks as it was.
                    if (response.code() == 200) {
                        TaskListModel taskListModel = response.body();
                        if (taskListModel != null) {
                            List<TaskListModel.ListBean> listBeans = taskListModel.getList();

                            if (listBeans != null) {
                                for (TaskListModel.ListBean listBean : listBeans) {

                                    TaskListItem item = new TaskListItem();
                                    // Missing fields get defaults: id "0", and "未知" for the text
                                    // fields.
                                    item.setEventId(listBean.getEventId() == null ? "0" : listBean.getEventId());
                                    item.setPerson(listBean.getPerstion() == null ? "未知" : listBean.getPerstion());
                                    item.setApplyTime(new Date(listBean.getApplyTime()));
                                    item.setEventName(listBean.getEventName() == null ? "未知" : listBean.getEventName());
                                    item.setDepartment(listBean.getAuditDepartment() == null ? "未知" : listBean.getAuditDepartment());
                                    // Each constant's label is compared with the trimmed
                                    // applyStatus. A non-matching constant sets UNKONW and the
                                    // loop moves on, so the item ends with the first match or
                                    // UNKONW, e.g. " 处理中 " gives PROCESSING and null gives UNKONW.
                                    for (TaskListItem.STATUS status : TaskListItem.STATUS.values()) {
                                        if (listBean.getApplyStatus() != null && status.getLabel().equals(listBean.getApplyStatus().trim())) {
                                            item.setStatus(status);
                                            break;
                                        }
                                        item.setStatus(TaskListItem.STATUS.UNKONW);
                                    }
                                    newTasks.add(item);
                                }
                            }
                            // The summary counts come from the response's page fields: getPrePage
                            // feeds the processed count, getNextPage the pending count and
                            // getFirstPage the total.
                            int pre = taskListModel.getPrePage();
                            int conut = taskListModel.getNextPage();
                            int total = taskListModel.getFirstPage();

                            // A total of 0 is raised to 1 to avoid dividing by zero (0/0 would
                            // give NaN), so 0 of 0 shows "0.0 %". Example: pre 3, total 8 gives
                            // 0.375, shown as "37.5 %".
                            if (total == 0) total = 1;
                            float per = (pre * 1.0f / total);

                            unfinishedNumText.setText(String.valueOf(conut));//待处理数
                            totalNumText.setText(String.valueOf(total));//总数
                            okNumText.setText(String.valueOf(pre));//已处理数
                            percentText.setText(String.format(Locale.CHINA, "%.1f", (per * 100))
                                    + " %");
                        }
                        // Runs even when the body was null; newTasks is then empty, so the list is
                        // cleared.
                        tasks = newTasks;
                        //刷新列表
                        filterStatus = TaskListItem.STATUS.UNKONW;
                        // The status filter is reset to UNKONW on every first-page load, dropping
                        // whatever the dialog had chosen.
                        keywordFilteredTasks = new FilterTaskData().filterByKeyword(TaskListActivity.this.tasks, searchEdit.getText().toString());
                        statusFilteredTasks = new FilterTaskData().filterByStatus(TaskListActivity.this.keywordFilteredTasks, filterStatus);
                        adapter.updateData(statusFilteredTasks, searchEdit.getText().toString());
                        // When the field held a keyword, clearing it goes through
                        // searchTextWatcher, which filters again with an empty keyword and
                        // replaces the result set just above.
                        searchEdit.setText("");
                        searchClearIcon.setVisibility(View.GONE);

                        //刷新状态
                        refreshLayout.finishRefresh();
                        // Chooses success or empty from the filtered list, not from tasks.
                        if (statusFilteredTasks.size() > 0) {
                            statusLayoutManager.showSuccessLayout();
                        } else {
                            statusLayoutManager.showEmptyLayout();
                        }
                        // getSize() of the body is what is compared with pageSize; below it,
                        // load-more is finished and stays off until the next loadFirstPage
                        // re-enables it.
                        if (response.body() != null && response.body().getSize() < pageSize) {
                            //如果加载的数量小于pageSize 关闭上拉加载
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    statusLayoutManager.showErrorLayout();
                }
            }

            @Override
            public void onFail(Call<TaskListModel> call, Throwable t) {
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }
        });

    }

    /**
     * Requests page + 1. page itself advances only in the 200 branch below, so a failed or
     * cancelled request leaves it unchanged and the same page is asked for next time.
     */
    private void loadNextPage() {
        final List<TaskListItem> newTasks = new ArrayList<>();
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
        requestCall = NetRequest.loadTaskList(page + 1, pageSize, new CustomInterCallBack<TaskListModel>() {
            @Override
            public void onResp(Call<TaskListModel> call, Response<TaskListModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        TaskListModel taskListModel = response.body();
                        if (taskListModel != null) {
                            List<TaskListModel.ListBean> listBeans = taskListModel.getList();

                            if (listBeans != null) {
                                for (TaskListModel.ListBean listBean : listBeans) {
                                    TaskListItem item = new TaskListItem();
                                    item.setEventId(listBean.getEventId() == null ? "0" : listBean.getEventId());
                                    item.setPerson(listBean.getPerstion() == null ? "未知" : listBean.getPerstion());
                                    item.setApplyTime(new Date(listBean.getApplyTime()));
                                    item.setEventName(listBean.getEventName() == null ? "未知" : listBean.getEventName());
                                    item.setDepartment(listBean.getAuditDepartment() == null ? "未知" : listBean.getAuditDepartment());
                                    for (TaskListItem.STATUS status : TaskListItem.STATUS.values()) {
                                        if (listBean.getApplyStatus() != null && status.getLabel().equals(listBean.getApplyStatus().trim())) {
                                            item.setStatus(status);
                                            break;
                                        }
                                        item.setStatus(TaskListItem.STATUS.UNKONW);
                                    }
                                    newTasks.add(item);
                                }
                            }
                        }
                        // page increments on any 200 response, even when the body was null and no
                        // items were added.
                        page++;
                        // New items are appended to tasks and both filters rerun over the whole
                        // list, so the current keyword and status also apply to the new page.
                        TaskListActivity.this.tasks.addAll(newTasks);
                        //刷新列表里的筛选过的数据
                        keywordFilteredTasks = new FilterTaskData().filterByKeyword(TaskListActivity.this.tasks, searchEdit.getText().toString());
                        statusFilteredTasks = new FilterTaskData().filterByStatus(TaskListActivity.this.keywordFilteredTasks, filterStatus);
                        adapter.updateData(statusFilteredTasks, searchEdit.getText().toString());

                        refreshLayout.finishLoadMore();
                        // Here the end of the data is judged by the number of items built, e.g. 2
                        // items with pageSize 5 turns load-more off.
                        if (newTasks.size() < pageSize) {
                            //如果加载的数量小于pageSize 关闭上拉加载
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // Non-200 responses and failures only stop the indicator; no error layout
                        // is shown, so the rows already loaded stay visible.
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(Call<TaskListModel> call, Throwable t) {
                refreshLayout.finishLoadMore();
            }

        });
    }
    //endblock-----网络请求刷新

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request and removes a queued filterDialogRunnable, so the dialog is
        // not opened after the activity is destroyed.
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
        if (handler != null && filterDialogRunnable != null) {
            handler.removeCallbacks(filterDialogRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filter:
                //弹出筛选对话框
                appBar.setExpanded(false, false);//折叠app bar
                handler.postDelayed(filterDialogRunnable, 50);//延迟50ms，展示筛选框
                break;
            case R.id.iv_search_clear:
                searchEdit.setText("");
                searchClearIcon.setVisibility(View.GONE);
                // The keyword is now empty, so keyword filtering is skipped and tasks is filtered
                // by status directly.
                statusFilteredTasks = new FilterTaskData().filterByStatus(TaskListActivity.this.tasks, filterStatus);
                adapter.updateData(statusFilteredTasks, searchEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 展示筛选框
     */
    private final Runnable filterDialogRunnable = new Runnable() {
        // Builds a new dialog from the current filter state each time, anchored to filterIcon.
        @Override
        public void run() {
            new TaskFilterDialog(TaskListActivity.this, filterIcon, enablePickTime, timeStart, timeEnd, filterStatus).showDialog(filterIcon, new TaskFilterDialog.DialogCallBackInterface() {

                @Override
                public void onFilterChanged(Map<String, Object> map) {
                    // The map must hold all five keys with these types; a missing boolean or long
                    // value makes the unboxing cast throw.
                    boolean dataChange = (boolean) map.get("datachange");// 是否刷新了数据
                    filterStatus = (TaskListItem.STATUS) map.get("status");//任务状态
                    enablePickTime = (boolean) map.get("enablepicktime");//是否选择时间
                    timeStart = (long) map.get("timestart");//起始时间
                    timeEnd = (long) map.get("timeend");//结束时间

                    // Without datachange, the new values are still stored for the next dialog, but
                    // the list is not filtered again.
                    if (dataChange) {
                        keywordFilteredTasks = new FilterTaskData().filterByKeyword(TaskListActivity.this.tasks, searchEdit.getText().toString());
                        statusFilteredTasks = new FilterTaskData().filterByStatus(TaskListActivity.this.keywordFilteredTasks, filterStatus);
                        adapter.updateData(statusFilteredTasks, searchEdit.getText().toString());
                    }
                }
            });
        }

    };

    /**
     * 弱引用 避免内存泄漏
     */
    private static class MyHandler extends Handler {
        /**
         * Refers to the activity only weakly, so queued work does not keep it alive. In this class
         * the handler is used to post filterDialogRunnable, and handleMessage acts on nothing.
         */
        private final WeakReference<TaskListActivity> activityRef;

        MyHandler(TaskListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TaskListActivity activity = activityRef.get();
        }
    }

    /**
     * Initialised when the activity object is constructed, before onCreate, so onClick and
     * onDestroy find it non-null.
     */
    private final MyHandler handler = new MyHandler(this);
}
