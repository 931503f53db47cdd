/*
 * Shows bridge and tunnel sign-in records in a paged list with pull-to-refresh and load-more,
 * filtered by area, search text, category and date range. A caller passes the starting filters
 * through startInteng; init reads them, builds the filter chips, the list and the area picker, and
 * the area picker's init callback starts the first load. The filter state lives in fields that are
 * shared by the chip row, the filter panel, the search box and request(), and every filter change
 * goes through data(), which restarts at page 1. In pick mode a tapped record is returned to the
 * caller; otherwise it opens a detail screen.
 */
package com.pelvetec.lz.main.activity.bridgeTunnelSignIn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bridgeTunnelSingin.BridgeTunnelAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateBridgeTunnelSigninView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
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
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 桥梁隧道签到记录
 */
public class BridgeTunnelSignInRecordActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener
        , FiltrateBridgeTunnelSigninView.OnDateLintener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    private TextView toolbarTitle;
    private BridgeTunnelAdapter bridgeTunnelAdapter;
    /**
     * The same list is handed to the adapter; request() clears it or appends to it and then pushes
     * it back with updateAll.
     */
    private List<BridgeTunnelSigninBean> singinList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private TextView tvArea;
    private RoadSearchView roadSearchView;
    private FiltrateBridgeTunnelSigninView filtrateView;
    private TextView btnAdd;
    private String searchValue;
    /**
     * A null time means no bound, and a parsed or passed value of 0 is turned into null before
     * use.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Only one of the two flags set gives a type filter; both set or both clear send no type to
     * the server.
     */
    private boolean isBridge;
    private boolean isTunnel;
    /**
     * Next page to ask for. It is reset to 1 by data() and by a pull-to-refresh, and after each
     * success it is set to the answered page plus one.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private AreaSelectPopUtil townPopUtil;
    private TagFlowLayout flowlayout;
    /**
     * Chip texts in the order bridge, tunnel, time. onTagClick removes by position, so this list
     * and the chips shown must stay in step.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private TownInfo transferTownInfo; //传入的区域
    private String category;
    /**
     * When true, the list acts as a picker whose tapped record is sent back to the caller.
     */
    private boolean isShowCheck; //是否选择数据返回
    /**
     * The caller gets its answer under resultCode, with the chosen record stored under the
     * signinInfo key.
     */
    public final static int requestCode = 52001;
    public final static int resultCode = 52002;
    public final static String signinInfo = "signinInfo";



    /**
     * The two times are passed as Long objects. A null time is read back as 0 by getIntentData,
     * which turns it back into null. Category and area are added only when present, so their
     * extras are absent otherwise.
     */
    public static void startInteng(Activity context, boolean isShowCheck, String category,
                                   String searchValue, TownInfo transferTownInfo, Long startTime, Long endTime) {
        Intent intent = new Intent(context, BridgeTunnelSignInRecordActivity.class);
        intent.putExtra("isShowCheck", isShowCheck);
        intent.putExtra("searchValue", searchValue);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        if (!TextUtils.isEmpty(category)) {
            intent.putExtra("category", category);
        }
        if (transferTownInfo != null) {
            intent.putExtra("transferTownInfo", transferTownInfo);
        }
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_tunnel_signin_record;
    }


    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        rvList = findView(R.id.rv_list);
        refreshLayout = findView(R.id.refreshLayout);
        toolbarTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        roadSearchView = findView(R.id.searchView);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    /**
     * getIntentData must run first because initView and initTag read its fields. initRecycle must
     * run before initProvinceArea because the area callback calls data(), which uses the status
     * layout and the adapter that initRecycle creates.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initTag();
        initRecycle();
        initProvinceArea();
    }

    /**
     * Only a value of 0 counts as no time, so a real timestamp of 0 can't be passed.
     */
    private void getIntentData() {
        isShowCheck = getIntent().getBooleanExtra("isShowCheck", false);
        category = getIntent().getStringExtra("category");
        searchValue = getIntent().getStringExtra("searchValue");
        startTime = getIntent().getLongExtra("startTime", 0);
        endTime = getIntent().getLongExtra("endTime", 0);
        transferTownInfo = (TownInfo) getIntent().getSerializableExtra("transferTownInfo");
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
    }
    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_bridge_tunnel_signin));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_tunnel_name_and_number));
        if (!TextUtils.isEmpty(searchValue)) {
            roadSearchView.setText(searchValue);
        }
        if (transferTownInfo != null) {
            tvArea.setText(transferTownInfo.getName());
        }
        filtrateView.setOnDateLintener(this);
        // The add button is shown only when DemoCache.isZGY() holds. Its result is handled in
        // onActivityResult.
        if (DemoCache.isZGY()) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
        }
        // Any non-empty category other than the bridge literal turns on the tunnel flag, so only
        // one of the two flags can start set.
        if (!TextUtils.isEmpty(category)) {
            if (category.equals("桥梁")) {
                isBridge = true;
            } else {
                isTunnel = true;
            }
        }
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }
    /**
     * The chips are built from the starting filter state. Dates are shown as yy-MM-dd here, and
     * setFiltrate makes the filter panel show the same state.
     */
    private void initTag() {
        if (isBridge) {
            tagList.add(CommonUtils.getResString(R.string.bridge));
        }
        if (isTunnel) {
            tagList.add(CommonUtils.getResString(R.string.tunnel));
        }
        String startStr = null;
        if (startTime != null) {
            startStr = DateTimeUtil.longToString(startTime, "yy-MM-dd");
        }
        String endStr = null;
        if (endTime != null) {
            endStr = DateTimeUtil.longToString(endTime, "yy-MM-dd");
        }
        StringBuffer timeBuffer = getTimeTagString(startStr, endStr);
        if (!timeBuffer.toString().isEmpty()) {
            tagList.add(timeBuffer.toString());
        }
        filtrateView.setFiltrate(isBridge, isTunnel, startTime, endTime);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The bounds make a square as large as text_size_12 and move it 10dp to the right
                // inside the space the TextView leaves for it.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // In pick mode the category chips are locked. Returning true takes the click
                // without changing anything.
                if (isShowCheck && (CommonUtils.getResString(R.string.bridge).equals(tagList.get(position))
                        || CommonUtils.getResString(R.string.tunnel).equals(tagList.get(position)))) {
                    return true;
                }
                if (CommonUtils.getResString(R.string.bridge).equals(tagList.get(position))) {
                    isBridge = false;
                } else if (CommonUtils.getResString(R.string.tunnel).equals(tagList.get(position))) {
                    isTunnel = false;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // The panel and the filter icon are brought in step before the chip is removed and
                // the list is reloaded from page 1.
                filtrateView.setFiltrate(isBridge, isTunnel, startTime, endTime);
                isFiltrate();
                tagList.remove(position);
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * The starting area is chosen in this order: the county at level 2 when isZGY() holds and a
     * county id exists, then the area passed in, then the user's cached area. Long.valueOf throws
     * if the county id is not numeric.
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        if (DemoCache.isZGY() && !TextUtils.isEmpty(DemoCache.getCountyId())) {
            townPopUtil.initProvinceArea(Long.valueOf(DemoCache.getCountyId()), 2, areaInitListener);
        } else if (transferTownInfo != null) {
            townPopUtil.initProvinceArea(transferTownInfo.getAreaid(), transferTownInfo.getLevel(), areaInitListener);
        } else {
            townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), areaInitListener);
        }
    }

    AreaSelectPopUtil.InitListener areaInitListener = new AreaSelectPopUtil.InitListener() {
        @Override
        public void onAreaInitComplete(TownInfo defaultArea) {
            // A null default area means no load starts, and the status layout keeps whatever it
            // showed before.
            if (defaultArea == null) {
                return;
            }
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }

        @Override
        public void onLoading() {
            showLoadingDialog();
        }

        @Override
        public void onShowBefore() {
            dismissDialog();
        }
    };

    /**
     * This is the full reload used for every filter change. It shows the full-screen loading view
     * rather than the refresh header, and it restarts paging.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        pageNo = 1;
        request();
    }


    private void initRecycle() {
        bridgeTunnelAdapter = new BridgeTunnelAdapter(this, R.layout.road_recycle_item_bridge_tunnel_singin, singinList, isShowCheck);
        if (!TextUtils.isEmpty(searchValue)) {
            bridgeTunnelAdapter.setSearchValue(searchValue);
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(bridgeTunnelAdapter);
        bridgeTunnelAdapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh resets paging but keeps the current list and status view until
                // the response arrives; onSucceed then ends the header.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the pageNo set by the last success, for example 3 after page 2
                // was answered.
                request();
            }
        });

        //缺省页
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

    private void request() {
        // The page number is captured before the call, so the next page is worked out from the
        // page this response answers.
        final int requestPageNo = pageNo;
        String checkObjectType = null;
        // Example: bridge only sends the bridge string, tunnel only sends the tunnel string, and
        // both or neither leave checkObjectType null.
        if (isBridge && !isTunnel) {
            checkObjectType = CommonUtils.getResString(R.string.bridge);
        }
        if (!isBridge && isTunnel) {
            checkObjectType = CommonUtils.getResString(R.string.tunnel);
        }
        // With no area chosen, the error view is shown and no request is sent. A refresh or
        // load-more gesture that is running is not ended here.
        if (townPopUtil.getSelectArea() == null) {
            statusLayoutManager.showErrorLayout();
            return;
        }
        EventServiceManage.getBridgeTunnelInspectPage(getClass().getSimpleName(), pageNo, pageSize,
                townPopUtil.getSelectArea().getAreaid(), townPopUtil.getSelectArea().getLevel(),
                startTime, endTime, checkObjectType,
                bridgeTunnelAdapter.getSearchValue(), new HttpResultSubscriber<HttpPageResult<BridgeTunnelSigninBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<BridgeTunnelSigninBean> pageResult) {
                        // An empty page during load-more leaves the list as it is. In any other
                        // state the list is cleared and the empty view is shown.
                        if (pageResult.getList() == null || pageResult.getList().isEmpty()) {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                singinList.clear();
                                bridgeTunnelAdapter.updateAll(singinList);
                                statusLayoutManager.showEmptyLayout();
                            }
                        } else {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // A refresh or a full reload replaces the list; load-more appends the
                            // new page to it.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                singinList.clear();
                            }
                            singinList.addAll(pageResult.getList());
                            bridgeTunnelAdapter.updateAll(singinList);
                            statusLayoutManager.showSuccessLayout();
                        }
                        // The no-more flag is set from the count collected so far. Example: total
                        // 23 with pageSize 10 gives 10, 20 and then 23 items, and at 23 load-more
                        // is turned off. Both branches also end any load-more that is running.
                        if (singinList.size() >= pageResult.getTotal()) {
                            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                            refreshLayout.finishLoadMore(0, true, true);
                            refreshLayout.setNoMoreData(true);
                        } else {
                            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                            refreshLayout.finishLoadMore(0, true, false);
                            refreshLayout.setNoMoreData(false);
                        }
                        pageNo = requestPageNo + 1;
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // A failure ends whichever gesture is running as failed. Only when neither
                        // refresh nor load-more is running is the full error view shown.
                        super.error(throwable);
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            statusLayoutManager.showErrorLayout();
                        }
                    }
                });
    }

    /**
     * Picking an area updates the area label and reloads from page 1.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // The area picker does not open when the user's cached level is above 2.
                if (DemoCache.getLevel() > 2) return;
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                // The result of the sign-in screen is caught in onActivityResult, which reloads
                // the list.
                baseStartActivityForResult(instance, BridgeTunnelSigninActivity.class, BridgeTunnelSigninActivity.requestCode);
                break;
        }
    }

    @Override
    public void onItemClickListner(View view, int position, Object o) {
        // In pick mode the tapped record goes back under signinInfo with resultCode and the screen
        // closes; otherwise the record's detail screen opens.
        if (isShowCheck) {
            Intent intent = new Intent();
            intent.putExtra(signinInfo, (BridgeTunnelSigninBean) o);
            setResult(resultCode, intent);
            baseFinish();
        } else {
            BridgeTunnelSigninInfoActivity.startIntent(instance, (BridgeTunnelSigninBean) o);
        }
    }

    @Override
    public void editTextEmpty() {
        // The null check covers callbacks that arrive before initRecycle creates the adapter.
        // Clearing the text empties the search and reloads.
        if (bridgeTunnelAdapter != null) {
            bridgeTunnelAdapter.setSearchValue("");
            searchValue = "";
            data();
        }
    }

    @Override
    public void ediTextChange(String s) {
        // Each text change updates both the adapter's search value, which request() reads, and the
        // field, then reloads from page 1.
        if (bridgeTunnelAdapter != null) {
            bridgeTunnelAdapter.setSearchValue(s);
            searchValue = s;
            data();
        }
    }

    /**
     * The filter panel is only shown here; onFiltrate or onDismiss hides it.
     */
    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, boolean bridge, boolean tunnel) {
        // The panel's yyyy-MM-dd strings are parsed to epoch values, and a result of 0 is treated
        // below as no bound.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        this.isBridge = bridge;
        this.isTunnel = tunnel;
        // This runs before 0 is turned into null, which works because isFiltrate treats 0 and null
        // the same.
        isFiltrate();
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        // The chips are rebuilt from the panel's values. The time chip here shows the panel's
        // strings as given.
        tagList.clear();
        if (bridge) {
            tagList.add(CommonUtils.getResString(R.string.bridge));
        }
        if (tunnel) {
            tagList.add(CommonUtils.getResString(R.string.tunnel));
        }
        StringBuffer timeBuffer = getTimeTagString(startTime, endTime);
        if (!timeBuffer.toString().isEmpty()) {
            tagList.add(timeBuffer.toString());
        }
        tagAdapter.notifyDataChanged();
        data();
        filtrateView.setVisibility(View.GONE);
    }

    /**
     * The filter icon is highlighted when any time bound or category is set; the search text is
     * not checked.
     */
    private void isFiltrate() {
        if ((startTime == null || startTime == 0) && (endTime == null || endTime == 0)
                && !isBridge && !isTunnel) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    /**
     * Example: both dates give start—end, a start only gives the start followed by the after_that
     * text, and an end only gives the end followed by the prior_to text. With neither date the
     * buffer stays empty and the callers add no time chip.
     */
    private StringBuffer getTimeTagString(String startTime, String endTime) {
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
        return timeBuffer;
    }

    /**
     * Closing the panel this way hides it without applying any of its changes.
     */
    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the add screen carrying its own resultCode reloads the list; other
        // results are ignored here.
        if (BridgeTunnelSigninActivity.requestCode == requestCode && BridgeTunnelSigninActivity.resultCode == resultCode) {
            data();
        }
    }

}
