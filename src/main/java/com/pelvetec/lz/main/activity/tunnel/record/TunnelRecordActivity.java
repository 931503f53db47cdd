/*
 * Shows a paged, searchable list of tunnel daily inspection records, with a filter, area
 * selection, export, and actions to open, edit or delete a record. init builds the views, the
 * list, the filter tags and the area picker. The first load starts from the area picker's init
 * callback. Every change to search text, filter, area or tags goes through data(), which resets to
 * page 1. requestData() then builds its parameters from shared state: the page number, the
 * selected area, the record person, the date bounds and the adapter's keyword. Export sends those
 * same parameters, with only the isExcel flag changed.
 */
package com.pelvetec.lz.main.activity.tunnel.record;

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
import com.pelvetec.lz.adapter.tunnel.TunnelRecordAdapter;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.tunnel.TunnelRecordBean;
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

public class TunnelRecordActivity extends BaseExportActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener,
        FiltrateBTCView.OnDateLintener, TunnelRecordAdapter.OnClickListener {

    private Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView toolbarTitle;
    private TunnelRecordAdapter adapter;
    private TextView btnAdd;
    private FiltrateBTCView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Backing list handed to the adapter and reused across pages: a refresh or a fresh load
     * replaces it, and a load-more appends to it.
     */
    private List<TunnelRecordBean> bridgeList = new ArrayList<>();
    /**
     * Texts shown as removable filter chips. addTags puts the record person's name first when one
     * is set, then at most one date-range text.
     */
    private List<String> tagList = new ArrayList<>();
    private RoadSearchView roadSearchView;
    /**
     * Record person chosen in the filter; null means no person filter, so no recordPersonId is
     * sent.
     */
    private CuringSelectBean recordInfo;
    /**
     * Filter date bounds as millisecond values; null means that side of the range is open and is
     * sent as a null parameter.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Next page to request. It is set back to 1 by data() and by pull-to-refresh, and moved past
     * the requested page only after a non-empty success.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private AreaSelectPopUtil townPopUtil;
    private TextView tvArea;
    private StatusLayoutManager statusLayoutManager;


    //区域选择
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // After the user picks an area, the label and the filter view's area id are updated
            // before reloading, so the next request carries the new area.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            filtrateView.setAreaid(townPopUtil.getSelectArea().getAreaid());
            data();
        }
    };

    @Override
    public int setContentViewId() {
        // The layout is shared with a bridge record screen; the views are looked up by id in
        // initFindView.
        return R.layout.road_activity_bridge_record;
    }

    @Override
    public void initFindView() {
        // super.initFindView runs first, so the base export activity can bind its own views such
        // as toolbarExport, which initView later sets up.
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        filtrateView = (FiltrateBTCView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        tvArea = (TextView) findView(R.id.tv_area);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initRecycle creates the adapter and statusLayoutManager that data() and
        // getRequestMap use. initProvinceArea comes last because its completion callback triggers
        // the first load.
        super.init(savedInstanceState);
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "隧道日常检查记录表");
        filtrateView.setSearchShow(true);
        //记录人选择
        filtrateView.showRecordPeople(!DemoCache.isZGY());
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索隧道名称/隧道编码");
        filtrateView.setOnDateLintener(this);
        toolbarExport.setText("导出");
        TextViewUtil.tvAddLeftImg(toolbarExport, R.mipmap.icon_ck, (int) CommonUtils.getResDimen(R.dimen.qb_px_14), (int) CommonUtils.getResDimen(R.dimen.qb_px_16), (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        // For these two roles the area label only gets a location icon and no click listener, so
        // the area picker can never be opened from this screen.
        if (DemoCache.isZGY() || DemoCache.isXiangLuZhang()) {
            TextViewUtil.tvAddLeftImg(tvArea, R.mipmap.location3, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_12), (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        } else {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(TunnelRecordActivity.this));
        }

    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        //底部选择栏的最大位置，从第几个开始可以点击
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());

        // The loading dialog is shown while the area tree loads and dismissed before the picker is
        // shown. Once init completes, the label is filled and the first page is requested.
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
        // On first call both bounds and recordInfo are null, so the strings are empty, no chips
        // are added and the filter view starts empty.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(start, end, recordInfo);
        filtrateView.setFiltrate(start, end, recordInfo);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                //设置Drawable大小必须调用，否则图标不会显示
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A chip matching the record person's username clears only the person. Any other
                // chip must be the date chip, so both date bounds are cleared together. The filter
                // view, chip list, search highlight and list are then all brought back in step.
                if (recordInfo != null && tagList.get(position).equals(recordInfo.getUsername())) {
                    recordInfo = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null :
                        DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), recordInfo);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String startTime, String endTime, CuringSelectBean recordInfo) {
        // The chips are rebuilt from scratch on each call, so a repeated filter never leaves
        // duplicate chips behind.
        tagList.clear();
        if (recordInfo != null) {
            tagList.add(recordInfo.getUsername());
        }
        // Chip text by case. With start S and end E it reads S—E. With only S it reads S plus the
        // after_that string. With only E it reads E plus the prior_to string. With neither, no
        // date chip is added.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                buffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    buffer.append("—" + endTime);
                } else {
                    buffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(endTime)) {
                    buffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!buffer.toString().isEmpty()) {
                tagList.add(buffer.toString());
            }
        }
    }

    private void isFiltrate() {
        // The search view's filter marker is on whenever any of the three filter values is set.
        if (startTime == null && endTime == null && recordInfo == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new TunnelRecordAdapter(instance, R.layout.road_recycle_item_bridge_record, bridgeList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        // Pull-to-refresh restarts at page 1 without the full-screen loading layout. Load-more
        // reuses pageNo, which the last success already moved to the next page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Tapping the empty, error or custom status view retries through data(), which starts
        // again from page 1.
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
                })
                .build();
    }

    public void data() {
        // Shared entry point for every reload. It resets paging and covers the list with the
        // loading layout until requestData answers.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> params) {
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        // areaid and level are only sent when the selected area's id differs from
        // DemoCache.getAreaid(). Otherwise the request leaves area out.
        if (townPopUtil.getSelectArea().getAreaid() != DemoCache.getAreaid()) {
            params.put("areaid", townPopUtil.getSelectArea().getAreaid());
            params.put("level", townPopUtil.getSelectArea().getLevel());
        }

        if (recordInfo != null) {
            params.put("recordPersonId", recordInfo.getUserId());
        }
        params.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        params.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The search keyword is kept on the adapter, not on the activity, and is sent as
        // pathNameCode.
        params.put("pathNameCode", adapter.getKeyWord());
        // isExcel 2 marks a normal list request. The export path overwrites it with 1 after
        // calling this method.
        params.put("isExcel", 2);
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        getRequestMap(params);
        // The page number is captured so the success handler advances from the page actually
        // requested, even if pageNo changes before the response arrives.
        final int requestPageNo = pageNo;
        BTCServiceManage.getTunnelRecordPage(getClass().getSimpleName(), params, new HttpResultSubscriber<HttpPageResult<TunnelRecordBean>>() {

            @Override
            public void onSucceed(HttpPageResult<TunnelRecordBean> pageResult) {
                if (pageResult.getList() == null || pageResult.getList().isEmpty()) {
                    // An empty page during load-more keeps the rows already shown. Any other empty
                    // result clears the list and shows the empty layout.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                        adapter.updateAll(bridgeList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A refresh or fresh load replaces the rows, and a load-more appends after
                    // them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                    }
                    bridgeList.addAll(pageResult.getList());
                    adapter.updateAll(bridgeList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Paging ends once the local row count reaches the server total. For example, with
                // total 25 and pageSize 10, sizes 10 and 20 allow more loading, and size 25 after
                // page 3 sets no more data.
                if (bridgeList.size() >= pageResult.getTotal()) {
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
                // If a refresh fails while rows are still shown, those rows stay visible. A failed
                // load-more just stops its spinner. A failed load from data(), in neither state,
                // replaces the list with the error layout.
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
        // super.onClick runs first so the base class also gets the click before this switch
        // handles the add button and the area label.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add:
                // Passing null opens the add screen for a new record, not for editing.
                TunnelRecordAddActivity.start(instance, null);
                break;

            case R.id.tv_area:
                // This case is only reachable for roles that got the click listener in initView.
                townPopUtil.show(recordAreaSelectListner);


                break;
        }
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        // Uses the same parameters as the list, including the current pageNo and pageSize, with
        // isExcel set to 1 for a file download.
        Map<String, Object> params = new HashMap<>();
        getRequestMap(params);
        params.put("isExcel", 1);
        return BTCServiceImp.outTunnelRecordExcel(params);
    }

    @Override
    protected String setExportFileName() {
        // The file name is built from the report title, the selected area's name, the search
        // keyword and the two formatted filter dates.
        return ExportNameUtil.exportBridgeTunnelCulvertFileName("隧道日常检查记录表", townPopUtil.getSelectArea().getName(), adapter.getKeyWord(),
                DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search text resets the keyword before reloading, so pathNameCode is sent
        // empty.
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
    public void onFiltrate(View view, String startTime, String endTime, CuringSelectBean recodePerson) {
        // The raw strings from the filter view are parsed here. addTags below still receives the
        // unparsed strings for the chip text.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        this.recordInfo = recodePerson;
        // A parsed value of 0 is stored as null, so that bound is treated as unset by the
        // parameters, the chips and the filter marker.
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        addTags(startTime, endTime, recodePerson);
        tagAdapter.notifyDataChanged();
        // The filter panel is hidden before reloading. filtrate() shows it again, and onDismiss
        // hides it without applying anything.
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
        // Returning from the detail or add screen with their matching result codes reloads the
        // list from page 1 to pick up changes.
        if (TunnelRecordInfoActivity.requestCode == requestCode && TunnelRecordInfoActivity.resultCode == resultCode) {
            data();//刷新
        } else if (TunnelRecordAddActivity.requestCode == requestCode && TunnelRecordAddActivity.resultCode == resultCode) {
            data();//刷新
        }
    }

    @Override
    public void onItem(View view, int postion, TunnelRecordBean bean) {
        // A tap on the row opens a read-only view, while onEdit opens the same record in the add
        // screen.
        reqeustInfo(bean, false);
    }

    @Override
    public void onEdit(View view, int postion, TunnelRecordBean bean) {
        reqeustInfo(bean, true);
    }

    private void reqeustInfo(TunnelRecordBean bean, boolean isEdit) {
        // The detail is fetched by id before opening either screen. The list row's id and
        // examineTime are copied onto the fetched object before sortSelect runs and it is passed
        // on.
        BTCServiceManage.getTunnelRecordInfo(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<HttpResult<TunnelRecordBean>>() {
            @Override
            public void onSucceed(HttpResult<TunnelRecordBean> result) {
                int id = bean.getId();
                String time = bean.getExamineTime();

                TunnelRecordBean info = result.getData();
                // A response without diseasePart is treated as a failed load: the user gets a
                // toast and no screen opens.
                if (info.getDiseasePart() == null) {
                    ToastUtil.showError(instance, "获取记录详情失败");

                } else {
                    info.setId(id);
                    info.setExamineTime(time);

                    info.sortSelect();
                    if (isEdit) {
                        TunnelRecordAddActivity.start(instance, info);
                    } else {
                        TunnelRecordInfoActivity.start(instance, info);
                    }
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(instance, "获取记录详情失败，" + throwable.message);
            }
        });
    }

    @Override
    public void onDelete(View view, int postion, final TunnelRecordBean bean) {
        // Deletion waits for the confirm dialog. Only the OK button calls delete, and cancel
        // closes with no change.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after)).setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName((CommonUtils.getResString(R.string.delete)), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                delete(bean);
            }

            @Override
            public void onCancleClick(View view) {

            }
        }).show();
    }

    private void delete(TunnelRecordBean bean) {
        BTCServiceManage.deleteTunnelRecord(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> uploadHttpResult) {
                // dismissDialog closes any loading dialog before the result dialog is shown, on
                // success here and on failure below.
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes).setMessage(CommonUtils.getResString(R.string.delete_succeed)).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The row is removed locally when the success dialog closes, then the
                        // list reloads from page 1 so later pages line up with the server rows.
                        bridgeList.remove(bean);
                        adapter.updateAll(bridgeList);
                        data();
                    }
                }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // On failure the list is left as it was and only the server's message is shown in
                // a single-button dialog.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(throwable.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }


}
