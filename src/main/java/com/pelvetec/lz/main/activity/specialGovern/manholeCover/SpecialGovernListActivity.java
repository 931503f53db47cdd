/*
 * Shows a paged, filterable list of road points of one type: manhole covers by default, or another
 * type code passed in the launch intent. Launch extras seed the area, month range, review-status
 * flags and type. Once the area picker finishes loading, the first page is fetched. Search text,
 * the filter panel, removable filter tags, the area popup, pull-to-refresh and returning from an
 * add screen all feed shared filter fields and call data() to reload from page one. Code "1108" is
 * fetched through a dedicated manhole-cover endpoint; every other code goes through the generic
 * point query built as a parameter map.
 */
package com.pelvetec.lz.main.activity.specialGovern.manholeCover;

import android.content.Context;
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
import com.pelvetec.lz.adapter.base.OnItemClickEditListener;
import com.pelvetec.lz.adapter.specialGovern.manholeCover.SpecialGovernAdapter;
import com.pelvetec.lz.main.activity.infocollect.poi.AddPOIUploadActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateSingleTypePoiView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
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

/**
 * 特殊治理-井盖
 */
public class SpecialGovernListActivity extends BaseActivity implements OnNoDoubleClickLisetener
        , RoadSearchView.EditTextChangeListener, FiltrateSingleTypePoiView.OnDateLintener, OnItemClickEditListener<POIInfo> {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvArea;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private RoadSearchView roadSearchView;
    private TextView btnAdd;
    private FiltrateSingleTypePoiView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;

    /**
     * Backing list shared with the adapter; it is replaced on a first-page load and appended to on
     * load-more.
     */
    private List<POIInfo> manholeCoverList = new ArrayList<>();
    private SpecialGovernAdapter manholeCoverAdapter;

    /**
     * Area picker helper; its current selection supplies areaid and level to every request, so it
     * must finish initialising before any request runs.
     */
    private AreaSelectPopUtil townPopUtil;
    private TownInfo transferTownInfo;
    /**
     * Next page to request; data() and pull-to-refresh reset it to 1, and requestSuccess advances
     * it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Labels of the active filters shown as removable tags; rebuilt by addTags and trimmed one at
     * a time by the tag click handler.
     */
    private List<String> tagList = new ArrayList<>();
    private POIType poiType;

    /**
     * Date bounds in milliseconds; null means that side of the range is open.
     */
    Long startTime;
    Long endTime;
    /**
     * Three flags for accepted, pending and refused, in that order. When all three are equal, no
     * status filter is applied.
     */
    int[] reviewStatus;
    /**
     * Filter values sent only to the generic point query; null or empty means no filter.
     */
    String limitCategory = null;
    String btCategory = null;
    String btType = null;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_manhole_cover;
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
     * The call order matters. Intent data must be read before the views are set up, because the
     * toolbar title and search hint depend on poiType. initRecycle builds statusLayoutManager, and
     * initTag reads reviewStatus. initProvinceArea runs last because its callback starts the first
     * load, which needs all of these in place.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void getIntentData() {
        // A "time" extra in "yyyy-MM" form expands to the start and end of that month. Without it,
        // both bounds stay null.
        transferTownInfo = (TownInfo) getIntent().getSerializableExtra("transferTownInfo");
        String time = getIntent().getStringExtra("time");
        if (!TextUtils.isEmpty(time)) {
            startTime = DateTimeUtil.getMouthStartTime(time);
            endTime = DateTimeUtil.getMouthEndDay(DateTimeUtil.stringParserLong(time, "yyyy-MM"));
        }
        reviewStatus = getIntent().getIntArrayExtra("reviewStatus");
        // An absent or empty flag array becomes {0,0,0}, so later index access on 0..2 does not
        // fail and no status filter is applied.
        if (reviewStatus == null || reviewStatus.length < 1) {
            reviewStatus = new int[]{0, 0, 0};
        }
        poiType = (POIType) getIntent().getSerializableExtra("poiType");
        // Without a type extra, the screen falls back to manhole covers, code "1108", which
        // selects the dedicated endpoint in request().
        if (poiType == null)
            poiType = new POIType("井盖", "1108");
    }

    private void initView() {


        // Each known type code picks its own toolbar title string. Other codes leave the title as
        // initToolbar was never called.
        if (poiType.getCode().equals("1108")) {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_manhole_cover_collect));
        } else if (poiType.getCode().equals("1109")) {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_sg_limit_wh));
        } else if (poiType.getCode().equals("1110")) {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_sg_on_road_c));
        } else if (poiType.getCode().equals("1111")) {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_sg_bt_flood));
        } else if (poiType.getCode().equals("1112")) {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_sg_xgzd));
        }

        if (transferTownInfo != null) {
            tvArea.setText(transferTownInfo.getName());
        }

        // Only users for whom DemoCache.isZGY() is true see the add button.
        if (!DemoCache.isZGY()) {
            btnAdd.setVisibility(View.GONE);
        }

        filtrateView.setSearchShow(true);
        // Extra filter controls are shown only for codes "1109" (limit category) and "1111"
        // (bridge/tunnel category and type).
        if (poiType.getCode().equals("1109")) {
            filtrateView.showLimitCatetory();
        } else if (poiType.getCode().equals("1111")) {
            filtrateView.showBtFoolFilter();
        }

        roadSearchView.setEditTextChangeListener(this);
        if (poiType == null) {
            roadSearchView.setHintText(CommonUtils.getResString(R.string.search_name));
        } else if (poiType.getCode().equals("1108")) {
            roadSearchView.setHintText(CommonUtils.getResString(R.string.search_line_name));
        } else if (poiType.getCode().equals("1111")) {
            roadSearchView.setHintText(CommonUtils.getResString(R.string.search_bridge_tunnel_name));
        } else {
            // For codes other than "1108" and "1111", the hint is built by concatenating the
            // "search" string, the localised type name and the "name" string.
            roadSearchView.setHintText(CommonUtils.getResString(R.string.search) + POITypeUtil.getLanguageToName(poiType.getName()) + CommonUtils.getResString(R.string.name));
        }

        filtrateView.setOnDateLintener(this);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));

    }


    /**
     * Builds the initial tags from the intent-derived filters and pushes the same values into the
     * filter panel, so the panel and the tags start out in agreement.
     */
    private void initTag() {
        String start = "";
        if (startTime != null) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        String end = "";
        if (endTime != null) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(start, end, reviewStatus, limitCategory, btCategory, btType);
        filtrateView.setFiltrate(start, end, reviewStatus, limitCategory, btCategory, btType);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String str) {

                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon sits to the right of the text. It starts 10dp from the text and
                // is drawn as a square whose side equals the text_size_12 dimension.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // Tapping a tag clears the filter it represents. The tag's label is matched against the
        // same strings addTags uses. Any label that matches none of them is taken to be the date
        // tag and clears both date bounds.
        flowlayout.setOnTagClickListener((view, position, parent) -> {
            if (CommonUtils.getResString(R.string.accept).equals(tagList.get(position))) {
                reviewStatus[0] = 0;
            } else if (CommonUtils.getResString(R.string.pending).equals(tagList.get(position))) {
                reviewStatus[1] = 0;
            } else if (CommonUtils.getResString(R.string.refuse).equals(tagList.get(position))) {
                reviewStatus[2] = 0;
            } else if (CommonUtils.getResString(R.string.elevation_limit).equals(tagList.get(position)) || CommonUtils.getResString(R.string.limited_kuandun).equals(tagList.get(position))) {
                limitCategory = null;
            } else if (CommonUtils.getResString(R.string.bridge).equals(tagList.get(position)) || CommonUtils.getResString(R.string.tunnel).equals(tagList.get(position))) {
                btCategory = null;
            } else if (CommonUtils.getResString(R.string.repair_build).equals(tagList.get(position)) || CommonUtils.getResString(R.string.flooding).equals(tagList.get(position))) {
                btType = null;
            } else {
                startTime = null;
                endTime = null;

            }
            // The panel is re-synced before the tag is removed, so reopening it shows the reduced
            // filter set. Null dates are passed as null rather than formatted.
            filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), reviewStatus, limitCategory, btCategory, btType);
            tagList.remove(position);
            isFiltrate(reviewStatus, limitCategory, btCategory, btType);
            tagAdapter.notifyDataChanged();
            data();
            // Returning true marks the click as consumed by the flow layout.
            return true;
        });
    }

    /**
     * Chooses the starting area. For a ZGY user with a county id, the county is used at level 2.
     * Otherwise the area from the launch intent is used, and failing that, the user's cached area
     * and level.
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
        public void onAreaInitComplete(TownInfo townInfo) {
            // A null result leaves the screen without data; only a successful init sets the area
            // label and triggers the first load.
            if (townInfo == null) {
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
     * Full reload: shows the loading layout and fetches page 1 with the current filters. Every
     * filter change funnels through here.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        pageNo = 1;
        request();
    }

    private void initRecycle() {
        manholeCoverAdapter = new SpecialGovernAdapter(this, R.layout.road_recycle_item_manhole_cover, manholeCoverList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(manholeCoverAdapter);
        // The swipe helper is attached only for non-manhole types, whose rows can be edited
        // through onEdit.
        if (!poiType.getCode().equals("1108")) {
            WeSwipe.attach(rvList);
        }

        manholeCoverAdapter.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1. requestSuccess sees the Refreshing state and
                // replaces the list rather than appending.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo, which requestSuccess already advanced to the next page.
                request();
            }
        });
        // Tapping the empty, error or custom status views all retry with a full reload.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        if (poiType.getCode().equals("1108")) {
            requestMC();
        } else {
            requestPOI();
        }
    }

    private void requestMC() {
        // The page number is captured at send time, so the success handler advances from the page
        // actually requested, even if pageNo changes while the call is in flight.
        final int requestPageNo = pageNo;
        POIServiceManage.getRoadPointWellLidPage(getClass().getSimpleName(), pageNo, pageSize, townPopUtil.getSelectArea().getAreaid(),
                townPopUtil.getSelectArea().getLevel(), startTime, endTime, reviewStatus, manholeCoverAdapter.getSearchValue(), new HttpResultSubscriber<HttpPageResult<POIInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<POIInfo> noticeInfoHttpPageResult) {
                        requestSuccess(noticeInfoHttpPageResult, requestPageNo);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        requestError(throwable);
                    }
                });
    }

    /**
     * Builds the generic point query. Only non-empty filters are added, so the server receives no
     * key for an unset filter.
     */
    private void requestPOI() {
        Map<String, Object> map = new HashMap<>();
        final int requestPageNo = pageNo;
        List<String> typeIds = new ArrayList<>();
        typeIds.add(poiType.getCode());
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("pointTypeCodeList", typeIds);
        // The bridge/tunnel type "1111" sends the search text as objectName; all other types send
        // it as keyWord.
        if (poiType.getCode().equals("1111")) {
            map.put("objectName", manholeCoverAdapter.getSearchValue());
        } else
            map.put("keyWord", manholeCoverAdapter.getSearchValue());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        if (!TextUtils.isEmpty(limitCategory)) {
            map.put("type", limitCategory);
        }
        if (!TextUtils.isEmpty(btCategory)) {
            map.put("objectType", btCategory);
        }
        // limitCategory and btType share the "type" key. If both are set, btType is put last and
        // its value is the one sent.
        if (!TextUtils.isEmpty(btType)) {
            map.put("type", btType);
        }
        if (startTime != null) {
            map.put("startTime", DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"));
        }
        if (endTime != null) {
            map.put("endTime", DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"));
        }
        // Flags map to a single status code, and the first set flag wins. Accepted gives 1,
        // pending gives 0, refused gives 2. For example, {0,1,1} sends status 0. With no flag set,
        // no status is sent.
        Integer status = null;
        if (reviewStatus[0] == 1) {
            status = 1;
        } else if (reviewStatus[1] == 1) {
            status = 0;
        } else if (reviewStatus[2] == 1) {
            status = 2;
        }
        if (status != null) {
            map.put("status", status);
        }
        POIServiceManage.point(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<POIInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<POIInfo> patrolRoadHttpPageResult) {
                requestSuccess(patrolRoadHttpPageResult, requestPageNo);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                requestError(throwable);
            }
        });
    }

    /**
     * Refresh state decides whether results replace or extend the list. Any state other than
     * Loading (load-more) counts as a first-page load and clears the list first.
     */
    private void requestSuccess(HttpPageResult<POIInfo> noticeInfoHttpPageResult, int requestPageNo) {
        //数据为空的时候加载空布局
        if (noticeInfoHttpPageResult.getList() == null || noticeInfoHttpPageResult.getList().isEmpty()) {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            // An empty page during load-more keeps the rows already shown. An empty first page
            // clears them and shows the empty layout.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                manholeCoverList.clear();
                manholeCoverAdapter.updateAll(manholeCoverList);
                statusLayoutManager.showEmptyLayout();
            }
        } else {
            //刷新加载完成
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            //不是加载更多时清空原有数据
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                manholeCoverList.clear();
            }
            //给适配器添加数据
            manholeCoverList.addAll(noticeInfoHttpPageResult.getList());
            manholeCoverAdapter.updateAll(manholeCoverList);
            //展示成功布局
            statusLayoutManager.showSuccessLayout();
        }

        //数据是否加载完全
        if (manholeCoverList.size() >= noticeInfoHttpPageResult.getTotal()) {
            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);
        } else {
            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);
        }

        // pageNo moves past the requested page after every successful response, including empty
        // ones, so the next load-more asks for the following page.
        pageNo = requestPageNo + 1;
    }

    /**
     * The failure is shown where it happened: on the refresh header, on the load-more footer, or,
     * for a plain data() load, as the full error layout.
     */
    private void requestError(ExceptionHandle.ResponeThrowable throwable) {
        //刷新失败
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
        }
        //加载失败
        else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            refreshLayout.finishLoadMore(false);
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_area:
                // Users for whom DemoCache.isXiangLuZhang() is true cannot open the area picker,
                // so their area stays fixed.
                if (!DemoCache.isXiangLuZhang()) {
                    townPopUtil.show(recordAreaSelectListner);
                }

                break;

            case R.id.btn_add:
                // Manhole covers are added through their own screen, started for a result. Other
                // types use the generic point upload screen. onActivityResult reloads the list in
                // both cases when the matching result code comes back.
                if (poiType.getCode().equals("1108")) {
                    baseStartActivityForResult(instance, ManHoleCoverAddActivity.class, ManHoleCoverAddActivity.requestCode);
                } else {
                    AddPOIUploadActivity.startIntent(instance, poiType);
                }
                break;
        }

    }

    /**
     * Picking a new area updates the label from the picker's joined area name and reloads from
     * page one.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void onItem(View view, int position, POIInfo bean) {
        // A row tap opens the detail screen for that record; an edit action opens the upload
        // screen pre-filled with it.
        SpecialGovernInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int position, POIInfo bean) {
        AddPOIUploadActivity.startIntent(instance, poiType, bean);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box resets the stored search value to empty and reloads, so the next
        // request sends an empty keyword.
        manholeCoverAdapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        manholeCoverAdapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the filter panel's result. Dates arrive as "yyyy-MM-dd" strings, and a parsed value
     * of 0 is stored as null, meaning no bound. The fields are set before isFiltrate runs because
     * it reads the date fields directly. The tags are then rebuilt, the panel is hidden and the
     * list reloads.
     */
    @Override
    public void onFiltrate(View view, String startTime, String endTime, int[] reviewStatus, String limitCategory, String btCategory, String btType) {
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) this.startTime = null;
        if (this.endTime == 0) this.endTime = null;
        this.reviewStatus = reviewStatus;
        this.limitCategory = limitCategory;
        this.btCategory = btCategory;
        this.btType = btType;
        isFiltrate(reviewStatus, limitCategory, btCategory, btType);
        addTags(startTime, endTime, reviewStatus, limitCategory, btCategory, btType);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    /**
     * Rebuilds every tag from scratch. Status tags appear only when the three flags are not all
     * equal. The accepted tag is checked separately, while pending takes precedence over refused.
     * Category values are matched against fixed stored strings and shown as localised labels.
     */
    private void addTags(String startTime, String endTime, int[] reviewStatus, String limitCategory, String btCategory, String btType) {
        tagList.clear();
        if (reviewStatus[0] != reviewStatus[1] || reviewStatus[1] != reviewStatus[2]) {
            if (reviewStatus[0] == 1) {
                tagList.add(CommonUtils.getResString(R.string.accept));
            }
            if (reviewStatus[1] == 1) {
                tagList.add(CommonUtils.getResString(R.string.pending));
            } else if (reviewStatus[2] == 1) {
                tagList.add(CommonUtils.getResString(R.string.refuse));
            }
        }
        if (!TextUtils.isEmpty(limitCategory)) {
            if (limitCategory.equals("限高架")) {
                tagList.add(CommonUtils.getResString(R.string.elevation_limit));
            } else if (limitCategory.equals("限宽墩")) {
                tagList.add(CommonUtils.getResString(R.string.limited_kuandun));
            }
        }

        if (!TextUtils.isEmpty(btCategory)) {
            if (btCategory.equals("桥梁")) {
                tagList.add(CommonUtils.getResString(R.string.bridge));
            } else if (btCategory.equals("隧道")) {
                tagList.add(CommonUtils.getResString(R.string.tunnel));
            }
        }

        if (!TextUtils.isEmpty(btType)) {
            if (btType.equals("修建")) {
                tagList.add(CommonUtils.getResString(R.string.repair_build));
            } else if (btType.equals("漫水")) {
                tagList.add(CommonUtils.getResString(R.string.flooding));
            }
        }

        // Produces a single date tag. Both ends give "start—end". Only a start gives the start
        // followed by the "after that" text. Only an end gives the end followed by the "prior to"
        // text.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append("—" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endTime)) {
                timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Lights the filter indicator on the search bar whenever any date, status or category filter
     * is active.
     */
    private void isFiltrate(int[] reviewStatus, String limitCategory, String btCategory, String btType) {
        if (startTime == null && endTime == null && reviewStatus[0] == reviewStatus[1] && reviewStatus[1] == reviewStatus[2]
                && TextUtils.isEmpty(limitCategory) && TextUtils.isEmpty(btCategory) && TextUtils.isEmpty(btType)) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    /**
     * Closing the filter panel without confirming only hides it. Fields, tags and list stay
     * unchanged.
     */
    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each add screen reports success with its own request and result codes; only a matching
        // pair reloads the list.
        if (ManHoleCoverAddActivity.requestCode == requestCode && ManHoleCoverAddActivity.resultCode == resultCode) {
            data();
        } else if (AddPOIUploadActivity.requestCode == requestCode && AddPOIUploadActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 进入界面的通用方法，已经传了实体类
     *
     * @param context
     * @param townInfo
     * @param time
     * @param reviewStatuss
     */
    public static void startIntent(Context context, TownInfo townInfo, String time, int[] reviewStatuss) {
        // Launches the list without a type extra, so getIntentData falls back to manhole covers. A
        // null time or status array leaves those filters at their defaults.
        Intent intent = new Intent(context, SpecialGovernListActivity.class);
        intent.putExtra("transferTownInfo", townInfo);
        intent.putExtra("time", time);
        intent.putExtra("reviewStatus", reviewStatuss);
        context.startActivity(intent);
    }

    /**
     * 进入界面的通用方法，已经传了实体类
     *
     * @param context
     * @param townInfo
     * @param time
     * @param reviewStatuss
     * @param poiType
     */
    public static void startIntent(Context context, TownInfo townInfo, String time, int[] reviewStatuss, POIType poiType) {
        // Same as the overload above, but passes the point type, which decides the title, the
        // filters shown and the endpoint used.
        Intent intent = new Intent(context, SpecialGovernListActivity.class);
        intent.putExtra("transferTownInfo", townInfo);
        intent.putExtra("time", time);
        intent.putExtra("reviewStatus", reviewStatuss);
        intent.putExtra("poiType", poiType);
        context.startActivity(intent);
    }
}
