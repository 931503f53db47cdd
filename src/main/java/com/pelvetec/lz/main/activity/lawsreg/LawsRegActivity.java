/*
 * Shows a paged list of LawsRegListItem entries fetched through NetRequest, with pull-to-refresh,
 * load-more, and a status layout for the loading, empty and error states. onCreate builds the list
 * and the status layout, then setupRefreshTaskList shows the loading view and calls loadData for
 * page 1. loadData replaces the whole list with the page at pageNo, while updateData asks for
 * pageNo + 1 and appends it. Both share the call field, so starting either one cancels whichever
 * request is still in flight. Tapping an item opens either a native detail screen or a web page,
 * depending on whether the item has a URL.
 */
package com.pelvetec.lz.main.activity.lawsreg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.StudyLawsRegActivity;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.LawsRegListModel;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import retrofit2.Call;
import retrofit2.Response;

public class LawsRegActivity extends UI implements View.OnClickListener {

    LinearLayout llBox;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    StatusLayoutManager statusLayoutManager;
    LawsRegAdapter adapter;
    /**
     * pageNo is the last page merged into the list. loadData requests that page directly, and
     * updateData requests the one after it.
     */
    private int pageNo = 1;
    /**
     * A page shorter than PAGE_SIZE is taken as the last one; for example, 13 items back from a
     * 20-item request turns on no-more-data.
     */
    private int PAGE_SIZE = 20;
    /**
     * The adapter holds this same list object until loadData replaces it with a fresh list and
     * hands that to the adapter. updateData appends to it in place.
     */
    List<LawsRegListItem> allDatas = new ArrayList<>();
    /**
     * The request in flight, from either loadData or updateData. Each cancels it before starting
     * its own, so a newer request supersedes an older one.
     */
    Call call;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and closes the screens
     * above it, instead of stacking a second copy. Extras, when given, are added to the new
     * intent.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, LawsRegActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawsreg);
        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.lawsreg;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);
        llBox = findView(R.id.ll_box);
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        initRecyclerView();
        // The status layout wraps llBox. Tapping the empty view reloads without showing loading,
        // and tapping the error view reloads and switches back to the loading view. Both reload
        // the page at the current pageNo.
        statusLayoutManager = new StatusLayoutManager.Builder(llBox).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                loadData();
            }

            @Override
            public void onErrorChildClick(View view) {
                loadData();
                statusLayoutManager.showLoadingLayout();
            }

            @Override
            public void onCustomerChildClick(View view) {

            }
        }).build();
        // Must run after statusLayoutManager is built, because it shows the loading view through
        // it before the first load.
        setupRefreshTaskList();
    }

    private void initRecyclerView() {
        // A staggered grid with one span acts as a plain vertical single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are in pixels: 7 above and 7 below each item, so neighbouring items sit
                // 14 px apart with no side inset.
                int left = 0;
                int right = 0;
                int top = 7;
                int bottom = 7;
                outRect.left = left;
                outRect.right = right;
                outRect.bottom = bottom;
                outRect.top = top;
            }
        });
        // The adapter starts out holding allDatas itself, not a copy.
        adapter = new LawsRegAdapter(this, allDatas);
        recyclerView.setAdapter(adapter);
        // The listener must be set here, before the RecyclerView creates any holders, because each
        // holder registers its click handlers only if a listener exists when it is built.
        adapter.setOnRecyclerViewItemViewListener(new LawsRegItemViewListener() {
            @Override
            public void onClickListener(RecyclerView.ViewHolder viewHolder, LawsRegListItem studyListItem, int position) {
                // An item whose URL is null or empty opens the native detail screen, with type 2
                // and the whole item serialized into the extras. Any other item opens its URL in
                // WebInfoActivity under its title.
                if (studyListItem.getUrl() == null || "".equals(studyListItem.getUrl())) {
                    Intent intent = new Intent(LawsRegActivity.this, StudyLawsRegActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putSerializable("lawsRegListItem", studyListItem);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    WebInfoActivity.startIntentUrl(LawsRegActivity.this, true, studyListItem.getTitle(), studyListItem.getUrl());

                }

            }

            @Override
            public void onLongClickListener(RecyclerView.ViewHolder viewHolder, LawsRegListItem studyListItem, int position) {

            }
        });

    }

    private void setupRefreshTaskList() {

        refreshLayout.setEnableAutoLoadMore(true);//开启刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh starts over from page 1 and replaces the list.
                pageNo = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one received. pageNo advances only when it
                // arrives, so a failed load-more asks for the same page again.
                updateData();
                // Whatever happens to the request, the load-more footer is closed after 15000 ms
                // (15 s).
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 15000);
            }
        });
        // The loading view stays up until the first response selects the success, empty or error
        // view.
        statusLayoutManager.showLoadingLayout();
        loadData();
    }


    private void loadData() {
        // Re-arms load-more, which an earlier short page may have switched off with no-more-data,
        // so the fresh list can be paged again.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setNoMoreData(false);
        if (call != null) {
            call.cancel();
            call = null;
        }
        // pageNo is passed as it is, which is 1 at start and after a pull-to-refresh.
        call = NetRequest.loadLawsRegList(pageNo, PAGE_SIZE, new CustomInterCallBack<LawsRegListModel>() {
            @Override
            public void onResp(Call<LawsRegListModel> call, Response<LawsRegListModel> response) {
                if (response.code() == 200) {
                    LawsRegListModel taskItemModel = response.body();
                    List<LawsRegListItem> datas = new ArrayList<>();
                    if (taskItemModel != null && taskItemModel.getData() != null) {
                        List<LawsRegListModel.DataBean.ListBean> listBean = taskItemModel.getData().getList();
                        if (listBean != null) {
                            for (LawsRegListModel.DataBean.ListBean list : listBean) {
                                LawsRegListItem studyListItem = new LawsRegListItem();
                                studyListItem.setId(list.getId());
                                studyListItem.setTitle(list.getTitle());
                                studyListItem.setContent(list.getContent());
                                studyListItem.setTime(list.getCreateTime());
                                studyListItem.setUrl(list.getUrl());
                                datas.add(studyListItem);
                            }
                        }
                    }

                    // Replacing rather than appending drops any pages loaded earlier. The new list
                    // object becomes both allDatas and the adapter's list.
                    allDatas = datas;
                    adapter.updateAdapterData(allDatas);
                    refreshLayout.finishRefresh();
                    // A 200 response with zero items shows the empty view, not the error view.
                    if (allDatas.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                    // Checked against the raw response. A missing data object or list leaves
                    // load-more on, and a list shorter than PAGE_SIZE ends paging.
                    if (response.body() != null && response.body().getData() != null
                            && response.body().getData().getList() != null) {
                        if (response.body().getData().getList().size() < PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//全部加载结束
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                } else {
                    //网络请求响应失败
                    refreshLayout.finishRefresh();
                    // Any status other than 200 counts as an error for this load.
                    statusLayoutManager.showErrorLayout();
                }

            }

            @Override
            public void onFail(Call<LawsRegListModel> call, Throwable t) {
                //网络请求访问失败
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }
        });

    }



    private void updateData() {
        List<LawsRegListItem> datas = new ArrayList<>();
        if (call != null) {
            call.cancel();
            call = null;
        }
        // Asks for the page after pageNo, for example page 2 when pageNo is 1.
        call = NetRequest.loadLawsRegList(pageNo + 1, PAGE_SIZE, new CustomInterCallBack<LawsRegListModel>() {
            @Override
            public void onResp(Call<LawsRegListModel> call, Response<LawsRegListModel> response) {
                if (response.code() == 200) {
                    LawsRegListModel taskItemModel = response.body();
                    List<LawsRegListItem> datas = new ArrayList<>();
                    if (taskItemModel != null && taskItemModel.getData() != null) {
                        List<LawsRegListModel.DataBean.ListBean> listBean = taskItemModel.getData().getList();
                        if (listBean != null) {
                            for (LawsRegListModel.DataBean.ListBean list: listBean){
                                LawsRegListItem studyListItem = new LawsRegListItem();
                                studyListItem.setId(list.getId());
                                studyListItem.setTitle(list.getTitle());
                                studyListItem.setContent(list.getContent());
                                studyListItem.setTime(list.getCreateTime());
                                studyListItem.setUrl(list.getUrl());
                                datas.add(studyListItem);
                            }
                        }
                    }
                    // pageNo moves only on a 200 response. With pageNo at 1 and 20 items back, it
                    // becomes 2 and the list grows from 20 to 40 items, leaving paging on.
                    pageNo++;
                    allDatas.addAll(datas);
                    adapter.updateAdapterData(allDatas);
                    refreshLayout.finishLoadMore();
                    // Counts the items built from this page. A null list counts as 0, which also
                    // ends paging.
                    if (datas.size() < PAGE_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//全部加载结束
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    //网络请求响应失败
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(Call<LawsRegListModel> call, Throwable t) {
                //网络请求访问失败
                refreshLayout.finishLoadMore();
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
