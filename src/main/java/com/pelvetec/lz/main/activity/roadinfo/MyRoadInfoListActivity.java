/*
 * Shows the signed-in user's roads and their sections as one paged, searchable list backed by
 * NetRequest.loadMyRoadInfo. Each response is flattened into RoadInfoItem rows, a header row per
 * road followed by one row per child section, and handed to RoadInfoItemAdapter together with the
 * current search text. loadData rebuilds the list from the first page and updateData appends the
 * next page. Both share the pageNo counter and the single in-flight Call, and each cancels the
 * other's pending request before starting its own. A status layout wrapped around the list
 * switches between the loading, content, empty and error views, and on start a dialog offers to
 * resume any road collection still held in PatrolCacheData.
 */
package com.pelvetec.lz.main.activity.roadinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.infocollect.road.RoadCollectActivity;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.MyRoadInfoModel;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.IsRunPatrolLineDialog;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import retrofit2.Call;
import retrofit2.Response;

public class MyRoadInfoListActivity extends UI implements View.OnClickListener {
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private ImageView ivFilter;
    private ImageView ivSearchKeyClear;

    private EditText etSearchKey;
    private LinearLayout llBox;

    private TabLayout tabLayout;

    private TextWatcher textWatcher;

    private RecyclerView.LayoutManager mLayoutManager;
    private RoadInfoItemAdapter mAdapter;


    /**
     * Flattened rows of every page loaded so far: loadData replaces this list and updateData
     * appends to it, so the adapter always receives the whole list rather than a single page.
     */
    protected List<RoadInfoItem> allDatas = new ArrayList<>();
    protected List<RoadInfoItem> filterSearchKeyDatas = new ArrayList<>();
    protected List<RoadInfoItem> filterTypeKeyDatas = new ArrayList<>();
    StatusLayoutManager statusLayoutManager;
    /**
     * Pages start at 1. It is reset on every reload.
     */
    private int pageNo = 1;//当前页
    private int PAGE_SIZE = 10;//每页分页条数
    /**
     * The one outstanding list request; loadData, updateData and onDestroy all cancel it before
     * replacing it or leaving, so at most one response is in flight at a time.
     */
    Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myroadinfo_contacts);

        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.my_road_info;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);

        // initUI runs after the content view and toolbar are set, because it looks up views from
        // that layout.
        initUI();
    }

    private void initUI() {
        this.refreshLayout = findView(R.id.refreshLayout);
        this.recyclerView = findView(R.id.task_item_recyclerview);
        this.ivFilter = findView(R.id.iv_filter);
        this.ivFilter.setOnClickListener(this);

        this.ivSearchKeyClear = findView(R.id.iv_search_clear);
        this.etSearchKey = findView(R.id.et_search_key);

        this.ivSearchKeyClear.setOnClickListener(this);
        this.tabLayout = findView(R.id.tab_task_type);
        this.llBox = findView(R.id.ll_box);
        // Wraps llBox so the list area can be swapped for the loading, empty or error views; the
        // empty and error views both reload from page one when their button is tapped.
        statusLayoutManager = new StatusLayoutManager.Builder(llBox)
                .setDefaultEmptyText(CommonUtils.getResString(R.string.no_information_temporarily))
                .setDefaultEmptyClickViewText(CommonUtils.getResString(R.string.refresh))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {

                    @Override
                    public void onEmptyChildClick(View view) {
                        loadData(false);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // After an error, the loading view is shown while the new request runs;
                        // the empty-view handler above reloads without switching views.
                        loadData(false);
                        statusLayoutManager.showLoadingLayout();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
        // Order matters: the adapter and status layout must exist before setupRefreshTaskList,
        // because that call starts the first loadData, whose callback writes to mAdapter and
        // statusLayoutManager.
        initRecycleView();
        setupRefreshTaskList();
        setupEditTextWatcher();
        initTablayout();
        isRunCollect();

    }

    private void isRunCollect() {
        // Returns at once unless PatrolCacheData says a collection is running; otherwise the
        // cached road is read and shown by route name and road name in the dialog.
        if (!PatrolCacheData.isRunCollect()) {
            return;
        }
        PatrolRoad runPatrolRoad = PatrolCacheData.getCollectPatrolRoad();

        new IsRunPatrolLineDialog.Builder(this)
                .setValue(CommonUtils.getResString(R.string.there_is_currently_1_road_segment_being_collected))
                .setValue2(runPatrolRoad.getRdPathName() + "：" + runPatrolRoad.getRoadName())
                .setType(IsRunPatrolLineDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.carry_on),
                        CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new IsRunPatrolLineDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onLeftClick(View mView) {
                        // The left button reopens the collection screen for the cached road so it
                        // can be resumed; the right button's handler does nothing.
                        RoadCollectActivity.startIntent(MyRoadInfoListActivity.this, runPatrolRoad);
                    }

                    @Override
                    public void onRighgtClick(View mView) {

                    }
                })
                .show();

    }

    private void initTablayout() {
        this.tabLayout.addTab(this.tabLayout.newTab().setText("派发事件"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selecting a tab reloads from the first page and scrolls back to the top.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                // Every tab selection reloads from page one with the current search text and
                // scrolls back to the top.
                loadData(false);
                MyRoadInfoListActivity.this.recyclerView.smoothScrollToPosition(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupEditTextWatcher() {
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds at least one character.
                int length = MyRoadInfoListActivity.this.etSearchKey.getText().length();
                if (length > 0) {
                    MyRoadInfoListActivity.this.ivSearchKeyClear.setVisibility(View.VISIBLE);
                } else {
                    MyRoadInfoListActivity.this.ivSearchKeyClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request, and the previous one is cancelled inside
                // loadData; a non-empty field is sent as a keyword search, and an empty field
                // reloads the full list.
                if (!"".equals(etSearchKey.getText().toString())) {
                    loadData(true);
                } else {
                    loadData(false);
                }
            }
        };
        this.etSearchKey.addTextChangedListener(this.textWatcher);
    }


    private void initRecycleView() {
        this.mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        this.mAdapter = new RoadInfoItemAdapter(this);
        recyclerView.setLayoutManager(this.mLayoutManager);
        recyclerView.setAdapter(this.mAdapter);

    }

    private void setupRefreshTaskList() {
        // With auto load-more on, scrolling to the end of the list triggers onLoadMore without a
        // pull gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from the first page. Load-more asks for the page
                // after pageNo and moves pageNo forward when that page arrives.
                pageNo = 1;
                loadData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                updateData();
                // Fallback: the load-more indicator is closed after 15 seconds even if the request
                // in updateData has not finished.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 15000);


            }
        });
        // First load of the screen: the loading view stays up until loadData's callback switches
        // to the content, empty or error view.
        statusLayoutManager.showLoadingLayout();
        loadData(false);

    }

    /**
     * Fills the list with 30 locally built rows instead of calling the server, then clears the
     * search field and picks the content or empty view.
     */
    private void loadData2() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setNoMoreData(false);
        List<RoadInfoItem> datas = new ArrayList<RoadInfoItem>();
        for (int i = 0; i < 30; i++) {
            RoadInfoItem item = new RoadInfoItem();
            item.setId("啦啦啦:" + i);
            item.setName("哈哈哈哈哈哈哈哈" + i);
            // Every fifth row is a header: i = 0, 5, 10, 15, 20, 25 give type 0, so 6 headers each
            // followed by 4 type-1 rows.
            item.setType(i % 5 == 0 ? 0 : 1);
            datas.add(item);
        }
        this.allDatas = datas;
        this.mAdapter.setListData(datas, etSearchKey.getText().toString());
        // setText fires the text watcher, so clearing here also starts loadData(false).
        etSearchKey.setText("");
        ivSearchKeyClear.setVisibility(View.GONE);

        if (this.allDatas.size() > 0) {
            statusLayoutManager.showSuccessLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
        }
    }

    /**
     * Reloads from page one; bSearchKeyWord is true only when the request comes from typing a
     * non-empty keyword, and it decides whether the field is cleared and whether the empty view
     * may be shown.
     */
    private void loadData(boolean bSearchKeyWord) {
        // Re-enables paging that a previous short or final page may have switched off.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setNoMoreData(false);
        // pageNo is reset here as well, so every caller reloads from page one even if it did not
        // reset pageNo itself.
        pageNo = 1;
        final List<RoadInfoItem> datas = new ArrayList<RoadInfoItem>();

        // Cancels a pending reload or load-more so that an older response cannot overwrite the new
        // result.
        if (call != null) {
            call.cancel();
            call = null;
        }
        String keyWord = etSearchKey.getText().toString();
        call = NetRequest.loadMyRoadInfo(pageNo, PAGE_SIZE, keyWord, new CustomInterCallBack<MyRoadInfoModel>() {
            @Override
            public void onResp(Call<MyRoadInfoModel> call, Response<MyRoadInfoModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        // Success needs both HTTP status 200 and a code of 200 inside the body;
                        // any other value takes the error branch, which replaces the list with the
                        // error view.
                        if (response.body().getCode() == 200) {
                            MyRoadInfoModel roadInfoModel = response.body();
                            if (roadInfoModel != null) {
                                List<MyRoadInfoModel.DataBean.ListBean> listBean = roadInfoModel.getData() == null ? null : roadInfoModel.getData().getList();
                                if (listBean != null) {
                                    for (MyRoadInfoModel.DataBean.ListBean list : listBean) {
                                        RoadInfoItem item = new RoadInfoItem();
                                        item.setId(list.getCode());
                                        // A header row's id is the road code and its label is code
                                        // plus name, e.g. code "R01" and name "Main" give "R01
                                        // Main".
                                        item.setName(list.getCode() + " " + list.getName());
                                        item.setpName(list.getName());
                                        item.setType(0);
                                        datas.add(item);

                                        if (list.getChildSection() != null) {
                                            for (MyRoadInfoModel.DataBean.ListBean.ChildSectionBean childSectionBean : list.getChildSection()) {
                                                RoadInfoItem stem = new RoadInfoItem();
                                                stem.setId(childSectionBean.getCode());
                                                stem.setpName(list.getName());
                                                // A section row is labelled with its code and its
                                                // start and end positions joined by " - ", and it
                                                // keeps the parent road's name in pName so it can be
                                                // matched back to its header.
                                                stem.setName(childSectionBean.getCode() + " " + childSectionBean.getStartPosition() + " - " + childSectionBean.getEndPosition());
                                                stem.setCode(childSectionBean.getCode());
                                                stem.setRdPathCode(childSectionBean.getRdPathCode());
                                                stem.setStartPile(childSectionBean.getStartPile());
                                                stem.setEndPile(childSectionBean.getEndPile());
                                                stem.setStartPosition(childSectionBean.getStartPosition());
                                                stem.setEndPosition(childSectionBean.getEndPosition());
                                                stem.setTownName(childSectionBean.getTownName());
                                                stem.setTechGrade(childSectionBean.getTechGrade());
                                                stem.setLaneType(childSectionBean.getLaneType());
                                                stem.setSurfaceType(childSectionBean.getSurfaceType());
                                                stem.setBedWidth(childSectionBean.getBedWidth());
                                                stem.setDistance(childSectionBean.getDistance());
                                                stem.setMapAxis(childSectionBean.getMapAxis());
                                                stem.setDisplayName(childSectionBean.getDisplayName());
                                                stem.setMobile(childSectionBean.getMobile());
                                                stem.setCollected(childSectionBean.getCollected());
                                                stem.setRdSectionId(childSectionBean.getId());
                                                stem.setType(1);

                                                datas.add(stem);
                                            }
                                        }
                                    }
                                }
                            }
                            // The new rows replace the old list; the adapter also receives the
                            // search text, which it uses together with the rows.
                            allDatas = datas;
                            mAdapter.setListData(allDatas, etSearchKey.getText().toString());
                            // A reload that did not come from typing, such as a refresh, tab or
                            // retry, clears any leftover keyword. Clearing it fires the watcher,
                            // which sends one more loadData(false); that second response finds the
                            // field empty and skips this branch.
                            if (!bSearchKeyWord && !"".equals(etSearchKey.getText().toString())) {
                                etSearchKey.setText("");
                                ivSearchKeyClear.setVisibility(View.GONE);
                            }

                            refreshLayout.finishRefresh();
                            // During a keyword search with no hits, the empty view is not shown
                            // and the view already on screen stays as it is.
                            if (allDatas.size() > 0) {
                                statusLayoutManager.showSuccessLayout();
                            } else if (!bSearchKeyWord) {
                                statusLayoutManager.showEmptyLayout();
                            }
                            if (response.body() != null && response.body().getData() != null) {
                                // Paging stops once the server's total is no greater than the
                                // count returned by mAdapter.getRoadLineSize(). For example, a
                                // total of 8 with 8 counted means the first page already held
                                // everything.
                                if (response.body().getData().getTotal() <= mAdapter.getRoadLineSize()) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                        } else {
                            //請求失敗统一处理
                            refreshLayout.finishRefresh();
                            // A body code other than 200 is handled like an HTTP failure: the
                            // refresh spinner stops and the error view replaces the list.
                            statusLayoutManager.showErrorLayout();
                        }
                    } else {
                        //http请求失败统一处理
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                    }
                } else {
                    //http请求失败统一处理
                    refreshLayout.finishRefresh();
                    statusLayoutManager.showErrorLayout();
                }
            }

            @Override
            public void onFail(Call<MyRoadInfoModel> call, Throwable t) {
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }
        });

    }

    /**
     * Loads the page after pageNo with the current keyword and appends it. A failure only closes
     * the load-more indicator, so the rows already shown stay on screen.
     */
    private void updateData() {

        final List<RoadInfoItem> datas = new ArrayList<RoadInfoItem>();

        if (call != null) {
            call.cancel();
            call = null;
        }
        String keyWord = etSearchKey.getText().toString();
        // Asks for pageNo + 1 but does not advance pageNo yet, so a failed or cancelled request
        // can be retried for the same page.
        call = NetRequest.loadMyRoadInfo(pageNo + 1, PAGE_SIZE, keyWord, new CustomInterCallBack<MyRoadInfoModel>() {
            @Override
            public void onResp(Call<MyRoadInfoModel> call, Response<MyRoadInfoModel> response) {
                if (response != null) {
                    if (response.code() == 200 && response.body().getCode() == 200) {
                        MyRoadInfoModel roadInfoModel = response.body();
                        if (roadInfoModel != null) {
                            List<MyRoadInfoModel.DataBean.ListBean> listBean = roadInfoModel.getData() == null ? null : roadInfoModel.getData().getList();
                            if (listBean != null) {
                                for (MyRoadInfoModel.DataBean.ListBean list : listBean) {
                                    RoadInfoItem item = new RoadInfoItem();
                                    item.setId(list.getCode());
                                    item.setName(list.getCode() + " " + list.getName());
                                    item.setpName(list.getName());
                                    item.setType(0);
                                    datas.add(item);

                                    if (list.getChildSection() != null) {
                                        for (MyRoadInfoModel.DataBean.ListBean.ChildSectionBean childSectionBean : list.getChildSection()) {
                                            RoadInfoItem stem = new RoadInfoItem();
                                            stem.setId(childSectionBean.getCode());
                                            stem.setpName(list.getName());
                                            stem.setName(childSectionBean.getCode() + " " + childSectionBean.getStartPosition() + " - " + childSectionBean.getEndPosition());
                                            stem.setCode(childSectionBean.getCode());
                                            stem.setRdPathCode(childSectionBean.getRdPathCode());
                                            stem.setStartPile(childSectionBean.getStartPile());
                                            stem.setEndPile(childSectionBean.getEndPile());
                                            stem.setStartPosition(childSectionBean.getStartPosition());
                                            stem.setEndPosition(childSectionBean.getEndPosition());
                                            stem.setTownName(childSectionBean.getTownName());
                                            stem.setTechGrade(childSectionBean.getTechGrade());
                                            stem.setLaneType(childSectionBean.getLaneType());
                                            stem.setSurfaceType(childSectionBean.getSurfaceType());
                                            stem.setBedWidth(childSectionBean.getBedWidth());
                                            stem.setDistance(childSectionBean.getDistance());
                                            stem.setMapAxis(childSectionBean.getMapAxis());
                                            stem.setDisplayName(childSectionBean.getDisplayName());
                                            stem.setMobile(childSectionBean.getMobile());
                                            stem.setCollected(childSectionBean.getCollected());
                                            stem.setRdSectionId(childSectionBean.getId());
                                            stem.setType(1);

                                            datas.add(stem);
                                        }
                                    }
                                }
                            }
                        }
                        // pageNo advances only after a successful response, even if that page came
                        // back empty.
                        pageNo++;
                        // The new rows are appended to allDatas and the full list is passed to the
                        // adapter again.
                        allDatas.addAll(datas);
                        mAdapter.setListData(allDatas, etSearchKey.getText().toString());

                        refreshLayout.finishLoadMore();
                        if (response.body() != null && response.body().getData() != null) {
                            // A page holding fewer than PAGE_SIZE roads is treated as the last
                            // one. For example, with PAGE_SIZE 10, a page of 7 roads stops further
                            // load-more. The count is of roads, not of flattened section rows.
                            if (response.body().getData().getList() == null || response.body().getData().getList().size() < PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                    } else {
                        //http请求失败统一处理
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    //http请求失败统一处理
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(Call<MyRoadInfoModel> call, Throwable t) {
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding list request when the screen is destroyed, so it does not keep
        // running after the activity is gone.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_clear) {
            // Clearing the field also fires the text watcher, which reloads the unfiltered list
            // from page one; the setListData call below repaints the current rows straight away
            // with an empty search text.
            etSearchKey.setText("");
            ivSearchKeyClear.setVisibility(View.GONE);
            mAdapter.setListData(allDatas, etSearchKey.getText().toString());
        }
    }

}
