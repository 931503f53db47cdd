/*
 * Pages bridge records from the server into a table whose header row and body scroll horizontally
 * in step, with pull-to-refresh, load-more and loading, empty and error layouts. pageNo is shared
 * state: data() and pull-to-refresh reset it to 1, each non-empty page advances it, and load-more
 * asks for whatever page it currently names. getRequestMap builds the parameters for both paths.
 * The list request sends isExcel 2, while setRequeseExportOb reuses the same map with isExcel 1
 * for the Excel download that BaseExportActivity drives. Two boolean flags keep each scroll view
 * from echoing the other's mirrored scroll back.
 */
package com.pelvetec.lz.main.activity.bridge.browse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridge.BridgeBrowseLookAdapter;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceImp;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ExportNameUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.scrollView.MyHorizontalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * des: 桥梁一览表 查看
 */
public class BridgeBrowseLookActivity extends BaseExportActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private MyHorizontalScrollView hsvTitle;
    private MyHorizontalScrollView hsvValue;
    private LinearLayout statusLayout;
    /**
     * Backing list shared with the adapter. A response arriving during load-more is appended to
     * it, and any other response replaces its contents.
     */
    private List<BridgeBrowseBean> bridgeList = new ArrayList<>();

    private BridgeBrowseLookAdapter adapter;

    /**
     * The next page to request, starting at 1. pageSize fixes each page at 30 rows.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * Each flag says whether the named scroll view's movement may currently be mirrored onto the
     * other one. scorllInit clears one briefly while a mirrored scroll is in progress.
     */
    private boolean hsvTitleListener = true;
    private boolean hsvValueListener = true;

    private TextView toolbarExport;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_browse_look;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarExport = findView(R.id.toolbar_more);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        statusLayout = findView(R.id.statusLayout);
        hsvTitle = findView(R.id.hsv_title);
        hsvValue = findView(R.id.hsv_value);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "查看桥梁一览表");
        toolbarExport.setVisibility(View.VISIBLE);
        toolbarExport.setText("下载");
        TextViewUtil.tvAddLeftImg(toolbarExport, R.mipmap.icon_xz,
                (int) CommonUtils.getResDimen(R.dimen.qb_px_14),
                (int) CommonUtils.getResDimen(R.dimen.qb_px_16),
                (int) CommonUtils.getResDimen(R.dimen.qb_px_2)
        );
        // Clicks on the download label reach onClick, which hands every click to
        // BaseExportActivity's onClick first.
        toolbarExport.setOnClickListener(new NoDoubleClickLisetener(this));
        scorllInit();
    }

    private void initRecycle() {
        adapter = new BridgeBrowseLookAdapter(instance, R.layout.road_recycle_item_bridge_browse_look,
                bridgeList);

        rvList.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first page so the response replaces the list. Load-more
                // below keeps the current pageNo, which already points past the last page
                // received.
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

        // Tapping the empty, error or custom status view all do the same thing: a full reload
        // through data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(statusLayout)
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

    /**
     * Used for the first load and for retries. The refresh layout is then neither Refreshing nor
     * Loading, so a success replaces the list and a failure shows the error layout.
     */
    public void data() {
        pageNo = 1;
        statusLayout.setVisibility(View.VISIBLE);
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * For example, the first load sends pageNo 1, pageSize 30 and isExcel 2. After one non-empty
     * page, the next load-more sends pageNo 2.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("isExcel", 2);
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);

        BTCServiceManage.getBridgeBrowsePage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<BridgeBrowseBean>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgeBrowseBean> workMovingInfoHttpPageResult) {
                // This branch is taken for a null or empty page in any state. The empty view appears
                // only outside load-more, so an empty extra page keeps the rows already shown.
                if (workMovingInfoHttpPageResult.getList() == null
                        || workMovingInfoHttpPageResult.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                        adapter.updateAll(bridgeList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    // finishRefresh is called here in every state, including when no refresh was
                    // running.
                    refreshLayout.finishRefresh(true);
                } else {
                    // A pull-to-refresh is closed before the list update. A Refreshing state is
                    // never Loading, so the clear below still runs and the refreshed page replaces
                    // the old rows.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                    }
                    bridgeList.addAll(workMovingInfoHttpPageResult.getList());
                    adapter.updateAll(bridgeList);
                    // Advances only on a non-empty page, so an empty or failed load-more asks for
                    // the same page again next time.
                    pageNo++;

                    statusLayoutManager.showSuccessLayout();
                    statusLayout.setVisibility(View.GONE);
                }
                // Compares rows held against the server total. For example, with a total of 65:
                // after page 1 there are 30 rows, so load-more stays on; after page 3 there are 65
                // rows, so no-more-data is set. An empty first page with a total of 0 also sets
                // no-more-data.
                if (bridgeList.size() >= workMovingInfoHttpPageResult.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh shows the error layout only when no rows are loaded. A failed
                // load-more just closes the footer and keeps the rows. A failure outside both
                // states, as from data(), shows the error layout over the table.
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
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("isExcel", 1);
        return BTCServiceImp.outBridgeBrowseExcel(map);
    }

    @Override
    protected String setExportFileName() {
        // The download's file name comes from ExportNameUtil, with empty strings and nulls for the
        // remaining arguments.
        return ExportNameUtil.exportBridgeTunnelCulvertFileName("桥梁一览表", "", "", null, null);
    }


    /**
     * When the header is scrolled to, say, x=120, its listener clears hsvValueListener and scrolls
     * the body to 120. If the body reports that scroll, its listener finds hsvValueListener false
     * and does not scroll the header back. Each listener then restores the flag it cleared, so the
     * next user scroll on either view is mirrored again.
     */
    private void scorllInit() {
        hsvTitle.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                hsvValueListener = false;
                if (hsvTitleListener) {
                    hsvValue.scrollTo(x, y);
                }
                hsvValueListener = true;
            }
        });

        hsvValue.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                hsvTitleListener = false;
                if (hsvValueListener) {
                    hsvTitle.scrollTo(x, y);
                }
                hsvTitleListener = true;
            }

        });
    }

}
