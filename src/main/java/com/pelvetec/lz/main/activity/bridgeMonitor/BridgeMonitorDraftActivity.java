/*
 * Lists bridge-monitor records saved in the local database, filtered by a search keyword and a
 * save-time range, and lets the user open, edit or delete each one. Startup wires the views, the
 * list, the date tag strip and the area picker, and the area picker's completion callback triggers
 * the first load. Keyword changes, date filtering, tag removal, area selection, status-layout
 * retries and a return from the edit screen all call data(). data() shows the loading layout and
 * runs requestData(), which reads every record, filters it with sort() and hands the result to the
 * adapter. startTime and endTime are shared by the filter panel, the tag strip and the query.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor;

import android.app.Activity;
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
import com.pelvetec.lz.adapter.bridgeMonitor.BridgeMonitorDarftAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateBridgeMonitorView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class BridgeMonitorDraftActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, FiltrateBridgeMonitorView.OnDateLintener,BridgeMonitorDarftAdapter.OnClickListener {

    public static final String resultBadge = "resultBadge";
    /**
     * Passed to startActivityForResult by startIntent, so the calling screen can match the result
     * that onBackPressed sets.
     */
    public static final int requestCode = 0x32b;
    public static final int resultCode = 0x32c;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarMore;

    private RoadSearchView roadSearchView;
    private SmartRefreshLayout refreshLayout;
    private FiltrateBridgeMonitorView filtrateView;
    private RecyclerView rvList;
    private TagFlowLayout flowlayout;

    private StatusLayoutManager statusLayoutManager;
    private BridgeMonitorDarftAdapter adapter;
    /**
     * Holds the rows currently shown. Each non-empty query result replaces it, and onDelete
     * removes rows from it by adapter position.
     */
    private List<BridgeMonitorInfo> bridgeList = new ArrayList<>();
    /**
     * Holds at most one entry, the date-range label built by addTags. Clicking that tag clears the
     * whole range.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * A null bound means that side of the range is open. requestData substitutes 0 for a missing
     * start and the current date value for a missing end.
     */
    private Long startTime;
    private Long endTime;
    private TextView tvArea;
    private AreaSelectPopUtil townPopUtil;

    /**
     * Opens this screen with requestCode so the caller can recognise the result later.
     */
    public static void startIntent(Activity context) {
        Intent intent = new Intent(context, BridgeMonitorDraftActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_monitor;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);
        tvArea = findView(R.id.tv_area);
        toolbarMore = findView(R.id.toolbar_more);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before initProvinceArea, because the area completion callback calls
        // data(), which needs statusLayoutManager and the adapter. initTag must also run before
        // any filtering, since onFiltrate refreshes tagAdapter.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, this.toolbarTitle, CommonUtils.getResString(R.string.function_bridge_monitor));
        toolbarMore.setVisibility(View.GONE);
        filtrateView.setSearchShow(true);
        filtrateView.showStatus(false);
        roadSearchView.setEditTextChangeListener(this);
        // The hint matches sort(), which tests the keyword against both the bridge name and the
        // route name.
        roadSearchView.setHintText("搜索桥梁名称/路线名称");
        roadSearchView.hintLineBottom(true);
        //初始化筛选点击事件
        filtrateView.setOnDateLintener(this);
    }

    /**
     * 初始化乡镇选择列表
     */
    private void initProvinceArea() {
        // Starts from the cached area id and level. When loading completes, the area label is
        // filled and the first data load runs, so nothing is queried before this callback.
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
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
        // At startup both bounds are null, so both strings stay empty and tagList ends up empty.
        // The adapter is built once over tagList and later refreshed with notifyDataChanged.
        String startStr = "", endStr = "";
        if (startTime != null) {
            startStr = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            endStr = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startStr, endStr);
        filtrateView.setFiltrate(startStr, endStr, null);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The bounds make the clear icon a square whose side equals the text_size_12
                // dimension, shifted 10dp to the right of its start.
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
                // Any tag click clears both bounds, because the only tag is the date range. The
                // filter panel is then reset with nulls.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), null);
                // The tag is removed by position before the adapter is notified and the list is
                // reloaded with the range cleared.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });


    }

    /**
     * Builds the label from the day strings. With both it is start, a dash, then end; with only a
     * start, start plus the after_that text; with only an end, end plus the prior_to text. With
     * neither, tagList is left empty.
     */
    private void addTags(String startStr, String endStr) {
        tagList.clear();
        if (!TextUtils.isEmpty(startStr) || !TextUtils.isEmpty(endStr)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startStr)) {
                timeBuffer.append(startStr);
                if (!TextUtils.isEmpty(endStr)) {
                    timeBuffer.append("—" + endStr);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(endStr)) {
                    timeBuffer.append(endStr + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }

    }

    /**
     * Highlights the filter button whenever either bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new BridgeMonitorDarftAdapter(instance, R.layout.road_recycle_item_bridge_monitor, bridgeList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Calls requestData directly, not data(), so the status layout is not switched to
                // loading. Both result callbacks call finishRefresh to end the pull.
                requestData();
            }
        });
        // Load-more is disabled because requestData reads the whole table at once.
        refreshLayout.setEnableLoadMore(false);
        // Every retry view (empty, error or custom) reloads through data().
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
        // Shows the loading layout before querying. The success, empty or error layout replaces it
        // when requestData finishes.
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Observable.create(new Observable.OnSubscribe<List<BridgeMonitorInfo>>() {
            @Override
            public void call(Subscriber<? super List<BridgeMonitorInfo>> subscriber) {
                // Reads all saved records and filters them in memory rather than in the query.
                List<BridgeMonitorInfo> monitorInfos = DatabaseManage.getInstance().getBridgeMonitorUpDataUtil().questAll();
                // The keyword is read from the adapter, where the search callbacks store it. A
                // missing start becomes 0, so there is no lower limit.
                subscriber.onNext(sort(monitorInfos, adapter.getKeyWord(), startTime == null ? 0L : startTime,
                        endTime == null ? DateTimeUtil.currentDateParserLong() : endTime));
            }
        }).compose(TransformUtils.io_main()).subscribe(new Action1<List<BridgeMonitorInfo>>() {
            @Override
            public void call(List<BridgeMonitorInfo> bridges) {
                refreshLayout.finishRefresh();
                // On an empty result only the empty layout is shown. bridgeList and the adapter
                // keep their previous contents.
                if (bridges.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    // The list is replaced rather than merged, so positions passed to onDelete
                    // refer to this list.
                    bridgeList = bridges;
                    adapter.updateAll(bridgeList);
                    statusLayoutManager.showSuccessLayout();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Ends the pull-to-refresh and shows the error layout, whose retry calls data()
                // again.
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * Filters rather than sorts, and input order is kept. An empty keyword matches everything;
     * otherwise a record passes if its name or route name contains the keyword (String.contains is
     * case-sensitive). The save time must lie inside the range, with both ends inclusive. For
     * example, with start 100 and end 200, saveTime 200 is kept and 201 is dropped.
     */
    public List<BridgeMonitorInfo> sort(List<BridgeMonitorInfo> monitorInfos, String keyWord, long startTime, long endTime) {
        List<BridgeMonitorInfo> sorts = new ArrayList<>();
        for (BridgeMonitorInfo info : monitorInfos) {
            if (!TextUtils.isEmpty(keyWord)) {
                if (!info.getName().contains(keyWord) && !info.getRdPathName().contains(keyWord)) {
                    continue;
                }
            }
            if(info.getSaveTime()<startTime || info.getSaveTime() > endTime){
                continue;
            }
            sorts.add(info);
        }
        return sorts;
    }


    @Override
    public void onClick(View v) {
        // Only the area label is handled here; it opens the area popup with
        // recordAreaSelectListner.
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // Clears the keyword on the adapter, which is where requestData reads it.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    /**
     * 选择完地区回调
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // After a new area is picked, the label is updated from the picker and the list is
            // reloaded.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer status) {
        // The day strings are widened to whole days, from 00:00:00 on the start day to 23:59:59 on
        // the end day.
        this.startTime = DateTimeUtil.stringParserLong(startTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        this.endTime = DateTimeUtil.stringParserLong(endTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        // A parse result of 0 is mapped to null, which leaves that side of the range open.
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        // The tag is built from the raw day strings, not from the parsed values.
        addTags(startTime, endTime);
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
        // Reloads only when the edit screen returns with its own request and result codes.
        if (BridgeMonitorEditActivity.requestCode == requestCode && BridgeMonitorEditActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, final BridgeMonitorInfo bean) {
        // A plain item tap opens the record in view mode; onEdit opens it in edit mode.
        start(bean,false);
    }

    @Override
    public void onEdit(View view, int position, final BridgeMonitorInfo bean) {
        start(bean,true);
    }

    @Override
    public void onDelete(View view, final int position, final BridgeMonitorInfo bean) {
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE).setImageView("")
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // The record is deleted from the database first. It is then removed from
                        // bridgeList by position and the adapter is refreshed without a new query.
                        DatabaseManage.getInstance().getBridgeMonitorUpDataUtil().delete(bean);
                        bridgeList.remove(position);
                        adapter.updateAll(bridgeList);
                        // After the removal, the empty layout replaces the list when the last row
                        // is gone.
                        if (bridgeList.isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void start(BridgeMonitorInfo bean,boolean isEdit){
        // Both view and edit mode set setLocate(true) on the bean before handing it to the edit
        // screen.
        bean.setLocate(true);
        if(isEdit) {
            BridgeMonitorEditActivity.start(instance, bean,true);
        }else{
            BridgeMonitorEditActivity.start(instance, bean,false);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets resultCode before finishing, so the caller that used startIntent receives it in
        // onActivityResult.
        setResult(resultCode);
        super.onBackPressed();
    }
}
