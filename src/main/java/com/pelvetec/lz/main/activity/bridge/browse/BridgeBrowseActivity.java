/*
 * Shows a paged, pull-to-refresh list of bridge records filtered by area, search keyword and an
 * optional date range, and lets the user open, add, edit or delete entries and export the same
 * query. Every filter change funnels into data(): area selection, search text, the date filter,
 * removing the date tag, retry buttons, and returning from the add or info screens. data() resets
 * to page 1, shows the loading layout and calls requestData(), which builds its query through
 * getRequestMap. The keyword is kept in the adapter, the date range in startTime/endTime and the
 * area in townPopUtil, so the adapter, status layout and area helper must all exist before the
 * first data() call. The first load waits for the area helper's init callback, and export reuses
 * the same query map with isExcel switched to 1.
 */
package com.pelvetec.lz.main.activity.bridge.browse;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridge.BridgeBrowseAdapter;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceImp;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ExportNameUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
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

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 类描述： 桥梁一览表
 */
public class BridgeBrowseActivity extends BaseExportActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, BridgeBrowseAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle, btnAdd;
    private TextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private RoadSearchView roadSearchView;
    /**
     * Holds the currently selected area that both the request map and the export file name read;
     * it stays null until initProvinceArea runs.
     */
    private AreaSelectPopUtil townPopUtil;

    private BridgeBrowseAdapter adapter;
    private List<BridgeBrowseBean> bridgeList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * Millisecond bounds of the date filter; null means that side of the range is open and is sent
     * as a null value.
     */
    private Long startTime, endTime;
    /**
     * Holds at most one entry, the combined date-range label shown as a removable tag in
     * flowlayout.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Next page to request: reset to 1 by data() and pull-to-refresh, and advanced only after a
     * successful non-empty response, so load-more fetches the page after the last one received.
     */
    private int pageNo = 1;
    private int pageSize = 10;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_browse;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        filtrateView = (FiltrateTimeView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        tvArea = (TextView) findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initRecycle creates the adapter and statusLayoutManager that data() and
        // getRequestMap use, and initProvinceArea must come after it because its completion
        // callback triggers the first data() load.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "桥梁一览表");
        filtrateView.setSearchShow(true);
        roadSearchView.setFilter(false);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索桥梁名称/路线编码");
        filtrateView.setOnDateLintener(this);
        toolbarExport.setText("查看");
        TextViewUtil.tvAddLeftImg(toolbarExport, R.mipmap.icon_ck, (int) CommonUtils.getResDimen(R.dimen.qb_px_14),(int) CommonUtils.getResDimen(R.dimen.qb_px_16),(int)CommonUtils.getResDimen(R.dimen.qb_px_2));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        // For these two roles the area label only gets a location icon and no click listener, so
        // the area stays at the one the helper is initialised with; other roles can open the
        // picker through onClick.
        if (DemoCache.isZGY() || DemoCache.isXiangLuZhang()) {
            TextViewUtil.tvAddLeftImg(tvArea, R.mipmap.location3,(int)CommonUtils.getResDimen(R.dimen.qb_px_10),(int)CommonUtils.getResDimen(R.dimen.qb_px_12),(int)CommonUtils.getResDimen(R.dimen.qb_px_2));
        } else {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Initialises the picker from the cached user area id and level; onLoading and
        // onShowBefore bracket the work with the loading dialog, and onAreaInitComplete fills the
        // label and starts the first load.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo farmiAreaBean) {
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
        });
    }

    private void initTag() {
        // At first start both bounds are null, so both labels stay empty, tagList stays empty and
        // the filter view receives empty strings.
        String startTimeTag = "";
        String endTimeTag = "";
        if (startTime != null) {
            startTimeTag = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            endTimeTag = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }

        addTags(startTimeTag, endTimeTag);
        filtrateView.setFiltrate(startTimeTag, endTimeTag);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The icon is offset 10dp from the text and is a square of text_size_12 on each
                // side; right minus left is text_size_12, e.g. left 10dp, right 10dp +
                // text_size_12.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(o);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping any tag clears the whole range, because the list only ever holds the
                // single date-range tag.
                startTime = null;
                endTime = null;

                // Both bounds are now null, so the filter view is reset with nulls rather than
                // formatted dates.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds the single date tag from the formatted bounds: with both S and E the label is "S—E";
     * with only S it is S plus the after_that string; with only E it is E plus the prior_to
     * string. With neither, the list is left cleared and no tag shows.
     */
    private void addTags(String startTimeTags, String endTimeTags) {
        tagList.clear();
        if (TextUtils.isEmpty(startTimeTags) && TextUtils.isEmpty(endTimeTags))
            return;

        StringBuffer timeBuffer = new StringBuffer();

        if (!TextUtils.isEmpty(startTimeTags)) {
            timeBuffer.append(startTimeTags);
            if (!TextUtils.isEmpty(endTimeTags)) {
                timeBuffer.append("—" + endTimeTags);
            } else {
                timeBuffer.append(CommonUtils.getResString(R.string.after_that));
            }
        } else if (!TextUtils.isEmpty(endTimeTags)) {
            timeBuffer.append(endTimeTags + CommonUtils.getResString(R.string.prior_to));
        }

        if (!timeBuffer.toString().isEmpty())
            tagList.add(timeBuffer.toString());

    }

    /**
     * Lights the search view's filter indicator whenever either bound is set, and turns it off
     * only when both are null.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);

        }
    }

    private void initRecycle() {
        adapter = new BridgeBrowseAdapter(instance, R.layout.road_recycle_item_bridge_browse, bridgeList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 without the full-screen loading layout, so
                // the current rows stay visible until the response replaces them.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo, which already points past the last page received.
                requestData();
            }
        });

        // The retry buttons on the empty, error and custom status layouts all perform the same
        // full reload from page 1.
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

    /**
     * Full reload: used for every filter change, so paging restarts and the loading layout covers
     * the list until requestData answers.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Area parameters are sent only when the picked area differs from the user's own area; for
        // the own area, areaid and level are left out of the map.
        if (townPopUtil.getSelectArea().getAreaid() != DemoCache.getAreaid()) {
            map.put("areaid", townPopUtil.getSelectArea().getAreaid());
            map.put("level", townPopUtil.getSelectArea().getLevel());
        }
        // Open bounds are put into the map as null values rather than being omitted.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getKeyWord());
        // isExcel 2 marks the paged list query; setRequeseExportOb reuses this map and overwrites
        // the value with 1.
        map.put("isExcel", 2);
    }


    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captures the page this request asked for, so on success pageNo becomes that page plus
        // one, e.g. a request for page 2 leaves pageNo at 3, regardless of what pageNo holds when
        // the response arrives.
        final int requestPageNo = pageNo;
        BTCServiceManage.getBridgeBrowsePage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<BridgeBrowseBean>>() {

            @Override
            public void onSucceed(HttpPageResult<BridgeBrowseBean> workMovingInfoHttpPageResult) {
                // An empty page clears the list and shows the empty layout, except during
                // load-more, where the rows already shown are kept. finishRefresh(true) is called
                // either way.
                if ((workMovingInfoHttpPageResult.getList() == null)
                        || (workMovingInfoHttpPageResult.getList().isEmpty())) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                        adapter.updateAll(bridgeList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // Only a pull-to-refresh needs finishing here; a data() load shows the success
                    // layout below instead.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Any response that is not a load-more replaces the list, while load-more
                    // appends to it.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                    }
                    bridgeList.addAll(workMovingInfoHttpPageResult.getList());
                    adapter.updateAll(bridgeList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }

                // Paging ends once the local row count reaches the server total. With a total of
                // 23 and pageSize 10, page 1 gives 10 < 23 and load-more stays enabled, and page 3
                // gives 23 ≥ 23 and no-more-data is set. An empty first page gives 0 ≥ total when
                // the total is 0.
                if (bridgeList.size() >= workMovingInfoHttpPageResult.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed refresh replaces the screen with the error layout only when no rows are
                // shown. A failed load-more just closes the footer. Any other failure, such as a
                // data() load, shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (bridgeList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tv_area case is only reached for roles whose label received the click listener in
        // initView.
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                BridgeBrowseAddActivity.start(instance,null);
                break;
            case R.id.toolbar_more:
                baseStartActivity(instance, BridgeBrowseLookActivity.class);
                break;
        }
    }


    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Export sends the same filters, including pageNo and pageSize, as the list request, with
        // only isExcel switched to 1.
        map.put("isExcel", 1);
        return BTCServiceImp.outBridgeBrowseExcel(map);
    }

    @Override
    protected String setExportFileName() {
        // The export file name is assembled from the selected area name, the current keyword and
        // both date bounds as formatted by DateTimeUtil.
        return ExportNameUtil.exportBridgeTunnelCulvertFileName("桥梁一览表", townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
    }

    @Override
    public void editTextEmpty() {
        // The keyword lives in the adapter, where getRequestMap reads it; clearing the search
        // reloads the unfiltered list from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String s) {
        // Each text change stores the new keyword and restarts from page 1.
        adapter.setKeyWord(s);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // The filter view delivers yyyy-MM-dd strings; a parsed value of 0 is turned back into
        // null so that side of the range counts as open.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0l) {
            this.startTime = null;
        }
        if (this.endTime == 0l) {
            this.endTime = null;
        }
        isFiltrate();
        // The tag is built from the strings the filter view passed in, not from the parsed bounds.
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    /**
     * After a new area is picked, the label shows the spliced area name and the list reloads from
     * page 1 for that area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the info or add screen returns with its own matching request
        // and result codes; any other result leaves the list unchanged.
        if (BridgeBrowseInfoActivity.requestCode == requestCode && BridgeBrowseInfoActivity.resultCode == resultCode) {
            data();
        } else if (BridgeBrowseAddActivity.requestCode == requestCode && BridgeBrowseAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, BridgeBrowseBean bridgeBrowseBean) {
        // Tapping a row opens the detail screen for that bean.
        BridgeBrowseInfoActivity.start(instance, bridgeBrowseBean);
    }

    @Override
    public void onEdit(View view, int position, BridgeBrowseBean bridgeBrowseBean) {
        // Editing reuses the add screen with the bean, while the add button passes null.
        BridgeBrowseAddActivity.start(instance, bridgeBrowseBean);
    }

    @Override
    public void onDelete(View view, int position, BridgeBrowseBean bridgeBrowseBean) {
        // Deletion only happens after the user confirms; the cancel button just closes the dialog.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after)).setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                delete(bridgeBrowseBean);
            }

            @Override
            public void onCancleClick(View view) {

            }
        }).show();
    }

    /**
     * On success the bean is removed locally only after the success dialog is dismissed. The list
     * then reloads from page 1 so later pages line up with the server rows.
     */
    private void delete(final BridgeBrowseBean ybs) {
        BTCServiceManage.deleteBridgeBrowse(getClass().getSimpleName(), ybs.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                // Any loading dialog is dismissed before the result dialog is shown.
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes).setMessage(CommonUtils.getResString(R.string.delete_succeed)).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // remove matches by equals, so it only drops the bean if the list still
                        // holds a matching one; the data() call that follows refreshes the list
                        // either way.
                        bridgeList.remove(ybs);
                        adapter.updateAll(bridgeList);
                        data();
                    }
                }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // On failure the server's message is shown and the list is left unchanged.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(throwable.message).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }
}
