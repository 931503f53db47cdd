/*
 * Shows a pull-to-refresh, paged list of records from LedgerServiceManage.getLedgerCPList,
 * filtered by a search keyword, an optional date range and a selected area, with add, edit, detail
 * and delete actions per row. The filter state lives in several places: the keyword in the
 * adapter, the date bounds in startTime and endTime, the area in townPopUtil, and the page counter
 * in pageNo. Every filter change, search change, area change, retry or add/edit result goes
 * through data(), which resets to page 1 before request() builds the query from all of that state.
 * The first load is started only after the area helper reports that it has finished initialising,
 * because request() reads the selected area from it.
 */
package com.pelvetec.lz.main.activity.ledger.curingProject;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ledger.LedgerCPAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ledger.CuringFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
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

/***
 *   养护资金
 */
public class LedgerCPActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, OnNoDoubleClickLisetener, LedgerCPAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private LedgerCPAdapter adapter;
    /**
     * Backing list shared with the adapter. A page-1 result replaces its contents and a load-more
     * result appends to it, and each change is pushed to the list with updateAll.
     */
    private List<CuringFundsInfo> dataList=new ArrayList<>();

    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Holds at most one label, which describes the current date range. addTags rebuilds it, and
     * the flow layout shows each entry as a removable chip.
     */
    private List<String> tagList=new ArrayList<>();
    private FiltrateTimeView filtrateView;
    private RoadSearchView roadSearchView;
    private DrawableTextView tvArea;
    private RelativeLayout rlArea;
    private TextView btnAdd;
    /**
     * Date bounds as returned by DateTimeUtil.stringParserLong. A null bound means that side of
     * the range is open, and it is sent to the server as null.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Next page to request. data() and pull-to-refresh reset it to 1, and a successful response
     * sets it to the requested page plus one.
     */
    private int pageNo=1;
    private int pageSize=10;
    private StatusLayoutManager statusLayoutManager;
    private AreaSelectPopUtil townPopUtil;
    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_curing_project;
    }

    @Override
    public void initFindView() {
        toolbar=findView(R.id.toolbar_activity);
        toolbatTitle =findView(R.id.toolbar_title);
        tvArea=findView(R.id.tv_area);
        refreshLayout=findView(R.id.refreshLayout);
        rvList=findView(R.id.rv_list);
        btnAdd=findView(R.id.btn_add);
        roadSearchView=findView(R.id.searchView);
        filtrateView=findView(R.id.filtrateView);
        flowlayout=findView(R.id.flowlayout);
        rlArea=findView(R.id.rl_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Area setup runs last because its completion callback starts the first load, and
        // request() needs the adapter, the tag views and the status layout that the earlier steps
        // create.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();

    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_tzgl_child_yhgc));
        filtrateView.setSearchShow(true);
        roadSearchView.setFilter(false);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_project_name));
        filtrateView.setOnDateLintener(this);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {

        // Above level 1 the area picker row is hidden. The area is still initialised from the
        // cached area id and level, so every request still carries an area.
        if (DemoCache.getLevel() > 1) {
            rlArea.setVisibility(View.GONE);
        }
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The initial list load is started from onAreaInitComplete, once the selected area is
        // resolved. The loading dialog covers the time it takes to resolve the area.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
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
        // At startup both bounds are null, so both dates are empty strings, addTags leaves no
        // chip, and the filter view starts with empty dates.
        String startDate = "";
        if (startTime != null) {

            startDate = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        String endDate = "";
        if (endTime != null) {

            endDate = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startDate, endDate);

        filtrateView.setFiltrate(startDate, endDate);
        LayoutInflater mInflater = LayoutInflater.from(instance);

        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable mDrawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Sizes the clear icon to a square whose side is the 12 text-size dimension and
                // shifts it 10dp right of the text. setCompoundDrawables draws nothing unless
                // bounds are set like this.
                mDrawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) LedgerCPActivity.this.getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) LedgerCPActivity.this.getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, mDrawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Tapping the chip clears both date bounds, resets the filter view, removes the
                // chip, switches off the filter indicator and reloads the list from page 1.
                startTime = null;
                endTime = null;
                String startDate = null;
                if (startTime != null) {
                    startDate = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
                }
                String endDate = null;
                if (endTime != null) {
                    endDate = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
                }
                filtrateView.setFiltrate(startDate, endDate);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }


        });


    }

    /**
     * Builds one label from the date strings. Both dates give "start—end", only a start gives
     * start plus the after_that text, and only an end gives end plus the prior_to text.
     */
    private void addTags(String startDate, String endDate) {
        // The list is cleared first so it never holds more than one label. When neither date is
        // set it is left empty and no chip is shown.
        tagList.clear();
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {

            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(startDate)) {

            stringBuffer.append(startDate);
            if (!TextUtils.isEmpty(endDate)) {
                stringBuffer.append("\u2014" + endDate);
            } else {

                stringBuffer.append(CommonUtils.getResString(R.string.after_that));
            }
        } else if (!TextUtils.isEmpty(endDate)) {
            stringBuffer.append(endDate + CommonUtils.getResString(R.string.prior_to));
        }
        if (stringBuffer.toString().isEmpty()) {
            return;
        }
        tagList.add(stringBuffer.toString());


    }

    private void isFiltrate() {
        // The filter control in the search view is highlighted when at least one date bound is
        // set.
        if (startTime == null&&endTime==null) {
            roadSearchView.setFilterSelect(false);
        } else {

            roadSearchView.setFilterSelect(true);
        }
    }
    /**
     * 初始化列表
     */
    private void initRecycle() {
        // The adapter also stores the current search keyword, which request() reads back when it
        // builds the query.
        adapter = new LedgerCPAdapter(instance, R.layout.road_recycle_item_ledger_curing_project, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh reloads page 1 without switching to the loading layout, unlike data().
        // The response handler recognises a first page by the Refreshing state.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                pageNo = 1;
                request();
            }
        });
        // Load-more requests pageNo as the last successful response left it, which is the page
        // after the last one received.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                request();
            }
        });
        // Tapping the empty, error or custom status view runs a full reload from page 1.
        statusLayoutManager= StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
     * Entry point for every kind of reload. It shows the loading layout but leaves the refresh
     * layout idle, so the response is handled as a replacement first page.
     */
    private void data() {
        pageNo=1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String,Object> map=new HashMap<>();
        // The requested page is kept so that the callback advances from it. For example, a
        // successful request for page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        // Date bounds are widened to whole days: a start day D is sent as "D 00:00:00" and an end
        // day E as "E 23:59:59". An unset bound is sent as null.
        map.put("startTime",startTime==null?null: DateTimeUtil.longToString(startTime,"yyyy-MM-dd")+""+" 00:00:00");
        map.put("endTime",endTime==null?null: DateTimeUtil.longToString(endTime,"yyyy-MM-dd")+""+" 23:59:59");
        map.put("keyWord",adapter.getKeyWord());
        // Both the area id and the level come from whatever area townPopUtil currently has
        // selected.
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        LedgerServiceManage.getLedgerCPList(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CuringFundsInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<CuringFundsInfo> httpPageResult) {
                pageNo = requestPageNo + 1;
                // An empty page that arrives during load-more keeps the rows already shown. In any
                // other state the rows are cleared and the empty layout is shown.
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {

                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Only the clear depends on the state. During load-more the page is appended
                    // to the shown rows, and in any other state it replaces them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState()))
                    dataList.clear();
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Paging stops once the rows held reach the server total. For example, with a
                // total of 23 and a page size of 10, the rows go 10, 20, 23, and the third page
                // sets no-more-data.
                if (dataList.size() >= httpPageResult.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData( true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData( false);
                }

            }
            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // If a refresh fails, the existing rows stay unless there are none, in which case
                // the error layout is shown. A failed load-more only closes the footer. A failure
                // after data() shows the error layout.
                if(RefreshState.Refreshing.equals(refreshLayout.getState())){
                    refreshLayout.finishRefresh(false);
                    if(dataList.isEmpty())
                        statusLayoutManager.showErrorLayout();
                }else if(RefreshState.Loading.equals(refreshLayout.getState())){
                    refreshLayout.finishLoadMore(false);
                }else
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_area:
                // The chosen area comes back through recordAreaSelectListner, which updates the
                // label and reloads the list.
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                // Passing null opens the add screen for a new record, while onEdit passes the row.
                // onActivityResult reloads the list when the add screen's request and result codes
                // match.
                LedgerCPAddActivity.start(instance,null);
                break;
        }
    }

    /**
     * 搜索框清空
     */
    @Override
    public void editTextEmpty() {
        // Clearing the search box resets the keyword to empty and reloads the list from page 1.
        adapter.setKeyWord("");
        data();
    }

    /**
     * 搜索框变化
     * @param value
     */
    @Override
    public void ediTextChange(String value) {
        // Each change of search text sends a new page-1 request with the new keyword.
        adapter.setKeyWord(value);
        data();
    }

    /**
     * 点击拉起加载时间控件
     */

    @Override
    public void filtrate() {

        // Shows the date filter panel. onFiltrate or onDismiss hides it again.
        filtrateView.setVisibility(View.VISIBLE);
    }

    /**
     * 时间搜索
     * @param v
     * @param startDate
     * @param endDate
     */
    @Override
    public void onFiltrate(View v, String startDate, String endDate) {
        // A parsed value of 0 is treated as no bound and stored as null. Such a bound is then left
        // out of the tag state and sent as null by request().
        startTime= DateTimeUtil.stringParserLong(startDate, "yyyy-MM-dd");
        endTime=DateTimeUtil.stringParserLong(endDate, "yyyy-MM-dd");
        if (startTime==0)
            startTime=null;
        if ( endTime==0)
            endTime=null;
        isFiltrate();
        // The chip is rebuilt from the date strings the filter view returned, and the flow layout
        // is refreshed before the panel is hidden and the list reloaded.
        addTags( startDate, endDate);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();

    }

    /**
     * 时间搜索关闭
     * @param v
     */
    @Override
    public void onDismiss(View v) {
        filtrateView.setVisibility(View.GONE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the add/edit screen reports back with its own request and
        // result codes. Any other activity result is ignored.
        if (LedgerCPAddActivity.requestCode == requestCode && LedgerCPAddActivity.resultCode == resultCode) {
            data();
        }

    }

    /**
     * 条目点击，信息详情
     * @param v
     * @param position
     * @param bean
     */
    @Override
    public void onItem(View v, int position, CuringFundsInfo bean) {
        // Opens the detail screen for the tapped row's record.
        LedgerCPInfoActivity.start(instance,bean);
    }

    /**
     * 条目编辑
     * @param v
     * @param position
     * @param bean
     */
    @Override
    public void onEdit(View v, int position, CuringFundsInfo bean) {
        // Opens the same screen used for adding, filled with this row's record for editing.
        LedgerCPAddActivity.start(instance,bean);
    }

    /**
     * 条目删除
     * @param v
     * @param position
     * @param bean
     */
    @Override
    public void onDelete(View v, int position, CuringFundsInfo bean) {
        // Asks for confirmation first. delete() runs only on the OK button, and cancelling does
        // nothing.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after)).
                setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn).
                setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle)).
                setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).
                show();

    }

    private void delete(CuringFundsInfo bean) {
        LedgerServiceManage.deleteLedgerCP(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringUploadHttpResult) {

                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes).
                        setMessage(CommonUtils.getResString(R.string.submitted_successfully)).
                        setType(PatrolDialog.SINGLE).
                        setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The row is removed locally only after the success dialog closes, without
                        // a refetch. The removal matches the bean through equals.
                        dataList.remove(bean);
                        adapter.updateAll(dataList);
                    }
                }).show();

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // On failure the error's message is shown and the list is left unchanged.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).
                        setMessage(throwable.message).
                        setType(PatrolDialog.SINGLE).
                        setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }

    /**
     * 区域选择事件监听
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner(){
        @Override
        public void onAreaSelect(List<List<TownInfo>> areas, List<TownInfo> selectAreas) {
            // After an area is picked, the label shows the combined area name, and the list
            // reloads from page 1 for the newly selected area.
            tvArea.setText(townPopUtil.getSpliceAreaName());

            data();
        }
    };
}
