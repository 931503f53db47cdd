/*
 * Lists disaster records of one type in a paged, pull-to-refresh list, filtered by area, keyword
 * and a date range, and opens edit screens to add, view or change records. The type comes from the
 * launching intent, and area initialisation triggers the first load. Every filter change calls
 * data(), which resets to page 1 and shows the loading layout before requestData(). requestData()
 * builds its query from shared state: pageNo, the selected area, startTime and endTime, and the
 * keyword held on the adapter. It merges the results into tunnelList, the adapter's backing list.
 * Type 6 goes to the GBP edit screen and every other type to the BT edit screen.
 */
package com.pelvetec.lz.main.activity.zrzh.bt;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.zrzh.bt.DisasterBTAdapter;
import com.pelvetec.lz.main.activity.zrzh.gbp.DisasterGBPEditActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.zrzh.DisasterBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.zrzh.ZRZHManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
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

/**
 * Description：地灾自然灾害
 */
public class DisasterBTActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, DisasterBTAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private DisasterBTAdapter adapter;
    private RecyclerView rvList;
    private TextView btnAdd;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    /**
     * Backing list shared with the adapter. It is cleared on a first-page load, appended to on
     * load-more, and pushed to the adapter with updateAll after each change.
     */
    private List<DisasterBean> tunnelList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Backing list for the date tag row. addTags clears it and adds at most one entry, so it holds
     * either no label or a single range label.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and a non-empty response
     * sets it to the requested page plus one. pageSize is sent with it as the page length.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private RoadSearchView roadSearchView;
    private StatusLayoutManager statusLayoutManager;
    private int type;
    private TextView tvArea;
    /**
     * Parsed date bounds, null when unset. A null bound is still put into the request map, as a
     * null value.
     */
    private Long startTime;
    private Long endTime;
    private AreaSelectPopUtil townPopUtil;//地址页面工具

    /**
     * Passes the record type as the "type" extra. init reads it with a default of 0, for which
     * getTypeName gives an empty title and the request sends type 0.
     */
    public static void start(Activity context, int type) {
        Intent starter = new Intent(context, DisasterBTActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disaster_bt;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);
        tvArea = findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        initView();
        initRecycle();
        initTag();
        // This runs after initRecycle because area initialisation can call data(), which needs the
        // statusLayoutManager and adapter that initRecycle creates.
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, getTypeName(type));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索路线名称/路线编号");
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        // When isZGY() is true, the area label only gets a left icon and no click listener.
        // Otherwise a tap on it reaches onClick's tv_area case and opens the area popup.
        if (DemoCache.isZGY()) {
            TextViewUtil.tvAddLeftImg(tvArea, R.mipmap.area_select, (int) CommonUtils.getResDimen(R.dimen.qb_px_12), (int) CommonUtils.getResDimen(R.dimen.qb_px_12), (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        } else {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Loading starts from the cached area id and level. onLoading shows the loading dialog and
        // onShowBefore dismisses it. onAreaInitComplete sets the label and makes the first data()
        // call, so no list request is sent before the area is ready.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                //初始化完成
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
        // Both bounds are still null here, so start and end are empty strings, addTags adds no tag
        // and the filter view starts cleared.
        String start = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String end = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(start, end);
        filtrateView.setFiltrate(start, end);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square the size of the 12-size text dimension, shifted 10dp
                // right, and is set as the tag's right-hand drawable.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // The row holds at most the date-range tag. Tapping it clears both bounds, resets the
        // filter view and the indicator, removes the tag and reloads from page 1; returning true
        // marks the click as handled.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String startTime, String endTime) {
        tagList.clear();
        // Builds one label. Start S with end E gives "S—E" joined by an em dash. S alone gives S
        // plus the after_that string, and E alone gives E plus the prior_to string. If both are
        // empty, nothing is added.
        if (!TextUtils.isEmpty(startTime) || (!TextUtils.isEmpty(endTime))) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append("\u2014" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    private void isFiltrate() {
        // The search view's filter indicator is lit when either date bound is set.
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new DisasterBTAdapter(instance, R.layout.road_recycle_item_disaster_bt, tunnelList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        // Pull-to-refresh restarts at page 1 without showing the loading layout. Load-more reuses
        // pageNo, which the last successful response already advanced.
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
        // Tapping the empty, error or custom status view retries with a full data() reload.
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

    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Area filters are sent only when the selected area id differs from the cached one;
        // otherwise areaid and level are left out of the map.
        if (townPopUtil.getSelectArea().getAreaid() != DemoCache.getAreaid()) {
            map.put("areaid", townPopUtil.getSelectArea().getAreaid());
            map.put("level", townPopUtil.getSelectArea().getLevel());
        }
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The keyword is read from the adapter, where the search callbacks store it.
        map.put("keyWord", adapter.getKeyWord());
        map.put("type", type);
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured when the request is sent, so on success pageNo becomes that
        // page plus one. For example, a request for page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        ZRZHManageServiceManage.getDisasterBTPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DisasterBean>>() {
            @Override
            public void onSucceed(HttpPageResult<DisasterBean> workMovingInfoHttpPageResult) {
                //成功获取到数据
                if (workMovingInfoHttpPageResult.getList() == null || workMovingInfoHttpPageResult.getList().isEmpty()) {//没有加载到数据
                    // An empty page during load-more keeps the current rows. During an initial
                    // load or a refresh it clears the list and shows the empty layout.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        tunnelList.clear();
                        adapter.updateAll(tunnelList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {//成功加载数据
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A first page or a refresh replaces the rows, while a load-more response is
                    // appended to them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        tunnelList.clear();
                    }
                    tunnelList.addAll(workMovingInfoHttpPageResult.getList());
                    adapter.updateAll(tunnelList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Loading ends when the local row count reaches the server total. With a total of
                // 25 and pages of 10, 10 and 5, the first two pages leave 10 and 20 rows with more
                // to load, and the third leaves 25 rows with no more data. An empty result with a
                // total of 0 also stops load-more.
                if (tunnelList.size() >= workMovingInfoHttpPageResult.getTotal()) {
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
                // A failed refresh shows the error layout only if no rows are shown. A failed
                // load-more keeps the rows and just ends the load. A failure after data(), with
                // neither state active, shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (tunnelList.isEmpty()) {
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
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                // Type 6 opens the GBP editor with no record. Other types open the BT editor with
                // the type and no record. Both calls pass true as the last argument.
                if (type == 6) {

                    DisasterGBPEditActivity.start(instance,null,true);
                }else {

                    DisasterBTEditActivity.start(instance,type,null,true);
                }
                break;
        }
    }

    /**
     * Picking an area updates the label from the popup's spliced name and reloads from page 1.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    /**
     * The search callbacks store the keyword on the adapter, which getRequestMap reads, then
     * reload from page 1. Clearing the box stores an empty keyword.
     */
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

    /**
     * Called from the search view's filter control. It only reveals the date filter panel; the
     * reload waits until onFiltrate.
     */
    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // A parsed value of 0 is treated as an unset bound, so the field goes back to null. The
        // tag label is built from the raw strings passed in, not from the parsed values.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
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
     * Either edit screen returning with its own request and result codes reloads the list from
     * page 1. Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (DisasterBTEditActivity.requestCode==requestCode&&DisasterBTEditActivity.resultCode==resultCode){
            data();
        }else if (DisasterGBPEditActivity.requestCode==requestCode&&DisasterGBPEditActivity.resultCode==resultCode){
            data();
        }
    }
    /**
     * Maps the type to its Chinese title: 1 collapse, 2 landslide, 3 debris flow, 4 subsidence and
     * collapse, 5 water damage, 6 high slope. Any other value gives an empty string, which also
     * becomes the toolbar title.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "崩塌";
            case 2:
                return "滑坡";
            case 3:
                return "泥石流";
            case 4:
                return "沉陷与塌陷";
            case 5:
                return "水毁";
            case 6:
                return "高边坡";
            default:
                return "";
        }
    }

    /**
     * Tapping a row opens the same editor that onEdit picks, but passes false as the last argument
     * where onEdit passes true.
     */
    @Override
    public void onItem(View view, int position, DisasterBean bean) {
        if (type==6){
            DisasterGBPEditActivity.start(instance,bean,false);
        }else {
            DisasterBTEditActivity.start(instance,type,bean,false);
        }

    }

    @Override
    public void onEdit(View view, int position, DisasterBean bean) {
        if (type==6){
            DisasterGBPEditActivity.start(instance,bean,true);
        }else {
            DisasterBTEditActivity.start(instance,type,bean,true);
        }
    }

    @Override
    public void onDelete(View view, int position, DisasterBean bean) {
        // Deletion asks for confirmation first. Only the delete button calls delete(bean); cancel
        // closes the dialog and does nothing else.
        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance);
        builder.setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after)).setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * The row is removed locally only after the success dialog is dismissed. List.remove(Object)
     * matches by equals, and the list then reloads from page 1 so later pages line up with the
     * server rows. On error the list is left unchanged.
     */
    private void delete(DisasterBean bean) {
        ZRZHManageServiceManage.deleteDisasterBT(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes).setMessage(CommonUtils.getResString(R.string.delete_succeed)).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        tunnelList.remove(bean);
                        adapter.updateAll(tunnelList);
                        data();
                    }
                }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(throwable.message).setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }
}
