/*
 * Shows a paged, searchable list of uploaded events fetched from the server, with a status filter
 * and a button that opens the add-event screen. Each server page is turned into UploadListItem
 * objects and kept in allItems. Whenever the search text, the status filter or the data changes,
 * allItems goes through a keyword filter into keywordItems, then a status filter into
 * displayItems, which the adapter shows. Pull-to-refresh starts again from page 1 and replaces the
 * data, while load-more asks for the following page and appends it. A StatusLayoutManager switches
 * between loading, list, empty and error views, and matching activity results trigger a refresh.
 */
package com.pelvetec.lz.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.activity.uploadlist.FilterUploadListData;
import com.pelvetec.lz.main.activity.uploadlist.UploadListFilterDialog;
import com.pelvetec.lz.main.activity.uploadlist.UploadListItem;
import com.pelvetec.lz.main.activity.uploadlist.UploadListItemAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.UploadListModel;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

/**
 * Acts as the click handler for the filter, clear and add buttons. Each button is wrapped in a
 * NoDoubleClickLisetener, and all three clicks are routed to onClick by view id.
 */
public class EventFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    private EditText searchEditText;
    private TextWatcher searchTextWatcher;
    private ImageView clearSearchButton;
    private ImageView filterButton;
    private LinearLayout statusContainer;
    private FloatingActionButton addEventButton;

    /**
     * Time-range settings of the filter dialog. The fragment only stores them and passes them back
     * when the dialog is reopened; the filtering here uses only the keyword and the status.
     */
    private boolean enablePickTime;
    private long timeStart;
    private long timeEnd;

    private RecyclerView.LayoutManager layoutManager;
    private UploadListItemAdapter adapter;

    /**
     * allItems holds every item loaded so far. keywordItems is allItems narrowed by the search
     * text, and displayItems is keywordItems narrowed by statusFilter; displayItems is the list
     * handed to the adapter. Both derived lists are rebuilt as new lists, not edited in place.
     */
    protected List<UploadListItem> allItems = new ArrayList<>();
    protected List<UploadListItem> keywordItems = new ArrayList<>();
    protected List<UploadListItem> displayItems = new ArrayList<>();
    /**
     * UNKONW means no status filter, and every successful first-page load resets to it.
     */
    private UploadListItem.STATUS statusFilter = UploadListItem.STATUS.UNKONW;
    /**
     * pageNum is the last page merged in, counted from 1. pageSize 5 is both the request size and
     * the end-of-data test: a reply with fewer than 5 items marks the list as complete.
     */
    private int pageNum = 1;
    private int pageSize = 5;

    private TextView titleView;
    private TabLayout tabLayout;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    StatusLayoutManager statusLayoutManager;
    /**
     * The newest pending list request, kept so that a later load can cancel it.
     */
    Call requestCall;
    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_eventfragment;
    }
    public void onFragmentReady() {

    }
    @Override
    public void initFindView() {
        // init uses statusContainer, recyclerView and refreshLayout, which are found here.
        titleView = (TextView) findView(R.id.toolbar_title);
        titleView.setText(R.string.uploadlist);
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.task_item_recyclerview);
        filterButton = (ImageView) findView(R.id.iv_filter);
        clearSearchButton = (ImageView) findView(R.id.iv_search_clear);
        searchEditText = (EditText) findView(R.id.et_search_key);
        tabLayout = (TabLayout) findView(R.id.tab_task_type);
        statusContainer = (LinearLayout) findView(R.id.ll_box);
        addEventButton = (FloatingActionButton) findView(R.id.fab_add_event);
        filterButton.setOnClickListener(new NoDoubleClickLisetener(this));
        clearSearchButton.setOnClickListener(new NoDoubleClickLisetener(this));
        addEventButton.setOnClickListener(new NoDoubleClickLisetener(this));
    }
    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built before the other setup steps because setupRefresh shows its loading layout right
        // away, and every load callback switches its views.
        statusLayoutManager = new StatusLayoutManager.Builder(statusContainer)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View v) {
                        loadFirstPage();
                    }

                    @Override
                    public void onErrorChildClick(View v) {
                        loadFirstPage();
                        statusLayoutManager.showLoadingLayout();
                    }

                    @Override
                    public void onCustomerChildClick(View v) {

                    }
                }).build();
        setupRecyclerView();
        setupRefresh();
        setupSearchWatcher();
    }
    private void setupSearchWatcher() {
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, including the programmatic setText calls elsewhere in
                // this class, so clearing the field also rebuilds the lists.
                if (searchEditText.getText().length() > 0) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    clearSearchButton.setVisibility(View.GONE);
                }
                //update keywodItems and displayItems and adapter
                keywordItems = (new FilterUploadListData()).filterByKeyword(allItems, searchEditText.getText().toString());
                displayItems = (new FilterUploadListData()).filterByStatus(keywordItems, statusFilter);
                adapter.setItems(displayItems, searchEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        searchEditText.addTextChangedListener(searchTextWatcher);
    }
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new UploadListItemAdapter<>(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    private void setupRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always goes back to page 1 before reloading, because loadFirstPage
                // reads pageNum as it stands.
                pageNum = 1;
                loadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // loadNextPage asks for the page after pageNum, and pageNum moves on only when that
                // page arrives.
                loadNextPage();
                // Stops the load-more indicator after 15 seconds even if no callback ever finishes
                // it.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 15 * 1000);
            }
        });
        // Initial load at setup. The adapter already exists at this point because
        // setupRecyclerView ran before setupRefresh.
        statusLayoutManager.showLoadingLayout();
        loadFirstPage();
    }
    private void loadFirstPage() {
        // Turns load-more back on, since an earlier short page may have switched it off with
        // setNoMoreData(true).
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setNoMoreData(false);
        final List<UploadListItem> newItems = new ArrayList<>();
        // requestCall only ever holds the newest request. An earlier one is cancelled and
        // dropped before the new one is stored.
        if (requestCall != null){
            requestCall.cancel();
            requestCall = null;
        }
        requestCall = NetRequest.loadUploadList(pageNum, pageSize, new CustomInterCallBack<UploadListModel>() {

            @Override
            public void onResp(Call<UploadListModel> call, Response<UploadListModel> response) {
                // Only HTTP 200 counts as success; any other code, a null response or onFail shows
                // the error view. A 200 reply with a null body or a null list still counts as
                // success with no items, so the empty view appears and load-more stops, since 0 is
                // less than pageSize.
                if (response != null){
                    if ( response.code() == 200 ) {
                        UploadListModel model = response.body();
                        if (model!=null) {
                            List<UploadListModel.ListBean> list= model.getList();
                            if (list!=null) {
                                for (UploadListModel.ListBean entity : list ) {
                                    UploadListItem item = new UploadListItem();
                                    item.setName(entity.getEventId());
                                    // A missing person value or event name falls back to a fixed
                                    // placeholder text.
                                    item.setFileNo(entity.getPerstion()!=null?entity.getPerstion():"未知");
                                    item.setUploadTime(new Date(entity.getCreateTime()));
                                    item.setName(entity.getEventName()!=null?entity.getEventName():"未知");
                                    item.setFilePath(entity.getEventName()!=null?entity.getEventName():"未知");
                                    item.setOwner(entity.getMapAxis());
                                    item.setProject(entity.getRdSectionTown());
                                    item.setCategory(entity.getRdPathName());
                                    item.setDepartment(entity.getReason());
                                    item.setSize(entity.getFaultFile());
                                    item.setListBean(entity);
                                    // Maps the numeric eventState to the STATUS whose order
                                    // matches it. Each value that does not match sets UNKONW
                                    // before the loop moves on, so UNKONW remains when nothing
                                    // matches or when the state is 0. For example, with state 2
                                    // and values whose orders run 1, 2, the first pass sets UNKONW
                                    // and the second sets the order-2 value and breaks.
                                    for (UploadListItem.STATUS value : UploadListItem.STATUS.values()) {
                                        if (entity.getEventState()!=0&& value.getOrder()== entity.getEventState()) {
                                            item.setStatus(value);
                                            break;
                                        }else {
                                            item.setStatus(UploadListItem.STATUS.UNKONW);
                                        }
                                    }

                                    newItems.add(item);
                                }
                            }
                        }

                        //update keywodItems and allItems and displayItems and statusFilter and adapter
                        allItems = newItems;
                        // A fresh first page replaces all data and drops any status chosen earlier
                        // in the dialog.
                        statusFilter = UploadListItem.STATUS.UNKONW; //no status filter
                        keywordItems = (new FilterUploadListData()).filterByKeyword(allItems, searchEditText.getText().toString());
                        displayItems = (new FilterUploadListData()).filterByStatus(keywordItems, statusFilter);
                        adapter.setItems(displayItems, searchEditText.getText().toString());
                        // setText fires the search watcher, which rebuilds keywordItems and
                        // displayItems with an empty keyword. The list therefore ends up
                        // unfiltered by text, even though the lines above used the old search
                        // text.
                        searchEditText.setText("");
                        clearSearchButton.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();

                        // The choice between the list and the empty view looks at allItems, not
                        // displayItems, so a filter that hides every item still shows the list
                        // layout.
                        if (allItems.size()>0){
                            statusLayoutManager.showSuccessLayout();
                        }else {
                            statusLayoutManager.showEmptyLayout();
                        }

                        // A page shorter than pageSize ends paging. With pageSize 5, a reply of 3
                        // items turns load-more off until the next loadFirstPage turns it back on.
                        if (newItems.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setNoMoreData(true);
                        }
                    }else{
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                    }
                }else{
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

    private void loadNextPage() {
        final List<UploadListItem> newItems = new ArrayList<>();
        if (requestCall != null){
            requestCall.cancel();
            requestCall = null;
        }
        // Asks for pageNum + 1 without changing pageNum. A failed or non-200 reply leaves pageNum
        // as it was, so the same page is requested on the next load-more.
        requestCall = NetRequest.loadUploadList(pageNum + 1, pageSize, new CustomInterCallBack<UploadListModel>() {

            @Override
            public void onResp(Call<UploadListModel> call, Response<UploadListModel> response) {
                if (response != null){
                    if ( response.code() == 200 ) {
                        UploadListModel model = response.body();
                        if (model!=null){
                            List<UploadListModel.ListBean> list= model.getList();
                            if (list!=null) {
                                for (UploadListModel.ListBean entity : list ) {
                                    UploadListItem item = new UploadListItem();
                                    item.setName(entity.getEventId());
                                    item.setFileNo(entity.getPerstion()!=null?entity.getPerstion():"未知");
                                    item.setUploadTime(new Date(entity.getCreateTime()));
                                    item.setName(entity.getEventName()!=null?entity.getEventName():"未知");
                                    item.setFilePath(entity.getEventName()!=null?entity.getEventName():"未知");
                                    item.setOwner(entity.getMapAxis());
                                    item.setProject(entity.getRdSectionTown());
                                    item.setCategory(entity.getRdPathName());
                                    item.setDepartment(entity.getReason());
                                    item.setSize(entity.getFaultFile());
                                    item.setListBean(entity);
                                    for (UploadListItem.STATUS value : UploadListItem.STATUS.values()) {
                                        if (entity.getEventState()!=0&& value.getOrder()== entity.getEventState()) {
                                            item.setStatus(value);
                                            break;
                                        }else {
                                            item.setStatus(UploadListItem.STATUS.UNKONW);
                                        }
                                    }

                                    newItems.add(item);
                                }
                            }
                        }

                        // Only a 200 reply moves the page on, and it does so even when the page
                        // comes back empty.
                        pageNum++;
                        //update allItems and keywodItems and displayItems and adapter
                        allItems.addAll(newItems);
                        // Appended items are filtered with the current search text and status
                        // filter, which are kept here, unlike in loadFirstPage.
                        keywordItems = (new FilterUploadListData()).filterByKeyword(allItems, searchEditText.getText().toString());
                        displayItems = (new FilterUploadListData()).filterByStatus(keywordItems, statusFilter);
                        adapter.setItems(displayItems, searchEditText.getText().toString());
                        refreshLayout.finishLoadMore();

                        if (newItems.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setNoMoreData(true);
                        }
                    }else{
                        // An error on a later page only stops the load-more indicator. The status
                        // view and the items already loaded stay as they are.
                        refreshLayout.finishLoadMore();
                    }
                }else{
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filter:
                // The dialog is given the current filter settings so that it opens as it was last
                // left.
                UploadListFilterDialog dialog = new UploadListFilterDialog(getContext(), filterButton, enablePickTime, timeStart, timeEnd, statusFilter);
                dialog.showDialog(filterButton, new UploadListFilterDialog.DialogCallBackInterface() {
                    @Override
                    public void onFilterChanged(Map<String, Object> result) {
                        // The dialog reports back through a map. Each of these keys must be
                        // present with the type it is cast to: Boolean, STATUS, Boolean, Long and
                        // Long.
                        boolean has_data_changed = (Boolean)result.get("datachange");
                        statusFilter = (UploadListItem.STATUS)result.get("status");
                        enablePickTime = (Boolean)result.get("enablepicktime");
                        timeStart = (Long)result.get("timestart");
                        timeEnd = (Long)result.get("timeend");
                        // The settings are stored every time, but the lists are rebuilt only when
                        // the dialog reports a change.
                        if (has_data_changed) {
                            keywordItems = (new FilterUploadListData()).filterByKeyword(allItems, searchEditText.getText().toString());
                            displayItems = (new FilterUploadListData()).filterByStatus(keywordItems, statusFilter);
                            adapter.setItems(displayItems, searchEditText.getText().toString());
                        }
                    }
                });
                break;
            case R.id.iv_search_clear:
                // Clearing the text also fires the search watcher. The lines after it then filter
                // allItems by status alone, skipping the keyword step.
                searchEditText.setText("");
                clearSearchButton.setVisibility(View.GONE);
                displayItems = (new FilterUploadListData()).filterByStatus(allItems, statusFilter);
                adapter.setItems(displayItems, searchEditText.getText().toString());
                break;
            case R.id.fab_add_event:
                Intent intent_to_add = new Intent(getContext(), EventUploadActivity.class);
                intent_to_add.putExtra("type","default");
                // Request code 210 is matched with defaultResultCode in onActivityResult.
                startActivityForResult(intent_to_add,210);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers results that arrive before initFindView has set refreshLayout. A 210
        // result needs both defaultResultCode and non-null data.
        if (refreshLayout != null && data != null && requestCode == 210 && resultCode == EventUploadActivity.defaultResultCode) {
            refreshLayout.autoRefresh();
        }else if(refreshLayout!=null&&requestCode==500&&resultCode==501){
            refreshLayout.autoRefresh();
        }

    }
}
