/*
 * Shows a paged, filterable list of bridge inspection records and lets the user add, open, edit,
 * delete and export them. The filters live in fields: area from the area popup, date range and
 * record person from FiltrateBTCView, and the search keyword stored on the adapter. Every filter
 * change goes through data(), which resets to page 1 and calls requestData(), and requestData()
 * builds its query with getRequestMap(). The first load starts only when the area util finishes
 * initializing, because getRequestMap() reads the selected area. Export sends the same query map
 * with isExcel switched to 1.
 */
package com.pelvetec.lz.main.activity.bridge.record;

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
import com.pelvetec.lz.adapter.bridge.BridgeRecordAdapter;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.bridge.BridgeRecordBean;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceImp;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ExportNameUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateBTCView;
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
 * Implements no-double-click handling for the add and area buttons, search-box changes,
 * filter-panel results and row actions (open, edit, delete) from the adapter.
 */
public class BridgeRecordActivity extends BaseExportActivity
        implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateBTCView.OnDateLintener,
        BridgeRecordAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView btnAdd;
    private TextView toolbarTitle;
    private TextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private FiltrateBTCView filtrateView;
    private TagFlowLayout flowlayout;
    private RoadSearchView roadSearchView;
    private BridgeRecordAdapter adapter;
    /**
     * Backing list shared with the adapter; a load-more appends pages to it, and a refresh or
     * first-page load replaces its contents.
     */
    private List<BridgeRecordBean> bridgeList = new ArrayList<>();



    /**
     * Labels of the chips in flowlayout, at most two: the record person's username first, then the
     * date-range text.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Filter start date as epoch millis; null means unset, and onFiltrate maps a parsed value of 0
     * to null.
     */
    private Long startTime;
    private Long endTime;
    private CuringSelectBean recordInfo;//登记人
    private StatusLayoutManager statusLayoutManager;
    /**
     * Next page to request; data() and pull-refresh reset it to 1, and a non-empty response
     * advances it past the page that was requested.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Created in initProvinceArea(); getRequestMap() and setExportFileName() dereference it, so it
     * must exist before any request or export.
     */
    private AreaSelectPopUtil townPopUtil;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_record;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = ((Toolbar) this.findView(R.id.toolbar_activity));
        toolbarTitle = ((TextView) this.findView(R.id.toolbar_title));
        refreshLayout = ((SmartRefreshLayout) this.findView(R.id.refreshLayout));
        rvList = ((RecyclerView) this.findView(R.id.rv_list));
        btnAdd = ((TextView) this.findView(R.id.btn_add));
        filtrateView = ((FiltrateBTCView) this.findView(R.id.filtrateView));
        flowlayout = ((TagFlowLayout) this.findView(R.id.flowlayout));
        roadSearchView = ((RoadSearchView) this.findView(R.id.searchView));
        tvArea = ((TextView) this.findView(R.id.tv_area));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle() runs before initProvinceArea() because the area-init callback calls
        // data(), which needs the adapter and statusLayoutManager.
        super.init(savedInstanceState);
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "桥梁检查记录表");

        filtrateView.setSearchShow(true);
        filtrateView.showRecordPeople(false);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索桥梁名称/桥梁编码");
        filtrateView.setOnDateLintener(this);
        toolbarExport.setText("导出");
        TextViewUtil.tvAddLeftImg(toolbarExport, R.mipmap.icon_ck, (int) CommonUtils.getResDimen(R.dimen.qb_px_14), (int) CommonUtils.getResDimen(R.dimen.qb_px_16), (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        // When either DemoCache check is true, the area label only gets a location icon and no
        // click listener, so the area popup never opens; otherwise a click opens it through
        // onClick.
        if (DemoCache.isZGY()|| DemoCache.isXiangLuZhang()) {
            TextViewUtil.tvAddLeftImg(tvArea, R.mipmap.location3, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_12), (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        } else {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }
    /**
     * Configures the area popup from the cached area id and level; onLoading shows the loading
     * dialog and onShowBefore dismisses it. On completion the spliced area name goes to the label,
     * the area id goes to the filter panel, and the first list load starts.
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(),townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                filtrateView.setAreaid(townPopUtil.getSelectArea().getAreaid());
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
        // At startup all filters are null, so both strings stay empty and addTags() leaves tagList
        // empty.
        String start = "";
        String end = "";
        if (startTime != null) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(start, end, recordInfo);
        filtrateView.setFiltrate(start, end, recordInfo);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Bounds run from 10dp to text_size_12 plus 10dp horizontally and from 0 to
                // text_size_12 vertically, giving a square clear icon the size of the text,
                // shifted 10dp right.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(t);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A chip whose text equals the record person's username clears that filter; any
                // other chip is taken as the date chip and clears both dates.
                if (recordInfo != null && tagList.get(position).equals(recordInfo.getUsername())) {
                    recordInfo = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Syncs the filter panel with the remaining filters before the chip is removed,
                // the filter icon is updated and the list is reloaded from page 1.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd")
                        , endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), recordInfo);
                tagList.remove(position);

                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }


    /**
     * Rebuilds tagList from string dates; these parameters shadow the fields of the same names.
     */
    private void addTags(String startTime, String endTime, CuringSelectBean recordInfo) {
        tagList.clear();
        if (recordInfo != null) {
            tagList.add(recordInfo.getUsername());
        }

        // When both dates are empty no date tag is added.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) ;
        else {
            // With both dates the tag is start, an em dash, then end; with only a start the
            // after_that string is appended; with only an end the prior_to string follows it.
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
     * Highlights the filter button when any date or the record person is set; the keyword and the
     * area do not count.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && recordInfo == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    /**
     * Builds the list, swipe support, pull-refresh, load-more and status layout. Retry clicks on
     * the empty, error or custom layouts all call data().
     */
    private void initRecycle() {
        adapter = new BridgeRecordAdapter(instance, R.layout.road_recycle_item_bridge_record, bridgeList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-refresh restarts from page 1 but skips the loading layout, so existing rows
                // stay visible until the response arrives.
                pageNo = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not touch pageNo: after a successful load it already points at
                // the next page.
                requestData();
            }
        });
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


    /**
     * Full reload: resets to page 1 and shows the loading layout over the list, unlike
     * pull-refresh.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();

        requestData();
    }

    /**
     * Fills the query shared by the list and export. Null dates are put as null values, the
     * keyword is read from the adapter, and isExcel 2 marks a list request.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        // Only filter by area when a different area than the user's own is selected
        if(townPopUtil.getSelectArea().getAreaid()!=DemoCache.getAreaid())
        {
            map.put("areaid", townPopUtil.getSelectArea().getAreaid());
            map.put("level", townPopUtil.getSelectArea().getLevel());
        }
        if (recordInfo != null) {
            map.put("recordPersonId", recordInfo.getUserId());
        }

        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("pathNameCode", adapter.getKeyWord());
        map.put("isExcel", 2);
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captures the page number sent, so that pageNo advances from that page even if data()
        // resets pageNo before the response arrives.
        final int requestPageNo = pageNo;
        BTCServiceManage.getBridgeRecordPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<BridgeRecordBean>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgeRecordBean> pageResult) {
                // An empty page clears the rows and shows the empty layout only when this was not a
                // load-more, so paging past the end never hides the existing list.
                if (pageResult.getList() == null || pageResult.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                        adapter.updateAll(bridgeList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    // The refresh header is closed on an empty page in every refresh state.
                    refreshLayout.finishRefresh(true);

                } else {
                    // A refresh or first-page load replaces the list; a load-more appends to it.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                    }
                    bridgeList.addAll(pageResult.getList());
                    adapter.updateAll(bridgeList);
                    // Example: page 1 returns 10 rows, so pageNo becomes 2 and the next load-more
                    // asks for page 2.
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();

                }
                // Stops paging once the accumulated rows reach the server total. With a total of
                // 23 and pageSize 10, 20 rows after page 2 leave load-more on; 23 rows after page
                // 3 set no-more-data.
                if (bridgeList.size() >= pageResult.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            // A failed refresh keeps the current rows and shows the error layout only when the
            // list is empty; a failed load-more only closes the footer; a failed data() load shows
            // the error layout.
            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add:
                // Passing null opens the add screen for a new record rather than editing one.
                BridgeRecordAddActivity.start(instance, null);
                break;
            case R.id.tv_area:
                // Reached only when initView attached a listener to the area label.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }
    /**
     * Handles an area picked in the popup the same way as area init completion: update the label
     * and the panel's area id, then reload from page 1.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> data, List<TownInfo> selectedItems) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            filtrateView.setAreaid(townPopUtil.getSelectArea().getAreaid());
            data();
        }
    };

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("isExcel", 1);
        return BTCServiceImp.outBridgeRecordExcel(map);
    }

    @Override
    protected String setExportFileName() {
        return ExportNameUtil.exportBridgeTunnelCulvertFileName("桥梁检查记录表", townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
    }

    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, CuringSelectBean recordInfo) {
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        this.recordInfo = recordInfo;
        if (this.startTime == 0)
            this.startTime = null;
        if (this.endTime == 0)
            this.endTime = null;
        isFiltrate();
        addTags(startTime, endTime, recordInfo);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (BridgeRecordInfoActivity.requestCode == requestCode && BridgeRecordInfoActivity.resultCode == resultCode) {
            data();
        } else if (BridgeRecordAddActivity.requestCode == requestCode && BridgeRecordAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, BridgeRecordBean bean) {
        reqeustInfo(bean, false);
    }

    @Override
    public void onEdit(View view, int position, BridgeRecordBean bean) {
        reqeustInfo(bean, true);
    }

    @Override
    public void onDelete(View view, int position, BridgeRecordBean bean) {
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }


    /**
     * Fetches the full record before opening the add/edit screen when edit is true, or the detail
     * screen when it is false.
     */
    private void reqeustInfo(BridgeRecordBean bean, boolean edit) {
        BTCServiceManage.getBridgeRecordInfo(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<HttpResult<BridgeRecordBean>>() {
            @Override
            public void onSucceed(HttpResult<BridgeRecordBean> result) {
                int id = bean.getId();
                String time = bean.getExamineTime();
                BridgeRecordBean info = result.getData();
                // Without a record entity an error toast is shown and no screen opens.
                if (info.getRecordEntity() == null) {
                    ToastUtil.showError(instance, "获取记录详情失败");
                    return;
                }
                // The id and examine time come from the list row and overwrite those in the
                // fetched detail before it is passed on.
                info.setId(id);
                info.setExamineTime(time);
                if (edit) {
                    BridgeRecordAddActivity.start(instance, info);
                } else {
                    BridgeRecordInfoActivity.start(instance, info);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(instance, "获取记录详情失败，" + throwable.message);
            }
        });

    }

    /**
     * Deletes the record on the server. On success the list is updated only when the success
     * dialog closes: the row is removed locally, then the list reloads from page 1. On failure a
     * dialog shows the server message and the list stays unchanged.
     */
    private void delete(BridgeRecordBean bean) {

        BTCServiceManage.deleteBridgeRecord(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> uploadResult) {
               dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                bridgeList.remove(bean);
                                adapter.updateAll(bridgeList);
                                data();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
