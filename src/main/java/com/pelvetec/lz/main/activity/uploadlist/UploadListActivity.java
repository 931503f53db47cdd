/*
 * Screen that pages through the server's uploaded-event list and lets the user narrow it by
 * keyword and status. Each response becomes UploadListItem objects in allItems. Every change then
 * runs the same pipeline: the keyword filter into filteredItems, then the status filter into
 * displayItems, which goes to the adapter along with the keyword for highlighting. Pull-to-refresh
 * reloads page 1 and load-more fetches the page after pageIndex. Both share activeCall, so
 * starting either one cancels the other's pending request. A status change returned from a child
 * screen is written into the displayed item in place.
 */
package com.pelvetec.lz.main.activity.uploadlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.UploadListModel;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import retrofit2.Call;
import retrofit2.Response;

public class UploadListActivity extends UI implements OnNoDoubleClickLisetener{

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private UploadListItemAdapter adapter;
    private ImageView filterIcon;//过滤按钮
    private ImageView clearIcon;//清除关键字按钮
    private EditText searchEdit;
    private TextWatcher searchWatcher;//输入框搜索关键字过滤监听
    private TabLayout tabLayout;
    LinearLayout boxLayout;
    StatusLayoutManager statusLayoutManager;
    /**
     * The three stages of one pipeline: every loaded item, the ones matching the keyword, and the
     * ones that also match statusFilter. onActivityResult positions refer to displayItems.
     */
    protected List<UploadListItem> allItems = new ArrayList<>();
    protected List<UploadListItem> filteredItems = new ArrayList<>();
    protected List<UploadListItem> displayItems = new ArrayList<>();
    /**
     * The one in-flight list request, shared by first-page and next-page loads and cancelled in
     * onDestroy.
     */
    Call activeCall;
    /**
     * UNKONW means no status filtering. It is reset to this after every successful load.
     */
    private UploadListItem.STATUS statusFilter = UploadListItem.STATUS.UNKONW;
    /**
     * Date-range settings returned by the filter dialog and passed back into it when it is opened
     * again.
     */
    private boolean enablePickTime;
    private long timeStart;
    private long timeEnd;
    /**
     * One-based number of the last page merged into allItems; pageSize is how many rows each
     * request asks for.
     */
    private int pageIndex = 1;
    private int pageSize = 5;
    RefreshLayout refreshLayout;


    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_uploadlist);
        // initViews must run first, because it assigns searchEdit, which is used here to hide the
        // keyboard.
        initViews();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initViews(){

        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.uploadlist;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        recyclerView = findView(R.id.task_item_recyclerview);
        filterIcon = findView(R.id.iv_filter);
        clearIcon = findView(R.id.iv_search_clear);
        searchEdit = findView(R.id.et_search_key);
        filterIcon.setOnClickListener(new NoDoubleClickLisetener(this));
        clearIcon.setOnClickListener(new NoDoubleClickLisetener(this));
        tabLayout = findView(R.id.tab_task_type);
        boxLayout = findView(R.id.ll_box);
        // Built before initRefresh, which at once shows its loading layout and starts the first
        // request.
        statusLayoutManager = new StatusLayoutManager.Builder(boxLayout).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                // Tapping the empty view reloads without switching to the loading layout, unlike
                // the error view.
                loadFirstPage();
            }

            @Override
            public void onErrorChildClick(View view) {
                loadFirstPage();
                statusLayoutManager.showLoadingLayout();
            }

            @Override
            public void onCustomerChildClick(View view) {

            }
        }).build();
        // The adapter has to exist before initRefresh starts loading, because the response
        // callbacks pass their results to it.
        initRecycler();
        initRefresh();
        initSearch();
    }

    /**
     * 初始化搜索框
     */
    private void initSearch(){

        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text. Each edit runs both filters
                // over allItems again, so deleting characters widens the list.
                if (searchEdit.getText().length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
                filteredItems = new FilterUploadListData().filterByKeyword(allItems,searchEdit.getText().toString());
                displayItems = new FilterUploadListData().filterByStatus(filteredItems,statusFilter);
                adapter.setItems(displayItems,searchEdit.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        searchEdit.addTextChangedListener(searchWatcher);

    }

    private void initRecycler(){

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new UploadListItemAdapter(UploadListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    /**
     * 初始化刷新和加载更多
     */
    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1 and replaces the list instead of adding to
                // it.
                pageIndex = 1;
                loadFirstPage();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout layout) {
                loadNextPage();
                // finishLoadMore() runs 15 seconds after the load-more starts, whether or not the
                // request has finished.
                layout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        layout.finishLoadMore();

                    }
                }, 15000);
            }

        });
        // Initial load. The loading layout shows until the response arrives.
        statusLayoutManager.showLoadingLayout();
        loadFirstPage();
    }

    private void loadFirstPage(){
        // Turns load-more back on, since an earlier short page may have switched it off with
        // setNoMoreData(true).
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setNoMoreData(false);
        final List<UploadListItem> inputitems = new ArrayList<>();
        // Only the newest request is kept in activeCall. The earlier one is cancelled and
        // dropped before the new one is stored.
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
        // Requests pageIndex, which is 1 on first entry and after a pull-to-refresh.
        activeCall = NetRequest.loadUploadList(pageIndex, pageSize, new CustomInterCallBack<UploadListModel>() {
            @Override
            public void onResp(Call<UploadListModel> call, Response<UploadListModel> response) {
                if (response != null) {
                    if(response.code() == 200){
                        UploadListModel inputdatas = response.body();
                        if(inputdatas != null){
                            List<UploadListModel.ListBean> listBeans = inputdatas.getList();
                            if(listBeans != null){
                                for(UploadListModel.ListBean bean : listBeans){
                                    UploadListItem item = new UploadListItem();
                                    item.setId(bean.getEventId());
                                    // Missing person or event name falls back to a fixed
                                    // placeholder. The event name fills both name and filePath, so
                                    // the keyword search covers the person and the event name.
                                    item.setFileNo(bean.getPerstion() != null ? bean.getPerstion() : "未知");
                                    item.setUploadTime(new Date(bean.getCreateTime()));
                                    item.setName(bean.getEventName() != null ? bean.getEventName() : "未知");
                                    item.setFilePath(bean.getEventName() != null ? bean.getEventName() : "未知");
                                    item.setListBean(bean);
                                    // Takes the first STATUS whose order equals the event state
                                    // and stops there. A state of 0, or one with no matching
                                    // order, leaves UNKONW; for example, state 3 maps to the
                                    // constant whose getOrder() is 3, if one exists.
                                    for(UploadListItem.STATUS status : UploadListItem.STATUS.values()){
                                        if(bean.getEventState() != 0 && status.getOrder() == bean.getEventState()){
                                            item.setStatus(status);
                                            break;
                                        }else {
                                            item.setStatus(UploadListItem.STATUS.UNKONW);
                                        }
                                    }

                                    inputitems.add(item);
                                }
                            }
                        }
                        // allItems is replaced, not added to, so a reload drops earlier pages, and
                        // any status chosen in the dialog is cleared.
                        allItems = inputitems;
                        statusFilter = UploadListItem.STATUS.UNKONW;
                        filteredItems = new FilterUploadListData().filterByKeyword(allItems, searchEdit.getText().toString());
                        displayItems = new FilterUploadListData().filterByStatus(filteredItems, statusFilter);
                        adapter.setItems(displayItems,searchEdit.getText().toString());
                        //清除搜索栏
                        searchEdit.setText("");
                        clearIcon.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        // Empty versus content depends on allItems, the whole page, not on what
                        // the filters leave.
                        if (allItems.size() > 0)
                            statusLayoutManager.showSuccessLayout();
                        else
                            statusLayoutManager.showEmptyLayout();
                        // A page shorter than pageSize is the last one. With pageSize 5, a reply
                        // of 3 rows turns load-more off until the next first-page load.
                        if (inputitems.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setNoMoreData(true);
                        }
                    }else {
                        // A non-200 reply or a null response shows the error layout, whose retry
                        // reloads page 1.
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                    }
                }
                else {
                    refreshLayout.finishRefresh();
                    statusLayoutManager.showErrorLayout();
                }
            }

            @Override
            public void onFail(Call<UploadListModel> call, Throwable t) {
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    private void loadNextPage(){

        final List<UploadListItem> inputitems = new ArrayList<>();
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
        // Asks for the page after the last one merged; for example, with pageIndex 2 it requests
        // page 3.
        activeCall = NetRequest.loadUploadList(pageIndex + 1, pageSize, new CustomInterCallBack<UploadListModel>() {
            @Override
            public void onResp(Call<UploadListModel> call, Response<UploadListModel> response) {
                if (response != null) {
                    if(response.code() == 200){
                        UploadListModel inputdatas = response.body();
                        if(inputdatas != null){
                            List<UploadListModel.ListBean> listBeans = inputdatas.getList();
                            if(listBeans != null){
                                for(UploadListModel.ListBean bean : listBeans){
                                    UploadListItem item = new UploadListItem();
                                    item.setId(bean.getEventId());
                                    item.setFileNo(bean.getPerstion() != null ? bean.getPerstion() : "未知");
                                    item.setUploadTime(new Date(bean.getCreateTime()));
                                    item.setName(bean.getEventName() != null ? bean.getEventName() : "未知");
                                    item.setFilePath(bean.getEventName() != null ? bean.getEventName() : "未知");
                                    item.setListBean(bean);
                                    for(UploadListItem.STATUS status : UploadListItem.STATUS.values()){
                                        if(bean.getEventState() != 0 && status.getOrder() == bean.getEventState()){
                                            item.setStatus(status);
                                            break;
                                        }else {
                                            item.setStatus(UploadListItem.STATUS.UNKONW);
                                        }
                                    }
                                    inputitems.add(item);
                                }
                            }
                        }
                        // pageIndex moves forward only on a 200 reply, so a failed load-more asks
                        // for the same page next time.
                        pageIndex = pageIndex + 1;
                        // New rows are added to the end, then the whole pipeline runs again with
                        // statusFilter reset. A status picked in the dialog no longer applies
                        // after paging, but the keyword is kept.
                        allItems.addAll(inputitems);
                        statusFilter = UploadListItem.STATUS.UNKONW;
                        filteredItems = new FilterUploadListData().filterByKeyword(allItems, searchEdit.getText().toString());
                        displayItems = new FilterUploadListData().filterByStatus(filteredItems, statusFilter);
                        adapter.setItems(displayItems,searchEdit.getText().toString());
                        refreshLayout.finishLoadMore();
                        if (inputitems.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setNoMoreData(true);
                        }
                    }else {
                        // Failures only end the load-more spinner, and the rows already shown stay
                        // as they are.
                        refreshLayout.finishLoadMore();
                    }
                }
                else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(Call<UploadListModel> call, Throwable t) {
                refreshLayout.finishLoadMore();
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 500 with result 501. The status extra must be the exact name of a
        // STATUS constant, because valueOf throws on any other value or on null.
        if (requestCode == 500 && resultCode == 501 && data != null) {
            String info = data.getStringExtra("status");
            UploadListItem.STATUS status = UploadListItem.STATUS.valueOf(info);

            // position is looked up in displayItems, and out-of-range values are ignored.
            int index = data.getIntExtra("position", 0);
            if(index < displayItems.size() && index >= 0){
                displayItems.get(index).setStatus(status);
                adapter.notifyItemChanged(index);
            }
            // Returns result 351 to the caller, reusing the intent this activity was started with.
            setResult(351, getIntent());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any list request still pending when the screen is destroyed.
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filter:
                // The dialog opens with the current status and date-range settings.
                UploadListFilterDialog filterDialog = new UploadListFilterDialog
                        (this,filterIcon,enablePickTime,timeStart,timeEnd,statusFilter);
                filterDialog.showDialog(filterIcon,new UploadListFilterDialog.DialogCallBackInterface(){
                    @Override
                    public void onFilterChanged(Map<String, Object> map) {
                        // The map must hold all five keys with these types; a missing boolean or
                        // long fails when it is unboxed.
                        boolean datachange = (boolean)map.get("datachange");
                        statusFilter = (UploadListItem.STATUS)map.get("status");
                        enablePickTime = (boolean)map.get("enablepicktime");
                        timeStart = (long)map.get("timestart");
                        timeEnd = (long)map.get("timeend");

                        // Lists are rebuilt only when the dialog reports a change. They start from
                        // allItems with the current keyword, so an earlier status choice never
                        // narrows the next one.
                        if(datachange){
                            filteredItems = new FilterUploadListData().filterByKeyword(allItems,searchEdit.getText().toString());
                            displayItems = new FilterUploadListData().filterByStatus(filteredItems,statusFilter);
                            adapter.setItems(displayItems,searchEdit.getText().toString());
                        }
                    }
                });
                break;
            case R.id.iv_search_clear:
                // setText fires searchWatcher, which already filters again. The lines after it
                // then filter allItems by status directly and set the adapter again with an empty
                // keyword.
                searchEdit.setText("");
                clearIcon.setVisibility(View.GONE);
                displayItems = new FilterUploadListData().filterByStatus(allItems,statusFilter);
                adapter.setItems(displayItems,searchEdit.getText().toString());
                break;
        }
    }


}
