/*
 * Lists tunnel records as a paged table whose header and body scroll horizontally together. It
 * offers pull-to-refresh, load-more, and an Excel download through BaseExportActivity's hooks.
 * data() and refresh reset pageNo to 1, load-more reuses the current pageNo, and each non-empty
 * page advances it, so pageNo names the next page to fetch. On each response, the refresh layout's
 * state decides whether the rows replace bridgeList (initial load or refresh) or are appended to
 * it (load-more). The status layout covers the list for the loading, empty and error states and is
 * hidden once rows arrive.
 */
package com.pelvetec.lz.main.activity.tunnel.browse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.tunnel.TunnelBrowseLookAdapter;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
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
 * 隧道一览表的概况
 */
public class TunnelBrowseLookActivity extends BaseExportActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarExport;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private LinearLayout statusLayout;
    private StatusLayoutManager statusLayoutManager;


    private TunnelBrowseLookAdapter adapter;
    /**
     * Backing list shared with the adapter; every update passes it back through updateAll.
     */
    private List<TunnelBrowseBean> bridgeList = new ArrayList<>();

    private MyHorizontalScrollView hsvTitle;
    private MyHorizontalScrollView hsvValue;
    /**
     * Next page to request; for example, after two full pages of 30 it is 3.
     */
    private int pageNo = 1;//当前页
    private int pageSize = 30;//每页显示数量

    /**
     * Each flag is lowered while the other view's listener is mirroring a scroll, so the mirrored
     * view does not scroll its source back.
     */
    private boolean hsvTitleListener = true;
    private boolean hsvValueListener = true;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_tunnel_browse_look;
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

    /**
     * 初始化view
     */
    public void initView() {
        initToolbar(toolbar, toolbarTitle, "查看隧道一览表");

        toolbarExport.setVisibility(View.VISIBLE);
        toolbarExport.setText("下载");
        TextViewUtil.tvAddLeftImg(toolbarExport, R.mipmap.icon_xz, (int) CommonUtils.getResDimen(R.dimen.qb_px_14), (int) CommonUtils.getResDimen(R.dimen.qb_px_16), (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        toolbarExport.setOnClickListener(new NoDoubleClickLisetener(this));
        scorllInit();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecycle() {
        adapter = new TunnelBrowseLookAdapter(instance, R.layout.road_recycle_item_tunnel_browse_look, bridgeList);
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and because the state is Refreshing, the response
                // replaces the list.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo, which already points past the last page received, and
                // the Loading state makes the response append.
                requestData();
            }
        });
        // Every retry from the empty, error or custom view runs a full reload through data().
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
                }).build();
    }

    /**
     * Full reload of page 1 behind the loading overlay; neither refresh state is active, so a
     * success replaces the list and a failure shows the error view.
     */
    public void data() {
        pageNo = 1;
        statusLayout.setVisibility(View.VISIBLE);
        statusLayoutManager.showLoadingLayout();
        requestData();
    }


    /**
     * 设置请求参数
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // 2 marks a list request; setRequeseExportOb overwrites it with 1.
        map.put("isExcel", 2);//请求不是下载
    }

    /**
     * 获取列表数据
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        BTCServiceManage.getTunnelBrowsePage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<TunnelBrowseBean>>() {
            @Override
            public void onSucceed(HttpPageResult<TunnelBrowseBean> pageResult) {
                // An empty page during load-more keeps the rows already shown; in any other state
                // the list is cleared and the empty view is shown.
                if (pageResult.getList() == null || pageResult.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                        adapter.updateAll(bridgeList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // Ends the pull-to-refresh indicator only when a refresh started this request.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Replaces the list unless this is a load-more, which appends.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                    }
                    bridgeList.addAll(pageResult.getList());
                    adapter.updateAll(bridgeList);
                    // Only a non-empty page advances the counter, so an empty page leaves pageNo
                    // unchanged.
                    pageNo++;
                    statusLayoutManager.showSuccessLayout();
                    // Hidden so that the list underneath is visible.
                    statusLayout.setVisibility(View.GONE);
                }
                // Compares the rows held with the server total. With a total of 45, the first page
                // gives 30 and load-more stays on; the second page adds 15, reaching 45, and
                // load-more is switched off. An empty result with a total of 0 also ends here.
                if (bridgeList.size() >= pageResult.getTotal()) {
                    // No delay, success, and no more data, matching setNoMoreData below.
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
                // A failed refresh shows the error view only if no rows are on screen. A failed
                // load-more just stops the footer, keeping the rows and pageNo. A failed initial
                // load from data() shows the error view.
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
        // All click handling is left to the superclass; this class adds no cases.
        super.onClick(v);
        switch (v.getId()) {

        }
    }


    /**
     * 下载
     */
    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        // The export reuses the list parameters, including the current pageNo and pageSize, and
        // changes only isExcel to 1.
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("isExcel", 1);//请求是下载
        return BTCServiceImp.outTunnelBrowseExcel(map);
    }

    @Override
    protected String setExportFileName() {
        // Builds the file name from the table label, with empty and null arguments for the
        // remaining parts.
        return ExportNameUtil.exportBridgeTunnelCulvertFileName("隧道一览表", "", "", null, null);
    }

    /**
     * Keeps the header and body columns aligned: scrolling one scrolls the other to the same x and
     * y. While the title listener mirrors into hsvValue, hsvValueListener is false, so if
     * hsvValue's listener fires inside scrollTo it does not scroll hsvTitle back. The value
     * listener does the same in reverse.
     */
    private void scorllInit() {
        hsvTitle.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                hsvValueListener = false;
                if (hsvTitleListener) {
                    hsvValue.scrollTo(x, y);
                }
                // Restored after the mirror so that the next scroll of hsvValue is mirrored again.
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
