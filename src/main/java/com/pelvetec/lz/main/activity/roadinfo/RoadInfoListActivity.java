/*
 * Shows a searchable, paged list of roads and their sections loaded from the server, with a
 * floating header that follows which road group is at the top of the scrolled list. loadData
 * requests page pageNo for the current search text and replaces allDatas. updateData requests the
 * following page and appends to allDatas. Both share the single in-flight call, which each cancels
 * before issuing its own. Each server road becomes a type-0 header item followed by type-1 items
 * for its child sections, and every item carries the road's group name, which the scroll listener
 * reads from allDatas by adapter position. On each resume the cached collection state is checked,
 * and if a road section is being collected a banner and a dialog offer to continue it.
 */
package com.pelvetec.lz.main.activity.roadinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.infocollect.road.RoadCollectActivity;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.RoadInfoModel;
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
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * onClick handles the search clear icon, the running-collection banner and the toolbar_more id.
 * Any other view registered with this listener, including the filter icon, falls through to the
 * default branch and does nothing.
 */
public class RoadInfoListActivity extends UI implements View.OnClickListener {

    /**
     * The flat list of header and section items behind the adapter. loadData replaces it and
     * updateData appends to it. The scroll listener indexes it with layout-manager positions.
     */
    protected List<RoadInfoItem> allDatas = new ArrayList<>();
    protected List<RoadInfoItem> filterSearchKeyDatas = new ArrayList<>();
    protected List<RoadInfoItem> filterTypeKeyDatas = new ArrayList<>();

    /**
     * The single outstanding road-info request. Starting a new load cancels it, so that only the
     * most recent request is left running. It is also cancelled in onDestroy.
     */
    Call call;

    //布局搜索结果
    RecyclerView recyclerView;

    RefreshLayout refreshLayout;

    StatusLayoutManager statusLayoutManager;

    private ImageView ivFilter;
    private ImageView ivSearchKeyClear;
    private EditText etSearchKey;
    private TextWatcher textWatcher;

    private LinearLayoutManager mLayoutManager;
    private RoadInfoItemAdapter mAdapter;
    private PercentLinearLayout llTop;
    private TextView tvTop;
    /**
     * The measured height of the floating header, refreshed on every scroll state change. It stays
     * 0 until the first state change happens.
     */
    private int height;
    private ConstraintLayout runCollectLayout;
    private TextView runCollectRoadName;
    private PatrolRoad runCollectRoad;
    /**
     * The 1-based number of the last page loaded into allDatas. Refresh and search-text changes
     * reset it to 1. loadData itself does not reset it, so callers that want the first page must
     * set it before calling.
     */
    private int pageNo = 1;
    private int PAGE_SIZE = 20;
    /**
     * The first visible position last recorded while the next row was a road header. A change in
     * it makes the header reset its offset and title.
     */
    private int currentPosition = 0;
    /**
     * The item type of road header rows; section rows use type 1.
     */
    private final int TOP_TYPE = 0;
    /**
     * Nothing in this class changes it, so it stays 0. The test dy < curDy is therefore true only
     * for negative dy, which means the list is scrolling back toward its start.
     */
    private int curDy = 0;
    private TabLayout tabLayout;
    private LinearLayout llBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadinfo_contacts);
        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.road_info;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);
        initUI();
    }

    /**
     * Binds the views, builds the status layout over llBox, and then wires the list, refresh,
     * search box and tab. statusLayoutManager must exist before setupRefreshTaskList, because that
     * method immediately shows the loading layout and starts the first load.
     */
    private void initUI() {
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.task_item_recyclerview);

        ivFilter = findView(R.id.iv_filter);
        ivFilter.setOnClickListener(this);

        ivSearchKeyClear = findView(R.id.iv_search_clear);
        etSearchKey = findView(R.id.et_search_key);

        runCollectLayout = findView(R.id.run_collect_layout);
        runCollectRoadName = findView(R.id.tv_name);
        ivSearchKeyClear.setOnClickListener(this);
        runCollectLayout.setOnClickListener(this);

        tabLayout = findView(R.id.tab_task_type);
        llBox = findView(R.id.ll_box);
        //网络错误或无数据提示布局
        statusLayoutManager = new StatusLayoutManager.Builder(llBox)
                .setDefaultEmptyText("暂时没有信息")
                .setDefaultEmptyClickViewText("刷新一下")
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    // Retries from the empty view without search mode. pageNo is left as it is, so
                    // the same page number is requested again.
                    @Override
                    public void onEmptyChildClick(View view) {
                        loadData(false);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Retries after an error and shows the loading view. The response callback
                        // later replaces it with the success, empty or error layout.
                        loadData(false);
                        statusLayoutManager.showLoadingLayout();
                    }


                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();

        initRecycleView();
        setupRefreshTaskList();
        setupEditTextWatcher();
        initTablayout();

    }

    /**
     * When the cache reports an active collection, it reads the cached road, fills the banner and
     * shows the continue dialog. Otherwise it hides the banner and returns before the dialog.
     * Because it runs from onResume, the dialog reappears each time the screen returns while
     * collection is still active.
     */
    private void isRunCollect() {
        if (!PatrolCacheData.isRunCollect()) {
            runCollectLayout.setVisibility(View.GONE);
            return;
        } else {
            runCollectRoad = PatrolCacheData.getCollectPatrolRoad();
            runCollectLayout.setVisibility(View.VISIBLE);
            // The banner text is the road path name and the road name, separated by four spaces.
            runCollectRoadName.setText(runCollectRoad.getRdPathName() + "    " + runCollectRoad.getRoadName());
        }
        startCollectDialog();
    }

    /**
     * 正在采集提示
     */
    private void startCollectDialog() {
        // Reached both from isRunCollect, which has already set runCollectRoad, and from a banner
        // click. When the field is still null, the road is read from the collection cache.
        if (runCollectRoad == null) {
            runCollectRoad = PatrolCacheData.getCollectPatrolRoad();
        }
        new IsRunPatrolLineDialog.Builder(this)
                .setValue(CommonUtils.getResString(R.string.there_is_currently_1_road_segment_being_collected))
                .setValue2(runCollectRoad.getRdPathName() + "：" + runCollectRoad.getRoadName())
                .setType(IsRunPatrolLineDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.carry_on), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new IsRunPatrolLineDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onLeftClick(View v) {
                        // The left "carry on" button reopens collection for the cached road in
                        // RoadCollectActivity.
                        RoadCollectActivity.startIntent(RoadInfoListActivity.this, runCollectRoad);
                    }

                    @Override
                    public void onRighgtClick(View v) {
                    }
                })
                .show();
    }


    /**
     * Adds a single tab. Selecting it reloads the list in non-search mode and scrolls back to the
     * first row. The tab is added before the listener is attached, so adding it does not run the
     * listener.
     */
    private void initTablayout() {
        tabLayout.addTab(tabLayout.newTab().setText("派发事件"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                loadData(false);
                recyclerView.smoothScrollToPosition(0);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * onTextChanged shows the clear icon only while the box has text. afterTextChanged resets
     * pageNo to 1 and reloads, passing true when there is text. In that search mode, loadData
     * keeps the box's text and does not switch to the empty layout when nothing matches.
     */
    private void setupEditTextWatcher() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etSearchKey.getText().length() > 0) {
                    ivSearchKeyClear.setVisibility(View.VISIBLE);
                } else {
                    ivSearchKeyClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText on the box also passes through here. Clearing the box from loadData,
                // loadData2 or onClick therefore starts another load of page 1 with an empty
                // keyword.
                pageNo = 1;
                if (!"".equals(etSearchKey.getText().toString())) {
                    loadData(true);
                } else {
                    loadData(false);
                }
            }
        };
        etSearchKey.addTextChangedListener(textWatcher);
    }

    /**
     * Sets up a vertical list, makes the floating group header visible, and drives the header
     * position from scroll events.
     */
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new RoadInfoItemAdapter(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        llTop = findViewById(R.id.pll_top_group);
        tvTop = findViewById(R.id.tv_top_parent_name);
        llTop.setVisibility(View.VISIBLE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The header height is read here, after layout has happened, rather than during
                // setup, where getHeight could still return 0.
                height = llTop.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断滚动时布局的变换
                toChangeTopGroupView(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Builds a sticky road header. Let f be the first visible position. When row f+1 is a road
     * header and its top has reached the floating header's height, the floating header is moved up
     * so the incoming row appears to push it off. Otherwise the header sits at Y 0 and shows the
     * group name of row f. The method returns early when row f+1 is not laid out or lies past the
     * end of allDatas.
     */
    private void toChangeTopGroupView(RecyclerView recyclerView, int dx, int dy) {
        int firstViewPosition = mLayoutManager.findFirstVisibleItemPosition();
        View br = mLayoutManager.findViewByPosition(firstViewPosition + 1);
        if (br == null) return;
        // Layout positions are used directly as indices into allDatas, so this assumes the adapter
        // shows allDatas rows in the same order. Only the upper bound is checked here.
        if ((firstViewPosition + 1) >= allDatas.size()) return;
        int nextType = allDatas.get(firstViewPosition + 1).getType();
        if (nextType == TOP_TYPE) {
            //如果一级分组小于等于悬浮的高度，则开始移动
            if (br.getTop() <= height) {
                // For example, with a height of 60 and the next header's top at 20, the header is
                // set to Y -40, so only its bottom 20 pixels remain visible above the incoming
                // row.
                llTop.setY(-(height - br.getTop()));
                // On a backward scroll, the header must still name the group above row f. It uses
                // row f-1, and only when that row exists.
                if (dy < curDy) {
                    //1、向上滑动
                    if (firstViewPosition - 1 >= 0) {
                        setGroupName(firstViewPosition - 1);
                    }
                }
            } else {
                llTop.setY(0);
                //2、向下滑动
                setGroupName(firstViewPosition);
            }
        } else {
            //3、向下滑动
            llTop.setY(0);
            setGroupName(firstViewPosition);
        }

        // 第一个可见位置变化时重置悬浮分组标题
        if (nextType == TOP_TYPE) {
            // Whenever the first visible row changes while the next row is a header, the offset is
            // cleared and the title is reset to row f. This undoes any push-up set earlier in the
            // same call.
            if (currentPosition != mLayoutManager.findFirstVisibleItemPosition()) {
                currentPosition = mLayoutManager.findFirstVisibleItemPosition();
                llTop.setY(0);
                setGroupName(firstViewPosition);
            }
        }
    }

    /**
     * An empty group name is shown as "未知".
     */
    private void setGroupName(int firstViewPosition) {
        String temp = allDatas.get(firstViewPosition).getGroupName();
        if ("".equals(temp)) {
            temp = "未知";
        }
        tvTop.setText(temp);
    }

    /**
     * Pull-to-refresh resets pageNo to 1 and reloads. Load-more fetches the next page through
     * updateData. The method ends by showing the loading view and issuing the first load.
     */
    private void setupRefreshTaskList() {
        //向上拉加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadData(false);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // updateData asks for the page after pageNo, and pageNo is advanced only when that
                // page arrives, so after a failure the next load-more asks for it again.
                updateData();
                // Stops the load-more spinner after 15000 ms even when updateData's callback has
                // not finished it.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        refreshLayout.finishLoadMore();

                    }
                }, 15000);
            }
        });
        statusLayoutManager.showLoadingLayout();
        loadData(false);
    }

    /**
     * Fills the list with 30 locally built items without any network request. Indices divisible by
     * 5 become type 0, so rows 0, 5, …, 25 are 6 headers, each followed by 4 type-1 rows. No group
     * names are set on these items.
     */
    private void loadData2() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setNoMoreData(false);
        List<RoadInfoItem> datas = new ArrayList<>();
        for(int i=0; i<30; i++) {
            RoadInfoItem roadInfoItem = new RoadInfoItem();
            roadInfoItem.setId("啦啦啦:" + i);
            roadInfoItem.setName("哈哈哈哈哈哈哈哈" + i);
            if (i % 5 == 0) {
                roadInfoItem.setType(0);
            } else {
                roadInfoItem.setType(1);
            }
            datas.add(roadInfoItem);
        }
        allDatas = datas;
        mAdapter.setListData(datas, etSearchKey.getText().toString());
        // Clearing the box here fires the text watcher, which starts a network load of page 1.
        etSearchKey.setText("");
        ivSearchKeyClear.setVisibility(View.GONE);
        if (allDatas.size() > 0) {
            statusLayoutManager.showSuccessLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
        }
    }

    /**
     * Requests page pageNo for the current search text and, on success, replaces allDatas with the
     * flattened result. bSearchKeyWord is true only when the text watcher calls it with non-empty
     * text.
     */
    private void loadData(final boolean bSearchKeyWord) {
        // Load-more is re-enabled and the no-more-data flag cleared before each load, because an
        // earlier response may have closed them.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setNoMoreData(false);
        final List<RoadInfoItem> datas = new ArrayList<>();
        if (call != null) {
            call.cancel();
            call = null;
        }
        String keyWord = etSearchKey.getText().toString();
        call = NetRequest.loadRoadInfo(pageNo, PAGE_SIZE, keyWord, new CustomInterCallBack<RoadInfoModel>() {
            @Override
            public void onResp(Call<RoadInfoModel> call, Response<RoadInfoModel> response) {
                if (response != null) {
                    // Success needs both HTTP 200 and a body code of 200. Any other code goes to
                    // the error layout below.
                    if (response.code() == 200 && response.body().getCode() == 200) {
                        RoadInfoModel roadInfoModel = response.body();
                        if (roadInfoModel != null) {
                            List<RoadInfoModel.DataBean.ListBean> listBean = roadInfoModel.getData().getList();
                            if (listBean != null) {
                                // Each road becomes a type-0 row named "code name", followed by
                                // one type-1 row per child section named "sectionCode start -
                                // end". All of them share the road's "code name" group name. For
                                // example, a road with two sections yields three rows.
                                for (RoadInfoModel.DataBean.ListBean list : listBean) {
                                    RoadInfoItem roadInfoItem = new RoadInfoItem();
                                    roadInfoItem.setId(list.getCode());
                                    roadInfoItem.setName(list.getCode() + " " + list.getName());
                                    roadInfoItem.setpName(list.getName());
                                    roadInfoItem.setType(0);
                                    roadInfoItem.setGroupName(list.getCode() + " " + list.getName());
                                    datas.add(roadInfoItem);
                                    if (list.getChildSection() != null) {
                                        for (RoadInfoModel.DataBean.ListBean.ChildSectionBean childSectionBean : list.getChildSection()) {
                                            RoadInfoItem subRoadInfoItem = new RoadInfoItem();
                                            subRoadInfoItem.setGroupName(list.getCode() + " " + list.getName());
                                            subRoadInfoItem.setId(childSectionBean.getCode());
                                            subRoadInfoItem.setpName(list.getName());
                                            subRoadInfoItem.setName(childSectionBean.getCode() + " " + childSectionBean.getStartPosition() + " - " + childSectionBean.getEndPosition());
                                            subRoadInfoItem.setCode(childSectionBean.getCode());
                                            subRoadInfoItem.setRdPathCode(childSectionBean.getRdPathCode());
                                            subRoadInfoItem.setStartPile(childSectionBean.getStartPile());
                                            subRoadInfoItem.setEndPile(childSectionBean.getEndPile());
                                            subRoadInfoItem.setStartPosition(childSectionBean.getStartPosition());
                                            subRoadInfoItem.setEndPosition(childSectionBean.getEndPosition());
                                            subRoadInfoItem.setTownName(childSectionBean.getTownName());
                                            subRoadInfoItem.setTechGrade(childSectionBean.getTechGrade());
                                            subRoadInfoItem.setLaneType(childSectionBean.getLaneType());
                                            subRoadInfoItem.setSurfaceType(childSectionBean.getSurfaceType());
                                            subRoadInfoItem.setBedWidth(childSectionBean.getBedWidth());
                                            subRoadInfoItem.setDistance(childSectionBean.getDistance());
                                            subRoadInfoItem.setMapAxis(childSectionBean.getMapAxis());
                                            subRoadInfoItem.setDisplayName(childSectionBean.getDisplayName());
                                            subRoadInfoItem.setMobile(childSectionBean.getMobile());
                                            subRoadInfoItem.setRdSectionId(childSectionBean.getId());
                                            subRoadInfoItem.setCollected(childSectionBean.getCollected());
                                            subRoadInfoItem.setType(1);
                                            datas.add(subRoadInfoItem);
                                        }
                                    }
                                }
                            }
                        }
                        // The floating header starts out showing the first row's name. It is
                        // hidden when the page has no rows.
                        if (datas.size() > 0) {
                            llTop.setVisibility(View.VISIBLE);
                            tvTop.setText(datas.get(0).getName());
                        } else {
                            llTop.setVisibility(View.GONE);
                        }
                        allDatas = datas;
                        mAdapter.setListData(allDatas, etSearchKey.getText().toString());
                        // When the load did not come from a search but the box still has text, the
                        // box is cleared. The watcher then issues one more load with an empty
                        // keyword.
                        if (!bSearchKeyWord && !"".equals(etSearchKey.getText().toString())) {
                            etSearchKey.setText("");
                            ivSearchKeyClear.setVisibility(View.GONE);
                        }

                        refreshLayout.finishRefresh();
                        if (allDatas.size() > 0) {
                            statusLayoutManager.showSuccessLayout();
                        } else {
                            // A search that matches nothing leaves the status layout as it is,
                            // instead of switching to the empty view.
                            if (!bSearchKeyWord) {
                                statusLayoutManager.showEmptyLayout();
                            }
                        }
                        if (response.body() != null) {
                            // Once the server total is no more than the adapter's
                            // getRoadLineSize(), load-more is closed. For example, a total of 45
                            // with 45 counted turns it off.
                            if (response.body().getData().getTotal() <= mAdapter.getRoadLineSize()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                    } else {
                        // When the HTTP code or the body code is not 200, the pull spinner stops
                        // and the error layout is shown.
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    statusLayoutManager.showErrorLayout();
                }

            }

            @Override
            public void onFail(Call<RoadInfoModel> call, Throwable t) {
                // Network failures stop the pull spinner and show the error layout.
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * Requests page pageNo + 1 for the current search text and appends the flattened rows to
     * allDatas. The conversion is the same as in loadData, but only the HTTP code is checked.
     */
    private void updateData() {
        final List<RoadInfoItem> datas = new ArrayList<>();
        if (call != null) {
            call.cancel();
            call = null;
        }
        String keyWord = etSearchKey.getText().toString();
        call = NetRequest.loadRoadInfo(pageNo + 1, PAGE_SIZE, keyWord, new CustomInterCallBack<RoadInfoModel>() {
            @Override
            public void onResp(Call<RoadInfoModel> call, Response<RoadInfoModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        RoadInfoModel roadInfoModel = response.body();
                        if (roadInfoModel != null) {
                            List<RoadInfoModel.DataBean.ListBean> listBean = roadInfoModel.getData().getList();
                            if (listBean != null) {
                                for (RoadInfoModel.DataBean.ListBean list : listBean) {
                                    RoadInfoItem roadInfoItem = new RoadInfoItem();
                                    roadInfoItem.setId(list.getCode());
                                    roadInfoItem.setName(list.getCode() + " " + list.getName());
                                    roadInfoItem.setpName(list.getName());
                                    roadInfoItem.setType(0);
                                    roadInfoItem.setGroupName(list.getCode() + " " + list.getName());
                                    datas.add(roadInfoItem);
                                    if (list.getChildSection() != null) {
                                        for (RoadInfoModel.DataBean.ListBean.ChildSectionBean childSectionBean : list.getChildSection()) {
                                            RoadInfoItem subRoadInfoItem = new RoadInfoItem();
                                            subRoadInfoItem.setGroupName(list.getCode() + " " + list.getName());
                                            subRoadInfoItem.setId(childSectionBean.getCode());
                                            subRoadInfoItem.setpName(list.getName());
                                            subRoadInfoItem.setName(childSectionBean.getCode() + " " + childSectionBean.getStartPosition() + " - " + childSectionBean.getEndPosition());
                                            subRoadInfoItem.setCode(childSectionBean.getCode());
                                            subRoadInfoItem.setRdPathCode(childSectionBean.getRdPathCode());
                                            subRoadInfoItem.setStartPile(childSectionBean.getStartPile());
                                            subRoadInfoItem.setEndPile(childSectionBean.getEndPile());
                                            subRoadInfoItem.setStartPosition(childSectionBean.getStartPosition());
                                            subRoadInfoItem.setEndPosition(childSectionBean.getEndPosition());
                                            subRoadInfoItem.setTownName(childSectionBean.getTownName());
                                            subRoadInfoItem.setTechGrade(childSectionBean.getTechGrade());
                                            subRoadInfoItem.setLaneType(childSectionBean.getLaneType());
                                            subRoadInfoItem.setSurfaceType(childSectionBean.getSurfaceType());
                                            subRoadInfoItem.setBedWidth(childSectionBean.getBedWidth());
                                            subRoadInfoItem.setDistance(childSectionBean.getDistance());
                                            subRoadInfoItem.setMapAxis(childSectionBean.getMapAxis());
                                            subRoadInfoItem.setDisplayName(childSectionBean.getDisplayName());
                                            subRoadInfoItem.setMobile(childSectionBean.getMobile());
                                            subRoadInfoItem.setRdSectionId(childSectionBean.getId());
                                            subRoadInfoItem.setCollected(childSectionBean.getCollected());
                                            subRoadInfoItem.setType(1);
                                            datas.add(subRoadInfoItem);
                                        }
                                    }
                                }
                            }
                        }
                        // pageNo is advanced only here, after a good response. For example, with
                        // pageNo 2, page 3 is requested, and pageNo becomes 3 when it arrives.
                        pageNo += 1;
                        // The new rows go after the existing ones, and the adapter receives the
                        // whole list again together with the current search text.
                        allDatas.addAll(datas);
                        mAdapter.setListData(allDatas, etSearchKey.getText().toString());
                        refreshLayout.finishLoadMore();
                        if (response.body() != null) {
                            // Applies the same total-versus-getRoadLineSize test as loadData, so
                            // the last page closes load-more.
                            if (response.body().getData().getTotal() <= mAdapter.getRoadLineSize()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                    } else {
                        // On a failed response only the load-more spinner is stopped. allDatas and
                        // the status layout stay unchanged, and no error view is shown.
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFail(Call<RoadInfoModel> call, Throwable t) {
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The collection state is checked on every resume, so the banner and dialog reflect the
        // latest cached state.
        isRunCollect();
    }

    @Override
    public void onDestroy() {
        // Cancels any outstanding road-info request when the activity is destroyed.
        super.onDestroy();
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // Clearing the text fires the watcher, which resets pageNo and starts a new load.
                // The adapter is meanwhile re-fed the current allDatas with an empty search key.
                etSearchKey.setText("");
                ivSearchKeyClear.setVisibility(View.GONE);
                mAdapter.setListData(allDatas, etSearchKey.getText().toString());
                break;
            case R.id.run_collect_layout:
                startCollectDialog();
                break;
            case R.id.toolbar_more:
                // The toolbar_more id opens MyRoadInfoListActivity.
                startActivity(new Intent(this, MyRoadInfoListActivity.class));
                break;
            default:
                break;
        }
    }
}
