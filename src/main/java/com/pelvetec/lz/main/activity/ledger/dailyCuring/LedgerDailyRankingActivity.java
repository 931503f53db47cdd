/*
 * Lists DailyRankingInfo rows for a chosen area and opens LedgerDailyStatisticActivity for a
 * tapped row. init wires the views and the list first; then AreaSelectPopUtil loads the starting
 * area from DemoCache. Its completion callback, the area popup, the status-layout retry taps and
 * pull-to-refresh all end in request. request posts the selected area's areaid and level to
 * LedgerServiceManage.getDailyStatis. Each response replaces dataList and switches the
 * StatusLayoutManager between success, empty and error views, while townPopUtil holds the current
 * area selection that every request reads.
 */
package com.pelvetec.lz.main.activity.ledger.dailyCuring;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.ledger.LedgerDailyRankingAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ledger.DailyRankingInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class LedgerDailyRankingActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseSwipeRecycleViewAdapter
        .OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private DrawableTextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private AreaSelectPopUtil townPopUtil;
    private LedgerDailyRankingAdapter adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled on each successful response, never
     * appended across requests.
     */
    private List<DailyRankingInfo> dataList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * 选择回调
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow
            .AreaSelectListner() {

        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // After a pick, the label is rebuilt from townPopUtil and data() reloads. The allAreas
            // and selectAreas arguments go unused, because request reads the selection from
            // townPopUtil.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_daily_ranking;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before initProvinceArea, because the area callback calls data(),
        // which needs statusLayoutManager and adapter already built.
        initView();
        initRecycle();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string
                .function_tzgl_child_rcyh));
        // Only when DemoCache.getLevel() is below 1 does the area label get a click listener that
        // opens the picker. At any other level the right-side image is cleared and the label
        // cannot be tapped.
        if (DemoCache.getLevel() < 1) tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        else tvArea.cleanRightImg();
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getChildTabMax(),
                townPopUtil.getDefaultTabClickEnablePositon());
        // The starting area comes from DemoCache's area id and level. The first load happens only
        // in onAreaInitComplete, so no request goes out before an area is selected; onLoading and
        // onShowBefore show and dismiss the loading dialog.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new
                AreaSelectPopUtil.InitListener() {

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

    private void initRecycle() {
        adapter = new LedgerDailyRankingAdapter(instance, R.layout.road_recycle_item_ledger_daily_ranking,
                dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh calls request directly, skipping the loading layout that data()
                // shows first.
                Log.d("devlog", "刷新");
                request();
            }
        });
        // request sends no paging parameters, so each response is the full list and load-more
        // stays off.
        refreshLayout.setEnableLoadMore(false);
        // Empty, error and custom retry taps all call data(), so a retry shows the loading layout
        // and repeats the request for the area currently selected.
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
     * Used for the first load, area changes and retries: the loading layout is shown before the
     * request goes out.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // getSelectArea is read when the request is built, so a refresh always uses the area most
        // recently chosen.
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        LedgerServiceManage.getDailyStatis(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<DailyRankingInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<DailyRankingInfo>> httpResult) {
                // The refresh header is closed on both paths, with true here and with false in
                // error.
                refreshLayout.finishRefresh(true);
                dataList.clear();
                // A null or empty data field counts as no rows: dataList is already cleared,
                // updateAll is not called on this path, and only the empty layout is shown.
                if (httpResult.getData() == null || httpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                dataList.addAll(httpResult.getData());
                adapter.updateAll(dataList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // super.error runs first; then the refresh is finished as failed, the error layout
                // offers a retry, and throwable.message is shown as a toast.
                super.error(throwable);
                refreshLayout.finishRefresh(false);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the area label reaches this handler, and only when initView attached the listener
        // after the level check.
        if (view.getId() == R.id.tv_area) townPopUtil.show(recordAreaSelectListner);
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The item is cast to DailyRankingInfo without a check, so the adapter must pass elements
        // of dataList; the row is handed on as an Intent extra.
        LedgerDailyStatisticActivity.start(instance, (DailyRankingInfo)t);
    }
}
