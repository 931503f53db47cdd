/*
 * Shows a paged list of study items loaded from the server, with pull-to-refresh, load-more and a
 * status layout that switches between loading, empty, error and content views. loadData fetches
 * page pageNo and replaces the whole list, while updateData fetches page pageNo + 1 and appends it
 * to the list. Both share one request field, so starting either cancels the other's pending
 * request. onCreate has to build the adapter and the status manager before setupRefreshTaskList,
 * because that method shows the loading layout and starts the first load at once. Tapping an item
 * opens a native detail screen or a web page, depending on whether the item has a URL.
 */
package com.pelvetec.lz.main.activity.study;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.StudyLawsRegActivity;
import com.pelvetec.lz.main.activity.study.examine.ExamineActivity;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.StudyListModel;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 学习中心主界面
 */
public class StudyActivity extends UI implements View.OnClickListener {

    /**
     * Container that statusLayoutManager swaps between its loading, empty, error and content
     * views.
     */
    LinearLayout llBox;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Button btnExamine;
    /**
     * The single request in flight, shared by loadData and updateData, so a refresh and a
     * load-more never both deliver results.
     */
    Call call;
    //状态布局管理者
    StatusLayoutManager statusLayoutManager;
    StudyAdapter adapter;
    /**
     * Page number of the last page received; load-more asks for pageNo + 1.
     */
    private int pageNo = 1;
    /**
     * A response with fewer items than this is taken as the last page.
     */
    private int PAGE_SIZE = 20;

    /**
     * The adapter holds this same list object until loadData assigns a new one, so updateData's
     * in-place append is what the adapter shows.
     */
    List<StudyListItem> allDatas = new ArrayList<>();

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, StudyActivity.class);
        // With both flags, an existing instance on the back stack is reused and the activities
        // above it are removed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);

        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.study;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);
        btnExamine = findView(R.id.btn_examine);
        btnExamine.setOnClickListener(this);

        llBox = findView(R.id.ll_box);
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        // Runs before setupRefreshTaskList, whose first loadData writes into the adapter.
        initRecyclerView();
        statusLayoutManager = new StatusLayoutManager.Builder(llBox)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        loadData();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        loadData();
                        // The error retry shows the loading layout while the request runs; the
                        // empty retry reloads without it.
                        statusLayoutManager.showLoadingLayout();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
        // Needs statusLayoutManager already built, because it calls showLoadingLayout.
        setupRefreshTaskList();
    }

    private void initRecyclerView() {
        // A staggered grid with one span behaves as a plain vertical list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are in pixels: 7 above and 7 below each item, so adjacent items sit 14
                // px apart.
                int space = 7;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = space;
                outRect.top = space;
            }
        });
        adapter = new StudyAdapter(this, allDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemViewListener(new StudyItemViewListener() {
            @Override
            public void onClickListener(RecyclerView.ViewHolder holder, StudyListItem listItem, int index) {


                // A null or empty URL opens StudyLawsRegActivity with type 1 and the item passed
                // as a Serializable; any other URL opens it as a web page under the item's title.
                if (listItem.getUrl() == null || "".equals(listItem.getUrl())) {
                    Intent intent = new Intent(StudyActivity.this, StudyLawsRegActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putSerializable("studyListItem", listItem);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    WebInfoActivity.startIntentUrl(StudyActivity.this, true, listItem.getTitle(), listItem.getUrl());
                }

            }

            @Override
            public void onLongClickListener(RecyclerView.ViewHolder holder, StudyListItem listItem, int index) {
            }
        });
    }

    /**
     * 对RefreshLayout进行初始化
     */
    private void setupRefreshTaskList() {
        // Load-more fires by itself when the list is scrolled to the bottom.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page, because loadData replaces the list rather than appending
                // to it.
                pageNo = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // updateData asks for the page after the last one received, e.g. page 2 after page
                // 1. pageNo is raised only when that page arrives, so a failed page is asked again.
                updateData();
                // After 15000 ms the load-more footer is closed whether or not a callback has
                // closed it.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 15000);//设置超时时间为15秒
            }
        });
        // The first load shows the loading layout until the response picks the success, empty or
        // error layout.
        statusLayoutManager.showLoadingLayout();
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        //设置开启上拉加载
        refreshLayout.setEnableLoadMore(true);
        // Clears any no-more-data state left by an earlier short page, so a fresh first-page load
        // allows load-more again.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setNoMoreData(false);
        //重复调用时取消之前的任务
        if (call != null) {
            // Drops the earlier request so its late response cannot overwrite this one.
            call.cancel();
            call = null;
        }
        call = NetRequest.loadStudyList(pageNo, PAGE_SIZE, new CustomInterCallBack<StudyListModel>() {
            @Override
            public void onResp(Call<StudyListModel> call, Response<StudyListModel> response) {
                // Only HTTP 200 is read as data; any other code shows the error layout and leaves
                // the current items in place.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    StudyListModel taskItemModel = response.body();
                    List<StudyListItem> list = new ArrayList<>();

                    if (taskItemModel != null) {
                        // Each ListBean is copied into a StudyListItem, with createTime stored as
                        // the item's time.
                        List<StudyListModel.DataBean.ListBean> listBeans = taskItemModel.getData().getList();
                        if (listBeans != null) {
                            for (StudyListModel.DataBean.ListBean listBean : listBeans) {
                                StudyListItem studyListItem = new StudyListItem();
                                studyListItem.setId(listBean.getId());
                                studyListItem.setTitle(listBean.getTitle());
                                studyListItem.setContent(listBean.getContent());
                                studyListItem.setTime(listBean.getCreateTime());
                                studyListItem.setUrl(listBean.getUrl());
                                list.add(studyListItem);
                            }
                        }

                    }
                    // Assigns a new list instead of appending, so a refresh discards pages loaded
                    // before it; the adapter is then pointed at the new list.
                    allDatas = list;
                    adapter.updateAdapterData(allDatas);
                    refreshLayout.finishRefresh();
                    // An empty page, including one built from a null body, shows the empty layout.
                    if (allDatas.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                    // A short page ends paging, e.g. 12 items against PAGE_SIZE 20; a null body
                    // skips this check.
                    if (taskItemModel != null && list.size() < PAGE_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    statusLayoutManager.showErrorLayout();
                }
            }

            @Override
            public void onFail(Call<StudyListModel> call, Throwable throwable) {
                // A failed transport shows the error layout, from which a tap retries through
                // loadData.
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * 更新数据
     */
    private void updateData() {

        List<StudyListItem> list = new ArrayList<>();
        if (call != null) {
            call.cancel();
            call = null;
        }

        // Same mapping as loadData, but it asks for the following page and keeps the items already
        // loaded.
        call = NetRequest.loadStudyList(pageNo + 1, PAGE_SIZE, new CustomInterCallBack<StudyListModel>() {
            @Override
            public void onResp(Call<StudyListModel> call, Response<StudyListModel> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    StudyListModel taskItemModel = response.body();
                    List<StudyListItem> list = new ArrayList<>();

                    if (taskItemModel != null) {
                        List<StudyListModel.DataBean.ListBean> listBeans = taskItemModel.getData().getList();
                        if (listBeans != null) {
                            for (StudyListModel.DataBean.ListBean listBean : listBeans) {
                                StudyListItem studyListItem = new StudyListItem();
                                studyListItem.setId(listBean.getId());
                                studyListItem.setTitle(listBean.getTitle());
                                studyListItem.setContent(listBean.getContent());
                                studyListItem.setTime(listBean.getCreateTime());
                                studyListItem.setUrl(listBean.getUrl());
                                list.add(studyListItem);
                            }
                        }

                    }
                    pageNo++;
                    // allDatas is the adapter's own list object, so the append changes the
                    // adapter's data before updateAdapterData asks it to redraw.
                    allDatas.addAll(list);
                    adapter.updateAdapterData(allDatas);
                    refreshLayout.finishLoadMore();
                    // A null body gives an empty list here, which also counts as short and ends
                    // paging, e.g. page 3 with 5 items.
                    if (list.size() < PAGE_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // A failed load-more only closes the footer; pageNo and the shown items stay
                    // as they were.
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(Call<StudyListModel> call, Throwable throwable) {
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the examine button registers this listener.
        switch (v.getId()) {
            case R.id.btn_examine:
                ExamineActivity.start(this);
                break;
        }
    }
}
